package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holder for IdocNumber, SapSorgente, SapSystem, SapClient, CodPerfil, DesPerfil, IdMsg and a list
 * kept under TipoCatalogo. Each value pairs with a flag that is true until a non-null value is
 * stored.
 */
public class CenTibSapPmCatPerfilAddData implements Serializable{
	private String  _szIdocNumber			= null;
	private boolean _bIdocNumberNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapSorgente			= null;
	private boolean _bSapSorgenteNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapSystem			= null;
	private boolean _bSapSystemNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapClient			= null;
	private boolean _bSapClientNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szCodPerfil			= null;
	private boolean _bCodPerfilNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szDesPerfil			= null;
	private boolean _bDesPerfilNull	 		= true;	//viene impostato a false se esiste un valore

	/**
	 * Unlike the classes where TipoCatalogo is a string, here it holds a list; the flag still only
	 * records whether a non-null list was set.
	 */
	private ArrayList _alTipoCatalogo		= null;
	private boolean _bTipoCatalogoNull		= true;	//viene impostato a false se esiste un valore

	private String  _szIdMsg				= null;
	private boolean _bIdMsgNull 			= true;	//viene impostato a false se esiste un valore

	/**
	 * imposta il valore del campo IdocNumber e inizializza il flag associato
	 * @param szData
	 */
	public void setIdocNumber(String szData){
		// Every setter in this class ignores a null argument, keeping the previous value and its
		// flag; the matching init method is the only way to clear a field.
		if(szData != null){
			_szIdocNumber = szData;
			_bIdocNumberNull = false;
		}//if
		return;
	}//setIdocNumber
	
	/**
	 * imposta il valore del campo SapSorgente e inizializza il flag associato
	 * @param szData
	 */
	public void setSapSorgente(String szData){
		if(szData != null){
			_szSapSorgente = szData;
			_bSapSorgenteNull = false;
		}//if
		return;
	}//setSapSorgente
	
	/**
	 * imposta il valore del campo SapSystem e inizializza il flag associato
	 * @param szData
	 */
	public void setSapSystem(String szData){
		if(szData != null){
			_szSapSystem = szData;
			_bSapSystemNull = false;
		}//if
		return;
	}//setSapSystem
	
	/**
	 * imposta il valore del campo SapClient e inizializza il flag associato
	 * @param szData
	 */
	public void setSapClient(String szData){
		if(szData != null){
			_szSapClient = szData;
			_bSapClientNull = false;
		}//if
		return;
	}//setSapClient
	
	/**
	 * imposta il valore del campo CodPerfil e inizializza il flag associato
	 * @param szData
	 */
	public void setCodPerfil(String szData){
		// CodPerfil and DesPerfil are set independently; one being set says nothing about the
		// other's flag.
		if(szData != null){
			_szCodPerfil = szData;
			_bCodPerfilNull = false;
		}//if
		return;
	}//setCodPerfil
	
	/**
	 * imposta il valore del campo DesPerfil e inizializza il flag associato
	 * @param szData
	 */
	public void setDesPerfil(String szData){
		if(szData != null){
			_szDesPerfil = szData;
			_bDesPerfilNull = false;
		}//if
		return;
	}//setDesPerfil

	/**
	 * imposta il valore del campo TipoCatalogo e inizializza il flag associato
	 * @param alData ArrayList
	 */
	public void setTipoCatalogo(ArrayList alData){
		// Stores the caller's list itself, not a copy, so additions or removals made later through
		// that reference appear here. An empty list still turns the flag false.
		if(alData != null){
			_alTipoCatalogo = alData;
			_bTipoCatalogoNull = false;
		}//if
		return;
	}//setTipoCatalogo

	/**
	 * imposta il valore del campo IdMsg e inizializza il flag associato
	 * @param szData
	 */
	public void setIdMsg(String szData){
		if(szData != null){
			_szIdMsg = szData;
			_bIdMsgNull = false;
		}//if
		return;
	}//setIdMsg
	
	/**
	 * restituisce il valore del campo IdocNumber
	 * @return String IdocNumber
	 */
	public String getIdocNumber(){
		return _szIdocNumber;
	}//getIdocNumber

	/**
	 * restituisce il valore del campo SapSorgente
	 * @return String SapSorgente
	 */
	public String getSapSorgente(){
		return _szSapSorgente;
	}//getSapSorgente

	/**
	 * restituisce il valore del campo SapSystem
	 * @return String SapSystem
	 */
	public String getSapSystem(){
		return _szSapSystem;
	}//getSapSystem
	
	/**
	 * restituisce il valore del campo SapClient
	 * @return String SapClient
	 */
	public String getSapClient(){
		return _szSapClient;
	}//getSapClient
	
	/**
	 * restituisce il valore del campo CodPerfil
	 * @return String CodPerfil
	 */
	public String getCodPerfil(){
		return _szCodPerfil;
	}//getCodPerfil
	
