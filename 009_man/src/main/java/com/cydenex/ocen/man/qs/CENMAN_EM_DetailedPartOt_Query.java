/*
 * Runs one fixed Oracle report query that lists the work reports of a single work order, each with
 * its descriptive data and its own and contractor hours and costs totalled from several detail
 * tables. Arguments arrive through init or the three-argument execute. Each execute calls
 * closeStatements and then prepare, which gets a connection from the shared pool (or uses one
 * injected by setConnection) and binds the arguments into the SQL template. executeQuerys then
 * stores the ResultSet under a fixed query name, which getResultSet and getResults read back.
 * Because closing the previous statement also closes its ResultSet under JDBC, results must be
 * consumed before the next execute, and closeStatements releases the pooled connection at the end.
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
 * Every execute overwrites the shared fields psQuery, vResultSet and strError, so one instance
 * holds the results of its latest run only.
 */
public class CENMAN_EM_DetailedPartOt_Query implements IExecutorMethod {

  /**
   * Error text built by openConnections, closeConnections and closeStatements. Each of them resets
   * it first, so it holds only the latest call's messages, and it becomes the message of the
   * SQLExceptions thrown from prepare and closeStatements.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer Vector with one inner Vector of argument strings per query; prepare requires exactly one
   * block holding 17 elements.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful execute, then a one-element Vector whose element is the pair
   * [query name, ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections leave conndbcenman alone; nothing in this
   * class sets it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language code from init, substituted into the SQL by replaceLanguage.
   */
  private String strLanguageUser = null;

  // psQuery es el PreparedStatement que contiene la sentencia SQL dinámica.
  private PreparedStatement psQuery = null;
  /*
   * Referencia a Pool
   */
  private Pool refPool = Pool.getInstance();

  /*
   * Referencias a las conexiones.
   */
  private Connection conndbcenman = null;

  /*
   * Funcion que recibe como parametro el nombre del metodo a ejecutar y sus argumentos, ademas del usuario y el idioma en el que debe ejecutarse el metodo.
   * En esta funcion solo se cargan en variables globales el nombre del metodo a ejecutar, el idioma del usuario y los argumentos que necesita el mismo.
   * A partir de estos datos el metodo execute() lo unico que tendra que hacer sera la ejecucion de dicho metodo.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // A null strLanguage throws NullPointerException here, because toUpperCase is called on it.
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }

  /*
   * Funcion que sustituye la conexion conndbcenman por la recibida como parametro.
   */
  public void setConnection(Connection conn) {
    // Antes de reemplazar la conexion
    // se cierran las conexiones procedentes del Pool.
    if (conn != null) {
      // The pooled connection this object may hold is returned to the pool before the field is
      // overwritten, while bSetConnection is still false and closeConnections still acts on it.
      closeConnections();

      conndbcenman = conn;

      // From here on the injected connection is never freed or replaced by this class, so closing
      // it stays with the caller.
      bSetConnection = true;
    }
  }

  /**
   * Always answers with a single Integer 0 at index 0.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /*
   * Esta funcion devuelve el resultado de cada una de las llamadas a SQL en forma de ResultSet.
   * Si el parametro que recibe (nombre de resultSet ejecutado) no es ninguno de los querys definidos lanza una NameNotFoundException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The name must equal, case included, the key executeQuerys stores. A successful execute must
    // have run first, because vResultSet is null before that.
    if (strQueryName.equals("CENMAN_EM_DETAILED_PART_OT_QUERY")) {
      // Element 0 is the only query block; inside it, index 0 is the name and index 1 the
      // ResultSet.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only scrolling is the default browse mode for this overload.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Like the overload that takes a method name, this one closes a previously prepared statement
   * before preparing a new one.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      // Uses the arguments stored earlier by init or by a previous three-argument execute.
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      // Framework errors from prepare (codes 1, 6, 11/12) pass through unchanged. Only
      // SQLExceptions from closing, connecting or preparing are wrapped, with code -1.
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(
    String strMethod,
    Vector vArgumentsParam)
    throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  /*
   * Funcion principal de la conexion con base de datos.
   * Es la funcion que ya recibe el nombre del metodo a ejecutar.
   * Se establecen las conexiones con base de datos y se cogen los argumentos necesarios para formar el SQL dinamico.
   */
  public boolean execute(
    String strMethod,
    Vector vArgumentsParam,
    int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      // Closing comes before the new arguments are stored, so the old statement and pooled
      // connection are released even if the new arguments are then rejected.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {

      // Cerrar el PreparedStatement del query.
      if (psQuery != null)
        psQuery.close();
    } catch (SQLException sqlex) {
      strError += "Msg="
        + sqlex.getMessage()
        + ", Error code="
        + sqlex.getErrorCode()
        + ", State="
        + sqlex.getSQLState()
        + "\r\n";

      bError = true;
    }
    // Cleared even when close failed, so the next call does not try to close the same statement
    // again.
    psQuery = null;

