/*
 * Holds one report row as a flat set of values. For each of seventeen attributes there is a base
 * field plus nine numbered copies, so every attribute has ten slots and the class has 170 fields.
 * Nothing is computed: each setter stores the reference it receives, and the matching getter
 * returns that same reference, so a caller fills the bean and a reader later pulls values one by
 * one. Accessor names put an underscore before the slot digit while field names do not, so field
 * origen2 is reached only through getOrigen_2 and setOrigen_2. Slots are independent of each other
 * and no call order is required.
 */
package com.cydenex.ocen.mam.reports.domain;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Data bean for the waste JasperReports report, holding a base entry
 * plus numbered entries 1 to 9.
 */
public class CenMamJasperReportWasteBean {
	/**
	 * With no constructor or initializer, every field starts as null, and a slot the caller never
	 * sets still returns null from its getter, with no default put in its place. The origen group
	 * holds ten String slots: the base field plus origen1 to origen9.
	 */
	private String origen;
	private String origen1;
	private String origen2;
	private String origen3;
	private String origen4;
	private String origen5;
	private String origen6;
	private String origen7;
	private String origen8;
	private String origen9;
	
	/**
	 * The codLer slots are Strings and no setter checks them, so empty text, spaces or any length
	 * are stored and returned exactly as passed in.
	 */
	private String codLer;
	private String codLer1;
	private String codLer2;
	private String codLer3;
	private String codLer4;
	private String codLer5;
	private String codLer6;
	private String codLer7;
	private String codLer8;
	private String codLer9;
	
	/**
	 * The codNacional slots follow the same ten-slot layout. Nothing here links codNacional to
	 * codLer in the same slot; any agreement between them is up to whoever fills the bean.
	 */
	private String codNacional;
	private String codNacional1;
	private String codNacional2;
	private String codNacional3;
	private String codNacional4;
	private String codNacional5;
	private String codNacional6;
	private String codNacional7;
	private String codNacional8;
	private String codNacional9;
	
	/**
	 * The denominacion text slots; the base slot has no digit suffix, and slot 1 through slot 9
	 * are reached through accessors ending in _1 to _9.
	 */
	private String denominacion;
	private String denominacion1;
	private String denominacion2;
	private String denominacion3;
	private String denominacion4;
	private String denominacion5;
	private String denominacion6;
	private String denominacion7;
	private String denominacion8;
	private String denominacion9;
	
	/**
	 * The cantidad slots are BigDecimal, so the value keeps the scale it was built with. For
	 * example, new BigDecimal("12.50") comes back with scale 2; equals reports it unequal to new
	 * BigDecimal("12.5"), while compareTo returns 0. Zero and negative amounts are accepted, since
	 * no setter checks the sign.
	 */
	private BigDecimal cantidad;
	private BigDecimal cantidad1;
	private BigDecimal cantidad2;
	private BigDecimal cantidad3;
	private BigDecimal cantidad4;
	private BigDecimal cantidad5;
	private BigDecimal cantidad6;
	private BigDecimal cantidad7;
	private BigDecimal cantidad8;
	private BigDecimal cantidad9;

	/**
	 * The fecha slots are java.sql.Timestamp, which is mutable. The bean keeps the caller's own
	 * object, so calling setTime on that object after setFecha also changes what getFecha later
	 * returns.
	 */
	private Timestamp fecha;
	private Timestamp fecha1;
	private Timestamp fecha2;
	private Timestamp fecha3;
	private Timestamp fecha4;
	private Timestamp fecha5;
	private Timestamp fecha6;
	private Timestamp fecha7;
	private Timestamp fecha8;
	private Timestamp fecha9;

	/**
	 * The partidaArancelaria slots are plain Strings and are stored without trimming or any format
	 * check.
	 */
	private String partidaArancelaria;
	private String partidaArancelaria1;
	private String partidaArancelaria2;
	private String partidaArancelaria3;
	private String partidaArancelaria4;
	private String partidaArancelaria5;
	private String partidaArancelaria6;
	private String partidaArancelaria7;
	private String partidaArancelaria8;
	private String partidaArancelaria9;

	/**
	 * The fechaInicio slots are Timestamps. No check ties them to fechaFinalizacion in the same
	 * slot, so a start later than the end, or a start with no end, is stored as given.
	 */
	private Timestamp fechaInicio;
	private Timestamp fechaInicio1;
	private Timestamp fechaInicio2;
	private Timestamp fechaInicio3;
	private Timestamp fechaInicio4;
	private Timestamp fechaInicio5;
	private Timestamp fechaInicio6;
	private Timestamp fechaInicio7;
	private Timestamp fechaInicio8;
	private Timestamp fechaInicio9;
	
	/**
	 * The fechaFinalizacion slots are Timestamps. Like fechaInicio, each slot shares its object
	 * with the caller rather than holding its own copy.
	 */
	private Timestamp fechaFinalizacion;
	private Timestamp fechaFinalizacion1;
	private Timestamp fechaFinalizacion2;
	private Timestamp fechaFinalizacion3;
	private Timestamp fechaFinalizacion4;
	private Timestamp fechaFinalizacion5;
	private Timestamp fechaFinalizacion6;
	private Timestamp fechaFinalizacion7;
	private Timestamp fechaFinalizacion8;
	private Timestamp fechaFinalizacion9;
	
	/**
	 * Unlike fecha and fechaInicio, the fechaPre slots are Strings. Whatever text is set comes
	 * back unchanged, so any date formatting has to be done before the setter is called.
	 */
	private String fechaPre;
	private String fechaPre1;
	private String fechaPre2;
	private String fechaPre3;
	private String fechaPre4;
	private String fechaPre5;
	private String fechaPre6;
	private String fechaPre7;
	private String fechaPre8;
	private String fechaPre9;

