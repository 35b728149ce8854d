/*
 * Holds one record of eleven values, pairing each value with a flag that tells whether it was ever
 * set. Setters store a value and clear its flag, getters return the raw value, and the IsNull
 * getters expose the flag. The init methods restore the constructor state, one field at a time or
 * all at once with initAll. No method reads another's state, so calls can come in any order.
 */
package com.cydenex.ocen.bdi.funexp.helper;

public class CenBdiSearchUserInfoData {

	/**
	 * Each value field is followed by its boolean flag. The flag starts as true and is the only
	 * way to tell an unset field from one set to 0 or null.
	 */
	private long		_lUserId								= 0;
	private boolean		_bUserIdNull							= true;
	private String		_szModuloBdiIni							= null;
	private boolean		_bModuloBdiIniNull						= true;
	private long		_lIdSecuencialElementos					= 0;
	private boolean		_bIdSecuencialElementosNull				= true;
	private String		_szCodFuncional							= null;
	private boolean		_bCodFuncionalNull						= true;
	private String		_szNomFuncional							= null;
	private boolean		_bNomFuncionalNull						= true;
	private long		_lIdSecuencialInventario				= 0;
	private boolean		_bIdSecuencialInventarioNull			= true;
	private long		_lIdSecuencialEmpresa					= 0;
	private boolean		_bIdSecuencialEmpresaNull				= true;
	private String		_szCodEmpresa							= null;
	private boolean		_bCodEmpresaNull						= true;
	private String		_szNomEmpresa							= null;
	private boolean		_bNomEmpresaNull						= true;
	/**
	 * Stored as a long, so any number is accepted, and setEsEmpresa performs no range check.
	 */
	private long		_bEsEmpresa								= 0;
	private boolean		_bEsEmpresaNull							= true;
	private long		_lIdSecuencialElementosEmpresa			= 0;
	private boolean		_bIdSecuencialElementosEmpresaNull		= true;

	public CenBdiSearchUserInfoData()
	{
	}

	/**
	 * The long setters always clear the flag, even for zero. After setUserId(0), getUserId()
	 * returns 0 and getUserIdIsNull() returns false. A fresh object also returns 0, but its IsNull
	 * getter returns true.
	 */
	public void setUserId(long lData)
	{
		_lUserId = lData;
		_bUserIdNull = false;
	}

	/**
	 * The String setters ignore a null argument, so the earlier value and flag stay unchanged.
	 * After setModuloBdiIni("A") and then setModuloBdiIni(null), the getter still returns "A" and
	 * the flag is still false. To clear a String field, call its init method instead.
	 */
	public void setModuloBdiIni(String szData)
	{
		if (szData != null)
		{
			_szModuloBdiIni = szData;
			_bModuloBdiIniNull = false;
		}
	}

	public void setIdSecuencialElementos(long lData)
	{
		_lIdSecuencialElementos = lData;
		_bIdSecuencialElementosNull = false;
	}

	public void setCodFuncional(String szData)
	{
		if (szData != null)
		{
			_szCodFuncional = szData;
			_bCodFuncionalNull = false;
		}
	}

	public void setNomFuncional(String szData)
	{
		if (szData != null)
		{
			_szNomFuncional = szData;
			_bNomFuncionalNull = false;
		}
	}

	public void setIdSecuencialInventario(long lData)
	{
		_lIdSecuencialInventario = lData;
		_bIdSecuencialInventarioNull = false;
	}

	public void setIdSecuencialEmpresa(long lData)
	{
		_lIdSecuencialEmpresa = lData;
		_bIdSecuencialEmpresaNull = false;
	}

	public void setCodEmpresa(String szData)
	{
		if (szData != null)
		{
			_szCodEmpresa = szData;
			_bCodEmpresaNull = false;
		}
	}

	public void setNomEmpresa(String szData)
	{
		if (szData != null)
		{
			_szNomEmpresa = szData;
			_bNomEmpresaNull = false;
		}
	}

	public void setEsEmpresa(long bData)
	{
		_bEsEmpresa = bData;
		_bEsEmpresaNull = false;
	}

	public void setIdSecuencialElementosEmpresa(long lData)
	{
		_lIdSecuencialElementosEmpresa = lData;
		_bIdSecuencialElementosEmpresaNull = false;
	}

	/**
	 * The getters return the stored value whether or not it was set, which is 0 or null when
	 * unset. A caller that must tell "unset" from "zero" should check the matching IsNull getter
	 * first.
	 */
	public long getUserId()
	{
		return _lUserId;
	}

	public String getModuloBdiIni()
	{
		return _szModuloBdiIni;
	}

	public long getIdSecuencialElementos()
	{
		return _lIdSecuencialElementos;
	}

	public String getCodFuncional()
	{
		return _szCodFuncional;
	}

