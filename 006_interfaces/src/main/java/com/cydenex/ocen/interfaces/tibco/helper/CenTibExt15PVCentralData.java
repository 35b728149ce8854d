/*
 * Holds three optional values: the CodigoCentral and TipoMercado strings and the ListaFechaHora
 * list. Each value sits beside a boolean flag that is true while the value is unset. A setter
 * given a non-null value stores it and turns its flag false. Each init method, or initAll for
 * every field, puts the value back to null and the flag to true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibExt15PVCentralData implements Serializable {
	
	private String _szCodigoCentral = null;
	private boolean _bCodigoCentralNull = true;
	private String _szTipoMercado = null;
	private boolean _bTipoMercadoNull = true;
	private ArrayList _alListaFechaHora = null;
	private boolean _bListaFechaHoraNull = true;

	/**
	 * A null argument is ignored, so a CodigoCentral that has been set cannot be cleared this way;
	 * call initCodigoCentral instead.
	 */
	public void setCodigoCentral(String szData)	{
		if(szData!=null)	{
			this._szCodigoCentral = szData;
			this._bCodigoCentralNull = false;
		}
	}

	public void setTipoMercado(String szData)	{
		if(szData!=null)	{
			this._szTipoMercado = szData;
			this._bTipoMercadoNull = false;
		}
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through
	 * getListaFechaHora.
	 */
	public void setListaFechaHora(ArrayList alData)	{
		if(alData!=null)	{
			this._alListaFechaHora = alData;
			this._bListaFechaHoraNull = false;
		}
	}

	public String getCodigoCentral()	{
		return _szCodigoCentral;
	}

	public String getTipoMercado()	{
		return _szTipoMercado;
	}

	public ArrayList getListaFechaHora()	{
		return _alListaFechaHora;
	}

	public boolean getCodigoCentralIsNull()	{
		return _bCodigoCentralNull;
	}

	public boolean getTipoMercadoIsNull()	{
		return _bTipoMercadoNull;
	}

	public boolean getListaFechaHoraIsNull()	{
		return _bListaFechaHoraNull;
	}

	public void initCodigoCentral()	{
		this._szCodigoCentral = null;
		this._bCodigoCentralNull = true;
	}

	public void initTipoMercado()	{
		this._szTipoMercado = null;
		this._bTipoMercadoNull = true;
	}

	public void initListaFechaHora()	{
		this._alListaFechaHora = null;
		this._bListaFechaHoraNull = true;
	}

	public void initAll()	{
		this._szCodigoCentral = null;
		this._bCodigoCentralNull = true;
		this._szTipoMercado = null;
		this._bTipoMercadoNull = true;
		this._alListaFechaHora = null;
		this._bListaFechaHoraNull = true;
	}


}
