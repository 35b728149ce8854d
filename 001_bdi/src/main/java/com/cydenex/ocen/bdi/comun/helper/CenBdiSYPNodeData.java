package com.cydenex.ocen.bdi.comun.helper;

/**
 * 
 * <p>
 * <strong>Titulo: </strong> Estructura para almacenar datos del objeto de Navegacion
 * </p>
 * <p>
 * <strong>Descripcion: </strong> Estructura para almacenar datos del objeto de Navegacion
 * </p>
 * 
 */

public class CenBdiSYPNodeData
{

	/** Atributo userId. */
	private long _lUserId = 0;
	/** Atributo userId nulo. */
	private boolean _bUserIdNull = true;
	/** Atributo codigo funcional. */
	private String _szFunctionalCode = null;
	/** Atributo codigo funcional nulo. */
	private boolean _bFunctionalCodeNull = true;
	/** Atributo compania. */
	private String _szCompanyFlag = null;
	/** Atributo compania nulo. */
	private boolean _bCompanyFlagNull = true;
	/** Atributo nombre del panel. */
	private String _szPanelName = null;
	/** Atributo nombre del panel nulo. */
	private boolean _bPanelNameNull = true;
	/** Atributo nombre de la accion. */
	private String _szActionName = null;
	/** Atributo nombre de la accion nulo. */
	private boolean _bActionNameNull = true;
	/** Atributo bloqueo optimista. */
	private long _lOptimistLock = 0;
	/** Atributo bloqueo optimista nulo. */
	private boolean _bOptimistLockNull = true;
	/** Atributo nivel jerarquico. */
	private long _lLevel = 0;
	/** Atributo nivel jerarquico nulo. */
	private boolean _bLevelNull = true;
	/** Atributo activo. */
	private String _szActive = null;
	/** Atributo activo nulo. */
	private boolean _bActiveNull = true;
	/** Atributo usuario que realiza la operacion. */
	private long _lActualUser = 0;
	/** Atributo usuario que realiza la operacion nulo. */
	private boolean _bActualUserNull = true;

	/**
	 * Asigna valor al atributo userId
	 * 
	 * @param lData
	 */
	public void setUserId(long lData)
	{
		// Setting a primitive always clears its null flag, even for 0. That is why the flag, not
		// the value, tells whether a value was given.
		_lUserId = lData;
		_bUserIdNull = false;
	}

	/**
	 * Asigna valor al atributo codigo funcional
	 * 
	 * @param szData
	 */
	public void setFunctionalCode(String szData)
	{
		// A null argument is ignored and keeps the previous value and flag. Only
		// initFunctionalCode clears it. The same rule holds for every String setter.
		if (szData != null)
		{
			_szFunctionalCode = szData;
			_bFunctionalCodeNull = false;
		}
	}

	/**
	 * Asigna valor al atributo compania
	 * 
	 * @param szData
	 */
	public void setCompanyFlag(String szData)
	{
		if (szData != null)
		{
			_szCompanyFlag = szData;
			_bCompanyFlagNull = false;
		}
	}

	/**
	 * Asigna valor al atributo nombre del panel
	 * 
	 * @param szData
	 */
	public void setPanelName(String szData)
	{
		if (szData != null)
		{
			_szPanelName = szData;
			_bPanelNameNull = false;
		}
	}

	/**
	 * Asigna valor al atributo nombre de la accion
	 * 
	 * @param szData
	 */
	public void setActionName(String szData)
	{
		if (szData != null)
		{
			_szActionName = szData;
			_bActionNameNull = false;
		}
	}

