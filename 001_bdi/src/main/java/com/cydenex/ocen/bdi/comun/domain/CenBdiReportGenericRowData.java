/*
 * Holds one cell of a generic report table: its row and column position, column span, text and
 * numeric values, a print flag, a border code and a style id. Each field keeps the default shown
 * below until its setter is called.
 */
package com.cydenex.ocen.bdi.comun.domain;

public class CenBdiReportGenericRowData{
	
	private long rowNum = 0;
	private long colNum = 0;
	/**
	 * A new cell spans one column and prints, and it keeps the border code and style id given here
	 * until the setters change them.
	 */
	private int colSpan = 1;
	private String rowValue = null;
	private Double doValue;
	private boolean print = true;
	private String codBorde = "1111";
	private long idEstilo = 9;
	
	/**
	 * @return rowValue
	 */
	public String getRowValue() {
		return rowValue;
	}

	/**
	 * @return rowNum
	 */
	public long getRowNum() {
		return rowNum;
	}
	
	/**
	 * @return colSpan
	 */
	public int getColSpan() {
		return colSpan;
	}	
	
	/**
	 * @return colNum
	 */
	public long getColNum() {
		return colNum;
	}
	
	/**
	 * @return doValue
	 */
	public Double getRowDataValue() {
		// The numeric value has no default and stays null until setRowDataValue is called.
		return doValue;
	}

	/**
	 * @param loRowNum
	 */
	public void setRowNum(long loRowNum) {
		this.rowNum = loRowNum;
	}

	/**
	 * @param strRowValue
	 */
	public void setRowValue(String strRowValue) {
		this.rowValue = strRowValue;
	}
	
	/**
	 * @param loColSpan
	 */
	public void setColSpan(int loColSpan) {
		this.colSpan = loColSpan;
	}
	
	/**
	 * @param loColNum
	 */
	public void setColNum(long loColNum) {
		this.colNum = loColNum;
	}
	
	/**
	 * @param doValue
	 */
	public void setRowDataValue(Double doValue) {
		this.doValue = doValue;
	}	

	/**
	 * Only the text value is checked, so a cell with a numeric value but no text still counts as
	 * null.
	 */
	public boolean isNullValue() {
		return rowValue == null;
	}

	/**
	 * @param loPrint
	 */
	public void setPrint(boolean loPrint) {
		this.print = loPrint;
	}	
	
	/**
	 * @param strCodBorde
	 */
	public void setCodBorde(String strCodBorde) {
		this.codBorde = strCodBorde;
	}
	
	/**
	 * @param lIdEstilo
	 */
	public void setIdEstilo(long lIdEstilo) {
		this.idEstilo = lIdEstilo;
	}
	
	public boolean isPrint() {
		return print;
	}	
	
	public String getCodBorde() {
		return codBorde;
	}

	public long getIdEstilo() {
		return idEstilo;
	}	
}
