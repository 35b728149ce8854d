package com.cydenex.ocen.combustibles.qs;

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
 * Execute a query. (External Method)
 */
public class CENCMB_MET_GP_PORCENTAJE_REPARTO implements IExecutorMethod {

  // Instance attributes
  private String strError;				// Error description
  private String strMethodName;			// Method name
  private Vector vArguments;			// Arguments
  private Vector vResultSet;			// Result Set
  /**
   * Once true, the connection belongs to the caller: openConnections and closeConnections leave it
   * alone and never return it to the pool.
   */
  private boolean bSetConnection;		// Connection have been set
  private PreparedStatement ps;			// Statement
  private Pool refPool;					// Connection pool
  private Connection conndbcencom;		// Database Connection

/**
 * Constructor.
 */
  public CENCMB_MET_GP_PORCENTAJE_REPARTO()
    {
    // Initialize instance attributes
    strError 		= null;
    strMethodName 	= null;
    vArguments 		= null;
    vResultSet		= null;
    bSetConnection 	= false;
    ps				= null;
    refPool 		= Pool.getInstance();
    conndbcencom 	= null;
    }

  /**
  * Method that must be called at the beginning of each execution.
  *
  * @param strMethod method name to execute
  * @param vArgumentValues each element in the vector is a vector,that is the list of arguments of one
  *    method execution
  * @param lUserId identifier of the user
  * @param strUserName name of the user
  * @param lProfileId identifier of the user profile
  * @param strLanguage language of the user
  * @param strCountry country of the user
  */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
    {
    strMethodName	= strMethod;
    vArguments		= vArgumentValues;
    }

  /**
  * Sets the connection with the database.
  *
  * @param conn database connection
  */
  public void setConnection(Connection conn)
    {
    // A null connection is ignored, so the instance keeps taking its connection from the pool.
    if (conn != null)
      {
      // Must run while bSetConnection is still false. Once the flag is set, closeConnections no
      // longer frees pooled connections, and the pooled one would be overwritten without being
      // returned.
      closeConnections();
      conndbcencom 	= conn;
      bSetConnection 	= true;
      }
    }

  /**
  * Return a vector with maximum number of records for each query.
  *
  * @return maximum number of records returned by each query
  */
  public Vector getMaxNumberOfRecords()
    {
    Vector vMaxNumberOfRecords;

    vMaxNumberOfRecords = new Vector(1);
    // One entry per query, in query order. The value 0 matches setMaxRows(0) in prepare, which
    // places no limit on rows.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
    }

  /**
  * Return a ResultSet object by query name.
  *
  * @param strQueryName query's name whose ResultSet it want to be obtained
  *
  * @return ResultSet object
  *
  * @exception NameNotFoundException an exception is thrown when there is not a query with query's name
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
	  if (strQueryName.equals("CENCMB_QRY_GP_PORCENTAJE_REPARTO")) {
      // The result set is element 1 of the single [name, ResultSet] pair built by executeQuerys.
      // vResultSet is null until an execute call succeeds, so this only works afterwards. The name
      // comparison is case sensitive.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	  } else {
		  throw new NameNotFoundException(((long) 13), strQueryName);
      }
    }

  /**
  * Execute only one block arguments.
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute() throws GcqsQuerySystemException
    {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

  /**
  * Execute only one block arguments.
  * <ul>
  * <li>ResultSet.TYPE_FORWARD_ONLY
  * <li>ResultSet.TYPE_SCROLL_INSENSITIVE
  * <li>ResultSet.TYPE_SCROLL_SENSITIVE
  * </ul>
  *
  * @param nBrowseMode browse mode of the ResultSets
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
      }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

  /**
  * Execute more block arguments.
  *
  * @param strMethod method name to execute
  * @param vArgumentsParam each element in the vector is a vector,that is the list of arguments of one
  *    method execution
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

  /**
  * Execute more block arguments.
  * <ul>
  * <li>ResultSet.TYPE_FORWARD_ONLY
  * <li>ResultSet.TYPE_SCROLL_INSENSITIVE
  * <li>ResultSet.TYPE_SCROLL_SENSITIVE
  * </ul>
  *
  * @param strMethod method name to execute
  * @param vArgumentsParam each element in the vector is a vector,that is the list of arguments of one
  *    method execution
  * @param nBrowseMode browse mode of the ResultSets
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
    try {
      // Closes the previous statement and, in pool mode, returns the connection, so prepare opens
      // a fresh one. Any ResultSet from the previous run is closed with its statement.
      closeStatements();
      strMethodName 	= strMethod;
      vArguments	 	= vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
      }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

  /**
  * Return list of ResultSets.
  *
  * @return list of ResultSets
  */
  public Vector getResults()
    {
    return vResultSet;
    }

