/*
 * Mutable holder of one string identifier and two long identifiers, each read and written through
 * a final getter and setter pair with no checks or conversions.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

public final class CenMamReportValuesData{
	
	/**
	 * Starts the string at null and both longs at 0, the same values Java would give the fields
	 * anyway.
	 */
	public CenMamReportValuesData(){
		_sIdSecuencialElementos = null;
		_lIdMeasure = 0;
		_lIdParameterFis = 0;
	}
	
	/**
	 * Output format is decided by ObjectAnalyzer with the flags false and true.
	 */
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	public final void setIdSecuencialElementos(String lsIdSecuencialElementos){
		_sIdSecuencialElementos = lsIdSecuencialElementos;
	}
	
	public final String getIdSecuencialElementos(){
		return _sIdSecuencialElementos;
	}
	
	public final void setIdMeasure(long lIdMeasure){
		_lIdMeasure = lIdMeasure;
	}
	
	public final long getIdMeasure(){
		return _lIdMeasure;
	}
	
	public final void setIdParameterFis(long lIdParameterFis){
		_lIdParameterFis = lIdParameterFis;
	}
	
	public final long getIdParameterFis(){
		return _lIdParameterFis;
	}	
	
   /**
    * Identificador secuencial para los elementos del informe.
    */
   private String _sIdSecuencialElementos;
	/**
    * Identificador de la medida
    */
   private long _lIdMeasure;
	/**
    * Identificador del parámetro físico
    */
   private long _lIdParameterFis;	
}
