/*
 * Runs one fixed SELECT with no parameters that reads work-unit codes and descriptions over a
 * "dbcenman" connection, and returns the rows through the IExecutorMethod calls. A caller either
 * calls init and then execute(), or passes the method name and arguments to the three-argument
 * execute, which first closes any earlier statement and pooled connection. prepare gets or reuses
 * the connection and builds ps0. executeQuerys then checks the argument block, runs ps0 and stores
 * one [name, ResultSet] pair in vResultSet, which getResults and getResultSet read.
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

//GCQS Class for determining the QuerySystem

public class CENMAN_BDI_work_units_query implements IExecutorMethod {
  private String        strError = null;
  private String        strMethodName = null;
  private Vector        vArguments = null;
  private Vector        vResultSet = null;


  /**
   * True once a caller has supplied its own connection. From then on, openConnections and
   * closeConnections leave conndbcenman alone instead of taking it from the pool or freeing it to
   * the pool.
   */
  private boolean       bSetConnection = false;
  private PreparedStatement           ps0 = null;
  private Pool                     refPool = Pool.getInstance();
  private Connection        conndbcenman = null;

  //Public methods
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }  

  public void setConnection(Connection conn) {
    if (conn!=null) {
      // This runs while the flag is still false, so a pooled connection held so far is freed
      // before it is replaced. A null conn changes nothing.
      closeConnections();

      conndbcenman = conn;
      bSetConnection = true;
    }
  }  

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this exact name is known, and it returns element 1 of the first pair. Any other name
    // gives code 13. Before a successful execute, vResultSet is null, so this call throws
    // NullPointerException.
    if(strQueryName.equals("CENMAN_BDI_WORK_UNITS_QUERY")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    throw new NameNotFoundException(13, strQueryName);
  }  

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }    

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
     prepare(nBrowseMode);
    } catch (GcqsQuerySystemException ex) {
       throw ex;
    } catch (SQLException ex) {
       throw new GcqsQuerySystemException(-1, ex.toString());
    }

    return executeQuerys();
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
     return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
     try {
        // Releasing the previous statement and pooled connection first stops a reused instance
        // from holding on to them. A failure here is reported as code -1 before any new work
        // starts.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(nBrowseMode);
     } catch (GcqsQuerySystemException ex) {
       throw ex;
     } catch (SQLException ex) {
       throw new GcqsQuerySystemException(-1, ex.toString());
     }

     return executeQuerys();
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
     strError = new String();
     boolean bError = false;
 
     try {if (ps0 != null) ps0.close();}  catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
     ps0 = null;

     // If the statement close failed, the short-circuit skips closeConnections and the statement
     // errors are thrown. Otherwise a pool failure throws strError, which closeConnections has
     // reset to hold only its own message.
     if (!bError && closeConnections()) return;

     throw new java.sql.SQLException(strError);
  }  
  
  
  //Private methods
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {            
     // Exactly one argument block is required, one per query; any other count gives code 6.
     if (vArguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

     if (!openConnections()) throw new SQLException(strError);

   // Opens a read-only cursor of the requested scroll type. setMaxRows(0) sets no row limit,
   // matching the 0 from getMaxNumberOfRecords.
   ps0 = conndbcenman.prepareStatement("SELECT   \t cenman_unidades_obra.cod_uuoo as CODIGO , "+ 
"  \t cenman_unidades_obra.des_uuoo as DESCRIPCION "+ 
"  FROM "+ 
"  \tCENMAN_UNIDADES_OBRA", nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);

                
  }

  private boolean openConnections() {
     boolean bOk = true;
     strError = new String();

     if (!bSetConnection) {

        try {
         // An existing connection is reused, so repeated prepare calls on one instance do not take
         // a second connection from the pool.
         if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_BDI_work_units_query");

         } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
      }

     return bOk;
  }

  private boolean closeConnections() {
     boolean bOk = true;
     strError = new String();

     if (!bSetConnection) {
        try {
         if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_BDI_work_units_query", conndbcenman);
        } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
            // Cleared even if freeing failed, so the next openConnections asks the pool again.
            conndbcenman = null;
     }

     return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
     Vector vResultSetAux = new Vector(1), vResultSetQuery = null, vQueryArgument = null;

   vQueryArgument = (Vector) vArguments.get(0);
   // The query has no placeholders, so the single block must be empty; code 1 otherwise.
   if (vQueryArgument.size() !=  0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

   

   vResultSetQuery = new Vector(2);

   vResultSetQuery.add(0, "CENMAN_BDI_WORK_UNITS_QUERY");
   vResultSetQuery.add(1, ps0.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);
   // Replaced only after executeQuery succeeds, so a failed run leaves the previous results
   // readable.
   vResultSet = vResultSetAux;

   return true;
 } catch (SQLException sqlex) {
   throw new GcqsQuerySystemException(-1, sqlex.toString());
 } catch (GcqsQuerySystemException ex) {
   throw ex;
 } catch (Exception ex) {
   throw new GcqsQuerySystemException(-2, ex.toString());
 }

  }
}
