/*
 * Plain holder for a report grouping: a group list, a property, a subtype, a form, begin and end
 * date strings and a column index, each stored and read through accessors with no checks.
 */
package com.cydenex.ocen.mam.reports.domain;

import java.util.List;

public class CenMamGroupData
{
	public String getStrSubtype() {
		return strSubtype;
	}
	
	public String getDateBegin() {
		return dateBegin;
	}
	
	public String getStrProperty() {
		return strProperty;
	}

	public String getDateEnd() {
		return dateEnd;
	}
	
	/**
	 * Keeps the caller's list object itself, so later changes to that list show through
	 * getStrGroup; the field stays null until this is called.
	 */
	public void setStrGroup(List strGroup) {
		this.strGroup = strGroup;
	}	
	
	public void setStrSubtype(String strSubtype) {
		this.strSubtype = strSubtype;
	}
	
	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}
	
	public void setStrProperty(String strProperty) {
		this.strProperty = strProperty;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public void setStrForm(String strForm) {
		this.strForm = strForm;
	}

	public void setColumn(int column) {
		this.column = column;
	}
	
	public List getStrGroup() {
		return strGroup;
	}
	
	public String getStrForm() {
		return strForm;
	}
		
	public int getColumn() {
		return column;
	}
	
	// Atributes
	private List strGroup = null;
	/**
	 * String fields start as empty strings rather than null.
	 */
	private String strProperty = "";
	private String strSubtype = "";
	private String dateBegin = "";
	private String dateEnd = "";
	private String strForm = "";
	/**
	 * Starts at -1 until setColumn stores a value.
	 */
	private int column = -1;
}
