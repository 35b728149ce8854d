/*
 * Holds one record as seven string fields and one Date field, each paired with a boolean flag that
 * is true until a non-null value is stored. Setters ignore null arguments, so a field once set
 * keeps its value until its init method or initAll runs. Getters hand back the stored value as is,
 * and the IsNull getters report the flag, which for each field is true exactly when the value is
 * null. initAll returns the object to the state the constructor gives it.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibPwayAnagraficaMeasureNEData implements Serializable
{
	//	ATTRIBUTI
	private String   _szIdMsg;
	private boolean  _bIdMsgNull;
	private String   _szSapSystem;
	private boolean  _bSapSystemNull;
	private String   _szSapClient;
	private boolean  _bSapClientNull;
	private String   _szCodInventory;
	private boolean  _bCodInventoryNull;
	/**
	 * Keeps the caller's Date object rather than a copy, so calling setTime on that Date after
	 * setTimestamp changes what getTimestamp returns.
	 */
	private Date   _udTimestamp;
	private boolean  _bTimestampNull;
	private String   _szInvUbica;
	private boolean  _bInvUbicaNull;
	private String   _szCodSuccess;
	private boolean  _bCodSuccessNull;
	private String   _szDesSuccess;
	private boolean  _bDesSuccessNull;

	public CenTibPwayAnagraficaMeasureNEData()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodInventory = null;
		_bCodInventoryNull = true;
		_udTimestamp = null;
		_bTimestampNull = true;
		_szInvUbica = null;
		_bInvUbicaNull = true;
		_szCodSuccess = null;
		_bCodSuccessNull = true;
		_szDesSuccess = null;
		_bDesSuccessNull = true;
	}


	/**
	 * Passing null does nothing: setIdMsg("A") followed by setIdMsg(null) leaves "A" in place with
	 * the flag false.
	 */
	public void setIdMsg(String szData)
	{
		if (szData != null)
		{
			_szIdMsg = szData;
			_bIdMsgNull = false;
		}
	}

	public void setSapSystem(String szData)
	{
		if (szData != null)
		{
			_szSapSystem = szData;
			_bSapSystemNull = false;
		}
	}

	public void setSapClient(String szData)
	{
		if (szData != null)
		{
			_szSapClient = szData;
			_bSapClientNull = false;
		}
	}

	public void setCodInventory(String szData)
	{
		if (szData != null)
		{
			_szCodInventory = szData;
			_bCodInventoryNull = false;
		}
	}

	/**
	 * A null Date is ignored like a null string, so this setter cannot clear a timestamp and
	 * initTimestamp must be used instead.
	 */
	public void setTimestamp(Date udData)
	{
		if (udData != null)
		{
			_udTimestamp = udData;
			_bTimestampNull = false;
		}
	}

	public void setInvUbica(String szData)
	{
		if (szData != null)
		{
			_szInvUbica = szData;
			_bInvUbicaNull = false;
		}
	}

	public void setCodSuccess(String szData)
	{
		if (szData != null)
		{
			_szCodSuccess = szData;
			_bCodSuccessNull = false;
		}
	}

	public void setDesSuccess(String szData)
	{
		if (szData != null)
		{
			_szDesSuccess = szData;
			_bDesSuccessNull = false;
		}
	}


	public String getIdMsg()
	{
		return _szIdMsg;
	}

	public String getSapSystem()
	{
		return _szSapSystem;
	}

	public String getSapClient()
	{
		return _szSapClient;
	}

	public String getCodInventory()
	{
		return _szCodInventory;
	}

	/**
	 * Returns the same mutable Date instance that was stored, so a caller that changes it also
	 * changes this object's timestamp.
	 */
	public Date getTimestamp()
	{
		return _udTimestamp;
	}

	public String getInvUbica()
	{
		return _szInvUbica;
	}

	public String getCodSuccess()
	{
		return _szCodSuccess;
	}

	public String getDesSuccess()
	{
		return _szDesSuccess;
	}


	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}

	public boolean getSapSystemIsNull()
	{
		return _bSapSystemNull;
	}

	public boolean getSapClientIsNull()
	{
		return _bSapClientNull;
	}

	public boolean getCodInventoryIsNull()
	{
		return _bCodInventoryNull;
	}

	/**
	 * True for a new object and after initTimestamp or initAll; false after any non-null
	 * setTimestamp call.
	 */
	public boolean getTimestampIsNull()
	{
		return _bTimestampNull;
	}

	public boolean getInvUbicaIsNull()
	{
		return _bInvUbicaNull;
	}

	public boolean getCodSuccessIsNull()
	{
		return _bCodSuccessNull;
	}

	public boolean getDesSuccessIsNull()
	{
		return _bDesSuccessNull;
	}

	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}

	public void initSapSystem()
	{
		_szSapSystem = null;
		_bSapSystemNull = true;
	}

	public void initSapClient()
	{
		_szSapClient = null;
		_bSapClientNull = true;
	}

	public void initCodInventory()
	{
		_szCodInventory = null;
		_bCodInventoryNull = true;
	}

	/**
	 * Drops the reference to the stored Date and raises the flag, leaving the Date object itself
	 * unchanged.
	 */
	public void initTimestamp()
	{
		_udTimestamp = null;
		_bTimestampNull = true;
	}

	public void initInvUbica()
	{
		_szInvUbica = null;
		_bInvUbicaNull = true;
	}

	public void initCodSuccess()
	{
		_szCodSuccess = null;
		_bCodSuccessNull = true;
	}

	public void initDesSuccess()
	{
		_szDesSuccess = null;
		_bDesSuccessNull = true;
	}

	/**
	 * Resets all eight fields and raises all eight flags, matching the constructor's starting
	 * state.
	 */
	public void initAll()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodInventory = null;
		_bCodInventoryNull = true;
		_udTimestamp = null;
		_bTimestampNull = true;
		_szInvUbica = null;
		_bInvUbicaNull = true;
		_szCodSuccess = null;
		_bCodSuccessNull = true;
		_szDesSuccess = null;
		_bDesSuccessNull = true;
	}
}
