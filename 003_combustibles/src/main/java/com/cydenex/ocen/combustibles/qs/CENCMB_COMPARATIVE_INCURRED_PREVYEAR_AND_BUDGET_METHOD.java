/*
 * Runs three grouped Oracle queries, over the CALC_COMPRAS, CALC_CONSUMOS and CALC_EXISTS detail
 * tables, each summing previous-year budget figures into the _R columns and current-year budget
 * figures into the _P columns per month. A caller supplies three blocks of 11 strings, either
 * through init or through the execute overload that takes them. execute prepares all three
 * statements on one connection, binds each block, and stores the open result sets in vResultSet in
 * a fixed order. getResultSet and getResults read that Vector. closeStatements releases the
 * statements and, unless a connection came in through setConnection, returns the pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Every field is per-instance state written by execute and read by the getters, with no
 * synchronization, so one instance serves one report run at a time. Its result sets last until
 * closeStatements, which the three-argument execute calls first.
 */
public class CENCMB_COMPARATIVE_INCURRED_PREVYEAR_AND_BUDGET_METHOD implements IExecutorMethod
{
  /**
   * Collects messages from failed closes or pool calls. openConnections and closeConnections each
   * reset it, and its text becomes the message of the SQLException they lead to.
   */
  private String    strError;
  private String    strMethodName;
  /**
   * Three Vectors at positions 0 to 2, for the buys, cons and exist statements, each holding 11
   * String arguments. prepare checks the outer count and executeQuerys checks the inner ones.
   */
  private Vector    vArguments;
  /**
   * Null until the first successful executeQuerys. After that it holds three two-element Vectors
   * of query name and open ResultSet, in the same order as vArguments.
   */
  private Vector    vResultSet;
  /**
   * True once setConnection has installed an outside connection. From then on openConnections and
   * closeConnections leave conndbcencom alone, so this class never frees it, and nothing here sets
   * the flag back to false.
   */
  private boolean    bSetConnection = false;

  /**
   * Prepared again on every execute and closed only by closeStatements; each stays null between
   * closeStatements and the next prepare.
   */
  private PreparedStatement  buysStatement, consStatement, existStatement;

  private Pool     refPool;
  /**
   * Either borrowed from refPool under the name dbcencom or supplied by setConnection; all three
   * statements are prepared on it.
   */
  private Connection   conndbcencom;

