/*
 * Mutable holder for one query row: callQS fills one instance per record, and buildResult reads
 * its ten fields back in the same order as its header row.
 */
package com.cydenex.ocen.lab.analysis.domain;

import java.sql.Timestamp;

public class CenLabInterfaceMAMData {

	/**
	 * Also serves as the map key in callQS, so two rows with the same sample id collapse into one.
	 */
	private Long idSample;
	private String description;
	private String codTypeParam;
	private Long idParameter;
	/**
	 * Left null when the query column is empty; buildResult then writes null into the VALUE cell.
	 */
	private Double value;
	private String codClassParam;
	private Long orderShow;
	/**
	 * Same as value: stays null when the query column is empty.
	 */
	private Long outRange;
	private Timestamp dateSample;
	private Long paramAnalyzer;

	public Long getIdSample() {
		return idSample;
	}

	public void setIdSample(Long idSample) {
		this.idSample = idSample;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCodTypeParam() {
		return codTypeParam;
	}

	public void setCodTypeParam(String codTypeParam) {
		this.codTypeParam = codTypeParam;
	}

	public Long getIdParameter() {
		return idParameter;
	}

	public void setIdParameter(Long idParameter) {
		this.idParameter = idParameter;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public String getCodClassParam() {
		return codClassParam;
	}

	public void setCodClassParam(String codClassParam) {
		this.codClassParam = codClassParam;
	}

	public Long getOrderShow() {
		return orderShow;
	}

	public void setOrderShow(Long orderShow) {
		this.orderShow = orderShow;
	}

	public Long getOutRange() {
		return outRange;
	}

	public void setOutRange(Long outRange) {
		this.outRange = outRange;
	}

	public Timestamp getDateSample() {
		return dateSample;
	}

	public void setDateSample(Timestamp dateSample) {
		this.dateSample = dateSample;
	}

	public Long getParamAnalyzer() {
		return paramAnalyzer;
	}

	public void setParamAnalyzer(Long paramAnalyzer) {
		this.paramAnalyzer = paramAnalyzer;
	}

}
