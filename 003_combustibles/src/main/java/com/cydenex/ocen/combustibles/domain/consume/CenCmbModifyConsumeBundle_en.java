/*
 * Provides the English messages for keys "1" to "9". They cover request validation, missing data,
 * errors in the history, insufficient fuel overall or in the first or second storage element, and
 * a duplicate consumption for a group, storage element and date, with or without an hour.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

/**
 * Contains the error messages for ModifyConsumeBundle (english)
 */
public class CenCmbModifyConsumeBundle_en extends ListResourceBundle{

    /**
     * getContents returns the static table that backs every key lookup on this bundle.
     */
    public Object[][] getContents(){return contents;}
    
    static final Object[][] contents = {
        {"1", "Error missing mandatory field in the XML requested"},
        {"2", "Error invalid value format in the XML requested"},
        {"3", "Any of de data to delete is not found in the Database"},
        {"4", "Error in historic"},
        {"5", "No exist enough fuel for do the consum"},
        {"6", "No exist enough fuel in the first element of storage for do the consum"},
        {"7", "No exist enough fuel in the second element of storage for do the consum"},
        {"8", "Already Exist a consumption for the group/storage element/date that select"},
        {"9", "Already Exist a consumption for the group/storage element/date/hour that select"},
    };

}
