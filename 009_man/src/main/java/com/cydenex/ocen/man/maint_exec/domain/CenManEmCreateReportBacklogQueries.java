/*
 * Runs named backlog queries for a maintenance report and leaves their results in the caller's
 * shared htParams table. Each method builds a six-slot parameter row from htParams and its
 * arguments, passes it to CenManVerifications.callQuerySystem, and turns the returned rows into
 * two Hashtables keyed by the row's code: one of counts and one of hours. The "STAT" methods
 * filter by the FINI to FFIN date range; the "CURRENT" methods filter by a fixed state and FFIN
 * alone. Each method ends by writing "1" into htProcesos under its lNum.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no state of its own; all results go into the htParams and htProcesos tables the caller
 * passes in, so several calls can share one htParams.
 */
public class CenManEmCreateReportBacklogQueries
{
  /**
   * Stores the priority breakdown under BACKLOG_STAT_<strCodFuncional>_P_COUNT and _P_HOURS; for
   * strCodFuncional "A" the keys are BACKLOG_STAT_A_P_COUNT and BACKLOG_STAT_A_P_HOURS.
   */
  public static void getBacklogStatWoCountByPriotity(Connection conn, Hashtable htParams, long lNum,String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos,String strCodFuncional)throws CenBusinessRuleException, InvalidRequest,GcqsQuerySystemException,SQLException
 {
  // The slot order here (code, start date, end date, then the three filter lists) must match the
  // parameter order the named query expects.
  Object[][] objQueryValue = new Object[1][6];
	objQueryValue[0][0] = strCodFuncional;
	// FINI and FFIN must already be in htParams as java.sql.Date; any other type makes these casts
	// throw ClassCastException.
	objQueryValue[0][1] = (Date)	htParams.get("FINI");
	objQueryValue[0][2] = (Date)	htParams.get("FFIN");
	// The three filter lists are built by CenManEmCreateReportStatQueries from the same htParams,
	// so what the caller put there controls which rows are counted.
	objQueryValue[0][3] = CenManEmCreateReportStatQueries.getInServEjecList(conn,htParams);
	objQueryValue[0][4] = CenManEmCreateReportStatQueries.getInPrioridadList(conn,htParams);
	objQueryValue[0][5] = CenManEmCreateReportStatQueries.getInTipoTbjoList(conn,htParams);

	// Only the first element of the returned list is read, and it is cast to a Vector of Object[]
	// rows.
	List vecQs    	    = CenManVerifications.callQuerySystem(objQueryValue,"CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY",strLoginName,strLanguage,strCountry,1L,1L,errorBundle,conn);
	Object[] 			obj_row  		 = null;
	String   			strCod           = null;
	java.math.BigDecimal  bdCount			 = null;
	java.math.BigDecimal  bdHours			 = null;
	List                lConsulta                = null;
	java.util.Hashtable htCount			 = new Hashtable();
	java.util.Hashtable htHours			 = new Hashtable();
	// When the query returns nothing, neither result table is written into htParams, but the
	// method still marks itself done below.
	if (vecQs != null && vecQs.size()>0){
	lConsulta = (Vector) vecQs.get(0);
	Log.getInstance().info("Consulta: CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY- Resultado:"+lConsulta.size());
		for (int i=0;i<lConsulta.size();i++)
		{
			// Each row is read as code in column 0, count in column 1 and hours in column 2; a
			// repeated code overwrites the earlier entry in both tables.
			obj_row	 = (Object[]) lConsulta.get(i);
			strCod   = (String)obj_row[0];
			bdCount  = (java.math.BigDecimal)obj_row[1];
			bdHours  = (java.math.BigDecimal)obj_row[2];
			htCount.put(strCod,bdCount);
			// Hashtable rejects null values, so a code whose hours are null gets a count entry and
			// no hours entry; readers of the hours table must handle a missing key.
			if (bdHours!=null)htHours.put(strCod,bdHours);
		}
		Log.getInstance().info("Añadiendo hashtable: BACKLOG_STAT_"+strCodFuncional+"_P_COUNT");
		htParams.put("BACKLOG_STAT_"+strCodFuncional+"_P_COUNT", htCount);
		htParams.put("BACKLOG_STAT_"+strCodFuncional+"_P_HOURS", htHours);

	 }
	 // htProcesos is written only if no exception was thrown above, so a failed query leaves lNum
	 // unmarked.
	 htProcesos.put(String.valueOf(lNum), "1");
 }


