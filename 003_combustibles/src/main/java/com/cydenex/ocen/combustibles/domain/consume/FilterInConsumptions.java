/*
 * Holds the input filter for consumption services as a plain mutable bean. Callers fill it through
 * the full constructor, or through the no-argument constructor plus setters, and read it back
 * through getters. No method validates, copies or derives anything, so every field keeps whatever
 * was last assigned, including null.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.Vector;

/**
 * Filtro de entrada de los Servicios con los que se tratan consumos.
 *
 */
public class FilterInConsumptions {

    /**
     * Each field starts as null, so a filter built with the empty constructor reports every
     * criterion as unset until a setter assigns it.
     */
    private Long central=null;
	private Long cod_empresa=null;
	private Long combistible=null;
	private String end_date=null;
	private String init_date=null;
	/**
	 * Both Vector fields are raw and hold the caller's own instance, so later changes to that
	 * Vector, made through the getter or by its original owner, show up in this filter.
	 */
	private Vector list_elemnts_alm=null;
	private Vector list_grupos=null;
	private String periodo=null;
	private Long regularizado=null;
	private Long subtipo_comb=null;
	private Long tipo_comb=null;
	private String tipo_consumo=null;
	
	
	public FilterInConsumptions()
	{
	}
	
	/**
	 * Assigns the twelve arguments to the fields by position. Several share a type (Long or
	 * String), so swapping two of them still compiles and silently stores values in the wrong
	 * fields; null arguments are stored as null.
	 */
	public FilterInConsumptions(Long pCentral,Long pCod_empresa,Long pCombistible,String pEnd_date,String pInit_date,Vector pList_elemnts_alm,Vector pList_grupos,String pPeriodo,Long pRegularizado,Long pSubtipo_comb,Long pTipo_comb,String pTipo_consumo)
	{
		this.central=pCentral;
		this.cod_empresa=pCod_empresa;
		this.combistible=pCombistible;
		this.end_date=pEnd_date;
		this.init_date=pInit_date;
		this.list_elemnts_alm=pList_elemnts_alm;
		this.list_grupos=pList_grupos;
		this.periodo=pPeriodo;
		this.regularizado=pRegularizado;
		this.subtipo_comb=pSubtipo_comb;
		this.tipo_comb=pTipo_comb;
		this.tipo_consumo=pTipo_consumo;
	}
	
	public Long getCentral() {
		return central;
	}
	public void setCentral(Long central) {
		this.central = central;
	}
	public Long getCod_empresa() {
		return cod_empresa;
	}
	public void setCod_empresa(Long cod_empresa) {
		this.cod_empresa = cod_empresa;
	}
	public Long getCombistible() {
		return combistible;
	}
	public void setCombistible(Long combistible) {
		this.combistible = combistible;
	}
	
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getInit_date() {
		return init_date;
	}
	public void setInit_date(String init_date) {
		this.init_date = init_date;
	}
	public Vector getList_elemnts_alm() {
		return list_elemnts_alm;
	}
	public void setList_elemnts_alm(Vector list_elemnts_alm) {
		this.list_elemnts_alm = list_elemnts_alm;
	}
	public Vector getList_grupos() {
		return list_grupos;
	}
	public void setList_grupos(Vector list_grupos) {
		this.list_grupos = list_grupos;
	}
	
	public String getPeriodo() {
		return periodo;
	}
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	public Long getRegularizado() {
		return regularizado;
	}
	public void setRegularizado(Long regularizado) {
		this.regularizado = regularizado;
	}
	public Long getSubtipo_comb() {
		return subtipo_comb;
	}
	public void setSubtipo_comb(Long subtipo_comb) {
		this.subtipo_comb = subtipo_comb;
	}
	public Long getTipo_comb() {
		return tipo_comb;
	}
	
	public void setTipo_comb(Long tipo_comb) {
		this.tipo_comb = tipo_comb;
	}
	public String getTipo_consumo() {
		return tipo_consumo;
	}
	public void setTipo_consumo(String tipo_consumo) {
		this.tipo_consumo = tipo_consumo;
	}	
	
}
