package com.cydenex.ocen.emi.reports.domain;

import com.cydenex.ocen.util.CenRqHeaderData;

/**
 * Clase que contendrá los datos devueltos por la clase, lo que nos
 * permitirá modificar estos datos.
 * Contiene lo siguiente:
 * <code>
 * 		long idReport
 * 		long idInfoManagement
 * 		long idSortType
 * 		long idSecuencialElementos
 * 		String dateBegin
 * 		String dateEnd 
 * 		CenRqHeaderData objCenRqHeaderData
 * </code>
 * @see CenRqHeaderData
 */
public class CenEmiReportData {
    
    /**
     * Ids start at -1 as a not-set marker, since a primitive long cannot be null. The helper
     * copies each id from the report row before this object is used.
     */
    private long idReport=-1;
    /**
     * Dates are kept as the strings received and are not parsed here. The helper reads the year
     * from dateBegin as dd/mm/yyyy.
     */
    private String dateBegin=null;
    private String dateEnd=null;
    private long idInfoManagement=-1;
    private long idSortType=-1;
    private long idSecuencialElementos=-1;
    /**
     * Holds the connection, error bundle, user, profile, country and language built by the
     * helper's initialize, and stays null until set.
     */
    private CenRqHeaderData objCenRqHeaderData=null;
    /**
     * @return Returns the idReport.
     */
    public long getIdReport() {
        return idReport;
    }
    /**
     * @param idReport The idReport to set.
     */
    public void setIdReport(long idReport) {
        this.idReport = idReport;
    }
    /**
     * @return Returns the idInfoManagement.
     */
    public long getIdInfoManagement() {
        return idInfoManagement;
    }
    /**
     * @param idInfoManagement The idInfoManagement to set.
     */
    public void setIdInfoManagement(long idInfoManagement) {
        this.idInfoManagement = idInfoManagement;
    }
    /**
     * @return Returns the idSortType.
     */
    public long getIdSortType() {
        return idSortType;
    }
    /**
     * @param idSortType The idSortType to set.
     */
    public void setIdSortType(long idSortType) {
        this.idSortType = idSortType;
    }
    /**
     * @return Returns the idSecuencialElementos.
     */
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }
    /**
     * @param idSecuencialElementos The idSecuencialElementos to set.
     */
    public void setIdSecuencialElementos(long idSecuencialElementos) {
        this.idSecuencialElementos = idSecuencialElementos;
    }
    /**
     * @return Returns the dateBegin.
     */
    public String getDateBegin() {
        return dateBegin;
    }
    /**
     * @param dateBegin The dateBegin to set.
     */
    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }
    /**
     * @return Returns the dateEnd.
     */
    public String getDateEnd() {
        return dateEnd;
    }
    /**
     * @param dateEnd The dateEnd to set.
     */
    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }
    /**
     * @return Returns the objCenRqHeaderData.
     */
    public CenRqHeaderData getObjCenRqHeaderData() {
        return objCenRqHeaderData;
    }
    /**
     * @param objCenRqHeaderData The objCenRqHeaderData to set.
     */
    public void setObjCenRqHeaderData(CenRqHeaderData objCenRqHeaderData) {
        this.objCenRqHeaderData = objCenRqHeaderData;
    }
}
