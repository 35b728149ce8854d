/*
 * Runs three read-only lookups on the dbcenbdi database and exposes each result set under a fixed
 * query name. A caller supplies argument blocks through init or the argument-taking execute. Each
 * execute first closes the earlier statements. prepare then checks that there are three blocks,
 * obtains a connection and prepares the statements. executeQuerys validates each block, binds the
 * only parameter and stores name/result-set pairs in vResultSet, which getResultSet and getResults
 * read afterwards. closeStatements closes the statements and returns the connection to the pool
 * unless the connection came from setConnection.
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

public class CENBDM_SELECCION_TAGS implements IExecutorMethod {
//-----------------------------------------------------------------------------
// Attributes
//-----------------------------------------------------------------------------
    private String strError = null;
    private String strMethodName = null;
    /**
     * One Vector per query, in query order: blocks 0 and 1 must be empty and block 2 must hold
     * exactly one String.
     */
    private Vector vArguments = null;
    /**
     * Pairs of [query name, ResultSet] at indexes 0 to 2; the field is replaced only when all
     * three queries have run.
     */
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection and never cleared; while true, opening and closing
     * leave the connection to its owner instead of using the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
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
   * A null argument is ignored. Any pooled connection still held is freed first, because
   * closeConnections only frees while bSetConnection is still false.
   */
  public void setConnection (Connection conn)   {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, in the same order as the results, matching the setMaxRows(0) calls in
   * prepare.
   */
  public Vector getMaxNumberOfRecords ()   {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0)); 
    vMaxNumberOfRecords.add(1, new Integer(0)); 
    vMaxNumberOfRecords.add(2, new Integer(0)); 
    return vMaxNumberOfRecords;
  }

  /**
   * Resolves a name to its slot in vResultSet; an unknown name gives NameNotFoundException code
   * 13. Before any successful execute vResultSet is null, so even a known name ends in a
   * NullPointerException.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException   {
    if (strQueryName.equals("CENBDM_GEN_CONSULTA_TIPOS_UBICACION")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENBDM_GEN_CONSULTA_TIPOS_PARAMETROS")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    else if (strQueryName.equals("CENBDM_GEN_CONSULTA_PARAMETRO_TIPO")) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute () throws GcqsQuerySystemException   {
    // TYPE_FORWARD_ONLY is passed to prepareStatement as the result-set type, so the default run
    // yields cursors that only move forward.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException   {
    try {
      // Closing first releases the statements, and with them their result sets, from the last run;
      // a pooled connection is also returned here and taken again in prepare.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQL failures, including those from closing, surface as code -1; query-system errors pass
      // through unchanged.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException   {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException   {
    try {
      closeStatements();
      // The new method name and arguments are stored only after the old statements are closed, so
      // a failure while closing leaves the previous call's arguments in place.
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
    // Each statement is closed in its own try so one failure does not stop the others, and each
    // field is nulled either way; messages accumulate in strError.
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
    try {
      if (ps1 != null) {
        ps1.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }    ps1 = null;
    try {
      if (ps2 != null) {
        ps2.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }    ps2 = null;
    // If any statement failed, the short-circuit skips closeConnections, so a pooled connection
    // stays held and the thrown message lists only the statement errors.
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
    // Three argument blocks are required, one per query; otherwise code 6 is thrown before any
    // connection is taken.
    if (vArguments.size() != 3) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // FM drops padding, so code 42 becomes "42", and SUBSTR keeps at most ten characters. The
    // column compared with itself is true for every non-null code, so only rows with a null code
    // are left out.
    ps0 = conndbcenbdi.prepareStatement(
      "SELECT  SUBSTR(TO_CHAR(COD_TIPO_UBICACION,'FM9999999990'),1,10) AS CODIGO,                     DES_TIPO_UBICACION AS DESCRIPCION        FROM   CENBDM_TIPO_UBICACION        WHERE COD_TIPO_UBICACION = COD_TIPO_UBICACION"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no JDBC row limit.
    ps0.setMaxRows(0);

    ps1 = conndbcenbdi.prepareStatement(
      "SELECT SUBSTR ( TO_CHAR ( COD_TIPO_PARAM , 'FM9999999990' ) , 1 , 10 ) AS CODIGO ,      DES_TIPO_PARAM AS DESCRIPCION ,      OPTIMIST_LOCK    FROM CENBDM_MEDIDAS_TIPO_PARAM    WHERE COD_TIPO_PARAM = COD_TIPO_PARAM"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // The only query with a parameter: COD_TIPO_PARAM is bound as a string from argument block 2
    // in executeQuerys.
    ps2 = conndbcenbdi.prepareStatement(
      "SELECT SUBSTR(TO_CHAR(COD_PARAM,'FM9999999990'),1,10) AS CODIGO,                                    DES_PARAM AS DESCRIPCION      FROM  CENBDM_MEDIDAS_PARAM             WHERE COD_PARAM = COD_PARAM AND                   COD_TIPO_PARAM = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
  }

  /**
   * Reuses a held or caller-supplied connection as is; when the pool throws, returns false with
   * the message left in strError for prepare to throw.
   */
  private boolean openConnections ()   {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_SELECCION_TAGS");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees only pooled connections; the field is nulled even when freeing throws, so a later open
   * asks the pool for a fresh one.
   */
  private boolean closeConnections ()   {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDM_SELECCION_TAGS", conndbcenbdi);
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
      // Results are collected locally and published to vResultSet only at the end, so a failure
      // part-way keeps the previous run's results visible.
      Vector vResultSetAux = new Vector(3);
      Vector vResultSetQuery;
      Vector vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);
      // The first two queries take no parameters, so their blocks must be empty; any other size
      // gives code 1.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_TIPOS_UBICACION");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_TIPOS_PARAMETROS");
      vResultSetQuery.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(2);
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // A value that is not a String fails the cast and is reported through the generic handler as
      // code -2.
      ps2.setString(1,(String)vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_PARAMETRO_TIPO");
      vResultSetQuery.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery);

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
