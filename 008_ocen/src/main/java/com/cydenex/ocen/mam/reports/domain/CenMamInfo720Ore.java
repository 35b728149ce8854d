package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.measures.domain.CenMamInfoAverage;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Calendar;

/**
 *<br>Class grouping all the parameters associated to the EDITAS 720 header, and provides methods for its processing.
 *<p>- Generates the parameters of the EDITAS 720 header from the existing information 
 *
 *
 */
public class CenMamInfo720Ore
{
	///// Private attributes and methods //////////////////////////////////////////////////////////////
	
	// Calculation objects
	private CenMamInfoAverage _average_so = new CenMamInfoAverage();     // SO2 Value
	/**
	 * Each measure has its own accumulator, so samples of one never count toward another's average
	 * or percentage.
	 */
	private CenMamInfoAverage _average_no = new CenMamInfoAverage();     // NOx Value
	private CenMamInfoAverage _average_pst = new CenMamInfoAverage();    // P.S.T. Value
	private CenMamInfoAverage _average_co = new CenMamInfoAverage();     // CO Value
	private CenMamInfoAverage _average_temp = new CenMamInfoAverage();   // Temperature Value
	private CenMamInfoAverage _average_power = new CenMamInfoAverage();  // Power Value
	private CenMamInfoAverage _average_o_measure = new CenMamInfoAverage();  // Reference Value

  // Attributes
	private double _o_reference = 0;
	/**
	 * Fuel is a plain running sum, not an average, and stays 0 when no value arrives. The
	 * reference above stays 0 until setOReference gets a non-null value.
	 */
	private double _fuel = 0;            // Value of Fuel Consumption
	/**
	 * Both calendars start at construction time. A header read before setCalBegin or setCalEnd
	 * reports that time.
	 */
	private Calendar _cal_begin = Calendar.getInstance();   // Date of the measure (begin)
	private Calendar _cal_end = Calendar.getInstance(); 

	/**
	 * Obtain the description (format "JAVAProperties") of all the attributes of the object
	 *
	 * @return String Description of this object   	 
	 */
	@Override
	public String toString (){
		return ObjectAnalyzer.toString(this, false, true);
	} //end of method 

	///// Public methods //////////////////////////////////////
	
	/**
	 * Add the value indicated to the value global of the Value of SO2.
	 * @param ld_value Value to add to the global value SO2.
	 */
	public final void incrementSO(Double ld_value) {
		_average_so.incrementValues(ld_value);
	} // end of method incrementSO

	/**
	 * Add the value indicated to the value global of the Value of NOx.
	 * @param ld_value Value to add to the global value NOx.
	 */
	public final void incrementNO(Double ld_value) {
		_average_no.incrementValues(ld_value);
	} // end of method incrementNO

	/**
	 * Add the value indicated to the value global of the Value of P.S.T..
	 * @param ld_value Value to add to the global value P.S.T..
	 */
	public final void incrementPST(Double ld_value) {
		_average_pst.incrementValues(ld_value);
	} // end of method incrementPST

	/**
	 * Add the value indicated to the value global of the Value of CO.
	 * @param ld_value Value to add to the global value CO.
	 */
	public final void incrementCO(Double ld_value) {
		_average_co.incrementValues(ld_value);
	} // end of method incrementCO

	/**
	 * Add the value indicated to the value global of the Value of Temperature.
	 * @param ld_value Value to add to the global value TEMPERATURE.
	 */
	public final void incrementTemp(Double ld_value) {
		_average_temp.incrementValues(ld_value);
	} // end of method incrementTemp

	/**
	 * Add the value indicated to the value global of the Value of Power.
	 * @param ld_value Value to add to the global value POWER.
	 */
	public final void incrementPower(Double ld_value) {
		_average_power.incrementValues(ld_value);
	} // end of method incrementPower

	/**
	 * Add the value indicated to the value global of the Value of Reference.
	 * @param ld_value Value to add to the global value REFERENCE.
	 */
	public final void incrementOMeasure(Double ld_value) {
		_average_o_measure.incrementValues(ld_value);
	} // end of method incrementOMeasure

	/**
	 * Add the value indicated to the value global of the Value of Fuel.
	 * @param ld_value Value to add to the global value FUEL.
	 */
	public final void incrementFuel(Double ld_value) {
		// Null is skipped, so a missing fuel reading neither adds to the sum nor fails.
		if (ld_value != null)
			_fuel += ld_value;
	} // end of method incrementFuel
	
