/*
 * Fetches one currency's descriptions in every language linked to it, joining the currency,
 * currency-language and language tables, through a single bound parameter. Execution follows the
 * same sequence as the other query methods: init or execute(String, Vector) stores a one-block
 * argument vector, prepare validates it and opens the pooled "dbcenbdi" connection unless a caller
 * connection was set, and executeQuerys binds the currency code and stores the ResultSet. The
 * result is read by name through getResultSet and stays open until closeStatements or the next
 * execute(String, Vector).
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MONEDA_DETAIL_METHOD
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true only through setConnection; after that the pool is no longer used, and releasing
   * the supplied connection is left to the caller.
   */
  private boolean bSetConnection = false;

  private PreparedStatement statement = null;
  private Pool		 refPool 		= Pool.getInstance();
  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Releases any pooled connection before adopting the caller's one; the result of the release
      // is ignored here.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords; }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this query name is recognised; any other name raises NameNotFoundException with code
    // 13, and a call before execute fails on the null vResultSet.
    if (strQueryName.equals("CENBDI_MONEDA_DETAIL_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the old statement invalidates the ResultSet from the previous run before the new
      // arguments are stored.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    this.strError = new String();

    boolean bError = false;

    try
    {
      if (this.statement != null)
        this.statement.close();
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    this.statement = null;
    if ((!bError) && (closeConnections())) {
      return;
    }
    // strError is reset by closeConnections, so the message is either the statement close error or
    // the connection release error, not both.
    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required because this method runs one query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // One row comes back per language description of the currency, and LANGUAGE_DEFAULT is taken
    // from the matching language row.
    this.statement = this.conndbcenbdi.prepareStatement("SELECT   \tM.COD_MONEDA,   \tI.DES_CORTA,   \tI.DES_LARGA,   \tI.COD_IDIOMA,   \tM.COD_UNIDAD,   \tM.OPTIMIST_LOCK,   \tL.LANGUAGE_DEFAULT   FROM CENBDT_MONEDA M, CENBDT_MONEDA_IDIOMA I, CENBDT_LANGUAGE L   WHERE   \tM.COD_MONEDA = ? AND   \tM.COD_MONEDA = I.COD_MONEDA AND   \tI.COD_IDIOMA = L.LANGUAGE_CODE", 
      nBrowseMode, 1007);

    // A limit of zero places no cap on the number of rows.
    this.statement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi == null)
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_MONEDA_DETAIL_METHOD");
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi", "CENBDI_MONEDA_DETAIL_METHOD", this.conndbcenbdi);
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulling the field after release makes the next openConnections take a new connection.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The code is parsed as a Double and truncated toward zero, so "12" and "12.7" both bind 12;
      // a non-numeric string throws NumberFormatException, which is reported as code -2.
      this.statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_MONEDA_DETAIL_QUERY");

      // The stored ResultSet belongs to this statement, so closing the statement closes the result
      // as well.
      vResultSetQuery.add(1, this.statement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