	/**
	 * Asigna valor al atributo bloqueo optimista
	 * 
	 * @param lData
	 */
	public void setOptimistLock(long lData)
	{
		// Like every long field, 0 is stored and marked as set.
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	/**
	 * Asigna valor al atributo nivel jerarquico
	 * 
	 * @param lData
	 */
	public void setLevel(long lData)
	{
		_lLevel = lData;
		_bLevelNull = false;
	}

	/**
	 * Asigna valor al atributo activo
	 * 
	 * @param szData
	 */
	public void setActive(String szData)
	{
		if (szData != null)
		{
			_szActive = szData;
			_bActiveNull = false;
		}
	}

	/**
	 * Asigna valor al atributo usuario que realiza la operacion
	 * 
	 * @param lData
	 */
	public void setActualUser(long lData)
	{
		_lActualUser = lData;
		_bActualUserNull = false;
	}

	/**
	 * Retorna el userId
	 * 
	 * @return lData
	 */
	public long getUserId()
	{
		// Returns 0 both when unset and when 0 was set. Use getUserIdIsNull to tell them apart.
		return _lUserId;
	}

	/**
	 * Retorna el codigo funcional
	 * 
	 * @return szData
	 */
	public String getFunctionalCode()
	{
		// Returns null only while the flag is true, because the setter never stores null.
		return _szFunctionalCode;
	}

	/**
	 * Retorna la compania
	 * 
	 * @return szData
	 */
	public String getCompanyFlag()
	{
		return _szCompanyFlag;
	}

	/**
	 * Retorna nombre del panel
	 * 
	 * @return szData
	 */
	public String getPanelName()
	{
		return _szPanelName;
	}

	/**
	 * Retorna nombre de la accion
	 * 
	 * @return szData
	 */
	public String getActionName()
	{
		return _szActionName;
	}

	/**
	 * Retorna el bloqueo optimista
	 * 
	 * @return lData
	 */
	public long getOptimistLock()
	{
		// An unset lock reads as 0. Check getOptimistLockIsNull before using it.
		return _lOptimistLock;
	}

	/**
	 * Retorna nivel jerarquico
	 * 
	 * @return lData
	 */
	public long getLevel()
	{
		return _lLevel;
	}

	/**
	 * Retorna activo
	 * 
	 * @return szData
	 */
	public String getActive()
	{
		return _szActive;
	}

	/**
	 * Retorna usuario que realiza la operacion
	 * 
	 * @return lData
	 */
	public long getActualUser()
	{
		// Returns 0 when unset. Check getActualUserIsNull first.
		return _lActualUser;
	}

	/**
	 * Verifica si el atributo userId esta nulo
	 * 
	 * @return
	 */
	public boolean getUserIdIsNull()
	{
		return _bUserIdNull;
	}

	/**
	 * Verifica si el atributo codigo funcional esta nulo
	 * 
	 * @return
	 */
	public boolean getFunctionalCodeIsNull()
	{
		return _bFunctionalCodeNull;
	}

	/**
	 * Verifica si el atributo compania esta nulo
	 * 
	 * @return
	 */
	public boolean getCompanyFlagIsNull()
	{
		return _bCompanyFlagNull;
	}

	/**
	 * Verifica si el atributo nombre del panel esta nulo
	 * 
	 * @return
	 */
	public boolean getPanelNameIsNull()
	{
		return _bPanelNameNull;
	}

	/**
	 * Verifica si el atributo nombre de la accion esta nulo
	 * 
	 * @return
	 */
	public boolean getActionNameIsNull()
	{
		return _bActionNameNull;
	}

	/**
	 * Verifica si el atributo optimistlock esta nulo
	 * 
	 * @return
	 */
	public boolean getOptimistLockIsNull()
	{
		return _bOptimistLockNull;
	}

	/**
	 * Verifica si el atributo nivel jerarquico esta nulo
	 * 
	 * @return
	 */
	public boolean getLevelIsNull()
	{
		return _bLevelNull;
	}

	/**
	 * Verifica si el atributo activo esta nulo
	 * 
	 * @return
	 */
	public boolean getActiveIsNull()
	{
		return _bActiveNull;
	}

	/**
	 * Verifica si el atributo usuario que realiza la operacion esta nulo
	 * 
	 * @return
	 */
	public boolean getActualUserIsNull()
	{
		return _bActualUserNull;
	}

	/**
	 * Inicializa el atributo userId
	 */
	public void initUserId()
	{
		// Restores the state of a new object: value 0 and flag true.
		_lUserId = 0;
		_bUserIdNull = true;
	}

	/**
	 * Inicializa el atributo codigo funcional
	 */
	public void initFunctionalCode()
	{
		_szFunctionalCode = null;
		_bFunctionalCodeNull = true;
	}

	/**
	 * Inicializa el atributo compania
	 */
	public void initCompanyFlag()
	{
		_szCompanyFlag = null;
		_bCompanyFlagNull = true;
	}

	/**
	 * Inicializa el atributo nombre del panel
	 */
	public void initPanelName()
	{
		_szPanelName = null;
		_bPanelNameNull = true;
	}

	/**
	 * Inicializa el atributo nombre de la accion
	 */
	public void initActionName()
	{
		_szActionName = null;
		_bActionNameNull = true;
	}

	/**
	 * Inicializa el atributo optimistLock
	 */
	public void initOptimistLock()
	{
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	/**
	 * Inicializa el atributo nivel jerarquico
	 */
	public void initLevel()
	{
		_lLevel = 0;
		_bLevelNull = true;
	}

	/**
	 * Inicializa el atributo activo
	 */
	public void initActive()
	{
		_szActive = null;
		_bActiveNull = true;
	}

	/**
	 * Inicializa el atributo usuario actual
	 */
	public void initActualUser()
	{
		_lActualUser = 0;
		_bActualUserNull = true;
	}

	/**
	 * Inicializa todos los atributos
	 */
	public void initAll()
	{
		// Has the same effect as calling each init method. A field added to the class must also be
		// reset here.
		_lUserId = 0;
		_bUserIdNull = true;
		_szFunctionalCode = null;
		_bFunctionalCodeNull = true;
		_szCompanyFlag = null;
		_bCompanyFlagNull = true;
		_szPanelName = null;
		_bPanelNameNull = true;
		_szActionName = null;
		_bActionNameNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_lLevel = 0;
		_bLevelNull = true;
		_szActive = null;
		_bActiveNull = true;
		_lActualUser = 0;
		_bActualUserNull = true;
	}

}
