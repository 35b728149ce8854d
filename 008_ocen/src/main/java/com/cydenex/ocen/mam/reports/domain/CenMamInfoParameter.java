/*
 * Holds a measure id and an element id string as a plain pair of fields with setters and getters;
 * the id defaults to 0 and the string to null until they are set.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;


public class CenMamInfoParameter {

  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  public final void setMeasure(long llValue) {
    
    _id_measure = llValue;
  
  }
  
  public final void setIdSecElement(String lsValue) {
    
    _id_sec_element = lsValue;
  
  }
  
  public final long getMeasure() {
    
    return _id_measure;
  
  }
  
  public final String getIdSecElement() {
    
    return _id_sec_element;
  
  }

  private long _id_measure = 0l;
  private String _id_sec_element = null;
  
}
