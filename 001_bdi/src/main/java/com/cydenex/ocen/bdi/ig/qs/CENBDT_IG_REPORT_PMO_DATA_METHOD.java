/*
 * Runs one parameterised select on the dbcenbdi database that lists template codes and
 * descriptions for a given report type and report class. The result is exposed as an open
 * ResultSet under the query name CENBDT_IG_REPORT_PMO_DATA_QUERY. A caller hands in arguments
 * through init or a multiple-execute overload. execute then calls prepare to check the argument
 * block and open or reuse a connection, and executeQuerys to bind the two strings and run the
 * statement. The statement, connection and result vector are shared instance state, so rows must
 * be read before closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_REPORT_PMO_DATA_METHOD implements IExecutorMethod 
{
 
 private String         strError                       = null;
 private String         strMethodName                  = null;
 private Vector         vArguments                     = null;
 private Vector         vResultSet                     = null;
 /**
  * True once a caller has supplied its own connection through setConnection. From then on
  * openConnections and closeConnections leave that connection alone, so it is never taken from or
  * given back to the pool here.
  */
 private boolean        bSetConnection                 = false;
 private PreparedStatement    statement                      = null;
 private Pool           refPool                        = Pool.getInstance();
 private Connection     conndbcenbdi                 = null;
 
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
  strMethodName = strMethod;
  vArguments    = vArgumentValues;
 }// end init method
 
 public void setConnection(Connection conn){
  if (conn != null){
   // Runs while the flag is still false, so a connection this object got from the pool is freed
   // before being replaced.
   closeConnections();
   conndbcenbdi       = conn;
   bSetConnection   = true;
  }// End IF conn
 }// End set connection method
 
 public Vector getMaxNumberOfRecords(){
  Vector vMaxNumberOfRecords = new Vector(1);
  // A single zero entry, in line with setMaxRows(0) in prepare, which under JDBC means no row
  // limit.
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }// end getMaxNumberOfRecords method
 
 public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  // Valid only after a successful execute, because vResultSet is null until then. The stored
  // layout is one entry holding the name at index 0 and the ResultSet at index 1.
  if (strQueryName.equals("CENBDT_IG_REPORT_PMO_DATA_QUERY"))
   return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
  else
   throw new NameNotFoundException(13, strQueryName);
 }// end getResultSet method
 
 public boolean execute() throws GcqsQuerySystemException{
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }// end execute method
 
 public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException{
  try{
   prepare(nBrowseMode);
   return executeQuerys();
  }catch(GcqsQuerySystemException ex){
   throw(ex);  
  }catch(java.sql.SQLException ex){
   throw new GcqsQuerySystemException(-1, ex.toString());
  }
 }// end execute method
 
 // For multiple execute
 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
  return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
 }// end execute method
 
 // For multiple execute
 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
  try{
   // Closing first releases the previous statement and, for a pooled connection, gives it back, so
   // prepare fetches a fresh one. If either close fails, the SQLException surfaces as code -1 and
   // the new arguments are never applied.
   closeStatements();
   strMethodName = strMethod;
   vArguments    = vArgumentsParam;
   prepare(nBrowseMode);
   return executeQuerys();   
  }catch(GcqsQuerySystemException ex){
   throw(ex);  
  }catch(java.sql.SQLException ex){
   throw new GcqsQuerySystemException(-1, ex.toString());
  }
 }// end multiple execute method
 
 public Vector getResults(){
  return vResultSet;
 }// end getResults method
 
 public void closeStatements() throws java.sql.SQLException {
  strError = new String();
  boolean bError = false;
  // Close statement
  try{
   if (statement != null)
    statement.close();
  }catch (SQLException sqlex){ 
   // Gathers message, vendor code and SQL state into strError so they travel in the SQLException
   // thrown below.
   strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  
  statement = null;
  // The && short-circuits. After a statement-close failure the connection is not released and
  // strError keeps the statement message. Otherwise closeConnections resets strError, and any
  // exception carries its message instead.
  if (!bError && closeConnections())
   return;
  else
   throw new java.sql.SQLException(strError);
 }// end closeStatements method
 
 /**
  * Requires exactly one argument block, since only one query is run. It then opens or reuses the
  * connection and prepares a read-only statement using the caller's scroll type, by default
  * TYPE_FORWARD_ONLY.
  */
 private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException{
  // Check args
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
  
  // Open conection
  if (!openConnections())
   throw new java.sql.SQLException(strError);
   
  // Prepare query
  statement = conndbcenbdi.prepareStatement( "SELECT "          +
                      "COD_INFORME_PLANTILLA, " +
                      "DESCRIPCION "      +
                      "FROM "         +
                      "CENBDT_INFORME_PLANTILLA " +
                      "  WHERE " +
                      "COD_TIPO_INFORME = ? " +
                      "  AND COD_CLASS_INFORME = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  statement.setMaxRows(0);
 }// end prepare method

private boolean openConnections(){
  boolean bOk = true;
  strError = new String();
  
  if (!bSetConnection){
   try{
    // An existing connection is reused, so repeated execute calls without closeStatements keep the
    // same pooled connection.
    if (conndbcenbdi == null)
     conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_REPORT_PMO_DATA_METHOD");
   }catch(Exception excp){
    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
  }// end IF bsetConnection
  return bOk;
 }// end openConnections method
 
 private boolean closeConnections(){
  boolean bOk = true;
  strError = new String();
  
  if (!bSetConnection){
   try{
    if (conndbcenbdi != null)
     refPool.freeConnection("dbcenbdi","CENBDT_IG_REPORT_PMO_DATA_METHOD", conndbcenbdi);
   }catch(Exception excp){
    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
   // Cleared even when freeing fails, so the next openConnections asks the pool for a new
   // connection.
   conndbcenbdi = null;
  }// end IF bsetConnection
  return bOk;
 }// end closeConnections method
 
 private boolean executeQuerys() throws GcqsQuerySystemException{
  try{
   Vector vResultSetAux = new Vector(1);
 
    Vector vQueryArgument          = null;
    
   
   vQueryArgument = (Vector) vArguments.get(0);
   // The block must hold exactly two strings, report type then report class, bound in that order
   // to the two placeholders.
   if (vQueryArgument.size() != 2)
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   
   statement.setString(1, (String) vQueryArgument.get(0));   // TIPO_INFORME

   statement.setString(2, (String) vQueryArgument.get(1));   // CLASE_INFORME

   Vector vResultSetQuery     = new Vector(2);
   vResultSetQuery.add(0, "CENBDT_IG_REPORT_PMO_DATA_QUERY"); // Name of query
   // The ResultSet stays tied to statement, and under JDBC closing the statement in
   // closeStatements also closes it.
   vResultSetQuery.add(1, statement.executeQuery());   // ResultSet
   vResultSetAux.add(0,vResultSetQuery);
   
   // Assigned only after the query succeeds, so a failure leaves the previous result vector in
   // place.
   vResultSet = vResultSetAux;
   return true;
  }catch (SQLException sqlex){
   throw new GcqsQuerySystemException(-1, sqlex.toString());
  }catch (GcqsQuerySystemException ex){
    throw(ex);
  }catch(Exception ex){
   // Other failures, such as a non-String argument raising ClassCastException, are reported as
   // code -2.
   throw new GcqsQuerySystemException(-2, ex.toString());
  }
 }// end executeQuerys method
 
}// end class
