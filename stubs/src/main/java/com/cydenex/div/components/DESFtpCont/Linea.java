// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.DESFtpCont;

import java.util.Date;

public class Linea {
	private String agnoEstructura;
	public String getAgnoEstructura() {
		return agnoEstructura;
	}
	public void setAgnoEstructura(String value) {
		this.agnoEstructura = value;
	}
	private Date fechaValor;
	public Date getFechaValor() {
		return fechaValor;
	}
	public void setFechaValor(Date value) {
		this.fechaValor = value;
	}
	private String idConcepto;
	public String getIdConcepto() {
		return idConcepto;
	}
	public void setIdConcepto(String value) {
		this.idConcepto = value;
	}
	private String idEmpresa;
	public String getIdEmpresa() {
		return idEmpresa;
	}
	public void setIdEmpresa(String value) {
		this.idEmpresa = value;
	}
	private String idIndicador;
	public String getIdIndicador() {
		return idIndicador;
	}
	public void setIdIndicador(String value) {
		this.idIndicador = value;
	}
	private String idInforme;
	public String getIdInforme() {
		return idInforme;
	}
	public void setIdInforme(String value) {
		this.idInforme = value;
	}
	private String idMagnitud;
	public String getIdMagnitud() {
		return idMagnitud;
	}
	public void setIdMagnitud(String value) {
		this.idMagnitud = value;
	}
	private String idMoneda;
	public String getIdMoneda() {
		return idMoneda;
	}
	public void setIdMoneda(String value) {
		this.idMoneda = value;
	}
	private String idPeriodo;
	public String getIdPeriodo() {
		return idPeriodo;
	}
	public void setIdPeriodo(String value) {
		this.idPeriodo = value;
	}
	private String idUP;
	public String getIdUP() {
		return idUP;
	}
	public void setIdUP(String value) {
		this.idUP = value;
	}
	private String idUnidad;
	public String getIdUnidad() {
		return idUnidad;
	}
	public void setIdUnidad(String value) {
		this.idUnidad = value;
	}
	private String valor;
	public String getValor() {
		return valor;
	}
	public void setValor(String value) {
		this.valor = value;
	}
}
