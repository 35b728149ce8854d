/*
 * Steps from a start date to an end date at the alarm's periodicity, reads one measure value per
 * step, scales it by the number of periods in the year divided by the periods already elapsed, and
 * inserts the result as an alarm value row before checking whether the alarm is thrown.
 * calculateAlarm drives the loop, and calculateNewValue handles each step by calling
 * obtainOrderAndRegister, calculateAcumulatedValue, insertAlarmValues and verifyAlarmThrowed in
 * that order. The current year bounds live in two static calendars that obtainDatePeriod writes
 * and the period counts read, so every instance shares them and they must be set before any count.
 * Cycle order resets to zero on the year-start dates that fechaInicial recognises, which makes
 * insertAlarmValues open a new cycle.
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
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamAlarmEstLineal extends CenMamAlarmGeneral {
    /**
     * Static, so every instance shares these year bounds; they stay null until obtainDatePeriod
     * runs, and calculateAcumulatedValue replaces them when the steps cross into a new year.
     */
    private static Calendar calIniYear;
    private static Calendar calEndYear;

    public CenMamAlarmEstLineal(CenmamAlarms alarm, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
        super(alarm, infoIdMeasures, object);
    }

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    //Calcular los ciclos de alarma y guardarlos en la BBDD
    @Override
    public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException {
        Double ldMeasureValue = null;   //Valor de la medida que se calculará
        Long lidMeasure = null;  //Identificador de identificaciones de medidas
        Hashtable hsData = new Hashtable(100);

        try {
            //Cargar la periodicidad
            int[] liPer = new int[3];
            int iPeriodicity = calculatePeriodicityNumber();
            int iPeriodicityUnit = calculatePeriodicityUnit();
            Calendar calIni2 = (Calendar) calIni.clone();
            //calIni que va a actualizarse luego
            Calendar calAux = (Calendar) calIni2.clone();
            //Rango:  del 1 de Enero al 1 de Enero siguiente
            obtainDatePeriod(calIni2);
            liPer[0] = Integer.parseInt(getAlarm().getPeriodicityUnit());
            liPer[1] = iPeriodicity;
            // Clones are passed because numberOfPeriods advances its start calendar while
            // counting.
            liPer[2] = numberOfPeriods(Integer.toString(liPer[0]), liPer[1], (Calendar) calIniYear.clone(), (Calendar) calEndYear.clone());

            //Cargar en una tabla de hash todos los datos que se calcularán
            hsData = loadAllMeasuresValues(calIni, calFin, iPeriodicity, iPeriodicityUnit);

            //Borrar los valores de alarma
            deleteAlarmValues(calIni, calFin);

            //Calcular los valores, de uno en uno, y guardarlos en la BBDD
            lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0); //Sólo habrá un idMeasure
            // Receives, at index 0, the Boolean that loadMeasurementValue produces to say whether
            // any non-null value exists for the step.
            List vExistValue = new Vector(1);

            Log.getInstance().trace("Empieza el cálculo de la alarma " + lidMeasure);
            Log.getInstance().trace("Fecha de inicio " + calIni.getTime().toString());
            Log.getInstance().trace("Fecha de fin " + calFin.getTime().toString());

            while (!calIni2.after(calFin)) {
                // Para controlar el cambio en la hora de verano
                if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
                    ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 0);
                    Boolean boExistValue = (Boolean) vExistValue.get(0);

                    //si existe algún valor diferente de nulos
                    if (boExistValue) {
                        //Información para traza
                        Log.getInstance().trace("Medida de Alarma = " + ldMeasureValue);
                        Log.getInstance().trace("Fecha = " + calIni2.getTime().toString());
                        calculateNewValue(ldMeasureValue, calIni2, hsData, liPer);
                    }
                }
                // The previous step is copied before advancing, because the DST check on the next
                // pass compares against it.
                calAux = (Calendar) calIni2.clone();
                calIni2.add(iPeriodicityUnit, iPeriodicity);
            }

        } catch (GcgcCorruptedRegisterException ex) {
            // Both catch blocks rethrow as CenBusinessRuleException with code -100 and the message
            // that the resource bundle holds for the key.
            String key = "CorruptedRegister";
            String message = getObject().getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
        } catch (SQLException ex) {
            String key = "ErrorWhileExecutingSQL";
            String message = getObject().getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
        }
    }

    //insertar el valor de la alarma en el último valor calculado
    protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException {
        // Uses three cases: no previous row starts cycle 1; cycle order 0 opens the next cycle
        // with samples reset; any other order continues the last cycle. A step counts as a sample
        // only when both the measure and the accumulated value are non-null; otherwise both are
        // stored as null. Example: if the last row has cycle 3 and 5 samples and the order is
        // non-zero with both values present, the new row gets cycle 3, 6 samples and the same
        // throwed value.
        CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
        fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);
        if (pLastRegister == null) {
            pCenmamAlarmValues.setCycle(1L);
            if (ldAcumulatedValue != null && ldMeasureValue != null) {
                pCenmamAlarmValues.setSamples(1L);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
                pCenmamAlarmValues.setValue(ldMeasureValue);
            } else {
                pCenmamAlarmValues.setSamples(0L);
                pCenmamAlarmValues.setNullValueAcumulated();
                pCenmamAlarmValues.setNullValue();
            }
            // The first row of all, and any new cycle without a value, start from the out-of-range
            // throwed state instead of inheriting one.
            pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        } else if (llcycleOrder == 0) {
            pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1L);
            if (ldAcumulatedValue != null && ldMeasureValue != null) {
                pCenmamAlarmValues.setSamples(1L);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
                pCenmamAlarmValues.setValue(ldMeasureValue);
                pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
            } else {
                pCenmamAlarmValues.setSamples(0L);
                pCenmamAlarmValues.setNullValueAcumulated();
                pCenmamAlarmValues.setNullValue();
                pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
            }
        } else {
            pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
            if (ldAcumulatedValue != null && ldMeasureValue != null) {
                pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1L);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
                pCenmamAlarmValues.setValue(ldMeasureValue);
            } else {
                pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
                pCenmamAlarmValues.setNullValueAcumulated();
                pCenmamAlarmValues.setNullValue();
            }
            pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
        }
        Log.getInstance().trace("Insertando Valor de alarma = " + pCenmamAlarmValues.getValue());
        Log.getInstance().trace("Insertando Valor Acumulado de alarma = " + pCenmamAlarmValues.getValueAcumulated());
        pCenmamAlarmValues.insert(getObject().getConnection());
        return pCenmamAlarmValues;
    }


    /**
     * Returns measure × total periods ÷ elapsed periods. Example: with 100 periods in the year, 25
     * elapsed and a measure of 10, the result is 10 × 100 / 25 = 40. A null measure or zero
     * elapsed periods returns null.
     */
    protected Double calculateAcumulatedValue(Double ldMeasureValue, int[] liPeriodicidad, Calendar calIni2) throws CenBusinessRuleException, SQLException {
        Double ldReturn = null;
        //Comprobar si se ha pasado a otro año
        if (newCycleForNewYear(calIni2, calIniYear)) {
            // When the step has entered another year, the year bounds and the total at index 2 are
            // recomputed before the ratio is taken, so the ratio never mixes two years.
            obtainDatePeriod(calIni2);
            liPeriodicidad[2] = numberOfPeriods(Integer.toString(liPeriodicidad[0]), liPeriodicidad[1], (Calendar) calIniYear.clone(), (Calendar) calEndYear.clone());
        }
        if (ldMeasureValue == null) {
            ldReturn = null;
        } else {
            //calcular el valor acumulado por si cambia
            Calendar calIni2clone = (Calendar) calIni2.clone();
            int liPeriodosTot = liPeriodicidad[2];
            // Counts steps from the year start up to this step, rounding up for a partial step; a
            // step that falls exactly on the year start gives 0.
            int liPeriodosAct = numberOfPeriods(Integer.toString(liPeriodicidad[0]), liPeriodicidad[1], (Calendar) calIniYear.clone(), calIni2clone);
            // With zero elapsed periods there is nothing to scale from, so the value stays null.
            if (liPeriodosAct > 0) {
                double dbValueAcum = (ldMeasureValue.doubleValue() * liPeriodosTot) / (double) liPeriodosAct;
                Log.getInstance().trace("Periodo Act = " + liPeriodosAct + " y Periodicidad Total = " + liPeriodicidad[2]);
                ldReturn = new Double(dbValueAcum);
            }
        }
        return ldReturn;
    }

    /**
     * Only the day of year and hour are overwritten; minutes and seconds keep the values from
     * calIni2. Example: a time on day 64 at 10:00 of year Y gives Jan 1 01:00 of Y to Jan 1 00:00
     * of Y+1, while Jan 1 00:00 of Y gives Jan 1 01:00 of Y−1 to Jan 1 00:00 of Y.
     */
    protected void obtainDatePeriod(Calendar calIni2) {
        //Intervalo de datos: El 1 de Enero y el 1 de Enero siguiente en horas 1 y 0, respectivamente
        //Se resta un año si el calendario está en fecha/hora 1/1 con hora 0 porque es del año anterior
        calIniYear = Calendar.getInstance();
        calEndYear = Calendar.getInstance();
        calIniYear.setTime(calIni2.getTime());
        calIniYear.set(Calendar.DAY_OF_YEAR, 1);
        calIniYear.set(Calendar.HOUR_OF_DAY, 1);
        calEndYear.setTime(calIni2.getTime());
        calEndYear.set(Calendar.DAY_OF_YEAR, 1);
        calEndYear.set(Calendar.HOUR_OF_DAY, 0);
        if (calIni2.get(Calendar.DAY_OF_YEAR) == 1 && calIni2.get(Calendar.HOUR_OF_DAY) == 0) {
            calIniYear.add(Calendar.YEAR, -1);
        } else {
            calEndYear.add(Calendar.YEAR, 1);
        }

    }

    /**
     * Returns the cycle order and hands back the previous row by appending it to vLastRegister,
     * even when it is null, so the caller's get(0) always finds an entry. With no previous row, or
     * on a year-start date, the order is 0.
     */
    protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2, int[] liPeriodicidad) throws SQLException, CenBusinessRuleException {
        long llcycleOrder = 0L;
        CenmamAlarmValues pLastRegister = null;
        pLastRegister = previousCycleOrderRegister(calIni2);
        if (pLastRegister != null) {
            llcycleOrder = pLastRegister.getCycleOrder();
            if (fechaInicial(calIni2, liPeriodicidad)) {
                llcycleOrder = 0;
            }
            else {
                llcycleOrder = pLastRegister.getCycleOrder();
            }
        } else {
            llcycleOrder = 0;
        }

        vLastRegister.add(pLastRegister);
        return llcycleOrder;
    }

    /**
     * True only at Jan 2 00:00 for the daily periodicity code or at Jan 1 01:00 for the hourly
     * code (MONTH 0 is January); any other unit never resets here.
     */
    protected boolean fechaInicial(Calendar calIni, int[] liPeriodicidad) throws CenBusinessRuleException {
        boolean isInicial = false;
        //Para los casos en que comience el seguimiento con distinta periodicidad
        if (calIni.get(Calendar.MONTH) == 0 && calIni.get(Calendar.DAY_OF_MONTH) == 2 && calIni.get(Calendar.HOUR_OF_DAY) == 0 && liPeriodicidad[0] == Integer.parseInt(CenMamShared.getPeriodicityDiaria())) {
            isInicial = true;
        }

        if (calIni.get(Calendar.MONTH) == 0 && calIni.get(Calendar.DAY_OF_MONTH) == 1 && calIni.get(Calendar.HOUR_OF_DAY) == 1 && liPeriodicidad[0] == Integer.parseInt(CenMamShared.getPeriodicityHoraria())) {
            isInicial = true;
        }
        return isInicial;
    }


    /**
     * Keeps this order: the previous row and order are read first, then the accumulated value
     * (which may move the year bounds), then the insert, and the new row is passed on to
     * verifyAlarmThrowed.
     */
    protected void calculateNewValue(Double ldMeasureValue, Calendar calIni2, Hashtable hsData, int[] liPeriodicidad) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        long llcycleOrder = 0;
        Double ldAcumulatedValue = null; //Valor acumulado de la alarma
        CenmamAlarmValues pLastRegister = null; //Último ciclo almacenado en CENMAM_ALARM_VALUES
        CenmamAlarmValues pNewRegister = null;
        //trozo de código que calcula el valor acumulado
        List vLastRegister = new Vector(1);
        llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2, liPeriodicidad);
        pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);
        ldAcumulatedValue = calculateAcumulatedValue(ldMeasureValue, liPeriodicidad, calIni2);
        pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister);
        verifyAlarmThrowed(pNewRegister, calIni2, hsData);
    }

    /**
     * Devuelve el número de periodos de tiempo que hay entre dos fechas <br>
     *
     * @param strPerUnits Unidades de Tiempo
     * @param loNumPer    número de unidades de tiempo
     * @param calIni      Fecha inicio
     * @param calFin      Fecha final
     * @return periodos de tiempo
     */
    private static int numberOfPeriods(String strPerUnits, long loNumPer, Calendar calIni, Calendar calFin) throws CenBusinessRuleException {
        // Counts how many steps of the given size it takes for calIni to reach or pass calFin, so
        // a partial final step counts as one. calIni is modified in place. Example: two-hour steps
        // from 01:00 to 06:00 pass through 03:00, 05:00 and 07:00, giving 3.
        int nType = 0;
        int nCont = 0;
        int nNumPer = 0;

        if (strPerUnits.equals(CenMamShared.getHoursPeriod())) {
            nType = Calendar.HOUR_OF_DAY;
            nNumPer = 1;
        } else if (strPerUnits.equals(CenMamShared.getDayPeriod())) {
            nType = Calendar.DAY_OF_YEAR;
            nNumPer = 1;
        } else if (strPerUnits.equals(CenMamShared.getMonthPeriod())) {
            nType = Calendar.MONTH;
            nNumPer = 1;
        } else if (strPerUnits.equals(CenMamShared.getMinutePeriod())) {
            nType = Calendar.MINUTE;
            nNumPer = 1;
        } else if (strPerUnits.equals(CenMamShared.getSixMonthPeriod()) || strPerUnits.equals(CenMamShared.getSixMonthMeteoPeriod())) {
            nType = Calendar.MONTH;
            nNumPer = 6;
        } else if (strPerUnits.equals(CenMamShared.getYearPeriod()) || strPerUnits.equals(CenMamShared.getYearMeteoPeriod())) {
            nType = Calendar.YEAR;
            nNumPer = 1;
        } else if (strPerUnits.equals(CenMamShared.getTwoHoursPeriod())) {
            nType = Calendar.HOUR_OF_DAY;
            nNumPer = 2;
        }

        // The step size is the unit multiple times loNumPer; for example, the six-month code with
        // loNumPer 2 moves 12 months per step.
        nNumPer = new Long(loNumPer).intValue() * nNumPer;

        while (calIni.before(calFin)) {
            calIni.add(nType, nNumPer);
            nCont++;
        }

        return nCont;
    }


}
