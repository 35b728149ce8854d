/*
 * Holds the status and payload of one exchange: a success flag, an error message, a
 * measurement-data object, a result-tag list and two lists that only grow, one of date intervals
 * and one of measurement counts.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;

import java.sql.Timestamp;
import java.util.ArrayList;

public class CenBdiSeltaHdrData {
	//Estructura HDR
	public boolean isAdqOk() {
		return adqOk;
	}
	public void setAdqOk(boolean adqOk) {
		this.adqOk = adqOk;
	}
	public String getMessageError() {
		return messageError;
	}
	public void setMessageError(String messageError) {
		this.messageError = messageError;
	}
	
	//Datos para enviar a SELTA.
	public CenBdiMeasureInfoInterChangeData getObjMeasureData() {
		return objMeasureData;
	}
	public void setObjMeasureData(CenBdiMeasureInfoInterChangeData objMeasureData) {
		this.objMeasureData = objMeasureData;
	}
	public ArrayList getArrayResTag() {
		return arrayResTag;
	}
	public void setArrayResTag(ArrayList arrayResTag) {
		this.arrayResTag = arrayResTag;
	}
	//addDateIntervals
	public ArrayList addDateIntervals(Timestamp dateIniSection, Timestamp dateEndSection){
		// Each interval is a two-element array with the start at index 0 and the end at index 1;
		// neither bound is checked for null or order.
		Timestamp[] interval = new Timestamp[2];
		interval[0] = dateIniSection;
		interval[1] = dateEndSection;
		// Returns the live list that getDateIntervals also returns, not a copy.
		dateIntervals.add(interval);
		return dateIntervals;
	}
	//getDateIntervals
	public ArrayList getDateIntervals(){
		return dateIntervals;
	}
	//addnumMeaIntervals
	public ArrayList addnumMeaIntervals(int numMea){
		// Counts are boxed as Integer and kept in call order.
		numMeaIntervals.add(new Integer(numMea));
		return numMeaIntervals;
	}
	//getnumMeaIntervals
	public ArrayList getnumMeaIntervals(){
		return numMeaIntervals;
	}
	
	
	//Atributos
	private boolean adqOk = true;
	private String messageError = "";
	private CenBdiMeasureInfoInterChangeData objMeasureData = null;
	private ArrayList arrayResTag = null;
	private final ArrayList dateIntervals = new ArrayList ();
	private final ArrayList numMeaIntervals = new ArrayList ();
	
}
