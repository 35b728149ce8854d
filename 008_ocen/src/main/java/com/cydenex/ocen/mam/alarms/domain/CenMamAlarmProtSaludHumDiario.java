package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * Alarm computed per step between two dates that keeps, for each cycle, a running count of steps
 * whose measure is above an auxiliary limit measure. A new cycle starts on the second day of the
 * year.
 */
public class CenMamAlarmProtSaludHumDiario extends CenMamAlarmGeneral {

    /**
     * CenMamAlarmProtSaludHumDiario constructor.
     * 
     * @param pA The alarm definition.
     * @param infoIdMeasures The info with the measures.
     * @param object The session object created for batch processes.
     * @throws CenBusinessRuleException If an exception related with a business rule product of the
     * application logic is detected (invalid data format, etc.), this exception is thrown.
     * @throws SQLException If an error related with the execution of SQL is detected,
     * SQLException is thrown.
     */

    public CenMamAlarmProtSaludHumDiario (CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
        super (pA, infoIdMeasures, object);
    } //	end CenMamAlarmProtSaludHumDiario(...)

    /**
     * Transforms the object into a string.
     * 
     * @return A string containing the information of the different fields of the object.
     */

    public String toString () {
        return ObjectAnalyzer.toString (this,false,true);
    } //	end toString()

    /**
     * Calculation of the CenMamAlarmProtSaludHumDiario.
     * 
     * @param calIni The initial date.
     * @param calFin The final date.
     * @exception CenBusinessRuleException If any error is detected during the calculation.
     */

    public void calculateAlarm (Calendar calIni, Calendar calFin) throws CenBusinessRuleException {       
        int PERIODICITY_UNIT;
        int PERIODICITY;        
        Calendar calIni2;
        Calendar calAux;
        Double ldMeasureValue = null;
        Long lidMeasure = null;
        List vExistValue;
        Hashtable hsData = new Hashtable (100);
        
        try {
            PERIODICITY_UNIT = calculatePeriodicityUnit();
            PERIODICITY = calculatePeriodicityNumber();
        	// The calendar is cloned because the loop advances calIni2 in place, so the caller's
        	// calIni is left unchanged. calAux starts equal to calIni2, so the first step always
        	// passes the daylight-saving check.
        	calIni2 = (Calendar) calIni.clone();
        	calAux = (Calendar) calIni2.clone();

            // Load the values of all the sources
        	hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

        	// Obtains the id of the measure
            lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
            vExistValue = new java.util.Vector(1);

            // Delete the rows which already exist
            deleteAlarmValues(calIni2, calFin);
            
            // Both ends are inclusive, so a step equal to calFin is processed. If calIni is after
            // calFin no row is written, although the deletion above has already run.
            while (!calIni2.after(calFin)) {
                // Skips a step whose daylight-saving offset is lower than the previous step's,
                // which is the first step after the clocks go back. calAux is still updated for
                // the skipped step, so the next step compares equal offsets and is processed.
                if (calIni2.get(Calendar.DST_OFFSET)>=calAux.get(Calendar.DST_OFFSET)) {
                    ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
                    // Index 0 holds the existence flag for this step. When it is false no row is
                    // written, not even a null one, and the yearly reset check never sees that
                    // date.
                    Boolean boExistValue  = (Boolean) vExistValue.get(0);
                    if (boExistValue.booleanValue()) {
                        // A new row is inserted in the table.
                        calculateNewValue(ldMeasureValue, calIni2, hsData);
                    }
                }
                // calAux must be copied before the advance so it always holds the previous step.
                calAux = (Calendar) calIni2.clone();
                calIni2.add(PERIODICITY_UNIT, PERIODICITY);
            } // while
            
        } catch(GcgcCorruptedRegisterException ex) {
            final String KEY = "CorruptedRegister";
            String MESSAGE = getObject().getResourceBundle().getString (KEY);
            // Both failure kinds are rethrown as CenBusinessRuleException with code -100 and the
            // message looked up by KEY.
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
        } catch(SQLException ex) {
            final String KEY = "ErrorWhileExecutingSQL";
            String MESSAGE = getObject().getResourceBundle().getString (KEY);
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
        }
        
    } // end calculateAlarm(...)