	/**
	 * The descripcionPre slots are linked to fechaPre only by the shared slot number:
	 * descripcionPre4 goes with fechaPre4 because both use the suffix 4, not because any code
	 * joins them.
	 */
	private String descripcionPre;
	private String descripcionPre1;
	private String descripcionPre2;
	private String descripcionPre3;
	private String descripcionPre4;
	private String descripcionPre5;
	private String descripcionPre6;
	private String descripcionPre7;
	private String descripcionPre8;
	private String descripcionPre9;

	/**
	 * The fechaTra slots are also Strings, so they work the same way as fechaPre: the text is
	 * formatted by the caller and returned exactly as stored.
	 */
	private String fechaTra;
	private String fechaTra1;
	private String fechaTra2;
	private String fechaTra3;
	private String fechaTra4;
	private String fechaTra5;
	private String fechaTra6;
	private String fechaTra7;
	private String fechaTra8;
	private String fechaTra9;
	
	/**
	 * The descripcionTra slots pair with fechaTra by slot number only. Setting one of the pair
	 * leaves the other null until it is set too.
	 */
	private String descripcionTra;
	private String descripcionTra1;
	private String descripcionTra2;
	private String descripcionTra3;
	private String descripcionTra4;
	private String descripcionTra5;
	private String descripcionTra6;
	private String descripcionTra7;
	private String descripcionTra8;
	private String descripcionTra9;

	/**
	 * The fechaCes slots are Timestamps and keep the caller's object, as the fecha slots do.
	 */
	private Timestamp fechaCes;
	private Timestamp fechaCes1;
	private Timestamp fechaCes2;
	private Timestamp fechaCes3;
	private Timestamp fechaCes4;
	private Timestamp fechaCes5;
	private Timestamp fechaCes6;
	private Timestamp fechaCes7;
	private Timestamp fechaCes8;
	private Timestamp fechaCes9;

	/**
	 * The cantidadCes slots are BigDecimal. No code compares them with cantidad, so a value larger
	 * than cantidad in the same slot is accepted.
	 */
	private BigDecimal cantidadCes;
	private BigDecimal cantidadCes1;
	private BigDecimal cantidadCes2;
	private BigDecimal cantidadCes3;
	private BigDecimal cantidadCes4;
	private BigDecimal cantidadCes5;
	private BigDecimal cantidadCes6;
	private BigDecimal cantidadCes7;
	private BigDecimal cantidadCes8;
	private BigDecimal cantidadCes9;

	/**
	 * The matricula slots are Strings with no checks on case, length or characters.
	 */
	private String matricula;
	private String matricula1;
	private String matricula2;
	private String matricula3;
	private String matricula4;
	private String matricula5;
	private String matricula6;
	private String matricula7;
	private String matricula8;
	private String matricula9;
	
	/**
	 * The numAceptacion slots are Strings, so leading zeros survive: "007" is stored and returned
	 * as "007", where a numeric type would drop them.
	 */
	private String numAceptacion;
	private String numAceptacion1;
	private String numAceptacion2;
	private String numAceptacion3;
	private String numAceptacion4;
	private String numAceptacion5;
	private String numAceptacion6;
	private String numAceptacion7;
	private String numAceptacion8;
	private String numAceptacion9;

	
	
	/**
	 * Returns the field origen2. Because the accessor name ends in _2, java.beans.Introspector
	 * names this property origen_2 rather than origen2, so anything that looks properties up by
	 * name must use the underscored form.
	 */
	public String getOrigen_2() {
		return origen2;
	}

	/**
	 * Replaces whatever origen2 held before. Calling it twice keeps only the last value, and
	 * passing null clears the slot back to its starting state.
	 */
	public void setOrigen_2(String origen2) {
		this.origen2 = origen2;
	}

	/**
	 * Slots 3 to 9 of origen repeat the slot-2 pair; each reads or writes only the field whose
	 * digit matches its suffix, so getOrigen_3 never reads origen2 or origen4.
	 */
	public String getOrigen_3() {
		return origen3;
	}

	public void setOrigen_3(String origen3) {
		this.origen3 = origen3;
	}

	public String getOrigen_4() {
		return origen4;
	}

	public void setOrigen_4(String origen4) {
		this.origen4 = origen4;
	}

	public String getOrigen_5() {
		return origen5;
	}

	public void setOrigen_5(String origen5) {
		this.origen5 = origen5;
	}

	public String getOrigen_6() {
		return origen6;
	}

	public void setOrigen_6(String origen6) {
		this.origen6 = origen6;
	}

	public String getOrigen_7() {
		return origen7;
	}

	public void setOrigen_7(String origen7) {
		this.origen7 = origen7;
	}

	public String getOrigen_8() {
		return origen8;
	}

	public void setOrigen_8(String origen8) {
		this.origen8 = origen8;
	}

	public String getOrigen_9() {
		return origen9;
	}

	public void setOrigen_9(String origen9) {
		this.origen9 = origen9;
	}

	/**
	 * Returns codLer2. Introspector lowercases only the first letter of "CodLer_2", so the
	 * property name is codLer_2 and the capital L is kept.
	 */
	public String getCodLer_2() {
		return codLer2;
	}

	/**
	 * Stores the reference for slot 2 of codLer with no validation. Slots 3 to 9 below follow the
	 * same pattern.
	 */
	public void setCodLer_2(String codLer2) {
		this.codLer2 = codLer2;
	}

	public String getCodLer_3() {
		return codLer3;
	}

	public void setCodLer_3(String codLer3) {
		this.codLer3 = codLer3;
	}

	public String getCodLer_4() {
		return codLer4;
	}

	public void setCodLer_4(String codLer4) {
		this.codLer4 = codLer4;
	}

	public String getCodLer_5() {
		return codLer5;
	}

	public void setCodLer_5(String codLer5) {
		this.codLer5 = codLer5;
	}

