package com.cydenex.ocen.bdi.comun.helper;

/**
 * Un error de la carga de una plantilla: descripción, campo, posición (hoja, fila, columna) y valor que lo produjo.
 */
public class CenBdiPlantillaCargaSalida {

	private String descripcionError;
	private String campo;
	private String hoja;
	private String fila;
	private String columna;
	private String valor;
	/** Número externo de la OT a la que se refiere el error. */
	private String numOTExt;

	public CenBdiPlantillaCargaSalida() {
	}

	/** Error en el dato leído de la plantilla: toma su campo, posición y valor. */
	public CenBdiPlantillaCargaSalida(CenBdiPlantillaCargaEntrada entrada) {
		this.campo = entrada.getCampo();
		this.hoja = entrada.getHoja();
		this.fila = entrada.getFila();
		this.columna = entrada.getColumna();
		this.valor = (entrada.getValor() == null) ? null : entrada.getValor().toString();
	}

	public String getDescripcionError() {
		return descripcionError;
	}

	public void setDescripcionError(String descripcionError) {
		this.descripcionError = descripcionError;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public String getHoja() {
		return hoja;
	}

	public void setHoja(String hoja) {
		this.hoja = hoja;
	}

	public String getFila() {
		return fila;
	}

	public void setFila(String fila) {
		this.fila = fila;
	}

	public String getColumna() {
		return columna;
	}

	public void setColumna(String columna) {
		this.columna = columna;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getNumOTExt() {
		return numOTExt;
	}

	public void setNumOTExt(String numOTExt) {
		this.numOTExt = numOTExt;
	}
}
