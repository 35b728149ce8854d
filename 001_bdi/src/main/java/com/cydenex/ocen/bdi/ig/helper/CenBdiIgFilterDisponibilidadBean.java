/*
 * Mutable holder of availability filter values: a parameter id, a criterion code, a sequential
 * element id and two measure codes, one for percentage and one for value. Each field starts as
 * null and is read and written only through its own getter and setter pair, with no validation or
 * derived state.
 */
package com.cydenex.ocen.bdi.ig.helper;

public class CenBdiIgFilterDisponibilidadBean {

	/** Id del paramatro de disponibilidad  */
	private Long idDispParam = null;
	/** CÃ³digo de criterio de gestion  */
	private String codCriterio = null;
	/** Identificador secuencial elementos */
	private Long idSecuencialElementos = null;
	/** CÃ³digo de medida de porcentaje */
	private Long codMedidaPorcentaje = null;
	/** CÃ³digo de medida de valor */
	private Long codMedidaValor = null;
	
	
	/**
	 * Each getter returns null until its setter is called, so callers that unbox these Long values
	 * must check for null first.
	 */
	public Long getIdDispParam() {
		return idDispParam;
	}
	public void setIdDispParam(Long idDispParam) {
		this.idDispParam = idDispParam;
	}
	public String getCodCriterio() {
		return codCriterio;
	}
	public void setCodCriterio(String codCriterio) {
		this.codCriterio = codCriterio;
	}
	public Long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}
	public void setIdSecuencialElementos(Long idSecuencialElementos) {
		this.idSecuencialElementos = idSecuencialElementos;
	}
	public Long getCodMedidaPorcentaje() {
		return codMedidaPorcentaje;
	}
	public void setCodMedidaPorcentaje(Long codMedidaPorcentaje) {
		this.codMedidaPorcentaje = codMedidaPorcentaje;
	}
	public Long getCodMedidaValor() {
		return codMedidaValor;
	}
	public void setCodMedidaValor(Long codMedidaValor) {
		this.codMedidaValor = codMedidaValor;
	}
	
}
