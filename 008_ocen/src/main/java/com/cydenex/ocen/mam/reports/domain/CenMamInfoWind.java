/*
 * Holds two Hashtables, one for wind direction and one for wind speed, and stores and returns the
 * references as given. This class does not fix which keys and values they hold.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Hashtable;



public class CenMamInfoWind {

  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  public final void setWindDirection(Hashtable lhsValue) {
    
    _wind_direction = lhsValue;
  
  }
  
  public final void setWindSpeed(Hashtable lhsValue) {
    
    _wind_speed = lhsValue;
  
  }
  
  public final Hashtable getWindDirection() {
    
    return _wind_direction;
  
  }
  
  public final Hashtable getWindSpeed() {
    
    return _wind_speed;
  
  }

  private Hashtable _wind_direction = null;
  private Hashtable _wind_speed = null;

}
