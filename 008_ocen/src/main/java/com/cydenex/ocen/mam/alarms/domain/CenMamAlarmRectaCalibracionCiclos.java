package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Crea una clase que se utiliza para el c?lculo de alarmas de tipo
 * Recta Calibracion Ciclos.
 */
public class CenMamAlarmRectaCalibracionCiclos extends CenMamAlarmGeneral
{
  /**
   * Prefix for SQL conditions; the numeric id is appended directly after it.
   */
  private static final String ID_ALARM = "ID_ALARM = ";

  /**
   * Crea un objeto de tipo CenMamAlarmRectaCalibracionCiclos a partir de un
   * CenmamAlarms, un CenMamInfoAlarmIdMeasures y un objeto CenMamBatchSessionObject.
   **/
  public CenMamAlarmRectaCalibracionCiclos(
    CenmamAlarms alarm, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object
  ) throws CenBusinessRuleException, SQLException
  {
    super(alarm, infoIdMeasures, object);
  }

  @Override
  public String toString() { return ObjectAnalyzer.toString(this, false, true); }

  /**
   * Realiza el c?lculo de la alarma para el per?odo dado
   * @param calIni Fecha de inicio del c?lculo de la alarma.
   * @param calFin Fecha de final del c?lculo de la alarma.
   */
  @Override
  public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException
  {
    Hashtable hsData = new Hashtable(100);
    CenmamAlarms pAlarmDep = null;
    CenmamAlarmValues pValueDep = null;
    List<CenmamMeasurementsConst> vCycles = null;

    try
    {
      int periodicityUnit = calculatePeriodicityUnit();
      int periodicity = calculatePeriodicityNumber();
      // A copy is advanced so the caller's calIni is not changed. The loop includes calFin itself.
      Calendar calIni2 = (Calendar)calIni.clone();

      hsData = loadAllMeasuresValues(calIni2, calFin, periodicity, periodicityUnit);

      //Borrado de valores en el rango ....
      deleteAlarmValues(calIni2, calFin);

      pAlarmDep = loadAlarmDep();

      vCycles = getCycles(calIni2,calFin,pAlarmDep);

      // This runs after deleteAlarmValues, so the latest date comes only from rows still stored
      // once the range has been cleared.
      clearLastDateAlarmTs(calIni2);
      //Recorrer las fechas

      while(!calIni2.after(calFin))
      {
        // Without a dependency alarm, pValueDep stays null for every date. With one, it is null on
        // dates where the dependency has no row.
        if(pAlarmDep != null) pValueDep = alarmValueDate(pAlarmDep, calIni2);

        calculateNewValue(pValueDep, calIni2, hsData, vCycles);
        calIni2.add(periodicityUnit, periodicity);
      }
    }
    //Convertir las excepciones en CenBusinessRuleExceptions
    catch(GcgcCorruptedRegisterException ex)
    {
      String key = "CorruptedRegister";
      String message = getObject().getResourceBundle().getString(key);
      // Both failure kinds become a CenBusinessRuleException with code -100 and a message looked
      // up by key in the resource bundle.
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
    }
    catch(SQLException ex)
    {
      String key = "ErrorWhileExecutingSQL";
      String message = getObject().getResourceBundle().getString(key);
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
    }
  }

  /**
   * Sets the alarm's last date to the latest stored value date within one year before calIni2. If
   * no row is found, the previous last date is left as it was.
   */
  private void clearLastDateAlarmTs(Calendar calIni2) throws SQLException
  {
    String stWhere = "";
    Date dDate = null;
    Calendar cDate = null;

    cDate = (Calendar) calIni2.clone();
    cDate.add(Calendar.YEAR, -1);

    stWhere = ID_ALARM + getAlarm().getIdAlarm() + " and " +
              "date_alarm_ts >= " +
              "to_date('" + SQLLanguageHelper.simpleDateToFullString(new Date(cDate.getTime().getTime())) + "', 'YYYY-MM-DD HH24:MI:SS')";

    dDate = (Date)CenmamAlarmValues.maxByCriteria(getObject().getConnection(),
      stWhere, "date_alarm_ts");

    if (dDate != null) getAlarm().setLastDateAlarmTs(new Timestamp(dDate.getTime()));
  }

