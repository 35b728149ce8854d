/*
 * Runs a hierarchical select on dbcenbdi that returns a tree of sort criteria, each with its
 * description, ids, the sequence element of its management criterion and its depth. The starting
 * criteria are chosen by an info-management record, a panel's virtual tree and a sequence element.
 * The caller supplies four arguments through init or the multiple-execute overloads. execute calls
 * prepare to validate the block, open or reuse a connection and prepare the SQL, then
 * executeQuerys to convert and bind the values and keep the open ResultSet under
 * CENBDT_IG_STRUCT_CRITERIA_BY_SORT_TYPE. Because statement and connection are fields,
 * closeStatements must come after the rows are read.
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

public class CENBDT_IG_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD implements IExecutorMethod 
{
 
 private String         strError                       = null;
 private String         strMethodName                  = null;
 private Vector         vArguments                     = null;
 private Vector         vResultSet                     = null;
 /**
  * When true, the connection came from setConnection and stays under the caller's control; pool
  * fetch and release are skipped.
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
   // Executed before the flag is set, so any pooled connection is handed back before the supplied
   // one takes its place.
   closeConnections();
   conndbcenbdi       = conn;
   bSetConnection   = true;
  }// End IF conn
 }// End set connection method
 
 public Vector getMaxNumberOfRecords(){
  Vector vMaxNumberOfRecords = new Vector(1);
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }// end getMaxNumberOfRecords method
 
 public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  // Needs a prior successful execute, whose vResultSet holds a single [name, ResultSet] entry.
  if (strQueryName.equals("CENBDT_IG_STRUCT_CRITERIA_BY_SORT_TYPE"))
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
   // Frees the previous statement and pooled connection first; a close failure ends the call with
   // code -1 before the new arguments are stored.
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
   // Collects the driver's message, code and SQL state for the SQLException thrown below.
   strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  
  statement = null;
  // A statement-close error short-circuits the connection release, and that error is what is
  // thrown.
  if (!bError && closeConnections())
   return;
  else
   throw new java.sql.SQLException(strError);
 }// end closeStatements method
 
 /**
  * Prepares a read-only statement. Start rows are sort criteria whose sort type is the hierarchy
  * type of info-management record ?1 and whose management criterion's ID_SEQ_ELEMENT equals ?4.
  * That element must also lie in the subtree that begins at element ?2 in the virtual tree
  * configured for panel ?3. CONNECT BY then adds every descendant criterion through
  * ID_PARENT_SORT_CRITERIA, and LEVEL - 1 gives start rows NIVEL 0, their children 1 and so on.
  */
 private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException{
  // Check args
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
  
  // Open conection
  if (!openConnections())
   throw new java.sql.SQLException(strError);
   
  // Prepare query
  statement = conndbcenbdi.prepareStatement( "SELECT DESCRIPTION, ID_SORT_CRITERIA, ID_PARENT_SORT_CRITERIA, "+  
                  "   (SELECT ID_SEQ_ELEMENT FROM CENBDT_MANAGEMENT_CRITERIA CRIT WHERE CRIT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA) AS ID_SEQ_ELEMENT , "+  
                  "  \t\t LEVEL - 1 AS NIVEL, ID_SORT_TYPE AS ID_CRITERIA_TYPE , ID_MANAGE_CRITERIA "+  
                  "   FROM CENBDT_SORT_CRITERIA "+  
                  "  START WITH ID_SORT_CRITERIA IN ( "+  
                  "   SELECT CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA "+  
                  "   FROM CENBDT_SORT_CRITERIA, CENBDT_MANAGEMENT_CRITERIA "+  
                  "   WHERE ID_SORT_TYPE IN "+
                  "  \t\t\t\t (SELECT ID_SORT_TYPE_HIERAR FROM CENBDT_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT = ? ) "+  
                  "  \t\t\t\t AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA "+  
                  "   AND ( ID_SEQ_ELEMENT IN ( "+  
                  "   SELECT ID_ELEMENTO "+  
                  "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+  
                  "   START WITH ID_ELEMENTO = ? "+  
                  "   AND ID_ARBOL = "+  
                  "   (SELECT ID_VIRTUAL_TREE "+  
                  "   FROM CENBDT_PANEL_CONFIGURATION "+  
                  "   WHERE NAME_PANEL = "+  
                  "   ? ) "+  
                  "   CONNECT BY PRIOR ID_ELEM_ARBOL = "+  
                  "   ID_ELEM_ARBOL_PADRE) "+  
                  "   AND ID_SEQ_ELEMENT = ? "+  
                  "   )) "+  
                  "  CONNECT BY PRIOR ID_SORT_CRITERIA = ID_PARENT_SORT_CRITERIA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  // Zero leaves the row count unlimited.
  statement.setMaxRows(0);
 }// end prepare method

private boolean openConnections(){
  boolean bOk = true;
  strError = new String();
  
  if (!bSetConnection){
   try{
    // An already-held connection is kept, so repeated execute calls without closing reuse it.
    if (conndbcenbdi == null)
     conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD");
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
     refPool.freeConnection("dbcenbdi","CENBDT_IG_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD", conndbcenbdi);
   }catch(Exception excp){
    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
   // Nulled even when release fails, so the next open requests a fresh pooled connection.
   conndbcenbdi = null;
  }// end IF bsetConnection
  return bOk;
 }// end closeConnections method
 
 private boolean executeQuerys() throws GcqsQuerySystemException{
  try{
   Vector vResultSetAux = new Vector(1);
 
    Vector vQueryArgument          = null;
    
   
   vQueryArgument = (Vector) vArguments.get(0);
   // Exactly four strings are required, in placeholder order: info-management id, start element
   // id, panel name, sequence element id.
   if (vQueryArgument.size() != 4)
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   
      // Numeric ids are parsed as Double and truncated to long, so "45" and "45.0" bind 45 and
      // "45.8" binds 45. A non-numeric string throws NumberFormatException, reported as code -2.
      statement.setLong(1,  new Double((String) vQueryArgument.get(0)).longValue());  // ID_INFO_MANAGEMENT

      statement.setLong(2,  new Double((String) vQueryArgument.get(1)).longValue());  // ID_ELEMENTO

      // The panel name is bound unchanged as text.
      statement.setString(3, (String) vQueryArgument.get(2));   // NAME_PANEL

      statement.setLong(4,  new Double((String) vQueryArgument.get(3)).longValue());  // ID_SEQ_ELEMENT

   Vector vResultSetQuery     = new Vector(2);
   vResultSetQuery.add(0, "CENBDT_IG_STRUCT_CRITERIA_BY_SORT_TYPE"); // Name of query
   // Remains open for the caller and is closed together with statement in closeStatements.
   vResultSetQuery.add(1, statement.executeQuery());   // ResultSet
   vResultSetAux.add(0,vResultSetQuery);
   
   // Stored only after success, so a failed run keeps the earlier vResultSet.
   vResultSet = vResultSetAux;
   return true;
  }catch (SQLException sqlex){
   throw new GcqsQuerySystemException(-1, sqlex.toString());
  }catch (GcqsQuerySystemException ex){
    throw(ex);
  }catch(Exception ex){
   // Conversion failures such as NumberFormatException or ClassCastException end up here as code
   // -2.
   throw new GcqsQuerySystemException(-2, ex.toString());
  }
 }// end executeQuerys method
 
}// end class
