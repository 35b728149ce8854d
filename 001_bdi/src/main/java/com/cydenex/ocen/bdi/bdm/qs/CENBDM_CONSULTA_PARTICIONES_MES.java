/*
 * Lists the distinct six-character month codes embedded in one table's partition names, read from
 * Oracle's ALL_TAB_PARTITIONS with a three-parameter prepared SELECT. The arguments are set by
 * init or by the three-argument execute. prepare then gets a connection and the statement,
 * executeQuerys binds and runs it, and getResultSet or getResults returns the open cursor.
 * closeStatements ends the run and returns a pooled connection, while a connection given through
 * setConnection stays with its caller.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENBDM_CONSULTA_PARTICIONES_MES implements IExecutorMethod {

   private java.lang.String strError = null;
   private java.lang.String strMethodName = null;
   /**
    * Must hold exactly one argument block, a Vector of three Strings.
    */
   private java.util.Vector vArguments = null;
   /**
    * Holds a single entry of the query name and its ResultSet once a run succeeds; null before.
    */
   private java.util.Vector vResultSet = null;
   /**
    * Once true it stays true, and the open and close helpers leave the connection alone.
    */
   private boolean bSetConnection = false;

   private java.sql.PreparedStatement statement = null;

   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private java.sql.Connection conndbcenbdi = null;

   public CENBDM_CONSULTA_PARTICIONES_MES() {
   }

   public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Frees any pooled connection while it can still go back to the pool, then adopts the given
    * one; null is ignored.
    */
   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }

   public java.util.Vector getMaxNumberOfRecords() {
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Any other name raises code 13; before a successful execute, vResultSet is still null.
    */
   public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
      if (strQueryName.equals("CENBDM_CONSULTA_PARTICIONES_MES"))
         return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
      else
         throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws isf.util.GcqsQuerySystemException {
      return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Runs with the arguments from init; SQL failures become code -1.
    */
   public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (isf.util.GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (java.sql.SQLException ex) {
         throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
         // Ends the previous run, freeing a pooled connection, before the new arguments take
         // effect.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (isf.util.GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (java.sql.SQLException ex) {
         throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public java.util.Vector getResults() {
      return vResultSet;
   }

   public void closeStatements() throws java.sql.SQLException {
      strError = new String();

      boolean bError = false;

      try {
         if (statement != null)
            statement.close();
      }
      catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      statement = null;
      // closeConnections runs only after a clean statement close, so the thrown message keeps the
      // statement's error text.
      if (bError || closeConnections() == false)
         throw new java.sql.SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
      // Code 6 is raised unless exactly one argument block is given.
      if (vArguments.size() != 1)      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

      if (openConnections() == false)
         throw new java.sql.SQLException(strError);

      // Parameter 2 is the table name, and parameters 1 and 3 are used only through LENGTH. With a
      // 5-character value, the month is characters 7-12, and partitions whose characters 7-14 read
      // MAXVALUE are excluded.
      statement = conndbcenbdi.prepareStatement("SELECT DISTINCT SUBSTR(PARTITION_NAME,LENGTH( ? ) + 2,6) AS MESES     FROM  ALL_TAB_PARTITIONS      WHERE TABLE_NAME = ? AND            SUBSTR(PARTITION_NAME,LENGTH( ? ) + 2,8) != 'MAXVALUE'", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
      statement.setMaxRows(0);
   }

   /**
    * Asks the pool only when no connection is held and none was supplied; a failure leaves its
    * message in strError and returns false.
    */
   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenbdi == null) {
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_CONSULTA_PARTICIONES_MES");
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Returns a pooled connection and clears the field; a supplied one is untouched.
    */
   private boolean closeConnections() {
      boolean bOk = true;

      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenbdi != null) {
               refPool.freeConnection("dbcenbdi", "CENBDM_CONSULTA_PARTICIONES_MES", conndbcenbdi);
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenbdi = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
      try {
         java.util.Vector vResultSetAux = new java.util.Vector(1);
         java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

         // The length value appears twice in the SQL, so it is passed twice alongside the table
         // name, for three parameters.
         if (vQueryArgument.size() != 3)   throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
         statement.setString(1, (java.lang.String)vQueryArgument.get(0));
          statement.setString(2, (java.lang.String)vQueryArgument.get(1));
           statement.setString(3, (java.lang.String)vQueryArgument.get(2));
         java.util.Vector vResultSetQuery = new java.util.Vector(2);

         vResultSetQuery.add(0, "CENBDM_CONSULTA_PARTICIONES_MES");
         vResultSetQuery.add(1, statement.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Set only after executeQuery returns, so a failed run keeps the prior results.
         vResultSet = vResultSetAux;
         return true;
      }
      catch (java.sql.SQLException sqlex) {
         throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (isf.util.GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (Exception ex) {
         throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
      }
   }
}
