/*
 * Carries one consumption record outward as a mutable bean of boxed numbers, Strings and a Vector,
 * each read and written through a matching getter and setter. Nothing is computed, checked or
 * defaulted. There is no explicit constructor, so a fresh instance has every field null until the
 * setters fill it. Each getter returns exactly what was last set.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.Vector;

/**
 * Consumptions related filter.
 * 
 *
 */
public class FilterOutConsumptions {

	/**
	 * No field has an initializer, and the wrapper types Long and Double let null stand for a
	 * value that was never set, where primitives would default to zero.
	 */
	private Long regularizados;

	private String codigo;

	private Long version;

	private Long consumos;

	private Long consumos_comb_mezcla;

	private String cod_consumo;

	private String cod_tipo_consumo;

	private String cod_per_consumo;

	private Long grupo;

	private String fecha;

	private String fecha_regul;

	private String fecha_consumo;

	private String elem_almac;

	private Long tipo_comb;

	private Long subtipo_comb;

	private Long combustible;

	private Long cod_elem_almac;

	/**
	 * Stored as a Double object, so a caller that unboxes it into a double gets a
	 * NullPointerException when it was never set.
	 */
	private Double cantidad;

	private Long unidad;

	private Long ind_principal;

	private String cod_term_en;

	private Long test_calidad;

	private Long almacen;

	private String fec_recalculo;

	/**
	 * The bean neither compares nor advances this value, so any check against it happens in the
	 * code that reads it.
	 */
	private Long optimist_lock;

	private Long id_tabla;

	private Long id_tabla_mezcla;

	private Long ol_tabla;

	private String criterio_calidad;

	private String tipo_calidad;

	private Long automatico;

	private Long n_regul_calib;

	/**
	 * Raw Vector kept by reference: the setter stores the caller's instance and the getter hands
	 * back that same instance, so mutations through either side are shared.
	 */
	private Vector parameter_list;

	/**
	 * The field name differs from its accessors, getCantidadArranque and setCantidadArranque.
	 * Under JavaBeans naming the property is cantidadArranque, so reflection-based mapping sees
	 * that name and not dCantidadArranque.
	 */
	private Double dCantidadArranque;

	
	
	
	/**
	 * Accessor names keep the underscores of the fields, so JavaBeans property names keep them
	 * too; for example, getCod_consumo yields the property cod_consumo.
	 */
	public Long getAlmacen() {
		return almacen;
	}

	public void setAlmacen(Long almacen) {
		this.almacen = almacen;
	}

	public Long getAutomatico() {
		return automatico;
	}

	public void setAutomatico(Long automatico) {
		this.automatico = automatico;
	}

	public Double getCantidad() {
		return cantidad;
	}

	public void setCantidad(Double cantidad) {
		this.cantidad = cantidad;
	}

	public String getCod_consumo() {
		return cod_consumo;
	}

	public void setCod_consumo(String cod_consumo) {
		this.cod_consumo = cod_consumo;
	}

	public Long getCod_elem_almac() {
		return cod_elem_almac;
	}

	public void setCod_elem_almac(Long cod_elem_almac) {
		this.cod_elem_almac = cod_elem_almac;
	}

	public String getCod_per_consumo() {
		return cod_per_consumo;
	}

	public void setCod_per_consumo(String cod_per_consumo) {
		this.cod_per_consumo = cod_per_consumo;
	}

	public String getCod_term_en() {
		return cod_term_en;
	}

	public void setCod_term_en(String cod_term_en) {
		this.cod_term_en = cod_term_en;
	}

	public String getCod_tipo_consumo() {
		return cod_tipo_consumo;
	}

