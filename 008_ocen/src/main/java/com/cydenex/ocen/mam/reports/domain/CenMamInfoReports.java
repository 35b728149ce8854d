/*
 * Holds one measurement row: a corrected value, a validation code id and the measurement
 * timestamp. All three are object types that start as null, so a caller must check for null before
 * unboxing. The Timestamp is stored and returned by reference.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;


public class CenMamInfoReports {

  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  public final void setCorrValue(Double ld_value) {
    
    _corr_value = ld_value;
  
  }
  
  public final void setIdValidationCode(Long loValue) {
    
    _id_validation_code = loValue;
  
  }
  
  public final void setMeasurementDate(Timestamp ldt_value) {
    
    _measurement_date = ldt_value;
  
  }
  
  public final Double getCorrValue() {
    
    return _corr_value;
  
  }
  
  public final Long getIdValidationCode() {
    
    return _id_validation_code;
  
  }
  
  public final Timestamp getMeasurementDate() {
    
    return _measurement_date;
  
  }

  private Double _corr_value               = null;
  private Timestamp _measurement_date      = null;
  private Long _id_validation_code = null;

}
