/*
 * Holds Id1 and Id2 as longs and CodExito and DesExito as strings, each with a flag recording
 * whether it has been set. The long setters accept every value, while the string setters ignore
 * null, so the flags behave differently for the two kinds.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeDatiRettificheListNEData implements Serializable {
	
	private long _lId1 = 0;
	private boolean _bId1Null = true;
	private long _lId2 = 0;
	private boolean _bId2Null = true;
	private String _szCodExito = null;
	private boolean _bCodExitoNull = true;
	private String _szDesExito = null;
	private boolean _bDesExitoNull = true;

	/**
	 * A long cannot be null, so every call clears the flag. Even setId1(0) does so, though getId1
	 * then returns the same 0 as an unset field.
	 */
	public void setId1(long lData)	{
		this._lId1 = lData;
		this._bId1Null = false;
	}

	public void setId2(long lData)	{
		this._lId2 = lData;
		this._bId2Null = false;
	}

	/**
	 * Null leaves the current CodExito and its flag untouched.
	 */
	public void setCodExito(String szData)	{
		if(szData!=null)	{
			this._szCodExito = szData;
			this._bCodExitoNull = false;
		}
	}

	public void setDesExito(String szData)	{
		if(szData!=null)	{
			this._szDesExito = szData;
			this._bDesExitoNull = false;
		}
	}

	public long getId1()	{
		return _lId1;
	}

	public long getId2()	{
		return _lId2;
	}

	public String getCodExito()	{
		return _szCodExito;
	}

	public String getDesExito()	{
		return _szDesExito;
	}

	public boolean getId1IsNull()	{
		return _bId1Null;
	}

	public boolean getId2IsNull()	{
		return _bId2Null;
	}

	public boolean getCodExitoIsNull()	{
		return _bCodExitoNull;
	}

	public boolean getDesExitoIsNull()	{
		return _bDesExitoNull;
	}

	public void initId1()	{
		this._lId1 = 0;
		this._bId1Null = true;
	}

	public void initId2()	{
		this._lId2 = 0;
		this._bId2Null = true;
	}

	public void initCodExito()	{
		this._szCodExito = null;
		this._bCodExitoNull = true;
	}

	public void initDesExito()	{
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}

	/**
	 * Resets the ids to 0 and the strings to null, with every flag true.
	 */
	public void initAll()	{
		this._lId1 = 0;
		this._bId1Null = true;
		this._lId2 = 0;
		this._bId2Null = true;
		this._szCodExito = null;
		this._bCodExitoNull = true;
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}


}
