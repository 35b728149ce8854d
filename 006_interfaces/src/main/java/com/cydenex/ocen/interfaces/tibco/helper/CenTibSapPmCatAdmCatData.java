package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Holder for two optional string fields. Each value has a flag that is true until a non-null value
 * is stored, so callers can tell "never set" apart from "set".
 */
public class CenTibSapPmCatAdmCatData implements Serializable{
	private String  _szCodCatalogo			= null;
	private boolean _bCodCatalogoNull 		= true;	//viene impostato a false se esiste un valore
	
	private String  _szDesCatalogo			= null;
	private boolean _bDesCatalogoNull 		= true;	//viene impostato a false se esiste un valore
	
	/**
	 * imposta nella classe il valore del campo CodCatalogo e inizializza il flag associato
	 * @param szData
	 */
	public void setCodCatalogo(String szData){
		// A null argument is ignored, and the previous value and flag stay as they were, so
		// clearing needs initCodCatalogo. An empty string counts as a value and turns the flag
		// false.
		if(szData != null){
			_szCodCatalogo = szData;
			_bCodCatalogoNull = false;
		}//if
		return;
	}//setCodCatalogo
	
	/**
	 * imposta nella classe il valore del campo DesCatalogo e inizializza il flag associato
	 * @param szData
	 */
	public void setDesCatalogo(String szData){
		// Same rule as setCodCatalogo: null leaves the field unchanged.
		if(szData != null){
			_szDesCatalogo = szData;
			_bDesCatalogoNull = false;
		}//if
		return;
	}//setDesCatalogo
	
	/**
	 * restituisce il valore del campo CodCatalogo
	 * @return String CodCatalogo
	 */
	public String getCodCatalogo(){
		return _szCodCatalogo;
	}//getCodCatalogo
	
	/**
	 * restituisce il valore del campo DesCatalogo
	 * @return String DesCatalogo
	 */
	public String getDesCatalogo(){
		return _szDesCatalogo;
	}//getDesCatalogo
	
	/**
	 * stabilisce se il campo CodCatalogo è valorizzato o meno
	 * @return boolean se _szCodCatalogo = null restituisce true altrimenti false
	 */
	public boolean getCodCatalogoIsNull(){
		return _bCodCatalogoNull;
	}//getCodCatalogoIsNull
	
	/**
	 * stabilisce se il campo DesCatalogo è valorizzato o meno
	 * @return boolean se _szDesCatalogo = null restituisce true altrimenti false
	 */
	public boolean getDesCatalogoIsNull(){
		return _bDesCatalogoNull;
	}//getDesCatalogoIsNull

	/**
	 * inizializza il campo CodCatalogo
	 */
	public void initCodCatalogo(){
		_szCodCatalogo = null;
		_bCodCatalogoNull = true;
		return;
	}//initCodCatalogo

	/**
	 * inizializza il campo DesCatalogo
	 */
	public void initDesCatalogo(){
		_szDesCatalogo = null;
		_bDesCatalogoNull = true;
		return;
	}//initDesCatalogo
	
	/**
	 * inizializza la classe
	 */
	public void initAll(){
		// Resets both value and flag pairs to the state of a new instance.
		_szCodCatalogo = null;
		_bCodCatalogoNull = true;
		_szDesCatalogo = null;
		_bDesCatalogoNull = true;
		return;
	}//initAll
}//CenTibSapPmCatAdmCatData
