/*
 * Bundles a message identifier with a list of measurement entries, each beside a boolean that
 * stays true until a non-null value is stored. Setters skip null input, getters return the stored
 * references, and the init methods clear a field and set its flag true again.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibPIMeasurementAutoData implements Serializable
{
	private String szIdMsg = null;
	private boolean bIdMsgNull = true;
	private ArrayList alListMeasurement = null;
	private boolean bListMeasurementNull = true;
	
	public void setIdMsg( final String szData ) 
	{
		if( null != szData ) { szIdMsg = szData; bIdMsgNull = false; } 	
	}
	/**
	 * The list is kept by reference. An empty list still counts as set, so
	 * getListMeasurementIsNull returns false for it.
	 */
	public void setListMeasurement( final ArrayList alData ) 
	{
		if (null != alData) { alListMeasurement = alData; bListMeasurementNull = false; }	
	}
	public String getIdMsg() 
	{
		return szIdMsg;
	}
	public ArrayList getListMeasurement() 
	{
		return alListMeasurement;
	}
	public boolean getIdMsgIsNull() 
	{
		return bIdMsgNull;
	}
	public boolean getListMeasurementIsNull() 
	{
		return bListMeasurementNull;
	}
	public void initIdMsg() 
	{
		szIdMsg = null;
		bIdMsgNull = true;
	}
	public void initListMeasurement() 
	{
		alListMeasurement = null;
		bListMeasurementNull = true;
	}
	public void initAll() 
	{
		szIdMsg = null;
		bIdMsgNull = true;
		alListMeasurement = null;
		bListMeasurementNull = true;
	}

}
