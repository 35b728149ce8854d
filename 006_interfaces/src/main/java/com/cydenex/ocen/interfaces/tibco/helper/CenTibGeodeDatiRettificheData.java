/*
 * Holds a ListaRet list and an IdMsg string, each with a presence flag. A flag is cleared only by
 * a non-null set and raised again by its init method or initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibGeodeDatiRettificheData implements Serializable {
	
	private ArrayList _alListaRet = null;
	private boolean _bListaRetNull = true;
	private String _szIdMsg = null;
	private boolean _bIdMsgNull = true;

	/**
	 * The list is stored by reference, so it is shared with the caller; passing null keeps the
	 * existing list.
	 */
	public void setListaRet(ArrayList alData)	{
		if(alData!=null)	{
			this._alListaRet = alData;
			this._bListaRetNull = false;
		}
	}

	public void setIdMsg(String szData)	{
		if(szData!=null)	{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	public ArrayList getListaRet()	{
		return _alListaRet;
	}

	public String getIdMsg()	{
		return _szIdMsg;
	}

	public boolean getListaRetIsNull()	{
		return _bListaRetNull;
	}

	public boolean getIdMsgIsNull()	{
		return _bIdMsgNull;
	}

	public void initListaRet()	{
		this._alListaRet = null;
		this._bListaRetNull = true;
	}

	public void initIdMsg()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	public void initAll()	{
		this._alListaRet = null;
		this._bListaRetNull = true;
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}


}
