package com.cydenex.ocen.bdi.comun.domain;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Contiene los datos de relación con medida que se necesitan para la
 * creación de un informe
 * 
 *
 */
public class CenBdiReportTableHourlyValues {

 /**
  * styleHours 
  */ 
 private long styleHours;
	/**
	* styleHeaders 
	*/
 private long styleHeaders;
 /**
  * styleDateTable 
  */ 
 private long styleDateTable;
 
 /**
  * totalDays 
  */ 
 private long totalDays;
 /**
  * functionTime 
  */ 
 private String functionTime;
 /**
  * formatValue 
  */ 
 private String formatValue;
 /**
  * isCorrValue 
  */ 
 private Boolean isCorrValue;
 /**
  * perColum 
  */ 
 private String perColum;
 /**
  * maskDate 
  */ 
 private String maskDate;
 /**
  * maskHour 
  */ 
 private String maskHour;
 /**
  * textFirstCell 
  */ 
 private String textFirstCell;

	/**
	* Identificador de la entidad
	*/
    private Long    idEntity          = null;
    
    /**
     * Función que se aplicará en el caso de que la MIM sea de tipo AGR. P.E.
     * Sum, Count, Max, Min, Win, Neg
     */
    private String  strFunctionType   = null;

    /**
     * Función que se aplicará en el caso de que el informe lleve un
     * total. P.E. (Tipos Funciones Total)
     */
    private ArrayList  idTypeFunctionTotal = null;
    
    /**
     * Nombre  para el total.
     */
    private ArrayList namesFunctionTotal;
    
    
    /**
     * Fecha efectividad inicio del rango para el que se quieren obtener valores
     * para su print.
     */
    private Date    tsDateBegin       = null;

    /**
     * Fecha efectividad final del rango para el que se quieren obtener valores
     * para su print.
     */
    private Date    tsDateEnd         = null;
    
    /**
     * Boxed Long, so both can be null when never set.
     */
    private Long initialColumn;
	private Long finalColumn;

	/**
	 * @return Returns the maskDate.
	 */
	public String getMaskDate() {
		return maskDate;
	}
	/**
	 * @param maskDate The maskDate to set.
	 */
	public void setMaskDate(String maskDate) {
		this.maskDate = maskDate;
	}
	/**
	 * @return Returns the maskHour.
	 */
	public String getMaskHour() {
		return maskHour;
	}
	/**
	 * @param maskHour The maskHour to set.
	 */
	public void setMaskHour(String maskHour) {
		this.maskHour = maskHour;
	}
	/**
	 * @return Returns the textFirstCell.
	 */
	public String getTextFirstCell() {
		return textFirstCell;
	}
	/**
	 * @param textFirstCell The textFirstCell to set.
	 */
	public void setTextFirstCell(String textFirstCell) {
		this.textFirstCell = textFirstCell;
	}
	/**
	 * @return Returns the idTypeFunctionTotal.
	 */
	public ArrayList getIdTypeFunctionTotal() {
		// Returns the list held, not a copy. Unlike CenBdiReportGenericValues, the total function
		// types here form a list rather than a single String.
		return idTypeFunctionTotal;
	}
	/**
	 * @param idTypeFunctionTotal The idTypeFunctionTotal to set.
	 */
	public void setIdTypeFunctionTotal(ArrayList idTypeFunctionTotal) {
		this.idTypeFunctionTotal = idTypeFunctionTotal;
	}
    
