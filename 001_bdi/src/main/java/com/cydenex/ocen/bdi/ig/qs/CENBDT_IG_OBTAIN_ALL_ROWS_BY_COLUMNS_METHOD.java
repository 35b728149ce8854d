package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query giving the maximum DECIMAL_NUMBER per ID_MANAGE_CRITERIA, for rows whose column
 * matches a criteria list and an info management id. The connection is either supplied through
 * setConnection or taken from the "dbcenbdi" pool and given back by closeStatements.
 */
public class CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS_METHOD implements IExecutorMethod
{
  private String  strError                   = null;
  private String  strMethodName              = null;
  private Vector  vArguments                 = null;
  private Vector  vResultSet                 = null;

  /**
   * Once true it is never reset, so this object never again opens or frees a pool connection for
   * itself.
   */
  private boolean bSetConnection             = false;

  private PreparedStatement ps0      = null;
  private Pool    refPool                    = Pool.getInstance();
  private Connection conndbcenbdi            = null;

  /**
   * Constructor
   */
  public CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS_METHOD()
  {
  }

  /**
   * Initializes the method parameters
   *
   * @param strMethod  Name of the method to execute
   * @param vArgumentValues  Argument vector
   * @param lUserId    Identifier of the user
   * @param strUserName User name
   * @param lProfileId Identifier of the profile
   * @param strLanguage Language of the profile
   * @param strCountry  Country of the profile
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  /**
   * Methodo that Sets a database Connection to the method.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // A pooled connection still held is returned before being replaced, so it is not lost. After
      // a caller connection is set, later calls only swap the reference. Null is ignored.
      closeConnections();
      conndbcenbdi  = conn;
      bSetConnection = true;
    }
  }

  /**
   * Maximum number of the records that I can read from the resultsets
   * In the results vector the position i contain the number of records that have to appear in the position i of ResultSet vector
   * @return Maximum number of records
   */
  public Vector getMaxNumberOfRecords()
  {
    // One entry per result set in getResults. 0 means every row is returned, matching
    // setMaxRows(0) in prepare.
    Vector vMaxNumberOfRecords = new Vector(1);
    // should put 0 if it has to return all the rows
    vMaxNumberOfRecords.add( 0, new Integer(0) ) ;
    return vMaxNumberOfRecords;
  }

