/*
 * Builds and runs two read-only queries on the "dbcencom" connection. The first lists hourly
 * ('HOR') simple ('SIM') consumption records filtered by group list, a date range and a storage
 * element list. The second lists the quality results linked to those same consumptions through the
 * samples table. Callers supply arguments through init or the named execute overload, then call
 * execute, read results through getResultSet or getResults, and finally call closeStatements. The
 * connection is taken from the pool and handed back on close, unless one was given through
 * setConnection, in which case this class never releases it.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_HOR implements IExecutorMethod
{
  /**
   * Collects error text from the open and close helpers. It is reset at the start of
   * openConnections, closeConnections and closeStatements, so it only reflects the latest of those
   * calls.
   */
  private String strError = null;
  private String strMethodName = null;

  /**
   * Expected to hold two Vectors, one per query, each with four values in placeholder order.
   * Results are stored as two pairs of [query name, ResultSet].
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;

  /**
   * Once true it is never set back to false here, so every later open or close skips the pool and
   * leaves the supplied connection to its owner.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Connection conndbcencom = null;
  /**
   * The pool singleton is fetched when the object is constructed and is used only when no
   * connection was supplied.
   */
  private Pool refPool = Pool.getInstance ();

  public CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_HOR() { }

  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
    // false, so a pooled connection held from an earlier run goes back to the pool before the new
    // one is adopted.
    if (conn != null) {
      closeConnections ();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * @return  A vector with the max number of records for each queries of this method. A query that
   *        does not have max number of argument puts a 0 value.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = null;

    // There is one entry per query, in the same order as vResultSet. Both are 0, matching the
    // setMaxRows(0) calls in prepare.
    vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * This method could only be called after execute() method has returned.
   * @return  ResultSet of that query name.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Index 0 holds the consumption query and index 1 the quality query. In each pair, element 1
    // is the ResultSet and element 0 its name.
    if ( strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR_AUT_QUERY") ) {
      return ( (ResultSet)( ( (Vector)vResultSet.get(0) ).get(1) ) );
    }
    else if ( strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_HOR_AUTQ") ) {
      return ( (ResultSet)( ( (Vector)vResultSet.get(1) ).get(1) ) );
    }
    else {
      // Any other name is rejected with error code 13.
      throw (new NameNotFoundException(13, strQueryName));
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor.
    return (execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
    try {
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex) {
      // Framework errors from prepare pass through unchanged. Plain SQL errors, including
      // NotEnoughArgumentsException converted in prepare, become code -1.
      throw (ex);
    }
    catch (SQLException ex) {
      throw (new GcqsQuerySystemException(-1, ex.toString()));
    }
  } 

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
   {
    return (execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Closes the statements from any earlier run before new ones are prepared. By JDBC rules
      // this also closes their ResultSets, so results from the previous call become unusable. For
      // pooled use, the connection is handed back here and fetched again by prepare.
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex) {
      throw (ex);
    }
    catch (SQLException ex) {
      throw (new GcqsQuerySystemException(-1, ex.toString()));
    }
  }

  public Vector getResults()
  {
    return (vResultSet);
  }

  /**
   * This method must be called to release statement and connection resources.
   */
  public void closeStatements() throws SQLException
  {
    boolean bError = false;

    // Every failed close appends one "Msg=..., Error code=..., State=..." line, so a failure on
    // both statements produces two lines.
    strError = new String();
    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError +
                 "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is cleared even if close failed, so a later call does not try to close the same
    // statement again.
    ps0 = null;

    try {
      if (ps1 != null) {
        ps1.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError +
                 "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    // The && short-circuits. The connection is released only when both statements closed without
    // error. If the release itself fails, closeConnections has already replaced strError with its
    // own message, and that message is what gets thrown.
    if (!(bError) && (closeConnections()) ) {
      return;
    }

    throw new SQLException(strError);
  }

  /**
   * Doubles single quotes so a value can be embedded in an SQL string literal.
   */
  private static String escapeQuotes(String strValue)
  {
    // A null value passes through unchanged. Otherwise each quote is doubled, for example a'b
    // becomes a''b, so the value stays inside the quoted literal built in prepare.
    if (strValue == null) {
      return null;
    }
    return strValue.replace("'", "''");
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    Vector vQueryArgument = null;
    String[] saArgumentArray = null;
    PatternTemplateSQL ptSQL0 = null;
    PatternTemplateSQL ptSQL1 = null;
    boolean bArrayExpected = false;

    // There must be exactly one argument block per query, checked before any connection is opened.
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    }

    // The connection must exist before prepareStatement is called below. On failure, the pool
    // error text recorded by openConnections becomes the exception message.
    if ( !(openConnections()) ) {
      throw new SQLException(strError);
    }

    vQueryArgument = (Vector)vArguments.get(0);

    // The four values are the group array, the start date string, the end timestamp string and the
    // storage element array.
    if (vQueryArgument.size() != 4) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    try {
      // The query has four placeholders: group IN list, start date parsed as YYYY-MM-DD, inclusive
      // end bound, and storage element IN list. The period and type filters are fixed literals.
      // REGULARIZADO, N_CONSUMOS_COMB_MEZCLA and IND_PRINCIPAL are constant columns rather than
      // table data.
      ptSQL0 = new PatternTemplateSQL("SELECT " + "   " + "0 AS REGULARIZADO " + ", " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.N_CONSUMOS" + " , " +
                                                          "   " + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.COD_CONSUMO" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.COD_VERSION" + " , " +
                                                          "   " + "'SIM' AS COD_TIPO_CONSUMO" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.COD_GRUPO" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS AS DATE_CONSUMO" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.FEC_REGUL" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.CANTIDAD" + " , " +
                                                          "   " + "0 AS IND_PRINCIPAL" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.FEC_RECALCULO" + " , " +
                                                          "   " + "CENCMB_CONSUMOS_AUT.CRITERIO_CALIDAD" +
                                ","+"    " + "CENCMB_CONSUMOS_AUT.MANUAL"+"  " +
 " FROM " + "   " + "CENCMB_CONSUMOS_AUT" + "\t\t  " +
 " WHERE " + "   " + "CENCMB_CONSUMOS_AUT.COD_GRUPO" + " " + "IN" + " " + "(" + " " + "?" + " " + ")" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS" + " " + ">=" + " " + "TO_DATE (" + " " + "?" + " " + ", 'YYYY-MM-DD' )" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS" + " " + "<=" + " " + "?" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE" + " " + "IN" + " " + "(" + " " + "?" + " " + ")" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO = 'HOR'" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'" + "   " +
 "ORDER BY DATE_CONSUMO , COD_ELEM_ALMAC , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC" + "");
      // Records whether the cast in progress expects an array. A ClassCastException is then
      // reported as code 11 (array expected) or code 12 (scalar expected).
      bArrayExpected = true;
      saArgumentArray = (String[])vQueryArgument.get(0);
      // An empty array is rejected with code 19 before it reaches the template.
      if (saArgumentArray.length == 0) {
         throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      // The third placeholder receives a ready-made TO_DATE call around the value, not the raw
      // string. Quotes are doubled first so the value cannot end the literal early.
      ptSQL0.setArgument(2, "TO_DATE('" + escapeQuotes((String)vQueryArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.?')", 1);
      bArrayExpected = true;
      saArgumentArray = (String[])vQueryArgument.get(3);
      if (saArgumentArray.length == 0) {
         throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(3), 1);
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(((bArrayExpected) ? 11 : 12),
                                    (((bArrayExpected) ? "An array value" : "A primitive value") + " was expected"));
    }

    try {
        // getCompleteForm can throw NotEnoughArgumentsException, which is rethrown as
        // SQLException. The statement uses the caller's browse mode and read-only concurrency.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, zero means no row limit.
        ps0.setMaxRows(0);
    }
    catch (NotEnoughArgumentsException neaex) {
      throw (new SQLException(neaex.toString()));
    }

    // The second block uses the same four-value layout and checks as the first.
    vQueryArgument = (Vector)vArguments.get(1);

    if (vQueryArgument.size() != 4) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    try {
      // The placeholders and the HOR/SIM filters repeat the first query. Quality rows are tied to
      // consumptions through the samples table by matching N_CONSUMOS, then by matching
      // N_MUESTRAS_CONSUMOS.
      ptSQL1 = new PatternTemplateSQL("SELECT " + "   " + "CENCMB_CALIDAD_CONSUMOS_AUT.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS" + " , " +
                                                          "   " + "CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO" + " , " +
                                                          "   " + "CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO" + " , " +
                                                          "   " + "CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD" + " , " +
                                                          "   " + "CENCMB_CALIDAD_CONSUMOS_AUT.N_CONSUMOS" + " , " +
                                                          "   " + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA" + "  " +
 " FROM " + "   " + "CENCMB_CALIDAD_CONSUMOS_AUT , CENCMB_CONSUMOS_AUT , CENCMB_MUESTRAS_CONSUMOS_AUT" + "  " +
 " WHERE " + "   " + "CENCMB_CONSUMOS_AUT.COD_GRUPO" + " " + "IN" + " " + "(" + " " + "?" + " " + ")" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS" + " " + ">=" + " " + "TO_DATE (" + " " + "?" + " " + ", 'YYYY-MM-DD' )" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS" + " " + "<=" + " " + "?" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE" + " " + "IN" + " " + "(" + " " + "?" + " " + ")" + " AND " + "\t " + "   " + "CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO = 'HOR'" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'" + " AND " + "   " + "CENCMB_CONSUMOS_AUT.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_CONSUMOS" + " AND " + "   " + "CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS" + "");
      bArrayExpected = true;
      saArgumentArray = (String[])vQueryArgument.get(0);
      if (saArgumentArray.length == 0) {
         throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL1.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL1.setArgument(1, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL1.setArgument(2, "TO_DATE('" + escapeQuotes((String)vQueryArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.?')", 1);
      bArrayExpected = true;
      saArgumentArray = (String[])vQueryArgument.get(3);
      if (saArgumentArray.length == 0) {
         throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL1.setArgumentArray(3, (String[])vQueryArgument.get(3), 1);
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(((bArrayExpected) ? 11 : 12),
                                    (((bArrayExpected) ? "An array value" : "A primitive value") + " was expected"));
    }

    try {
        ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }
    catch (NotEnoughArgumentsException neaex) {
      throw (new SQLException(neaex.toString()));
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();
    // A pooled connection is requested only when none was supplied and none is already held, so
    // repeated calls reuse the same connection.
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
            conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_HOR");
        }
      }
      catch (Exception excp) {
        // Pool failures are reported through strError and a false return, not as an exception.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return (bOk);
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();
    // Only a connection taken from the pool is released. A supplied connection stays open and
    // stays assigned.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_HOR", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared even if freeing failed, so the next openConnections asks the pool for
      // a new connection.
      conndbcencom = null;
    }

    return (bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(2);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR_AUT_QUERY");
      // The queries run in order, ps0 then ps1.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_HOR_AUTQ");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      // vResultSet is replaced only after both queries succeed. If the second query fails, the
      // previous results remain in place.
      vResultSet = vResultSetAux;

      return (true);
    }
    catch (SQLException sqlex) {
      throw (new GcqsQuerySystemException(-1, sqlex.toString()));
    }
    catch (Exception ex) {
      // Any other exception, such as a NullPointerException when execute runs before statements
      // were prepared, is reported as code -2.
      throw (new GcqsQuerySystemException(-2, ex.toString()));
    }
  }
}