  /**
   * Returns an empty list unless a dependency alarm has a 'LIM_AUX' measure. In that case it
   * returns that measure's rows from calIni2 to calFin inclusive, in ascending date order. Only
   * the first LIM_AUX row is used.
   */
  private List getCycles(Calendar calIni2, Calendar calFin, CenmamAlarms pAlarmDep) throws SQLException
  {
    List vCycles = new ArrayList();
    List<CenmamAlaMeasureDep> vLimAux = null;
    String stWhere = null;
    CenmamAlaMeasureDep pAux = null;

    if(pAlarmDep != null)
    {
      stWhere = ID_ALARM + pAlarmDep.getIdAlarm() +" AND COD_TYPE_MEA = 'LIM_AUX'" ;

      vLimAux = CenmamAlaMeasureDep.search(getObject().getConnection(), stWhere, null);

      if(vLimAux != null && !vLimAux.isEmpty())
      {
        pAux = (CenmamAlaMeasureDep)vLimAux.get(0);

        stWhere = "ID_MEASURE = " + pAux.getIdMeasure() +
          " AND MEASUREMENT_DATE_TS >= " +
          "to_date('" + SQLLanguageHelper.simpleDateToFullString(calIni2.getTime()) + "', 'yyyy-mm-dd hh24:mi:ss')" +
          " AND MEASUREMENT_DATE_TS <= " +
          "to_date('" + SQLLanguageHelper.simpleDateToFullString(calFin.getTime()) + "', 'yyyy-mm-dd hh24:mi:ss')";

        vCycles = CenmamMeasurementsConst.search(getObject().getConnection(), stWhere, "measurement_date_ts asc");
      }
    }

    return vCycles;
  }



  /**
   * Calcula el nuevo valor de la alarma para una fecha dada.
   * @param pValueDep <code>CenmamAlarmValues</code> con el valor de la alarma de la que depende.
   * @param calIni2 Fecha para la que se calcula el valor.
   * @param hsData <code>Hashtable</code> con los valores de las medidas.
   * @param vCycles Lista con las fechas de comienzo de ciclo.
   */
  protected void calculateNewValue(
    CenmamAlarmValues pValueDep, Calendar calIni2, Hashtable hsData, List<CenmamMeasurementsConst> vCycles
  )
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    //Declaracion de variables
    long llcycleOrder = 0;
    Double ldValueAlamDep = null;
    Double ldAcumulatedValue = null;
    Double ldAlarmValue = null;
    CenmamAlarmValues pLastRegister = null;
    CenmamAlarmValues pNewRegister = null;
    List vLastRegister = new ArrayList(1);

