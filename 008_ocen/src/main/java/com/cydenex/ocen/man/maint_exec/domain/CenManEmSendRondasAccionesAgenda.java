/*
 * Fetches the maintenance rounds and actions scheduled for one element between two timestamps,
 * through a named query-system method. The element id, the two dates and two ';'-separated status
 * lists taken from CenManShared are packed into one argument vector. The query runs on a pooled
 * "dbcenman" connection. Every returned row is copied into a fixed-order Vector. SQL errors are
 * only logged, so callers get whatever rows were read before the failure, possibly none. The
 * connection is always closed and handed back to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenManEmSendRondasAccionesAgenda {

	private static final String _QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
	private static final String _USER_NAME = "user_name";
	private static final String _COUNTRY_CODE = "country_code";
	private static final String _USER_ID = "user_id";
	private static final String _PROFILE = "profile_id";
	
	/**
	 * Each result entry holds 16 values in this order: work type id, planned start, work
	 * description, element id, functional name, status code, reason code, responsible id, status,
	 * reason and responsible descriptions, work type description, work order id, optimistic lock,
	 * functional code, round number; a null id gives the string "null" as argument, and null
	 * timestamps throw before any query runs.
	 */
	public static ArrayList getDataAgenda(Long idSecuencialElements, Timestamp tsFecIni, Timestamp tsFecFin, String sLanguageCode) throws InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException {

		Pool 		dbPool		= null;
		Connection 	conn		= null;
		GcqsQuerySystem qs		= null;
		ResultSet		rset 	= null;
		ArrayList 		alResult 	= new ArrayList(); 					
		Vector 			vecArgs = new Vector();
		Vector vecArgsList 	= new Vector();
		Vector 			vecAux = new Vector();
		Vector vecResults 	= new Vector();
		List vResult = null;
		String sAuxRound = "";	
		
		try {
			
			dbPool = Pool.getInstance();
			// The class name of a throwaway instance is the owner key, and the same key is passed
			// to freeConnection in the finally block.
			conn = dbPool.getConnection("dbcenman",new  CenManEmSendRondasAccionesAgenda().getClass().getName());

			String strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,_USER_NAME);
			String strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,_COUNTRY_CODE);
			String userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,_USER_ID);
			String profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,_PROFILE);
			String sMethodName=""; 
			// The flag picks which of two query-system methods is called; both results are read
			// with the same column names below.
			if (CenManShared.getCteCheckCallNewServiceRoundCalendar()){//Si se controla que se está realizando una llamada al nuevo servicio de exposición
				sMethodName = "CENMAN_MET_LIST_ROUND_AND_ACTION_NEW";
			} else {
				sMethodName = "CENMAN_MET_LIST_ROUND_AND_ACTION";
			}
			vecArgsList = new Vector(1);
			vecArgs = new Vector(4);
			vecArgs.addElement(String.valueOf(idSecuencialElements));
			// Timestamp.toString gives the JDBC text form, e.g. "2020-01-05 08:30:00.0", so the
			// query receives the dates as strings.
			vecArgs.addElement(String.valueOf(new Timestamp(tsFecIni.getTime())));
			vecArgs.addElement(String.valueOf(new Timestamp(tsFecFin.getTime())));
			// array (ESTADO)
				String strEstados = "";
				List<String> lstEstado = new ArrayList<String>();
				sAuxRound = CenManShared.getListStatusAction();
				// StringTokenizer skips empty tokens, so "A;;B" becomes {"A","B"} and an empty
				// list becomes a zero-length array.
				StringTokenizer tkRound = new StringTokenizer(sAuxRound, ";");
				while (tkRound.hasMoreTokens()) {
					strEstados = tkRound.nextToken();
					lstEstado.add(strEstados);
				}
				String[] ltEstadoRonda = lstEstado.toArray(new String[lstEstado.size()]);
				vecArgs.add(ltEstadoRonda);
				
			// array (CVE ESTADO)
				strEstados = "";
				lstEstado = new ArrayList<String>();
				String sAuxActions = CenManShared.getListStatusRound();
				tkRound = new StringTokenizer(sAuxActions, ";");
				while (tkRound.hasMoreTokens()) {
					strEstados = tkRound.nextToken();
					lstEstado.add(strEstados);
				}
				String[] ltEstadoAccion = lstEstado.toArray(new String[lstEstado.size()]);
				vecArgs.add(ltEstadoAccion);
			// vector (OPERATION) 
			 	vecArgsList.addElement(vecArgs);

			 		
			// User, profile and country come from the query_system_call properties node; a
			// non-numeric user or profile id throws NumberFormatException, which is not caught
			// here.
			qs = new GcqsQuerySystem(sMethodName,vecArgsList,Long.parseLong(userId),strUserName,Long.parseLong(profileId),sLanguageCode,strCountry);
			
			qs.setConnection(conn);
			qs.execute();
		
		    vecResults = qs.getResults();
		   
		    for (int j = 0; j < vecResults.size(); j++) {
				vecAux = (Vector)vecResults.elementAt(j);
				// Each result entry is a Vector whose element at index 1 is the ResultSet; every
				// result set is drained into alResult.
				rset = (ResultSet)vecAux.elementAt(1);
				while (rset.next()) {
				 	vResult = new Vector();
				 		vResult.add(new Long(rset.getLong("ID_TIPO_TBJO")));
				 		vResult.add(rset.getTimestamp("FEC_PREV_INICIO_TS"));
				 		vResult.add(rset.getString("DES_TRABAJO"));
				 		vResult.add(Long.valueOf(rset.getLong("ID_SECUENCIAL_ELEMENTOS")));
				 		vResult.add(rset.getString("NOM_FUNCIONAL"));
				 		vResult.add(rset.getString("COD_ESTADO"));
				 		vResult.add(rset.getString("COD_MOTIVO"));
				 		vResult.add(new Long(rset.getLong("ID_RESPONSABLE")));
				 		vResult.add(rset.getString("DES_ESTADO"));
				 		vResult.add(rset.getString("DES_MOTIVO"));
				 		vResult.add(rset.getString("DES_RESPONSABLE"));
				 		vResult.add(rset.getString("DES_TIPO_TBJO"));
				 		vResult.add(Long.valueOf(rset.getLong("ID_OT")));
				 		vResult.add(Long.valueOf(rset.getLong("OPTIMIST_LOCK")));
				 		vResult.add(rset.getString("COD_FUNCIONAL"));
				 		
				 		
				 		vResult.add(rset.getString("NUM_RONDA"));

					alResult.add(vResult);
				}
			  }
			
		} catch (java.sql.SQLException e) {
			// The exception is only logged and not rethrown, so the method still returns the rows
			// collected so far.
			Log.getInstance().info("Error:"+e.getLocalizedMessage());			
		} finally {
			try {
				if (qs != null) qs.closeStatements();
				if (rset != null) rset.close();
				// Statements are closed before the connection; an SQLException here is logged and
				// the pool release still runs.
				if (conn != null) conn.close();
			} catch (java.sql.SQLException e) {
				Log.getInstance().info("Error:"+e.getLocalizedMessage());
			} finally {
				try {
					Pool.getInstance().freeConnection("dbcenman",new CenManEmSendRondasAccionesAgenda().getClass().getName(),conn);
					} catch (Exception e) {
						Log.getInstance().info("Error:"+e.getLocalizedMessage());
					}
			}
		}	
		return alResult;
	}
	
}
