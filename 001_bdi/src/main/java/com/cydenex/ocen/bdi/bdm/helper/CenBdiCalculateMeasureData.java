package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Clase que encapsula los datos necesarios para la ejecuci&oacute;n de
 * la clase para el c&aacute;lculo de centros
 * 
 *
 */
public class CenBdiCalculateMeasureData {
	//-- Datos de Entrada
	/**
	 * Indica si el calculo se hace en modo online
	 */
	
	private boolean bOnline = true;

	/**
	 * Indica si se van a hacer commits dentro del calculo de centros
	 */
	private boolean bDoCommits = false;

	//-- Datos de Salida
	/**
	 * Clase que guarda los resultados del calculo de centros
	 */
	private CenBdmDoneCalculatedData doneCalculatedData = null;

//	----------------------------------------------------------------------------

	/**
	 * Retorna el valor de bOnline
	 *
	 * @return Valor de bOnline
	 */
	public boolean getOnline() {
		// This is true by default until setOnline is called.
		return bOnline;
	}

	/**
	 * Fija el valor bOnline
	 *
	 * @param online Valor
	 */
	public void setOnline(boolean online) {
		bOnline = online;
	}

	/**
	 * Retorna el valor de bDoCommits
	 *
	 * @return Valor de bDoCommits
	 */
	public boolean getDoCommits() {
		// This is false by default, so no commits are made unless setDoCommits(true) is called.
		return bDoCommits;
	}

	/**
	 * Fija el valor bDoCommits
	 *
	 * @param doCommits Valor
	 */
	public void setDoCommits(boolean doCommits) {
		bDoCommits = doCommits;
	}


	/**
	 * Retorna el valor de doneCalculatedData
	 *
	 * @return Valor de doneCalculatedData
	 */
	public CenBdmDoneCalculatedData getDoneCalculatedData() {
		// This stays null until setDoneCalculatedData is called, and nothing in this class fills
		// it.
		return doneCalculatedData;
	}

	/**
	 * Fija el valor doneCalculatedData
	 *
	 * @param doneCalculatedData Valor
	 */
	public void setDoneCalculatedData(CenBdmDoneCalculatedData doneCalculatedData) {
		this.doneCalculatedData = doneCalculatedData;
	}
}