  /**
   * Same steps as the priority method, but runs the maintenance-group query and stores under
   * BACKLOG_STAT_<strCodFuncional>_S_COUNT and _S_HOURS.
   */
  public static void getBacklogStatWoCountByMaintGroup(Connection conn, Hashtable htParams, long lNum,String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos, String strCodFuncional)throws  CenBusinessRuleException, InvalidRequest,GcqsQuerySystemException,SQLException
   {
  Object[][] objQueryValue = new Object[1][6];
	objQueryValue[0][0] = strCodFuncional;
	objQueryValue[0][1] = (Date)	htParams.get("FINI");
	objQueryValue[0][2] = (Date)	htParams.get("FFIN");
	objQueryValue[0][3] = CenManEmCreateReportStatQueries.getInServEjecList(conn,htParams);
	objQueryValue[0][4] = CenManEmCreateReportStatQueries.getInPrioridadList(conn,htParams);
	objQueryValue[0][5] = CenManEmCreateReportStatQueries.getInTipoTbjoList(conn,htParams);
	// The parameter row is identical to the priority method's, so only the query name decides the
	// grouping.
	List vecQs = CenManVerifications.callQuerySystem(objQueryValue,"CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP",strLoginName,strLanguage,strCountry,1L,1L,errorBundle,conn);
	Object[] 			obj_row 		     = null;
	String   			strCod          	 = null;
	java.math.BigDecimal  bdCount			 = null;
	java.math.BigDecimal  bdHours			 = null;
	List                lConsulta        = null;
	java.util.Hashtable htCount		     = new Hashtable();
	java.util.Hashtable htHours			 = new Hashtable();
	if (vecQs != null && vecQs.size()>0){
	lConsulta = (Vector) vecQs.get(0);
	Log.getInstance().info("Consulta: CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP - Resultado:"+lConsulta.size());
		for (int i=0;i<lConsulta.size();i++)
		{
			obj_row	 = (Object[]) lConsulta.get(i);
			strCod   = (String)obj_row[0];
			bdCount  = (java.math.BigDecimal)obj_row[1];
			bdHours  = (java.math.BigDecimal)obj_row[2];
			htCount.put(strCod,bdCount);
			if (bdHours!=null)htHours.put(strCod,bdHours);
		}
		Log.getInstance().info("Añadiendo hashtable: BACKLOG_STAT_"+strCodFuncional+"_S_COUNT");
		// The S suffix keeps these tables apart from the P and W results of the other STAT methods
		// for the same strCodFuncional.
		htParams.put("BACKLOG_STAT_"+strCodFuncional+"_S_COUNT", htCount);
		htParams.put("BACKLOG_STAT_"+strCodFuncional+"_S_HOURS", htHours);

	}
	// Marked done whether or not any rows were found.
	htProcesos.put(String.valueOf(lNum), "1");
 }


