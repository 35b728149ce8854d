/*
 * Runs three read-only queries against a "dbcencom" connection for one format number. The first
 * counts the concept value rows for that format within an inclusive 'YYYY-MM-DD' date range. The
 * second counts the subset of those rows whose COD_CARACTER_INFO is 'CON'. The third lists the
 * format's concepts in ORDEN order. A caller either calls init and then execute(), or calls an
 * execute overload that takes a method name and arguments, which first closes the previous
 * statements. prepare obtains the connection and prepares all three statements, then executeQuerys
 * binds each argument block and stores every ResultSet under its query name for getResultSet and
 * getResults.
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
 * QS Component CENCMB_EXIST_CONCEPTS_BY_LOADFORMAT
 *
 */
public class CENCMB_EXIST_CONCEPTS_BY_LOADFORMAT implements IExecutorMethod {

 /**
  * Error text is rebuilt from empty by each open, close and statement-close step and becomes the
  * message of the SQLException thrown when that step fails.
  */
 private String strError = null;
 private String strMethodName = null;
 private Vector vArguments = null;
 /**
  * Holds three two-element Vectors, each pairing a query name with its ResultSet, at indexes 0 to
  * 2 in execution order; it stays null until the first complete executeQuerys.
  */
 private Vector vResultSet = null;
 /**
  * Once true, openConnections and closeConnections leave the connection alone, so the caller that
  * supplied it must close it; nothing in this class sets it back to false.
  */
 private boolean bSetConnection = false;
 private PreparedStatement ps0 = null;
 private PreparedStatement ps1 = null;
 private PreparedStatement ps2 = null;
 private Pool refPool = Pool.getInstance();
 private Connection conndbcencom = null;

 public  void init(String strMethod, Vector vArgumentValues, long lUserId,
         String strUserName, long lProfileId, String strLanguage,
         String strCountry) {
  strMethodName = strMethod;
  vArguments = vArgumentValues;
 }  

 /**
  * A null connection is ignored; otherwise any connection taken from the pool is handed back
  * before the supplied one replaces it.
  */
 public void setConnection(Connection conn) {
  if (conn!=null) { 
   closeConnections();
   conndbcencom = conn;
   bSetConnection = true;
  }
 } 
 