	public String getCodLer_6() {
		return codLer6;
	}

	public void setCodLer_6(String codLer6) {
		this.codLer6 = codLer6;
	}

	public String getCodLer_7() {
		return codLer7;
	}

	public void setCodLer_7(String codLer7) {
		this.codLer7 = codLer7;
	}

	public String getCodLer_8() {
		return codLer8;
	}

	public void setCodLer_8(String codLer8) {
		this.codLer8 = codLer8;
	}

	public String getCodLer_9() {
		return codLer9;
	}

	public void setCodLer_9(String codLer9) {
		this.codLer9 = codLer9;
	}

	/**
	 * Returns codNacional2, which is exposed as property codNacional_2 and is null until
	 * setCodNacional_2 has been called.
	 */
	public String getCodNacional_2() {
		return codNacional2;
	}

	/**
	 * Overwrites codNacional2 and leaves every other slot of the bean as it was.
	 */
	public void setCodNacional_2(String codNacional2) {
		this.codNacional2 = codNacional2;
	}

	public String getCodNacional_3() {
		return codNacional3;
	}

	public void setCodNacional_3(String codNacional3) {
		this.codNacional3 = codNacional3;
	}

	public String getCodNacional_4() {
		return codNacional4;
	}

	public void setCodNacional_4(String codNacional4) {
		this.codNacional4 = codNacional4;
	}

	public String getCodNacional_5() {
		return codNacional5;
	}

	public void setCodNacional_5(String codNacional5) {
		this.codNacional5 = codNacional5;
	}

	public String getCodNacional_6() {
		return codNacional6;
	}

	public void setCodNacional_6(String codNacional6) {
		this.codNacional6 = codNacional6;
	}

	public String getCodNacional_7() {
		return codNacional7;
	}

	public void setCodNacional_7(String codNacional7) {
		this.codNacional7 = codNacional7;
	}

	public String getCodNacional_8() {
		return codNacional8;
	}

	public void setCodNacional_8(String codNacional8) {
		this.codNacional8 = codNacional8;
	}

	public String getCodNacional_9() {
		return codNacional9;
	}

	public void setCodNacional_9(String codNacional9) {
		this.codNacional9 = codNacional9;
	}

	/**
	 * Returns denominacion2 for slot 2; the accessors below repeat this for slots 3 to 9 with
	 * matching digits.
	 */
	public String getDenominacion_2() {
		return denominacion2;
	}

	public void setDenominacion_2(String denominacion2) {
		this.denominacion2 = denominacion2;
	}

	public String getDenominacion_3() {
		return denominacion3;
	}

	public void setDenominacion_3(String denominacion3) {
		this.denominacion3 = denominacion3;
	}

	public String getDenominacion_4() {
		return denominacion4;
	}

	public void setDenominacion_4(String denominacion4) {
		this.denominacion4 = denominacion4;
	}

	public String getDenominacion_5() {
		return denominacion5;
	}

	public void setDenominacion_5(String denominacion5) {
		this.denominacion5 = denominacion5;
	}

	public String getDenominacion_6() {
		return denominacion6;
	}

	public void setDenominacion_6(String denominacion6) {
		this.denominacion6 = denominacion6;
	}

	public String getDenominacion_7() {
		return denominacion7;
	}

	public void setDenominacion_7(String denominacion7) {
		this.denominacion7 = denominacion7;
	}

	public String getDenominacion_8() {
		return denominacion8;
	}

	public void setDenominacion_8(String denominacion8) {
		this.denominacion8 = denominacion8;
	}

	public String getDenominacion_9() {
		return denominacion9;
	}

	public void setDenominacion_9(String denominacion9) {
		this.denominacion9 = denominacion9;
	}

	/**
	 * Returns the BigDecimal object stored for slot 2 of cantidad. Because BigDecimal is
	 * immutable, a caller holding this reference cannot change the value the bean holds.
	 */
	public BigDecimal getCantidad_2() {
		return cantidad2;
	}

	/**
	 * Accepts null, zero or negative amounts alike. Any total built from the slots must treat null
	 * itself, since nothing here turns it into zero.
	 */
	public void setCantidad_2(BigDecimal cantidad2) {
		this.cantidad2 = cantidad2;
	}

	public BigDecimal getCantidad_3() {
		return cantidad3;
	}

	public void setCantidad_3(BigDecimal cantidad3) {
		this.cantidad3 = cantidad3;
	}

	public BigDecimal getCantidad_4() {
		return cantidad4;
	}

	public void setCantidad_4(BigDecimal cantidad4) {
		this.cantidad4 = cantidad4;
	}

	public BigDecimal getCantidad_5() {
		return cantidad5;
	}

	public void setCantidad_5(BigDecimal cantidad5) {
		this.cantidad5 = cantidad5;
	}

	public BigDecimal getCantidad_6() {
		return cantidad6;
	}

	public void setCantidad_6(BigDecimal cantidad6) {
		this.cantidad6 = cantidad6;
	}

	public BigDecimal getCantidad_7() {
		return cantidad7;
	}

	public void setCantidad_7(BigDecimal cantidad7) {
		this.cantidad7 = cantidad7;
	}

	public BigDecimal getCantidad_8() {
		return cantidad8;
	}

	public void setCantidad_8(BigDecimal cantidad8) {
		this.cantidad8 = cantidad8;
	}

	public BigDecimal getCantidad_9() {
		return cantidad9;
	}

	public void setCantidad_9(BigDecimal cantidad9) {
		this.cantidad9 = cantidad9;
	}

	/**
	 * Returns the same Timestamp object that setFecha_2 received, not a copy, so changing it
	 * through this reference also changes the bean.
	 */
	public Timestamp getFecha_2() {
		return fecha2;
	}

