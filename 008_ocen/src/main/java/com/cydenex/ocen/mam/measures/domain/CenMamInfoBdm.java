package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Date;

/**
* Data obtained from a measure of class BDM.
*/
public class CenMamInfoBdm
{
	/**
	 * Plain holder for one BDM measure. Unset fields stay null, and the measure code stays 0.
	 */
	private Double _value = null;
	private Date _measurement_date = null;
	private long _cod_measure = 0;
	private String _flag_pi = null;
	private Long _flag_ok = null;
  
	/**
	* Method inherited from the base class that serves to analyze the contents of an object.
	* @return  String
	*/
	@Override
	public String toString()
	{
		return( ObjectAnalyzer.toString(this, false, true) );
	}

	/** Method that establishes one of the attributes. */
	public final void setValue( Double ld_value )
	{
		_value = ld_value;
	}
	
	/** Method that establishes one of the attributes. */
	public final void setCodMeasure( long ld_value )
	{
		_cod_measure = ld_value;
	}
	
	/** Method that establishes one of the attributes. */
	public final void setMeasurementDate( Date ldt_value )
	{
		// Stores the given Date itself, not a copy, so later changes by the caller show through.
		_measurement_date = ldt_value;
	}
	/** Method that establishes one of the attributes. */
	public final void setFlagPi( String strFlagPi )
	{
		_flag_pi = strFlagPi;
	}
	/** Method that establishes one of the attributes. */
	public final void setFlagOk( Long strFlagOk )
	{
		// Held as a Long, so null can mean the flag was never set.
		_flag_ok = strFlagOk;
	}
	/** Method that obtains the value of one of the attributes.*/
	public final Double getValue()
	{
		return( _value );
	}
	/** Method that obtains the value of one of the attributes.*/
	public final long getCodMeasure()
	{
		return( _cod_measure );
	}
	/** Method that obtains the value of one of the attributes.*/
	public final Date getMeasurementDate()
	{
		return( _measurement_date );
	}
	/** Method that obtains the value of one of the attributes.*/
	public final String getFlagPi()
	{
		return( _flag_pi );
	}
	/** Method that obtains the value of one of the attributes.*/
	public final Long getFlagOk()
	{
		return( _flag_ok );
	}
}
