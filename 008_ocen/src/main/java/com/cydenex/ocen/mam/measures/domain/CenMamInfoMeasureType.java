package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.ObjectAnalyzer;

/**
* Auxiliary calculation data of a measure of class SAMPLE.
*/
public class CenMamInfoMeasureType
{
	/**
	 * Holder for SAMPLE measure data. Until set, the source value and the measure are null and
	 * instant is false.
	 */
	private String _strSourceValue = null;
	private boolean _booInstant = false;
	private CenmamMeasures _pMeasure = null;

	/**
	* Method inherited from the base class that serves to analyze the contents of an object.
	*
	* @return  String
	*/
	@Override
	public String toString()
	{
		return( ObjectAnalyzer.toString( this, false, true ) );
	}

	/** Method that obtains the value of one of the attributes.*/
	public final String getSourceValue()
	{
		return( _strSourceValue );
	}
	/** Method that obtains the value of one of the attributes.*/
	public final boolean getInstant()
	{
		return( _booInstant );
	}
	/** Method that obtains the value of one of the attributes.*/
	public final CenmamMeasures getMeasure()
	{
		return( _pMeasure );
	}

	/** Method that establishes the value of one of the attributes. */
	public final void setSourceValue( String strValue )
	{
		_strSourceValue = strValue;
	}
	/** Method that establishes the value of one of the attributes. */
	public final void setInstant( boolean booValue )
	{
		_booInstant = booValue;
	}
  
	/** Method that establishes the value of one of the attributes. */
	public final void setMeasure( CenmamMeasures pValue )
	{
		// Keeps the reference given, so the holder shares the measure object with the caller.
		_pMeasure = pValue;
	}

}
