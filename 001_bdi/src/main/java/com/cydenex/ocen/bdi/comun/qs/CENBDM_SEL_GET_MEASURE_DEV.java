/*
 * Looks up, for one measure code, the inventory items linked to it with their validity dates,
 * newest first. It exposes the result under the name CENBDM_SEL_GET_MEASURE_DEV. Arguments arrive
 * through init or the argument-taking execute. prepare checks that there is one block, obtains a
 * connection and prepares the statement. executeQuerys then parses the single argument as a
 * number, binds it and stores the name/result-set pair in vResultSet for getResultSet and
 * getResults. closeStatements closes the statement and returns a pooled connection; a connection
 * from setConnection is never returned to the pool.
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

public class CENBDM_SEL_GET_MEASURE_DEV implements IExecutorMethod {
//-----------------------------------------------------------------------------
// Attributes
//-----------------------------------------------------------------------------
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one block, which must contain exactly one numeric string for the measure code.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, this instance no longer obtains or frees pooled connections.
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
   * Ignores null; frees any pooled connection before adopting the caller's, since closeConnections
   * stops freeing once the flag is set.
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
   * Only the one name is known; others raise code 13, and a call before a successful execute meets
   * a null vResultSet.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException   {
    if (strQueryName.equals("CENBDM_SEL_GET_MEASURE_DEV")) {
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
    // Unlike the overload that takes a method name, this one does not call closeStatements first;
    // prepare simply reassigns ps0.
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
      // Closes the previous run before the new arguments are stored and prepared; SQL errors from
      // closing surface as code -1.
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
    // A failed statement close skips closeConnections, so the connection is kept and only the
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

    // Inner join of EQMED and INV on the inventory id. The self-comparisons only drop rows with
    // nulls in those columns, and ORDER BY puts the latest FECHA_DESDE first.
    ps0 = conndbcenbdi.prepareStatement(
      "SELECT SUBSTR(TO_CHAR(EQMED.ID_INVENTARIO,'FM9999999990'),1,10) AS CODIGO,                             INV.NOM_INVENTARIO AS DESCRIPCION,                 EQMED.FECHA_DESDE AS FECHA_DESDE,                 EQMED.FECHA_HASTA AS FECHA_HASTA   FROM    CENBDM_MEDIDAS_EQMED EQMED,                             CENBDE_INVENTARIO INV               WHERE  EQMED.COD_MEDIDA = EQMED.COD_MEDIDA AND                             EQMED.ID_INVENTARIO = EQMED.ID_INVENTARIO AND                 EQMED.FECHA_DESDE = EQMED.FECHA_DESDE AND                             INV.ID_SECUENCIAL_INVENTARIO =  INV.ID_SECUENCIAL_INVENTARIO AND                             INV.ID_SECUENCIAL_INVENTARIO = EQMED.ID_INVENTARIO  AND                  EQMED.COD_MEDIDA = ?   ORDER BY EQMED.FECHA_DESDE DESC"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /**
   * Reuses a held or supplied connection; a pool failure yields false plus a message in strError.
   */
  private boolean openConnections ()   {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_SEL_GET_MEASURE_DEV");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and nulls the field even if freeing fails; a supplied connection
   * is left untouched.
   */
  private boolean closeConnections ()   {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDM_SEL_GET_MEASURE_DEV", conndbcenbdi);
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
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // The string goes through Double and is truncated to long: "12" gives 12, "12.9" gives 12,
      // "1e3" gives 1000. Text that does not parse falls to the generic handler as code -2.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_SEL_GET_MEASURE_DEV");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Published only after the query ran, so a failure keeps earlier results.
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
