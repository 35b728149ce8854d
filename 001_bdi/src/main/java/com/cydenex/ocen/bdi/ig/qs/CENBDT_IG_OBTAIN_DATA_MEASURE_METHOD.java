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
 * Lists the measures in the rows of one info management column and criterion, limited to one
 * sequence element. The five-table join yields one result row per matching measure row, with the
 * measure's period and its EQV_REF_SS_F.
 */
public class CENBDT_IG_OBTAIN_DATA_MEASURE_METHOD implements IExecutorMethod
{
  private String  strError                   = null;
  private String  strMethodName              = null;
  private Vector  vArguments                 = null;
  private Vector  vResultSet                 = null;

  /**
   * Once the caller has supplied a connection this stays true, and pool handling is skipped for
   * good.
   */
  private boolean bSetConnection             = false;

  private PreparedStatement ps0      = null;
  private Pool    refPool                    = Pool.getInstance();
  private Connection conndbcenbdi            = null;

  /**
   * Constructor
   */
  public CENBDT_IG_OBTAIN_DATA_MEASURE_METHOD()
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
      // Frees a pooled connection still held before it is replaced. Null is ignored.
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
    // 0 means every row is read, consistent with setMaxRows(0).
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
    // The ResultSet sits at position 1 of the first [name, ResultSet] pair. Any other name gives
    // code 13.
    if(strQueryName.equals("CENBDT_IG_OBTAIN_DATA_MEASURE"))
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
      // Reuses the init arguments and does not close a statement left from an earlier run.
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

    // Cleared even after a failed close, so it is not closed twice.
    ps0     = null;

    // Close the associated connections, if the Method has generated them.
    if( bError || ! closeConnections() )
    {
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

    
      // The three placeholders are bound in executeQuerys, in this order: info management id,
      // criterion id, sequence element id.
      ps0 = conndbcenbdi.prepareStatement("SELECT CENBDT_INFO_MANAGEMENT_ROW.ID_MEASURE, CENBDT_INFO_MANAGEMENT_ROW.CALCULATE_ACUM, CENBDM_MEDIDAS.COD_PERIODO, CENBDT_INFO_MANAGEMENT_ROW.DECIMAL_NUMBER, " +
                                                "  CENBDT_PERIODO.EQV_REF_SS_F " +
                                                "  FROM " +
                                                "  CENBDT_INFO_MANAGEMENT_ROW, CENBDT_INFO_MANAGEMENT_COL, CENBDT_MANAGEMENT_CRITERIA, CENBDM_MEDIDAS, CENBDT_PERIODO " +
                                                "  WHERE " +
                                                "  CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = ? AND " +
                                                "  CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = ? AND " +
                                                "  CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL AND " +
                                                "  CENBDT_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA = CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA AND " +
                                                "  CENBDT_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT = ? AND " +
                                                "  CENBDT_INFO_MANAGEMENT_ROW.ID_MEASURE = CENBDM_MEDIDAS.COD_MEDIDA AND " +
                                                "  CENBDM_MEDIDAS.COD_PERIODO = CENBDT_PERIODO.COD_PERIODO"
                                                , nRSTypeForward, ResultSet.CONCUR_READ_ONLY ) ;
      // 0 is the JDBC value for no row limit.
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
      try { if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_DATA_MEASURE_METHOD"); }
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
      try { if(conndbcenbdi  != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_DATA_MEASURE_METHOD", conndbcenbdi  ); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Dropped even when freeing failed, so the next run borrows a fresh connection.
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
      // Set argument values on the diferents querys and saves the result in CENBDT_IG_OBTAIN_DATA_MEASURE
      vQueryArgument = (Vector)vArguments.get(0);
      // Exactly three numeric strings are required. Any other count gives code 1.
      if(vQueryArgument.size()!= 3)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // Each value is parsed as a double and truncated, so "12.7" becomes 12, "1e3" becomes 1000
      // and "-0.5" becomes 0. Above 2^53 precision is lost: "9007199254740993" becomes
      // 9007199254740992. A non-numeric or null string ends as code -2.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

      vResultSetQuery   = new Vector(2);
      vResultSetQuery.add( 0, (Object)("CENBDT_IG_OBTAIN_DATA_MEASURE" ) );
      vResultSetQuery.add( 1, (Object)ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );

      // Replaced only on success, so a failed run leaves the previous result in place. The
      // ResultSet is closed together with ps0.
      vResultSet    = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Kept ahead of the generic catch so the argument-count code is not turned into -2.
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
