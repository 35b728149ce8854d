/*
 * Mutable holder for the parameters of one history-data generation: group, info management, filter
 * period and start/end formula ids, the date range, the current and reference dates, observations,
 * a batch-or-preliminary flag and a sequence group id. It has no logic or checks, and each getter
 * returns exactly what its setter stored.
 */
package com.cydenex.ocen.bdi.ig.domain;

import java.sql.Timestamp;

public class CenBdiIgGenHistDataInfo {

	/**
	 * Ids are primitive longs, so an id that was never set reads as 0, not null.
	 */
	private long idGroupInfo;
	
	private long idInfoManagement;
	
	private long idFilterPeriod;
	
	private long idFormulaIni;
	
	private long idFormulaEnd;
	
	/**
	 * Timestamp fields start as null until set.
	 */
	private Timestamp ltsDateIni;
	
	private Timestamp ltsDateEnd;

	private Timestamp ltsCurrentDate;
	
	private String strObservations;

    /** Flag que indica si se trata de datos batch o datos preliminares */
    private boolean booBatch;

    /** Fecha en la que se toman como referencia los registros generados */
    private Timestamp tsDateReference;

	private long idSeqGroupInfo;
	
	public long getIdGroupInfo() {
		return idGroupInfo;
	}
	
	public void setIdGroupInfo(long value) {
		idGroupInfo = value;
	}

	public long getIdInfoManagement() {
		return idInfoManagement;
	}
	
	public void setIdInfoManagement(long value) {
		idInfoManagement = value;
	}

	public long getIdFilterPeriod() {
		return idFilterPeriod;
	}
	
	public void setIdFilterPeriod(long value) {
		idFilterPeriod = value;
	}

	public long getIdFormulaIni() {
		return idFormulaIni;
	}
	
	public void setIdFormulaIni(long value) {
		idFormulaIni = value;
	}

	public long getIdFormulaEnd() {
		return idFormulaEnd;
	}
	
	public void setIdFormulaEnd(long value) {
		idFormulaEnd = value;
	}

	public Timestamp getDateIni() {
		return ltsDateIni;
	}

	/**
	 * Keeps the caller's Timestamp reference rather than a copy, so later changes to that object
	 * show through here; the same holds for the other Timestamp setters.
	 */
	public void setDateIni(Timestamp ltsDateIniVal) {
		ltsDateIni = ltsDateIniVal;
	}

	public Timestamp getDateEnd() {
		return ltsDateEnd;
	}
	
	public void setDateEnd(Timestamp ltsDateEndVal) {
		ltsDateEnd = ltsDateEndVal;
	}

	public Timestamp getCurrentDate() {
		return ltsCurrentDate;
	}
	
	public void setCurrentDate(Timestamp ltsValue) {
		ltsCurrentDate = ltsValue;
	}

	public String getObservations() {
		return strObservations;
	}
	
	public void setObservations(String strObs) {
		strObservations = strObs;
	}

	/**
	 * @return the booBatch
	 */
	public boolean isBatch() {
		// False unless setBatch(true) has been called.
		return booBatch;
	}

	/**
	 * @param batch the booBatch to set
	 */
	public void setBatch(boolean batch) {
		this.booBatch = batch;
	}

	public Timestamp getDateReference() {
		return tsDateReference;
	}

	/**
	 * @param dateReference the dateReference to set
	 */
	public void setDateReference(Timestamp dateReference) {
		this.tsDateReference = dateReference;
	}

	public long getIdSeqGroupInfo() {
		return idSeqGroupInfo;
	}

	public void setIdSeqGroupInfo(long idSeqGroupInfo) {
		this.idSeqGroupInfo = idSeqGroupInfo;
	}
}
