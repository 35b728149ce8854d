/*
 * Maps groups to measure codes through CencmbEnergiaMedidas, fetches readings for date ranges, and
 * looks up single values. A typical path works in steps. getCodMedidaEnergias with a group list
 * gives a group-to-code map. getMeasuresValues with a header fetches the readings, and
 * getMeasuresValues with a list indexes them under "code-time" keys. getValueMedida with a group
 * then combines both maps. Every lookup that finds nothing returns 0, which cannot be told apart
 * from a real reading of 0.
 */
package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbEnergiaMedidas;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;


public class CenCmbMeasurementsUtil {
  
  private static String escapeQuotes(String strValue) {
    return strValue == null ? null : strValue.replace("'", "''");
  }
  
  /**
   * Builds one WHERE clause for all groups; for example, groups 3 and 7 give COD_GRUPO IN (3, 7).
   * If several rows share a group, the one read last wins in the map.
   */
  public static Map<Long, Long> getCodMedidaEnergias(Connection conn, List<CenCmbGroups> listCodGrupos, String strIdentificador) throws SQLException {
    Log log = Log.getInstance();
    log.trace("Inicio getCodMedidaEnergias " + strIdentificador);
    CenCmbGroups cmbGroups;
    CencmbEnergiaMedidas cmbEM;
    
    StringBuffer strBuffer = new StringBuffer(300);
    
    strBuffer.append("IDENTIFICADOR_MEDIDA = '" + escapeQuotes(strIdentificador)  + "' AND "); 
    strBuffer.append("COD_GRUPO IN (");

        
    for (int i = 0; i < listCodGrupos.size(); i++) {
      cmbGroups = listCodGrupos.get(i);
      if (i > 0) {
        strBuffer.append(", ");
      }
      strBuffer.append(cmbGroups.getNCodGrupo());
    }
    
    // An empty list would leave IN () with nothing inside, which SQL rejects. Appending 0 keeps
    // the statement valid and matches only a group 0.
    if(listCodGrupos.isEmpty()){
      strBuffer.append("0)");
    } else {
      strBuffer.append(") ");
    }
    
    List<CencmbEnergiaMedidas> lstEnerMedidas = CencmbEnergiaMedidas.search(conn, strBuffer.toString(), "");
    
    Map<Long, Long> hmCodMedidas = new HashMap<Long, Long>();
    
    for (int i = 0; i < lstEnerMedidas.size(); i++) {
      cmbEM = lstEnerMedidas.get(i);
      hmCodMedidas.put(cmbEM.getCodGrupo(), cmbEM.getCodMedida());
    }
    
    log.trace("Fin getCodMedidaEnergias " + strIdentificador);
    return hmCodMedidas;
  }
  
  /**
   * Returns 0 when no row matches and the first row's code when several match.
   */
  public static long getCodMedidaEnergias(Connection conn, long codGrupo, String strIdentificador) throws SQLException {
    StringBuffer strWhere = new StringBuffer(150);
    
    strWhere.append("COD_GRUPO = " + codGrupo + " AND ");
    strWhere.append("IDENTIFICADOR_MEDIDA = '" + escapeQuotes(strIdentificador) + "' ");
    
    List lstEnergiaMedidas = CencmbEnergiaMedidas.search(conn, strWhere.toString(), "");
    
    long value = 0;
    
    if(!lstEnergiaMedidas.isEmpty()){
      value = ((CencmbEnergiaMedidas)lstEnergiaMedidas.get(0)).getCodMedida(); 
    }
    
    return value;
  }
  
  /**
   * The key must be built with the same formatoDH used in getMeasuresValues, or it never matches.
   * For code 12, the key is "12-" followed by the formatted time.
   */
  public static double getValueMedida(long codGrupo, Map<String, Double> mpMedValues, 
      Map<Long, Long> hmCodMedidas, Timestamp timeQuery, String formatoDH) {
    double value = 0;

    if (hmCodMedidas.containsKey(codGrupo)) {
      long codMedida = hmCodMedidas.get(codGrupo);
      
      String strKey = codMedida + "-" + CenCmbDate.getTimestampString(timeQuery, formatoDH);

      if (mpMedValues.containsKey(strKey)) {
        value = mpMedValues.get(strKey);
      }
    }
    
    return value;
  }
  
