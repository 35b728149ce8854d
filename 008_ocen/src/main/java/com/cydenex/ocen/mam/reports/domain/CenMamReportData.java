package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamSendReport;
import com.cydenex.ocen.mam.reports.persistence.CenmamTypeReports;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Mutable state of one report generation run. Setters store the references they are given, without
 * checks or copies.
 */
public class CenMamReportData {
	/**
	 * central and the two String dates start as empty strings, not null.
	 */
	private String central = "";
	private CenmamTypeReports cenmamTypeReports = null;
	/**
	 * The String dates are independent of tFechaIni and tFechaFin; setting one pair never changes
	 * the other.
	 */
	private String fechaIni = "";
	private String fechaFin = "";
	private CenRqHeaderData cenRqHeaderData = null;
	
	//almacena el delay del elemento
	private Double delay = null;
	//Mantiene si hay cambio de hora o no.
	private boolean boHourChange = false;
	
	private Date lastDate = null;
	private Date nextDate = null;
	//Para almacenar la fecha de inicio de generacion de data en el shedule.
	private Timestamp tFechaIni = null;
	private Timestamp tFechaFin = null;
	
	//It will represent the element related with the current shedule.
	private CenmamSendReport obSend = null;
	
	//report timestamp.
	private Timestamp tReport = null;
	//it contains the hierarchical id.
	private long idRepElement = -1;
	//indicate if data must be validate.
	private boolean dataValidate = false;
	
	//configuration of the report element.
	private CenmamReportConfElements elementConf = null;
	
	/**
	 * @return Returns the elementConf.
	 */
	public CenmamReportConfElements getElementConf() {
		return elementConf;
	}
	/**
	 * @param elementConf The elementConf to set.
	 */
	public void setElementConf(CenmamReportConfElements elementConf) {
		this.elementConf = elementConf;
	}
	public Double getDelay() {
		return delay;
	}
	public String getFechaIni() {
		return fechaIni;
	}
	
	public String getFechaFin() {
		return fechaFin;
	}
	public void setDelay(Double delay) {
		this.delay = delay;
	}
	
	public void setFechaIni(String fechaIni) {
		this.fechaIni = fechaIni;
	}
	
	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}
	
	public Timestamp getTFechaIni() {
		return tFechaIni;
	}
	
	/**
	 * Despite the parameter name, this sets the Timestamp tFechaIni, not the String fechaIni.
	 */
	public void setTFechaIni(Timestamp fechaIni) {
		tFechaIni = fechaIni;
	}
	
	public Timestamp getTFechaFin() {
		return tFechaFin;
	}
	
	/**
	 * This sets the Timestamp tFechaFin, not the String fechaFin.
	 */
	public void setTFechaFin(Timestamp fechaFin) {
		tFechaFin = fechaFin;
	}
	/**
	 * @return Returns the obSend.
	 */
	public CenmamSendReport getObSend() {
		return obSend;
	}
	/**
	 * @param obSend The obSend to set.
	 */
	public void setObSend(CenmamSendReport obSend) {
		this.obSend = obSend;
	}
	public boolean isBoHourChange() {
		return boHourChange;
	}
	public void setBoHourChange(boolean boHourChange) {
		this.boHourChange = boHourChange;
	}
	public Date getLastDate() {
		return lastDate;
	}
	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}
	public Date getNextDate() {
		return nextDate;
	}
	public void setNextDate(Date nextDate) {
		this.nextDate = nextDate;
	}
	public String getCentral() {
		return central;
	}
	public CenmamTypeReports getCenmamTypeReports() {
		return cenmamTypeReports;
	}
	public CenRqHeaderData getCenRqHeaderData() {
		return cenRqHeaderData;
	}
	public void setCentral(String central) {
		this.central = central;
	}
	public void setCenmamTypeReports(CenmamTypeReports cenmamTypeReports) {
		this.cenmamTypeReports = cenmamTypeReports;
	}
	public void setCenRqHeaderData(CenRqHeaderData cenRqHeaderData) {
		this.cenRqHeaderData = cenRqHeaderData;
	}
	/**
	 * @return Returns the tReport.
	 */
	public Timestamp getTReport() {
		return tReport;
	}
	/**
	 * @param report The tReport to set.
	 */
	public void setTReport(Timestamp report) {
		tReport = report;
	}
	
	/**
	 * object data is validate..
	 */
	public boolean isDataValidate() {
		return dataValidate;
	}
	
	public void setDataValidate(boolean dataValidate) {
		this.dataValidate = dataValidate;
	}
	
	/**
	* It will get the hierarchical id.
	*/
	public long getIdRepElement() {
		// This stays -1 until setIdRepElement is called.
		return idRepElement;
	}
	
	/**
	* It will set the hierarchical id.
	*/
	public void setIdRepElement(long idRepElement) {
		this.idRepElement = idRepElement;
	}
}
