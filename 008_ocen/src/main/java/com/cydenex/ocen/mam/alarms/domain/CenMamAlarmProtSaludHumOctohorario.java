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
 * Alarm evaluated step by step over the first measure. Each step with a value stores that value
 * and an average of the last seven stored rows plus the new value. After the last step, the
 * dependent active Trianual alarms are recalculated.
 */
public class CenMamAlarmProtSaludHumOctohorario extends CenMamAlarmGeneral {

  /**
   *
   * @param pA
   * @param infoIdMeasures
   * @param object
   * @throws CenBusinessRuleException
   */
  public CenMamAlarmProtSaludHumOctohorario(CenmamAlarms pA,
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
   * Metodo para el calculo de alarma de Protección de la Salud Humana Octohorario.
   *
   * @param  calIni
   * @param  calFin
   * @throws CenBusinessRuleException
   */
  public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException {

    Double ldMeasureValue = null;
    Long lidMeasure = null;
    Hashtable hsData = new Hashtable(100);
    boolean boCalcAnual = false;

    try {

      // Both periodicity values drive the data load and the loop step, so they must describe the
      // same interval.
      int PERIODICITY_UNIT = calculatePeriodicityUnit();
      int PERIODICITY = calculatePeriodicityNumber();
      // calIni is cloned so the loop can step calIni2 without moving the caller's start. calFin,
      // by contrast, is truncated to the hour in place, so the caller's object changes. That
      // truncated object is also what calculateTrianual receives.
      Calendar calIni2 = (Calendar) calIni.clone();
      calIni2.set(Calendar.MINUTE, 0);
      calIni2.set(Calendar.SECOND, 0);
      calIni2.set(Calendar.MILLISECOND, 0);
      // calAux starts equal to the first step, so the daylight-saving comparison passes on the
      // first iteration. After that it holds the previous step.
      Calendar calAux = (Calendar) calIni2.clone();

      // Pongo a cero los minutos, segundos y milisegundos, por si 
      // viene una fecha que no comienza a la hora en punto
      calFin.set(Calendar.MINUTE, 0);
      calFin.set(Calendar.SECOND, 0);
      calFin.set(Calendar.MILLISECOND, 0);

      //cargo todas las mediciones que hay que calcular
      hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

      // The alarm is computed only from the first configured measure. An empty measure list makes
      // get(0) throw.
      lidMeasure = (Long) getInfoIdMeasure().
                                getIdMeasures().
                                get(0);

      // One-element holder that loadMeasurementValue uses to report whether the step has a value.
      List vExistValue = new Vector(1);

      // Elimino todos los valores que hay en la tabla ALARM_VALUES
      // para estas fechas
      deleteAlarmValues(calIni2, calFin);

      // The end is inclusive. With calIni 00:00, calFin 03:00 and a one-hour periodicity, the
      // steps are 00, 01, 02 and 03.
      while (!calIni2.after(calFin)) {

        // si el desfase de horario de verano ha disminuido respecto a la
        // fecha anterior (hora repetida en el cambio de hora) no se calcula
        if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {

          // Obtengo el valor de la medicion para esta fecha
          // (sobre el primer identificador de medicion se calcula la alarma)
          ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(),
                                                calIni2,
                                                hsData,
                                                vExistValue,
                                                1);

          // Inside the loop calIni2 is never after calFin, so this is true only on a step that
          // lands exactly on calFin. If the stepping passes over calFin, or that hour is skipped
          // for daylight saving, the dependents are not recalculated.
          if (calIni2.after(calFin) || calIni2.equals(calFin)) {
            boCalcAnual = true;
          }

          // Unboxing throws a NullPointerException if the holder's first element is null.
          Boolean boExistValue = (Boolean) vExistValue.get(0);

          // A step without a value inserts no row at all, so it adds nothing to the seven-row
          // count of later steps.
          if (boExistValue) {
            calculateNewValue(ldMeasureValue, calIni, calIni2, hsData, boCalcAnual);
          }

          // Runs after the final step's row has been inserted, so the dependents' counts can
          // include it.
          if (boCalcAnual) {
            calculateTrianual(calIni, calFin);
          }

        }

        // Saved before advancing so the next step compares its offset with this one. When clocks
        // go back, the offset drops (for example from 3600000 ms to 0) and that repeated hour is
        // skipped.
        calAux = (Calendar) calIni2.clone();

        // Incremento la fecha segun la periodicidad
        calIni2.add(PERIODICITY_UNIT, PERIODICITY);

      }

    } catch (GcgcCorruptedRegisterException ex) {
      // Both failure types become a CenBusinessRuleException with code -100 and the bundle message
      // for the key.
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
   * con el valor de la medicion y el valor acumulado.
   *
   * @param calIni2
   * @param llcycleOrder
   * @param ldMeasureValue
   * @param ldAcumulatedValue
   * @param pLastRegister
   * @return CenmamAlarmValues
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected CenmamAlarmValues insertAlarmValues(Calendar calIni2,
                                                long llcycleOrder,
                                                Double ldMeasureValue,
                                                Double ldAcumulatedValue,
                                                CenmamAlarmValues pLastRegister) throws SQLException,
                                                                                        CenBusinessRuleException {

    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

    fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

    // Tambien necesitamos guardar campo CICLOS
    // y campo MUESTRAS
    // En este caso
    //  - llcycleOrder = 0   -->  cycle = cycle+1
    //                            samples = 1
    //  - llcycleOrder != 0  -->  cycle no cambia
    //                            samples = samples+1.

    if (pLastRegister == null) {
      // Primera medicion para esta alarma (tabla vacia)
      // Cycle (NOt NULL)    = 1
      // Samples (NOT NULL)  = 1
      pCenmamAlarmValues.setCycle(Long.valueOf(1));
      pCenmamAlarmValues.setSamples(Long.valueOf(1));
      // The first row for the alarm starts cycle 1 with one sample and the thrown state set to
      // range-out.
      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));

      if (ldAcumulatedValue == null) {
        pCenmamAlarmValues.setNullValueAcumulated();
      } else {
        pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
      }
    } else {
      if (llcycleOrder == 0) {
        // Nuevo ciclo
        // Cycle = ultimo Cycle + 1
        // Samples = 1
        pCenmamAlarmValues.setCycle(Long.valueOf(pLastRegister.getCycle() + 1));
        pCenmamAlarmValues.setSamples(Long.valueOf(1));
        // A new cycle resets the thrown state. It is carried over only within a cycle.
        pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        if (ldAcumulatedValue == null) {
          pCenmamAlarmValues.setNullValueAcumulated();
        } else {
          pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
        }
      } else {
        // Mismo ciclo
        // Cycle = ultimo Cycle
        // Samples = ultimo Samples + 1
        pCenmamAlarmValues.setCycle(Long.valueOf(pLastRegister.getCycle()));
        pCenmamAlarmValues.setSamples(new Long(pLastRegister.getSamples() + 1));

        pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());

        if (ldAcumulatedValue == null) {
          // Within a cycle, a missing new average keeps the previous accumulated value, null
          // included, so one gap does not erase it.
          if (pLastRegister.isNullValueAcumulated()) {
            pCenmamAlarmValues.setNullValueAcumulated();
          } else {
            pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
          }
        } else {
          pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
        }
      }
    }

