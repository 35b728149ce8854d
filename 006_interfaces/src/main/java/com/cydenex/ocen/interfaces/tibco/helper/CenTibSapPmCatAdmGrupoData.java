package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holder for one group: code, description, an Activo value kept as a plain string, and a list of
 * catalog entries. Each value pairs with a flag that is true until a non-null value is set.
 */
public class CenTibSapPmCatAdmGrupoData implements Serializable{
	private String  _szCodGrupo			= null;
	private boolean _bCodGrupoNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szDesGrupo			= null;
	private boolean _bDesGrupoNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szActivo			= null;
	private boolean _bActivoNull 		= true;	//viene impostato a false se esiste un valore

	private ArrayList _alDatosCat		= null;
	private boolean _bDatosCatNull	 	= true;	//viene impostato a false se esiste un valore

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
	 * imposta il valore del campo DesGrupo e inizializza il flag associato
	 * @param szData
	 */
	public void setDesGrupo(String szData){
		if(szData != null){
			_szDesGrupo = szData;
			_bDesGrupoNull = false;
		}//if
		return;
	}//setDesGrupo

	/**
	 * imposta il valore del campo Activo e inizializza il flag associato
	 * @param szData
	 */
	public void setActivo(String szData){
		// Activo is stored as given with no check on its content; any non-null string, including
		// an empty one, marks it as set.
		if(szData != null){
			_szActivo = szData;
			_bActivoNull = false;
		}//if
		return;
	}//setActivo

	/**
	 * imposta il valore del campo DatosCat e inizializza il flag associato
	 * @param alData ArrayList
	 */
	public void setDatosCat(ArrayList alData){
		// Keeps the caller's list itself rather than a copy. Null leaves the current list and flag
		// unchanged, while an empty list counts as set.
		if(alData != null){
			_alDatosCat = alData;
			_bDatosCatNull = false;
		}//if
		return;
	}//setDatosCat
	
	/**
	 * restituisce il valore del campo CodGrupo
	 * @return String CodGrupo
	 */
	public String getCodGrupo(){
		return _szCodGrupo;
	}//getCodGrupo

	/**
	 * restituisce il valore del campo DesGrupo
	 * @return String DesGrupo
	 */
	public String getDesGrupo(){
		return _szDesGrupo;
	}//getDesGrupo

	/**
	 * restituisce il valore del campo Activo
	 * @return String Activo
	 */
	public String getActivo(){
		return _szActivo;
	}//getActivo

	/**
	 * restituisce il valore del campo DatosCat
	 * @return ArrayList
	 */
	public ArrayList getDatosCat(){
		return _alDatosCat;
	}//getDatosCat

	/**
	 * stabilisce se il campo CodGrupo è valorizzato o meno
	 * @return boolean se _szCodGrupo = null restituisce true altrimenti false
	 */
	public boolean getCodGrupoIsNull(){
		return _bCodGrupoNull;
	}//getCodGrupoIsNull

	/**
	 * stabilisce se il campo DesGrupo è valorizzato o meno
	 * @return boolean se _szDesGrupo = null restituisce true altrimenti false
	 */
	public boolean getDesGrupoIsNull(){
		return _bDesGrupoNull;
	}//getDesGrupoIsNull

	/**
	 * stabilisce se il campo Activo è valorizzato o meno
	 * @return boolean se _szActivo = null restituisce true altrimenti false
	 */
	public boolean getActivoIsNull(){
		return _bActivoNull;
	}//getActivoIsNull

	/**
	 * stabilisce se il campo DatosCat è valorizzato o meno
	 * @return boolean se _alDatosCat = null restituisce true altrimenti false
	 */
	public boolean getDatosCatIsNull(){
		return _bDatosCatNull;
	}//getDatosCatIsNull

	/**
	 * inizializza il campo CodGrupo
	 */
	public void initCodGrupo(){
		_szCodGrupo = null;
		_bCodGrupoNull = true;
		return;
	}//initCodGrupo

	/**
	 * inizializza il campo DesGrupo
	 */
	public void initDesGrupo(){
		_szDesGrupo = null;
		_bDesGrupoNull = true;
		return;
	}//initDesGrupo

	/**
	 * inizializza il campo Activo
	 */
	public void initActivo(){
		_szActivo = null;
		_bActivoNull = true;
		return;
	}//initActivo

	/**
	 * inizializza il campo DatosCat
	 */
	public void initDatosCat(){
		_alDatosCat = null;
		_bDatosCatNull = true;
		return;
	}//initDatosCat

	/**
	 * inizializza la classe
	 */
	public void initAll(){
		// Returns every field and flag to the initial state of a new instance.
		_szCodGrupo = null;
		_bCodGrupoNull = true;
		_szDesGrupo = null;
		_bDesGrupoNull = true;
		_szActivo = null;
		_bActivoNull = true;
		_alDatosCat = null;
		_bDatosCatNull = true;
		return;
	}//initAll
}//CenTibSapPmCatAdmGrupoData
