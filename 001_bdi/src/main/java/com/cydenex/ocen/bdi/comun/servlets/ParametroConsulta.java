package com.cydenex.ocen.bdi.comun.servlets;

/**
 * Parámetro (nombre y valor) de una consulta al servicio web OMER.
 */
public class ParametroConsulta {

	private String nombre;
	private String valor;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
