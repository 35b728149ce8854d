// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class OrdenesDeTrabajoOrdenDeTrabajoCabecera {
	private String almacen;
	public String getAlmacen() {
		return almacen;
	}
	public void setAlmacen(String value) {
		this.almacen = value;
	}
	private String ceco_Orden_Inversion;
	public String getCeco_Orden_Inversion() {
		return ceco_Orden_Inversion;
	}
	public void setCeco_Orden_Inversion(String value) {
		this.ceco_Orden_Inversion = value;
	}
	private String clase_Movimiento;
	public String getClase_Movimiento() {
		return clase_Movimiento;
	}
	public void setClase_Movimiento(String value) {
		this.clase_Movimiento = value;
	}
	private OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] detalle;
	public OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] getDetalle() {
		return detalle;
	}
	public void setDetalle(OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] value) {
		this.detalle = value;
	}
	private String empresa;
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String value) {
		this.empresa = value;
	}
	private String orden_Trabajo;
	public String getOrden_Trabajo() {
		return orden_Trabajo;
	}
	public void setOrden_Trabajo(String value) {
		this.orden_Trabajo = value;
	}
	private String transaccion;
	public String getTransaccion() {
		return transaccion;
	}
	public void setTransaccion(String value) {
		this.transaccion = value;
	}
}
