package com.cydenex.ocen.bdi.bdm.helper;

import isf.persistence.SQLLanguageHelper;

import java.util.Date;

/**
 * Holds an interval as two millisecond values since the epoch. Nothing checks that the start is
 * not after the end.
 */
public class CenBdmDateInterval {
    public CenBdmDateInterval(long lIniDate, long lEndDate) {
        this.lIniDate = lIniDate;
        this.lEndDate = lEndDate;
    }


    private long lIniDate = 0;
    private long lEndDate = 0;

    /**
     * Método que devuelve lEndDate de la clase
     */
    public long getEndDate() {
        return lEndDate;
    }


    /**
     * Método que establece lEndDate de la clase
     */
    public void setEndDate( long lEndDate) {
        this.lEndDate = lEndDate;
    }

    /**
     * Método que devuelve lIniDate de la clase
     */
    public long getIniDate() {
        return lIniDate;
    }


    /**
     * Método que establece lIniDate de la clase
     */
    public void setIniDate( long lIniDate) {
        this.lIniDate = lIniDate;
    }

    public String getIniDateStr() {
        // The text comes from SQLLanguageHelper. The SQL getters pair it with the mask 'YYYY-MM-DD
        // HH24:MI:SS', so the text and the mask must stay matched.
        return SQLLanguageHelper.simpleDateToFullString( new java.util.Date(this.lIniDate));
    }
    public String getEndDateStr() {
        return SQLLanguageHelper.simpleDateToFullString( new java.util.Date(this.lEndDate));
    }

    public String getIniDateSql() {
        // 54 is only a starting capacity; the buffer grows if the text is longer.
        StringBuffer sbIniDate = new StringBuffer(54);
        
        sbIniDate.append("TO_DATE('");
        sbIniDate.append(getIniDateStr());
        sbIniDate.append("','YYYY-MM-DD HH24:MI:SS')");
        return (sbIniDate.toString());
    }

    public String getEndDateSql() {
        StringBuffer sbEndDate = new StringBuffer(54);
        
        sbEndDate.append("TO_DATE('");
        sbEndDate.append(getEndDateStr());
        sbEndDate.append("','YYYY-MM-DD HH24:MI:SS')");
        return (sbEndDate.toString());
    }

    /**
     * Devuelve la fecha dada en formato yyyy-MM-dd hh24:mi:ss
     */
    public static String getDateStr(java.util.Date dtDate) {
        return SQLLanguageHelper.simpleDateToFullString(dtDate);
    }

    /**
     * Devuelve la fecha dada en formato TO_DATE('yyyy-MM-dd hh24:mi:ss','YYYY-MM-DD HH24:MI:SS')
     */
    public static String getDateSql(java.util.Date dtDate) {
        StringBuffer sbEndDate = new StringBuffer(54);
        
        sbEndDate.append("TO_DATE('");
        sbEndDate.append(SQLLanguageHelper.simpleDateToFullString(dtDate));
        sbEndDate.append("','YYYY-MM-DD HH24:MI:SS')");
        return (sbEndDate.toString());
    }

    /**
     * Determina si un tiempo está comprendido en el intervalo.
     * 
     * @param lTime El instante a comprobar
     * @param szLimits Los límites del intervalo: (), [), (] o [].
     */
    public boolean includes(long lTime, String szLimits) {
        boolean bIncluded = false;

        // Any other value, null included, falls through to the closed form "[]". With start 10 and
        // end 20, time 20 is included under "(]" and "[]" but not under "()" or "[)". If the start
        // is after the end, no time is included.
        if ("()".equals(szLimits))
            bIncluded = (lTime > lIniDate && lTime < lEndDate);
        else if ("[)".equals(szLimits))
            bIncluded = (lTime >= lIniDate && lTime < lEndDate);
        else if ("(]".equals(szLimits))
            bIncluded = (lTime > lIniDate && lTime <= lEndDate);
        else
            bIncluded = (lTime >= lIniDate && lTime <= lEndDate);

        return (bIncluded);
    }

    public String toString() {
        StringBuffer sbString = new StringBuffer(24);
        
        sbString.append('[');
        sbString.append(getIniDateStr());
        sbString.append(" , ");
        sbString.append(getEndDateStr());
        sbString.append(']');
        return (sbString.toString());
    }
    
}
