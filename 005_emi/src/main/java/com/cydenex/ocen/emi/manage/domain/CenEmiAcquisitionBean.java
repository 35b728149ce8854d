/*
 * Holds the state for one acquisition: eight untyped lists, a text line, a filter flag and a
 * resource bundle. Each field is reached only through a plain getter and setter pair, with no
 * checks and no defaults beyond Java's own.
 */
package com.cydenex.ocen.emi.manage.domain;

import java.util.List;
import java.util.ResourceBundle;

public class CenEmiAcquisitionBean {
	// Atributes
	private List 			lValues;
	private List			lOperClosed;
	private List			lOperError;
	private List			lOperOpen;
	private List			lOperDeleted;
	private List			lNewData;
	private List			lModData;
	private List			lNewOper;
	private	String			sLine;
	/**
	 * As a primitive, this field starts false, so a bean whose setter was never called reports
	 * isBooFilter() as false.
	 */
	private	boolean			booFilter;
	private ResourceBundle 	resourceBundle;
	
	
	//**********************************************
	// Get/Set methods
	//**********************************************
	public List getlNewOper() {
		return lNewOper;
	}
	/**
	 * The setters store the caller's own reference, so later changes the caller makes to that list
	 * also show through the getter.
	 */
	public void setlNewOper(List lNewOper) {
		this.lNewOper = lNewOper;
	}
	public List getlValues() {
		return lValues;
	}
	public void setlValues(List lValues) {
		this.lValues = lValues;
	}
	
	public List getlOperClosed() {
		return lOperClosed;
	}
	public void setlOperClosed(List lOperClosed) {
		this.lOperClosed = lOperClosed;
	}
	public List getlOperError() {
		return lOperError;
	}
	public void setlOperError(List lOperError) {
		this.lOperError = lOperError;
	}
	public List getlOperOpen() {
		return lOperOpen;
	}
	public void setlOperOpen(List lOperOpen) {
		this.lOperOpen = lOperOpen;
	}
	public List getlOperDeleted() {
		return lOperDeleted;
	}
	public void setlOperDeleted(List lOperDeleted) {
		this.lOperDeleted = lOperDeleted;
	}
	public List getlNewData() {
		return lNewData;
	}
	public void setlNewData(List lNewData) {
		this.lNewData = lNewData;
	}
	public List getlModData() {
		return lModData;
	}
	public void setlModData(List lModData) {
		this.lModData = lModData;
	}
	public String getsLine() {
		return sLine;
	}
	public void setsLine(String sLine) {
		this.sLine = sLine;
	}
	public boolean isBooFilter() {
		return booFilter;
	}
	public void setBooFilter(boolean booFilter) {
		this.booFilter = booFilter;
	}
	public ResourceBundle getResourceBundle () {
		return resourceBundle;
	}
	public void setResourceBundle (ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}
}
