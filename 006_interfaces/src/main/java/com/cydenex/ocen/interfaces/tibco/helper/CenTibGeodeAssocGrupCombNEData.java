/*
 * Holds four strings (GrupProd, IdMsg, DesExito and CodExito), each with its own flag that is true
 * while the string is unset. Setting a non-null string clears that one flag alone. The init
 * methods set one pair back to null and true, and initAll does this for all four.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibGeodeAssocGrupCombNEData implements Serializable {
	
	private String _szGrupProd = null;
	private boolean _bGrupProdNull = true;
	private String _szIdMsg = null;
	private boolean _bIdMsgNull = true;
	private String _szDesExito = null;
	private boolean _bDesExitoNull = true;
	private String _szCodExito = null;
	private boolean _bCodExitoNull = true;

	public void setGrupProd(String szData)	{
		if(szData!=null)	{
			this._szGrupProd = szData;
			this._bGrupProdNull = false;
		}
	}

	public void setIdMsg(String szData)	{
		if(szData!=null)	{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	/**
	 * Null is skipped, so a DesExito set earlier survives a later setDesExito(null); call
	 * initDesExito to remove it.
	 */
	public void setDesExito(String szData)	{
		if(szData!=null)	{
			this._szDesExito = szData;
			this._bDesExitoNull = false;
		}
	}

	public void setCodExito(String szData)	{
		if(szData!=null)	{
			this._szCodExito = szData;
			this._bCodExitoNull = false;
		}
	}

	public String getGrupProd()	{
		return _szGrupProd;
	}

	public String getIdMsg()	{
		return _szIdMsg;
	}

	public String getDesExito()	{
		return _szDesExito;
	}

	public String getCodExito()	{
		return _szCodExito;
	}

	public boolean getGrupProdIsNull()	{
		return _bGrupProdNull;
	}

	public boolean getIdMsgIsNull()	{
		return _bIdMsgNull;
	}

	public boolean getDesExitoIsNull()	{
		return _bDesExitoNull;
	}

	/**
	 * Because null is never stored, this flag and a null check on getCodExito always agree.
	 */
	public boolean getCodExitoIsNull()	{
		return _bCodExitoNull;
	}

	public void initGrupProd()	{
		this._szGrupProd = null;
		this._bGrupProdNull = true;
	}

	public void initIdMsg()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	public void initDesExito()	{
		this._szDesExito = null;
		this._bDesExitoNull = true;
	}

	public void initCodExito()	{
		this._szCodExito = null;
		this._bCodExitoNull = true;
	}

	/**
	 * Has the same result as calling the four single-field init methods in turn.
	 */
	public void initAll()	{
		this._szGrupProd = null;
		this._bGrupProdNull = true;
		this._szIdMsg = null;
		this._bIdMsgNull = true;
		this._szDesExito = null;
		this._bDesExitoNull = true;
		this._szCodExito = null;
		this._bCodExitoNull = true;
	}


}
