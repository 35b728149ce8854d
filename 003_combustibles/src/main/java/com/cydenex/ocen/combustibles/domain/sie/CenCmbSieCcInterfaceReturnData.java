/*
 * Holds one accounting return record as strings, filled field by field through setItem or the
 * setters. Every field starts as an empty string. setItem maps each label constant to its field
 * and ignores unknown labels. ASIENTO and APUNTE are right-padded with spaces to 5 and 7
 * characters, including when set through setItem, because setItem routes both through their
 * padding setters.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.util.ObjectAnalyzer;

public class CenCmbSieCcInterfaceReturnData {

	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Empty strings instead of null let getters return "" for any field never set.
	 */
	public CenCmbSieCcInterfaceReturnData() {
		_fechaContable = "";
		_diario = "";
		_documentoSoporte = "";
		_debeHaber = "";
		_importe = "";
		_referenciaInterna = "";
		_descripcion = "";
		_asiento = "";
		_apunte = "";
		_secuenciaHecho = "";
		_secuenciaOperacion = "";
		_paginacion = "";
	}

	/**
	 * The labels are distinct, so one call changes at most one field. A label outside the
	 * constants leaves the object unchanged. label must not be null.
	 */
	public void setItem(String label,String value) {
		if (label.equals(FECHA_CONTABLE))
			_fechaContable = value;
		if (label.equals(DIARIO))
			_diario = value;
		if (label.equals(DOCUMENTO_SOPORTE))
			_documentoSoporte = value;
		if (label.equals(DEBE_HABER))
			_debeHaber = value;
		if (label.equals(IMPORTE))
			_importe = value;
		if (label.equals(REFERENCIA_INTERNA))
			_referenciaInterna = value;
		if (label.equals(DESCRIPCION))
			_descripcion = value;
		if (label.equals(ASIENTO))
			setAsiento(value);
		if (label.equals(APUNTE))
			setApunte(value);
		if (label.equals(SECUENCIA_HECHO))
			_secuenciaHecho = value;
		if (label.equals(SECUENCIA_OPERACION))
			_secuenciaOperacion = value;
		if (label.equals(PAGINACION))
			_paginacion = value;
	}

	
	public void setFechaContable(String fechaContable) {
		_fechaContable = fechaContable;
	}
	public String getFechaContable() {
		return _fechaContable;
	}
	
	public void setDiario(String diario) {
		_diario = diario;
	}
	public String getDiario() {
		return _diario;
	}
	
	public void setDocumentoSoporte(String documentoSoporte) {
		_documentoSoporte = documentoSoporte;
	}
	public String getDocumentoSoporte() {
		return _documentoSoporte;
	}
	
	public void setDebeHaber(String debeHaber) {
		_debeHaber = debeHaber;
	}
	public String getDebeHaber() {
		return _debeHaber;
	}
	
	public void setImporte(String importe) {
		_importe = importe;
	}
	public String getImporte() {
		return _importe;
	}
	
	public void setReferenciaInterna(String referenciaInterna) {
		_referenciaInterna = referenciaInterna;
	}
	public String getReferenciaInterna() {
		return _referenciaInterna;
	}
	
	public void setDescripcion(String descripcion) {
		_descripcion = descripcion;
	}
	public String getDescripcion() {
		return _descripcion;
	}
	
	/**
	 * Pads with trailing spaces up to 5 characters; for example, "12" becomes "12" plus three
	 * spaces. Longer values are kept whole, not cut.
	 */
	public void setAsiento(String asiento) {
		_asiento = asiento;
		for (int i = asiento.length(); i < 5; i++)
			_asiento += " ";
	}
	public String getAsiento() {
		return _asiento;
	}
	
	/**
	 * Pads the same way to 7 characters; for example, "1234" gets three trailing spaces.
	 */
	public void setApunte(String apunte) {
		_apunte = apunte;
		for (int i = apunte.length(); i < 7; i++)
			_apunte += " ";
	}
	public String getApunte() {
		return _apunte;
	}
	
	public void setSecuenciaHecho(String secuenciaHecho) {
		_secuenciaHecho = secuenciaHecho;
	}
	public String getSecuenciaHecho() {
		return _secuenciaHecho;
	}
	
	public void setSecuenciaOperacion(String secuenciaOperacion) {
		_secuenciaOperacion = secuenciaOperacion;
	}
	public String getSecuenciaOperacion() {
		return _secuenciaOperacion;
	}
	
	public void setPaginacion(String paginacion) {
		_paginacion = paginacion;
	}
	public String getPaginacion() {
		return _paginacion;
	}
	
	private String _fechaContable = null;
	private String _diario = null;
	private String _documentoSoporte = null;
	private String _debeHaber = null;
	private String _importe = null;
	private String _referenciaInterna = null;
	private String _descripcion = null;
	private String _asiento = null;
	private String _apunte = null;
	private String _secuenciaHecho = null;
	private String _secuenciaOperacion = null;
	private String _paginacion = null;
	
	/**
	 * Label keys that setItem accepts; the text of each constant equals its name, so the labels
	 * match field names one to one.
	 */
	public final static String FECHA_CONTABLE = "FECHA_CONTABLE";
	public final static String DIARIO = "DIARIO";
	public final static String DOCUMENTO_SOPORTE = "DOCUMENTO_SOPORTE";
	public final static String DEBE_HABER = "DEBE_HABER";
	public final static String IMPORTE = "IMPORTE";
	public final static String REFERENCIA_INTERNA = "REFERENCIA_INTERNA";
	public final static String DESCRIPCION = "DESCRIPCION";
	public final static String ASIENTO = "ASIENTO";
	public final static String APUNTE = "APUNTE";
	public final static String SECUENCIA_HECHO = "SECUENCIA_HECHO";
	public final static String SECUENCIA_OPERACION = "SECUENCIA_OPERACION";
	public final static String PAGINACION = "PAGINACION";
}