	/**
	 * Keeps the Timestamp reference for slot 2. For example, if the caller sets fecha2 and then
	 * calls setTime(0) on the same object, getFecha_2 returns the epoch instant.
	 */
	public void setFecha_2(Timestamp fecha2) {
		this.fecha2 = fecha2;
	}

	public Timestamp getFecha_3() {
		return fecha3;
	}

	public void setFecha_3(Timestamp fecha3) {
		this.fecha3 = fecha3;
	}

	public Timestamp getFecha_4() {
		return fecha4;
	}

	public void setFecha_4(Timestamp fecha4) {
		this.fecha4 = fecha4;
	}

	public Timestamp getFecha_5() {
		return fecha5;
	}

	public void setFecha_5(Timestamp fecha5) {
		this.fecha5 = fecha5;
	}

	public Timestamp getFecha_6() {
		return fecha6;
	}

	public void setFecha_6(Timestamp fecha6) {
		this.fecha6 = fecha6;
	}

	public Timestamp getFecha_7() {
		return fecha7;
	}

	public void setFecha_7(Timestamp fecha7) {
		this.fecha7 = fecha7;
	}

	public Timestamp getFecha_8() {
		return fecha8;
	}

	public void setFecha_8(Timestamp fecha8) {
		this.fecha8 = fecha8;
	}

	public Timestamp getFecha_9() {
		return fecha9;
	}

	public void setFecha_9(Timestamp fecha9) {
		this.fecha9 = fecha9;
	}

	/**
	 * Returns partidaArancelaria2, exposed as property partidaArancelaria_2. Slots 3 to 9 follow
	 * the same naming.
	 */
	public String getPartidaArancelaria_2() {
		return partidaArancelaria2;
	}

	public void setPartidaArancelaria_2(String partidaArancelaria2) {
		this.partidaArancelaria2 = partidaArancelaria2;
	}

	public String getPartidaArancelaria_3() {
		return partidaArancelaria3;
	}

	public void setPartidaArancelaria_3(String partidaArancelaria3) {
		this.partidaArancelaria3 = partidaArancelaria3;
	}

	public String getPartidaArancelaria_4() {
		return partidaArancelaria4;
	}

	public void setPartidaArancelaria_4(String partidaArancelaria4) {
		this.partidaArancelaria4 = partidaArancelaria4;
	}

	public String getPartidaArancelaria_5() {
		return partidaArancelaria5;
	}

	public void setPartidaArancelaria_5(String partidaArancelaria5) {
		this.partidaArancelaria5 = partidaArancelaria5;
	}

	public String getPartidaArancelaria_6() {
		return partidaArancelaria6;
	}

	public void setPartidaArancelaria_6(String partidaArancelaria6) {
		this.partidaArancelaria6 = partidaArancelaria6;
	}

	public String getPartidaArancelaria_7() {
		return partidaArancelaria7;
	}

	public void setPartidaArancelaria_7(String partidaArancelaria7) {
		this.partidaArancelaria7 = partidaArancelaria7;
	}

	public String getPartidaArancelaria_8() {
		return partidaArancelaria8;
	}

	public void setPartidaArancelaria_8(String partidaArancelaria8) {
		this.partidaArancelaria8 = partidaArancelaria8;
	}

	public String getPartidaArancelaria_9() {
		return partidaArancelaria9;
	}

	public void setPartidaArancelaria_9(String partidaArancelaria9) {
		this.partidaArancelaria9 = partidaArancelaria9;
	}

	/**
	 * Returns fechaInicio2, the same object the setter received. Like every other slot, it has no
	 * link to fechaFinalizacion2 beyond the shared digit.
	 */
	public Timestamp getFechaInicio_2() {
		return fechaInicio2;
	}

	public void setFechaInicio_2(Timestamp fechaInicio2) {
		this.fechaInicio2 = fechaInicio2;
	}

	public Timestamp getFechaInicio_3() {
		return fechaInicio3;
	}

	public void setFechaInicio_3(Timestamp fechaInicio3) {
		this.fechaInicio3 = fechaInicio3;
	}

	public Timestamp getFechaInicio_4() {
		return fechaInicio4;
	}

	public void setFechaInicio_4(Timestamp fechaInicio4) {
		this.fechaInicio4 = fechaInicio4;
	}

	public Timestamp getFechaInicio_5() {
		return fechaInicio5;
	}

	public void setFechaInicio_5(Timestamp fechaInicio5) {
		this.fechaInicio5 = fechaInicio5;
	}

	public Timestamp getFechaInicio_6() {
		return fechaInicio6;
	}

	public void setFechaInicio_6(Timestamp fechaInicio6) {
		this.fechaInicio6 = fechaInicio6;
	}

	public Timestamp getFechaInicio_7() {
		return fechaInicio7;
	}

	public void setFechaInicio_7(Timestamp fechaInicio7) {
		this.fechaInicio7 = fechaInicio7;
	}

	public Timestamp getFechaInicio_8() {
		return fechaInicio8;
	}

	public void setFechaInicio_8(Timestamp fechaInicio8) {
		this.fechaInicio8 = fechaInicio8;
	}

	public Timestamp getFechaInicio_9() {
		return fechaInicio9;
	}

	public void setFechaInicio_9(Timestamp fechaInicio9) {
		this.fechaInicio9 = fechaInicio9;
	}

	/**
	 * Returns fechaFinalizacion2 for slot 2. This and the matching start accessor are the only
	 * route to that slot's end and start values.
	 */
	public Timestamp getFechaFinalizacion_2() {
		return fechaFinalizacion2;
	}

	public void setFechaFinalizacion_2(Timestamp fechaFinalizacion2) {
		this.fechaFinalizacion2 = fechaFinalizacion2;
	}

	public Timestamp getFechaFinalizacion_3() {
		return fechaFinalizacion3;
	}

