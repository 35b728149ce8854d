package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.servlets.RespuestaConsulta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the tags, parameters, result and report date for one request. Both lists start empty, so
 * addArrTags works without calling a setter first.
 */
public class CenBdiBdmWSOmerData {

	/**
	 * Method getReportDate
	 * @return dtReportDate
	 */
	public Date getReportDate() {
		return dtReportDate;
	}

	/**
	 * Method setReportDate.
	 * @param reportDate dtReportDate
	 */
	public void setReportDate(Date reportDate) {
		this.dtReportDate = reportDate;
	}
	
	/**
	 * Method getArrTags
	 * @return arrTags
	 */
	public List getArrTags() {
		return arrTags;
	}

	/**
	 * Method setArrTags.
	 * @param arrTags arrTags
	 */
	public void setArrTags(List arrTags) {
		this.arrTags = arrTags;
	}
	
	/**
	 * Method getArrParam
	 * @return arrParam
	 */
	public List getArrParam() {
		return arrParam;
	}
	
	/**
	 * Method setArrParam.
	 * @param arrParam arrParam
	 */
	public void setArrParam(List arrParam) {
		this.arrParam = arrParam;
	}
	
	/**
	 * Method addArrTags. Adds the tag if it is not already present.
	 * @param strTag tag to add
	 */
	public void addArrTags(String strTag) {
		// contains uses equals, so a tag equal to one already stored is skipped, and tags keep the
		// order in which they were first added.
		if (!arrTags.contains(strTag)) {
			arrTags.add(strTag);
		}
	}
	
	/**
	 * Method getResult
	 * @return dataResult
	 */
	public RespuestaConsulta getResult() {
		return dataResult;
	}

	/**
	 * Method setResult.
	 * @param objResult dataResult
	 */
	public void setResult(RespuestaConsulta objResult) {
		this.dataResult = objResult;
	}
	
	private List arrTags  = new ArrayList();
	private List arrParam = new ArrayList();
	private RespuestaConsulta dataResult = null;
	private Date dtReportDate = null;
}
