package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Objeto para pasar los datos de una fecha y hora con su energia neta y estado
 * 
 */
public class CenTibSirapMeeteringFechaHoraData implements Serializable
{
	/** Fecha */
	private Date _udFechaHora = null;

	/** Booleano indicando si Fecha tiene valor o no */
	private boolean _bFechaHoraNull = true;

	/** Energia neta */
	private double _dEnergiaNeta = 0;

	/** Booleano indicando si Energia neta tiene valor o no */
	private boolean _bEnergiaNetaNull = true;

	/**Estado del punto de medida*/
	private Integer _iStatus = null;

	/** Booleano indicando si Estado del punto de medida tiene valor o no */
	private boolean _bStatusNull = true;

	/** Metodo constructor */
	public CenTibSirapMeeteringFechaHoraData()
	{

	}

	/**
	 * Establece la fecha y hora si no es null
	 * 
	 * @param udData
	 *            valor del campo udFechaHora a establecer
	 */
	public void setFechaHora(Date udData)
	{
		// A null date is ignored and the earlier one kept. The Date is stored by reference, not
		// copied.
		if (udData != null)
		{
			this._udFechaHora = udData;
			this._bFechaHoraNull = false;
		}
	}

	/**
	 * Establece la energia neta
	 * 
	 * @param dData
	 *            valor del campo dEnergiaNeta a establecer
	 */
	public void setEnergiaNeta(double dData)
	{
		// A double cannot be null, so every call marks the value as present, including 0.
		this._dEnergiaNeta = dData;
		this._bEnergiaNetaNull = false;
	}

	/**
	 * Establece el estado si no es null
	 * 
	 * @param iData
	 *            valor del campo iStatus a establecer
	 */
	public void setStatus(Integer iData)
	{
		// A null status is ignored, and getStatus returns null until a status is set.
		if (iData != null)
		{
			this._iStatus = iData;
			this._bStatusNull = false;
		}
	}

	/**
	 * Devuelve el valor del campo udFechaHora
	 * 
	 * @return Date udFechaHora
	 */
	public Date getFechaHora()
	{
		return _udFechaHora;
	}

	/**
	 * Devuelve el valor del campo dEnergiaNeta
	 * 
	 * @return double dEnergiaNeta
	 */
	public double getEnergiaNeta()
	{
		// Returns 0 both when no value was set and when 0 was set; getEnergiaNetaIsNull tells them
		// apart.
		return _dEnergiaNeta;
	}

	/**
	 * Devuelve el valor del campo iStatus
	 * 
	 * @return Integer iStatus
	 */
	public Integer getStatus()
	{
		return _iStatus;
	}

	/**
	 * Devuelve el valor isNull de udFechaHora
	 * 
	 * @return boolean isNull
	 */
	public boolean getFechaHoraIsNull()
	{
		return _bFechaHoraNull;
	}

	/**
	 * Devuelve el valor isNull de dEnergiaNeta
	 * 
	 * @return boolean isNull
	 */
	public boolean getEnergiaNetaIsNull()
	{
		return _bEnergiaNetaNull;
	}

	/**
	 * Devuelve el valor isNull de iStatus
	 * 
	 * @return boolean isNull
	 */
	public boolean getStatusIsNull()
	{
		return _bStatusNull;
	}

	/**
	 * Reseta el valor de udFechaHora a su valor inicial
	 */
	public void initFechaHora()
	{
		this._udFechaHora = null;
		this._bFechaHoraNull = true;
	}

	/**
	 * Reseta el valor de dEnergiaNeta a su valor inicial
	 */
	public void initEnergiaNeta()
	{
		// Back to 0 and absent, the same as after the constructor.
		this._dEnergiaNeta = 0;
		this._bEnergiaNetaNull = true;
	}

	/**
	 * Reseta el valor de iStatus a su valor inicial
	 */
	public void initStatus()
	{
		this._iStatus = null;
		this._bStatusNull = true;
	}

	/**
	 * Reseta todos los campo a los valores iniciales.
	 */
	public void initAll()
	{
		// Resets all three values and their flags at once.
		this._udFechaHora = null;
		this._bFechaHoraNull = true;
		this._dEnergiaNeta = 0;
		this._bEnergiaNetaNull = true;
		this._iStatus = null;
		this._bStatusNull = true;
	}
}
