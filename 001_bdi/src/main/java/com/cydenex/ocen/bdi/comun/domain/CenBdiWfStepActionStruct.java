/*
 * Mutable holder for one step action's key (graph id, step code, action code) plus its order,
 * mandatory and exist values, set together through the constructor and changed one at a time
 * through setters.
 */
package com.cydenex.ocen.bdi.comun.domain;

public class CenBdiWfStepActionStruct {

/**
 * Fields are boxed and start as null, so a caller can tell an unset value from zero.
 */
private Long lonIdGraph = null;
private String strCodStep = null;
private String strCodAction = null;
private Long lonIndOrder = null;
private Long lonIndMandatory = null;
private Long lonIndExist = null;	

	/**
	 * Stores each argument as given, with no check, so a null argument leaves its field null.
	 */
	public CenBdiWfStepActionStruct(Long idGraph, String codStep, String codAction, Long indOrder, Long indMandatory, Long indExist) {
		lonIdGraph = idGraph;
		strCodStep = codStep;
		strCodAction = codAction;
		lonIndOrder = indOrder;
		lonIndMandatory = indMandatory;
		lonIndExist = indExist;
	}
	
	public Long getIdGraph() {
		return lonIdGraph;
	}
	public void setIdGraph(Long lonVal) {
		lonIdGraph = lonVal;
	}

	public String getCodStep() {
		return strCodStep;
	}
	public void setCodStep(String strVal) {
		strCodStep = strVal;
	}
	
	public String getCodAction() {
		return strCodAction;
	}
	public void setCodAction(String strVal) {
		strCodAction = strVal;
	}
		
	public Long getIndOrder() {
		return lonIndOrder;
	}
	public void setIndOrder(Long lonVal) {
		lonIndOrder = lonVal;
	}
	
	public Long getIndMandatory() {
		return lonIndMandatory;
	}
	public void setIndMandatory(Long lonVal) {
		lonIndMandatory = lonVal;
	}
	
	public Long getIndExist() {
		return lonIndExist;
	}
	public void setIndExist(Long lonVal) {
		lonIndExist = lonVal;
	}
}