    // A null measure is stored as an explicit null value, which the averaging later skips as a
    // falta.
    if (ldMeasureValue == null) {
      pCenmamAlarmValues.setNullValue();
    } else {
      pCenmamAlarmValues.setValue(ldMeasureValue);
    }

    pCenmamAlarmValues.insert(getObject().getConnection());

    return pCenmamAlarmValues;

  }


  /**
   * Metodo que devuelve el valor acumulado asociado a la medicion
   * <p>
   * ALGORITMO usado para calcular el calculateAcumulatedValue:
   *    - Se buscan los registros en bd de esta alarma de las 7 horas anteriores
   *    - Si no se encontraron al menos 7 registros
   *            ==> valor acumulado = null
   *    - Si se encontraron, se suman los valores que no son faltas (y el valor
   *      nuevo si no es falta) y se divide por el numero de registros No Faltas
   *    - Dentro de un mismo ciclo se toma el maximo entre ese promedio y el
   *      valor acumulado anterior
   *
   * @param  calIni2
   * @param  pAlarmValue
   * @param  ldMeasureValue
   * @param  llcycleOrder
   * @return
   * @throws SQLException
   */
  protected Double calculateAcumulatedValue(Calendar calIni2,
                                            CenmamAlarmValues pAlarmValue,
                                            Double ldMeasureValue,
                                            long llcycleOrder) throws SQLException {

    double ldValue = 0;
    Double ldReturn = null;
    // At least this many rows must be found, otherwise the accumulated value is null.
    int NUM_REGISTERS = 7;
    int numNotFaltas = 0;
    double sumValues = 0;
    List vAlarmValues = new Vector(100);

    // Obtengo los registros mas recientes de esta alarma (ultimas 7 horas)
    vAlarmValues = loadLastRegisters(calIni2, NUM_REGISTERS);

    // Hay que obtener el numero de registros encontrados para poder calcular
    // lo que corresponde
    if (vAlarmValues.size() >= NUM_REGISTERS) {
      // Cuento los registro (de los anteriores) que no son falta y sumo sus valores
      numNotFaltas = numOfRegistersNotFalta(vAlarmValues);
      sumValues = calculateSumValues(vAlarmValues);

      // En el caso de que ldMeasureValue sea falta NO se tiene que tener
      // en cuenta para el calculo de la suma TOTAL
      if (ldMeasureValue != null) {
        numNotFaltas++;
        sumValues += ldMeasureValue.doubleValue();
      }

      // Si todos eran falta  ==> se coloca el valor 
      // acumulado a nulo
      if (numNotFaltas == 0) {
        ldReturn = null;
      } else {
        // Si al menos hay 1 registro que no es falta, se calcula el valor acumulado
        // dividiendo por el numero de registros que no son falta.
        ldValue = sumValues / numNotFaltas;

        // Dentro de un mismo ciclo se conserva el maximo entre el valor
        // acumulado anterior y el promedio calculado
        if (llcycleOrder != 0 &&
            !pAlarmValue.isNullValueAcumulated() &&
            pAlarmValue.getValueAcumulated() > ldValue) {

          // The previous accumulated value acts as a floor only inside a cycle (order not 0). A
          // previous value of 12 against a new average of 10 keeps 12.
          ldValue = pAlarmValue.getValueAcumulated();

        }
        ldReturn = new Double(ldValue);
      }
    } else {
      // No existen 7 registros anteriores
      ldReturn = null;
    }

    return ldReturn;

  }

  /**
   * Carga en una lista los ultimos registros
   * para una alarma y desde una determinada fecha
   * (se resta numRegisters horas a calIni2)
   *
   * @param calIni2
   * @param numRegisters
   * @return List
   * @throws SQLException
   */
  protected List loadLastRegisters(Calendar calIni2,
                                   int numRegisters) throws SQLException {

    List vAlarmValues = new Vector(100);

    // Mutates the caller's calendar, leaving it numRegisters hours earlier. For a step at 10:00
    // the lower bound is 03:00, inclusive. The upper bound is the step itself, exclusive.
    Date fechaStep = new Date(calIni2.getTime().getTime());

    calIni2.add(Calendar.HOUR_OF_DAY, -numRegisters);

    Date fechaAlarm = new Date(calIni2.getTime().getTime());

    String strCondition = "ID_ALARM = " + getAlarm().getIdAlarm() +
        " and date_alarm_ts >= TO_DATE('" +
        SQLLanguageHelper.simpleDateToFullString(fechaAlarm) +
        "' ,'YYYY-MM-DD HH24:MI:SS')" +
        " and date_alarm_ts < TO_DATE('" +
        SQLLanguageHelper.simpleDateToFullString(fechaStep) +
        "' ,'YYYY-MM-DD HH24:MI:SS')";

    vAlarmValues = CenmamAlarmValues.search(getObject().getConnection(),
                                                strCondition,
                                                "");

    return vAlarmValues;

  }

  /**
   * Metodo para contar cuantos registros (de los que se reciben como parametros, NO son faltas
   *
   * @param  vAlarmValues (lista con los registros a analizar)
   * @return number (numero de registros que no son falta)
   */
  protected static int numOfRegistersNotFalta(List vAlarmValues) {

    CenmamAlarmValues  pAlarmValues = null;
    int registersNotFalta = 0;
    Iterator iAlarmValues = null;

    iAlarmValues = vAlarmValues.iterator();

    // Recorro la lista (los registros que cumplen todas las condiciones)
    while (iAlarmValues.hasNext()) {

      pAlarmValues = (CenmamAlarmValues) iAlarmValues.next();

      // Si no es falta incremento el total
      if (!pAlarmValues.isNullValue()) {
        // Must skip exactly the rows calculateSumValues skips, since this count is the divisor for
        // that sum.
        registersNotFalta++;
      }
    }

    return registersNotFalta;

  }


  /**
   * Metodo para sumar todos los valores (de los que no son FALTA)
   * guardados en la lista (vAlarmValues) recibida como parametro
   *
   * @param  vAlarmValues
   * @return double sum
   */
  protected static double calculateSumValues(List vAlarmValues) {

    CenmamAlarmValues  pAlarmValues = null;
    double sum = 0;
    Iterator iAlarmValues = null;

    iAlarmValues = vAlarmValues.iterator();

    // Recorro la lista (los registros que cumplen todas las condiciones)
    while (iAlarmValues.hasNext()) {

      pAlarmValues = (CenmamAlarmValues) iAlarmValues.next();

      // Sumo el valor (al total), en caso de que NO sea falta
      if (!pAlarmValues.isNullValue()) {
        sum += pAlarmValues.getValue();
      }

    }

    return sum;

  }

  /**
   * Obtengo el "order" de la medicion actual
   * Se busca el registro anterior (que se añade a vLastRegister) y se
   * devuelve su cycleOrder, o 0 si no existe o si es la primera hora del dia.
   *
   * @param vLastRegister
   * @param calIni2
   * @return llcycleOrder
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected long obtainOrderAndRegister(List vLastRegister,
                                        Calendar calIni2) throws SQLException,
                                                                 CenBusinessRuleException {

    long llcycleOrder = 0;
    CenmamAlarmValues pLastRegister = null;

    pLastRegister = previousCycleOrderRegister(calIni2);

    if (pLastRegister != null) {
      // Obtengo el cycleOrder del registro anterior
      llcycleOrder = pLastRegister.getCycleOrder();
      // caso especial - si la hora es la 1 (la primer hora del dia)
      // tiene que generar un nuevo ciclo y llcycleOrder = 0
      if (calIni2.get(Calendar.HOUR_OF_DAY) == 1) {
        // The row after a 01:00 boundary still reads the previous row, but its order is forced to
        // 0 so insertAlarmValues opens a new cycle.
        llcycleOrder = 0;
      }
    } else {
      // El llcycleOrder se mantiene en cero
      llcycleOrder = 0;
    }

    // The previous row is added even when null, so the caller can always read index 0. The list
    // must arrive empty for index 0 to be this row.
    vLastRegister.add(pLastRegister);

    return llcycleOrder;

  }

  /**
   * Metodo que inserta el registro en la tabla ALARM_VALUES,
   * con el valor acumulado, y se verifica si hay que lanzar
   * avisos
   *
   * @param ldMeasureValue
   * @param calIni
   * @param calActual
   * @param hsData
   * @param boCalcAnual
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected void calculateNewValue(Double ldMeasureValue,
                                   Calendar calIni,
                                   Calendar calActual,
                                   Hashtable hsData,
                                   boolean boCalcAnual) throws SQLException,
                                                               CenBusinessRuleException,
                                                               GcgcCorruptedRegisterException {

    long llcycleOrder = 0;
    Double ldAcumulatedValue = null;
    CenmamAlarmValues pLastRegister = null;
    CenmamAlarmValues pNewRegister = null;
    Calendar calIniReg = Calendar.getInstance();

    // recupero llcycleOrder
    List vLastRegister = new Vector(1);
    llcycleOrder = obtainOrderAndRegister(vLastRegister, calActual);
    pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

    // el valor acumulado de OCTOHORARIO es el MAXIMO entre [el valor anterior, y el
    // promedio de las ultimas 7 horas (de un mismo ciclo)]
    calIniReg = (Calendar) calActual.clone();

    // Gets the clone calIniReg because the seven-hour lookback shifts it. calActual stays at the
    // step time for the insert and the throw check.
    ldAcumulatedValue = calculateAcumulatedValue(calIniReg, pLastRegister,
                                                 ldMeasureValue, llcycleOrder);

    pNewRegister = insertAlarmValues(calActual, llcycleOrder,
                                     ldMeasureValue, ldAcumulatedValue,
                                     pLastRegister);

    // Se verifica si hay que lanzar el aviso
    verifyAlarmThrowed(pNewRegister, calActual, hsData);

  }


  /**
   * Comprueba si existen alarmas dependientes de la de Protección de la Salud
   * Humana Octohorario.
   * Por cada alarma Trianual dependiente y activa encontrada se hace una llamada
   * a su método calculateAlarm.
   *
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected void calculateTrianual(Calendar calIni,
                                   Calendar calFin) throws SQLException,
                                                           CenBusinessRuleException,
                                                           GcgcCorruptedRegisterException {

    List lAlarmsDependences = new Vector(100);
    Iterator iAlarmsDependences = null;
    CenmamAlarmsDependences pAlarmsDependences = null;
    CenmamAlarms pAlarmDep = null;
    boolean bDepAlarmActive = false;
    String sIdAlarmType = null;
    CenMamAlarmProtSaludHumTrianual alarmTrianual = null;
    CenMamInfoAlarmIdMeasures oInfoIdMea = new CenMamInfoAlarmIdMeasures();
    // Dependents are rows whose ID_ALARM_DEP is this alarm. Each row's ID_ALARM is the dependent,
    // which is used only when active and of the Trianual type.
    String strCondition = "ID_ALARM_DEP = " + getAlarm().getIdAlarm();

    lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(),
                                                        strCondition, "");

    iAlarmsDependences = lAlarmsDependences.iterator();
    while (iAlarmsDependences.hasNext()) {

      pAlarmsDependences = (CenmamAlarmsDependences)iAlarmsDependences.next();
      pAlarmDep = CenmamAlarms.read(getObject().getConnection(),
                                    pAlarmsDependences.getIdAlarm());
      sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());
      bDepAlarmActive = pAlarmDep.getActive();

      if (sIdAlarmType.equals(CenMamShared.getAlarmProtSaludHumTrianual()) &&
          bDepAlarmActive) {

        // The same info object is reused and reloaded for each dependent.
        oInfoIdMea.setIdAlarm(new Long(pAlarmDep.getIdAlarm()));
        oInfoIdMea.loadIdMeasures(getObject().getConnection());

        Log.getInstance().trace(
          "Se calcula la alarma Protección Salud Humana Trianual: " + pAlarmDep.
          getIdAlarm() + " pasándole " + calIni.getTime().toString() + " y " +
          calFin.getTime().toString());

        // calIni is the caller's unmodified start, while calFin was truncated to the hour. The
        // dependent copies both before changing them.
        alarmTrianual = new CenMamAlarmProtSaludHumTrianual(pAlarmDep,
          oInfoIdMea, getObject());
        alarmTrianual.calculateAlarm(calIni, calFin);
        alarmTrianual.updateAlarmRecord();

      }

    }

  }

}
