/*
 * Keeps a running count of each user's accesses to each panel in CenbdtEstUsuAcceso, grouped by
 * the current date truncated to a configurable Calendar field. updateUserStatistics works out one
 * bucket date before its loop, so every item in a call shares it. For each item it searches for
 * rows matching that date, the user and the panel code. It inserts a new row when none exist and
 * otherwise adds the item's count to the existing row. When several rows match, unifyRegisters
 * merges them into one before the count is added.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtEstUsuAcceso;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiUserStatisticsHelper{

  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

  public static void updateUserStatistics(CenRqHeaderData rqHeader, ArrayList aData) 
    throws CenBusinessRuleException
  {
    ResourceBundle errorBundle = null;
    Log logInstance = null;
    CenBdiUpdateUserStatisticsData datUserStatistics = null;
    CenbdtEstUsuAcceso pCenbdtEstUsuAcceso = null;
    Vector vCenbdtEstUsuAcceso = null;
    String szCodPanel = null;
    long lAccessesCount = 0;
    long lUserId = 0;
    Date dtFecha = null;
    String szFecha = null;
    String szWhere = null;
    long lNumAcceso = 0;
    String szCteUserStatisticsDateTruncate = null;
    int iCalendarField = 0;
    Field field = null;
    Class cCalendar = null;

    try{
      errorBundle = rqHeader.getErrBundle();
      logInstance = Log.getInstance();
      lUserId = rqHeader.getUser().getId();
      szCteUserStatisticsDateTruncate = 
        CenBdiShared.getCteValueWithOutException("BDI_UserStatisticsDateTruncate");
      // The constant is optional; without it, counts are grouped by MONTH.
      if(szCteUserStatisticsDateTruncate == null)
        szCteUserStatisticsDateTruncate = "MONTH";
      // The configured value names a java.util.Calendar field constant (e.g. MONTH)
      cCalendar = Class.forName("java.util.Calendar");
      // A name that is not a field of Calendar throws NoSuchFieldException here, which the catch
      // below turns into a business-rule exception.
      field = cCalendar.getDeclaredField(szCteUserStatisticsDateTruncate);
      // The Calendar field constants are static, so get(null) reads the value without an instance.
      iCalendarField = ((Integer)field.get(null)).intValue();
      dtFecha = new Date(CenBdiDateFunctionsHelper.truncDate(Calendar.getInstance(), 
                                                             iCalendarField).getTime().getTime());
    }//try
    catch(Exception e){
      // Logs the configured name so that a bad constant can be found, then aborts the whole call
      // with code -100 before any item is processed.
      logInstance.error("UserStatisticsDateTruncate:[" + szCteUserStatisticsDateTruncate + "]");
      throw Exception_helper.
        convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD,  
        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
    }//catch
    int size = aData.size();
    for( int i = 0; i < size; i++){
      try{
        datUserStatistics = (CenBdiUpdateUserStatisticsData)aData.get(i);
        szCodPanel = datUserStatistics.getCodPanel();
        lAccessesCount = datUserStatistics.getAccessesCount();
        // The pattern matches the TO_DATE mask in the WHERE clause, so the query compares against
        // the exact bucket instant.
        szFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dtFecha);
        // Single quotes in the panel code are doubled to keep the value a single SQL literal; a
        // null panel code becomes the text 'null'.
        szWhere = "FECHA = TO_DATE('" + szFecha + "','yyyy-mm-dd hh24:mi:ss') " +
                  "AND USER_ID = " + lUserId + " AND COD_PANEL = '" +
                  (szCodPanel == null ? null : szCodPanel.replace("'", "''")) + "'";
        vCenbdtEstUsuAcceso = CenbdtEstUsuAcceso.search(rqHeader.getConn(), szWhere, null);
        // No row exists for this bucket yet, so the item's count becomes the initial value.
        if(vCenbdtEstUsuAcceso.isEmpty()){
          pCenbdtEstUsuAcceso = new CenbdtEstUsuAcceso();
          pCenbdtEstUsuAcceso.newId(rqHeader.getConn());
          pCenbdtEstUsuAcceso.setUserId(lUserId);
          pCenbdtEstUsuAcceso.setCodPanel(szCodPanel);
          pCenbdtEstUsuAcceso.setNumAcceso(lAccessesCount);
          pCenbdtEstUsuAcceso.setFecha(dtFecha);
          pCenbdtEstUsuAcceso.setFecHorActExtended(new Date(System.currentTimeMillis()));
          pCenbdtEstUsuAcceso.setCodUsuarioAct(String.valueOf(lUserId));
          pCenbdtEstUsuAcceso.insert(rqHeader.getConn());
        }//if(vCenbdtEstUsuAcceso.isEmpty())
        else{
          if(vCenbdtEstUsuAcceso.size() > 1)
            pCenbdtEstUsuAcceso = unifyRegisters(rqHeader.getConn(), vCenbdtEstUsuAcceso);
          else
            pCenbdtEstUsuAcceso = (CenbdtEstUsuAcceso)vCenbdtEstUsuAcceso.get(0);
          // A null stored count is treated as 0; for example, stored 5 plus incoming 3 is saved as
          // 8.
          if(pCenbdtEstUsuAcceso.isNullNumAcceso() == false){
            lNumAcceso = pCenbdtEstUsuAcceso.getNumAcceso();
          }
          else
            lNumAcceso = 0;
          pCenbdtEstUsuAcceso.setNumAcceso(lNumAcceso + lAccessesCount);
          pCenbdtEstUsuAcceso.setFecHorActExtended(new Date(System.currentTimeMillis()));
          pCenbdtEstUsuAcceso.setCodUsuarioAct(String.valueOf(lUserId));
          pCenbdtEstUsuAcceso.update(rqHeader.getConn());
        }//else
      }//try
      catch(Exception e){
        // Each item has its own try block, so a failing item is only logged and the remaining
        // items are still processed.
        logInstance.error(Exception_helper.getStackTrace(e));
      }//catch
    }//for
    // Estadisticas de Paneles:
    Log.getInstance().detail("Estadisticas Actualizadas: User[" + lUserId + "] Paneles[" + size + "]");
  }

  /**
   * Sums the counts of every given row, treating null as 0, and deletes all rows but the first
   * while summing. The first row then holds the sum. For example, rows holding 2, null and 4 leave
   * one row with 6. Returns that first row, or null for an empty vector.
   */
  private static CenbdtEstUsuAcceso unifyRegisters(Connection conn, Vector vCenbdtEstUsuAcceso) 
    throws SQLException, GcgcCorruptedRegisterException
  {
    CenbdtEstUsuAcceso pCenbdtEstUsuAcceso = null;
    long lAccessesSum = 0;
    long lNumAcceso = 0;
    int size = vCenbdtEstUsuAcceso.size();

    for(int i = 0; i < size; i++){
      pCenbdtEstUsuAcceso = (CenbdtEstUsuAcceso)vCenbdtEstUsuAcceso.get(i);
      if(pCenbdtEstUsuAcceso.isNullNumAcceso() == false)
        lNumAcceso = pCenbdtEstUsuAcceso.getNumAcceso();
      else
        lNumAcceso = 0;
      lAccessesSum += lNumAcceso;
      if(i > 0)
        pCenbdtEstUsuAcceso.delete(conn);
    }//for
    // The guard avoids get(0) on an empty vector; the caller only passes vectors with more than
    // one row.
    if(vCenbdtEstUsuAcceso.isEmpty() == false){
      pCenbdtEstUsuAcceso = (CenbdtEstUsuAcceso)vCenbdtEstUsuAcceso.get(0);
      pCenbdtEstUsuAcceso.setNumAcceso(lAccessesSum);
      pCenbdtEstUsuAcceso.update(conn);
    }//if
    return pCenbdtEstUsuAcceso;
  }//unifyRegisters
}//CenBdiUserStatisticsHelper
