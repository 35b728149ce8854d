// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEOplCont;

import java.util.List;

public class Operacion {
	private String centroDestino;
	public String getCentroDestino() {
		return centroDestino;
	}
	public void setCentroDestino(String value) {
		this.centroDestino = value;
	}
	private java.util.List<String> dato;
	public java.util.List<String> getDato() {
		if (dato == null) {
			dato = new java.util.ArrayList<String>();
		}
		return dato;
	}
	public void setDato(java.util.List<String> value) {
		this.dato = value;
	}
	private java.util.List<String> entidad;
	public java.util.List<String> getEntidad() {
		if (entidad == null) {
			entidad = new java.util.ArrayList<String>();
		}
		return entidad;
	}
	public void setEntidad(java.util.List<String> value) {
		this.entidad = value;
	}
	private String impCont;
	public String getImpCont() {
		return impCont;
	}
	public void setImpCont(String value) {
		this.impCont = value;
	}
	private String proyecto;
	public String getProyecto() {
		return proyecto;
	}
	public void setProyecto(String value) {
		this.proyecto = value;
	}
	private java.util.List<String> refInt;
	public java.util.List<String> getRefInt() {
		if (refInt == null) {
			refInt = new java.util.ArrayList<String>();
		}
		return refInt;
	}
	public void setRefInt(java.util.List<String> value) {
		this.refInt = value;
	}
	private String refSistOrigOpe;
	public String getRefSistOrigOpe() {
		return refSistOrigOpe;
	}
	public void setRefSistOrigOpe(String value) {
		this.refSistOrigOpe = value;
	}
}
