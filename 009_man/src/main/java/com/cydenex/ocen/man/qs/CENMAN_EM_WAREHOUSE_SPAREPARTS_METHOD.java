/*
 * Runs one fixed query that lists spare-part rows (id, codes, descriptions, translated service and
 * state, manufacturer) and hands the open ResultSet back through the IExecutorMethod interface. A
 * caller supplies one argument block of 32 strings through init or the two-argument execute, and
 * may hand over its own connection through setConnection. execute then runs prepare, which opens
 * or reuses a connection and builds the statement, and executeQuerys, which binds 135 placeholders
 * from the block and runs it. The result is read through getResultSet or getResults, and
 * closeStatements closes the statement and returns a pooled connection. The statement, connection,
 * error text and result vector are instance fields shared by all these methods.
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

/**
 * Failures surface as GcqsQuerySystemException with one of these codes: 6 for a wrong number of
 * argument blocks, 1 for a wrong number of arguments, -1 for SQL or connection errors, and -2 for
 * anything else raised while binding, such as an unparsable number.
 */
public class CENMAN_EM_WAREHOUSE_SPAREPARTS_METHOD implements IExecutorMethod
{
  /**
   * Scratch text for the last open or close failure. openConnections and closeConnections reset it
   * to empty on each call, and its content becomes the message of the SQLException thrown by
   * prepare or closeStatements.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * prepare requires exactly one element here, and executeQuerys requires that element to be a
   * Vector of 32 Strings, with numeric values given as text.
   */
  private Vector vArguments = null;
  /**
   * Null until a query succeeds. After that it is a one-element Vector whose entry is itself a
   * Vector holding the query name and the open ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * Set once setConnection accepts a caller's connection. From then on openConnections and
   * closeConnections leave the connection alone, so opening and closing it is the caller's job.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language code that prepare puts in place of every LAN_i18N marker in the SQL.
   */
  private String strLanguageUser = null;

  /**
   * Built by prepare and bound by executeQuerys. Closing it in closeStatements also closes the
   * ResultSet it produced, as JDBC specifies.
   */
  private PreparedStatement preparedStatement = null;

  /**
   * Pool from which connections named dbcenman are borrowed and to which they are returned.
   */
  private Pool refPool = Pool.getInstance();

  /**
   * Holds either a connection borrowed lazily by openConnections or one supplied through
   * setConnection.
   */
  private Connection conndbcenman = null;

