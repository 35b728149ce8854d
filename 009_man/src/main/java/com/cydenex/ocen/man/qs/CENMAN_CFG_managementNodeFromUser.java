/*
 * Finds the elements above a start element whose type is the one configured for a given user,
 * using a single hierarchical query that climbs through parents. execute prepares the statement on
 * a borrowed "dbcenman" pool connection or on one supplied through setConnection. It then binds
 * one argument block and stores the ResultSet under its query name for getResultSet.
 * closeStatements closes the statement and returns a borrowed connection to the pool.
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

public class CENMAN_CFG_managementNodeFromUser implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Any borrowed connection goes back to the pool first, since closeConnections ignores the
      // connection once bSetConnection is true.
      closeConnections();

      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One zero entry for the single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this name is known; any other raises NameNotFoundException with code 13. Calling before
    // execute fails because vResultSet is still null.
    if (strQueryName.equals("CENMAN_CFG_NODO_GESTION_FROM_USER_UPPER")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * This overload does not call closeStatements; it reuses the arguments stored by init and
   * whatever connection is already held.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement and any borrowed connection, so prepare
      // borrows afresh.
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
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

  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;

    try
    {
      if (this.ps != null)
        this.ps.close();
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuffer().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
      bError = true;
    }
    this.ps = null;

    // The thrown SQLException carries the messages collected in strError.
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One argument block is required because there is one query; any other count fails with code
    // 6.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // The first parameter is a user code that picks the element type from
    // CENMAN_CFG_TIPO_NODO_GESTION, and the second is the start element ID. The PRIOR condition
    // climbs to parents, 1007 is ResultSet.CONCUR_READ_ONLY, and max rows 0 means no JDBC limit.
    this.ps = this.conndbcenman.prepareStatement(
      "SELECT    CENBDE_V_ELEMENTOS.COD_FUNCIONAL,       \t   CENBDE_V_ELEMENTOS.NUM_NIVEL,       \t   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,    \t   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO    FROM       \tCENBDE_V_ELEMENTOS       WHERE       \t CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO =\t        \t (  SELECT CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO  FROM CENMAN_CFG_TIPO_NODO_GESTION  WHERE CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO = ?   )       START WITH ID_SECUENCIAL_ELEMENTOS = ?                                                         CONNECT BY PRIOR  COD_FUNCIONAL_PADRE=COD_FUNCIONAL", nBrowseMode, 1007);

    this.ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    // A held connection is reused, and one is borrowed only when none is held. Errors become false
    // with the message in strError.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_CFG_managementNodeFromUser");
        }
      }
      catch (Exception excp) {
        this.strError += new StringBuffer().append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    // A supplied connection is kept; a borrowed one is cleared even if freeing it failed.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_CFG_managementNodeFromUser", this.conndbcenman);
      }
      catch (Exception excp) {
        this.strError += new StringBuffer().append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bOk = false;
      }

      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The block needs exactly two values, the user code and the start element ID, and both are
      // bound as strings exactly as given.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.ps.setString(1, (String)vQueryArgument.get(0));
      this.ps.setString(2, (String)vQueryArgument.get(1));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_CFG_NODO_GESTION_FROM_USER_UPPER");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Published only after the query runs, so a failure leaves the earlier result vector in
      // place.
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
