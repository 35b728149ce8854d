/*
 * Runs one parameterised SELECT that lists the task rows of CENMAN_EM_RONDA_TAREAS_PERS for a
 * given ID_RONDA, through the IExecutorMethod calls. A caller stores arguments with init or passes
 * them to execute. prepare checks the argument blocks, gets a connection and builds the statement.
 * executeQuerys then binds the id and keeps the open ResultSet under a query name. The connection
 * comes from the shared Pool unless setConnection supplied one, and closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENMAN_EM_GET_ROUND_TAREAS_PERS implements IExecutorMethod {

   public CENMAN_EM_GET_ROUND_TAREAS_PERS() {
   }

   // Atributos que indica el error si se ha producido uno
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   /**
    * Holds one entry per query, each a two-element Vector of query name and open ResultSet; it
    * stays null until executeQuerys succeeds.
    */
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   /**
    * Upper-cased language code that prepare writes into the SQL in place of LAN_i18N, so "es" ends
    * up as 'ES' in the translation call.
    */
   private String strLanguageUser = null;
   // Atributos para conexion JDBC y manejar las sentencias
   private PreparedStatement ps = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored; otherwise any pooled connection is returned first, while
    * bSetConnection is still false, and the given one then replaces it.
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
    * Reads vResultSet, so it works only after a successful execute; any name but
    * CENMAN_EM_GET_RONDA_TAREAS_PERS gives NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

      if (strQueryName.equals("CENMAN_EM_GET_RONDA_TAREAS_PERS"))
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);

   }

   public boolean execute() throws GcqsQuerySystemException {

      return execute(ResultSet.TYPE_FORWARD_ONLY);

   }

   /**
    * Uses the arguments stored by init and, unlike the overload taking a method name, does not
    * call closeStatements first.
    */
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
    * closeStatements runs first: it closes the earlier statement, and with it under JDBC its
    * ResultSet, and frees a pooled connection, so prepare then opens a fresh one.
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

      // closeConnections runs only if the statement closed; because it resets strError, the thrown
      // message is the statement's when that failed and the pool's otherwise.
      if (!bError && closeConnections())
         return;
      else
         throw new SQLException(strError);

   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // S:4 - Inicializacion
      String sQuery = null;

      // Comprobar que el numero de argumentos coincide con el de querys:
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      // S:10 - Inicializacion de las conexiones.
      if (!openConnections())
         throw new SQLException(strError);

      // The nested SELECT looks up COD_DOCUMENTO for each row's ID_DOCUMENTO, and ID_RONDA is
      // returned a second time as ID_OT.
      sQuery = "SELECT ID_TAREA, COD_TAREA, DES_TAREA, " + "  \t NUM_TAREA,ID_RONDA AS ID_OT, ID_DOCUMENTO, "
                + "  \t (SELECT COD_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_EM_RONDA_TAREAS_PERS.ID_DOCUMENTO) AS DES_DOCUMENTO, "
                + "  \t CANTIDAD, DURACION, FEC_INI_PREV, "
                + "  \t FEC_FIN_PREV, FEC_INI_REAL, FEC_FIN_REAL, "
                + "  \t COD_EQUIP_TBJO, "
                + "  \t CENBDT_TRASLATE_VIEWID('M09', 'DES', COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIPO, "
                + "  \t OPTIMIST_LOCK "
                + "  FROM CENMAN_EM_RONDA_TAREAS_PERS "
                + "  WHERE ID_RONDA = ?";
      // Must run before prepareStatement, since the literal LAN_i18N inside the SQL is what gets
      // swapped for the user's language.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps.setMaxRows(0);

   }

   // Sustituye todas las apariciones de aOldPattern por aNewPattern
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern returns the input unchanged, since indexOf would match it at every index
      // and the loop would not end.
      if (aOldPattern.equals(""))
         return aInput;
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Appends the text before each match, then the replacement; "x LAN_i18N y" with "ES" yields
      // "x ", "ES" and then the tail " y".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         result.append(aInput.substring(startIdx, idxOld));
         result.append(aNewPattern);
         startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
   }

   /**
    * A connection already held, or one set from outside, is reused without a call to the pool; if
    * the pool throws, the result is false and the cause is in strError.
    */
   private boolean openConnections() {
      // S:35 - Inicializacion
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
         try {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ROUND_TAREAS_PERS");

         } catch (Exception excp) {
            strError += ("Msg=" + excp.getMessage() + "\r\n");
            bOk = false;
         }
      return bOk;

   }

   /**
    * An outside connection is left untouched; a pooled one is handed back, and the field is
    * cleared even if freeing fails.
    */
   private boolean closeConnections() {
      // S:53 - Inicializacion
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ROUND_TAREAS_PERS", conndbcenman);

         } catch (Exception excp) {
            strError += ("Msg=" + excp.getMessage() + "\r\n");
            bOk = false;
         }
         conndbcenman = null;
      }
      return bOk;

   }

   /**
    * Needs exactly one argument block holding exactly one value; a wrong count gives code 1, SQL
    * failures code -1, and any other exception code -2.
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

         // The value arrives as a String and is parsed as a double and truncated, so "42" and
         // "42.9" both bind 42; text that is not a number ends as code -2.
         ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_GET_RONDA_TAREAS_PERS");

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
