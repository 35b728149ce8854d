/*
 * Holds one optional string with an "is null" marker and follows the same set, get and init rules
 * as the other holder classes.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibSapPmAnagraficaRelaData implements Serializable  {


	private String _szCodNodoDestino;
	private boolean _bCodNodoDestinoNull;

	public CenTibSapPmAnagraficaRelaData()  {
		_szCodNodoDestino=null;
		_bCodNodoDestinoNull=true;

	}			

	/**
	 * A null argument keeps any earlier value. Use initCodNodoDestino or initAll to clear it.
	 */
	public void setCodNodoDestino(String szData)   {
		if ( szData != null ) {
			_szCodNodoDestino=szData;
			_bCodNodoDestinoNull=false;
		}
	}

	public String getCodNodoDestino()  {
		return _szCodNodoDestino;
	}

	public boolean getCodNodoDestinoIsNull()  {
		return _bCodNodoDestinoNull;
	}

	public void initCodNodoDestino()  {
		_szCodNodoDestino=null;
		_bCodNodoDestinoNull=true;
	}

	public void  initAll() {
		_szCodNodoDestino=null;
		_bCodNodoDestinoNull=true;

	 }
}
