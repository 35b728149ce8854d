/*
 * Read-only view of a measurement request: code, period, start and end timestamps, period count
 * and tag, each paired with an IsNull query that tells an unset value apart from a primitive
 * default such as 0.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

public interface CenBdiMeasureInterfRequestData
{
	public long getMeasureCode(); 
	public long getMeasurePeriod(); 
	public Timestamp getIniDate();
	public Timestamp getEndDate(); 
	public long getNumPeriod(); 
	public String getTagCode();
	
	public boolean getMeasureCodeIsNull(); 
	public boolean getMeasurePeriodIsNull();
	public boolean getIniDateIsNull();
	public boolean getEndDateIsNull();
	public boolean getNumPeriodIsNull();
	public boolean getTagCodeIsNull(); 
	

	public CenBdiMeasureInterfRequestData copyInterfRequest();	
}
