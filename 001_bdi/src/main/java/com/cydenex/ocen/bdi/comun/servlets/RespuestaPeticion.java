package com.cydenex.ocen.bdi.comun.servlets;

/**
 * Respuesta del servicio web OMER a una petición de ficheros: su lista de parámetros.
 */
public class RespuestaPeticion {

	private ParametroPeticion[] parametros;

	public ParametroPeticion[] getParametros() {
		return parametros;
	}

	public void setParametros(ParametroPeticion[] parametros) {
		this.parametros = parametros;
	}
}
