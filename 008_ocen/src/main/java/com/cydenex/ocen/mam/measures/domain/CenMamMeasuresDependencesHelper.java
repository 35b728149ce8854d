package com.cydenex.ocen.mam.measures.domain;

import java.sql.Timestamp;

/**
 * Información sobre las fechas de modificación de las entidades que deben considerarse cuando se 
 * demenden calcular las medidas automáticas así como obtener el número de periodos a mostrar 
 * para las medidas. 
 * 
 */


public class CenMamMeasuresDependencesHelper {
  
	/**
	 * The setters store these Timestamp references as given, so if a caller later changes one of
	 * those Timestamp objects, this helper returns the changed value.
	 */
	private long loIdMeasureModified = 0;
	private long loPeriodicityMeaModified = 0;
	private String sPeriodicityUnitsMeaModified = null;
	private long nPeriodsShowMeaModified = 0;
	private Timestamp tsfechModifiedMea = null;
	private Timestamp tsfechModifiedCorr = null;
	private Timestamp tsfechModifiedCv = null;
	/**
	 * Defaults to true. The seven-argument constructor also forces true, so only the longer
	 * constructors or the setter can record an unchanged code.
	 */
	private boolean isCodeChanged = true;
	/**
	 * Stays null unless the nine-argument constructor or its setter assigns it.
	 */
	private Timestamp tsLastDateRecalcCv = null;  
	
	
	/**
	 * Constructor con argumentos
	 * @param loMeaModified long
	 * @param loPerMeaModified long
	 * @param sPerUnitsMeaModified String
	 * @param nPerShowMeaModified long
	 * @param tsModifiedMea Timestamp
	 * @param tsModifiedCorr Timestamp
	 * @param tsModifiedCv Timestamp
	 */
	public CenMamMeasuresDependencesHelper(long loMeaModified, long loPerMeaModified, String sPerUnitsMeaModified, 
	        long nPerShowMeaModified, Timestamp tsModifiedMea, Timestamp tsModifiedCorr, Timestamp tsModifiedCv){
		 
	    // This form always marks the measure code as changed and leaves tsLastDateRecalcCv null.
	    setLoIdMeasureModified( loMeaModified );
	    setLoPeriodicityMeaModified( loPerMeaModified );
	    setSPeriodicityUnitsMeaModified( sPerUnitsMeaModified );
	    setNPeriodsShowMeaModified( nPerShowMeaModified );
	    setTsfechModifiedMea( tsModifiedMea );
	    setTsfechModifiedCorr( tsModifiedCorr );
	    setTsfechModifiedCv( tsModifiedCv );
	    setCodeChanged( true );
	}
    
    /**
	 * Constructor con argumentos
	 * @param loMeaModified long
	 * @param loPerMeaModified long
	 * @param sPerUnitsMeaModified String
	 * @param nPerShowMeaModified long
	 * @param tsModifiedMea Timestamp
	 * @param tsModifiedCorr Timestamp
	 * @param tsModifiedCv Timestamp
	 * @param isCodeChanged boolean
	 */
    public CenMamMeasuresDependencesHelper(long loMeaModified, long loPerMeaModified, String sPerUnitsMeaModified, 
	        long nPerShowMeaModified, Timestamp tsModifiedMea, Timestamp tsModifiedCorr, Timestamp tsModifiedCv, boolean isCodeChanged){
		 
	    // Same as the seven-argument form except that the caller decides isCodeChanged;
	    // tsLastDateRecalcCv stays null.
	    setLoIdMeasureModified( loMeaModified );
	    setLoPeriodicityMeaModified( loPerMeaModified );
	    setSPeriodicityUnitsMeaModified( sPerUnitsMeaModified );
	    setNPeriodsShowMeaModified( nPerShowMeaModified );
	    setTsfechModifiedMea( tsModifiedMea );
	    setTsfechModifiedCorr( tsModifiedCorr );
	    setTsfechModifiedCv( tsModifiedCv );
	    setCodeChanged( isCodeChanged );
	}
   
    /**
	 * Constructor con argumentos
	 * @param loMeaModified long
	 * @param loPerMeaModified long
	 * @param sPerUnitsMeaModified String
	 * @param nPerShowMeaModified long
	 * @param tsModifiedMea Timestamp
	 * @param tsModifiedCorr Timestamp
	 * @param tsModifiedCv Timestamp
	 * @param isCodeChanged boolean
	 * @param tsLastDateRecalcCv Timestamp
	 */
    public CenMamMeasuresDependencesHelper(long loMeaModified, long loPerMeaModified, String sPerUnitsMeaModified, 
	        long nPerShowMeaModified, Timestamp tsModifiedMea, Timestamp tsModifiedCorr, Timestamp tsModifiedCv, boolean isCodeChanged, Timestamp tsLastDateRecalcCv){
		 
	    setLoIdMeasureModified( loMeaModified );
	    setLoPeriodicityMeaModified( loPerMeaModified );
	    setSPeriodicityUnitsMeaModified( sPerUnitsMeaModified );
	    setNPeriodsShowMeaModified( nPerShowMeaModified );
	    setTsfechModifiedMea( tsModifiedMea );
	    setTsfechModifiedCorr( tsModifiedCorr );
	    setTsfechModifiedCv( tsModifiedCv );
	    setCodeChanged( isCodeChanged );
	    setTsLastDateRecalcCv( tsLastDateRecalcCv );
	}

	
	/**
	 * Return loIdMeasureModified
	 * @return long
	 */
	public long getLoIdMeasureModified() {
		return loIdMeasureModified;
	}
 
