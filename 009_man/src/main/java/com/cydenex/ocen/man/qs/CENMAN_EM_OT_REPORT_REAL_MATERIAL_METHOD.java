/*
 * Runs three read-only report queries for one work order over a JDBC connection and hands back
 * their result sets by query name. Queries 0 and 1 use the same SQL, summing unit price times real
 * quantity per material type for a given ambit code. Query 2 lists SRF records in the completed
 * state with their received value. A caller runs init, may call setConnection, then execute, which
 * prepares the statements, binds each argument block and fills vResultSet for getResultSet and
 * getResults. closeStatements releases the statements and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// -------------------------------------------------------------------------------------
// Program ID: CENMAN_EM_OT_REPORT_REAL_MATERIAL_METHOD
// Querys: 3
//    CENMAN_EM_OT_REPORT_REAL_MATERIAL_OWN_QUERY
//    CENMAN_EM_OT_REPORT_REAL_MATERIAL_EXT_QUERY
//    CENMAN_EM_OT_REPORT_REAL_MAT_SRF_QUERY
// -------------------------------------------------------------------------------------
public class CENMAN_EM_OT_REPORT_REAL_MATERIAL_METHOD implements IExecutorMethod {
	// initial fields
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys finishes all three queries, so getResultSet only works after
	 * a successful execute.
	 */
	private Vector vResultSet = null;		/* Vector [0..2,Vector] */
											/* Vector [0..1, Vector] */
											/* 			[0, String:Name of query]*/
											/* 			[1, ResultSet]*/
	private boolean bSetConnection = false;		/* control if the connection is set outside the class or not*/
	/**
	 * Upper-cased in init and used to replace the LAN_i18N token in each SQL text before it is
	 * prepared.
	 */
	private String strLanguageUser = null;	
	// statements
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	// for connection pool
	private Pool refPool = Pool.getInstance ();
	/**
	 * Either borrowed from the pool under "dbcenman" or passed in through setConnection;
	 * bSetConnection decides which side owns it.
	 */
	private Connection conndbcenman = null;

   // Constructor
   public CENMAN_EM_OT_REPORT_REAL_MATERIAL_METHOD () {
	   super ();
   }

   /**
    * strLanguage must not be null, because toUpperCase is called on it.
    */
   public void init (String strMethod,
	   		   	  Vector vArgumentValues,
	   			  long lUserId,
	   			  String strUserName,
	   			  long lProfileId,
				  String strLanguage,
				  String strCountry) {
	   strMethodName = strMethod;
	   strLanguageUser = strLanguage.toUpperCase();
	   vArguments = vArgumentValues;
   }

   /**
    * A null argument is ignored. Any pooled connection is returned first, because once
    * bSetConnection is true closeConnections no longer frees anything. The flag is never reset, so
    * this instance keeps using the external connection.
    */
   public void setConnection (Connection conn) {
	   if (conn != null) {
		   // release any pooled connection first
		   closeConnections ();
		   conndbcenman = conn;
		   bSetConnection = true;
	   }
   }

   /**
    * One entry per query, matching the indexes used in vResultSet.
    */
   public Vector getMaxNumberOfRecords () {
	   Vector vMaxNumberOfRecords = new Vector (3);	   
	   // query 0
	   vMaxNumberOfRecords.add (0, new Integer (0));
	   // query 1
	   vMaxNumberOfRecords.add (1, new Integer (0));
	   // query 2
	   vMaxNumberOfRecords.add (2, new Integer (0));	   
	   return vMaxNumberOfRecords;
   }

   /**
    * Maps each query name to its index in vResultSet, whose entries hold [name, ResultSet]. An
    * unknown name raises code 13.
    */
   public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {	   
	   if (strQueryName.equals ("CENMAN_EM_OT_REPORT_REAL_MATERIAL_OWN_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get (0)).get (1);
	   else if (strQueryName.equals ("CENMAN_EM_OT_REPORT_REAL_MATERIAL_EXT_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get (1)).get (1);
	   else if (strQueryName.equals ("CENMAN_EM_OT_REPORT_REAL_MAT_SRF_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get (2)).get (1);	   
	   else
		   throw new NameNotFoundException (13L, strQueryName);
   }

   public boolean execute () throws GcqsQuerySystemException {
	   return execute (ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Calls prepare and then executeQuerys. A raw SQLException becomes a GcqsQuerySystemException
    * with code -1. Unlike the three-argument overload, this one does not close earlier statements
    * first.
    */
   public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
	   try {
		   prepare (nBrowseMode);
		   return executeQuerys ();
	   }
	   catch (GcqsQuerySystemException ex) { 
		   throw ex; 
		}
	   catch (SQLException ex) { 
	   		throw new GcqsQuerySystemException (-1L, ex.toString ()); 
	   }   	
   }

   public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	   return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closes the earlier statements and returns any pooled connection before storing the new
    * arguments. prepare then opens the connection again.
    */
   public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	   try {
		   closeStatements ();
		   strMethodName = strMethod;
		   vArguments = vArgumentsParam;
		   prepare (nBrowseMode);
		   return executeQuerys ();
	   }
	   catch (GcqsQuerySystemException ex) { 
		   throw ex; 
		}
	   catch (SQLException ex) { 
	   		throw new GcqsQuerySystemException (-1L, ex.toString ()); 
	   }   	
   }

   public Vector getResults () {
		return vResultSet;
   }

   /**
    * Each statement is closed in its own try, so one failure does not stop the others from
    * closing. Any close failure, or a failure to return the connection, ends in an SQLException.
    */
   public void closeStatements () throws SQLException {
	   // close all previous objects
	   strError = new String ();
	   boolean bError = false;
	   try { if (ps0 != null)
			   ps0.close ();
	   }
	   catch (SQLException sqlex) {
			   strError += "Msg=" + sqlex.getMessage () +
							   ", Error code=" + Integer.toString (sqlex.getErrorCode ()) +
							   ", State=" + sqlex.getSQLState () + "\r\n";
		   bError = true;
	   }
	   ps0 = null;
	   try { if (ps1 != null)
			   ps1.close ();
	   }
	   catch (SQLException sqlex) {
			   strError += "Msg=" + sqlex.getMessage () +
							   ", Error code=" + Integer.toString (sqlex.getErrorCode ()) +
							   ", State=" + sqlex.getSQLState () + "\r\n";
		   bError = true;
	   }
	   ps1 = null;
	   try { if (ps2 != null)
			   ps2.close ();
	   }
	   catch (SQLException sqlex) {
			   strError += "Msg=" + sqlex.getMessage () +
							   ", Error code=" + Integer.toString (sqlex.getErrorCode ()) +
							   ", State=" + sqlex.getSQLState () + "\r\n";
		   bError = true;
	   }
	   ps2 = null;
	   // throw Exception
	   if (bError || (! closeConnections ()))
		   throw new SQLException (strError);
   }

   /**
    * Needs exactly three argument blocks, one per query, or it raises code 6. Statements use the
    * caller's browse mode and are read-only. setMaxRows(0) means JDBC puts no row limit on them.
    */
   private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	   if (vArguments.size () != 3)
		   throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");	   
	   if (!openConnections ())
		   throw new SQLException (strError);
	   // prepare sql query & statement	   
	   String sQueryToken0 = "select (SELECT DESCRIPCION FROM CENBDT_V_EM_TIPO_OTROS WHERE CODIGO = CENMAN_EM_PARTE_OTROS.TIPO_OTROS) AS DES_MATERIAL,    SUM(IMP_UNITARIO * CAN_REAL) AS IMP_TOTAL   from CENMAN_EM_PARTE_OTROS, cenman_em_ot_parte_trabajo   WHERE cenman_em_ot_parte_trabajo.ID_OT = ?    AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ?    AND CENMAN_EM_PARTE_OTROS.ID_PARTE = cenman_em_ot_parte_trabajo.ID_PARTE   GROUP BY TIPO_OTROS"; 
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement (sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows (0);
	   // Same text as query 0, with two placeholders: work order id, then ambit code.
	   String sQueryToken1 = "select (SELECT DESCRIPCION FROM CENBDT_V_EM_TIPO_OTROS WHERE CODIGO = CENMAN_EM_PARTE_OTROS.TIPO_OTROS) AS DES_MATERIAL,    SUM(IMP_UNITARIO * CAN_REAL) AS IMP_TOTAL   from CENMAN_EM_PARTE_OTROS, cenman_em_ot_parte_trabajo   WHERE cenman_em_ot_parte_trabajo.ID_OT = ?    AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ?    AND CENMAN_EM_PARTE_OTROS.ID_PARTE = cenman_em_ot_parte_trabajo.ID_PARTE   GROUP BY TIPO_OTROS"; 
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);
		ps1 = conndbcenman.prepareStatement (sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows (0);
	   // Has a single placeholder, the work order id. The (+) outer join keeps SRFs that have no
	   // detail rows, and NVL turns their TOTAL into 0. Only SRFs whose state equals the
	   // 'MAN_state_completed' global constant are returned.
	   String sQueryToken2 = "SELECT UNIQUE SRF.WORK_ORDER    || '-'    ||SRF.SRF_COUNT AS SRF_NUMBER,    SRF.PURPOSE,    NVL((SELECT SUM(NVL(RECEIVED, 0) * ESTIMATED_UNIT_PRICE) FROM CENMAN_EM_OT_DETAIL_SRF WHERE SN = DSRF.SN    ), 0) AS TOTAL,    SRF.SRF_NUMBER AS SN,    EST.DESCRIPCION,    Est.Codigo   FROM CENBDT_V_MAN_ESTADOS_SRF EST, Cenman_Em_Orden_Trabajo,   CENMAN_EM_OT_DETAIL_SRF DSRF,    CENMAN_EM_OT_MASTER_SRF SRF   WHERE DSRF.SN(+) = SRF.SRF_NUMBER   AND EST.CODIGO = SRF.STATE   And Cenman_Em_Orden_Trabajo.Id_Ot = ?   and Cenman_Em_Orden_Trabajo.num_ot = SRF.WORK_ORDER   And Est.Codigo = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_state_completed')"; 
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N", strLanguageUser);
		ps2 = conndbcenman.prepareStatement (sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows (0);
   }
   
	 /**
	  * Replaces every literal, non-overlapping match from left to right, with no regex. For
	  * example, "aXXbXX" with "XX" replaced by "ES" gives "aESbES".
	  */
	 public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
	     
		 /* --------------------------------------------------------- */
		  /* check if we have to do anything at all */ 
		  if ( aOldPattern.equals(""))
		  {
			  // An empty pattern must return early: indexOf("") always matches at startIdx, and
			  // startIdx would never move forward.
			  return aInput;
		  }
		    
		  /* otherwise set up the variables */
		  StringBuffer result = new StringBuffer();
		  int startIdx =  0;
		  int idxOld = 0;
		  // Each match copies the text before it, adds the replacement, and moves past the matched
		  // pattern.
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		  {
			/* store part of the string that is before the match */
		    result.append (aInput.substring(startIdx, idxOld));

		    /* add the part that replaces the pattern */
		    result.append(aNewPattern);

		    /* advance start index */
		    startIdx = idxOld + aOldPattern.length();
		  }

		  /* and add whatever remains */
		  result.append(aInput.substring(startIdx));

		  return result.toString();
    }
	   
	/**
	 * Borrows a connection only when none was set from outside and none is held yet. A pool
	 * failure stores its message in strError and returns false, and prepare then turns that into
	 * an SQLException.
	 */
	private boolean openConnections  () {
		boolean bOk = true;
		strError = new String ();
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_OT_REPORT_REAL_MATERIAL_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Only a pooled connection is freed. An external one is left open and kept.
	 */
	private boolean closeConnections  () {
		boolean bOk = true;
		strError = new String ();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_EM_OT_REPORT_REAL_MATERIAL_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections borrows a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

   /**
    * Blocks 0 and 1 must hold two strings and block 2 must hold one, or code 1 is raised. Results
    * are collected in a local vector, so a failure leaves the earlier vResultSet unchanged. A
    * non-numeric or non-String argument surfaces as code -2.
    */
   private boolean executeQuerys () throws GcqsQuerySystemException {
	   try {	   	   
	   	   Vector vQueryArgument = null;
		   Vector vResultSetAux = new Vector (3);
		   // query 0
		   vQueryArgument = (Vector)vArguments.get (0);
		   if (vQueryArgument.size () != 2)
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			// The id is parsed as a Double and then truncated, so "1234.0" gives 1234 and "12.9"
			// gives 12.
			ps0.setLong (1, (new Double ((String)vQueryArgument.get (0))).longValue ());
// The second placeholder is the ambit code, bound as given.
ps0.setString (2, (String)vQueryArgument.get (1));
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_EM_OT_REPORT_REAL_MATERIAL_OWN_QUERY");
			vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);	   
		   // query 1
		   vQueryArgument = (Vector)vArguments.get (1);
		   if (vQueryArgument.size () != 2)
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			ps1.setLong (1, (new Double ((String)vQueryArgument.get (0))).longValue ());
ps1.setString (2, (String)vQueryArgument.get (1));
			Vector vResultSetQuery1 = new Vector (2);
			vResultSetQuery1.add (0, "CENMAN_EM_OT_REPORT_REAL_MATERIAL_EXT_QUERY");
			vResultSetQuery1.add (1, ps1.executeQuery ());
			vResultSetAux.add (1, vResultSetQuery1);	   
		   // query 2
		   vQueryArgument = (Vector)vArguments.get (2);
		   if (vQueryArgument.size () != 1)
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			ps2.setLong (1, (new Double ((String)vQueryArgument.get (0))).longValue ());
			Vector vResultSetQuery2 = new Vector (2);
			vResultSetQuery2.add (0, "CENMAN_EM_OT_REPORT_REAL_MAT_SRF_QUERY");
			vResultSetQuery2.add (1, ps2.executeQuery ());
			vResultSetAux.add (2, vResultSetQuery2);	   
		   // set ResultSets
		   vResultSet = vResultSetAux;
		   return true;
       }
       catch (SQLException sqlex) { 
           throw new GcqsQuerySystemException (-1L, sqlex.toString ()); 
       }
       catch (GcqsQuerySystemException ex) {
           throw ex;
       }
       catch (Exception ex) { 
           throw new GcqsQuerySystemException (-2L, ex.toString ()); 
       }   	

   }	


}
