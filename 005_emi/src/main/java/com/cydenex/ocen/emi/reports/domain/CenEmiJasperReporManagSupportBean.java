/*
 * A mutable row holder with a group label, twelve month-named nullable Double amounts, a total and
 * a format string, all exposed through plain getters and setters. Values are stored exactly as
 * given, and no member computes or checks anything.
 */
package com.cydenex.ocen.emi.reports.domain;

public class CenEmiJasperReporManagSupportBean {
	
	
	/**
	 * Starts as an empty string rather than null, so getDesGrupo returns "" until a caller sets
	 * it.
	 */
	private String desGrupo="";
	/**
	 * Each monthly amount starts as null, not 0.0, so a month that was never set stays distinct
	 * from a zero amount, and its getter returns null.
	 */
	private Double sjanuary = null;
	private Double sfebruary = null;
	private Double smarch = null;
	private Double sapril = null;
	private Double smay = null;
	private Double sjune = null;
	private Double sjuly = null;
	private Double saugust = null;
	private Double sseptember = null;
	private Double soctober = null;
	private Double snovember = null;
	private Double sdecember = null;
	/**
	 * The total is held separately: no setter adds up the monthly fields, so a caller must set it
	 * to keep it consistent with them.
	 */
	private Double stotal = null;
	/**
	 * Starts empty and is only stored and returned; this class does not interpret its contents.
	 */
	private String sformat="";
	
	// Setters/Getters
	public String getDesGrupo() {
		return desGrupo;	}
	public void setDesGrupo(String desGrupo) {
		this.desGrupo = desGrupo;	}

	
	public Double getSjanuary() {
		return sjanuary;	}
	public void setSjanuary(Double sjanuary) {
		this.sjanuary = sjanuary;	}
	
	public Double getSfebruary() {
		return sfebruary;	}
	public void setSfebruary(Double sfebruary) {
		this.sfebruary = sfebruary;	}
	
	public Double getSmarch() {
		return smarch;	}
	public void setSmarch(Double smarch) {
		this.smarch = smarch;	}
	
	public Double getSapril() {
		return sapril;	}
	public void setSapril(Double sapril) {
		this.sapril = sapril;	}
	public Double getSmay() {
		return smay;	}
	public void setSmay(Double smay) {
		this.smay = smay;	}
	public Double getSjune() {
		return sjune;	}
	public void setSjune(Double sjune) {
		this.sjune = sjune;	}
	public Double getSjuly() {
		return sjuly;	}
	public void setSjuly(Double sjuly) {
		this.sjuly = sjuly;	}
	
	public Double getSaugust() {
		return saugust;	}
	public void setSaugust(Double saugust) {
		this.saugust = saugust;	}
	
	public Double getSseptember() {
		return sseptember;	}
	public void setSseptember(Double sseptember) {
		this.sseptember = sseptember;	}
	
	public Double getSoctober() {
		return soctober;	}
	public void setSoctober(Double soctober) {
		this.soctober = soctober;	}
	
	public Double getSnovember() {
		return snovember;	}
	public void setSnovember(Double snovember) {
		this.snovember = snovember;	}
	
	public Double getSdecember() {
		return sdecember;	}
	public void setSdecember(Double sdecember) {
		this.sdecember = sdecember;	}
	
	public Double getStotal() {
		return stotal;	}
	public void setStotal(Double stotal) {
		this.stotal = stotal;	}
	
	public String getSformat() {
		return sformat;	}
	public void setSformat(String sformat) {
		this.sformat = sformat;	}

}
