/*
 * Runs one Oracle query that lists the work plans of a revision, ordered by plan code, and exposes
 * it as a single named result set through the IExecutorMethod contract. The caller calls init and
 * then execute(), or the execute overload that takes the method name and arguments; prepare opens
 * or reuses the connection and prepares the statement, then executeQuerys binds the revision id
 * and runs it. The connection comes from the shared pool unless setConnection supplied one, and
 * closeStatements releases the statement and any pool-owned connection.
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

public class CENMAN_RP_FREE_PLANIFICATION implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * When true, the pool is never used to get or free the connection.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
         String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Frees any pool connection held before adopting the caller's; a null argument changes nothing.
    */
   public void setConnection(Connection conn)
   {
      if (conn != null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return (vMaxNumberOfRecords);
   }

   /**
    * The accepted name ends in _QUERY and is not the class name; vResultSet stays null until an
    * execute succeeds.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_RP_FREE_PLANIFICATION_QUERY"))
         return ((ResultSet) (((Vector) (vResultSet.get(0))).get(1)));
      else
         throw new NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      boolean bExecuteResult = false;
      try
      {
         prepare(nBrowseMode);
         bExecuteResult = executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }

      return (bExecuteResult);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Releases the previous statement and connection before preparing again; closing the statement
    * also closes the ResultSet handed out earlier.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
         throws GcqsQuerySystemException
   {
      boolean bExecuteResult = false;

      try {
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         bExecuteResult = executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }

      return (bExecuteResult);
   }

   public Vector getResults()
   {
      return (vResultSet);
   }

   /**
    * A statement close failure is thrown without releasing the connection; a release failure is
    * thrown with the message closeConnections wrote.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
               + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      if (!bError) {
         if (closeConnections()) return;
      }
      throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is required, otherwise code 6 is raised before any connection
      // is opened.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(
            6L, "Arguments blocks and number queries do not match");

      if (openConnections() == false) {
         throw new SQLException(strError);
      }

      // The cursor type follows the browse mode and concurrency is read-only; the revision id is
      // the only placeholder.
      ps0 = conndbcenman.prepareStatement(
            "SELECT    CENMAN_RP_PLAN_TRABAJO.ID_PLAN_TBJO ,   "
            +"\t CENMAN_RP_PLAN_TRABAJO.COD_PLAN_TBJO ,   "
            +"\t CENMAN_RP_PLAN_TRABAJO.DES_PLAN_TBJO ,   "
            +"\t CENMAN_RP_PLAN_TRABAJO.OPTIMIST_LOCK   "
            +"FROM CENMAN_RP_PLAN_TRABAJO   "
            +"WHERE   "
            +"\t CENMAN_RP_PLAN_TRABAJO.ID_REVISION = ?   "
            +"ORDER BY COD_PLAN_TBJO",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means no row limit, in line with getMaxNumberOfRecords.
      ps0.setMaxRows(0);
   }

   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();

      // Takes a pool connection lazily, once, and records any failure in strError for prepare to
      // throw.
      if (!bSetConnection) {
         try {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FREE_PLANIFICATION");
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return (bOk);
   }

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();

      if (!bSetConnection) {
         try {
            if (conndbcenman != null) refPool.freeConnection("dbcenman",
                  "CENMAN_RP_FREE_PLANIFICATION", conndbcenman);
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when freeing failed, so the next prepare takes a new connection.
         conndbcenman = null;
      }

      return (bOk);
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try {
         Vector vResultSetAux = new Vector(1);

         Vector vQueryArgument = (Vector) vArguments.get(0);
         // The block must hold exactly one string, the revision id, or code 1 is raised.
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(
               1L, "Invalid number of arguments");
         // Parsed as a double and truncated, so "7.0" binds 7; a non-numeric value becomes code
         // -2.
         ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_RP_FREE_PLANIFICATION_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Replaced only after a successful query, so a failure keeps the previous results.
         vResultSet = vResultSetAux;
         return (true);
      }
      catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }


}
