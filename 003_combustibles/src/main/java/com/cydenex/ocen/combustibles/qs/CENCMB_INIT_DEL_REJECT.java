/*
 * Runs one SELECT joining CENCMB_ENTREGAS, CENCMB_UNIDAD_SUMIN and CENCMB_MARCOS_ENTREGA that
 * keeps, from a caller-supplied list of N_ENTREGAS, the COD_VERSION 1 rows not in PEN or REC, not
 * MERMA, with no payment voucher or prefactura, whose supply unit is not CFI and is of type AL, or
 * of type CO at level 2 node 1. The list is spliced into the query text by PatternTemplateSQL
 * before preparing. Results are published as CENCMB_GET_DEL_DELIVERIES_REJECT_QUERY, ordered by
 * N_ENTREGAS, with pool handling driven by connectionSet.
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

public class CENCMB_INIT_DEL_REJECT
  implements IExecutorMethod
{
  private String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  private boolean connectionSet = false;
  /**
   * Upper-cased language from init, used by prepare to substitute the LAN_i18N marker in the query
   * text.
   */
  private String languageUser = null;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public void init(String method, Vector argumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.methodName = method;
    this.languageUser = strLanguage.toUpperCase();
    this.arguments = argumentValues;
  }

  /**
   * Supplying a connection hands back any pooled one first and marks the instance as externally
   * connected, so later closes leave it open.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      this.connection = conn;
      this.connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add(0, new Integer(0));
    return maxNumberOfRecords;
  }

  public ResultSet getResultSet(String queryName)
    throws NameNotFoundException
  {
    if (queryName.equals("CENCMB_GET_DEL_DELIVERIES_REJECT_QUERY"))
      return (ResultSet)((Vector)this.resultSets.get(0)).get(1);
    throw new NameNotFoundException(13L, queryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * Uses method, arguments and language from init; SQL errors become code -1 and query-system
   * errors pass through.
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

  public boolean execute(String method, Vector argumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(method, argumentsParam, 1003);
  }

  public boolean execute(String method, Vector argumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      this.methodName = method;
      this.arguments = argumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.resultSets;
  }

  public void closeStatements() throws SQLException {
    this.errorMessage = new String();
    boolean bError = false;
    try {
      if (this.statement != null)
        this.statement.close();
    } catch (SQLException sqlex) {
      this.errorMessage = (this.errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    this.statement = null;
    // When the statement close fails the pool is not touched and errorMessage still describes that
    // failure.
    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(this.errorMessage);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One argument block is required, and prepare then requires it to hold exactly one value: the
    // String[] of delivery numbers.
    if (this.arguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections()) {
      throw new SQLException(this.errorMessage);
    }
    String queryText = "SELECT   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.COD_ESTADO ,   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   CENCMB_ENTREGAS.COD_TERM_EN_CON ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   CENCMB_ENTREGAS.OPTIMIST_LOCK   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA   WHERE   CENCMB_ENTREGAS.N_ENTREGAS IN ( ? )   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' )   AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA'   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   AND CENCMB_ENTREGAS.COD_VERSION=1   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CFI'   AND (   \t(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO')   \tOR   \t(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL')   )   ORDER BY CENCMB_ENTREGAS.N_ENTREGAS";

    // Every LAN_i18N occurrence is replaced with the user's language; text without the marker
    // comes back unchanged.
    queryText = replaceLanguage(queryText, "LAN_i18N", this.languageUser);

    Vector queryArgument = (Vector)this.arguments.get(0);
    if (queryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // The flag is set before the cast, so a value that is not a String[] reports code 11; code 12
    // comes only from a ClassCastException raised before that point.
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL template = new PatternTemplateSQL(queryText);

      bArrayExpected = true;
      // An empty array is rejected with code 19 rather than producing an empty IN list.
      if (((String[])(String[])queryArgument.get(0)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }

      // expands the IN ( ? ) placeholder with the given values
      template.setArgumentArray(0, (String[])(String[])queryArgument.get(0), 1);

      this.statement = this.connection.prepareStatement(template.getCompleteForm());
      // A max of 0 places no row limit, matching the 0 reported by getMaxNumberOfRecords.
      this.statement.setMaxRows(0);
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    catch (NotEnoughArgumentsException neaex) {
      // A template that cannot be filled becomes an SQLException, which execute wraps as code -1.
      throw new SQLException(neaex.toString());
    }
  }

  /**
   * Replaces each non-overlapping occurrence left to right; e.g. "a_X_b_X" with X to EN gives
   * "a_EN_b_EN", and "aaa" with "aa" to "b" gives "ba".
   */
  public static String replaceLanguage(String input, String oldPattern, String newPattern)
  {
    // An empty pattern would match at every index without advancing startIdx and loop forever, so
    // the input is returned as is.
    if (oldPattern.equals("")) {
      return input;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0)
    {
      result.append(input.substring(startIdx, idxOld));
      result.append(newPattern);

      startIdx = idxOld + oldPattern.length();
    }

    result.append(input.substring(startIdx));
    return result.toString();
  }

  /**
   * Borrows from the pool only when no connection is held and none was supplied; errors are
   * recorded and reported as false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    this.errorMessage = new String();
    if (!this.connectionSet)
    {
      try
      {
        if (this.connection == null)
          this.connection = this.pool.getConnection("dbcencom", "CENCMB_INIT_DEL_REJECT");
      }
      catch (Exception excp) {
        this.errorMessage = (this.errorMessage + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * The field is cleared even when freeing fails, so the next openConnections requests a new
   * pooled connection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.errorMessage = new String();
    if (!this.connectionSet)
    {
      try
      {
        if (this.connection != null)
          this.pool.freeConnection("dbcencom", "CENCMB_INIT_DEL_REJECT", this.connection);
      }
      catch (Exception excp) {
        this.errorMessage = (this.errorMessage + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      this.connection = null;
    }
    return bOk;
  }

  /**
   * No parameters remain to bind, so this only runs the prepared statement and stores the name and
   * ResultSet pair, replacing resultSets only on success.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector resultSetsAux = new Vector(1);

      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENCMB_GET_DEL_DELIVERIES_REJECT_QUERY");
      resultSetQuery.add(1, this.statement.executeQuery());
      resultSetsAux.add(0, resultSetQuery);
      this.resultSets = resultSetsAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
