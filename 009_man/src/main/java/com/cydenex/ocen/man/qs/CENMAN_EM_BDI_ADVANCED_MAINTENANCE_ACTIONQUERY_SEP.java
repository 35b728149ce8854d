/*
 * Runs two parameterized Oracle queries over maintenance actions, the filtered search named _S and
 * the grouping-based search named _A, and hands back both open result sets tagged with their query
 * names. A caller first calls init with a vector of two argument vectors, may hand in its own
 * connection through setConnection, and then calls one of the execute forms. Each execute form
 * closes the earlier statements and lets prepare check the blocks, borrow a pooled connection when
 * none was supplied, substitute the user language into both SQL texts and prepare them.
 * executeQuerys then binds the arguments and runs both queries. The results stay in vResultSet for
 * getResultSet and getResults until the next execute or closeStatements closes the statements
 * behind them, and the bSetConnection flag decides whether the connection goes back to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * One instance keeps its arguments, connection, both prepared statements and the last results in
 * fields, so each call changes what the next call sees; the execute forms rely on init or their
 * own arguments having already filled vArguments.
 */
public class CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_SEP implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Error text built up by closeStatements, openConnections and closeConnections; each of them
   * resets it before appending, and it becomes the message of a thrown SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly two vectors: index 0 for the S query and index 1 for the A query,
   * each with 88 string values.
   */
  private Vector vArguments = null;
  /**
   * After a successful run it has two entries, each a vector holding the query name and then its
   * ResultSet; it stays null until the first execute completes.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection has received a non-null connection; from then on openConnections and
   * closeConnections leave the connection alone, and nothing in the class sets it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language code that replaces every LAN_i18N marker in both SQL texts.
   */
  private String strLanguageUser = null;
  /**
   * Statement for the S query; prepare rebuilds it on each run and closeStatements sets it to
   * null.
   */
  private java.sql.PreparedStatement psS = null;
  private java.sql.PreparedStatement psA = null;
  /**
   * Pool taken once per instance when the instance is constructed; it is used only when no
   * connection was supplied from outside, under the pool name dbcenman.
   */
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Holds either the caller's connection or one borrowed from the pool; in the pooled case it is
   * null between runs because closeStatements frees it.
   */
  private java.sql.Connection conndbcenman = null;
  /**
   * Class constructor
   */
  public CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_SEP()
  {
    super();
  }
  /**
   * Initializes the method name, the arguments and the user language.
   * @param strMethod Method name
   * @param vArgumentValues Arguments of the method, one vector per query.
   * @param lUserId User identifier
   * @param strUserName User name
   * @param lProfileId User profile
   * @param strLanguage Language
   * @param strCountry Country
   */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // toUpperCase throws NullPointerException for a null language, so init needs a language; an
    // input of es becomes ES, which later appears as the literal 'ES' inside the translation calls
    // of both queries.
    strLanguageUser = strLanguage.toUpperCase();
    // The caller's vector is stored by reference, so any change the caller makes to it before
    // execute is what gets bound.
    vArguments = (Vector) vArgumentValues;
  }
  /**
   * Set Connection. Only valorize class variable Connection
   * @param conn Connection
   */
  public void setConnection(Connection conn)
  {
    // A null argument is ignored, leaving the current connection and ownership mode as they were.
    if (conn != null) {
      // Runs while bSetConnection may still be false, so a connection borrowed from the pool
      // earlier is returned before it is replaced; the boolean result is not checked.
      closeConnections();
      conndbcenman = (Connection) conn;
      // From here the caller owns the connection, and closeStatements no longer frees it.
      bSetConnection = true;
    }
  }
  /**
   * Get maximum number of records of table for paging. This executor method is not for pagination,
   * so the number of records is returned valorized in 0.
   * @return Vector with positions 0 and 1 set to 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    // Both slots are zero because this executor returns whole result sets without paging.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Get result set of query
   * @param strQueryName Query name
   * @return Result set of query
   * @exception NameNotFoundException.
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
  {
    // Names must match exactly, case included. Slot 0 of vResultSet is the S query and slot 1 is
    // the A query, and element 1 of each slot is the ResultSet. A call made before any successful
    // execute fails with NullPointerException, because vResultSet is still null.
    if (strQueryName.equals("CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_S"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
    // Any other name lands here; a null name fails earlier with NullPointerException at equals.
    throw new NameNotFoundException(13, strQueryName);
  }
  /**
   * Executes method without paging.
   * Tasks: open connection; setting parameteres in prepared statements; execute query.
   * @return True if OK
   * @exception GcqsQuerySystemException
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so this form yields forward-only result
    // sets.
    return execute(1003);
  }
  /**
   * Executes method with the given browse mode.
   * Tasks: open connection; setting parameteres in prepared statements; execute query.
   * @param nBrowseMode ResultSet browse mode (scrollable or not).
   * @return True if OK
   * @exception GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    // Statements from an earlier call are closed first, as in the form taking a method name.
    // init must have run first; otherwise vArguments is null, and prepare throws a
    // NullPointerException that is neither SQLException nor GcqsQuerySystemException and so
    // passes through unwrapped.
    try {
      closeStatements();
      prepare(nBrowseMode);
      boolean bExecute = executeQuerys();
      return bExecute;
    }
    catch (GcqsQuerySystemException ex) {
      // Passed on unchanged, so the error codes set in prepare and executeQuerys reach the caller
      // as they are.
      throw ex;
    }
    catch (SQLException ex) {
      // Any SQLException, such as a failed statement close or a pool error reported through
      // strError, leaves as GcqsQuerySystemException with code -1 and the exception text.
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  /**
   * Executes method without paging.
   * Tasks: set value to local properties method name and arguments; setting parameteres in prepared statements; execute query.
   * @param strMethod Method name
   * @param vArgumentsParam Arguments of query
   * @return True if OK
   * @exception GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    // Uses the forward-only browse mode 1003, as execute() does.
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Executes method with the given browse mode.
   * Tasks: close previous statements; set value to local properties method name and arguments; setting parameteres in prepared statements; execute query.
   * @param strMethod Method name
   * @param vArgumentsParam Arguments of query
   * @param nBrowseMode ResultSet browse mode (scrollable or not).
   * @return True if OK
   * @exception GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      // Closing first also returns a pooled connection, so prepare below borrows a fresh one; it
      // closes the result sets of the previous run as well, because closing a JDBC statement
      // closes its result set.
      closeStatements();
      strMethodName = strMethod;
      // Assigned before prepare so that prepare checks the new arguments; if the run fails, the
      // fields keep these new values.
      vArguments = (Vector) vArgumentsParam;
      prepare(nBrowseMode);
      boolean bExecute = executeQuerys();
      return bExecute;
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  /**
   * Get result set
   * @return Result set
   */
  public Vector getResults()
  {
    // Returns the live vector, not a copy; its result sets stay usable only until the next execute
    // or closeStatements.
    return (Vector) vResultSet;
  }
  /**
   * Close all prepared statement resources (if it is necessary), and connections (if it is necessary).
   * Error control.
   * @exception java.sql.SQLException;
   */
  public void closeStatements() throws SQLException
  {
    // Reset so that messages from an earlier call do not carry into this one.
    strError = new String();
    boolean bError = false;

    try {
      // Each statement is closed in its own try, so a failure on the first still lets the second
      // be closed.
      if (psS != null)
        psS.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call never tries to close or reuse the same
    // statement.
    psS = null;
    try {
      if (psA != null)
        psA.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psA = null;
    // The && means closeConnections runs only when both closes succeeded; when it does run it
    // resets strError, so a failure there reports only its own message.
    if (!bError && closeConnections())
      return;
    // Reached when a statement close or the connection release failed; the message is whatever
    // strError holds at this point.
    throw new SQLException(strError);
  }
  /**
   * SQL Statement setting
   * @param nBrowseMode ResultSet browse mode (scrollable or not).
   * @exception SQLException*/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The two argument blocks pair with the two queries; a vector of any other size stops here,
    // before a connection is taken.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // openConnections puts the pool error into strError, which becomes the message here and is
    // later wrapped with code -1 by execute.
    if (!openConnections())
      throw new SQLException(strError);

    // The S query joins maintenance actions to many lookup tables with Oracle (+) outer joins and
    // applies optional filters. Most filters put the value first and the flag second, as in
    // COD_ACCION_MTO LIKE ? OR 0 = ?: binding 0 to the flag makes the condition true for every row
    // and turns the filter off, while any other number keeps it. The four FLG_GEN placeholders are
    // labels joined for each generation flag equal to 1, and LTRIM drops leading spaces.
    // Functional-code patterns walk the element tree with START WITH and CONNECT BY PRIOR
    // COD_FUNCIONAL=COD_FUNCIONAL_PADRE, so a match includes all its descendants.
    String sQueryS = "SELECT DISTINCT " +
      "    C_E_A_M.ID_PLANTA , " +
      "    ( SELECT NOM_FUNCIONAL " +
      "    FROM CENBDE_V_ELEMENTOS " +
      "    WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO " +
      "    FROM CENBDT_V_REF_COD_PARAM " +
      "    WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND " +
      "    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , " +
      "    C_E_A_M.ID_ACCION_MTO , " +
      "    C_E_A_M.COD_ACCION_MTO , " +
      "    C_E_A_M.NUM_TAREA , " +
      "    C_E_A_M.DES_TRABAJO , " +
      "    C_E_A_M.ID_SECUENCIAL_ELEMENTOS , " +
      "    C_E_A_M.ID_SECUENCIAL_INVENTARIO , " +
      "    C_E_A_M.FLG_FISICO_FUNC , " +
      "    C_E_A_M.OPTIMIST_LOCK , " +
      "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, " + "'LAN_i18N') AS DESCRIPCION FROM " +
      "   CENBDT_V_EM_SERVICIOS WHERE CODIGO = C_E_A_M.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERVICIOS, " +
      "    CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP, " +
      "    C_E_A_M.FEC_PROXIMA_GEN , " +
      "    LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) || " +
      "    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) || " +
      "    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) || " +
      "    DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' ) ) AS FLG_GEN , " +
      "    CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC AS COD_GRUPO_REL , " +
      "    CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
      "    CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO , 'LAN_i18N') AS DES_CASO," +
      "    NVL ( DECODE ( C_E_A_M.FLG_FISICO_FUNC , ? , CENBDE_V_ELEMENTOS.COD_FUNCIONAL , ? , " +
      "    CENBDE_V_INVENTARIO.COD_INVENTARIO ) , CENMAN_INV_AGRUPACION.COD_AGRUPACION ) AS CODIGO , " +
      "    DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
      "    NULL ) AS COD_DOCUMENTO , " +
      "    C_E_A_M.COD_ESTADO , " +
      "    CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO , " +
      "    C_E_A_M.FLG_GEN_PERIOD , " +
      "    C_E_A_M.TIPO_ACTUALIZ , " +
      "    C_E_A_M.COD_SERV_EJEC" +
      "   FROM " +
      "    CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , " +
      "    CENBDT_V_EM_SERVICIOS , " +
      "    CENBDT_V_EM_CONDICION_OP , " +
      "    CENBDT_V_EM_AC_MTO_CASO , " +
      "    CENMAN_EM_AC_MTO_GEN_CASO , " +
      "    CENMAN_INV_AGRUPACION , " +
      "    CENMAN_EM_ORDEN_TRABAJO , " +
      "    CENMAN_EM_AC_MTO_DOC_INT , " +
      "    CENMAN_EM_DOCUMENTO_INT , " +
      "    CENBDE_V_ELEMENTOS , " +
      "    CENBDE_V_INVENTARIO , " +
      "    CENMAN_EM_AC_MTO_GRUPO_RELAC , " +
      "    CENMAN_EM_CONDICION_GEN " +
      "   WHERE " +
      "    ( CENBDT_V_EM_SERVICIOS.CODIGO ( + ) = C_E_A_M.COD_SERV_EJEC ) AND " +
      "    ( CENBDT_V_EM_CONDICION_OP.CODIGO = C_E_A_M.COD_CONDIC_OP ) AND " +
      "    ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
      "    ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AND " +
      "    ( CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND " +
      "    ( C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AND " +
      "    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = C_E_A_M.ID_AGRUPACION ) AND " +
      "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND " +
      "    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
      "    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND " +
      "    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = C_E_A_M.ID_SECUENCIAL_INVENTARIO ) AND " +
      "    ( C_E_A_M.COD_ACCION_MTO LIKE ? OR 0 = ? ) AND " +
      "    ( C_E_A_M.NUM_TAREA = ( ? ) OR 0 = ? ) AND " +
      "    ( UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND " +
      "    ( C_E_A_M.ID_AGRUPACION = ( ? ) OR 0 = ? ) AND " +
      "    ( C_E_A_M.ID_RESPONSABLE = ( ? ) OR 0 = ? ) AND " +
      "    ( C_E_A_M.ID_PEDIDO = ( ? ) OR 0 = ? ) AND " +
      "    ( C_E_A_M.COD_CONTRATISTA = ? OR 0 = ? ) AND " +
      "    ( C_E_A_M.COD_GRUPO_TEC = ? OR 0 = ? ) AND " +
      "    ( C_E_A_M.COD_PRIORIDAD = ? OR 0 = ? ) AND " +
      "    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND " +
      "    ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO LIKE ? OR 0 = ? ) AND " +
      "    ( C_E_A_M.ID_CONDIC_GEN = ? OR 0 = ? ) AND " +
      "    ( C_E_A_M.COD_EQUIPO_TBJO = ? OR 0 = ? ) AND " +
      "    ( C_E_A_M.ID_GRUPO_RELAC = ? OR 0 = ? ) AND " +
      "    ( ( ( C_E_A_M.FLG_GEN_PERIOD =1 AND 1= ? ) ) OR " +
      "    ( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR " +
      "    ( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= ? ) ) OR " +
      "    ( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= ? ) ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( ( C_E_A_M.COD_ESTADO = ? ) OR " +
      "    ( C_E_A_M.COD_ESTADO = ? ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN ( ? ) AND " +
      "    ( ? ) ) OR 0 = ? ) AND " +
      "    ( ( C_E_A_M.FEC_LIMITE_GEN BETWEEN ( ? ) AND " +
      "    ( ? ) ) OR 0 = ? ) AND " +
      "    ( ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL ) OR " +
      "    0 = ? ) AND " +
      "    ( ( 0 = ? ) OR " +
      "    ( C_E_A_M.ID_ACCION_MTO IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO " +
      "    FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR " +
      "    ( C_E_A_M.ID_ACCION_MTO IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP " +
      "    FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) ) AND " +
      "    ( C_E_A_M.FLG_ASOCIADAS <>0 OR 0=? ) AND " +
      "    ( ( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND " +
      "    ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) AND " +
      "    ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) " +
      "    ) OR 0=? ) AND " +
      "    ( " +
      "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) OR " +
      "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
      "    FROM CENMAN_EM_ACCION_MANTENIMIENTO , " +
      "    CENBDE_V_INVENTARIO , " +
      "    CENMAN_INV_AGRUP_INVENTARIO " +
      "    WHERE " +
      "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) ) ) ) OR " +
      "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
      "    FROM CENMAN_INV_AGRUPACION , " +
      "    CENMAN_EM_ACCION_MANTENIMIENTO " +
      "    WHERE " +
      "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ) AND " +
      "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) ) ) OR " +
      "    ( C_E_A_M.ID_AGRUPACION = ? ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( ( ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
      "    FROM CENBDE_V_ELEMENTOS " +
      "    START WITH COD_FUNCIONAL LIKE ? " +
      "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) OR " +
      "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
      "    FROM CENMAN_EM_ACCION_MANTENIMIENTO , " +
      "    CENMAN_INV_AGRUP_INVENTARIO " +
      "    WHERE " +
      "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL LIKE ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) ) ) OR " +
      "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
      "    FROM CENMAN_INV_AGRUPACION " +
      "    WHERE " +
      "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN ( " +
      "    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
      "    FROM CENBDE_V_ELEMENTOS " +
      "    START WITH COD_FUNCIONAL LIKE ? " +
      "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) ) ) OR " +
      "    ( 0= ? ) ) AND " +
      "    ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) OR " +
      "    ( 0= ? ) ) OR " +
      "    ( ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
      "    FROM CENMAN_EM_ACCION_MANTENIMIENTO , " +
      "    CENBDE_V_ELEMENTOS , " +
      "    CENMAN_INV_AGRUP_INVENTARIO " +
      "    WHERE " +
      "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "    ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) ) ) OR " +
      "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
      "    FROM CENMAN_INV_AGRUPACION , " +
      "    CENBDE_V_ELEMENTOS , " +
      "    CENMAN_EM_ACCION_MANTENIMIENTO " +
      "    WHERE " +
      "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "    ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) ) ) OR ( C_E_A_M.ID_AGRUPACION = ? ) ) OR " +
      "    ( 0 = ? ) ) AND " +
      "    ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
      "    FROM CENBDE_V_ELEMENTOS " +
      "    START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )";

    // Done before prepareStatement because the language goes into the SQL text as a literal rather
    // than as a bind value, so each language yields a different statement text.
    sQueryS = replaceLanguage(sQueryS, "LAN_i18N", strLanguageUser);
    // nBrowseMode is passed as the JDBC result set type with read-only concurrency; if this or the
    // later prepare throws, the SQLException reaches execute.
    psS = conndbcenman.prepareStatement(sQueryS, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Under JDBC, zero means no row limit.
    psS.setMaxRows(0);

    // The A query starts from a derived table, agrupacion, that holds the grouping ids whose
    // inventory links point at elements in the tree below the root bound at position 7. Grouping,
    // functional and inventory code patterns can narrow that set. The inner join to it keeps only
    // actions of those groupings. Here each optional filter puts the flag first, as in 0 = ? OR
    // ... LIKE ?, so the binding order differs from the S query. Rows whose ID_TIPO_TBJO equals
    // the global constant stored under MAN_tipo_tbjo_ronda are excluded with no switch.
    String sQueryA = "SELECT " +
    		  "    C_E_A_M.ID_PLANTA , " +
	          "    ( SELECT NOM_FUNCIONAL " +
	          "    FROM CENBDE_V_ELEMENTOS " +
	          "    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , " +
			  "   C_E_A_M.ID_TIPO_TBJO AS ID_TIPO_TRABAJO, "  +
			  "   (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_A_M.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO, " +
			"    C_E_A_M.ID_ACCION_MTO , " +
            "    C_E_A_M.COD_ACCION_MTO , " +
            "    C_E_A_M.NUM_TAREA , " +
            "    C_E_A_M.DES_TRABAJO , " +
            "    C_E_A_M.ID_SECUENCIAL_ELEMENTOS , " +
            "    C_E_A_M.ID_SECUENCIAL_INVENTARIO , " +
            "    C_E_A_M.FLG_FISICO_FUNC , " +
            "    C_E_A_M.OPTIMIST_LOCK , " +
            "    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( " +
            "    CENMAN_F_GET_MAINT_GROUP ( ( ( SELECT ID_SECUENCIAL_ELEMENTOS " +
            "    FROM CENMAN_INV_AGRUPACION " +
            "    WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
            "    where C_E_A_M.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS , " +
            
            "    CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP , " +
            
            "    C_E_A_M.FEC_PROXIMA_GEN , " +
            "    LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) || " +
            "    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) || " +
            "    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) || " +
            "    DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' ) ) AS FLG_GEN , " +
            "    ( SELECT CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC " +
            "    FROM CENMAN_EM_AC_MTO_GRUPO_RELAC " +
            "    WHERE C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL , " +
            "    CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
            "    ( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION " +
            "    FROM CENBDT_V_EM_AC_MTO_CASO " +
            "    WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AS DES_CASO ," +
            "    ( select COD_AGRUPACION from CENMAN_INV_AGRUPACION where CENMAN_INV_AGRUPACION.id_agrupacion = agrupacion.id_agrupacion ) AS CODIGO , " +
            "    ( select DES_AGRUPACION from CENMAN_INV_AGRUPACION where CENMAN_INV_AGRUPACION.id_agrupacion = agrupacion.id_agrupacion ) AS DES_CODIGO , " +
            // several documents are listed separated by commas
            "    ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , " +
            "    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') " +
            "    FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT " +
            "    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO " +
            "    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO " +
            "    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +
            "    (SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') , " + 
            "    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') " + 
            "    FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT " + 
            "    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO " + 
            "    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO " + 
            "    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') " +
            
            "    ) AS COD_DOCUMENTO , " +
            "    C_E_A_M.COD_ESTADO , " +
            
            "    ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO FROM CENMAN_EM_CONDICION_GEN WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AS FLG_GEN_AUTO , " +
            "    C_E_A_M.FLG_GEN_PERIOD , " +
            "    C_E_A_M.TIPO_ACTUALIZ , " +
            "    C_E_A_M.COD_SERV_EJEC ," +
            
            "    TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || " +
            "   TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || " +
            "   SUBSTR ( CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION , 1 , 3 ) ) ||' '|| " +
            "   DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || " +
            "   TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' ||  " +
            "    CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' ||  " +
            "    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || " +
            "   TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || " +
            "   SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || " +
            "   DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || " +
            "   TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO , " +
            "    ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) " +
            "    ||    ' ' || " +
            "    ( SELECT CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_UND_PERIODO , CENMAN_EM_AC_MTO_GEN_PERIOD " +
            "    WHERE CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO " +
            "    AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ) AS PERIODICIDAD , " +
            
            "    DECODE ( C_E_A_M.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO , " +

            "    C_E_A_M.HRS_DURACION AS HRS_DURACION , " +

            "    ( NVL ( ( SELECT    SUM ( AM_RH.NUM_PERSONAS )    FROM    CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH    WHERE    AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_PERSONAS , "+
            "    ( NVL ( ( SELECT    SUM ( AM_RH.NUM_HORAS )    FROM    CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH    WHERE    AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_HORAS," +
            "    C_E_A_M.NUM_VERSION," + 
            "    (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = C_E_A_M.ID_RESPONSABLE) AS RESPONSABLE," +
            "    (FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO," +
            
            "    C_E_A_M.ID_USUARIO_INGEN_MOBILE," +
            "    (SELECT NAME FROM GCSS_USER WHERE USER_ID = C_E_A_M.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_INGEN_MOBILE," +
            "   (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ',' || CAMPO_HISTORICO" + "||' ')).EXTRACT ('//text()'), ',')" +
            "    FROM CENMAN_EM_AC_MTO_HISTORICO" + "    WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES" +
            
            "   FROM " +
            "    CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , " +
            "    CENMAN_EM_AC_MTO_GEN_CASO ," +
            "    CENMAN_EM_ORDEN_TRABAJO , " +
            "    CENMAN_EM_AC_MTO_GEN_MEDIDA , " +
            "    CENBDM_V_MEDIDAS MEDIDA , " +
            "    CENBDM_V_MEDIDAS , " +
            "    CENMAN_EM_AC_MTO_GEN_CONTADOR , " +
            "    CENBDT_V_EM_AC_MTO_UND_PERIODO , " +
            "    CENMAN_EM_AC_MTO_GEN_PERIOD , " +
            "    ( SELECT distinct CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
            "    FROM CENMAN_INV_AGRUP_INVENTARIO , " +
            "    CENMAN_INV_AGRUPACION , " +
            "    cenbde_v_elementos , " +
            "    cenbde_v_inventario , " +
            "    ( SELECT ID_SECUENCIAL_ELEMENTOS " +
            "    FROM CENBDE_V_ELEMENTOS " +
            "    START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
            "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos " +
            "    WHERE ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = elementos.id_secuencial_elementos ) AND " +
            "    ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = cenbde_v_elementos.id_secuencial_elementos ) AND " +
            "    ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_inventario = cenbde_v_inventario.id_secuencial_inventario ) AND " +
            "    ( CENMAN_INV_AGRUP_INVENTARIO.id_agrupacion = CENMAN_INV_AGRUPACION.id_agrupacion ) AND " +
            "    ( 0 = ? OR CENMAN_INV_AGRUPACION.cod_agrupacion like ? ) AND " +
            "    ( 0 = ? OR cenbde_v_elementos.cod_funcional like ? ) AND " +
            "    ( 0 = ? OR cenbde_v_inventario.cod_inventario like ? ) ) agrupacion " +
            
            "   WHERE " +
            "    ( C_E_A_M.ID_AGRUPACION = agrupacion.id_agrupacion ) AND " +
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
            "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND " +
            
            "    (0 = ? OR C_E_A_M.COD_ACCION_MTO LIKE ? ) AND " +
            "    (0 = ? OR C_E_A_M.NUM_TAREA = ( ? ) ) AND " +
            "    (0 = ? OR UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( ? ) )) AND " +
            "    (0 = ? OR C_E_A_M.ID_RESPONSABLE = ( ? )) AND " +
            "    (0 = ? OR C_E_A_M.ID_PEDIDO = ( ? ) ) AND " +
            "    (0 = ? OR C_E_A_M.COD_CONTRATISTA = ? ) AND " +
            "    (0 = ? OR C_E_A_M.COD_GRUPO_TEC = ? ) AND " +
            "    (0 = ? OR C_E_A_M.COD_PRIORIDAD = ? ) AND " +
            
            "   (0 = ? OR EXISTS (" +
            "SELECT 1 " +
            "from CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO AND" +
            "    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO AND " +
            "    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ))) and " +  
            
            "    ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
            "    ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND " +
            "    ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
            "    ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND " +
            "    ( CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ) AND " +
            "    ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
            "    (0 = ? OR C_E_A_M.ID_CONDIC_GEN = ? ) AND " +
            "    (0 = ? OR C_E_A_M.COD_EQUIPO_TBJO = ? ) AND " +
            "    (0 = ? OR C_E_A_M.ID_GRUPO_RELAC = ? ) AND " +

            "    ( ( 0 = ? )OR " +
            "    ( ( C_E_A_M.FLG_GEN_PERIOD =1 AND (0=? OR ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO = ? ) AND   " +
            "   ( CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO = ? )) AND 1= ? ) ) OR" +
            "    ( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR" +
            "    ( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= ? ) ) OR" +
            "    ( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= ? ) ) ) AND " +

            "    ( ( 0 = ? ) OR ( C_E_A_M.COD_ESTADO = ? ) OR" +
            "    ( C_E_A_M.COD_ESTADO = ? ) OR" +
            "    ( C_E_A_M.COD_ESTADO = ? ) ) AND " +

            "    ( ( 0 = ? ) OR ( C_E_A_M.COD_CONDIC_OP = ? ) OR" +
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" +
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" +
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" +
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) ) AND " +
            "    (( 0 = ? ) OR ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" +
            "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" +
            "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" +
            "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" +
            "   ( C_E_A_M.ID_TIPO_TBJO = ? )) AND " +

            "    ( ( 0 = ? ) OR ( C_E_A_M.COD_SERV_EJEC = ? ) OR" +
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" +
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" +
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" +
            "    ( C_E_A_M.COD_SERV_EJEC = ? )) AND " +

            "    ( 0 = ? OR ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN ( ? ) AND " +
            "    ( ? ) ) ) AND " +
            
            "    (0 = ? OR ( C_E_A_M.FEC_LIMITE_GEN BETWEEN ( ? ) AND " +
            "    ( ? ) )) AND " +
            
            "    ( 0 = ? OR ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL )) AND " +
            "    ( ( 0 = ? ) OR" +
            "    ( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO" +
            "    FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR" +
            "    ( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP" +
            "    FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) ) AND " +
            "    (0=? OR C_E_A_M.FLG_ASOCIADAS <>0 ) AND " +
            "    (0=? OR ( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND " +
            "    ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) AND " +
            "    ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) " +
            "    ) ) AND " +
            "    ( 0=? OR C_E_A_M.NUM_VERSION = ? ) " + 
            "  AND ( 0 = ? OR C_E_A_M.ID_GRUPO_RELAC IN (SELECT ID_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE DES_GRUPO_REL LIKE ? ) ) "  +
            "  AND ( ( 0 = ? ) OR ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR" +
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR" +
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR" +
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR" +
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) )" +
            "    AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'))" +
            "   and (? = 0 OR C_E_A_M.ID_USUARIO_INGEN_MOBILE = ? )"; 

    // The substitution works as it does for S. The COD_DOCUMENTO column of this text builds comma
    // lists with XMLAGG and RTRIM: documents D1 and D2 aggregate to 'D1,D2,', which RTRIM turns
    // into 'D1,D2'. The list for the second document type is appended after another comma. Because
    // Oracle treats NULL as empty in ||, an action with no documents of that second type ends with
    // a trailing comma.
    sQueryA = replaceLanguage(sQueryA, "LAN_i18N", strLanguageUser);
    // Prepared on the same connection and with the same browse mode as psS.
    psA = conndbcenman.prepareStatement(sQueryA, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psA.setMaxRows(0);
  }
  /**
   * Replaces every occurrence of a pattern in the input text.
   * @param aInput Input text
   * @param aOldPattern Pattern to replace
   * @param aNewPattern Replacement
   * @return Text with the replacements
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // Without this guard, indexOf would find an empty pattern at startIdx on every pass and the
      // loop would never advance; a null pattern throws NullPointerException here.
      if ( aOldPattern.equals("") ) {
          //a blank pattern is a no-op
          return aInput;
      }

      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these 
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Matches are taken left to right without overlap, and the replacement text is never
      // rescanned. For "a LAN_i18N b LAN_i18N" with EN, the matches sit at 2 and 13, startIdx
      // moves to 10 and then to 21, and the result is "a EN b EN".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see 
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
  }
  /**
   * Open connections using RefPool class.
   */
  private boolean openConnections()
  {
    // Returns false only when the pool lookup threw; the exception text is then in strError.
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // An existing connection is reused, so a second prepare with no closeStatements in between
        // keeps the same pooled connection.
        if (conndbcenman == null)
          conndbcenman = (Connection) refPool.getConnection("dbcenman", "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_SEP");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;    
  }
  /**
   * Close connections
   */
  private boolean closeConnections()
  {
    // Returns false only when the pool refused the release; when the caller owns the connection,
    // it does nothing and returns true.
    boolean bOk = true;
  
    strError = new String();
    if (!bSetConnection) 
    {
      try 
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_SEP", conndbcenman);
      }
      catch (Exception excp) 
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even after a failed release, so openConnections borrows a new connection next
      // time.
      conndbcenman = null;
    }
    return bOk;
  }
  /**
   * Execute query logic.
   * @exception GcqsQuerySystemException.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // Results are collected locally and published to vResultSet only after both queries have run,
    // so a failure part way through leaves vResultSet as it was before this call.
    try
    {
      Vector vResultSetAux = new Vector(2);

      //----- S block -------------------------------------------------------------------------------------------------------------------
      Vector vArgsS = (Vector) vArguments.get(0);

      // The count is checked before binding, so a block that is too short or too long stops with
      // code 1 before any parameter is set.
      if (vArgsS.size() != 88)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      //----- Set Statement
      psS.setString(1 ,(String) vArgsS.get(0));

      // Positions 2 to 5 are the texts placed in FLG_GEN for the period, measure, counter and case
      // flags, in that order.
      psS.setString(2 ,(String) vArgsS.get(1));
      psS.setString(3 ,(String) vArgsS.get(2));
      psS.setString(4 ,(String) vArgsS.get(3));
      psS.setString(5 ,(String) vArgsS.get(4));
      // Positions 6 and 7 are compared with FLG_FISICO_FUNC to choose between the functional code
      // and the inventory code for CODIGO; when neither matches, DECODE yields NULL and NVL falls
      // back to the grouping code.
      psS.setString(6 ,(String) vArgsS.get(5));
      psS.setString(7 ,(String) vArgsS.get(6));
      // Position 8 is the document type whose code is shown as COD_DOCUMENTO; documents of other
      // types give NULL.
      psS.setString(8 ,(String) vArgsS.get(7));
      // From position 9 on, filters come as value then flag: here 9 is the action-code LIKE
      // pattern and 10 is its switch.
      psS.setString(9 ,(String) vArgsS.get(8));
      // Numbers arrive as text and go through Double, so 12.7 binds as 12 and 1e3 as 1000. Empty
      // or non-numeric text throws NumberFormatException, which ends as code -2, and this
      // conversion runs even when the matching flag turns the filter off.
      psS.setLong(10 ,(new Double((String) vArgsS.get(9))).longValue());
      // Positions 11 to 20 pair task number, description, grouping id, responsible id and order id
      // with their switches.
      psS.setLong(11 ,(new Double((String) vArgsS.get(10))).longValue());
      psS.setLong(12 ,(new Double((String) vArgsS.get(11))).longValue());
      // The description filter upper-cases both sides, so the pattern matches regardless of case.
      psS.setString(13 ,(String) vArgsS.get(12));
      psS.setLong(14 ,(new Double((String) vArgsS.get(13))).longValue());
      psS.setLong(15 ,(new Double((String) vArgsS.get(14))).longValue());
      psS.setLong(16 ,(new Double((String) vArgsS.get(15))).longValue());
      psS.setLong(17 ,(new Double((String) vArgsS.get(16))).longValue());
      psS.setLong(18 ,(new Double((String) vArgsS.get(17))).longValue());
      psS.setLong(19 ,(new Double((String) vArgsS.get(18))).longValue());
      psS.setLong(20 ,(new Double((String) vArgsS.get(19))).longValue());

      // Positions 21 to 30 pair contractor, technical group, priority, document code and case code
      // with their switches; the last two are LIKE patterns.
      psS.setString(21 ,(String) vArgsS.get(20));

      psS.setLong(22 ,(new Double((String) vArgsS.get(21))).longValue());  
      psS.setString(23 ,(String) vArgsS.get(22));

      psS.setLong(24 ,(new Double((String) vArgsS.get(23))).longValue());
      psS.setString(25 ,(String) vArgsS.get(24));
      psS.setLong(26 ,(new Double((String) vArgsS.get(25))).longValue());
      psS.setString(27 ,(String) vArgsS.get(26));
      psS.setLong(28 ,(new Double((String) vArgsS.get(27))).longValue());
      psS.setString(29 ,(String) vArgsS.get(28));
      psS.setLong(30 ,(new Double((String) vArgsS.get(29))).longValue());
      // Positions 31 to 36 pair the generation condition id, the work team code and the
      // related-group id with their switches.
      psS.setLong(31 ,(new Double((String) vArgsS.get(30))).longValue());
      psS.setLong(32 ,(new Double((String) vArgsS.get(31))).longValue());
      psS.setString(33 ,(String) vArgsS.get(32));
      psS.setLong(34 ,(new Double((String) vArgsS.get(33))).longValue());
      psS.setLong(35 ,(new Double((String) vArgsS.get(34))).longValue());
      psS.setLong(36 ,(new Double((String) vArgsS.get(35))).longValue());
      // Positions 37 to 40 enable the period, measure, counter and case generation types: a 1 lets
      // through rows that have that flag set. Setting position 41 to 0 ignores all four.
      psS.setLong(37 ,(new Double((String) vArgsS.get(36))).longValue());
      psS.setLong(38 ,(new Double((String) vArgsS.get(37))).longValue());
      psS.setLong(39 ,(new Double((String) vArgsS.get(38))).longValue());
      psS.setLong(40 ,(new Double((String) vArgsS.get(39))).longValue());
      psS.setLong(41 ,(new Double((String) vArgsS.get(40))).longValue());
      // Two accepted state codes, switched by position 44.
      psS.setString(42 ,(String) vArgsS.get(41));
      psS.setString(43 ,(String) vArgsS.get(42));
      psS.setLong(44 ,(new Double((String) vArgsS.get(43))).longValue());
      // Five operating-condition slots at 45 to 49 are OR-ed together and switched by 50.
      psS.setString(45 ,(String) vArgsS.get(44));
      psS.setString(46 ,(String) vArgsS.get(45));
      psS.setString(47 ,(String) vArgsS.get(46));
      psS.setString(48 ,(String) vArgsS.get(47));
      psS.setString(49 ,(String) vArgsS.get(48));

      psS.setLong(50 ,(new Double((String) vArgsS.get(49))).longValue());

      // Work-type slots 51 to 55 are bound as strings and compared with ID_TIPO_TBJO by the
      // database; 56 is their switch.
      psS.setString(51 ,(String) vArgsS.get(50));
      psS.setString(52 ,(String) vArgsS.get(51));
      psS.setString(53 ,(String) vArgsS.get(52));
      psS.setString(54 ,(String) vArgsS.get(53));
      psS.setString(55 ,(String) vArgsS.get(54));
      psS.setLong(56 ,(new Double((String) vArgsS.get(55))).longValue());
      // Service slots 57 to 61, switched by 62.
      psS.setString(57 ,(String) vArgsS.get(56));
      psS.setString(58 ,(String) vArgsS.get(57));
      psS.setString(59 ,(String) vArgsS.get(58));
      psS.setString(60 ,(String) vArgsS.get(59));
      psS.setString(61 ,(String) vArgsS.get(60));
      psS.setLong(62 ,(new Double((String) vArgsS.get(61))).longValue());
      // Positions 63 and 64 bound FEC_PROXIMA_GEN inclusively through BETWEEN, with 65 as the
      // switch. The text is converted by DateConverse before binding whatever the switch says, and
      // a null date from it would stop the run with code -2.
      psS.setDate(63 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsS.get(62))).getTime()));
      psS.setDate(64 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsS.get(63))).getTime()));
      psS.setLong(65 ,(new Double((String) vArgsS.get(64))).longValue());
      // Positions 66 to 68 do the same for FEC_LIMITE_GEN.
      psS.setDate(66 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsS.get(65))).getTime()));
      psS.setDate(67 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsS.get(66))).getTime()));
      psS.setLong(68 ,(new Double((String) vArgsS.get(67))).longValue());
      // When not 0, flags 69 to 72 keep, respectively: actions with task 0 in a related group;
      // actions listed on either side of CENMAN_EM_AC_MTO_COMPRENDIDAS; actions with FLG_ASOCIADAS
      // set; and actions with task 0, no related group, FLG_ASOCIADAS 0 and absent from both
      // columns of that table.
      psS.setLong(69 ,(new Double((String) vArgsS.get(68))).longValue());
      psS.setLong(70 ,(new Double((String) vArgsS.get(69))).longValue());
      psS.setLong(71 ,(new Double((String) vArgsS.get(70))).longValue());
      psS.setLong(72 ,(new Double((String) vArgsS.get(71))).longValue());
      // Position 73 is an inventory code pattern matched directly, 74 and 75 match it through the
      // two grouping tables, 76 is a grouping id matched directly, and setting 77 to 0 turns the
      // whole block off.
      psS.setString(73 ,(String) vArgsS.get(72));

      psS.setString(74 ,(String) vArgsS.get(73));

      psS.setString(75 ,(String) vArgsS.get(74));

      psS.setLong(76 ,(new Double((String) vArgsS.get(75))).longValue());

      psS.setLong(77 ,(new Double((String) vArgsS.get(76))).longValue());

      // Positions 78 to 80 are functional-code patterns whose matches are expanded to all
      // descendant elements with CONNECT BY, either directly or through groupings, switched by 81.
      psS.setString(78 ,(String) vArgsS.get(77));
      psS.setString(79 ,(String) vArgsS.get(78));
      psS.setString(80 ,(String) vArgsS.get(79));
      psS.setLong(81 ,(new Double((String) vArgsS.get(80))).longValue());
      // Position 82 tests the joined element's own functional code, switched by 83.
      psS.setString(82 ,(String) vArgsS.get(81));
      psS.setLong(83 ,(new Double((String) vArgsS.get(82))).longValue());
      // Positions 84 to 86 match groupings by functional code or by grouping id, switched by 87.
      psS.setString(84 ,(String) vArgsS.get(83));
      psS.setString(85 ,(String) vArgsS.get(84));

      psS.setLong(86 ,(new Double((String) vArgsS.get(85))).longValue());

      psS.setLong(87 ,(new Double((String) vArgsS.get(86))).longValue());

      // root element of the hierarchy
      psS.setLong(88 ,(new Double((String) vArgsS.get(87))).longValue());

      //----- Execute
      Vector vResultS = new Vector(2);

      // getResultSet compares against this name to return this ResultSet.
      vResultS.add(0, "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_S");
      // The ResultSet stays open on psS and is released only when closeStatements closes the
      // statement.
      vResultS.add(1, psS.executeQuery());
      vResultSetAux.add(0, vResultS);

      //----- A block -------------------------------------------------------------------------------------------------------------------
      Vector vArgsA = (Vector) vArguments.get(1);

      // Checked only after the S query has already run; if this check fails, that S result set
      // stays open until the next closeStatements.
      if (vArgsA.size() != 88)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      //----- Set Statement
      psA.setString(1 ,(String) vArgsA.get(0));
      psA.setString(2 ,(String) vArgsA.get(1));
      psA.setString(3 ,(String) vArgsA.get(2));
      psA.setString(4 ,(String) vArgsA.get(3));
      // Position 5 is the document type selected in the first COD_DOCUMENTO list.
      psA.setString(5 ,(String) vArgsA.get(4));
      // the same document type is used in both placeholders of COD_DOCUMENTO
      psA.setString(6 ,(String) vArgsA.get(4));

      // Position 7 is the root element of the tree that builds the agrupacion derived table. From
      // here on, position p reads argument p - 2; for example, position 69 reads argument 67.
      psA.setLong(7 ,(new Double((String) vArgsA.get(5))).longValue()); 
      // Positions 8 to 13 narrow the derived grouping set by grouping, functional and inventory
      // code patterns, each switch placed before its pattern.
      psA.setLong(8 ,(new Double((String) vArgsA.get(6))).longValue());

      psA.setString(9 ,(String) vArgsA.get(7));

      psA.setLong(10 ,(new Double((String) vArgsA.get(8))).longValue());
      psA.setString(11 ,(String) vArgsA.get(9));
      psA.setLong(12 ,(new Double((String) vArgsA.get(10))).longValue());
      psA.setString(13 ,(String) vArgsA.get(11));

      // Positions 14 to 37 hold the optional action filters in the same order as in S, with each
      // switch before its value; the grouping-id and case-pattern filters of S have no counterpart
      // here.
      psA.setLong(14 ,(new Double((String) vArgsA.get(12))).longValue());

      psA.setString(15 ,(String) vArgsA.get(13));
      psA.setLong(16 ,(new Double((String) vArgsA.get(14))).longValue());
      psA.setLong(17 ,(new Double((String) vArgsA.get(15))).longValue());
      psA.setLong(18 ,(new Double((String) vArgsA.get(16))).longValue());
      psA.setString(19 ,(String) vArgsA.get(17));
      psA.setLong(20 ,(new Double((String) vArgsA.get(18))).longValue());
      psA.setLong(21 ,(new Double((String) vArgsA.get(19))).longValue());
      psA.setLong(22 ,(new Double((String) vArgsA.get(20))).longValue());
      psA.setLong(23 ,(new Double((String) vArgsA.get(21))).longValue());
      psA.setLong(24 ,(new Double((String) vArgsA.get(22))).longValue());
      psA.setString(25 ,(String) vArgsA.get(23));
      psA.setLong(26 ,(new Double((String) vArgsA.get(24))).longValue());
      psA.setString(27 ,(String) vArgsA.get(25));

      psA.setLong(28 ,(new Double((String) vArgsA.get(26))).longValue());

      psA.setString(29 ,(String) vArgsA.get(27));
      // Position 30 switches, and 31 gives the LIKE pattern for, an EXISTS test over linked
      // documents, so a single matching document is enough to keep the action.
      psA.setLong(30 ,(new Double((String) vArgsA.get(28))).longValue());

      psA.setString(31 ,(String) vArgsA.get(29));
      psA.setLong(32 ,(new Double((String) vArgsA.get(30))).longValue());
      psA.setLong(33 ,(new Double((String) vArgsA.get(31))).longValue());
      psA.setLong(34 ,(new Double((String) vArgsA.get(32))).longValue());
      psA.setString(35 ,(String) vArgsA.get(33));
      psA.setLong(36 ,(new Double((String) vArgsA.get(34))).longValue());
      psA.setLong(37 ,(new Double((String) vArgsA.get(35))).longValue());
      // Setting position 38 to 0 ignores the whole generation block. Otherwise 42 to 45 enable
      // period, measure, counter and case generation, and the period branch can be narrowed by
      // amount 40 and unit 41 unless 39 is 0.
      psA.setLong(38 ,(new Double((String) vArgsA.get(36))).longValue());
      psA.setLong(39 ,(new Double((String) vArgsA.get(37))).longValue());
      psA.setLong(40 ,(new Double((String) vArgsA.get(38))).longValue());

      psA.setString(41 ,(String) vArgsA.get(39));
      psA.setLong(42 ,(new Double((String) vArgsA.get(40))).longValue());  

      psA.setLong(43 ,(new Double((String) vArgsA.get(41))).longValue());

      psA.setLong(44 ,(new Double((String) vArgsA.get(42))).longValue());
      psA.setLong(45 ,(new Double((String) vArgsA.get(43))).longValue());
      // State switch 46 comes before three state slots, 47 to 49, one more than S accepts.
      psA.setLong(46 ,(new Double((String) vArgsA.get(44))).longValue());

      psA.setString(47 ,(String) vArgsA.get(45));
      psA.setString(48 ,(String) vArgsA.get(46));
      psA.setString(49 ,(String) vArgsA.get(47));
      // Operating-condition switch 50, with slots 51 to 55.
      psA.setLong(50 ,(new Double((String) vArgsA.get(48))).longValue());

      psA.setString(51 ,(String) vArgsA.get(49));

      psA.setString(52 ,(String) vArgsA.get(50));
      psA.setString(53 ,(String) vArgsA.get(51));
      psA.setString(54 ,(String) vArgsA.get(52));
      psA.setString(55 ,(String) vArgsA.get(53));

      // Work-type switch 56, with slots 57 to 61.
      psA.setLong(56 ,(new Double((String) vArgsA.get(54))).longValue());
      psA.setString(57 ,(String) vArgsA.get(55));
      psA.setString(58 ,(String) vArgsA.get(56));
      psA.setString(59 ,(String) vArgsA.get(57));
      psA.setString(60 ,(String) vArgsA.get(58));
      psA.setString(61 ,(String) vArgsA.get(59));

      // Service switch 62, with slots 63 to 67.
      psA.setLong(62 ,(new Double((String) vArgsA.get(60))).longValue());
      psA.setString(63 ,(String) vArgsA.get(61));
      psA.setString(64 ,(String) vArgsA.get(62));
      psA.setString(65 ,(String) vArgsA.get(63));
      psA.setString(66 ,(String) vArgsA.get(64));
      psA.setString(67 ,(String) vArgsA.get(65));
      // Date switch 68 comes before the FEC_PROXIMA_GEN range at 69 and 70; 71 to 73 do the same
      // for FEC_LIMITE_GEN, and both ranges are converted even when switched off.
      psA.setLong(68 ,(new Double((String) vArgsA.get(66))).longValue());

      psA.setDate(69 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsA.get(67))).getTime()));
      psA.setDate(70 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsA.get(68))).getTime()));
      psA.setLong(71 ,(new Double((String) vArgsA.get(69))).longValue());
      psA.setDate(72 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsA.get(70))).getTime()));
      psA.setDate(73 , new java.sql.Date((isf.util.DateConverse.stringToDate((String) vArgsA.get(71))).getTime()));

      // Flags 74 to 77 carry the same structural selections as S positions 69 to 72.
      psA.setLong(74 ,(new Double((String) vArgsA.get(72))).longValue());
      psA.setLong(75 ,(new Double((String) vArgsA.get(73))).longValue());
      psA.setLong(76 ,(new Double((String) vArgsA.get(74))).longValue());

      psA.setLong(77 ,(new Double((String) vArgsA.get(75))).longValue());
      // Position 78 switches a match on NUM_VERSION, whose value is at 79.
      psA.setLong(78 ,(new Double((String) vArgsA.get(76))).longValue());

      psA.setLong(79 ,(new Double((String) vArgsA.get(77))).longValue());
      
      // Position 80 switches a LIKE on the related group's DES_GRUPO_REL, with the pattern at 81.
      psA.setLong(80 ,(new Double((String) vArgsA.get(78))).longValue());   
      
      psA.setString(81 ,(String) vArgsA.get(79));
      
      // Case switch 82, with exact case codes 83 to 87.
      psA.setLong(82 ,(new Double((String) vArgsA.get(80))).longValue());
      
      psA.setString(83 ,(String) vArgsA.get(81));
      psA.setString(84 ,(String) vArgsA.get(82));
      psA.setString(85 ,(String) vArgsA.get(83));
      
      psA.setString(86 ,(String) vArgsA.get(84));
      
      psA.setString(87 ,(String) vArgsA.get(85));

      // mobile engineer user filter
      psA.setLong(88 ,(new Double((String) vArgsA.get(86))).longValue());
      // Position 88 is tested as ? = 0, so 0 turns the filter off; 89 is the user id compared with
      // ID_USUARIO_INGEN_MOBILE.
      psA.setLong(89 ,(new Double((String) vArgsA.get(87))).longValue());

      Vector vResultA = new Vector(2);

      vResultA.add(0, "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A");
      // Runs only after every A parameter is set; the S result set opened above stays open at the
      // same time on the same connection.
      vResultA.add(1, psA.executeQuery());

      vResultSetAux.add(1, vResultA);
      // The only assignment of vResultSet, so a run that throws earlier leaves the previous
      // vector, whose statements were closed at the start of this run.
      vResultSet = (Vector) vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL failures during binding or execution become code -1.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      // The argument-count errors with code 1 are rethrown as they are; the language guarantees
      // this type is not a subclass of SQLException, since the earlier catch would otherwise not
      // compile.
      throw ex;
    }
    catch (Exception ex)
    {
      // Anything else becomes code -2, such as NumberFormatException from a numeric argument,
      // ClassCastException from a non-string element or NullPointerException from a null date.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }

}
