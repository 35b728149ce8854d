/*
 * Reads every CODIGO and DESCRIPCION row from CENMAN_UNIDADES_MEDIDA and exposes the open
 * ResultSet through the IExecutorMethod interface. The query takes no parameters, yet the caller
 * must still pass one argument block, and that block must be empty. Control runs from execute
 * through closeStatements, prepare and executeQuerys. The old statement and the pooled connection
 * are released, and a connection is taken from the pool as dbcenman unless setConnection supplied
 * one. The result is then stored for getResultSet and getResults.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_UNIDADES_MEDIDA_METHOD implements IExecutorMethod
{
  /**
   * Message from the last failed close, or from a failed pool get or free; it is thrown as the
   * SQLException text.
   */
  private String		strError				= null;
  private String		strMethodName				= null;

  private Vector		vArguments				= null;
  private Vector		vResultSet				= null;

  /**
   * Set by setConnection; while true the pool is never asked for or given back this connection.
   */
  private boolean		bSetConnection				= false;
  private PreparedStatement	preparedStatement			= null;

  private Pool			refPool					= Pool.getInstance();
  private Connection		conndbcenman				= null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName	= strMethod;
    vArguments		= vArgumentValues;
  }

  /**
   * Null is ignored. A pooled connection is freed before the caller's connection replaces it,
   * since the flag stops later frees.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman	= conn;
      bSetConnection	= true;
    }
  }

  /**
   * One element, Integer 0, matching the single query.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * The name must match the one executeQuerys stores, which here has no _QUERY suffix; any other
   * name is error 13. Calling this before execute fails because vResultSet is still null.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_UNIDADES_MEDIDA"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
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
      // closeStatements runs first, so the previous statement and with it its ResultSet are
      // closed, and a pooled connection is returned before prepare fetches one again.
      closeStatements();
      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Arguments are replaced only after the old statement is closed; if closing throws, the
      // previous method name and arguments stay in place.
      closeStatements();
	
      strMethodName	= strMethod;
      vArguments	= vArgumentsParam;

      prepare(nBrowseMode);
		
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return(vResultSet);
  }

  /**
   * A failed statement close skips releasing the connection and is reported with its SQL error
   * code and state. A failed release is reported with the message from closeConnections.
   */
  public void closeStatements() throws SQLException
  {
    strError		= new String();
    boolean bError	= false;
    boolean bOk		= false;

    try
    {
      if(preparedStatement != null)
      {
        preparedStatement.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError	= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError	= true;
    }
	
    preparedStatement	= null;
	
    bOk	= !bError;
	
    if(bOk)
    {
      bOk = closeConnections();
    }
	
    if(!bOk)
    {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected, one for each query; any other count is error 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    preparedStatement	= conndbcenman.prepareStatement(
      "SELECT CODIGO, DESCRIPCION  FROM CENMAN_UNIDADES_MEDIDA",
       nBrowseMode,
       ResultSet.CONCUR_READ_ONLY);

    // Zero leaves the row count unlimited, so every unit row is returned.
    preparedStatement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk	= true;

    strError	= new String();

    if (!bSetConnection)
    {
      try
      {
        // Only fetches when nothing is held, so a connection kept from before is reused.
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_UNIDADES_MEDIDA_METHOD");

      }
      catch (Exception excp)
      {
        strError	+= "Msg=" + excp.getMessage() + "\r\n";
        bOk		= false;
      }
    }

    return(bOk);
  }

  private boolean closeConnections()
  {
    boolean bOk	= true;

    strError	= new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_UNIDADES_MEDIDA_METHOD", conndbcenman);

      }
      catch(Exception excp)
      {
        strError	+= "Msg=" + excp.getMessage() + "\r\n";
        bOk		= false;
      }

      // Reset even after a failed free, so openConnections goes back to the pool next time.
      conndbcenman = null;
    }

    return(bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux		= new Vector(1);

      Vector vQueryArgument		= (Vector)vArguments.get(0);
      // With no placeholders in the SQL, the only valid block is empty; a block holding one value,
      // for example, is rejected as error 1 before the query runs.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // Pair read by getResultSet: the name at index 0 and the open ResultSet at index 1.
      Vector vResultSetQuery		= new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_UNIDADES_MEDIDA");
      vResultSetQuery.add(1, preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet			= vResultSetAux;

      return(true);
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L ,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw(ex);
    }
    catch(Exception ex)
    {
      // Anything else, such as an argument block that is not a Vector, is reported as error -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
   }
}
