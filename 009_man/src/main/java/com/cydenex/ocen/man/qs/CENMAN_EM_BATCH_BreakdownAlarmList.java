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
 * Executor for the single parameterless query CENMAN_BATCH_BREAKDOWN_ALARM_LIST. Arguments must be
 * one empty block, [[]], and results take the form [["CENMAN_BATCH_BREAKDOWN_ALARM_LIST",
 * resultSet]]. The fields are unsynchronized and hold one statement and one connection per
 * instance.
 */
public class CENMAN_EM_BATCH_BreakdownAlarmList implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;

  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied its own connection; after that the pool is never asked for a
   * connection nor given one back.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_BATCH_BreakdownAlarmList()
  {};

  /**
   * Initializes parameters
   * @parameter strMethod name of the method
   * @parameter vArgumentValues vector of blocks of arguments values
   * @parameter lUserId identifier of the user to execute the query
   * @parameter strUserName name of the user
   * @parameter lProfileId profile of the user
   * @parameter strLanguage language associated to user
   * @parameter strCountry Country of the user
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    return;
  }

  /**
   * Sets a connection database
   * @param conn database not-null connection
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      // Runs while bSetConnection is still false, so a pooled connection goes back to the pool
      // before the field is overwritten.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
    return;
  }

  /**
   * Gets the maximum number of records per executed query
   * @return <code>Vector</code> with the maximum number of records per query
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero matches setMaxRows(0) in prepare, meaning no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Get a given result set
   * @param strQueryName name of the query
   * @return <code>ResultSet</code> obtained by execution query name
   * @exception NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute; before that vResultSet is null. The ResultSet stays
    // readable only until closeStatements closes ps0.
    if(strQueryName.equals("CENMAN_BATCH_BREAKDOWN_ALARM_LIST"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }


  /**
   * Executes the defined set of queries in the method
   * @exception GcqsQuerySystemException
   * @return true is queries' execution has been succesfull;
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Executes the defined set of queries in the method
   * @param nBrowseMode browse mode of the SQL query
   * @exception GcqsQuerySystemException
   * @return true is queries' execution has been succesfull;
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Does not close an earlier statement first and uses the arguments given to init.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }



  /**
   * Executes the defined set of queries in the method
   * @param strMethod name of the method
   * @param vArgumentsParam vector of blocks with the arguments to execute
   *        queries. Arguments sort is the same to the queries. Arguments' sort inside
   *        query's block is the same to the query sentence
   * @exception GcqsQuerySystemException
   * @return true is queries' execution has been succesfull;
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Executes the defined set of queris in the method
   * @param strMethod name of the method
   * @param vArgumentsParam vector of blocks with the arguments to execute
   *        queries. Arguments sort is the same to the queryes. Arguments' sort inside query's block
   *        is the same to the query
   * @param nBrowseMode browse mode of the SQL query
   * @exception GcqsQuerySystemException
   * @return true is queries' execution has been succesfull;
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Closes the previous statement and returns a pooled connection, which prepare then reopens;
      // any ResultSet handed out earlier becomes unusable.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  /**
   * Gets the results obtained by executing this Executor Method
   * @return Vector with one block per query; each block is a Vector with:
   *    - item 0, <code>String</code> with the query name
   *    - item 1, <code>ResultSet</code> with data
   */
  public Vector getResults()
  {
    return vResultSet;
  }


  /**
   * Close the created SQL statements
   * @exception SQLException
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bOk = true;


    try {
      if(ps0 != null)
        ps0.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bOk = false;
    }


    ps0 = null;

    // closeConnections resets strError, but it is reached only when the statement closed without
    // error, so a statement error message is kept.
    if(!bOk || !this.closeConnections())
      throw new SQLException(strError);

    return;
  }



  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Even without parameters, one argument block is still required.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if(!this.openConnections())
      throw new SQLException(strError);

    // Lists alarm rows only for inventory items with FLG_ALARMA_AVERIA=1. NUMERO_DE_AVERIAS_ACTUAL
    // counts breakdowns of the same item and ID_AVERIA dated at or after FEC_REFERENCIA_TS.
    // Ordering by item keeps each item's rows together.
    ps0 = conndbcenman.prepareStatement("SELECT CENMAN_INV_ALARM_AVERIAS.ID_SECUENCIAL_INVENTARIO, " +
                                        "   CENMAN_INV_ALARM_AVERIAS.ID_AVERIA, " +
                                        "   CENMAN_INV_ALARM_AVERIAS.ID_ALARM_AVERIA, " +
                                        "   (SELECT COUNT(*) FROM CENMAN_EM_OT_AVERIAS " +
                                        "    \t\t\t\t WHERE ID_SECUENCIAL_INVENTARIO=CENMAN_INV_ALARM_AVERIAS.ID_SECUENCIAL_INVENTARIO" +
                                        "    \t\t\t\t AND ID_AVERIA=CENMAN_INV_ALARM_AVERIAS.ID_AVERIA " +
                                        "   \t\t\t\t AND FEC_AVERIA_TS >= CENMAN_INV_ALARM_AVERIAS.FEC_REFERENCIA_TS " +
                                        "   ) AS NUMERO_DE_AVERIAS_ACTUAL, " +
                                        "   CENMAN_INV_ALARM_AVERIAS.NUM_AVERIAS_AMA, " +
                                        "   CENMAN_INV_ALARM_AVERIAS.NUM_AVERIAS_ROJ " +
                                        "   FROM CENMAN_INV_MANTENIMIENTO,CENMAN_INV_ALARM_AVERIAS " +
                                        "   WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO=CENMAN_INV_ALARM_AVERIAS.ID_SECUENCIAL_INVENTARIO " +
                                        "   AND CENMAN_INV_MANTENIMIENTO.FLG_ALARMA_AVERIA=1 " +
                                        "   ORDER BY CENMAN_INV_ALARM_AVERIAS.ID_SECUENCIAL_INVENTARIO" ,
                                        nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows(0);

    return;
  }


  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection) {
      try {
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_BreakdownAlarmList");
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }


  private boolean closeConnections()
  {
    boolean bOk = true;


    strError = new String();

    if(!bSetConnection) {
      try {
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_BreakdownAlarmList", conndbcenman);
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    int nQueryNum = 0;
    Vector vQueryArgument = null;
    Vector vResultSetAux = null;
    Vector vResultSetQuery = null;

    try {
      vResultSetAux = new Vector(1);
      vQueryArgument = (Vector)vArguments.get(nQueryNum);

      // The query has no placeholders, so the block must be empty.
      if(vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");


      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_BATCH_BREAKDOWN_ALARM_LIST");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Results are published only after the query ran, so a failure leaves the previous results
      // in place.
      vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex) {
      // Database errors are reported with code -1 and any other failure with -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
  }

}
