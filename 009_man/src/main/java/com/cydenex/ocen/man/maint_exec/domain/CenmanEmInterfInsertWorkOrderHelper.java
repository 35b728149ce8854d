/*
 * Holds the values of one work order as a plain mutable bean: each field is private and reached
 * through a getter and setter pair that stores or returns it unchanged, with no validation,
 * copying or derived values. Defaults tell unset fields apart: text fields start as empty strings,
 * most Long and Timestamp fields as null, lonIdPlanta and lonIdResponsable as -1, the primitive
 * long identifiers as 0, dblDuracionParada as -1 and boInsert as false.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

public class CenmanEmInterfInsertWorkOrderHelper {
	
	/**
	 * Text fields start as "" rather than null, so their getters return a non-null string until a
	 * caller explicitly sets null.
	 */
	private String strDesc1							= "";
	private String strDesc2							= "";
	private String strDesc3							= "";
	private String strCodEstado						= "";
	private String strCodMotivo						= "";
	private String strCodPrioridad					= "";
	private String strServEjec						= "";
	/**
	 * Unlike the text fields this Long starts as null, so unboxing it before setLonIdTipoTrabajo
	 * has been called throws NullPointerException.
	 */
	private Long lonIdTipoTrabajo					= null;
	private String strCondOp						= "";
	private String strCodContratista				= "";
	private String strObservaciones1				= "";
	private String strObservaciones2				= "";
	private String strObservaciones3				= "";
	private String strInfFinal1						= "";
	private String strInfFinal2						= "";
	private String strInfFinal3						= "";
	/**
	 * Every Timestamp starts as null; callers must check for null before reading one.
	 */
	private Timestamp fecPrevInicioTs				= null;
	private Timestamp fecPrevFinalTs				= null;
	private Timestamp fecRealInicioTs				= null;
	private Timestamp fecRealFinalTs				= null;
	private Timestamp fecGeneracionTs				= null;
	private Timestamp fecEsperaTs					= null;
	private Timestamp fecCancelTs                   = null;
	private Timestamp fecCierreOt                   = null;
	private String strItemFuncional					= "";
	private String strObservaciones					= "";
	private String strCodFuncional					= "";
	/**
	 * Both start at -1 instead of null, so these two Long values can be unboxed before their
	 * setters run; passing null to either setter removes that guarantee.
	 */
	private Long lonIdPlanta						= new Long(-1);
	private Long lonIdResponsable					= new Long(-1);
	/**
	 * Primitive long fields default to 0 and cannot hold null.
	 */
	private long lonIdSecInventario					= 0;
	private long lonIdSecElemento					= 0;
	/**
	 * Starts as null, unlike lonIdPlanta and lonIdResponsable.
	 */
	private Long loNumOtGenerado					= null;
	
	private long lonIdOt							= 0;							
	/**
	 * Stays false until setBoInsert(true) is called.
	 */
	private boolean boInsert						= false;

	private Timestamp fecParadaIni                  = null;
	private Timestamp fecParadaFin                  = null;
	/**
	 * Starts at -1 rather than 0, so a zero that was set can be told apart from a value never set.
	 */
	private double dblDuracionParada                = -1;
	
	/**
	 * Kept as strings, not numbers, and start empty.
	 */
	private String fila                             = "";
	private String columna                          = "";
	/**
	 * Independent of lonIdTipoTrabajo: neither setter touches the other field, so the two can
	 * disagree.
	 */
	private String codTipoTbjo                      = "";

	public String getStrDesc1() {
		return strDesc1;
	}

	public void setStrDesc1(String strDesc1) {
		this.strDesc1 = strDesc1;
	}

	public String getStrDesc2() {
		return strDesc2;
	}

	public void setStrDesc2(String strDesc2) {
		this.strDesc2 = strDesc2;
	}

	public String getStrDesc3() {
		return strDesc3;
	}

	public void setStrDesc3(String strDesc3) {
		this.strDesc3 = strDesc3;
	}

	public String getStrCodEstado() {
		return strCodEstado;
	}

	public void setStrCodEstado(String strCodEstado) {
		this.strCodEstado = strCodEstado;
	}

	public String getStrCodMotivo() {
		return strCodMotivo;
	}

	public void setStrCodMotivo(String strCodMotivo) {
		this.strCodMotivo = strCodMotivo;
	}

	public String getStrCodPrioridad() {
		return strCodPrioridad;
	}

	public void setStrCodPrioridad(String strCodPrioridad) {
		this.strCodPrioridad = strCodPrioridad;
	}

	public String getStrServEjec() {
		return strServEjec;
	}

	public void setStrServEjec(String strServEjec) {
		this.strServEjec = strServEjec;
	}

	public Long getLonIdTipoTrabajo() {
		return lonIdTipoTrabajo;
	}

	public void setLonIdTipoTrabajo(Long lonIdTipoTrabajo) {
		this.lonIdTipoTrabajo = lonIdTipoTrabajo;
	}

	public String getStrCondOp() {
		return strCondOp;
	}

	public void setStrCondOp(String strCondOp) {
		this.strCondOp = strCondOp;
	}

	public String getStrCodContratista() {
		return strCodContratista;
	}

	public void setStrCodContratista(String strCodContratista) {
		this.strCodContratista = strCodContratista;
	}

	public String getStrObservaciones1() {
		return strObservaciones1;
	}

	public void setStrObservaciones1(String strObservaciones1) {
		this.strObservaciones1 = strObservaciones1;
	}

	public String getStrObservaciones2() {
		return strObservaciones2;
	}

	public void setStrObservaciones2(String strObservaciones2) {
		this.strObservaciones2 = strObservaciones2;
	}

	public String getStrObservaciones3() {
		return strObservaciones3;
	}

	public void setStrObservaciones3(String strObservaciones3) {
		this.strObservaciones3 = strObservaciones3;
	}

	public String getStrInfFinal1() {
		return strInfFinal1;
	}

	public void setStrInfFinal1(String strInfFinal1) {
		this.strInfFinal1 = strInfFinal1;
	}

	public String getStrInfFinal2() {
		return strInfFinal2;
	}

	public void setStrInfFinal2(String strInfFinal2) {
		this.strInfFinal2 = strInfFinal2;
	}

	public String getStrInfFinal3() {
		return strInfFinal3;
	}

	public void setStrInfFinal3(String strInfFinal3) {
		this.strInfFinal3 = strInfFinal3;
	}

	public Timestamp getFecPrevInicioTs() {
		return fecPrevInicioTs;
	}

	/**
	 * The Timestamp reference is kept as given, so a caller that later changes that object also
	 * changes what this bean returns; the same holds for every Timestamp setter.
	 */
	public void setFecPrevInicioTs(Timestamp fecPrevInicioTs) {
		this.fecPrevInicioTs = fecPrevInicioTs;
	}

	public Timestamp getFecPrevFinalTs() {
		return fecPrevFinalTs;
	}

	public void setFecPrevFinalTs(Timestamp fecPrevFinalTs) {
		this.fecPrevFinalTs = fecPrevFinalTs;
	}

	public Timestamp getFecRealInicioTs() {
		return fecRealInicioTs;
	}

	public void setFecRealInicioTs(Timestamp fecRealInicioTs) {
		this.fecRealInicioTs = fecRealInicioTs;
	}

	public Timestamp getFecRealFinalTs() {
		return fecRealFinalTs;
	}

	public void setFecRealFinalTs(Timestamp fecRealFinalTs) {
		this.fecRealFinalTs = fecRealFinalTs;
	}

	public Timestamp getFecGeneracionTs() {
		return fecGeneracionTs;
	}

	public void setFecGeneracionTs(Timestamp fecGeneracionTs) {
		this.fecGeneracionTs = fecGeneracionTs;
	}

	/**
	 * Named without the Ts suffix of the other timestamp accessors but stores and returns its
	 * field the same way.
	 */
	public Timestamp getFecCierreOt() {
		return fecCierreOt;
	}

	public void setFecCierreOt(Timestamp fecCierreOt) {
		this.fecCierreOt = fecCierreOt;
	}
	public String getStrItemFuncional() {
		return strItemFuncional;
	}

	public void setStrItemFuncional(String strItemFuncional) {
		this.strItemFuncional = strItemFuncional;
	}

	public String getStrObservaciones() {
		return strObservaciones;
	}

	public void setStrObservaciones(String strObservaciones) {
		this.strObservaciones = strObservaciones;
	}

	public String getStrCodFuncional() {
		return strCodFuncional;
	}

	public void setStrCodFuncional(String strCodFuncional) {
		this.strCodFuncional = strCodFuncional;
	}

	public Long getLonIdPlanta() {
		return lonIdPlanta;
	}

	public void setLonIdPlanta(Long lonIdPlanta) {
		// Accepts null, which replaces the -1 default and makes unboxing by callers throw.
		this.lonIdPlanta = lonIdPlanta;
	}

	public Long getLonIdResponsable() {
		return lonIdResponsable;
	}

	public void setLonIdResponsable(Long lonIdResponsable) {
		this.lonIdResponsable = lonIdResponsable;
	}

	public long getLonIdSecInventario() {
		return lonIdSecInventario;
	}

	public void setLonIdSecInventario(long lonIdSecInventario) {
		this.lonIdSecInventario = lonIdSecInventario;
	}

	public long getLonIdSecElemento() {
		return lonIdSecElemento;
	}

	public void setLonIdSecElemento(long lonIdSecElemento) {
		this.lonIdSecElemento = lonIdSecElemento;
	}

	public Long getLoNumOtGenerado() {
		return loNumOtGenerado;
	}

	public void setLoNumOtGenerado(Long loNumOtGenerado) {
		this.loNumOtGenerado = loNumOtGenerado;
	}

	public long getLonIdOt() {
		return lonIdOt;
	}

	/**
	 * Takes a primitive long, so a null Long passed by a caller fails at unboxing before this
	 * method runs.
	 */
	public void setLonIdOt(long lonIdOt) {
		this.lonIdOt = lonIdOt;
	}

	/**
	 * Uses the is prefix that JavaBeans naming gives getters of primitive booleans.
	 */
	public boolean isBoInsert() {
		return boInsert;
	}

	public void setBoInsert(boolean boInsert) {
		this.boInsert = boInsert;
	}

	public Timestamp getFecEsperaTs() {
		return fecEsperaTs;
	}

	public void setFecEsperaTs(Timestamp fecEsperaTs) {
		this.fecEsperaTs = fecEsperaTs;
	}

	public Timestamp getFecCancelTs() {
		return fecCancelTs;
	}

	public void setFecCancelTs(Timestamp fecCancelTs) {
		this.fecCancelTs = fecCancelTs;
	}

	/**
	 * Returns -1 until a duration has been set.
	 */
	public double getDblDuracionParada() {
		return dblDuracionParada;
	}

	public void setDblDuracionParada(double dblDuracionParada) {
		this.dblDuracionParada = dblDuracionParada;
	}

	public Timestamp getFecParadaFin() {
		return fecParadaFin;
	}

	public void setFecParadaFin(Timestamp fecParadaFin) {
		this.fecParadaFin = fecParadaFin;
	}

	public Timestamp getFecParadaIni() {
		return fecParadaIni;
	}

	public void setFecParadaIni(Timestamp fecParadaIni) {
		this.fecParadaIni = fecParadaIni;
	}
	/**
	 * Stores the text as given; no check that it holds digits.
	 */
	public void setFila(String fila) {
		this.fila = fila;
	}

	public String getFila() {
		return fila;
	}

	public void setColumna(String columna) {
		this.columna = columna;
	}

	public String getColumna() {
		return columna;
	}

	public void setCodTipoTbjo(String codTipoTbjo) {
		this.codTipoTbjo = codTipoTbjo;
	}

	/**
	 * Returns "" if never set, unlike getLonIdTipoTrabajo, which returns null.
	 */
	public String getCodTipoTbjo() {
		return codTipoTbjo;
	}
	
}
