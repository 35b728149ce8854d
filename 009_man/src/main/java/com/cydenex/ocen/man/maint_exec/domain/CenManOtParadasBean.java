package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

/**
 * One stop of a work order, in the form held in the stop list of CenManOrdenTrabajoBean.
 */
public class CenManOtParadasBean {
	private Timestamp fecInicioParada;
	private Timestamp fecFinParada;
	private double duracionParada;
	/**
	 * Six fixed slots. Being primitives, unused ones stay 0 rather than null.
	 */
	private long idSecElemParada1;
	private long idSecElemParada2;
	private long idSecElemParada3;
	private long idSecElemParada4;
	private long idSecElemParada5;
	private long idSecElemParada6;

	/**
	 * @return Devuelve duracion.
	 */
	public double getDuracion() {
		// Accessor names differ from the field names. Bean-property tools therefore see duracion,
		// fechaInicio and fechaFin, not duracionParada, fecInicioParada or fecFinParada.
		return duracionParada;
	}
	/**
	 * @param duracion Asigna duracion.
	 */
	public void setDuracion(double duracion) {
		// Stored as given; it is not derived from, or checked against, the start and end
		// timestamps.
		this.duracionParada = duracion;
	}
	/**
	 * @return Devuelve fechaFin.
	 */
	public Timestamp getFechaFin() {
		return fecFinParada;
	}
	/**
	 * @param fechaFin Asigna fechaFin.
	 */
	public void setFechaFin(Timestamp fechaFin) {
		this.fecFinParada = fechaFin;
	}
	/**
	 * @return Devuelve fechaInicio.
	 */
	public Timestamp getFechaInicio() {
		return fecInicioParada;
	}
	/**
	 * @param fechaInicio Asigna fechaInicio.
	 */
	public void setFechaInicio(Timestamp fechaInicio) {
		this.fecInicioParada = fechaInicio;
	}
	/**
	 * @return Devuelve idSecElemParada1.
	 */
	public long getIdSecElemParada1() {
		return idSecElemParada1;
	}
	/**
	 * @param idSecElemParada1 Asigna idSecElemParada1.
	 */
	public void setIdSecElemParada1(long idSecElemParada1) {
		this.idSecElemParada1 = idSecElemParada1;
	}
	/**
	 * @return Devuelve idSecElemParada2.
	 */
	public long getIdSecElemParada2() {
		return idSecElemParada2;
	}
	/**
	 * @param idSecElemParada2 Asigna idSecElemParada2.
	 */
	public void setIdSecElemParada2(long idSecElemParada2) {
		this.idSecElemParada2 = idSecElemParada2;
	}
	/**
	 * @return Devuelve idSecElemParada3.
	 */
	public long getIdSecElemParada3() {
		return idSecElemParada3;
	}
	/**
	 * @param idSecElemParada3 Asigna idSecElemParada3.
	 */
	public void setIdSecElemParada3(long idSecElemParada3) {
		this.idSecElemParada3 = idSecElemParada3;
	}
	/**
	 * @return Devuelve idSecElemParada4.
	 */
	public long getIdSecElemParada4() {
		return idSecElemParada4;
	}
	/**
	 * @param idSecElemParada4 Asigna idSecElemParada4.
	 */
	public void setIdSecElemParada4(long idSecElemParada4) {
		this.idSecElemParada4 = idSecElemParada4;
	}
	/**
	 * @return Devuelve idSecElemParada5.
	 */
	public long getIdSecElemParada5() {
		return idSecElemParada5;
	}
	/**
	 * @param idSecElemParada5 Asigna idSecElemParada5.
	 */
	public void setIdSecElemParada5(long idSecElemParada5) {
		this.idSecElemParada5 = idSecElemParada5;
	}
	/**
	 * @return Devuelve idSecElemParada6.
	 */
	public long getIdSecElemParada6() {
		return idSecElemParada6;
	}
	/**
	 * @param idSecElemParada6 Asigna idSecElemParada6.
	 */
	public void setIdSecElemParada6(long idSecElemParada6) {
		this.idSecElemParada6 = idSecElemParada6;
	}
}
