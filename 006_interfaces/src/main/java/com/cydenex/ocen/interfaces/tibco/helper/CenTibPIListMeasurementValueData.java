/*
 * Describes a request for one measurement: a tag, a value type, a start and an end date, and a
 * numeric measure code. Each field has a boolean that is true while the field is unset. The
 * reference fields become set only through non-null input, while the numeric code has no null form
 * and relies on its flag alone.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibPIListMeasurementValueData implements Serializable
{
	private String szTagPI = null;
	private boolean bTagPINull = true;
	private String szTipoValor = null;
	private boolean bTipoValorNull = true;
	private Date udDateInicio = null;
	private boolean bDateInicioNull = true;
	private Date udDateFin = null;
	private boolean bDateFinNull = true;
	/**
	 * Zero here is only the unset default; bCodMeasureNull, not the value, tells whether a code
	 * was supplied.
	 */
	private long lCodMeasure = 0;
	private boolean bCodMeasureNull = true;
	
	public void setTagPI( final String szData ) 
	{
		if( null != szData ) { szTagPI = szData; bTagPINull = false; }
	}
	public void setTipoValor( final String szData )
	{
		if( null != szData ) { szTipoValor = szData; bTipoValorNull = false; }
	}
	/**
	 * No ordering check is made between the start and end dates; each is stored as given.
	 */
	public void setDateInicio( final Date udData ) 
	{
		if ( null != udData ) { udDateInicio = udData; bDateInicioNull = false; }
	}
	public void setDateFin( final Date udData ) 
	{
		if ( null != udData ) { udDateFin = udData; bDateFinNull = false; }
	}
	/**
	 * Unlike the other setters this one has no guard, so any long, including 0 or a negative
	 * number, marks the code as set. For example, setCodMeasure(0) leaves the value at 0 but makes
	 * getCodMeasureIsNull return false.
	 */
	public void setCodMeasure( final long lData ) 
	{
		lCodMeasure = lData; bCodMeasureNull = false;
	}	
	public String getTagPI() 
	{
		return szTagPI;
	}
	public String getTipoValor() 
	{
		return szTipoValor;
	}
	public Date getDateInicio() 
	{
		return udDateInicio;
	}
	public Date getDateFin()
	{
		return udDateFin;
	}
	public long getCodMeasure()
	{
		return lCodMeasure;
	}
	public boolean getTagPIIsNull() 
	{
		return bTagPINull;
	}	
	public boolean getTipoValorIsNull() 
	{
		return bTipoValorNull;
	}	
	public boolean getDateInicioIsNull() 
	{
		return bDateInicioNull;
	}	
	public boolean getDateFinIsNull() 
	{
		return bDateFinNull;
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
	public void initTipoValor() 
	{
		szTipoValor = null;
		bTipoValorNull = true;
	}
	public void initDateInicio() 
	{
		udDateInicio = null;
		bDateInicioNull = true;
	}
	public void initDateFin() 
	{
		udDateFin = null;
		bDateFinNull = true;
	}
	public void initCodMeasure() 
	{
		lCodMeasure = 0;
		bCodMeasureNull = true;
	}
	/**
	 * Puts every reference field back to null, the code back to 0 and all five flags back to true.
	 */
	public void initAll() 
	{
		szTagPI = null;
		bTagPINull = true;
		szTipoValor = null;
		bTipoValorNull = true;
		udDateInicio = null;
		bDateInicioNull = true;
		udDateFin = null;
		bDateFinNull = true;
		lCodMeasure = 0;
		bCodMeasureNull = true;
	}
}
