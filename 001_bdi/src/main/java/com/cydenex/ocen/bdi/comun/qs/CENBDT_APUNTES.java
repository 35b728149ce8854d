/*
 * Reads user, date and value of the entries for one COD_APUNTE from CENBDT_APUNTE. It exposes the
 * result under the name CENBDT_APUNTES. init or the argument-taking execute supply one argument
 * block. prepare checks it, obtains a connection and prepares the statement. executeQuerys binds
 * the code as a string and stores the name/result-set pair in vResultSet for getResultSet and
 * getResults. closeStatements closes the statement and returns the connection to the pool unless
 * setConnection supplied it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_APUNTES implements IExecutorMethod {
//-----------------------------------------------------------------------------
// Attributes
//-----------------------------------------------------------------------------
    private String strError = null;
    private String strMethodName = null;
    /**
     * One block holding exactly one String, the entry code.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once set by setConnection it stays true, and the pool is no longer used by this instance.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

//-----------------------------------------------------------------------------
// Public Methods
//-----------------------------------------------------------------------------
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)   {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Ignores null; a pooled connection still held is freed before the caller's connection is
   * adopted.
   */
  public void setConnection (Connection conn)   {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords ()   {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0)); 
    return vMaxNumberOfRecords;
  }

  /**
   * Unknown names raise code 13; before a successful execute vResultSet is null.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException   {
    if (strQueryName.equals("CENBDT_APUNTES")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute () throws GcqsQuerySystemException   {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException   {
    // Does not close earlier statements first, unlike the overload taking a method name; ps0 is
    // reassigned in prepare.
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException   {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException   {
    try {
      // Closing first releases the previous statement and its result set, and a pooled connection
      // is taken again in prepare.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults ()   {
    return vResultSet;
  }

  public void closeStatements () throws SQLException   {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }    ps0 = null;
    // A failed statement close skips closeConnections, so the connection stays held and only the
    // statement error is thrown.
    if ((!bError) && (closeConnections())) {
      return;
    } else {
      throw new SQLException(strError);
    }
  }

//-----------------------------------------------------------------------------
// Private Methods
//-----------------------------------------------------------------------------
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException   {
    // Exactly one argument block is required, else code 6 is thrown before a connection is taken.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // COD_APUNTE is bound as text; with no ORDER BY, row order is left to the database.
    ps0 = conndbcenbdi.prepareStatement(
      "SELECT   \tID_USUARIO AS USUARIO,   \tFECHA AS FECHA,   \tVALOR AS VALOR   FROM CENBDT_APUNTE   WHERE COD_APUNTE = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /**
   * Reuses a held or supplied connection; a pool failure yields false with the message in
   * strError.
   */
  private boolean openConnections ()   {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_APUNTES");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees only pooled connections and nulls the field even when freeing fails.
   */
  private boolean closeConnections ()   {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDT_APUNTES", conndbcenbdi);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException   {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);
      // Any size other than one gives code 1.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // A value that is not a String fails the cast and surfaces through the generic handler as
      // code -2.
      ps0.setString(1,(String)vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_APUNTES");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query ran, so a failure keeps the earlier results.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
