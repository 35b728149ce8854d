/*
 * Holds a ListaCentrales list and an IdMsg string, each beside a boolean that starts true and
 * turns false only when a non-null value is passed to its setter; the init methods restore both to
 * the unset state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibExt15PVData implements Serializable {
	
	private ArrayList _alListaCentrales = null;
	private boolean _bListaCentralesNull = true;
	private String _szIdMsg = null;
	private boolean _bIdMsgNull = true;

	/**
	 * Stores the caller's list itself, so later changes to it are seen by getListaCentrales; null
	 * leaves the current list in place.
	 */
	public void setListaCentrales(ArrayList alData)	{
		if(alData!=null)	{
			this._alListaCentrales = alData;
			this._bListaCentralesNull = false;
		}
	}

	public void setIdMsg(String szData)	{
		if(szData!=null)	{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	public ArrayList getListaCentrales()	{
		return _alListaCentrales;
	}

	public String getIdMsg()	{
		return _szIdMsg;
	}

	public boolean getListaCentralesIsNull()	{
		return _bListaCentralesNull;
	}

	public boolean getIdMsgIsNull()	{
		return _bIdMsgNull;
	}

	public void initListaCentrales()	{
		this._alListaCentrales = null;
		this._bListaCentralesNull = true;
	}

	public void initIdMsg()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	public void initAll()	{
		this._alListaCentrales = null;
		this._bListaCentralesNull = true;
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}


}
