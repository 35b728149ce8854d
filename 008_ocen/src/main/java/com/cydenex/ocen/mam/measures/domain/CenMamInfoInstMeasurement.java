package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;

/**
* Data of an instant measurement.
*/
public class CenMamInfoInstMeasurement
{
	/**
	 * Holder for one instant measurement. The corrected value is kept apart from the value and
	 * stays null until set; the sample count starts at 0.
	 */
	private Double _doValue;
	private Double _doCorrectedValue = null;
	private long       _loNumSamples = 0;
	private Timestamp _ldtMeasurement;

	/**
	* Method inherited from the base class that serves to analyze the contents of an object.
	* @return String
	*/
	@Override
	public String toString()
	{
		return( ObjectAnalyzer.toString(this, false, true) );
	}
  
	/** Method that gets the value of any attribute. */
	public final Double getValue()
	{
		return( _doValue );
	}

	/** Method that gets the value of any attribute. */
	public final Double getCorrectedValue()
	{
		return( _doCorrectedValue );
	}

	/** Method that gets the value of any attribute. */
	public final long getNumSamples()
	{
		return( _loNumSamples );
	}


	/**
	* Method that establishes the value of the measurement date attribute.
	* @param ldtMeasurement New value of the attribute.
	*/
	public void setDateMeasurement( Timestamp ldtMeasurement )
	{
		// Keeps the given Timestamp itself, not a copy; later changes by the caller show through.
		this._ldtMeasurement = ldtMeasurement;
	}

	/** Method that gets the value of any attribute. */
	public Timestamp getDateMeasurement()
	{
		return( _ldtMeasurement );
	}

	/**
	* Method that establishes the value of any attribute.
	* @param doValue New value of the attribute.
	*/
	public final void setValue( Double doValue )
	{
		_doValue = doValue;
	}

	/**
	* Method that establishes the value of any attribute.
	* @param doCorrectedValue New value of the attribute.
	*/
	public final void setCorrectedValue( Double doCorrectedValue )
	{
		_doCorrectedValue = doCorrectedValue;
	}

	/**
	* Method that establishes the value of any attribute.
	* @param loValue New value of the attribute.
	*/
	public final void setNumSamples( long loValue )
	{
		_loNumSamples = loValue;
	}
}
