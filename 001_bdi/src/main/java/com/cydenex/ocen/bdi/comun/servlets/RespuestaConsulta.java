package com.cydenex.ocen.bdi.comun.servlets;

/**
 * Respuesta del servicio web OMER a una consulta: nombres de las columnas y filas de datos.
 */
public class RespuestaConsulta {

	private String[] columnas;
	private String[][] filas;

	public String[] getColumnas() {
		return columnas;
	}

	public void setColumnas(String[] columnas) {
		this.columnas = columnas;
	}

	public String[][] getFilas() {
		return filas;
	}

	public void setFilas(String[][] filas) {
		this.filas = filas;
	}
}
