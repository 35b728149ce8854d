/*
 * Runs one Oracle SQL query that lists the spares of a kit group available at an element, and
 * hands back its ResultSet under the name "CENMAN_INV_SPARE_LIST_BY_GROUP_QUERY_NEW". Each row
 * includes manufacturer description and reference, drawing fields, node notes and summed stock.
 * init, or the three-argument execute, stores the argument vector; prepare then opens or reuses
 * the "dbcenman" connection and builds the statement. executeQuerys binds two arguments into four
 * placeholders and stores a single name/result pair for getResults and getResultSet. An outside
 * connection passed to setConnection replaces the pool and is never freed here, while
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_INV_SpareListByGroupQuery_New implements IExecutorMethod {

  private java.lang.String strError = null;
  private java.lang.String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Set by setConnection; while true, the pool is neither asked for nor given back a connection,
   * and the caller keeps ownership.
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
   * Null is ignored. Otherwise a pooled connection still held is released before bSetConnection
   * flips, because closeConnections skips the pool once the flag is true.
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

    // The ResultSet sits at index 1 of the only pair in vResultSet, so execute must have succeeded
    // first. Any other name throws NameNotFoundException code 13.
    if (strQueryName.equals("CENMAN_INV_SPARE_LIST_BY_GROUP_QUERY_NEW"))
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
      // Wraps SQLExceptions from prepare, such as a failed connection checkout, as code -1, while
      // executeQuerys' own exceptions pass through unchanged.
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }

    }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    try {
      // Releases the old statement and, for pooled use, the connection before the new arguments
      // are prepared; if that fails, the new query is not run.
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

    // closeConnections resets strError too, so a statement error is only kept because the check
    // below skips that call.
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

    // A failed statement close short-circuits the &&, so the connection is not freed and only the
    // statement message is thrown.
    throw new java.sql.SQLException(strError);

    }

  /**
   * The query is a UNION of two grouped branches over the same columns. The first is an Oracle
   * hierarchical query: it starts at CENBDE_ELEMENTOS rows with the given ID_SECUENCIAL_INVENTARIO
   * and follows COD_FUNCIONAL_PADRE upward to parent rows, taking spare nodes on any of those
   * elements. The second takes nodes whose ID_NODO equals ID_PLANTA of CENMAN_INV_ELEMENTOS rows
   * for elements with that inventory value. Both sum STOCK over matching CENMAN_RPTO_ALMACEN rows,
   * and UNION drops rows identical in both branches.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

    // One block is needed for the one query; any other block count fails with code 6 before a
    // connection is taken.
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

    // -> Abrir conexiones
    if (!openConnections()) throw new java.sql.SQLException(strError);
    // <- Abrir conexiones

    // Inicializar el objeto "preparedStatement"
    preparedStatement = (java.sql.PreparedStatement) conndbcenman.prepareStatement(
"SELECT    CENMAN_REPUESTO.COD_RPTO , CENMAN_REPUESTO.DES_RPTO , CENMAN_RPTO_KIT.CANTIDAD , "+
"   CENMAN_RPTO_KIT.OPTIMIST_LOCK , CENMAN_REPUESTO.DES_RPTO_ALT, "+
"   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = COD_FABRICANTE)AS DES_FABRICANTE, "+
"   REF_FABRICANTE, PLANO_REP, PLANO_AF, CENMAN_RPTO_NODO.OBSERVACIONES, SUM(STOCK) AS STOCK_TOTAL "+
"  FROM CENMAN_RPTO_NODO, CENMAN_RPTO_KIT, "+
"   (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO "+
"    FROM CENBDE_ELEMENTOS "+
"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
"   START WITH ID_SECUENCIAL_INVENTARIO = ? ) ELEM, CENMAN_RPTO_ALMACEN, CENMAN_REPUESTO "+
"  WHERE "+
"   CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND "+
"   CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO AND "+
"   CENMAN_RPTO_NODO.ID_NODO = ELEM.ID_SECUENCIAL_ELEMENTOS AND "+
"   CENMAN_RPTO_NODO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO AND "+
"   CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? "+
"  GROUP BY CENMAN_REPUESTO.COD_RPTO , DES_RPTO , CANTIDAD , CENMAN_RPTO_KIT.OPTIMIST_LOCK , DES_RPTO_ALT , COD_FABRICANTE, REF_FABRICANTE, PLANO_REP, PLANO_AF, CENMAN_RPTO_NODO.OBSERVACIONES "+
"  UNION "+
"   SELECT CENMAN_REPUESTO.COD_RPTO , CENMAN_REPUESTO.DES_RPTO , CENMAN_RPTO_KIT.CANTIDAD , "+
"   CENMAN_RPTO_KIT.OPTIMIST_LOCK , CENMAN_REPUESTO.DES_RPTO_ALT, "+
"   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = COD_FABRICANTE)AS DES_FABRICANTE, "+
"   REF_FABRICANTE, PLANO_REP, PLANO_AF, CENMAN_RPTO_NODO.OBSERVACIONES, SUM(STOCK) AS STOCK_TOTAL "+
"  FROM CENMAN_RPTO_NODO, CENMAN_INV_ELEMENTOS,CENMAN_RPTO_KIT, CENMAN_RPTO_ALMACEN, CENMAN_REPUESTO "+
"  WHERE "+
"   CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND "+
"   CENMAN_RPTO_NODO.ID_NODO = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
"   CENMAN_RPTO_KIT.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO AND "+
"   CENMAN_RPTO_NODO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO AND "+
"   CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? AND "+
"   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM "+
"   CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = ? ) "+
"   GROUP BY CENMAN_REPUESTO.COD_RPTO , DES_RPTO , CANTIDAD , CENMAN_RPTO_KIT.OPTIMIST_LOCK , DES_RPTO_ALT , COD_FABRICANTE, REF_FABRICANTE, PLANO_REP, PLANO_AF, CENMAN_RPTO_NODO.OBSERVACIONES",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Zero lifts the JDBC row limit, so every grouped row is returned.
    preparedStatement.setMaxRows(0);

    return;

    }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // -> dbcenman
    if (!bSetConnection) {
      try {
        // A held connection is reused; a pool failure is logged into strError and reported as
        // false.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_SpareListByGroupQuery_New");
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
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_INV_SpareListByGroupQuery_New", conndbcenman);
        }
      catch (java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      // Cleared even on a failed release so the next open does not reuse a connection handed back
      // to the pool.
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
      // Exactly two values are needed: first the one matched against ID_SECUENCIAL_INVENTARIO,
      // then the one matched against ID_GRUPO_RPTO.
      if (vQueryArgument.size() != 2) {
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

      // Placeholders follow text order: 1 is the START WITH value, 2 and 3 are the group id of
      // each branch, and 4 is the value in the IN subquery. Arguments ["15","7"] therefore bind
      // 15, 7, 7, 15, each parsed as a double and truncated, so "7.0" binds 7.
      preparedStatement.setLong(1, (new java.lang.Double((java.lang.String)vQueryArgument.get(0))).longValue());
      preparedStatement.setLong(2, (new java.lang.Double((java.lang.String)vQueryArgument.get(1))).longValue());
      preparedStatement.setLong(3, (new java.lang.Double((java.lang.String)vQueryArgument.get(1))).longValue());
      preparedStatement.setLong(4, (new java.lang.Double((java.lang.String)vQueryArgument.get(0))).longValue());
      // <- Argumentos de la instrucción

      // Se ejecuta la sentencia y se guarda el ResultSet junto al nombre de la consulta
      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      // -> addQuery
      vResultSetQuery.add(0, "CENMAN_INV_SPARE_LIST_BY_GROUP_QUERY_NEW");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      // <- addQuery
      vResultSetAux.add(0, vResultSetQuery);

      // Set only after executeQuery returned, so a failure keeps the earlier result vector.
      vResultSet = vResultSetAux;

      }
    catch (java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
      }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
      }
    catch (java.lang.Exception ex) {
      // Non-numeric strings or non-String elements end up here as code -2.
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
      }

    // Always true when reached; failures are reported only by exceptions.
    return bOk;

    }

  }
