/*
 * Runs one parameterised SQL query that lists the distinct spares of a kit group, and hands back
 * its open ResultSet under a fixed query name. A caller stores a method name and an argument
 * vector through init, then calls execute. execute prepares the statement on a connection, binds
 * the group id and stores a one-entry result vector, which getResults and getResultSet read. The
 * connection comes from the shared pool under the "dbcenman" key unless setConnection supplied
 * one, and a supplied connection is never released here. closeStatements closes the statement and
 * returns a pooled connection, and the three-argument execute calls it before preparing again.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_INV_SpareListByGroupQuery implements IExecutorMethod {

  private java.lang.String strError = null;
  private java.lang.String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Becomes true once setConnection hands in an outside connection; from then on openConnections
   * and closeConnections leave the pool alone, and the caller owns that connection.
   */
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement preparedStatement = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId,
    java.lang.String strLanguage, java.lang.String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;

    }

  /**
   * A null argument is ignored. Otherwise any pooled connection still held is first returned to
   * the pool, while bSetConnection is still false, and then the given one replaces it.
   */
  public void setConnection(java.sql.Connection conn) {

    if (conn!=null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
      }

    }

  public java.util.Vector getMaxNumberOfRecords() {

    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;

    }

  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    // Only this exact name is accepted, and any other name throws NameNotFoundException with code
    // 13. The ResultSet is element 1 of the single name/result pair stored by executeQuerys, so a
    // successful execute must come first or vResultSet is still null.
    if (strQueryName.equals("CENMAN_INV_SPARE_LIST_BY_GROUP_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);

    throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);

    }

  public boolean execute() throws isf.util.GcqsQuerySystemException {

    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    try {
      prepare(nBrowseMode);
      return executeQuerys();
      }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
      }
    catch (java.sql.SQLException ex) {
      // SQLExceptions from prepare, including a failed pool checkout whose messages
      // openConnections gathered, are rethrown as code -1.
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }

    }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    try {
      // Closing first releases the previous statement and, when pooled, its connection, so prepare
      // takes a fresh one; a failure here surfaces as code -1 and no query runs.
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
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }

    }

  public java.util.Vector getResults() {

    return vResultSet;

    }

  public void closeStatements() throws java.sql.SQLException {

    // strError is reset here and again inside closeConnections, so it only holds messages from the
    // step that failed last.
    strError = new String();
    boolean bError = false;

    // -> preparedStatements
    try {
      if (preparedStatement != null) preparedStatement.close();
      }
    catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
      }
    // Cleared even when close() threw, so the next prepare always builds a new statement.
    preparedStatement = null;
    // <- preparedStatements

    if (!bError && closeConnections()) return;

    // When closing the statement fails, the && short-circuits: closeConnections is skipped, the
    // connection stays held, and the exception carries only the statement error.
    throw new java.sql.SQLException(strError);

    }

  /**
   * Builds a SELECT DISTINCT of COD_RPTO, DES_RPTO, CANTIDAD, OPTIMIST_LOCK and DES_RPTO_ALT for
   * kit rows whose ID_GRUPO_RPTO equals the single placeholder, joined to CENMAN_REPUESTO on
   * ID_RPTO, with the caller's browse mode and read-only concurrency.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

    // Exactly one argument block is required because one query is run; a vector holding two blocks
    // fails with code 6 before any connection is opened.
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

    // -> Abrir conexiones
    if (!openConnections()) throw new java.sql.SQLException(strError);
    // <- Abrir conexiones

    // Inicializar el objeto "preparedStatement"
    preparedStatement = (java.sql.PreparedStatement) conndbcenman.prepareStatement(
"SELECT DISTINCT "+
"  CENMAN_REPUESTO.COD_RPTO , "+
"CENMAN_REPUESTO.DES_RPTO , "+
"CENMAN_RPTO_KIT.CANTIDAD , "+
"CENMAN_RPTO_KIT.OPTIMIST_LOCK , "+
"CENMAN_REPUESTO.DES_RPTO_ALT "+
"  FROM CENMAN_RPTO_KIT , "+
"CENMAN_REPUESTO "+
"  WHERE "+
"  CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? AND "+
"  CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Under JDBC, zero means no row limit.
    preparedStatement.setMaxRows(0);

    return;

    }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // -> dbcenman
    if (!bSetConnection) {
      try {
        // An already held connection is reused, and the pool is asked only when the field is null.
        // Any exception becomes a message and a false return, which prepare raises as an
        // SQLException.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_SpareListByGroupQuery");
        }
      catch (java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      }
    // <- dbcenman

    return bOk;

    }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    // -> dbcenman
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_INV_SpareListByGroupQuery", conndbcenman);
        }
      catch (java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      // Nulled even if freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
      }
    // <- dbcenman

    return bOk;

    }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

    boolean bOk = true;
    java.util.Vector vResultSetAux = new java.util.Vector(1);

    try {

      // Se asigna a cada marca '?' de la sentencia el valor del argumento correspondiente.
      // -> Argumentos de la instrucción
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
      // The single block must carry exactly one value, the group id; any other count fails with
      // code 1.
      if (vQueryArgument.size() != 1) {
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

      // The value is a String parsed as a double and truncated, so "42" and "42.9" both bind 42. A
      // non-numeric or null string, or a non-String element, raises an exception that is caught
      // below as code -2.
      preparedStatement.setLong(1, (new java.lang.Double((java.lang.String)vQueryArgument.get(0))).longValue());
      // <- Argumentos de la instrucción

      // Se ejecuta la sentencia y se guarda el ResultSet junto al nombre de la consulta
      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      // -> addQuery
      vResultSetQuery.add(0, "CENMAN_INV_SPARE_LIST_BY_GROUP_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      // <- addQuery
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeded, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;

      }
    catch (java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
      }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
      }
    catch (java.lang.Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
      }

    // bOk is never set to false; every failure leaves through an exception.
    return bOk;

    }

  }
