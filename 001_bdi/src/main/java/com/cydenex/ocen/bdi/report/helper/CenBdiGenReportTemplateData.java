/*
 * Carries the data for one report template as plain fields, with getters and setters that store
 * and return values unchanged, with no validation and no behaviour of their own.
 */
package com.cydenex.ocen.bdi.report.helper;

import java.util.List;
import java.util.ResourceBundle;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CenBdiGenReportTemplateData {

	/**
	 * Until set, the id is 0 and the extension is empty, while the lists, the bundle and the
	 * workbooks stay null, so readers must allow for null.
	 */
	private long idDocum = 0;
	private String sExtension = "";
	private List lParam;
	private ResourceBundle oBundle;
	private List lErrors;
	private CenBdiExcelBean bean = null;
	private boolean boDebug = false;
	
	// contiene la hoja activa del excel del documento enviado.
    // XSSFWorkbook = *.xlsx.
	// HSSFWorkbook = *.xls.
	// El objeto puede estar vacio.
    private HSSFWorkbook wbHs;
    /**
     * Nothing keeps the two workbooks exclusive, so both may be set or both may be null.
     */
    private XSSFWorkbook wbXs;

	public long getIdDocum() {
		return idDocum;
	}

	public void setIdDocum(long idDocum) {
		this.idDocum = idDocum;
	}

	public String getSExtension() {
		return sExtension;
	}

	public void setSExtension(String extension) {
		sExtension = extension;
	}

	public List getLParam() {
		return lParam;
	}

	/**
	 * The list is kept by reference, so later changes by the caller show through getLParam.
	 */
	public void setLParam(List param) {
		lParam = param;
	}

	public ResourceBundle getOBundle() {
		return oBundle;
	}

	public void setOBundle(ResourceBundle bundle) {
		oBundle = bundle;
	}

	public List getLErrors() {
		return lErrors;
	}

	public void setLErrors(List errors) {
		lErrors = errors;
	}

	public CenBdiExcelBean getBean() {
		return bean;
	}

	public void setBean(CenBdiExcelBean bean) {
		this.bean = bean;
	}

	public boolean isBoDebug() {
		return boDebug;
	}

	public void setBoDebug(boolean boDebug) {
		this.boDebug = boDebug;
	}

	public HSSFWorkbook getWbHs() {
		return wbHs;
	}

	public void setWbHs(HSSFWorkbook wbHs) {
		this.wbHs = wbHs;
	}

	public XSSFWorkbook getWbXs() {
		return wbXs;
	}

	public void setWbXs(XSSFWorkbook wbXs) {
		this.wbXs = wbXs;
	}
	
	
}
