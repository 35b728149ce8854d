/*
 * Lists the elements below a given root element, with their technical group, optionally filtered
 * by element class and technical group. It runs one read-only query on the "dbcenman" pool
 * connection, or on a connection given through setConnection. init, or the two-argument execute,
 * stores a single block of five argument values. prepare checks the block, opens the connection
 * and prepares the statement; executeQuerys binds the values and stores a [name, ResultSet] pair
 * in vResultSet, which getResultSet returns by query name. A connection supplied through
 * setConnection is never returned to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_NodeListByFilter_Query implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has supplied a connection; from then on the open and close helpers
   * leave conndbcenman to the caller.
   */
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement nodeListStatement = null;
  private Pool refPool = Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  public CENMAN_EM_NodeListByFilter_Query()
  {
  }

  /**
   * Language, country, user and profile values are ignored, since the query text has no language
   * marker.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection is freed first and the given one
   * is used from then on.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * A single zero for the single query, matching setMaxRows(0), which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords;
    vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Any name other than the one query name raises NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_NODE_LIST_BY_FILTER_QUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * Uses the argument block stored by init or an earlier execute; the 1003 default above is
   * ResultSet.TYPE_FORWARD_ONLY.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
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
    return vResultSet;
  }

  /**
   * The statement reference is nulled even if its close fails. The pooled connection is released
   * only when the close succeeded, and any error text is rethrown as one SQLException. Closing the
   * statement also closes the ResultSet handed out by getResultSet.
   */
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();

    boolean bError = false;

    try {
      if (nodeListStatement != null)
      {
        nodeListStatement.close();
      }
    }
    catch(java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    nodeListStatement = null;

    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    }
    // START WITH the given id and CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE select that
    // element and every descendant. Each (column = ? OR 0 = ?) pair is a switchable filter,
    // because a flag of 0 makes it always true. For example, the arguments "7", "C1", "0", "G2",
    // "1" keep every class under element 7 but only technical group G2.
    String nodeListSql = "SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   "+
        "CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO "  +
        "   FROM CENBDE_V_ELEMENTOS ,    " +
                 "CENBDE_V_INVENTARIO ,    " +
                 "CENMAN_INV_MANTENIMIENTO " +
                 "   WHERE "                 +
                 "   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " +
                 "   ( SELECT ID_SECUENCIAL_ELEMENTOS " +
                 "   FROM   CENBDE_V_ELEMENTOS " +
                 "  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                 "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "     +
                 "  AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
                 "  AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? OR 0=? ) "  +
                 "  AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) " +
                 "  AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =? OR 0=? ) " +
                 "  ORDER BY COD_FUNCIONAL";

    nodeListStatement = conndbcenman.prepareStatement(nodeListSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    nodeListStatement.setMaxRows(0);
  }

  /**
   * Asks the pool for a connection only when none is held and none was supplied; a failure returns
   * false with its message in strError, and prepare rethrows that as an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_NodeListByFilter_Query");
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    }
    return bOk;
  }

  /**
   * Frees the pooled connection under the same names used to get it and clears the reference even
   * if freeing fails; a supplied connection is left untouched.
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
          refPool.freeConnection("dbcenman","CENMAN_EM_NodeListByFilter_Query",conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Needs one block of exactly five values: root element id, class code, class-filter flag, group
   * code and group-filter flag. Ids and flags are parsed as doubles and truncated to long, and the
   * codes are bound as strings. A wrong count gives code 1, SQL errors give -1, and anything else,
   * such as an unparsable number, gives -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector resultSets;
      resultSets = new Vector(1);

      //Verificamos que el numero de argumentos sea correcto y los establecemos:
      Vector queryArgs;
      queryArgs = (Vector)vArguments.get(0);
      if (queryArgs.size() != 5)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      nodeListStatement.setLong(1,(long)(new Double((String)queryArgs.get(0))).longValue());
      nodeListStatement.setString(2,(String)(queryArgs.get(1)));
      nodeListStatement.setLong(3,(long)(new Double((String)queryArgs.get(2))).longValue());
      nodeListStatement.setString(4,(String)(queryArgs.get(3)));
      nodeListStatement.setLong(5,(long)(new Double((String)queryArgs.get(4))).longValue());

      Vector nodeListResult;
      nodeListResult = new Vector(2);
      nodeListResult.add(0,"CENMAN_EM_NODE_LIST_BY_FILTER_QUERY");
      nodeListResult.add(1,nodeListStatement.executeQuery());
      resultSets.add(0,nodeListResult);
      vResultSet = resultSets;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
