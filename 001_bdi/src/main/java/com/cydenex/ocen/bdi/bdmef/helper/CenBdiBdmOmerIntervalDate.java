package com.cydenex.ocen.bdi.bdmef.helper;

import java.util.Date;

/**
 * Intervalo de fechas (inicio y fin) de la interfaz OMER.
 */
public class CenBdiBdmOmerIntervalDate {

	private Date dateIni;
	private Date dateFin;

	public CenBdiBdmOmerIntervalDate(Date dateIni, Date dateFin) {
		this.dateIni = dateIni;
		this.dateFin = dateFin;
	}

	public Date getDateIni() {
		return dateIni;
	}

	public Date getDateFin() {
		return dateFin;
	}
}
