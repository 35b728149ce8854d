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
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Alarm that, for each step, stores how many rows of its linked alarm were thrown at hour 0 in the
 * following 12 months, with the average of the last counts as the accumulated value.
 */
public class CenMamAlarmProtSaludHumTrianual extends CenMamAlarmGeneral {

  /**
   *
   * @param pA
   * @param infoIdMeasures
   * @param object
   * @throws CenBusinessRuleException
   */
  public CenMamAlarmProtSaludHumTrianual(CenmamAlarms pA,
                                             CenMamInfoAlarmIdMeasures infoIdMeasures,
                                             CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
    super(pA, infoIdMeasures, object);
  }

  /**
   * Implementación de toString. Ver {@link Object#toString()}
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Metodo para el calculo de Protección de la Salud Humana Trianual.
   *
   * @param calFecIni
   * @param calFecFin
   * @throws CenBusinessRuleException
   */
  public void calculateAlarm(Calendar calFecIni,
                             Calendar calFecFin) throws CenBusinessRuleException {

    Hashtable hsData = new Hashtable(100);
    long pValueDep = 0;
    CenmamAlarms pAlarmDep = null;
    Calendar calIni = Calendar.getInstance();
    Calendar calFin = Calendar.getInstance();

    try {

      // Se copian las fechas de entrada para no modificar
      // directamente calFecIni y calFecFin
      calIni.setTimeInMillis(calFecIni.getTimeInMillis());
      calFin.setTimeInMillis(calFecFin.getTimeInMillis());

      Log.getInstance().trace("Empieza el cálculo de la alarma Protección Salud Humana Trianual");
      Log.getInstance().trace("Se formatean las fechas de entrada " + new java.sql.Timestamp(calIni.getTimeInMillis()) + " y " + new java.sql.Timestamp(calFin.getTimeInMillis()));

      int periodicityUnit = calculatePeriodicityUnit();
      int periocity = calculatePeriodicityNumber();

      // Se ajusta la fecha de inicio al 1 de enero del año
      // y se anulan las horas, minutos y segundos
      calIni.set(Calendar.DATE, 1);
      calIni.set(Calendar.MONTH, 0);
      calIni.set(Calendar.HOUR_OF_DAY, 0);
      calIni.set(Calendar.MINUTE, 0);
      calIni.set(Calendar.SECOND, 0);
      calIni.set(Calendar.MILLISECOND, 0);

      Log.getInstance().trace("Fechas de cálculo " + new java.sql.Timestamp(calIni.getTimeInMillis()) + " y " + new java.sql.Timestamp(calFin.getTimeInMillis()));

      // The start has been moved to midnight on the first day of its year, so the whole year up to
      // calFin is deleted and rebuilt whatever start was passed.
      Calendar calIni2 = (Calendar) calIni.clone();

      //cargo todas las mediciones que hay que calcular
      hsData = loadAllMeasuresValues(calIni2, calFin, periocity, periodicityUnit);

      // Elimino todos los valores que hay en la tabla ALARM_VALUES
      // para estas fechas
      deleteAlarmValues(calIni2, calFin);

      // Values are deleted before this check, so with no linked alarm the range is left empty.
      pAlarmDep = loadAlarmDep();

      if (pAlarmDep != null) {

        Log.getInstance().trace("Alarma dependiente: " + pAlarmDep.getIdAlarm());

        // The end is inclusive, as in the hourly alarm's loop.
        while (!calIni2.after(calFin)) {

          // cuento el número de valores lanzados de la
          // alarma dependiente en los 12 meses siguientes
          pValueDep = countAlarmValue(pAlarmDep, calIni2);

          Log.getInstance().trace("Valor Calculado: " + pValueDep);

          calculateNewValue(calIni2, hsData, pValueDep);

          CenMamInfoAlarmIdMeasures oInfoIdMea = null;
          oInfoIdMea = new CenMamInfoAlarmIdMeasures();
          oInfoIdMea.setIdAlarm(new Long(getAlarm().getIdAlarm()));
          oInfoIdMea.loadIdMeasures(getObject().getConnection());

          // Incremento la fecha segun la periodicidad
          calIni2.add(periodicityUnit, periocity);

        }

      }

    } catch (GcgcCorruptedRegisterException ex) {
      String key = "CorruptedRegister";
      String message = getObject().getResourceBundle().getString(key);
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
    }
    catch (SQLException ex) {
      String key = "ErrorWhileExecutingSQL";
      String message = getObject().getResourceBundle().getString(key);
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
    }
  }