  /**
   * Returns the result set with the name indicated
   * @param strQueryName   Name of the ResultSet
   * @return The resultset
   * @throws NameNotFoundException if there is no resultset with that name
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only one name is served. The result is element 1 of the first [name, ResultSet] pair, so a
    // call before a successful execute fails on the null vResultSet.
    if(strQueryName.equals("CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS"))
      return (ResultSet)( (Vector)vResultSet.get(0) ).get(1) ;
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Prepares and executes all the queries in the set
   *
   * @return    Boolean indicating the success with which the executions were carried out
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Prepares and executes all the queries in the set (query system called)
   *
   * @param nRSTypeForward  Result set type
   * @return    Boolean indicating the success with which the executions were carried out
   */
  public boolean execute(int nRSTypeForward) throws GcqsQuerySystemException
  {
    try
    {
      // Prepare the sentences
      prepare(nRSTypeForward);
      // This overload keeps the arguments given to init and does not close the previous statement
      // first, unlike the overload taking a method name.
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Prepares and executes all the queries in the set (multitemplate method)
   *
   * @param strMethod        Name of the method to execute
   * @param vArgumentsParam  Argument vector
   * @return    Boolean indicating the success with which the executions were carried out
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Prepares and executes all the queries in the set
   *
   * @param strMethod        Name of the method to execute
   * @param vArgumentsParam  Argument vector
   * @param nRSTypeForward  Result set type
   * @return    Boolean indicating the success with which the executions were carried out
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nRSTypeForward) throws GcqsQuerySystemException
  {
    try
    {
      // Close the Statements if they are open
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      // Prepare the sentences
      prepare(nRSTypeForward);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Obtains the results of the execution
   * @return    Results
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes the prepared statements of the Method
   */
  public void closeStatements()
  throws SQLException
  {
    // Reset so the thrown message only describes failures from this call.
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps0 != null) { ps0.close(); }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Cleared even when close failed, so the statement is never closed twice.
    ps0     = null;

    // Close the associated connections, if the Method has generated them.
    if( bError || ! closeConnections() )
    {
      // If the statement close failed, the short-circuit skips closeConnections. Otherwise
      // closeConnections resets strError. Either way the message holds a single failure.
      throw new SQLException(strError);
    }
  }

  /**
  *   PREPARE method, in order to prepare all the statements needed for the execution
  *   of the querys. If the connection is empty it will try to create it. This method
  *   call to prepare method of each sql data object, and it will be used by the execute methods
  */
  private void prepare(int nRSTypeForward)
  throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block, because there is one query.
    if(vArguments.size() != 1 )
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // Ensure than all the connections are ready to the execution
    if(!openConnections() ) { throw new SQLException(strError); }
    //CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS
    Vector vQueryArgument = null;
    // Tells the ClassCastException handler which cast was in progress: code 11 for the String[] of
    // criteria, 12 for the single String.
    boolean bArrayExpected = false;

    // Block layout: [String[] criteria ids, String info management id].
    vQueryArgument = (Vector)vArguments.get(0);
    if(vQueryArgument.size()!= 2)
    {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    try
    {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT    MAX(R.DECIMAL_NUMBER) AS DECIMAL_NUMBER, R.ID_MANAGE_CRITERIA"
                                                       + "   FROM    CENBDT_INFO_MANAGEMENT_ROW R, CENBDT_INFO_MANAGEMENT_COL C"
                                                       + "   WHERE    C.ID_MANAGE_CRITERIA IN (? )"
                                                       + " AND C.ID_INFO_MANAGEMENT = ? "
                                                       + "   AND R.ID_INFO_MANAG_COL IN (C.ID_INFO_MANAG_COL )"
                                                       + "   GROUP BY R.ID_MANAGE_CRITERIA");

      bArrayExpected = true;
      // An empty list is refused with code 19 before anything is bound.
      if( ( (String[])(vQueryArgument.get(0)) ).length==0 )
      {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }

      ptSQL0.setArgumentArray(0, (String[])(vQueryArgument.get(0)), 1 );
      bArrayExpected=false;
      ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 1 );

      try
      {
        // executeQuerys binds nothing on ps0, so every value has to be in the text that
        // getCompleteForm returns.
        ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0) ;
      }
      catch(NotEnoughArgumentsException neaex)
      {
        // execute reports this as code -1, like other SQL errors.
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value")+" was expected");
    }

  }

  /**
   * Open the connections if they were not asignated by the user
   *
   * @result True if the connections were correctly established, false in other case
   */
  private boolean openConnections()
  {
    // strError is reset here. On failure it takes the pool's message, which prepare throws as an
    // SQLException.
    boolean bOk = true;
    strError    = new String();

    if(!bSetConnection)
    {
      // Only open a connection if it don't have been assigned by user
      try { if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS_METHOD"); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  /**
   * Closes the connections asignated by the method, if the user hasn't asignated them
   *
   * @result True if the connections were correctly closed, false in other case
   */
  private boolean closeConnections()
  {
    // The reference is dropped even if freeing failed, so the next openConnections asks the pool
    // for a fresh one. Caller-supplied connections are left untouched.
    boolean bOk = true;
    strError    = new String();
    if(!bSetConnection)
    {
      // Only close connection if it has been opened by this
      try { if(conndbcenbdi  != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS_METHOD", conndbcenbdi  ); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      conndbcenbdi  = null;
    }
    return bOk;
  }

  /**
   * Executes the prepared statement and stores its resultset, together with the query name,
   * in the results vector (vector of vectors)
   */
  private boolean executeQuerys()
  throws GcqsQuerySystemException
  {
    // vResultSet is replaced only after executeQuery succeeds, so a failure keeps the previous
    // results. The ResultSet belongs to ps0, and closing ps0 in closeStatements closes it too.
    Vector vResultSetAux        = new Vector(1);
    Vector vResultSetQuery      = null;

    try
    {
      // Execute and save the result
      vResultSetQuery   = new Vector(2);
      vResultSetQuery.add( 0, (Object)("CENBDT_IG_OBTAIN_ALL_ROWS_BY_COLUMNS" ) );
      vResultSetQuery.add( 1, (Object)ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );

      vResultSet    = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
