/*
 * Holds ClassComb as a string plus the FecIniVal and FecFinVal dates, each with its own flag. A
 * flag starts true, turns false when its setter gets a non-null value, and turns true again on its
 * init method or initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibGeodeAssocGrupCombClassData implements Serializable {
	
	private String _szClassComb = null;
	private boolean _bClassCombNull = true;
	private Date _udFecIniVal = null;
	private boolean _bFecIniValNull = true;
	private Date _udFecFinVal = null;
	private boolean _bFecFinValNull = true;

	public void setClassComb(String szData)	{
		if(szData!=null)	{
			this._szClassComb = szData;
			this._bClassCombNull = false;
		}
	}

	/**
	 * Each date is stored on its own; nothing here compares FecIniVal with FecFinVal, so either
	 * can be set without the other.
	 */
	public void setFecIniVal(Date udData)	{
		if(udData!=null)	{
			this._udFecIniVal = udData;
			this._bFecIniValNull = false;
		}
	}

	public void setFecFinVal(Date udData)	{
		if(udData!=null)	{
			this._udFecFinVal = udData;
			this._bFecFinValNull = false;
		}
	}

	public String getClassComb()	{
		return _szClassComb;
	}

	public Date getFecIniVal()	{
		return _udFecIniVal;
	}

	public Date getFecFinVal()	{
		return _udFecFinVal;
	}

	public boolean getClassCombIsNull()	{
		return _bClassCombNull;
	}

	public boolean getFecIniValIsNull()	{
		return _bFecIniValNull;
	}

	public boolean getFecFinValIsNull()	{
		return _bFecFinValNull;
	}

	public void initClassComb()	{
		this._szClassComb = null;
		this._bClassCombNull = true;
	}

	public void initFecIniVal()	{
		this._udFecIniVal = null;
		this._bFecIniValNull = true;
	}

	public void initFecFinVal()	{
		this._udFecFinVal = null;
		this._bFecFinValNull = true;
	}

	/**
	 * Resets all three values and flags in one call, leaving the object in the same state as a
	 * fresh instance.
	 */
	public void initAll()	{
		this._szClassComb = null;
		this._bClassCombNull = true;
		this._udFecIniVal = null;
		this._bFecIniValNull = true;
		this._udFecFinVal = null;
		this._bFecFinValNull = true;
	}


}
