/*
 * Holds one Pasquill class string and a percentage as a plain value pair. The class defaults to
 * null and the percentage to 0.0, and nothing here checks the percentage's range.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;


public class CenMamInfoPasquillAverage {

  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  public final void setPrevPasquill(String lsValue) {
    
    _prevalence_pasquill_class = lsValue;
  
  }
  
  public final void setPercentage(double ldValue) {
    
    _percentage = ldValue;
  
  }
  
  public final String getPrevPasquill() {
    
    return _prevalence_pasquill_class;
  
  }
  
  public final double getPercentage() {
    
    return _percentage;
  
  }

  private String _prevalence_pasquill_class = null;
  private double _percentage = 0.0d;

}
