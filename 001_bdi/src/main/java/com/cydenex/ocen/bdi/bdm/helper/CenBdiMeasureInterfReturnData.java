/*
 * Presents a measurement value under interface-style names by forwarding its property calls to one
 * wrapped CenBdiMeasureInfoInterChangeData. Several names are remapped: AccuracyFlag maps to
 * FlagPi, CalendarOffset to CalenDesp, EnumValueCode to DescFlagValidMed and EnumValueDesc to
 * DescValorEnum. Each property has a getter, a setter, an IsNull query and an init method, all
 * delegated to the wrapped object. initAll and copyMeasureRequest replace the wrapped object
 * outright, so any values set earlier are dropped.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

public class CenBdiMeasureInterfReturnData
{
	public CenBdiMeasureInterfReturnData()
	{
		initAll();
	}
 
	public CenBdiMeasureInterfReturnData (CenBdiMeasureReadingsRequestData stMeasureRequested)
	{
		_stReturnData = new CenBdiMeasureInfoInterChangeData (stMeasureRequested);
	}
	
	/**
	 * Used by copy(): the new wrapper holds its own CenBdiMeasureInfoInterChangeData, built from
	 * stCopyData by that class's constructor.
	 */
	public CenBdiMeasureInterfReturnData (CenBdiMeasureInfoInterChangeData stCopyData)
	{
		_stReturnData = new CenBdiMeasureInfoInterChangeData (stCopyData);
	}

	public void setMeasureCode(long lData)
	{
		_stReturnData.setMeasureCode(lData); 
	}
	
	public void setMeasureDate(Timestamp dtData)
	{
		_stReturnData.setMeasureDate(dtData); 
	}
	
	public void setMeasureValue(double dData)
	{
		_stReturnData.setMeasureValue(dData); 
	}
	public void setMeasurePeriod(long lData)
	{
		_stReturnData.setMeasurePeriod(lData); 
	}
	public void setAccuracyFlag(String szData)
	{
		_stReturnData.setFlagPi(szData); 
	}
	public void setTagCode(String szData)
	{
		_stReturnData.setTagCode(szData); 
	}
	public void setCalendarOffset(long lData)
	{
		_stReturnData.setCalenDesp(lData); 
	}
	/**
	 * Writes the same underlying field as setDescFlagValidMed further down, so the two setters are
	 * interchangeable.
	 */
	public void setEnumValueCode(String szData)
	{
		_stReturnData.setDescFlagValidMed(szData); 
	}
	public void setEnumValueDesc(String szData)
	{
		_stReturnData.setDescValorEnum(szData); 
	}
	
	/**
	 * Returns the live wrapped object rather than a copy, so subclasses and classes in this
	 * package can change it directly.
	 */
	protected CenBdiMeasureInfoInterChangeData getInsiderData()
	{
		return _stReturnData;
	}


	public long getMeasureCode()
	{
		return _stReturnData.getMeasureCode(); 
	}
	
	public Timestamp getMeasureDate()
	{
		return _stReturnData.getMeasureDate();
	}
	
	public double getMeasureValue()
	{
		return _stReturnData.getMeasureValue();
	}
	public long getMeasurePeriod()
	{
		return _stReturnData.getMeasurePeriod();
	}
	public String getAccuracyFlag()
	{
		return _stReturnData.getFlagPi(); 
	}
	public String getTagCode()
	{
		return _stReturnData.getTagCode(); 
	}
	public long getCalendarOffset()
	{
		return _stReturnData.getCalenDesp(); 
	}
	public String getEnumValueCode()
	{
		return _stReturnData.getDescFlagValidMed(); 
	}
	public String getEnumValueDesc()
	{
		return _stReturnData.getDescValorEnum(); 
	}
	
	public boolean getMeasureCodeIsNull()
	{
		return _stReturnData.getMeasureCodeIsNull(); 
	}
	
	public boolean getMeasureDateIsNull()
	{
		return _stReturnData.getMeasureDateIsNull(); 
	}
	
	public boolean getMeasureValueIsNull()
	{
		return _stReturnData.getMeasureValueIsNull(); 
	}
	public boolean getMeasurePeriodIsNull()
	{
		return _stReturnData.getMeasurePeriodIsNull(); 
	}
	public boolean getAccuracyFlagIsNull()
	{
		return _stReturnData.getFlagPiIsNull(); 
	}
	public boolean getTagCodeIsNull()
	{
		return _stReturnData.getTagCodeIsNull(); 
	}
	public boolean getCalendarOffsetIsNull()
	{
		return _stReturnData.getCalenDespIsNull(); 
	}
	public boolean getEnumValueCodeIsNull()
	{
		return _stReturnData.getDescFlagValidMedIsNull(); 
	}
	
  	public boolean getEnumValueDescIsNull()
	{
		return _stReturnData.getDescValorEnumIsNull(); 
	}
	
	public void setDescFlagValidMed(String szData)
	{
		_stReturnData.setDescFlagValidMed(szData);
	}
	
	
  	public void initMeasureCode()
	{
		_stReturnData.initMeasureCode();
	}

  	public void initMeasureDate()
	{
		_stReturnData.initMeasureDate();
	}
  	public void initMeasureValue()
	{
		_stReturnData.initMeasureValue();
	}
  	public void initMeasurePeriod()
	{
		_stReturnData.initMeasurePeriod();
	}
  	public void initAccuracyFlag()
	{
		_stReturnData.initFlagPi();
	}
  	public void initTagCode()
	{
		_stReturnData.initTagCode();
	}
  	
  	public void initCalendarOffset()
	{
		_stReturnData.initCalenDesp();
	}
  	public void initEnumValueCode()
	{
		_stReturnData.initDescFlagValidMed();
	}
  	
  	
  	
  	public void initEnumValueDesc()
	{
		_stReturnData.initDescValorEnum();
	}
  	
  	public void initAll()
	{
		_stReturnData = null;
		// Swaps in a fresh wrapped object and discards every value set so far; the no-argument
		// constructor relies on this so the wrapper is never null.
		_stReturnData = new CenBdiMeasureInfoInterChangeData();
	}
  	
  	public void copyMeasureRequest(CenBdiMeasureReadingsRequestData stMeasureRequested)
	{
 		// Replaces the current wrapped object rather than merging into it, so any values set
 		// before this call are lost.
 		_stReturnData = new CenBdiMeasureInfoInterChangeData (stMeasureRequested);
	}
  	
  	public CenBdiMeasureInterfReturnData copy ()
	{
		return new CenBdiMeasureInterfReturnData(_stReturnData);		
	}
	 
	public String toString()
	{
		// Formats through the getters without checking the IsNull queries, and the period is not
		// included.
		String result = "[Codigo: " + getMeasureCode() +
						"][Fecha: " + getMeasureDate() +
						"][Valor: " + getMeasureValue() +
						"][Flag: " + getAccuracyFlag() +
						"][Tag:  " + getTagCode() +
						"][DesplCal:" + getCalendarOffset() +
						"][EnumValueDesc:" + getEnumValueDesc() + "]";	
		return result;
	}

	private CenBdiMeasureInfoInterChangeData _stReturnData = null;
	private boolean 						 _bIniDateNull = true;
}
