package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holder for a catalog type code and its list of group entries; each has a flag that is true until
 * a non-null value is set.
 */
public class CenTibSapPmCatAdmTipoData implements Serializable{
	private String  _szTipoCatalogo			= null;
	private boolean _bTipoCatalogoNull 		= true;	//viene impostato a false se esiste un valore

	private ArrayList _alDatosGrupos		= null;
	private boolean _bDatosGruposNull	 	= true;	//viene impostato a false se esiste un valore

	/**
	 * imposta il valore del campo TipoCatalogo e inizializza il flag associato
	 * @param szData
	 */
	public void setTipoCatalogo(String szData){
		if(szData != null){
			_szTipoCatalogo = szData;
			_bTipoCatalogoNull = false;
		}//if
		return;
	}//setTipoCatalogo

	/**
	 * imposta il valore del campo DatosGrupos e inizializza il flag associato
	 * @param alData ArrayList
	 */
	public void setDatosGrupos(ArrayList alData){
		// The list is kept by reference, so later changes by the caller are visible here. Null
		// leaves the previous list and flag in place, and an empty list counts as set.
		if(alData != null){
			_alDatosGrupos = alData;
			_bDatosGruposNull = false;
		}//if
		return;
	}//setDatosGrupos
	
	/**
	 * restituisce il valore del campo TipoCatalogo
	 * @return String TipoCatalogo
	 */
	public String getTipoCatalogo(){
		return _szTipoCatalogo;
	}//getTipoCatalogo
	
	/**
	 * restituisce il valore del campo DatosGrupos
	 * @return ArrayList
	 */
	public ArrayList getDatosGrupos(){
		return _alDatosGrupos;
	}//getDatosGrupos

	/**
	 * stabilisce se il campo TipoCatalogo è valorizzato o meno
	 * @return boolean se _szTipoCatalogo = null restituisce true altrimenti false
	 */
	public boolean getTipoCatalogoIsNull(){
		return _bTipoCatalogoNull;
	}//getTipoCatalogoIsNull
	
	/**
	 * stabilisce se il campo DatosGrupos è valorizzato o meno
	 * @return boolean se _alDatosGrupos = null restituisce true altrimenti false
	 */
	public boolean getDatosGruposIsNull(){
		return _bDatosGruposNull;
	}//getDatosGruposIsNull

	/**
	 * inizializza il campo TipoCatalogo
	 */
	public void initTipoCatalogo(){
		_szTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		return;
	}//initTipoCatalogo
	
	/**
	 * inizializza il campo DatosGrupos
	 */
	public void initDatosGrupos(){
		_alDatosGrupos = null;
		_bDatosGruposNull = true;
		return;
	}//initDatosGrupos

	/**
	 * inizializza la classe
	 */
	public void initAll(){
		// Returns both pairs to the state of a new instance.
		_szTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		_alDatosGrupos = null;
		_bDatosGruposNull = true;
		return;
	}//initAll
}//CenTibSapPmCatAdmTipoData
