package com.cydenex.ocen.mam.fuels.domain;

import java.util.Date;

/**
 * Holds one measurement value with its date, day, periodicity settings and identifying code. It
 * has no logic of its own, so every rule about these values lives in the code that fills and reads
 * it.
 */
public class CenMamCmbData {

	/**
	 * A wrapper type, so null can mean that no measurement has been set, as opposed to a measured
	 * zero.
	 */
	private Double valorMedicion=null;
	
	/**
	 * A primitive, so it is never null and reads 0 until set.
	 */
	private int mode=0;
	private String periodicityUnits=null;
	private String periodicity=null;  
	/**
	 * Kept as text, not a number, so callers must parse it themselves.
	 */
	private String nPeriods=null;
	private Date measurementDate=null;
	private Date dayDate=null;
	/**
	 * Starts as an empty string rather than null, unlike the other fields. The setter still
	 * accepts null.
	 */
	private String idCode="";
	
	/**
	 * Constructor de CenMamCmbData.java
	 *
	 */
	public CenMamCmbData() {
		super();
	}
	/**
	 * Nombre:  getValorMedicion<p>
	 * Descripcion: Obtiene el valor de Double del objeto valorMedicion.<p>
	 * @return Double valorMedicion. valorMedicion
	 */
	public Double getValorMedicion() {
		return valorMedicion;
	}
	/**
	 * Nombre:  setValorMedicion<p>
	 * Descripcion : Establece el valor del objeto valorMedicion .<p>
	 * @param valorMedicion. valorMedicion .
	 */
	public void setValorMedicion(Double valorMedicion) {
		this.valorMedicion = valorMedicion;
	}
	/**
	 * Nombre:  getMode<p>
	 * Descripcion: Obtiene el valor de Int del objeto mode.<p>
	 * @return Int mode. mode
	 */
	public int getMode() {
		return mode;
	}
	/**
	 * Nombre:  setMode<p>
	 * Descripcion : Establece el valor del objeto mode .<p>
	 * @param mode. mode .
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	/**
	 * Nombre:  getPeriodicityUnits<p>
	 * Descripcion: Obtiene el valor de String del objeto periodicityUnits.<p>
	 * @return String periodicityUnits. periodicityUnits
	 */
	public String getPeriodicityUnits() {
		return periodicityUnits;
	}
	/**
	 * Nombre:  setPeriodicityUnits<p>
	 * Descripcion : Establece el valor del objeto periodicityUnits .<p>
	 * @param periodicityUnits. periodicityUnits .
	 */
	public void setPeriodicityUnits(String periodicityUnits) {
		this.periodicityUnits = periodicityUnits;
	}
	/**
	 * Nombre:  getPeriodicity<p>
	 * Descripcion: Obtiene el valor de String del objeto periodicity.<p>
	 * @return String periodicity. periodicity
	 */
	public String getPeriodicity() {
		return periodicity;
	}
	/**
	 * Nombre:  setPeriodicity<p>
	 * Descripcion : Establece el valor del objeto periodicity .<p>
	 * @param periodicity. periodicity .
	 */
	public void setPeriodicity(String periodicity) {
		this.periodicity = periodicity;
	}
	/**
	 * Nombre:  getnPeriods<p>
	 * Descripcion: Obtiene el valor de String del objeto nPeriods.<p>
	 * @return String nPeriods. nPeriods
	 */
	public String getnPeriods() {
		return nPeriods;
	}
	/**
	 * Nombre:  setnPeriods<p>
	 * Descripcion : Establece el valor del objeto nPeriods .<p>
	 * @param nPeriods. nPeriods .
	 */
	public void setnPeriods(String nPeriods) {
		this.nPeriods = nPeriods;
	}
	/**
	 * Nombre:  getMeasurementDate<p>
	 * Descripcion: Obtiene el valor de Date del objeto measurementDate.<p>
	 * @return Date measurementDate. measurementDate
	 */
	public Date getMeasurementDate() {
		return measurementDate;
	}
	/**
	 * Nombre:  setMeasurementDate<p>
	 * Descripcion : Establece el valor del objeto measurementDate .<p>
	 * @param measurementDate. measurementDate .
	 */
	public void setMeasurementDate(Date measurementDate) {
		// Keeps the caller's Date object itself, not a copy, so later changes to that object show
		// up here.
		this.measurementDate = measurementDate;
	}
	/**
	 * Nombre:  getDayDate<p>
	 * Descripcion: Obtiene el valor de Date del objeto dayDate.<p>
	 * @return Date dayDate. dayDate
	 */
	public Date getDayDate() {
		return dayDate;
	}
	/**
	 * Nombre:  setDayDate<p>
	 * Descripcion : Establece el valor del objeto dayDate .<p>
	 * @param dayDate. dayDate .
	 */
	public void setDayDate(Date dayDate) {
		// Also keeps the caller's Date object itself.
		this.dayDate = dayDate;
	}
	/**
	 * Nombre:  getIdCode<p>
	 * Descripcion: Obtiene el valor de String del objeto idCode.<p>
	 * @return String idCode. idCode
	 */
	public String getIdCode() {
		return idCode;
	}
	/**
	 * Nombre:  setIdCode<p>
	 * Descripcion : Establece el valor del objeto idCode .<p>
	 * @param idCode. idCode .
	 */
	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
	
}
