/*
 * Runs one read-only query over CENMAN_PEDIDO that compares four stored dates of each row with
 * caller-supplied date strings, and keeps the open result set for retrieval by name. Each execute
 * call first closes the previous statement and releases any pooled connection, then prepares the
 * statement on a pooled or caller-supplied connection, binds four Strings and runs it. The result
 * is kept in vResultSet until the next execute, and getResultSet and getResults read it from
 * there.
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

public class CENMAN_EM_BATCH_OrdersState implements IExecutorMethod
{
  //Variables used by the class
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Holds a single [query name, ResultSet] pair at index 0 after a successful execute, and is null
   * before that.
   */
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  //sqls and connections variables
  private PreparedStatement psOrders = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long userId, String usrName,
                   long profileId, String lang, String country) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection is returned before the caller's connection is adopted; a null argument
   * is ignored.
   */
  public void setConnection(java.sql.Connection conn ) 
  {
    if(conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero entry, matching the single query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if(strQueryName.equals("CENMAN_BATCH_ORDERS_STATE") ) {
      return( (ResultSet) ((Vector) vResultSet.get(0)).get(1) );
    }
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first releases the old statement and connection; prepare then reopens both with the
   * requested result set type before the query is bound and run.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try {
      closeStatements();
      prepare(nBrowseMode);
      return( executeQuerys() );
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return( executeQuerys() );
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
   * Under JDBC, closing the statement also closes its open ResultSet, so results from a previous
   * execute become unusable; the pooled connection is released as well.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try {
      if(psOrders != null)
        psOrders.close();
    }
    catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psOrders = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected; any other count fails with code 6 before a
    // connection is opened.
    if( vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections())
      throw new SQLException(strError);


    // Each SIGN column compares a stored date with a 'YYYY-MM-DD' string bound in placeholder
    // order, giving -1 when the stored date is earlier, 0 when they coincide and 1 when it is
    // later. For example, a FEC_FIN_VIGOR two days after the bound date gives 1, and a null stored
    // date gives null. The third flag reads FEC_REAL_FINAL, and with no WHERE clause every row is
    // returned.
    psOrders = conndbcenman.prepareStatement(
    "SELECT ID_PEDIDO , COD_ESTADO ,  " +
    "  SIGN ( FEC_ENT_VIGOR - TO_DATE ( ? , 'YYYY-MM-DD' ) ) AS FEC_ENT_VIGORMENOSHOY , " +
    "  SIGN ( FEC_FIN_VIGOR - TO_DATE ( ? , 'YYYY-MM-DD' ) ) AS FEC_FIN_VIGORMENOSHOY , " +
    "  SIGN ( FEC_REAL_FINAL - TO_DATE ( ? , 'YYYY-MM-DD' ) ) AS FEC_INI_GARANTMENOSHOY , " +
    "  SIGN ( FEC_FIN_GARANT - TO_DATE ( ? , 'YYYY-MM-DD' ) ) AS FEC_FIN_GARANTMENOSHOY , " +
    "  FEC_REAL_FINAL , " +
    "  FEC_FIN_GARANT " + 
    "  FROM CENMAN_PEDIDO",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    psOrders.setMaxRows(0);
  }

  private boolean openConnections () 
  {
    boolean bOk = true;
    strError = new String();

    // A pooled connection is fetched only when no external one was set and none is held yet.
    if(!bSetConnection) {
      try {

        if(conndbcenman == null)
          conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_BATCH_OrdersState");

      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return (bOk);
  }

  private boolean closeConnections() 
  {
    boolean bOk = true;
    strError = new String();

    // An external connection is never freed here; a pooled one is returned and the field is reset
    // even if freeing it fails.
    if(!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection ("dbcenman",  "CENMAN_EM_BATCH_OrdersState", conndbcenman);

      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return (bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // The block must hold four Strings, one per date placeholder; a non-String value fails the
      // cast and is wrapped with code -2 below.
      if( vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psOrders.setString(1, (String) vQueryArgument.get(0));
      psOrders.setString(2, (String) vQueryArgument.get(1));
      psOrders.setString(3, (String) vQueryArgument.get(2));
      psOrders.setString(4, (String) vQueryArgument.get(3));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_BATCH_ORDERS_STATE");
      vResultSetQuery.add(1,psOrders.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // The field is replaced only after the query has run.
      vResultSet = vResultSetAux;
      return(true);
    }

    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }

    catch (GcqsQuerySystemException ex) {
      throw ex;
    }

    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }
}
