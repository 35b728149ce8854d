/*
 * Computes one weighted PCI value from purchase records and their quality ratios in the dbcencom
 * database. It follows the same init, execute, getResultSet and closeStatements cycle as
 * CENCMB_BATCH_GOME_INTERFACE_METHOD. Each execute first closes the previous statement and
 * releases any pooled connection, then prepares the single query. It binds five numeric arguments
 * from one argument block and stores the open result set under its query name. The result set
 * stays readable until the next execute or closeStatements, and a connection given to
 * setConnection stays with the caller.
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

public class CENCMB_BATCH_GOME_PCI_METHOD implements IExecutorMethod {

   private String                strError;
   private String                strMethodName;
   private Vector                vArguments;
   private Vector                vResultSet;
   /**
    * Once true, the pool is no longer used for borrowing or releasing.
    */
   private boolean               bSetConnection;

   private PreparedStatement     psPci;

   private Pool                  refPool;

   private Connection            conndbcencom;

   public CENCMB_BATCH_GOME_PCI_METHOD() {
      strError = null;
      strMethodName = null;
      vArguments = null;
      vResultSet = null;
	   bSetConnection = false;

      psPci = null;

      refPool = Pool.getInstance();

      conndbcencom = null;
   }  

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
    * Returns any pooled connection before adopting the caller's, so the borrowed one is not lost.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      } // fi
   } // setConnection

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);

      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   } // getMaxNumberOfRecords

   /**
    * Only one name is known. The pair stored at index 0 holds that name and its ResultSet, and any
    * other name throws code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

      if (strQueryName.equals("CENCMB_BATCH_GOME_PCI_QUERY")) {
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      } 

      throw new NameNotFoundException(13L, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first means repeated calls reuse the stored arguments on a fresh statement and
         // a freshly borrowed pooled connection.
         closeStatements();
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
    * Clears psPci even when close fails, then releases a pooled connection. Either failure raises
    * SQLException.
    */
   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;

      try {
         if (psPci != null) {
            psPci.close();
         } // if
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      } // yrt
      psPci = null;

      if (bError || !closeConnections()) {
         throw new SQLException(strError);
      } // fi

   } // closeStatements

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
      // Exactly one argument block is expected, and code 6 is thrown otherwise.
      if (vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } // fi
      if (!openConnections()) 
         throw new SQLException(strError);
      try {
         // Weighted average of ratio values for one parameter, weighted by purchase quantity and
         // rounded to a whole number. For example, values 100 and 200 with quantities 2 and 1 give
         // (200 + 200) / 3 = 133.3, returned as 133. DECODE returns 0 when the quantities sum to 0
         // instead of dividing by zero. With no matching rows SUM yields NULL, which does not
         // equal 0, so PCI comes back NULL.
         psPci = conndbcencom.prepareStatement(
               "SELECT " +
               "  DECODE(SUM(VCE.COMPRAS_PERIODO_EXIST), 0, 0, ROUND(SUM(CR.VALOR * VCE.COMPRAS_PERIODO_EXIST) / SUM(VCE.COMPRAS_PERIODO_EXIST), 0)) AS PCI " +
               "  FROM " +
               "  CENCMB_VALOR_COMPRA_EXIST VCE, " +
               "  CENCMB_CALIDAD_RATIOS CR " +
               "  WHERE " +
               "  VCE.N_RATIOS_CONSUMO = ? AND " +
               "  VCE.COD_SUBTIPO_COMBUSTIBLE = ? AND " +
               "  (VCE.N_COMBUSTIBLE = ? OR 0 = ? ) AND " +
               "  VCE.N_VALOR_COMPRA_EXIST = CR.N_VALOR_COMPRA_EXIST AND " +
               "  CR.COD_PARAMETRO = ?",
               nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psPci.setMaxRows(0);
      } catch (SQLException e) {
         throw e;
      } 
   } // prepare

   /**
    * Borrows from the pool only when no connection is held and none was supplied. Errors are
    * reported through strError and the return value.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection)
         try {
            if (conndbcencom == null) {
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BATCH_GOME_PCI_METHOD");
            }
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }// yrt
      return bOk;
   }// openConnections

   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {
            if (conndbcencom != null) {
               refPool.freeConnection("dbcencom", "CENCMB_BATCH_GOME_PCI_METHOD", conndbcencom);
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
    * The block must hold five values in placeholder order: N_RATIOS_CONSUMO,
    * COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, the value tested against 0, and COD_PARAMETRO. Each
    * value is a numeric string parsed through Double and truncated to long, so "5.7" binds 5.
    * Non-numeric text fails with code -2, and a wrong count fails with code 1.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument;
         Vector vResultSetQuery;

         vQueryArgument = (Vector) vArguments.get(0);
         if (vQueryArgument.size() != 5)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         psPci.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
         psPci.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
         psPci.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
         // The fourth value turns the fuel filter off when it is 0. With ["7", "3", "15", "0",
         // "12"], every fuel of subtype 3 is included. A fourth value of 15 instead limits rows to
         // fuel 15.
         psPci.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
         psPci.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_BATCH_GOME_PCI_QUERY");
         vResultSetQuery.add(1, psPci.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Results are published only after the query has run, so a failure leaves the previous
         // list in place.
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
