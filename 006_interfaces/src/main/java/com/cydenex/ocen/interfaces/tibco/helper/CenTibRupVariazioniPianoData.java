/*
 * Wraps a single raw ArrayList with a flag that stays true until setListaCentrales gets a non-null
 * list, and becomes true again after initListaCentrales or initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupVariazioniPianoData implements Serializable
{
	private java.util.ArrayList _alListaCentrales;
	private boolean _bListaCentralesNull;
	
	public CenTibRupVariazioniPianoData()
	{
		_alListaCentrales = null;
		_bListaCentralesNull = true;
	}
	
	
	public void setListaCentrales(java.util.ArrayList alData)
	{
		// Null is ignored; an empty list is accepted and flips the flag to false.
		if (alData != null)
		{
			_alListaCentrales = alData;
			_bListaCentralesNull = false;
		}
	}
	
	
	public java.util.ArrayList getListaCentrales()
	{
		return _alListaCentrales;
	}
	
	
	public boolean getListaCentralesIsNull()
	{
		return _bListaCentralesNull;
	}
	
	
	public void initListaCentrales()
	{
		_alListaCentrales = null;
		_bListaCentralesNull = true;
	}
	
	
	public void initAll()
	{
		_alListaCentrales = null;
		_bListaCentralesNull = true;
	}
}
