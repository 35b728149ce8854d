/*
 * Computes, at each periodic step of a time range, the percentage of samples in the current cycle
 * whose measure is above an auxiliary limit measure, and stores one alarm value row per step.
 * calculateAlarm loads all measure values for the range into one shared table, deletes existing
 * rows in the range and then walks the steps. For each step that has a measure, calculateNewValue
 * gets the cycle order and the last register, derives the percentage and the running count of
 * samples above the limit, inserts the row and hands it to verifyAlarmThrowed. The row's value
 * field holds that count and its accumulated field holds the percentage, so each step continues
 * from the previous row.
 */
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
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Takes measure loading, deletion, common row fields and throw checks from CenMamAlarmGeneral, and
 * overrides the per-step calculation and row building.
 */
public class CenMamAlarmAtmosferaContaminada extends CenMamAlarmGeneral {

    public CenMamAlarmAtmosferaContaminada(CenmamAlarms pA,
            CenMamInfoAlarmIdMeasures infoIdMeasures,
            CenMamBatchSessionObject object) throws CenBusinessRuleException,
        SQLException {
        super(pA, infoIdMeasures, object);
    }

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Steps from calIni to calFin inclusive, using a clone so the caller's calendar is not
     * advanced. Corrupted register and SQL failures are rethrown as CenBusinessRuleException with
     * code -100 and a message looked up by key in the session resource bundle.
     */
    @Override
    public void calculateAlarm(Calendar calIni, Calendar calFin) throws
        CenBusinessRuleException {
        Double ldMeasureValue = null;
        Long lidMeasure = null;
        Hashtable hsData = new Hashtable(100);

        try {

            // The calendar field and the step size come from the alarm's periodicity. They are
            // used both to load the range and to advance each step, so both uses see the same
            // grid.
            int PERIODICITY_UNIT = calculatePeriodicityUnit();

            Calendar calIni2 = (Calendar) calIni.clone();
            // calAux holds the previous step. Because it starts equal to calIni2, the first step
            // is never skipped by the offset check.
            Calendar calAux = (Calendar) calIni2.clone();
            int PERIODICITY = calculatePeriodicityNumber();

            // The table is loaded once for the whole range and passed to every per-step lookup and
            // to verifyAlarmThrowed.
            hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY,
                                           PERIODICITY_UNIT);
            // Only the first configured measure id is evaluated.
            lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);

