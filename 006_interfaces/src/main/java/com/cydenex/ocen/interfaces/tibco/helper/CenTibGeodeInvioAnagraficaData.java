/*
 * Holds two strings, a list and a message id string, each paired with a flag telling whether it
 * has been set. Setters store only non-null arguments and then clear the flag, and init methods
 * put the value and flag back to null and true. The list is held under the raw ArrayList type, so
 * its element type is left to whoever fills and reads it.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibGeodeInvioAnagraficaData implements Serializable
{
	// Class attributes
	private String _szClassComb				= null;
	private boolean _bClassCombNull			= true;
	
	private String _szDesClassComb				= null;
	private boolean _bDesClassCombNull			= true;

	private ArrayList _alListaComb			= null;
	private boolean _bListaCombNull			= true;

	private String _szIdMsg					= null;
	private boolean _bIdMsgNull				= true;


	// Metodos Set X
	public void setClassComb(String szData)
	{
		if (szData != null)
		{
			_szClassComb = szData;
			_bClassCombNull = false;
		}
	}
	
	public void setDesClassComb(String szData)
	{
		if (szData != null)
		{
			_szDesClassComb = szData;
			_bDesClassCombNull = false;
		}
	}
	
	public void setListaComb(ArrayList alData)
	{
		if (alData != null)
		{
			// The list object is kept by reference, not copied, so items the caller adds or
			// removes afterwards are seen through getListaComb; an empty list still counts as set.
			_alListaComb = alData;
			_bListaCombNull = false;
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

	
	// Metodos Get X
	public String getClassComb()
	{
		return _szClassComb;
	}

	public String getDesClassComb()
	{
		return _szDesClassComb;
	}
	
	public ArrayList getListaComb()
	{
		return _alListaComb;
	}
	
	public String getIdMsg()
	{
		return _szIdMsg;
	}
	

	// Metodos GetXIsNull
	public boolean getClassCombIsNull()
	{
		return _bClassCombNull;
	}

	public boolean getDesClassCombIsNull()
	{
		return _bDesClassCombNull;
	}
	
	public boolean getListaCombIsNull()
	{
		// True until setListaComb gets a non-null list, and true again after initListaComb or
		// initAll; whenever getListaComb returns non-null, this returns false.
		return _bListaCombNull;
	}

	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}

	
	// Metodos init X
	public void initClassComb()
	{
		_szClassComb = null;
		_bClassCombNull = true;
	}
	
	public void initDesClassComb()
	{
		_szDesClassComb = null;
		_bDesClassCombNull = true;
	}
	
	public void initListaComb()
	{
		_alListaComb = null;
		_bListaCombNull = true;
	}

	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}

	// Metodo init
	public void initAll()
	{
		_szClassComb 		= null;
		_bClassCombNull 	= true;
		
		_szDesClassComb 		= null;
		_bDesClassCombNull 	= true;

		_alListaComb 		= null;
		_bListaCombNull	= true;

		_szIdMsg 			= null;
		_bIdMsgNull 		= true;
	}
}
