/*
 * Runs one fixed Oracle query that turns monthly measurement rows into one row per measure code
 * and year, with twelve value, flag and lock columns, and hands back the open ResultSet inside
 * nested Vectors. Callers supply one argument block through init or the argument-taking execute: a
 * lower and an upper month as 'MM/YYYY' strings and a String[] of measure codes. Each execute
 * closes the previous statement and pooled connection, then prepare opens a connection, binds the
 * block into a PatternTemplateSQL and prepares it, and executeQuerys runs it. The methods share
 * ps, conndbcenbdi, strError and vResultSet, and a connection given to setConnection is never
 * returned to the pool.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Class implements the method/query CENBDM_MEDICIONES_PERIOD_MENSUAL_C.
 */
public class CENBDM_MEDICIONES_PERIOD_MENSUAL_C implements IExecutorMethod {
  /**
   * Holds error text from the latest close or open attempt; closeStatements, openConnections and
   * closeConnections each reset it on entry, so it only ever reflects the most recent of these
   * calls.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer Vector of argument blocks; prepare needs exactly one block, itself a Vector of three
   * entries.
   */
  private Vector vArguments = null;
  /**
   * Stays null until executeQuerys succeeds, then holds [[query name, ResultSet]].
   */
  private Vector vResultSet = null;
  /**
   * Once set to true it is never reset, so from then on openConnections and closeConnections leave
   * the pool alone.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Pooled or caller-supplied connection used to prepare ps.
   */
  private Connection conndbcenbdi = null;


  /**
   * Holds no state; init or the argument-taking execute must run before the no-argument execute,
   * because prepare reads vArguments.size().
   */
  public CENBDM_MEDICIONES_PERIOD_MENSUAL_C() {
  }

