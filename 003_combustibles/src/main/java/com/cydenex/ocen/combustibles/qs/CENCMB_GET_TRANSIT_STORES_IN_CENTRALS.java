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

/**
 * Runs one fixed Oracle query, taking one argument block of [company code, date] and publishing
 * its result set under the name CENCMB_GET_CENTRAL_COD_ALMACEN_BY_TRANSIT_QUERY.
 */
public class CENCMB_GET_TRANSIT_STORES_IN_CENTRALS implements IExecutorMethod {

   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;

   private boolean bSetConnection = false;

   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;


   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }


   /**
    * A connection passed in here belongs to the caller. Once it is set, openConnections and
    * closeConnections no longer touch the pool. A null argument is ignored.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         // Any pooled connection is returned to the pool before it is replaced, because the flag
         // set below stops it from being freed later.
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }


   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }


   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // Before a successful execute, vResultSet is null. Any other query name raises
      // NameNotFoundException with code 13.
      if (strQueryName.equals("CENCMB_GET_CENTRAL_COD_ALMACEN_BY_TRANSIT_QUERY"))
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);
   }


   /**
    * Executes the methods.
    * @return whether everything went all right or an exception was thrown
    */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Executes the methods using the specified querys mode.
    * @param nBrowseMode a specified way to retrieve the records
    * @return whether everything went all right or an exception was thrown
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         // Driver errors are reported with code -1, and the framework's own exceptions pass
         // through unchanged.
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }


   /**
    * Sets the method name and the arguments of the methods and then executes them.
    * @param strMethod is the name of the querys to be executed
    * @param vArgumentsParam are the arguments for each querys
    * @return whether everything went all right or an exception was thrown
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Sets the method name and the arguments of the methods and then executes them using the specified querys mode.
    * @param strMethod is the name of the querys to be executed
    * @param vArgumentsParam are the arguments for each querys
    * @param nBrowseMode a specified way to retrieve the records
    * @return whether everything went all right or an exception was thrown
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // This also frees a pooled connection, and prepare then obtains a new one.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }


   /**
    * Get the results of the last executed method.
    * @return the results of the last executed method
    */
   public Vector getResults() {
      return vResultSet;
   }


   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) ps0.close();
      } catch (java.sql.SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      // Throws if either the statement close or the connection release failed.
      if (bError || !closeConnections()) throw new SQLException(strError);
   }


   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Only one statement is prepared, so exactly one argument block is accepted.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      // The statement below uses Oracle (+) outer-join syntax, LAST_DAY and TRUNC, so it needs an
      // Oracle database. Bind 2 is the upper date limit and bind 3 is the lower one.
      if (!openConnections()) throw new SQLException(strError);
      // Initializing querys
      ps0 = conndbcencom.prepareStatement(

              "SELECT DISTINCT" +
                      "    M_EC.COD_ALMACEN_ENTREGAS AS COD_ALMACEN" +
                      "    FROM" +
                      "    CENCMB_MARCOS_ENTREGA M_EC ," +
                      "    CENCMB_UNIDAD_SUMIN US," +
                      "    CENCMB_HISTORICOS ," +
                      "    CENCMB_HISTORICOS H_CUR," +
                      "    CENCMB_PREVIS_PAGO," +
                      "    CENCMB_CONFIG_ENVIO_SIE ENV" +
                      "    WHERE" +
                      "    M_EC.COD_TIPO_MARCO='EC'" +
                      "    AND" +
                      "    M_EC.NUM_NIVEL>2" +
                      "    AND" +
                      "    ENV.COD_ALMACEN = M_EC.COD_ALMACEN_ENTREGAS" +
                      "    AND" +
                      "    US.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN" +
                      "    AND" +
                      "    US.COD_ESTADO IN ('CUR','CER','CFI')" +
                      "    AND" +
                      "    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=US.N_UNIDAD_SUMIN" +
                      "    AND" +
                      "    US.COD_EMPRESA = ?" +
                      "    AND" +
                      "    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN" +
                      "    AND" +
                      "    CENCMB_HISTORICOS.COD_ESTADO=US.COD_ESTADO" +
                      "    AND" +
                      "    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='USU'" +
                      "    AND" +
                      "    H_CUR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" +
                      "    AND" +
                      "    H_CUR.COD_TIPO_DOCUMENTO='USU'" +
                      "    AND" +
                      "    H_CUR.COD_ESTADO='CUR'" +
                      "    AND" +
                      "    H_CUR.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )" +
                      "    AND" +
                      "    (" +
                      "    CENCMB_HISTORICOS.COD_ESTADO = H_CUR.COD_ESTADO" +
                      "    OR" +
                      "    (" +
                      "    (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN')" +
                      "    OR" +
                      "    (" +
                      "    ( (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV') OR (CENCMB_HISTORICOS.COD_ESTADO = 'CER' ) )" +
                      "    AND CENCMB_HISTORICOS.FEC_CAMBIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ),'MM' )" +
                      "    )" +
                      "    ))"
              , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // In JDBC, 0 means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
      ps0.setMaxRows(0);
   } // End prepare


   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      // With a caller-supplied connection there is nothing to open, and the method reports
      // success.
      if (!bSetConnection) {
         try {
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_TRANSIT_STORES_IN_CENTRALS");
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }


   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_TRANSIT_STORES_IN_CENTRALS", conndbcencom);
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The reference is dropped even if freeing it failed, so the next open fetches a fresh
         // connection.
         conndbcencom = null;
      }
      return bOk;
   }


   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;

         vQueryArgument = (Vector) vArguments.get(0);
         // The block must hold exactly two strings: the company code, then a date in YYYY-MM-DD
         // form.
         if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         // The company code arrives as a string and is parsed as a double, then truncated, so
         // "12.7" binds 12. A non-numeric string fails here and surfaces as code -2.
         ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

         // The same date argument bounds both the upper and lower limits of the month
         ps0.setString(2, (String) vQueryArgument.get(1));
         ps0.setString(3, (String) vQueryArgument.get(1));
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_CENTRAL_COD_ALMACEN_BY_TRANSIT_QUERY");
         // The result set stays open and belongs to ps0. Closing the statement through
         // closeStatements or a later named execute makes it unusable.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Results are replaced only after the query succeeds. A failed execute leaves the
         // previous results in place.
         vResultSet = vResultSetAux;

      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
      return true;
   }


} // End class CENCMB_GET_TRANSIT_STORES_IN_CENTRALS
