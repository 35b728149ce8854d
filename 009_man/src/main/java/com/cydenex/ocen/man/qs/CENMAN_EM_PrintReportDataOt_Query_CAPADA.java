/*
 * Runs one fixed Oracle report query over work orders in CENMAN_EM_ORDEN_TRABAJO and returns its
 * ResultSet through IExecutorMethod. A caller runs init with the language and one argument block,
 * may call setConnection, then calls execute; after that getResultSet or getResults return the
 * rows under the name CENMAN_EM_PRINT_REPORT_DATA_OT_QUERY. prepare checks the block and gets a
 * connection. It then puts the language and 35 argument values into the SQL text through
 * PatternTemplateSQL and prepares ps0, which executeQuerys runs. The connection comes from the
 * pool unless the caller supplied one, and closeStatements gives back only a pooled connection.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * ps0 and conndbcenman are single fields, so each run replaces the statement of the previous one.
 * Only the execute overload that takes a method name closes the old statement first.
 */
public class CENMAN_EM_PrintReportDataOt_Query_CAPADA implements IExecutorMethod
{

  /* Atributos */
  private String strError = null;

  private String strMethodName = null;

  /**
   * Holds one argument block per query. prepare requires exactly one block, which is itself a
   * Vector of 35 entries: entry 15 is a String[] and every other entry is a String.
   */
  private Vector vArguments = null;

  /**
   * Null until executeQuerys succeeds. After that it is a Vector with one element: an inner Vector
   * holding the query name at 0 and its ResultSet at 1. getResultSet reads that layout directly.
   */
  private Vector vResultSet = null;

  /**
   * Becomes true once a caller supplies a connection. From then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller keeps ownership of it and it never
   * goes back to the pool.
   */
  private boolean bSetConnection = false;

  /**
   * This uppercased language code replaces each LAN_i18N in the SQL, so init must run before
   * prepare.
   */
  private String strLanguageUser = null;

  /* Sentencias preparadas */
  private PreparedStatement ps0 = null;

  /* Atributos locales */
  private Pool refPool = Pool.getInstance();

  /**
   * Holds either a pooled connection under the name dbcenman or the one given to setConnection,
   * depending on bSetConnection.
   */
  private Connection conndbcenman = null;

  public CENMAN_EM_PrintReportDataOt_Query_CAPADA()
  {}

