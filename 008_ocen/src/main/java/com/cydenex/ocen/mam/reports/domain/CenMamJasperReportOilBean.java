/*
 * A mutable data holder for one report row with no logic of its own: origin, units, container, a
 * quantity, identification and document numbers, three Timestamps and an observation. Each field
 * starts null and is set and read through a plain getter and setter pair.
 */
package com.cydenex.ocen.mam.reports.domain;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class CenMamJasperReportOilBean {
	
	//declaración de atributos
	
	private String procedencia;
	
	private String unidades;
	
	private String recipiente;
	
	/**
	 * Held as BigDecimal so the quantity keeps its exact decimal scale, with no binary rounding;
	 * it stays null until setCantidad is called.
	 */
	private BigDecimal cantidad;
	
	private String numeroIdentificacion;
	
	private String numeroDocumento;
	
	/**
	 * The setters store the Timestamp reference as given and the getters hand it back, so a caller
	 * that later changes the object changes this bean's value too.
	 */
	private Timestamp fechaCesion;
	
	private Timestamp fechaInicio;
	
	private Timestamp fechaFin;
	
	/**
	 * Free-text note; it may remain null if never set.
	 */
	private String observacion;

	
	//getters y setters

	public String getProcedencia() {
		return procedencia;
	}

	public void setProcedencia(String procedencia) {
		this.procedencia = procedencia;
	}

	public String getUnidades() {
		return unidades;
	}

	public void setUnidades(String unidades) {
		this.unidades = unidades;
	}

	public String getRecipiente() {
		return recipiente;
	}

	public void setRecipiente(String recipiente) {
		this.recipiente = recipiente;
	}

	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}

	public String getNumeroIdentificacion() {
		return numeroIdentificacion;
	}

	public void setNumeroIdentificacion(String numeroIdentificacion) {
		this.numeroIdentificacion = numeroIdentificacion;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Timestamp getFechaCesion() {
		return fechaCesion;
	}

	public void setFechaCesion(Timestamp fechaCesion) {
		this.fechaCesion = fechaCesion;
	}

	public Timestamp getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Timestamp fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Timestamp getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Timestamp fechaFin) {
		this.fechaFin = fechaFin;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
	
	
		
	

}
