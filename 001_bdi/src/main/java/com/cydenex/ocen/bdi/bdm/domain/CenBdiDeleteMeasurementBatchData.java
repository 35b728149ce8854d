package com.cydenex.ocen.bdi.bdm.domain;

/**
 * Objeto de transferencia con el estado y el valor de una medida del batch de borrado.
 */

public class CenBdiDeleteMeasurementBatchData {
	private String stateVar;
	/**
	 * Boxed, so it may be null. Callers that unbox it must check first.
	 */
	private Double valueVar;

	/**
	 * Neither argument is checked. The state need not be one of the DELBATCH_MEASURE_FLAG_*
	 * values.
	 */
	public CenBdiDeleteMeasurementBatchData(String state, Double value) {
		this.stateVar = state;
		this.valueVar = value;
		}

	public String getState () { return this.stateVar; }
	public void setState (String state) { this.stateVar = state; }

	public Double getValue () { return this.valueVar; }
	public void setValue (Double value) { this.valueVar = value; }


		//-- Constantes para estado (borrado):
	// Estado PENDIENTE
	public final static String DELBATCH_MEASURE_FLAG_PTE   = "PTE";
	// Estado BORRADO
	public final static String DELBATCH_MEASURE_FLAG_DELETED   = "DELETED";
	// Estado NO ENCONTRADO
	public final static String DELBATCH_MEASURE_FLAG_NOTFOUND   = "NOT_FOUND";
	// Estado ERROR 
	public final static String DELBATCH_MEASURE_FLAG_ERR  = "ERR";
	// Estado ERROR PROTECCIÓN
	public final static String DELBATCH_MEASURE_FLAG_ERR_PROT  = "ERR_PROT";
	// Estado ERROR BLOQUEO
	public final static String DELBATCH_MEASURE_FLAG_ERR_BLOC  = "ERR_BLOC";

}