	public void setFechaFinalizacion_3(Timestamp fechaFinalizacion3) {
		this.fechaFinalizacion3 = fechaFinalizacion3;
	}

	public Timestamp getFechaFinalizacion_4() {
		return fechaFinalizacion4;
	}

	public void setFechaFinalizacion_4(Timestamp fechaFinalizacion4) {
		this.fechaFinalizacion4 = fechaFinalizacion4;
	}

	public Timestamp getFechaFinalizacion_5() {
		return fechaFinalizacion5;
	}

	public void setFechaFinalizacion_5(Timestamp fechaFinalizacion5) {
		this.fechaFinalizacion5 = fechaFinalizacion5;
	}

	public Timestamp getFechaFinalizacion_6() {
		return fechaFinalizacion6;
	}

	public void setFechaFinalizacion_6(Timestamp fechaFinalizacion6) {
		this.fechaFinalizacion6 = fechaFinalizacion6;
	}

	public Timestamp getFechaFinalizacion_7() {
		return fechaFinalizacion7;
	}

	public void setFechaFinalizacion_7(Timestamp fechaFinalizacion7) {
		this.fechaFinalizacion7 = fechaFinalizacion7;
	}

	public Timestamp getFechaFinalizacion_8() {
		return fechaFinalizacion8;
	}

	public void setFechaFinalizacion_8(Timestamp fechaFinalizacion8) {
		this.fechaFinalizacion8 = fechaFinalizacion8;
	}

	public Timestamp getFechaFinalizacion_9() {
		return fechaFinalizacion9;
	}

	public void setFechaFinalizacion_9(Timestamp fechaFinalizacion9) {
		this.fechaFinalizacion9 = fechaFinalizacion9;
	}

	/**
	 * Returns the String stored for fechaPre slot 2. No parsing happens, so a caller wanting a
	 * date must convert the text itself.
	 */
	public String getFechaPre_2() {
		return fechaPre2;
	}

	public void setFechaPre_2(String fechaPre2) {
		this.fechaPre2 = fechaPre2;
	}

	public String getFechaPre_3() {
		return fechaPre3;
	}

	public void setFechaPre_3(String fechaPre3) {
		this.fechaPre3 = fechaPre3;
	}

	public String getFechaPre_4() {
		return fechaPre4;
	}

	public void setFechaPre_4(String fechaPre4) {
		this.fechaPre4 = fechaPre4;
	}

	public String getFechaPre_5() {
		return fechaPre5;
	}

	public void setFechaPre_5(String fechaPre5) {
		this.fechaPre5 = fechaPre5;
	}

	public String getFechaPre_6() {
		return fechaPre6;
	}

	public void setFechaPre_6(String fechaPre6) {
		this.fechaPre6 = fechaPre6;
	}

	public String getFechaPre_7() {
		return fechaPre7;
	}

	public void setFechaPre_7(String fechaPre7) {
		this.fechaPre7 = fechaPre7;
	}

	public String getFechaPre_8() {
		return fechaPre8;
	}

	public void setFechaPre_8(String fechaPre8) {
		this.fechaPre8 = fechaPre8;
	}

	public String getFechaPre_9() {
		return fechaPre9;
	}

	public void setFechaPre_9(String fechaPre9) {
		this.fechaPre9 = fechaPre9;
	}

	/**
	 * Returns descripcionPre2; it pairs with getFechaPre_2 by slot digit only.
	 */
	public String getDescripcionPre_2() {
		return descripcionPre2;
	}

	public void setDescripcionPre_2(String descripcionPre2) {
		this.descripcionPre2 = descripcionPre2;
	}

	public String getDescripcionPre_3() {
		return descripcionPre3;
	}

	public void setDescripcionPre_3(String descripcionPre3) {
		this.descripcionPre3 = descripcionPre3;
	}

	public String getDescripcionPre_4() {
		return descripcionPre4;
	}

	public void setDescripcionPre_4(String descripcionPre4) {
		this.descripcionPre4 = descripcionPre4;
	}

	public String getDescripcionPre_5() {
		return descripcionPre5;
	}

	public void setDescripcionPre_5(String descripcionPre5) {
		this.descripcionPre5 = descripcionPre5;
	}

	public String getDescripcionPre_6() {
		return descripcionPre6;
	}

	public void setDescripcionPre_6(String descripcionPre6) {
		this.descripcionPre6 = descripcionPre6;
	}

	public String getDescripcionPre_7() {
		return descripcionPre7;
	}

	public void setDescripcionPre_7(String descripcionPre7) {
		this.descripcionPre7 = descripcionPre7;
	}

	public String getDescripcionPre_8() {
		return descripcionPre8;
	}

	public void setDescripcionPre_8(String descripcionPre8) {
		this.descripcionPre8 = descripcionPre8;
	}

	public String getDescripcionPre_9() {
		return descripcionPre9;
	}

	public void setDescripcionPre_9(String descripcionPre9) {
		this.descripcionPre9 = descripcionPre9;
	}

	/**
	 * Returns the fechaTra2 text exactly as it was set, including empty or null.
	 */
	public String getFechaTra_2() {
		return fechaTra2;
	}

	public void setFechaTra_2(String fechaTra2) {
		this.fechaTra2 = fechaTra2;
	}

	public String getFechaTra_3() {
		return fechaTra3;
	}

	public void setFechaTra_3(String fechaTra3) {
		this.fechaTra3 = fechaTra3;
	}

	public String getFechaTra_4() {
		return fechaTra4;
	}

	public void setFechaTra_4(String fechaTra4) {
		this.fechaTra4 = fechaTra4;
	}

	public String getFechaTra_5() {
		return fechaTra5;
	}

	public void setFechaTra_5(String fechaTra5) {
		this.fechaTra5 = fechaTra5;
	}