  /**
   * Same steps again for the work-type query, storing under the W suffix.
   */
  public static void getBacklogStatWoCountByWorkType(Connection conn, Hashtable htParams, long lNum,String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos, String strCodFuncional)throws  CenBusinessRuleException, InvalidRequest,GcqsQuerySystemException,SQLException
 {
	 Object[][] objQueryValue = new Object[1][6];
	objQueryValue[0][0] = strCodFuncional;
	objQueryValue[0][1] = (Date)	htParams.get("FINI");
	objQueryValue[0][2] = (Date)	htParams.get("FFIN");
	objQueryValue[0][3] = CenManEmCreateReportStatQueries.getInServEjecList(conn,htParams);
	objQueryValue[0][4] = CenManEmCreateReportStatQueries.getInPrioridadList(conn,htParams);
	objQueryValue[0][5] = CenManEmCreateReportStatQueries.getInTipoTbjoList(conn,htParams);
	List vecQs = CenManVerifications.callQuerySystem(objQueryValue,"CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE",strLoginName,strLanguage,strCountry,1L,1L,errorBundle,conn);
	Object[] 			obj_row 			 = null;
	String   			strCod               = null;
	java.math.BigDecimal  bdCount			 = null;
	java.math.BigDecimal  bdHours			 = null;
	List              lConsulta              = null;
	java.util.Hashtable htCount			 = new Hashtable();
	java.util.Hashtable htHours			 = new Hashtable();
	if (vecQs != null && vecQs.size()>0){
	lConsulta = (Vector) vecQs.get(0);
	Log.getInstance().info("Consulta: CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE - Resultado:"+lConsulta.size());
		for (int i=0;i<lConsulta.size();i++)
		{
			obj_row	 = (Object[]) lConsulta.get(i);
			strCod   = (String)obj_row[0];
			bdCount  = (java.math.BigDecimal)obj_row[1];
			bdHours  = (java.math.BigDecimal)obj_row[2];
			htCount.put(strCod,bdCount);
			if (bdHours!=null)htHours.put(strCod,bdHours);
		}
		Log.getInstance().info("Añadiendo hashtable: BACKLOG_STAT_"+strCodFuncional+"_W_COUNT");
		// For strCodFuncional "A" this writes BACKLOG_STAT_A_W_COUNT and BACKLOG_STAT_A_W_HOURS.
		htParams.put("BACKLOG_STAT_"+strCodFuncional+"_W_COUNT", htCount);
		htParams.put("BACKLOG_STAT_"+strCodFuncional+"_W_HOURS", htHours);

 }
	// Marked done whether or not any rows were found.
	htProcesos.put(String.valueOf(lNum), "1");
 }

  /**
   * Counts the current backlog by priority: no start date is passed, only FFIN, and the state is
   * fixed to the one value from CenManShared.getManOtEstadoEspera(). strIdTipoTbjo must not be
   * null, since equals is called on it.
   */
  public static void getBacklogCurrentWoCountByPriority(Connection conn, Hashtable htParams, long lNum,String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos, String strCodFuncional,String strIdTipoTbjo)throws CenBusinessRuleException, InvalidRequest,GcqsQuerySystemException,SQLException
 {
  // The state filter is passed as a one-element array, in the same form as the list filters.
  String[]  strArrEstados  = new String[1];
  strArrEstados[0]         = CenManShared.getManOtEstadoEspera();
	String[]  strArrIdTipoTbjo  = new String[1];
	strArrIdTipoTbjo[0]         = strIdTipoTbjo;
	Object[][] objQueryValue = new Object[1][6];
	objQueryValue[0][0] = strCodFuncional;
	objQueryValue[0][1] = CenManEmCreateReportStatQueries.getInServEjecList(conn,htParams);
	objQueryValue[0][2] = CenManEmCreateReportStatQueries.getInPrioridadList(conn,htParams);
	// An empty strIdTipoTbjo means use the work-type list from htParams; any other value narrows
	// the query to that single work type.
	if (strIdTipoTbjo.equals("")) objQueryValue[0][3] = CenManEmCreateReportStatQueries.getInTipoTbjoList(conn,htParams);
	else objQueryValue[0][3] = strArrIdTipoTbjo;
	objQueryValue[0][4] = strArrEstados;
	// The slot order differs from the STAT methods: the end date comes last here, after the state
	// array.
	objQueryValue[0][5] = (Date)	htParams.get("FFIN");
	List vecQs = CenManVerifications.callQuerySystem(objQueryValue,"CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY",strLoginName,strLanguage,strCountry,1L,1L,errorBundle,conn);
	Object[] 	       obj_row 		     = null;
	String   			strCod               = null;
	java.math.BigDecimal  bdCount			 = null;
	java.math.BigDecimal  bdHours			 = null;
	List                lConsulta        = null;
	java.util.Hashtable htCount		     = new Hashtable();
	java.util.Hashtable htHours			 = new Hashtable();
	if (vecQs != null && vecQs.size()>0){
	lConsulta = (Vector) vecQs.get(0);
	Log.getInstance().info("Consulta: CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY - Resultado:"+lConsulta.size());
		for (int i=0;i<lConsulta.size();i++)
		{
			obj_row	 = (Object[]) lConsulta.get(i);
			strCod   = (String)obj_row[0];
			bdCount  = (java.math.BigDecimal)obj_row[1];
			bdHours  = (java.math.BigDecimal)obj_row[2];
			htCount.put(strCod,bdCount);
			if (bdHours!=null)htHours.put(strCod,bdHours);
		}
		Log.getInstance().info("Añadiendo hashtable: BACKLOG_CURRENT_"+strCodFuncional+"_P_COUNT");
		// strIdTipoTbjo is appended to strCodFuncional in the key, so strCodFuncional "A" with
		// work type "7" gives BACKLOG_CURRENT_A7_P_COUNT and keeps each work type's results apart;
		// the log line above leaves the work type out of the key.
		htParams.put("BACKLOG_CURRENT_"+strCodFuncional+strIdTipoTbjo+"_P_COUNT", htCount);
		htParams.put("BACKLOG_CURRENT_"+strCodFuncional+strIdTipoTbjo+"_P_HOURS", htHours);
	 }
	// Marked done whether or not any rows were found.
	htProcesos.put(String.valueOf(lNum), "1");
 }

