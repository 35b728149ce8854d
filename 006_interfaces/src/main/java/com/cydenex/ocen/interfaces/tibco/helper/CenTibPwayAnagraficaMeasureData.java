/*
 * Holds one record as seven string fields and one list, each paired with a boolean flag that stays
 * true until a non-null value is stored. Setters store only non-null arguments and clear the
 * matching flag, so a null argument leaves both the old value and the flag as they were. Getters
 * return the stored value unchanged, and the IsNull getters report the flag. The init methods put
 * a field back to null with its flag raised, and initAll does this for every field, giving the
 * same state the constructor builds.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibPwayAnagraficaMeasureData implements Serializable
{
	//	ATTRIBUTI
	private String   _szIdMsg;
	private boolean  _bIdMsgNull;
	private String   _szSapSystem;
	private boolean  _bSapSystemNull;
	private String   _szSapClient;
	private boolean  _bSapClientNull;
	private String   _szCodInventoryFather;
	private boolean  _bCodInventoryFatherNull;
	private String   _szCodInventory;
	private boolean  _bCodInventoryNull;
	private String   _szDesInventory;
	private boolean  _bDesInventoryNull;
	private String   _szFlgState;
	private boolean  _bFlgStateNull;
	/**
	 * Holds the caller's list object itself, because the setter assigns the reference without
	 * copying, so changes made through either reference are seen by both.
	 */
	private ArrayList   _alListMeasures;
	private boolean  _bListMeasuresNull;

	public CenTibPwayAnagraficaMeasureData()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodInventoryFather = null;
		_bCodInventoryFatherNull = true;
		_szCodInventory = null;
		_bCodInventoryNull = true;
		_szDesInventory = null;
		_bDesInventoryNull = true;
		_szFlgState = null;
		_bFlgStateNull = true;
		_alListMeasures = null;
		_bListMeasuresNull = true;
	}


	/**
	 * A null argument is ignored, not stored: after setIdMsg("A") and then setIdMsg(null),
	 * getIdMsg() still returns "A" and getIdMsgIsNull() is false, and only initIdMsg clears it.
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

	public void setCodInventoryFather(String szData)
	{
		if (szData != null)
		{
			_szCodInventoryFather = szData;
			_bCodInventoryFatherNull = false;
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

	public void setDesInventory(String szData)
	{
		if (szData != null)
		{
			_szDesInventory = szData;
			_bDesInventoryNull = false;
		}
	}

	public void setFlgState(String szData)
	{
		if (szData != null)
		{
			_szFlgState = szData;
			_bFlgStateNull = false;
		}
	}

	/**
	 * An empty list counts as supplied, so setListMeasures(new ArrayList()) makes
	 * getListMeasuresIsNull() return false even though the list holds nothing.
	 */
	public void setListMeasures(ArrayList alData)
	{
		if (alData != null)
		{
			_alListMeasures = alData;
			_bListMeasuresNull = false;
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

	public String getCodInventoryFather()
	{
		return _szCodInventoryFather;
	}

	public String getCodInventory()
	{
		return _szCodInventory;
	}

	public String getDesInventory()
	{
		return _szDesInventory;
	}

	public String getFlgState()
	{
		return _szFlgState;
	}

	/**
	 * Returns the same list object that was passed in, or null when none was set or after
	 * initListMeasures.
	 */
	public ArrayList getListMeasures()
	{
		return _alListMeasures;
	}


	/**
	 * For every field here the flag is true exactly when the value is null, since setters store
	 * only non-null values and the init methods set both together, so this agrees with a null test
	 * on the matching getter.
	 */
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

	public boolean getCodInventoryFatherIsNull()
	{
		return _bCodInventoryFatherNull;
	}

	public boolean getCodInventoryIsNull()
	{
		return _bCodInventoryNull;
	}

	public boolean getDesInventoryIsNull()
	{
		return _bDesInventoryNull;
	}

	public boolean getFlgStateIsNull()
	{
		return _bFlgStateNull;
	}

	public boolean getListMeasuresIsNull()
	{
		return _bListMeasuresNull;
	}

	/**
	 * Resetting is the only way back to the absent state, because the setter ignores null.
	 */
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

	public void initCodInventoryFather()
	{
		_szCodInventoryFather = null;
		_bCodInventoryFatherNull = true;
	}

	public void initCodInventory()
	{
		_szCodInventory = null;
		_bCodInventoryNull = true;
	}

	public void initDesInventory()
	{
		_szDesInventory = null;
		_bDesInventoryNull = true;
	}

	public void initFlgState()
	{
		_szFlgState = null;
		_bFlgStateNull = true;
	}

	public void initListMeasures()
	{
		_alListMeasures = null;
		_bListMeasuresNull = true;
	}

	/**
	 * Clears all eight fields and raises all eight flags, so an instance filled for one record can
	 * be reused from scratch.
	 */
	public void initAll()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
		_szSapSystem = null;
		_bSapSystemNull = true;
		_szSapClient = null;
		_bSapClientNull = true;
		_szCodInventoryFather = null;
		_bCodInventoryFatherNull = true;
		_szCodInventory = null;
		_bCodInventoryNull = true;
		_szDesInventory = null;
		_bDesInventoryNull = true;
		_szFlgState = null;
		_bFlgStateNull = true;
		_alListMeasures = null;
		_bListMeasuresNull = true;
	}
}