	public String getFechaTra_6() {
		return fechaTra6;
	}

	public void setFechaTra_6(String fechaTra6) {
		this.fechaTra6 = fechaTra6;
	}

	public String getFechaTra_7() {
		return fechaTra7;
	}

	public void setFechaTra_7(String fechaTra7) {
		this.fechaTra7 = fechaTra7;
	}

	public String getFechaTra_8() {
		return fechaTra8;
	}

	public void setFechaTra_8(String fechaTra8) {
		this.fechaTra8 = fechaTra8;
	}

	public String getFechaTra_9() {
		return fechaTra9;
	}

	public void setFechaTra_9(String fechaTra9) {
		this.fechaTra9 = fechaTra9;
	}

	/**
	 * Returns descripcionTra2 for slot 2; slots 3 to 9 repeat the pattern with their own fields.
	 */
	public String getDescripcionTra_2() {
		return descripcionTra2;
	}

	public void setDescripcionTra_2(String descripcionTra2) {
		this.descripcionTra2 = descripcionTra2;
	}

	public String getDescripcionTra_3() {
		return descripcionTra3;
	}

	public void setDescripcionTra_3(String descripcionTra3) {
		this.descripcionTra3 = descripcionTra3;
	}

	public String getDescripcionTra_4() {
		return descripcionTra4;
	}

	public void setDescripcionTra_4(String descripcionTra4) {
		this.descripcionTra4 = descripcionTra4;
	}

	public String getDescripcionTra_5() {
		return descripcionTra5;
	}

	public void setDescripcionTra_5(String descripcionTra5) {
		this.descripcionTra5 = descripcionTra5;
	}

	public String getDescripcionTra_6() {
		return descripcionTra6;
	}

	public void setDescripcionTra_6(String descripcionTra6) {
		this.descripcionTra6 = descripcionTra6;
	}

	public String getDescripcionTra_7() {
		return descripcionTra7;
	}

	public void setDescripcionTra_7(String descripcionTra7) {
		this.descripcionTra7 = descripcionTra7;
	}

	public String getDescripcionTra_8() {
		return descripcionTra8;
	}

	public void setDescripcionTra_8(String descripcionTra8) {
		this.descripcionTra8 = descripcionTra8;
	}

	public String getDescripcionTra_9() {
		return descripcionTra9;
	}

	public void setDescripcionTra_9(String descripcionTra9) {
		this.descripcionTra9 = descripcionTra9;
	}

	/**
	 * Returns the Timestamp held in fechaCes2, shared with the caller rather than copied.
	 */
	public Timestamp getFechaCes_2() {
		return fechaCes2;
	}

	public void setFechaCes_2(Timestamp fechaCes2) {
		this.fechaCes2 = fechaCes2;
	}

	public Timestamp getFechaCes_3() {
		return fechaCes3;
	}

	public void setFechaCes_3(Timestamp fechaCes3) {
		this.fechaCes3 = fechaCes3;
	}

	public Timestamp getFechaCes_4() {
		return fechaCes4;
	}

	public void setFechaCes_4(Timestamp fechaCes4) {
		this.fechaCes4 = fechaCes4;
	}

	public Timestamp getFechaCes_5() {
		return fechaCes5;
	}

	public void setFechaCes_5(Timestamp fechaCes5) {
		this.fechaCes5 = fechaCes5;
	}

	public Timestamp getFechaCes_6() {
		return fechaCes6;
	}

	public void setFechaCes_6(Timestamp fechaCes6) {
		this.fechaCes6 = fechaCes6;
	}

	public Timestamp getFechaCes_7() {
		return fechaCes7;
	}

	public void setFechaCes_7(Timestamp fechaCes7) {
		this.fechaCes7 = fechaCes7;
	}

	public Timestamp getFechaCes_8() {
		return fechaCes8;
	}

	public void setFechaCes_8(Timestamp fechaCes8) {
		this.fechaCes8 = fechaCes8;
	}

	public Timestamp getFechaCes_9() {
		return fechaCes9;
	}

	public void setFechaCes_9(Timestamp fechaCes9) {
		this.fechaCes9 = fechaCes9;
	}

	/**
	 * Returns cantidadCes2. A slot left unset gives null here, not BigDecimal.ZERO.
	 */
	public BigDecimal getCantidadCes_2() {
		return cantidadCes2;
	}

	public void setCantidadCes_2(BigDecimal cantidadCes2) {
		this.cantidadCes2 = cantidadCes2;
	}

	public BigDecimal getCantidadCes_3() {
		return cantidadCes3;
	}

	public void setCantidadCes_3(BigDecimal cantidadCes3) {
		this.cantidadCes3 = cantidadCes3;
	}

	public BigDecimal getCantidadCes_4() {
		return cantidadCes4;
	}

	public void setCantidadCes_4(BigDecimal cantidadCes4) {
		this.cantidadCes4 = cantidadCes4;
	}

	public BigDecimal getCantidadCes_5() {
		return cantidadCes5;
	}

	public void setCantidadCes_5(BigDecimal cantidadCes5) {
		this.cantidadCes5 = cantidadCes5;
	}

	public BigDecimal getCantidadCes_6() {
		return cantidadCes6;
	}

	public void setCantidadCes_6(BigDecimal cantidadCes6) {
		this.cantidadCes6 = cantidadCes6;
	}

	public BigDecimal getCantidadCes_7() {
		return cantidadCes7;
	}

	public void setCantidadCes_7(BigDecimal cantidadCes7) {
		this.cantidadCes7 = cantidadCes7;
	}

	public BigDecimal getCantidadCes_8() {
		return cantidadCes8;
	}

	public void setCantidadCes_8(BigDecimal cantidadCes8) {
		this.cantidadCes8 = cantidadCes8;
	}

	public BigDecimal getCantidadCes_9() {
		return cantidadCes9;
	}