            List vExistValue = new Vector(1);
            // Runs before the loop, so its removal over the range cannot touch rows that the loop
            // inserts.
            deleteAlarmValues(calIni2, calFin);
            while (!calIni2.after(calFin)) {

                // Skip the repeated interval when the daylight saving offset drops
                if (calIni2.get(calIni2.DST_OFFSET) >=
                    calAux.get(calAux.DST_OFFSET)) {

                    // The existence flag ends up at index 0 of vExistValue, and only steps where
                    // it is true produce a row. A true flag with a null value still reaches
                    // calculateNewValue and yields a row with a null accumulated value.
                    ldMeasureValue = loadMeasurementValue(
                        lidMeasure.longValue(), calIni2, hsData, vExistValue,
                            1);
                    Boolean boExistValue = (Boolean) vExistValue.get(0);
                    if (boExistValue.booleanValue()) {
                        calculateNewValue(ldMeasureValue, calIni2, hsData);
                    }

                }

                // The current step is saved before advancing, so the offset check always compares
                // consecutive steps. For example, with hourly steps, when the offset falls from
                // one hour to zero, the step with the lower offset is skipped.
                calAux = (Calendar) calIni2.clone();
                calIni2.add(PERIODICITY_UNIT, PERIODICITY);

            }

        } catch (GcgcCorruptedRegisterException ex) {
            final String KEY = "CorruptedRegister";
            final String MESSAGE = getObject().getResourceBundle().getString(
                KEY);
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                -100, KEY, MESSAGE);
        } catch (SQLException ex) {
            final String KEY = "ErrorWhileExecutingSQL";
            final String MESSAGE = getObject().getResourceBundle().getString(
                KEY);
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                -100, KEY, MESSAGE);
        }
    }

    /**
     * Builds and inserts the row for one step. The cycle number starts at 1, grows by one when the
     * cycle order is 0, and is otherwise carried. Samples counts the steps in the cycle with a
     * non-null accumulated value. The throw state resets to the out-of-range code on a new cycle
     * and is otherwise copied from the last register.
     */
    protected CenmamAlarmValues insertAlarmValues(Calendar calIni2,
                                                  long llcycleOrder,
                                                  double ldAlarmValue,
                                                  Double ldAcumulatedValue,
                                                  CenmamAlarmValues pLastRegister
                                                  ) throws
        SQLException, CenBusinessRuleException {

        CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

        fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

        if (pLastRegister == null) {

            pCenmamAlarmValues.setCycle(1);
            if (ldAcumulatedValue == null) {
                pCenmamAlarmValues.setSamples(0);
            } else {
                pCenmamAlarmValues.setSamples(1);
            }

            // With no earlier register there is no throw state to inherit.
            pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));

        } else {
            if (llcycleOrder == 0) {

                pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);

                if (ldAcumulatedValue == null) {
                    pCenmamAlarmValues.setSamples(0);
                } else {
                    pCenmamAlarmValues.setSamples(1);
                }
                pCenmamAlarmValues.setThrowed(new Long(CenMamShared.
                    getAlarmRangeOut()));

            } else {
                // A continuing cycle keeps the cycle number and the throw state of the last
                // register.
                pCenmamAlarmValues.setCycle(pLastRegister.getCycle());

                if (ldAcumulatedValue == null) {
                    pCenmamAlarmValues.setSamples(pLastRegister.getSamples());

                    // A missing accumulated value reuses the last register's percentage when it
                    // has one, so a step without a measure does not blank the stored percentage.
                    if (pLastRegister.isNullValueAcumulated()) {
                    } else {
                        ldAcumulatedValue = new Double(pLastRegister.
                            getValueAcumulated());
                    }

                } else {
                    pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);

                }

                pCenmamAlarmValues.setThrowed(pLastRegister.
                                              getThrowed());
            }

        }

        // The value is the count from calculateFieldValue. The accumulated field is set, or
        // flagged null, only after the carry-over above.
        pCenmamAlarmValues.setValue(ldAlarmValue);
        if (ldAcumulatedValue == null) {
            pCenmamAlarmValues.setNullValueAcumulated();
        } else {
            pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
        }

        pCenmamAlarmValues.insert(getObject().getConnection());
        return pCenmamAlarmValues;

    }

    /**
     * Returns the cycle's percentage of samples above the limit, or null when the step has no
     * measure. Count and samples come from the last register, or start at 0 when there is none or
     * the cycle order is 0. Example: a last register with value 3 and 9 samples, plus a measure
     * above the limit, gives (3+1)/(9+1)*100 = 40; the first sample of a new cycle gives 100 or 0.
     */
    protected Double calculateAcumulatedValue(Calendar calIni2,
                                              CenmamAlarmValues pAlarmValue,
                                              Double ldMeasureValue,
                                              long llcycleOrder, Hashtable hsData) throws
        CenBusinessRuleException, SQLException {
        double ldValue = 0;
        long llSamples = 0;
        long llCycleOrderAux = llcycleOrder;

        Long lidMeasureLimitAux = null;
        Double ldLimitAux = null;
        Double ldReturn = null;
        List vExistValue = new Vector(1);

        if (ldMeasureValue == null) {
            ldReturn = null;
        } else {

            // Without a register there is nothing to continue, so the cycle order is forced to 0
            // for this calculation only.
            if (pAlarmValue == null) {
                llCycleOrderAux = 0;
                llSamples = 0;

            } else {
                llSamples = pAlarmValue.getSamples();

            }

            if (llCycleOrderAux == 0) {

                ldValue = (double) 0.0;
                llSamples = 0;
            } else {
                ldValue = pAlarmValue.getValue();
            }

            lidMeasureLimitAux = getInfoIdMeasure().
                                 getIdLimValAux();
            // A missing limit id, a limit that does not exist, or a measure not above the limit
            // leaves the count unchanged but still adds a sample.
            if (lidMeasureLimitAux != null) {
                ldLimitAux = loadMeasurementValue(lidMeasureLimitAux.
                    longValue(), calIni2, hsData,
                                                  vExistValue,0);
                Boolean boExistValue = (Boolean) vExistValue.get(0);
                if (ldLimitAux != null && boExistValue.booleanValue() ) {
                    if (ldMeasureValue.doubleValue() > ldLimitAux.doubleValue()) {
                        ldValue = ldValue + 1;
                    }
                }
            }

            // llSamples is at least 1 after this line, so the division below never divides by
            // zero.
            llSamples = llSamples + 1;

            // Percentage of samples above the limit
            ldReturn = new Double(ldValue / llSamples * 100);

        }

        return ldReturn;

    }

    /**
     * Returns the running count of samples above the limit in the cycle, which insertAlarmValues
     * stores as the row value. A new cycle (no register, or cycle order 0) starts at 0 or 1, and a
     * continuing cycle copies the last value and adds 1 on an exceedance. A null accumulated
     * value, which calculateAcumulatedValue returns exactly when the measure is null, keeps the
     * count, so the measure is only dereferenced when it is present.
     */
    protected double calculateFieldValue(Calendar calIni2,
                                       CenmamAlarmValues pLastRegister,
                                       Double ldMeasureValue,
                                       Double ldAcumulatedValue,
                                       long llcycleOrder, Hashtable hsData) throws
        CenBusinessRuleException, SQLException {
        double ldValue = 0;

        Long llidLimitValueAux = null;
        Double ldLimitValueAux = null;
        List vExistValue = new Vector(1);
        boolean boExistValue = true;
        llidLimitValueAux = getInfoIdMeasure().
                            getIdLimValAux();

        // Without a limit id the existence flag is false, so every comparison below counts as no
        // exceedance.
        if (llidLimitValueAux != null) {
            ldLimitValueAux = loadMeasurementValue(llidLimitValueAux.longValue(),
                                                   calIni2, hsData, vExistValue, 0);

            boExistValue = ( (Boolean) vExistValue.get(0)).booleanValue();
        } else {
            boExistValue = false;
        }

        if (pLastRegister == null) {
            if (ldAcumulatedValue == null) {
                ldValue = 0;
            } else {
                ldValue = 0;

                if (!boExistValue || ldLimitValueAux == null ||
                    ldMeasureValue.doubleValue() <=
                    ldLimitValueAux.doubleValue()) {
                    ldValue = 0;
                } else if (ldMeasureValue.doubleValue() >
                           ldLimitValueAux.doubleValue()) {
                    ldValue = 1;

                }
            }
        } else {

            if (llcycleOrder == 0) {
                if (ldAcumulatedValue == null) {
                    ldValue = 0;
                } else {
                    ldValue = 0;

                    if (!boExistValue || ldLimitValueAux == null ||
                        ldMeasureValue.doubleValue() <=
                        ldLimitValueAux.doubleValue()) {
                        ldValue = 0;
                    } else if (ldMeasureValue.doubleValue() >
                               ldLimitValueAux.doubleValue()) {
                        ldValue = 1;

                    }
                }
            } else if (ldAcumulatedValue == null) {
                ldValue = pLastRegister.getValue();
            } else {

                ldValue = pLastRegister.getValue();

                if (!boExistValue || ldLimitValueAux == null ||
                    ldMeasureValue.doubleValue() <=
                    ldLimitValueAux.doubleValue()) {
                } else if (ldMeasureValue.doubleValue() >
                           ldLimitValueAux.doubleValue()) {
                    ldValue = pLastRegister.getValue() + 1;
                }
            }

        }

        return ldValue;
    }


    /**
     * The order of steps matters. The cycle order and last register come first. The percentage is
     * computed before the count because a null percentage marks a missing measure. The inserted
     * row is the one verifyAlarmThrowed checks.
     */
    protected void calculateNewValue(Double ldMeasureValue,
                                     Calendar calIni2, Hashtable hsData) throws
        SQLException, CenBusinessRuleException,
        GcgcCorruptedRegisterException {

        long llcycleOrder = 0;
        Double ldAcumulatedValue = null;
        double ldAlarmValue = 0;

        CenmamAlarmValues pLastRegister = null;
        CenmamAlarmValues pNewRegister = null;

        List vLastRegister = new Vector(1);
        // vLastRegister is a one-slot output parameter: obtainOrderAndRegister adds exactly one
        // element to it, which may be null.
        llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);

        pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

        ldAcumulatedValue =
            calculateAcumulatedValue(calIni2, pLastRegister, ldMeasureValue,
                                     llcycleOrder, hsData);

        ldAlarmValue =
            calculateFieldValue(calIni2, pLastRegister, ldMeasureValue,
                                ldAcumulatedValue, llcycleOrder, hsData);

        pNewRegister = insertAlarmValues(calIni2, llcycleOrder,
                                         ldAlarmValue, ldAcumulatedValue,
                                         pLastRegister);
        verifyAlarmThrowed(pNewRegister, calIni2, hsData);

    }

    /**
     * Returns 0 to start a new cycle when there is no previous register, or when
     * newCycleForNewYear reports a new year between that register and this step; otherwise it
     * continues the previous cycle order. On a continuing cycle, a last register with a null
     * accumulated value is replaced by what previousCycleOrderRegisterValid returns, and count and
     * samples are then taken from that register.
     */
    protected long obtainOrderAndRegister(List vLastRegister,  Calendar calIni2) throws
        SQLException, CenBusinessRuleException {
        long llcycleOrder = 0;
        Calendar calReg = Calendar.getInstance();
        boolean lbNewCycle = false;
        CenmamAlarmValues pLastRegister = null;

        pLastRegister = previousCycleOrderRegister(calIni2);
        if (pLastRegister != null) {

            llcycleOrder = (long) pLastRegister.getCycleOrder();

            calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));

            // On a new cycle the last register is still returned, because insertAlarmValues needs
            // its cycle number to increment it.
            lbNewCycle = newCycleForNewYear(calIni2,calReg);

            if (lbNewCycle) {
               llcycleOrder = 0;
            } else {
               if ((pLastRegister.isNullValueAcumulated())) {
                  pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
               }
            }

        } else {
            llcycleOrder = 0;

        }

        vLastRegister.add(pLastRegister);

        return llcycleOrder;

    }


}
