/*
 * Builds the column data of an alarms report. makeReportForAlarms widens the date window of the
 * first input entry to whole days and queries each alarm in the map over that window. Each
 * returned record becomes a CenMamReportAlarmValue with derived percentages, and each such value
 * then adds one row to every report column. The column position decides which field a row shows.
 * The work is done in static methods, with the batch session object supplying the connection,
 * resource bundle and user data that queries and formatting need.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class CenMamCalculateReportAlarmsValues{
  /**
   * Query identifier passed to the query system to select the alarm data statement.
   */
  private static String _METHOD_NAME = "CENMAM_REPORT_GET_ALARMS_DATA_METHOD";

  private static int _INITIAL_SIZE = 10;

  /**
   * Static variable for managing the error in the select sql.
   */
  private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";

  /**
   * Static variable for managing the business code exception.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Static variable for managing the bad request message error.
   */
  private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";

  /**
   * Static variable for managing the quey system error.
   */
  private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";


/**
 * Returns the string representation for the class.
 * @return String  Class in string format.
 */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }



//----------------------------------------------------------------------------
  public static List makeReportForAlarms(HashMap hashAlarms, List vecData, CenMamBatchSessionObject object) throws CenBusinessRuleException  {
    Set setAlarm = null;
    Iterator iter = null;
    Long loRange = null;
    Long loKeyAlarm = null;
    List vecAlarms = null;
    Boolean recognize = null;
    CenBdiReportGenericValues pDataBdi = null;
    Date ldtDateBegin = null,ldtDateEnd = null;

    Calendar cal = Calendar.getInstance();
    List vecDataNew = new Vector(_INITIAL_SIZE);

    // Only the first entry of vecData is read, for its begin and end dates; an empty list makes
    // get(0) throw IndexOutOfBoundsException.
    pDataBdi = (CenBdiReportGenericValues) vecData.get(0);

// Create the columns for alarm
    for (int i = 0; i < CenBdiShared.getBdtReportAlaNumCols();i++){
      // One empty column per configured report column; formatValueAlarm fills positions 0 to 5,
      // and any further position receives rows carrying only a row number.
      vecDataNew.add(new CenBdiReportGenericValues());
    }

    // Each key is a Long alarm id whose value is a List holding a Long range at index 0 and a
    // Boolean recognize flag at index 1.
    setAlarm = hashAlarms.keySet();
    iter = setAlarm.iterator();
    ldtDateBegin = CenMamCalculateDateReportHelper.formatDateByPeriodicity(pDataBdi.getDateBegin(), CenMamShared.getPeriodicityDiaria());
    ldtDateEnd = pDataBdi.getDateEnd();
    // When the end date is not already at the end of a daily period, it is replaced by the date
    // obtainDateByPeriods computes one daily period from it, normalized the same way as the begin
    // date.
    if (CenMamCalculateDateReportHelper.isEndPeriod(ldtDateEnd, CenMamShared.getPeriodicityDiaria()) == false){
      ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(CenMamShared.getPeriodicityDiaria(), 1L, pDataBdi.getDateEnd(), null, true);
      ldtDateEnd = CenMamCalculateDateReportHelper.formatDateByPeriodicity(ldtDateEnd, CenMamShared.getPeriodicityDiaria());
    }
//Coloca el minuto siguiente.
    cal.setTime(ldtDateBegin);
    // Example: a normalized begin of 00:00 becomes 00:01; the millisecond value, time included, is
    // carried into the new java.sql.Date.
    cal.add(Calendar.MINUTE, 1);
    ldtDateBegin = new Date((cal.getTime()).getTime());
    while (iter.hasNext()){
      loKeyAlarm = (Long) iter.next();
      List listAux = (List) hashAlarms.get(loKeyAlarm);
      loRange = (Long) listAux.get(0);
      recognize = (Boolean) listAux.get(1);
      // Each alarm is queried separately, and its rows are appended after those of earlier keys;
      // HashMap key order is unspecified, so alarm order in the report is not fixed.
      vecAlarms = readDataForAlarms(loKeyAlarm, loRange, recognize, ldtDateBegin, ldtDateEnd, object);
      if (vecAlarms != null){
        createObjectBdiReport(vecAlarms, vecDataNew, object);
      }
    }
    return vecDataNew;
  }

