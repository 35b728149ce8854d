/*
 * Counts, for one format number and an inclusive 'YYYY-MM-DD' date range, the concept value rows
 * whose COD_CARACTER_INFO is 'CON', using a pooled "dbcencom" connection unless one is supplied
 * through setConnection. A caller either calls init and then execute(), or calls the execute
 * overload with a method name and arguments, which first closes the previous statement and pooled
 * connection. prepare then obtains the connection and prepares the statement. executeQuerys binds
 * the single argument block and stores the ResultSet under its query name at index 0 of
 * vResultSet.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *
 * QS Component CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT
 *
 */
public class CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT implements IExecutorMethod {

 private String strError = null;
 private String strMethodName = null;
 private Vector vArguments = null;
 private Vector vResultSet = null;
 /**
  * When true, the pool is bypassed on both open and close, and the supplied connection stays the
  * caller's to close; nothing here resets it.
  */
 private boolean bSetConnection = false;
 private PreparedStatement ps0 = null;
 private Pool refPool = Pool.getInstance();
 private Connection conndbcencom = null;

 public  void init(String strMethod, Vector vArgumentValues, long lUserId,
         String strUserName, long lProfileId, String strLanguage,
         String strCountry) {
  strMethodName = strMethod;
  vArguments = vArgumentValues;
 }  

 /**
  * A null argument is ignored; otherwise a pooled connection is released first so that it is not
  * lost when replaced.
  */
 public void setConnection(Connection conn) {
  if (conn!=null) { 
   closeConnections();
   conndbcencom = conn;
   bSetConnection = true;
  }
 } 
 
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(1);
  vMaxNumberOfRecords.add(0,new Integer(0));
  return vMaxNumberOfRecords;
 }

 /**
  * Valid only after a successful execute, since vResultSet is null before that; any other name
  * throws NameNotFoundException with code 13.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  if (strQueryName.equals("CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  } else {
   throw new NameNotFoundException(13,strQueryName);
  }
 }

 public boolean execute() throws GcqsQuerySystemException {
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Uses the arguments from init without closing the earlier statement, and SQL failures become
  * code -1.
  */
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  try {
   prepare(nBrowseMode);
   return executeQuerys();
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (SQLException ex) {
   throw new GcqsQuerySystemException(-1, ex.toString());
  }
 }

 public boolean execute(String strMethod, Vector vArgumentsParam)
             throws GcqsQuerySystemException {
  return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
 }

 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
             throws GcqsQuerySystemException {
  try {
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode);
   return executeQuerys();
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (SQLException ex) {
   throw new GcqsQuerySystemException(-1, ex.toString());
  }
 }

 public Vector getResults() {
  return vResultSet;
 }

 public void closeStatements() throws SQLException {
  strError = new String();
  boolean bError = false;
  try {
   if (ps0!=null) {
    ps0.close();
   }
  } catch (SQLException sqlex) {
   strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
   bError = true;
  }
  ps0 = null;
  if (bError || !closeConnections()) {
   throw new SQLException(strError);
  }
 }

 private void prepare(int nBrowseMode) throws SQLException,
       GcqsQuerySystemException {
  // Exactly one argument block is required, one per query, and this is checked before the
  // connection is opened.
  if (vArguments.size()!=1) 
   { throw new GcqsQuerySystemException(6,
    "Arguments blocks and number queries do not match");  }
  if (!openConnections()) { throw new SQLException(strError); }
  // Only rows joined through CENCMB_CONCEP_FORMATO to the given format count, and BETWEEN keeps
  // both boundary dates.
  ps0 = conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_CONC_MERC_VALORES.COD_CARACTER_INFO ) AS NUM_REGISTROS    "+
   "FROM CENCMB_CONCEP_FORMATO , CENCMB_CONC_MERC_VALORES    " +
   "WHERE CENCMB_CONCEP_FORMATO.N_FORMATO = ? AND     "+
   "CENCMB_CONCEP_FORMATO.N_CONCEPTO = CENCMB_CONC_MERC_VALORES.N_CONCEPTO AND     "+
   "CENCMB_CONC_MERC_VALORES.COD_CARACTER_INFO = 'CON' AND     "+
   "CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
   "TO_DATE ( ? , 'YYYY-MM-DD' )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps0.setMaxRows(0);
 }

 private boolean openConnections() {
  boolean bOk = true;
  strError = new String();
  if (!bSetConnection) {
   try {
    if (conndbcencom==null) {
     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT");
    }
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage()+"\r\n";
    bOk = false;
   }
  }
  return bOk;
 }

 private boolean closeConnections() {
  boolean bOk = true;
  strError = new String();
  // A pooled connection is returned and the field nulled even when the release fails, so the next
  // open fetches a new one.
  if (!bSetConnection) {
   try {
    if (conndbcencom!=null) {
     refPool.freeConnection("dbcencom", "CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT", conndbcencom);
    }
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage()+"\r\n";
    bOk = false;
   }
   conndbcencom = null;
  }
  return bOk;
 }

 private boolean executeQuerys() throws GcqsQuerySystemException {
  try {
   Vector vResultSetAux = new Vector(1);
Vector vQueryArgument = (Vector) vArguments.get (0);
if (vQueryArgument.size() != 3) {
  throw new GcqsQuerySystemException (1, "Invalid number of arguments");
}
 // The format number arrives as a String parsed through Double, so "5.7" binds as 5; unparseable
 // text becomes code -2, and a block without three values becomes code 1.
 ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
 ps0.setString(2, (String)vQueryArgument.get(1));
 ps0.setString(3, (String)vQueryArgument.get(2));
Vector vResultSetQuery0 = new Vector(2);
vResultSetQuery0.add(0,"CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT_QUERY");
vResultSetQuery0.add(1,ps0.executeQuery());
vResultSetAux.add(0,vResultSetQuery0);
   // vResultSet is replaced only after the query has run, so a failure keeps the previous results.
   vResultSet = vResultSetAux;
   return true;
  } catch (SQLException sqlex) {
   throw new GcqsQuerySystemException (-1, sqlex.toString());
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (Exception ex) {
   throw new GcqsQuerySystemException (-2, ex.toString());
  }
 } 
}