 /**
  * Returns one zero per query, in the same order as the queries, matching the setMaxRows(0) given
  * to each statement.
  */
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(3);
  vMaxNumberOfRecords.add(0,new Integer(0));
  vMaxNumberOfRecords.add(1,new Integer(0));
  vMaxNumberOfRecords.add(2,new Integer(0));
  return vMaxNumberOfRecords;
 }

 /**
  * The query name picks the index in vResultSet, so this must follow a successful execute; an
  * unknown name raises NameNotFoundException with code 13.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  if (strQueryName.equals("CENCMB_EXIST_CONCEPTS_BY_LOADFORMAT_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  } else if  (strQueryName.equals("CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
  } else if  (strQueryName.equals("CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
  } else {
   throw new NameNotFoundException(13,strQueryName);
  }
 }

 public boolean execute() throws GcqsQuerySystemException {
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Reuses the arguments stored by init and, unlike the overload with a method name, does not close
  * the previous statements first; SQL failures are rethrown as code -1.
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
   // Closing first also returns a pooled connection, so the prepare call below takes a fresh one;
   // a failure while closing surfaces as code -1 before the new arguments are stored.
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
  try {
   if (ps1!=null) {
    ps1.close();
   }
  } catch (SQLException sqlex) {
   strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
   bError = true;
  }
  ps1 = null;
  try {
   if (ps2!=null) {
    ps2.close();
   }
  } catch (SQLException sqlex) {
   strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
   bError = true;
  }
  ps2 = null;
  if (bError || !closeConnections()) {
   throw new SQLException(strError);
  }
 }

 private void prepare(int nBrowseMode) throws SQLException,
       GcqsQuerySystemException {
  // There must be exactly one argument block per query, three here, and this is checked before any
  // connection is taken.
  if (vArguments.size()!=3) 
   { throw new GcqsQuerySystemException(6,
    "Arguments blocks and number queries do not match");  }
  if (!openConnections()) { throw new SQLException(strError); }
  // BETWEEN includes both ends, so the second and third values are the first and last day as
  // 'YYYY-MM-DD' strings, for example "2020-01-01" and "2020-01-31".
  ps0 = conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_CONC_MERC_VALORES.N_CONCEPTO ) AS NUM_REGISTROS    "+
   "FROM CENCMB_CONCEP_FORMATO , CENCMB_CONC_MERC_VALORES    " +
   "WHERE CENCMB_CONCEP_FORMATO.N_FORMATO = ? AND     " +
   "CENCMB_CONCEP_FORMATO.N_CONCEPTO = CENCMB_CONC_MERC_VALORES.N_CONCEPTO AND     " +
   "CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
   "TO_DATE ( ? , 'YYYY-MM-DD' )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps0.setMaxRows(0);
  ps1 = conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_CONC_MERC_VALORES.COD_CARACTER_INFO ) AS NUM_REGISTROS    "+
   "FROM CENCMB_CONCEP_FORMATO , CENCMB_CONC_MERC_VALORES    " +
   "WHERE CENCMB_CONCEP_FORMATO.N_FORMATO = ? AND     "+
   "CENCMB_CONCEP_FORMATO.N_CONCEPTO = CENCMB_CONC_MERC_VALORES.N_CONCEPTO AND     "+
   "CENCMB_CONC_MERC_VALORES.COD_CARACTER_INFO = 'CON' AND     "+
   "CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
   "TO_DATE ( ? , 'YYYY-MM-DD' )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps1.setMaxRows(0);
  // Joins formats to concepts through CENCMB_CONCEP_FORMATO with no date filter, which is why its
  // argument block holds only the format number.
  ps2 = conndbcencom.prepareStatement("SELECT  ORDEN,"+
   "COD_TIPO_INFORMACION , " +
   "COD_TIPO_CONCEPTO ," +
   "COD_AMBITO ,  "+
   "CENCMB_CONCEPTOS.N_CONCEPTO AS N_CONCEPTO "+
   "FROM CENCMB_CONCEPTOS, "+
   "CENCMB_CONCEP_FORMATO, "+
   "CENCMB_FORMATOS "+
   "WHERE CENCMB_FORMATOS.N_FORMATO = ?  "+
   "AND CENCMB_CONCEP_FORMATO.N_FORMATO = CENCMB_FORMATOS.N_FORMATO "+
   "AND CENCMB_CONCEP_FORMATO.N_CONCEPTO = CENCMB_CONCEPTOS.N_CONCEPTO "+
   " ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps2.setMaxRows(0);
 }

 private boolean openConnections() {
  boolean bOk = true;
  strError = new String();
  // With a supplied connection the pool is skipped; an already held pooled connection is reused
  // instead of a second one being taken.
  if (!bSetConnection) {
   try {
    if (conndbcencom==null) {
     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EXIST_CONCEPTS_BY_LOADFORMAT");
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
  if (!bSetConnection) {
   try {
    if (conndbcencom!=null) {
     refPool.freeConnection("dbcencom", "CENCMB_EXIST_CONCEPTS_BY_LOADFORMAT", conndbcencom);
    }
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage()+"\r\n";
    bOk = false;
   }
   // Cleared even when freeConnection throws, so the next openConnections asks the pool again
   // instead of reusing the released connection.
   conndbcencom = null;
  }
  return bOk;
 }

 /**
  * Each block holds Strings; numbers are parsed as Double and truncated, so "12.9" binds as 12,
  * while text such as "abc" fails with a NumberFormatException reported as code -2.
  */
 private boolean executeQuerys() throws GcqsQuerySystemException {
  try {
   Vector vResultSetAux = new Vector(3);
Vector vQueryArgument = (Vector) vArguments.get (0);
if (vQueryArgument.size() != 3) {
  throw new GcqsQuerySystemException (1, "Invalid number of arguments");
}
 ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
 ps0.setString(2, (String)vQueryArgument.get(1));
 ps0.setString(3, (String)vQueryArgument.get(2));
Vector vResultSetQuery0 = new Vector(2);
vResultSetQuery0.add(0,"CENCMB_EXIST_CONCEPTS_BY_LOADFORMAT_QUERY");
vResultSetQuery0.add(1,ps0.executeQuery());
vResultSetAux.add(0,vResultSetQuery0);
Vector vQueryArgument1 = (Vector) vArguments.get (1);
if (vQueryArgument1.size() != 3) {
  throw new GcqsQuerySystemException (1, "Invalid number of arguments");
}
 ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
 ps1.setString(2, (String)vQueryArgument1.get(1));
 ps1.setString(3, (String)vQueryArgument1.get(2));
Vector vResultSetQuery1 = new Vector(2);
vResultSetQuery1.add(0,"CENCMB_EXIST_CONSOLIDATED_CONC_BY_FORMAT_QUERY");
vResultSetQuery1.add(1,ps1.executeQuery());
vResultSetAux.add(1,vResultSetQuery1);
Vector vQueryArgument2 = (Vector) vArguments.get (2);
if (vQueryArgument2.size() != 1) {
  throw new GcqsQuerySystemException (1, "Invalid number of arguments");
}
 ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
Vector vResultSetQuery2 = new Vector(2);
vResultSetQuery2.add(0,"CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY");
vResultSetQuery2.add(1,ps2.executeQuery());
vResultSetAux.add(2,vResultSetQuery2);
   // Results are published only after all three queries have run, so a failure partway leaves
   // vResultSet as it was.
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
