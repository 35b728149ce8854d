/*
 * Runs six related read-only SQL queries that load report configuration: the definitions, their
 * contents, columns, subcolumns, subcolumn data and cells. Each query is limited to the elements
 * in a tree under a given root element and to a given module code. A call goes through execute,
 * which closes the previous statements, prepares all six on one connection and binds two string
 * arguments per query. The [name, ResultSet] pairs are then published in vResultSet for
 * getResultSet and getResults. The connection is either taken from the shared pool and released on
 * close, or supplied by the caller through setConnection and never released here.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_GET_REPORT_DEFINITIONS_METHOD
    implements isf.domain.gcqs.IExecutorMethod {

  /**
   * Collects error messages from statement and connection handling; each of openConnections,
   * closeConnections and closeStatements resets it before use, and it becomes the message of the
   * SQLException they lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold six argument blocks, one per query in the same order as the statements, each
   * a Vector of exactly two Strings.
   */
  private Vector vArguments = null;
  /**
   * Stays null until the first execute succeeds; afterwards it holds six two-element Vectors, each
   * pairing a query name with its ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection; from then on the pool is neither asked for
   * nor given back a connection. No shown code resets it.
   */
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement stmtDefinitions = null;
  private java.sql.PreparedStatement stmtContents = null;
  private java.sql.PreparedStatement stmtColumns = null;
  private java.sql.PreparedStatement stmtSubcolumns = null;
  private java.sql.PreparedStatement stmtSubcolumnData = null;
  private java.sql.PreparedStatement stmtCells = null;
  /**
   * The pool instance is fetched once, when the object is constructed.
   */
  private Pool refPool = isf.db.Pool.getInstance();
  /**
   * Either a pooled connection or an external one; which of these it is decides whether
   * closeConnections hands it back to the pool.
   */
  private java.sql.Connection conndbcenbdi = null;


  public CENBDI_GET_REPORT_DEFINITIONS_METHOD() {
  }

  /**
   * Only the method name and the argument blocks are kept; the user, profile and locale values are
   * ignored by this class.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection still held is freed first,
   * unless an external one was already set. After that, the new connection is used for all later
   * executes.
   */
  public void setConnection(java.sql.Connection conn) {

    if (conn != null) {

      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one zero per query, six in all, in the same order as the result pairs. This matches
   * the setMaxRows(0) given to every statement in prepare.
   */
  public java.util.Vector getMaxNumberOfRecords() {

    java.util.Vector vMaxNumberOfRecords = new Vector(6);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to its slot and returns element 1 of that pair. For example,
   * "CENBDI_GET_REPORT_COLUMNS" selects vResultSet.get(2), whose element 1 is the columns
   * ResultSet. A successful execute must come first, since vResultSet is null until then. Unknown
   * names raise NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    if (strQueryName.equals("CENBDI_GET_REPORT_DEFINITIONS"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENBDI_GET_REPORT_CONTENTS"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENBDI_GET_REPORT_COLUMNS"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if (strQueryName.equals("CENBDI_GET_REPORT_SUBCOLUMNS"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if (strQueryName.equals("CENBDI_GET_REPORT_SUBCOLUMN_DATA"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if (strQueryName.equals("CENBDI_GET_REPORT_CELLS"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
  }

  /**
   * Uses TYPE_FORWARD_ONLY, so the returned result sets can only be read forward.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {

    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Any SQLException from closing, preparing or querying is wrapped with code -1, while
   * query-system exceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    boolean bExecute;

    try {

      // Prepare
      closeStatements();
      prepare(nBrowseMode);
      bExecute = executeQuerys();
    } catch (isf.util.GcqsQuerySystemException ex) {

      throw ex;
    } catch (java.sql.SQLException ex) {

      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }

    return bExecute;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Same flow as execute(int), except that the method name and argument blocks are replaced after
   * the old statements are closed and before the new ones are prepared.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    boolean bExecute = false;

    try {

      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      bExecute = executeQuerys();
    } catch (isf.util.GcqsQuerySystemException ex) {

      throw ex;
    } catch (java.sql.SQLException ex) {

      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }

    return bExecute;
  }

  /**
   * Returns the shared vector itself, not a copy; its result sets stay usable only until the next
   * execute or closeStatements.
   */
  public Vector getResults() {

    return vResultSet;
  }

  /**
   * Each statement is closed in its own try block, so a failure on one still lets the others
   * close. Every field is set to null whatever happened, and all failures are gathered into
   * strError before a single SQLException is thrown at the end.
   */
  public void closeStatements() throws java.sql.SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if (stmtDefinitions != null) stmtDefinitions.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    stmtDefinitions = null;

    try {
      if (stmtContents != null) stmtContents.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    stmtContents = null;

    try {
      if (stmtColumns != null) stmtColumns.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    stmtColumns = null;

    try {
      if (stmtSubcolumns != null) stmtSubcolumns.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    stmtSubcolumns = null;

    try {
      if (stmtSubcolumnData != null) stmtSubcolumnData.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    stmtSubcolumnData = null;

    try {
      if (stmtCells != null) stmtCells.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    stmtCells = null;

    // Because || short-circuits, closeConnections runs only when all six closes succeeded; in that
    // case it resets strError, so a pool failure is the only message carried. When a close did
    // fail, the statement messages are kept and the connection is not touched.
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  /**
   * Checks the block count before any connection is opened. For example, five blocks fail here
   * with code 6, and neither the pool nor the database is touched.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

    if (vArguments.size() != 6)
      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");


    // With an external connection this always succeeds. With the pool, a failure stored in
    // strError becomes an SQLException, which execute wraps with code -1.
    if (!openConnections())
      throw new java.sql.SQLException(strError);

    // CENBDI_GET_REPORT_DEFINITIONS
    stmtDefinitions = conndbcenbdi.prepareStatement("SELECT    ID_INFORME_CONF AS ID_INFORME_CONF,    ACTIVE AS ACTIVE,    DESCRIPCION AS DESCRIPCION,    CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS,    ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS ID_ARBOL_VIRTUAL,    CENBDE_ELEMENTOS.NOM_FUNCIONAL AS NODO,    VERTICAL AS VERTICAL,    LOGO AS LOGO,    ID_DOCUM_LOGO AS ID_DOCUM_LOGO,    COD_TIPO_INFORME AS ID_TIPO,    EMAIL_FROM AS EMAIL_FROM,    COD_MODULO AS COD_MODULO,    NUM_PAGE_COMPLEX AS NUM_PAGE_COMPLEX,    CENBDT_INFORME_CONFIGURACION.OPTIMIST_LOCK AS OPTIMIST_LOCK,    CENBDT_INFORME_CONFIGURACION.COD_AGRE_FIS,    CENBDT_INFORME_CONFIGURACION.COD_AGRE_TEM   FROM   CENBDT_INFORME_CONFIGURACION,   CENBDE_ELEMENTOS,   (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO    FROM CENBDT_V_ARBOL_VIRTUAL_ELEM    START WITH ID_ELEM_ARBOL = ?    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS   WHERE   ELEMENTOS.ID_ELEMENTO = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_ELEMENTO   AND CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A maximum of zero means no row limit under JDBC.
    stmtDefinitions.setMaxRows(0);

    // CENBDI_GET_REPORT_CONTENTS
    stmtContents = conndbcenbdi.prepareStatement("SELECT   \t CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF,   \t CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO,   \t CENBDT_INFORME_CONTENIDO.ACTIVO,   \t CENBDT_INFORME_CONTENIDO.MASCARA,   \t CENBDT_INFORME_CONTENIDO.ORDEN,   \t CENBDT_INFORME_CONTENIDO.DESCRIPCION,   \t CENBDT_INFORME_CONTENIDO.PERIODICIDAD,   \t CENBDT_INFORME_CONTENIDO.FECHA_DESDE AS DATE_FROM,   \t CENBDT_INFORME_CONTENIDO.FECHA_HASTA AS DATE_TO,   \t CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO,   \t CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD,   \t CENBDT_INFORME_CONTENIDO.TOTAL,   \t CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA,   \t CENBDT_INFORME_CONTENIDO.ID_ESTILO,   \t CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO,   \t CENBDT_INFORME_CONTENIDO.APAISADO,     CENBDT_INFORME_CONTENIDO.NUM_COLUMNS,   \t CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK\t,   \t (SELECT MAX(NUM_FILA) FROM CENBDT_INFORME_CFG_FILA WHERE ID_INFORME_CONTENIDO = CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO) AS TOTAL_NUM_FILA   FROM   CENBDT_INFORME_CONTENIDO,   CENBDT_INFORME_CONFIGURACION,   (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO   \tFROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \tSTART WITH ID_ELEM_ARBOL = ?   \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS   WHERE   ELEMENTOS.ID_ELEMENTO = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   AND CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF = CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF   AND CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    stmtContents.setMaxRows(0);

    // CENBDI_GET_REPORT_COLUMNS
    stmtColumns = conndbcenbdi.prepareStatement("SELECT   \t CENBDT_INFORME_CFG_COLUMNA.ID_COLUMNA,   \t CENBDT_INFORME_CFG_COLUMNA.ID_INFORME_CONTENIDO,   \t CENBDT_INFORME_CFG_COLUMNA.ID_ESTILO,   \t CENBDT_INFORME_CFG_COLUMNA.ORDEN,   \t CENBDT_INFORME_CFG_COLUMNA.TEXTO,   \t CENBDT_INFORME_CFG_COLUMNA.OPTIMIST_LOCK,     CENBDT_INFORME_CFG_COLUMNA.COD_NIVEL_COLUMNA   FROM   CENBDT_INFORME_CFG_COLUMNA,   CENBDT_INFORME_CONTENIDO,   CENBDT_INFORME_CONFIGURACION,   (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO   \tFROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \tSTART WITH ID_ELEM_ARBOL = ?   \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS   WHERE   ELEMENTOS.ID_ELEMENTO = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   AND CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF = CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF   AND CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO = CENBDT_INFORME_CFG_COLUMNA.ID_INFORME_CONTENIDO   AND CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    stmtColumns.setMaxRows(0);

    // CENBDI_GET_REPORT_SUBCOLUMNS
    stmtSubcolumns = conndbcenbdi.prepareStatement("SELECT   \t CENBDT_INFORME_CFG_SUBCOLUMNA.ID_SUBCOLUMNA,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.ID_COLUMNA,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.ID_ENTIDAD,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.ID_ESTILO,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.ORDEN,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.TEXTO,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.PORCENTAJE_ANCHO,   \t CENBDT_INFORME_CFG_SUBCOLUMNA.OPTIMIST_LOCK,   \t CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD   FROM   CENBDT_INFORME_CFG_SUBCOLUMNA,   CENBDT_INFORME_CFG_COLUMNA,   CENBDT_INFORME_CONTENIDO,   CENBDT_INFORME_CONFIGURACION,   (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS, ID_ELEMENTO   \tFROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \tSTART WITH ID_ELEM_ARBOL = ?   \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS   WHERE   ELEMENTOS.ID_ELEMENTO = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   AND CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF = CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF   AND CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO = CENBDT_INFORME_CFG_COLUMNA.ID_INFORME_CONTENIDO   AND CENBDT_INFORME_CFG_SUBCOLUMNA.ID_COLUMNA = CENBDT_INFORME_CFG_COLUMNA.ID_COLUMNA   AND CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    stmtSubcolumns.setMaxRows(0);

    // CENBDI_GET_REPORT_SUBCOLUMN_DATA
    stmtSubcolumnData = conndbcenbdi.prepareStatement("SELECT   \t CENBDT_INFORME_DATOS_SUBCOLUM.ID_DATO,   \t CENBDT_INFORME_DATOS_SUBCOLUM.ID_SUBCOLUMNA,   \t CENBDT_INFORME_DATOS_SUBCOLUM.FUNCION,   \t CENBDT_INFORME_DATOS_SUBCOLUM.ID_TIPO_FUNCION_TOTAL,   \t CENBDT_INFORME_DATOS_SUBCOLUM.TEXTO_ALARMA,   \t CENBDT_INFORME_DATOS_SUBCOLUM.MASCARA,   \t CENBDT_INFORME_DATOS_SUBCOLUM.TEXTO_CELDA,   \t CENBDT_INFORME_DATOS_SUBCOLUM.ID_ESTILO,   \t CENBDT_INFORME_DATOS_SUBCOLUM.VALOR_CORREGIDO,   \t CENBDT_INFORME_DATOS_SUBCOLUM.OPTIMIST_LOCK   FROM   CENBDT_INFORME_DATOS_SUBCOLUM,   CENBDT_INFORME_CFG_SUBCOLUMNA,   CENBDT_INFORME_CFG_COLUMNA,   CENBDT_INFORME_CONTENIDO,   CENBDT_INFORME_CONFIGURACION,   (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO   \tFROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \tSTART WITH ID_ELEM_ARBOL = ?   \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS   WHERE   ELEMENTOS.ID_ELEMENTO = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   AND CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF = CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF   AND CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO = CENBDT_INFORME_CFG_COLUMNA.ID_INFORME_CONTENIDO   AND CENBDT_INFORME_CFG_SUBCOLUMNA.ID_COLUMNA = CENBDT_INFORME_CFG_COLUMNA.ID_COLUMNA   AND CENBDT_INFORME_DATOS_SUBCOLUM.ID_SUBCOLUMNA = CENBDT_INFORME_CFG_SUBCOLUMNA.ID_SUBCOLUMNA   AND CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    stmtSubcolumnData.setMaxRows(0);

    // CENBDI_GET_REPORT_CELLS
    stmtCells = conndbcenbdi.prepareStatement("SELECT   \t CELDA.ID_CELDA,   \t CELDA.FLG_COLUMNA_REF,   \t CELDA.COD_TIPO_DATO,   \t CELDA.DATO,   \t DECODE(CELDA.COD_TIPO_DATO,   \t \t\t\t\t\t (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDT_REPORT_TIPO_DATO_FORMULA'), (SELECT DES_FOR FROM CENBDT_FOR WHERE COD_FOR = CELDA.DATO),   \t\t\t\t\t\t CELDA.DATO\t\t\t\t\t\t   \t \t\t \t\t\t ) AS DES_DATO,   \t CELDA.MASCARA,   \t CELDA.ID_ESTILO,   \t CELDA.COD_BORDE,   \t CELDA.OPTIMIST_LOCK,   \t SUBCOLUM.ID_SUBCOLUMNA,   \t FILA.NUM_FILA,   \t FILA.COD_TIPO_FOR,   \t FILA.FOR_FILA,   \t DECODE(FILA.COD_TIPO_FOR,   \t \t\t\t\t\t (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDT_REPORT_TIPO_DATO_FORMULA'), (SELECT DES_FOR FROM CENBDT_FOR WHERE COD_FOR = FILA.FOR_FILA),   \t\t\t\t\t\t FILA.FOR_FILA\t\t\t\t\t\t   \t \t\t \t\t\t ) AS DES_FOR_FILA,   \t FILA.ID_FILA,   \t FILA.OPTIMIST_LOCK AS OPTIMIST_LOCK_FILA,   \t CONT.ID_INFORME_CONTENIDO AS ID_REPORT_CONTENT\t \t \t\t\t\t\t\t   FROM   \t CENBDT_INFORME_CONFIGURACION CONF,   \t CENBDT_INFORME_CONTENIDO CONT,   \t CENBDT_INFORME_CFG_COLUMNA COLUM,\t   \t CENBDT_INFORME_CFG_SUBCOLUMNA SUBCOLUM,   \t CENBDT_INFORME_CFG_FILA FILA,\t   \t CENBDT_INFORME_CFG_CELDA CELDA,   \t (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO   \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \t START WITH ID_ELEM_ARBOL = ?   \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS   WHERE   \t ELEMENTOS.ID_ELEMENTO = CONF.ID_SECUENCIAL_ELEMENTOS   \t AND CONF.ID_INFORME_CONF = CONT.ID_INFORME_CONF   \t AND CONT.ID_INFORME_CONTENIDO = COLUM.ID_INFORME_CONTENIDO   \t AND CONT.ID_INFORME_CONTENIDO = FILA.ID_INFORME_CONTENIDO\t   \t AND COLUM.ID_COLUMNA = SUBCOLUM.ID_COLUMNA   \t AND SUBCOLUM.ID_SUBCOLUMNA = CELDA.ID_SUBCOLUMNA   \t AND CELDA.NUM_FILA = FILA.NUM_FILA   \t AND CONF.COD_MODULO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    stmtCells.setMaxRows(0);
  }

  /**
   * Asks the pool for a connection only when none is held and none was supplied, so calling it
   * repeatedly reuses the same connection. Exceptions are turned into a false result plus a
   * message, not thrown.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_REPORT_DEFINITIONS_METHOD");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Only pooled connections are given back. The field is cleared even when freeing fails, so a
   * failed release is reported once and not retried.
   */
  private boolean closeConnections() {

    boolean bOk = true;

    strError = new String();

    // An external connection is left open and stays assigned, because the caller owns it.
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_GET_REPORT_DEFINITIONS_METHOD", conndbcenbdi);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Binds and runs the six queries in slot order 0 to 5, and builds their pairs in a local vector.
   * vResultSet is replaced only after all six succeed, so a failure leaves the previous vector in
   * place. Any earlier queries in the same call have already run, and their result sets stay open
   * until the next closeStatements.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

    try {

      Vector vResultSetAux = new Vector(6);
      Vector vDefinitionsQuery = null;
      Vector vContentsQuery = null;
      Vector vColumnsQuery = null;
      Vector vSubcolumnsQuery = null;
      Vector vSubcolumnDataQuery = null;
      Vector vCellsQuery = null;

      // CENBDI_GET_REPORT_DEFINITIONS
      Vector vDefinitionsArgument = (Vector)vArguments.get(0);
      // Each block must hold exactly two values: the tree root id first, then the module code. For
      // example, a block of size 3 fails with code 1 before that query runs.
      if (vDefinitionsArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The values are cast to String. A value of another type throws ClassCastException, which
      // the generic handler below reports with code -2.
      stmtDefinitions.setString(1, (String)vDefinitionsArgument.get(0));
      stmtDefinitions.setString(2, (String)vDefinitionsArgument.get(1));
      vDefinitionsQuery = new Vector(2);
      vDefinitionsQuery.add(0, "CENBDI_GET_REPORT_DEFINITIONS");
      vDefinitionsQuery.add(1, stmtDefinitions.executeQuery());
      vResultSetAux.add(0, vDefinitionsQuery);

      // CENBDI_GET_REPORT_CONTENTS
      Vector vContentsArgument = (Vector)vArguments.get(1);
      if (vContentsArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      stmtContents.setString(1, (String)vContentsArgument.get(0));
      stmtContents.setString(2, (String)vContentsArgument.get(1));
      vContentsQuery = new Vector(2);
      vContentsQuery.add(0, "CENBDI_GET_REPORT_CONTENTS");
      vContentsQuery.add(1, stmtContents.executeQuery());
      vResultSetAux.add(1, vContentsQuery);

      // CENBDI_GET_REPORT_COLUMNS
      Vector vColumnsArgument = (Vector)vArguments.get(2);
      if (vColumnsArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      stmtColumns.setString(1, (String)vColumnsArgument.get(0));
      stmtColumns.setString(2, (String)vColumnsArgument.get(1));
      vColumnsQuery = new Vector(2);
      vColumnsQuery.add(0, "CENBDI_GET_REPORT_COLUMNS");
      vColumnsQuery.add(1, stmtColumns.executeQuery());
      vResultSetAux.add(2, vColumnsQuery);

      // CENBDI_GET_REPORT_SUBCOLUMNS
      Vector vSubcolumnsArgument = (Vector)vArguments.get(3);
      if (vSubcolumnsArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      stmtSubcolumns.setString(1, (String)vSubcolumnsArgument.get(0));
      stmtSubcolumns.setString(2, (String)vSubcolumnsArgument.get(1));
      vSubcolumnsQuery = new Vector(2);
      vSubcolumnsQuery.add(0, "CENBDI_GET_REPORT_SUBCOLUMNS");
      vSubcolumnsQuery.add(1, stmtSubcolumns.executeQuery());
      vResultSetAux.add(3, vSubcolumnsQuery);

      // CENBDI_GET_REPORT_SUBCOLUMN_DATA
      Vector vSubcolumnDataArgument = (Vector)vArguments.get(4);
      if (vSubcolumnDataArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      stmtSubcolumnData.setString(1, (String)vSubcolumnDataArgument.get(0));
      stmtSubcolumnData.setString(2, (String)vSubcolumnDataArgument.get(1));
      vSubcolumnDataQuery = new Vector(2);
      vSubcolumnDataQuery.add(0, "CENBDI_GET_REPORT_SUBCOLUMN_DATA");
      vSubcolumnDataQuery.add(1, stmtSubcolumnData.executeQuery());
      vResultSetAux.add(4, vSubcolumnDataQuery);

      // CENBDI_GET_REPORT_CELLS
      Vector vCellsArgument = (Vector)vArguments.get(5);
      if (vCellsArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      stmtCells.setString(1, (String)vCellsArgument.get(0));
      stmtCells.setString(2, (String)vCellsArgument.get(1));
      vCellsQuery = new Vector(2);
      vCellsQuery.add(0, "CENBDI_GET_REPORT_CELLS");
      vCellsQuery.add(1, stmtCells.executeQuery());
      vResultSetAux.add(5, vCellsQuery);
      // The results are published only at this point, once every query has returned.
      vResultSet = vResultSetAux;

      return true;

    } catch (java.sql.SQLException sqlex) {

      // SQL failures while binding or executing are reported with code -1, the same code execute
      // uses for preparation failures.
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    } catch (isf.util.GcqsQuerySystemException ex) {

      throw ex;
    } catch (Exception ex) {

      // Any other runtime failure, such as a bad cast or a missing argument block, ends up here
      // with code -2.
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
