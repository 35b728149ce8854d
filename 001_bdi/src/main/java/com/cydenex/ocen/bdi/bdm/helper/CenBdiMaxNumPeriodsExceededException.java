/*
 * A business-rule exception for a measure that exceeds a maximum number of periods, optionally
 * carrying the measure code, its description and the latest allowed date as text. The short
 * constructor leaves those at 0 and empty strings. The long constructor chains to the short one
 * and then fills them. The static toString joins a list of these exceptions into one message.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;

import java.util.List;

public class CenBdiMaxNumPeriodsExceededException extends CenBusinessRuleException
{
	/**
	 * Creates a new instance of the class CenBdiMaxNumPeriodsExceededException.
	 */
	public CenBdiMaxNumPeriodsExceededException (int iEventAction, String szErrorCode, String szMessage)
	{
		super(iEventAction, szErrorCode, szMessage, true);
	}

	public CenBdiMaxNumPeriodsExceededException (int iEventAction, String szErrorCode, String szMessage, long lMeasureCode, String szMeasureDes, String szMaxAllowedDate)
	{
		this (iEventAction, szErrorCode, szMessage);
		
		this.lMeasureCode	= lMeasureCode;
		this.szMeasureDes	= szMeasureDes;
		this.szMaxAllowedDate	= szMaxAllowedDate;
	}


//	gets / sets

	public long getMeasureCode ()
	{
		return this.lMeasureCode;
	}

	public void setMeasureCode (long lCodmedi)
	{
		this.lMeasureCode = lCodmedi;
	}


	public String getMaxAllowedDate ()
	{
		return szMaxAllowedDate;
	}

	public void setMaxAllowedDate (String szMaxAllowedDate)
	{
		this.szMaxAllowedDate = szMaxAllowedDate;
	}


	public String getMeasureDes ()
	{
		return szMeasureDes;
	}

	public void setMeasureDes (String szMeasureDes)
	{
		this.szMeasureDes = szMeasureDes;
	}


//	data

	private long lMeasureCode = 0;
	private String szMeasureDes = "";
	private String szMaxAllowedDate = "";
	
	private static final long serialVersionUID = 1571946491753906702L;

	/**
	 * Static and taking a List, so it overloads rather than overrides Object.toString. Every
	 * element must be this exception type or the cast throws ClassCastException, and an empty list
	 * gives an empty string. For example, one entry with description M1 and date D yields " [ M1 ,
	 * D]".
	 */
	public static String toString (List lstData)
	{
		StringBuffer sbResult = new StringBuffer ();
		
		for (int i = 0; i < lstData.size(); i++)
		{
			CenBdiMaxNumPeriodsExceededException	ex = (CenBdiMaxNumPeriodsExceededException) lstData.get(i);

			sbResult.append(" [ ");

			sbResult.append(ex.getMeasureDes());

			sbResult.append(" , ");
			sbResult.append(ex.getMaxAllowedDate());

			sbResult.append(']');
		}

		return sbResult.toString();
	}
}
