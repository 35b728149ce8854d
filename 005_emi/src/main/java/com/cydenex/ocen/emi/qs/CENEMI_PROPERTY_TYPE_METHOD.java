/*
 * Runs a fixed read of CENEMI_PROPERTIES with no parameters. For each property it reports which
 * value-kind flag applies, along with its CALC_ORDER and MASK_VALUE. One argument block arrives
 * through init or an execute overload; prepare checks it, opens a connection and builds the
 * statement, and executeQuerys runs it and stores the ResultSet under CENEMI_PROPERTY_TYPE_QUERY
 * for getResultSet and getResults. The connection is either borrowed from the shared pool and
 * returned by closeStatements, or handed in through setConnection, which stops the pool calls.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_PROPERTY_TYPE_METHOD
  implements IExecutorMethod
{
  /**
   * Holds the error text from the last openConnections, closeConnections or closeStatements. Each
   * of them resets it to empty first, and it becomes the message of the SQLException they lead to.
   */
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * Set once setConnection adopts a caller's connection; after that, openConnections and
   * closeConnections never borrow or free through the pool.
   */
  private boolean bSetConnection = false;

  private PreparedStatement preparedStatement = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenemi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null argument is ignored, so pool mode continues. A pool connection already held is
    // returned while bSetConnection is still false, since closeConnections skips the pool
    // afterwards.
    if (conn != null) {
      closeConnections();

      this.conndbcenemi = conn;

      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Works only after a successful execute, because vResultSet is null before that.
    if (strQueryName.equals("CENEMI_PROPERTY_TYPE_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw 
      new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, so rows are read once, front to back.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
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
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing the previous statement also closes its ResultSet under JDBC rules, so a result
      // fetched earlier is no longer readable. A pool connection is handed back here and borrowed
      // again by prepare.
      closeStatements();

      this.strMethodName = strMethod;

      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.preparedStatement != null) {
        this.preparedStatement.close();
      }
    }
    catch (SQLException sqlex) {
      this.strError = (this.strError + "Msg=" + 
        sqlex.getMessage() + ", Error code=" + 
        sqlex.getErrorCode() + ", State=" + 
        sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    this.preparedStatement = null;

    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, one per query; its contents are checked in
    // executeQuerys.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // In the query below, the nested DECODE tests the flags in the order boolean, string, number,
    // date, and the first one equal to 1 wins. A row with no flag set falls back to 0 and
    // 'Boolean'. For example, IS_VALUE_BOOLEAN 0, IS_VALUE_STRING 0 and IS_VALUE_NUMBER 1 give 2
    // and 'Number'.
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // VALUE_TYPE: 0 = boolean, 1 = string, 2 = number, 3 = date; 1007 = ResultSet.CONCUR_READ_ONLY
    this.preparedStatement = this.conndbcenemi.prepareStatement("SELECT ID_PROPERTY, " + " \t " + 
      "  DECODE(IS_VALUE_BOOLEAN, 1, 0, DECODE (IS_VALUE_STRING, 1, 1, DECODE (IS_VALUE_NUMBER, 1, 2, DECODE(IS_VALUE_DATE, 1, 3, 0)))) AS VALUE_TYPE, " + " \t " + 
      "  DECODE(IS_VALUE_BOOLEAN, 1, 'Boolean', DECODE (IS_VALUE_STRING, 1, 'String', DECODE (IS_VALUE_NUMBER, 1, 'Number', DECODE(IS_VALUE_DATE, 1, 'Date', 'Boolean')))) AS VALUE_DESCRIPTION, " + " \t " + 
      "  CALC_ORDER, " + " \t " + 
      "  MASK_VALUE " + 
      " FROM CENEMI_PROPERTIES " + 
      " ORDER BY ID_PROPERTY", nBrowseMode, 1007);

    this.preparedStatement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenemi == null) {
          this.conndbcenemi = this.refPool.getConnection("dbcenemi", "CENEMI_PROPERTY_TYPE_METHOD");
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenemi != null) {
          this.refPool.freeConnection("dbcenemi", "CENEMI_PROPERTY_TYPE_METHOD", this.conndbcenemi);
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // The field is cleared even when freeing fails, so the next openConnections borrows a fresh
      // connection.
      this.conndbcenemi = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // The query has no bind parameters, so the block must be an empty Vector; anything else is
      // rejected with code 1.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_PROPERTY_TYPE_QUERY");
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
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
    catch (Exception ex) {
      // Other failures, such as the block not being a Vector, are reported as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
