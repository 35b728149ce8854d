/*
 * Plain holder for the settings that describe where measures are read: table name, id, function
 * and node columns, start and end date columns, database profile and a null-control value. Each
 * value has a getter and a setter that store and return it as given, without checks.
 */
package com.cydenex.ocen.bdi.comun.domain;

/**
 * Info about measures recovered from DB
 * 
 * This class holds the necessari info to create te measures to save them to GraphDb
 */
public class CenBdiGraphMeasuresConfig {

	/**
	 * Every field starts null and changes only through its setter.
	 */
	private String strColumnId = null;
	private String strNameTable = null;
	private String strColumnFunction = null;
	private String strColumnNode = null;
	private String strDateIniColumn = null;
	private String strDateEndColumn = null;
	private String strProfileDb = null;
	/**
	 * Kept as a string; this class attaches no meaning to its content.
	 */
	private String strNullControl = null;

	public String getNullControl() {
		return strNullControl;
	}

	public void setNullControl(String strNullControl) {
		this.strNullControl = strNullControl;
	}

	public String getProfileDb() {
		return strProfileDb;
	}

	public void setProfileDb(String strProfileDb) {
		this.strProfileDb = strProfileDb;
	}

	public String getColumnId() {
		return strColumnId;
	}

	public void setColumnId(String strColumnId) {
		this.strColumnId = strColumnId;
	}

	public String getNameTable() {
		return strNameTable;
	}

	public void setNameTable(String strNameTable) {
		this.strNameTable = strNameTable;
	}

	public String getColumnFunction() {
		return strColumnFunction;
	}

	public void setColumnFunction(String strColumnFunction) {
		this.strColumnFunction = strColumnFunction;
	}

	public String getColumnNode() {
		return strColumnNode;
	}

	public void setColumnNode(String strColumnNode) {
		this.strColumnNode = strColumnNode;
	}

	public String getDateIniColumn() {
		return strDateIniColumn;
	}

	public void setDateIniColumn(String strDateIniColumn) {
		this.strDateIniColumn = strDateIniColumn;
	}

	public String getDateEndColumn() {
		return strDateEndColumn;
	}

	public void setDateEndColumn(String strDateEndColumn) {
		this.strDateEndColumn = strDateEndColumn;
	}

	
}
