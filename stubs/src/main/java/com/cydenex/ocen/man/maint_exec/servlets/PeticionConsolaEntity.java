// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class PeticionConsolaEntity {
	private int accion;
	public int getAccion() {
		return accion;
	}
	public void setAccion(int value) {
		this.accion = value;
	}
	private String documento;
	public String getDocumento() {
		return documento;
	}
	public void setDocumento(String value) {
		this.documento = value;
	}
	private String fecha;
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String value) {
		this.fecha = value;
	}
	private String ot;
	public String getOt() {
		return ot;
	}
	public void setOt(String value) {
		this.ot = value;
	}
	private int tipo_ptr;
	public int getTipo_ptr() {
		return tipo_ptr;
	}
	public void setTipo_ptr(int value) {
		this.tipo_ptr = value;
	}
	private String titulo_documento;
	public String getTitulo_documento() {
		return titulo_documento;
	}
	public void setTitulo_documento(String value) {
		this.titulo_documento = value;
	}
	private String usuario;
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String value) {
		this.usuario = value;
	}
}
