package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Holder for IdocNumber, TipoCatalogo, DestSystem, SapSystem, SapClient, a timestamp, and an
 * outcome code with its description. Each value pairs with a flag that is true until a non-null
 * value is stored.
 */
public class CenTibSapPmCatAdmNEData implements Serializable{
	private String  _szIdocNumber			= null;
	private boolean _bIdocNumberNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szTipoCatalogo			= null;
	private boolean _bTipoCatalogoNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szDestSystem			= null;
	private boolean _bDestSystemNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szSapSystem			= null;
	private boolean _bSapSystemNull 		= true;	//viene impostato a false se esiste un valore

	private Date    _udDataOra	 			= null;
	private boolean _bDataOraNull 			= true;	//viene impostato a false se esiste un valore

	private String  _szSapClient			= null;
	private boolean _bSapClientNull 		= true;	//viene impostato a false se esiste un valore

	private String  _szCodExito				= null;
	private boolean _bCodExitoNull	 		= true;	//viene impostato a false se esiste un valore

	private String  _szDesExito				= null;
	private boolean _bDesExitoNull	 		= true;	//viene impostato a false se esiste un valore

	/**
	 * imposta il valore del campo IdocNumber e inizializza il flag associato
	 * @param szData
	 */
	public void setIdocNumber(String szData){
		// Every setter here ignores null, so the field keeps its previous value and flag and only
		// the init methods can clear it.
		if(szData != null){
			_szIdocNumber = szData;
			_bIdocNumberNull = false;
		}//if
		return;
	}//setIdocNumber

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
	 * imposta il valore del campo DestSystem e inizializza il flag associato
	 * @param szData
	 */
	public void setDestSystem(String szData){
		if(szData != null){
			_szDestSystem = szData;
			_bDestSystemNull = false;
		}//if
		return;
	}//setDestSystem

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
	 * imposta il valore del campo DataOra e inizializza il flag associato
	 * @param udData
	 */
	public void setDataOra(Date udData){
		// The Date object is stored by reference, not copied; changing it afterwards through the
		// caller's reference also changes DataOra here. Null leaves the current date in place.
		if(udData != null){
			_udDataOra = udData;
			_bDataOraNull = false;
		}//if
		return;
	}//setDataOra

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
	 * imposta il valore del campo CodExito e inizializza il flag associato
	 * @param szData
	 */
	public void setCodExito(String szData){
		// CodExito and DesExito are independent: setting one leaves the other null with its flag
		// still true.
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
	 * restituisce il valore del campo IdocNumber
	 * @return String IdocNumber
	 */
	public String getIdocNumber(){
		return _szIdocNumber;
	}//getIdocNumber

	/**
	 * restituisce il valore del campo TipoCatalogo
	 * @return String TipoCatalogo
	 */
	public String getTipoCatalogo(){
		return _szTipoCatalogo;
	}//getTipoCatalogo

	/**
	 * restituisce il valore del campo DestSystem
	 * @return String DestSystem
	 */
	public String getDestSystem(){
		return _szDestSystem;
	}//getDestSystem

	/**
	 * restituisce il valore del campo SapSystem
	 * @return String SapSystem
	 */
	public String getSapSystem(){
		return _szSapSystem;
	}//getSapSystem

	/**
	 * restituisce il valore del campo DataOra
	 * @return Date DataOra
	 */
	public Date getDataOra(){
		// Returns the stored Date itself, so calling its setters alters this record.
		return _udDataOra;
	}//getDataOra

	/**
	 * restituisce il valore del campo SapClient
	 * @return String SapClient
	 */
	public String getSapClient(){
		return _szSapClient;
	}//getSapClient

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
	 * stabilisce se il campo IdocNumber è valorizzato o meno
	 * @return boolean se _szIdocNumber = null restituisce true altrimenti false
	 */
	public boolean getIdocNumberIsNull(){
		return _bIdocNumberNull;
	}//getIdocNumberIsNull

	/**
	 * stabilisce se il campo TipoCatalogo è valorizzato o meno
	 * @return boolean se _szTipoCatalogo = null restituisce true altrimenti false
	 */
	public boolean getTipoCatalogoIsNull(){
		return _bTipoCatalogoNull;
	}//getTipoCatalogoIsNull

	/**
	 * stabilisce se il campo DestSystem è valorizzato o meno
	 * @return boolean se _szDestSystem = null restituisce true altrimenti false
	 */
	public boolean getDestSystemIsNull(){
		return _bDestSystemNull;
	}//getDestSystemIsNull

	/**
	 * stabilisce se il campo SapSystem è valorizzato o meno
	 * @return boolean se _szSapSystem = null restituisce true altrimenti false
	 */
	public boolean getSapSystemIsNull(){
		return _bSapSystemNull;
	}//getSapSystemIsNull

	/**
	 * stabilisce se il campo DataOra è valorizzato o meno
	 * @return boolean se _udDataOra = null restituisce true altrimenti false
	 */
	public boolean getDataOraIsNull(){
		// True for a new instance and after initDataOra or initAll; false from the first non-null
		// setDataOra onward.
		return _bDataOraNull;
	}//getDataOraIsNull

	/**
	 * stabilisce se il campo SapClient è valorizzato o meno
	 * @return boolean se _szSapClient = null restituisce true altrimenti false
	 */
	public boolean getSapClientIsNull(){
		return _bSapClientNull;
	}//getSapClientIsNull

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
	 * inizializza il campo IdocNumber
	 */
	public void initIdocNumber(){
		_szIdocNumber = null;
		_bIdocNumberNull = true;
		return;
	}//initIdocNumber

	/**
	 * inizializza il campo TipoCatalogo
	 */
	public void initTipoCatalogo(){
		_szTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		return;
	}//initTipoCatalogo

	/**
	 * inizializza il campo DestSystem
	 */
	public void initDestSystem(){
		_szDestSystem = null;
		_bDestSystemNull = true;
		return;
	}//initDestSystem

	/**
	 * inizializza il campo SapSystem
	 */
	public void initSapSystem(){
		_szSapSystem = null;
		_bSapSystemNull = true;
		return;
	}//initSapSystem

	/**
	 * inizializza il campo DataOra
	 */
	public void initDataOra(){
		_udDataOra = null;
		_bDataOraNull = true;
		return;
	}//initDataOra

	/**
	 * inizializza il campo SapClient
	 */
	public void initSapClient(){
		_szSapClient = null;
		_bSapClientNull = true;
		return;
	}//initSapClient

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
		// Resets all eight value and flag pairs to the state of a new instance. A field added
		// later must be reset here as well as in its own init method.
		_szIdocNumber = null;
		_bIdocNumberNull = true;
		_szTipoCatalogo = null;
		_bTipoCatalogoNull = true;
		_szDestSystem = null;
		_bDestSystemNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_udDataOra = null;
		_bDataOraNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodExito = null;
		_bCodExitoNull = true;
		_szDesExito = null;
		_bDesExitoNull = true;
		return;
	}//initAll
}//CenTibSapPmCatAdmNEData
