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
import java.util.Vector;

/**
 * Crea una clase que se utiliza para el c?lculo de alarmas de tipo
 * SitAdmDiaria.
 */
public class CenMamAlarmSitAdmDiaria extends CenMamAlarmGeneral
{
  /**
   * Crea un objeto de tipo CenMamAlarmSitAdmDiaria a partir de un
   * CenmamAlarms, un CenMamInfoAlarmIdMeasures y un objeto CenMamBatchSessionObject.
   **/
  public CenMamAlarmSitAdmDiaria(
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
   **/
  @Override
  public void calculateAlarm(Calendar calIni, Calendar calFin)
    throws CenBusinessRuleException
  {
    Double ldMeasureValue = null;
    Long lidMeasure = null;
    Hashtable hsData = new Hashtable(100);

    try
    {
      /*Periodicidad dependiente del tipo de periodicidad
      Se recorrerán todas las fechas en ese intervalo...*/
      int PERIODICITY_UNIT = calculatePeriodicityUnit();
      int PERIODICITY = calculatePeriodicityNumber();
      Calendar calIni2 = (Calendar)calIni.clone();
      // calAux starts equal to calIni2, so the first date is always processed. After that it holds
      // the previous date. A date whose DST offset is lower than the previous one, which happens
      // when clocks go back, is skipped.
      Calendar calAux = (Calendar)calIni2.clone();

      //Obtener los valores de las medidas en el intervalo dado
      hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

      // Only the first measure id is used for this alarm.
      lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
      List vExistValue = new Vector(1);

      //Borrado de valores en el rango ....
      deleteAlarmValues(calIni2, calFin);

      //Recorrer las fechas
      while(!calIni2.after(calFin))
      {
        //Se omiten las fechas en las que el desfase horario ha disminuido.
        if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET))
        {
          //Obtener el valor de la medida para la fecha
          ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);

          // Dates without a stored measurement write no row and run no alarm check.
          Boolean boExistValue = (Boolean)vExistValue.get(0);

          //Si se encontro un valor para la medida se calcula el nuevo valor para la alarma.
          if (boExistValue) calculateNewValue(ldMeasureValue, calIni2, hsData);
        }

        /*Volvemos a guardar la fecha actual para calcular la proxima hora.*/
        calAux = (Calendar)calIni2.clone();
        // calAux is refreshed on every step, including skipped ones, so only the first date after
        // each drop in offset is skipped.
        calIni2.add(PERIODICITY_UNIT, PERIODICITY);
      }
    }
    //Convertir las excepciones en CenBusinessRuleExceptions
    catch(GcgcCorruptedRegisterException ex)
    {
      String KEY = "CorruptedRegister";
      String MESSAGE = getObject().getResourceBundle().getString("CorruptedRegister");
      // Both failure kinds become a CenBusinessRuleException with code -100 and a message looked
      // up by key in the resource bundle.
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
    }
    catch(SQLException ex)
    {
      String KEY = "ErrorWhileExecutingSQL";
      String MESSAGE = getObject().getResourceBundle().getString("ErrorWhileExecutingSQL");
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
    }
  } //calculateAlarm

  /**
   * Inserta los datos calculados en la tabla cenmam_alarm_values.
   * @param calIni2 Fecha para la que se calcula el valor.
   * @param llcycleOrder Identificador del ciclo para el c?lculo de la alarma.
   * @param ldMeasureValue Valor de la medida necesario para el c?lculo de la alarma.
   * @param ldAcumulatedValue Valor acumulativo de la alarma.
   * @param pLastRegister ?ltimo valor calculado.
   */
  protected CenmamAlarmValues insertAlarmValues(
    Calendar calIni2, long llcycleOrder,
    Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister
  ) throws SQLException, CenBusinessRuleException
  {
    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

    fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

    if(pLastRegister == null)
    {
      //primer valor calculado
      //set cycle
      pCenmamAlarmValues.setCycle(1L);

      //compute samples
      if(ldAcumulatedValue == null)
      {
        pCenmamAlarmValues.setSamples(0L);
        pCenmamAlarmValues.setNullValueAcumulated();
      }
      else
      {
        pCenmamAlarmValues.setSamples(1L);
        pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
      }

      //set throwed
      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
    }
    else
    {
      //no es el primer valor calculado
      if(llcycleOrder == 0) //es un valor de comienzo de ciclo
      {
        //set cycle
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);

        //compute samples
        if(ldAcumulatedValue == null)
        {
          pCenmamAlarmValues.setSamples(0L);
          pCenmamAlarmValues.setNullValueAcumulated();
          pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        }
        else
        {
          pCenmamAlarmValues.setSamples(1L);
          pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
          // At a cycle start with a value, the fired state is copied from the last row. Only a
          // null value resets it to getAlarmRangeOut().
          pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
        }
      }
      else //no es un valor de comienzo de ciclo
      {
        //set cycle
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle());

        //compute samples
        if(ldAcumulatedValue == null)
        {
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
          if(pLastRegister.isNullValueAcumulated()) pCenmamAlarmValues.setNullValueAcumulated();
          else pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
        }
        else
        {
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1L);
          pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
        }

        pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
      }
    }

    // The raw measure is stored as the value, while the accumulated field holds the running mean
    // of the cycle.
    if(ldMeasureValue == null) pCenmamAlarmValues.setNullValue();
    else pCenmamAlarmValues.setValue(ldMeasureValue);

    pCenmamAlarmValues.insert(getObject().getConnection());

    return pCenmamAlarmValues;
  } //insertAlarmValues

  /**
   * M?todo utilizado para calcular el valor acumulado de la alarma.
   * @param pAlarmValue <code>CenmamAlarmValues</code> con el ?ltimo valor calculado.
   * @param ldMeasureValue Valor de la medida.
   * @param llcycleOrder Identificador del ciclo.
   * @return Double con el valor acumulado.
   */
  protected static Double calculateAcumulatedValue(
    CenmamAlarmValues pAlarmValue, Double ldMeasureValue, long llcycleOrder
  )
  {
    Double ldReturn = null;

    // A null measure returns null, and insertAlarmValues turns that into a repeat of the last
    // row's samples and accumulated value. The first row ever, or a cycle start, takes the measure
    // value as it is.
    if(pAlarmValue == null || ldMeasureValue == null)
    {
      //si es el primer valor calculado o el valor actual es null
      ldReturn = ldMeasureValue;
    }
    else
    {
      if(llcycleOrder == 0)//es un valor de comienzo de ciclo
      {
        //si es comienzo de ciclo no se calcula acumulado
        ldReturn = ldMeasureValue;
      }
      else //no es un valor de comienzo de ciclo
      {
        //si no es el primer valor calculado ...
        double VALUE_ACUM = pAlarmValue.getValueAcumulated();
        long SAMPLES = pAlarmValue.getSamples();
        // This is the running mean of the cycle. For example, a previous mean of 10.0 over 4
        // samples plus a new value of 15.0 gives (40.0 + 15.0) / 5 = 11.0.
        ldReturn = new Double((VALUE_ACUM * SAMPLES + ldMeasureValue.doubleValue()) / (SAMPLES + 1L));
      }
    }

    return ldReturn;
  }//calculateAcumulatedValue

  /**
   * Obtiene el llcycleOrder y el ?ltimo valor calculado de la alarma
   * @param vLastRegister Lista con el ?ltimo pLastRegister
   * @param calIni2 Fecha para la que se calcula el llcycleOrder y el ?ltimo pLastRegister.
   * @return long con el orden del ciclo.
   */
  protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2)
    throws SQLException, CenBusinessRuleException
  {
    long llcycleOrder = 0;
    CenmamAlarmValues pLastRegister = null;

    pLastRegister = previousCycleOrderRegister(calIni2);

    //Obtener el pLastRegister y llcycleOrder
    if(pLastRegister == null) llcycleOrder = 0;
    else
    {
      llcycleOrder = pLastRegister.getCycleOrder();

      // Hour 1 counts as the first interval of the day and starts a new cycle with order 0. Every
      // other hour continues the current cycle.
      if(calIni2.get(Calendar.HOUR_OF_DAY) != 1)
      {
        // ya no es el primer intervalo del dia
        if(pLastRegister.isNullValueAcumulated())
          pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
      }
      else
      {
        // es el primer intervalo del dia
        llcycleOrder = 0;
      }
    }

    // Callers read element 0, so exactly one element is always added, even when it is null.
    vLastRegister.add(pLastRegister);

    return llcycleOrder;
  }

  /**
   * Calcula el nuevo valor de la alarma para una fecha dada.
   * @param ldMeasureValue Valor de la medida.
   * @param calIni2 Fecha para la que se calcula el valor.
   * @param hsData Hashtable con los valores de las medidas.
   */
  protected void calculateNewValue(Double ldMeasureValue, Calendar calIni2, Hashtable hsData)
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    long llcycleOrder = 0;
    Double ldAcumulatedValue = null;
    CenmamAlarmValues pLastRegister = null;
    CenmamAlarmValues pNewRegister = null;
    List vLastRegister = new Vector(1);

    //Obtener el llcycleOrder y el valor del ?ltimo registro insertado
    llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
    // Index 0 always exists; null means the alarm has no earlier row.
    pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

    //Calcular el valor acumulado.
    ldAcumulatedValue = calculateAcumulatedValue(pLastRegister, ldMeasureValue, llcycleOrder);

    //Insertar el valor en cenmam_alarm_values.
    pNewRegister = insertAlarmValues(
      calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister
    );

    //Verificar si hay una alarma.
    verifyAlarmThrowed(pNewRegister, calIni2, hsData);
  }
}
