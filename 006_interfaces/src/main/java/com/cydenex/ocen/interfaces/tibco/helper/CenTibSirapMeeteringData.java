package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Objeto para crear la salida de la interfaz
 * 
 */
public class CenTibSirapMeeteringData implements Serializable
{

	/** Lista de centrales con lecturas */
	private ArrayList _alListaCentrales = null;

	/** Booleano indicando si Lista de centrales con lecturas tiene valor o no */
	private boolean _bListaCentralesNull = true;

	/** Id de la transaccion de tibco */
	private String _szIdMsg = null;

	/** Booleano indicando si Id de la transaccion de tibco tiene valor o no */
	private boolean _bIdMsgNull = true;

	/** Metodo constructor */
	public CenTibSirapMeeteringData()
	{

	}

	/**
	 * Establece la lista de centrales si no es null
	 * 
	 * @param alData lista de centrales
	 */
	public void setListaCentrales(ArrayList alData)
	{
		// A null list is ignored, so the previous list and flag stay; use initListaCentrales to
		// clear them. The list is stored by reference, not copied.
		if (alData != null)
		{
			this._alListaCentrales = alData;
			this._bListaCentralesNull = false;
		}
	}

	/**
	 * Establece el id del mensaje si no es null
	 * 
	 * @param szData id del mensaje
	 */
	public void setIdMsg(String szData)
	{
		// A null id is ignored. Only initIdMsg or initAll set the flag back to true.
		if (szData != null)
		{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	/**
	 * Devuelve el valor del campo listaCentrales
	 * 
	 * @return ArrayList listaCentrales
	 */
	public ArrayList getListaCentrales()
	{
		return _alListaCentrales;
	}

	/**
	 * Devuelve el valor del campo idMsg
	 * 
	 * @return String idMsg
	 */
	public String getIdMsg()
	{
		return _szIdMsg;
	}

	/**
	 * Devuelve el valor isNull de listaCentrales
	 * 
	 * @return boolean isNull
	 */
	public boolean getListaCentralesIsNull()
	{
		return _bListaCentralesNull;
	}

	/**
	 * Devuelve el valor isNull de idMsg
	 * 
	 * @return boolean isNull
	 */
	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}

	/**
	 * Reseta el valor de listaCentrales a su valor inicial
	 */
	public void initListaCentrales()
	{
		this._alListaCentrales = null;
		this._bListaCentralesNull = true;
	}

	/**
	 * Reseta el valor de idMsg a su valor inicial
	 */
	public void initIdMsg()
	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	/**
	 * Reseta todos los campo a los valores iniciales.
	 */
	public void initAll()
	{
		// Returns both fields and flags to the state after the constructor.
		this._alListaCentrales = null;
		this._bListaCentralesNull = true;
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

}
