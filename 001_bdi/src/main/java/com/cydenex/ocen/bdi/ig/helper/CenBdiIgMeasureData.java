package com.cydenex.ocen.bdi.ig.helper;

/**
 * Contiene los datos de una medida
 */
public class CenBdiIgMeasureData {

	/** CÃ³d de la medida  */
	private Long measureCode;
	/** descripciÃ³n del elemento */
	private String desElement;
	/** identificador infomacion de gestion  */
	private Long idInfoManagament;
	/** Identificador de elemento  */
	private Long idElement;
	/** identificador criterio de gestion */
	private Long idManageCriteria;
	/** Numero de decimales a mostrar */
	private int numDecimal;
	/** Segundos de refresco  */
	private Long refNumSecond;
	/** periodicidad de actualizacion de IG*/
	private String periodicity;
	
	public String getDesElement() {
		return desElement;
	}
	public void setDesElement(String desElement) {
		this.desElement = desElement;
	}
	public int getNumDecimal() {
		return numDecimal;
	}
	public void setNumDecimal(int numDecimal) {
		this.numDecimal = numDecimal;
	}
	public Long getRefNumSecond() {
		return refNumSecond;
	}
	public void setRefNumSecond(Long refNumSecond) {
		this.refNumSecond = refNumSecond;
	}
	public String getPeriodicity() {
		return periodicity;
	}
	public void setPeriodicity(String periodicity) {
		this.periodicity = periodicity;
	}
	public Long getMeasureCode() {
		return measureCode;
	}
	public void setMeasureCode(Long measureCode) {
		this.measureCode = measureCode;
	}
	public Long getIdInfoManagament() {
		return idInfoManagament;
	}
	public void setIdInfoManagament(Long idInfoManagament) {
		this.idInfoManagament = idInfoManagament;
	}
	public Long getIdElement() {
		return idElement;
	}
	public void setIdElement(Long idElement) {
		this.idElement = idElement;
	}
	public Long getIdManageCriteria() {
		return idManageCriteria;
	}
	public void setIdManageCriteria(Long idManageCriteria) {
		this.idManageCriteria = idManageCriteria;
	}
}
