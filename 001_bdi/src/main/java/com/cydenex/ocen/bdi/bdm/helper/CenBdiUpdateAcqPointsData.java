/*
 * Holds the parameters for one update of acquisition points, each value paired with a boolean flag
 * that is true while the value is unset. Setters store the value and clear its flag. The String,
 * Date and list setters ignore a null argument, leaving the old value and flag in place;
 * setDateFormat and setDateFunctions accept null and still clear the flag. The init methods
 * restore a field to its default and set its flag again, and initAll does this for every field.
 * Getters return the raw value whatever the flag, so callers must check the IsNull getter to tell
 * an unset field from a stored zero or null.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Date;
import java.util.ArrayList;

public class CenBdiUpdateAcqPointsData
{
	/**
	 * A numeric field left at 0 looks the same as one set to 0; only the paired flag tells them
	 * apart.
	 */
	private long				_lMeasureCode			=0;				
	private boolean			_bMeasureCodeNull		= true;

	private long				_lTagId					=0;
	private boolean			_bTagIdNull				= true;

	private String			_szTagValue				=null;
	private boolean			_bTagValueNull			= true;

	/**
	 * These are java.sql.Date values, not java.util.Date.
	 */
	private Date			_dtTagIniDate			=null;
	private boolean			_bTagIniDateNull		= true;

	private Date			_dtTagEndDate			=null;
	private boolean			_bTagEndDateNull		= true;

	private long				_lInterfaceId			=0;
	private boolean			_bInterfIdNull			= true;

	private long				_lValidRangeCode		=0;
	private boolean			_bValRangCodNull		= true;

	private String				_szFactor			=null;
	private boolean			_bFactorNull		= true;

	private String				_szActivate				=null;
	private boolean			_bActivateNull			= true;

	private String				_szRecord				=null;
	private boolean			_bRecordNull			= true;

	private long				_lOptimistLock			=0;
	private boolean			_bOptLockNull			= true;


	// Datos necesarios para el metodo de actualizacion de puntos de adquisicion
	//
	private ArrayList 	_lstDestinyInterf		=null;
	private boolean			_bDestInterfNull		= true;

	private long				_lUserId				=0;
	private boolean			_bUserIdNull				= true;
	
	private String			_szDateFormat			=null;
	private boolean			_bDateFormatNull		= true;

	private String			_szDateFunctions		=null;
	private boolean			_bDateFunctionsNull		= true;

	/**
	 * Offsets for year, month, day, hour, minute and second; the setters accept any long,
	 * including negative values, without a range check.
	 */
	private long				_lOffsetAnio				=0;
	private boolean			_bOffsetAnioNull			= true;

	private long				_lOffsetMes				=0;
	private boolean			_bOffsetMesNull			= true;

	private long				_lOffsetDia				=0;
	private boolean			_bOffsetDiaNull			= true;

	private long				_lOffsetHora				=0;
	private boolean			_bOffsetHoraNull			= true;

	private long				_lOffsetMin				=0;
	private boolean			_bOffsetMinNull			= true;

	private long				_lOffsetSeg				=0;
	private boolean			_bOffsetSegNull			= true;


	// -------------------- SETTERS --------------------

	public void setMeasureCode(long lData)
	{
		_lMeasureCode = lData;
		_bMeasureCodeNull= false;
	}

	public void setTagId(long lData)
	{
		_lTagId = lData;
		_bTagIdNull = false;
	}

	public void setTagValue(String szData)
	{
		// A null argument is ignored, so a set value cannot be cleared this way; initTagValue is
		// the only way to unset it.
		if(szData != null)
		{
			_szTagValue = szData;
			_bTagValueNull = false;
		}
	}

	public void setTagIniDate(Date dtData)
	{
		if(dtData != null)
		{
			_dtTagIniDate = dtData;
			_bTagIniDateNull = false;
		}
	}

	public void setTagEndDate(Date dtData)
	{
		if(dtData != null)
		{
			_dtTagEndDate = dtData;
			_bTagEndDateNull = false;
		}
	}

	public void setInterfaceId(long lData)
	{
		_lInterfaceId = lData;
		_bInterfIdNull = false;
	}

	public void setValidRangeCode(long lData)
	{
		_lValidRangeCode = lData;
		_bValRangCodNull = false;
	}

	public void setFactor(String szData)
	{
		if(szData != null)
		{
			_szFactor = szData;
			_bFactorNull = false;
		}
	}

	public void setActivate(String szData)
	{
		if(szData != null)
		{
			_szActivate = szData;
			_bActivateNull = false;
		}
	}

	public void setRecord(String szData)
	{
		if(szData != null)
		{
			_szRecord = szData;
			_bRecordNull = false;
		}
	}

	public void setOptimistLock(long lData)
	{
		_lOptimistLock = lData;
		_bOptLockNull = false;
	}

	public void setDestinyInterf(ArrayList lstData)
	{
		if(lstData != null)
		{
			// The caller's list is stored by reference, so later changes the caller makes to it
			// are visible through getDestinyInterf.
			_lstDestinyInterf = lstData;
			_bDestInterfNull = false;
		}

	}
	
	public void setUserId(long lData)
	{
		_lUserId = lData;
		_bUserIdNull = false;
	}

	public void setDateFormat(String szData)
	{
		// Unlike the other String setters, this stores null too and still marks the field as set,
		// so getDateFormatIsNull can be false while getDateFormat returns null.
		_szDateFormat = szData;
		_bDateFormatNull = false;
	}

	public void setDateFunctions(String szData)
	{
		// Same as setDateFormat: null is stored and the field still counts as set.
		_szDateFunctions = szData;
		_bDateFunctionsNull = false;
	}


	public void setOffsetAnio(long lData)
	{
		_lOffsetAnio = lData;
		_bOffsetAnioNull = false;
	}

	public void setOffsetMes(long lData)
	{
		_lOffsetMes = lData;
		_bOffsetMesNull = false;
	}

	public void setOffsetDia(long lData)
	{
		_lOffsetDia = lData;
		_bOffsetDiaNull = false;
	}

	public void setOffsetHora(long lData)
	{
		_lOffsetHora = lData;
		_bOffsetHoraNull = false;
	}

	public void setOffsetMin(long lData)
	{
		_lOffsetMin = lData;
		_bOffsetMinNull = false;
	}

	public void setOffsetSeg(long lData)
	{
		_lOffsetSeg = lData;
		_bOffsetSegNull = false;
	}


	// -------------------- GETTERS --------------------

	public long getMeasureCode()
	{
		// Returns 0 when never set; getMeasureCodeIsNull tells the two cases apart. The other
		// getters behave the same way.
		return _lMeasureCode;
	}

	public long getTagId()
	{
		return _lTagId;
	}

	public String getTagValue()
	{
		return _szTagValue;
	}

	public Date getTagIniDate()
	{
		return _dtTagIniDate;
	}

	public Date getTagEndDate()
	{
		return _dtTagEndDate;
	}

	public long getInterfaceId()
	{
		return _lInterfaceId;
	}

	public long getValidRangeCode()
	{
		return _lValidRangeCode;
	}

	public String getFactor()
	{
		return _szFactor;
	}

	public String getActivate()
	{
		return _szActivate;
	}

	public String getRecord()
	{
		return _szRecord;
	}

	public long getOptimistLock()
	{
		return _lOptimistLock;
	}

	public ArrayList getDestinyInterf()
	{
		// Returns the stored reference itself, not a copy.
		return _lstDestinyInterf;
	}

	public long getUserId()
	{
		return _lUserId;
	}

	public String getDateFormat()
	{
		return _szDateFormat;
	}

	public String getDateFunctions()
	{
		return _szDateFunctions;
	}

	public long getOffsetAnio()
	{
		return _lOffsetAnio;
	}

	public long getOffsetMes()
	{
		return _lOffsetMes;
	}

	public long getOffsetDia()
	{
		return _lOffsetDia;
	}

	public long getOffsetHora()
	{
		return _lOffsetHora;
	}

	public long getOffsetMin()
	{
		return _lOffsetMin;
	}

	public long getOffsetSeg()
	{
		return _lOffsetSeg;
	}


	// -------------------- NULL --------------------

	public boolean getMeasureCodeIsNull()
	{
		// True until setMeasureCode is called, and true again after initMeasureCode or initAll.
		return _bMeasureCodeNull;
	}

	public boolean getTagIdIsNull()
	{
		return _bTagIdNull;
	}

	public boolean getTagValueIsNull()
	{
		return _bTagValueNull;
	}

	public boolean getTagIniDateIsNull()
	{
		return _bTagIniDateNull;
	}

	public boolean getTagEndDateIsNull()
	{
		return _bTagEndDateNull;
	}

	public boolean getInterfaceIdIsNull()
	{
		return _bInterfIdNull;
	}

	public boolean getValidRangeCodeIsNull()
	{
		return _bValRangCodNull;
	}

	public boolean getFactorIsNull()
	{
		return _bFactorNull;
	}

	public boolean getActivateIsNull()
	{
		return _bActivateNull;
	}

	public boolean getRecordIsNull()
	{
		return _bRecordNull;
	}

	public boolean getOptimistLockIsNull()
	{
		return _bOptLockNull;
	}

	public boolean getDestinyInterfIsNull()
	{
		return _bDestInterfNull;
	}

	public boolean getUserIdIsNull()
	{
		return _bUserIdNull;
	}

	public boolean getDateFormatIsNull()
	{
		return _bDateFormatNull;
	}

	public boolean getDateFunctionsIsNull()
	{
		return _bDateFunctionsNull;
	}

	public boolean getOffsetAnioIsNull()
	{
		return _bOffsetAnioNull;
	}

	public boolean getOffsetMesIsNull()
	{
		return _bOffsetMesNull;
	}

	public boolean getOffsetDiaIsNull()
	{
		return _bOffsetDiaNull;
	}

	public boolean getOffsetHoraIsNull()
	{
		return _bOffsetHoraNull;
	}

	public boolean getOffsetMinIsNull()
	{
		return _bOffsetMinNull;
	}

	public boolean getOffsetSegIsNull()
	{
		return _bOffsetSegNull;
	}

	// ------------------------------- INIT -------------------------------

	public void initMeasureCode()
	{
		// Each init method restores one field's default and marks it unset, undoing its setter.
		_lMeasureCode= 0;
		_bMeasureCodeNull = true;
	}

	public void initTagId()
	{
		_lTagId = 0;
		_bTagIdNull = true;
	}

	public void initTagValue()
	{
		_szTagValue = null;
		_bTagValueNull = true;
	}

	public void initTagIniDate()
	{
		_dtTagIniDate = null;
		_bTagIniDateNull = true;
	}

	public void initTagEndDate()
	{
		_dtTagEndDate = null;
		_bTagEndDateNull = true;
	}

	public void initInterfaceId()
	{
		_lInterfaceId = 0;
		_bInterfIdNull= true;
	}

	public void initValidRangeCode()
	{
		_lValidRangeCode = 0;
		_bValRangCodNull = true;
	}

	public void initFactor()
	{
		_szFactor = null;
		_bFactorNull = true;
	}

	public void initActivate()
	{
		_szActivate = null;
		_bActivateNull = true;
	}

	public void initRecord()
	{
		_szRecord = null;
		_bRecordNull = true;
	}

	public void initOptimistLock()
	{
		_lOptimistLock = 0;
		_bOptLockNull = true;
	}

	public void initDestinyInterf()
	{
		_lstDestinyInterf = null;
		_bDestInterfNull = true;
	}

	public void initUserId()
	{
		_lUserId = 0;
		_bUserIdNull = true;
	}

	public void initDateFormat()
	{
		_szDateFormat = null;
		_bDateFormatNull = true;
	}

	public void initDateFunctions()
	{
		_szDateFunctions = null;
		_bDateFunctionsNull = true;
	}

	public void initOffsetAnio()
	{
		_lOffsetAnio = 0;
		_bOffsetAnioNull = true;
	}

	public void initOffsetMes()
	{
		_lOffsetMes = 0;
		_bOffsetMesNull = true;
	}

	public void initOffsetDia()
	{
		_lOffsetDia = 0;
		_bOffsetDiaNull = true;
	}

	public void initOffsetHora()
	{
		_lOffsetHora = 0;
		_bOffsetHoraNull = true;
	}

	public void initOffsetMin()
	{
		_lOffsetMin = 0;
		_bOffsetMinNull = true;
	}

	public void initOffsetSeg()
	{
		_lOffsetSeg = 0;
		_bOffsetSegNull = true;
	}

	public void initAll()
	{
		// Resets every field exactly as calling each single init method would; a field added to
		// the class must be reset here as well as in its own init method.
		_lMeasureCode= 0;
		_bMeasureCodeNull = true;

		_lTagId = 0;
		_bTagIdNull = true;

		_szTagValue = null;
		_bTagValueNull = true;

		_dtTagIniDate = null;
		_bTagIniDateNull = true;

		_dtTagEndDate = null;
		_bTagEndDateNull = true;

		_lInterfaceId = 0;
		_bInterfIdNull = true;

		_lValidRangeCode = 0;
		_bValRangCodNull = true;

		_szFactor = null;
		_bFactorNull = true;

		_szActivate = null;
		_bActivateNull = true;

		_szRecord = null;
		_bRecordNull = true;

		_lOptimistLock = 0;
		_bOptLockNull = true;

		_lstDestinyInterf = null;
		_bDestInterfNull = true;

		_lUserId = 0;
		_bUserIdNull = true;

		_szDateFormat = null;
		_bDateFormatNull = true;

		_szDateFunctions = null;
		_bDateFunctionsNull = true;

		_lOffsetAnio = 0;
		_bOffsetAnioNull = true;

		_lOffsetMes = 0;
		_bOffsetMesNull = true;

		_lOffsetDia = 0;
		_bOffsetDiaNull = true;

		_lOffsetHora = 0;
		_bOffsetHoraNull = true;

		_lOffsetMin = 0;
		_bOffsetMinNull = true;

		_lOffsetSeg = 0;
		_bOffsetSegNull = true;
	}

}
