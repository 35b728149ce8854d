/*
 * Holds a prevalent sector number and its percentage as a plain pair. The sector defaults to 0 and
 * the percentage to 0.0, with no range checks.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;


public class CenMamInfoPrevalenteDirection {

  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  public final void setPrevSector(int idValue) {
    
    _prevalence_sector = idValue;
  
  }
  
  public final void setPercentage(double ldValue) {
    
    _percentage = ldValue;
  
  }
  
  public final int getPrevSector() {
    
    return _prevalence_sector;
  
  }
  
  public final double getPercentage() {
    
    return _percentage;
  
  }

  private int _prevalence_sector = 0;
  private double _percentage = 0.0d;

}
