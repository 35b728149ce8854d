/*
 * Holds one interval request sent to the Gmv10 service: the measure point without its periodicity
 * letter, that letter, and both dates as yyyyMMdd text. Instances are mutable so that merging can
 * widen dates and clear periodicity in place.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

public class CenBdiBdmGMv10Data{
	/**
	 * Kept as text so that dates can be compared as strings, since fixed-width yyyyMMdd sorts like
	 * the date.
	 */
	private String dateIni = null;
	private String dateFin = null;
	private String measurePoint= null;
	/**
	 * This is null after intervals with different letters are merged.
	 */
	private String periodicity= null;

	public CenBdiBdmGMv10Data (String dateIni, String dateFin, String measurePoint, String periodicity){
		this.dateIni = dateIni;
		this.dateFin= dateFin;
		this.measurePoint=measurePoint;
		this.periodicity = periodicity;
	}

	public String getDateFin() {
		return dateFin;
	}

	public void setDateFin(String dateFin) {
		this.dateFin = dateFin;
	}

	public String getDateIni() {
		return dateIni;
	}

	public void setDateIni(String dateIni) {
		this.dateIni = dateIni;
	}

	public String getMeasurePoint() {
		return measurePoint;
	}

	public void setMeasurePoint(String measurePoint) {
		this.measurePoint = measurePoint;
	}

	public String getPeriodicity() {
		return periodicity;
	}

	public void setPeriodicity(String periodicity) {
		this.periodicity = periodicity;
	}

	@Override
	public String toString(){
		StringBuffer st = new StringBuffer ();
		st.append('(');
		st.append(measurePoint);
		st.append(", ");
		st.append(periodicity);
		st.append(", ");
		st.append(dateIni);
		st.append('-');
		st.append(dateFin);
		st.append(')');
			
		return st.toString();
	}
}
