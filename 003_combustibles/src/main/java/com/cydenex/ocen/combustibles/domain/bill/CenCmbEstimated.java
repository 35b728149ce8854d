/*
 * Holds one estimated amount record, with a numeric type and a type code, an id, version and
 * optimistic-lock counters, a date range, an amount, a quantity and a supply-unit id. It exposes
 * these through plain getters and setters with no validation.
 */
package com.cydenex.ocen.combustibles.domain.bill;

public class CenCmbEstimated {
	
	/**
	 * Defaults to 0 like the other numeric fields; the reference fields stay null until set.
	 */
	private int tipo;
	private long nID;
	/**
	 * Stored and returned unchanged; nothing in this class increments or compares it.
	 */
	private long optimistLock;
	private long codVersion;
	private String codigo;
	private String codTipo;
	/**
	 * No check ensures fecDesde precedes fecHasta; the two dates are stored exactly as given.
	 */
	private java.sql.Date fecDesde;
	private java.sql.Date fecHasta;
	private double importe;
	private double cantidad;
	private long nUnidadSumin;
	
	
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	public long getnID() {
		return nID;
	}
	public void setnID(long nID) {
		this.nID = nID;
	}	
	public long getCodVersion() {
		return codVersion;
	}
	public void setCodVersion(long codVersion) {
		this.codVersion = codVersion;
	}
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getCodTipo() {
		return codTipo;
	}
	public void setCodTipo(String codTipo) {
		this.codTipo = codTipo;
	}
	public java.sql.Date getFecDesde() {
		return fecDesde;
	}
	public void setFecDesde(java.sql.Date fecDesde) {
		this.fecDesde = fecDesde;
	}
	public java.sql.Date getFecHasta() {
		return fecHasta;
	}
	public void setFecHasta(java.sql.Date fecHasta) {
		this.fecHasta = fecHasta;
	}
	public double getImporte() {
		return importe;
	}
	public void setImporte(double importe) {
		this.importe = importe;
	}
	public double getCantidad() {
		return cantidad;
	}
	public void setCantidad(double cantidad) {
		this.cantidad = cantidad;
	}
	public long getnUnidadSumin() {
		return nUnidadSumin;
	}
	public void setnUnidadSumin(long nUnidadSumin) {
		this.nUnidadSumin = nUnidadSumin;
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long optimistLock) {
		this.optimistLock = optimistLock;
	}

}
