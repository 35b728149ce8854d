/*
 * Holds a begin Calendar and an end Calendar as a period. The references are stored and returned
 * as given, with no copy and no check that begin comes before end.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Calendar;


public class CenMamInfoPeriod {

  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  public final void setBegin(Calendar lcValue) {
    
    _begin = lcValue;
  
  }
  
  public final void setEnd(Calendar lcValue) {
    
    _end = lcValue;
  
  }
  
  public final Calendar getBegin() {
    
    return _begin;
  
  }
  
  public final Calendar getEnd() {
    
    return _end;
  
  }
  
  private Calendar _begin = null; 
  private Calendar _end = null; 

}
