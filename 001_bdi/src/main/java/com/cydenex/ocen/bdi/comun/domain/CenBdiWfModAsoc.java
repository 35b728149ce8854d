package com.cydenex.ocen.bdi.comun.domain;

import java.util.Date;

public class CenBdiWfModAsoc {
	/**
   	* Identificador del código de módulo
   	*/
    private String strCode;
	/**
	 * Identificador de la representación del grafo del flujo de trabajo
	 */
	private long lonIdGraph;

	/**
	 * Fecha inicio de asociación con la representación del grafo.
	 */
	private Date dateInitDate = null;

	/**
	 * Fecha de finalización de asociación con la representación del grafo.
	 */
	private Date datEndDate = null;
	
	
	CenBdiWfModAsoc(long idGraph, String code, Date initDate, Date endDate)
	{
		 lonIdGraph = idGraph;     
	     strCode = code;		 
	     dateInitDate = initDate;
	     datEndDate = endDate;
	}


	
	public final void setCode(String strVal)
	{
		 this.strCode = strVal;
	}
	
	public final void setIdGraph(long lonVal)
	{
		 lonIdGraph = lonVal;
	}
	
	public final String getCode()
	{
		return strCode;
	}
	
	public final long getIdGraph()
	{
		return lonIdGraph;
	}


	/**
	 * @param datVal
	 *            The init date to set.
	 */
	public final void setInitDate(Date datVal) {
		dateInitDate = datVal;
	}

	/**
	 * @param datVal
	 *            The end date to set.
	 */
	public final void setEndDate(Date datVal) {
		datEndDate = datVal;
	}

	/**
	 * @return Returns the init date.
	 */
	public final Date getInitDate() {
		return dateInitDate;
	}

	/**
	 * @return Returns the end date.
	 */
	public final Date getEndDate() {
		return datEndDate;
	}
}
