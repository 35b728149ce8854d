/*
 * Holds four optional strings, each beside a flag that stays true until its setter receives a
 * non-null value. Setters skip null arguments and getters return the field unchanged. The init
 * methods set a field back to null and its flag to true, one at a time or all at once through
 * initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeInvioAnagraficaNEData implements Serializable
{
	// Class attributes
	private String _szClassComb			= null;
	private boolean _bClassCombNull		= true;

	private String _szIdMsg				= null;
	private boolean _bIdMsgNull			= true;

	private String _szDesExito			= null;
	private boolean _bDesExitoNull		= true;

	private String _szCodExito			= null;
	private boolean _bCodExitoNull		= true;
	
	
	// Metodos Set X
	public void setClassComb(String szData)
	{
		if (szData != null)
		{
			_szClassComb = szData;
			_bClassCombNull = false;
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

	
	/**
	 * Passing null leaves any earlier value and its flag as they were; call initDesExito to clear
	 * it.
	 */
	public void setDesExito(String szData)
	{
		if (szData != null)
		{
			_szDesExito = szData;
			_bDesExitoNull = false;
		}
	}

	public void setCodExito(String szData)
	{
		if (szData != null)
		{
			_szCodExito = szData;
			_bCodExitoNull = false;
		}
	}

	// Metodos Get X
	public String getClassComb()
	{
		return _szClassComb;
	}
	
	public String getIdMsg()
	{
		return _szIdMsg;
	}
	
	public String getDesExito()
	{
		return _szDesExito;
	}
	
	public String getCodExito()
	{
		return _szCodExito;
	}


	// Metodos GetXIsNull
	public boolean getClassCombIsNull()
	{
		return _bClassCombNull;
	}

	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}
	
	/**
	 * Reports the flag rather than testing the field, though both agree, since the field is
	 * non-null only after setDesExito has cleared the flag.
	 */
	public boolean getDesExitoIsNull()
	{
		return _bDesExitoNull;
	}
	
	public boolean getCodExitoIsNull()
	{
		return _bCodExitoNull;
	}

	// Metodos init X
	public void initClassComb()
	{
		_szClassComb = null;
		_bClassCombNull = true;
	}
	
	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}

	public void initDesExito()
	{
		_szDesExito = null;
		_bDesExitoNull = true;
	}

	public void initCodExito()
	{
		_szCodExito = null;
		_bCodExitoNull = true;
	}

	// Metodo init
	public void initAll()
	{
		// Resets all four pairs so the same object can be filled again from scratch.
		_szClassComb 		= null;
		_bClassCombNull 	= true;
		
		_szIdMsg 		= null;
		_bIdMsgNull 	= true;
		
		_szDesExito 	= null;
		_bDesExitoNull 	= true;

		_szCodExito 	= null;
		_bCodExitoNull 	= true;
}
}
