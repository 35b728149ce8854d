package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Holder for one result element: catalog type, group and catalog codes, and an outcome code with
 * its description. Each string has a flag that is true until a non-null value is set.
 */
public class CenTibSapPmCatAdmElemNEData implements Serializable{
	private String  _szTipoCatalogo			= null;
	private boolean _bTipoCatalogoNull 		= true;	//viene impostato a false se esiste un valore
	
	private String  _szCodGrupo				= null;
	private boolean _bCodGrupoNull 			= true;	//viene impostato a false se esiste un valore
	
	private String  _szCodCatalogo			= null;
	private boolean _bCodCatalogoNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szCodExito				= null;
	private boolean _bCodExitoNull 			= true;	//viene impostato a false se esiste un valore

	private String  _szDesExito				= null;
	private boolean _bDesExitoNull 			= true;	//viene impostato a false se esiste un valore

	/**
	 * imposta il valore del campo TipoCatalogo e inizializza il flag associato
	 * @param szData
	 */
	public void setTipoCatalogo(String szData){
		// A null argument leaves both value and flag as they were; this holds for every setter in
		// the class. An empty string is stored and marks the field as set.
		if(szData != null){
			_szTipoCatalogo = szData;
			_bTipoCatalogoNull = false;
		}//if
		return;
	}//setTipoCatalogo
	
	/**
	 * imposta il valore del campo CodGrupo e inizializza il flag associato
	 * @param szData
	 */
	public void setCodGrupo(String szData){
		if(szData != null){
			_szCodGrupo = szData;
			_bCodGrupoNull = false;
		}//if
		return;
	}//setCodGrupo
	
	/**
	 * imposta il valore del campo CodCatalogo e inizializza il flag associato
	 * @param szData
	 */
	public void setCodCatalogo(String szData){
		if(szData != null){
			_szCodCatalogo = szData;
			_bCodCatalogoNull = false;
		}//if
		return;
	}//setCodCatalogo

	/**
	 * imposta il valore del campo CodExito e inizializza il flag associato
	 * @param szData
	 */
	public void setCodExito(String szData){
		// CodExito and DesExito are set separately; setting one leaves the other's flag true.
		if(szData != null){
			_szCodExito = szData;
			_bCodExitoNull = false;
		}//if
		return;
	}//setCodExito

	/**
	 * imposta il valore del campo DesExito e inizializza il flag associato
	 * @param szData
	 */
	public void setDesExito(String szData){
		if(szData != null){
			_szDesExito = szData;
			_bDesExitoNull = false;
		}//if
		return;
	}//setDesExito

	/**
	 * restituisce il valore del campo TipoCatalogo
	 * @return String TipoCatalogo
	 */
	public String getTipoCatalogo(){
		return _szTipoCatalogo;
	}//getTipoCatalogo
	
	/**
	 * restituisce il valore del campo CodGrupo
	 * @return String CodGrupo
	 */
	public String getCodGrupo(){
		return _szCodGrupo;
	}//getCodGrupo
	
	/**
	 * restituisce il valore del campo CodCatalogo
	 * @return String CodCatalogo
	 */
	public String getCodCatalogo(){
		return _szCodCatalogo;
	}//getCodCatalogo

	/**
	 * restituisce il valore del campo CodExito
	 * @return String CodExito
	 */
	public String getCodExito(){
		return _szCodExito;
	}//getCodExito

	/**
	 * restituisce il valore del campo DesExito
	 * @return String DesExito
	 */
	public String getDesExito(){
		return _szDesExito;
	}//getDesExito

	/**
	 * stabilisce se il campo TipoCatalogo è valorizzato o meno
	 * @return boolean se _szTipoCatalogo = null restituisce true altrimenti false
	 */
	public boolean getTipoCatalogoIsNull(){
		// Reads the flag, not the field. The two agree because only the setters and init methods
		// write them, and both always change the pair together.
		return _bTipoCatalogoNull;
	}//getTipoCatalogoIsNull
	
	/**
	 * stabilisce se il campo CodGrupo è valorizzato o meno
	 * @return boolean se _szCodGrupo = null restituisce true altrimenti false
	 */
	public boolean getCodGrupoIsNull(){
		return _bCodGrupoNull;
	}//getCodGrupoIsNull
	
	/**
	 * stabilisce se il campo CodCatalogo è valorizzato o meno
	 * @return boolean se _szCodCatalogo = null restituisce true altrimenti false
	 */
	public boolean getCodCatalogoIsNull(){
		return _bCodCatalogoNull;
	}//getCodCatalogoIsNull

	/**
	 * stabilisce se il campo CodExito è valorizzato o meno
	 * @return boolean se _szCodExito = null restituisce true altrimenti false
	 */
	public boolean getCodExitoIsNull(){
		return _bCodExitoNull;
	}//getCodExitoIsNull

	/**
	 * stabilisce se il campo DesExito è valorizzato o meno
	 * @return boolean se _szDesExito = null restituisce true altrimenti false
	 */
	public boolean getDesExitoIsNull(){
		return _bDesExitoNull;
	}//getDesExitoIsNull

	/**
	 * inizializza il campo TipoCatalogo
	 */
	public void initTipoCatalogo(){
		_szTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		return;
	}//initTipoCatalogo
	
	/**
	 * inizializza il campo CodGrupo
	 */
	public void initCodGrupo(){
		_szCodGrupo = null;
		_bCodGrupoNull = true;
		return;
	}//initCodGrupo
	
	/**
	 * inizializza il campo CodCatalogo
	 */
	public void initCodCatalogo(){
		_szCodCatalogo = null;
		_bCodCatalogoNull = true;
		return;
	}//initCodCatalogo

	/**
	 * inizializza il campo CodExito
	 */
	public void initCodExito(){
		_szCodExito = null;
		_bCodExitoNull = true;
		return;
	}//initCodExito

	/**
	 * inizializza il campo DesExito
	 */
	public void initDesExito(){
		_szDesExito = null;
		_bDesExitoNull = true;
		return;
	}//initDesExito

	/**
	 * inizializza la classe
	 */
	public void initAll(){
		// Repeats the work of the five per-field init methods; a field added to the class needs
		// resetting in both places.
		_szTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		_szCodGrupo = null;
		_bCodGrupoNull = true;
		_szCodCatalogo = null;
		_bCodCatalogoNull = true;
		_szCodExito = null;
		_bCodExitoNull = true;
		_szDesExito = null;
		_bDesExitoNull = true;
		return;
	}//initAll
}//CenTibSapPmCatAdmElemNEData
