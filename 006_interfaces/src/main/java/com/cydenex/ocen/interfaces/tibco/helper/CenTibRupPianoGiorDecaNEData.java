/*
 * Holds three optional values, a Date, a raw ArrayList and a String, each paired with a boolean
 * that reports whether it has been set. Setters can only mark a value present, and the init
 * methods are the only way to mark it absent again. Getters hand back the stored references
 * without copying.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupPianoGiorDecaNEData implements Serializable
{
	private java.util.Date _udFecHorAct;
	private boolean _bFecHorActNull;
	/**
	 * Raw list with no element type, so callers must cast whatever they read from it.
	 */
	private java.util.ArrayList _alListaValores;
	private boolean _bListaValoresNull;
	private String _szIdMsg;
	private boolean _bIdMsgNull;
	
	public CenTibRupPianoGiorDecaNEData()
	{
		_udFecHorAct = null;
		_bFecHorActNull = true;
		_alListaValores = null;
		_bListaValoresNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	public void setFecHorAct(java.util.Date udData)
	{
		// A null argument is ignored rather than clearing the field, so calling setFecHorAct(null)
		// after setFecHorAct(d) still leaves d and a false null flag.
		if (udData != null)
		{
			_udFecHorAct = udData;
			_bFecHorActNull = false;
		}
	}
	
	
	public void setListaValores(java.util.ArrayList alData)
	{
		if (alData != null)
		{
			_alListaValores = alData;
			_bListaValoresNull = false;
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
	
	
	public java.util.Date getFecHorAct()
	{
		return _udFecHorAct;
	}
	
	
	public java.util.ArrayList getListaValores()
	{
		return _alListaValores;
	}
	
	
	public String getIdMsg()
	{
		return _szIdMsg;
	}
	
	
	public boolean getFecHorActIsNull()
	{
		return _bFecHorActNull;
	}
	
	
	public boolean getListaValoresIsNull()
	{
		return _bListaValoresNull;
	}
	
	
	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}
	
	
	public void initFecHorAct()
	{
		_udFecHorAct = null;
		_bFecHorActNull = true;
	}
	
	
	public void initListaValores()
	{
		_alListaValores = null;
		_bListaValoresNull = true;
	}
	
	
	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	public void initAll()
	{
		_udFecHorAct = null;
		_bFecHorActNull = true;
		_alListaValores = null;
		_bListaValoresNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
}