  /**
   * Metodo que inserta en la tabla ALARM_VALUES un nuevo registro
   * con el valor de la alarma dependiente y el valor acumulado
   *
   * @param calIni2
   * @param llValue
   * @param ldAcumulatedValue
   * @param pLastRegister
   * @return CenmamAlarmValues
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected CenmamAlarmValues insertAlarmValues(Calendar calIni2,
                                                long llValue,
                                                Double ldAcumulatedValue,
                                                CenmamAlarmValues pLastRegister) throws SQLException,
                                                                                        CenBusinessRuleException {

    long llcycleOrder = 0;
    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

    // Cycle order is always 0 for this alarm.
    fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

    if (pLastRegister == null) {
      // Primera medicion para esta alarma (tabla vacia)
      // Cycle (NOt NULL)    = 1
      // Samples (NOT NULL)  = 1
      pCenmamAlarmValues.setCycle(Long.valueOf(1));
      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
    } else {
      // Existe registro anterior
      // Cycle = ultimo Cycle + 1
      // Samples = 1
      pCenmamAlarmValues.setCycle(new Long(pLastRegister.getCycle() + 1));
      pCenmamAlarmValues.setSamples(Long.valueOf(1));
      // Every row opens a new cycle. The thrown state is copied from the previous row, or set to
      // range-out for the first row.
      pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
    }

    // Samples is always 1, overriding both branches above.
    pCenmamAlarmValues.setSamples(Long.valueOf(1));

    pCenmamAlarmValues.setValue(llValue);

    // Never null here, since calculateAcumulatedValue always returns a value.
    pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);

    pCenmamAlarmValues.insert(getObject().getConnection());

    return pCenmamAlarmValues;

  }

  /**
   * Método que calcula el valor acumulado de la medición de realizar la media
   * aritmética entre el último elemento registrado en la tabla ALARM_VALUES
   * de esta alarma y el valor actual de Octohorario y el penúltimo.
   *
   * @param pAlarmValue
   * @param llAlarmValue
   * @return Double
   * @throws SQLException
   */
  protected Double calculateAcumulatedValue(CenmamAlarmValues pAlarmValue,
                                            long llAlarmValue) throws SQLException {

    double dAcumValue = 0;
    Calendar cal = Calendar.getInstance();
    CenmamAlarmValues pTwoPreviousRegister = null;

    if (pAlarmValue == null) {
      // NO existen registros anteriores para esta alarma
      // El valor contado es el valor acumulado
      dAcumValue = llAlarmValue;
      Log.getInstance().trace("No existen registros anteriores.");
    } else {
      cal.setTimeInMillis(pAlarmValue.getDateAlarmTs().getTime());

      cal.set(Calendar.HOUR, -1);

      // obtengo el registro anterior al ultimo para esta alarma
      pTwoPreviousRegister = previousCycleOrderRegister(cal);

      // Example: a current count of 10 with previous values 12 and 14 gives 12. With only 12
      // before it, the result is 11. With no previous row, it is 10.
      if (pTwoPreviousRegister != null) {
        // existen 2 registros anteriores: media de los tres valores

        dAcumValue = (llAlarmValue + pAlarmValue.getValue() + pTwoPreviousRegister.getValue())/3.0;
        Log.getInstance().trace("Existen 2 registros anteriores, valores: " +
                                pAlarmValue.getValue() + " | " + pTwoPreviousRegister.getValue());

      } else {

        // Existe 1 solo registro anterior: media de los dos valores
        dAcumValue = (llAlarmValue + pAlarmValue.getValue())/2.0;
        Log.getInstance().trace("Existe 1 solo registro anterior, valor: " +
            pAlarmValue.getValue());

      }

    }

    Log.getInstance().trace("Valor Acumulado: " + dAcumValue);
    return new Double(dAcumValue);

  }

