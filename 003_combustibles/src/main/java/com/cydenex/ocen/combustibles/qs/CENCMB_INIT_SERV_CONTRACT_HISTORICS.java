/*
 * Fetches the change history of one document from CENCMB_HISTORICOS through a single parameterised
 * query and exposes it under the name CENCMB_GET_SERV_HISTORICS_QUERY. The caller's one argument
 * block supplies eleven strings: numeric keys matched against the document key columns, plus a
 * document type code. prepare checks the block count, obtains a pooled or injected connection and
 * builds the statement. executeQuerys binds and runs it, and closeStatements closes the statement
 * and releases a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SERV_CONTRACT_HISTORICS implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Holds a single [name, ResultSet] pair after a successful execute and is null before one.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection supplies a caller-owned connection, after which the pool is
   * never used to open or free it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psHistorics = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise any pooled connection is released before switching over,
   * since closeConnections skips the pool once the flag is set.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Returns one entry for the single query; zero matches the setMaxRows(0) call in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only one name is recognised, and any other raises code 13. Calling this before execute fails
   * on the null vector.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // Defaults the browse mode to ResultSet.TYPE_FORWARD_ONLY (1003).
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
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Closes the previous statement first, which per JDBC also closes any ResultSet handed out
   * earlier, then rebuilds and reruns the query with the new arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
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
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Closes and nulls the statement even if the close throws, then reports a failed close or a
   * failed pool release as SQLException.
   */
  public void closeStatements() throws SQLException
  {
    this.strError = new String();

    boolean bError = false;

    try
    {
      if (this.psHistorics != null)
      {
        this.psHistorics.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuilder().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();

      bError = true;
    }

    this.psHistorics = null;

    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  /**
   * Exactly one argument block is allowed. The check comes before openConnections, so a bad call
   * (code 6) borrows no connection.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(this.strError);
    }

    // The key columns are ORed, so a row matches when any of them equals its bound value, and the
    // document type must also match. DECODE turns a version of 0 into null, and rows are ordered
    // by history number, version, change date and update timestamp.
    this.psHistorics = this.conndbcencom.prepareStatement("SELECT   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_ESTADO ,   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,   CENCMB_HISTORICOS.OBSERVACIONES ,   CENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   CENCMB_HISTORICOS   WHERE    (    ( CENCMB_HISTORICOS.N_CONTRATOS=? )   OR    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )   OR    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )   OR    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS=? )   OR    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )   OR    ( CENCMB_HISTORICOS.N_FACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )   OR    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )   OR    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )    )   AND    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.FEC_HOR_ACT", nBrowseMode, 1007);

    this.psHistorics.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no connection was injected and none is held, so later runs
   * reuse it. A failure returns false, with the message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcencom == null) {
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_HISTORICS");
        }
      }
      catch (Exception excp)
      {
        this.strError += new StringBuilder().append("Msg=").append(excp.getMessage()).append("\r\n").toString();

        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Frees a pooled connection and nulls the field even when freeing throws; an injected connection
   * is never touched.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_HISTORICS", this.conndbcencom);
        }
      }
      catch (Exception excp)
      {
        this.strError += new StringBuilder().append("Msg=").append(excp.getMessage()).append("\r\n").toString();

        bOk = false;
      }

      this.conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Builds the result in a local vector and publishes it to vResultSet only after the query runs.
   * SQLException maps to -1, argument-count errors keep code 1, and other exceptions map to -2.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // The block must hold exactly eleven strings, and all of them feed the twelve placeholders
      // below.
      if (vQueryArgument.size() != 11)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Each key is parsed through Double and truncated to long, so "42.0" and "42.9" both bind as
      // 42. A non-numeric or null string throws and surfaces as code -2.
      this.psHistorics.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      this.psHistorics.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      this.psHistorics.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      this.psHistorics.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      this.psHistorics.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
      this.psHistorics.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
      this.psHistorics.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
      this.psHistorics.setLong(8, new Double((String)vQueryArgument.get(6)).longValue());
      this.psHistorics.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
      this.psHistorics.setLong(10, new Double((String)vQueryArgument.get(8)).longValue());
      this.psHistorics.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
      // The last element is the document type, bound as text to the twelfth placeholder.
      this.psHistorics.setString(12, (String)vQueryArgument.get(10));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENCMB_GET_SERV_HISTORICS_QUERY");
      vResultSetQuery.add(1, this.psHistorics.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
