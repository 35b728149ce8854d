/*
 * Builds a fixed version tag, prefixed with "version : " and logged at trace level, and renders
 * the object as text through ObjectAnalyzer.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

public class CenBdiCheckVersion {
	@Override
	public String toString() {
		
		String result = ObjectAnalyzer.toString( this, false, true );
		
		return result;
	}
	
	public String getVersionTag() {
		String strVersion = "";
		strVersion = "$Name: not supported by cvs2svn $";
		strVersion = "version : " + strVersion;
		// Each call logs the tag again before returning it.
		Log.getInstance().trace( strVersion );
		return strVersion;
	}
}
