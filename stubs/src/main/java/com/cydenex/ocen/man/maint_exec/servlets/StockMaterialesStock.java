// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class StockMaterialesStock {
	private String codRecambio;
	public String getCodRecambio() {
		return codRecambio;
	}
	public void setCodRecambio(String value) {
		this.codRecambio = value;
	}
	private String empresa;
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String value) {
		this.empresa = value;
	}
}
