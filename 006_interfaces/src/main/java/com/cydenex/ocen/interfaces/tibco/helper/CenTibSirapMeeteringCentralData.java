package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Objeto para pasar los datos de una central
 * 
 */
public class CenTibSirapMeeteringCentralData implements Serializable
{

	/** Codigo de la central */
	private String _szCodigoCentral = null;

	/** Booleano indicando si Codigo de la central tiene valor o no */
	private boolean _bCodigoCentralNull = true;

	/** Lista de fechas de la central */
	private ArrayList _alListaFechaHora = null;

	/** Booleano indicando si Lista de fechas de la central tiene valor o no */
	private boolean _bListaFechaHoraNull = true;

	/** Metodo constructor */
	public CenTibSirapMeeteringCentralData()
	{

	}

	/**
	 * Establece el codigo de la central si no es null
	 * 
	 * @param szData codigo de la central
	 */
	public void setCodigoCentral(String szData)
	{
		// A null value is ignored and leaves the previous code and flag as they were. Only
		// initCodigoCentral or initAll clear them.
		if (szData != null)
		{
			this._szCodigoCentral = szData;
			this._bCodigoCentralNull = false;
		}
	}

	/**
	 * Establece la lista de fechas de la central si no es null
	 * 
	 * @param alData lista de fechas
	 */
	public void setListaFechaHora(ArrayList alData)
	{
		if (alData != null)
		{
			// The list is kept by reference, not copied, so later changes made by the caller show
			// through getListaFechaHora.
			this._alListaFechaHora = alData;
			this._bListaFechaHoraNull = false;
		}
	}

	/**
	 * Devuelve el valor del campo codigoCentral
	 * 
	 * @return String codigoCentral
	 */
	public String getCodigoCentral()
	{
		return _szCodigoCentral;
	}

	/**
	 * Devuelve el valor del campo listaFechaHora
	 * 
	 * @return ArrayList listaFechaHora
	 */
	public ArrayList getListaFechaHora()
	{
		return _alListaFechaHora;
	}

	/**
	 * Devuelve el valor isNull de codigoCentral
	 * 
	 * @return boolean isNull
	 */
	public boolean getCodigoCentralIsNull()
	{
		// True until a non-null code has been set, and true again after initCodigoCentral or
		// initAll.
		return _bCodigoCentralNull;
	}

	/**
	 * Devuelve el valor isNull de listaFechaHora
	 * 
	 * @return boolean isNull
	 */
	public boolean getListaFechaHoraIsNull()
	{
		return _bListaFechaHoraNull;
	}

	/**
	 * Reseta el valor de codigoCentral a su valor inicial
	 */
	public void initCodigoCentral()
	{
		this._szCodigoCentral = null;
		this._bCodigoCentralNull = true;
	}

	/**
	 * Reseta el valor de listaFechaHora a su valor inicial
	 */
	public void initListaFechaHora()
	{
		this._alListaFechaHora = null;
		this._bListaFechaHoraNull = true;
	}

	/**
	 * Reseta todos los campo a los valores iniciales.
	 */
	public void initAll()
	{
		// Leaves the object as it was after the constructor.
		this._szCodigoCentral = null;
		this._bCodigoCentralNull = true;
		this._alListaFechaHora = null;
		this._bListaFechaHoraNull = true;
	}

}
