/*
 * Reads every row of CENBDM_CODE_FORMAT (format id, background and text colors, bold and italic
 * flags, description) without a filter and exposes the ResultSet under the name
 * "CENBDM_GET_CODE_FORMAT_QUERY". execute runs prepare to validate the argument blocks, take a
 * connection and build the read-only statement, then executeQuerys to run it and record the result
 * pair in vResultSet. A connection handed to setConnection replaces the "dbcenbdi" pool connection
 * and is never released by this class. closeStatements closes the statement and returns any pooled
 * connection, and the three-argument execute calls it before preparing again.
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

public class CENBDM_GET_CODE_FORMAT
    implements IExecutorMethod {
  private String strError  = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet  = null;
  /**
   * True after setConnection; it tells openConnections and closeConnections to leave the pool
   * alone because the caller owns the connection.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0  = null;

  private Pool refPool  = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDM_GET_CODE_FORMAT() {}

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if(conn != null) {
      // A pooled connection still held is returned first so it is not lost when the field is
      // overwritten; null is ignored.
      this.closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // 0 matches the setMaxRows(0) call in prepare, meaning no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The accepted name carries a "_QUERY" suffix that the class name lacks, so callers must ask
    // for exactly this string; other names give code 13.
    if (strQueryName.equals("CENBDM_GET_CODE_FORMAT_QUERY"))
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Relies on the arguments stored by init and does not close a statement left from an earlier
      // run.
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
      GcqsQuerySystemException {

    try {
      // Closes the previous statement, invalidating its ResultSet, and hands back a pooled
      // connection so prepare starts clean.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      // Errors are gathered into strError instead of thrown at once so ps0 is still cleared below.
      if(ps0!=null)       ps0.close();
    } // close
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                 +", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps0 = null;

    // When the statement close failed, closeConnections is skipped by the short-circuit; when only
    // the release failed, strError holds the pool message.
    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // verification of the arguments:
    // Arguments and queries must match
    if(vArguments.size() != 1) {
        throw new GcqsQuerySystemException(6,
                                 "Arguments blocks and number queries do not match");
    } // if

    // A pool failure becomes an SQLException here, which execute reports as code -1.
    if( !(openConnections()) )
      throw new SQLException(strError);

    // ******* Preparing CENBDM_GET_CODE_FORMAT *********
    // The statement is created read-only in the requested browse mode
    ps0 = conndbcenbdi.prepareStatement(
        "SELECT   ID_FORMATO,  BACKGROUND_COLOR,  TEXT_COLOR,  BOLD,  ITALIC,  DESCRIPTION" +
        "  FROM CENBDM_CODE_FORMAT",
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    // 0 tells JDBC not to cap the number of rows.
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
      try {
        // Reuses a pooled connection already held rather than taking a second one.
        if(conndbcenbdi==null)
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDM_GET_CODE_FORMAT" );
      } // try
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        // Failure is returned rather than thrown so prepare decides how to report it.
        bOk = false;
     } // catch

     return bOk;
  } // openConnections

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection) {
      // Only pool-owned connections are released; a supplied one is kept.
      try {
        if(conndbcenbdi!=null)
          refPool.freeConnection("dbcenbdi", "CENBDM_GET_CODE_FORMAT", conndbcenbdi);
      } // try
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      } // catch
      // Nulled even after a failed release so the next open fetches a new connection.
      conndbcenbdi = null;
    } // if
    return bOk;
  } // closeConnections

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // vResultSet is loaded with the result from the execution of
      // the queries.
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // The one block must be empty because the SELECT has no placeholders; for example a single
      // empty Vector passes, while any value in it gives code 1.
      if(vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(
          1,
          "Invalid number of arguments");
      } // if

      // ******* Executing CENBDM_GET_CODE_FORMAT_QUERY *********
      Vector vResultSetQuery = new Vector(2);
      // getResultSet looks for the ResultSet at index 1, beside this name.
      vResultSetQuery.add(0, "CENBDM_GET_CODE_FORMAT_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Only overwritten on success, so earlier results survive a failed run.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Unexpected runtime failures, such as a block that is not a Vector, become code -2.
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  } // executeQuerys
}