  /* Metodos de IExecutorMethod */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
      String strCountry)
  {
    // Only stores state. No connection is opened and nothing is checked until execute calls
    // prepare.
    strMethodName = strMethod;
    // Uppercasing turns es into ES, and that form replaces each LAN_i18N in the SQL. A null
    // language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {

    // A null connection is ignored, which leaves any earlier connection and the pooled mode in
    // place.
    if (conn != null)
    {
      // Runs before bSetConnection is set, so a pooled connection already held is returned to the
      // pool rather than dropped. Once the flag is true, closeConnections would skip it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    /* Vector de Integer con el numero maximo de filas */
    Vector vMaxNumberOfRecords = new Vector(1);

    // The single entry 0 matches setMaxRows(0) in prepare, where JDBC reads 0 as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this one name is known, and it is compared case-sensitively. A successful execute must
    // have filled vResultSet before this is called.
    if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_DATA_OT_QUERY"))
    {
      // Element 0 is the only query block; position 1 of that block holds the ResultSet and
      // position 0 its name.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else
    {
      // Code 13 reports an unknown query name to the caller.
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Uses forward-only as the default browse mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Reuses the arguments stored by init or by an earlier execute. Unlike the overload that
      // takes a method name, this path does not call closeStatements first.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex)
    {
      // Rethrown unchanged, so the argument-check codes from prepare (1, 6, 11, 12 and 19) reach
      // the caller instead of being wrapped as -1.
      throw ex;
    } catch (SQLException ex)
    {
      // All SQL failures surface as code -1 with the exception text. That includes connection
      // failures and a NotEnoughArgumentsException converted in prepare.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and, in pooled mode, returns the connection so prepare
      // fetches a fresh one. If that close fails, the SQLException leaves through the -1 path
      // before the new arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    // Returns the stored Vector itself, which is null before the first successful execute.
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();

    boolean bError = false;
    /* Se liberan todas las sentencias */
    try
    {
      if (ps0 != null)
      {
        ps0.close();
      }
    } catch (SQLException sqlex)
    {
      // Keeps the message, vendor error code and SQLState so closeStatements can throw them
      // together as one SQLException.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;

    // Because of the short-circuit, closeConnections runs only if ps0 closed without error. When
    // it does run it resets strError, so the thrown message then carries only the pool error.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  /* Metodos privados */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // A single query needs exactly one argument block; any other count gives code 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    // The connection is obtained before any argument is checked. A later argument error therefore
    // leaves a pooled connection held in conndbcenman until closeStatements or setConnection
    // releases it.
    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    // The inner query builds one DISTINCT row per joined work-order combination, taking costs and
    // hours from the order and planned amounts from correlated subqueries per ID_OT. The outer
    // query groups by every descriptive column and adds those planned amounts up. Each optional
    // filter has the form (condition OR 0=?): a flag argument of 0 makes 0=0 true and switches the
    // filter off, and any other value enforces it. NVL(COD_FUNCIONAL, COD_AGRUPACION) takes the
    // element code when present, else the grouping code. Placeholders are numbered 0 to 34 in text
    // order.
    String sQueryToken0 = "SELECT " +
        "  NUM_OT , " +

        // Uso el funcional si hay de lo contrario el de agrupacion
        " NVL ( COD_FUNCIONAL , COD_AGRUPACION ) AS COD_FUNCIONAL , " +

        // Igual que el codigo funcional
        "  SUBSTR ( NVL ( NOM_FUNCIONAL , DES_AGRUPACION ) , 1 , 40 ) AS NOM_FUNCIONAL , " +

        "PLANTA , " +
        " COD_INVENTARIO , ITEM , DES_DOCUMENTO , SUBSTR ( DES_TRABAJO , 1 , 50 ) AS DES_TRABAJO , " +
        " COD_AGRUPACION , DES_AGRUPACION , SERVICIO_EJECUTOR , SERVICIO_SOLICITANTE , " +
        " RESPONSABLE , ACCION_MTO , COD_CONDIC_OP , DES_TIPO_TBJO , FEC_GENERACION , FEC_REAL_FINAL , FECHA_ESTADO , " +
        " COD_REVISION , COD_PROYECTO , TIPO_PRESUP , ACCION_CORRECTORA , SINTOMA_AVERIA , CAUSA_AVERIA , EFECTO_AVERIA , TIPO_AVERIA , " +
        " COSTE_PERSONAL_CONTRATA_TTO_AL , COSTE_MATERIAL_PROPIO , COSTE_PERSONAL_CONTRATA_ADMINI , COSTE_PERSONAL_PROPIO , " +
        " COSTE_UNIDADES_OBRA , COSTE_MATERIAL_EXTERNO , COSTE_OTROS_EXTERNO , COSTE_OTROS_PROPIO , ESTADO_OT , " +
        " HORAS_PERSONAL_PROPIO , HORAS_PERSONAL_EXTERNO , " +
        "  SUM ( NVL ( COSTE_PR_MATERIAL_PROPIO_1 , 0 ) ) + SUM ( NVL ( COSTE_PR_MATERIAL_PROPIO_2 , 0 ) ) AS COSTE_PR_MATERIAL_PROPIO , " +
        "  SUM ( NVL ( COSTE_PR_PERSONAL_PROPIO , 0 ) ) AS COSTE_PR_PERSONAL_PROPIO , " +
        "  SUM ( NVL ( COSTE_PR_OTROS_PROPIOS , 0 ) ) AS COSTE_PR_OTROS_PROPIO , " +
        "  SUM ( NVL ( COSTE_PR_TTO_ALZADO , 0 ) ) AS COSTE_PR_TANTO_ALZ , " +
        "  SUM ( NVL ( COSTE_PR_ADMIN , 0 ) ) AS COSTE_PR_ADMIN , " +
        "  SUM ( NVL ( COSTE_PR_UUOO , 0 ) ) AS COSTE_PR_UUOO , " +
        "  SUM ( NVL ( COSTE_PR_MATERIAL_AJENO , 0 ) ) AS COSTE_PR_MATERIAL_EXTERNO , " +
        "  SUM ( NVL ( COSTE_PR_OTROS_AJENOS , 0 ) ) AS COSTE_PR_OTROS_EXTERNO , " +
        "  DECODE ( SUM ( NVL ( COSTE_PR_ADMIN , 0 ) ) , 0 , " +
        "    ( DECODE ( SUM ( NVL ( COSTE_PR_TTO_ALZADO , 0 ) ) , 0 , " +
        "  DECODE ( SUM ( NVL ( COSTE_PR_UUOO , 0 ) ) , 0 , NULL , ? ) , ? ) ) , ? ) AS INDICA_TRABAJO , " +
        " CONTRATISTA , FEC_REAL_INICIO_TS , FEC_REAL_FINAL_TS , FEC_PREV_INICIO_TS , FEC_PREV_FINAL_TS , " +
        "  SUM ( NVL ( HORAS_PR_PROPIO , 0 ) ) AS HORAS_PR_PERSONAL_PROPIO , " +
        "  SUM ( NVL ( HORAS_PR_ADMIN , 0 ) ) + SUM ( NVL ( HORAS_PR_TTO_ALZADO , 0 ) ) + SUM ( NVL ( HORAS_PR_UUOO , 0 ) ) AS HORAS_PR_PERSONAL_AJENO " +
        "  FROM ( " +
        "  SELECT DISTINCT " +
        "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
        "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
        "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , " + "  ELEM.COD_FUNCIONAL , " +
        "  ELEM.NOM_FUNCIONAL , " +

        "   ( SELECT NOM_FUNCIONAL " +
        "   FROM CENBDE_V_ELEMENTOS " +
        "   WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO " +
        "   FROM CENBDT_V_REF_COD_PARAM " +
        "   WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND " + "   ID_SECUENCIAL_ELEMENTOS IN " +
        "   ( SELECT ID_SECUENCIAL_ELEMENTOS" + "   FROM CENBDE_V_ELEMENTOS " +
        "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA " +
        "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AS PLANTA , " +

        "  CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
        "  CENBDE_V_INVENTARIO.ITEM , " +

        "   ( " + "   SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ' ' || CENMAN_EM_DOCUMENTO_INT.NUM_VERSION " +
        "   FROM " + "   CENMAN_EM_OT_DOC_INT , " + "   CENMAN_EM_DOCUMENTO_INT , " + "   CENBDT_V_EM_TIPO_DOC_INT " +
        "   WHERE " + "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " +
        "   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
        "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + ) " +
        "   AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS DES_DOCUMENTO , " +

        "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " + "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
        "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS SERVICIO_EJECUTOR , " +
        "  CENMAN_PERSONAL.COD_PERSONAL AS RESPONSABLE , " +
        "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC AS SERVICIO_SOLICITANTE , " + "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO || ' ' || " +
        "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA AS ACCION_MTO , " +
        "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , " + "  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , " +
        "  CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION , " +
        "  TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) AS FEC_REAL_FINAL , " +
        "  NVL ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , ( SELECT CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS FROM CENMAN_EM_OT_ESTADOS " +
        "   WHERE CENMAN_EM_OT_ESTADOS.COD_ESTADO = 'CANC' " +
        "   AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS FECHA_ESTADO , " +
        "  CENMAN_RP_REVISION.COD_REVISION , " + "  CENMAN_EM_PROYECTO.COD_PROYECTO , " +
        "  CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , " +

        // Se internacionaliza el codigo funcional
        "   CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC , 'LAN_i18N') AS ACCION_CORRECTORA , " +

        "   CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA , 'LAN_i18N') AS CAUSA_AVERIA , " +

        "   CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO , 'LAN_i18N') AS EFECTO_AVERIA , " +

        "   CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA , 'LAN_i18N') AS SINTOMA_AVERIA , " +

        "  CENMAN_TIPO_AVERIA.DES_AVERIA AS TIPO_AVERIA , " +
        "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) AS COSTE_PERSONAL_CONTRATA_TTO_AL , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) + NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) ) AS COSTE_MATERIAL_PROPIO , "
        +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_PERSONAL_CONTRATA_ADMINI , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS COSTE_UNIDADES_OBRA , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS COSTE_MATERIAL_EXTERNO , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS COSTE_OTROS_EXTERNO , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS COSTE_OTROS_PROPIO , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS COSTE_PERSONAL_PROPIO , " +
        "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS ESTADO_OT , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) ) AS HORAS_PERSONAL_PROPIO , " +
        "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + " +
        "  NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) ) AS HORAS_PERSONAL_EXTERNO , " +

        "   ( SELECT " +
        "   NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA * CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_MATERIAL " +
        "   WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_MATERIAL_AJENO , "
        +

        "   ( SELECT " + "   NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_MATERIAL " +
        "   WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_MATERIAL_PROPIO_1 , "
        +
        "   ( SELECT " + "   NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA * CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_REPUESTOS " +
        "   WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_MATERIAL_PROPIO_2 , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
        "   WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_PERSONAL_PROPIO , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_ADMIN " +
        "   WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_ADMIN , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
        "   FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
        "   WHERE CENMAN_EM_OT_PR_TANTO_ALZADO .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_TTO_ALZADO , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PR_PROPIO " +
        "   FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
        "   WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_UUOO , " +
        "   ( SELECT " +
        "   NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA * CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_OTROS " +
        "   WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_OTROS_PROPIOS , " +

        "   ( SELECT " +
        "   NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA * CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_OTROS " +
        "   WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_OTROS_AJENOS , "
        +

        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
        "   WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_PROPIO , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_RRHH_ADMIN " +
        "   WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_ADMIN , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
        "   WHERE CENMAN_EM_OT_PR_TANTO_ALZADO .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_TTO_ALZADO , " +
        "   ( SELECT NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) , 0 ) " +
        "   FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
        "   WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_UUOO , " +
        "   CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION AS CONTRATISTA , " +
        "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " + "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
        "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , " + "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS " +
        "  FROM " + "  CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS , " + "  CENMAN_EM_OT_ELEMENTOS , " +
        "  CENMAN_EM_OT_ESTADOS , CENBDE_V_INVENTARIO , " +
        "  CENBDE_V_ELEMENTOS ELEM , CENMAN_INV_AGRUPACION , " + "  CENMAN_PERSONAL , " +
        "  CENMAN_EM_ACCION_MANTENIMIENTO , " + "  CENMAN_EM_OT_AVERIAS , CENMAN_EM_TIPO_TBJO , CENMAN_RP_REVISION , " +
        "  CENMAN_EM_PROYECTO , " + "  CENBDT_V_SINTOMA_AVERIA , CENBDT_V_EFECTO_AVERIA , " +
        "  CENBDT_V_CAUSA_AVERIA , CENMAN_TIPO_AVERIA , " +
        "  CENBDT_V_AC_CORREC_AVERIA , " + "  CENBDT_V_EM_ESTADO_OT , " + "  CENBDT_V_CONTRATA_EMPRESA " +
        "  WHERE " +
        "  CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
        "  AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
        "  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( " +
        "  SELECT ID_SECUENCIAL_ELEMENTOS " +
        "  FROM " +
        "  CENBDE_V_ELEMENTOS " +
        "  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
        "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
        "  ) OR 0= ? ) " +
        "  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? OR 0= ? ) " +
        "  AND ELEM.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) " +
        "  AND ELEM.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
        "  AND CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION " +
        "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) " +
        "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN ( ? ) OR 0=? ) " +
        "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? OR 0=? ) " +
        "  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) > = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
        "  AND TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) < = TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  OR 0=? ) " +
        "  AND CENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
        "  AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +
        "  AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  OR 0=? ) " +
        "  AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +
        "  AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  OR 0=? ) " +
        "  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
        "  OR 0=? ) " +
        "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = ? OR 0=? ) " +
        "  AND CENMAN_PERSONAL.ID_PERSONAL ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE " +
        "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
        "  AND CENMAN_EM_OT_AVERIAS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
        "  AND CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO " +
        "  AND CENMAN_RP_REVISION.ID_REVISION ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION " +
        "  AND CENMAN_EM_PROYECTO.ID_PROYECTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO " +

        "AND CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = CENBDT_V_AC_CORREC_AVERIA.CODIGO ( + ) " +
        "   AND CENMAN_EM_OT_AVERIAS.COD_CAUSA = CENBDT_V_CAUSA_AVERIA.CODIGO ( + ) " +
        "   AND CENMAN_EM_OT_AVERIAS.COD_EFECTO = CENBDT_V_EFECTO_AVERIA.CODIGO ( + ) " +
        "   AND CENMAN_EM_OT_AVERIAS.COD_SINTOMA = CENBDT_V_SINTOMA_AVERIA.CODIGO ( + ) " +

        "  AND CENBDT_V_EM_ESTADO_OT.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO " +
        "  AND CENMAN_TIPO_AVERIA.ID_AVERIA ( + ) = CENMAN_EM_OT_AVERIAS.ID_AVERIA " +
        "  AND CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA" +
        "  ) AUX " +
        "  GROUP BY NUM_OT , COD_FUNCIONAL , NOM_FUNCIONAL , PLANTA , COD_INVENTARIO , ITEM , DES_DOCUMENTO , DES_TRABAJO , " +
        "  COD_AGRUPACION , DES_AGRUPACION , SERVICIO_EJECUTOR , SERVICIO_SOLICITANTE , " +
        "  RESPONSABLE , ACCION_MTO , COD_CONDIC_OP , DES_TIPO_TBJO , FEC_GENERACION , FEC_REAL_FINAL , FECHA_ESTADO , " +
        "  COD_REVISION , COD_PROYECTO , TIPO_PRESUP , ACCION_CORRECTORA , SINTOMA_AVERIA , CAUSA_AVERIA , EFECTO_AVERIA , TIPO_AVERIA , " +
        "  COSTE_PERSONAL_CONTRATA_TTO_AL , COSTE_MATERIAL_PROPIO , COSTE_PERSONAL_CONTRATA_ADMINI , " +
        "  COSTE_UNIDADES_OBRA , COSTE_MATERIAL_EXTERNO , COSTE_OTROS_EXTERNO , COSTE_OTROS_PROPIO , ESTADO_OT , COSTE_PERSONAL_PROPIO , " +
        "  HORAS_PERSONAL_PROPIO , HORAS_PERSONAL_EXTERNO , CONTRATISTA , FEC_REAL_INICIO_TS , FEC_REAL_FINAL_TS , FEC_PREV_INICIO_TS , FEC_PREV_FINAL_TS";

    // Every LAN_i18N becomes the user language, including the last argument of each
    // CENBDT_TRASLATE_VIEWID call, so 'LAN_i18N' turns into 'ES'. This happens before
    // PatternTemplateSQL reads the text.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument = (Vector) vArguments.get(0);

    // 35 is the number of placeholders in the SQL. Any other size gives code 1 before any value is
    // cast.
    if (vQueryArgument.size() != 35)
    {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    // Records whether the cast about to run expects a String[] or a String, so the
    // ClassCastException handler can report code 11 or 12.
    boolean bArrayExpected = false;

    try
    {
      // Values go into the SQL text itself, because ps0 receives no set calls afterwards. The text
      // from getCompleteForm must therefore already hold every value.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

      /* Valor de los argumentos */
      bArrayExpected = false;
      // Arguments 0, 1 and 2 are the possible INDICA_TRABAJO values. If planned admin cost is
      // nonzero the result is argument 2; else if planned lump-sum cost is nonzero, argument 1;
      // else if planned UUOO cost is nonzero, argument 0; else NULL. Example: sums of 0, 150 and
      // 40 give argument 1.
      ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 0);
      bArrayExpected = false;
      // Argument 3 is the COD_CLAVE looked up in CENBDT_V_REF_COD_PARAM. PLANTA is the name of the
      // element at or above the order's ID_PLANTA, reached by walking up COD_FUNCIONAL_PADRE,
      // whose element type equals the code found.
      ptSQL0.setArgument(3, (String) vQueryArgument.get(3), 1);
      bArrayExpected = false;
      // Argument 4 picks the internal document type, whose code and version are shown in
      // DES_DOCUMENTO.
      ptSQL0.setArgument(4, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      // Arguments 5 to 8 are the COD_AMBITO values for external material, own material, own other
      // costs and external other costs, in that order.
      ptSQL0.setArgument(5, (String) vQueryArgument.get(5), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(6, (String) vQueryArgument.get(6), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(7, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(8, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      // Arguments 9 and 10 keep the elements found by walking down COD_FUNCIONAL_PADRE from the
      // node whose ID is argument 9, including that node. Argument 10 is the on/off flag.
      ptSQL0.setArgument(9, (String) vQueryArgument.get(9), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(10, (String) vQueryArgument.get(10), 1);
      bArrayExpected = false;
      // Arguments 11 and 12 restrict the result to one exact element ID, with argument 12 as the
      // flag.
      ptSQL0.setArgument(11, (String) vQueryArgument.get(11), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(12, (String) vQueryArgument.get(12), 1);
      bArrayExpected = false;
      // Arguments 13 and 14 filter by executing service code.
      ptSQL0.setArgument(13, (String) vQueryArgument.get(13), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(14, (String) vQueryArgument.get(14), 1);

      // Argument 15 fills IN ( ? ) with a list of order state codes. An empty array is refused
      // with code 19, since IN with no values is not valid SQL, even when flag 16 switches the
      // filter off.
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(15)).length == 0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(15, (String[]) (String[]) vQueryArgument.get(15), 0);
      bArrayExpected = false;

      ptSQL0.setArgument(16, (String) vQueryArgument.get(16), 1);
      bArrayExpected = false;
      // Arguments 17 and 18 filter by operating condition code.
      ptSQL0.setArgument(17, (String) vQueryArgument.get(17), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(18, (String) vQueryArgument.get(18), 1);
      bArrayExpected = false;
      // Arguments 19 and 20 are the inclusive bounds on generation date, given as YYYY-MM-DD text,
      // with argument 21 as the flag. quoteLiteral wraps them in quotes because they land inside
      // TO_DATE(...) in the text. Both sides are cut to the day, so an order created at 23:59 on
      // the upper date still matches.
      ptSQL0.setArgument(19, quoteLiteral((String) vQueryArgument.get(19)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(20, quoteLiteral((String) vQueryArgument.get(20)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(21, (String) vQueryArgument.get(21), 1);
      bArrayExpected = false;
      // Arguments 22 to 25 require a CENMAN_EM_OT_ESTADOS row of the order with state code 22,
      // dated between bounds 23 and 24, with argument 25 as the flag.
      ptSQL0.setArgument(22, (String) vQueryArgument.get(22), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(23, quoteLiteral((String) vQueryArgument.get(23)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(24, quoteLiteral((String) vQueryArgument.get(24)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(25, (String) vQueryArgument.get(25), 1);
      bArrayExpected = false;
      // Arguments 26 to 29 repeat that state test with a second code and date range, with argument
      // 29 as the flag. Both state tests apply to the same joined state row.
      ptSQL0.setArgument(26, (String) vQueryArgument.get(26), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(27, quoteLiteral((String) vQueryArgument.get(27)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(28, quoteLiteral((String) vQueryArgument.get(28)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(29, (String) vQueryArgument.get(29), 1);
      bArrayExpected = false;
      // Arguments 30 and 31 bound the actual finish date, with argument 32 as the flag and the
      // same cut to the day.
      ptSQL0.setArgument(30, quoteLiteral((String) vQueryArgument.get(30)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(31, quoteLiteral((String) vQueryArgument.get(31)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(32, (String) vQueryArgument.get(32), 1);
      bArrayExpected = false;
      // Arguments 33 and 34 filter by COD_MOTIVO.
      ptSQL0.setArgument(33, (String) vQueryArgument.get(33), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(34, (String) vQueryArgument.get(34), 1);

      try
      {
        // A NotEnoughArgumentsException from building the final text is turned into a
        // SQLException, so execute reports it as -1.
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        // In JDBC, 0 means no row limit, which matches getMaxNumberOfRecords.
        ps0.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex)
    {
      // Example: a String at position 15 fails the String[] cast while bArrayExpected is true,
      // which gives code 11. A String[] at any other position gives code 12.
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") +
          " was expected");
    }
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, so
   * A'LAN_i18N'B with ES gives A'ES'B. An empty pattern returns the input unchanged, which also
   * stops the loop from matching the empty string forever.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {

    if (aOldPattern.equals(""))
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // Resumes scanning after the match, so text just inserted is never searched again, even if
      // it contains the pattern.
      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  /**
   * Makes a SQL string literal by doubling each apostrophe, so O'X becomes 'O''X'. A null becomes
   * bare NULL, so TO_DATE(NULL, ...) yields null and that date comparison is not true.
   */
  private static String quoteLiteral(String strValue)
  {
    if (strValue == null)
    {
      return "NULL";
    }
    return "'" + strValue.replace("'", "''") + "'";
  }

  /**
   * Returns false with the reason in strError instead of throwing; prepare turns false into a
   * SQLException.
   */
  private boolean openConnections()
  {

    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is fetched, and the result is true.
    if (!bSetConnection)
    {

      try
      {
        // An existing pooled connection is reused, so repeated prepare calls through execute() do
        // not take extra connections.
        if (conndbcenman == null)
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintReportDataOt_Query_CAPADA");
        }

      } catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Works as the mirror of openConnections. In pooled mode it frees the connection and clears the
   * field even when freeing fails, so the next openConnections asks the pool again.
   */
  private boolean closeConnections()
  {

    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
        {
          refPool.freeConnection("dbcenman", "CENMAN_EM_PrintReportDataOt_Query_CAPADA", conndbcenman);
        }
      } catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Runs ps0, which prepare must have created. The ResultSet stays open for the caller through
   * getResultSet until closeStatements closes ps0, which also closes its results under JDBC rules.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      /* Se ejecuta la query */
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_DATA_OT_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after executeQuery succeeds, so a failure keeps the previous
      // results.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex)
    {
      // Code -1 marks database errors.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex)
    {
      // Code -2 covers any other failure, such as a NullPointerException when ps0 is null.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
