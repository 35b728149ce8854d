/*
 * Runs one parameterised read-only query on the pooled "dbcenbdi" database, listing the element
 * types that belong to a given module, ordered by name. init stores the method name and argument
 * blocks, setConnection can supply an outside connection, and an execute overload then runs
 * prepare followed by executeQuerys. prepare requires exactly one argument block, opens the
 * connection and builds the statement. executeQuerys binds the block's single value to MODULO and
 * stores the ResultSet under the query name for getResultSet and getResults.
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

public class CENBDI_BDI_TIPOS_ELEM_POR_MODULO implements IExecutorMethod
{
  //Query Members
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * When true the caller owns conndbcenbdi, and the pool is neither asked for it nor given it
   * back.
   */
  private boolean bSetConnection = false;
  //Query objects
  private PreparedStatement ps0 = null;
  //Data base objects
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /**
   * The language and user details are not used, because this query has no translated columns.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgumentValues;
  }

  /**
   * Returns any pooled connection first, then keeps conn for every later query; null is ignored.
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

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the single query name is known; before a successful execute the null vResultSet makes
   * this fail.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_BDI_TIPOS_ELEM_POR_MODULO"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * Does not close earlier statements first; the three-argument overload does.
   */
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
   * Statements are closed before prepare runs. The arguments are stored first, so the block count
   * check in prepare sees vArgumentsParam.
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

    // Because || short-circuits, the connection is released only when the statement closed without
    // error.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is required for the one query.
    if (this.vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // 1003 and 1007 are the JDBC values of TYPE_FORWARD_ONLY and CONCUR_READ_ONLY; the ? is the
    // module bound later in executeQuerys.
    this.ps0 = this.conndbcenbdi.prepareStatement("SELECT COD_TIPO_ELEMENTO AS TIPO ,    NOM_TIPO_ELEMENTO AS DESCR ,    MODULO AS MODULO ,    OPTIMIST_LOCK AS OPTIMIST_LOCK    FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE MODULO = ? ORDER BY NOM_TIPO_ELEMENTO", nBrowseMode, 1007);
    // Zero means no row limit under JDBC.
    this.ps0.setMaxRows(0);
  }

  /**
   * A pool failure is reported as false with its message in strError; prepare turns that into an
   * SQLException.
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
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ELEM_POR_MODULO");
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
   * Clears conndbcenbdi even when freeing fails, so the next openConnections asks the pool again.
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
          this.refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ELEM_POR_MODULO", this.conndbcenbdi);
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
      // The block must hold exactly one value, the module; for example a block holding one String
      // binds that String, while an empty block fails with code 1.
      if (vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // A value that is not a String throws ClassCastException, which the last catch wraps with
      // code -2.
      this.ps0.setString(1, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_BDI_TIPOS_ELEM_POR_MODULO");
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Stored only after the query ran, so a failure keeps the previous results.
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
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
