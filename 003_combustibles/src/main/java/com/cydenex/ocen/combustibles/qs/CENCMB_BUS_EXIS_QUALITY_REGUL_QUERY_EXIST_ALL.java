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

/** Query to get all the quality results registered for the given
* warehouses and fuel types between a date range.
*/
public class CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST_ALL
implements IExecutorMethod {

   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   /**
    * Upper-cased session language, written over every LAN_i18N in the query text.
    */
   private String strLanguageUser = null;
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   /** Default constructor
   */
   public CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST_ALL() {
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
      // strLanguage must not be null, or init throws NullPointerException.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }



   /** <p>Set the opened Connexion and limits the pass to use.</p>
   * @param conn User database connexion.
   */
   public void setConnection(Connection conn) {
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
      // Only this name is served. Index 0 is the single name/result pair, and its element 1 is the
      // ResultSet. Before a successful execute, vResultSet is null.
      if (strQueryName.equals("CENCMB_GET_ALL_EXIS_RESULT_QUALITY_REGUL_QUERY")) {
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
      ps = null;

      if (bError || !closeConnections())
         throw new SQLException(strError);
   }



   /** Prepare the parametered query
   * @param nBrowseMode Result set type
   * @exception SQLException Any thrown SQL exception
   * @exception GcqsQuerySystemException Funcionality exception
   */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // Exactly one argument block is required, for the single query.
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      if (!openConnections())
         throw new SQLException(strError);
      //Prepare statements

      String sqlQuery = "SELECT"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS ,"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL N_EXIST_REGULARIZACIONES ,"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK ,"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD"+
"   FROM"+
"   \tCENCMB_CALIDAD_EXISTENCIAS ,"+
"   \tCENCMB_EXIST_REGULARIZACIONES"+
"   WHERE"+
"   \tCENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN IN (? )"+
"   \tAND"+
"   \tCENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE IN (? )"+
"   \tAND"+
"   \tCENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"+
"   \tAND"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL"+
"   \tAND"+
"   \tCENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN ("+
"   \t SELECT"+
"   \t CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO"+
"   \t FROM"+
"   \t CENCMB_DATOS_NIVEL_AGR ,"+
"   \t CENCMB_PARAM_TEST_CALIDAD ,"+
"   \t CENCMB_TEST_CALIDAD_NIVEL_AGR ,"+
"   \t (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE ,"+
"   \t ("+
"   \tSELECT"+
"   \t ID_SECUENCIAL_ELEMENTOS"+
"   \tFROM"+
"   \t\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
"   \t\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
"   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
"   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
"   \t) ELEMENTOS"+
"   \t WHERE"+
"   \t CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
"   \t CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE"+
"   \t AND"+
"   \t ("+
"   \t ("+
"   \t CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1"+
"   \t AND"+
"   \t CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )"+
"   \t )"+
"   \t OR"+
"   \t ("+
"   \t CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2"+
"   \t AND"+
"   \t (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )"+
"   \t )"+
"   \t )"+
"   \t AND"+
"   \t CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR"+
"   \t AND"+
"   \t CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'"+
"   \t AND"+
"   \t CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )";
// Substitution runs before the markers are expanded, so every position appendArgumentArray finds
// refers to the substituted text.
sqlQuery = replaceLanguage(sqlQuery, "LAN_i18N", strLanguageUser);

      //Argumentos de entrada
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The eight values follow the order of the '?' markers. They are: warehouse array, fuel type
      // array, start and end dates as YYYY-MM-DD, company code, fuel type array for level 1, a
      // flag that lets every level 2 subtype match when it equals 1, and a subtype array.
      if (vQueryArgument.size() != 8)
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // Records whether the current step casts to String[] or String, so a ClassCastException is
      // reported as 11 (array expected) or 12 (single value expected).
      boolean bArrayExpected = false;
      try {
         //Build the statement text with one bind marker per value
         StringBuffer sbSql = new StringBuffer();
         Vector vBindValues = new Vector();
         int nPos = 0;

bArrayExpected = true;
// An empty array would expand to "IN ()", which is not valid SQL, so it is rejected with code 19.
if (((String[])(String[])vQueryArgument.get(0)).length == 0)
throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, (String[])(String[])vQueryArgument.get(0));
bArrayExpected = true;
if (((String[])(String[])vQueryArgument.get(1)).length == 0)
throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, (String[])(String[])vQueryArgument.get(1));
bArrayExpected = false;
// Single values go through the same helper as one-element arrays, so every marker is consumed in
// order and nPos stays in step.
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, new String[] {(String)vQueryArgument.get(2)});
bArrayExpected = false;
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, new String[] {(String)vQueryArgument.get(3)});
bArrayExpected = false;
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, new String[] {(String)vQueryArgument.get(4)});
bArrayExpected = true;
if (((String[])(String[])vQueryArgument.get(5)).length == 0)
throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, (String[])(String[])vQueryArgument.get(5));
bArrayExpected = false;
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, new String[] {(String)vQueryArgument.get(6)});
bArrayExpected = true;
if (((String[])(String[])vQueryArgument.get(7)).length == 0)
throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
nPos = appendArgumentArray(sbSql, vBindValues, sqlQuery, nPos, (String[])(String[])vQueryArgument.get(7));
// Appends the query text after the last marker unchanged.
sbSql.append(sqlQuery.substring(nPos));

         // Prepares the statement and binds the arguments
         ps = conndbcencom.prepareStatement(sbSql.toString());
         ps.setMaxRows(0);
         // Every value is bound as a string and converted by the database. JDBC parameter indexes
         // start at 1.
         for (int i = 0; i < vBindValues.size(); i++)
            ps.setString(i + 1, (String)vBindValues.get(i));

      }
      catch(ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected?11:12
            ,(bArrayExpected?"An array value":"A primitive value")+" was expected");
      }
   }



   /** Appends the query text up to the next bind marker and one marker per value.
   * @return Position in the query after the consumed marker
   */
   private static int appendArgumentArray(StringBuffer sbSql, Vector vBindValues, String strSql, int nPos, String[] aValues) {
      // Every '?' counts as a marker, including one inside a literal; the query text contains
      // none. A marker must remain after nPos, or indexOf gives -1 and substring throws. Example:
      // with "A IN (?) AND B=?", nPos 0 and {"x","y"}, this appends "A IN (?,?" and returns 7. The
      // next call appends ") AND B=?".
      int nMark = strSql.indexOf('?', nPos);
      sbSql.append(strSql.substring(nPos, nMark));
      for (int i = 0; i < aValues.length; i++) {
         sbSql.append(i == 0 ? "?" : ",?");
         vBindValues.add(aValues[i]);
      }
      // Skips the consumed '?' so the next call searches past it.
      return nMark + 1;
   }



   /**Get query internationalized replacing the language strings.
   * @param aInput Original query
   * @param aOldPattern Text to be replaced
   * @param aNewPattern Replacement text
   * @return Query with every occurrence of the old pattern replaced.
   */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at startIdx without ever advancing, which loops forever, so
      // the input is returned unchanged.
      if (aOldPattern.equals(""))
         return aInput;
      StringBuffer result = new StringBuffer();

      int startIdx = 0, idxOld = 0;
      // Matches are found left to right and do not overlap. Example: ("A_LAN_i18N_B", "LAN_i18N",
      // "ES") gives "A_ES_B".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         result.append(aInput.substring(startIdx, idxOld));
         result.append(aNewPattern);
         startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));

      return result.toString();
   }



   /** Open Connection in dbcencom datasource
   * @return connections result
   */
   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST_ALL");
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
               refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_REGUL_QUERY_EXIST_ALL",conndbcencom);
         }
         catch(Exception excp){
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcencom = null;
      }
      return bOk;
   }



   /** Executes the prepared query.
   * @return The execution result
   * @exception GcqsQuerySystemException Funcioanlity exception
   */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {

         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery;

         // Query CENCMB_GET_ALL_EXIS_RESULT_QUALITY_REGUL_QUERY
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_ALL_EXIS_RESULT_QUALITY_REGUL_QUERY");
         // The statement must stay open while this result set is read; closeStatements closes
         // both.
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
      catch(Exception ex) {
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }



}
