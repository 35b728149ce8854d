/*
 * Fetches, with a single read-only query, the DESCRIPCION of CENBDT_V_IFD02 rows whose CODIGO is
 * 'FILE' in the default language, and exposes the resulting JDBC ResultSet. A call to execute goes
 * through prepare, which validates the arguments, obtains a connection and prepares the SQL, and
 * then through executeQuerys, which runs it and keeps the result paired with the query name. The
 * dbcenbdi pool supplies the connection unless a caller hands one in through setConnection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_CONSULTA_IFD02_FILE implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection and never cleared. While true, the connection belongs to the caller and
   * is neither taken from nor returned to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { strMethodName = strMethod;
    vArguments = vArgumentValues; }

  /**
   * Ignores null. Any connection previously borrowed from the pool is freed first, so it is not
   * lost when the field is overwritten.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Matches only CENBDI_BDM_CONSULTA_IFD02_FILE and returns the ResultSet held at index 1 of the
   * stored pair. Other names throw NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_FILE"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException { return execute(1003); }

  /**
   * Relies on the arguments stored by init. Its own GcqsQuerySystemException is rethrown as is,
   * and an SQLException is wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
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

  /**
   * Closes the previous statement and frees a pooled connection before taking the new arguments,
   * so each call prepares again from scratch.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();

      strMethodName = strMethod;

      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();

    boolean bError = false;

    try {
      if (statement != null)
        statement.close();
    } catch (SQLException sqlex) {
      strError = new StringBuilder().append(strError).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
      bError = true;
    }

    statement = null;

    // Releasing the connection is still attempted when closing the statement failed. An
    // SQLException follows if either step went wrong.
    if ((bError) || (!(closeConnections())))
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected: [[]] is accepted, while [] or two blocks fail with
    // code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!(openConnections()))
      throw new SQLException(strError);

    // Rows whose COD_IDIOMA is null are kept by NVL, along with rows in the default language: with
    // default 'ES', FILE rows in 'ES' or without a language match, and 'EN' rows do not.
    statement = conndbcenbdi.prepareStatement("select DESCRIPCION as REGISTRO   from CENBDT_V_IFD02, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L    where CODIGO = 'FILE'   AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A limit of zero means no row limit under JDBC.
    statement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!(bSetConnection)) {
      try {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_FILE");
      } catch (Exception excp) {
        strError = new StringBuilder().append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bOk = false;
      }
    } return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!(bSetConnection)) {
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_FILE", conndbcenbdi);
      } catch (Exception excp) {
        strError = new StringBuilder().append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The SQL has no placeholders, so any value in the block, as in [[x]], is rejected with code
      // 1.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDM_CONSULTA_IFD02_FILE");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The stored result is replaced only after executeQuery succeeds, so a failure leaves the
      // earlier result in place.
      vResultSet = vResultSetAux;

      // SQLException becomes code -1, other unexpected exceptions become code -2, and the class's
      // own exception is rethrown.
      return true; } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
