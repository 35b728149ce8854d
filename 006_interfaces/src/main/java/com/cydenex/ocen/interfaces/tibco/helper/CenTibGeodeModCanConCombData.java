/*
 * Holds a string and five numeric values, long or double, each paired with a flag recording
 * whether it has been set. Numeric setters accept any value and clear the flag, so an unset number
 * and a real 0 both read as 0, and only the IsNull methods tell them apart. setCodComb ignores
 * null, and the init methods zero or null a field and raise its flag again.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeModCanConCombData implements Serializable
{
	// Class attributes
	private long _lId2					= 0;
	private boolean _bId2Null			= true;
	
	private String _szCodComb			= null;
	private boolean _bCodCombNull		= true;

	private double _dQtaCon				= 0;
	private boolean _bQtaConNull		= true;

	private long _lFlagInactivo			= 0;
	private boolean _bFlagInactivoNull	= true;

	private double _dPerTenZolfo			= 0;
	private boolean _bPerTenZolfoNull	= true;

	private double _dPodCalorifico		= 0;
	private boolean _bPodCalorificoNull= true;
	
	
	// Metodos Set X
	public void setId2(long lData)
	{
		// Any long is accepted; after setId2(0), getId2 still returns 0 but getId2IsNull turns
		// false.
		_lId2 = lData;
		_bId2Null = false;
	}
	
	public void setCodComb(String szData)
	{
		// A null code is ignored rather than stored; use initCodComb to clear an earlier one.
		if (szData != null)
		{
			_szCodComb = szData;
			_bCodCombNull = false;
		}
	}
	
	public void setQtaCon(double dData)
	{
		// Any double is stored, including 0 and NaN, and the flag is cleared every time.
		_dQtaCon = dData;
		_bQtaConNull = false;
	}
	
	public void setFlagInactivo(long lData)
	{
		_lFlagInactivo = lData;
		_bFlagInactivoNull = false;
	}

	public void setPerTenZolfo(double dData)
	{
		_dPerTenZolfo = dData;
		_bPerTenZolfoNull = false;
	}

	public void setPodCalorifico(double dData)
	{
		_dPodCalorifico = dData;
		_bPodCalorificoNull = false;
	}

	
	// Metodos Get X
	public long getId2()
	{
		return _lId2;
	}
	
	public String getCodComb()
	{
		return _szCodComb;
	}
	
	public double getQtaCon()
	{
		return _dQtaCon;
	}
	
	public long getFlagInactivo()
	{
		return _lFlagInactivo;
	}

	public double getPerTenZolfo()
	{
		return _dPerTenZolfo;
	}

	public double getPodCalorifico()
	{
		return _dPodCalorifico;
	}

	
	// Metodos GetXIsNull
	public boolean getId2IsNull()
	{
		return _bId2Null;
	}

	public boolean getCodCombIsNull()
	{
		return _bCodCombNull;
	}

	public boolean getQtaConIsNull()
	{
		return _bQtaConNull;
	}

	public boolean getFlagInactivoIsNull()
	{
		return _bFlagInactivoNull;
	}

	public boolean getPerTenZolfoIsNull()
	{
		return _bPerTenZolfoNull;
	}

	public boolean getPodCalorificoIsNull()
	{
		return _bPodCalorificoNull;
	}


	// Metodos init X
	public void initId2()
	{
		_lId2 = 0;
		_bId2Null = true;
	}
	
	public void initCodComb()
	{
		_szCodComb = null;
		_bCodCombNull = true;
	}
	
	public void initQtaCon()
	{
		_dQtaCon = 0;
		_bQtaConNull = true;
	}
	
	public void initFlagInactivo()
	{
		_lFlagInactivo = 0;
		_bFlagInactivoNull = true;
	}

	public void initPerTenZolfo()
	{
		_dPerTenZolfo = 0;
		_bPerTenZolfoNull = true;
	}

	public void initPodCalorifico()
	{
		_dPodCalorifico = 0;
		_bPodCalorificoNull = true;
	}

	// Metodo init
	public void initAll()
	{
		// Leaves the object in the same state as a fresh one: numbers 0, the string null and all
		// six flags true.
		_lId2 				= 0;
		_bId2Null 			= true;
		
		_szCodComb 			= null;
		_bCodCombNull 		= true;
		
		_dQtaCon 			= 0;
		_bQtaConNull 		= true;

		_lFlagInactivo 		= 0;
		_bFlagInactivoNull 	= true;

		_dPerTenZolfo 			= 0;
		_bPerTenZolfoNull 	= true;

		_dPodCalorifico 		= 0;
		_bPodCalorificoNull 	= true;
	}
}
