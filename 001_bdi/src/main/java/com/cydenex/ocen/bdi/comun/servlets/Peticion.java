package com.cydenex.ocen.bdi.comun.servlets;

/**
 * Petición de ficheros al servicio web OMER: su lista de parámetros.
 */
public class Peticion {

	private ParametroPeticion[] parametros;

	public ParametroPeticion[] getParametros() {
		return parametros;
	}

	public void setParametros(ParametroPeticion[] parametros) {
		this.parametros = parametros;
	}
}
