/*
 * Holds the data for one alarm in a report: its id and description, its value, its maximum, an
 * advance figure, a range text and the alarm timestamp. Each field has one getter and one setter
 * that read or store it as given, with no checks or derived values.
 */
package com.cydenex.ocen.mam.reports.domain;

import java.sql.Timestamp;

public class CenMamReportAlarmValue
{
	public long getIdAlarm()
	{
		return loIdAlarm;
	}
	public void setIdAlarm(long loValue)
	{
		loIdAlarm = loValue;
	}
	
	public String getDesAlarm()
	{
		return strDesAlarm;
	}
	public void setDesAlarm(String strValue)
	{
		strDesAlarm = strValue;
	}
	
	public Double getValue()
	{
		return doValueAlarm;
	}
	public void setValue(Double doValue)
	{
		doValueAlarm = doValue;
	}
	
	public Double getMaxValue()
	{
		return doMaxAlarm;
	}
	public void setMaxValue(Double doValue)
	{
		doMaxAlarm = doValue;
	}
	
	public Double getAdvance()
	{
		return doAdvance;
	}
	public void setAdvance(Double doValue)
	{
		doAdvance = doValue;
	}
	
	public String getRange()
	{
		return strRange;
	}
	public void setRange(String strValue)
	{
		strRange = strValue;
	}
	
	public Timestamp getDateAlarm()
	{
		return tsDateAlarm;
	}
	public void setDateAlarm(Timestamp tsValue)
	{
		tsDateAlarm = tsValue;
	}
	
	/**
	 * The id starts at 0 and every other field starts as null, so the Double getters return null,
	 * not zero, until a setter is called.
	 */
	private long loIdAlarm = 0;
	private String strDesAlarm = null;
	private Double doValueAlarm = null;
	private Double doMaxAlarm = null;
	private Double doAdvance = null;
	private String strRange = null;
	private Timestamp tsDateAlarm = null;
}
