/*
 * Runs one fixed query through the isf query-executor contract. For the elements in the functional
 * subtree under a given element, it lists COD_INVENTARIO, NOM_INVENTARIO, COD_ESTADO_ALARMA,
 * COD_FUNCIONAL and NOM_FUNCIONAL, ordered by COD_FUNCIONAL. A caller supplies one argument block
 * through init or execute, and prepare checks the block count, opens a pooled or caller-supplied
 * connection and prepares the SQL. executeQuerys binds two values and stores one [query name,
 * ResultSet] pair for getResultSet and getResults.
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

public class CENMAN_INV_Equip_Dep_Ele_Alarm_Query implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies its own connection; the pool is then never used, and that
   * connection is never freed here.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. A pooled connection still held is freed first, since
   * closeConnections stops acting once the flag is set.
   */
  public void setConnection (Connection conn) {
    if (conn != null) {
      closeConnections ();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector (1);

    vMaxNumberOfRecords.add (0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Any other name raises code 13. The ResultSet is element 1 of the first pair, so a successful
   * execute must come first.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

    if ( strQueryName.equals("CENMAN_INV_EQUIP_DEP_ELE_ALARM_QUERY") )
    return (ResultSet) (((Vector)vResultSet.get(0)).get(1));

    throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare (nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Closing runs before the new method name and arguments are stored, so a close failure leaves
   * the old arguments in place.
   */
  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys ();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closing the statement also closes, under JDBC, any ResultSet returned earlier, and then the
   * pooled connection is freed.
   */
  public void closeStatements() throws SQLException {
    strError = new String ();
    boolean bError = false;

    try {

      if (preparedStatement != null) {
        preparedStatement.close();
      }

    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    preparedStatement	= null;

    if (bError || !closeConnections())
      throw new SQLException (strError);
  }

  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // One argument block per query; otherwise code 6 is raised before a connection is taken.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException (strError);

    // Parameter 2 is the root of the subtree walked by CONNECT BY PRIOR
    // COD_FUNCIONAL=COD_FUNCIONAL_PADRE, which includes the root, and parameter 1 is removed from
    // it. Passing the same id in both, say 40, returns only the descendants of element 40. The
    // join on CENMAN_INV_MANTENIMIENTO keeps only inventories with a maintenance row, and DISTINCT
    // removes repeats from that join.
    preparedStatement = conndbcenman.prepareStatement("SELECT DISTINCT   COD_INVENTARIO ,   NOM_INVENTARIO ,   COD_ESTADO_ALARMA ,   COD_FUNCIONAL ,   NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO   FROM   CENBDE_V_INVENTARIO ,   CENBDE_V_ELEMENTOS ,   CENMAN_INV_MANTENIMIENTO   WHERE    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t WHERE   \t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ?   \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (    SELECT DISTINCT   \t\tID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) AND    ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )   ORDER BY COD_FUNCIONAL", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
    preparedStatement.setMaxRows(0);
  }

  /**
   * Takes a connection from the "dbcenman" pool only when none is held and the caller has not
   * supplied one; a failure is reported through strError and a false result.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_INV_Equip_Dep_Ele_Alarm_Query");

      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+ "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * The reference is cleared even when freeing fails, so the same pooled connection is not freed
   * twice.
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {

        if ( conndbcenman != null)
          refPool.freeConnection ("dbcenman", "CENMAN_INV_Equip_Dep_Ele_Alarm_Query", conndbcenman);

      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+ "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Needs exactly two values, each a numeric string read through Double and truncated, so "40.0"
   * binds as 40. vResultSet is replaced only when the query runs.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetAux = new Vector (1);
      Vector vQueryArgument = (Vector) (vArguments.get (0));
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      preparedStatement.setLong (1, (new Double((String) vQueryArgument.get (0))).longValue() );
      preparedStatement.setLong (2, (new Double((String) vQueryArgument.get (1))).longValue() );
      Vector vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENMAN_INV_EQUIP_DEP_ELE_ALARM_QUERY");
      vResultSetQuery.add (1, preparedStatement.executeQuery ());
      vResultSetAux.add (0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Other failures, such as a non-numeric string or a value that is not a String, become code
      // -2; SQL errors become code -1.
      throw new GcqsQuerySystemException (-2L, ex.toString());
    }
  }
}
