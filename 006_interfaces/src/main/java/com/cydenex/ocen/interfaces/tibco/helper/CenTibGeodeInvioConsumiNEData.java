/*
 * Holds a long id, a double quantity and three strings, each paired with a flag that records
 * whether it has been set. The two numbers are marked set by any argument and read 0 when unset,
 * while the strings are stored only when non-null. Init methods put each field back to 0 or null
 * and its flag to true, one by one or all together through initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeInvioConsumiNEData implements Serializable
{
	// Class attributes
	private long _lId1					= 0;
	private boolean _bId1Null			= true;

	private double _dQtaCarbon			= 0;
	private boolean _bQtaCarbonNull	= true;

	private String _szIdMsg				= null;
	private boolean _bIdMsgNull		= true;

	private String _szCodExito			= null;
	private boolean _bCodExitoNull	= true;
	
	private String _szDesExito			= null;
	private boolean _bDesExitoNull	= true;
	
	
	// Metodos Set X
	public void setId1(long lData)
	{
		_lId1 = lData;
		_bId1Null = false;
	}
	
	
	public void setQtaCarbon(double dData)
	{
		// A value of 0 is stored and flagged as set, so a 0 from getQtaCarbon does not by itself
		// show whether the quantity was supplied.
		_dQtaCarbon = dData;
		_bQtaCarbonNull = false;
	}

	
	public void setIdMsg(String szData)
	{
		if (szData != null)
		{
			_szIdMsg = szData;
			_bIdMsgNull = false;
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


	public void setDesExito(String szData)
	{
		// A null argument leaves the current value and flag untouched; initDesExito clears them.
		if (szData != null)
		{
			_szDesExito = szData;
			_bDesExitoNull = false;
		}
	}



	// Metodos Get X
	public long getId1()
	{
		return _lId1;
	}
	
	public double getQtaCarbon()
	{
		// Reads 0 before any setQtaCarbon call or after initQtaCarbon.
		return _dQtaCarbon;
	}

	public String getIdMsg()
	{
		return _szIdMsg;
	}
	
	public String getCodExito()
	{
		return _szCodExito;
	}

	public String getDesExito()
	{
		return _szDesExito;
	}



	// Metodos GetXIsNull
	public boolean getId1IsNull()
	{
		return _bId1Null;
	}

	public boolean getQtaCarbonIsNull()
	{
		return _bQtaCarbonNull;
	}

	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}
	
	public boolean getCodExitoIsNull()
	{
		return _bCodExitoNull;
	}

	public boolean getDesExitoIsNull()
	{
		return _bDesExitoNull;
	}

	// Metodos init X
	public void initId1()
	{
		_lId1 = 0;
		_bId1Null = true;
	}
	
	
	public void initQtaCarbon()
	{
		_dQtaCarbon = 0;
		_bQtaCarbonNull = true;
	}
	
	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	public void initCodExito()
	{
		_szCodExito = null;
		_bCodExitoNull = true;
	}
	
	public void initDesExito()
	{
		_szDesExito = null;
		_bDesExitoNull = true;
	}
	

	// Metodo init
	public void initAll()
	{
		_lId1	 			= 0;
		_bId1Null 			= true;
		
		_dQtaCarbon 		= 0;
		_bQtaCarbonNull 	= true;
		
		_szIdMsg 			= null;
		_bIdMsgNull 		= true;

		_szCodExito 		= null;
		_bCodExitoNull 	= true;

		_szDesExito 		= null;
		_bDesExitoNull 	= true;
		
	}
}
