/*
 * Runs two lookups against table cenbdt_interf_estad_data in the dbcenbdi database, each selecting
 * the rows of one ID_DATO, and returns the open result sets as named pairs. A caller sets the
 * method name and arguments through init or the two-argument execute, may supply its own
 * connection with setConnection, runs execute, and reads the rows through getResults or
 * getResultSet. prepare opens the connection and compiles both statements, and executeQuerys binds
 * and runs them. The statement fields and vResultSet are shared between these steps.
 * closeStatements releases the statements and any pooled connection.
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

public class CENBDT_INTERF_ESTAD_DATA_METHOD implements IExecutorMethod
{

  /**
   * Rebuilt as empty by openConnections, closeConnections and closeStatements, then filled with
   * failure messages that become the text of the SQLException they lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * One argument block per query, in query order; each block is a Vector of strings.
   */
  private Vector vArguments = null;
  /**
   * Null until a first run succeeds; afterwards a Vector of [query name, ResultSet] pairs in query
   * order.
   */
  private Vector vResultSet = null;
  /**
   * Set once setConnection gets a non-null connection; from then on openConnections and
   * closeConnections leave the connection alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psFirst = null;
  private PreparedStatement psSecond = null;
  private Pool refPool = null;
  private Connection conndbcenbdi = null;

  public CENBDT_INTERF_ESTAD_DATA_METHOD()
  {
    this.refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // This runs while bSetConnection may still be false, so a connection taken from the pool
      // earlier is returned to it before being replaced.
      this.closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // Holds one Integer 0 per query, in the same order as the result pairs.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException
  {
    // Returns element 1 (the ResultSet) of the first stored pair; any other name throws
    // NameNotFoundException with code 13.
    if (strQueryName.equals("CENBDT_INTERF_ESTAD_DATA_QUERY")) {
      return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENBDT_INTERF_ESTAD_DATA_QUERY")) {
      return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
          throws GcqsQuerySystemException
  {
    // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY, the default browse mode.
    return this.execute(1003);
  }

  public boolean execute(int nBrowseMode)
          throws GcqsQuerySystemException
  {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
          throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
          throws GcqsQuerySystemException
  {
    try {
      // Closing the previous statements also closes their result sets under JDBC and gives back a
      // pooled connection, which prepare then fetches again.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
          throws SQLException
  {
    boolean bError = false;
    this.strError = new String();
    try {
      if (this.psFirst != null) {
        this.psFirst.close();
      }
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.psFirst = null;
    try {
      if (this.psSecond != null) {
        this.psSecond.close();
      }
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.psSecond = null;
    // closeConnections is reached only when both closes succeeded; it resets strError, so its own
    // message becomes the exception text.
    if (bError || !this.closeConnections()) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode)
          throws SQLException, GcqsQuerySystemException
  {
    // Code 6 unless there is exactly one argument block for each of the two queries.
    if (this.vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "" + "Arguments blocks and number queries do not match");
    }

    if (!this.openConnections()) {
      throw new SQLException(this.strError);
    }
    // 1007 is ResultSet.CONCUR_READ_ONLY and nBrowseMode sets the scroll type; both statements
    // share this SQL and differ only in the ID_DATO bound later.
    this.psFirst = this.conndbcenbdi.prepareStatement("" + "SELECT ID_DATO , ORDEN, DATO, VALOR_DATO  " + " FROM cenbdt_interf_estad_data  " + " WHERE ID_DATO = ?", nBrowseMode, 1007);

    // In JDBC, 0 means no limit on returned rows.
    this.psFirst.setMaxRows(0);
    this.psSecond = this.conndbcenbdi.prepareStatement("" + "SELECT ID_DATO , ORDEN, DATO, VALOR_DATO  " + " FROM cenbdt_interf_estad_data  " + " WHERE ID_DATO = ?", nBrowseMode, 1007);

    this.psSecond.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    // With a caller-supplied connection nothing is fetched, and the result is true.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi == null) {
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDT_INTERF_ESTAD_DATA_METHOD");
        }
      } catch (Exception excp) {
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
        if (this.conndbcenbdi != null) {
          this.refPool.freeConnection("dbcenbdi", "CENBDT_INTERF_ESTAD_DATA_METHOD", this.conndbcenbdi);
        }
      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      this.conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
          throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      // Each block must hold one string, the ID_DATO; it is parsed as a double and truncated, so
      // "15.9" binds 15, and a non-numeric or null value ends in code -2.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.psFirst.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_INTERF_ESTAD_DATA_QUERY");
      vResultSetQuery.add(1, this.psFirst.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vQueryArgument = (Vector) this.vArguments.get(1);
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.psSecond.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENBDT_INTERF_ESTAD_DATA_QUERY");
      vResultSetQuery1.add(1, this.psSecond.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      // Assigned only after both queries ran, so a failure never leaves a half-filled result list.
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
