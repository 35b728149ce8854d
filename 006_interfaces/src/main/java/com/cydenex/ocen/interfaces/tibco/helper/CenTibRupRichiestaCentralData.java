/*
 * Holds a String code, two Dates and a message id String, each tracked by a presence flag. Values
 * are stored and returned by reference, so changing a Date after passing it to setDesde or
 * setHasta also changes what this object holds. The two Dates are stored independently, with no
 * ordering check between them.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupRichiestaCentralData implements Serializable
{
	private String _szCodCentral;
	private boolean _bCodCentralNull;
	private java.util.Date _udDesde;
	private boolean _bDesdeNull;
	private java.util.Date _udHasta;
	private boolean _bHastaNull;
	private String _szIdMsg;
	private boolean _bIdMsgNull;
	
	public CenTibRupRichiestaCentralData()
	{
		_szCodCentral = null;
		_bCodCentralNull = true;
		_udDesde = null;
		_bDesdeNull = true;
		_udHasta = null;
		_bHastaNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	public void setCodCentral(String szData)
	{
		// Only non-null input is stored; a null call is a no-op, so the previous code and its flag
		// survive.
		if (szData != null)
		{
			_szCodCentral = szData;
			_bCodCentralNull = false;
		}
	}
	
	
	public void setDesde(java.util.Date udData)
	{
		if (udData != null)
		{
			_udDesde = udData;
			_bDesdeNull = false;
		}
	}
	
	
	public void setHasta(java.util.Date udData)
	{
		if (udData != null)
		{
			_udHasta = udData;
			_bHastaNull = false;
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
	
	
	public String getCodCentral()
	{
		return _szCodCentral;
	}
	
	
	public java.util.Date getDesde()
	{
		return _udDesde;
	}
	
	
	public java.util.Date getHasta()
	{
		return _udHasta;
	}
	
	
	public String getIdMsg()
	{
		return _szIdMsg;
	}
	
	
	public boolean getCodCentralIsNull()
	{
		return _bCodCentralNull;
	}
	
	
	public boolean getDesdeIsNull()
	{
		return _bDesdeNull;
	}
	
	
	public boolean getHastaIsNull()
	{
		return _bHastaNull;
	}
	
	
	/**
	 * Reports the flag, not a fresh null test of the field; the two stay in step because every
	 * method writes them together.
	 */
	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}
	
	
	public void initCodCentral()
	{
		_szCodCentral = null;
		_bCodCentralNull = true;
	}
	
	
	public void initDesde()
	{
		_udDesde = null;
		_bDesdeNull = true;
	}
	
	
	public void initHasta()
	{
		_udHasta = null;
		_bHastaNull = true;
	}
	
	
	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	/**
	 * Same end state as a new instance: all four values null and all four flags true.
	 */
	public void initAll()
	{
		_szCodCentral = null;
		_bCodCentralNull = true;
		_udDesde = null;
		_bDesdeNull = true;
		_udHasta = null;
		_bHastaNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
}
