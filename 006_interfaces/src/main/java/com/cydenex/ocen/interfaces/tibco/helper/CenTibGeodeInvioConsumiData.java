/*
 * Holds a numeric id, a date, a string, a list and a message id string, each paired with a flag
 * telling whether it has been set. The long id has no null state, so setId1 clears its flag for
 * any value, and an unset id reads as 0. The reference fields are stored only when non-null. The
 * init methods and initAll restore each field to 0 or null with its flag true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibGeodeInvioConsumiData implements Serializable
{
	// Class attributes
	private long _lId1					= 0;
	private boolean _bId1Null			= true;

	private Date _udDataCons			= null;
	private boolean _bDataConsNull		= true;

	private String _szGrupProd			= null;
	private boolean _bGrupProdNull		= true;

	private ArrayList _alClassComb		= null;
	private boolean _bClassCombNull	= true;

	private String _szIdMsg				= null;
	private boolean _bIdMsgNull		= true;


	// Metodos Set X
	public void setId1(long lData)
	{
		// Accepts every long, including 0, so getId1IsNull is the only way to tell a set 0 from an
		// unset id.
		_lId1 = lData;
		_bId1Null = false;
	}
	
	public void setDataCons(Date udData)
	{
		if (udData != null)
		{
			_udDataCons = udData;
			_bDataConsNull = false;
		}
	}

	public void setGrupProd(String szData)
	{
		if (szData != null)
		{
			_szGrupProd = szData;
			_bGrupProdNull = false;
		}
	}


	public void setClassComb(ArrayList alData)
	{
		if (alData != null)
		{
			// Keeps the list object the caller passed, not a copy, so later changes to it are
			// visible through getClassComb.
			_alClassComb = alData;
			_bClassCombNull = false;
		}
	}

	public void setIdMsg(String szData)
	{
		if (szData != null)
		{
			_szIdMsg = szData;
			_bIdMsgNull = false;
		}
	}

	// Metodos Get X
	public long getId1()
	{
		return _lId1;
	}
	
	public Date getDataCons()
	{
		return _udDataCons;
	}

	public String getGrupProd()
	{
		return _szGrupProd;
	}

	public ArrayList getClassComb()
	{
		return _alClassComb;
	}

	public String getIdMsg()
	{
		return _szIdMsg;
	}


	// Metodos GetXIsNull
	public boolean getId1IsNull()
	{
		return _bId1Null;
	}

	public boolean getDataConsIsNull()
	{
		return _bDataConsNull;
	}

	public boolean getGrupProdIsNull()
	{
		return _bGrupProdNull;
	}

	public boolean getClassCombIsNull()
	{
		return _bClassCombNull;
	}

	public boolean getIdMsgIsNull()
	{
		return _bIdMsgNull;
	}

	// Metodos init X
	public void initId1()
	{
		_lId1 = 0;
		_bId1Null = true;
	}
	
	public void initDataCons()
	{
		_udDataCons = null;
		_bDataConsNull = true;
	}
	
	public void initGrupProd()
	{
		_szGrupProd = null;
		_bGrupProdNull = true;
	}
	
	public void initClassComb()
	{
		_alClassComb = null;
		_bClassCombNull = true;
	}

	public void initIdMsg()
	{
		_szIdMsg = null;
		_bIdMsgNull = true;
	}

	// Metodo init
	public void initAll()
	{
		_lId1	 			= 0;
		_bId1Null 			= true;
		
		_udDataCons 		= null;
		_bDataConsNull 	= true;
		
		_szGrupProd 		= null;
		_bGrupProdNull 	= true;

		_alClassComb 		= null;
		_bClassCombNull 	= true;

		_szIdMsg 			= null;
		_bIdMsgNull 		= true;
	}
}