  /**
   * A linear scan where the first reading with the same code and an exactly equal timestamp wins.
   * It returns 0 when none matches.
   */
  public static double getValueMedida(List<CenBdiMeasureReadingsValuesData> listValMedidas, 
      long codMedida, Timestamp timeQuery) {
    double value = 0;
    
    CenBdiMeasureReadingsValuesData bdiMeasuData = null;
    for(int i = 0; i < listValMedidas.size(); i++){
      bdiMeasuData = listValMedidas.get(i);
      if(bdiMeasuData.getMeasureCode() == codMedida && bdiMeasuData.getMeasureDate().compareTo(timeQuery) == 0){
        value = bdiMeasuData.getValue();
        break;
      }
    }
    
    return value;
  }
  
  
  /**
   * Readings whose times format to the same text under formatoDH share a key, so the one read
   * later overwrites the earlier one.
   */
  public static Map<String, Double> getMeasuresValues(List<CenBdiMeasureReadingsValuesData> listValue, String formatoDH) {
    Map<String, Double> hmValues = new HashMap<String, Double>();

    for (int i = 0; i < listValue.size(); i++) {
      CenBdiMeasureReadingsValuesData bdiValue = listValue.get(i);
      String strKey = bdiValue.getMeasureCode() + "-" + CenCmbDate.getTimestampString(bdiValue.getMeasureDate(), formatoDH);
      hmValues.put(strKey, bdiValue.getValue());
    }

    return hmValues;
  }
  
  /**
   * Asks for every code over the same range, from 00:00:00 on the start date to 23:59:59 on the
   * end date, using the default calendar.
   */
  public static List<CenBdiMeasureReadingsValuesData> getMeasuresValues(CenRqHeaderData rqHeader, 
      List<Long> listCodMeasure, Date dateInitDate, Date dateEndDate) throws BusinessRuleException {
    Log log = Log.getInstance();
    log.trace("Inicio getMeasureValue ");

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(dateInitDate.getTime());
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    Timestamp timeIni = new Timestamp(cal.getTime().getTime());
    
    cal = Calendar.getInstance();
    cal.setTimeInMillis(dateEndDate.getTime());
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    Timestamp endDate = new Timestamp(cal.getTime().getTime());
    
    ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>(listCodMeasure.size());
    
    for(int i = 0; i < listCodMeasure.size(); i++){
      CenBdiMeasureReadingsRequestData measureRequest = new CenBdiMeasureReadingsRequestData();
      
      measureRequest.setIniDate(timeIni);
      measureRequest.setEndDate(endDate);
      measureRequest.setMeasureCode(listCodMeasure.get(i));
      
      measureRequestList.add(measureRequest);
    }
    
    // The caller's bundle is saved here and put back after the call, so later messages on this
    // header use it again.
    ResourceBundle bundleCMB = rqHeader.getErrBundle();
    
    // the readings helper reports its errors with the BDI bundle
    rqHeader.setErrBundle(ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
          new Locale(rqHeader.getLanguage().getLanguageCode(),rqHeader.getCountry().getCountryCode())));

    ArrayList listValues;

    // The readings helper receives one request per measure code, all with the same range.
    listValues = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, measureRequestList);
    
    
    rqHeader.setErrBundle(bundleCMB);
    log.trace("Fin getMeasureValue ");

    return listValues;
  }
  
  /**
   * Reads one code over a single day, from 00:00:00 to 23:59:59. A null result becomes 0.
   */
  public static double getValueMedida(CenRqHeaderData rqHeader, long codMeasure, Date dateQuery) throws Exception {
    Calendar cal = Calendar.getInstance();
    
    cal.setTime(dateQuery);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    Timestamp timeIni = new Timestamp(cal.getTime().getTime());
    
    cal = Calendar.getInstance();
    
    cal.setTime(dateQuery);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    Timestamp endDate = new Timestamp(cal.getTime().getTime());
    

    // The header's bundle is put back after the call, so any change made to it during the call
    // does not remain.
    ResourceBundle errBundle = rqHeader.getErrBundle();
    Double douValue = (new CenCmbInterfazBdm()).getMeasureValue(codMeasure, timeIni, endDate, rqHeader, rqHeader.getConn(), rqHeader.getErrBundle());
    rqHeader.setErrBundle(errBundle);
    
    double value = 0; 
    
    if(douValue != null){
      value = douValue;
    }
    
    return value;
  }

}
