/*
 * Reads the GRABAR_BD_FLAG column of the acquisition-point rows for one measure code through the
 * dbcenbdi pool. Arguments come from init or the three-argument execute; execute validates them,
 * borrows a connection unless one was supplied, prepares the statement and runs it. The open
 * ResultSet is kept in a nested Vector for getResultSet until closeStatements closes the statement
 * and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_STORED_FLAG implements IExecutorMethod
{
  private java.lang.String error;
  private java.lang.String methodName;
  private java.util.Vector arguments;
  private java.util.Vector resultSet;
  /**
   * Becomes true after setConnection; the outside connection is then never borrowed or released by
   * this object.
   */
  private boolean connectionSet;
  private java.sql.PreparedStatement statement;
  private isf.db.Pool pool;
  private java.sql.Connection connection;

  public CENBDM_GET_STORED_FLAG()
  {
    error = null;
    methodName = null;
    arguments = null;
    resultSet = null;
    connectionSet = false;
    statement = null;
    pool = isf.db.Pool.getInstance();
    connection = null;
  }    

  public void init(String _method, java.util.Vector _arguments, long _userId, java.lang.String _userAlias
,long _profileId, java.lang.String _language, java.lang.String _country) 
  {
    methodName = _method;
    arguments = _arguments;
  }    

  public void setConnection(java.sql.Connection _connection)
  {
    // Ignores null; otherwise returns a pooled connection first, because once connectionSet is
    // true it would no longer be released.
    if(_connection != null)
    {
       this.closeConnections();
       this.connection = _connection;
       connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One value, 0, for the one query this class runs.
    Vector maxNumberOfRecords = new Vector(1); 
    maxNumberOfRecords.add(0,new Integer(0));
    return maxNumberOfRecords;
  } 

  public java.sql.ResultSet getResultSet(java.lang.String _querySecuence) throws NameNotFoundException
  {
    if(_querySecuence.equals("CENBDM_GET_STORED_FLAG"))
    {
      // Returns the open cursor held at element 1 of the single result block; valid only after a
      // successful execute and before the statement is closed, and before any execute resultSet is
      // null.
      return (java.sql.ResultSet)((java.util.Vector)this.resultSet.get(0)).get(1);
    }
    else
    {
      // The case-sensitive name check rejects any other name with code 13.
      throw new NameNotFoundException(13,_querySecuence);
    }
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  } 

  public boolean execute(int _browseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Uses arguments from init and does not close an earlier statement.
      this.prepare(_browseMode);
      return this.executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException e)
    {
      throw e;
    }
    catch (java.sql.SQLException e)
    {
      // JDBC errors from prepare are reported as code -1.
      throw new isf.util.GcqsQuerySystemException(-1,e.toString());
    }
  }  

  public boolean execute(java.lang.String _method, Vector _arguments) throws isf.util.GcqsQuerySystemException
  {
    return this.execute(_method,_arguments,java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(java.lang.String _method, Vector _arguments, int _browseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Frees the earlier statement and pooled connection first; a failure here stops the run with
      // code -1 and keeps the old arguments.
      this.closeStatements();
      methodName = _method;
      arguments = _arguments;
      this.prepare(_browseMode);
      return this.executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException e)
    {
      throw e;
    }
    catch (java.sql.SQLException e)
    {
      throw new isf.util.GcqsQuerySystemException(-1,e.toString());
    }
  }

  public java.util.Vector getResults()
  {
    return this.resultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    boolean errorSql = false;
    error = new String();

    try
    {
      if(this.statement != null)
      {
        this.statement.close();
      }
    }
    catch (SQLException e)
    {
      error = error + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() 
      + ", State=" + e.getSQLState() + "\r\n";
      errorSql = true;
    }

    statement = null;

    if((errorSql) || (!this.closeConnections()))
    {
      throw new SQLException(error);
    }
  }

  private void prepare(int _cursorMode) throws java.sql.SQLException
  ,isf.util.GcqsQuerySystemException
  {
    // Only one argument block is allowed, for the one query; otherwise code 6.
    if(this.arguments.size() != 1)
    {
      throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    else if(! this.openConnections())
    {
      // Raises the pool failure text that openConnections put into error.
      throw new SQLException(error);
    }
    else
    {
      // The only parameter is the measure code; one flag value is returned per matching
      // acquisition-point row, possibly none.
      statement = connection.prepareStatement(
"SELECT GRABAR_BD_FLAG "+
"  FROM CENBDM_PUNTO_ADQUISICION "+
"  WHERE COD_MEDIDA = ?"

      ,_cursorMode,ResultSet.CONCUR_READ_ONLY);
      // A max of zero means rows are not limited.
      statement.setMaxRows(0);
    }
  }

  private boolean openConnections()
  {
    boolean allOK = true;
    error = new String();
    if(!connectionSet)
    {
      try
      {
        // Keeps a connection already borrowed, so only one is held at a time.
        if(connection == null)
        {
          connection = pool.getConnection("dbcenbdi","CENBDM_GET_STORED_FLAG");
        }
      }
      catch(Exception ex)
      {
        // The pool error is kept as text and reported through a false result.
        error = error + "Msg=" + ex.getMessage() + "\r\n";
        allOK = false;
      }
    }
    return allOK;
  }

  private boolean closeConnections()
  {
    boolean allOK = true;
    error = new String();
    if(!connectionSet)
    {
      try
      {
        if(connection != null)
        {
          pool.freeConnection("dbcenbdi","CENBDM_GET_STORED_FLAG", connection);
        }
      }
      catch(Exception ex)
      {
        error = error + "Msg=" + ex.getMessage() + "\r\n";
        allOK = false;
      }
      // Cleared even when release failed, so a later open borrows a new connection.
      connection = null;
    }
    return allOK;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector result = new Vector(1);
      Vector query = (Vector)this.arguments.get(0);
      Vector queryResult;

      // The single block must hold exactly one value, the measure code.
      if(query.size() != 1)
      {
        throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      // Parsed as a Double then truncated toward zero, so "3.5" binds 3; non-numeric text or a
      // non-String value ends in code -2.
      statement.setLong(1,(new Double((String)query.get(0))).longValue());
      queryResult = new Vector(2);
      queryResult.add(0,"CENBDM_GET_STORED_FLAG");
      // Kept open and bound to statement; closeStatements closes it.
      queryResult.add(1,statement.executeQuery());
      result.add(0,queryResult);

      // Only a successful query replaces resultSet; failures keep the earlier value.
      this.resultSet = result;
      return true;
    }
    catch (SQLException e)
    {
      throw new isf.util.GcqsQuerySystemException(-1,e.toString());
    }
    catch (isf.util.GcqsQuerySystemException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new isf.util.GcqsQuerySystemException(-2,e.toString());
    }
  }

}
