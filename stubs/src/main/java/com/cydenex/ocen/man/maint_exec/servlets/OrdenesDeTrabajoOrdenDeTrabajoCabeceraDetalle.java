// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.math.BigDecimal;
import java.util.Date;

public class OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle {
	private BigDecimal cantidad;
	public BigDecimal getCantidad() {
		return cantidad;
	}
	public void setCantidad(BigDecimal value) {
		this.cantidad = value;
	}
	private Date fecha_Pedido;
	public Date getFecha_Pedido() {
		return fecha_Pedido;
	}
	public void setFecha_Pedido(Date value) {
		this.fecha_Pedido = value;
	}
	private String material;
	public String getMaterial() {
		return material;
	}
	public void setMaterial(String value) {
		this.material = value;
	}
}
