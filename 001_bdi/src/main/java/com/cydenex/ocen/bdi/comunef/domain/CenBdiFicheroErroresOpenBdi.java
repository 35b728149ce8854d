package com.cydenex.ocen.bdi.comunef.domain;

/**
 * Un error del fichero de errores de la interfaz OpenBDI: hora, equipo afectado, código y descripción del error.
 */
public class CenBdiFicheroErroresOpenBdi {

	private String horaError;
	private CenBdiEquipmentElementsData equipo;
	private String codigoError;
	private String descripcionError;

	public String getHoraError() {
		return horaError;
	}

	public void setHoraError(String horaError) {
		this.horaError = horaError;
	}

	public CenBdiEquipmentElementsData getEquipo() {
		return equipo;
	}

	public void setEquipo(CenBdiEquipmentElementsData equipo) {
		this.equipo = equipo;
	}

	public String getCodigoError() {
		return codigoError;
	}

	public void setCodigoError(String codigoError) {
		this.codigoError = codigoError;
	}

	public String getDescripcionError() {
		return descripcionError;
	}

	public void setDescripcionError(String descripcionError) {
		this.descripcionError = descripcionError;
	}
}
