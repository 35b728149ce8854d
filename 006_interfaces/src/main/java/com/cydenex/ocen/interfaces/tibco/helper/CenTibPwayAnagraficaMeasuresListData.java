/*
 * Holds one record made of a long code, six double values, two long counts and five strings, each
 * with a boolean flag telling whether it was supplied. The flags matter most for the numeric
 * fields, which cannot hold null: an unset long or double reads back as 0 or 0.0, the same as a
 * real zero, so only the IsNull getters tell the two apart. Numeric setters always store their
 * argument and clear the flag, while string setters ignore null. Init methods put back zero or
 * null and raise the flag, and initAll resets all fourteen fields.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibPwayAnagraficaMeasuresListData implements Serializable
{
	//	ATTRIBUTI
	private long   _lCodMeasure;
	private boolean  _bCodMeasureNull;
	private String   _szDesMeasure;
	private boolean  _bDesMeasureNull;
	private String   _szCodUnit;
	private boolean  _bCodUnitNull;
	/**
	 * The four limit fields are independent: no setter compares them, so setValMinAlarm(10.0)
	 * followed by setValMaxAlarm(5.0) stores both values as given.
	 */
	private double   _dValMinAlarm;
	private boolean  _bValMinAlarmNull;
	private double   _dValMaxAlarm;
	private boolean  _bValMaxAlarmNull;
	private double   _dValMinTool;
	private boolean  _bValMinToolNull;
	private double   _dValMaxTool;
	private boolean  _bValMaxToolNull;
	private double   _dValAscen;
	private boolean  _bValAscenNull;
	private double   _dValDescent;
	private boolean  _bValDescentNull;
	private String   _szTypeMeasure;
	private boolean  _bTypeMeasureNull;
	private long   _lNumInt;
	private boolean  _bNumIntNull;
	private long   _lNumDec;
	private boolean  _bNumDecNull;
	private String   _szPeriodicity;
	private boolean  _bPeriodicityNull;
	private String   _szCodBars;
	private boolean  _bCodBarsNull;

	public CenTibPwayAnagraficaMeasuresListData()
	{
		_lCodMeasure = 0;
		_bCodMeasureNull = true;
		_szDesMeasure = null;
		_bDesMeasureNull = true;
		_szCodUnit = null;
		_bCodUnitNull = true;
		_dValMinAlarm = 0.0;
		_bValMinAlarmNull = true;
		_dValMaxAlarm = 0.0;
		_bValMaxAlarmNull = true;
		_dValMinTool = 0.0;
		_bValMinToolNull = true;
		_dValMaxTool = 0.0;
		_bValMaxToolNull = true;
		_dValAscen = 0.0;
		_bValAscenNull = true;
		_dValDescent = 0.0;
		_bValDescentNull = true;
		_szTypeMeasure = null;
		_bTypeMeasureNull = true;
		_lNumInt = 0;
		_bNumIntNull = true;
		_lNumDec = 0;
		_bNumDecNull = true;
		_szPeriodicity = null;
		_bPeriodicityNull = true;
		_szCodBars = null;
		_bCodBarsNull = true;
	}


	/**
	 * Unlike the string setters this always takes effect, because a long cannot be null:
	 * setCodMeasure(0) stores 0 and clears the flag, so getCodMeasure() returns 0 and
	 * getCodMeasureIsNull() returns false, while a new object also returns 0 but with the flag
	 * true.
	 */
	public void setCodMeasure(long lData)
	{
		_lCodMeasure = lData;
		_bCodMeasureNull = false;
	}

	/**
	 * A null description is ignored and the earlier value and flag stay as they were.
	 */
	public void setDesMeasure(String szData)
	{
		if (szData != null)
		{
			_szDesMeasure = szData;
			_bDesMeasureNull = false;
		}
	}

	public void setCodUnit(String szData)
	{
		if (szData != null)
		{
			_szCodUnit = szData;
			_bCodUnitNull = false;
		}
	}

	/**
	 * Any double is accepted, including negative values and NaN, and the flag is cleared in every
	 * case.
	 */
	public void setValMinAlarm(double dData)
	{
		_dValMinAlarm = dData;
		_bValMinAlarmNull = false;
	}

	public void setValMaxAlarm(double dData)
	{
		_dValMaxAlarm = dData;
		_bValMaxAlarmNull = false;
	}

	public void setValMinTool(double dData)
	{
		_dValMinTool = dData;
		_bValMinToolNull = false;
	}

	public void setValMaxTool(double dData)
	{
		_dValMaxTool = dData;
		_bValMaxToolNull = false;
	}

	public void setValAscen(double dData)
	{
		_dValAscen = dData;
		_bValAscenNull = false;
	}

	public void setValDescent(double dData)
	{
		_dValDescent = dData;
		_bValDescentNull = false;
	}

	public void setTypeMeasure(String szData)
	{
		if (szData != null)
		{
			_szTypeMeasure = szData;
			_bTypeMeasureNull = false;
		}
	}

	/**
	 * Sets only this count; setNumInt(3) leaves NumDec at 0 with its flag still true.
	 */
	public void setNumInt(long lData)
	{
		_lNumInt = lData;
		_bNumIntNull = false;
	}

	public void setNumDec(long lData)
	{
		_lNumDec = lData;
		_bNumDecNull = false;
	}

	public void setPeriodicity(String szData)
	{
		if (szData != null)
		{
			_szPeriodicity = szData;
			_bPeriodicityNull = false;
		}
	}

	public void setCodBars(String szData)
	{
		if (szData != null)
		{
			_szCodBars = szData;
			_bCodBarsNull = false;
		}
	}


	/**
	 * Returns 0 both when no code was set and when 0 was set, so check getCodMeasureIsNull to tell
	 * which.
	 */
	public long getCodMeasure()
	{
		return _lCodMeasure;
	}

	public String getDesMeasure()
	{
		return _szDesMeasure;
	}

	public String getCodUnit()
	{
		return _szCodUnit;
	}

	/**
	 * Returns 0.0 while unset, which a caller cannot tell from a stored 0.0 without
	 * getValMinAlarmIsNull.
	 */
	public double getValMinAlarm()
	{
		return _dValMinAlarm;
	}

	public double getValMaxAlarm()
	{
		return _dValMaxAlarm;
	}

	public double getValMinTool()
	{
		return _dValMinTool;
	}

	public double getValMaxTool()
	{
		return _dValMaxTool;
	}

	public double getValAscen()
	{
		return _dValAscen;
	}

	public double getValDescent()
	{
		return _dValDescent;
	}

	public String getTypeMeasure()
	{
		return _szTypeMeasure;
	}

	public long getNumInt()
	{
		return _lNumInt;
	}

	public long getNumDec()
	{
		return _lNumDec;
	}

	public String getPeriodicity()
	{
		return _szPeriodicity;
	}

	public String getCodBars()
	{
		return _szCodBars;
	}


	/**
	 * For the numeric fields this flag is the only record of whether a value was supplied; for the
	 * string fields it is true exactly when the getter returns null.
	 */
	public boolean getCodMeasureIsNull()
	{
		return _bCodMeasureNull;
	}

	public boolean getDesMeasureIsNull()
	{
		return _bDesMeasureNull;
	}

	public boolean getCodUnitIsNull()
	{
		return _bCodUnitNull;
	}

	public boolean getValMinAlarmIsNull()
	{
		return _bValMinAlarmNull;
	}

	public boolean getValMaxAlarmIsNull()
	{
		return _bValMaxAlarmNull;
	}

	public boolean getValMinToolIsNull()
	{
		return _bValMinToolNull;
	}

	public boolean getValMaxToolIsNull()
	{
		return _bValMaxToolNull;
	}

	public boolean getValAscenIsNull()
	{
		return _bValAscenNull;
	}

	public boolean getValDescentIsNull()
	{
		return _bValDescentNull;
	}

	public boolean getTypeMeasureIsNull()
	{
		return _bTypeMeasureNull;
	}

	public boolean getNumIntIsNull()
	{
		return _bNumIntNull;
	}

	public boolean getNumDecIsNull()
	{
		return _bNumDecNull;
	}

	public boolean getPeriodicityIsNull()
	{
		return _bPeriodicityNull;
	}

	public boolean getCodBarsIsNull()
	{
		return _bCodBarsNull;
	}

	/**
	 * Puts back 0 and raises the flag, so for this field the object reads the same as a new one.
	 */
	public void initCodMeasure()
	{
		_lCodMeasure = 0;
		_bCodMeasureNull = true;
	}

	public void initDesMeasure()
	{
		_szDesMeasure = null;
		_bDesMeasureNull = true;
	}

	public void initCodUnit()
	{
		_szCodUnit = null;
		_bCodUnitNull = true;
	}

	public void initValMinAlarm()
	{
		_dValMinAlarm = 0.0;
		_bValMinAlarmNull = true;
	}

	public void initValMaxAlarm()
	{
		_dValMaxAlarm = 0.0;
		_bValMaxAlarmNull = true;
	}

	public void initValMinTool()
	{
		_dValMinTool = 0.0;
		_bValMinToolNull = true;
	}

	public void initValMaxTool()
	{
		_dValMaxTool = 0.0;
		_bValMaxToolNull = true;
	}

	public void initValAscen()
	{
		_dValAscen = 0.0;
		_bValAscenNull = true;
	}

	public void initValDescent()
	{
		_dValDescent = 0.0;
		_bValDescentNull = true;
	}

	/**
	 * String fields can be cleared only through their init methods, because their setters ignore
	 * null.
	 */
	public void initTypeMeasure()
	{
		_szTypeMeasure = null;
		_bTypeMeasureNull = true;
	}

	public void initNumInt()
	{
		_lNumInt = 0;
		_bNumIntNull = true;
	}

	public void initNumDec()
	{
		_lNumDec = 0;
		_bNumDecNull = true;
	}

	public void initPeriodicity()
	{
		_szPeriodicity = null;
		_bPeriodicityNull = true;
	}

	public void initCodBars()
	{
		_szCodBars = null;
		_bCodBarsNull = true;
	}

	/**
	 * Resets all fourteen fields to 0, 0.0 or null and raises every flag, matching the
	 * constructor.
	 */
	public void initAll()
	{
		_lCodMeasure = 0;
		_bCodMeasureNull = true;
		_szDesMeasure = null;
		_bDesMeasureNull = true;
		_szCodUnit = null;
		_bCodUnitNull = true;
		_dValMinAlarm = 0.0;
		_bValMinAlarmNull = true;
		_dValMaxAlarm = 0.0;
		_bValMaxAlarmNull = true;
		_dValMinTool = 0.0;
		_bValMinToolNull = true;
		_dValMaxTool = 0.0;
		_bValMaxToolNull = true;
		_dValAscen = 0.0;
		_bValAscenNull = true;
		_dValDescent = 0.0;
		_bValDescentNull = true;
		_szTypeMeasure = null;
		_bTypeMeasureNull = true;
		_lNumInt = 0;
		_bNumIntNull = true;
		_lNumDec = 0;
		_bNumDecNull = true;
		_szPeriodicity = null;
		_bPeriodicityNull = true;
		_szCodBars = null;
		_bCodBarsNull = true;
	}
}
