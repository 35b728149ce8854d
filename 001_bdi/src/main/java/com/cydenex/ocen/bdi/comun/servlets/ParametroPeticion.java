package com.cydenex.ocen.bdi.comun.servlets;

/**
 * Parámetro (nombre y valor) de una petición de ficheros al servicio web OMER, o de su respuesta.
 */
public class ParametroPeticion {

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
