package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Objeto para pasar los datos de un elemento
 * 
 */
public class CenTibSirapMeeteringElemNEData implements Serializable
{
	/** Fecha */
	private Date _udFecha = null;

	/** Booleano indicando si Fecha tiene valor o no */
	private boolean _bFechaNull = true;

	/** Codigo del elemento */
	private String _szCodElem = null;

	/** Booleano indicando si Codigo del elemento tiene valor o no */
	private boolean _bCodElemNull = true;

	/** Descrip - Exito en la resolucion */
	private String _szDesExito = null;

	/** Booleano indicando si Descrip - Exito en la resolucion tiene valor o no */
	private boolean _bDesExitoNull = true;

	/** Metodo constructor */
	public CenTibSirapMeeteringElemNEData()
	{

	}

	/**
	 * Establece la fecha si no es null
	 * 
	 * @param udData
	 *            valor del campo udFecha a establecer
	 */
	public void setFecha(Date udData)
	{
		// A null date is ignored and the earlier one kept. The Date is stored by reference, so
		// changing it afterwards changes this field too.
		if (udData != null)
		{
			this._udFecha = udData;
			this._bFechaNull = false;
		}
	}

	/**
	 * Establece el codigo del elemento si no es null
	 * 
	 * @param szData
	 *            valor del campo szCodElem a establecer
	 */
	public void setCodElem(String szData)
	{
		// Null is ignored here as in every setter, so a value can only be cleared through
		// initCodElem or initAll.
		if (szData != null)
		{
			this._szCodElem = szData;
			this._bCodElemNull = false;
		}
	}

	/**
	 * Establece la descripcion de exito si no es null
	 * 
	 * @param szData
	 *            valor del campo szDesExito a establecer
	 */
	public void setDesExito(String szData)
	{
		// An empty string counts as a value and sets the flag to false, unlike null.
		if (szData != null)
		{
			this._szDesExito = szData;
			this._bDesExitoNull = false;
		}
	}

	/**
	 * Devuelve el valor del campo udFecha
	 * 
	 * @return Date udFecha
	 */
	public Date getFecha()
	{
		return _udFecha;
	}

	/**
	 * Devuelve el valor del campo szCodElem
	 * 
	 * @return String szCodElem
	 */
	public String getCodElem()
	{
		return _szCodElem;
	}

	/**
	 * Devuelve el valor del campo szDesExito
	 * 
	 * @return String szDesExito
	 */
	public String getDesExito()
	{
		return _szDesExito;
	}

	/**
	 * Devuelve el valor isNull de udFecha
	 * 
	 * @return boolean isNull
	 */
	public boolean getFechaIsNull()
	{
		// True from construction until a non-null date is set, and true again after initFecha or
		// initAll.
		return _bFechaNull;
	}

	/**
	 * Devuelve el valor isNull de szCodElem
	 * 
	 * @return boolean isNull
	 */
	public boolean getCodElemIsNull()
	{
		return _bCodElemNull;
	}

	/**
	 * Devuelve el valor isNull de szDesExito
	 * 
	 * @return boolean isNull
	 */
	public boolean getDesExitoIsNull()
	{
		return _bDesExitoNull;
	}

	/**
	 * Reseta el valor de udFecha a su valor inicial
	 */
	public void initFecha()
	{
		this._udFecha = null;
		this._bFechaNull = true;
	}

	/**
	 * Reseta el valor de szCodElem a su valor inicial
	 */
	public void initCodElem()
	{
		this._szCodElem = null;
		this._bCodElemNull = true;
	}

	/**
	 * Reseta el valor de szDesExito a su valor inicial
	 */
	public void initDesExito()
	{
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}

	/**
	 * Reseta todos los campo a los valores iniciales.
	 */
	public void initAll()
	{
		// Returns all three fields and flags to their initial state.
		this._udFecha = null;
		this._bFechaNull = true;
		this._szCodElem = null;
		this._bCodElemNull = true;
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}
}
