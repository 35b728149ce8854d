/*
 * Carries a Date and two Strings, each with a flag that starts true and flips to false only when a
 * non-null value is set. Every setter and init method changes a value and its flag together, so
 * getFechaIsNull() returning true always matches getFecha() returning null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupPianoGiornaleroListaNEData implements Serializable
{
	private java.util.Date _udFecha;
	private boolean _bFechaNull;
	private String _szCodElem;
	private boolean _bCodElemNull;
	private String _szDesExito;
	private boolean _bDesExitoNull;
	
	public CenTibRupPianoGiornaleroListaNEData()
	{
		_udFecha = null;
		_bFechaNull = true;
		_szCodElem = null;
		_bCodElemNull = true;
		_szDesExito = null;
		_bDesExitoNull = true;
	}
	
	
	public void setFecha(java.util.Date udData)
	{
		// Null input leaves both the field and its flag unchanged; initFecha is the way to clear
		// it.
		if (udData != null)
		{
			_udFecha = udData;
			_bFechaNull = false;
		}
	}
	
	
	public void setCodElem(String szData)
	{
		if (szData != null)
		{
			_szCodElem = szData;
			_bCodElemNull = false;
		}
	}
	
	
	public void setDesExito(String szData)
	{
		if (szData != null)
		{
			_szDesExito = szData;
			_bDesExitoNull = false;
		}
	}
	
	
	public java.util.Date getFecha()
	{
		return _udFecha;
	}
	
	
	public String getCodElem()
	{
		return _szCodElem;
	}
	
	
	public String getDesExito()
	{
		return _szDesExito;
	}
	
	
	public boolean getFechaIsNull()
	{
		return _bFechaNull;
	}
	
	
	public boolean getCodElemIsNull()
	{
		return _bCodElemNull;
	}
	
	
	public boolean getDesExitoIsNull()
	{
		return _bDesExitoNull;
	}
	
	
	public void initFecha()
	{
		_udFecha = null;
		_bFechaNull = true;
	}
	
	
	public void initCodElem()
	{
		_szCodElem = null;
		_bCodElemNull = true;
	}
	
	
	public void initDesExito()
	{
		_szDesExito = null;
		_bDesExitoNull = true;
	}
	
	
	/**
	 * Resets every field to the same state the constructor builds, so one instance can be
	 * refilled.
	 */
	public void initAll()
	{
		_udFecha = null;
		_bFechaNull = true;
		_szCodElem = null;
		_bCodElemNull = true;
		_szDesExito = null;
		_bDesExitoNull = true;
	}
}
