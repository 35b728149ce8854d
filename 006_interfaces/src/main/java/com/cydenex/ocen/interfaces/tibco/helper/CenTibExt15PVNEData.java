/*
 * Holds a FecHorAct date, an IdMsg string and a ListaElementos list, with a presence flag for
 * each. A value counts as present only after a non-null set, and goes back to absent on its init
 * call or initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibExt15PVNEData implements Serializable {
	
	private Date _udFecHorAct = null;
	private boolean _bFecHorActNull = true;
	private String _szIdMsg = null;
	private boolean _bIdMsgNull = true;
	private ArrayList _alListaElementos = null;
	private boolean _bListaElementosNull = true;

	/**
	 * The given Date here, and the given list in setListaElementos, are kept by reference, so the
	 * holder and the caller share them.
	 */
	public void setFecHorAct(Date udData)	{
		if(udData!=null)	{
			this._udFecHorAct = udData;
			this._bFecHorActNull = false;
		}
	}

	public void setIdMsg(String szData)	{
		if(szData!=null)	{
			this._szIdMsg = szData;
			this._bIdMsgNull = false;
		}
	}

	public void setListaElementos(ArrayList alData)	{
		if(alData!=null)	{
			this._alListaElementos = alData;
			this._bListaElementosNull = false;
		}
	}

	public Date getFecHorAct()	{
		return _udFecHorAct;
	}

	public String getIdMsg()	{
		return _szIdMsg;
	}

	public ArrayList getListaElementos()	{
		return _alListaElementos;
	}

	/**
	 * Stays in step with the value: it is true exactly while getFecHorAct returns null, since the
	 * setter never stores null.
	 */
	public boolean getFecHorActIsNull()	{
		return _bFecHorActNull;
	}

	public boolean getIdMsgIsNull()	{
		return _bIdMsgNull;
	}

	public boolean getListaElementosIsNull()	{
		return _bListaElementosNull;
	}

	public void initFecHorAct()	{
		this._udFecHorAct = null;
		this._bFecHorActNull = true;
	}

	public void initIdMsg()	{
		this._szIdMsg = null;
		this._bIdMsgNull = true;
	}

	public void initListaElementos()	{
		this._alListaElementos = null;
		this._bListaElementosNull = true;
	}

	public void initAll()	{
		this._udFecHorAct = null;
		this._bFecHorActNull = true;
		this._szIdMsg = null;
		this._bIdMsgNull = true;
		this._alListaElementos = null;
		this._bListaElementosNull = true;
	}


}