	/**
	 * Calculate the Average for the SO2 value.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAverageSO() {
		return _average_so.calculateAverage();
	} // end of method calculateAverageSO

	/**
	 * Calculate the Average of the NOx values.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAverageNO() {
		return _average_no.calculateAverage();
	} // end of method calculateAverageNO

	/**
	 * Calculate the Average of the PST values.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAveragePST() {
		return _average_pst.calculateAverage();
	} // end of method calculateAveragePST

	/**
	 * Calculate the Average of the CO values.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAverageCO() {
		return _average_co.calculateAverage();
	} // end of method calculateAverageCO

	/**
	 * Calculate the Average of the Temperature values.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAverageTemp() {
		return _average_temp.calculateAverage();
	} // end of method calculateAverageTemp

	/**
	 * Calculate the Average of the Power values.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAveragePower() {
		return _average_power.calculateAverage();
	} // end of method calculateAveragePower

	/**
	 * Calculate the Average of the Reference values.
	 * @return Double with the obtained average value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculateAverageOMeasure() {
		return _average_o_measure.calculateAverage();
	} // end of method calculateAverageOMeasure

	/**
	 * Calculate the Percentage for the SO2 value.
	 * @return Double with the obtained percentage value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculatePercentageSO() {
		// Percentages exist only for SO2, NOx, PST and CO, the same four that expose sample
		// counts.
		return _average_so.calculatePercentage();
	} // end of method calculatePercentageSO

	/**
	 * Calculate the Percentage of the NOx values.
	 * @return Double with the obtained percentage value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculatePercentageNO() {
		return _average_no.calculatePercentage();
	} // end of method calculatePercentageNO

	/**
	 * Calculate the Percentage of the PST values.
	 * @return Double with the obtained percentage value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculatePercentagePST() {
		return _average_pst.calculatePercentage();
	} // end of method calculatePercentagePST

	/**
	 * Calculate the Percentage of the CO values.
	 * @return Double with the obtained percentage value. Null if it is not possible to calculate it.	 
	 */
	public final Double calculatePercentageCO() {
		return _average_co.calculatePercentage();
	} // end of method calculatePercentageCO

	/**
	 * Return the number of samples obtained for calculating the average of SO2.
	 * @return long with the number of samples of SO2.
	 */
	public final long getSamplesSO() {
		return _average_so.getNumSamples();
	} // end of method getSamplesSO

	/**
	 * Return the number of samples obtained for calculating the average of the NO values.
	 * @return long with the number of samples of NO.
	 */
	public final long getSamplesNO() {
		return _average_no.getNumSamples();
	} // end of method getSamplesNO

	/**
	 * Return the number of samples obtained for calculating the average of the PST values.
	 * @return long with the number of samples of PST.
	 */
	public final long getSamplesPST() {
		return _average_pst.getNumSamples();
	} // end of method getSamplesPST

	/**
	 * Return the number of samples obtained for calculating the CO average.
	 * @return long with the number of samples of CO.
	 */
	public final long getSamplesCO() {
		return _average_co.getNumSamples();
	} // end of method getSamplesCO

	/**
	 * @return double with the addition of the Fuel consumption.	
	 */
	public final double getFuel() {
		// Sum of all non-null fuel values, or 0 if none were added.
		return _fuel;
	} // end of method getFuel

	/**
	 * @return double with the Value of Reference.	
	 */
	public final double getOReference() {
		return _o_reference;
	} // end of method getOReference

	/**
	 * Establish the Value of Reference.
	 * @param ld_value Value of Reference.
	 */
	public final void setOReference(Double ld_value) {
		// A null value keeps the current reference instead of resetting it to 0.
		if (ld_value != null)
			_o_reference = ld_value.doubleValue();
	} // end of method setOReference

	/**
	 * Get the date of the first value taken into account for the calculation of the header.
	 * @return Calendar of the first value taken into account for calculating the header.	 
	 */
	public final Calendar getCalBegin() {
		// Returns the stored object itself, so changing it changes this header's begin date.
		return _cal_begin;
	} // end of method getCalBegin

	/**
	 * Get the date of the last value taken into account for the calculation of the header.
	 * @return Calendar with the date of the last value taken into account in the calculation of the header.	 
	 */
	public final Calendar getCalEnd() {
		// Returns the stored object itself, so changing it changes this header's end date.
		return _cal_end;
	} // end of method getCalEnd

	/**
	 * Establish the date of the first value taken into account for the calculation of the header.
	 * @param cal_value Calendar of the first value taken into account for calculating the header.
	 */
	public final void setCalBegin(Calendar cal_value) {
		// Stored as a clone, so later changes to the caller's calendar do not move this date. A
		// null argument throws NullPointerException.
		_cal_begin = (Calendar) cal_value.clone();
	} // end of method setCalBegin

	/**
	 * Establish the date of the last value taken into account for the calculation of the header.
	 * @param cal_value Calendar of the last value taken into account for calculating the header.
	 */
	public final void setCalEnd(Calendar cal_value) {
		// Cloned for the same reason as in setCalBegin. A null argument throws
		// NullPointerException.
		_cal_end = (Calendar) cal_value.clone();
	} // end of method setCalEnd

} // end class CenMamInfo720Ore
