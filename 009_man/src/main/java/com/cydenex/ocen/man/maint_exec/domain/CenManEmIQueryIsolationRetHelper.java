/*
 * Wraps one 190-character fixed-length record and exposes its seven fields as substrings in record
 * order: isolation, planned start date, planned end date, actual start date, actual end date,
 * isolation status description and isolation description. The record enters only through the
 * constructor, which validates it with checkMsg, and nothing here reassigns it afterwards. Each
 * getter takes its slice from getStartIndex and getEndIndex, which sum the field size constants,
 * and re-checks the length before slicing. toString joins all seven fields with the platform line
 * separator.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

public class CenManEmIQueryIsolationRetHelper{


    /**
     * Builds an instance of CenManEmIQueryIsolationRetHelper
     *
     * @param obj The ExecuteObject (ExecuteObject) 
     * @param in The fixed-length message
     * @throws CenBusinessRuleException
     */
    public CenManEmIQueryIsolationRetHelper(ExecuteObject obj, String in)
    throws CenBusinessRuleException {
        // Launch a NullPointer Exception
         _bundle =(CenManResourceBundle) obj.getBundle();
        // Accepted records must be non-null, non-empty and exactly _REGISTER_LENGTH (190)
        // characters long; anything else raises ErrBadFormatMessage with code -100.
        if ( checkMsg(in) ){
            _strMsg = in;
        }else{
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrBadFormatMessage"), 
            _bundle.getString("ErrBadFormatMessage"));
        }
        return;
    }
    

    /**
     * Returns the helper as a readable string.
     * @returns a readable string.
     * 
     */
    public String toString(){
        String              strReturn       = null;
        StringBuffer        strBuffReturn   = null;
        String              strLineSep      = System.getProperty("line.separator");
        
        // _VECTOR_SIZE (1000) is only the starting capacity; the full output is 190 characters
        // plus six separators.
        strBuffReturn   = new StringBuffer(_VECTOR_SIZE);
        // Any getter failure turns the whole output into an empty string rather than a partial
        // listing.
        try{
            strBuffReturn.append(getFieldIsolation());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getFieldPlannedStartDate());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getFieldPlannedEndDate());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getFieldActualStartDate());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getFieldActualEndDate());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getFieldIsolationStatusDesc());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getFieldIsolationDescription());
            strReturn   = strBuffReturn.toString();
        }catch (CenBusinessRuleException e){
            strReturn   = "";
        }
        return strReturn;
    }
    
    
    
    public String getMessage()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // Returns the raw 190-character record, validated again with checkMsg before it is handed
        // out.
        strReturn   = _strMsg;
        if (checkMsg(strReturn) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrBadFormatMessage"), _bundle.getString("ErrBadFormatMessage"));
        }
        return strReturn;
    }


    // ************************************
    //               Getters
    // ************************************

    public String getFieldIsolation()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // Isolation occupies [0, 8). Like every getter here, it returns the slice exactly as
        // stored, padding included.
        int START_INDEX = getStartIndex(_FIELD_ISOLATION_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_ISOLATION_ORDER);
        // A record failing the length check is reported as ErrNotInitializedField, not
        // ErrBadFormatMessage.
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }

    public String getFieldPlannedStartDate()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // Planned start date occupies [8, 16); the 8 characters are sliced, not parsed or checked
        // as a date.
        int START_INDEX = getStartIndex(_FIELD_PLANNED_START_DATE_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_PLANNED_START_DATE_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }

    public String getFieldPlannedEndDate()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // Planned end date occupies [16, 24).
        int START_INDEX = getStartIndex(_FIELD_PLANNED_END_DATE_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_PLANNED_END_DATE_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }


    public String getFieldActualStartDate()
    throws CenBusinessRuleException{
        String          strReturn   = null;
        
        // Actual start date occupies [24, 32).
        int START_INDEX = getStartIndex(_FIELD_ACTUAL_START_DATE_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_ACTUAL_START_DATE_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }
    
    public String getFieldActualEndDate()
    throws CenBusinessRuleException{
        String          strReturn   = null;
        
        // Actual end date occupies [32, 40).
        int START_INDEX = getStartIndex(_FIELD_ACTUAL_END_DATE_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_ACTUAL_END_DATE_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }

    public String getFieldIsolationStatusDesc()
    throws CenBusinessRuleException{
        String          strReturn   = null;
        
        // Status description occupies [40, 90), the first of the two wide text fields.
        int START_INDEX = getStartIndex(_FIELD_ISOLATION_STATUS_DESC_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_ISOLATION_STATUS_DESC_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }


    public String getFieldIsolationDescription()
    throws CenBusinessRuleException{
        String          strReturn   = null;
        
        // Description occupies [90, 190), the tail of the record.
        int START_INDEX = getStartIndex(_FIELD_ISOLATION_DESCRIPTION_ORDER);
        int END_INDEX   = getEndIndex(_FIELD_ISOLATION_DESCRIPTION_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }
    
     
    // *************************************************
    //             Auxiliary Static Methods
    // *************************************************     
        /**
        * Check if the msg is not null and has a correct size.
        * 
        * @param strMsg Check if the msg is not null and has a correct size
        * @return Return true if msg is not null and has the correct size
        */
    private static boolean checkMsg(String strMsg){
        // Unlike the request helper's check, this one does not trim, so a record of 190 spaces is
        // valid and its getters return blank fields.
        boolean boValid     = true;
        long    loSize      = 0;
        long    loAux       = 0;

/*
* Revisa errores comunes en la construccion del mensaje.
* Se pre avisa que no hara un control en profundidad, solo Not null y size.
*/

        if (strMsg == null || strMsg.equals(_EMPTY_STRING) ){
            boValid = false;
        }
        if (boValid == true){
            loSize  = strMsg.length();
            // _REGISTER_LENGTH is the sum of all seven field sizes, so changing a size constant
            // changes the accepted record length with it.
            loAux   = _REGISTER_LENGTH;
            if ( loSize != loAux ){
                boValid   = false;
            }
        }
        return boValid ;
    }


    /**
     *  @param iField is static int that indicates the field
     *  @return iReturn is the position to start searching in the String
     *
     */
    private static int getStartIndex(int iField){
        // Each case adds the size of the field just before it, and the missing breaks let control
        // run down to _FIELD_ISOLATION_ORDER, summing every earlier size. Trace for the status
        // description: 8 (actual end) + 8 + 8 + 8 + 8 (isolation) + 0 = 40; for the description:
        // 50 + 40 = 90. Unknown field numbers return 0.
        int iReturn = _ZERO;
        //-------------------------------------------------------------
        //      Suma hacia alante the sizes backwards
        //-------------------------------------------------------------
        switch (iField) {
            case _FIELD_ISOLATION_DESCRIPTION_ORDER:   iReturn += _FIELD_ISOLATION_STATUS_DESC_SIZE;
            case _FIELD_ISOLATION_STATUS_DESC_ORDER:   iReturn += _FIELD_ACTUAL_END_DATE_SIZE;
            case _FIELD_ACTUAL_END_DATE_ORDER:      iReturn += _FIELD_ACTUAL_START_DATE_SIZE;
            case _FIELD_ACTUAL_START_DATE_ORDER:    iReturn += _FIELD_PLANNED_END_DATE_SIZE;
            case _FIELD_PLANNED_END_DATE_ORDER:     iReturn += _FIELD_PLANNED_START_DATE_SIZE;
            case _FIELD_PLANNED_START_DATE_ORDER:   iReturn += _FIELD_ISOLATION_SIZE;
            case _FIELD_ISOLATION_ORDER: iReturn += _ZERO;
        }
        return iReturn;
    }


    /**
     *  @param iField is static int that indicates the field
     *  @return iReturn is the final index for this String field
     *
     */
    private static int getEndIndex(int iField){
        // Here each case adds its own field's size before falling through, so the end is the start
        // plus the field size: status description 50 + 40 = 90, description 100 + 90 = 190, which
        // equals _REGISTER_LENGTH. Both switches must stay in descending field order, and a new
        // field goes at the top of each and into _REGISTER_LENGTH.
        int     iReturn = _ZERO;
        //-------------------------------------------------------------
        //                  Sumar size!!!!!
        //-------------------------------------------------------------
        switch (iField) {
            case _FIELD_ISOLATION_DESCRIPTION_ORDER: iReturn += _FIELD_ISOLATION_DESCRIPTION_SIZE;
            case _FIELD_ISOLATION_STATUS_DESC_ORDER: iReturn += _FIELD_ISOLATION_STATUS_DESC_SIZE;
            case _FIELD_ACTUAL_END_DATE_ORDER: iReturn += _FIELD_ACTUAL_END_DATE_SIZE;
            case _FIELD_ACTUAL_START_DATE_ORDER: iReturn += _FIELD_ACTUAL_START_DATE_SIZE;
            case _FIELD_PLANNED_END_DATE_ORDER: iReturn += _FIELD_PLANNED_END_DATE_SIZE;
            case _FIELD_PLANNED_START_DATE_ORDER: iReturn += _FIELD_PLANNED_START_DATE_SIZE;
            case _FIELD_ISOLATION_ORDER: iReturn += _FIELD_ISOLATION_SIZE;
        }
        return iReturn;
    }
    
    // *************************************************
    //                   Attributes
    // *************************************************     
    
    private CenManResourceBundle _bundle    = null;

    /**
     * String formating constants:
     */
    private final static String    _STR_SPACE                   = " ";
    private final static int    _VECTOR_SIZE                    = 1000;
    private final static int    _ZERO                           = 0;
    /**
     * Message formating constants:
     */
    private final static String    _EMPTY_STRING                = "";

    /**
     * Set once, in the constructor, and only read afterwards.
     */
    private String  _strMsg        = null;

    //----------------------------------------------
    // ISOLATION                Array Order:
    private final static int    _FIELD_ISOLATION_SIZE                   = 8;
    /**
     * Field numbers are only switch keys; offsets come from the cumulative sizes in getStartIndex
     * and getEndIndex.
     */
    private final static int    _FIELD_ISOLATION_ORDER                  = 1;

    //----------------------------------------------
    // PLANNED_START_DATE       Array Order:
    private final static int    _FIELD_PLANNED_START_DATE_SIZE          = 8;
    private final static int    _FIELD_PLANNED_START_DATE_ORDER         = 2;
    //----------------------------------------------
    // PLANNED_END_DATE         Array Order:
    private final static int    _FIELD_PLANNED_END_DATE_SIZE            = 8;
    private final static int    _FIELD_PLANNED_END_DATE_ORDER           = 3;
    //----------------------------------------------
    // ACTUAL_START_DATE        Array Order:
    private final static int    _FIELD_ACTUAL_START_DATE_SIZE           = 8;
    private final static int    _FIELD_ACTUAL_START_DATE_ORDER          = 4;
    //----------------------------------------------
    // ACTUAL_END_DATE          Array Order:
    private final static int    _FIELD_ACTUAL_END_DATE_SIZE             = 8;
    private final static int    _FIELD_ACTUAL_END_DATE_ORDER            = 5;
    //----------------------------------------------
    // ISOLATION_STATUS_DESC    Array Order:
    private final static int    _FIELD_ISOLATION_STATUS_DESC_SIZE       = 50;
    private final static int    _FIELD_ISOLATION_STATUS_DESC_ORDER      = 6;
    //----------------------------------------------
    // ISOLATION_DESCRIPTION    Array Order:
    private final static int    _FIELD_ISOLATION_DESCRIPTION_SIZE       = 100;
    /**
     * The description is the last field in the record and ends at offset 190.
     */
    private final static int    _FIELD_ISOLATION_DESCRIPTION_ORDER      = 7;
    //----------------------------------------------


    public static final int     _REGISTER_LENGTH
                    = (_FIELD_ISOLATION_SIZE +
                            _FIELD_PLANNED_START_DATE_SIZE +
                            _FIELD_PLANNED_END_DATE_SIZE +
                            _FIELD_ACTUAL_START_DATE_SIZE +
                            _FIELD_ACTUAL_END_DATE_SIZE +
                            _FIELD_ISOLATION_STATUS_DESC_SIZE +
                            _FIELD_ISOLATION_DESCRIPTION_SIZE);

  }
