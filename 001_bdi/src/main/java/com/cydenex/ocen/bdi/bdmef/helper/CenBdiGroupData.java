/*
 * Carries the settings of one grouping request as plain get/set pairs: a list of group entries, a
 * property, a subtype, begin and end dates kept as text, a form and a column index. No method
 * validates or relates these values to one another.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import java.util.List;

public class CenBdiGroupData 
{
    /**
     * An untyped List holding the group entries; it stays null until setStrGroup is called, and
     * getStrGroup hands back the same list instance.
     */
    private List strGroup = null;
    /**
     * The String fields start as empty strings rather than null, so readers get "" for anything
     * never set.
     */
    private String strProperty = "";
    private String strSubtype = "";
    /**
     * The dates are stored as raw text; no parsing or range check happens here, so the end date
     * may precede the begin date.
     */
    private String dateBegin = "";
    private String dateEnd = "";
    private String strForm = "";
    /**
     * Defaults to -1 until setColumn assigns a value.
     */
    private int column = -1;
    
    public CenBdiGroupData() 
    {
    }

    public String getStrSubtype() 
    {
        return strSubtype;
    }

    public String getDateBegin()
    {
        return dateBegin;
    }
    
    public String getStrProperty() 
    {
        return strProperty;
    }

    public String getDateEnd() 
    {
        return dateEnd;
    }

    public void setStrGroup(List strGroup)
    {
        this.strGroup = strGroup;
    }

    public void setStrSubtype(String strSubtype)
    {
        this.strSubtype = strSubtype;
    }

    public void setDateBegin(String dateBegin)
    {
        this.dateBegin = dateBegin;
    }

    public void setStrProperty(String strProperty)
    {
        this.strProperty = strProperty;
    }

    public void setDateEnd(String dateEnd)
    {
        this.dateEnd = dateEnd;
    }

    public void setStrForm(String strForm)
    {
        this.strForm = strForm;
    }
    
    public void setColumn(int column)
    {
        this.column = column;
    }
    
    public List getStrGroup()
    {
        return strGroup;
    }

    public String getStrForm() 
    {
        return strForm;
    }
    
    public int getColumn() 
    {
        return column;
    }
}
