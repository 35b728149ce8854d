/*
 * Runs a hierarchical select on dbcenbdi that walks one virtual tree from a chosen node down
 * through all its descendants. Each node found is joined to an element view to return its
 * functional name, type code and ids. Arguments come through init or the multiple-execute
 * overloads. execute runs prepare, which validates the block count, opens or reuses a connection
 * and prepares the SQL, then executeQuerys, which binds the tree id and start node and stores the
 * open ResultSet under CENBDT_IG_SEARCH_FREE_TREE_STRUCTURE. Statement, connection and results
 * live in fields, so rows must be consumed before closeStatements.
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

public class CENBDT_IG_SEARCH_FREE_TREE_STRUCTURE_METHOD implements IExecutorMethod 
{
 
 private String         strError                       = null;
 private String         strMethodName                  = null;
 private Vector         vArguments                     = null;
 private Vector         vResultSet                     = null;
 /**
  * Marks the connection as owned by the caller. While true, it is neither fetched from nor freed
  * to the pool by this class.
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
   // Called before the flag flips, so a previously pooled connection is returned rather than lost.
   closeConnections();
   conndbcenbdi    = conn;
   bSetConnection  = true;
  }// End IF conn
 }// End set connection method
 
 public Vector getMaxNumberOfRecords(){
  Vector vMaxNumberOfRecords = new Vector(1);
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }// end getMaxNumberOfRecords method
 
 public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  // Depends on a prior successful execute, which fills vResultSet with one [name, ResultSet] pair.
  if (strQueryName.equals("CENBDT_IG_SEARCH_FREE_TREE_STRUCTURE"))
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
   // Releases the old statement and any pooled connection before the new arguments replace the old
   // ones. A close failure is rethrown as code -1.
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
   // Keeps the driver message, error code and SQL state so they become the text of the
   // SQLException below.
   strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  
  statement = null;
  // When the statement close failed, closeConnections is skipped, so the pooled connection is kept
  // and the statement error is reported.
  if (!bError && closeConnections())
   return;
  else
   throw new java.sql.SQLException(strError);
 }// end closeStatements method
 
 /**
  * Prepares a read-only statement. The inner select limits the virtual-tree view to one ID_ARBOL.
  * START WITH picks the node whose ID_ELEM_ARBOL matches, and CONNECT BY follows child rows whose
  * ID_ELEM_ARBOL_PADRE equals a prior row's ID_ELEM_ARBOL, so the start node and all its
  * descendants are returned. Each row is then matched to CENBDE_V_ELEMENTOS on ID_ELEMENTO =
  * ID_SECUENCIAL_ELEMENTOS.
  */
 private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException{
  // Check args
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
  
  // Open conection
  if (!openConnections())
   throw new java.sql.SQLException(strError);
   
  // Prepare query
  statement = conndbcenbdi.prepareStatement( "SELECT "+
           "  ELEMENTOS_VIRTUALES.ID_ELEM_ARBOL, "+
           "   NOM_FUNCIONAL AS DESCRIPCION, "+
          "   COD_TIPO_ELEMENTO, "+
           "   ID_SECUENCIAL_ELEMENTOS, "+
           "   ELEMENTOS_VIRTUALES.ID_ELEMENTO_PADRE "+
           "  FROM "+
          "  \t(SELECT id_elem_arbol, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, level as nivel "+
          "  \tFROM (SELECT * FROM cenbdt_v_arbol_virtual_elem WHERE ID_ARBOL = ? ) ELEMENTOS_VIRTU "+
          "  \tSTART WITH ID_ELEM_ARBOL = ? "+
          "  \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS_VIRTUALES, "+
          "  \tCENBDE_V_ELEMENTOS "+
          "  WHERE "+
          "  \t ID_ELEMENTO = ID_SECUENCIAL_ELEMENTOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  // Zero means the driver applies no row cap.
  statement.setMaxRows(0);
 }// end prepare method

private boolean openConnections(){
  boolean bOk = true;
  strError = new String();
  
  if (!bSetConnection){
   try{
    // Reuses any connection already held, so a second execute without closing does not take
    // another from the pool.
    if (conndbcenbdi == null)
     conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_SEARCH_FREE_TREE_STRUCTURE_METHOD");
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
     refPool.freeConnection("dbcenbdi","CENBDT_IG_SEARCH_FREE_TREE_STRUCTURE_METHOD", conndbcenbdi);
   }catch(Exception excp){
    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
   // Nulled even if freeing threw, which forces a new pool request on the next open.
   conndbcenbdi = null;
  }// end IF bsetConnection
  return bOk;
 }// end closeConnections method
 
 private boolean executeQuerys() throws GcqsQuerySystemException{
  try{
   Vector vResultSetAux = new Vector(1);
 
    Vector vQueryArgument          = null;
    
   
   vQueryArgument = (Vector) vArguments.get(0);
   // Exactly two strings are required: tree id, then start node id.
   if (vQueryArgument.size() != 2)
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   
      // The tree id is parsed as a Double and truncated, so "12" and "12.0" both bind 12 and
      // "12.9" binds 12. Text that is not a number throws NumberFormatException, which is reported
      // as code -2.
      statement.setLong(1,  new Double((String) vQueryArgument.get(0)).longValue());  // ID_ARBOL

      // The start node id is bound as text, not parsed.
      statement.setString(2, (String) vQueryArgument.get(1));   // ID_ELEM_ARBOL

   Vector vResultSetQuery     = new Vector(2);
   vResultSetQuery.add(0, "CENBDT_IG_SEARCH_FREE_TREE_STRUCTURE"); // Name of query
   // Left open for the caller. Closing statement later also closes this ResultSet.
   vResultSetQuery.add(1, statement.executeQuery());   // ResultSet
   vResultSetAux.add(0,vResultSetQuery);
   
   // Replaced only on success, so after a failure getResults still returns the earlier results.
   vResultSet = vResultSetAux;
   return true;
  }catch (SQLException sqlex){
   throw new GcqsQuerySystemException(-1, sqlex.toString());
  }catch (GcqsQuerySystemException ex){
    throw(ex);
  }catch(Exception ex){
   // Catches parse, cast and null failures from argument conversion and reports them as code -2.
   throw new GcqsQuerySystemException(-2, ex.toString());
  }
 }// end executeQuerys method
 
}// end class
