/*
 * Runs one parameterised read-only query that lists the criteria rows of a report template,
 * ordered by ORDEN, with the descriptions of their start and end codes looked up in CENBDT_FOR. A
 * caller sets the arguments through init or the argument-taking execute, can supply its own JDBC
 * connection, calls execute, then fetches the ResultSet by query name, and ends with
 * closeStatements. The statement, the connection and the results are kept in fields that these
 * steps share, so one instance serves one query at a time.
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

public class CENBDI_OBTENER_LISTA_CRITERIOS_INFORME_METHOD implements IExecutorMethod {
 private String strError = null;
 private String strMethodName = null;
 /**
  * Exactly one inner Vector (one block for the one query), whose single element is the template
  * code as a String.
  */
 private Vector vArguments = null;
 /**
  * After execute, a one-element Vector whose element is itself the pair [query name, ResultSet];
  * null until the first successful execute.
  */
 private Vector vResultSet = null;
 /**
  * True once a caller has supplied the connection; from then on openConnections and
  * closeConnections leave it to that caller.
  */
 private boolean bSetConnection = false;
 // PreparedStatements:
 private PreparedStatement ps0 = null;
 // Ref. Pool de conexiones
 private Pool refPool = Pool.getInstance();
 // Conexiones JDBC:
 private Connection conndbcenbdi = null;

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                  String strLanguage, String strCountry) {
  strMethodName     = strMethod;  // Método COMPLETO
  vArguments        = vArgumentValues;
 }

 /**
  * Returns any pooled connection first, then adopts the given one; a null argument is ignored and
  * the current mode is kept.
  */
 public void setConnection(Connection conn) {
  if (conn != null) {
   closeConnections();
   conndbcenbdi = conn;
   bSetConnection = true;
  }
 }

 /**
  * One entry per argument block; 0 matches setMaxRows(0) in prepare, which JDBC treats as no row
  * limit.
  */
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(1);  // 1 Bloque de argumentos
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }

 /**
  * Only this one query name is known, and any other raises code 13; the ResultSet is read from
  * position 1 of the single pair.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  if(strQueryName.equals("CENBDI_OBTENER_LISTA_CRITERIOS_INFORME_QUERY"))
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
  * Closes the previous statement and returns a pooled connection before taking the new arguments;
  * prepare then acquires a connection again.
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
  * ps0 is cleared even when its close fails, and in that case the || short-circuits, so
  * closeConnections is skipped and the statement error is thrown.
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
  * Codes: 6 for a wrong block count, 1 for a wrong value count, -1 for SQL failures, -2 for
  * anything else.
  */
 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
  // Comprobación del número de conjuntos de argumentos:
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

  // A connection held from an earlier run is kept; only a pool failure makes this throw, with the
  // pool's message.
  if (!openConnections())
   throw new SQLException(strError);

  // The browse mode, TYPE_FORWARD_ONLY by default, sets how the returned ResultSet can be
  // scrolled; concurrency is always read-only.
  ps0 = conndbcenbdi.prepareStatement(
    "select   CENBDT_INFORME_CRITERIO.ID_CRITERIO,   CENBDT_INFORME_CRITERIO.DESCRIPCION,   " +
    "CENBDT_INFORME_CRITERIO.ORDEN,   CENBDT_INFORME_CRITERIO.ID_TIPO_CRITERIO,   " +
    "CENBDT_INFORME_CRITERIO.SUBTIPO_CRITERIO,   CENBDT_INFORME_CRITERIO.VALOR,   " +
    "CENBDT_INFORME_CRITERIO.COD_FOR_INI,   CENBDT_INFORME_CRITERIO.COD_FOR_FIN,   " +
    "(SELECT DES_FOR FROM CENBDT_FOR WHERE COD_FOR = " +
    "CENBDT_INFORME_CRITERIO.COD_FOR_INI) DES_FOR_INI,   " +
    "(SELECT DES_FOR FROM CENBDT_FOR WHERE COD_FOR = " +
    "CENBDT_INFORME_CRITERIO.COD_FOR_FIN) DES_FOR_FIN,   CENBDT_INFORME_CRITERIO.OPCIONAL,   " +
    "CENBDT_INFORME_CRITERIO.OPCIONAL_DEP,   CENBDT_INFORME_CRITERIO.OPTIMIST_LOCK   " +
    "FROM   CENBDT_INFORME_CRITERIO where cod_informe_plantilla = ?   ORDER BY ORDEN",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps0.setMaxRows(0);  // 0 es valor por defecto JDBC

 }

 /**
  * Asks the pool only when no caller connection is set and none is held, so repeated execute calls
  * share one connection until it is released.
  */
 private boolean openConnections() {
  boolean bOk = true;
  strError    = new String();

  // Las Conexiones no deberían cerrarse tras cada ejecución.

  if (!bSetConnection) {
   try {
    if (conndbcenbdi == null) {
     conndbcenbdi = refPool.getConnection("dbcenbdi",
       "CENBDI_OBTENER_LISTA_CRITERIOS_INFORME_METHOD");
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

  // A caller-supplied connection is neither returned nor cleared; only a pooled one goes back to
  // the pool.
  if (!bSetConnection) {
   try {
    if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi",
      "CENBDI_OBTENER_LISTA_CRITERIOS_INFORME_METHOD", conndbcenbdi);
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
   if (vQueryArgument.size() != 1)
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");

   // The code arrives as text and passes through Double, so "42" and "42.0" both bind 42, "42.9"
   // is truncated to 42, and non-numeric text ends in code -2.
   ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
    // COD_INFORME_PLANTILLA
   Vector vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0, "CENBDI_OBTENER_LISTA_CRITERIOS_INFORME_QUERY");
   // The ResultSet belongs to ps0 and stays readable until closeStatements closes the statement.
   vResultSetQuery.add(1, ps0.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);

   // Assigned only after the query succeeds, so a failure leaves the previous results in place.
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
