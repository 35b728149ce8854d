/*
 * Plain holder with one getter and setter per field and no logic of its own.
 * CenBdiPlantillaCargaHelper.readRow fills one per configured field for each row it reads, and
 * CenBdiPlantillaCargaSalida copies its field name, position and value when an error is recorded.
 */
package com.cydenex.ocen.bdi.comun.helper;

/**
 * Un dato leído de una plantilla de carga: su campo (código, tipo y entidad), su posición en el fichero (hoja, fila, columna) y su valor.
 */
public class CenBdiPlantillaCargaEntrada {

	private String codigo;
	private String campo;
	private String tipoCampo;
	private long codEntidad;
	private String nombreArchivo;
	private String hoja;
	/**
	 * Kept as text and 1-based: a value read from sheet row index 4 is stored as "5".
	 */
	private String fila;
	private String columna;
	/**
	 * Long for whole-number and hour types, Double for decimal and measure, a yyyyMMdd HH:mm:ss
	 * String for dates, otherwise String; stays null when the cell is blank or the conversion
	 * fails.
	 */
	private Object valor;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public String getTipoCampo() {
		return tipoCampo;
	}

	public void setTipoCampo(String tipoCampo) {
		this.tipoCampo = tipoCampo;
	}

	public long getCodEntidad() {
		return codEntidad;
	}

	public void setCodEntidad(long codEntidad) {
		this.codEntidad = codEntidad;
	}

	public String getNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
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

	public Object getValor() {
		return valor;
	}

	public void setValor(Object valor) {
		this.valor = valor;
	}
}
