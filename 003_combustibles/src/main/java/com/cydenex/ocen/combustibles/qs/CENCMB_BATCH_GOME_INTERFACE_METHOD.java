/*
 * Runs five read-only lookups against the dbcencom database for one batch call and hands back
 * their open result sets by query name. The caller supplies five argument blocks, either through
 * init or through the execute overloads that take arguments. prepare checks the block count, opens
 * or reuses a connection and prepares all five statements. executeQuerys then binds each block and
 * runs the statements in a fixed order. The results stay readable until closeStatements closes the
 * statements and releases a pooled connection, while a connection passed to setConnection stays
 * with the caller and is never returned to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BATCH_GOME_INTERFACE_METHOD implements IExecutorMethod {

   /**
    * Collects error text from the last open or close step. openConnections, closeConnections and
    * closeStatements each reset it to empty first.
    */
   private String                strError;
   private String                strMethodName;
   private Vector                vArguments;
   private Vector                vResultSet;
   /**
    * Becomes true once setConnection has supplied a connection, and nothing resets it. From then
    * on openConnections and closeConnections leave the pool alone.
    */
   private boolean               bSetConnection;

   /**
    * One prepared statement per query, in the same order as the result vector: groups, fuel count,
    * PCI, prices, NGS measures.
    */
   private PreparedStatement     psGroups;
   private PreparedStatement     psFuelCount;
   private PreparedStatement     psFuelPci;
   private PreparedStatement     psFuelPrices;
   private PreparedStatement     psNgsMeasures;

   private Pool                  refPool;

   /**
    * Holds either a connection borrowed from the pool under the name dbcencom or one supplied by
    * setConnection.
    */
   private Connection            conndbcencom;

   public CENCMB_BATCH_GOME_INTERFACE_METHOD() {
      strError = null;
      strMethodName = null;
      vArguments = null;
      vResultSet = null;
	   bSetConnection = false;

      psGroups = null;
      psFuelCount = null;
      psFuelPci = null;
      psFuelPrices = null;
      psNgsMeasures = null;

      refPool = Pool.getInstance();

      conndbcencom = null;
   }  

   /**
    * Only the method name and the argument blocks are kept. The user, profile and locale values
    * are not stored.
    */
   public void init(String strMethod,
                    Vector vArgumentValues,
                    long  lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
    * so it is not lost when the field is overwritten.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      } // fi
   } // setConnection

   /**
    * One entry per query, in result order, each set to 0.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(5);

      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));

      return vMaxNumberOfRecords;
   } // getMaxNumberOfRecords

   /**
    * Each entry of vResultSet is a pair of a query name and its ResultSet, and the name picks the
    * index. It reads vResultSet directly, so it is only usable after a successful execute. An
    * unknown name throws NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

      if (strQueryName.equals("CENCMB_BATCH_GROUPS_OPERATOR_CODE_QUERY")) {
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      } 
      if (strQueryName.equals("CENCMB_BATCH_GOME_FUEL_COUNT_QUERY")) {
         return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
      } 
      if (strQueryName.equals("CENCMB_BATCH_GOME_FUEL_PCI_QUERY")) {
         return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
      } 
      if (strQueryName.equals("CENCMB_BATCH_GOME_FUEL_PRICES_QUERY")) {
         return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
      } 
      if (strQueryName.equals("CENCMB_BATCH_GOME_NGS_MEASURES")) {
         return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
      } 

      throw new NameNotFoundException(13L, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      // Forward-only is the JDBC default result set type.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Uses the argument blocks stored by init or by an earlier execute call. SQL failures become a
    * GcqsQuerySystemException with code -1, and query-system errors pass through unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) { 
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      } // yrt
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closes the previous statements and releases a pooled connection before taking the new
         // name and arguments, so each run starts from a fresh prepare. A failure here surfaces as
         // code -1 before anything is run.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
          throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      } // yrt
   }

   public Vector getResults() {
      return vResultSet;
   }

   /**
    * Closes each statement in its own try block, so one failure does not stop the others, and
    * clears every field even when close fails. After all five it releases the connection through
    * closeConnections. It throws SQLException if any statement failed to close or if the pool
    * release failed.
    */
   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;

      try {
         if (psGroups != null) {
            psGroups.close();
         } // if
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      } // yrt
      psGroups = null;

      try {
         if (psFuelCount != null) {
            psFuelCount.close();
         } // if
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      } // yrt
      psFuelCount = null;

      try {
         if (psFuelPci != null) {
            psFuelPci.close();
         } // if
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      } // yrt
      psFuelPci = null;

      try {
         if (psFuelPrices != null) {
            psFuelPrices.close();
         } // if
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      } // yrt
      psFuelPrices = null;

      try {
         if (psNgsMeasures != null) {
            psNgsMeasures.close();
         } // if
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      } // yrt
      psNgsMeasures = null;

      if (bError || !closeConnections()) {
         throw new SQLException(strError);
      } // fi

   } // closeStatements

   /**
    * Requires exactly five argument blocks, one per query, and throws code 6 otherwise. The browse
    * mode becomes the result set type of every statement, with read-only concurrency, and
    * setMaxRows(0) leaves the row count unlimited.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
      if (vArguments.size() != 5) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } // fi
      // A pool failure is rethrown as SQLException carrying the message collected in strError.
      if (!openConnections()) 
         throw new SQLException(strError);
      try {
         // In the groups query, the first placeholder is a key code matched in the parameter
         // reference table and the second is an element type code. Rows come back sorted by offer
         // unit.
         psGroups = conndbcencom.prepareStatement(
         "SELECT " +
         "  CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO, " +
         "  CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA AS UNIDAD_OFERTA " +
         "  FROM " +
         "  CENBDE_VALOR_CARAC_TIPO, " +
         "  CENBDT_REF_COD_PARAM, " +
         "  CENBDE_ELEMENTOS " +
         "  WHERE " +
         "  CENBDT_REF_COD_PARAM.COD_CLAVE = ? AND " +
         "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
         "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " +
         "  CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO = ? " +
         "  ORDER BY UNIDAD_OFERTA ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psGroups.setMaxRows(0);
         // Counts the PCI rows and the price rows for one language, returned as a single row from
         // DUAL. NVL(COD_IDIOMA, ?) = ? with the same value in both places lets rows without a
         // language match every language. With 'ES', a row whose COD_IDIOMA is null becomes 'ES'
         // and matches, while a row with 'EN' does not.
         psFuelCount = conndbcencom.prepareStatement(
         "SELECT " +
         "   (SELECT COUNT(CODIGO) FROM CENBDT_V_CMB_PCI_GOME WHERE NVL(COD_IDIOMA, ? ) = ? ) AS PCI, " +
         "   (SELECT COUNT(CODIGO) FROM CENBDT_V_CMB_PRECIO_GOME WHERE NVL(COD_IDIOMA, ? ) = ? ) AS PRICE " +
         "  FROM DUAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psFuelCount.setMaxRows(0);
         // The PCI and price queries read the same views and use the same language filter as the
         // count query, ordered by ORDEN.
         psFuelPci = conndbcencom.prepareStatement(
               "SELECT CODIGO, ORDEN " +
               "  FROM CENBDT_V_CMB_PCI_GOME " +
               "  WHERE NVL(COD_IDIOMA, ? ) = ? " +
               "  ORDER BY ORDEN ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psFuelPci.setMaxRows(0);
         psFuelPrices = conndbcencom.prepareStatement(
               "SELECT CODIGO, ORDEN " +
               "  FROM CENBDT_V_CMB_PRECIO_GOME " +
               "  WHERE NVL(COD_IDIOMA, ? ) = ? " +
               "  ORDER BY ORDEN ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psFuelPrices.setMaxRows(0);
         // NGS measures return a code and a description, with the same language filter.
         psNgsMeasures = conndbcencom.prepareStatement(
               "SELECT CODIGO, DESCRIPCION " +
               "  FROM CENBDT_V_CMB_MEDVAPOR_NGS_GOME " +
               "  WHERE NVL(COD_IDIOMA, ? ) = ? " +
               "  ORDER BY ORDEN ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psNgsMeasures.setMaxRows(0);
      } catch (SQLException e) {
         throw e;
      } 
   } // prepare

   /**
    * Returns false with the message in strError instead of throwing, so prepare decides how to
    * fail. A connection already held is reused.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection)
         try {
            if (conndbcencom == null) {
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BATCH_GOME_INTERFACE_METHOD");
            }
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }// yrt
      return bOk;
   }// openConnections

   /**
    * Hands a pooled connection back and clears the field even if the release failed. A
    * caller-supplied connection is left as it is.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {
            if (conndbcencom != null) {
               refPool.freeConnection("dbcencom", "CENCMB_BATCH_GOME_INTERFACE_METHOD", conndbcencom);
            } // if
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         } // yrt
         conndbcencom = null;
      } // fi

      return bOk;
   } // closeConnections

   /**
    * Binds and runs the five statements in result order, checking each block's size first and
    * throwing code 1 on a mismatch. vResultSet is assigned only after all five queries have run,
    * so a failure part way leaves it as it was. SQL errors map to code -1. Any other exception,
    * such as a number format error or a block that is not a Vector of Strings, maps to code -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(5);
         Vector vQueryArgument;
         Vector vResultSetQuery;

         vQueryArgument = (Vector) vArguments.get(0);
         if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // The key arrives as a string and goes through Double, so decimal text is accepted.
         // longValue truncates: "12.0" and "12.9" both bind 12.
         psGroups.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
         psGroups.setString(2, (String) vQueryArgument.get(1));
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_BATCH_GROUPS_OPERATOR_CODE_QUERY");
         vResultSetQuery.add(1, psGroups.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         vQueryArgument = (Vector) vArguments.get(1);
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // One language value fills all four placeholders: the NVL default and the compared value
         // in each of the two sub-queries.
         psFuelCount.setString(1, (String) vQueryArgument.get(0));
         psFuelCount.setString(2, (String) vQueryArgument.get(0));
         psFuelCount.setString(3, (String) vQueryArgument.get(0));
         psFuelCount.setString(4, (String) vQueryArgument.get(0));
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_BATCH_GOME_FUEL_COUNT_QUERY");
         vResultSetQuery.add(1, psFuelCount.executeQuery());
         vResultSetAux.add(1, vResultSetQuery);

         vQueryArgument = (Vector) vArguments.get(2);
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         psFuelPci.setString(1, (String) vQueryArgument.get(0));
         psFuelPci.setString(2, (String) vQueryArgument.get(0));
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_BATCH_GOME_FUEL_PCI_QUERY");
         vResultSetQuery.add(1, psFuelPci.executeQuery());
         vResultSetAux.add(2, vResultSetQuery);

         vQueryArgument = (Vector) vArguments.get(3);
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         psFuelPrices.setString(1, (String) vQueryArgument.get(0));
         psFuelPrices.setString(2, (String) vQueryArgument.get(0));
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_BATCH_GOME_FUEL_PRICES_QUERY");
         vResultSetQuery.add(1, psFuelPrices.executeQuery());
         vResultSetAux.add(3, vResultSetQuery);

         vQueryArgument = (Vector) vArguments.get(4);
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         psNgsMeasures.setString(1, (String) vQueryArgument.get(0));
         psNgsMeasures.setString(2, (String) vQueryArgument.get(0));
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_BATCH_GOME_NGS_MEASURES");
         vResultSetQuery.add(1, psNgsMeasures.executeQuery());
         vResultSetAux.add(4, vResultSetQuery);

         // The list is published only after every query has succeeded.
         vResultSet = vResultSetAux;
         return true;

      } catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) { 
         throw new GcqsQuerySystemException(-2L, ex.toString());
      } // yrt
   } // executeQuerys
} // end_class