	public void setCod_tipo_consumo(String cod_tipo_consumo) {
		this.cod_tipo_consumo = cod_tipo_consumo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Long getCombustible() {
		return combustible;
	}

	public void setCombustible(Long combustible) {
		this.combustible = combustible;
	}

	public Long getConsumos() {
		return consumos;
	}

	public void setConsumos(Long consumos) {
		this.consumos = consumos;
	}

	public Long getConsumos_comb_mezcla() {
		return consumos_comb_mezcla;
	}

	public void setConsumos_comb_mezcla(Long consumos_comb_mezcla) {
		this.consumos_comb_mezcla = consumos_comb_mezcla;
	}

	public String getCriterio_calidad() {
		return criterio_calidad;
	}

	public void setCriterio_calidad(String criterio_calidad) {
		this.criterio_calidad = criterio_calidad;
	}

	public String getElem_almac() {
		return elem_almac;
	}

	public void setElem_almac(String elem_almac) {
		this.elem_almac = elem_almac;
	}

	public String getFec_recalculo() {
		return fec_recalculo;
	}

	public void setFec_recalculo(String fec_recalculo) {
		this.fec_recalculo = fec_recalculo;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getFecha_consumo() {
		return fecha_consumo;
	}

	public void setFecha_consumo(String fecha_consumo) {
		this.fecha_consumo = fecha_consumo;
	}

	public String getFecha_regul() {
		return fecha_regul;
	}

	public void setFecha_regul(String fecha_regul) {
		this.fecha_regul = fecha_regul;
	}

	public Long getGrupo() {
		return grupo;
	}

	public void setGrupo(Long grupo) {
		this.grupo = grupo;
	}

	public Long getId_tabla() {
		return id_tabla;
	}

	public void setId_tabla(Long id_tabla) {
		this.id_tabla = id_tabla;
	}

	public Long getId_tabla_mezcla() {
		return id_tabla_mezcla;
	}

	public void setId_tabla_mezcla(Long id_tabla_mezcla) {
		this.id_tabla_mezcla = id_tabla_mezcla;
	}

	public Long getInd_principal() {
		return ind_principal;
	}

	public void setInd_principal(Long ind_principal) {
		this.ind_principal = ind_principal;
	}

	public Long getN_regul_calib() {
		return n_regul_calib;
	}

	public void setN_regul_calib(Long n_regul_calib) {
		this.n_regul_calib = n_regul_calib;
	}

	public Long getOl_tabla() {
		return ol_tabla;
	}

	public void setOl_tabla(Long ol_tabla) {
		this.ol_tabla = ol_tabla;
	}

	public Long getOptimist_lock() {
		return optimist_lock;
	}

	public void setOptimist_lock(Long optimist_lock) {
		this.optimist_lock = optimist_lock;
	}

	public Vector getParameter_list() {
		return parameter_list;
	}

	public void setParameter_list(Vector parameter_list) {
		this.parameter_list = parameter_list;
	}

	public Long getRegularizados() {
		return regularizados;
	}

	public void setRegularizados(Long regularizados) {
		this.regularizados = regularizados;
	}

	public Long getSubtipo_comb() {
		return subtipo_comb;
	}

	public void setSubtipo_comb(Long subtipo_comb) {
		this.subtipo_comb = subtipo_comb;
	}

	public Long getTest_calidad() {
		return test_calidad;
	}

	public void setTest_calidad(Long test_calidad) {
		this.test_calidad = test_calidad;
	}

	public String getTipo_calidad() {
		return tipo_calidad;
	}

	public void setTipo_calidad(String tipo_calidad) {
		this.tipo_calidad = tipo_calidad;
	}

	public Long getTipo_comb() {
		return tipo_comb;
	}

	public void setTipo_comb(Long tipo_comb) {
		this.tipo_comb = tipo_comb;
	}

	public Long getUnidad() {
		return unidad;
	}

	public void setUnidad(Long unidad) {
		this.unidad = unidad;
	}
	
	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}
    
    /**
     * Returns the value given to setCantidadArranque, or null until that setter has been called.
     */
    public Double getCantidadArranque()
    {
        return this.dCantidadArranque;
    }
    
    public void setCantidadArranque(Double cantidad)
    {
       this.dCantidadArranque=cantidad; 
    }
    
}
