/*
 * Keeps a message identifier and a list of measurement entries, each with a boolean that is true
 * while unset. The setters store only non-null input, and the init methods return a field to null
 * with its flag true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibPIMeasurementValueNEData implements Serializable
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
	 * A null argument is skipped. A non-null list, empty or not, is kept by reference, so the
	 * caller's later edits to it appear through getListMeasurement.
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
