/*
 * Returns each interpolation type in CENBDT_INTERPOLATION, as the columns CODIGO, DESC_CORTA and
 * DESCRIPCION, through the IExecutorMethod contract. init keeps the argument blocks. execute calls
 * prepare to check them, get a connection and build the statement, then executeQuerys to run it
 * and store the open ResultSet under CENBDI_QS_GET_INTERPOLATION_TYPE. A connection passed to
 * setConnection is used as it is and never returned to the pool; otherwise one is borrowed from
 * the "dbcenbdi" pool and freed by closeStatements. Closing ps0 also closes the ResultSet handed
 * out, so callers read it first.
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

public class CENBDI_MET_GET_INTERPOLATION_TYPE implements IExecutorMethod
{

  private String strError = null, strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true in setConnection, after which the pool is no longer used for this instance.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;


  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;


  /**
   * The language and user values are not needed, because the query has no translated columns.
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Frees a connection borrowed from the pool before it is replaced; a null conn changes
      // nothing.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }


  public java.util.Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute. Names other than CENBDI_QS_GET_INTERPOLATION_TYPE get
    // NameNotFoundException 13.
    if (strQueryName.equals("CENBDI_QS_GET_INTERPOLATION_TYPE"))
      return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Reuses the blocks stored by init; SQLExceptions are wrapped as error -1.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // The previous statement, and a pooled connection, are released before the new arguments are
      // used.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  /**
   * The connection is released only if the statement closed cleanly. A caller-supplied connection
   * is left open.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }




  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block is required for the one query; otherwise error 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // The result set type comes from nBrowseMode, and the results are read-only.
    ps0 = conndbcenbdi.prepareStatement("SELECT ID_INTERPOLATION AS CODIGO, NAME AS DESC_CORTA, DESCRIPTION AS DESCRIPCION "+
                                         "   FROM CENBDT_INTERPOLATION",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);  // 0 == no limit, CENBDI_MET_GET_INTERPOLATION_TYPE


  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // A connection is borrowed only when none is held yet.
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_GET_INTERPOLATION_TYPE");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_MET_GET_INTERPOLATION_TYPE", conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if freeing threw, so a later call does not free it again.
      conndbcenbdi = null;
    }
    return bOk;
  }



  private boolean executeQuerys() throws GcqsQuerySystemException
  {
  try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The query takes no parameters, so the block must be empty; otherwise error 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QS_GET_INTERPOLATION_TYPE");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after the query ran, so a failure keeps the previous results.
      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex)
    {
      // SQL errors become -1, other unexpected exceptions -2, and query system exceptions are
      // rethrown as they are.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }






}