//----------------------------------------------------------------------------
  private static List readDataForAlarms(Long loIdAlarm, Long loRange, Boolean recognize, Date ldtBeginDate, Date ldtEndDate, CenMamBatchSessionObject object) throws CenBusinessRuleException  {
    List vecAlarms = null;
    // One parameter row of six values, in the positional order the query statement expects.
    Object[][] obQueryValue = new Object[1][6];

    obQueryValue[0][0] = CenMamShared.getAlaMeaTypeLimMax();
    obQueryValue[0][1] = new Timestamp(ldtBeginDate.getTime());
    obQueryValue[0][2] = new Timestamp(ldtEndDate.getTime());
    obQueryValue[0][3] = loRange;
    obQueryValue[0][4] = loIdAlarm;
    // The Boolean is unboxed here, so a null recognize flag throws NullPointerException; the query
    // receives it as the string "1" or "0".
    if (recognize) {
      obQueryValue[0][5] = "1";
    }else{
      obQueryValue[0][5] = "0";
    }

    try {
      List vec_QS = CenMamVerifications.callQuerySystem(obQueryValue,
        _METHOD_NAME,
        object.getSession().getUser().getName(),
        object.getSession().getLanguage().getLanguageCode(),
        object.getSession().getCountry().getCountryCode(),
        object.getSession().getUser().getId(),
        object.getSession().getProfile().getId(),
        object.getResourceBundle(),
        object.getConnection());
      if (vec_QS != null) {
        vecAlarms = extractDataFromQuery(vec_QS, object);
      }
    }

    catch (InvalidRequest e) {
      // Each of the three checked failures becomes a CenBusinessRuleException with code -100 and a
      // message read from the bundle under the same key.
      String KEY = _ERROR_INVALID_REQUEST;
      String MESSAGE = (String) object.getResourceBundle().getString(_ERROR_INVALID_REQUEST);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
	catch (GcqsQuerySystemException e) {
      String KEY = _ERROR_QUERY_SYSTEM;
      String MESSAGE = (String) object.getResourceBundle().getString(_ERROR_QUERY_SYSTEM);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (SQLException e) {
      String KEY = _ERROR_SQL;
      String MESSAGE = (String) object.getResourceBundle().getString(_ERROR_SQL);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    return vecAlarms;
  }


//----------------------------------------------------------------------------
  private static List extractDataFromQuery(List vec_QS, CenMamBatchSessionObject object) throws CenBusinessRuleException {
    // Only the first result set is used. Each record is an Object[]: 0 value, 1 alarm date, 2
    // range, 3 number of periods, 4 id of the maximum-limit measurement, 5 cycle order, 6
    // description.
    List queryNumberOne = (List) vec_QS.get(0);
    List vecDataAlarm = null;
    Iterator iterator = null;
    Double doValue = null;
    iterator = queryNumberOne.iterator();
    CenMamReportAlarmValue pAlarm = null;
    vecDataAlarm = new Vector(_INITIAL_SIZE);
    Double doValueLimMax = null;
	Long lCycleOrder = null;
    Long lNumPeriods = null;
    boolean booReadMax = true;
    while ((iterator != null) && (iterator.hasNext())) {
      Object[] record = (Object[]) iterator.next();
      pAlarm = new CenMamReportAlarmValue();
      doValue = null;
      if (record[0] != null) {
        // The value is parsed through its string form, so any numeric column type is accepted.
        doValue = new Double(record[0] + "");
        pAlarm.setValue(doValue);
      }
      pAlarm.setDateAlarm(new Timestamp(((java.util.Date)record[1]).getTime()));
      pAlarm.setRange(record[2] + "");
      // The maximum limit is read once, from the first record's measurement id and alarm date;
      // every later record reuses that value.
      if(booReadMax == true){
        doValueLimMax = readValuePercentMax(new Long(record[4] + ""), pAlarm.getDateAlarm(), object);
      }
      booReadMax = false;
// Get the logic value for maximum; the % for maximum is 100%.
      if ((doValueLimMax != null) && (doValue != null)) {
        if (Double.compare(doValueLimMax.doubleValue(), 0d) != 0){
          // Percent of the maximum: (1 - (max - value) / |max|) * 100. Example: max 200, value 150
          // gives (1 - 50/200) * 100 = 75. A zero maximum is skipped to avoid division by zero,
          // leaving maxValue unset.
          pAlarm.setMaxValue(new Double((1 - ((doValueLimMax.doubleValue() - doValue.doubleValue()) / (Math.abs(doValueLimMax.doubleValue())))) * 100));
        }
      }
// Get the advance as the percent of the cycle order over the number of periods.
      lCycleOrder = new Long(record[5] + "");
      lNumPeriods = new Long(record[3] + "");
	  if((lCycleOrder != null) && (lNumPeriods != null) && (lNumPeriods.longValue() != 0)){
        // Advance equals cycleOrder / periods * 100. Example: 10 periods, cycle order 4 gives (1 -
        // 6/10) * 100 = 40. Zero periods leaves advance unset.
        pAlarm.setAdvance(new Double((1 - (((double) (lNumPeriods.longValue() - lCycleOrder.longValue())) / lNumPeriods.longValue())) * 100));
	  }
      pAlarm.setDesAlarm(record[6] + "");
      vecDataAlarm.add(pAlarm);
    }
    return vecDataAlarm;
  }

//----------------------------------------------------------------------------
  private static Double readValuePercentMax(Long loIdMax, Timestamp ldtDate, CenMamBatchSessionObject object) throws CenBusinessRuleException {
    CenBdiBdmEFFormDataMeasurements pData = null;
    Double doValue = null;
//Buscar el valor de la medida loIdMax en la fecha de la alarma
    pData = CenMamReadMeasurementHelper.readMeasurementValue(loIdMax,new Date(ldtDate.getTime()), object.getConnection(), object.getResourceBundle());

    // No measurement found yields null, which leaves maxValue unset for every record of this
    // alarm.
    if(pData != null){
      doValue = pData.getValue();
    }
    return doValue;
  }

//----------------------------------------------------------------------------
  private static void createObjectBdiReport(List vecAlarms, List vecColumns, CenMamBatchSessionObject object) {
    CenBdiReportGenericRowData pRow = null;
    CenMamReportAlarmValue pDataAlarm = null;
    CenBdiReportGenericValues pBdiReport = null;
    List vecRows = null;

    // Every alarm value adds exactly one row to every column, so all columns keep equal row counts
    // and the same index across columns belongs to the same alarm.
    for(int i = 0; i < vecAlarms.size(); i++){
      pDataAlarm = (CenMamReportAlarmValue) vecAlarms.get(i);
      for (int j = 0; j < vecColumns.size(); j++){
        pBdiReport = (CenBdiReportGenericValues) vecColumns.get(j);
        // The cast requires getListRowValues to return a Vector or null.
        vecRows = (Vector) pBdiReport.getListRowValues();
        if (vecRows == null){
          vecRows = new Vector(_INITIAL_SIZE);
        }
        // The row number is the column's size before adding, so numbering starts at 0 and
        // continues across successive alarms.
        pRow = formatValueAlarm(j, pDataAlarm, vecRows.size(), object);
        vecRows.add(pRow);
        // Setting the list back stores a newly created Vector when the column had none.
        pBdiReport.setListRowValue(vecRows);
      }
    }
  }

//----------------------------------------------------------------------------
  private static CenBdiReportGenericRowData formatValueAlarm(int nPos, CenMamReportAlarmValue pAlarm, long loNumRows, CenMamBatchSessionObject object) {
    CenBdiReportGenericRowData pNewRow = new CenBdiReportGenericRowData();
    pNewRow.setRowNum(loNumRows);
    Double doValue = null;

    switch (nPos) {
      case 0: //Columna de fecha
      {
        // Alarm timestamp shown to the minute.
        pNewRow.setRowValue(CenMamCalculateDateReportHelper.formatDateMeasurement(new Date(pAlarm.getDateAlarm().getTime()), "dd/MM/yyyy HH:mm"));
        break;
      }
      case 1: //Columna de descripcion de la alarma
      {
        pNewRow.setRowValue(pAlarm.getDesAlarm());
        break;
      }
      case 2: //Columna de alarma valor
      {
        doValue = pAlarm.getValue();
        if(doValue != null){
          // A null pattern leaves the choice of format to formatValueMeasurement.
          pNewRow.setRowValue(CenMamCalculateDataGenericReportHelper.formatValueMeasurement(doValue, null, object));
        }else{
          // A missing value gives an empty string here, whereas the percentage columns below leave
          // the row value unset.
          pNewRow.setRowValue("");
        }
        break;
      }
      case 3: //Columna de alarma porcentaje maximo
      {
        doValue = pAlarm.getMaxValue();
        if(doValue != null){
          // Same formatting helper as the value column, but given the percentage pattern.
          pNewRow.setRowValue(CenMamCalculateDataGenericReportHelper.formatValueMeasurement(doValue, "###.##%", object));
        }
        break;
      }
      case 4: //Columna de alarma porcentaje de avance
      {
        doValue = pAlarm.getAdvance();
        if(doValue != null){
          pNewRow.setRowValue(CenMamCalculateDataGenericReportHelper.formatValueMeasurement(doValue, "###.##%", object));
        }
        break;
      }
      case 5: //Columna de alarma rango
      {
        pNewRow.setRowValue(pAlarm.getRange());
        break;
      }
      // Positions outside 0 to 5 return a row with only its row number set.
      default:
      break;
    }
    return pNewRow;
  }
}
