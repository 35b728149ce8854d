/*
 * Holds one time zone's settings as mutable state: an integer offset from GMT, plus
 * daylight-saving and base-zone flags, each read and written only through its own getter and
 * setter.
 */
package com.cydenex.ocen.bdi.comun.helper;

public class CenBdiTimeZoneBean {

	private int lDifGmt;
	private boolean bDaylightSaving;
	private boolean bTimeZoneBase;
	
	public int getDifGmt() {
		return(lDifGmt);
	}
	
	public void setDifGmt(int lDifGmt) {
		this.lDifGmt = lDifGmt;
	}
	
	public boolean isDaylightSaving() {
		return(bDaylightSaving);
	}
	
	public void setDaylightSaving(boolean bChangeHour) {
		bDaylightSaving = bChangeHour;
	}

	public boolean isTimeZoneBase() {
		return(bTimeZoneBase);
	}
	
	public void setTimeZoneBase(boolean bTimeZoneBase) {
		this.bTimeZoneBase = bTimeZoneBase;
	}
}
