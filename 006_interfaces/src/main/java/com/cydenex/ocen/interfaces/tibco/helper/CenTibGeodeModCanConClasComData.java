/*
 * Holds one string and one list, each beside a flag that is true until its setter receives a
 * non-null argument, and true again after the matching init method or initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibGeodeModCanConClasComData implements Serializable
{
	// Class attributes
	private String _szClasCombus			= null;
	private boolean _bClasCombusNull		= true;
	
	private ArrayList _alTipoCombus		= null;
	private boolean _bTipoCombusNull		= true;
	
	
	// Metodos Set X
	public void setClasCombus(String szData)
	{
		// Null is skipped, so an earlier value survives a later call with null.
		if (szData != null)
		{
			_szClasCombus = szData;
			_bClasCombusNull = false;
		}
	}
	
	public void setTipoCombus(ArrayList alData)
	{
		if (alData != null)
		{
			// The list is held by reference, so the caller and this object share it; an empty list
			// still clears the flag.
			_alTipoCombus = alData;
			_bTipoCombusNull = false;
		}
	}
	
	// Metodos Get X
	public String getClasCombus()
	{
		return _szClasCombus;
	}

	public ArrayList getTipoCombus()
	{
		return _alTipoCombus;
	}

	
	// Metodos GetXIsNull
	public boolean getClasCombusIsNull()
	{
		return _bClasCombusNull;
	}

	public boolean getTipoCombusIsNull()
	{
		return _bTipoCombusNull;
	}

	
	// Metodos init X
	public void initClasCombus()
	{
		_szClasCombus = null;
		_bClasCombusNull = true;
	}

	public void initTipoCombus()
	{
		_alTipoCombus = null;
		_bTipoCombusNull = true;
	}


	// Metodo init
	public void initAll()
	{
		_szClasCombus 			= null;
		_bClasCombusNull 		= true;

		_alTipoCombus 			= null;
		_bTipoCombusNull 		= true;
	}
}
