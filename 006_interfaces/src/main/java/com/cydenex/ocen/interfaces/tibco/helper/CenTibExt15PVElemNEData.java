/*
 * Holds CodElem, Fecha and DesExito (a string, a Date and a string), each with a flag. The flag is
 * true until its setter receives a non-null value, and true again after its init method runs. The
 * class is Serializable, flags included.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibExt15PVElemNEData implements Serializable {
	
	private String _szCodElem = null;
	private boolean _bCodElemNull = true;
	private Date _udFecha = null;
	private boolean _bFechaNull = true;
	private String _szDesExito = null;
	private boolean _bDesExitoNull = true;

	public void setCodElem(String szData)	{
		if(szData!=null)	{
			this._szCodElem = szData;
			this._bCodElemNull = false;
		}
	}

	/**
	 * The Date object is kept as given, not cloned, so changing it later through the caller's
	 * reference changes what getFecha returns.
	 */
	public void setFecha(Date udData)	{
		if(udData!=null)	{
			this._udFecha = udData;
			this._bFechaNull = false;
		}
	}

	public void setDesExito(String szData)	{
		if(szData!=null)	{
			this._szDesExito = szData;
			this._bDesExitoNull = false;
		}
	}

	public String getCodElem()	{
		return _szCodElem;
	}

	public Date getFecha()	{
		return _udFecha;
	}

	public String getDesExito()	{
		return _szDesExito;
	}

	public boolean getCodElemIsNull()	{
		return _bCodElemNull;
	}

	public boolean getFechaIsNull()	{
		return _bFechaNull;
	}

	/**
	 * Because every setter skips null, each flag is true exactly when its getter returns null.
	 */
	public boolean getDesExitoIsNull()	{
		return _bDesExitoNull;
	}

	public void initCodElem()	{
		this._szCodElem = null;
		this._bCodElemNull = true;
	}

	public void initFecha()	{
		this._udFecha = null;
		this._bFechaNull = true;
	}

	public void initDesExito()	{
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}

	public void initAll()	{
		this._szCodElem = null;
		this._bCodElemNull = true;
		this._udFecha = null;
		this._bFechaNull = true;
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}


}
