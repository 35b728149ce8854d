/*
 * Runs a count query that reports how many CENMAN_INV_AGRUPACION rows with a given COD_AGRUPACION
 * exist among the elements sharing a given element's ID_SECUENCIAL_EMPRESA. The single result row
 * (NUM_AGRUPACION) is returned under the name "CENMAN_INV_VERIFY_AGRUP_CODE_QUERY". init, or the
 * three-argument execute, stores the argument vector, and prepare opens or reuses the "dbcenman"
 * connection and builds the statement. executeQuerys binds an element id and a code and stores a
 * single name/result pair read by getResults and getResultSet. An outside connection from
 * setConnection replaces the pool and is left to the caller, while closeStatements closes the
 * statement and returns a pooled one.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_INV_VerifyAgrupationCode_Query implements IExecutorMethod {

  private java.lang.String strError = null;
  private java.lang.String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Once true, the connection came from setConnection, and neither openConnections nor
   * closeConnections touches the pool.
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
   * Null is ignored; otherwise the pooled connection is released first, since the flag set
   * afterwards would stop closeConnections from doing so.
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

    // Only this name matches, and others throw NameNotFoundException code 13; the ResultSet is
    // index 1 of the single stored pair, so execute must have succeeded first.
    if (strQueryName.equals("CENMAN_INV_VERIFY_AGRUP_CODE_QUERY"))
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
      // SQL failures from prepare, for example a failed pool checkout, become code -1.
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }

    }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    try {
      // Statement and pooled connection are released before the new arguments are taken, and a
      // close failure stops the run as code -1.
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

    // strError is also reset by closeConnections, so it keeps the statement error only because the
    // check below short-circuits.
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
    preparedStatement = null;
    // <- preparedStatements

    if (!bError && closeConnections()) return;

    // If the statement close failed, the connection is not freed and only that error is thrown.
    throw new java.sql.SQLException(strError);

    }

  /**
   * ELEM holds the ID_SECUENCIAL_EMPRESA of the element whose ID_SECUENCIAL_ELEMENTOS equals the
   * first placeholder. Rows carrying the given code are counted when their element has that same
   * ID_SECUENCIAL_EMPRESA. As an aggregate without GROUP BY, the query yields one row, and an
   * unknown element id leaves ELEM empty, so NUM_AGRUPACION is 0.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

    // One block for the one query; any other count fails with code 6 before a connection is
    // opened.
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

    // -> Abrir conexiones
    if (!openConnections()) throw new java.sql.SQLException(strError);
    // <- Abrir conexiones

    // Inicializar el objeto "preparedStatement"
    preparedStatement = (java.sql.PreparedStatement) conndbcenman.prepareStatement(
"SELECT COUNT ( * ) AS NUM_AGRUPACION "+
"  FROM CENMAN_INV_AGRUPACION , "+
"   ( SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_V_ELEMENTOS WHERE "+
"   ID_SECUENCIAL_ELEMENTOS = ? ) ELEM "+
"  WHERE "+
"  CENMAN_INV_AGRUPACION.COD_AGRUPACION = ? "+
"  AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN "+
"   ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS FROM "+
"  CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA )",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Zero means no JDBC row limit.
    preparedStatement.setMaxRows(0);

    return;

    }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // -> dbcenman
    if (!bSetConnection) {
      try {
        // Reuses a held connection; pool errors become a false return that prepare raises as
        // SQLException.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_VerifyAgrupationCode_Query");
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
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_INV_VerifyAgrupationCode_Query", conndbcenman);
        }
      catch (java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      // Nulled even when freeing failed, so the next open takes a new pooled connection.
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
      // Exactly two values: the element id first, then the code.
      if (vQueryArgument.size() != 2) {
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

      // The element id is parsed as a double and truncated, so "301" and "301.5" both bind 301; a
      // non-numeric string fails below as code -2.
      preparedStatement.setLong(1, (new java.lang.Double((java.lang.String)vQueryArgument.get(0))).longValue());
      // The code is bound as text without parsing; a non-String element raises ClassCastException,
      // caught below as code -2.
      preparedStatement.setString(2, (java.lang.String)vQueryArgument.get(1));
      // <- Argumentos de la instrucción

      // Se ejecuta la sentencia y se guarda el ResultSet junto al nombre de la consulta
      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      // -> addQuery
      vResultSetQuery.add(0, "CENMAN_INV_VERIFY_AGRUP_CODE_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      // <- addQuery
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the count query ran, so a failure leaves the previous results
      // unchanged.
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

    // Never false; errors are reported by the exceptions above.
    return bOk;

    }

  }
