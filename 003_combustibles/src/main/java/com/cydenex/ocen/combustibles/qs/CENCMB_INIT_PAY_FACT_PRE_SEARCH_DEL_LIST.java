/*
 * Runs two related SQL queries on a "dbcencom" connection and exposes their result sets by query
 * name. The caller passes a vector of two argument blocks. prepare() fills the first query's
 * template from the first block and prepares the second query with fixed text; executeQuerys()
 * then binds the second block and runs both queries. Each result is stored as a [name, ResultSet]
 * pair in vResultSet, at index 0 for the first query and index 1 for the second, which is where
 * getResultSet reads them. A connection handed in through setConnection is kept and never returned
 * to the pool; otherwise one is borrowed in prepare and freed by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_PAY_FACT_PRE_SEARCH_DEL_LIST implements IExecutorMethod
{
  /**
   * Collects error messages from opening or closing; openConnections and closeConnections reset it
   * to empty each time they run.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once an outside connection is supplied and never goes back, so pool borrowing and
   * freeing are skipped from then on.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Any pooled connection is released first, before the flag is set,
   * because closeConnections does nothing once bSetConnection is true.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Always returns a new two-element vector holding 0 and 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads element 1 of the stored pair for the matching query name; any other name raises
   * NameNotFoundException with code 13. It is only meaningful after a successful execute.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_SEARCH_LIST_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_SEARCH_DEL_LIST_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Uses the default browse mode, which only ps1 receives.
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * Runs with the arguments from init and does not close earlier statements first; SQL failures
   * are rethrown as GcqsQuerySystemException with code -1.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Closes the previous statements first, which also frees a pooled connection, and prepare
   * borrows a fresh one. Only then are the method name and arguments replaced.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close, and both
   * are set to null either way. Because of the short-circuit, the connection is freed only when
   * both statements closed without error; otherwise the collected messages are thrown.
   */
  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps0 != null)
        this.ps0.close();
    }
    catch (SQLException sqlex) {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }
    this.ps0 = null;
    try {
      if (this.ps1 != null)
        this.ps1.close();
    }
    catch (SQLException sqlex) {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }
    this.ps1 = null;
    if ((!bError) && (closeConnections()))
      return;
    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One argument block is needed per query, so there must be exactly two.
    if (this.vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // The connection is opened before the argument checks, so a bad first block still leaves a
    // pooled connection held until closeStatements.
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // The first block holds five values: a string, two string arrays for the IN lists, and two
    // date strings in YYYY-MM-DD form.
    Vector vQueryArgument = (Vector)this.vArguments.get(0);
    if (vQueryArgument.size() != 5) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // Records whether the value being cast should be an array, so a ClassCastException reports
    // code 11 for an expected array or 12 for an expected primitive. For example, a plain String
    // at index 1 fails the String[] cast while the flag is true, giving code 11.
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT   CENCMB_PREFACTURAS.N_PREFACTURAS ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_PREFACTURAS.COD_PREFAC ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF ,   /*DECODE ( CENCMB_PREFACTURAS.COD_TIPO_PREF , 'SER' , ( SELECT MIN ( CENCMB_PREVPAGO_SERV.FEC_DESDE ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ) , CENCMB_PREFACTURAS.FEC_DESDE ) AS FEC_DESDE ,   DECODE ( CENCMB_PREFACTURAS.COD_TIPO_PREF , 'SER' , ( SELECT MAX ( CENCMB_PREVPAGO_SERV.FEC_HASTA ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ) , CENCMB_PREFACTURAS.FEC_HASTA ) AS FEC_HASTA , */   CENCMB_PREFACTURAS.FEC_DESDE,   CENCMB_PREFACTURAS.FEC_HASTA,   CENCMB_PREFACTURAS.FEC_HASTA AS FEC_ALTA ,   CENCMB_PREFACTURAS.IMP_PREFACT ,   CENCMB_PREFACTURAS.N_MONEDA_PREF ,   CENCMB_PREFACTURAS.IMP_PREFACT2 ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.COD_TERM_EN,   CENCMB_PREFACTURAS.IMPORTE_PRIMA,   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV   \t WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),   \t\tNULL, 0, 1) AS PREFACT_DESVIO,   CENCMB_PREFACTURAS.N_ENTREGAS,   CENCMB_PREFACTURAS.COD_REGUL ,   (SELECT MES_CONTAB FROM CENCMB_GRUPO_DESVIOS WHERE CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS = CENCMB_PREFACTURAS.N_GRUPO_DESVIOS) MES_CONTAB_DESVIO ,   (SELECT MES_CONTAB FROM CENCMB_GRUPO_DESVIOS WHERE CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS = CENCMB_PREFACTURAS.N_GRUPO_DESVIOS_RDA) MES_CONTAB_DESVIO_RDA ,   CENCMB_PREFACTURAS.CALIDAD_ESTIMADA,   CENCMB_PREFACTURAS.NO_CONTABILIZAR   FROM   CENCMB_PREFACTURAS   WHERE   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=?   AND   CENCMB_PREFACTURAS.COD_TIPO_PREF IN ( ? )   AND   CENCMB_PREFACTURAS.COD_ESTADO IN ( ? )   AND   CENCMB_PREFACTURAS.FEC_HASTA BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )");

      bArrayExpected = false;
      ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);

      bArrayExpected = true;
      // An empty array is rejected with code 19 because it would leave an empty IN list.
      if (((String[])(String[])vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      ptSQL0.setArgumentArray(1, (String[])(String[])vQueryArgument.get(1), 0);

      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      ptSQL0.setArgumentArray(2, (String[])(String[])vQueryArgument.get(2), 0);

      bArrayExpected = false;
      // The query widens these two dates to whole months: value 3 is truncated to the first day of
      // its month and value 4 is moved to the last day of its month.
      ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
      try
      {
        // A NotEnoughArgumentsException from building the complete SQL is turned into an
        // SQLException, which execute reports with code -1. A max-rows value of zero places no
        // limit on rows.
        this.ps0 = this.conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        this.ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    // Fixed SQL with four placeholders that executeQuerys binds. nBrowseMode is passed here as the
    // result-set type and 1007 as the concurrency, while ps0 uses the plain prepareStatement.
    this.ps1 = this.conndbcencom.prepareStatement("SELECT   TO_DATE ( TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) , 'MM/YYYY' ) AS FEC_PERIODO ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   'COM' AS COD_TIPO_PREF ,   CENCMB_PETICIONES_COMB.FEC_INICIO ,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ,   SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PENDIENTE ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONTRATOS ,   CENCMB_PETICIONES_COMB   WHERE   CENCMB_ENTREGAS.N_UNIDAD_SUMIN=?   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND CENCMB_ENTREGAS.COD_ESTADO IN ( 'CON' , 'LEV' , 'TRA' , 'NOR' )   AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND ( CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL OR ? = 'S' OR    ( CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL    AND EXISTS (     SELECT     CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS     FROM     CENCMB_CALIDAD_RESULTADOS     WHERE     CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS     AND     ROWNUM<2 )     )    )   AND (    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB    AND CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS    AND (     ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO='MAR'     AND CENCMB_ENTREGAS.N_PETICIONES_COMB IS NOT NULL    )    OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO<>'MAR' )    )   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   GROUP BY   TO_DATE ( TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) , 'MM/YYYY' ) ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   CENCMB_PETICIONES_COMB.FEC_INICIO ,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT", nBrowseMode, 1007);

    this.ps1.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no outside connection was set and none is already held. A
   * failure is written to strError and reported as false instead of being thrown.
   */
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_SEARCH_DEL_LIST");
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and clears the reference even if freeing fails; an outside
   * connection is left untouched.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_SEARCH_DEL_LIST", this.conndbcencom);
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
      this.conndbcencom = null;
    }
    return bOk;
  }

  /**
   * vResultSet is replaced only after both queries have run, so any failure leaves the previous
   * results in place.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_SEARCH_LIST_QUERY");
      vResultSetQuery.add(1, this.ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The second block must hold exactly four strings. It is checked only after the first query
      // has already run.
      Vector vQueryArgument = (Vector)this.vArguments.get(1);
      if (vQueryArgument.size() != 4) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The value is parsed as a Double and truncated, so "42" and "42.0" both bind 42 and "42.9"
      // binds 42. A non-numeric string raises NumberFormatException, which the generic catch maps
      // to code -2.
      this.ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      this.ps1.setString(2, (String)vQueryArgument.get(1));

      this.ps1.setString(3, (String)vQueryArgument.get(2));

      // The query compares this value with 'S'; when it equals 'S', the check for quality results
      // is bypassed.
      this.ps1.setString(4, (String)vQueryArgument.get(3));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_PAY_FACT_PRE_SEARCH_DEL_LIST_QUERY");
      vResultSetQuery1.add(1, this.ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL errors map to code -1, an existing GcqsQuerySystemException passes through unchanged,
      // and any other exception maps to code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
