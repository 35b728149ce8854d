package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Clase de datos de procesado para el objeto CenBdmMeaMatrixData.
 *
 */
public class CenBdmMeaMatrixDataOpt {

	/** Indicador para forzar las lecturas desde medidas **/
	private boolean bForceReadMeasurements = false;

	/**
	 * Devuelve si se debe forzar las lecturas desde medidas
	 * @return Si se debe forzar las lecturas desde medidas
	 */
	public boolean getForceReadMeasurements() {
		return bForceReadMeasurements;
	}

	/**
	 * Establece si se debe forzar las lecturas desde medidas
	 * @param bForceReadMeasurements Si se debe forzar las lecturas desde medidas
	 */
	public void setForceReadMeasurements(boolean bForceReadMeasurements) {
		// Defaults to false. This setter is the only way to turn on forced reading from
		// measurements, and it has no other effect.
		this.bForceReadMeasurements = bForceReadMeasurements;
	}

	
}
