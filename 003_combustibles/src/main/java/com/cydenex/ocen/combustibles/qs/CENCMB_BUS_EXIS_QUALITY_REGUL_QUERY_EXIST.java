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

/** Query used to fill up the quality results information of a stock
* regularization.
*/
public class CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST
implements IExecutorMethod {

   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once true, the connection belongs to the caller: openConnections and closeConnections never
    * take it from the pool or return it, and nothing resets this flag.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   /** Default constructor
   */
   public CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST() {
   }



   /** <p>Initialize the GCQS instance.</p>
   * @param strMethod High level query.
   * @param vArgumentValues Arguments to send.
   * @param lUserId User identification.
   * @param strUserName Session username.
   * @param lProfileId Profile identification.
   * @param strLanguage Locale language for the session.
   * @param strCountry Locale country for the session.
   */
   public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry){
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }



   /** <p>Set the opened Connexion and limits the pass to use.</p>
   * @param conn User database connexion.
   */
   public void setConnection(Connection conn) {
      // A null connection is ignored. Any pooled connection still held is returned first, because
      // after the flag is set closeConnections stops freeing it.
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }



   /** <p>Get the maximum number of records to be displayed.</p>
   * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords
   */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // One entry per query, in query order. 0 is the same value prepare passes to setMaxRows,
      // where it means no row limit.
      vMaxNumberOfRecords.add(0,
                              new java.lang.Integer(0));
      return vMaxNumberOfRecords;
   }



   /** Get the query result
   * @param strQueryName Query name
   * @return The record set of the query
   * @exception NameNotFoundException Query name not found
   */
   public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // Only this name is served. Index 0 is the only name/result pair built by executeQuerys, and
      // its element 1 is the ResultSet. Calling this before a successful execute fails because
      // vResultSet is still null.
      if (strQueryName.equals("CENCMB_GET_EXIS_RESULT_QUALITY_REGUL_QUERY")) {
         return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13, strQueryName);
   }



   /** <p>Run the query using a forward-only resultSet.</p>
   * @return The execution result
   * @exception GcqsQuerySystemException Funcionality exception
   */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }



   /** <p>Run the query using specified browse mode.</p>
   * @param nBrowseMode Result set type
   * @return The execution result
   * @exception GcqsQuerySystemException Funcionality exception
   */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // This overload runs with the arguments given to init. It does not call closeStatements
         // first, as the overload taking a method name does.
         prepare(nBrowseMode);
         return executeQuerys();

      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         // SQL failures are wrapped with code -1, so callers only handle GcqsQuerySystemException.
         throw new GcqsQuerySystemException(-1, ex.toString());
      }

   }



   /** <p>Run the query using specified method and params using a forward-only resultSet.</p>
   * @param strMethod Method name (queries)
   * @param vArgumentsParam Parameters
   * @return The execution result
   * @exception GcqsQuerySystemException Funcionality exception
   */
   public boolean execute(String strMethod,
                          Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod,
                     vArgumentsParam,
                     ResultSet.TYPE_FORWARD_ONLY);
   }



   /** <p>Run the query with the specified method, params and browse mode.</p>
   * @param strMethod Method name (queries)
   * @param vArgumentsParam Parameters
   * @param nBrowseMode Result set type
   * @return The execution result
   * @exception GcqsQuerySystemException Funcionality exception
   */
   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closes the previous statement and, if pooled, returns its connection before the new
         // arguments are used. A failure here aborts the run with code -1.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();

      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }

   }



   /** <p>Allows to use specific access to results. Re-using the instance.</p>
   * @return List of results and names
   */
   public Vector getResults() {
      return vResultSet;
   }



   /** Closes all statements.
   * @exception SQLException Statements closing encountered problems.
   */
   public void closeStatements() throws java.sql.SQLException {
      strError = new String();
      boolean bError = false;

      try {
         if (ps != null) ps.close();
      }
      catch(SQLException sqlex){
         strError += "Msg=" + sqlex.getMessage()+
                           ", Error code=" + sqlex.getErrorCode() +
                           ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Cleared even when close fails, so the next prepare always creates a new statement.
      ps = null;

      // Because of short-circuit evaluation, closeConnections runs only when the statement closed
      // without error.
      if (bError || !closeConnections())
         throw new SQLException(strError);
   }



   /** Prepare the parametered query
   * @param nBrowseMode Result set type
   * @exception SQLException Any thrown SQL exception
   * @exception GcqsQuerySystemException Funcionality exception
   */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // Exactly one argument block is required, since this class holds a single query.
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      // A caller-supplied connection is used as is. Otherwise one is taken from the dbcencom pool.
      if (!openConnections())
         throw new SQLException(strError);
      //Prepare statements

      ps = conndbcencom.prepareStatement 
("SELECT CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS ,"+
"   CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL N_EXIST_REGULARIZACIONES ,"+
"   CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK ,"+
"   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,"+
"   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,"+
"   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,"+
"   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD"+
"   FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXIST_REGULARIZACIONES"+
"   WHERE CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL = ?"+
"   AND CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL"+
"   AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN ( SELECT CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO"+
"   FROM CENCMB_DATOS_NIVEL_AGR , CENCMB_PARAM_TEST_CALIDAD , CENCMB_TEST_CALIDAD_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE ,"+
"   ("+
"   SELECT "+
"   ID_SECUENCIAL_ELEMENTOS"+
"   FROM"+
"   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
"   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
"   ) ELEMENTOS"+
"   WHERE"+
"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE"+
"   AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? )"+
"   OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? ) )"+
"   AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR"+
"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'"+
"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )"
,
nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

      ps.setMaxRows(0);

   }



   /** Open Connection in dbcencom datasource
   * @return connections result
   */
   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();
      if (!bSetConnection) {
         try {
            // A connection already held is reused instead of taking a second one from the pool.
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST");
         }
         catch(Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }



   /** Close Connection in dbcencom datasource
   * @return connections result
   */
   private boolean closeConnections() {
      boolean bOk = true;

      strError = new String();
      if (!bSetConnection) {

         try {
            if (conndbcencom != null)
               refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST",conndbcencom);
         }
         catch(Exception excp){
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when freeing fails, so the next open asks the pool for a new connection.
         conndbcencom = null;
      }
      return bOk;
   }



   /** Binds the arguments and executes the query.
   * @return The execution result
   * @exception GcqsQuerySystemException Funcioanlity exception
   */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {

         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument;
         Vector vResultSetQuery;
         //Argumentos de entrada
         vQueryArgument = (Vector)vArguments.get(0);
         // The four values follow the order of the '?' markers: regularization number, company
         // code (root of the element hierarchy walk), fuel type (matched at aggregation level 1)
         // and fuel subtype (matched at level 2).
         if (vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

         // Values arrive as strings and are parsed through Double, so "12.0" and "1E3" are
         // accepted and decimals are truncated: "12.9" binds 12. A null or non-numeric value ends
         // as code -2.
         ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());

         //Query CENCMB_GET_EXIS_RESULT_QUALITY_REGUL_QUERY
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_EXIS_RESULT_QUALITY_REGUL_QUERY");
         // The statement must stay open while the result set is read; closeStatements closes both.
         vResultSetQuery.add(1, ps.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Replaced only after a successful query, so a failed run leaves the previous results in
         // place.
         vResultSet = vResultSetAux;
         return true;

      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(Exception ex) {
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }



}
