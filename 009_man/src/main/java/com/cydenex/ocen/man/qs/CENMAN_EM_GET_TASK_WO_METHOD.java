/*
 * Runs one parameterised count over cenman_em_ot_tareas_pers for a given cod_tarea and hands the
 * open ResultSet back through the IExecutorMethod interface. A caller sets the method name and
 * arguments with init or with the three-argument execute, and may supply its own Connection with
 * setConnection, then calls execute and reads the rows with getResultSet or getResults. Each
 * execute first closes the previous statement and releases a pooled connection. prepare then takes
 * a connection from the pool under the name dbcenman, and executeQuerys binds the single argument
 * and stores the ResultSet. The fields carry the state between these steps.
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

public class CENMAN_EM_GET_TASK_WO_METHOD implements IExecutorMethod
{
  /**
   * Text of the last failure from closing the statement or from getting or freeing a connection;
   * closeStatements and prepare throw it as an SQLException message.
   */
  private String		strError				= null;
  private String		strMethodName				= null;

  private Vector		vArguments				= null;
  private Vector		vResultSet				= null;

  /**
   * True once setConnection has adopted a caller's connection; from then on openConnections and
   * closeConnections leave the pool alone and the caller keeps ownership.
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
   * A null argument is ignored. Otherwise any pooled connection is returned first, because once
   * the flag is set closeConnections would no longer free it.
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
   * Holds a single element, the Integer 0, for the one query this executor runs.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only valid after a successful execute, since vResultSet is null before that. Returns element 1
   * of the first name and ResultSet pair built by executeQuerys; any other name is error 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_TASK_WO_QUERY"))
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

  /**
   * Closing first matters: it closes the previous statement, which under JDBC also closes the
   * ResultSet it produced, and it returns the pooled connection so that prepare takes a fresh one.
   * SQL failures from these steps become GcqsQuerySystemException code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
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
   * If closing the statement fails, the connection is not released and the collected message is
   * thrown. Otherwise a failure from closeConnections is thrown with that method's own message.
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
    // vArguments holds one argument block per query; this executor has exactly one query, so any
    // other count is error 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    preparedStatement	= conndbcenman.prepareStatement(
      "select "+
      "  count(*) as counter "+
      "  from "+
      "  cenman_em_ot_tareas_pers "+
      "  where cod_tarea = ?",
       nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Under JDBC, zero means no row limit.
    preparedStatement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk	= true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // A connection still held from an earlier call is reused rather than fetched again.
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_TASK_WO_METHOD");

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
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_TASK_WO_METHOD", conndbcenman);

      }
      catch(Exception excp)
      {
        strError	+= "Msg=" + excp.getMessage() + "\r\n";
        bOk		= false;
      }

      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      conndbcenman	= null;
    }

    return(bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux		= new Vector(1);

      Vector vQueryArgument		= (Vector)vArguments.get(0);
      // The block must carry exactly one value, the task code, which is bound as a string; a
      // non-String value fails the cast and becomes error -2.
      if (vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      preparedStatement.setString(1, (String)vQueryArgument.get(0));

      // Result layout read by getResultSet: index 0 is the query name, index 1 is the live
      // ResultSet, which stays open until the next execute or closeStatements.
      Vector vResultSetQuery		= new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_TASK_WO_QUERY");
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
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
   }
}
