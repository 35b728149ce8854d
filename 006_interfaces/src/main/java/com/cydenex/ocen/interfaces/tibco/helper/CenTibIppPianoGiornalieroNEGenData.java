/*
 * Holds four optional values for one record, three strings and a date, each with a boolean flag
 * that starts true and becomes false once a non-null value is stored. Values go in through the
 * setters. They are read through plain getters and the IsNull getters, and the init methods clear
 * them one field at a time or all at once.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibIppPianoGiornalieroNEGenData implements Serializable
{
	private String _szCodCentral = null;
	private boolean _bCodCentralNull = true;
	private String _szTipoComunicacion = null;
	private boolean _bTipoComunicacionNull = true;
	private Date _udFechaPlan = null;
	private boolean _bFechaPlanNull = true;
	private String _szDesExito = null;
	private boolean _bDesExitoNull = true;	

	/**
	 * A null argument is skipped, so the previous code and its flag stay unchanged; every setter
	 * in this class follows the same rule. An empty string is not null, so it is stored and clears
	 * the flag.
	 */
	public void setCodCentral(final String szData) 
	{
		if( null != szData ) {
			_szCodCentral = szData;
			_bCodCentralNull = false;
		} 	
	}
	public void setTipoComunicacion(final String szData) 
	{
		if( null != szData ) {
			_szTipoComunicacion = szData;
			_bTipoComunicacionNull = false;
		} 	
	}
	/**
	 * The Date is kept by reference, so changing that object afterwards also changes what
	 * getFechaPlan returns.
	 */
	public void setFechaPlan(final Date udData) 
	{
		if( null != udData ) {
			_udFechaPlan = udData;
			_bFechaPlanNull = false;
		} 	
	}
	public void setDesExito(final String szData) 
	{
		if( null != szData ) {
			_szDesExito = szData;
			_bDesExitoNull = false;
		} 	
	}
	public String getCodCentral() 
	{
		return _szCodCentral;
	}
	public String getTipoComunicacion() 
	{
		return _szTipoComunicacion;
	}
	public Date getFechaPlan() 
	{
		return _udFechaPlan;
	}
	public String getDesExito() 
	{
		return _szDesExito;
	}
	public boolean getCodCentralIsNull() 
	{
		return _bCodCentralNull;
	}
	public boolean getTipoComunicacionIsNull() 
	{
		return _bTipoComunicacionNull;
	}
	public boolean getFechaPlanIsNull() 
	{
		return _bFechaPlanNull;
	}
	public boolean getDesExitoIsNull() 
	{
		return _bDesExitoNull;
	}
	public void initCodCentral() 
	{
		_szCodCentral = null;
		_bCodCentralNull = true;
	}
	public void initTipoComunicacion() 
	{
		_szTipoComunicacion = null;
		_bTipoComunicacionNull = true;
	}
	public void initFechaPlan() 
	{
		_udFechaPlan = null;
		_bFechaPlanNull = true;
	}
	public void initDesExito() 
	{
		_szDesExito = null;
		_bDesExitoNull = true;
	}
	/**
	 * Resets every field and flag together, leaving the object as it was right after construction,
	 * so it can be filled again for another record.
	 */
	public void initAll() 
	{
		_szCodCentral = null;
		_bCodCentralNull = true;
		_szTipoComunicacion = null;
		_bTipoComunicacionNull = true;
		_udFechaPlan = null;
		_bFechaPlanNull = true;
		_szDesExito = null;
		_bDesExitoNull = true;	
	}	
}