	public void setCantidadCes_9(BigDecimal cantidadCes9) {
		this.cantidadCes9 = cantidadCes9;
	}

	/**
	 * Returns matricula2 for slot 2, exposed as property matricula_2.
	 */
	public String getMatricula_2() {
		return matricula2;
	}

	public void setMatricula_2(String matricula2) {
		this.matricula2 = matricula2;
	}

	public String getMatricula_3() {
		return matricula3;
	}

	public void setMatricula_3(String matricula3) {
		this.matricula3 = matricula3;
	}

	public String getMatricula_4() {
		return matricula4;
	}

	public void setMatricula_4(String matricula4) {
		this.matricula4 = matricula4;
	}

	public String getMatricula_5() {
		return matricula5;
	}

	public void setMatricula_5(String matricula5) {
		this.matricula5 = matricula5;
	}

	public String getMatricula_6() {
		return matricula6;
	}

	public void setMatricula_6(String matricula6) {
		this.matricula6 = matricula6;
	}

	public String getMatricula_7() {
		return matricula7;
	}

	public void setMatricula_7(String matricula7) {
		this.matricula7 = matricula7;
	}

	public String getMatricula_8() {
		return matricula8;
	}

	public void setMatricula_8(String matricula8) {
		this.matricula8 = matricula8;
	}

	public String getMatricula_9() {
		return matricula9;
	}

	public void setMatricula_9(String matricula9) {
		this.matricula9 = matricula9;
	}

	/**
	 * Returns numAceptacion2; it and slots 3 to 9 below are the last group of numbered accessors
	 * before the slot-1 and base groups.
	 */
	public String getNumAceptacion_2() {
		return numAceptacion2;
	}

	public void setNumAceptacion_2(String numAceptacion2) {
		this.numAceptacion2 = numAceptacion2;
	}

	public String getNumAceptacion_3() {
		return numAceptacion3;
	}

	public void setNumAceptacion_3(String numAceptacion3) {
		this.numAceptacion3 = numAceptacion3;
	}

	public String getNumAceptacion_4() {
		return numAceptacion4;
	}

	public void setNumAceptacion_4(String numAceptacion4) {
		this.numAceptacion4 = numAceptacion4;
	}

	public String getNumAceptacion_5() {
		return numAceptacion5;
	}

	public void setNumAceptacion_5(String numAceptacion5) {
		this.numAceptacion5 = numAceptacion5;
	}

	public String getNumAceptacion_6() {
		return numAceptacion6;
	}

	public void setNumAceptacion_6(String numAceptacion6) {
		this.numAceptacion6 = numAceptacion6;
	}

	public String getNumAceptacion_7() {
		return numAceptacion7;
	}

	public void setNumAceptacion_7(String numAceptacion7) {
		this.numAceptacion7 = numAceptacion7;
	}

	public String getNumAceptacion_8() {
		return numAceptacion8;
	}

	public void setNumAceptacion_8(String numAceptacion8) {
		this.numAceptacion8 = numAceptacion8;
	}

	public String getNumAceptacion_9() {
		return numAceptacion9;
	}

	/**
	 * Closes the slot 2 to 9 accessors; setNumAceptacion_9 writes only numAceptacion9.
	 */
	public void setNumAceptacion_9(String numAceptacion9) {
		this.numAceptacion9 = numAceptacion9;
	}

	/**
	 * Base-slot getter with no digit suffix, so its property name is plain origen. Its setter sits
	 * further down, and Introspector pairs the two by name, not by where they appear.
	 */
	public String getOrigen() {
		return origen;
	}

	/**
	 * Slot-1 accessors start here and use the _1 suffix, so field origen1 is exposed as property
	 * origen_1 just as slots 2 to 9 are.
	 */
	public String getOrigen_1() {
		return origen1;
	}

	/**
	 * Overwrites origen1 only; the base origen field and the other slots stay unchanged.
	 */
	public void setOrigen_1(String origen1) {
		this.origen1 = origen1;
	}

	/**
	 * Returns codLer1, the slot-1 counterpart of getCodLer_2.
	 */
	public String getCodLer_1() {
		return codLer1;
	}

	public void setCodLer_1(String codLer1) {
		this.codLer1 = codLer1;
	}

	public String getCodNacional_1() {
		return codNacional1;
	}

	public void setCodNacional_1(String codNacional1) {
		this.codNacional1 = codNacional1;
	}

	public String getDenominacion_1() {
		return denominacion1;
	}

	public void setDenominacion_1(String denominacion1) {
		this.denominacion1 = denominacion1;
	}

	/**
	 * Returns the BigDecimal for slot 1 of cantidad; its scale and sign are exactly as the caller
	 * set them.
	 */
	public BigDecimal getCantidad_1() {
		return cantidad1;
	}

	public void setCantidad_1(BigDecimal cantidad1) {
		this.cantidad1 = cantidad1;
	}

	/**
	 * Returns the Timestamp object set for slot 1, shared with the caller and not copied.
	 */
	public Timestamp getFecha_1() {
		return fecha1;
	}

	public void setFecha_1(Timestamp fecha1) {
		this.fecha1 = fecha1;
	}

	public String getPartidaArancelaria_1() {
		return partidaArancelaria1;
	}

	public void setPartidaArancelaria_1(String partidaArancelaria1) {
		this.partidaArancelaria1 = partidaArancelaria1;
	}

	/**
	 * Returns fechaInicio1. No ordering against fechaFinalizacion1 is enforced.
	 */
	public Timestamp getFechaInicio_1() {
		return fechaInicio1;
	}

	public void setFechaInicio_1(Timestamp fechaInicio1) {
		this.fechaInicio1 = fechaInicio1;
	}

	public Timestamp getFechaFinalizacion_1() {
		return fechaFinalizacion1;
	}

