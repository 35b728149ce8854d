/*
 * Collects a raw list and three Strings, each with a boolean flag that reads true while the value
 * is unset. Setters accept only non-null values and mark them present; the per-field init methods
 * and initAll are the only way back to unset. The list is handed out through getAnagraficaElem
 * without a copy, so edits made by a reader change this object's contents.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibSapPmAnagraficaData implements Serializable
{
	/**
	 * Untyped list; its element type is fixed only by whatever code fills it.
	 */
	private java.util.ArrayList _alAnagraficaElem;
	private boolean _bAnagraficaElemNull;
	private String _szIdDocSap;
	private boolean _bIdDocSapNull;
	private String _szSapSorgente;
	private boolean _bSapSorgenteNull;
	private String _szIdMsg;
	private boolean _bIdMsgNull;
	
	public CenTibSapPmAnagraficaData()
	{
		_alAnagraficaElem = null;
		_bAnagraficaElemNull = true;
		_szIdDocSap = null;
		_bIdDocSapNull = true;
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	public void setAnagraficaElem(java.util.ArrayList alData)
	{
		if (alData != null)
		{
			_alAnagraficaElem = alData;
			_bAnagraficaElemNull = false;
		}
	}
	
	
	public void setIdDocSap(String szData)
	{
		if (szData != null)
		{
			_szIdDocSap = szData;
			_bIdDocSapNull = false;
		}
	}
	
	
	public void setSapSorgente(String szData)
	{
		// A null argument keeps the earlier value; for example setSapSorgente("A") then
		// setSapSorgente(null) leaves "A" and a false flag.
		if (szData != null)
		{
			_szSapSorgente = szData;
			_bSapSorgenteNull = false;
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
	
	
	public java.util.ArrayList getAnagraficaElem()
	{
		return _alAnagraficaElem;
	}
	
	
	public String getIdDocSap()
	{
		return _szIdDocSap;
	}
	
	
	public String getSapSorgente()
	{
		return _szSapSorgente;
	}
	
	
	public String getIdMsg()
	{
		return _szIdMsg;
	}
	
	
	public boolean getAnagraficaElemIsNull()
	{
		return _bAnagraficaElemNull;
	}
	
	
	public boolean getIdDocSapIsNull()
	{
		return _bIdDocSapNull;
	}
	
	
	public boolean getSapSorgenteIsNull()
	{
		return _bSapSorgenteNull;
	}
	
	
	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}
	
	
	public void initAnagraficaElem()
	{
		_alAnagraficaElem = null;
		_bAnagraficaElemNull = true;
	}
	
	
	public void initIdDocSap()
	{
		_szIdDocSap = null;
		_bIdDocSapNull = true;
	}
	
	
	public void initSapSorgente()
	{
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
	}
	
	
	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
	
	
	/**
	 * Four values cleared and four flags set, the same state the constructor leaves.
	 */
	public void initAll()
	{
		_alAnagraficaElem = null;
		_bAnagraficaElemNull = true;
		_szIdDocSap = null;
		_bIdDocSapNull = true;
		_szSapSorgente = null;
		_bSapSorgenteNull = true;
		_szIdMsg = null;
		_bIdMsgNull = true;
	}
}