    // Se cierran todas las conexiones.
    if (bError || !closeConnections()) {
      // Because || short-circuits, a failed statement close skips closeConnections, and the pooled
      // connection stays in conndbcenman for the next openConnections to reuse.
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException {
    // This executor runs a single query, so exactly one argument block is accepted; any other
    // count gives code 6 before a connection is opened.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(
        6L,
        "Arguments blocks and number queries do not match");
    }

    // Abrir las conexiones.
    if (!openConnections())
      throw new SQLException(strError);

    // Gives one row per work report of the order bound to the ID_OT marks. Each derived table
    // totals one detail table per ID_PARTE and is joined with Oracle (+) outer joins, so a report
    // with no detail rows still appears, and NVL turns its missing totals into 0. The joins to the
    // two CENBDE views are inner joins, so a report lacking a matching inventory or element row is
    // dropped. Example for own labour: rows of 3 and -1 hours at 10 per hour give HORAS_PROPIAS 4,
    // HORAS_PROPIAS_SIN_ABS 2 and an amount of 40. DECODE yields 'NO' for a null DES_PARTE and
    // 'SI' otherwise, and AVANCE 12.5 prints as 12.50 followed by ' %'.
    String sQuery =
    "SELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE , "+
"    DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE , NULL , 'NO' , 'SI' ) AS OBSERVACIONES , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , "+
"    CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
"    CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
"    NVL ( IMP_PROPIO_RRHH.HORAS_PROPIAS , 0 ) "+
"         AS HORAS_PROPIAS , "+
"    NVL ( IMP_PROPIO_RRHH.HORAS_PROPIAS_SIN_ABS , 0 ) "+
"        AS HORAS_PROPIAS_SIN_ABS , "+
"    ( NVL (HOR_CONTRATA_ADMIN.HORAS_CONTRATA, 0) + NVL (HOR_CONTRATA_TAN_ALZA.HORAS_CONTRATA, 0) + NVL (HOR_CONTRATA_TOTAL_UU_OO.HORAS_CONTRATA, 0) ) "+
"    AS HORAS_CONTRATA , "+
"    NVL ( UUOO.NUM_UUOO , 0 ) "+
"         AS NUM_UUOO , "+
"    ( NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL , 0 ) ) "+
"        AS IMP_UU_OO , "+
"    ( NVL (IMP_PROPIO_RRHH.IMPORTE_PROPIO, 0) + NVL (IMP_PROPIO_REPUESTOS.IMPORTE_PROPIO, 0) + NVL (IMP_PROPIO_MATERIAL.IMPORTE_PROPIO, 0) + NVL (IMP_PROPIO_OTROS.IMPORTE_PROPIO, 0))  "+
"    AS IMPORTE_PROPIO , "+
"    (NVL(IMP_CONTRATA_ADMIN.IMPORTE_CONTRATA, 0) + NVL(IMP_CONTRATA_TANTO_ALZADO.IMPORTE_CONTRATA, 0) + NVL(IMP_CONTRATA_MATERIAL.IMPORTE_CONTRATA, 0) + NVL(IMP_CONTRATA_MATERIAL_SRF.COSTE_MATERIAL_EXTERNO, 0) + NVL(IMP_CONTRATA_OTROS.IMPORTE_CONTRATA, 0)) "+
"    AS IMPORTE_CONTRATA , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION , "+
"    TO_CHAR(NVL ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE , 0 ),'990D00') "+
"    || ' %' AS AVANCE "+
"  FROM CENMAN_EM_OT_PARTE_TRABAJO , "+
"    CENMAN_EM_PARTE_RRHH_PROPIO , "+
"    /*UUOO*/ "+
"    ( "+
"    SELECT CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE , "+
"    ( SUM ( NVL ( NUM_UUOO , 0 ) ) ) AS NUM_UUOO "+
"    FROM CENMAN_EM_PARTE_UNIDADES_OBRA , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT  = ? "+
"    AND CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE "+
"    ) UUOO , "+
"    /*HORAS CONTRATA ADMIN*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) ) AS HORAS_CONTRATA "+
"    FROM CENMAN_EM_PARTE_RRHH_ADMIN , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) HOR_CONTRATA_ADMIN , "+
"    /* HORAS CONTRATA_TANTO*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) ) AS HORAS_CONTRATA "+
"    FROM CENMAN_EM_OT_PARTE_TRABAJO , "+
"    CENMAN_EM_PARTE_TANTO_ALZADO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) HOR_CONTRATA_TAN_ALZA , "+
"    /*HORAS CONTRATA_TOTAL_UU_OO*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS , 0 ) ) AS HORAS_CONTRATA "+
"    FROM CENMAN_EM_OT_PARTE_TRABAJO , "+
"    CENMAN_EM_PARTE_TOTAL_UUOO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) HOR_CONTRATA_TOTAL_UU_OO , "+
"    /*IMPORTE PROPIO RRHH*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) ) ) AS IMPORTE_PROPIO , "+
"    ( SUM ( NVL ( ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) ) )  "+
"        AS HORAS_PROPIAS , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) )  "+
"        AS HORAS_PROPIAS_SIN_ABS "+
"    FROM CENMAN_EM_PARTE_RRHH_PROPIO , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_PROPIO_RRHH , "+
"    /*IMPORTE PROPIO REPUESTOS*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_PROPIO "+
"    FROM CENMAN_EM_PARTE_REPUESTOS , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_PROPIO_REPUESTOS , "+
"    /*IMPORTE MATERIAL*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_PROPIO "+
"    FROM CENMAN_EM_PARTE_MATERIAL , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO ( + ) = ? "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_PROPIO_MATERIAL , "+
"    /*IMPORTE OTROS*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_PROPIO "+
"    FROM CENMAN_EM_PARTE_OTROS , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    AND CENMAN_EM_PARTE_OTROS.COD_AMBITO ( + ) = ? "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_PROPIO_OTROS , "+
"    /* IMPORTE CONTRATA ADMIN*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( NVL ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL , 0 ) ) AS IMPORTE_CONTRATA "+
"    FROM CENMAN_EM_PARTE_ADMIN , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_CONTRATA_ADMIN , "+
"    /* IMPORTE CONTRATA TANTO ALZADO*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) AS IMPORTE_CONTRATA "+
"    FROM CENMAN_EM_PARTE_TANTO_ALZADO , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_CONTRATA_TANTO_ALZADO , "+
"    /*IMPORTE CONTRATA MATERIAL*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) AS IMPORTE_CONTRATA "+
"    FROM CENMAN_EM_PARTE_MATERIAL , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO ( + ) = ? "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_CONTRATA_MATERIAL , "+
"    (SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    SUM(NVL(ESTIMATED_UNIT_PRICE * RECEIVED,0)) AS COSTE_MATERIAL_EXTERNO "+
"    FROM ( SELECT DISTINCT ID_PARTE , COD_AMBITO FROM CENMAN_EM_PARTE_MATERIAL ) CENMAN_EM_PARTE_MATERIAL , "+
"    CENMAN_EM_OT_PARTE_TRABAJO , "+
"    CENMAN_EM_OT_MASTER_SRF,  "+
"    CENMAN_EM_OT_DETAIL_SRF   "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO ( + ) = ? "+
"    AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_OT_MASTER_SRF.ID_PARTE "+
"    AND CENMAN_EM_OT_MASTER_SRF.SRF_NUMBER = CENMAN_EM_OT_DETAIL_SRF.SN "+
"    AND CENMAN_EM_OT_MASTER_SRF.STATE IN ('PLAN','COMP') "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_CONTRATA_MATERIAL_SRF , "+
"    /* IMPORTE CONTRATA OTROS*/ "+
"    ( "+
"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    ( SUM ( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_CONTRATA "+
"    FROM CENMAN_EM_PARTE_OTROS , "+
"    CENMAN_EM_OT_PARTE_TRABAJO "+
"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"    AND CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    AND CENMAN_EM_PARTE_OTROS.COD_AMBITO ( + ) = ? "+
"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"    ) IMP_CONTRATA_OTROS , "+
"    CENMAN_EM_PARTE_TOTAL_UUOO , "+
"    CENBDE_V_ELEMENTOS , "+
"    CENBDE_V_INVENTARIO  "+
"  WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "+
"  AND CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND HOR_CONTRATA_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND HOR_CONTRATA_TAN_ALZA.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND HOR_CONTRATA_TOTAL_UU_OO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_PROPIO_RRHH.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_PROPIO_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_PROPIO_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_PROPIO_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_CONTRATA_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_CONTRATA_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_CONTRATA_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_CONTRATA_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
"  AND IMP_CONTRATA_MATERIAL_SRF.ID_PARTE (+)  = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE  "+
"  AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO  "+
"  AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
"  GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , "+
"    CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
"    CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
"    IMP_PROPIO_RRHH.HORAS_PROPIAS , "+
"    IMP_PROPIO_RRHH.HORAS_PROPIAS_SIN_ABS , "+
"    HOR_CONTRATA_ADMIN.HORAS_CONTRATA , "+
"    HOR_CONTRATA_TAN_ALZA.HORAS_CONTRATA , "+
"    HOR_CONTRATA_TOTAL_UU_OO.HORAS_CONTRATA , "+
"    UUOO.NUM_UUOO , "+
"    CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL , "+
"    IMP_PROPIO_RRHH.IMPORTE_PROPIO , "+
"    IMP_PROPIO_REPUESTOS.IMPORTE_PROPIO , "+
"    IMP_PROPIO_MATERIAL.IMPORTE_PROPIO , "+
"    IMP_PROPIO_OTROS.IMPORTE_PROPIO , "+
"    IMP_CONTRATA_ADMIN.IMPORTE_CONTRATA , "+
"    IMP_CONTRATA_TANTO_ALZADO.IMPORTE_CONTRATA , "+
"    IMP_CONTRATA_MATERIAL.IMPORTE_CONTRATA , "+
"    IMP_CONTRATA_MATERIAL_SRF.COSTE_MATERIAL_EXTERNO, "+
"    IMP_CONTRATA_OTROS.IMPORTE_CONTRATA , "+
"    CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION , "+
"    AVANCE";
    // Replaces any LAN_i18N in the text with the language code from init.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

    // The single block checked above; its 17 string elements feed 19 template slots.
    Vector vQueryArgument = (Vector) vArguments.get(0);

    // Comprobacion del numero de argumentos.
    if (vQueryArgument.size() != 17) {

      // Code 1 when the block does not hold exactly 17 elements, checked before any element is
      // cast or bound.
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // Chooses the error code in the catch below. Every assignment in this method sets it to false,
    // so a non-String element always reports code 12.
    boolean bArrayExpected = false;
    try {

      // The SQL holds nineteen ? marks, and the calls below fill slots 0 to 18. Taken in the order
      // the marks appear in the text, slots 7, 9, 13, 15 and 17 fall on COD_AMBITO comparisons and
      // get third argument 0; all other slots fall on ID_OT comparisons and get 1.
      PatternTemplateSQL ptSql = new PatternTemplateSQL(sQuery);

      bArrayExpected = false;
      // Slots 0 to 5 are the ID_OT marks of the work-unit, three contractor-hours, own-labour and
      // spare-parts subqueries, in text order.
      ptSql.setArgument(0, (String) vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSql.setArgument(1, (String) vQueryArgument.get(1), 1);
      bArrayExpected = false;
      ptSql.setArgument(2, (String) vQueryArgument.get(2), 1);
      bArrayExpected = false;
      ptSql.setArgument(3, (String) vQueryArgument.get(3), 1);
      bArrayExpected = false;
      ptSql.setArgument(4, (String) vQueryArgument.get(4), 1);
      bArrayExpected = false;
      ptSql.setArgument(5, (String) vQueryArgument.get(5), 1);
      bArrayExpected = false;
      // Elements 6 and 7 bind the own-material subquery. Its text matches the contractor-material
      // subquery, which slots 12 and 13 bind from elements 12 and 13, so the two totals differ
      // only by the ambit value supplied.
      ptSql.setArgument(6, (String) vQueryArgument.get(6), 1);
      bArrayExpected = false;
      ptSql.setArgument(7, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSql.setArgument(8, (String) vQueryArgument.get(8), 1);
      bArrayExpected = false;
      ptSql.setArgument(9, (String) vQueryArgument.get(9), 0);
      bArrayExpected = false;
      // Slots 10 and 11 bind the contractor admin and lump-sum amount subqueries.
      ptSql.setArgument(10, (String) vQueryArgument.get(10), 1);
      bArrayExpected = false;
      ptSql.setArgument(11, (String) vQueryArgument.get(11), 1);
      bArrayExpected = false;
      ptSql.setArgument(12, (String) vQueryArgument.get(12), 1);
      bArrayExpected = false;
      ptSql.setArgument(13, (String) vQueryArgument.get(13), 0);
      bArrayExpected = false;
      // Slots 14 and 15 reuse elements 12 and 13, so the external SRF material subquery gets the
      // same order and ambit as contractor material. Its DISTINCT (ID_PARTE, COD_AMBITO) source
      // leaves each report at most one material row, so the PLAN/COMP SRF line total is not
      // multiplied by the number of material lines.
      ptSql.setArgument(14, (String) vQueryArgument.get(12), 1);
      bArrayExpected = false;
      ptSql.setArgument(15, (String) vQueryArgument.get(13), 0);
      bArrayExpected = false;
      // From here the element index trails the slot index by two: slots 16 and 17 (contractor
      // "otros") take elements 14 and 15.
      ptSql.setArgument(16, (String) vQueryArgument.get(14), 1);
      bArrayExpected = false;
      ptSql.setArgument(17, (String) vQueryArgument.get(15), 0);
      bArrayExpected = false;
      // Slot 18 is the outer WHERE ID_OT, taken from the last element, 16.
      ptSql.setArgument(18, (String) vQueryArgument.get(16), 1);

      try {
        // A NotEnoughArgumentsException from building the text is turned into an SQLException,
        // which execute reports as code -1.
        psQuery = conndbcenman.prepareStatement(ptSql.getCompleteForm());
        // Under JDBC, zero means no row limit.
        psQuery.setMaxRows(0);

      } catch (NotEnoughArgumentsException neaex) {

        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {

      // Code 11 would mean an array was expected; with the flag always false here, code 12 is the
      // one reported.
      throw new GcqsQuerySystemException(
        bArrayExpected ? 11L : 12L,
        (bArrayExpected
          ? "An array value"
          : "A primitive value")
          + " was expected");
    }
  }

  /*
   * Esta funcion lo unico que hace es reemplazar, dentro del SQL, en la cadena que recibe como parametro aInput, el patrón aOldPattern por el patrón aNewPattern manteniendo el resto del SQL.
   */
  public static String replaceLanguage(
    String aInput,
    String aOldPattern,
    String aNewPattern) {

    // Without this guard, indexOf with an empty pattern would match at startIdx on every pass,
    // startIdx would never advance, and the loop would never end.
    if (aOldPattern.equals(""))
      return aInput;

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;

    // Matches are replaced left to right: "a_X_b_X" with X replaced by ES becomes "a_ES_b_ES".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // Scanning resumes after the match, so inserted text is never rescanned and matches don't
      // overlap: in "aaa", replacing "aa" with "b" gives "ba".
      startIdx = idxOld + aOldPattern.length();
    }

    // Copies the text after the last match; with no match at all, the whole input is returned
    // unchanged.
    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // Se abren las diferentes conexiones
    // si no han sido establecidas previamente.
    if (!bSetConnection) {
      try {
        // A connection already held is reused, so repeated opens without a close take no extra
        // pool connection.
        if (conndbcenman == null)
          conndbcenman =
            refPool.getConnection(
              "dbcenman",
              "CENMAN_EM_DetailedPartOt_Query");
      } catch (Exception excp) {
        // Only the exception message is kept, and the caller throws it as an SQLException.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;

  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // Se cierran las diferentes conexiones
    // si no se han establecido previamente.
    if (!bSetConnection) {
      try {
        // Only a pool-owned connection is given back; an injected one is skipped by the
        // bSetConnection check above.
        if (conndbcenman != null)
          refPool.freeConnection(
            "dbcenman",
            "CENMAN_EM_DetailedPartOt_Query",
            conndbcenman);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }

      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;

    }

    return bOk;
  }

  /*
   * Esta funcion es la que lanza cada una de las SQL las mete en sendas variables para luego devolverlas. Estas variables son vResultSet y vResultSetAux.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Built in locals and assigned to vResultSet only after executeQuery succeeds. On failure
      // vResultSet keeps the previous pair, whose ResultSet closeStatements has already closed
      // through its statement.
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);

      // This key must match the string getResultSet compares against.
      vResultSetQuery.add(0, "CENMAN_EM_DETAILED_PART_OT_QUERY");

      vResultSetQuery.add(1, psQuery.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      // SQL failures map to code -1 and any other exception to -2, both carrying the exception's
      // text.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
