/*
 * Computes a yearly running count of days on which a dependency alarm was thrown, and writes one
 * row per midnight step. calculateAlarm loads measure values for the range, clears existing rows
 * and finds the dependency once with loadAlarmDep. At each midnight step that has a dependency
 * row, calculateNewValue gets the cycle order and last register, adds one to the accumulated count
 * when the dependency's throw state is range 0 or range 3, inserts the row and passes it to
 * verifyAlarmThrowed. The cycle restarts at midnight of the second day of the year, or when the
 * last register lies in another year.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Takes measure loading, deletion, common row fields and throw checks from CenMamAlarmGeneral.
 */
public class CenMamAlarmCalidadDatosAno extends CenMamAlarmGeneral {

    public CenMamAlarmCalidadDatosAno(CenmamAlarms pA,
                                      CenMamInfoAlarmIdMeasures infoIdMeasures,
                                      CenMamBatchSessionObject object)  throws CenBusinessRuleException,
        SQLException {
	super(pA, infoIdMeasures, object);
    }

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Steps follow the configured periodicity, but only midnight steps that have a dependency row
	 * produce a row. With no matching dependency, nothing is written for the whole range. Failures
	 * are rethrown as CenBusinessRuleException with code -100 and a message from the resource
	 * bundle.
	 */
	@Override
	public void calculateAlarm(Calendar calIni, Calendar calFin) throws
		CenBusinessRuleException {
    CenmamAlarmValues pValueDep = null;
    Hashtable hsData = new Hashtable(100);
    CenmamAlarms pAlarmDep = null;
    boolean lbThrowedDep = false;

        try {
          int PERIODICITY_UNIT = calculatePeriodicityUnit();
          int PERIODICITY = calculatePeriodicityNumber();
          Calendar calIni2 = (Calendar) calIni.clone();

          // Loaded once for the range and passed through to verifyAlarmThrowed for each written
          // row.
          hsData = loadAllMeasuresValues(calIni2,calFin,PERIODICITY,PERIODICITY_UNIT);

          deleteAlarmValues(calIni2, calFin);

          pAlarmDep = loadAlarmDep();

          while (!calIni2.after(calFin)) {
            if (pAlarmDep != null) {

              // Reassigned on every step while a dependency exists, so a step with no dependency
              // row gets null instead of the previous step's row.
              pValueDep = alarmValueDate(pAlarmDep,calIni2);
            }

            if (pValueDep != null){

              // Only throw states equal to range 0 or range 3 count as thrown; any other state
              // counts as not thrown.
              lbThrowedDep = ( (pValueDep.getThrowed() == new Long(CenMamShared.
																					 getAlarmRange0()).longValue()
												|| (pValueDep.getThrowed() == new Long(CenMamShared.
                getAlarmRange3()).longValue())));
              // One value per day, computed at midnight
              if (
                  calIni2.get(Calendar.HOUR_OF_DAY) == 0) {
                // With hourly periodicity, the dependency is still looked up on all 24 steps of a
                // day, but only the midnight one writes a row.
                calculateNewValue(lbThrowedDep, calIni2, hsData);

                CenMamInfoAlarmIdMeasures oInfoIdMea = null;
                oInfoIdMea = new CenMamInfoAlarmIdMeasures();
                oInfoIdMea.setIdAlarm(new Long(getAlarm().getIdAlarm()));
                oInfoIdMea.loadIdMeasures(this.getObject().getConnection());

              }

            }

            // Advances on every step, including steps that wrote nothing.
            calIni2.add(PERIODICITY_UNIT, PERIODICITY);

          }
        }

        catch (GcgcCorruptedRegisterException ex) {
          final String KEY = "CorruptedRegister";
          final String MESSAGE = getObject().getResourceBundle().getString(KEY);
          throw Exception_helper.convertToCenBusinessRuleException(
              ex, -100, KEY, MESSAGE);
        }
        catch (SQLException ex) {
          final String KEY = "ErrorWhileExecutingSQL";
          final String MESSAGE = getObject().getResourceBundle().getString(KEY);
          throw Exception_helper.convertToCenBusinessRuleException(
              ex, -100, KEY, MESSAGE);
        }
  }


