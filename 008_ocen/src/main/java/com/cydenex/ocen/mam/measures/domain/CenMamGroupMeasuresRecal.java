package com.cydenex.ocen.mam.measures.domain;

import java.util.List;

/**
 * Holds a measure id and four untyped lists of start and end timestamps, all null until set.
 * Setters keep the caller's list reference and getters return that same list, so changes made
 * through either side show in both.
 */
public class CenMamGroupMeasuresRecal {
	private long idMeasure = 0;
	
	/**
	 * Fecha Inicio original del vector nectFreq para evaluar al ser modificado
	 */
	private List vecTs = null;
	
	/**
	 * Fecha Fin original del vector nectFreq para evaluar al ser modificado 
	 */
	private List vecEndTs = null;
	
	/**
	 * Fecha Inicio del vector nectFreq del valor corregido
	 */
	private List vecCorrTs = null;
	
	/**
	 * Fecha Fin del vector nectFreq del valor corregido
	 */
	private List vecCorrEndTs = null;
	
	public long getIdMeasure() {
		return idMeasure;
	}
	
	public void setIdMeasure(long newId) {
		this.idMeasure = newId;
	}

	public List getVecCorrEndTs() {
		return vecCorrEndTs;
	}
	
	public void setVecCorrEndTs(List newList) {
		this.vecCorrEndTs = newList;
	}
	
	public List getVecCorrTs() {
		return vecCorrTs;
	}
	
	public void setVecCorrTs(List newList) {
		this.vecCorrTs = newList;
	}
	
	public List getVecEndTs() {
		return vecEndTs;
	}
	
	public void setVecEndTs(List newList) {
		this.vecEndTs = newList;
	}
	
	public List getVecTs() {
		return vecTs;
	}
	
	public void setVecTs(List newList) {
		this.vecTs = newList;
	}
}