  /**
   *  Initilizes class fields.
   */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    // Only the method name and arguments are kept; the user, profile, language and country values
    // are ignored.
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   *  Sets a database connection to be used for the following queries.
   */
  public void setConnection(Connection conn) {
    // A null connection changes nothing. On the first non-null call, closeConnections still sees
    // bSetConnection false and frees any pooled connection before the caller's connection replaces
    // it.
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   *  Returns a vector holding 0 as the maximum number of records.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // Zero matches ps.setMaxRows(0) in prepare, which JDBC treats as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   *  Returns the result set associated with the query.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this exact query name is accepted, and only after a successful execute, since
    // vResultSet is null before that; index 1 of the inner Vector is the ResultSet that
    // executeQuerys stored.
    if (strQueryName.equals("CENBDM_MEDICIONES_PERIOD_MENSUAL_C"))
      return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  /**
   *  Prepares and executes the query.
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only is the default browse mode when the caller gives none.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   *  Prepares and executes the query.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the old statement and pooled connection, so prepare always gets a
      // fresh one from the pool.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Argument errors keep their own code, while SQL errors are wrapped with code -1.
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   *  Prepares and executes the query.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   *  Prepares and executes the query.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      // The new name and arguments replace any set by init, and only after the old statement is
      // closed.
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   *  Gets the query results.
   */
  public Vector getResults() {
    // Returns null if no query has run yet.
    return this.vResultSet;
  }

  /**
   *  Performs PreparedStatement closing and all its connections.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex) {
      strError = strError.concat("Msg=" + sqlex.getMessage() + ", Error code=" +
           sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }

    // ps is cleared even when close failed, so the next call does not try to close it again.
    ps = null;
    // The connection is released even after a failed statement close; either failure ends in one
    // SQLException carrying strError.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   *  Internal and private method to perform prepare operations.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One query means exactly one argument block; any other count is code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // The connection is opened before the block's contents are checked, so a later argument error
    // leaves it held until the next closeStatements.
    if (!openConnections())
      throw new SQLException(strError);

    Vector vQueryArgument = (Vector)vArguments.get(0);
    // Index 0 is the lower month, index 1 the upper month, and index 2 the String[] of measure
    // codes.
    if (vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");

    // Records whether the value being cast should be an array, so a ClassCastException maps to
    // code 11 (array expected) or 12 (plain value expected).
    boolean bArrayExpected = false;
    try {
      // The inner UNION ALL joins real rows from CENBDM_MEDICION_C in the month range with one
      // filler row per month and code. Filler rows come from ROWNUM over Cenbdt_tabla, are limited
      // to its row count, and carry VALOR NULL with FLAG and lock 0. GROUP BY code and year, with
      // DECODE on the month, moves each month into its own column. For example, a March row with
      // VALOR 5 and FLAG 1 plus March filler gives VALOR3 5 and FLAG3 1, while a month with only
      // filler gives NULL and 0. The outer select then adds description and origin from
      // CENBDM_MEDIDAS.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(
        "SELECT " +
         "COD_MEDIDA" + " , " +
         " ( SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = " + "PP.COD_MEDIDA" + " ) AS COD_DESC " + "," +
         "FECHA" + "   , " +
         "VALOR1 , FLAG1 , VALOR2 , FLAG2 , VALOR3 , FLAG3" + " , " +
         "VALOR4 , FLAG4 , VALOR5 , FLAG5 , " +
         "   " +
         "VALOR6 , FLAG6 , VALOR7 , FLAG7 , VALOR8 , FLAG8" + " , " +
         "VALOR9 , FLAG9 , VALOR10 , FLAG10 , " +
         "   " +
         "VALOR11 , FLAG11 , VALOR12 , FLAG12 " + "   , " +
         "OPT1 , OPT2 , OPT3 , OPT4 , OPT5 , OPT6 , OPT7 , OPT8" + " , " +
         "OPT9 , OPT10 , " +
         "   " +
         "OPT11 , OPT12 " + "," +
         " ( SELECT COD_ORIGEN FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = " + "PP.COD_MEDIDA" + " ) AS COD_ORIGEN  " +
         " FROM " +
         " ( " +
         "  SELECT " +
         "COD_MEDIDA" + " , TRUNC ( " + "FECHA" + " , 'Year' )" + "FECHA" + " , " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 1 , " + "VALOR" + ", NULL ) )" + " " + "VALOR1 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 1 , " + "FLAG" + " , 0 ) )" + " " + "FLAG1 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 2 , " + "VALOR" + ", NULL ) )" + " " + "VALOR2 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 2 , " + "FLAG" + " , 0 ) )" + " " + "FLAG2 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 3 , " + "VALOR" + ", NULL ) )" + " " + "VALOR3 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 3 , " + "FLAG" + " , 0 ) )" + " " + "FLAG3 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 4 , " + "VALOR" + ", NULL ) )" + " " + "VALOR4 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 4 , " + "FLAG" + " , 0 ) )" + " " + "FLAG4 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 5 , " + "VALOR" + ", NULL ) )" + " " + "VALOR5 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 5 , " + "FLAG" + " , 0 ) )" + " " + "FLAG5 ," + " " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 6 , " + "VALOR" + ", NULL ) )" + " " + "VALOR6 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 6 , " + "FLAG" + " , 0 ) )" + " " + "FLAG6 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 7 , " + "VALOR" + ", NULL ) )" + " " + "VALOR7 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 7 , " + "FLAG" + " , 0 ) )" + " " + "FLAG7 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 8 , " + "VALOR" + ", NULL ) )" + " " + "VALOR8 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 8 , " + "FLAG" + " , 0 ) )" + " " + "FLAG8 ," + " " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 9 , " + "VALOR" + ", NULL ) )" + " " + "VALOR9 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 9 , " + "FLAG" + " , 0 ) )" + " " + "FLAG9 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 10 , " + "VALOR" + ", NULL ) )" + " " + "VALOR10 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 10 , " + "FLAG" + " , 0 ) )" + " " + "FLAG10 ," + " " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 11 , " + "VALOR" + ", NULL ) )" + " " + "VALOR11 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 11 , " + "FLAG" + " , 0 ) )" + " " + "FLAG11 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 12 , " + "VALOR" + ", NULL ) )" + " " + "VALOR12 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 12 , " + "FLAG" + " , 0 ) )" + " " + "FLAG12 " + "   , " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 1 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT1 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 2 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT2 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 3 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT3 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 4 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT4 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 5 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT5 ," + " " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 6 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT6 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 7 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT7 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 8 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT8 ," + " " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 9 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT9 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 10 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT10 ," + " " +
         "   " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 11 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT11 ," + " " +
         "SUM ( DECODE ( TO_NUMBER ( " +
         "TO_CHAR ( " + "FECHA" + " , 'MM' ) ) , 12 , " + "OPTIMIST_LOCK" + " , 0 ) )" + " " + "OPT12" + "   " +
         "  FROM " +
         " ((SELECT COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK, 1 AS MEDREAL FROM CENBDM_MEDICION_C " +
         "   WHERE   cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(" + "TO_DATE ( " + "? , 'MM/YYYY' " + ")" + ") " +
         "   AND Cenbdm_F_MesAgr(" + "TO_DATE(? , 'MM/YYYY')" + ") AND   COD_MEDIDA IN(" +
         "? " + ") AND " +
         "TO_DATE ( TO_CHAR ( " + "FECHA" + " , 'MM/YYYY' ) , 'MM/YYYY' ) " + "   BETWEEN " + "TO_DATE ( " +
         "? , 'MM/YYYY' " + ") " + "   AND " + "TO_DATE ( " + "? , 'MM/YYYY' " + ")" + ") " +
         "   UNION ALL (SELECT cenbdm_medidas.cod_medida, fechas.fecha, fechas.valor, fechas.flag, fechas.optimist_lock, medreal   " +
         "FROM (SELECT ADD_MONTHS(TO_DATE ( " +
         "? , 'MM/YYYY' " + ")" + ", ROWNUM -1) AS fecha    , DECODE(ROWNUM, 0, 1000, NULL)AS valor, 0 AS FLAG,0 AS OPTIMIST_LOCK, 0 AS MEDREAL   " +
         "FROM Cenbdt_tabla " + "   WHERE    " + "ADD_MONTHS(TO_DATE ( " +
         "? , 'MM/YYYY' " + ")" + ", ROWNUM -1)" + "    BETWEEN " + "TO_DATE ( " + "? , 'MM/YYYY' " + ")" + " " +
         "   AND " + "TO_DATE ( " + "? , 'MM/YYYY' " + ")" + " " + ") fechas , cenbdm_medidas " + "   WHERE cod_medida IN (" +
         "? " + ")   )) MEDIDAS " + "   GROUP BY COD_MEDIDA , TRUNC ( " + "FECHA" + " , 'Year' )" + " " +
         "   ) PP");
      // The ten placeholders, in text order, are indexes 0 to 9 here: the partition-function
      // bounds, the code list, the month BETWEEN, two filler start months, the filler BETWEEN and
      // a second code list.
      bArrayExpected = false;
      // Lower month, passed to the first Cenbdm_F_MesAgr call.
      ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);

      bArrayExpected = false;
      // Upper month, passed to the second Cenbdm_F_MesAgr call.
      ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);

      bArrayExpected = true;
      // An empty code array is rejected with code 19 before binding, since an IN list needs at
      // least one entry.
      if (((String[])(String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // The whole array fills the first IN list on the real-measurement side.
      ptSQL.setArgumentArray(2, (String[])(String[])vQueryArgument.get(2), 1);

      bArrayExpected = false;
      // Placeholders 3 to 8 reuse the same two months; for example, block ['01/2000'-style lower,
      // upper, codes] puts entry 0 at 3, 5, 6 and 7 and entry 1 at 4 and 8.
      ptSQL.setArgument(3, (String)vQueryArgument.get(0), 0);

      bArrayExpected = false;
      ptSQL.setArgument(4, (String)vQueryArgument.get(1), 0);

      bArrayExpected = false;
      ptSQL.setArgument(5, (String)vQueryArgument.get(0), 0);

      bArrayExpected = false;
      ptSQL.setArgument(6, (String)vQueryArgument.get(0), 0);

      bArrayExpected = false;
      ptSQL.setArgument(7, (String)vQueryArgument.get(0), 0);

      bArrayExpected = false;
      ptSQL.setArgument(8, (String)vQueryArgument.get(1), 0);

      bArrayExpected = true;
      // The same array fills the second IN list, so filler rows are produced for the same codes as
      // the real rows.
      if (((String[])(String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(9, (String[])(String[])vQueryArgument.get(2), 1);


      try {
        // getCompleteForm throws NotEnoughArgumentsException if any placeholder is left unbound.
        // It is turned into an SQLException, which execute wraps with code -1.
        ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      // Any cast failure among the bindings above ends up here, and the flag's last value decides
      // the code.
      throw new GcqsQuerySystemException(bArrayExpected? 11: 12, 
        (bArrayExpected? "An array value": "A primitive value") + " was expected");
    }
  }

  /**
   *  Private method to open all connections to be used.
   */
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    // With a caller-supplied connection the pool is skipped, and an existing pooled connection is
    // reused rather than requested again.
    if (!bSetConnection)
      try {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEDICIONES_PERIOD_MENSUAL_C");
      }
      catch (Exception excp) {
        // A pool failure returns false, and prepare then throws an SQLException with this text.
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    return bOk;
  }

  /**
   *  Private method to close allocated connections.
   */
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    // A caller-supplied connection is neither freed nor cleared here; it stays owned by the
    // caller.
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDM_MEDICIONES_PERIOD_MENSUAL_C", conndbcenbdi);
      }
      catch (Exception excp) {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even when freeing failed, so openConnections will request a new connection next
      // time.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   *  Private method to execute all queries within a method.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Builds the [[name, ResultSet]] shape that getResultSet and getResults expose.
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDM_MEDICIONES_PERIOD_MENSUAL_C");
      // The ResultSet stays tied to ps; the next closeStatements closes ps and, under JDBC rules,
      // this ResultSet too.
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet is replaced only after the query succeeds, so a failed run keeps the previous
      // Vector.
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // SQL failures get code -1 and all other exceptions get code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
