/*
 * Holds the IdMsg, DesExito and CodExito strings plus a ListaRet list, each paired with a flag
 * that is true until a non-null value is set. The setters never store null, so each flag always
 * matches whether its getter returns null. The init methods and initAll return fields to that
 * unset state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibGeodeDatiRettificheNEData implements Serializable {
	
	private String _szIdMsg = null;
	private boolean _bIdMsgNull = true;
	private String _szDesExito = null;
	private boolean _bDesExitoNull = true;
	private String _szCodExito = null;
	private boolean _bCodExitoNull = true;
	private ArrayList _alListaRet = null;
	private boolean _bListaRetNull = true;

	public void setIdMsg(String szData)	{
		if(szData!=null)	{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	public void setDesExito(String szData)	{
		if(szData!=null)	{
			this._szDesExito = szData;
			this._bDesExitoNull = false;
		}
	}

	/**
	 * A null argument is skipped, leaving any earlier CodExito and its false flag in place.
	 */
	public void setCodExito(String szData)	{
		if(szData!=null)	{
			this._szCodExito = szData;
			this._bCodExitoNull = false;
		}
	}

	/**
	 * The list is kept as the caller's own object, so entries added to it later appear through
	 * getListaRet.
	 */
	public void setListaRet(ArrayList alData)	{
		if(alData!=null)	{
			this._alListaRet = alData;
			this._bListaRetNull = false;
		}
	}

	public String getIdMsg()	{
		return _szIdMsg;
	}

	public String getDesExito()	{
		return _szDesExito;
	}

	public String getCodExito()	{
		return _szCodExito;
	}

	public ArrayList getListaRet()	{
		return _alListaRet;
	}

	public boolean getIdMsgIsNull()	{
		return _bIdMsgNull;
	}

	public boolean getDesExitoIsNull()	{
		return _bDesExitoNull;
	}

	public boolean getCodExitoIsNull()	{
		return _bCodExitoNull;
	}

	public boolean getListaRetIsNull()	{
		return _bListaRetNull;
	}

	public void initIdMsg()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	public void initDesExito()	{
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}

	public void initCodExito()	{
		this._szCodExito = null;
		this._bCodExitoNull = true;
	}

	public void initListaRet()	{
		this._alListaRet = null;
		this._bListaRetNull = true;
	}

	/**
	 * Clears all four pairs together, with the same result as calling each init method.
	 */
	public void initAll()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
		this._szDesExito = null;
		this._bDesExitoNull = true;
		this._szCodExito = null;
		this._bCodExitoNull = true;
		this._alListaRet = null;
		this._bListaRetNull = true;
	}


}
