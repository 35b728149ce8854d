package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

/**
* Part of the calculation data of an average.
*/
public class CenMamInfoAverage
{
	/**
	 * Accumulator for an average or a percentage. The sum stays null until a non-null value
	 * arrives, so no data differs from a sum of zero.
	 */
	private Double _value_acumulated = null;
	private long _num_samples = 0;
  
	/**
	* Method inherited from the base class that serves to analyze the contents of an object.
	* @return  String
	*/
	@Override
	public String toString()
	{
		return(ObjectAnalyzer.toString(this, false, true));
	}

	/** Method that establishes one of the atributos. */
	public final void setValueAcumulated( double ld_value )
	{
		_value_acumulated = new Double(ld_value);
	}
	/** Method that establishes one of the atributos. */
	public final void setNumSamples( long ld_value )
	{
		_num_samples = ld_value;
	}
	/** Method that gets the value of one of the atributos.*/
	public final Double getValueAcumulated()
	{
		return( _value_acumulated );
	}
	/** Method that gets the value of one of the atributos.*/
	public final long getNumSamples()
	{
		return( _num_samples );
	}
	/**
	* Calculates the average, based on the accumulated value and the number of accumulated measures.
	* @return Null if the number of measures is 0 or the value is null
	*/
	public final Double calculateAverage()
	{
		Double ldReturn = null;
    
		if ( _num_samples != 0 )
		{
			if ( _value_acumulated != null )
			{
				// E.g. a sum of 30 over 4 samples gives 7.5.
				ldReturn = new Double( _value_acumulated.doubleValue() / (double)_num_samples );
			}
		}

		return( ldReturn );
	}

	/**
	* Calculates the percentage, based on the accumulated value and the number of accumulated measures.
	* @return Null if the number of measures is 0 or the value is null
	*/
	public final Double calculatePercentage()
	{
		Double ldReturn = null;
    
		if ( _num_samples != 0 )
		{
			if ( _value_acumulated != null )
			{
				// E.g. 3 hits over 4 samples gives 75.0; the sum holds the hits while
				// incrementSamples counts every sample.
				ldReturn = new Double( _value_acumulated.doubleValue() / (double)_num_samples * 100d  );
			}
		}

		return( ldReturn );
  	}
	/**
	* Increments the accumulated value and the sample count
	* WARNING: The value in the number of samples is normally used to
	* calculate the average. If the method is also used to calculate a percentage, it will be also 
	* necessary to increment the number of samples, but not the accumulated value:
	* ldValue.setNumSamples( ldValue.getNumSamples() + 1 ).
	*
	* @param ld_value_acumulated Object to be added, possibly null
	* 
	*/
	public final void incrementValues( Double ld_value_acumulated )
	{
		// A null value is ignored entirely, neither summed nor counted.
		if ( ld_value_acumulated != null )
		{
			if ( _value_acumulated == null )
			{
				_value_acumulated = ld_value_acumulated ;
			}
			else
			{
				_value_acumulated = new Double( _value_acumulated.doubleValue() + ld_value_acumulated.doubleValue() );
			}

			_num_samples ++;
		}
	}
	/**
	* Increment the sample size.
	* This method is equivalent to setNumSamples ( getNumSamples() + 1 ), but simpler.
	*/
	public final void incrementSamples()
	{
		// Raises the count without touching the sum, as a percentage denominator needs.
		_num_samples ++;
	}

}
