/*
 * Runs one fixed report query through the isf query-executor contract and returns the result. The
 * query lists the spare parts used on work orders, with the real quantity summed per part and work
 * order. A caller supplies one argument block, either through init or through an execute overload.
 * execute closes any earlier statement and pooled connection, then prepare checks the block count,
 * opens a connection and prepares the SQL. executeQuerys then binds nine values, runs the query
 * and stores one [query name, ResultSet] pair, which getResultSet and getResults hand out.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_ElementsSparePartsQuery implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave the pool alone, and this class never frees that connection.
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
   * A null connection is ignored. Any pooled connection still held is freed before the flag is
   * set, because closeConnections does nothing once the flag is true.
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
   * Any name other than the one stored by executeQuerys raises code 13. The ResultSet is element 1
   * of the first pair, so this only works after a successful execute.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

    if ( strQueryName.equals("CENMAN_INV_ELEMENTS_SPARE_PARTS_QUERY") )
    return (ResultSet) (((Vector)vResultSet.get(0)).get(1));

    throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement, which under JDBC also closes any ResultSet
      // handed out earlier. It also frees the pooled connection, which prepare then reopens.
      closeStatements ();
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
   * Drops the statement reference even when close fails, so a later call does not try to close it
   * again; a failure raises an SQLException.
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

    // Exactly one argument block is accepted, one per query; otherwise code 6 is raised before any
    // connection is taken.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException (strError);

    // Each filter pairs a value with a switch, as in "column = ? OR 0=?", so a 0 in the switch
    // makes the test true and drops that filter. Parameters 1-2 filter by inventory, 3-4 by
    // element, and 5-6 by the element subtree from CONNECT BY, which includes the start element.
    // Parameters 7-9 filter by execution day, with the time of day cut off by the DD-MON-YY round
    // trip. For example, a 9th value of 0 returns every date, whatever 7 and 8 hold.
    preparedStatement = conndbcenman.prepareStatement("SELECT DISTINCT   CENMAN_REPUESTO.COD_RPTO ,   CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ,   SUM ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) AS CANTIDAD_RPTO   FROM   CENMAN_REPUESTO ,   CENMAN_EM_PARTE_REPUESTOS ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? OR 0=? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t\t\t\t\t \t \tFROM CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t\t\t\t\t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t \t\t\t\t\t\t\t\t\t\t\t \t \t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) OR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t ( 0= ? ) ) AND    ( ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN ? AND ? ) OR ( ? = 0 ) ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AND    ( CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   GROUP BY CENMAN_REPUESTO.COD_RPTO , CENMAN_REPUESTO.DES_RPTO ,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , CENMAN_REPUESTO.DES_RPTO_ALT", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
    // JDBC treats a max-rows value of 0 as no limit.
    preparedStatement.setMaxRows(0);
  }

  /**
   * Returns true without checks when the caller supplied the connection. Otherwise a connection is
   * taken from the "dbcenman" pool only when none is held, and a failure is reported through
   * strError and a false result.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_INV_ElementsSparePartsQuery");

      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+ "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees only pooled connections. The reference is cleared even if freeing fails, so the same
   * connection is not freed twice.
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {

        if ( conndbcenman != null)
          refPool.freeConnection ("dbcenman", "CENMAN_INV_ElementsSparePartsQuery", conndbcenman);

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
   * Binds the values of the single block in parameter order and replaces vResultSet only when the
   * query runs, so any failure leaves the field unchanged.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetAux = new Vector (1);
      Vector vQueryArgument = (Vector) (vArguments.get (0));
      if (vQueryArgument.size() != 9)
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      // Numbers arrive as strings and pass through Double, so "12.9" binds as 12 and "1e3" as
      // 1000. A non-numeric string throws NumberFormatException, which is reported below as code
      // -2.
      preparedStatement.setLong (1, (new Double((String) vQueryArgument.get (0))).longValue() );
      preparedStatement.setLong (2, (new Double((String) vQueryArgument.get (1))).longValue() );
      preparedStatement.setLong (3, (new Double((String) vQueryArgument.get (2))).longValue() );
      preparedStatement.setLong (4, (new Double((String) vQueryArgument.get (3))).longValue() );
      preparedStatement.setLong (5, (new Double((String) vQueryArgument.get (4))).longValue() );
      preparedStatement.setLong (6, (new Double((String) vQueryArgument.get (5))).longValue() );
      // Values 7 and 8 are parsed by DateConverse.stringToDate and bound as java.sql.Date built
      // from their millisecond time.
      preparedStatement.setDate (7, new java.sql.Date(DateConverse.stringToDate( (String)vQueryArgument.get (6)).getTime()));
      preparedStatement.setDate (8, new java.sql.Date(DateConverse.stringToDate( (String)vQueryArgument.get (7)).getTime()));
      preparedStatement.setLong (9, (new Double((String) vQueryArgument.get (8))).longValue() );
      Vector vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENMAN_INV_ELEMENTS_SPARE_PARTS_QUERY");
      vResultSetQuery.add (1, preparedStatement.executeQuery ());
      vResultSetAux.add (0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Any other failure, such as a bad number or an argument that is not a String, becomes code
      // -2; SQL errors become code -1.
      throw new GcqsQuerySystemException (-2L, ex.toString());
    }
  }
}
