/*
 * Looks up COD_MEDIDA in CENBDM_V_MEDIDAS for a given measurement description and location id over
 * a "dbcenman" connection, and returns the rows under the name "CENMAN_BDM_VALIDATE_MESUREMENT".
 * Callers use init and then execute(), or the three-argument execute, which closes earlier
 * resources first. prepare builds ps0 with two placeholders. executeQuerys binds them from the
 * single argument block and stores one [name, ResultSet] pair in vResultSet. Connections come from
 * the pool unless setConnection supplied one, and a supplied connection is never freed here.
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

public class CENMAN_BDM_check_measurement implements IExecutorMethod {
  private String        strError = null;
  private String        strMethodName = null;
  private Vector        vArguments = null;
  private Vector        vResultSet = null;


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
      // Called before the flag is set so that any pooled connection is still freed; once the flag
      // is true, closeConnections would skip it.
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
    // This lookup name differs from the class name. Only this string returns the ResultSet; other
    // names give code 13. A call made before any successful execute reads a null vResultSet.
    if(strQueryName.equals("CENMAN_BDM_VALIDATE_MESUREMENT")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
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
        // Also clears ps0, so if prepare later fails, no stale statement from an earlier run is
        // left behind.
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

     // A statement close failure skips closeConnections by short-circuit, so only the statement
     // errors are thrown.
     if (!bError && closeConnections()) return;

     throw new java.sql.SQLException(strError);
  }  
  
  
  //Private methods
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {            
     // One block is expected for the one query; any other count gives code 6.
     if (vArguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

     if (!openConnections()) throw new SQLException(strError);

   // Placeholder 1 is the description and placeholder 2 is the location id. Both are bound only in
   // executeQuerys, so ps0 cannot run before that.
   ps0 = conndbcenman.prepareStatement("SELECT "+ 
"  \tCENBDM_V_MEDIDAS.COD_MEDIDA "+ 
"  FROM "+ 
"  \tCENBDM_V_MEDIDAS "+ 
"  WHERE "+ 
"  \t ( CENBDM_V_MEDIDAS.DES_MEDIDA = ? ) AND "+ 
"  \t ( CENBDM_V_MEDIDAS.ID_UBICACION = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);

                
  }

  private boolean openConnections() {
     boolean bOk = true;
     strError = new String();

     if (!bSetConnection) {

        try {
         // Reuses a connection already held instead of taking another from the pool.
         if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_BDM_check_measurement");

         } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
      }

     return bOk;
  }

  private boolean closeConnections() {
     boolean bOk = true;
     strError = new String();

     if (!bSetConnection) {
        try {
         if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_BDM_check_measurement", conndbcenman);
        } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
            // Cleared whether or not freeing succeeded, so the next open fetches a new connection.
            conndbcenman = null;
     }

     return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
     Vector vResultSetAux = new Vector(1), vResultSetQuery = null, vQueryArgument = null;

   vQueryArgument = (Vector) vArguments.get(0);
   // The block must hold exactly [description, location id], both as Strings; code 1 otherwise.
   if (vQueryArgument.size() !=  2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

   // The description is bound unchanged. A non-String element throws ClassCastException, which is
   // reported as code -2.
   ps0.setString(1, (String) vQueryArgument.get(0));

   // The id is parsed through Double and truncated by longValue, so "12" and "12.9" both bind 12.
   // A non-numeric or null string throws, and that is reported as code -2.
   ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

   vResultSetQuery = new Vector(2);

   vResultSetQuery.add(0, "CENMAN_BDM_VALIDATE_MESUREMENT");
   vResultSetQuery.add(1, ps0.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);
   // Stored only after the query succeeds, so earlier results survive a failed run.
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
