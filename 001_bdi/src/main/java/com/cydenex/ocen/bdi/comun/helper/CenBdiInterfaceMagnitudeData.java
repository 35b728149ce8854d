package com.cydenex.ocen.bdi.comun.helper;

import java.util.List;

/**
 * Clase que guarda datos de la invocacion de una interfase
 */
public class CenBdiInterfaceMagnitudeData
{
	private List _allistIdMag = null;
	/**
	 * This flag tracks whether a list was ever assigned, separately from the field's value.
	 */
	private boolean _blistIdMagNull = true;

	/**
	 * Asigna el campo <code>listIdMag</code> con el valor
	 *        de <code>alData</code>.
	 * @param alData Nuevo valor para el campo <code>listIdMag</code> .
	 */
	public void setlistIdMag(List alData)
	{
		// A null argument is ignored and the previous value is kept. Clearing goes through
		// initlistIdMag or initAll.
		if (alData != null)
		{
			// The list is stored by reference, so later changes by the caller show through
			// getlistIdMag.
			_allistIdMag = alData;
			_blistIdMagNull = false;
		}
	}

	/**
	 * Recupera el valor del campo <code>listIdMag</code>
	 * @return el valor de <code>listIdMag</code>
	 */
	public List getlistIdMag()
	{
		return _allistIdMag;
	}

	/**
	 * Eval&uacute;a si <code>listIdMag</code> est&aacute; vac&iacute;o.
	 * @return TRUE si el campo <code>listIdMag</code>
	 *         est&aacute; vac&iacute;o, FALSE si posee un valor.
	 */
	public boolean getlistIdMagIsNull()
	{
		return _blistIdMagNull;
	}

	/**
	 * Pone el valor de <code>listIdMag</code> a vac&iacute;o (NULL).
	 */
	public void initlistIdMag()
	{
		_allistIdMag = null;
		_blistIdMagNull = true;
	}

	/**
	 * Pone el valor de todos los campos a vac&iacute;o (NULL).
	 */
	public void initAll()
	{
		_allistIdMag = null;
		_blistIdMagNull = true;
	}
}