  /**
  * Closes all statements and return all connections set.
  *
  * @exception SQLException an exception is thrown when a database access error occurs
  */
  public void closeStatements() throws SQLException
    {
    boolean bError = false;

    // Reset on each call. The thrown message holds the statement close error, or else whatever
    // closeConnections records.
    strError = new String();
    try {
      if (ps != null) ps.close();
      }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
      }
    ps = null;
    if ((bError) || (!closeConnections())) throw new SQLException(strError);
    }

  // Auxiliary methods

  /**
  * Create and initialize all queries.
  *
  * @param nBrowseMode browse mode of the ResultSets
  *
  * @exception SQLException an exception is thrown when a database access error occurs
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    // Exactly one argument block, because this method runs a single query. An empty or larger
    // vector is rejected before any connection is taken.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
                                     "Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);
    if (ps != null) ps.close();
    // Placeholders in order: 1 budget year, 2 and 3 the supply unit, 4 the element type the
    // warehouse must have. Only budget configurations whose status equals the validated constant
    // in CENBDT_GLOBAL_CTE are read.
    ps = conndbcencom.prepareStatement("SELECT   "
								+"\tREPARTO.ID_REPARTO_US ID_REPARTO,   "
								+"\tCFG.COD_TIPO_REPARTO REPARTO,   "
								+"CFG.ID_CFG_PRESUP,    "
								+"\tREPARTO.N_UNIDAD_SUMIN N_UNIDAD,   "
								+"\tREPARTO.COD_ALMACEN_ENTREGAS ALMACEN,   "
								+"\tREPARTO.PORCENTAJE,   "
								+"\tUNID_PRES.ID_CFG_UNID_PRESUP,   "
								+"\tALMACEN.ID_SECUENCIAL_ELEMENTOS ID_ALMACEN   "
								+"FROM   "
								+"\tCENCMB_PPT_CFG_PRESUP CFG,   "
								+"\tCENCMB_PPT_CFG_REPARTO_US REPARTO,   "
								+"\tCENCMB_PPT_CFG_UNID_PRES UNID_PRES,   "
							    +"\tCENCMB_PPT_CFG_UNID_PRES_ELEM UNID_PRES_ELEM,   "
								+"\tCENBDE_V_ELEMENTOS CENTRAL,   "
								+"\tCENBDE_V_ELEMENTOS ALMACEN   "
								+"WHERE    CFG.ID_CFG_PRESUP = UNID_PRES.ID_CFG_PRESUP AND   "
								+"\t CFG.ANYO = ? AND   "
							    +"\t CFG.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE   "
								+"\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "
								+"\t CFG.ID_CFG_PRESUP = REPARTO.ID_CFG_PRESUP AND   "
								+"\t (REPARTO.N_UNIDAD_SUMIN = ? OR ? = 0) AND    "
								+"UNID_PRES.ID_CFG_UNID_PRESUP = UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    "
								+"CENTRAL.ID_SECUENCIAL_ELEMENTOS = UNID_PRES_ELEM.COD_CENTRAL AND    "
								+"ALMACEN.COD_TIPO_ELEMENTO = ? AND   "
								+"\t ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL AND   "
								+"\t REPARTO.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS",
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no row limit.
    ps.setMaxRows(0);
    }

  /**
  * Open a connection with the database.
  *
  * @return true, in other case false
  */
  private boolean openConnections()
    {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
      { // Get connection, if it was not set...
      try {
        // A connection already held is reused, so repeated execute(int) calls draw only one
        // connection from the pool.
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_PORCENTAJE_REPARTO");
        }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      }
    return bOk;
    }

  /**
  * Return all connections gotten.
  *
  * @return true, in other case false
  */
  private boolean closeConnections()
    {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
      { // Return connection, if it was not set...
      try {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_PORCENTAJE_REPARTO", conndbcencom);
        }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      // Cleared even when freeing fails, so the next open asks the pool for a new connection.
      conndbcencom = null;
      }
    return bOk;
    }

  /**
  * Execute all queries.
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  private boolean executeQuerys() throws GcqsQuerySystemException
    {
    Vector vResultSetAux;			// Auxiliary result set
    Vector vResultSetQuery;			// Result set data definition
    Vector vQueryArgument;			// Argument list of one query

    try {
      vResultSetAux 	= new Vector(1);
      vQueryArgument 	= (Vector) vArguments.get(0);
      // Three values, all bound as strings: year, supply unit, element type.
      if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L,
                                                "Invalid number of arguments");
      ps.setString(1, (String) vQueryArgument.get(0));
      // The unit is bound twice because the SQL tests it against N_UNIDAD_SUMIN and against 0. For
      // example, unit "17" keeps only rows of unit 17, while unit "0" makes the second test true
      // and returns every unit.
      ps.setString(2, (String) vQueryArgument.get(1));
      ps.setString(3, (String) vQueryArgument.get(1));
      ps.setString(4, (String) vQueryArgument.get(2));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_PORCENTAJE_REPARTO");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query has run, so a failed execution keeps the previous results.
      // The ResultSet stays open until closeStatements closes its statement.
      vResultSet = vResultSetAux;
      return true;
      }
    catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
   }
}