	/**
	 * restituisce il valore del campo DesPerfil
	 * @return String DesPerfil
	 */
	public String getDesPerfil(){
		return _szDesPerfil;
	}//getDesPerfil

	/**
	 * restituisce il valore del campo TipoCatalogo
	 * @return ArrayList TipoCatalogo
	 */
	public ArrayList getTipoCatalogo(){
		// Returns the stored list itself; modifying it changes this object.
		return _alTipoCatalogo;
	}//getTipoCatalogo

	/**
	 * restituisce il valore del campo IdMsg
	 * @return String IdMsg
	 */
	public String getIdMsg(){
		return _szIdMsg;
	}//getIdMsg

	/**
	 * stabilisce se il campo IdocNumber è valorizzato o meno
	 * @return boolean se _szIdocNumber = null restituisce true altrimenti false
	 */
	public boolean getIdocNumberIsNull(){
		return _bIdocNumberNull;
	}//getIdocNumberIsNull
	
	/**
	 * stabilisce se il campo SapSorgente è valorizzato o meno
	 * @return boolean se _szSapSorgente = null restituisce true altrimenti false
	 */
	public boolean getSapSorgenteIsNull(){
		return _bSapSorgenteNull;
	}//getSapSorgenteIsNull

	/**
	 * stabilisce se il campo SapSystem è valorizzato o meno
	 * @return boolean se _szSapSystem = null restituisce true altrimenti false
	 */
	public boolean getSapSystemIsNull(){
		return _bSapSystemNull;
	}//getSapSystemIsNull

	/**
	 * stabilisce se il campo SapClient è valorizzato o meno
	 * @return boolean se _szSapClient = null restituisce true altrimenti false
	 */
	public boolean getSapClientIsNull(){
		return _bSapClientNull;
	}//getSapClientIsNull
	
	/**
	 * stabilisce se il campo CodPerfil è valorizzato o meno
	 * @return boolean se _szCodPerfil = null restituisce true altrimenti false
	 */
	public boolean getCodPerfilIsNull(){
		return _bCodPerfilNull;
	}//getCodPerfilIsNull
	
	/**
	 * stabilisce se il campo DesPerfil è valorizzato o meno
	 * @return boolean se _szDesPerfil = null restituisce true altrimenti false
	 */
	public boolean getDesPerfilIsNull(){
		return _bDesPerfilNull;
	}//getDesPerfilIsNull

	/**
	 * stabilisce se il campo TipoCatalogo è valorizzato o meno
	 * @return boolean se _alTipoCatalogo = null restituisce true altrimenti false
	 */
	public boolean getTipoCatalogoIsNull(){
		// Reports whether a list was given, not whether it has entries.
		return _bTipoCatalogoNull;
	}//getTipoCatalogoIsNull
	
	/**
	 * stabilisce se il campo IdMsg è valorizzato o meno
	 * @return boolean se _szIdMsg = null restituisce true altrimenti false
	 */
	public boolean getIdMsgIsNull(){
		return _bIdMsgNull;
	}//getIdMsgIsNull
	
	/**
	 * inizializza il campo IdocNumber
	 */
	public void initIdocNumber(){
		_szIdocNumber = null;
		_bIdocNumberNull = true;
		return;
	}//initIdocNumber
	
	/**
	 * inizializza il campo SapSorgente
	 */
	public void initSapSorgente(){
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
		return;
	}//initSapSorgente
	
	/**
	 * inizializza il campo SapSystem
	 */
	public void initSapSystem(){
		_szSapSystem = null;
		_bSapSystemNull = true;
		return;
	}//initSapSystem
	
	/**
	 * inizializza il campo SapClient
	 */
	public void initSapClient(){
		_szSapClient = null;
		_bSapClientNull = true;
		return;
	}//initSapClient
	
	/**
	 * inizializza il campo CodPerfil
	 */
	public void initCodPerfil(){
		_szCodPerfil = null;
		_bCodPerfilNull = true;
		return;
	}//initCodPerfil
	
	/**
	 * inizializza il campo DesPerfil
	 */
	public void initDesPerfil(){
		_szDesPerfil = null;
		_bDesPerfilNull = true;
		return;
	}//initDesPerfil
	
	/**
	 * inizializza il campo TipoCatalogo
	 */
	public void initTipoCatalogo(){
		_alTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		return;
	}//initTipoCatalogo
	
	/**
	 * inizializza il campo IdMsg
	 */
	public void initIdMsg(){
		_szIdMsg = null;
		_bIdMsgNull = true;
		return;
	}//initIdMsg
	
	/**
	 * inizializza la classe
	 */
	public void initAll(){
		// Brings all eight value and flag pairs back to the state of a new instance. Keep it in
		// step with the per-field init methods when fields change.
		_szIdocNumber = null;
		_bIdocNumberNull = true;
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodPerfil = null;
		_bCodPerfilNull = true;
		_szDesPerfil = null;
		_bDesPerfilNull = true;
		_alTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
		return;
	}//initAll
}//CenTibSapPmCatPerfilAddData
