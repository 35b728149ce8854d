/*
 * Runs one read-only query that collects, for one report template, the code and description pairs
 * offered to five criterion types, each taken from its own source table joined on the criterion's
 * SUBTIPO_CRITERIO. init uppercases the user's language, and prepare writes it into the SQL text
 * in place of the LAN_i18N marker before preparing the statement. executeQuerys then binds six
 * argument strings to fifteen placeholders and stores the ResultSet under the query name. The
 * connection, statement and results live in shared fields: set the arguments, optionally
 * setConnection, execute, getResultSet, then closeStatements.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_OBTENER_VALORES_SUBTIPOS_INFORME_METHOD implements IExecutorMethod {
 private String strError = null;
 private String strMethodName = null;
 private Vector vArguments = null;
 private Vector vResultSet = null;
 private boolean bSetConnection = false;
 /**
  * Set only by init and reused by each prepare; for example "es" is stored as "ES".
  */
 private String strLanguageUser = null;
 // PreparedStatements:
 private PreparedStatement ps0 = null;
 // Ref. Pool de conexiones
 private Pool refPool = Pool.getInstance();
 // Conexiones JDBC:
 private Connection conndbcenbdi = null;

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                  String strLanguage, String strCountry) {
  strMethodName     = strMethod;  // Método COMPLETO
  // Se duplican las comillas porque el idioma se inserta dentro de un literal SQL
  strLanguageUser   = strLanguage.toUpperCase().replace("'", "''");
  vArguments        = vArgumentValues;
 }

 /**
  * Returns any pooled connection first, then adopts the given one, which is never released by this
  * class; null is ignored.
  */
 public void setConnection(Connection conn) {
  if (conn != null) {
   closeConnections();
   conndbcenbdi = conn;
   bSetConnection = true;
  }
 }

 /**
  * One entry for the single argument block; 0 matches setMaxRows(0), meaning no row limit in JDBC.
  */
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(1);  // 1 Bloque de argumentos
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }

 /**
  * Any name but this query's raises code 13; the ResultSet is position 1 of the single [name,
  * ResultSet] pair stored by executeQuerys.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  if(strQueryName.equals("CENBDI_OBTENER_VALORES_SUBTIPOS_INFORME_QUERY"))
   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  else
   throw new NameNotFoundException (13, strQueryName);
 }

 public boolean execute() throws GcqsQuerySystemException {
  return(execute(ResultSet.TYPE_FORWARD_ONLY));
 }

 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  try {
   prepare(nBrowseMode);
   return(executeQuerys());
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (SQLException ex) {
   throw new GcqsQuerySystemException(-1, ex.toString());
  }
 }

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Releases the old statement and a pooled connection before the new arguments are taken; prepare
  * reacquires the connection.
  */
 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
  try {
   closeStatements();
   strMethodName = strMethod;
   vArguments    = vArgumentsParam;
   prepare(nBrowseMode);
   return(executeQuerys());
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (SQLException ex) {
   throw new GcqsQuerySystemException(-1, ex.toString());
  }
 }

 public Vector getResults() {
  return(vResultSet);
 }

 /**
  * If closing ps0 fails, the short-circuit skips closeConnections and that error is thrown;
  * otherwise a failed release throws the pool message.
  */
 public void closeStatements() throws SQLException {
  strError = new String();
  boolean bError = false;

  try {
   if (ps0 != null) ps0.close();
  } catch (SQLException sqlex) {
   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  ps0 = null;

  if (bError || !closeConnections())
   throw new SQLException(strError);
 }

 /**
  * Exactly one argument block is accepted, since there is one query; any other count raises code
  * 6.
  */
 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
  // Comprobación del número de conjuntos de argumentos:
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

  if (!openConnections())
   throw new SQLException(strError);

  // Five UNION branches, each with three placeholders in the order TIPO, COD_INFORME_PLANTILLA,
  // ID_TIPO_CRITERIO, fifteen in all. The sources are short CENBDT_TABLA descriptions, enumerated
  // values passed through CENBDT_TRASLATE_TEXT, filter periods linked through
  // CENBDT_ASOC_PERIODOS_LISTA, long CENBDT_TABLA descriptions limited to rows with null COD_ALTER
  // and ORDEN 0, and CENBDT_INFORME_TABLA. The || '' turns codes into text so CODIGO has one type
  // across branches, and UNION also drops duplicate rows.
  String sQueryToken0 =
        "select rownum, TABLA.* from (   select * from (   " +
        "SELECT ? AS TIPO, CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO, " +
        "CENBDT_TABLA.COD AS CODIGO, CENBDT_TABLA.DES AS DESCRIPCION   " +
        "FROM CENBDT_INFORME_CRITERIO, CENBDT_TABLA   WHERE   " +
        "CENBDT_INFORME_CRITERIO.COD_INFORME_PLANTILLA = ? AND   " +
        "CENBDT_INFORME_CRITERIO.ID_TIPO_CRITERIO = ? AND   CENBDT_INFORME_CRITERIO." +
        "SUBTIPO_CRITERIO IS NOT NULL AND   CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO = " +
        "CENBDT_TABLA.IDTAB   UNION   SELECT ? AS TIPO, " +
        "CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO, " +
        "CENBDT_VALORES_ENUMERADOS.COD_ENUMERADO || '' AS CODIGO, " +
        "CENBDT_TRASLATE_TEXT (CENBDT_VALORES_ENUMERADOS.VALOR, 'LAN_i18N') AS DESCRIPCION   " +
        "FROM CENBDT_INFORME_CRITERIO, CENBDT_VALORES_ENUMERADOS   WHERE   CENBDT_INFORME_CRITERIO" +
        ".COD_INFORME_PLANTILLA = ? AND   CENBDT_INFORME_CRITERIO.ID_TIPO_CRITERIO = ? AND   " +
        "CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO IS NOT NULL AND   CENBDT_INFORME_CRITERIO." +
        "SUBTIPO_CRITERIO = CENBDT_VALORES_ENUMERADOS.ID_ENUMERADO   UNION   SELECT ? AS TIPO, " +
        "CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO,   CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD || '' " +
        "AS CODIGO, CENBDT_FILTER_PERIOD.DESCRIPTION AS DESCRIPCION   FROM CENBDT_INFORME_CRITERIO, " +
        "CENBDT_ASOC_PERIODOS_LISTA, CENBDT_FILTER_PERIOD    WHERE   CENBDT_INFORME_CRITERIO.COD_" +
        "INFORME_PLANTILLA = ? AND   CENBDT_INFORME_CRITERIO.ID_TIPO_CRITERIO = ? AND   CENBDT_INFORME_" +
        "CRITERIO.SUBTIPO_CRITERIO IS NOT NULL AND   CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO = CENBDT_ASOC_" +
        "PERIODOS_LISTA.ID_ASOCIACION AND   CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD = CENBDT_FILTER_PERIOD" +
        ".ID_FILTER_PERIOD   UNION   SELECT ? AS TIPO, CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO, " +
        "CENBDT_TABLA.COD AS CODIGO, CENBDT_TABLA.DES_LARGA AS DESCRIPCION   FROM CENBDT_INFORME_CRITERIO, " +
        "CENBDT_TABLA   WHERE   CENBDT_INFORME_CRITERIO.COD_INFORME_PLANTILLA = ? AND   CENBDT_INFORME_" +
        "CRITERIO.ID_TIPO_CRITERIO = ? AND   CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO IS NOT NULL AND   " +
        "CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO = CENBDT_TABLA.IDTAB AND   CENBDT_TABLA.COD_ALTER IS NULL " +
        "AND   CENBDT_TABLA.ORDEN = 0   UNION   SELECT ? AS TIPO, CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO, " +
        "CENBDT_INFORME_TABLA.COD AS CODIGO, CENBDT_INFORME_TABLA.DES AS DESCRIPCION   FROM CENBDT_INFORME_CRITERIO, " +
        "CENBDT_INFORME_TABLA   WHERE   CENBDT_INFORME_CRITERIO.COD_INFORME_PLANTILLA = ? AND   CENBDT_INFORME_CRITERIO" +
        ".ID_TIPO_CRITERIO = ? AND   CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO IS NOT NULL AND   CENBDT_INFORME_CRITERIO" +
        ".SUBTIPO_CRITERIO = CENBDT_INFORME_TABLA.IDTAB) ORDER BY TIPO, DESCRIPCION    ) TABLA";


  // The marker sits inside a quoted literal, so the language becomes part of the SQL text rather
  // than a bind value; with "es" the call reads CENBDT_TRASLATE_TEXT
  // (CENBDT_VALORES_ENUMERADOS.VALOR, 'ES').
  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
  // execute(int) reaches here without closeStatements, so the statement from an earlier run is
  // closed before the reference is replaced.
  if (ps0 != null) ps0.close();
  ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps0.setMaxRows(0);  // 0 es valor por defecto JDBC
 }

 /**
  * Replaces every non-overlapping match from left to right; for example ("a X b X", "X", "ES")
  * gives "a ES b ES", and input without the pattern comes back unchanged.
  */
 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  // An empty pattern matches at startIdx without ever advancing it, which would loop forever.
  if ( aOldPattern.equals("")) {
   return aInput;
  }
  StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
   result.append( aInput.substring(startIdx, idxOld));
   result.append(aNewPattern);
   // Scanning resumes after the match, so a replacement that itself contains the pattern is not
   // replaced again.
   startIdx = idxOld + aOldPattern.length();
  }
  // Appends the text after the last match, or the whole input when nothing matched.
  result.append(aInput.substring(startIdx));
  return result.toString();
 }

 private boolean openConnections() {
  boolean bOk = true;
  strError    = new String();

  // Las Conexiones no deberían cerrarse tras cada ejecución.

  if (!bSetConnection) {
   try {
    if (conndbcenbdi == null) {
     conndbcenbdi = refPool.getConnection("dbcenbdi",
       "CENBDI_OBTENER_VALORES_SUBTIPOS_INFORME_METHOD");
    }
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
  }
  return(bOk);
 }

  private boolean closeConnections() {
  boolean bOk = true;
  strError    = new String();

  // A caller-supplied connection is left open and kept; only a pooled one is returned and the
  // field cleared.
  if (!bSetConnection) {
   try {
    if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi",
      "CENBDI_OBTENER_VALORES_SUBTIPOS_INFORME_METHOD", conndbcenbdi);
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
   conndbcenbdi = null;
  }
  return(bOk);
 }

 private boolean executeQuerys() throws GcqsQuerySystemException {
  try {
   Vector vResultSetAux  = new Vector(1);
   Vector vQueryArgument = null;

   vQueryArgument = (Vector)vArguments.get(0);
   // Criterion types sit at positions 0, 1, 2, 3 and 5, in the order of the five branches, and the
   // template code sits at position 4.
   if (vQueryArgument.size() != 6)
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");

   // Cada rama del UNION recibe su tipo de criterio (como TIPO y como ID_TIPO_CRITERIO)
   // y el código de plantilla (argumento 4) como COD_INFORME_PLANTILLA.
   ps0.setString(1, (String)vQueryArgument.get(0));
   // Position 4 passes through Double and is truncated, so "17" and "17.6" both bind 17;
   // non-numeric text ends in code -2.
   ps0.setLong(2, new Double((String)vQueryArgument.get(4)).longValue());
   ps0.setString(3, (String)vQueryArgument.get(0));

   ps0.setString(4, (String)vQueryArgument.get(1));
   ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
   ps0.setString(6, (String)vQueryArgument.get(1));

   ps0.setString(7, (String)vQueryArgument.get(2));
   ps0.setLong(8, new Double((String)vQueryArgument.get(4)).longValue());
   ps0.setString(9, (String)vQueryArgument.get(2));

   ps0.setString(10, (String)vQueryArgument.get(3));
   ps0.setLong(11, new Double((String)vQueryArgument.get(4)).longValue());
   ps0.setString(12, (String)vQueryArgument.get(3));

   ps0.setString(13, (String)vQueryArgument.get(5));
   ps0.setLong(14, new Double((String)vQueryArgument.get(4)).longValue());
   ps0.setString(15, (String)vQueryArgument.get(5));

   Vector vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0, "CENBDI_OBTENER_VALORES_SUBTIPOS_INFORME_QUERY");
   // The ResultSet belongs to ps0 and stays readable until closeStatements closes the statement.
   vResultSetQuery.add(1, ps0.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);

   // Replaced only after a successful query, so a failure keeps the earlier results.
   vResultSet = vResultSetAux;
   return(true);
  } catch (SQLException sqlex) {
   throw new GcqsQuerySystemException(-1, sqlex.toString());
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (Exception ex) {
   throw new GcqsQuerySystemException(-2, ex.toString());
  }
 }

}
