/*
 * Holds one record as six string fields, a long identifier and one list, each paired with a
 * boolean flag that is true until a value is stored. String and list setters ignore null
 * arguments, while the long setter always stores its argument, so a value of 0 can be either unset
 * or supplied and only the flag tells which. Getters return values unchanged and the IsNull
 * getters report the flags. The init methods restore null or 0 with the flag raised, and initAll
 * does this for every field, as the constructor does.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibPwayAnagraficaModS6Data implements Serializable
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
	private String   _szDeleted;
	private boolean  _bDeletedNull;
	/**
	 * Starts at 0 with its flag true; a real identifier of 0 is possible, so the flag is what
	 * marks it as present.
	 */
	private long   _lIdModS6;
	private boolean  _bIdModS6Null;
	private String   _szDesModS6;
	private boolean  _bDesModS6Null;
	private String   _szType;
	private boolean  _bTypeNull;
	private ArrayList   _alListCheck;
	private boolean  _bListCheckNull;

	public CenTibPwayAnagraficaModS6Data()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodInventory = null;
		_bCodInventoryNull = true;
		_szDeleted = null;
		_bDeletedNull = true;
		_lIdModS6 = 0;
		_bIdModS6Null = true;
		_szDesModS6 = null;
		_bDesModS6Null = true;
		_szType = null;
		_bTypeNull = true;
		_alListCheck = null;
		_bListCheckNull = true;
	}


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
	 * Ignores null, so setDeleted("X") followed by setDeleted(null) keeps "X" and the flag false
	 * until initDeleted runs.
	 */
	public void setDeleted(String szData)
	{
		if (szData != null)
		{
			_szDeleted = szData;
			_bDeletedNull = false;
		}
	}

	/**
	 * Always clears the flag: setIdModS6(0) makes getIdModS6IsNull() false even though
	 * getIdModS6() returns 0 just as on a new object.
	 */
	public void setIdModS6(long lData)
	{
		_lIdModS6 = lData;
		_bIdModS6Null = false;
	}

	public void setDesModS6(String szData)
	{
		if (szData != null)
		{
			_szDesModS6 = szData;
			_bDesModS6Null = false;
		}
	}

	public void setType(String szData)
	{
		if (szData != null)
		{
			_szType = szData;
			_bTypeNull = false;
		}
	}

	/**
	 * Stores the caller's list reference without copying, and an empty list counts as supplied, so
	 * the flag becomes false for new ArrayList().
	 */
	public void setListCheck(ArrayList alData)
	{
		if (alData != null)
		{
			_alListCheck = alData;
			_bListCheckNull = false;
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

	public String getDeleted()
	{
		return _szDeleted;
	}

	/**
	 * Returns 0 when nothing was set, so callers should check getIdModS6IsNull before treating 0
	 * as a real identifier.
	 */
	public long getIdModS6()
	{
		return _lIdModS6;
	}

	public String getDesModS6()
	{
		return _szDesModS6;
	}

	public String getType()
	{
		return _szType;
	}

	/**
	 * Returns the same list object given to setListCheck, so changes to it are seen by this object
	 * too.
	 */
	public ArrayList getListCheck()
	{
		return _alListCheck;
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

	public boolean getDeletedIsNull()
	{
		return _bDeletedNull;
	}

	public boolean getIdModS6IsNull()
	{
		return _bIdModS6Null;
	}

	public boolean getDesModS6IsNull()
	{
		return _bDesModS6Null;
	}

	public boolean getTypeIsNull()
	{
		return _bTypeNull;
	}

	/**
	 * False after any non-null setListCheck call, including one with an empty list.
	 */
	public boolean getListCheckIsNull()
	{
		return _bListCheckNull;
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

	public void initDeleted()
	{
		_szDeleted = null;
		_bDeletedNull = true;
	}

	/**
	 * Puts back 0 and raises the flag, which is the only way to mark the identifier absent again.
	 */
	public void initIdModS6()
	{
		_lIdModS6 = 0;
		_bIdModS6Null = true;
	}

	public void initDesModS6()
	{
		_szDesModS6 = null;
		_bDesModS6Null = true;
	}

	public void initType()
	{
		_szType = null;
		_bTypeNull = true;
	}

	public void initListCheck()
	{
		_alListCheck = null;
		_bListCheckNull = true;
	}

	/**
	 * Resets all nine fields and raises all nine flags, giving the constructor's starting state.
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
		_szDeleted = null;
		_bDeletedNull = true;
		_lIdModS6 = 0;
		_bIdModS6Null = true;
		_szDesModS6 = null;
		_bDesModS6Null = true;
		_szType = null;
		_bTypeNull = true;
		_alListCheck = null;
		_bListCheckNull = true;
	}
}
