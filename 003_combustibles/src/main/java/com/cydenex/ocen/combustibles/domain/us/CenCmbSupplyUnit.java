/*
 * Plain data holder for one supply-unit figure set: a date, several numeric codes, quantities and
 * amounts. Each field has a getter and setter pair that stores and returns the value with no
 * checks or conversions. Numeric fields start at 0 or 0.0, and the String and date fields start at
 * null until a setter runs.
 */
package com.cydenex.ocen.combustibles.domain.us;

public class CenCmbSupplyUnit {

	/**
	 * Because the accessors are getNUnidadSumin and setNUnidadSumin, JavaBeans introspection names
	 * this property NUnidadSumin, keeping both capitals.
	 */
	private long nUnidadSumin;
	/**
	 * The setter keeps the caller's Date reference rather than a copy, so later changes to that
	 * mutable object show through getFecha.
	 */
	private java.sql.Date fecha;
	private long central;
	private long tipoCombustible;
	private long subTipoCombustible;
	private long combustible;
	private long suministrador;
	private double cantidad;
	private String codMedioEnt;
	private long codUnidad;
	/**
	 * The accessors spell PCI in capitals, so bean tools see the property as PCI, not pci; the
	 * same holds for PCS below.
	 */
	private double pci;
	private double pcs;
	private double cenizasSS;
	private double azufreSB;
	private double humedadSB;
	private double volatilesSS;
	private double importe;
	private long puerto;
	/**
	 * A primitive long, so it can never be null; an unset count reads as 0.
	 */
	private long numEntregas;
	
	public long getNUnidadSumin() {
		return nUnidadSumin;
	}
	public void setNUnidadSumin(long nUnidadSumin) {
		this.nUnidadSumin = nUnidadSumin;
	}
	public java.sql.Date getFecha() {
		return fecha;
	}
	public void setFecha(java.sql.Date fecha) {
		this.fecha = fecha;
	}
	public long getCentral() {
		return central;
	}
	public void setCentral(long central) {
		this.central = central;
	}
	public long getTipoCombustible() {
		return tipoCombustible;
	}
	public void setTipoCombustible(long tipoCombustible) {
		this.tipoCombustible = tipoCombustible;
	}
	public long getSubTipoCombustible() {
		return subTipoCombustible;
	}
	public void setSubTipoCombustible(long subTipoCombustible) {
		this.subTipoCombustible = subTipoCombustible;
	}
	public long getCombustible() {
		return combustible;
	}
	public void setCombustible(long combustible) {
		this.combustible = combustible;
	}
	public long getSuministrador() {
		return suministrador;
	}
	public void setSuministrador(long suministrador) {
		this.suministrador = suministrador;
	}
	public double getCantidad() {
		return cantidad;
	}
	public void setCantidad(double cantidad) {
		this.cantidad = cantidad;
	}
	public String getCodMedioEnt() {
		return codMedioEnt;
	}
	public void setCodMedioEnt(String codMedioEnt) {
		this.codMedioEnt = codMedioEnt;
	}
	public long getCodUnidad() {
		return codUnidad;
	}
	public void setCodUnidad(long codUnidad) {
		this.codUnidad = codUnidad;
	}
	public double getPCI() {
		return pci;
	}
	public void setPCI(double pci) {
		this.pci = pci;
	}
	public double getPCS() {
		return pcs;
	}
	public void setPCS(double pcs) {
		this.pcs = pcs;
	}
	public double getCenizasSS() {
		return cenizasSS;
	}
	public void setCenizasSS(double cenizasSS) {
		this.cenizasSS = cenizasSS;
	}
	public double getAzufreSB() {
		return azufreSB;
	}
	public void setAzufreSB(double azufreSB) {
		this.azufreSB = azufreSB;
	}
	public double getHumedadSB() {
		return humedadSB;
	}
	public void setHumedadSB(double humedadSB) {
		this.humedadSB = humedadSB;
	}
	public double getVolatilesSS() {
		return volatilesSS;
	}
	public void setVolatilesSS(double volatilesSS) {
		this.volatilesSS = volatilesSS;
	}
	public double getImporte() {
		return importe;
	}
	public void setImporte(double importe) {
		this.importe = importe;
	}
	public long getPuerto() {
		return puerto;
	}
	public void setPuerto(long puerto) {
		this.puerto = puerto;
	}
	public long getNumEntregas() {
		return numEntregas;
	}
	public void setNumEntregas(long numEntregas) {
		this.numEntregas = numEntregas;
	}
	
	
}