	public void setFechaFinalizacion_1(Timestamp fechaFinalizacion1) {
		this.fechaFinalizacion1 = fechaFinalizacion1;
	}

	/**
	 * Slot-1 fechaPre is String-typed, like the other fechaPre slots, so the text comes back
	 * unparsed.
	 */
	public String getFechaPre_1() {
		return fechaPre1;
	}

	public void setFechaPre_1(String fechaPre1) {
		this.fechaPre1 = fechaPre1;
	}

	public String getDescripcionPre_1() {
		return descripcionPre1;
	}

	public void setDescripcionPre_1(String descripcionPre1) {
		this.descripcionPre1 = descripcionPre1;
	}

	/**
	 * Returns fechaTra1 text unchanged; its pairing with descripcionTra1 rests only on the shared
	 * suffix.
	 */
	public String getFechaTra_1() {
		return fechaTra1;
	}

	public void setFechaTra_1(String fechaTra1) {
		this.fechaTra1 = fechaTra1;
	}

	public String getDescripcionTra_1() {
		return descripcionTra1;
	}

	public void setDescripcionTra_1(String descripcionTra1) {
		this.descripcionTra1 = descripcionTra1;
	}

	/**
	 * Returns fechaCes1, the Timestamp reference held for slot 1.
	 */
	public Timestamp getFechaCes_1() {
		return fechaCes1;
	}

	public void setFechaCes_1(Timestamp fechaCes1) {
		this.fechaCes1 = fechaCes1;
	}

	/**
	 * Returns cantidadCes1, or null if it was never set; nothing compares it with cantidad1.
	 */
	public BigDecimal getCantidadCes_1() {
		return cantidadCes1;
	}

	public void setCantidadCes_1(BigDecimal cantidadCes1) {
		this.cantidadCes1 = cantidadCes1;
	}

	public String getMatricula_1() {
		return matricula1;
	}

	public void setMatricula_1(String matricula1) {
		this.matricula1 = matricula1;
	}

	/**
	 * Returns numAceptacion1 as a String, so any leading zeros are kept.
	 */
	public String getNumAceptacion_1() {
		return numAceptacion1;
	}

	/**
	 * Last slot-1 setter. After this come the remaining base-slot accessors, which have no digit
	 * suffix.
	 */
	public void setNumAceptacion_1(String numAceptacion1) {
		this.numAceptacion1 = numAceptacion1;
	}


	/**
	 * Setter that pairs with getOrigen above. It writes only the base field and leaves origen1 to
	 * origen9 untouched.
	 */
	public void setOrigen(String origen) {
		this.origen = origen;
	}

	/**
	 * Returns codLer, the base slot, exposed as property codLer with no underscore.
	 */
	public String getCodLer() {
		return codLer;
	}

	public void setCodLer(String codLer) {
		this.codLer = codLer;
	}

	public String getCodNacional() {
		return codNacional;
	}

	public void setCodNacional(String codNacional) {
		this.codNacional = codNacional;
	}

	public String getDenominacion() {
		return denominacion;
	}

	public void setDenominacion(String denominacion) {
		this.denominacion = denominacion;
	}

	/**
	 * Returns the base cantidad value. It has no link to the nine numbered cantidad slots, so they
	 * are not summed here.
	 */
	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}

	/**
	 * Returns the base fecha Timestamp, the same object passed to setFecha.
	 */
	public Timestamp getFecha() {
		return fecha;
	}

	/**
	 * Stores the caller's Timestamp reference for the base slot, so later changes to that object
	 * show through getFecha.
	 */
	public void setFecha(Timestamp fecha) {
		this.fecha = fecha;
	}

	public String getPartidaArancelaria() {
		return partidaArancelaria;
	}

	public void setPartidaArancelaria(String partidaArancelaria) {
		this.partidaArancelaria = partidaArancelaria;
	}

	public Timestamp getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Timestamp fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Timestamp getFechaFinalizacion() {
		return fechaFinalizacion;
	}

	public void setFechaFinalizacion(Timestamp fechaFinalizacion) {
		this.fechaFinalizacion = fechaFinalizacion;
	}

	/**
	 * Returns the base fechaPre as the text that was set; unlike fecha, it is not a Timestamp.
	 */
	public String getFechaPre() {
		return fechaPre;
	}

	public void setFechaPre(String fechaPre) {
		this.fechaPre = fechaPre;
	}

	public String getDescripcionPre() {
		return descripcionPre;
	}

	public void setDescripcionPre(String descripcionPre) {
		this.descripcionPre = descripcionPre;
	}

	public String getFechaTra() {
		return fechaTra;
	}

	public void setFechaTra(String fechaTra) {
		this.fechaTra = fechaTra;
	}

	public String getDescripcionTra() {
		return descripcionTra;
	}

	public void setDescripcionTra(String descripcionTra) {
		this.descripcionTra = descripcionTra;
	}

	/**
	 * Returns the base fechaCes Timestamp reference.
	 */
	public Timestamp getFechaCes() {
		return fechaCes;
	}

	public void setFechaCes(Timestamp fechaCes) {
		this.fechaCes = fechaCes;
	}

	/**
	 * Returns the base cantidadCes, which is independent of the base cantidad.
	 */
	public BigDecimal getCantidadCes() {
		return cantidadCes;
	}

	public void setCantidadCes(BigDecimal cantidadCes) {
		this.cantidadCes = cantidadCes;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	/**
	 * Returns the base numAceptacion String, or null if it was never set.
	 */
	public String getNumAceptacion() {
		return numAceptacion;
	}

	/**
	 * Last accessor in the class. Like every setter here, it replaces the earlier value, accepts
	 * null and returns nothing.
	 */
	public void setNumAceptacion(String numAceptacion) {
		this.numAceptacion = numAceptacion;
	}

}
