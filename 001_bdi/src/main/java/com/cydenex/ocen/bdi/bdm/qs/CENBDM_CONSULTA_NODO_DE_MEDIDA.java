/*
 * Lists the node identifiers linked to one measurement code by running a single prepared SELECT
 * over CENBDM_UBICACION. The arguments are stored by init or by the three-argument execute. Then
 * prepare obtains a connection and builds the statement, executeQuerys binds the code and runs it,
 * and getResultSet or getResults hands the open cursor back. The connection comes from the shared
 * pool unless setConnection supplied one, and closeStatements closes the statement and returns a
 * pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENBDM_CONSULTA_NODO_DE_MEDIDA implements IExecutorMethod {

   private java.lang.String strError = null;
   private java.lang.String strMethodName = null;
   /**
    * Outer Vector of argument blocks; prepare requires exactly one, and that block is a Vector of
    * String query parameters.
    */
   private java.util.Vector vArguments = null;
   /**
    * Null until the first successful run, then a one-element Vector whose entry is another Vector
    * holding the query name and the ResultSet.
    */
   private java.util.Vector vResultSet = null;
   /**
    * Set once a caller supplies a connection and never cleared; after that, openConnections and
    * closeConnections skip the pool entirely.
    */
   private boolean bSetConnection = false;

   private java.sql.PreparedStatement statement = null;

   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private java.sql.Connection conndbcenbdi = null;

   public CENBDM_CONSULTA_NODO_DE_MEDIDA() {
   }

   public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Releases any pooled connection while the flag is still false, so that connection goes back to
    * the pool, then adopts the supplied one; a null argument changes nothing.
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
    * Only this query's own name is accepted, and any other name raises code 13; calling before a
    * successful execute fails on the null vResultSet.
    */
   public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
      if (strQueryName.equals("CENBDM_CONSULTA_NODO_DE_MEDIDA"))
         return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
      else
         throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws isf.util.GcqsQuerySystemException {
      return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Reuses the arguments stored by init and passes nBrowseMode to prepareStatement as the
    * ResultSet type; SQL errors are rewrapped with code -1, and query-system errors pass through
    * unchanged.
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
         // Closes the previous statement and releases a pooled connection before the new arguments
         // are stored, so prepare borrows a fresh connection.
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
      // Because || short-circuits, closeConnections runs only after a clean statement close, so it
      // cannot reset strError and lose the statement's message.
      if (bError || closeConnections() == false)
         throw new java.sql.SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
      if (vArguments.size() != 1)      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

      if (openConnections() == false)
         throw new java.sql.SQLException(strError);

      // The parameter is the measurement code, and each location with a matching CENBDM_MEDIDAS
      // row yields one ID_NODE. DECODE compares the location type with the codes stored under keys
      // 6 and 7 of CENBDT_REF_COD_PARAM. The first match returns COD_UBICACION as text, the second
      // returns the CENBDE_ELEMENTOS sequential id whose inventory id equals COD_UBICACION, and
      // any other type yields ''.
      statement = conndbcenbdi.prepareStatement("SELECT DECODE(COD_TIPO_UBICACION,                      (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 6),                      TO_CHAR(COD_UBICACION),                      (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 7),                      (SELECT TO_CHAR(ID_SECUENCIAL_ELEMENTOS)                        FROM  CENBDE_ELEMENTOS                        WHERE ID_SECUENCIAL_INVENTARIO = CU.COD_UBICACION),                   '') AS ID_NODE      FROM  CENBDM_UBICACION CU      WHERE EXISTS (SELECT 1                     FROM  CENBDM_MEDIDAS                     WHERE COD_MEDIDA = ? AND                           ID_UBICACION = CU.ID_UBICACION)", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
      statement.setMaxRows(0);
   }

   /**
    * Borrows from the pool only when no connection is held and none was supplied; a pool exception
    * is recorded in strError and reported as false, which prepare turns into an SQLException.
    */
   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenbdi == null) {
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_CONSULTA_NODO_DE_MEDIDA");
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
    * Returns a pooled connection and clears the field so the next openConnections borrows again; a
    * caller-supplied connection is left open and kept.
    */
   private boolean closeConnections() {
      boolean bOk = true;

      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenbdi != null) {
               refPool.freeConnection("dbcenbdi", "CENBDM_CONSULTA_NODO_DE_MEDIDA", conndbcenbdi);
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

   /**
    * Error codes: 1 for a parameter count other than one, -1 for SQL failures, and -2 for anything
    * else, such as a ClassCastException when the parameter is not a String.
    */
   private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
      try {
         java.util.Vector vResultSetAux = new java.util.Vector(1);
         java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

         if (vQueryArgument.size() != 1)   throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
         statement.setString(1, (java.lang.String)vQueryArgument.get(0));
         java.util.Vector vResultSetQuery = new java.util.Vector(2);

         vResultSetQuery.add(0, "CENBDM_CONSULTA_NODO_DE_MEDIDA");
         vResultSetQuery.add(1, statement.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Assigned only after executeQuery succeeds, so a failed run leaves the earlier results
         // in place.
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
