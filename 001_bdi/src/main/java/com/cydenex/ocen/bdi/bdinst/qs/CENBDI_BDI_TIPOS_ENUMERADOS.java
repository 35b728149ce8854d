/*
 * Runs one read-only query on the pooled "dbcenbdi" database that lists the enumerated types,
 * ordered by ID_ENUMERADO, with each description translated into the user's language. init stores
 * the method name, argument blocks and upper-cased language, and setConnection can replace the
 * pool with a caller's connection. Each execute overload runs prepare, which checks for one
 * argument block, opens the connection and builds the statement with the language substituted. It
 * then runs executeQuerys, which requires that block to be empty and stores the ResultSet under
 * the query name for getResultSet and getResults.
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

public class CENBDI_BDI_TIPOS_ENUMERADOS implements IExecutorMethod
{
  //Query Members
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Upper-cased language with quotes doubled, substituted for LAN_i18N in prepare.
   */
  private String strLanguageUser = null;
  //Query objects
  private PreparedStatement ps0 = null;
  //Data base objects
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /**
   * A null strLanguage throws NullPointerException at toUpperCase.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // the language is placed inside an SQL string literal, so quotes are doubled
    this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");

    this.vArguments = vArgumentValues;
  }

  /**
   * A null conn is ignored; otherwise any pooled connection is freed and conn is used from then
   * on.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * One zero, for the one query.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Returns the ResultSet from the [name, ResultSet] pair at index 0; unknown names raise
   * NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_BDI_TIPOS_ENUMERADOS"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * closeStatements runs first, so the previous ResultSet is closed and a pooled connection is
   * returned before prepare takes one again. The new arguments are stored first, so prepare
   * validates them.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.ps0 != null)
        this.ps0.close();
    }
    catch (SQLException sqlex)
    {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }
    this.ps0 = null;

    // || short-circuits, so the connection is not released when the statement failed to close.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block per query, and this executor has one query.
    if (this.vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // DES_ENUMERADO is passed through CENBDT_TRASLATE_TEXT with the LAN_i18N placeholder, which
    // the next line fills in.
    String sQueryToken0 = "SELECT ID_ENUMERADO,  CENBDT_TRASLATE_TEXT (DES_ENUMERADO, 'LAN_i18N')  as DES_ENUMERADO   FROM CENBDT_TIPOS_ENUMERADOS ORDER BY ID_ENUMERADO";
    // For example, a user language of 'en' makes the call read CENBDT_TRASLATE_TEXT
    // (DES_ENUMERADO, 'EN').
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
    // 1007 is the JDBC value of ResultSet.CONCUR_READ_ONLY, so the rows are read-only.
    this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, 1007);
    this.ps0.setMaxRows(0);
  }

  /**
   * Copies the text between matches and appends the replacement at each match; for example "x
   * LAN_i18N y" with "FR" becomes "x FR y".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Guards the loop, since an empty pattern matches at every index without moving startIdx.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Asks the pool only when no caller connection was set and none is held yet; failures return
   * false with the message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenbdi == null)
        {
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ENUMERADOS");
        }

      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Gives a pooled connection back and clears the field even if that fails; a caller's connection
   * is left open.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenbdi != null)
        {
          this.refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ENUMERADOS", this.conndbcenbdi);
        }
      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
      this.conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The query has no bind parameters, so a non-empty block fails with code 1.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_BDI_TIPOS_ENUMERADOS");
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeded, so on an exception getResults still returns the
      // previous results.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Anything other than an SQL or query-system error, such as a block that is not a Vector, is
      // wrapped with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
