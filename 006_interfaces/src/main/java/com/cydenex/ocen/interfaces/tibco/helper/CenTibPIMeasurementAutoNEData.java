/*
 * Pairs a message identifier with a list of measurement entries, tracking through one boolean per
 * field whether a non-null value has been stored. The init methods undo the setters, and the
 * getters hand back the stored references or null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibPIMeasurementAutoNEData implements Serializable
{
	private String szIdMsg = null;
	private boolean bIdMsgNull = true;
	private ArrayList alListMeasurementNE = null;
	private boolean bListMeasurementNENull = true;
	
	public void setIdMsg( final String szData ) 
	{
		if( null != szData ) { szIdMsg = szData; bIdMsgNull = false; } 	
	}
	/**
	 * A null list is ignored and leaves any earlier list in place. An empty list is stored and
	 * clears the flag, and later changes to it are visible through the getter.
	 */
	public void setListMeasurementNE( final ArrayList alData ) 
	{
		if (null != alData) { alListMeasurementNE = alData; bListMeasurementNENull = false; }	
	}
	public String getIdMsg() 
	{
		return szIdMsg;
	}
	public ArrayList getListMeasurementNE() 
	{
		return alListMeasurementNE;
	}
	public boolean getIdMsgIsNull() 
	{
		return bIdMsgNull;
	}
	public boolean getListMeasurementNEIsNull() 
	{
		return bListMeasurementNENull;
	}
	public void initIdMsg() 
	{
		szIdMsg = null;
		bIdMsgNull = true;
	}
	public void initListMeasurementNE() 
	{
		alListMeasurementNE = null;
		bListMeasurementNENull = true;
	}
	public void initAll() 
	{
		szIdMsg = null;
		bIdMsgNull = true;
		alListMeasurementNE = null;
		bListMeasurementNENull = true;
	}

}
