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
 * Hourly variant of the running exceedance count per cycle. A new cycle starts at hour 1 of the
 * first day of the year.
 */
public class CenMamAlarmProtSaludHumHorario extends CenMamAlarmGeneral {

    /**
     * CenMamAlarmProtSaludHumHorario constructor.
     * 
     * @param pA The alarm definition.
     * @param infoIdMeasures The info with the measures.
     * @param object The session object created for batch processes.
     * @throws CenBusinessRuleException If an exception related with a business rule product of the
     * application logic is detected (invalid data format, etc.), this exception is thrown.
     * @throws SQLException If an error related with the execution of SQL is detected,
     * SQLException is thrown.
     */

    public CenMamAlarmProtSaludHumHorario (CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
        super(pA, infoIdMeasures, object);
    } //	end CenMamAlarmProtSaludHumHorario(...)

    /**
     * Transforms the object into a string.
     * 
     * @return A string containing the information of the different fields of the object.
     */

    public String toString () {
        return ObjectAnalyzer.toString (this,false,true);
    } //	end toString()

    /**
     * Calculation of the CenMamAlarmProtSaludHumHorario.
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
        	// Cloned so that advancing calIni2 does not change the caller's calIni. calAux starts
        	// equal to calIni2, so the first step always passes the daylight-saving check.
        	calIni2 = (Calendar) calIni.clone();
        	calAux = (Calendar) calIni2.clone();

            // Load the values of all the sources
        	hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

        	// Obtains the id of the measure
            lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
            vExistValue = new java.util.Vector(1);

            // Delete the rows which already exist
            deleteAlarmValues(calIni2, calFin);
            
            // Both ends are inclusive. If calIni is after calFin no row is written, although the
            // deletion above has already run.
            while (!calIni2.after(calFin)) {
                // Skips the first step after the daylight-saving offset drops. calAux is still
                // updated, so the following step compares equal offsets and is processed.
                if (calIni2.get(Calendar.DST_OFFSET)>=calAux.get(Calendar.DST_OFFSET)) {
                    ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
                    // When the flag at index 0 is false, no row is written for this hour and the
                    // yearly reset check never sees it.
                    Boolean boExistValue  = (Boolean) vExistValue.get(0);
                    if (boExistValue.booleanValue()) {
                        // A new row is inserted in the table.
                        calculateNewValue(ldMeasureValue, calIni2, hsData);
                        
                    }
                }
                // Must be copied before the advance so calAux always holds the previous step.
                calAux = (Calendar) calIni2.clone();
                calIni2.add(PERIODICITY_UNIT, PERIODICITY);
            } // while
            
        } catch(GcgcCorruptedRegisterException ex) {
            final String KEY = "CorruptedRegister";
            String MESSAGE = getObject().getResourceBundle().getString (KEY);
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
        } catch(SQLException ex) {
            final String KEY = "ErrorWhileExecutingSQL";
            String MESSAGE = getObject().getResourceBundle().getString (KEY);
            // Both failure kinds become CenBusinessRuleException with code -100 and the message
            // found under KEY.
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
        
        // Samples counts the cycle's registers with a non-null accumulated value. For example,
        // previous samples 3 with a new accumulated 2.0 gives 4, while a null accumulated keeps 3
        // and copies the previous value.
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
            // With no history the cycle is 1 and throwed starts from getAlarmRangeOut.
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
            // On a new cycle the throwed state is carried over from the previous register rather
            // than reset.
            pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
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
		
		// A null measure returns null, so the insert keeps the previous samples and accumulated
		// value. Otherwise 1 is added when the measure is strictly above the limit, so previous
		// 4.0 with measure 130 and limit 120 gives 5.0, while 120 gives 4.0.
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
	        // Without a configured limit measure the value never grows.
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
		if (pLastRegister!=null)  {
			// The previous order is returned unchanged unless the reset below applies. Only a row
			// at exactly 01:00 on the first day of the year resets it, so 00:00 on that day still
			// belongs to the old cycle. If the step never lands on that hour or it has no value,
			// no reset occurs.
			llcycleOrder = pLastRegister.getCycleOrder();
			// We verify if a new cycle begins (first hour of the first day of the year)
			if (calIni2.get(Calendar.HOUR_OF_DAY)==1 && calIni2.get(Calendar.DAY_OF_YEAR)==1) {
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
		// One element is added and read back at index 0, so the list must be empty on entry. A
		// null-accumulated register is replaced by the last valid one, but the order still comes
		// from the original.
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
        // The order and previous register feed the accumulated value, both feed the insert, and
        // verifyAlarmThrowed checks the row just inserted.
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