    //Llamada a la funcion que obtiene el pLastRegister y el llcycleOrder.
    llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2,vCycles);
    // Index 0 always exists, and it holds null when the alarm has no earlier row. A row is written
    // in only two cases below: the dependency value carries cycle order 168, or this date starts a
    // cycle. Any other date writes nothing.
    pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

    //Si existe alguna depedencia y se encuentra dentro del rango...
    if(pValueDep != null && (pValueDep.getCycleOrder() == 168 || isBeginCycle(vCycles, calIni2)))
    {
      // Si el valor de la dependencia es null pasar null a la funcion de calculate first data no null.
      // para generar el valor acum. y el valor null.
      if(pValueDep.isNullValueAcumulated()) ldValueAlamDep = null;

      else ldValueAlamDep = new Double(pValueDep.getValueAcumulated());

      //Llamada a la funcion que obtiene ldAcumulatedValue.
      ldAcumulatedValue = calculateAcumulatedValue(
        calIni2, pLastRegister, ldValueAlamDep, llcycleOrder, pValueDep, hsData
      );

      // The stored value is the dependency's accumulated value, not this alarm's own count. It is
      // null when the dependency's accumulated value is null.
      ldAlarmValue = ldValueAlamDep;

      //Llamada a la funcion insertAlarmValues.
      pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldAlarmValue, ldAcumulatedValue, pLastRegister);

      //Llamada a la funcion que verifica si la alarma ha sido disparada.
      verifyAlarmThrowed(pNewRegister, calIni2, hsData);
    }
    //Si est? en un rango pero no tiene Alarma Dep
    else if(isBeginCycle(vCycles, calIni2))
    {
      //Inicializar el calculo de la nueva alarma
      llcycleOrder = 0;
      // A cycle start without a dependency value still writes a row with order 0 and null values.
      // This advances the cycle number, so the next cycle counts from zero. No alarm check is made
      // on this path.
      ldAlarmValue = null;
      ldAcumulatedValue = null;

      //Insertar en cenmam_alarm_values
      pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldAlarmValue, ldAcumulatedValue, pLastRegister);
    }
  }



  /**
   * Obtiene un <code>CenmamAlarmValues</code> a partir del <code>CenmamAlarms</code> y la fecha
   * @param pAlarmDep <code>CenmamAlarms</code> a partir del cual se obtiene el <code>CenmamAlarmValues</code>.
   * @param cal fecha a partir de la cual se obtiene el <code>CenmamAlarmValues</code>.
   * @return <code>CenmamAlarmValues</code> con el valor correspondiente a la fecha.
   */
  protected CenmamAlarmValues alarmValueDate(CenmamAlarms pAlarmDep, Calendar cal)
    throws SQLException
  {
    List lAlarmValues = new ArrayList(100);
    Iterator iAlarmValues = null;
    CenmamAlarmValues pAlarmValues = null;
    Date fechaAlarmValues = new Date(cal.getTime().getTime());
    String strCondition = ID_ALARM + pAlarmDep.getIdAlarm() +
      " AND DATE_ALARM_TS = " + "TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fechaAlarmValues) + "', 'YYYY-MM-DD HH24:MI:SS')";

    Log.getInstance().trace("Se buscan valores en cenmam_alarm_values con:\n" + strCondition);
    lAlarmValues = CenmamAlarmValues.search(getObject().getConnection(), strCondition, "");
    iAlarmValues = lAlarmValues.iterator();

    while(iAlarmValues.hasNext()) pAlarmValues = (CenmamAlarmValues) iAlarmValues.next();

    // If several rows match the date, the last one returned by the search is used. If none match,
    // null is returned.
    return pAlarmValues;
  }

  /**
   * Obtiene un <code>CenmamAlarms</code>
   * @return <code>CenmamAlarms</code> obtenido.
   */
  protected CenmamAlarms loadAlarmDep()
    throws SQLException, CenBusinessRuleException
  {
    List lAlarmsDependences = new ArrayList(100);
    Iterator iAlarmsDependences = null;
    CenmamAlarmsDependences pAlarmsDependences = null;
    CenmamAlarms pAlarmDep = null;
    String sIdAlarmType = null;
    String strCondition = ID_ALARM + getAlarm().getIdAlarm();

    // With no dependence rows the loop never runs and null is returned. getCycles then returns an
    // empty list, and calculateNewValue writes nothing for any date.
    lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(), strCondition, "");
    iAlarmsDependences = lAlarmsDependences.iterator();

    while(iAlarmsDependences.hasNext())
    {
      pAlarmsDependences = (CenmamAlarmsDependences) iAlarmsDependences.next();
      pAlarmDep = CenmamAlarms.read(getObject().getConnection(), pAlarmsDependences.getIdAlarmDep());
      sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());

      // The first dependence whose alarm type equals getAlarmRectaCalibracionSemanal() decides
      // the result; with none, null is returned.
      if(!sIdAlarmType.equals(CenMamShared.getAlarmRectaCalibracionSemanal())) pAlarmDep = null;
      else break;
    }

    return pAlarmDep;
  }

  /**
   * Inserta los datos calculados en la tabla cenmam_alarm_values.
   * @param calIni2 Date para la que se calcula el valor.
   * @param llcycleOrder Long con el orden del ciclo.
   * @param ldAlarmValue Valor de la alarma dep.
   * @param ldAcumulatedValue Valor acumulado.
   * @param pLastRegister CenmamAlarmValues con el ?ltimo calculado.
   */
  protected CenmamAlarmValues insertAlarmValues(
    Calendar calIni2, long llcycleOrder,
    Double ldAlarmValue,
    Double ldAcumulatedValue,
    CenmamAlarmValues pLastRegister
  ) throws SQLException, CenBusinessRuleException
  {
    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
    Double ldAcumulated = null;
    ldAcumulated = ldAcumulatedValue;

    fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

    // Samples is 0 or 1 on the first row ever and at each cycle start. Within a cycle it grows by
    // one for each non-null accumulated value.
    if(pLastRegister == null)
    {
      pCenmamAlarmValues.setCycle(1L);
      if(ldAcumulated == null) pCenmamAlarmValues.setSamples(0L);
      else pCenmamAlarmValues.setSamples(1L);

      if(ldAlarmValue == null) pCenmamAlarmValues.setNullValue();
      else pCenmamAlarmValues.setValue(ldAlarmValue);

      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
    }
    else
    {
      if(llcycleOrder == 0)
      {
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1L);

        if(ldAcumulated == null) pCenmamAlarmValues.setSamples(0L);
        else pCenmamAlarmValues.setSamples(1L);

        pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));

      }
      else
      {
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
        // A null accumulated value copies the last row's samples and accumulated value, so the new
        // row repeats that state.
        if(ldAcumulated == null)
        {
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples());

          if(pLastRegister.isNullValueAcumulated()) ldAcumulated = null;
          else ldAcumulated = new Double(pLastRegister.getValueAcumulated());

        }
        else
        {
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1L);
        }

        // Within a cycle the fired state is carried forward. It is reset to getAlarmRangeOut()
        // only at a cycle start or on the first row.
        pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
      }

      if(ldAlarmValue == null) pCenmamAlarmValues.setNullValue();
      else pCenmamAlarmValues.setValue(ldAlarmValue);
    }

    if(ldAcumulated == null) pCenmamAlarmValues.setNullValueAcumulated();
    else pCenmamAlarmValues.setValueAcumulated(ldAcumulated);

    Log.getInstance().trace(
      "cycle: " + pCenmamAlarmValues.getCycle() + " cycle_order: " + pCenmamAlarmValues.getCycleOrder() +
      " Value: " + pCenmamAlarmValues.getValue() + " ValueAcum: " + pCenmamAlarmValues.getValueAcumulated() +
      " date: " + pCenmamAlarmValues.getDateAlarmTs() + " samples: " + pCenmamAlarmValues.getSamples() +
      " Throwed: " +pCenmamAlarmValues.getThrowed()
    );

    pCenmamAlarmValues.insert(getObject().getConnection());

    return pCenmamAlarmValues;
  }

  /**
   * Calcula el valor acumulado de la alarma.
   * @param calIni2 Date para la que se calcula el valor.
   * @param pAlarmValue CenmamAlarmValues con el ?ltimo calculado.
   * @param ldAlarmValueDep Double con el valor de la alarma de la que depende.
   * @param llcycleOrder Long con el order del ciclo.
   * @param pValueDep CenmamAlarmValues de la alarma de la que depende.
   * @param hsData Hashtable con los valores de las medidas.
   * @return Double con el valor acumulado calculado.
   */
  protected Double calculateAcumulatedValue(
    Calendar calIni2,
    CenmamAlarmValues pAlarmValue,
    Double ldAlarmValueDep, long llcycleOrder,
    CenmamAlarmValues pValueDep,
    Hashtable hsData
  ) throws CenBusinessRuleException, SQLException
  {
    double ldValueAcum = 0;
    long llCycleOrderAux = llcycleOrder;
    Long lidMeasureLimitAux = null;
    Double ldLimitAux = null;
    Double ldReturn = null;
    List vExistValue = new ArrayList(1);

    // With no earlier row, or at a cycle start (order 0), the count restarts from 0. Otherwise it
    // continues from the last row's accumulated value.
    if(pAlarmValue == null) llCycleOrderAux = 0;

    if(llCycleOrderAux == 0)
    {
      ldValueAcum = 0;
    }
    else
    {
      ldValueAcum = pAlarmValue.getValueAcumulated();
    }

    // A null dependency value keeps the previous count, so this method never returns null.
    if(ldAlarmValueDep == null)
    {
      ldReturn = new Double(ldValueAcum);
    }
    else
    {
      lidMeasureLimitAux = getInfoIdMeasure().getIdLimValAux();
      // If no auxiliary limit measure is configured, or no value is stored for this date, the
      // count stays unchanged.
      if(lidMeasureLimitAux != null)
      {
        ldLimitAux = loadMeasurementValue(lidMeasureLimitAux.longValue(), calIni2, hsData, vExistValue, 0, true);

        Boolean boExistValue = (Boolean)vExistValue.get(0);

        if(ldLimitAux != null && boExistValue)
        {
          // Counts the dates in the cycle where the dependency value is above the auxiliary limit.
          // For example, previous count 2 with dependency 5.0 and limit 4.0 gives 3. Equal values
          // do not count.
          if(ldAlarmValueDep > ldLimitAux) { ldValueAcum = ldValueAcum + 1; }
        }
      }

      ldReturn = new Double(ldValueAcum);
    }

    return ldReturn;
  }

  /**
   * Obtiene el llcycleOrder y el ?ltimo valor calculado de la alarma
   * @param vLastRegister Lista vacía para almacenar el resultado.
   * @param calIni2 Date para la que se calcula el llcycleOrder y el ?ltimo pLastRegister.
   * @param vCycles Lista con las fechas de comienzo de ciclo.
   * @return Long con el orden del ciclo.
   */
  protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2, List<CenmamMeasurementsConst> vCycles)
    throws SQLException, CenBusinessRuleException
  {
    long llcycleOrder = 0;
    Calendar calReg = Calendar.getInstance();
    boolean isNewCycle = false;
    CenmamAlarmValues pLastRegister = null;

    pLastRegister = previousCycleOrderRegister(calIni2);

    isNewCycle = isBeginCycle(vCycles, calIni2);

     //Obtener el pLastRegister y llcycleOrder
    if(pLastRegister == null) llcycleOrder = 0;
    else
    {
      llcycleOrder = pLastRegister.getCycleOrder();
      calReg.setTime(new java.util.Date(pLastRegister.getDateAlarmTs().getTime()));

      // A cycle start forces order 0 even when an earlier row exists. Otherwise, a last row with a
      // null accumulated value is swapped for the row from previousCycleOrderRegisterValid, but
      // the order keeps the value read from the null row.
      if(isNewCycle) llcycleOrder = 0;
      else if(pLastRegister.isNullValueAcumulated()) pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
    }

    // Callers read element 0, so exactly one element is always added, even when it is null.
    vLastRegister.add(pLastRegister);

    return llcycleOrder;
  }

  /**
   * Returns true when calIni2 falls in the same hour as any measurement in vCycles. Minutes,
   * seconds and milliseconds are cleared on both sides, so 10:45 matches a measurement at 10:05.
   * An empty list always gives false.
   */
  private boolean isBeginCycle(List<CenmamMeasurementsConst> vCycles, Calendar calIni2)
  {
    boolean isNewCycle = false;
    CenmamMeasurementsConst pAux = null;
    Calendar calDate = Calendar.getInstance();
    Calendar calConst = Calendar.getInstance();

    calDate.setTimeInMillis(calIni2.getTimeInMillis());
    calDate.set(Calendar.MINUTE, 0);
    calDate.set(Calendar.SECOND, 0);
    calDate.set(Calendar.MILLISECOND, 0);

    for(int i = 0; i < vCycles.size();i++)
    {
      pAux = (CenmamMeasurementsConst)vCycles.get(i);
      calConst.setTimeInMillis(pAux.getMeasurementDateTs().getTime());
      calConst.set(Calendar.MINUTE, 0);
      calConst.set(Calendar.SECOND, 0);
      calConst.set(Calendar.MILLISECOND, 0);
      if(calDate.equals(calConst))isNewCycle = true;
    }

    return isNewCycle;
  }
}
