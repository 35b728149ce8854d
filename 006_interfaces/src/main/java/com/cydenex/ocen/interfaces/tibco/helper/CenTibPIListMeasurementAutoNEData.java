/*
 * Holds the result for one measurement entry: a success code and description, the value type, the
 * tag and the measurement date, each of them optional. A boolean per field records whether a
 * non-null value has been stored; setters turn it false, and init methods turn it back to true and
 * null the value. Getters return whatever was stored, or null for an unset field.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibPIListMeasurementAutoNEData implements Serializable
{
	private String szCodSuccess = null;
	private boolean bCodSuccessNull = true;
	private String szDesSuccess = null;
	private boolean bDesSuccessNull = true;
	private String szValueType = null;
	private boolean bValueTypeNull = true;
	private String szTagPI = null;
	private boolean bTagPINull = true;
	private Date udDateMeasurement = null;
	private boolean bDateMeasurementNull = true;
	
	/**
	 * A null argument returns without any change, so a code stored earlier survives; the other
	 * setters in this class behave the same way.
	 */
	public void setCodSuccess( final String szData ) 
	{
		if( null != szData ) { szCodSuccess = szData; bCodSuccessNull = false; } 	
	}
	public void setDesSuccess( final String szData ) 
	{
		if( null != szData ) { szDesSuccess = szData; bDesSuccessNull = false; } 	
	}
	public void setValueType( final String szData ) 
	{
		if( null != szData ) { szValueType = szData; bValueTypeNull = false; } 	
	}
	public void setTagPI( final String szData ) 
	{
		if( null != szData ) { szTagPI = szData; bTagPINull = false; } 	
	}
	/**
	 * Stores the caller's Date object itself, so later changes to that object are seen through
	 * getDateMeasurement.
	 */
	public void setDateMeasurement( final Date udData ) 
	{
		if( null != udData ) { udDateMeasurement = udData; bDateMeasurementNull = false; } 	
	}
	public String getCodSuccess() 
	{
		return szCodSuccess;
	}	
	public String getDesSuccess() 
	{
		return szDesSuccess;
	}
	public String getValueType() 
	{
		return szValueType;
	}
	public String getTagPI() 
	{
		return szTagPI;
	}
	public Date getDateMeasurement() 
	{
		return udDateMeasurement;
	}
	
	public boolean getCodSuccessIsNull() 
	{
		return bCodSuccessNull;
	}
	public boolean getDesSuccessIsNull() 
	{
		return bDesSuccessNull;
	}
	public boolean getValueTypeIsNull() 
	{
		return bValueTypeNull;
	}
	public boolean getTagPIIsNull() 
	{
		return bTagPINull;
	}
	public boolean getDateMeasurementIsNull() 
	{
		return bDateMeasurementNull;
	}
	
	public void initCodSuccess() 
	{
		szCodSuccess = null;
		bCodSuccessNull = true;
	}
	public void initDesSuccess() 
	{
		szDesSuccess = null;
		bDesSuccessNull = true;
	}
	public void initValueType() 
	{
		szValueType = null;
		bValueTypeNull = true;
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
	/**
	 * Equivalent to calling the five single-field init methods, putting the object back in its
	 * freshly constructed state.
	 */
	public void initAll() 
	{
		szCodSuccess = null;
		bCodSuccessNull = true;
		szDesSuccess = null;
		bDesSuccessNull = true;
		szValueType = null;
		bValueTypeNull = true;
		szTagPI = null;
		bTagPINull = true;		
		udDateMeasurement = null;
		bDateMeasurementNull = true;
	}

}