  /**
   * Builds and inserts the row for one midnight step. The cycle number is 1 without a register,
   * the last cycle plus one on cycle order 0, and carried otherwise. Samples restart at 1 on a new
   * cycle and otherwise grow by one, because every step that reaches here counts. The throw state
   * resets to the out-of-range code on a new cycle and is copied otherwise.
   */
  protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder , boolean lbThrowedDep,
                                                Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException,
      CenBusinessRuleException {

      CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

      fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

      if (pLastRegister == null) {
              pCenmamAlarmValues.setCycle(1);
              pCenmamAlarmValues.setSamples(1);

              pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));

              if (ldAcumulatedValue == null) {
                pCenmamAlarmValues.setNullValueAcumulated();
              } else {
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
              }

            } else {
              if (llcycleOrder == 0) {

                pCenmamAlarmValues.setCycle(pLastRegister.getCycle() +1);

                pCenmamAlarmValues.setSamples(1);

                pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));

                if (ldAcumulatedValue == null) {
                  pCenmamAlarmValues.setNullValueAcumulated();
                } else {
                  pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
                }

              } else {
                   pCenmamAlarmValues.setCycle(pLastRegister.getCycle());

                pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);
                pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());

                if (ldAcumulatedValue == null) {
                  if (pLastRegister.isNullValueAcumulated()) {
                    pCenmamAlarmValues.setNullValueAcumulated();
                  } else {

                    pCenmamAlarmValues.setValueAcumulated(pLastRegister.
                        getValueAcumulated());
                  }
                } else {
                  pCenmamAlarmValues.setValueAcumulated((ldAcumulatedValue));
                }

              }

            }

            // The value records this day alone as 1 or 0, while the accumulated field holds the
            // cycle's running total.
            if (lbThrowedDep) {
              pCenmamAlarmValues.setValue(1);
            } else {
              pCenmamAlarmValues.setValue(0);
            }

            // When no accumulated value is given and a last register exists, its accumulated value
            // overwrites the null flag. calculateAcumulatedValue never returns null, so calls from
            // calculateNewValue always take the else branch.
            if (ldAcumulatedValue == null) {
              pCenmamAlarmValues.setNullValueAcumulated();
              if ( pLastRegister != null ) {
                pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
              }
            } else {
              pCenmamAlarmValues.setValueAcumulated((ldAcumulatedValue));
            }

            pCenmamAlarmValues.insert(getObject().getConnection());
            return pCenmamAlarmValues;

          }

    /**
     * Returns the running count of thrown days. A new cycle (order 0) starts at 1 or 0, and a
     * continuing cycle adds 1 to the last register's accumulated value when thrown. Example: a
     * last accumulated value of 12 gives 13 when thrown and 12 when not. pAlarmValue is read only
     * when the order is non-zero, which obtainOrderAndRegister returns only when a register is
     * present.
     */
    protected static Double calculateAcumulatedValue(boolean lbThrowedDep,
                                              CenmamAlarmValues pAlarmValue,
                                              long llcycleOrder) {
        double ldValue = 0;

        if (llcycleOrder == 0) {
          if (lbThrowedDep) {
            ldValue = (double) 1.0;
          } else {
            ldValue = (double) 0;

          }
        } else {
          if (lbThrowedDep) {
            ldValue = (pAlarmValue.getValueAcumulated() + 1);
          } else {
            ldValue = pAlarmValue.getValueAcumulated();
          }
        }

        return new Double(ldValue);

    }


    /**
     * Returns null when no dependency matches, which disables all row writing in calculateAlarm.
     * Each dependency costs one read of its alarm, and type ids are compared in their string form.
     */
    protected CenmamAlarms loadAlarmDep()
                                  throws SQLException, CenBusinessRuleException {

    List lAlarmsDependences = new Vector(100);
    Iterator iAlarmsDependences = null;
    CenmamAlarmsDependences  pAlarmsDependences = null;
    CenmamAlarms pAlarmDep = null;
    CenmamAlarms pAlarmFound = null;
    String sIdAlarmType = null;

	String strCondition = "ID_ALARM = " + getAlarm().getIdAlarm();
	lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(),
													  strCondition,
													  "");

	iAlarmsDependences = lAlarmsDependences.iterator();

	// Keeps the last dependency that is a daily data quality alarm
	while (iAlarmsDependences.hasNext()) {
		pAlarmsDependences = (CenmamAlarmsDependences) iAlarmsDependences.next();
    pAlarmDep = CenmamAlarms.read(getObject().getConnection(),
                                  pAlarmsDependences.getIdAlarmDep());

 	sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());

    // A matching dependency is kept even when a later one has another type.
    if (sIdAlarmType.equals(CenMamShared.getAlarmCalidadDatosDia75()) || sIdAlarmType.equals(CenMamShared.getAlarmCalidadDatosDia())) {
      pAlarmFound = pAlarmDep;
    }
  	}

    return(pAlarmFound);

    }

    /**
     * Finds the dependency alarm's row whose timestamp equals the step's date and time to the
     * second, built with TO_DATE and a 'YYYY-MM-DD HH24:MI:SS' mask. When several rows match, the
     * last one in the returned list wins; null means no row matched.
     */
    protected CenmamAlarmValues alarmValueDate(CenmamAlarms pAlarmDep, Calendar cal)
                                  throws SQLException {
        List lAlarmValues = new Vector(100);
        Iterator iAlarmValues = null;
        CenmamAlarmValues pAlarmValues = null;
        Date fechaAlarmValues = null;

       fechaAlarmValues = new Date(cal.getTime().getTime());

        String strCondition = "ID_ALARM = " + pAlarmDep.getIdAlarm() + " AND DATE_ALARM_TS = TO_DATE('"
                               + SQLLanguageHelper.simpleDateToFullString(fechaAlarmValues) +
                               "', 'YYYY-MM-DD HH24:MI:SS')";

          lAlarmValues = CenmamAlarmValues.search(getObject().getConnection(),
                                                strCondition, "");

        iAlarmValues = lAlarmValues.iterator();

        while (iAlarmValues.hasNext()) {
          pAlarmValues = (CenmamAlarmValues) iAlarmValues.next();
        }

        return(pAlarmValues);

    }

  /**
   * Returns the cycle order to continue, or 0 to start a new yearly cycle. The last register is
   * added to vLastRegister even on a reset, so insertAlarmValues can increment its cycle number.
   */
  protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {
    long llcycleOrder = 0;
    CenmamAlarmValues pLastRegister = null;

	Calendar calAux=   Calendar.getInstance();

    pLastRegister = previousCycleOrderRegister(calIni2);
    if (pLastRegister != null) {
      llcycleOrder = (long)pLastRegister.getCycleOrder();

      // A new yearly cycle starts at midnight of the second day of the year
      if (calIni2.get(calIni2.HOUR_OF_DAY) == 0 && calIni2.get(calIni2.DAY_OF_YEAR) == 2){

            		llcycleOrder = 0;

      		}
      		else{
            // At midnight of the first day of the year the year check is skipped, so that step
            // continues the previous cycle even though the last register is in the prior year; the
            // reset then happens at midnight of day 2. For any other step, a last register in a
            // different year, for example after a gap of months, also resets the order.
            if (!(calIni2.get(calIni2.HOUR_OF_DAY) == 0 && calIni2.get(calIni2.DAY_OF_YEAR) == 1)){
            	calAux.setTime( new java.util.Date(pLastRegister.getDateAlarmTs().getTime()));

            if (calAux.get(Calendar.YEAR) != calIni2.get(Calendar.YEAR)) {

              llcycleOrder = 0;

            }
      		}
      		}

    } else {
      // With no earlier register the cycle always starts fresh.
      llcycleOrder = 0;

    }

    vLastRegister.add(pLastRegister);
    return llcycleOrder;

  }


    /**
     * Gets the cycle order and last register first, because both the accumulated count and the row
     * depend on them, then passes the inserted row to verifyAlarmThrowed.
     */
    protected void calculateNewValue(boolean lbThrowedDep,Calendar calIni2, Hashtable hsData) throws
        SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
      long llcycleOrder = 0;
      Double ldAcumulatedValue = null;
      CenmamAlarmValues pLastRegister = null;
      CenmamAlarmValues pNewRegister = null;

	  List vLastRegister = new Vector(1);

    llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);

    pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

            ldAcumulatedValue = calculateAcumulatedValue(lbThrowedDep,pLastRegister,llcycleOrder);

            pNewRegister = insertAlarmValues( calIni2, llcycleOrder, lbThrowedDep,ldAcumulatedValue,pLastRegister);

            verifyAlarmThrowed(pNewRegister, calIni2, hsData);

	}


}
