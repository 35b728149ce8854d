// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.DESFtpCont;

import java.util.List;

public class ComponenteContable {
	private String centroOrigen;
	public String getCentroOrigen() {
		return centroOrigen;
	}
	public void setCentroOrigen(String value) {
		this.centroOrigen = value;
	}
	private String descHecho;
	public String getDescHecho() {
		return descHecho;
	}
	public void setDescHecho(String value) {
		this.descHecho = value;
	}
	private String empresa;
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String value) {
		this.empresa = value;
	}
	private String impTotalCont;
	public String getImpTotalCont() {
		return impTotalCont;
	}
	public void setImpTotalCont(String value) {
		this.impTotalCont = value;
	}
	private java.util.List<Linea> linea;
	public java.util.List<Linea> getLinea() {
		if (linea == null) {
			linea = new java.util.ArrayList<Linea>();
		}
		return linea;
	}
	public void setLinea(java.util.List<Linea> value) {
		this.linea = value;
	}
	private String opcion;
	public String getOpcion() {
		return opcion;
	}
	public void setOpcion(String value) {
		this.opcion = value;
	}
	private String secHecho;
	public String getSecHecho() {
		return secHecho;
	}
	public void setSecHecho(String value) {
		this.secHecho = value;
	}
	private String sistema;
	public String getSistema() {
		return sistema;
	}
	public void setSistema(String value) {
		this.sistema = value;
	}
	private String tipo;
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String value) {
		this.tipo = value;
	}
	private String tipoRetrocesion;
	public String getTipoRetrocesion() {
		return tipoRetrocesion;
	}
	public void setTipoRetrocesion(String value) {
		this.tipoRetrocesion = value;
	}
	private String uniOpe;
	public String getUniOpe() {
		return uniOpe;
	}
	public void setUniOpe(String value) {
		this.uniOpe = value;
	}
	private String uniOperativ;
	public String getUniOperativ() {
		return uniOperativ;
	}
	public void setUniOperativ(String value) {
		this.uniOperativ = value;
	}
	private String unidadDiv;
	public String getUnidadDiv() {
		return unidadDiv;
	}
	public void setUnidadDiv(String value) {
		this.unidadDiv = value;
	}
	private String usuario;
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String value) {
		this.usuario = value;
	}
	private String uuppOrigen;
	public String getUuppOrigen() {
		return uuppOrigen;
	}
	public void setUuppOrigen(String value) {
		this.uuppOrigen = value;
	}
}
