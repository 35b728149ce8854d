/*
 * Runs a single parameterised search over CENMAN_REPUESTO in the "dbcenman" database and hands its
 * ResultSet back through the IExecutorMethod contract. The caller supplies a language and one
 * block of 32 string arguments, through init or the three-argument execute. execute then has
 * prepare build a four-branch UNION query, and executeQuerys binds all 114 placeholders by
 * position and stores the ResultSet under the query name for getResultSet. The connection comes
 * from the pool unless setConnection supplied one; closeStatements closes the statement and
 * returns a pooled connection. strError, ps, conndbcenman and vResultSet are reassigned on each
 * call without synchronisation.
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_METHOD implements IExecutorMethod
{
  /**
   * Diagnostic text written by openConnections, closeConnections and closeStatements. Each of them
   * resets it to empty first, so it holds only the latest failure, which is then thrown as an
   * SQLException message.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * One inner Vector per query. With a single query, prepare requires size 1 and executeQuerys
   * reads element 0 as the 32 string arguments.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys, then one entry holding [query name, ResultSet],
   * which getResultSet reads at position 1.
   */
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection; from then on openConnections and closeConnections
   * never take or return a pooled one.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either a pooled connection obtained in openConnections or the caller's from setConnection.
   */
  private Connection conndbcenman = null;

  /**
   * The language is upper-cased here and later written into the SQL text, so init must run before
   * any execute; a null strLanguage throws at the toUpperCase call.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    //////////////////////////////////////////////////////////////////////////
    // Name of the method executed.
    strMethodName = strMethod;

    //////////////////////////////////////////////////////////////////////////
    // Language of the client.
    strLanguageUser = strLanguage.toUpperCase();

    //////////////////////////////////////////////////////////////////////////
    // The arguments passed to the method.
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current setup kept. On the first non-null call any
    // pooled connection is freed before the swap, because closeConnections still sees
    // bSetConnection as false; on later calls the earlier supplied connection is simply replaced.
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    /////////////////////////////////////////////////////////////////////////////////
    // Query 1. "CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_NEW_QUERY", Max Records. 0
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Returns the ResultSet from the latest successful execute; before any execute vResultSet is
    // null and this lookup fails. The ResultSet belongs to ps, so it stops being readable once
    // closeStatements closes the statement.
    if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_NEW_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      // Any other name raises NameNotFoundException carrying that name.
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Reuses the arguments stored by init and asks for a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // nBrowseMode goes straight to prepareStatement as the ResultSet type, for example
      // ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable cursor. An SQLException from prepare,
      // including a failed connection open, becomes code -1; query-system errors pass through
      // unchanged.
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
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first ends the previous statement and, for a pooled connection, returns it, so
      // prepare takes a fresh connection. With a supplied connection only the statement is closed.
      // If that close fails, the error is wrapped with code -1 and no new query runs.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
       // Under JDBC, closing the statement also closes its current ResultSet, so callers must read
       // results before this.
       if (ps != null)
       {
         ps.close();
       }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close threw, so a later call does not retry the same statement.
    ps = null;

    // Short-circuit order matters. When the statement close failed, closeConnections is not called
    // and strError keeps the statement's message. Otherwise closeConnections resets strError, and
    // its own failure text becomes the message. Either failure ends in the throw below.
    if (bError != true && closeConnections())
    {
      return;
    }

    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block, matching the single query.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    // The pool's error text, captured by openConnections, becomes the exception message.
    if (!openConnections()) throw new SQLException(strError);

    // Four SELECTs joined by UNION, which also drops duplicate rows, each returning the same six
    // columns. Each branch opens with (1 = ?), so it contributes rows only when its switch is
    // bound to 1. Filters of the form (column ... ? OR 0=?) are skipped when the flag is 0 and
    // applied for any other value. The element subqueries use CONNECT BY from an element id or
    // from a COD_FUNCIONAL; their second half is enabled by (0 <> ?), that is, a nonzero flag. The
    // (+) markers are Oracle outer-join syntax.
    String sQuery = "SELECT   \t CENMAN_REPUESTO.ID_RPTO ," +
    "   \t CENMAN_REPUESTO.COD_RPTO_ALT ," +
    "   \t CENMAN_REPUESTO.DES_RPTO_ALT ," +
    "   \t CENMAN_REPUESTO.COD_RPTO ," +
    "   \t ( CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N')) AS ESTADO ," +
    "   \t CENMAN_REPUESTO.DES_RPTO\t" +
        "   FROM   \t CENMAN_REPUESTO ," +
    "   \t CENMAN_RPTO_NODO" +
        "   WHERE   \t ( 1 = ? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.ID_NODO = ? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO" +
    "   \t\t\t\t\t\t FROM CENMAN_RPTO_KIT" +
    "   \t\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )" +
    "   \t\t\t\t\t\t ) OR 0=? )" +
    "   UNION   SELECT   \t\tCENMAN_REPUESTO.ID_RPTO ," +
    "   \t\tCENMAN_REPUESTO.COD_RPTO_ALT ," +
    "   \t\tCENMAN_REPUESTO.DES_RPTO_ALT ," +
    "   \t\tCENMAN_REPUESTO.COD_RPTO ," +
    "   \t\t( CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N')) AS ESTADO ," +
    "   \t\tCENMAN_REPUESTO.DES_RPTO\t\t" +
        "   FROM   \t CENMAN_REPUESTO ," +
    "   \t CENMAN_INV_INTERCAMB_RPTO ," +
    "   \t CENBDE_V_INVENTARIO ," +
    "   \t CENMAN_RPTO_NODO ," +
    "   \t ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO" +
    "   \t\tFROM CENBDE_V_ELEMENTOS" +
    "   \t\tWHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND" +
    "   \t\t\t ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )" +
    "   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?" +
    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" +
    "   \t\tUNION" +
        "   \t\tSELECT DISTINCT ID_SECUENCIAL_INVENTARIO" +
    "   \t\tFROM CENBDE_V_ELEMENTOS" +
    "   \t\tWHERE ( 0 <> ? )" +
    "   \t\tSTART WITH COD_FUNCIONAL = ?" +
    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS" +
    "   WHERE   \t ( 1 = ? ) AND" +
    "   \t CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND" +
    "   \t CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND" +
    "   \t CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND" +
    "   \t CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO" +
    "   \t\t\t\t\t\t FROM CENMAN_RPTO_KIT" +
    "   \t\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )" +
    "   \t\t\t\t\t\t ) OR 0=? )" +
    "   UNION   SELECT   \t CENMAN_REPUESTO.ID_RPTO ," +
    "   \t CENMAN_REPUESTO.COD_RPTO_ALT ," +
    "   \t CENMAN_REPUESTO.DES_RPTO_ALT ," +
    "   \t CENMAN_REPUESTO.COD_RPTO ," +
    "   \t ( CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N')) AS ESTADO ," +
    "   \t CENMAN_REPUESTO.DES_RPTO\t" +
        "   FROM   \t CENMAN_REPUESTO ," +
    "   \t CENMAN_RPTO_NODO ," +
    "   \t CENMAN_INV_DESPIECES ," +
    "   \t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO" +
    "   \t\tFROM CENBDE_V_ELEMENTOS" +
    "   \t\tWHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND" +
    "   \t\t\t ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )" +
    "   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?" +
    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION" +
    "   \t\t SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO" +
    "   \t\tFROM CENBDE_V_ELEMENTOS" +
    "   \t\tWHERE 0 <> ?" +
    "   \t\tSTART WITH COD_FUNCIONAL = ?" +
    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS" +
    "   WHERE   \t ( 1=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO" +
    "   \t\t\t\t\t\t FROM CENMAN_RPTO_KIT" +
    "   \t\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )" +
    "   \t\t\t\t\t\t ) OR 0=? ) AND" +
    "   \t\t\t\t\t\t ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND" +
    "   \tCENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) )" +
    "   UNION   SELECT   \t CENMAN_REPUESTO.ID_RPTO ," +
    "   \t CENMAN_REPUESTO.COD_RPTO_ALT ," +
    "   \t CENMAN_REPUESTO.DES_RPTO_ALT ," +
    "   \t CENMAN_REPUESTO.COD_RPTO ," +
    "   \t ( CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N')) AS ESTADO ," +
    "   \t CENMAN_REPUESTO.DES_RPTO\t" +
        "   FROM   \t CENMAN_REPUESTO ," +
    "   \t CENMAN_RPTO_NODO ," +
    "   \t CENMAN_RPTO_KIT ," +
    "   \t CENMAN_GRUPO_RPTO ," +
    "   \t CENMAN_INV_GRUPO_RPTO ,   " +
    " \t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO" +
    "   \t\tFROM CENBDE_V_ELEMENTOS" +
    "   \t\tWHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND" +
    "   \t\t\t ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )" +
    "   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?" +
    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION" +
    "   \t\t SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO" +
    "   \t\tFROM CENBDE_V_ELEMENTOS" +
    "   \t\tWHERE 0 <> ?" +
    "   \t\tSTART WITH COD_FUNCIONAL = ?" +
    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS" +
    "   WHERE   \t ( 1=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND" +
    "   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND" +
    "   \t ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND" +
    "   \t ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND" +
    "   \t ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND" +
    "   \t ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO ) AND" +
    "   \t ( CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND" +
    "   \t ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO=? OR 0=? )";


    // Quotes in the language are doubled before every LAN_i18N is replaced, so the value stays
    // inside the existing quoted literal: "EN" gives 'EN', and O'X gives 'O''X', which is still a
    // single literal.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

    // executeQuerys binds purely by position, so any edit that adds, removes or reorders a ? in
    // the SQL above must shift its indexes too.
    ps = (PreparedStatement)conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);

  }


  /**
   * Replaces every non-overlapping occurrence, scanning left to right. Example: ("a'b'", "'",
   * "''") appends "a" and "''", moves startIdx to 2, appends "b" and "''", moves to 4, finds no
   * further match and appends the empty tail, giving "a''b''".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    /// Check if aOldPattern Is the empty string.
    if (aOldPattern.equals(""))
    {
      // An empty pattern would be found at startIdx on every pass without advancing, so the input
      // comes back unchanged instead.
      return aInput;
    }

    /// Local variables.
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    while ((idxOld = aInput.indexOf(aOldPattern, startIdx))>= 0)
    {
      /// Collect the component.
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      /// Move the index ahead.
      startIdx = idxOld + aOldPattern.length();
    }

    // Appends the text after the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));
    /// Return the result of replacing.
    return result.toString();
  }

  /**
   * Takes a pooled connection only when none is held and none was supplied. A failure is recorded
   * in strError and reported as false rather than thrown.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if ( conndbcenman == null )
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_METHOD");
        }
      }
      catch (Exception excp)
      {
        strError +=  "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and forgets it even when freeConnection throws, so the next
   * openConnections asks the pool again. A supplied connection is left untouched.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if ( conndbcenman != null )
        {
          refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_METHOD", conndbcenman);
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return bOk;
  }

  /**
   * Binds the 32 string arguments onto the 114 placeholders, then runs the query. Numeric slots go
   * through Double and then longValue, so "1" and "1.0" both give 1 and "2.7" gives 2. A
   * non-numeric or null string raises an unchecked exception, which is reported as code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;

      //////////////////////////////////////////////////////////////////////////////
      // Query 1. "CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_NEW_QUERY".
      vQueryArgument = (Vector)vArguments.get(0);
      // Argument layout: 0, 1, 2 and 9 switch branches one to four. 3 and 4 are the flags for the
      // patterns in 8 (COD_FUNCIONAL) and 5 (ITEM_F). 6 is the start element id, also used as
      // ID_NODO in branch one. 7 enables the tree rooted at code 8. 10 to 31 are value/flag pairs
      // for the filters that every branch shares.
      if(vQueryArgument.size() != 32)
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Example: arguments 0="1", 1="0", 2="0" and 9="0" make (1 = ?) true only in branch one, so
      // only rows joined to CENMAN_RPTO_NODO.ID_NODO equal to argument 6 come back.
      ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      // Placeholders 2 to 17 take pairs 10/11 through 24/25: the COD_RPTO, DES_RPTO, COD_RPTO_ALT
      // and DES_RPTO_ALT patterns, then COD_ESTADO, COD_FAMILIA, COD_SUBFAMILIA and COD_CLASE.
      ps.setString(2, (String)vQueryArgument.get(10));
      ps.setLong(3, new Double((String) vQueryArgument.get(11)).longValue());
      ps.setString(4, (String)vQueryArgument.get(12));
      ps.setLong(5, new Double((String) vQueryArgument.get(13)).longValue());
      ps.setString(6, (String)vQueryArgument.get(14));
      ps.setLong(7, new Double((String) vQueryArgument.get(15)).longValue());
      ps.setString(8, (String)vQueryArgument.get(16));
      ps.setLong(9, new Double((String) vQueryArgument.get(17)).longValue());
      ps.setString(10, (String)vQueryArgument.get(18));
      ps.setLong(11, new Double((String) vQueryArgument.get(19)).longValue());
      ps.setString(12, (String)vQueryArgument.get(20));
      ps.setLong(13, new Double((String) vQueryArgument.get(21)).longValue());
      ps.setString(14, (String)vQueryArgument.get(22));
      ps.setLong(15, new Double((String) vQueryArgument.get(23)).longValue());
      ps.setString(16, (String)vQueryArgument.get(24));
      ps.setLong(17, new Double((String) vQueryArgument.get(25)).longValue());
      // Not a filter pair: branch one always requires ID_NODO to equal argument 6.
      ps.setLong(18, new Double((String) vQueryArgument.get(6)).longValue());
      ps.setString(19, (String)vQueryArgument.get(26));
      ps.setLong(20, new Double((String) vQueryArgument.get(27)).longValue());
      ps.setString(21, (String)vQueryArgument.get(28));
      ps.setLong(22, new Double((String) vQueryArgument.get(29)).longValue());
      // 23 and 24 are the CENMAN_RPTO_KIT.ID_GRUPO_RPTO value and its flag for the IN subquery.
      ps.setLong(23, new Double((String) vQueryArgument.get(30)).longValue());
      ps.setLong(24, new Double((String) vQueryArgument.get(31)).longValue());
      // 25 to 31 fill branch two's element subquery. Argument 8 is bound twice, as the LIKE
      // pattern and as the START WITH root of the second half.
      ps.setLong(25, new Double((String) vQueryArgument.get(3)).longValue());
      ps.setString(26, (String)vQueryArgument.get(8));
      ps.setLong(27, new Double((String) vQueryArgument.get(4)).longValue());
      ps.setString(28, (String)vQueryArgument.get(5));
      ps.setLong(29, new Double((String) vQueryArgument.get(6)).longValue());
      ps.setLong(30, new Double((String) vQueryArgument.get(7)).longValue());
      ps.setString(31, (String)vQueryArgument.get(8));
      // Branch two's switch. 33 to 54 then repeat the shared filters in the same order as 2 to 24,
      // without the ID_NODO slot.
      ps.setLong(32, new Double((String) vQueryArgument.get(1)).longValue());
      ps.setString(33, (String)vQueryArgument.get(10));
      ps.setLong(34, new Double((String) vQueryArgument.get(11)).longValue());
      ps.setString(35, (String)vQueryArgument.get(12));
      ps.setLong(36, new Double((String) vQueryArgument.get(13)).longValue());
      ps.setString(37, (String)vQueryArgument.get(14));
      ps.setLong(38, new Double((String) vQueryArgument.get(15)).longValue());
      ps.setString(39, (String)vQueryArgument.get(16));
      ps.setLong(40, new Double((String) vQueryArgument.get(17)).longValue());
      ps.setString(41, (String)vQueryArgument.get(18));
      ps.setLong(42, new Double((String) vQueryArgument.get(19)).longValue());
      ps.setString(43, (String)vQueryArgument.get(20));
      ps.setLong(44, new Double((String) vQueryArgument.get(21)).longValue());
      ps.setString(45, (String)vQueryArgument.get(22));
      ps.setLong(46, new Double((String) vQueryArgument.get(23)).longValue());
      ps.setString(47, (String)vQueryArgument.get(24));
      ps.setLong(48, new Double((String) vQueryArgument.get(25)).longValue());
      ps.setString(49, (String)vQueryArgument.get(26));
      ps.setLong(50, new Double((String) vQueryArgument.get(27)).longValue());
      ps.setString(51, (String)vQueryArgument.get(28));
      ps.setLong(52, new Double((String) vQueryArgument.get(29)).longValue());
      ps.setLong(53, new Double((String) vQueryArgument.get(30)).longValue());
      ps.setLong(54, new Double((String) vQueryArgument.get(31)).longValue());
      // 55 to 61 fill branch three's element subquery with the same arguments as 25 to 31.
      ps.setLong(55, new Double((String) vQueryArgument.get(3)).longValue());
      ps.setString(56, (String)vQueryArgument.get(8));
      ps.setLong(57, new Double((String) vQueryArgument.get(4)).longValue());
      ps.setString(58, (String)vQueryArgument.get(5));
      ps.setLong(59, new Double((String) vQueryArgument.get(6)).longValue());
      ps.setLong(60, new Double((String) vQueryArgument.get(7)).longValue());
      ps.setString(61, (String)vQueryArgument.get(8));
      // Branch three's switch, followed by its shared filters at 63 to 84.
      ps.setLong(62, new Double((String) vQueryArgument.get(2)).longValue());
      ps.setString(63, (String)vQueryArgument.get(10));
      ps.setLong(64, new Double((String) vQueryArgument.get(11)).longValue());
      ps.setString(65, (String)vQueryArgument.get(12));
      ps.setLong(66, new Double((String) vQueryArgument.get(13)).longValue());
      ps.setString(67, (String)vQueryArgument.get(14));
      ps.setLong(68, new Double((String) vQueryArgument.get(15)).longValue());
      ps.setString(69, (String)vQueryArgument.get(16));
      ps.setLong(70, new Double((String) vQueryArgument.get(17)).longValue());
      ps.setString(71, (String)vQueryArgument.get(18));
      ps.setLong(72, new Double((String) vQueryArgument.get(19)).longValue());
      ps.setString(73, (String)vQueryArgument.get(20));
      ps.setLong(74, new Double((String) vQueryArgument.get(21)).longValue());
      ps.setString(75, (String)vQueryArgument.get(22));
      ps.setLong(76, new Double((String) vQueryArgument.get(23)).longValue());
      ps.setString(77, (String)vQueryArgument.get(24));
      ps.setLong(78, new Double((String) vQueryArgument.get(25)).longValue());
      ps.setString(79, (String)vQueryArgument.get(26));
      ps.setLong(80, new Double((String) vQueryArgument.get(27)).longValue());
      ps.setString(81, (String)vQueryArgument.get(28));
      ps.setLong(82, new Double((String) vQueryArgument.get(29)).longValue());
      ps.setLong(83, new Double((String) vQueryArgument.get(30)).longValue());
      ps.setLong(84, new Double((String) vQueryArgument.get(31)).longValue());
      // 85 to 91 fill branch four's element subquery, with the same arguments again.
      ps.setLong(85, new Double((String) vQueryArgument.get(3)).longValue());
      ps.setString(86, (String)vQueryArgument.get(8));
      ps.setLong(87, new Double((String) vQueryArgument.get(4)).longValue());
      ps.setString(88, (String)vQueryArgument.get(5));
      ps.setLong(89, new Double((String) vQueryArgument.get(6)).longValue());
      ps.setLong(90, new Double((String) vQueryArgument.get(7)).longValue());
      ps.setString(91, (String)vQueryArgument.get(8));
      // Branch four's switch. In 93 to 114 the last pair, 113 and 114, compares
      // CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO directly rather than through an IN subquery.
      ps.setLong(92, new Double((String) vQueryArgument.get(9)).longValue());
      ps.setString(93, (String)vQueryArgument.get(10));
      ps.setLong(94, new Double((String) vQueryArgument.get(11)).longValue());
      ps.setString(95, (String)vQueryArgument.get(12));
      ps.setLong(96, new Double((String) vQueryArgument.get(13)).longValue());
      ps.setString(97, (String)vQueryArgument.get(14));
      ps.setLong(98, new Double((String) vQueryArgument.get(15)).longValue());
      ps.setString(99, (String)vQueryArgument.get(16));
      ps.setLong(100, new Double((String) vQueryArgument.get(17)).longValue());
      ps.setString(101, (String)vQueryArgument.get(18));
      ps.setLong(102, new Double((String) vQueryArgument.get(19)).longValue());
      ps.setString(103, (String)vQueryArgument.get(20));
      ps.setLong(104, new Double((String) vQueryArgument.get(21)).longValue());
      ps.setString(105, (String)vQueryArgument.get(22));
      ps.setLong(106, new Double((String) vQueryArgument.get(23)).longValue());
      ps.setString(107, (String)vQueryArgument.get(24));
      ps.setLong(108, new Double((String) vQueryArgument.get(25)).longValue());
      ps.setString(109, (String)vQueryArgument.get(26));
      ps.setLong(110, new Double((String) vQueryArgument.get(27)).longValue());
      ps.setString(111, (String)vQueryArgument.get(28));
      ps.setLong(112, new Double((String) vQueryArgument.get(29)).longValue());
      ps.setLong(113, new Double((String) vQueryArgument.get(30)).longValue());
      ps.setLong(114, new Double((String) vQueryArgument.get(31)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_CHILD_NEW_QUERY");
      // The ResultSet stays tied to ps and remains open until closeStatements.
      vResultSetQuery.add(1,ps.executeQuery());

      // Adding the Vectors of results.
      vResultSetAux.add(0, vResultSetQuery);


      // Replaced only after the query succeeds, so an exception leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL failures carry code -1, the same as in execute.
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
