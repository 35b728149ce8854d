/*
 * Holds one string and one list, each with a flag that starts true and is cleared only when its
 * setter gets a non-null argument. Init methods restore null and true, and getters hand back the
 * fields unchanged.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibGeodeInvioConsumiClassCombData implements Serializable
{
	// Class attributes
	private String _szClassComb				= null;
	private boolean _bClassCombNull			= true;

	private ArrayList _alTipoComb			= null;
	private boolean _bTipoCombNull			= true;
	
	
	// Metodos Set X
	public void setClassComb(String szData)
	{
		if (szData != null)
		{
			_szClassComb = szData;
			_bClassCombNull = false;
		}
	}
	
	public void setTipoComb(ArrayList alData)
	{
		if (alData != null)
		{
			// Stores the caller's list reference itself, so its contents stay shared with the
			// caller, and an empty list still counts as set.
			_alTipoComb = alData;
			_bTipoCombNull = false;
		}
	}
	
	
	// Metodos Get X
	public String getClassComb()
	{
		return _szClassComb;
	}
	
	public ArrayList getTipoComb()
	{
		return _alTipoComb;
	}

	// Metodos GetXIsNull
	public boolean getClassCombIsNull()
	{
		return _bClassCombNull;
	}

	public boolean getTipoCombIsNull()
	{
		return _bTipoCombNull;
	}
	
	// Metodos init X
	public void initClassComb()
	{
		_szClassComb = null;
		_bClassCombNull = true;
	}
	
	public void initTipoComb()
	{
		_alTipoComb = null;
		_bTipoCombNull = true;
	}

	// Metodo init
	public void initAll()
	{
		_szClassComb 		= null;
		_bClassCombNull 	= true;
		
		_alTipoComb 			= null;
		_bTipoCombNull 		= true;
	}
}