  /**
   * Must run before the no-argument execute, because prepare reads vArguments and strLanguageUser.
   * A null strLanguage throws NullPointerException at the toUpperCase call.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // On the first switch bSetConnection is still false, so any connection borrowed from the
      // pool is returned before it is replaced. On a later call the flag is already true, so the
      // previous connection is only dropped, not closed.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns a one-element Vector holding 0, the same value prepare passes to setMaxRows.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because it reads the ResultSet stored by executeQuerys.
   * Before that vResultSet is null and the lookup throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException
  {
    // Only the single query name is accepted; any other name raises NameNotFoundException with
    // code 13.
    if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_NEW_QUERY"))
      return ( (ResultSet) ( (Vector) vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * Uses a forward-only cursor and the method name and arguments given to init.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the overload that takes arguments, this does not close a previous statement first;
   * prepare simply builds a new one.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // prepare must come first because executeQuerys binds into the statement it creates.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // Includes the SQLException that prepare throws when no connection could be opened.
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  /**
   * Defaults to a forward-only cursor.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Replaces the method name and arguments stored by init before running the query.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and, for pooled connections, returns the connection, so
      // prepare borrows a fresh one. If closing fails, the error is reported as code -1 and the
      // new query is not run.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  /**
   * Returns the field itself. It is null before the first successful execute, and a failed execute
   * leaves the earlier value in place.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Also returns a pooled connection; a connection supplied by the caller is left open.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      // The statement reference is cleared further down even when this close fails.
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex)
    {
      // Records the message, vendor error code and SQL state on one line ending in CRLF.
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                   "\r\n");
      bError = true;
    }
    preparedStatement = null;
    // Because || short-circuits, closeConnections runs only when the statement closed cleanly. In
    // that case it resets strError, so the thrown message is its own connection error; otherwise
    // the message is the statement error and the connection is still held.
    if (bError == true || closeConnections() != true)
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, since this class runs a single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,
                                         "Arguments blocks and number queries do not match");
    // The connection is opened or reused before the SQL is assembled. A failure is thrown as
    // SQLException carrying the text collected in strError.
    if (openConnections() != true)
      throw new SQLException(strError);

    // Four SELECT branches with the same columns are joined by UNION, which also removes duplicate
    // rows. Each branch starts with a 1 = ? switch, so it contributes rows only when its switch
    // value is 1. Filters shaped X LIKE ? OR 0=? are turned off by passing 0 as the second value,
    // so each filter arrives as a value plus an on/off flag. Branch one takes parts tied to one
    // node in CENMAN_RPTO_NODO. The others match parts through CENMAN_INV_INTERCAMB_RPTO,
    // CENMAN_INV_DESPIECES and kit groups over element trees from CENBDE_V_ELEMENTOS.
    String query =
        "SELECT    CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,    CENMAN_REPUESTO.DES_RPTO   "
        +
        "FROM    CENMAN_REPUESTO ,    CENMAN_RPTO_NODO   WHERE    ( 1 = ? ) AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_NODO = ? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO    FROM CENMAN_RPTO_KIT    WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )    ) OR 0=? ) "
        +
        "  UNION   SELECT    CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,    CENMAN_REPUESTO.DES_RPTO   FROM    CENMAN_REPUESTO ,    CENMAN_INV_INTERCAMB_RPTO ,    CENBDE_V_INVENTARIO ,    CENMAN_RPTO_NODO ,    ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ? "
        +
        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    UNION    SELECT DISTINCT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 <> ? )    START WITH COD_FUNCIONAL = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    UNION    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 <> ? )    START WITH COD_FUNCIONAL = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ELEMENTOS_1   WHERE    ( 1 = ? ) AND    CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO "
        +
        "( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND    CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND    CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO (+) = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO IN ( "
        +
        "SELECT CENMAN_RPTO_KIT.ID_RPTO    FROM CENMAN_RPTO_KIT    WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )    ) OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS_1.ID_SECUENCIAL_ELEMENTOS )   UNION   SELECT    CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,    CENMAN_REPUESTO.DES_RPTO   FROM    CENMAN_REPUESTO ,    CENMAN_RPTO_NODO ,    CENMAN_INV_DESPIECES ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ? "
        +
        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE 0 <> ?    START WITH COD_FUNCIONAL = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ? "
        +
        "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL UNION    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE 0 <> ?    START WITH COD_FUNCIONAL = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ELEMENTOS_1   WHERE    ( 1=? ) AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO (+) = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO IN ( "
        +
        "SELECT CENMAN_RPTO_KIT.ID_RPTO    FROM CENMAN_RPTO_KIT    WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )    ) OR 0=? ) AND    ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND    CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) ) AND    ( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS_1.ID_SECUENCIAL_ELEMENTOS )   UNION   SELECT    CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,    CENMAN_REPUESTO.DES_RPTO   FROM    CENMAN_REPUESTO ,    CENMAN_RPTO_NODO ,    CENMAN_RPTO_KIT ,    CENMAN_GRUPO_RPTO ,    " +
        "( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ? "
        +
        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE 0 <> ?    START WITH COD_FUNCIONAL = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ? "
        +
        "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL UNION    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
        +
        ", ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE 0 <> ?    START WITH COD_FUNCIONAL = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ELEMENTOS_1   WHERE    ( 1=? ) AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO (+) = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND    ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND "
        +
        "   ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_GRUPO_RPTO.ID_NODO ) AND    ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO=? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS_1.ID_SECUENCIAL_ELEMENTOS )";

    // The inner call doubles each single quote in the language code, so it stays a valid literal
    // inside the quoted 'LAN_i18N' markers. The outer call puts it in place of every marker. For
    // language es, init stores ES and each 'LAN_i18N' becomes 'ES'.
    query = CENMAN_EM_WAREHOUSE_SPAREPARTS_METHOD.replaceLanguage(query,
        "LAN_i18N",
        CENMAN_EM_WAREHOUSE_SPAREPARTS_METHOD.replaceLanguage(strLanguageUser,
        "'", "''"));

    // The scroll type comes from the caller (forward-only by default), and the result set is
    // read-only.
    preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    // In JDBC, zero means no limit on the number of rows returned.
    preparedStatement.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence from left to right, copying the text between matches
   * unchanged. For example, input a'b' with pattern ' and replacement '' finds quotes at 1 and 3
   * and yields a''b''.
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern)
  {
    // An empty pattern returns the input as is. Without this check indexOf would match at the same
    // index forever.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Resuming after the match means the inserted text is never rescanned, so replacing ' with
      // '' does not loop.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Returns false, with the error text in strError, instead of throwing when the pool fails.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection != true)
    {
      try
      {
        // Borrows only when no connection is held, so repeated prepare calls on one instance reuse
        // the same connection until closeConnections clears it.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman",
                                               "CENMAN_EM_WAREHOUSE_SPAREPARTS_METHOD");
      }
      catch (Exception excp)
      {
        // Any exception from the pool, checked or not, ends up here as text.
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    } // if ( bSetConnection != true )
    return bOk;
  }

  /**
   * Returns false, with the error text in strError, when the pool call fails. A caller-supplied
   * connection is neither freed nor cleared.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection != true)
    {
      try
      {
        // The connection is given back under the same pool name and owner label used to borrow it.
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman",
                                 "CENMAN_EM_WAREHOUSE_SPAREPARTS_METHOD",
                                 conndbcenman);
      }
      catch (Exception excp)
      {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared outside the try, so even a failed release makes the next openConnections borrow a
      // new connection.
      conndbcenman = null;
    } // if ( bSetConnection != true )
    return bOk;
  }

  /**
   * Binds all 135 placeholders from the single 32-string block and runs the statement. Each
   * numeric value is parsed with new Double(...).longValue(), so 1.9 becomes 1. vResultSet is
   * replaced only after executeQuery succeeds.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      int nQuery = 0;
      // Index 0 is the only block, since prepare rejected any other count.
      Vector vQueryArgument = (Vector) vArguments.get(nQuery);
      // Layout as bound below: 0, 1, 2 and 9 switch the four branches. 3 to 8 select the element
      // tree: 3 and 4 flag the LIKE patterns 8 and 5, 6 is the start element id and also branch
      // one's node id, and 7 switches the start by code 8. 10 to 29 are ten value/flag pairs, and
      // 30 and 31 are the part group id and its flag.
      if (vQueryArgument.size() != 32)
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");
      // Branch one uses parameters 1 to 24. The switch comes from argument 0, then the eight part
      // filters follow as value/flag pairs from arguments 10 to 25.
      preparedStatement.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());
      // Pattern for COD_RPTO LIKE. The flag bound next, from argument 11, turns it on when
      // non-zero.
      preparedStatement.setString(2, (String) vQueryArgument.get(10));
      preparedStatement.setLong(3,
                                (new Double( (String) vQueryArgument.get(11))).
                                longValue());
      preparedStatement.setString(4, (String) vQueryArgument.get(12));
      preparedStatement.setLong(5,
                                (new Double( (String) vQueryArgument.get(13))).
                                longValue());
      preparedStatement.setString(6, (String) vQueryArgument.get(14));
      preparedStatement.setLong(7,
                                (new Double( (String) vQueryArgument.get(15))).
                                longValue());
      preparedStatement.setString(8, (String) vQueryArgument.get(16));
      preparedStatement.setLong(9,
                                (new Double( (String) vQueryArgument.get(17))).
                                longValue());
      preparedStatement.setString(10, (String) vQueryArgument.get(18));
      preparedStatement.setLong(11,
                                (new Double( (String) vQueryArgument.get(19))).
                                longValue());
      preparedStatement.setString(12, (String) vQueryArgument.get(20));
      preparedStatement.setLong(13,
                                (new Double( (String) vQueryArgument.get(21))).
                                longValue());
      preparedStatement.setString(14, (String) vQueryArgument.get(22));
      preparedStatement.setLong(15,
                                (new Double( (String) vQueryArgument.get(23))).
                                longValue());
      preparedStatement.setString(16, (String) vQueryArgument.get(24));
      preparedStatement.setLong(17,
                                (new Double( (String) vQueryArgument.get(25))).
                                longValue());
      // The node id for branch one comes from argument 6, the same value used as the start element
      // id in the other branches. It has no flag, so it always restricts branch one.
      preparedStatement.setLong(18,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      // Service and manufacturer pairs come from arguments 26 to 29, in that order.
      preparedStatement.setString(19, (String) vQueryArgument.get(26));
      preparedStatement.setLong(20,
                                (new Double( (String) vQueryArgument.get(27))).
                                longValue());
      preparedStatement.setString(21, (String) vQueryArgument.get(28));
      preparedStatement.setLong(22,
                                (new Double( (String) vQueryArgument.get(29))).
                                longValue());
      // In branches one to three the group id restricts parts through the IN subquery on
      // CENMAN_RPTO_KIT.
      preparedStatement.setLong(23,
                                (new Double( (String) vQueryArgument.get(30))).
                                longValue());
      preparedStatement.setLong(24,
                                (new Double( (String) vQueryArgument.get(31))).
                                longValue());
      // Branch two, parameters 25 to 38: ELEMENTOS and ELEMENTOS_1 take the same seven values
      // each. ELEMENTOS walks children from the start row (PRIOR COD_FUNCIONAL =
      // COD_FUNCIONAL_PADRE), and ELEMENTOS_1 walks parents. The second UNION half of each starts
      // at code 8 instead of id 6.
      preparedStatement.setLong(25,
                                (new Double( (String) vQueryArgument.get(3))).
                                longValue());
      // Argument 8 is a LIKE pattern here and an exact start code a few parameters later.
      preparedStatement.setString(26, (String) vQueryArgument.get(8));
      preparedStatement.setLong(27,
                                (new Double( (String) vQueryArgument.get(4))).
                                longValue());
      preparedStatement.setString(28, (String) vQueryArgument.get(5));
      preparedStatement.setLong(29,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      // This value feeds a 0 <> ? test. When argument 7 is 0, the half that starts by code returns
      // no rows.
      preparedStatement.setLong(30,
                                (new Double( (String) vQueryArgument.get(7))).
                                longValue());
      preparedStatement.setString(31, (String) vQueryArgument.get(8));
      preparedStatement.setLong(32,
                                (new Double( (String) vQueryArgument.get(3))).
                                longValue());
      preparedStatement.setString(33, (String) vQueryArgument.get(8));
      preparedStatement.setLong(34,
                                (new Double( (String) vQueryArgument.get(4))).
                                longValue());
      preparedStatement.setString(35, (String) vQueryArgument.get(5));
      preparedStatement.setLong(36,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      preparedStatement.setLong(37,
                                (new Double( (String) vQueryArgument.get(7))).
                                longValue());
      preparedStatement.setString(38, (String) vQueryArgument.get(8));
      // Branch two's switch comes from argument 1. Parameters 40 to 61 then repeat the filter and
      // group pairs in the same order as parameters 2 to 24.
      preparedStatement.setLong(39,
                                (new Double( (String) vQueryArgument.get(1))).
                                longValue());
      // Each argument pair is bound once per branch, so changing a filter means changing all four
      // of its bindings.
      preparedStatement.setString(40, (String) vQueryArgument.get(10));
      preparedStatement.setLong(41,
                                (new Double( (String) vQueryArgument.get(11))).
                                longValue());
      preparedStatement.setString(42, (String) vQueryArgument.get(12));
      preparedStatement.setLong(43,
                                (new Double( (String) vQueryArgument.get(13))).
                                longValue());
      preparedStatement.setString(44, (String) vQueryArgument.get(14));
      preparedStatement.setLong(45,
                                (new Double( (String) vQueryArgument.get(15))).
                                longValue());
      preparedStatement.setString(46, (String) vQueryArgument.get(16));
      preparedStatement.setLong(47,
                                (new Double( (String) vQueryArgument.get(17))).
                                longValue());
      preparedStatement.setString(48, (String) vQueryArgument.get(18));
      preparedStatement.setLong(49,
                                (new Double( (String) vQueryArgument.get(19))).
                                longValue());
      preparedStatement.setString(50, (String) vQueryArgument.get(20));
      preparedStatement.setLong(51,
                                (new Double( (String) vQueryArgument.get(21))).
                                longValue());
      preparedStatement.setString(52, (String) vQueryArgument.get(22));
      preparedStatement.setLong(53,
                                (new Double( (String) vQueryArgument.get(23))).
                                longValue());
      preparedStatement.setString(54, (String) vQueryArgument.get(24));
      preparedStatement.setLong(55,
                                (new Double( (String) vQueryArgument.get(25))).
                                longValue());
      preparedStatement.setString(56, (String) vQueryArgument.get(26));
      preparedStatement.setLong(57,
                                (new Double( (String) vQueryArgument.get(27))).
                                longValue());
      preparedStatement.setString(58, (String) vQueryArgument.get(28));
      preparedStatement.setLong(59,
                                (new Double( (String) vQueryArgument.get(29))).
                                longValue());
      preparedStatement.setLong(60,
                                (new Double( (String) vQueryArgument.get(30))).
                                longValue());
      preparedStatement.setLong(61,
                                (new Double( (String) vQueryArgument.get(31))).
                                longValue());
      // Branch three, parameters 62 to 98, binds exactly like branch two; its switch is argument 2
      // at parameter 76.
      preparedStatement.setLong(62,
                                (new Double( (String) vQueryArgument.get(3))).
                                longValue());
      preparedStatement.setString(63, (String) vQueryArgument.get(8));
      preparedStatement.setLong(64,
                                (new Double( (String) vQueryArgument.get(4))).
                                longValue());
      preparedStatement.setString(65, (String) vQueryArgument.get(5));
      preparedStatement.setLong(66,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      preparedStatement.setLong(67,
                                (new Double( (String) vQueryArgument.get(7))).
                                longValue());
      preparedStatement.setString(68, (String) vQueryArgument.get(8));
      preparedStatement.setLong(69,
                                (new Double( (String) vQueryArgument.get(3))).
                                longValue());
      preparedStatement.setString(70, (String) vQueryArgument.get(8));
      preparedStatement.setLong(71,
                                (new Double( (String) vQueryArgument.get(4))).
                                longValue());
      preparedStatement.setString(72, (String) vQueryArgument.get(5));
      preparedStatement.setLong(73,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      preparedStatement.setLong(74,
                                (new Double( (String) vQueryArgument.get(7))).
                                longValue());
      preparedStatement.setString(75, (String) vQueryArgument.get(8));
      // Switch for branch three.
      preparedStatement.setLong(76,
                                (new Double( (String) vQueryArgument.get(2))).
                                longValue());
      preparedStatement.setString(77, (String) vQueryArgument.get(10));
      preparedStatement.setLong(78,
                                (new Double( (String) vQueryArgument.get(11))).
                                longValue());
      preparedStatement.setString(79, (String) vQueryArgument.get(12));
      preparedStatement.setLong(80,
                                (new Double( (String) vQueryArgument.get(13))).
                                longValue());
      preparedStatement.setString(81, (String) vQueryArgument.get(14));
      preparedStatement.setLong(82,
                                (new Double( (String) vQueryArgument.get(15))).
                                longValue());
      preparedStatement.setString(83, (String) vQueryArgument.get(16));
      preparedStatement.setLong(84,
                                (new Double( (String) vQueryArgument.get(17))).
                                longValue());
      preparedStatement.setString(85, (String) vQueryArgument.get(18));
      preparedStatement.setLong(86,
                                (new Double( (String) vQueryArgument.get(19))).
                                longValue());
      preparedStatement.setString(87, (String) vQueryArgument.get(20));
      preparedStatement.setLong(88,
                                (new Double( (String) vQueryArgument.get(21))).
                                longValue());
      preparedStatement.setString(89, (String) vQueryArgument.get(22));
      preparedStatement.setLong(90,
                                (new Double( (String) vQueryArgument.get(23))).
                                longValue());
      preparedStatement.setString(91, (String) vQueryArgument.get(24));
      preparedStatement.setLong(92,
                                (new Double( (String) vQueryArgument.get(25))).
                                longValue());
      preparedStatement.setString(93, (String) vQueryArgument.get(26));
      preparedStatement.setLong(94,
                                (new Double( (String) vQueryArgument.get(27))).
                                longValue());
      preparedStatement.setString(95, (String) vQueryArgument.get(28));
      preparedStatement.setLong(96,
                                (new Double( (String) vQueryArgument.get(29))).
                                longValue());
      preparedStatement.setLong(97,
                                (new Double( (String) vQueryArgument.get(30))).
                                longValue());
      preparedStatement.setLong(98,
                                (new Double( (String) vQueryArgument.get(31))).
                                longValue());
      // Branch four, parameters 99 to 135, uses the same element-tree values, takes its switch
      // from argument 9 at parameter 113, then the filters.
      preparedStatement.setLong(99,
                                (new Double( (String) vQueryArgument.get(3))).
                                longValue());
      preparedStatement.setString(100, (String) vQueryArgument.get(8));
      preparedStatement.setLong(101,
                                (new Double( (String) vQueryArgument.get(4))).
                                longValue());
      preparedStatement.setString(102, (String) vQueryArgument.get(5));
      preparedStatement.setLong(103,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      preparedStatement.setLong(104,
                                (new Double( (String) vQueryArgument.get(7))).
                                longValue());
      preparedStatement.setString(105, (String) vQueryArgument.get(8));
      preparedStatement.setLong(106,
                                (new Double( (String) vQueryArgument.get(3))).
                                longValue());
      preparedStatement.setString(107, (String) vQueryArgument.get(8));
      preparedStatement.setLong(108,
                                (new Double( (String) vQueryArgument.get(4))).
                                longValue());
      preparedStatement.setString(109, (String) vQueryArgument.get(5));
      preparedStatement.setLong(110,
                                (new Double( (String) vQueryArgument.get(6))).
                                longValue());
      preparedStatement.setLong(111,
                                (new Double( (String) vQueryArgument.get(7))).
                                longValue());
      preparedStatement.setString(112, (String) vQueryArgument.get(8));
      // Argument 9 is read only here.
      preparedStatement.setLong(113,
                                (new Double( (String) vQueryArgument.get(9))).
                                longValue());
      preparedStatement.setString(114, (String) vQueryArgument.get(10));
      preparedStatement.setLong(115,
                                (new Double( (String) vQueryArgument.get(11))).
                                longValue());
      preparedStatement.setString(116, (String) vQueryArgument.get(12));
      preparedStatement.setLong(117,
                                (new Double( (String) vQueryArgument.get(13))).
                                longValue());
      preparedStatement.setString(118, (String) vQueryArgument.get(14));
      preparedStatement.setLong(119,
                                (new Double( (String) vQueryArgument.get(15))).
                                longValue());
      preparedStatement.setString(120, (String) vQueryArgument.get(16));
      preparedStatement.setLong(121,
                                (new Double( (String) vQueryArgument.get(17))).
                                longValue());
      preparedStatement.setString(122, (String) vQueryArgument.get(18));
      preparedStatement.setLong(123,
                                (new Double( (String) vQueryArgument.get(19))).
                                longValue());
      preparedStatement.setString(124, (String) vQueryArgument.get(20));
      preparedStatement.setLong(125,
                                (new Double( (String) vQueryArgument.get(21))).
                                longValue());
      preparedStatement.setString(126, (String) vQueryArgument.get(22));
      preparedStatement.setLong(127,
                                (new Double( (String) vQueryArgument.get(23))).
                                longValue());
      preparedStatement.setString(128, (String) vQueryArgument.get(24));
      preparedStatement.setLong(129,
                                (new Double( (String) vQueryArgument.get(25))).
                                longValue());
      preparedStatement.setString(130, (String) vQueryArgument.get(26));
      preparedStatement.setLong(131,
                                (new Double( (String) vQueryArgument.get(27))).
                                longValue());
      preparedStatement.setString(132, (String) vQueryArgument.get(28));
      preparedStatement.setLong(133,
                                (new Double( (String) vQueryArgument.get(29))).
                                longValue());
      // In branch four the group pair compares CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO directly instead of
      // using the IN subquery, and the group's ID_NODO must be in ELEMENTOS.
      preparedStatement.setLong(134,
                                (new Double( (String) vQueryArgument.get(30))).
                                longValue());
      preparedStatement.setLong(135,
                                (new Double( (String) vQueryArgument.get(31))).
                                longValue());

      // Pairs the name that getResultSet checks with the open ResultSet, which stays open until
      // closeStatements closes the statement.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_NEW_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned last, so a failure anywhere above keeps the previous result.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL errors from binding or execution become code -1.
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      // Caught after SQLException but before Exception, so the argument-count error keeps code 1
      // instead of being rewrapped as -2.
      throw ex;
    }
    catch (Exception ex)
    {
      // A null string (NullPointerException), non-numeric text (NumberFormatException) or an
      // element that is not a String (ClassCastException) ends up here as code -2.
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  }
}