	/**
	 * Inserts a new row in the table.
	 * 
	 * @param calIni2 The date of the row to insert.
	 * @param llcycleOrder The cycle order of the row to insert.
     * @param ldMeasureValue The value of the measure on the specified date.
     * @param ldAcumulatedValue The acumulate value to be inserted. May be null, which indicates
     * a NULL value for this attribute.
     * @param pLastRegister The last register. It can be null if it doesn't exist.
	 * @return The CenmamAlarmValues inserted.
     * @exception SQLException  If any error is detected during the insert.
     * @exception CenBusinessRuleException If any error related with the business rules is detected.
	 */
    
    protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException {
        CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
        
        // New row is filled
        fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);
        
        // Three cases set cycle, samples and throwed. Samples counts the registers of the cycle
        // that had a non-null accumulated value. For example, previous samples 3 with a new
        // accumulated 2.0 gives 4. A null accumulated keeps 3 and copies the previous accumulated
        // value.
        if (pLastRegister==null) {
            // There aren't previous cycles
            pCenmamAlarmValues.setCycle(1);
            if (ldAcumulatedValue==null) {
                pCenmamAlarmValues.setSamples(0);
                pCenmamAlarmValues.setNullValueAcumulated();
            } else {
                pCenmamAlarmValues.setSamples(1);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue.doubleValue());
            }
            // With no history the first cycle is 1 and throwed starts from getAlarmRangeOut.
            pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        } else if (llcycleOrder==0) {
            // There are previous cycles but this register must be the first one of the new cycle
            pCenmamAlarmValues.setCycle(pLastRegister.getCycle()+1);
            if (ldAcumulatedValue==null) {
                pCenmamAlarmValues.setSamples(0);
                pCenmamAlarmValues.setNullValueAcumulated();
            } else {
                pCenmamAlarmValues.setSamples(1);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue.doubleValue());
            }
            // A new cycle also resets throwed, so the previous cycle's alarm state is not carried
            // over.
            pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        } else {
            // There are previous cycles and continues in this cycle
            pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
            if (ldAcumulatedValue==null) {
                pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
                if (pLastRegister.isNullValueAcumulated()) {
                    pCenmamAlarmValues.setNullValueAcumulated();
                } else {
                    pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
                }
            } else {
                pCenmamAlarmValues.setSamples(pLastRegister.getSamples()+1);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue.doubleValue());
            }
            pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
        }
        
        // The measure is stored independently of the accumulated value. A null measure is written
        // as a null value.
        if (ldMeasureValue==null) {
            pCenmamAlarmValues.setNullValue();
        } else {
            pCenmamAlarmValues.setValue(ldMeasureValue.doubleValue());
        }

        // The returned object is the one later passed to verifyAlarmThrowed.
        pCenmamAlarmValues.insert(getObject().getConnection());    
         
        return pCenmamAlarmValues;
    } // end insertAlarmValues(...)

	/**
	 * Calculates the value of the acumulated value according to the rules.
	 * 
	 * @param calIni2 The time point of the last obtained register.
	 * @param pAlarmValue The last obtained register, which may have been interpolated or not.
	 * @param ldMeasureValue The measurement value.
	 * @param llcycleOrder The order of the cycle.
	 * @param hsData The table which contains all the values.
	 * @return The acumulated value.
	 * @exception CenBusinessRuleException If any error is detected.
     * @exception SQLException If any error is detected while loading the values.
	 */
	protected Double calculateAcumulatedValue(Calendar calIni2, CenmamAlarmValues pAlarmValue, Double ldMeasureValue, long llcycleOrder, Hashtable hsData) throws CenBusinessRuleException, SQLException {
		double ldValue;
		Double ldReturn;
		Double ldLimitAux;
		Long lidMeasureLimitAux;
		List vExistValue;
		
		ldReturn = null;
		
		ldLimitAux = null;
		vExistValue = new java.util.Vector(1);
		
		// A null measure yields null, which makes insertAlarmValues keep the previous samples and
		// accumulated value. Otherwise the start value is increased by 1 when the measure is
		// strictly above the limit at the same time. For example, previous 4.0, measure 130 and
		// limit 120 give 5.0, while a measure of exactly 120 gives 4.0.
		if (ldMeasureValue==null) {
		    // If the measure value is null, this returns null
			ldReturn = null;
		} else {
			// The starting value is obtained from the previous register of the cycle
			if (llcycleOrder==0) {
				ldValue = 0;
			} else {
				// Only reached with a non-zero cycle order, which relies on pAlarmValue being
				// non-null. A previous null accumulated counts as 0.
				if (!pAlarmValue.isNullValueAcumulated()) {
					ldValue = pAlarmValue.getValueAcumulated();
				} else {
					ldValue = 0;
				}
			}
			
	        // The (possible) value of the limit auxiliar is obtained
	        lidMeasureLimitAux = getInfoIdMeasure().getIdLimValAux();
	        // Without a configured limit measure nothing is ever added, so the value stays at its
	        // start value.
	        if (lidMeasureLimitAux!=null) {
	            // There is a value for this limit
	            ldLimitAux = loadMeasurementValue(lidMeasureLimitAux.longValue(), calIni2, hsData, vExistValue, 0);
	            Boolean boExistValue  = (Boolean) vExistValue.get(0);
	            // A missing limit value or a false existence flag counts as not exceeded.
	            if (ldLimitAux!=null && boExistValue.booleanValue() && ldMeasureValue.doubleValue()>ldLimitAux.doubleValue()) {
	                ldValue = ldValue+1;
	            }
	        }
			
			ldReturn = new Double (ldValue);
		}
		
		return ldReturn;
	} // end calculateAcumulatedValue(...)
	
	/**
     * Obtains the order of the previous register and the register. If the cycle can't continue, it returns 0.
	 * 
	 * @param vLastRegister The first position of the vector will contain the last register or null if it doesn't 
	 * exist.
	 * @param calIni2 The date of the register to insert.
	 * @return The cycle order.
	 * @exception SQLException If any error is detected.
	 * @exception CenBusinessRuleException If any error is detected.
	 */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {
        long llcycleOrder; 
        CenmamAlarmValues pLastRegister; 

        llcycleOrder = 0;
		// The previous cycle order is obtained
		pLastRegister = null;
		pLastRegister = previousCycleOrderRegister(calIni2);
		// With no previous register the order is 0, which makes insertAlarmValues start cycle 1.
		if (pLastRegister!=null)  {
			// The previous order is returned unchanged, and only the reset below sets 0. The reset
			// happens only when a row is computed exactly on the second day of the year in the
			// calendar's time zone. If that day has no value, the old cycle continues.
			llcycleOrder = pLastRegister.getCycleOrder();
			// We verify if a new cycle begins (second day of the year)
			if (calIni2.get(Calendar.DAY_OF_YEAR)==2) {
				// The cycle order will change
				llcycleOrder = 0;
			} else {
				// The cycle order will not necessarily change
				if (pLastRegister.isNullValueAcumulated()) {
					// We search for the valid cycle order (backwards)
					pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
				}
			}
		} else {
			llcycleOrder = 0;
		}
		// Exactly one element is added and the caller reads index 0, so the list must be passed in
		// empty. A register with a null accumulated value has been replaced by the last valid one
		// found backwards, while the order still comes from the original register.
		vLastRegister.add(pLastRegister);
		
		return llcycleOrder;
	} // end obtainOrderAndRegister(...)

	/**
	 * Insert a new calculated value in the table.
	 * 
	 * @param ldMeasureValue The measurement value.
	 * @param calIni2 The date of the value.
	 * @param hsData The table which contains all the values.
	 * @exception SQLException If any error is detected.
	 * @exception CenBusinessRuleException If any error is detected.
     * @exception GcgcCorruptedRegisterException If any error is detected during an insert.
	 */
	protected void calculateNewValue(Double ldMeasureValue, Calendar calIni2, Hashtable hsData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        long llcycleOrder;
        Double ldAcumulatedValue;
        CenmamAlarmValues pLastRegister;
        CenmamAlarmValues pNewRegister;
        List vLastRegister;
        
		// We obtain the cycle order and the last register
        llcycleOrder = 0;
        ldAcumulatedValue = null;
		pLastRegister = null;
		pNewRegister = null;
        vLastRegister = new java.util.Vector(1);
        // Order matters: the accumulated value needs the order and previous register, the insert
        // needs both, and verifyAlarmThrowed gets the register just inserted.
        llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
        pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);
        
		// The current acumulated value is calculated
        ldAcumulatedValue = calculateAcumulatedValue(calIni2, pLastRegister, ldMeasureValue, llcycleOrder, hsData);
        
        // The new register is actually inserted
		pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister);    

		// A verification is performed of all of the alarm limits, including
		// the possibility of a new erroneous interval
        verifyAlarmThrowed(pNewRegister, calIni2, hsData);
        
	} // end calculateNewValue(...)
	
}
