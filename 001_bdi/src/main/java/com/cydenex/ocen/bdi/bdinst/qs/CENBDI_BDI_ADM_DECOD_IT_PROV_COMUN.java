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
 * Qs CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN
 */
public class CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN implements IExecutorMethod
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
  public CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN()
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
    strMethodName = strMethod;
    // Stored only. The block count is checked in prepare and the block contents in executeQuerys.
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
      // A pool connection held so far is freed before the caller's connection replaces it. From
      // then on, bSetConnection keeps the pool out of both opening and closing. A null connection
      // changes nothing.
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
    if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN")) 
    {
      // Requires a successful execute first. vResultSet has one block: element 0 is the query
      // name, element 1 the ResultSet.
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
      prepare(nBrowseMode);
      // Runs with the arguments stored by init.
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
      // Frees the old statement and, in pool mode, the old connection before a new prepare.
      closeStatements();
      // Stored before prepare, so prepare checks the new method's arguments and builds the query
      // for them.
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
    // Reset on every call, so it reflects only the most recent failure.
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
    // Set to null even if close failed, so the same statement is not closed twice.
    ps = null;
    // The connection is freed regardless of the statement outcome. Either failure is raised as one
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
    // One argument block per query. Any other count fails with code 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    } //fin del if que comprueba tama¤o del vArguments
    if (!openConnections())
    {
      throw new SQLException (strError);
    }
    // DESCRIPTION joins the country, region and province descriptions with ' => ', reaching the
    // region through COD_REGION and the country through the region's COD_PAIS. For example,
    // country "A", region "B" and province "C" give "A => B => C". Sorting on this text groups
    // provinces by country, then by region. FILTER is the same constant on every row.
    strSql12 = "SELECT LL2.CODIGO AS CODE , " +
   "   (SELECT (SELECT DESCRIPCION FROM CENBDT_V_PAISES WHERE CODIGO = LL1.COD_PAIS ) " +
   "   FROM CENBDT_V_IT_REGION LL1 WHERE LL1.CODIGO = LL2.COD_REGION) || ' => ' || " +
   "   (SELECT DESCRIPCION FROM CENBDT_V_IT_REGION WHERE CODIGO = LL2.COD_REGION ) || ' => ' || " +
   "   LL2.DESCRIPCION AS DESCRIPTION , " +
   "   '' AS FILTER " +
   "  FROM CENBDT_V_IT_PROVINCIA LL2 " +
   "  ORDER BY DESCRIPTION";
    // Read-only statement. nBrowseMode sets forward-only or scrollable.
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
    // With a caller-supplied connection, the pool is never used.
    if (!bSetConnection)
    {
      try
      {
      // A held connection is reused, so the pool lends at most one at a time to this instance.
      if (conndbcenbdi == null) {
        conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN");
      }
      }
      catch (Exception excp)
      {
        // Turned into a false return; prepare then throws an SQLException with this text.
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

    // Connections given through setConnection are left open for their owner to close.
    if (!bSetConnection) {

      try {
        if (conndbcenbdi != null) {
         // The pool name and label must be the same as in openConnections.
         refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN", conndbcenbdi);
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
      // The query takes no parameters, so the block must be an empty Vector. A non-Vector block
      // ends as code -2.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");
      } //fin del if que comprueba tama¤o de vQueryArguments
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add (0, "CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN");
      // Results are swapped in only after executeQuery succeeds, so a failure keeps the earlier
      // vResultSet.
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


} //class CENBDI_BDI_ADM_DECOD_IT_PROV_COMUN
