/*
 * Holds one string and seven numeric values, long or double, each paired with a flag recording
 * whether it has been set. Numbers cannot be null, so for them the flag is the only sign of being
 * unset, because an unset field reads as 0, the same as a real zero. Numeric setters clear the
 * flag for any argument, while setCodComb skips a null string. Init methods put a number back to 0
 * or the string back to null and raise the flag again.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeInvioConsumiCombData implements Serializable
{
	// Class attributes
	private long _lId2					= 0;
	/**
	 * Together with _lId2, this flag makes 0 ambiguous: getId2 returns 0 both before any set and
	 * after setId2(0), and only getId2IsNull tells the two apart.
	 */
	private boolean _bId2Null			= true;
	
	private String _szCodComb			= null;
	private boolean _bCodCombNull		= true;

	private double _dQtaCons			= 0;
	private boolean _bQtaConsNull		= true;

	private double _dPerAtting			= 0;
	private boolean _bPerAttingNull	= true;

	private long _lFlagTipData			= 0;
	private boolean _bFlagTipDataNull	= true;

	private long _lFlagInactivo			= 0;
	private boolean _bFlagInactivoNull	= true;

	private double _dPodCalorifico		= 0;
	private boolean _bPodCalorificoNull= true;

	private double _dPerTenZolfo			= 0;
	private boolean _bPerTenZolfoNull	= true;


	// Metodos Set X
	public void setId2(long lData)
	{
		// No value is rejected, so 0 or a negative id is stored and marked as set.
		_lId2 = lData;
		_bId2Null = false;
	}
	
	public void setCodComb(String szData)
	{
		if (szData != null)
		{
			_szCodComb = szData;
			_bCodCombNull = false;
		}
	}
	
	public void setQtaCons(double dData)
	{
		// Any double is accepted, including 0, negatives and NaN, and the flag is cleared in every
		// case.
		_dQtaCons = dData;
		_bQtaConsNull = false;
	}
	
	public void setPerAtting(double dData)
	{
		_dPerAtting = dData;
		_bPerAttingNull = false;
	}
	
	public void setFlagTipData(long lData)
	{
		_lFlagTipData = lData;
		_bFlagTipDataNull = false;
	}

	public void setFlagInactivo(long lData)
	{
		_lFlagInactivo = lData;
		_bFlagInactivoNull = false;
	}

	public void setPodCalorifico(double dData)
	{
		_dPodCalorifico = dData;
		_bPodCalorificoNull = false;
	}

	public void setPerTenZolfo(double dData)
	{
		_dPerTenZolfo = dData;
		_bPerTenZolfoNull = false;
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
	
	public double getQtaCons()
	{
		// Returns 0 when the quantity was never set; check getQtaConsIsNull first.
		return _dQtaCons;
	}
	
	public double getPerAtting()
	{
		return _dPerAtting;
	}

	public long getFlagTipData()
	{
		return _lFlagTipData;
	}

	public long getFlagInactivo()
	{
		return _lFlagInactivo;
	}

	public double getPodCalorifico()
	{
		return _dPodCalorifico;
	}

	public double getPerTenZolfo()
	{
		return _dPerTenZolfo;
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

	public boolean getQtaConsIsNull()
	{
		return _bQtaConsNull;
	}

	public boolean getPerAttingIsNull()
	{
		return _bPerAttingNull;
	}

	public boolean getFlagTipDataIsNull()
	{
		return _bFlagTipDataNull;
	}

	public boolean getFlagInactivoIsNull()
	{
		return _bFlagInactivoNull;
	}

	public boolean getPodCalorificoIsNull()
	{
		return _bPodCalorificoNull;
	}

	public boolean getPerTenZolfoIsNull()
	{
		return _bPerTenZolfoNull;
	}


	// Metodos init X
	public void initId2()
	{
		// Zeroing the value as well as raising the flag keeps an unset field reading as 0, the
		// same as in a fresh object.
		_lId2 = 0;
		_bId2Null = true;
	}
	
	public void initCodComb()
	{
		_szCodComb = null;
		_bCodCombNull = true;
	}
	
	public void initQtaCons()
	{
		_dQtaCons = 0;
		_bQtaConsNull = true;
	}
	
	public void initPerAtting()
	{
		_dPerAtting = 0;
		_bPerAttingNull = true;
	}

	public void initFlagTipData()
	{
		_lFlagTipData = 0;
		_bFlagTipDataNull = true;
	}

	public void initFlagInactivo()
	{
		_lFlagInactivo = 0;
		_bFlagInactivoNull = true;
	}

	public void initPodCalorifico()
	{
		_dPodCalorifico = 0;
		_bPodCalorificoNull = true;
	}

	public void initPerTenZolfo()
	{
		_dPerTenZolfo = 0;
		_bPerTenZolfoNull = true;
	}

	// Metodo init
	public void initAll()
	{
		_lId2 				= 0;
		_bId2Null 			= true;
		
		_szCodComb 			= null;
		_bCodCombNull 		= true;
		
		_dQtaCons 			= 0;
		_bQtaConsNull 		= true;

		_dPerAtting 			= 0;
		_bPerAttingNull 		= true;

		_lFlagTipData 			= 0;
		_bFlagTipDataNull 	= true;

		_lFlagInactivo 		= 0;
		_bFlagInactivoNull 	= true;

		_dPodCalorifico 		= 0;
		_bPodCalorificoNull 	= true;

		_dPerTenZolfo 			= 0;
		_bPerTenZolfoNull 	= true;
	}
}
