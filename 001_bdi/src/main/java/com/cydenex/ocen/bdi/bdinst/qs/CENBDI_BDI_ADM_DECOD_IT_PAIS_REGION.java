package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Query Service Class which creates the following queries:
 * Qs CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION
 */
public class CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION implements IExecutorMethod
{

  /** Error message */
  private String strError = null;

  /** Method name */
  private String strMethodName = null;

  /** Arguments */
  private Vector vArguments = null;
 
  /** ResultSets vector */
  private Vector vResultSet = null;

  /** Connection flag */
  private boolean bSetConnection = false;

  /** PreparedStatement for the Sql in the query service */
  private PreparedStatement ps = null;


  /** ISF Pool */
  private Pool refPool = null;

    /** Connection */  
           
    private Connection conndbcenbdi = null;
      


 

  /**
   * Constructor
   */
  public CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION()
  {
    
    // The pool is a shared singleton. This instance borrows connections from it and returns them
    // in closeConnections.
    refPool = Pool.getInstance();
  }
  /**
   *
   * Used for initialize the executor with the parameters specified for executing the query.
   *
   * @param strMethod Method name
   * @param vArgumentValues Arguments passed to Qs
   * @param lUserId User ID
   * @param strUserName User name
   * @param lProfileId User profile ID
   * @param strLanguage Language
   * @param strCountry Country
   *
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId,
    String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    // The arguments are only stored here. Their shape is checked later, in prepare and
    // executeQuerys.
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  } //init
  /**
   *
   * Set the connection object
   *
   * @param conn object that represent a conexion
   *
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) 
    {
      // Any connection taken from the pool is returned first. Once bSetConnection is true, the
      // caller owns the connection and this class never frees it. A null argument is ignored, and
      // pool mode stays on.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  } //setConnection
  /**
   *
   * Used to get vector with max number of records that query can return.
   *
   * @return Vector Vector with max numeber of records to return.
   *
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // A single entry of 0, matching setMaxRows(0) in prepare, where 0 means no row limit.
    vMaxNumberOfRecords.add (0, new Integer (0));

    return vMaxNumberOfRecords;
  } //getMaxNumberOfRecords
  /**
   *
   * Used to get jdbc ResultSet object.
   *
   * @return ResultSet result of execating query
   * @throws NameNotFoundException
   *
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION")) 
    {
      // Valid only after a successful execute. The single block holds the query name at element 0
      // and the ResultSet at element 1.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException (13, strQueryName);
    }
  } //getResultSet
  /**
   *
   * Execute query using default browse mode (TYPE_FORWARD_ONLY)
   *
   * @return boolean Return true if execute is correct
   * @throws GcqsQuerySystemException
   *
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  } //execute
  /**
   *
   * Execute query using the browse mode passed as a parameter
   *
   * @param nBrowseMode ResultSet type used to execute the query.
   * @return boolean Return true if execute is correct
   * @throws GcqsQuerySystemException
   *
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments stored by init.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // Driver errors are reported with code -1, as in executeQuerys.
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  } //execute
  /**
   *
   * Execute generated query using default browse mode (TYPE_FORWARD_ONLY) and
   * regenerating the sql with new arguments and query name and method.
   *
   * @param strMethod method
   * @param vArgumentsParam arguments to be used to generate the query
   * @return boolean Return true if execute is correct
   * @throws GcqsQuerySystemException
   *
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } //execute
  /**
   *
   * Execute generated query using the browse mode passed as a parameter and
   * regenerating the sql with new arguments and query name and method.
   *
   * @param strMethod method
   * @param vArgumentsParam arguments to be used to generate the query
   * @param nBrowseMode ResultSet type used to execute the query.
   * @return boolean Return true if execute is correct
   * @throws GcqsQuerySystemException
   *
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and, in pool mode, its connection, so prepare takes a new
      // one.
      closeStatements();
      // The new method and arguments are stored before prepare, which checks them and builds the
      // query for them.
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
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  } //execute
  /**
   *
   * Used to get vector with query execute resultsets .
   *
   * @return Vector Result of execute
   *
   */
  public Vector getResults()
  {
    return vResultSet;
  } //getResults
  /**
   *
   * Used to close PreparedStatement exceutor objects
   *
   *
   */
  public void closeStatements() throws SQLException
  {
    // strError is rebuilt on each call, so it holds only the text of the latest failure.
    strError = new String();
    boolean bError = false;
    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not close the same statement again.
    ps = null;
    // The connection is released whatever happened to the statement. Either failure ends in a
    // single SQLException.
    if (bError || !closeConnections())
    {
      throw new SQLException (strError);
    }
  } //closeStatements
  /* Aux methods */
  /**
   *
   * Prepared all statements sql corresponding to the queries.
   *
   * @throws SQLException
   * @throws GcqsQuerySystemException
   *
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    String strSql12 = new String();
    // Exactly one argument block is expected, one per query in this class. Zero or two blocks fail
    // with code 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    } //fin del if que comprueba tama¤o del vArguments
    // Fails when the pool cannot hand out a connection. The pool's message is in strError.
    if (!openConnections())
    {
      throw new SQLException (strError);
    }
    // FILTER is a constant column, the same on every row. Rows are sorted by the DESCRIPTION
    // alias.
    strSql12 = "SELECT CODIGO AS CODE , " +
   "   DESCRIPCION AS DESCRIPTION , " +
   "   '' AS FILTER " +
   "  FROM CENBDT_V_PAISES " +
   "  ORDER BY DESCRIPTION";
    // Read-only statement. nBrowseMode chooses forward-only or scrollable, as the caller asks.
    ps = conndbcenbdi.prepareStatement (strSql12, nBrowseMode,
    ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  } //prepare
  /**
  * @return boolean Return false if an error has occurred while it connected.
  */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
      // A connection already held is reused, so repeated prepares take at most one connection from
      // the pool.
      if (conndbcenbdi == null) {
        conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION");
      }
      }
      catch (Exception excp)
      {
        // The failure becomes a false return, so prepare can raise an SQLException carrying this
        // text.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  } //openConnections
  /**
  * @return boolean Return false if an error has occurred while it disconnected.
  */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    // Connections passed in through setConnection stay open; their owner closes them.
    if (!bSetConnection) {

      try {
        if (conndbcenbdi != null) {
         // The pool name and label must match those used in openConnections.
         refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION", conndbcenbdi);
        }
      } 
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Dropped even if freeing failed, so it is never handed back twice.
      conndbcenbdi = null;
    } 
    return bOk;
  } //closeConnections
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      vQueryArgument = (Vector)vArguments.get(0);
      // The query has no parameters, so the single block must be an empty Vector. A block that is
      // not a Vector ends with code -2 in the last catch.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");
      } //fin del if que comprueba tama¤o de vQueryArguments
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add (0, "CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION");
      // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
      // earlier results in place.
      vResultSetQuery.add (1, ps.executeQuery());
      vResultSetAux.add (0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException (-2, ex.toString());
    }
  } //executeQuerys


} //class CENBDI_BDI_ADM_DECOD_IT_PAIS_REGION
