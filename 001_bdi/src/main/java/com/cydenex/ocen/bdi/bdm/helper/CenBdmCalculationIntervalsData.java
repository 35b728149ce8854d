/*
 * Holds one measure's calculation interval: its code, an inclusive start and end timestamp, a
 * running count of measurements, a list of measurement dates and an inserted flag. Set both bounds
 * before calling isIncluded.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;
import java.util.ArrayList;

public class CenBdmCalculationIntervalsData{

	
	private long lCodMeasure = 0;
	private Timestamp dtIniDate = null;
	private	Timestamp dtEndDate = null;
	private	long lNumMeasurements=0;
	/**
	 * The getter returns this same list, so callers that add dates change this object's state.
	 */
	private	ArrayList aMeasurementDates = new ArrayList(0);
	private boolean bIntervalInserted=false;
	
	
	/**
	 * Constructor de clase
	 */
	public CenBdmCalculationIntervalsData(){
			
	}
	
	public ArrayList getMeasurementDates() {
		return aMeasurementDates;
	}
	
	public void setMeasurementDates(ArrayList dates) {
		aMeasurementDates = dates;
	}	
	
	public Timestamp getEndDate() {
		return dtEndDate;
	}
	
	public void setEndDate(Timestamp dtEndDate) {
		this.dtEndDate = dtEndDate;	
	}	
	
	public Timestamp getIniDate() {
		return dtIniDate;
	}
	
	public void setIniDate(Timestamp dtIniDate) {
		this.dtIniDate = dtIniDate;
	}	
	
	public long getCodMeasure() {
		return lCodMeasure;
	}
	
	public void setCodMeasure(long codMeasure) {
		this.lCodMeasure = codMeasure;
	}	
		
	public long getNumMeasurements() {
		return lNumMeasurements;
	}
	
	public void setNumMeasurements(long numMeasurements) {
		this.lNumMeasurements = numMeasurements;
	}	
	
	/**
	 * This counter is kept apart from aMeasurementDates, and nothing keeps the two in step.
	 */
	public void incrementNumMeasurements(){
		lNumMeasurements++;
	}

	public boolean getIntervalInserted(){
		return bIntervalInserted;	
	}

	public void setIntervalInserted(boolean insert) {
		this.bIntervalInserted = insert;
	}
	
	
	
	
	/**
	 * Verifica si una fecha hace parte del rango del intervalo 
	 */
	 public boolean isIncluded(Timestamp tsDate) {
			// Both ends count: with a start of 10:00 and an end of 11:00, 11:00 is included. A
			// null bound or argument throws NullPointerException.
			return ((tsDate.getTime()>=dtIniDate.getTime())&& (tsDate.getTime()<=dtEndDate.getTime()));
	 }
	
	
    /**
     * toString para un elemento de la lista
     * 
     * @return String
     */
    public String toString() {
        // Produces a string like [42,start,end] and leaves out the count and the dates; a null
        // bound prints as null.
        StringBuffer sbResult = new StringBuffer();
        sbResult.append('[');
        sbResult.append(getCodMeasure());
        sbResult.append(',');
        sbResult.append(getIniDate());
        sbResult.append(',');
        sbResult.append(getEndDate());
        sbResult.append(']');
        return sbResult.toString();
    }
	
}
