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
 * Qs CENBDI_BDI_ADM_DECOD_IT_REGION_PROV
 */
public class CENBDI_BDI_ADM_DECOD_IT_REGION_PROV implements IExecutorMethod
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
  public CENBDI_BDI_ADM_DECOD_IT_REGION_PROV()
  {
    
    // The pool is a shared singleton. Connections are borrowed from it and given back in
    // closeConnections.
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
    strMethodName = strMethod;
    // Stored only. The shape is checked in prepare and executeQuerys.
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
      // A pool connection held so far is returned before the caller's connection is adopted. After
      // that, bSetConnection keeps the pool out of opening and closing. A null connection is
      // ignored.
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
    // One entry of 0, matching setMaxRows(0) in prepare: no row limit.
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
    if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_IT_REGION_PROV")) 
    {
      // Requires a successful execute first. The single block holds the query name at element 0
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
      closeStatements();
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
      // Frees the old statement and, in pool mode, the old connection so that prepare starts
      // afresh.
      closeStatements();
      // Stored before prepare, so that prepare checks and uses the new values.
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
    // Rebuilt on every call, so it only holds the latest failure text.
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
    // Nulled even when close failed, so the statement is never closed twice.
    ps = null;
    // The connection is freed whatever the statement outcome. Either failure is raised as a single
    // SQLException.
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
    // Exactly one argument block, one per query. Any other count fails with code 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    } //fin del if que comprueba tama¤o del vArguments
    if (!openConnections())
    {
      throw new SQLException (strError);
    }
    // DESCRIPTION is the country description, ' => ', then the region's own description. For
    // example, country "A" and region "B" give "A => B". Sorting on it groups regions by country.
    // FILTER is constant on every row.
    strSql12 = "SELECT LL.CODIGO AS CODE , " +
   "   (SELECT DESCRIPCION FROM CENBDT_V_PAISES WHERE CODIGO = LL.COD_PAIS ) || ' => ' || " +
   "   LL.DESCRIPCION AS DESCRIPTION , " +
   "   '' AS FILTER " +
   "  FROM CENBDT_V_IT_REGION LL " +
   "  ORDER BY DESCRIPTION";
    // Read-only statement. nBrowseMode chooses forward-only or scrollable.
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
    // With a caller-supplied connection, the pool is not used.
    if (!bSetConnection)
    {
      try
      {
      // A held connection is reused, so the pool lends this instance at most one at a time.
      if (conndbcenbdi == null) {
        conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDI_ADM_DECOD_IT_REGION_PROV");
      }
      }
      catch (Exception excp)
      {
        // Reported as a false return; prepare raises an SQLException with this text.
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

    // Connections passed through setConnection stay open for their owner.
    if (!bSetConnection) {

      try {
        if (conndbcenbdi != null) {
         // The pool name and label must match openConnections.
         refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ADM_DECOD_IT_REGION_PROV", conndbcenbdi);
        }
      } 
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even after a failed free, so it is never returned twice.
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
      // The query has no parameters, so the block must be an empty Vector. A non-Vector block ends
      // as code -2.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");
      } //fin del if que comprueba tama¤o de vQueryArguments
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add (0, "CENBDI_BDI_ADM_DECOD_IT_REGION_PROV");
      // vResultSet changes only after executeQuery succeeds, so a failure leaves the earlier
      // results.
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


} //class CENBDI_BDI_ADM_DECOD_IT_REGION_PROV
