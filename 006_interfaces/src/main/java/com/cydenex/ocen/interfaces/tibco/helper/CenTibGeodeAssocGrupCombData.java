/*
 * Holds a GrupProd string, a ClassComb list and an IdMsg string, each with a boolean presence
 * flag. A setter given null does nothing, so the init methods are the only way to return a value
 * to null with its flag raised.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibGeodeAssocGrupCombData implements Serializable {
	
	private String _szGrupProd = null;
	private boolean _bGrupProdNull = true;
	private ArrayList _alClassComb = null;
	private boolean _bClassCombNull = true;
	private String _szIdMsg = null;
	private boolean _bIdMsgNull = true;

	public void setGrupProd(String szData)	{
		if(szData!=null)	{
			this._szGrupProd = szData;
			this._bGrupProdNull = false;
		}
	}

	/**
	 * Keeps the caller's list object, not a copy, so adding to that list afterwards also changes
	 * what getClassComb returns.
	 */
	public void setClassComb(ArrayList alData)	{
		if(alData!=null)	{
			this._alClassComb = alData;
			this._bClassCombNull = false;
		}
	}

	public void setIdMsg(String szData)	{
		if(szData!=null)	{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	public String getGrupProd()	{
		return _szGrupProd;
	}

	public ArrayList getClassComb()	{
		return _alClassComb;
	}

	public String getIdMsg()	{
		return _szIdMsg;
	}

	public boolean getGrupProdIsNull()	{
		return _bGrupProdNull;
	}

	/**
	 * True from construction until a non-null list is set, and true again after initClassComb or
	 * initAll.
	 */
	public boolean getClassCombIsNull()	{
		return _bClassCombNull;
	}

	public boolean getIdMsgIsNull()	{
		return _bIdMsgNull;
	}

	public void initGrupProd()	{
		this._szGrupProd = null;
		this._bGrupProdNull = true;
	}

	public void initClassComb()	{
		this._alClassComb = null;
		this._bClassCombNull = true;
	}

	public void initIdMsg()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	public void initAll()	{
		this._szGrupProd = null;
		this._bGrupProdNull = true;
		this._alClassComb = null;
		this._bClassCombNull = true;
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}


}
