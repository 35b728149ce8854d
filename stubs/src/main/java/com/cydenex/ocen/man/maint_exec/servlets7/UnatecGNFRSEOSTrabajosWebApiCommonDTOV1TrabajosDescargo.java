// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets7;

import org.joda.time.DateTime;

public class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo {
	private String codDescargo;
	public String getCodDescargo() {
		return codDescargo;
	}
	public void setCodDescargo(String value) {
		this.codDescargo = value;
	}
	private String estado;
	public String getEstado() {
		return estado;
	}
	public void setEstado(String value) {
		this.estado = value;
	}
	private DateTime fechaFin;
	public DateTime getFechaFin() {
		return fechaFin;
	}
	public void setFechaFin(DateTime value) {
		this.fechaFin = value;
	}
	private DateTime fechaInicio;
	public DateTime getFechaInicio() {
		return fechaInicio;
	}
	public void setFechaInicio(DateTime value) {
		this.fechaInicio = value;
	}
	private String motivoDescargo;
	public String getMotivoDescargo() {
		return motivoDescargo;
	}
	public void setMotivoDescargo(String value) {
		this.motivoDescargo = value;
	}
}
