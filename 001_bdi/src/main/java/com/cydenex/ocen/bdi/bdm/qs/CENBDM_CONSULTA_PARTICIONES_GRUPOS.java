/*
 * Lists the distinct two-character group codes embedded in one table's partition names, read from
 * Oracle's ALL_TAB_PARTITIONS through a single four-parameter prepared SELECT. The arguments are
 * stored by init or by the three-argument execute. Then prepare borrows a connection and builds
 * the statement, executeQuerys binds the four Strings and runs it, and the open cursor is fetched
 * by name. closeStatements closes the statement and returns the connection to the pool, unless
 * setConnection supplied it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENBDM_CONSULTA_PARTICIONES_GRUPOS implements IExecutorMethod {

   private java.lang.String strError = null;
   private java.lang.String strMethodName = null;
   private java.util.Vector vArguments = null;
   /**
    * Null until a run succeeds, then a single entry holding the query name and its ResultSet.
    */
   private java.util.Vector vResultSet = null;
   /**
    * True from the moment setConnection accepts a connection; from then on the pool is neither
    * asked for nor given back a connection.
    */
   private boolean bSetConnection = false;

   private java.sql.PreparedStatement statement = null;

   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private java.sql.Connection conndbcenbdi = null;

   public CENBDM_CONSULTA_PARTICIONES_GRUPOS() {
   }

   public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Frees the pooled connection first, while the flag still allows it; a null argument is
    * ignored.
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
    * A name other than this query's raises code 13; vResultSet must already be filled by a
    * successful execute.
    */
   public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
      if (strQueryName.equals("CENBDM_CONSULTA_PARTICIONES_GRUPOS"))
         return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
      else
         throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws isf.util.GcqsQuerySystemException {
      return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Works on whatever arguments init stored; nBrowseMode becomes the ResultSet type, such as
    * TYPE_FORWARD_ONLY from the no-argument form.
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
         // Closes the last statement and frees a pooled connection before swapping in the new
         // arguments.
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
      // With the short-circuit, a statement-close error skips closeConnections, which would
      // otherwise reset strError before the exception is built.
      if (bError || closeConnections() == false)
         throw new java.sql.SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
      // Code 6 means the number of argument blocks is not one, the single query this executor
      // runs.
      if (vArguments.size() != 1)      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

      if (openConnections() == false)
         throw new java.sql.SQLException(strError);

      // Parameter 2 is the table name, while parameters 1, 3 and 4 appear only inside LENGTH, so
      // only their length matters. With a 5-character value, the group code is characters 13-14
      // and partitions whose characters 7-14 read MAXVALUE are skipped. Group code 99 is also
      // excluded.
      statement = conndbcenbdi.prepareStatement("SELECT DISTINCT SUBSTR(PARTITION_NAME,LENGTH( ? ) + 8,2) AS AGRUPACIONES      FROM  ALL_TAB_PARTITIONS       WHERE TABLE_NAME = ? AND             SUBSTR(PARTITION_NAME,LENGTH( ? ) + 2,8) != 'MAXVALUE' AND            SUBSTR(PARTITION_NAME,LENGTH (? ) + 8,2) != '99'", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
      statement.setMaxRows(0);
   }

   /**
    * Borrows only when nothing is held and nothing was supplied; a pool failure is recorded in
    * strError and returns false.
    */
   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenbdi == null) {
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_CONSULTA_PARTICIONES_GRUPOS");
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
    * Gives a pooled connection back and nulls the field; a supplied connection is kept open.
    */
   private boolean closeConnections() {
      boolean bOk = true;

      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenbdi != null) {
               refPool.freeConnection("dbcenbdi", "CENBDM_CONSULTA_PARTICIONES_GRUPOS", conndbcenbdi);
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

         // Each ? is bound separately, so the value used for the three LENGTH checks must be
         // passed three times, making four parameters in order.
         if (vQueryArgument.size() != 4)   throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
         statement.setString(1, (java.lang.String)vQueryArgument.get(0));
          statement.setString(2, (java.lang.String)vQueryArgument.get(1));
           statement.setString(3, (java.lang.String)vQueryArgument.get(2));
            statement.setString(4, (java.lang.String)vQueryArgument.get(3));
         java.util.Vector vResultSetQuery = new java.util.Vector(2);

         vResultSetQuery.add(0, "CENBDM_CONSULTA_PARTICIONES_GRUPOS");
         vResultSetQuery.add(1, statement.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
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