	public String getNomFuncional()
	{
		return _szNomFuncional;
	}

	public long getIdSecuencialInventario()
	{
		return _lIdSecuencialInventario;
	}

	public long getIdSecuencialEmpresa()
	{
		return _lIdSecuencialEmpresa;
	}

	public String getCodEmpresa()
	{
		return _szCodEmpresa;
	}

	public String getNomEmpresa()
	{
		return _szNomEmpresa;
	}

	public long getEsEmpresa()
	{
		return _bEsEmpresa;
	}

	public long getIdSecuencialElementosEmpresa()
	{
		return _lIdSecuencialElementosEmpresa;
	}

	/**
	 * Each IsNull getter returns true until its setter has run with a usable value. It becomes
	 * true again only after the matching init method or initAll.
	 */
	public boolean getUserIdIsNull()
	{
		return _bUserIdNull;
	}

	public boolean getModuloBdiIniIsNull()
	{
		return _bModuloBdiIniNull;
	}

	public boolean getIdSecuencialElementosIsNull()
	{
		return _bIdSecuencialElementosNull;
	}

	public boolean getCodFuncionalIsNull()
	{
		return _bCodFuncionalNull;
	}

	public boolean getNomFuncionalIsNull()
	{
		return _bNomFuncionalNull;
	}

	public boolean getIdSecuencialInventarioIsNull()
	{
		return _bIdSecuencialInventarioNull;
	}

	public boolean getIdSecuencialEmpresaIsNull()
	{
		return _bIdSecuencialEmpresaNull;
	}

	public boolean getCodEmpresaIsNull()
	{
		return _bCodEmpresaNull;
	}

	public boolean getNomEmpresaIsNull()
	{
		return _bNomEmpresaNull;
	}

	public boolean getEsEmpresaIsNull()
	{
		return _bEsEmpresaNull;
	}

	public boolean getIdSecuencialElementosEmpresaIsNull()
	{
		return _bIdSecuencialElementosEmpresaNull;
	}

	/**
	 * Each init method puts its pair back to the constructor defaults: 0 or null for the value,
	 * and true for the flag.
	 */
	public void initUserId()
	{
		_lUserId = 0;
		_bUserIdNull = true;
	}

	public void initModuloBdiIni()
	{
		_szModuloBdiIni = null;
		_bModuloBdiIniNull = true;
	}

	public void initIdSecuencialElementos()
	{
		_lIdSecuencialElementos = 0;
		_bIdSecuencialElementosNull = true;
	}

	public void initCodFuncional()
	{
		_szCodFuncional = null;
		_bCodFuncionalNull = true;
	}

	public void initNomFuncional()
	{
		_szNomFuncional = null;
		_bNomFuncionalNull = true;
	}

	public void initIdSecuencialInventario()
	{
		_lIdSecuencialInventario = 0;
		_bIdSecuencialInventarioNull = true;
	}

	public void initIdSecuencialEmpresa()
	{
		_lIdSecuencialEmpresa = 0;
		_bIdSecuencialEmpresaNull = true;
	}

	public void initCodEmpresa()
	{
		_szCodEmpresa = null;
		_bCodEmpresaNull = true;
	}

	public void initNomEmpresa()
	{
		_szNomEmpresa = null;
		_bNomEmpresaNull = true;
	}

	public void initEsEmpresa()
	{
		_bEsEmpresa = 0;
		_bEsEmpresaNull = true;
	}

	public void initIdSecuencialElementosEmpresa()
	{
		_lIdSecuencialElementosEmpresa = 0;
		_bIdSecuencialElementosEmpresaNull = true;
	}

	/**
	 * Resets all eleven pairs in one call, with the same result as calling every single-field init
	 * method. This lets one instance be reused for a new record without stale values.
	 */
	public void initAll()
	{
		_lUserId = 0;
		_bUserIdNull = true;
		_szModuloBdiIni = null;
		_bModuloBdiIniNull = true;
		_lIdSecuencialElementos = 0;
		_bIdSecuencialElementosNull = true;
		_szCodFuncional = null;
		_bCodFuncionalNull = true;
		_szNomFuncional = null;
		_bNomFuncionalNull = true;
		_lIdSecuencialInventario = 0;
		_bIdSecuencialInventarioNull = true;
		_lIdSecuencialEmpresa = 0;
		_bIdSecuencialEmpresaNull = true;
		_szCodEmpresa = null;
		_bCodEmpresaNull = true;
		_szNomEmpresa = null;
		_bNomEmpresaNull = true;
		_bEsEmpresa = 0;
		_bEsEmpresaNull = true;
		_lIdSecuencialElementosEmpresa = 0;
		_bIdSecuencialElementosEmpresaNull = true;
	}

}
