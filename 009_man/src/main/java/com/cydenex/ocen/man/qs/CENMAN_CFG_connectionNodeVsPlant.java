/*
 * Runs two hierarchical lookups over the element view. One walks up from a start element through
 * its parents and the other walks down through its children, and both keep only the element type
 * looked up by a parameter key. Each execute closes the previous run, borrows a "dbcenman" pool
 * connection unless setConnection supplied one, prepares both statements, binds one argument block
 * to each and stores every ResultSet beside its query name. Callers read results through
 * getResultSet or getResults, and closeStatements releases the statements and returns a borrowed
 * connection to the pool.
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

public class CENMAN_CFG_connectionNodeVsPlant implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller supplies a connection; from then on openConnections and closeConnections
   * leave that connection alone, so the caller stays its owner.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psUpper = null;
  private PreparedStatement psDown = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Any borrowed connection is returned first, because once the flag
   * is set closeConnections would never free it.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();

      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One zero entry per query, in the same order as the result blocks: upper, then down.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, since vResultSet is null until then; an unknown name
   * raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_CFG_CONNECTION_NODE_VS_PLANT_UPPER")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }if (strQueryName.equals("CENMAN_CFG_CONNECTION_NODE_VS_PLANT_DOWN")) {
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, used as the result set type of both
    // statements.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the previous run's statements and returns a borrowed connection, so
      // prepare starts from a fresh one; a close failure surfaces as code -1.
      closeStatements();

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
      if (this.psUpper != null)
        this.psUpper.close();
    }
    catch (SQLException sqlex)
    {
      // The message is collected instead of thrown, so the second statement is still closed when
      // closing the first one fails.
      this.strError += new StringBuffer().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
      bError = true;
    }
    this.psUpper = null;

    try
    {
      if (this.psDown != null)
        this.psDown.close();
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuffer().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
      bError = true;
    }
    this.psDown = null;

    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly two argument blocks are required, upward first and downward second; any other count
    // fails with code 6 before any connection is taken.
    if (this.vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // Parameters are the key that selects the element type and the start element ID. PRIOR
    // COD_FUNCIONAL_PADRE=COD_FUNCIONAL steps from each row to its parent, giving the start
    // element and its ancestors of that type; 1007 is ResultSet.CONCUR_READ_ONLY.
    this.psUpper = this.conndbcenman.prepareStatement(
      "SELECT    CENBDE_V_ELEMENTOS.COD_FUNCIONAL,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL,         \t   \t  CENBDE_V_ELEMENTOS.NUM_NIVEL,         \t   \t  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,      \t   \t  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO      FROM         \tCENBDE_V_ELEMENTOS        WHERE         \t CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO =\t          \t (  SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )         \t START WITH ID_SECUENCIAL_ELEMENTOS = ?                                                           CONNECT BY PRIOR  COD_FUNCIONAL_PADRE=COD_FUNCIONAL", nBrowseMode, 1007);

    this.psUpper.setMaxRows(0);

    // Same columns and parameters, but the reversed CONNECT BY condition steps to children, giving
    // the start element and its descendants of that type.
    this.psDown = this.conndbcenman.prepareStatement(
      "SELECT    CENBDE_V_ELEMENTOS.COD_FUNCIONAL,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL,          \t   \t  CENBDE_V_ELEMENTOS.NUM_NIVEL,          \t   \t  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,       \t   \t  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO       FROM          \tCENBDE_V_ELEMENTOS         WHERE          \t CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO =\t           \t (  SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )          \t START WITH ID_SECUENCIAL_ELEMENTOS = ?                                                            CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE", nBrowseMode, 1007);

    this.psDown.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    // Nothing is borrowed for a supplied connection, and a held connection is reused. Failure is
    // reported as false with the message in strError, not as an exception.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_CFG_connectionNodeVsPlant");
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

    // A borrowed connection is cleared even if freeing it failed, so the next open always borrows
    // again.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_CFG_connectionNodeVsPlant", this.conndbcenman);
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
      Vector vResultSetAux = new Vector(2);

      Vector vQueryArgumentUpper = (Vector)this.vArguments.get(0);
      if (vQueryArgumentUpper.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // Values arrive as Strings and pass through Double before being bound as longs, so "42.9"
      // binds 42. A non-numeric or non-String value falls to the generic catch with code -2.
      this.psUpper.setLong(1, new Double((String)vQueryArgumentUpper.get(0)).longValue());
      this.psUpper.setLong(2, new Double((String)vQueryArgumentUpper.get(1)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_CFG_CONNECTION_NODE_VS_PLANT_UPPER");
      vResultSetQuery.add(1, this.psUpper.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgumentDown = (Vector)this.vArguments.get(1);
      if (vQueryArgumentDown.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.psDown.setLong(1, new Double((String)vQueryArgumentDown.get(0)).longValue());
      this.psDown.setLong(2, new Double((String)vQueryArgumentDown.get(1)).longValue());
      Vector vResultSetQueryDown = new Vector(2);
      vResultSetQueryDown.add(0, "CENMAN_CFG_CONNECTION_NODE_VS_PLANT_DOWN");
      vResultSetQueryDown.add(1, this.psDown.executeQuery());
      vResultSetAux.add(1, vResultSetQueryDown);

      // Results are published only after both queries have run, so a failure in the second block
      // leaves the earlier vector in place.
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
