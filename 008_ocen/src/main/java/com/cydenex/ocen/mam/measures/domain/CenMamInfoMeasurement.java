/*
 * Holds one measurement reading as a plain mutable value object: the raw and corrected values, a
 * validation code, a timestamp, the ids that link it to its stored row and its measure, and flags.
 * toString hands the object to ObjectAnalyzer to produce its text.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;

public class CenMamInfoMeasurement {

	// Attributes
	private Double			doValue;
	/**
	 * A null value means no corrected value has been set for this reading.
	 */
	private Double			doCorrectedValue = null;
	private long				lgValidationCode = 0;
	private Timestamp			ldtMeasurement;
	/**
	 * Starts at -1, as idMeasure does in the constructor, so an id that was never set reads as -1
	 * rather than 0.
	 */
	private long            idMeasurements = -1;
	private long            idMeasure;
	private boolean         recalculated;

private String description;
/**
 * Optimistic lock counter for the row; it starts at 0 and changes only through setOptimist_lock.
 */
private long optimistLock = 0;
private boolean consolidate;

/**
 * Leaves doValue and ldtMeasurement null, so getValue and getDateMeasurement return null until
 * their setters run.
 */
public CenMamInfoMeasurement()
{
  description = null;
  consolidate = false;
  idMeasure = -1;
  setRecalculated(false);
}

    public String toString() 
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

	public final Double getValue() {
		return doValue;
	}

	public final Double getCorrectedValue() {
		return doCorrectedValue;
	}
	
	public final long getValidationCode() {
		return lgValidationCode;
	}
	
	public void setDateMeasurement(Timestamp ldtMeasurement) 
	{
		this.ldtMeasurement = ldtMeasurement;
	}

	public Timestamp getDateMeasurement()
	{
		return ldtMeasurement;
	}
	
	public final void setValue(Double doValue) {
		this.doValue=doValue;
	}
	
	public final void setCorrectedValue(Double doCorrectedValue) {
		this.doCorrectedValue=doCorrectedValue;
	}
	
	public final void setValidationCode(long lgValidationCode) {
		this.lgValidationCode=lgValidationCode;
	}
    
  public long getId_measurements()
  { return idMeasurements; }
  public void setId_measurements(long idMeasurements)
  { this.idMeasurements = idMeasurements; }
  
  public long getOptimist_lock()
  { return optimistLock; }
  public void setOptimist_lock(long optimistLock)
  { this.optimistLock = optimistLock; }  
  
  public String getDescription()
  { return description; }  
  public void setDescription(String description)
  { this.description = description; }    
  
  public boolean isConsolidate()
  { return consolidate; }  
  public void setConsolidate(boolean consolidate)
  { this.consolidate = consolidate; } 
  
  public void setIdMeasure(long idMeasure) {
      this.idMeasure = idMeasure;
  }
  
  public long getIdMeasure() {
      return this.idMeasure;
  }
  
  public void setRecalculated(boolean recalculated)
  { this.recalculated = recalculated; }
  public boolean isRecalculated() {
    return recalculated;
  }
}
