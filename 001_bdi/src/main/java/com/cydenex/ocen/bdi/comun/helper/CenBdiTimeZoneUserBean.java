/*
 * Holds a zone's numeric id and its Java and database zone names, with the id set to -1 until
 * assigned.
 */
package com.cydenex.ocen.bdi.comun.helper;

public class CenBdiTimeZoneUserBean {
	private long lIdZonaHoraria = -1;
	private String sZonaHorariaJava = null;
	private String sZonaHorariaBBDD = null;


	public long getIdZonaHoraria() {
		return lIdZonaHoraria;
	}
	public void setIdZonaHoraria(long lIdZonaHoraria) {
		this.lIdZonaHoraria = lIdZonaHoraria;
	}
	public String getZonaHorariaJava() {
		return sZonaHorariaJava;
	}
	public void setZonaHorariaJava(String zonaHorariaJava) {
		sZonaHorariaJava = zonaHorariaJava;
	}
	public String getZonaHorariaBBDD() {
		return sZonaHorariaBBDD;
	}
	public void setZonaHorariaBBDD(String zonaHorariaBBDD) {
		sZonaHorariaBBDD = zonaHorariaBBDD;
	}

	/**
	 * Prints the id and the Java name, e.g. "-1:null" for an unset bean.
	 */
	@Override
	public String toString()
	{
		return lIdZonaHoraria + ":" + sZonaHorariaJava;
	}

}
