package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holder for a list of catalog-type entries plus message and system header strings. Every field
 * pairs with a flag that starts true and turns false only once a non-null value is stored.
 */
public class CenTibSapPmCatAdmData implements Serializable{
	private ArrayList _alDatosTipoCatalogo	= null;
	private boolean _bDatosTipoCatalogoNull = true;	//viene impostato a false se esiste un valore
	
	private String  _szIdMsg				= null;
	private boolean _bIdMsgNull 			= true;	//viene impostato a false se esiste un valore
	
	private String  _szIdocNumber			= null;
	private boolean _bIdocNumberNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapSystem			= null;
	private boolean _bSapSystemNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapClient			= null;
	private boolean _bSapClientNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapSorgente			= null;
	private boolean _bSapSorgenteNull 		= true;	//viene impostato a false se esiste un valore

	/**
	 * imposta il valore dell'oggetto classe DatosTipoCatalogo all'interno di questa classe e inizializza il flag associato
	 * @param alData ArrayList
	 */
	public void setDatosTipoCatalogo(ArrayList alData){
		// The list reference is kept as passed, not copied, so later changes the caller makes to
		// it show through getDatosTipoCatalogo. A null argument leaves the current list and flag
		// untouched, and an empty list still counts as set.
		if(alData != null){
			_alDatosTipoCatalogo = alData;
			_bDatosTipoCatalogoNull = false;
		}//if
		return;
	}//setDatosTipoCatalogo
	
	/**
	 * imposta il valore del campo IdMsg e inizializza il flag associato
	 * @param szData String
	 */
	public void setIdMsg(String szData){
		// Null is ignored here and in the other string setters, so a value can only be removed
		// through the matching init method.
		if(szData != null){
			_szIdMsg = szData;
			_bIdMsgNull = false;
		}//if
		return;
	}//setIdMsg
	
	/**
	 * imposta il valore del campo IdocNumber e inizializza il flag associato
	 * @param szData String
	 */
	public void setIdocNumber(String szData){
		if(szData != null){
			_szIdocNumber = szData;
			_bIdocNumberNull = false;
		}//if
		return;
	}//setIdocNumber
	
	/**
	 * imposta il valore del campo SapSystem e inizializza il flag associato
	 * @param szData String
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
	 * @param szData String
	 */
	public void setSapClient(String szData){
		if(szData != null){
			_szSapClient = szData;
			_bSapClientNull = false;
		}//if
		return;
	}//setSapClient

	/**
	 * imposta il valore del campo SapSorgente e inizializza il flag associato
	 * @param szData String
	 */
	public void setSapSorgente(String szData){
		if(szData != null){
			_szSapSorgente = szData;
			_bSapSorgenteNull = false;
		}//if
		return;
	}//setSapSorgente

	/**
	 * restituisce il valore della classe DatosTipoCatalogo
	 * @return ArrayList
	 */
	public ArrayList getDatosTipoCatalogo(){
		// Returns the stored reference itself; callers that modify it change this object's
		// contents.
		return _alDatosTipoCatalogo;
	}//getDatosTipoCatalogo
	
	/**
	 * restituisce il valore del campo IdMsg
	 * @return String IdMsg
	 */
	public String getIdMsg(){
		return _szIdMsg;
	}//getIdMsg
	
	/**
	 * restituisce il valore del campo IdocNumber
	 * @return String IdocNumber
	 */
	public String getIdocNumber(){
		return _szIdocNumber;
	}//getIdocNumber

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
	 * restituisce il valore del campo SapSorgente
	 * @return String SapSorgente
	 */
	public String getSapSorgente(){
		return _szSapSorgente;
	}//getSapSorgente

	/**
	 * stabilisce se la classe DatosTipoCatalogo è valorizzata o meno
	 * @return boolean se _alDatosTipoCatalogo = null restituisce true altrimenti false
	 */
	public boolean getDatosTipoCatalogoIsNull(){
		// Stays false for an empty list; it records whether a list was given, not whether it holds
		// entries.
		return _bDatosTipoCatalogoNull;
	}//getDatosTipoCatalogoIsNull
	
	/**
	 * stabilisce se il campo IdMsg è valorizzato o meno
	 * @return boolean se _szIdMsg = null restituisce true altrimenti false
	 */
	public boolean getIdMsgIsNull(){
		return _bIdMsgNull;
	}//getIdMsgIsNull
	
	/**
	 * stabilisce se il campo IdocNumber è valorizzato o meno
	 * @return boolean se _szIdocNumber = null restituisce true altrimenti false
	 */
	public boolean getIdocNumberIsNull(){
		return _bIdocNumberNull;
	}//getIdocNumberIsNull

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
	 * stabilisce se il campo SapSorgente è valorizzato o meno
	 * @return boolean se _szSapSorgente = null restituisce true altrimenti false
	 */
	public boolean getSapSorgenteIsNull(){
		return _bSapSorgenteNull;
	}//getSapSorgenteIsNull

	/**
	 * inizializza il campo DatosTipoCatalogo
	 */
	public void initDatosTipoCatalogo(){
		_alDatosTipoCatalogo = null;
		_bDatosTipoCatalogoNull = true;
		return;
	}//initDatosTipoCatalogo
	
	/**
	 * inizializza il campo IdMsg
	 */
	public void initIdMsg(){
		_szIdMsg = null;
		_bIdMsgNull = true;
		return;
	}//initIdMsg
	
	/**
	 * inizializza il campo IdocNumber
	 */
	public void initIdocNumber(){
		_szIdocNumber = null;
		_bIdocNumberNull = true;
		return;
	}//initIdocNumber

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
	 * inizializza il campo SapSorgente
	 */
	public void initSapSorgente(){
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
		return;
	}//initSapSorgente

	/**
	 * inizializza la classe
	 */
	public void initAll(){
		// Restores every value to null and every flag to true, matching the field initializers. A
		// field added to the class must be reset here too.
		_alDatosTipoCatalogo = null;
		_bDatosTipoCatalogoNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
		_szIdocNumber = null;
		_bIdocNumberNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
		return;
	}//initAll
}//CenTibSapPmCatAdmData
