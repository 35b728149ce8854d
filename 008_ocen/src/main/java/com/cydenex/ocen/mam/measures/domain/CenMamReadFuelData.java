/*
 * Mutable holder of the values used for one read, with no logic of its own. Callers fill it
 * through its setters and read it back through its getters. Numeric ids and flags start at -1,
 * while strings and dates start at null.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Date;

public class CenMamReadFuelData {
	
	private String strNode=null;
	private String strExpr=null;
	/**
	 * Defaulting to -1 rather than 0 lets a reader tell an id that was never set from a real zero.
	 */
	private long loIdElem=-1;
	private long loIdFuel=-1;
	private long loIdProp=-1;
	
	private Date ldtDateIni=null;
	private Date ldtDateEnd=null;
	private String strPeriodicity=null;
	/**
	 * Despite its prefix, this field is a String, so it defaults to null rather than -1 like the
	 * long ids.
	 */
	private String loIdParameter=null;
	private String strNodeVirtualMeasure = null;
	/**
	 * This long starts at -1 like the ids, so any check against it must treat -1 as the not-set
	 * value.
	 */
	private long loValidateCloseCmb = -1;
	private long idMeasure= -1;

	public String getStrNode() {
		return strNode;
	}
	public void setStrNode(String node) {
		this.strNode = node;
	}
	public String getStrExpr() {
		return strExpr;
	}
	public void setStrExpr(String expr) {
		this.strExpr = expr;
	}
	public long getLoIdElem() {
		return loIdElem;
	}
	public void setLoIdElem(long idElem) {
		this.loIdElem = idElem;
	}
	public long getLoIdFuel() {
		return loIdFuel;
	}
	public void setLoIdFuel(long idFuel) {
		this.loIdFuel = idFuel;
	}
	public long getLoIdProp() {
		return loIdProp;
	}
	public void setLoIdProp(long idProp) {
		this.loIdProp = idProp;
	}
	public Date getLdtDateIni() {
		return ldtDateIni;
	}
	public void setLdtDateIni(Date dateIni) {
		this.ldtDateIni = dateIni;
	}
	public Date getLdtDateEnd() {
		return ldtDateEnd;
	}
	public void setLdtDateEnd(Date dateEnd) {
		this.ldtDateEnd = dateEnd;
	}
	public String getStrPeriodicity() {
		return strPeriodicity;
	}
	public void setStrPeriodicity(String periodicity) {
		this.strPeriodicity = periodicity;
	}
	public String getLoIdParameter() {
		return loIdParameter;
	}
	public void setLoIdParameter(String idParameter) {
		this.loIdParameter = idParameter;
	}
	/**
	 * The string form comes from ObjectAnalyzer with the same flags the other helpers in this
	 * package use.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	public long getLoValidateCloseCmb() {
		return loValidateCloseCmb;
	}
	public void setLoValidateCloseCmb(long loValidateCloseCmb) {
		this.loValidateCloseCmb = loValidateCloseCmb;
	}
	public String getStrNodeVirtualMeasure() {
		return strNodeVirtualMeasure;
	}
	public void setStrNodeVirtualMeasure(String strNodeVirtualMeasure) {
		this.strNodeVirtualMeasure = strNodeVirtualMeasure;
	}
	public long getIdMeasure() {
		return idMeasure;
	}
	public void setIdMeasure(long idMeasure) {
		this.idMeasure = idMeasure;
	}
	
}
