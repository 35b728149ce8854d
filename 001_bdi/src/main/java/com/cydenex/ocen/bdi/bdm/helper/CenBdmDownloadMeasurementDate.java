package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;
import java.util.Comparator;

/** Permet de véhiculer une donnée de datation à l'intérieur d'une application en JAVA.
 */
public final class CenBdmDownloadMeasurementDate implements Comparator {

    /**
    * Constructeur vide
    */
   public CenBdmDownloadMeasurementDate() {
      // The text and Timestamp forms are stored separately; setting one never updates the other.
      _sFecHorRef = null;
   }
   public String toString ()
   {      
      return  ObjectAnalyzer.toString(this, false, true);
   } 
  
   /** Initialise <CODE>_sFecHorRef</CODE>
     * 
    * @param sValue la nouvelle valeur
    */
   public final void setFecHorRef(String sValue) {
        _sFecHorRef = sValue;
   }

	/**
	 * Get the value of FecHorRef
	 */
	public final String getFecHorRef() {
		return _sFecHorRef;
	}
	/**
	 * Get the value of FecHorRef as a Timestamp
	 */
	public Timestamp getFecHorRefTs() {
		return _tsFecHorRefTs;
	}
	/**
 	 * Set the value of FecHorRef as a Timestamp
 	 * @param fecHorRefTs See above
 	 */
	public void setFecHorRefTs(Timestamp fecHorRefTs) {
 		_tsFecHorRefTs = fecHorRefTs;
	}
	
	/**
	 * Equality uses only the Timestamp. Any exception, from a wrong type, a null argument or an
	 * unset Timestamp, yields false.
	 */
	public boolean equals (Object o1) {
		boolean result = false;
		try {
			CenBdmDownloadMeasurementDate object1 = null;
			object1 = (CenBdmDownloadMeasurementDate)o1;
			result = this.getFecHorRefTs().equals(object1.getFecHorRefTs());
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Orders by Timestamp; entries with no Timestamp sort before dated ones. If either side is not
	 * this class, the exception is caught and 0 is returned, so that entry compares equal to the other.
	 */
	public int compare (Object o1, Object o2) {
		int result=0;
		try {
			CenBdmDownloadMeasurementDate object1 = null;
			CenBdmDownloadMeasurementDate object2 = null;
			object1 = (CenBdmDownloadMeasurementDate)o1;
			object2 = (CenBdmDownloadMeasurementDate)o2;
			Timestamp ts1 = object1.getFecHorRefTs();
			Timestamp ts2 = object2.getFecHorRefTs();
			if (ts1 == null || ts2 == null) {
				result = (ts1 == null ? 0 : 1) - (ts2 == null ? 0 : 1);
			} else {
				result = ts1.compareTo(ts2);
			}
		}
		catch (Exception e) {
			result = 0;
		}
		return result;
		
	}
	
	/**
	 * Uses the same field as equals, and is 0 when the Timestamp is unset.
	 */
	public int hashCode() {
		int hCode = 0;
		if (this.getFecHorRefTs() != null) {
			hCode = this.getFecHorRefTs().hashCode();
		} 
		return hCode;
	}
	
	
	private String _sFecHorRef;
	/**
	 * The date as a java.sql.Timestamp Object
	 */
	private Timestamp _tsFecHorRefTs;
}
