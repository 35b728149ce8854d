package com.cydenex.ocen.bdi.comun.helper;

/**
 * Un campo configurado de una plantilla de carga: cabecera, hoja y columna donde se lee.
 */
public class CenBdiPlantillaCargaDataCampos {

	private String cabecera;
	private String hoja;
	private String columna;

	public String getCabecera() {
		return cabecera;
	}

	public void setCabecera(String cabecera) {
		this.cabecera = cabecera;
	}

	public String getHoja() {
		return hoja;
	}

	public void setHoja(String hoja) {
		this.hoja = hoja;
	}

	public String getColumna() {
		return columna;
	}

	public void setColumna(String columna) {
		this.columna = columna;
	}
}
