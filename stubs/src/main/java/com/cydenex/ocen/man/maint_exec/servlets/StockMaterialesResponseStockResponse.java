// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.math.BigDecimal;

public class StockMaterialesResponseStockResponse {
	private String almacen;
	public String getAlmacen() {
		return almacen;
	}
	public void setAlmacen(String value) {
		this.almacen = value;
	}
	private String centroLogistico;
	public String getCentroLogistico() {
		return centroLogistico;
	}
	public void setCentroLogistico(String value) {
		this.centroLogistico = value;
	}
	private String claseValoracion;
	public String getClaseValoracion() {
		return claseValoracion;
	}
	public void setClaseValoracion(String value) {
		this.claseValoracion = value;
	}
	private String claseValoracion2;
	public String getClaseValoracion2() {
		return claseValoracion2;
	}
	public void setClaseValoracion2(String value) {
		this.claseValoracion2 = value;
	}
	private String codMaterial;
	public String getCodMaterial() {
		return codMaterial;
	}
	public void setCodMaterial(String value) {
		this.codMaterial = value;
	}
	private String empresa;
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String value) {
		this.empresa = value;
	}
	private BigDecimal puntoPedido;
	public BigDecimal getPuntoPedido() {
		return puntoPedido;
	}
	public void setPuntoPedido(BigDecimal value) {
		this.puntoPedido = value;
	}
	private BigDecimal stockDisponible;
	public BigDecimal getStockDisponible() {
		return stockDisponible;
	}
	public void setStockDisponible(BigDecimal value) {
		this.stockDisponible = value;
	}
	private BigDecimal stockDisponible2;
	public BigDecimal getStockDisponible2() {
		return stockDisponible2;
	}
	public void setStockDisponible2(BigDecimal value) {
		this.stockDisponible2 = value;
	}
}
