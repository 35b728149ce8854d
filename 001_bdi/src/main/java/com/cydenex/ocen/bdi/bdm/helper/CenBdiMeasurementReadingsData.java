/*
 * Holds the state of a measurement readings run. It has an execution type that starts at 5, an
 * exceptions list that the constructor creates empty, and a Calculate flag that stays null until
 * it is set.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.util.ArrayList;

public class CenBdiMeasurementReadingsData {
	private int iExecutionType = 5;
	private ArrayList exceptions = null;
	private Boolean bCalculate = null; 
	public CenBdiMeasurementReadingsData(){
		exceptions = new ArrayList();
	}
	public int getExecutionType() {
		return iExecutionType;
	}
	public ArrayList getExceptions() {
		return exceptions;
	}
	public void setExecutionType(int iExecutionType) {
		this.iExecutionType = iExecutionType;
	}
	protected void setExceptions(ArrayList exceptions) {
		this.exceptions = exceptions;
	}
	public Boolean getCalculate() {
		return bCalculate;
	}
	public void setCalculate(Boolean calculate) {
		bCalculate = calculate;
	}
}
