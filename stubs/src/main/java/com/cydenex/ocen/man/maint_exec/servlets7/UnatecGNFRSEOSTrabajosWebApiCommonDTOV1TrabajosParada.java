// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets7;

import org.joda.time.DateTime;

public class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada {
	private String codFuncional;
	public String getCodFuncional() {
		return codFuncional;
	}
	public void setCodFuncional(String value) {
		this.codFuncional = value;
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
}
