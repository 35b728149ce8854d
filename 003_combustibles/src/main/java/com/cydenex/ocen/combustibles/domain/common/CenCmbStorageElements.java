package com.cydenex.ocen.combustibles.domain.common;

/**
 * Bean the CenCmbStorageElements
 *
 *	<b>Setter / Getter</b>
 */
public class CenCmbStorageElements {

	/**
	 * Every field starts at 0 or null and keeps it until its setter runs. A 0 read back cannot be
	 * told apart from a value that was never set.
	 */
	private long 	nCodElemAlmac = 0;
	private long 	nCodAlmacen = 0;
	/**
	 * Setters store what they receive with no null check or trimming, so a null passed in is
	 * returned as null by the getter.
	 */
	private String 	sCodFuncional = null;
	private String 	sDescripcion = null;
	private String 	sTipoElemento = null;
	/**
	 * These three fuel fields are set independently; no setter checks one against the others.
	 */
	private long 	nTipoCombustible = 0;
	private long 	nSubtipoCombustible = 0;
	private long 	nCombustible = 0;
	private long 	nNivelAgr = 0;

	/**
	 * Getter for nCodElemAlmac
	 * @return long - nCodElemAlmac
	 */
	public long getNCodElemAlmac(){
		return nCodElemAlmac;
	}

	/**
	 * Setter for nCodElemAlmac
	 * @param _nCodElemAlmac - nCodElemAlmac
	 */
	public void setNCodElemAlmac(long _nCodElemAlmac){
		nCodElemAlmac = _nCodElemAlmac;
	}

	/**
	 * Getter for nCodAlmacen
	 * @return long - nCodAlmacen
	 */
	public long getNCodAlmacen(){
		return nCodAlmacen;
	}

	/**
	 * Setter for nCodAlmacen
	 * @param _nCodAlmacen - nCodAlmacen
	 */
	public void setNCodAlmacen(long _nCodAlmacen){
		nCodAlmacen = _nCodAlmacen;
	}

	/**
	 * Getter for sCodFuncional
	 * @return String - sCodFuncional
	 */
	public String getSCodFuncional(){
		return sCodFuncional;
	}

	/**
	 * Setter for sCodFuncional
	 * @param _sCodFuncional - sCodFuncional
	 */
	public void setSCodFuncional(String _sCodFuncional){
		sCodFuncional = _sCodFuncional;
	}

	/**
	 * Getter for sDescripcion
	 * @return String - sDescripcion
	 */
	public String getSDescripcion(){
		return sDescripcion;
	}

	/**
	 * Setter for sDescripcion
	 * @param _sDescripcion- sDescripcion
	 */
	public void setSDescripcion(String _sDescripcion){
		sDescripcion = _sDescripcion;
	}

	/**
	 * Getter for sTipoElemento
	 * @return String - sTipoElemento
	 */
	public String getSTipoElemento(){
		return sTipoElemento;
	}

	/**
	 * Setter for sTipoElemento
	 * @param _sTipoElemento - sTipoElemento
	 */
	public void setSTipoElemento(String _sTipoElemento){
		sTipoElemento = _sTipoElemento;
	}

	/**
	 * Getter for nTipoCombustible
	 * @return long - nTipoCombustible
	 */
	public long getNTipoCombustible(){
		return nTipoCombustible;
	}

	/**
	 * Setter for nTipoCombustible
	 * @param _nTipoCombustible - nTipoCombustible
	 */
	public void setNTipoCombustible(long _nTipoCombustible){
		nTipoCombustible = _nTipoCombustible;
	}

	/**
	 * Getter for nSubtipoCombustible
	 * @return long - nSubtipoCombustible
	 */
	public long getNSubtipoCombustible(){
		return nSubtipoCombustible;
	}

	/**
	 * Setter for nSubtipoCombustible
	 * @param _nSubtipoCombustible - nSubtipoCombustible
	 */
	public void setNSubtipoCombustible(long _nSubtipoCombustible){
		nSubtipoCombustible = _nSubtipoCombustible;
	}

	/**
	 * Getter for nCombustible
	 * @return long - nCombustible
	 */
	public long getNCombustible(){
		return nCombustible;
	}

	/**
	 * Setter for nCombustible
	 * @param _nCombustible - nCombustible
	 */
	public void setNCombustible(long _nCombustible){
		nCombustible = _nCombustible;
	}

	/**
	 * Getter for nNivelAgr
	 * @return long - nNivelAgr
	 */
	public long getNNivelAgr(){
		return nNivelAgr;
	}

	/**
	 * Setter for nNivelAgr
	 * @param _nNivelAgr - nNivelAgr
	 */
	public void setNNivelAgr(long _nNivelAgr){
		nNivelAgr = _nNivelAgr;
	}

  
}
