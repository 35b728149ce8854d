/*
 * Holds the answer for one measurement: the tag, its value as text, the value's date, a flag, an
 * error code and description, and the numeric measure code. Every field is paired with a boolean
 * that starts true and becomes false once the field is set. The init methods reverse that for one
 * field or for all seven at once. The string and date setters ignore null, so a field that has
 * been set can only be cleared through its init method.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibPIListMeasurementValueNEData implements Serializable
{
	private String szTagPI = null;
	private boolean bTagPINull = true;
	private String szValorTag = null;
	private boolean bValorTagNull = true;
	private Date udDateTag = null;
	private boolean bDateTagNull = true;
	private String szFlag = null;
	private boolean bFlagNull = true;
	private String szCodError = null;
	private boolean bCodErrorNull = true;
	private String szDesError = null;
	private boolean bDesErrorNull = true;
	/**
	 * Starts at 0, which is also a valid code once set, so bCodMeasureNull is what separates an
	 * unset code from a stored zero.
	 */
	private long lCodMeasure = 0;
	private boolean bCodMeasureNull = true;
	
	public void setTagPI( final String szData ) 
	{
		if( null != szData ) { szTagPI = szData; bTagPINull = false; }
	}
	public void setValorTag( final String szData )
	{
		if( null != szData ) { szValorTag = szData; bValorTagNull = false; }
	}
	public void setDateTag( final Date udData ) 
	{
		if ( null != udData ) { udDateTag = udData; bDateTagNull = false; }
	}
	public void setFlag( final String szData ) 
	{
		if ( null != szData ) { szFlag = szData; bFlagNull = false; }
	}
	/**
	 * The error code and the description are set independently; nothing here requires one to come
	 * with the other.
	 */
	public void setCodError( final String szData ) 
	{
		if ( null != szData ) { szCodError = szData; bCodErrorNull = false; }
	}
	public void setDesError( final String szData ) 
	{
		if ( null != szData ) { szDesError = szData; bDesErrorNull = false; }
	}
	/**
	 * Always stores the value and clears the flag, since a long cannot be null. After
	 * initCodMeasure the pair is 0 and true; after setCodMeasure(0) it is 0 and false.
	 */
	public void setCodMeasure( final long lData ) 
	{
		lCodMeasure = lData; bCodMeasureNull = false;
	}	
	public String getTagPI() 
	{
		return szTagPI;
	}
	public String getValorTag() 
	{
		return szValorTag;
	}
	public Date getDateTag() 
	{
		return udDateTag;
	}
	public String getFlag()
	{
		return szFlag;
	}
	public String getCodError()
	{
		return szCodError;
	}
	public String getDesError()
	{
		return szDesError;
	}
	public long getCodMeasure()
	{
		return lCodMeasure;
	}
	public boolean getTagPIIsNull() 
	{
		return bTagPINull;
	}	
	public boolean getValorTagIsNull() 
	{
		return bValorTagNull;
	}	
	public boolean getDateTagIsNull() 
	{
		return bDateTagNull;
	}	
	public boolean getFlagIsNull() 
	{
		return bFlagNull;
	}	
	public boolean getCodErrorIsNull() 
	{
		return bCodErrorNull;
	}	
	public boolean getDesErrorIsNull() 
	{
		return bDesErrorNull;
	}	
	public boolean getCodMeasureIsNull() 
	{
		return bCodMeasureNull;
	}	
	public void initTagPI() 
	{
		szTagPI = null;
		bTagPINull = true;
	}
	public void initValorTag() 
	{
		szValorTag = null;
		bValorTagNull = true;
	}
	public void initDateTag() 
	{
		udDateTag = null;
		bDateTagNull = true;
	}
	public void initFlag() 
	{
		szFlag = null;
		bFlagNull = true;
	}
	public void initCodError()
	{
		szCodError = null;
		bCodErrorNull = true;
	}
	public void initDesError()
	{
		szDesError = null;
		bDesErrorNull = true;
	}
	public void initCodMeasure() 
	{
		lCodMeasure = 0;
		bCodMeasureNull = true;
	}
	/**
	 * Returns every field to its initial value, null or 0, with all seven flags true.
	 */
	public void initAll() 
	{
		szTagPI = null;
		bTagPINull = true;
		szValorTag = null;
		bValorTagNull = true;
		udDateTag = null;
		bDateTagNull = true;
		szFlag = null;
		bFlagNull = true;
		szCodError = null;
		bCodErrorNull = true;
		szDesError = null;
		bDesErrorNull = true;
		lCodMeasure = 0;
		bCodMeasureNull = true;
	}
}
