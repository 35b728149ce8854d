package com.cydenex.ocen.combustibles.domain.common;

/**
 * Bean de almacenes
 */
public class CenCmbStores {
	/**
	 * Plain holder. Fields default to 0 or null, and setters assign without checks, so any
	 * relation between nCodCentral and nCodAlmacen rests with the caller.
	 */
	private long nCodAlmacen = 0;
	private long nCodCentral = 0;
	private String sCodFuncional = null;
	private String sDescripcion = null;
	private String sTipoAlmacen = null;

	/**
	 * @return Returns the nCodAlmacen.
	 */
	public long getNCodAlmacen(){
		return nCodAlmacen;
	}

	/**
	 * @param idCodAlmacen The nCodAlmacen to set.
	 */
	public void setNCodAlmacen(long idCodAlmacen){
		nCodAlmacen = idCodAlmacen;
	}

	/**
	 * @return Returns the nCodCentral.
	 */
	public long getNCodCentral(){
		return nCodCentral;
	}

	/**
	 * @param idCodCentral The nCodCentral to set.
	 */
	public void setNCodCentral(long idCodCentral){
		nCodCentral = idCodCentral;
	}

	/**
	 * @return Returns the sCodFuncional.
	 */
	public String getSCodFuncional(){
		return sCodFuncional;
	}

	/**
	 * @param stCodFuncional The sCodFuncional to set.
	 */
	public void setSCodFuncional(String stCodFuncional){
		sCodFuncional = stCodFuncional;
	}

	/**
	 * @return Returns the sDescripcion.
	 */
	public String getSDescripcion(){
		return sDescripcion;
	}

	/**
	 * @param stDescripcion The sDescripcion to set.
	 */
	public void setSDescripcion(String stDescripcion){
		sDescripcion = stDescripcion;
	}

	/**
	 * @return Returns the sTipoAlmacen.
	 */
	public String getSTipoAlmacen(){
		return sTipoAlmacen;
	}

	/**
	 * @param stTipoAlmacen The sTipoAlmacen to set.
	 */
	public void setSTipoAlmacen(String stTipoAlmacen){
		sTipoAlmacen = stTipoAlmacen;
	}

}
