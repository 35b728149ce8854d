package com.cydenex.ocen.bdi.comun.helper;

/******************************************************************************
 * Datos para borrar un grupo de mail
 * <p>Title: com.cydenex.ocen.bdi.comun.helper.CenBdiDeleteGroupMailData</p>
 *******************************************************************************/
public class CenBdiDeleteGroupMailData
{
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//---                           private attributes
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
	private long _lIdMailGroup = 0L;
	/**
	 * Each long has a companion flag because a primitive cannot be null. The flag, not the value,
	 * says whether the field was set, so a set 0 and an unset 0 differ only in the flag.
	 */
	private boolean _bIdMailGroupNull = true;
	private long _lOptimistLock = 0L;
	private boolean _bOptimistLockNull = true;

//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//---                       setter/getters public methods
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//---                       setIdMailGroup
//------------------------------------------------------------------------------
	/**
	 * @param lData Coloca el nuevo valor para el código MAl
	 */
	public void setIdMailGroup(long lData)
	{
		this._lIdMailGroup = lData;
		// Setting any value, 0 included, marks the field as present.
		this._bIdMailGroupNull = false;
	}//public void setIdMailGroup(long lData)

//------------------------------------------------------------------------------
//---                       setOptimistLock
//------------------------------------------------------------------------------
	/**
	 * @param lData Coloca el nuevo valor para optimistLock
	 */
	public void setOptimistLock(long lData)
	{
		this._lOptimistLock = lData;
		// Same rule as the group id: the flag is cleared even when lData is 0.
		this._bOptimistLockNull = false;
	}//public void setOptimistLock(long lData)

//------------------------------------------------------------------------------
//---                       getIdMailGroup
//------------------------------------------------------------------------------
	/**
	 * @return el valor del código MAl
	 */
	public long getIdMailGroup()
	{
		// Returns 0 when unset, so check getIdMailGroupIsNull before trusting the value.
		return this._lIdMailGroup;
	}//public long getIdMailGroup()

//------------------------------------------------------------------------------
//---                       getOptimistLock
//------------------------------------------------------------------------------
	/**
	 * @return el valor de _lOptimistLock
	 */
	public long getOptimistLock()
	{
		// Returns 0 when unset, so check getOptimistLockIsNull before using it.
		return this._lOptimistLock;
	}//public long getOptimistLock()

//------------------------------------------------------------------------------
//---                       getIdMailGroupIsNull
//------------------------------------------------------------------------------
	/**
	 * @return Si el campo _lIdMailGroup está a null
	 */
	public boolean getIdMailGroupIsNull()
	{
		return _bIdMailGroupNull;
	}//public boolean getIdMailGroupIsNull()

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
//---                       initIdMailGroup
//------------------------------------------------------------------------------
	/**
	 * Inicializa el campo _lIdMailGroup
	 */
	public void initIdMailGroup()
	{
		// Restores the unset state that a new object starts in.
		this._lIdMailGroup = 0L;
		this._bIdMailGroupNull = true;
	}//public void initIdMailGroup()

//------------------------------------------------------------------------------
//---                       initOptimistLock
//------------------------------------------------------------------------------
	/**
	 * Inicializa el campo _lOptimistLock
	 */
	public void initOptimistLock()
	{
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
		// Same effect as calling initIdMailGroup and initOptimistLock together.
		this._lIdMailGroup = 0L;
		this._bIdMailGroupNull = true;
		this._lOptimistLock = 0L;
		this._bOptimistLockNull = true;
	}//public void initAll()
}//public class CenBdiDeleteGroupMailData