  public CENCMB_COMPARATIVE_INCURRED_PREVYEAR_AND_BUDGET_METHOD()
  {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;

    buysStatement = null;
    consStatement = null;
    existStatement = null;
    // Only the pool reference is taken here; no connection is borrowed until openConnections runs
    // during prepare.
    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  /**
   * Stores the method name and the argument blocks for the no-argument execute. The user, profile,
   * language and country parameters are not kept, so every value compared with a COD_IDIOMA column
   * comes from index 10 of each block.
   */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * closeConnections runs while bSetConnection is still false, so a connection borrowed from the
   * pool earlier goes back before it is replaced; after the flag is set that call would do
   * nothing. A null argument is ignored and the current connection stays.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns a new three-element Vector of Integer zeros, one per query position 0 to 2. It doesn't
   * depend on any execute; the statements' own row limit is set separately by setMaxRows in
   * prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector  vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));

    return(vMaxNumberOfRecords);
  }

  /**
   * Maps each query name to its fixed position in vResultSet and returns element 1 of that entry,
   * the ResultSet; for example, the CONS name returns ((Vector)vResultSet.get(1)).get(1). It needs
   * a prior successful execute, because before one vResultSet is null and the lookup throws
   * NullPointerException. A null name fails the same way at equals.
   */
  public ResultSet getResultSet(String strQueryName)
                                   throws NameNotFoundException
  {
    if( strQueryName.equals("CENCMB_QRY_GP_BUYS_COMP_INCUR_PREV_BUDGET_QUERY") )
      return ( (ResultSet)(((Vector)vResultSet.get(0)).get(1)) );
    else if( strQueryName.equals("CENCMB_QRY_GP_CONS_COMP_INCURPREV_BUDGET_QUERY") )
      return ( (ResultSet)(((Vector)vResultSet.get(1)).get(1)) );
    else if( strQueryName.equals("CENCMB_QRY_GP_EXIST_COMP_INCURPERV_BUDGET_QUERY") )
      return ( (ResultSet)(((Vector)vResultSet.get(2)).get(1)) );

    // Any other name, including one that differs only in case, raises NameNotFoundException with
    // code 13 and the name.
    throw new NameNotFoundException(13L,
                    strQueryName);
  }

  /**
   * Uses forward-only result sets, with the method name and blocks stored by init.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Call with browse mode
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Prepares and runs the three queries with the given ResultSet type, read-only in every case.
   * Arguments come from vArguments as set by init or by a previous execute. Without either,
   * prepare throws NullPointerException on vArguments.size(), which neither catch here wraps.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Prepare statements
      prepare(nBrowseMode);

      // Execute sqls
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Framework errors from the argument checks pass through unchanged, so callers still see
      // code 6 or 1.
      throw ex;
    }
    catch(SQLException ex)
    {
      // Pool borrow and prepare failures surface as code -1 carrying the driver's message text.
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   * Forward-only variant of the overload below.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Call with browse mode
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike execute(int), this path first closes the previous statements and, with a pooled
   * connection, returns it to the pool, so prepare then borrows a fresh one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Close statements
      closeStatements();

      // Save method and arguments
      strMethodName = strMethod;
      // Saved before prepare so that its size check and the bindings in executeQuerys use this
      // call's blocks. If closeStatements threw above, neither value is saved.
      vArguments = vArgumentsParam;

      // Prepare statements
      prepare(nBrowseMode);

      // Execute sqls
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      // An SQLException from closing the old statements lands here as well, with code -1, before
      // any new query runs.
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   * Returns the field itself. A later successful execute assigns a new Vector, so a reference
   * taken earlier keeps the old entries.
   */
  public Vector getResults()
  {
    return(vResultSet);
  }

  /**
   * Closes each statement in its own try, so one failure doesn't stop the others, and records each
   * failure. Every reference is nulled whatever happened. Under JDBC, closing a statement also
   * closes its ResultSet, so result sets obtained through getResultSet can't be read afterwards.
   */
  public void closeStatements() throws SQLException
  {
    // Fresh buffer for this call's messages. Each failure appends its message, error code and SQL
    // state on its own line ending in CRLF.
    strError = new String();
    boolean  bError = false;

    // Close buysStatement
    try
    {
      if (buysStatement != null)
        buysStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
                 + ", Error code=" + sqlex.getErrorCode()
                 + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled outside the try, so a failed close still drops the reference.
    buysStatement = null;

    // Close statement
    try
    {
      if (consStatement != null)
        consStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
                 + ", Error code=" + sqlex.getErrorCode()
                 + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    consStatement = null;

    // Close statement
    try
    {
      if (existStatement != null)
        existStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
                 + ", Error code=" + sqlex.getErrorCode()
                 + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    existStatement = null;

    // Order matters here. When a statement close failed, the || skips closeConnections, so the
    // connection stays held and the thrown message lists the statement errors. When all closes
    // succeeded, closeConnections runs and resets strError, so a failure there throws only its own
    // pool message.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  /**
   * Checks the block count, makes sure a connection is open, then prepares the three statements
   * with the requested scroll type. It binds nothing; executeQuerys does that, and the positions
   * it binds depend on the exact placeholder order in each query string here.
   */
  private void prepare(int nBrowseMode) throws SQLException,
                                               GcqsQuerySystemException
  {
    // Consistency checking
    if(vArguments.size() != 3)
    {
      // Exactly three blocks are required, one per statement, in the order buys, cons, exist. A
      // wrong count gives code 6 before any connection is opened.
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    // A failed pool borrow returns false with its message in strError, which becomes an
    // SQLException that execute reports as code -1.
    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    // Two UNION ALL branches feed one GROUP BY. The first takes detail rows of a budget whose year
    // lies exactly one year before the date bound at placeholder 9, and fills the _R columns with
    // zeros in _P. The second takes budgets of that date's own year into _P with zeros in _R. SUM
    // then puts both side by side per month and fuel. For a date in year N, TRUNC gives January 1
    // of N, a budget dated in N-1 truncates to January 1 of N-1, and MONTHS_BETWEEN of the two is
    // -12. Both branches output the bound date as FECHA_PRESUP, so their rows share groups. The
    // first branch keeps only the budget with the greatest FECHA_PRESUP among the budgets of that
    // type dated in the previous year, with no limit by ID_CFG_PRESUP. The second branch is
    // SELECT DISTINCT, so identical budget detail rows count once in the sums. There are 52
    // placeholders in all.
    this.buysStatement = conndbcencom.prepareStatement(
"SELECT " +
"   1 AS TAG_REPORT, " +
"   TABLA.FECHA_PRESUP, " +
"   TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')) AS MES, " +
"   SUM(TABLA.VALOR_P) AS VALOR_P, " +
"   SUM(TABLA.CANTIDAD_P) AS CANTIDAD_P, " +
"   SUM(TABLA.CANTIDAD_UE_P) AS CANTIDAD_UE_P, " +
"   SUM(TABLA.VALOR_R) AS VALOR_R, " +
"   SUM(TABLA.CANTIDAD_R) AS CANTIDAD_R, " +
"   SUM(TABLA.CANTIDAD_UE_R) AS CANTIDAD_UE_R, " +
"   TABLA.ID_TIPO, " +
"   TABLA.DES_TIPO, " +
"   TABLA.ID_SUBTIPO, " +
"   TABLA.DES_SUBTIPO, " +
"   TABLA.ID_COMBUSTIBLE, " +
"   TABLA.DES_COMBUSTIBLE, " +
"   TABLA.ID_UNIDAD, " +
"   TABLA.DES_UNIDAD_ABRV, " +
"   TABLA.DES_UNIDAD, " +
"   TABLA.ID_UNIDAD_UE, " +
"   TABLA.DES_UNIDAD_UE_ABRV, " +
"   TABLA.DES_UNIDAD_UE, " +
"   TABLA.DES_UNID_PRESUP_INCUR, " +
"   TABLA.DES_UNID_PRESUP_PPTDO, " +
"  MAX((SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS_IDI M, CENCMB_PARAM_FUNC_COMB P " +
"   WHERE P.COD_PARAM_FUNC = ? AND M.CODIGO (+) = P.COD_VALOR_PARAM " +
"   AND NVL(TRIM(M.COD_IDIOMA) , ? ) = ? )) AS DES_UNIDAD_EC " +
"  FROM ( " +
"    " +
"   SELECT " +
"   ? AS FECHA_PRESUP, " +
"   PPT.COD_PRESUPUESTO, " +
"   PPT.ID_PRESUPUESTO, " +
"   BUYS_DAT.FECHA, " +
"   0 AS VALOR_P, " +
"   0 AS CANTIDAD_P, " +
"   0 AS CANTIDAD_UE_P, " +
"   BUYS_DAT.VALOR AS VALOR_R, " +
"   BUYS_DAT.CANTIDAD AS CANTIDAD_R, " +
"   BUYS_DAT.CANTIDAD_UE AS CANTIDAD_UE_R, " +
"   BUYS.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
"   BUYS.ID_TIPO, " +
"   TIPO_COMB.DESCRIPCION DES_TIPO, " +
"   BUYS.ID_SUBTIPO, " +
"   SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
"   BUYS.ID_COMBUSTIBLE, " +
"   COMB.DESCRIPCION DES_COMBUSTIBLE, " +
"   BUYS.ID_UNIDAD, " +
"   UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV, " +
"   UNID.DESCRIPCION DES_UNIDAD, " +
"   BUYS.ID_UNIDAD_UE, " +
"   UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV, " +
"   UNID2.DESCRIPCION DES_UNIDAD_UE, " +
"   (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE ID_CFG_UNID_PRESUP = BUYS.ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP_INCUR, " +
"   (SELECT DES_UNID_PRESUP  " +
"   FROM CENCMB_PPT_CFG_UNID_PRES UP_PPTO  " +
"   WHERE " +
"  UP_PPTO.ID_CFG_PRESUP IN (SELECT PPT1.ID_CFG_PRESUP FROM CENCMB_PPT_PRESUPUESTOS PPT1 WHERE  " +
"    PPT1.COD_TIPO_PRESUP = ?  " +
"     AND TRUNC(PPT1.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY'))  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = BUYS.ID_CFG_UNID_PRESUP  " +
"    )  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = BUYS.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    )  " +
"   ) AS DES_UNID_PRESUP_PPTDO  " +
"  FROM " +
"   CENCMB_PPT_PRESUPUESTOS PPT, " +
"   CENCMB_PPT_CALC_COMPRAS BUYS, " +
"   CENCMB_PPT_CALC_COMPRAS_DAT BUYS_DAT, " +
"   CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB, " +
"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
"   CENBDT_V_COMBUSTIBLES COMB, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV2, " +
"   CENBDT_V_UNIDADES_IDI UNID, " +
"   CENBDT_V_UNIDADES_IDI UNID2 " +
"  WHERE PPT.COD_TIPO_PRESUP = ?  " +
"   AND PPT.FECHA_PRESUP = (SELECT MAX(FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_TIPO_PRESUP = ?  " +
"   AND MONTHS_BETWEEN(TRUNC(PPT2.FECHA_PRESUP, 'YYYY'), TRUNC(? , 'YYYY')) = -12)  " +
"   AND PPT.COD_ESTADO = ?  " +
"   AND BUYS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO  " +
"   AND BUYS_DAT.ID_CALC_COMPRAS = BUYS.ID_CALC_COMPRAS  " +
"   AND (? = 0 OR BUYS.ID_CFG_UNID_PRESUP = ? ) " +
"   AND (? = 0 OR BUYS.ID_TIPO = ? ) " +
"   AND (? = 0 OR BUYS.ID_SUBTIPO = ? ) " +
"   AND (? = 0 OR BUYS.ID_COMBUSTIBLE = ? ) " +
"   AND TIPO_COMB.N_TIPO_COMBUSTIBLE = BUYS.ID_TIPO  " +
"   AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = BUYS.ID_SUBTIPO  " +
"   AND COMB.N_COMBUSTIBLE (+) = BUYS.ID_COMBUSTIBLE  " +
"   AND UNID_ABRV.CODIGO (+) = BUYS.ID_UNIDAD " +
"   AND UNID_ABRV2.CODIGO (+) = BUYS.ID_UNIDAD_UE " +
"   AND UNID.CODIGO (+) = BUYS.ID_UNIDAD " +
"   AND UNID2.CODIGO (+) = BUYS.ID_UNIDAD_UE " +
"   AND NVL(UNID.COD_IDIOMA , ? ) = ? " +
"   AND NVL(UNID2.COD_IDIOMA , ? ) = ? " +
"   AND NVL(TIPO_COMB.COD_IDIOMA , ? ) = ? " +
"   AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(COMB.COD_IDIOMA, ? ) = ? " +
"   UNION ALL " +
"   SELECT DISTINCT " +
"   ? AS FECHA_PRESUP, " +
"   PPT.COD_PRESUPUESTO, " +
"   PPT.ID_PRESUPUESTO, " +
"   BUYS_DAT.FECHA, " +
"   BUYS_DAT.VALOR AS VALOR_P, " +
"   BUYS_DAT.CANTIDAD AS CANTIDAD_P, " +
"   BUYS_DAT.CANTIDAD_UE AS CANTIDAD_UE_P, " +
"   0 AS VALOR_R, " +
"   0 AS CANTIDAD_R, " +
"   0 AS CANTIDAD_UE_R, " +
"   BUYS.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
"   BUYS.ID_TIPO, " +
"   TIPO_COMB.DESCRIPCION DES_TIPO, " +
"   BUYS.ID_SUBTIPO, " +
"   SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
"   BUYS.ID_COMBUSTIBLE, " +
"   COMB.DESCRIPCION DES_COMBUSTIBLE, " +
"   BUYS.ID_UNIDAD, " +
"   UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV, " +
"   UNID.DESCRIPCION DES_UNIDAD, " +
"   BUYS.ID_UNIDAD_UE, " +
"   UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV, " +
"   UNID2.DESCRIPCION DES_UNIDAD_UE, " +
"   (SELECT DES_UNID_PRESUP  " +
"   FROM CENCMB_PPT_CFG_UNID_PRES UP_PPTO  " +
"   WHERE " +
"  UP_PPTO.ID_CFG_PRESUP IN (SELECT PPT1.ID_CFG_PRESUP FROM CENCMB_PPT_PRESUPUESTOS PPT1 WHERE  " +
"    PPT1.COD_TIPO_PRESUP = ?  " +
"     AND MONTHS_BETWEEN(TRUNC(PPT1.FECHA_PRESUP, 'YYYY'), TRUNC(? , 'YYYY')) = -12) " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = BUYS.ID_CFG_UNID_PRESUP  " +
"    )  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = BUYS.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    )  " +
"   ) AS DES_UNID_PRESUP_INCUR, " +
"   (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE BUYS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP_PPTDO " +
"  FROM " +
"   CENCMB_PPT_PRESUPUESTOS PPT, " +
"   CENCMB_PPT_CALC_COMPRAS BUYS, " +
"   CENCMB_PPT_CALC_COMPRAS_DAT BUYS_DAT, " +
"   CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB, " +
"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
"   CENBDT_V_COMBUSTIBLES COMB, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV2, " +
"   CENBDT_V_UNIDADES_IDI UNID, " +
"   CENBDT_V_UNIDADES_IDI UNID2 " +
"  WHERE PPT.COD_TIPO_PRESUP = ?  " +
"   AND TRUNC(PPT.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY')  " +
"   AND PPT.COD_ESTADO = ?  " +
"   AND BUYS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO  " +
"   AND BUYS_DAT.ID_CALC_COMPRAS = BUYS.ID_CALC_COMPRAS  " +
"   AND (? = 0 OR BUYS.ID_CFG_UNID_PRESUP = ? ) " +
"   AND (? = 0 OR BUYS.ID_TIPO = ? ) " +
"   AND (? = 0 OR BUYS.ID_SUBTIPO = ? ) " +
"   AND (? = 0 OR BUYS.ID_COMBUSTIBLE = ? ) " +
"   AND TIPO_COMB.N_TIPO_COMBUSTIBLE = BUYS.ID_TIPO  " +
"   AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = BUYS.ID_SUBTIPO  " +
"   AND COMB.N_COMBUSTIBLE (+) = BUYS.ID_COMBUSTIBLE  " +
"   AND UNID_ABRV.CODIGO (+) = BUYS.ID_UNIDAD " +
"   AND UNID_ABRV2.CODIGO (+) = BUYS.ID_UNIDAD_UE " +
"   AND UNID.CODIGO (+) = BUYS.ID_UNIDAD " +
"   AND UNID2.CODIGO (+) = BUYS.ID_UNIDAD_UE " +
"   AND NVL(UNID.COD_IDIOMA, ? ) = ? " +
"   AND NVL(UNID2.COD_IDIOMA, ? ) = ? " +
"   AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(COMB.COD_IDIOMA, ? ) = ? ) TABLA " +
"  GROUP BY " +
"   TABLA.FECHA_PRESUP, " +
"   TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')), " +
"   TABLA.ID_TIPO, " +
"   TABLA.DES_TIPO, " +
"   TABLA.ID_SUBTIPO, " +
"   TABLA.DES_SUBTIPO, " +
"   TABLA.ID_COMBUSTIBLE, " +
"   TABLA.DES_COMBUSTIBLE, " +
"   TABLA.ID_UNIDAD, " +
"   TABLA.DES_UNIDAD_ABRV, " +
"   TABLA.DES_UNIDAD, " +
"   TABLA.ID_UNIDAD_UE, " +
"   TABLA.DES_UNIDAD_UE_ABRV, " +
"   TABLA.DES_UNIDAD_UE, " +
"   TABLA.DES_UNID_PRESUP_INCUR, " +
"   TABLA.DES_UNID_PRESUP_PPTDO",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero is the JDBC value for no row limit. In the label subqueries above, the two NOT EXISTS
    // (A MINUS B) checks hold only when two unit configurations have the same set of COD_CENTRAL
    // values, ignoring order and duplicates. For example, {X, Y} matches {Y, X} but not {X}, and
    // two configurations with no elements match each other. These are scalar subqueries, so Oracle
    // raises an error if more than one configuration matches for a row.
    buysStatement.setMaxRows(0);

    // Same shape as the buys query, with ID_CENTRAL and ID_GRUPO added to the output and to the
    // grouping, so sums come per those columns as well as per month and fuel. Its prior-year
    // branch picks, per ID_CFG_PRESUP, the budget with the latest FECHA_PRESUP of that type in the
    // previous year. Its current-year branch is a plain SELECT, so identical detail rows all
    // count, and its label subquery compares (COD_CENTRAL, COD_GRUPO) pairs rather than
    // COD_CENTRAL alone.
    this.consStatement = conndbcencom.prepareStatement(
"SELECT " +
"   2 AS TAG_REPORT, " +
"   TABLA.FECHA_PRESUP, " +
"   TABLA.ID_CENTRAL, " +
"   TABLA.ID_GRUPO, " +
"   TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')) AS MES, " +
"   SUM(TABLA.VALOR_P) AS VALOR_P, " +
"   SUM(TABLA.CANTIDAD_P) AS CANTIDAD_P, " +
"   SUM(TABLA.CANTIDAD_UE_P) AS CANTIDAD_UE_P, " +
"   SUM(TABLA.VALOR_R) AS VALOR_R, " +
"   SUM(TABLA.CANTIDAD_R) AS CANTIDAD_R, " +
"   SUM(TABLA.CANTIDAD_UE_R) AS CANTIDAD_UE_R, " +
"   TABLA.ID_TIPO, " +
"   TABLA.DES_TIPO, " +
"   TABLA.ID_SUBTIPO, " +
"   TABLA.DES_SUBTIPO, " +
"   TABLA.ID_COMBUSTIBLE, " +
"   TABLA.DES_COMBUSTIBLE, " +
"   TABLA.ID_UNIDAD, " +
"   TABLA.DES_UNIDAD_ABRV, " +
"   TABLA.DES_UNIDAD, " +
"   TABLA.ID_UNIDAD_UE, " +
"   TABLA.DES_UNIDAD_UE_ABRV, " +
"   TABLA.DES_UNIDAD_UE, " +
"   TABLA.DES_UNID_PRESUP_INCUR, " +
"   TABLA.DES_UNID_PRESUP_PPTDO, " +
"   MAX((SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS_IDI M, CENCMB_PARAM_FUNC_COMB P " +
"   WHERE P.COD_PARAM_FUNC = ? AND M.CODIGO (+) = P.COD_VALOR_PARAM " +
"   AND M.COD_IDIOMA (+) = ? )) AS DES_UNIDAD_EC " +
"  FROM ( " +
"  " +
"   SELECT " +
"   ? AS FECHA_PRESUP, " +
"   PPT.COD_PRESUPUESTO, " +
"   PPT.ID_PRESUPUESTO, " +
"   CONS_DAT.FECHA, " +
"   CONS.ID_CENTRAL, " +
"   CONS.ID_GRUPO, " +
"   0 AS VALOR_P, " +
"   0 AS CANTIDAD_P, " +
"   0 AS CANTIDAD_UE_P, " +
"   CONS_DAT.VALOR AS VALOR_R, " +
"   CONS_DAT.CANTIDAD AS CANTIDAD_R, " +
"   CONS_DAT.CANTIDAD_UE AS CANTIDAD_UE_R, " +
"   CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
"   CONS.ID_TIPO, " +
"   TIPO_COMB.DESCRIPCION DES_TIPO, " +
"   CONS.ID_SUBTIPO, " +
"   SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
"   CONS.ID_COMBUSTIBLE, " +
"   COMB.DESCRIPCION DES_COMBUSTIBLE, " +
"   CONS.ID_UNIDAD, " +
"   UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV, " +
"   UNID.DESCRIPCION DES_UNIDAD, " +
"   CONS.ID_UNIDAD_UE, " +
"   UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV, " +
"   UNID2.DESCRIPCION DES_UNIDAD_UE, " +
"   (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP_INCUR, " +
"   (SELECT DES_UNID_PRESUP  " +
"   FROM CENCMB_PPT_CFG_UNID_PRES UP_PPTO  " +
"   WHERE " +
"  UP_PPTO.ID_CFG_PRESUP IN (SELECT PPT1.ID_CFG_PRESUP FROM CENCMB_PPT_PRESUPUESTOS PPT1 WHERE  " +
"    PPT1.COD_TIPO_PRESUP = ?  " +
"     AND TRUNC(PPT1.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY'))  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = CONS.ID_CFG_UNID_PRESUP  " +
"    )  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = CONS.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    )  " +
"   ) AS DES_UNID_PRESUP_PPTDO  " +
"  FROM " +
"   CENCMB_PPT_PRESUPUESTOS PPT, " +
"   CENCMB_PPT_CALC_CONSUMOS CONS, " +
"   CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT, " +
"   CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB, " +
"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
"   CENBDT_V_COMBUSTIBLES COMB, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV2, " +
"   CENBDT_V_UNIDADES_IDI UNID, " +
"   CENBDT_V_UNIDADES_IDI UNID2 " +
"  WHERE PPT.COD_TIPO_PRESUP = ?  " +
"   AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS P2  " +
"    WHERE P2.ID_CFG_PRESUP = PPT.ID_CFG_PRESUP  " +
"    AND P2.COD_TIPO_PRESUP = ?  " +
"   AND MONTHS_BETWEEN(TRUNC(P2.FECHA_PRESUP, 'YYYY'), TRUNC(? , 'YYYY')) = -12)  " +
"   AND PPT.COD_ESTADO = ?  " +
"   AND CONS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO  " +
"   AND CONS_DAT.ID_CALC_CONSUMOS = CONS.ID_CALC_CONSUMOS  " +
"   AND (? = 0 OR CONS.ID_CFG_UNID_PRESUP = ? ) " +
"   AND (? = 0 OR CONS.ID_TIPO = ? ) " +
"   AND (? = 0 OR CONS.ID_SUBTIPO = ? ) " +
"   AND (? = 0 OR CONS.ID_COMBUSTIBLE = ? ) " +
"   AND TIPO_COMB.N_TIPO_COMBUSTIBLE = CONS.ID_TIPO  " +
"   AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = CONS.ID_SUBTIPO  " +
"   AND COMB.N_COMBUSTIBLE (+) = CONS.ID_COMBUSTIBLE  " +
"   AND UNID_ABRV.CODIGO (+) = CONS.ID_UNIDAD " +
"   AND UNID_ABRV2.CODIGO (+) = CONS.ID_UNIDAD_UE " +
"   AND UNID.CODIGO (+) = CONS.ID_UNIDAD " +
"   AND UNID2.CODIGO (+) = CONS.ID_UNIDAD_UE " +
"   AND NVL(UNID.COD_IDIOMA, ? ) = ? " +
"   AND NVL(UNID2.COD_IDIOMA, ? ) = ? " +
"   AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(COMB.COD_IDIOMA, ? ) = ? " +
"   UNION ALL " +
"   SELECT " +
"   PPT.FECHA_PRESUP, " +
"   PPT.COD_PRESUPUESTO, " +
"   PPT.ID_PRESUPUESTO, " +
"   CONS_DAT.FECHA, " +
"   CONS.ID_CENTRAL, " +
"   CONS.ID_GRUPO, " +
"   CONS_DAT.VALOR AS VALOR_P, " +
"   CONS_DAT.CANTIDAD AS CANTIDAD_P, " +
"   CONS_DAT.CANTIDAD_UE AS CANTIDAD_UE_P, " +
"   0 AS VALOR_R, " +
"   0 AS CANTIDAD_R, " +
"   0 AS CANTIDAD_UE_R, " +
"   CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
"   CONS.ID_TIPO, " +
"   TIPO_COMB.DESCRIPCION DES_TIPO, " +
"   CONS.ID_SUBTIPO, " +
"   SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
"   CONS.ID_COMBUSTIBLE, " +
"   COMB.DESCRIPCION DES_COMBUSTIBLE, " +
"   CONS.ID_UNIDAD, " +
"   UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV, " +
"   UNID.DESCRIPCION DES_UNIDAD, " +
"   CONS.ID_UNIDAD_UE, " +
"   UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV, " +
"   UNID2.DESCRIPCION DES_UNIDAD_UE, " +
"   (SELECT DES_UNID_PRESUP  " +
"   FROM CENCMB_PPT_CFG_UNID_PRES UP_PPTO  " +
"   WHERE " +
"  UP_PPTO.ID_CFG_PRESUP IN (SELECT PPT1.ID_CFG_PRESUP FROM CENCMB_PPT_PRESUPUESTOS PPT1 WHERE  " +
"    PPT1.COD_TIPO_PRESUP = ?  " +
"     AND MONTHS_BETWEEN(TRUNC(PPT1.FECHA_PRESUP, 'YYYY'), TRUNC(? , 'YYYY')) = -12) " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = CONS.ID_CFG_UNID_PRESUP  " +
"    )  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = CONS.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    )  " +
"   ) AS DES_UNID_PRESUP_INCUR, " +
"   (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP_PPTDO " +
"  FROM " +
"   CENCMB_PPT_PRESUPUESTOS PPT, " +
"   CENCMB_PPT_CALC_CONSUMOS CONS, " +
"   CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT, " +
"   CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB, " +
"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
"   CENBDT_V_COMBUSTIBLES COMB, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV2, " +
"   CENBDT_V_UNIDADES_IDI UNID, " +
"   CENBDT_V_UNIDADES_IDI UNID2 " +
"  WHERE PPT.COD_TIPO_PRESUP = ?  " +
"   AND TRUNC(PPT.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY')  " +
"   AND PPT.COD_ESTADO = ?  " +
"   AND CONS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO  " +
"   AND CONS_DAT.ID_CALC_CONSUMOS = CONS.ID_CALC_CONSUMOS  " +
"   AND (? = 0 OR CONS.ID_CFG_UNID_PRESUP = ? ) " +
"   AND (? = 0 OR CONS.ID_TIPO = ? ) " +
"   AND (? = 0 OR CONS.ID_SUBTIPO = ? ) " +
"   AND (? = 0 OR CONS.ID_COMBUSTIBLE = ? ) " +
"   AND TIPO_COMB.N_TIPO_COMBUSTIBLE = CONS.ID_TIPO  " +
"   AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = CONS.ID_SUBTIPO  " +
"   AND COMB.N_COMBUSTIBLE (+) = CONS.ID_COMBUSTIBLE  " +
"   AND UNID_ABRV.CODIGO (+) = CONS.ID_UNIDAD " +
"   AND UNID_ABRV2.CODIGO (+) = CONS.ID_UNIDAD_UE " +
"   AND UNID.CODIGO (+) = CONS.ID_UNIDAD " +
"   AND UNID2.CODIGO (+) = CONS.ID_UNIDAD_UE " +
"   AND NVL(UNID.COD_IDIOMA, ? ) = ? " +
"   AND NVL(UNID2.COD_IDIOMA, ? ) = ? " +
"   AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(COMB.COD_IDIOMA, ? ) = ? ) TABLA " +
"  GROUP BY " +
"   TABLA.FECHA_PRESUP, " +
"   TABLA.ID_CENTRAL, " +
"   TABLA.ID_GRUPO, " +
"   TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')), " +
"   TABLA.ID_TIPO, " +
"   TABLA.DES_TIPO, " +
"   TABLA.ID_SUBTIPO, " +
"   TABLA.DES_SUBTIPO, " +
"   TABLA.ID_COMBUSTIBLE, " +
"   TABLA.DES_COMBUSTIBLE, " +
"   TABLA.ID_UNIDAD, " +
"   TABLA.DES_UNIDAD_ABRV, " +
"   TABLA.DES_UNIDAD, " +
"   TABLA.ID_UNIDAD_UE, " +
"   TABLA.DES_UNIDAD_UE_ABRV, " +
"   TABLA.DES_UNIDAD_UE, " +
"   TABLA.DES_UNID_PRESUP_INCUR, " +
"   TABLA.DES_UNID_PRESUP_PPTDO",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The current-year branch outputs the budget's own PPT.FECHA_PRESUP rather than the bound
    // date, and FECHA_PRESUP is a grouping column. A prior-year row and a current-year row
    // therefore sum into one output row only when that budget date equals the bound date.
    // Otherwise they come out separately, one with zeros in _P and the other with zeros in _R. The
    // query has 50 placeholders: one fewer in the DES_UNIDAD_EC lookup, which uses a plain outer
    // join on COD_IDIOMA, and none for that branch's date.
    consStatement.setMaxRows(0);

    // Same placeholder layout as the cons query, 50 in all, without the ID_CENTRAL and ID_GRUPO
    // columns. Its prior-year branch adds two filters: PPT.VERSION must be the highest VERSION
    // among rows sharing PPT's COD_PRESUPUESTO, and rows whose EXIST.ID_CFG_UNID_PRESUP equals -1
    // are left out. Neither filter appears in the current-year branch, which, as in cons, outputs
    // PPT.FECHA_PRESUP and is not DISTINCT.
    this.existStatement = conndbcencom.prepareStatement(
"SELECT " +
"   3 AS TAG_REPORT, " +
"   TABLA.FECHA_PRESUP, " +
"   TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')) AS MES, " +
"   SUM(TABLA.VALOR_P) AS VALOR_P, " +
"   SUM(TABLA.CANTIDAD_P) AS CANTIDAD_P, " +
"   SUM(TABLA.CANTIDAD_UE_P) AS CANTIDAD_UE_P, " +
"   SUM(TABLA.VALOR_R) AS VALOR_R, " +
"   SUM(TABLA.CANTIDAD_R) AS CANTIDAD_R, " +
"   SUM(TABLA.CANTIDAD_UE_R) AS CANTIDAD_UE_R, " +
"   TABLA.ID_TIPO, " +
"   TABLA.DES_TIPO, " +
"   TABLA.ID_SUBTIPO, " +
"   TABLA.DES_SUBTIPO, " +
"   TABLA.ID_COMBUSTIBLE, " +
"   TABLA.DES_COMBUSTIBLE, " +
"   TABLA.ID_UNIDAD, " +
"   TABLA.DES_UNIDAD_ABRV, " +
"   TABLA.DES_UNIDAD, " +
"   TABLA.ID_UNIDAD_UE, " +
"   TABLA.DES_UNIDAD_UE_ABRV, " +
"   TABLA.DES_UNIDAD_UE, " +
"   TABLA.DES_UNID_PRESUP_INCUR, " +
"   TABLA.DES_UNID_PRESUP_PPTDO, " +
"  MAX((SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS_IDI M, CENCMB_PARAM_FUNC_COMB P " +
"   WHERE P.COD_PARAM_FUNC = ? AND M.CODIGO (+) = P.COD_VALOR_PARAM " +
"   AND M.COD_IDIOMA (+) = ? )) AS DES_UNIDAD_EC " +
"  FROM ( " +
"  " +
"   SELECT " +
"   ? AS FECHA_PRESUP, " +
"   PPT.COD_PRESUPUESTO, " +
"   PPT.ID_PRESUPUESTO, " +
"   EXIST_DAT.FECHA, " +
"   0 AS VALOR_P, " +
"   0 AS CANTIDAD_P, " +
"   0 AS CANTIDAD_UE_P, " +
"   EXIST_DAT.VALOR AS VALOR_R, " +
"   EXIST_DAT.CANTIDAD AS CANTIDAD_R, " +
"   EXIST_DAT.CANTIDAD_UE AS CANTIDAD_UE_R, " +
"   EXIST.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
"   EXIST.ID_TIPO, " +
"   TIPO_COMB.DESCRIPCION DES_TIPO, " +
"   EXIST.ID_SUBTIPO, " +
"   SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
"   EXIST.ID_COMBUSTIBLE, " +
"   COMB.DESCRIPCION DES_COMBUSTIBLE, " +
"   EXIST.ID_UNIDAD, " +
"   UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV, " +
"   UNID.DESCRIPCION DES_UNIDAD, " +
"   EXIST.ID_UNIDAD_UE, " +
"   UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV, " +
"   UNID2.DESCRIPCION DES_UNIDAD_UE, " +
"   (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE EXIST.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP_INCUR, " +
"   (SELECT DES_UNID_PRESUP  " +
"   FROM CENCMB_PPT_CFG_UNID_PRES UP_PPTO  " +
"   WHERE " +
"  UP_PPTO.ID_CFG_PRESUP IN (SELECT PPT1.ID_CFG_PRESUP FROM CENCMB_PPT_PRESUPUESTOS PPT1 WHERE  " +
"    PPT1.COD_TIPO_PRESUP = ?  " +
"     AND TRUNC(PPT1.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY'))  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = EXIST.ID_CFG_UNID_PRESUP  " +
"    )  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = EXIST.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    )  " +
"   ) AS DES_UNID_PRESUP_PPTDO  " +
"  FROM " +
"   CENCMB_PPT_PRESUPUESTOS PPT, " +
"   CENCMB_PPT_CALC_EXISTS EXIST, " +
"   CENCMB_PPT_CALC_EXISTS_DAT EXIST_DAT, " +
"   CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB, " +
"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
"   CENBDT_V_COMBUSTIBLES COMB, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV2, " +
"   CENBDT_V_UNIDADES_IDI UNID, " +
"   CENBDT_V_UNIDADES_IDI UNID2 " +
"  WHERE PPT.COD_TIPO_PRESUP = ?  " +
"   AND PPT.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)  " +
"   AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS P2  " +
"    WHERE P2.ID_CFG_PRESUP = PPT.ID_CFG_PRESUP  " +
"    AND P2.COD_TIPO_PRESUP = ?  " +
"   AND MONTHS_BETWEEN(TRUNC(P2.FECHA_PRESUP, 'YYYY'), TRUNC(? , 'YYYY')) = -12)  " +
"   AND PPT.COD_ESTADO = ?  " +
"   AND EXIST.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO  " +
"   AND EXIST.ID_CFG_UNID_PRESUP <> -1  " +
"   AND EXIST_DAT.ID_CALC_EXISTS = EXIST.ID_CALC_EXISTS  " +
"   AND (? = 0 OR EXIST.ID_CFG_UNID_PRESUP = ? ) " +
"   AND (? = 0 OR EXIST.ID_TIPO = ? ) " +
"   AND (? = 0 OR EXIST.ID_SUBTIPO = ? ) " +
"   AND (? = 0 OR EXIST.ID_COMBUSTIBLE = ? ) " +
"   AND TIPO_COMB.N_TIPO_COMBUSTIBLE = EXIST.ID_TIPO  " +
"   AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = EXIST.ID_SUBTIPO  " +
"   AND COMB.N_COMBUSTIBLE (+) = EXIST.ID_COMBUSTIBLE  " +
"   AND UNID_ABRV.CODIGO (+) = EXIST.ID_UNIDAD " +
"   AND UNID_ABRV2.CODIGO (+) = EXIST.ID_UNIDAD_UE " +
"   AND UNID.CODIGO (+) = EXIST.ID_UNIDAD " +
"   AND UNID2.CODIGO (+) = EXIST.ID_UNIDAD_UE " +
"   AND NVL(UNID.COD_IDIOMA, ? ) = ? " +
"   AND NVL(UNID2.COD_IDIOMA, ? ) = ? " +
"   AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(COMB.COD_IDIOMA, ? ) = ? " +
"   UNION ALL " +
"   SELECT " +
"   PPT.FECHA_PRESUP, " +
"   PPT.COD_PRESUPUESTO, " +
"   PPT.ID_PRESUPUESTO, " +
"   EXIST_DAT.FECHA, " +
"   EXIST_DAT.VALOR AS VALOR_P, " +
"   EXIST_DAT.CANTIDAD AS CANTIDAD_P, " +
"   EXIST_DAT.CANTIDAD_UE AS CANTIDAD_UE_P, " +
"   0 AS VALOR_R, " +
"   0 AS CANTIDAD_R, " +
"   0 AS CANTIDAD_UE_R, " +
"   EXIST.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
"   EXIST.ID_TIPO, " +
"   TIPO_COMB.DESCRIPCION DES_TIPO, " +
"   EXIST.ID_SUBTIPO, " +
"   SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
"   EXIST.ID_COMBUSTIBLE, " +
"   COMB.DESCRIPCION DES_COMBUSTIBLE, " +
"   EXIST.ID_UNIDAD, " +
"   UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV, " +
"   UNID.DESCRIPCION DES_UNIDAD, " +
"   EXIST.ID_UNIDAD_UE, " +
"   UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV, " +
"   UNID2.DESCRIPCION DES_UNIDAD_UE, " +
"   (SELECT DES_UNID_PRESUP  " +
"   FROM CENCMB_PPT_CFG_UNID_PRES UP_PPTO  " +
"   WHERE " +
"  UP_PPTO.ID_CFG_PRESUP IN (SELECT PPT1.ID_CFG_PRESUP FROM CENCMB_PPT_PRESUPUESTOS PPT1 WHERE  " +
"    PPT1.COD_TIPO_PRESUP = ?  " +
"     AND MONTHS_BETWEEN(TRUNC(PPT1.FECHA_PRESUP, 'YYYY'), TRUNC(? , 'YYYY')) = -12) " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = EXIST.ID_CFG_UNID_PRESUP  " +
"    )  " +
"  AND  " +
"  NOT EXISTS (SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM2 WHERE ELEM2.ID_CFG_UNID_PRESUP = EXIST.ID_CFG_UNID_PRESUP  " +
"    MINUS  " +
"  SELECT COD_CENTRAL, COD_GRUPO FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ELEM1 WHERE ELEM1.ID_CFG_UNID_PRESUP = UP_PPTO.ID_CFG_UNID_PRESUP  " +
"    )  " +
"   ) AS DES_UNID_PRESUP_INCUR, " +
"   (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE EXIST.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP_PPTDO " +
"  FROM " +
"   CENCMB_PPT_PRESUPUESTOS PPT, " +
"   CENCMB_PPT_CALC_EXISTS EXIST, " +
"   CENCMB_PPT_CALC_EXISTS_DAT EXIST_DAT, " +
"   CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB, " +
"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
"   CENBDT_V_COMBUSTIBLES COMB, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV, " +
"   CENBDT_V_UNIDADES_ABRV UNID_ABRV2, " +
"   CENBDT_V_UNIDADES_IDI UNID, " +
"   CENBDT_V_UNIDADES_IDI UNID2 " +
"  WHERE PPT.COD_TIPO_PRESUP = ?  " +
"   AND TRUNC(PPT.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY')  " +
"   AND PPT.COD_ESTADO = ?  " +
"   AND EXIST.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO  " +
"   AND EXIST_DAT.ID_CALC_EXISTS = EXIST.ID_CALC_EXISTS  " +
"   AND (? = 0 OR EXIST.ID_CFG_UNID_PRESUP = ? ) " +
"   AND (? = 0 OR EXIST.ID_TIPO = ? ) " +
"   AND (? = 0 OR EXIST.ID_SUBTIPO = ? ) " +
"   AND (? = 0 OR EXIST.ID_COMBUSTIBLE = ? ) " +
"   AND TIPO_COMB.N_TIPO_COMBUSTIBLE = EXIST.ID_TIPO  " +
"   AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = EXIST.ID_SUBTIPO  " +
"   AND COMB.N_COMBUSTIBLE (+) = EXIST.ID_COMBUSTIBLE  " +
"   AND UNID_ABRV.CODIGO (+) = EXIST.ID_UNIDAD " +
"   AND UNID_ABRV2.CODIGO (+) = EXIST.ID_UNIDAD_UE " +
"   AND UNID.CODIGO (+) = EXIST.ID_UNIDAD " +
"   AND UNID2.CODIGO (+) = EXIST.ID_UNIDAD_UE " +
"   AND NVL(UNID.COD_IDIOMA, ? ) = ? " +
"   AND NVL(UNID2.COD_IDIOMA, ? ) = ? " +
"   AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ? " +
"   AND NVL(COMB.COD_IDIOMA, ? ) = ? ) TABLA " +
"  GROUP BY " +
"   TABLA.FECHA_PRESUP, " +
"   TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')), " +
"   TABLA.ID_TIPO, " +
"   TABLA.DES_TIPO, " +
"   TABLA.ID_SUBTIPO, " +
"   TABLA.DES_SUBTIPO, " +
"   TABLA.ID_COMBUSTIBLE, " +
"   TABLA.DES_COMBUSTIBLE, " +
"   TABLA.ID_UNIDAD, " +
"   TABLA.DES_UNIDAD_ABRV, " +
"   TABLA.DES_UNIDAD, " +
"   TABLA.ID_UNIDAD_UE, " +
"   TABLA.DES_UNIDAD_UE_ABRV, " +
"   TABLA.DES_UNIDAD_UE, " +
"   TABLA.DES_UNID_PRESUP_INCUR, " +
"   TABLA.DES_UNID_PRESUP_PPTDO",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Control returns to execute only after all three statements are prepared. A failure part-way
    // leaves this call's earlier statements assigned, for closeStatements to release.
    existStatement.setMaxRows(0);
  }

  /**
   * Borrows a pooled connection only when none is held and no outside one was set; a connection
   * already held is reused as is. Any exception from the pool, checked or not, becomes a false
   * result with its message.
   */
  private boolean  openConnections()
  {
    boolean  bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (this.conndbcencom == null)
        {
          // Uses the same database name and class-name tag that closeConnections passes to
          // freeConnection.
          this.conndbcencom = refPool.getConnection("dbcencom",
              "CENCMB_COMPARATIVE_INCURRED_PREVYEAR_AND_BUDGET_METHOD");
        }
      }
      catch(Exception excp)
      {
        // Only the message is kept; prepare throws it as an SQLException.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection to refPool. With an outside connection set, it does nothing and
   * reports true.
   */
  private boolean  closeConnections()
  {
    boolean  bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom",
              "CENCMB_COMPARATIVE_INCURRED_PREVYEAR_AND_BUDGET_METHOD",
              conndbcencom);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even when freeConnection threw, so the next openConnections borrows a new
      // connection instead of reusing this one.
      this.conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Binds each 11-element block to its statement and runs the statements in the order buys, cons,
   * exist. Every block uses its indexes the same way: 0 is COD_PARAM_FUNC for the DES_UNIDAD_EC
   * lookup, 1 is the budget type for previous-year budgets, 2 the type for current-year budgets, 3
   * the date string, 4 COD_ESTADO for both branches, 6 to 9 the optional unit, type, subtype and
   * fuel filters, and 10 the value compared with every COD_IDIOMA column.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
   try
    {
      // Vector of results
      Vector  vResultSetAux = new Vector(3);

      Vector  buysArgs;
      Vector  buysResultSetEntry;
      
      // A block that isn't a Vector, or that holds a non-String value, fails with
      // ClassCastException, caught below as code -2. A wrong element count gives code 1.
      buysArgs = (Vector)vArguments.get(0);
      // Consistency checking
      if(buysArgs.size() != 11)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");

      // Set arguments
      buysStatement.setString(1, (String)buysArgs.get(0));
      // Positions 2 and 3 both take index 10, for NVL(TRIM(M.COD_IDIOMA), ?) = ?. When the outer
      // join finds no M row, COD_IDIOMA is null, NVL yields the bound value and the test holds, so
      // DES_UNIDAD_EC comes out null instead of the row being lost. The subquery isn't tied to
      // TABLA, so every output row carries the same value, and MAX lets it sit beside the GROUP BY
      // columns.
      buysStatement.setString(2, (String)buysArgs.get(10));
      buysStatement.setString(3, (String)buysArgs.get(10));
      // Index 3 is parsed again for each of the six date positions (4, 6, 9, 29, 31, 33). Position
      // 4 becomes the prior-year branch's FECHA_PRESUP, 6 selects the current-year configurations
      // for the DES_UNID_PRESUP_PPTDO label, and 9 is the date in the MAX lookup's MONTHS_BETWEEN
      // test.
      buysStatement.setDate(4, new java.sql.Date(DateConverse.stringToDate((String)buysArgs.get(3)).getTime()));
      // Index 2, the current-year budget type, goes to the PPTDO label lookup here and to the
      // current-year branch's own budget filter at 32.
      buysStatement.setString(5, (String)buysArgs.get(2));
      buysStatement.setDate(6, new java.sql.Date(DateConverse.stringToDate((String)buysArgs.get(3)).getTime()));
      // Positions 7 and 8 both take index 1, so the budget being filtered and the budget whose
      // MAX(FECHA_PRESUP) it must equal share one type.
      buysStatement.setString(7, (String)buysArgs.get(1));
      buysStatement.setString(8, (String)buysArgs.get(1));
      buysStatement.setDate(9, new java.sql.Date(DateConverse.stringToDate((String)buysArgs.get(3)).getTime()));
      // Index 4 is bound to both branches' COD_ESTADO (again at 34), so previous-year and
      // current-year budgets must share one status value.
      buysStatement.setString(10, (String)buysArgs.get(4));
      // Each filter pair binds one value twice, for (? = 0 OR column = ?). A value of 0 lets every
      // row through; any other value keeps only rows whose column equals it. Index 6 goes in as a
      // String, so Oracle converts it to compare with 0.
      buysStatement.setString(11, (String)buysArgs.get(6));
      buysStatement.setString(12, (String)buysArgs.get(6));
      // Indexes 7 to 9 go through Double and then longValue, which truncates toward zero. For
      // example, "12" and "12.0" bind 12, "7.9" binds 7, and "-0.5" binds 0 and so disables that
      // filter. Text that isn't a number, or null, throws and is reported as code -2.
      buysStatement.setLong(13, new Double((String)buysArgs.get(7)).longValue());
      buysStatement.setLong(14, new Double((String)buysArgs.get(7)).longValue());
      buysStatement.setLong(15, new Double((String)buysArgs.get(8)).longValue());
      buysStatement.setLong(16, new Double((String)buysArgs.get(8)).longValue());
      buysStatement.setLong(17, new Double((String)buysArgs.get(9)).longValue());
      buysStatement.setLong(18, new Double((String)buysArgs.get(9)).longValue());
      // Positions 19 to 28 are five NVL(COD_IDIOMA, ?) = ? pairs, all bound to index 10. A missing
      // outer-joined subtype, fuel or unit row has a null COD_IDIOMA, which NVL replaces with the
      // same value, so the detail row is kept with a null description. TIPO_COMB is an inner join,
      // so rows without a matching type are dropped. A null index 10 makes every comparison
      // unknown, and the query returns no rows.
      buysStatement.setString(19, (String)buysArgs.get(10));
      buysStatement.setString(20, (String)buysArgs.get(10));
      buysStatement.setString(21, (String)buysArgs.get(10));
      buysStatement.setString(22, (String)buysArgs.get(10));
      buysStatement.setString(23, (String)buysArgs.get(10));
      buysStatement.setString(24, (String)buysArgs.get(10));
      buysStatement.setString(25, (String)buysArgs.get(10));
      buysStatement.setString(26, (String)buysArgs.get(10));
      buysStatement.setString(27, (String)buysArgs.get(10));
      buysStatement.setString(28, (String)buysArgs.get(10));
      // Positions 29 to 52 bind the current-year branch. Positions 29, 31 and 33 reuse the date:
      // 29 for its FECHA_PRESUP, 31 for the previous-year label lookup and 33 for its own
      // same-year budget filter.
      buysStatement.setDate(29, new java.sql.Date(DateConverse.stringToDate((String)buysArgs.get(3)).getTime()));
      // The two type indexes trade roles in this branch. Index 1 feeds the DES_UNID_PRESUP_INCUR
      // label, which looks for previous-year configurations, while index 2 at 32 filters the
      // branch's own current-year budgets.
      buysStatement.setString(30, (String)buysArgs.get(1));
      buysStatement.setDate(31, new java.sql.Date(DateConverse.stringToDate((String)buysArgs.get(3)).getTime()));
      buysStatement.setString(32, (String)buysArgs.get(2));
      buysStatement.setDate(33, new java.sql.Date(DateConverse.stringToDate((String)buysArgs.get(3)).getTime()));
      // Same status and filter values as in the first branch, so both halves of the UNION ALL
      // select the same slice.
      buysStatement.setString(34, (String)buysArgs.get(4));
      buysStatement.setString(35, (String)buysArgs.get(6));
      buysStatement.setString(36, (String)buysArgs.get(6));
      buysStatement.setLong(37, new Double((String)buysArgs.get(7)).longValue());
      buysStatement.setLong(38, new Double((String)buysArgs.get(7)).longValue());
      buysStatement.setLong(39, new Double((String)buysArgs.get(8)).longValue());
      buysStatement.setLong(40, new Double((String)buysArgs.get(8)).longValue());
      buysStatement.setLong(41, new Double((String)buysArgs.get(9)).longValue());
      buysStatement.setLong(42, new Double((String)buysArgs.get(9)).longValue());
      buysStatement.setString(43, (String)buysArgs.get(10));
      buysStatement.setString(44, (String)buysArgs.get(10));
      buysStatement.setString(45, (String)buysArgs.get(10));
      buysStatement.setString(46, (String)buysArgs.get(10));
      buysStatement.setString(47, (String)buysArgs.get(10));
      buysStatement.setString(48, (String)buysArgs.get(10));
      buysStatement.setString(49, (String)buysArgs.get(10));
      buysStatement.setString(50, (String)buysArgs.get(10));
      buysStatement.setString(51, (String)buysArgs.get(10));
      buysStatement.setString(52, (String)buysArgs.get(10));
      
      // Each entry is a two-element Vector of query name then open ResultSet. getResultSet reads
      // element 1 by position, so the order of these adds must stay fixed.
      buysResultSetEntry = new Vector(2);

      // Query name
      buysResultSetEntry.add(0, "CENCMB_QRY_GP_BUYS_COMP_INCUR_PREV_BUDGET_QUERY");
      // Create ResultSet
      buysResultSetEntry.add(1, buysStatement.executeQuery());
      // Add to vector of results
      vResultSetAux.add(0, buysResultSetEntry);

      Vector  consArgs;
      Vector  consResultSetEntry;
      // Block 1 drives the cons statement. Its size check runs only after the buys query has
      // executed, so a bad count here leaves the buys ResultSet open until closeStatements.
      consArgs = (Vector)vArguments.get(1);
      // Consistency checking
      if(consArgs.size() != 11)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");

      // Set arguments
      consStatement.setString(1, (String)consArgs.get(0));
      // The cons query has a single language placeholder in its DES_UNIDAD_EC lookup, M.COD_IDIOMA
      // (+) = ?, so each later position is one lower than in buys; for example, the date is at 3,
      // not 4.
      consStatement.setString(2, (String)consArgs.get(10));
      consStatement.setDate(3, new java.sql.Date(DateConverse.stringToDate((String)consArgs.get(3)).getTime()));
      consStatement.setString(4, (String)consArgs.get(2));
      consStatement.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)consArgs.get(3)).getTime()));
      consStatement.setString(6, (String)consArgs.get(1));
      consStatement.setString(7, (String)consArgs.get(1));
      consStatement.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)consArgs.get(3)).getTime()));
      consStatement.setString(9, (String)consArgs.get(4));
      consStatement.setString(10, (String)consArgs.get(6));
      consStatement.setString(11, (String)consArgs.get(6));
      consStatement.setLong(12, new Double((String)consArgs.get(7)).longValue());
      consStatement.setLong(13, new Double((String)consArgs.get(7)).longValue());
      consStatement.setLong(14, new Double((String)consArgs.get(8)).longValue());
      consStatement.setLong(15, new Double((String)consArgs.get(8)).longValue());
      consStatement.setLong(16, new Double((String)consArgs.get(9)).longValue());
      consStatement.setLong(17, new Double((String)consArgs.get(9)).longValue());
      consStatement.setString(18, (String)consArgs.get(10));
      consStatement.setString(19, (String)consArgs.get(10));
      consStatement.setString(20, (String)consArgs.get(10));
      consStatement.setString(21, (String)consArgs.get(10));
      consStatement.setString(22, (String)consArgs.get(10));
      consStatement.setString(23, (String)consArgs.get(10));
      consStatement.setString(24, (String)consArgs.get(10));
      consStatement.setString(25, (String)consArgs.get(10));
      consStatement.setString(26, (String)consArgs.get(10));
      consStatement.setString(27, (String)consArgs.get(10));
      // The current-year branch has no date placeholder for FECHA_PRESUP, so index 1 comes
      // straight at 28. This branch spans positions 28 to 50, against 29 to 52 in buys.
      consStatement.setString(28, (String)consArgs.get(1));
      consStatement.setDate(29, new java.sql.Date(DateConverse.stringToDate((String)consArgs.get(3)).getTime()));
      consStatement.setString(30, (String)consArgs.get(2));
      consStatement.setDate(31, new java.sql.Date(DateConverse.stringToDate((String)consArgs.get(3)).getTime()));
      consStatement.setString(32, (String)consArgs.get(4));
      consStatement.setString(33, (String)consArgs.get(6));
      consStatement.setString(34, (String)consArgs.get(6));
      consStatement.setLong(35, new Double((String)consArgs.get(7)).longValue());
      consStatement.setLong(36, new Double((String)consArgs.get(7)).longValue());
      consStatement.setLong(37, new Double((String)consArgs.get(8)).longValue());
      consStatement.setLong(38, new Double((String)consArgs.get(8)).longValue());
      consStatement.setLong(39, new Double((String)consArgs.get(9)).longValue());
      consStatement.setLong(40, new Double((String)consArgs.get(9)).longValue());
      consStatement.setString(41, (String)consArgs.get(10));
      consStatement.setString(42, (String)consArgs.get(10));
      consStatement.setString(43, (String)consArgs.get(10));
      consStatement.setString(44, (String)consArgs.get(10));
      consStatement.setString(45, (String)consArgs.get(10));
      consStatement.setString(46, (String)consArgs.get(10));
      consStatement.setString(47, (String)consArgs.get(10));
      consStatement.setString(48, (String)consArgs.get(10));
      consStatement.setString(49, (String)consArgs.get(10));
      consStatement.setString(50, (String)consArgs.get(10));
      
      // Stored at position 1, which getResultSet maps to the CONS query name.
      consResultSetEntry = new Vector(2);

      // Query name
      consResultSetEntry.add(0, "CENCMB_QRY_GP_CONS_COMP_INCURPREV_BUDGET_QUERY");
      // Create ResultSet
      consResultSetEntry.add(1, consStatement.executeQuery());
      // Add to vector of results
      vResultSetAux.add(1, consResultSetEntry);

      Vector  existArgs;
      Vector  existResultSetEntry;
      // Block 2 has the same 11-slot layout. The exist query's placeholders line up one for one
      // with the cons query, so bindings 1 to 50 mirror the cons block.
      existArgs = (Vector)vArguments.get(2);
      // Consistency checking
      if(existArgs.size() != 11)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");

      // Set arguments
      existStatement.setString(1, (String)existArgs.get(0));
      existStatement.setString(2, (String)existArgs.get(10));
      existStatement.setDate(3, new java.sql.Date(DateConverse.stringToDate((String)existArgs.get(3)).getTime()));
      existStatement.setString(4, (String)existArgs.get(2));
      existStatement.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)existArgs.get(3)).getTime()));
      existStatement.setString(6, (String)existArgs.get(1));
      existStatement.setString(7, (String)existArgs.get(1));
      existStatement.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)existArgs.get(3)).getTime()));
      existStatement.setString(9, (String)existArgs.get(4));
      existStatement.setString(10, (String)existArgs.get(6));
      existStatement.setString(11, (String)existArgs.get(6));
      existStatement.setLong(12, new Double((String)existArgs.get(7)).longValue());
      existStatement.setLong(13, new Double((String)existArgs.get(7)).longValue());
      existStatement.setLong(14, new Double((String)existArgs.get(8)).longValue());
      existStatement.setLong(15, new Double((String)existArgs.get(8)).longValue());
      existStatement.setLong(16, new Double((String)existArgs.get(9)).longValue());
      existStatement.setLong(17, new Double((String)existArgs.get(9)).longValue());
      existStatement.setString(18, (String)existArgs.get(10));
      existStatement.setString(19, (String)existArgs.get(10));
      existStatement.setString(20, (String)existArgs.get(10));
      existStatement.setString(21, (String)existArgs.get(10));
      existStatement.setString(22, (String)existArgs.get(10));
      existStatement.setString(23, (String)existArgs.get(10));
      existStatement.setString(24, (String)existArgs.get(10));
      existStatement.setString(25, (String)existArgs.get(10));
      existStatement.setString(26, (String)existArgs.get(10));
      existStatement.setString(27, (String)existArgs.get(10));
      // Index 1 again at 28, the previous-year type for the current-year branch's
      // DES_UNID_PRESUP_INCUR label; that branch's FECHA_PRESUP comes from the table, not from a
      // placeholder.
      existStatement.setString(28, (String)existArgs.get(1));
      existStatement.setDate(29, new java.sql.Date(DateConverse.stringToDate((String)existArgs.get(3)).getTime()));
      existStatement.setString(30, (String)existArgs.get(2));
      existStatement.setDate(31, new java.sql.Date(DateConverse.stringToDate((String)existArgs.get(3)).getTime()));
      existStatement.setString(32, (String)existArgs.get(4));
      existStatement.setString(33, (String)existArgs.get(6));
      existStatement.setString(34, (String)existArgs.get(6));
      existStatement.setLong(35, new Double((String)existArgs.get(7)).longValue());
      existStatement.setLong(36, new Double((String)existArgs.get(7)).longValue());
      existStatement.setLong(37, new Double((String)existArgs.get(8)).longValue());
      existStatement.setLong(38, new Double((String)existArgs.get(8)).longValue());
      existStatement.setLong(39, new Double((String)existArgs.get(9)).longValue());
      existStatement.setLong(40, new Double((String)existArgs.get(9)).longValue());
      existStatement.setString(41, (String)existArgs.get(10));
      existStatement.setString(42, (String)existArgs.get(10));
      existStatement.setString(43, (String)existArgs.get(10));
      existStatement.setString(44, (String)existArgs.get(10));
      existStatement.setString(45, (String)existArgs.get(10));
      existStatement.setString(46, (String)existArgs.get(10));
      existStatement.setString(47, (String)existArgs.get(10));
      existStatement.setString(48, (String)existArgs.get(10));
      existStatement.setString(49, (String)existArgs.get(10));
      existStatement.setString(50, (String)existArgs.get(10));
      
      // Position 2, matching the EXIST name in getResultSet.
      existResultSetEntry = new Vector(2);

      // Query name
      existResultSetEntry.add(0, "CENCMB_QRY_GP_EXIST_COMP_INCURPERV_BUDGET_QUERY");
      // Create ResultSet
      existResultSetEntry.add(1, existStatement.executeQuery());
      // Add to vector of results
      vResultSetAux.add(2, existResultSetEntry);

      // Assing result to vresultset property
      vResultSet = vResultSetAux;

      // vResultSet was replaced just above, only after all three queries had run, so a failure on
      // any block leaves the previous Vector in place. Success always returns true; every failure
      // leaves as an exception.
      return(true);
    }
    catch( SQLException sqlex )
    {
      // Driver errors during binding or execution become code -1, the same code execute uses for
      // prepare failures.
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch( GcqsQuerySystemException ex )
    {
      // Rethrown before the generic catch, so the argument-count errors keep code 1 instead of
      // being rewrapped as -2.
      throw ex;
    }
    catch( Exception ex )
    {
      // Anything else becomes code -2 with the exception's text. Examples are a ClassCastException
      // on an argument, a NumberFormatException from the numeric filters, or an exception thrown
      // while parsing the date string.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }

}
