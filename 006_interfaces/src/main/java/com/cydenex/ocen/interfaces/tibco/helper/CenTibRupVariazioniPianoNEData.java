/*
 * Holds a Date and a raw ArrayList, each paired with a presence flag. Set methods store non-null
 * arguments by reference and flip the flag; init methods null the value and restore the flag.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupVariazioniPianoNEData implements Serializable
{
	private java.util.Date _udFecHorAct;
	private boolean _bFecHorActNull;
	private java.util.ArrayList _alListaValores;
	private boolean _bListaValoresNull;
	
	public CenTibRupVariazioniPianoNEData()
	{
		_udFecHorAct = null;
		_bFecHorActNull = true;
		_alListaValores = null;
		_bListaValoresNull = true;
	}
	
	
	public void setFecHorAct(java.util.Date udData)
	{
		if (udData != null)
		{
			_udFecHorAct = udData;
			_bFecHorActNull = false;
		}
	}
	
	
	/**
	 * An empty but non-null list still counts as present, so getListaValoresIsNull() returns false
	 * for it.
	 */
	public void setListaValores(java.util.ArrayList alData)
	{
		if (alData != null)
		{
			_alListaValores = alData;
			_bListaValoresNull = false;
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
	
	
	public boolean getFecHorActIsNull()
	{
		return _bFecHorActNull;
	}
	
	
	public boolean getListaValoresIsNull()
	{
		return _bListaValoresNull;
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
	
	
	/**
	 * Both fields go back to null with their flags true, matching a new instance.
	 */
	public void initAll()
	{
		_udFecHorAct = null;
		_bFecHorActNull = true;
		_alListaValores = null;
		_bListaValoresNull = true;
	}
}