	/**
	 * Set loIdMeasureModified
	 * @param loIdMeasureModified
	 */
	public void setLoIdMeasureModified(long loIdMeasureModified) {
		this.loIdMeasureModified = loIdMeasureModified;
	}

	/**
	 * Return loPeriodicityMeaModified
	 * @return long
	 */
	public long getLoPeriodicityMeaModified() {
		return loPeriodicityMeaModified;
	}

	/**
	 * Set loPeriodicityMeaModified
	 * @param loPeriodicityMeaModified
	 */
	public void setLoPeriodicityMeaModified(long loPeriodicityMeaModified) {
		this.loPeriodicityMeaModified = loPeriodicityMeaModified;
	}

	/**
	 * Return sPeriodicityUnitsMeaModified
	 * @return String
	 */
	public String getSPeriodicityUnitsMeaModified() {
		return sPeriodicityUnitsMeaModified;
	}

	/**
	 * Set periodicityUnitsMeaModified
	 * @param periodicityUnitsMeaModified
	 */
	public void setSPeriodicityUnitsMeaModified(String periodicityUnitsMeaModified) {
		sPeriodicityUnitsMeaModified = periodicityUnitsMeaModified;
	}

	/**
	 * Return nPeriodsShowMeaModified
	 * @return long
	 */
	public long getNPeriodsShowMeaModified() {
		return nPeriodsShowMeaModified;
	}

	/**
	 * Set periodsShowMeaModified
	 * @param periodsShowMeaModified
	 */
	public void setNPeriodsShowMeaModified(long periodsShowMeaModified) {
		nPeriodsShowMeaModified = periodsShowMeaModified;
	}

	/**
	 * Return tsfechModifiedMea
	 * @return Timestamp
	 */
	public Timestamp getTsfechModifiedMea() {
		return tsfechModifiedMea;
	}
 
	/**
	 * Set tsfechModifiedMea
	 * @param tsfechModifiedMea
	 */
	public void setTsfechModifiedMea(Timestamp tsfechModifiedMea) {
		this.tsfechModifiedMea = tsfechModifiedMea;
	}

	/**
	 * Return tsfechModifiedCorr
	 * @return Timestamp
	 */
	public Timestamp getTsfechModifiedCorr() {
		return tsfechModifiedCorr;
	}
 
	/**
	 * Set tsfechModifiedCorr
	 * @param tsfechModifiedCorr
	 */
	public void setTsfechModifiedCorr(Timestamp tsfechModifiedCorr) {
		this.tsfechModifiedCorr = tsfechModifiedCorr;
	}

	/**
	 * Return tsfechModifiedCv
	 * @return Timestamp
	 */
	public Timestamp getTsfechModifiedCv() {
		return tsfechModifiedCv;
	}
	
	/**
	 * Set tsfechModifiedCv
	 * @param tsfechModifiedCv
	 */
	public void setTsfechModifiedCv(Timestamp tsfechModifiedCv) {
		this.tsfechModifiedCv = tsfechModifiedCv;
	}
	
	
	/**
	 * Permite hacer una copia de otro objeto con los mismos miembros de la clase
	 * @param ob CenMamMeasuresDependencesHelper
	 */
	public void copy (CenMamMeasuresDependencesHelper ob){
	    // A null source leaves every field of this object unchanged.
	    if(ob!=null){
	        // Only the seven values shared by all constructors are transferred. isCodeChanged and
	        // tsLastDateRecalcCv keep this object's own values, and the Timestamps end up shared
	        // with ob rather than duplicated.
	        setLoIdMeasureModified( ob.getLoIdMeasureModified() );
		    setLoPeriodicityMeaModified( ob.getLoPeriodicityMeaModified() );
		    setNPeriodsShowMeaModified( ob.getNPeriodsShowMeaModified() );
		    setSPeriodicityUnitsMeaModified( ob.getSPeriodicityUnitsMeaModified() );
		    setTsfechModifiedCorr( ob.getTsfechModifiedCorr() );
		    setTsfechModifiedCv( ob.getTsfechModifiedCv() );
		    setTsfechModifiedMea( ob.getTsfechModifiedMea() );
	    }
	}
	 
	 /**
	  * Devuelve si el código de medida ha cambiado o no.
	 * @return boolean
	 */
	public boolean isCodeChanged() {
		return isCodeChanged;
	}
	
	/**
	 * Establece si el código de medidaha cambiado o no.
	 * @param isCodeChanged boolean
	 */
	public void setCodeChanged(boolean isCodeChanged) {
		this.isCodeChanged = isCodeChanged;
	}

	/**
	 * Devuelve la última fecha en la que se realizó el recalculo del factor de correción.
	 * @return Timestamp
	 */
	public Timestamp getTsLastDateRecalcCv() {
		
		return tsLastDateRecalcCv;
	}

	/**
	 * Establece la última fecha en la que se realizó el recalculo del factor de correción.
	 * @param tsLastDateRecalcCv Timestamp
	 */
	public void setTsLastDateRecalcCv(Timestamp tsLastDateRecalcCv) {
		this.tsLastDateRecalcCv = tsLastDateRecalcCv;
	}
}
