package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.List;

/**
 * <br>Energy Measures EDITAS module
 
 *
 */
public class CenMamInfoGiorni
{
	///// Attributes ///////////////////////////////////////////////////////////////////

	private List _vHour = null;
	/**
	 * All lists are null until their setter runs. They are kept and returned by reference, not
	 * copied.
	 */
	private List _vMeasureAverage = null;
	private List _vPrevalenteWind = null;
	private List _vAverageWind = null;
	private List _vPasquill = null;
	private List _vValidationCodes = null;
	/**
	 * Stays 0 until set. Nothing here checks it against the size of the wind lists.
	 */
	private int _iNumSectors = 0;
	
	//////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Obtains the description (format "JAVAProperties") of all the attributes of the object
	 *
	 * @return String Description of this object   	 
	 */
	@Override
	public String toString (){
		return ObjectAnalyzer.toString(this, false, true);
	} // end of method toString

	/**
	 * Establish the List of hours from 0 to 23.
	 * @param lvValue List to set as List of hours starting from 0 to 23.
	 */
	public final void setHourList(List lvValue) {
		// The list is stored as given. Nothing checks that it really holds the hours 0 to 23.
		_vHour = lvValue;
	} // end of method setHourList

	/**
	 * Establish the averages of the measures calculated for each hour of the day.
	 * @param lvValue List to establish with the averages of measures.
	 */
	public final void setMeasureAverageList(List lvValue) {
		_vMeasureAverage = lvValue;
	} // end of method setMeasureAverageList

	/**
	 * Establish the list of the prevalent wind.
	 * @param lvValue List established to 'prevalent wind'
	 */
	public final void setPrevalenteWindList(List lvValue) {
		_vPrevalenteWind = lvValue;
	} // end of method setPrevalenteWindList

	/**
	 * Establish the list of the average wind per different wind types
	 * @param lvValue List to set as the list of the average wind per different
	 * wind types.
	 */
	public final void setAverageWindList(List lvValue) {
		_vAverageWind = lvValue;
	} // end of method setAverageWindList

	/**
	 * Establish the list of the Pasquill stability for each day from the month.
	 * @param lvValue List to set as list of the Pasquill stability.
	 */
	public final void setPasquillList(List lvValue) {
		_vPasquill = lvValue;
	} // end of method setPasquillList

	/**
	 * Establish the list of the validation codes of each day.
	 * @param lvValue List to set as the list of the validation codes of a day.
	 */
	public final void setValidationCodesList(List lvValue) {
		_vValidationCodes = lvValue;
	} // end of method setValidationCodesList

	/**
	 * Establish the number of different wind sectors.
	 * @param liValue Value to set as the number of different wind sectors.
	 */
	public final void setNumSectors(int liValue) {
		_iNumSectors = liValue;
	} // end of method setNumSectors

	/**
	 * @return List of hours from 0 to 23.	 
	 */
	public final List getHourList() {
		// Returns null until setHourList is called.
		return _vHour;
	} // end of method getHourList

	/**
	 * @return List of the averages of the measures.	 
	 */
	public final List getMeasureAverageList() {
		return _vMeasureAverage;
	} // end of method getMeasureAverageList

	/**
	 * @return List of the prevalent wind.	 
	 */
	public final List getPrevalenteWindList() {
		return _vPrevalenteWind;
	} // end of method getPrevalenteWindList

	/**
	 * @return List of the average wind per different wind types.	 
	 */
	public final List getAverageWindList() {
		return _vAverageWind;
	} // end of method getAverageWindList

	/**
	 * @return List of the Pasquill stability for each day of the month.	 
	 */
	public final List getPasquillList() {
		return _vPasquill;
	} // end of method getPasquillList

	/**
	 * @return List of the validation code for each day of the month.	 
	 */
	public final List getValidationCodesList() {
		return _vValidationCodes;
	} // end of method getValidationCodesList
	
	/**
	 * @return Integer with the number of different wind sectors.	 
	 */
	public final int getNumSectors() {
		return _iNumSectors;
	} // end of method getNumSectors

} // end of class CenMamInfoGiorni
