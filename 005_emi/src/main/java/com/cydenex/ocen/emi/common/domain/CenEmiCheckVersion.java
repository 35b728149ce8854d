package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

/**
 * Clase CenEmiCheckVersion. Devuelve información sobre la versión de la 
 * implementación de la normativa actual.
 */
public class CenEmiCheckVersion {

	/**
	 * Este metodo devuelve el literal del nombre de la clase e incluye el tag si lo hubiese. Sobrecarga el metodo toString() del 
	 * API java.
	 *
	 * @return Devuelve el nombre de la clase.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}  
	
	
	
	/**
	 * Envía la clave de versión de la normativa actual precedida de la 
	 * palabra "version :"
	 * 
	 * @return versión de la implementación de la implementación
	 */
	public String getVersionTag() {
		String strVersion = ""; //$NON-NLS-1$
		// The text is a fixed literal and nothing is read at run time. Every call also writes it
		// to the trace log.
		strVersion = "version : $Name: not supported by cvs2svn $"; //$NON-NLS-1$
		Log.getInstance().trace(strVersion);
		return strVersion;
	}




}
