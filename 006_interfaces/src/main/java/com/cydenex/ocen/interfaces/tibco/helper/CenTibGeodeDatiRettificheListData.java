/*
 * Holds two longs, Id1 and Id2, and two doubles, QtaCon and DataRet, each with a flag marking
 * whether it has been set. The numbers default to zero, so the flags are the only record of
 * presence.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeDatiRettificheListData implements Serializable {
	
	private long _lId1 = 0;
	private boolean _bId1Null = true;
	private long _lId2 = 0;
	private boolean _bId2Null = true;
	private double _dQtaCon = 0.0;
	private boolean _bQtaConNull = true;
	private double _dDataRet = 0.0;
	private boolean _bDataRetNull = true;

	/**
	 * Any long, zero included, marks Id1 as set: setId1(0) leaves getId1 at 0 but turns
	 * getId1IsNull from true to false.
	 */
	public void setId1(long lData)	{
		this._lId1 = lData;
		this._bId1Null = false;
	}

	public void setId2(long lData)	{
		this._lId2 = lData;
		this._bId2Null = false;
	}

	public void setQtaCon(double dData)	{
		this._dQtaCon = dData;
		this._bQtaConNull = false;
	}

	/**
	 * As with QtaCon, any value here, including 0.0, clears the flag.
	 */
	public void setDataRet(double dData)	{
		this._dDataRet = dData;
		this._bDataRetNull = false;
	}

	public long getId1()	{
		return _lId1;
	}

	public long getId2()	{
		return _lId2;
	}

	public double getQtaCon()	{
		return _dQtaCon;
	}

	public double getDataRet()	{
		return _dDataRet;
	}

	public boolean getId1IsNull()	{
		return _bId1Null;
	}

	public boolean getId2IsNull()	{
		return _bId2Null;
	}

	public boolean getQtaConIsNull()	{
		return _bQtaConNull;
	}

	public boolean getDataRetIsNull()	{
		return _bDataRetNull;
	}

	public void initId1()	{
		this._lId1 = 0;
		this._bId1Null = true;
	}

	public void initId2()	{
		this._lId2 = 0;
		this._bId2Null = true;
	}

	public void initQtaCon()	{
		this._dQtaCon = 0.0;
		this._bQtaConNull = true;
	}

	public void initDataRet()	{
		this._dDataRet = 0.0;
		this._bDataRetNull = true;
	}

	/**
	 * Returns all four numbers to zero and all four flags to true.
	 */
	public void initAll()	{
		this._lId1 = 0;
		this._bId1Null = true;
		this._lId2 = 0;
		this._bId2Null = true;
		this._dQtaCon = 0.0;
		this._bQtaConNull = true;
		this._dDataRet = 0.0;
		this._bDataRetNull = true;
	}


}
