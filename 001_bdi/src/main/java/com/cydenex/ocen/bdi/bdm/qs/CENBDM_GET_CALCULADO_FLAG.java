/*
 * Looks up the ES_CALCULADO column of CENBDM_MEDIDAS_ORIGEN for one COD_ORIGEN and returns the
 * open ResultSet through the IExecutorMethod contract. A caller supplies argument blocks through
 * init or the three-argument execute. execute first calls prepare, which checks the block count,
 * gets a connection and builds the read-only statement. It then calls executeQuerys, which binds
 * the code, runs the query and stores a name/ResultSet pair in vResultSet. The connection comes
 * from the shared Pool under "dbcenbdi" unless setConnection supplied one, and only a pooled
 * connection is ever released by closeStatements.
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

public class CENBDM_GET_CALCULADO_FLAG
    implements IExecutorMethod {
  private String strError  = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet  = null;
  /**
   * Set once a caller-supplied connection is in use; from then on openConnections and
   * closeConnections skip the pool entirely, so that connection stays the caller's to close.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0  = null;

  private Pool refPool  = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDM_GET_CALCULADO_FLAG() {}

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if(conn != null) {
      // Any connection already taken from the pool is given back before the supplied one replaces
      // it; a null argument leaves everything unchanged.
      this.closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // The single 0 mirrors setMaxRows(0) in prepare, which JDBC reads as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this exact name is accepted, any other gives NameNotFoundException code 13; the
    // ResultSet is read from index 1 of the first pair that executeQuerys stored.
    if (strQueryName.equals("CENBDM_GET_CALCULADO_FLAG"))
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Uses whatever arguments init stored; unlike the three-argument form it does not close an
      // earlier statement first.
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
      // Closing first discards the old statement, and with it its ResultSet, and returns a pooled
      // connection before prepare fetches a new one.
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
    // Reset so the thrown message only describes failures from this call.
    strError = new String();
    boolean bError = false;

    try {
      if(ps0!=null)       ps0.close();
    } // close
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                 +", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even if close failed, so the next prepare always builds a new statement.
    ps0 = null;

    // Short-circuits: if the statement close failed, closeConnections is not called and the
    // message is the statement error; otherwise a failed pool release throws with
    // closeConnections' message.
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

    // openConnections reports failure through strError; rethrown as SQLException it reaches
    // execute, which turns it into code -1.
    if( !(openConnections()) )
      throw new SQLException(strError);

    // ******* Preparing CENBDM_GET_CALCULADO_FLAG *********
    // The statement is created read-only in the requested browse mode
    ps0 = conndbcenbdi.prepareStatement(
        "SELECT ES_CALCULADO " +
        "  FROM CENBDM_MEDIDAS_ORIGEN " +
        "  WHERE COD_ORIGEN = ?",
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    // 0 means no limit on the rows returned.
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
      try {
        // A pooled connection already held is reused instead of fetching another.
        if(conndbcenbdi==null)
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDM_GET_CALCULADO_FLAG" );
      } // try
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
     } // catch

     return bOk;
  } // openConnections

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection) {
      try {
        // A caller-supplied connection is never freed or cleared here.
        if(conndbcenbdi!=null)
          refPool.freeConnection("dbcenbdi", "CENBDM_GET_CALCULADO_FLAG", conndbcenbdi);
      } // try
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      } // catch
      // Nulled even when freeing failed, so the next openConnections asks the pool for a fresh
      // one.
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

      // The block must hold exactly one String, the origin code, which is parsed as a Double and
      // truncated: "12.7" binds as 12; a non-numeric text raises NumberFormatException, reported
      // below as code -2.
      if(vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(
          1,
          "Invalid number of arguments");
      } // if

      // ******* Executing CENBDM_GET_CALCULADO_FLAG *********
      ps0.setLong(  1, new Double((String)vQueryArgument.get(0)).longValue());
      // Pair layout read by getResultSet: query name at index 0, ResultSet at index 1.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GET_CALCULADO_FLAG");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query succeeds, so a failed run keeps the previous results.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Parsing and casting failures of the argument end up here as code -2.
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  } // executeQuerys
}
