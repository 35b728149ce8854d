/*
 * Describes one measurement entry as five optional values: a tag, a timestamp, a value type, a
 * value kept as text and a flag. Each value has a companion boolean that is true until its setter
 * receives non-null input, so a reader can tell an unset field from one holding a real value. The
 * init methods undo the setters, and calling a setter again simply replaces the earlier value.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibPIListMeasurementAutoData implements Serializable
{
	private String szTagPI = null;
	private boolean bTagPINull = true;
	private Date udDateMeasurement = null;
	private boolean bDateMeasurementNull = true;
	private String szValueType = null;
	private boolean bValueTypeNull = true;
	/**
	 * The measured value is held as a String, so no numeric parsing or range check happens here.
	 */
	private String szValueMeasurement = null;
	private boolean bValueMeasurementNull = true;
	private String szFlag = null;
	private boolean bFlagNull = true;
	
	/**
	 * Every setter here ignores null, so passing null cannot clear a field; call the matching init
	 * method instead.
	 */
	public void setTagPI( final String szData ) 
	{
		if( null != szData ) { szTagPI = szData; bTagPINull = false; } 	
	}
	public void setDateMeasurement( final Date udData ) 
	{
		if (null != udData) { udDateMeasurement = udData; bDateMeasurementNull = false; }	
	}
	public void setValueType ( final String szData )
	{
		if (null != szData ) { szValueType = szData; bValueTypeNull = false; }
	}
	public void setValueMeasurement ( final String szData ) 
	{
		if ( null != szData ) { szValueMeasurement = szData; bValueMeasurementNull = false; }
	}
	public void setFlag( final String szData ) 
	{
		if ( null != szData ) { szFlag = szData; bFlagNull = false; }
	}	
	public String getTagPI() 
	{
		return szTagPI;
	}
	public Date getDateMeasurement()
	{
		return udDateMeasurement;
	}
	public String getValueType() 
	{
		return szValueType;
	}
	public String getValueMeasurement() 
	{
		 return szValueMeasurement;
	}
	public String getFlag() 
	{
		return szFlag;
	}
	public boolean getTagPIIsNull() 
	{
		return bTagPINull;
	}
	public boolean getDateMeasurementIsNull() 
	{
		return bDateMeasurementNull;
	}
	public boolean getValueTypeIsNull() 
	{
		return bValueTypeNull;
	}
	public boolean getValueMeasurementIsNull()
	{
		return bValueMeasurementNull;
	}
	public boolean getFlagIsNull()
	{
		return bFlagNull;
	}
	public void initTagPI() 
	{
		szTagPI = null;
		bTagPINull = true;
	}
	public void initDateMeasurement() 
	{
		udDateMeasurement = null;
		bDateMeasurementNull = true;
	}
	public void initValueType() 
	{
		szValueType = null;
		bValueTypeNull = true;
	}
	public void initValueMeasurement() 
	{
		szValueMeasurement = null;
		bValueMeasurementNull = true;
	}
	public void initFlag() 
	{
		szFlag = null;
		bFlagNull = true;
	}
	/**
	 * Restores all five fields to null and all five flags to true, matching the field
	 * initialisers.
	 */
	public void initAll() 
	{
		szTagPI = null;
		bTagPINull = true;
		udDateMeasurement = null;
		bDateMeasurementNull = true;
		szValueType = null;
		bValueTypeNull = true;
		szValueMeasurement = null;
		bValueMeasurementNull = true;
		szFlag = null;
		bFlagNull = true;
	}

}
