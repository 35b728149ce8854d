/*
 * Counts the rows of CENMAN_RPTO_ALMACEN whose cod_almacen equals one given string, through the
 * IExecutorMethod calls. The arguments come from init or execute, prepare builds the statement on
 * a pooled or caller-supplied connection, and executeQuerys binds the value and keeps the open
 * ResultSet under a query name. Because COUNT(*) is an aggregate, the result always has exactly
 * one row, with one column named COUNT, even when no row matches. closeStatements ends the cycle.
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

public class CENMAN_EM_GET_RPTO_ALMACEN_METHOD implements IExecutorMethod {

   public CENMAN_EM_GET_RPTO_ALMACEN_METHOD() {
   }

   // Atributos que indica el error si se ha producido uno
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   /**
    * Stays null until a query runs, then holds a single pair of query name and ResultSet.
    */
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   // Atributos para conexion JDBC y manejar las sentencias
   private PreparedStatement ps = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;

   }

   /**
    * Any pooled connection is freed before the given one is taken; from then on this instance
    * never fetches from or returns to the pool.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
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

   /**
    * Valid only after execute has filled vResultSet; only the name CENMAN_EM_GET_RPTO_ALMACEN is
    * accepted, others raise code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

      if (strQueryName.equals("CENMAN_EM_GET_RPTO_ALMACEN"))
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);

   }

   public boolean execute() throws GcqsQuerySystemException {

      return execute(ResultSet.TYPE_FORWARD_ONLY);

   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }

   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

   }

   /**
    * Closing the earlier statement first also invalidates any ResultSet handed out before, and
    * releases a pooled connection before prepare asks for a new one.
    */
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
      }

   }

   public Vector getResults() {
      return vResultSet;

   }

   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
         if (ps != null) {
            ps.close();
         }
      } catch (SQLException sqlex) {
         strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
         bError = true;
      }
      ps = null;

      // The && keeps closeConnections from running after the statement close failed, so strError
      // still holds the statement's message.
      if (!bError && closeConnections())
         return;
      else
         throw new SQLException(strError);

   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // Comprobar que el numero de argumentos coincide con el de querys:
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      // S:10 - Inicializacion de las conexiones.
      if (!openConnections())
         throw new SQLException(strError);

      // Built with the caller's browse mode and read-only concurrency; setMaxRows(0) then means no
      // row limit.
      ps = conndbcenman.prepareStatement("select COUNT(*) AS COUNT " + "  from CENMAN_RPTO_ALMACEN " + "  where cod_almacen = ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps.setMaxRows(0);

   }

   /**
    * Returns false with the cause in strError if the pool throws, which prepare turns into an
    * SQLException.
    */
   private boolean openConnections() {
      // S:35 - Inicializacion
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
         try {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_RPTO_ALMACEN_METHOD");

         } catch (Exception excp) {
            strError += ("Msg=" + excp.getMessage() + "\r\n");
            bOk = false;
         }
      return bOk;

   }

   /**
    * With an outside connection nothing is freed or cleared, so it stays usable for later calls.
    */
   private boolean closeConnections() {
      // S:53 - Inicializacion
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_EM_GET_RPTO_ALMACEN_METHOD", conndbcenman);

         } catch (Exception excp) {
            strError += ("Msg=" + excp.getMessage() + "\r\n");
            bOk = false;
         }
         conndbcenman = null;
      }
      return bOk;

   }

   /**
    * Exactly one block with exactly one value is required, or code 1; SQL errors become code -1
    * and other exceptions, such as a non-String value, code -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      // S:71 - Declaracion de variables
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;
      Vector vResultSetAux = null;
      try {
         // S:76 - Inicializacion de variables.
         vResultSetAux = new Vector(1);

         // Ejecutar Querys:

         vQueryArgument = (Vector) vArguments.get(0);

         // Comprobar numero de argumentos.
         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // The value is bound as text exactly as given, with no trimming or conversion.
         ps.setString(1, (String) vQueryArgument.get(0));

         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_GET_RPTO_ALMACEN");

         // The ResultSet is stored still open and lives until closeStatements or the next execute
         // with a method name closes the statement.
         vResultSetQuery.add(1, ps.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         vResultSet = vResultSetAux;
         return true;

      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }

}
