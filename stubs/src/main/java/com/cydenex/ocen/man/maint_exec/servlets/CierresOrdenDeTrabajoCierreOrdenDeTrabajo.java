// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class CierresOrdenDeTrabajoCierreOrdenDeTrabajo {
	private String empresa;
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String value) {
		this.empresa = value;
	}
	private String numero_Reserva;
	public String getNumero_Reserva() {
		return numero_Reserva;
	}
	public void setNumero_Reserva(String value) {
		this.numero_Reserva = value;
	}
	private String orden_Trabajo;
	public String getOrden_Trabajo() {
		return orden_Trabajo;
	}
	public void setOrden_Trabajo(String value) {
		this.orden_Trabajo = value;
	}
}
