/*
 * Holds a raw list and a message id String, each with a presence flag that a non-null setter call
 * turns false and only the init methods turn true again.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupRichiestaPianoData implements Serializable
{
	private java.util.ArrayList _alListaCentrales;
	private boolean _bListaCentralesNull;
	private String _szIdMsg;
	private boolean _bIdMsgNull;
	
	public CenTibRupRichiestaPianoData()
	{
		_alListaCentrales = null;
		_bListaCentralesNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	public void setListaCentrales(java.util.ArrayList alData)
	{
		// The list is kept as passed, so later adds or removes by the caller show up through
		// getListaCentrales; a null list is ignored.
		if (alData != null)
		{
			_alListaCentrales = alData;
			_bListaCentralesNull = false;
		}
	}
	
	
	public void setIdMsg(String szData)
	{
		if (szData != null)
		{
			_szIdMsg = szData;
			_bIdMsgNull = false;
		}
	}
	
	
	public java.util.ArrayList getListaCentrales()
	{
		return _alListaCentrales;
	}
	
	
	public String getIdMsg()
	{
		return _szIdMsg;
	}
	
	
	public boolean getListaCentralesIsNull()
	{
		return _bListaCentralesNull;
	}
	
	
	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}
	
	
	public void initListaCentrales()
	{
		_alListaCentrales = null;
		_bListaCentralesNull = true;
	}
	
	
	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	/**
	 * Clears both values and sets both flags back to true.
	 */
	public void initAll()
	{
		_alListaCentrales = null;
		_bListaCentralesNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
}