  /**
   * Same steps as the current-priority method, grouped by maintenance group and stored under the S
   * suffix.
   */
  public static void getBacklogCurrentWoCountByMaintGroup(Connection conn, Hashtable htParams, long lNum,String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos, String strCodFuncional,String strIdTipoTbjo)throws  CenBusinessRuleException, InvalidRequest,GcqsQuerySystemException,SQLException
 {
  String[]  strArrEstados  = new String[1];
  strArrEstados[0]         = CenManShared.getManOtEstadoEspera();
	String[]  strArrIdTipoTbjo  = new String[1];
	strArrIdTipoTbjo[0]         = strIdTipoTbjo;
	Object[][] objQueryValue = new Object[1][6];
	objQueryValue[0][0] = strCodFuncional;
	objQueryValue[0][1] = CenManEmCreateReportStatQueries.getInServEjecList(conn,htParams);
	objQueryValue[0][2] = CenManEmCreateReportStatQueries.getInPrioridadList(conn,htParams);
	if (strIdTipoTbjo.equals("")) objQueryValue[0][3] = CenManEmCreateReportStatQueries.getInTipoTbjoList(conn,htParams);
	else objQueryValue[0][3] = strArrIdTipoTbjo;
	objQueryValue[0][4] = strArrEstados;
	objQueryValue[0][5] = (Date)	htParams.get("FFIN");
	// The query run here is named CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC, while the log
	// line below names it MAINT_GROUP.
	List vecQs = CenManVerifications.callQuerySystem(objQueryValue,"CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC",strLoginName,strLanguage,strCountry,1L,1L,errorBundle,conn);
	Object[] 			      obj_row 	       	 = null;
	String   			strCod               = null;
	java.math.BigDecimal  bdCount			 = null;
	java.math.BigDecimal  bdHours			 = null;
	List                lConsulta        = null;
	java.util.Hashtable htCount		     = new Hashtable();
	java.util.Hashtable htHours			 = new Hashtable();
	if (vecQs != null && vecQs.size()>0){
	lConsulta = (Vector) vecQs.get(0);
	Log.getInstance().info("Consulta: CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_MAINT_GROUP - Resultado:"+lConsulta.size());
		for (int i=0;i<lConsulta.size();i++)
		{
			obj_row	 = (Object[]) lConsulta.get(i);
			strCod   = (String)obj_row[0];
			bdCount  = (java.math.BigDecimal)obj_row[1];
			bdHours  = (java.math.BigDecimal)obj_row[2];
			htCount.put(strCod,bdCount);
			if (bdHours!=null)htHours.put(strCod,bdHours);
		}
		Log.getInstance().info("Añadiendo hashtable: BACKLOG_CURRENT_"+strCodFuncional+"_S_COUNT");
		// With strCodFuncional "A" and an empty strIdTipoTbjo the key is
		// BACKLOG_CURRENT_A_S_COUNT.
		htParams.put("BACKLOG_CURRENT_"+strCodFuncional+strIdTipoTbjo+"_S_COUNT", htCount);
		htParams.put("BACKLOG_CURRENT_"+strCodFuncional+strIdTipoTbjo+"_S_HOURS", htHours);

	}
	// Marked done whether or not any rows were found.
	htProcesos.put(String.valueOf(lNum), "1");
 }


