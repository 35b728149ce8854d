/*
 * Holds four optional values, two strings and two dates, each paired with a flag that records
 * whether it has been set. Each flag starts true, and a setter clears it only for a non-null
 * argument. The matching init method or initAll restores both the value and the flag. Getters
 * return the stored field as is, so callers use the IsNull methods to tell an unset field apart.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibGeodeInvioAnagraficaCodComData implements Serializable
{
	// Class attributes
	private String _szCodComb				= null;
	private boolean _bCodCombNull			= true;

	private String _szDesCodComb			= null;
	private boolean _bDesCodCombNull		= true;

	private Date _udFecIniVal				= null;
	private boolean _bFecIniValNull		= true;

	private Date _udFecFinVal				= null;
	private boolean _bFecFinValNull		= true;
	
	
	// Metodos Set X
	public void setCodComb(String szData)
	{
		// A null argument is ignored, so it neither erases an earlier value nor marks the field
		// unset; initCodComb does that.
		if (szData != null)
		{
			_szCodComb = szData;
			_bCodCombNull = false;
		}
	}
	
	public void setDesCodComb(String szData)
	{
		if (szData != null)
		{
			_szDesCodComb = szData;
			_bDesCodCombNull = false;
		}
	}
	
	
	public void setFecIniVal(Date udData)
	{
		if (udData != null)
		{
			// Keeps the caller's Date object itself, so later changes to that object show through
			// getFecIniVal.
			_udFecIniVal = udData;
			_bFecIniValNull = false;
		}
	}

	public void setFecFinVal(Date udData)
	{
		if (udData != null)
		{
			_udFecFinVal = udData;
			_bFecFinValNull = false;
		}
	}
	
	// Metodos Get X
	public String getCodComb()
	{
		return _szCodComb;
	}
	
	public String getDesCodComb()
	{
		return _szDesCodComb;
	}
	
	public Date getFecIniVal()
	{
		return _udFecIniVal;
	}
	
	public Date getFecFinVal()
	{
		return _udFecFinVal;
	}


	// Metodos GetXIsNull
	public boolean getCodCombIsNull()
	{
		return _bCodCombNull;
	}

	public boolean getDesCodCombIsNull()
	{
		return _bDesCodCombNull;
	}

	public boolean getFecIniValIsNull()
	{
		return _bFecIniValNull;
	}

	public boolean getFecFinValIsNull()
	{
		return _bFecFinValNull;
	}


	// Metodos init X
	public void initCodComb()
	{
		_szCodComb = null;
		_bCodCombNull = true;
	}
	
	public void initDesCodComb()
	{
		_szDesCodComb = null;
		_bDesCodCombNull = true;
	}
	
	public void initFecIniVal()
	{
		_udFecIniVal = null;
		_bFecIniValNull = true;
	}

	public void initFecFinVal()
	{
		_udFecFinVal = null;
		_bFecFinValNull = true;
	}


	// Metodo init
	public void initAll()
	{
		_szCodComb 			= null;
		_bCodCombNull 		= true;
		
		_szDesCodComb 			= null;
		_bDesCodCombNull 		= true;
		
		_udFecIniVal 			= null;
		_bFecIniValNull		= true;

		_udFecFinVal 			= null;
		_bFecFinValNull		= true;
	}
}