  /**
   * Carga la alarma dependiente de esta alarma
   *
   * @return
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected CenmamAlarms loadAlarmDep() throws SQLException,
                                               CenBusinessRuleException {

    List lAlarmsDependences = new Vector(100);
    Iterator iAlarmsDependences = null;
    CenmamAlarmsDependences pAlarmsDependences = null;
    CenmamAlarms pAlarmDep = null;
    String sIdAlarmType = null;
    // Read from this alarm's own ID_ALARM rows; ID_ALARM_DEP names the linked alarm.
    String strCondition = "ID_ALARM = " + getAlarm().getIdAlarm();

    lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(),
                                                        strCondition, "");

    iAlarmsDependences =  lAlarmsDependences.iterator();
    while (iAlarmsDependences.hasNext()) {

      pAlarmsDependences =
          (CenmamAlarmsDependences) iAlarmsDependences.next();
      pAlarmDep = CenmamAlarms.read(getObject().getConnection(),
                                    pAlarmsDependences.getIdAlarmDep());
      sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());

      // The first row whose alarm is of the octohourly type decides the result; if no row
      // matches, or there are no rows, null is returned.
      if (!sIdAlarmType.equals(CenMamShared.getAlarmProtSaludHumOctohorario())) {
        pAlarmDep = null;
      } else {
        break;
      }

    }

    return pAlarmDep;

  }

  /**
   * Método que cuenta los valores lanzados (THROWED = 1) a las 0 horas
   * de una alarma en los 12 meses siguientes a una fecha
   *
   * @param pAlarmDep
   * @param cal
   * @return long
   * @throws SQLException
   */
  protected long countAlarmValue(CenmamAlarms pAlarmDep, Calendar cal) throws SQLException {

    long llAlarmValues = 0;

    Date fechaAlarmValues = new Date(cal.getTime().getTime());

    // The window is (cal, cal + 12 months]: the start moment is excluded and the same moment
    // twelve months later is included. Only rows at hour 00 with THROWED = 1 count.
    String strCondition = "ID_ALARM = " + pAlarmDep.getIdAlarm() +
                          " AND DATE_ALARM_TS > TO_DATE('" +
                          SQLLanguageHelper.simpleDateToFullString(fechaAlarmValues) +
                          "', 'YYYY-MM-DD HH24:MI:SS') " +
                          "AND DATE_ALARM_TS <= ADD_MONTHS(TO_DATE('" +
                          SQLLanguageHelper.simpleDateToFullString(fechaAlarmValues) +
                          "', 'YYYY-MM-DD HH24:MI:SS'), 12) " +
                          "AND TO_CHAR(DATE_ALARM_TS, 'HH24') = 0 " + 
                          "AND THROWED = 1";

    llAlarmValues = CenmamAlarmValues.countByCriteria
                             (getObject().getConnection(), strCondition);

    return llAlarmValues;

  }

  /**
   * Realiza el cálculo del nuevo valor para esta medición y lo inserta en la 
   * tabla ALARM_VALUES.
   * Se verifica si se lanzan avisos
   *
   * @param calIni2
   * @param hsData
   * @param llAlarmValue
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   */
  protected void calculateNewValue(Calendar calIni2,
                                   Hashtable hsData,
                                   long llAlarmValue) throws SQLException,
                                                             CenBusinessRuleException,
                                                             GcgcCorruptedRegisterException {

    Double ldAcumulatedValue = null;
    CenmamAlarmValues pNewRegister = null;
    CenmamAlarmValues pLastRegister = null;

    // obtengo el último registro para esta alarma
    pLastRegister = previousCycleOrderRegister(calIni2);

    // calculo el valor acumulado a partir del último registro
    // y del valor contado
    ldAcumulatedValue = calculateAcumulatedValue(pLastRegister, llAlarmValue);

    pNewRegister = insertAlarmValues(calIni2, llAlarmValue,
                                     ldAcumulatedValue, pLastRegister);

    // Se verifica si hay que lanzar el aviso
    verifyAlarmThrowed(pNewRegister, calIni2, hsData);

  }

}