	/**
	 * @return Returns the initialColumn.
	 */
	public Long getInitialColumn() {
		return initialColumn;
	}
	/**
	 * @param initialColumn The initialColumn to set.
	 */
	public void setInitialColumn(Long initialColumn) {
		this.initialColumn = initialColumn;
	}
	/**
	 * @return Returns the finalColumn.
	 */
	public Long getFinalColumn() {
		return finalColumn;
	}
	/**
	 * @param finalColumn The finalColumn to set.
	 */
	public void setFinalColumn(Long finalColumn) {
		this.finalColumn = finalColumn;
	}
	/**
	 * @return Returns the perColum.
	 */
	public String getPerColum() {
		// Spelled perColum here and perColumn in CenBdiReportGenericValues; both hold the grouping
		// code as a String.
		return perColum;
	}
	/**
	 * @param perColum The perColum to set.
	 */
	public void setPerColum(String perColum) {
		this.perColum = perColum;
	}
	/**
	 * @return Returns the isCorrValue.
	 */
	public Boolean getIsCorrValue() {
		// Boolean wrapper with no initial value, so this returns null until set; unboxing it then
		// throws NullPointerException.
		return isCorrValue;
	}
	/**
	 * @param isCorrValue The isCorrValue to set.
	 */
	public void setIsCorrValue(Boolean isCorrValue) {
		this.isCorrValue = isCorrValue;
	}
	/**
	 * @return Returns the formatValue.
	 */
	public String getFormatValue() {
		return formatValue;
	}
	/**
	 * @param formatValue The formatValue to set.
	 */
	public void setFormatValue(String formatValue) {
		this.formatValue = formatValue;
	}
	/**
	 * @return Returns the functionTime.
	 */
	public String getFunctionTime() {
		return functionTime;
	}
	/**
	 * @param functionTime The functionTime to set.
	 */
	public void setFunctionTime(String functionTime) {
		this.functionTime = functionTime;
	}
	/**
	 * @return Returns the namesFunctionTotal.
	 */
	public ArrayList getNamesFunctionTotal() {
		return namesFunctionTotal;
	}
	/**
	 * @param namesFunctionTotal The namesFunctionTotal to set.
	 */
	public void setNamesFunctionTotal(ArrayList namesFunctionTotal) {
		// Nothing in this class ties this list to idTypeFunctionTotal; any positional pairing is
		// kept by the caller.
		this.namesFunctionTotal = namesFunctionTotal;
	}
	/**
	 * @return Returns the styleHours.
	 */
	public long getStyleHours() {
		// Style ids are primitive longs, so an unset style reads as 0, not null.
		return styleHours;
	}
	/**
	 * @param styleHours The styleHours to set.
	 */
	public void setStyleHours(long styleHours) {
		this.styleHours = styleHours;
	}
	/**
	 * @return Returns the styleHeaders.
	 */
	public long getStyleHeaders() {
		return styleHeaders;
	}
	/**
	 * @param styleHeaders The styleHeaders to set.
	 */
	public void setStyleHeaders(long styleHeaders) {
		this.styleHeaders = styleHeaders;
	}
	/**
	 * @return Returns the styleDateTable.
	 */
	public long getStyleDateTable() {
		return styleDateTable;
	}
	/**
	 * @param styleDateTable The styleDateTable to set.
	 */
	public void setStyleDateTable(long styleDateTable) {
		this.styleDateTable = styleDateTable;
	}
	/**
	 * @return Returns the totalDays.
	 */
	public long getTotalDays() {
		// Primitive long; reads as 0 when never set.
		return totalDays;
	}
	/**
	 * @param totalDays The totalDays to set.
	 */
	public void setTotalDays(long totalDays) 
	{
		this.totalDays = totalDays;
	}
	/**
     * @return Returns the dateBegin.
     */
    public final Date getDateBegin()
    {
        // Returns the stored reference. java.sql.Date is mutable, so the caller can alter the
        // range start.
        return tsDateBegin;
    }

    /**
     * @return Returns the idEntity.
     */
    public final Long getIdEntity()
    {
        return idEntity;
    }

    
    /**
     * @return Returns the dateEnd.
     */
    public final Date getDateEnd()
    {
        return tsDateEnd;
    }

    
    
    /**
     * @return Returns the strFunctionType.
     */
    public final String getFunctionType()
    {
        return strFunctionType;
    }

    
    /**
     * @param strFunctionType The strFunctionType to set.
     */
    public final void setFunctionType(String strFunctionType)
    {
        this.strFunctionType = strFunctionType;
    }
    
    /**
     * @param tsDateBegin The dateBegin to set.
     */
    public final void setDateBegin(Date tsDateBegin)
    {
        this.tsDateBegin = tsDateBegin;
    }

    
    /**
     * @param idEntity The idEntity to set.
     */
    public final void setIdEntity(Long idEntity)
    {
        this.idEntity = idEntity;
    }

    

    /**
     * @param tsDateEnd The dateEnd to set.
     */
    public final void setDateEnd(Date tsDateEnd)
    {
        this.tsDateEnd = tsDateEnd;
    }

    
}
