/*
 * Carries a list and a timestamp, each beside a boolean that stays true until a non-null value is
 * stored and becomes true again on reset. Callers can ask whether a value was supplied through the
 * IsNull getters.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibIppPianoGiornalieroNEData implements Serializable
{
	private ArrayList _alDatosGenerales = null;
	private boolean _bDatosGeneralesNull = true;
	private Date _udFecHorAct = null;
	private boolean _bFecHorActNull = true;

	/**
	 * A null argument is ignored, so an earlier list and its flag stay as they were; only
	 * initDatosGenerales or initAll clear them. The list is kept by reference, so later changes
	 * the caller makes to it show up in getDatosGenerales.
	 */
	public void setDatosGenerales(final ArrayList alData) 
	{
		if( null != alData ) {
			_alDatosGenerales = alData;
			_bDatosGeneralesNull = false;
		} 	
	}
	public void setFecHorAct(final Date udData) 
	{
		if( null != udData ) {
			_udFecHorAct = udData;
			_bFecHorActNull = false;
		} 	
	}
	public ArrayList getDatosGenerales() 
	{
		return _alDatosGenerales;
	}
	public Date getFecHorAct() 
	{
		return _udFecHorAct;
	}
	public boolean getDatosGeneralesIsNull() 
	{
		return _bDatosGeneralesNull;
	}
	public boolean getFecHorActIsNull() 
	{
		return _bFecHorActNull;
	}
	public void initDatosGenerales() 
	{
		_alDatosGenerales = null;
		_bDatosGeneralesNull = true;
	}
	public void initFecHorAct() 
	{
		_udFecHorAct = null;
		_bFecHorActNull = true;
	}
	/**
	 * Same effect as calling initDatosGenerales and then initFecHorAct.
	 */
	public void initAll() 
	{
		_alDatosGenerales = null;
		_bDatosGeneralesNull = true;
		_udFecHorAct = null;
		_bFecHorActNull = true;
	}	
}
