/*
 * Runs three read-only queries about a maintenance action's work units and returns their result
 * sets by query name. It uses the "dbcenman" pool connection, or a connection supplied through
 * setConnection. init, or the two-argument execute, stores a Vector of three argument Vectors, one
 * per query. execute then releases earlier statements, prepare opens the connection and prepares
 * the three statements, and executeQuerys binds the arguments, runs the queries in order and
 * stores each [name, ResultSet] pair in vResultSet. getResultSet and getResults read that shared
 * state, so they only give results after a successful execute.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_NODE_5_METHOD implements IExecutorMethod
{
  /**
   * Collects error messages from the last open or close step; each of those methods starts it over
   * as an empty string, and its text becomes the message of the SQLException that follows a
   * failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * The three statements are created by prepare and closed by closeStatements; closing a statement
   * also closes the ResultSet it returned, so result sets handed out earlier become unusable after
   * the next execute.
   */
  private java.sql.PreparedStatement workUnitStatement = null;
  private java.sql.PreparedStatement workUnitDataStatement = null;
  private java.sql.PreparedStatement workUnitTotalStatement = null;
  private Pool refPool = Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  public CENMAN_EM_NODE_5_METHOD()
  {
  }

  /**
   * Only the method name, the upper-cased language and the argument blocks are kept; the user,
   * profile and country values are not used. strLanguage must not be null, since toUpperCase is
   * called on it.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection held so far is returned to the
   * pool first, and the given one is then used for every later query.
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
   * One zero per query, in the same order as the result sets; zero matches the setMaxRows(0) calls
   * in prepare, which in JDBC mean no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords;
    vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_WORKUNITQUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENMAN_EM_WORKUNITDATAQUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    if (strQueryName.equals("CENMAN_EM_WORKUNITTOTALQUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY; prepare passes the value to prepareStatement as
   * the result set type.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * Reuses the method name and argument blocks stored by init or an earlier execute. SQL failures
   * from closing or preparing are wrapped with code -1, and query system exceptions pass through
   * unchanged.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      closeStatements();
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

  /**
   * Statements are closed before the new arguments are stored, so a failure while closing leaves
   * the earlier method name and arguments in place.
   */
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
   * Each statement is closed in its own try block so that one failure does not stop the others,
   * and each reference is nulled even when its close fails. Because || stops at bError, the
   * connection is released only when all three closes succeeded. Any collected error text is then
   * thrown as one SQLException.
   */
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();

    boolean bError = false;

    try {
      if (workUnitStatement != null)
      {
        workUnitStatement.close();
      }
    }
    catch(java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    workUnitStatement = null;

    try {
      if (workUnitDataStatement != null)
      {
        workUnitDataStatement.close();
      }
    }
    catch(java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    workUnitDataStatement = null;

    try {
      if (workUnitTotalStatement != null)
      {
        workUnitTotalStatement.close();
      }
    }
    catch(java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    workUnitTotalStatement = null;

    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    // vArguments must hold exactly three blocks, in the order work unit, work unit data, total.
    // Otherwise code 6 is thrown before any connection is taken.
    if (vArguments.size() != 3) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    }
    String workUnitSql;

    // The first ? is the maintenance action id and the second is an order id. UNION merges the
    // quadro work units reached through the action's order with those of the given order and drops
    // duplicate rows.
    workUnitSql = "SELECT       DISTINCT        CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO,                 CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,                 CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,               CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD                 FROM   CENMAN_CONTR_CUADRO_UUOO, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PEDIDO           WHERE   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND               (CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO) AND                 (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO)       UNION       SELECT DISTINCT       CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO,       CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,                 CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,               CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD                 FROM   CENMAN_CONTR_CUADRO_UUOO          WHERE                 (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? )";
    // Any LAN_i18N marker in the SQL is replaced by the upper-cased language from init; with a
    // language of "es" the marker becomes ES.
    workUnitSql = replaceLanguage(workUnitSql,"LAN_i18N",strLanguageUser);
    workUnitStatement = conndbcenman.prepareStatement(workUnitSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    workUnitStatement.setMaxRows(0);

    //Filtra por nodo de gestion las unidades de obra de la OT
    String workUnitDataSql = "SELECT CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_UNIDAD_OBRA ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.NUM_UUOO ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.IMP_UNIDAD ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.OPTIMIST_LOCK AS OPTIMIST_LOCK_UNIDADES_OBRA ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.IMP_TOTAL ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.OPTIMIST_LOCK AS OPTIMIST_LOCK_TOTAL_UUOO ,   \t CENman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA \t   FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_TOTAL_UUOO ,   \t CENman_UNIDADES_OBRA, CENMAN_PEDIDO   WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_ACCION_MTO ) AND   \t ( CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND   \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   \t ( CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )    AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO    and CENMAN_PEDIDO.ID_NODO_GESTION IN (    select id_secuencial_elementos from cenbde_v_elementos    connect by prior cod_funcional_padre = cod_funcional    start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos)";
    // In the SQL above, the (+) outer join keeps action work units that have no totals row and
    // returns nulls for their total columns. The CONNECT BY subquery starts at each work unit's
    // element and climbs to its parents, because the prior row's parent code must equal the next
    // row's code. A row is kept only when the order's management node is that element or one of
    // its ancestors.
    workUnitDataSql = replaceLanguage(workUnitDataSql,"LAN_i18N",strLanguageUser);
    workUnitDataStatement = conndbcenman.prepareStatement(workUnitDataSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    workUnitDataStatement.setMaxRows(0);

    String workUnitTotalSql = "SELECT   NUM_PERSONAS, "  +
                                        "  NUM_HORAS, "     +
                                        "   IMP_TOTAL "      +
                              "   FROM CENMAN_EM_AC_MTO_TOTAL_UUOO "+
                              "   WHERE ID_ACCION_MTO = ?";
    workUnitTotalSql = replaceLanguage(workUnitTotalSql,"LAN_i18N",strLanguageUser);
    workUnitTotalStatement = conndbcenman.prepareStatement(workUnitTotalSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    workUnitTotalStatement.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and resuming
   * after each match, so replaceLanguage("a_X_b_X", "X", "ES") gives "a_ES_b_ES". An empty pattern
   * returns the input at once, because indexOf of "" would match at the same index forever.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
     if (aOldPattern.equals("")) { return aInput; }
     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
     {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
     }
     result.append(aInput.substring(startIdx));
     return result.toString();
  }

  /**
   * Keeps an existing connection and asks the pool for one only when none is held and none was
   * supplied by setConnection. A pool failure becomes a false result with its message in strError,
   * which prepare rethrows as an SQLException.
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
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_NODE_5_METHOD");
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
   * Returns the pooled connection under the same pool name and caller name used to obtain it. The
   * reference is cleared even if freeing fails, so the next openConnections fetches a new
   * connection. A connection from setConnection is never freed here.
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
          refPool.freeConnection("dbcenman","CENMAN_EM_NODE_5_METHOD",conndbcenman);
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
   * Binds and runs the three queries in the fixed order that getResultSet relies on, at indexes 0,
   * 1 and 2. Each numeric argument arrives as a String, is parsed as a double and then truncated,
   * so "42.9" binds 42. A wrong block size gives code 1, SQL errors give -1, and anything else,
   * such as an unparsable number or a non-String value, gives -2. vResultSet is replaced only
   * after all three queries have run.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector resultSets;
      resultSets = new Vector(3);

      //Verificamos que el numero de argumentos sea correcto y los establecemos:
      Vector workUnitArgs;
      workUnitArgs = (Vector)vArguments.get(0);
      if (workUnitArgs.size() != 2)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Block 0 needs two values: the maintenance action id, then the order id used by the second
      // half of the UNION.
      workUnitStatement.setLong(1,(long)(new Double((String)workUnitArgs.get(0))).longValue());
      workUnitStatement.setLong(2,(long)(new Double((String)workUnitArgs.get(1))).longValue());

      Vector workUnitResult;
      workUnitResult = new Vector(2);
      workUnitResult.add(0,"CENMAN_EM_WORKUNITQUERY");
      workUnitResult.add(1,workUnitStatement.executeQuery());
      resultSets.add(0,workUnitResult);

      //Verificamos que el numero de argumentos sea correcto y los establecemos:
      Vector workUnitDataArgs;
      workUnitDataArgs = (Vector)vArguments.get(1);
      if (workUnitDataArgs.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Blocks 1 and 2 each need exactly one value, the maintenance action id bound to their
      // single ?.
      workUnitDataStatement.setLong(1,(long)(new Double((String)workUnitDataArgs.get(0))).longValue());

      Vector workUnitDataResult;
      workUnitDataResult = new Vector(2);
      workUnitDataResult.add(0,"CENMAN_EM_WORKUNITDATAQUERY");
      workUnitDataResult.add(1,workUnitDataStatement.executeQuery());
      resultSets.add(1,workUnitDataResult);

      //Verificamos que el numero de argumentos sea correcto y los establecemos:
      Vector workUnitTotalArgs;
      workUnitTotalArgs = (Vector)vArguments.get(2);
      if (workUnitTotalArgs.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      workUnitTotalStatement.setLong(1,(long)(new Double((String)workUnitTotalArgs.get(0))).longValue());

      Vector workUnitTotalResult;
      workUnitTotalResult = new Vector(2);
      workUnitTotalResult.add(0,"CENMAN_EM_WORKUNITTOTALQUERY");
      workUnitTotalResult.add(1,workUnitTotalStatement.executeQuery());
      resultSets.add(2,workUnitTotalResult);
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