  /**
   * Same steps as the other CURRENT methods, grouped by work type and stored under the W suffix.
   */
  public static void getBacklogCurrentWoCountByWorkType(Connection conn, Hashtable htParams, long lNum,String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos, String strCodFuncional,String strIdTipoTbjo)throws  CenBusinessRuleException, InvalidRequest,GcqsQuerySystemException,SQLException
 {
   String[]  strArrEstados = new String[1];
   strArrEstados[0]        = CenManShared.getManOtEstadoEspera();
   String[]  strArrIdTipoTbjo  = new String[1];
   strArrIdTipoTbjo[0]         = strIdTipoTbjo;
	Object[][] objQueryValue = new Object[1][6];
	objQueryValue[0][0] = strCodFuncional;
	objQueryValue[0][1] = CenManEmCreateReportStatQueries.getInServEjecList(conn,htParams);
	objQueryValue[0][2] = CenManEmCreateReportStatQueries.getInPrioridadList(conn,htParams);
	// When a single work type is given, the result table is keyed by work-type code yet holds at
	// most that one work type's rows.
	if (strIdTipoTbjo.equals("")) objQueryValue[0][3] = CenManEmCreateReportStatQueries.getInTipoTbjoList(conn,htParams);
	else objQueryValue[0][3] = strArrIdTipoTbjo;
	objQueryValue[0][4] = strArrEstados;
	objQueryValue[0][5] = (Date)	htParams.get("FFIN");
    List vecQs = CenManVerifications.callQuerySystem(objQueryValue,"CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE",strLoginName,strLanguage,strCountry,1L,1L,errorBundle,conn);
	Object[]                obj_row 	         = null;
	String   			strCod               = null;
	java.math.BigDecimal  bdCount			 = null;
	java.math.BigDecimal  bdHours			 = null;
	List                lConsulta        = null;
	java.util.Hashtable htCount		     = new Hashtable();
	java.util.Hashtable htHours			 = new Hashtable();
	if (vecQs != null && vecQs.size()>0){
	lConsulta = (Vector) vecQs.get(0);
	Log.getInstance().info("Consulta: CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE - Resultado:"+lConsulta.size());
		for (int i=0;i<lConsulta.size();i++)
		{
			obj_row	 = (Object[]) lConsulta.get(i);
			strCod   = (String)obj_row[0];
			bdCount  = (java.math.BigDecimal)obj_row[1];
			bdHours  = (java.math.BigDecimal)obj_row[2];
			htCount.put(strCod,bdCount);
			if (bdHours!=null)htHours.put(strCod,bdHours);
		}
		Log.getInstance().info("Añadiendo hashtable: BACKLOG_CURRENT_"+strCodFuncional+"_W_COUNT");
		// strIdTipoTbjo is part of the key, so a caller must pass the same value it used here to
		// read these tables back.
		htParams.put("BACKLOG_CURRENT_"+strCodFuncional+strIdTipoTbjo+"_W_COUNT", htCount);
		htParams.put("BACKLOG_CURRENT_"+strCodFuncional+strIdTipoTbjo+"_W_HOURS", htHours);

  }
	// Marked done whether or not any rows were found.
	htProcesos.put(String.valueOf(lNum), "1");
 }
 }
