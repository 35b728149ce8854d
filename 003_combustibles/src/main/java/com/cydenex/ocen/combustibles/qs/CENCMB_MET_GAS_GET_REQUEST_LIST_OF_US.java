/*
 * Runs one fixed, parameterized SELECT over fuel requests and hands back its open ResultSet,
 * wrapped in a vector under a query name. `init` or the three-argument `execute` stores the
 * argument blocks. `prepare` checks them, gets a connection and prepares the statement, and
 * `executeQuerys` binds thirteen placeholders from seven values, runs the query and stores the
 * result in `vResultSet`. `getResultSet` reads that result by name, and `closeStatements` closes
 * the statement and releases a pooled connection. The `bSetConnection` flag decides whether the
 * connection comes from `Pool` or from the caller.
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

public class CENCMB_MET_GAS_GET_REQUEST_LIST_OF_US implements IExecutorMethod
{
  /**
   * Holds the error text of the last open, close or release; `openConnections`, `closeConnections`
   * and `closeStatements` each reset it to empty before collecting messages.
   */
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * Becomes true once `setConnection` receives a non-null connection and is never reset, so from
   * then on the pool is never asked for or given back a connection.
   */
  private boolean bSetConnection = false;

  /**
   * Per JDBC, closing this statement also closes the ResultSet it produced, so callers must read
   * the results before `closeStatements`.
   */
  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are not
   * stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * Runs `closeConnections` while the flag is still false, so a connection borrowed from the pool
   * goes back before the caller's one is adopted; a null argument changes nothing.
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
   * One entry per query, holding 0, the same value `prepare` passes to `setMaxRows`.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only this one name is recognised, and its ResultSet sits at index 1 of the first block; before
   * a successful execute `vResultSet` is null and this throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is `ResultSet.TYPE_FORWARD_ONLY`.
    return execute(1003);
  }

  /**
   * Uses the arguments stored by `init` and does not close an earlier statement first.
   * `GcqsQuerySystemException` passes through unchanged, while an `SQLException` is wrapped with
   * code -1.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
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

  /**
   * Closes the previous statement, and releases a pooled connection, before taking the new
   * arguments, so `prepare` starts from no statement and borrows a connection again.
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
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Sets `ps0` to null even when its close fails, and reports every collected message in one
   * `SQLException`.
   */
  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.ps0 != null) {
        this.ps0.close();
      }
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    this.ps0 = null;

    // Throws if the statement close failed or the release failed; because `||` short-circuits, the
    // connection is released only when the statement closed without error.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, one for each query this class runs.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // `nBrowseMode` sets the result set type and 1007 is `CONCUR_READ_ONLY`. `NUM_ENTREGAS` counts
    // deliveries per request. `fec_recalculo` becomes 1900-01-01 when no version row matches the
    // request's current version or its recalculation date is null.
    this.ps0 = this.conndbcencom.prepareStatement("SELECT   (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS,   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO ,   CENCMB_CONTRATOS. N_CONTRATOS AS N_CONTRATOS ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO AS COD_TIPO_CONTRATO ,   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO ,   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS,   CENCMB_PETICIONES_COMB.COD_VERSION ,   CENCMB_PETICIONES_COMB.COD_REGUL   ,decode((select count(*) from cencmb_petic_comb_version   \t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb   \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)   \t , 0   \t , to_date('1900-01-01', 'YYYY-MM-DD')   \t , NVL((select cencmb_petic_comb_version.fec_recalculo   \t\tfrom cencmb_petic_comb_version   \t\twhere cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version   \t\t\t \t\t\t\t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb   \t\t \t \t\t\t\t\t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')))   as fec_recalculo,   cencmb_peticiones_comb.num_ajustes   FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_SOLICITUDES   WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?   AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   AND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL   AND ( ? IS NULL OR    CENCMB_PETICIONES_COMB.COD_PETICION = ? )   AND ( ? IS NULL OR    CENCMB_PETICIONES_COMB.COD_ESTADO = ? )   AND ( ( ? IS NULL AND ? IS NULL ) OR CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND (? = 0 OR    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? )   AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND ( ? IS NULL OR    CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )", nBrowseMode, 1007);

    // Per JDBC, 0 means no limit on the number of rows returned.
    this.ps0.setMaxRows(0);
  }

  /**
   * Borrows from the "dbcencom" pool only for a non-injected connection that isn't already held,
   * so repeated `execute(int)` calls reuse it. It returns false with the message instead of
   * throwing.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom == null) {
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_REQUEST_LIST_OF_US");
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Acts only on pooled connections, and drops the reference even if `freeConnection` throws, so a
   * later `openConnections` borrows afresh.
   */
  private boolean closeConnections() {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_REQUEST_LIST_OF_US", this.conndbcencom);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      this.conndbcencom = null;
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

      // Values in order: request type, request code, status, start-date lower bound, start-date
      // upper bound, supply unit id, send periodicity.
      if (vQueryArgument.size() != 7) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // Optional filters are bound twice: once for the NULL check, once for the comparison
      this.ps0.setString(1, (String)vQueryArgument.get(0));

      this.ps0.setString(2, (String)vQueryArgument.get(1));
      this.ps0.setString(3, (String)vQueryArgument.get(1));

      this.ps0.setString(4, (String)vQueryArgument.get(2));
      this.ps0.setString(5, (String)vQueryArgument.get(2));

      // Both date bounds go into the pair null check (6, 7) and again into BETWEEN (8, 9) as
      // YYYY-MM-DD text. The filter is skipped only when both are null; with just one null,
      // BETWEEN matches nothing.
      this.ps0.setString(6, (String)vQueryArgument.get(3));
      this.ps0.setString(7, (String)vQueryArgument.get(4));

      this.ps0.setString(8, (String)vQueryArgument.get(3));
      this.ps0.setString(9, (String)vQueryArgument.get(4));

      // The unit id arrives as text and is parsed as a double, then truncated, so "12.7" binds 12;
      // "0" turns the filter off because the query tests `? = 0`. Null or non-numeric text ends up
      // as code -2.
      this.ps0.setLong(10, new Double((String)vQueryArgument.get(5)).longValue());
      this.ps0.setLong(11, new Double((String)vQueryArgument.get(5)).longValue());

      this.ps0.setString(12, (String)vQueryArgument.get(6));
      this.ps0.setString(13, (String)vQueryArgument.get(6));

      // Index 0 holds the query name and index 1 the ResultSet, the layout `getResultSet` reads.
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUERY");

      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after the query succeeded, so a failed run leaves the previous result in
      // place.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
