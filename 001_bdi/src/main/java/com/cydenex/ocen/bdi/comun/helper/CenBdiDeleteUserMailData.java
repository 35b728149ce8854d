package com.cydenex.ocen.bdi.comun.helper;

/******************************************************************************
 * Datos para borrar un usuario de mail
 * <p>Title: com.cydenex.ocen.bdi.comun.helper.CenBdiDeleteUserMailData</p>
 *******************************************************************************/
public class CenBdiDeleteUserMailData
{
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//---                           private attributes
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
	private long _lIdMailElectronic = 0L;
	/**
	 * A primitive long cannot hold null, so each field is paired with a flag. A new object starts
	 * with both fields unset and both values at 0.
	 */
	private boolean _bIdMailElectronicNull = true;
	private long _lOptimistLock = 0L;
	private boolean _bOptimistLockNull = true;

//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//---                       setter/getters public methods
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//---                       setIdMailElectronic
//------------------------------------------------------------------------------
	/**
	 * @param lData Coloca el nuevo valor para el campo _lIdMailElectronic
	 */
	public void setIdMailElectronic(long lData)
	{
		this._lIdMailElectronic = lData;
		// Any value, 0 included, marks the field as present from here on.
		this._bIdMailElectronicNull = false;
	}//public void setIdMailElectronic(long lData)

//------------------------------------------------------------------------------
//---                       setOptimistLock
//------------------------------------------------------------------------------
	/**
	 * @param lData Coloca el nuevo valor para optimistLock
	 */
	public void setOptimistLock(long lData)
	{
		this._lOptimistLock = lData;
		// The lock value counts as present once set, even if it is 0.
		this._bOptimistLockNull = false;
	}//public void setOptimistLock(long lData)

//------------------------------------------------------------------------------
//---                       getIdMailElectronic
//------------------------------------------------------------------------------
	/**
	 * @return el valor del campo _lIdMailElectronic
	 */
	public long getIdMailElectronic()
	{
		// Returns 0 while unset, so getIdMailElectronicIsNull must be checked to tell unset from a
		// real 0.
		return this._lIdMailElectronic;
	}//public long getIdMailElectronic()

//------------------------------------------------------------------------------
//---                       getOptimistLock
//------------------------------------------------------------------------------
	/**
	 * @return el valor de _lOptimistLock
	 */
	public long getOptimistLock()
	{
		// Returns 0 while unset, so pair it with getOptimistLockIsNull.
		return this._lOptimistLock;
	}//public long getOptimistLock()

//------------------------------------------------------------------------------
//---                       getIdMailElectronicIsNull
//------------------------------------------------------------------------------
	/**
	 * @return Si el campo _lIdMailElectronic está a null
	 */
	public boolean getIdMailElectronicIsNull()
	{
		return _bIdMailElectronicNull;
	}//public boolean getIdMailElectronicIsNull()

//------------------------------------------------------------------------------
//---                       getOptimistLockIsNull
//------------------------------------------------------------------------------
	/**
	 * @return Si el campo _lOptimistLock está a null
	 */
	public boolean getOptimistLockIsNull()
	{
		return _bOptimistLockNull;
	}//public boolean getOptimistLockIsNull()

//------------------------------------------------------------------------------
//---                          init public methods
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//---                       initIdMailElectronic
//------------------------------------------------------------------------------
	/**
	 * Inicializa el campo _lIdMailElectronic
	 */
	public void initIdMailElectronic()
	{
		// Back to the unset state, value 0 and flag true.
		this._lIdMailElectronic = 0L;
		this._bIdMailElectronicNull = true;
	}//public void initIdMailElectronic()

//------------------------------------------------------------------------------
//---                       initOptimistLock
//------------------------------------------------------------------------------
	/**
	 * Inicializa el campo _lOptimistLock
	 */
	public void initOptimistLock()
	{
		// Back to the unset state for the lock value only.
		this._lOptimistLock = 0L;
		this._bOptimistLockNull = true;
	}//public void initOptimistLock()

//------------------------------------------------------------------------------
//---                       initAll
//------------------------------------------------------------------------------
	/**
	 * Inicializa todos los campos de la clase
	 */
	public void initAll()
	{
		// Resets both fields, matching the state of a newly built object.
		this._lIdMailElectronic = 0L;
		this._bIdMailElectronicNull = true;
		this._lOptimistLock = 0L;
		this._bOptimistLockNull = true;
	}//public void initAll()
}//public class CenBdiDeleteUserMailData
