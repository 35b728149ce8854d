package com.cydenex.ocen.bdi.ig.qs;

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
 * Reads COD_PERIODICITY of the CENBDT_INFO_MANAGEMENT row with a given ID_INFO_MANAGEMENT. The
 * connection is either supplied by the caller or borrowed from the "dbcenbdi" pool and given back
 * by closeStatements.
 */
public class CENBDT_IG_OBTAIN_COD_PERIODICITY_METHOD implements IExecutorMethod
{
  private String  strError                   = null;
  private String  strMethodName              = null;
  private Vector  vArguments                 = null;
  private Vector  vResultSet                 = null;

  /**
   * Set only by setConnection and never reset. While true, this object neither opens nor frees the
   * connection.
   */
  private boolean bSetConnection             = false;

  private PreparedStatement ps0      = null;
  private Pool    refPool                    = Pool.getInstance();
  private Connection conndbcenbdi            = null;

  /**
   * Constructor
   */
  public CENBDT_IG_OBTAIN_COD_PERIODICITY_METHOD()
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
      // Any pooled connection still held is freed before the caller's connection takes its place.
      // A null argument changes nothing.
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
    // A single 0 entry, matching the single result set, means no row limit.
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
    // Before a successful execute, vResultSet is null and this call fails.
    if(strQueryName.equals("CENBDT_IG_OBTAIN_COD_PERIODICITY"))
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
      // The arguments come from init, and any statement from an earlier run is not closed here.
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
      // Assigned only after the old statement and pooled connection have been released by
      // closeStatements.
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
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps0 != null) { ps0.close(); }
    }
    catch(SQLException sqlex)
    {
      // The close error is kept with its vendor code and SQL state. ps0 is still cleared below.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0     = null;

    // Close the associated connections, if the Method has generated them.
    String strStatementError = strError;
    boolean bClosed = closeConnections();
    if( bError ) { strError = strStatementError; }
    if( bError || ! bClosed )
    {
      // Holds the statement error or the connection error, never both, since closeConnections
      // resets strError.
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
    if(vArguments.size() != 1 )
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // Ensure than all the connections are ready to the execution
    if(!openConnections() ) { throw new SQLException(strError); }

    
      // The result set type from execute and read-only concurrency are passed on. The single
      // parameter is bound later, in executeQuerys.
      ps0 = conndbcenbdi.prepareStatement("SELECT COD_PERIODICITY FROM CENBDT_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT= ?", nRSTypeForward, ResultSet.CONCUR_READ_ONLY ) ;
      ps0.setMaxRows(0) ;
  }

  /**
   * Open the connections if they were not asignated by the user
   *
   * @result True if the connections were correctly established, false in other case
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError    = new String();

    if(!bSetConnection)
    {
      // Only open a connection if it don't have been assigned by user
      try { if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_COD_PERIODICITY_METHOD"); }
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
    boolean bOk = true;
    strError    = new String();
    if(!bSetConnection)
    {
      // Only close connection if it has been opened by this
      try { if(conndbcenbdi  != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_COD_PERIODICITY_METHOD", conndbcenbdi  ); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      conndbcenbdi  = null;
    }
    return bOk;
  }

  /**
   * Sets the arguments on the prepared statement, executes it and stores its resultset,
   * together with the query name, in the results vector (vector of vectors)
   */
  private boolean executeQuerys()
  throws GcqsQuerySystemException
  {
    Vector vResultSetAux        = new Vector(1);
    Vector vResultSetQuery      = null;

    Vector vQueryArgument       = null;
    try
    {
      // Set argument values on the diferents querys and saves the result in CENBDT_IG_OBTAIN_COD_PERIODICITY
      vQueryArgument = (Vector)vArguments.get(0);
      // The argument count is checked only here, after the connection and statement exist. The
      // block must hold one ID string.
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      ps0.setString(1, (String)vQueryArgument.get(0) );

      vResultSetQuery   = new Vector(2);
      vResultSetQuery.add( 0, (Object)("CENBDT_IG_OBTAIN_COD_PERIODICITY" ) );
      vResultSetQuery.add( 1, (Object)ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );

      vResultSet    = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // A failed cast of the block or its argument ends up here as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
