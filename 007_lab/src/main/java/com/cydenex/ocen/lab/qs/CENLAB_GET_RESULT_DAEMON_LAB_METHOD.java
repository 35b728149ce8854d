/*
 * Runs one fixed check on CENLAB_NOTIFICATION_INTERFACE and hands its open result set to the query
 * framework through IExecutorMethod. The caller supplies one argument block holding one date
 * string, either through init followed by execute() or through execute(name, args). prepare then
 * gets a connection and prepares the statement, and executeQuerys binds the date, runs the query
 * and stores the result set under a fixed query name. The connection comes from the pool unless
 * setConnection supplied one, and closeStatements closes the statement and releases a pooled
 * connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_GET_RESULT_DAEMON_LAB_METHOD implements IExecutorMethod {

   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Set once setConnection installs a caller's connection; from then on openConnections and
    * closeConnections leave it alone, so the caller keeps ownership of it.
    */
   private boolean bSetConnection = false;

   private java.sql.PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();
   private java.sql.Connection conndbcenlab = null;

   public CENLAB_GET_RESULT_DAEMON_LAB_METHOD() {
   }

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Any pooled connection held so far is returned before the given one is adopted; a null
    * argument changes nothing.
    */
   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         closeConnections();

         conndbcenlab = conn;
         bSetConnection = true;
      }
   }

   /**
    * The single query reports 0, which matches the setMaxRows(0) in prepare; JDBC reads 0 as no
    * row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);

      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Valid only after a successful execute, because it reads the result set stored in the first
    * entry of vResultSet. Any other name, compared case-sensitively, gives error 13.
    */
   public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException {

      if (strQueryName.equals("CENLAB_GET_RESULT_DAEMON_LAB_QUERY"))
         return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);


      throw new NameNotFoundException(13L,strQueryName);
   }

   public boolean execute()throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Uses the arguments given to init, and SQL failures come back as code -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException GcqsEx) {
         throw GcqsEx;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * The arguments passed here are stored first, so prepare checks them and executeQuerys binds
    * them.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException {
      try {
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return executeQuerys();
      } catch (GcqsQuerySystemException GcqsEx) {
         throw GcqsEx;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }

   public Vector getResults() {
      return vResultSet;
   }

   /**
    * Closing the statement also closes the result set handed out by getResultSet, so it must
    * already have been read. The pooled connection is then released, and a failure in either step
    * is raised as an SQLException.
    */
   public void closeStatements()
      throws SQLException {

      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) {
            ps0.close();
         }
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      if (bError || !closeConnections()) {
         throw new SQLException(strError);
      }
   }

   /**
    * One argument block is needed because exactly one query runs. The query counts rows whose
    * SEND_CMB is not 3 and whose CREATE_DATE is before the bound date minus one day. DECODE maps a
    * count of 0 to VALOR 0 with the OK text and any other count to VALOR 1 with the warning text.
    * An aggregate without GROUP BY yields exactly one row.
    */
   private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException {

      if (vArguments.size() != 1 )
         throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

      if (!openConnections())
         throw new SQLException(strError);

      String strQuery0 =
         "SELECT "+
         "  DECODE (COUNT (*), 0, 0, 1) AS VALOR, "+
         "  DECODE (COUNT (*), 0, 'DEMONIO 1 LAB OK', "+
         "   'WARNING - EXISTEN DATOS DE AYER EN CENLAB_NOTIFICATION_INTERFACE Y QUE NO SON ERROR') AS DESCRIPCION, "+
         "  '' as FECHA "+
         "  FROM CENLAB_NOTIFICATION_INTERFACE WHERE SEND_CMB <> 3 AND CREATE_DATE < (? ) - 1";

      ps0 = conndbcenlab.prepareStatement(strQuery0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }

   /**
    * Takes a pool connection only when none was set from outside and none is held yet. On failure
    * it keeps the message in strError and returns false, which prepare raises as an SQLException.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {
         if (conndbcenlab == null) {
            conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_GET_RESULT_DAEMON_LAB_METHOD");
         }

      } catch (Exception excp) {
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
      }
      }

      return bOk;
   }

   /**
    * Drops the reference after returning it to the pool, so the next openConnections fetches a new
    * one.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {
            if (conndbcenlab != null) {
               refPool.freeConnection("dbcenlab", "CENLAB_GET_RESULT_DAEMON_LAB_METHOD", conndbcenlab);
            }

         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenlab = null;
      }

      return bOk;
   }

   /**
    * Builds vResultSet as a one-entry Vector whose entry is [query name, ResultSet], the shape
    * getResultSet reads. A wrong argument count gives code 1, SQL errors give -1, and any other
    * exception, such as a non-String argument, gives -2.
    */
   private boolean executeQuerys()throws GcqsQuerySystemException {
      try {
         int nResultSetQueryArg = 0;
         Vector vQueryArgument = null;
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = null;

         vQueryArgument = (Vector) vArguments.get(nResultSetQueryArg++);

         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         } else {
            ps0.setDate(1,new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
         }

         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENLAB_GET_RESULT_DAEMON_LAB_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         vResultSet = vResultSetAux;
         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      } catch (GcqsQuerySystemException GcqsEx) {
         throw GcqsEx;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }

}
