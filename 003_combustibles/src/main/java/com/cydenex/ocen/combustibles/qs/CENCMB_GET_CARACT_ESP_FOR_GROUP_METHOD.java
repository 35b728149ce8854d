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

// GCQS: Source CENCMB_GET_CARACT_ESP_FOR_GROUP

/**
 * Executor of the 'Query System' methods
 *
 */
public class CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD
	implements IExecutorMethod
{
  /**
   * Each of openConnections, closeConnections and closeStatements starts this empty and appends
   * one line per failure. The text then becomes the message of the SQLException that is thrown.
   */
  private String strError = null;			// Error message


  private String strMethodName = null;		// Method to execute
  /**
   * Must hold exactly one block, a Vector of four Strings. The block count is checked in prepare;
   * the element count is checked only in executeQuerys.
   */
  private Vector vArguments = null;			// Arguments to execute method


  /**
   * Null until executeQuerys succeeds, so getResultSet must not be called before a successful
   * execute.
   */
  private Vector vResultSet = null;			// Results set


  /**
   * No code in this class sets this back to false. Once a connection is supplied, this object
   * never takes a connection from the pool or returns one to it again.
   */
  private boolean bSetConnection = false;	// True when the connection is set externally


  private /* dbcencom */ PreparedStatement preparedStatement = null;


  // The pool of connections
  private Pool refPool = Pool.getInstance();




  // Database connection (only dbcencom)
  private /* dbcencom */ Connection conndbcencom = null;


  /**
   * Receives the 'query system' method to execute with all the 
   * parameters needed.
   *
   * @param strMethod Method name (full) to execute
   * @param vArgumentValues Arguments for the method
   * @param lUserId User identifier
   * @param strUserName User name
   * @param lProfileId Profile identifier
   * @param strLanguage Language of the session
   * @param strCountry Country of the session
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Set the current method and arguments
    strMethodName = strMethod;
    // Stores the caller's Vector itself. Its values are read only when executeQuerys binds them.
    vArguments = vArgumentValues;
  }


  /**
   * Receives the connection to use instead of ask it to the Pool
   * If it is null nothing is done
   *
   * @param conn Connection to use
   */
  public void setConnection(java.sql.Connection conn)
  {
    // Check for null, don't set as connection if it is
    if (conn != null)
    {
      // Ensure that we can close the actual connections because
      // we will discard them
      closeConnections();


		// Replace the connection by the new one
		conndbcencom = conn;


		// Note that the connection is set externally,
		// so, in 'closeStatements()' method we DON'T 
		// close it (only closes the 'prepared statements'
		// created)
		bSetConnection = true;
    }
  }


  /**
   * Returns the default maximum number records to retrieve
   * from database for the queries involved in the method 
   * to execute. It may be zero ('0') that means that retrieve
   * all records without limit.
   *
   * @return (java.util.Vector) Maximum number of records for every query
   */
  public java.util.Vector getMaxNumberOfRecords()
  {
    // One entry per query. Zero means no row limit, the same value prepare passes to setMaxRows.
    Vector vMaxNumberOfRecords = new Vector(1); // One per query
    vMaxNumberOfRecords.add(0, new Integer(0)); // Final query
    return vMaxNumberOfRecords;
  }


  /**
   * Returns the current result set index by its query name
   *
   * @param strQueryName Query name
   * @return (java.sql.resultSet) Result set for the query specified
   * @throws NameNotFoundException Query name doesn't exists
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The query name is "CENCMB_GET_CARACT_ESP_FOR_GROUP", not the class name. Its ResultSet sits
    // at index 1 of entry 0.
    if (strQueryName.equals("CENCMB_GET_CARACT_ESP_FOR_GROUP"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }


  /**
   * Execute the current method and returns the execution state
   *
   * @return (boolean) Execution state
   * @throws GcqsQuerySystemException Exceptions during executing
   */
  public boolean execute() throws GcqsQuerySystemException
  {
     // Forward only
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Execute the current method and returns the execution state.
   *
   * @param nBrowseMode Query system browse mode
   * @return (boolean) Execution state
   * @throws GcqsQuerySystemException Exceptions during prepare or executing
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // nBrowseMode becomes the result set type of the read-only statement, and execute() passes
    // TYPE_FORWARD_ONLY. prepare does not look at the argument values.
    try
    {
      // Prepare the queries
      prepare(nBrowseMode);


      // Execute the queries
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Validation errors keep their own codes instead of being wrapped.
      throw ex;
    }
    catch(SQLException ex)
    {
      // Database and connection failures, including a failed pool request, surface as code -1.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  /**
   * Execute one 'query system' method.
   * Returns the execution state of the method.
   *
   * @param strMethod Method name (full) to execute
   * @param vArgumentsParam Arguments for the method
   * @return (boolean) Execution state of the method
   * @throws GcqsQuerySystemException Exceptions during prepare or executing
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Execute in forward only mode
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Execute one 'query system' method.
   * Returns the execution state of the method.
   *
   * @param strMethod Method name (full) to execute
   * @param vArgumentsParam Arguments for the method
   * @param nBrowseMode Query system browse mode
   * @return (boolean) Execution state of the method
   * @throws GcqsQuerySystemException Exceptions during prepare or executing
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    // closeStatements runs first, so the previous statement is closed and a pooled connection is
    // returned before prepare asks for one again. The new arguments are stored before
    // executeQuerys, so they are the ones bound.
    try
    {
      // Close the current prepared statements to not lose them
      // when preparing again
      closeStatements();



      // Set the new method and arguments
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Prepare the queries
      prepare(nBrowseMode);


      // Execute the queries
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  /**
   * Returns the result set with its query names and 
   * the corresponding 'result set' for every query executed.
   *
   * @return (java.util.Vector) Resultset of the methods with its corresponding name
   */
  public java.util.Vector getResults()
  {
    // Returns the internal Vector itself, not a copy. It is null before the first successful
    // execute.
    return vResultSet;
  }


  /**
   * Free the 'prepared statement' associated with the current
   * method and the connection taken from the pool
   *
   * @throws SQLException General database error
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;


    try
    {
      if (preparedStatement != null) preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not close the same statement again.
    preparedStatement = null;


    // Throw an exception if an error occurs
    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }


  /**
   * Prepare the current query, read only and with the
   * browse mode specified.
   *
   * @param nBrowseMode Query system browse mode
   * @throws SQLException General database error
   * @throws GcqsQuerySystemException Validation of argument list
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Both sizes must be equal
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");


    // Open the connections
    if (!openConnections())
      throw new SQLException(strError);


      // Create the query for the browse mode specified
      preparedStatement =  (PreparedStatement)conndbcencom.prepareStatement("SELECT   GRUPO.ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO ,   REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA ,   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA   FROM   CENBDT_REF_COD_PARAM ,   CENBDE_ELEMENTOS GRUPO ,   CENBDE_TIPO_RESTO ,   CENBDE_VALOR_CARAC_TIPO ,   CENBDT_REF_COD_PARAM REF_COD_CARACT,   CENBDE_VALOR_CARAC_TIPO VALOR_CARAC_TIPO_CC,   CENBDT_REF_COD_PARAM REF_COD_PARAM_CC   WHERE   CENBDT_REF_COD_PARAM.COD_CLAVE = ?   AND   GRUPO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO   AND   GRUPO.ID_SECUENCIAL_EMPRESA = ?   AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = GRUPO.COD_TIPO_ELEMENTO   AND   CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO   AND   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = GRUPO.ID_SECUENCIAL_INVENTARIO   AND   TO_CHAR ( CENBDE_TIPO_RESTO.COD_CARACTERISTICA ) = REF_COD_CARACT.CODIGO   /*AND REF_COD_CARACT.COD_CLAVE in ( 10315 , 10316 , 10317 , 10318 , 10319 , 10320 , 10321 , 10322 , 10323 , 10324 , 10325 , 10326 , 10327 ) */   AND   VALOR_CARAC_TIPO_CC.ID_SECUENCIAL_INVENTARIO = GRUPO.ID_SECUENCIAL_INVENTARIO   AND   REF_COD_PARAM_CC.CODIGO = VALOR_CARAC_TIPO_CC.ID_TIPO_RESTO   AND   REF_COD_PARAM_CC.COD_CLAVE = ?   AND   VALOR_CARAC_TIPO_CC.VALOR_CARACTERISTICA = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


      // Set the maximum number of rows (zero is unlimited)
      preparedStatement.setMaxRows(0);
  }


  /**
   * Opens the connections which the query will use
   *
   * @return (boolean) True if no error, false otherwise
   */
  private boolean openConnections()
  {
    // An existing connection is reused. With an externally set connection nothing is requested and
    // true is returned.
    boolean bOk = true;


    // Initially no error
    strError = new String();


    // If the connection is explicity set, we DON'T ask for a new one
    if (!bSetConnection)
    {
      try
      { 		
		// The pool key "dbcencom" and the class name must match those passed to freeConnection in
		// closeConnections.
		if (conndbcencom == null) conndbcencom = (/* dbcencom */ Connection) (refPool.getConnection("dbcencom", "CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD"));
      }
      catch(Exception excp)
      {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		// Failure is reported only through the return value and strError; prepare turns it into an
		// SQLException.
		bOk = false;
      }
    }


    return bOk;
  }


  /**
   * Close the connections used by the query
   *
   * @return (boolean) True if no error, false otherwise
   */
  private boolean closeConnections()
  {
    boolean bOk = true;


    // Initially no error
    strError = new String();


    // If the connection is explicity set, we DON'T close it,
    // because its life time depends on whoever set it
    if (!bSetConnection)
    {
      // Return the connection to the pool
      try
      {
		  // The reference is cleared below even when freeConnection throws, so the next
		  // openConnections asks the pool for a new connection.
		  if (/* dbcencom */ conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD", (/* dbcencom */ Connection)conndbcencom);
      }
      catch(Exception excp)
      {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
      }


      // Free the connection(s)
      conndbcencom = null;
    }


    return bOk;
  }


  /**
   * Binds the arguments, executes the prepared query and stores
   * its result set together with the query name.
   *
   * @return (boolean) Execution state of the methods
   * @throws GcqsQuerySystemException Exceptions during executing
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // Results are built in a local Vector and published only after executeQuery succeeds. A
    // failure leaves the previous vResultSet in place.
    try
    {
	  // Result sets of all the queries
      Vector vResultSetAux = new Vector(1);


	  // The arguments
	  Vector vQueryArgument = null;


	  // Key 0 is for name, 1 for 'result set'
      Vector vResultSetQuery = new Vector(2);


      // The arguments of the query
	  vQueryArgument = (Vector)(vArguments.get(0));


	  // The query needs exactly 4 arguments
	  if (vQueryArgument.size() != 4)
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");


	  // Add the query name (for control purposes)
      vResultSetQuery.add(0, "CENCMB_GET_CARACT_ESP_FOR_GROUP");


		// Parameter 1 is CENBDT_REF_COD_PARAM.COD_CLAVE. The String is parsed as a double and
		// truncated toward zero, so "12.9" binds 12 and "1e3" binds 1000. Above 2^53 digits are
		// lost: "9007199254740993" binds 9007199254740992. Non-numeric text throws
		// NumberFormatException and ends as code -2.
		preparedStatement.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue());


		// Parameter 2 is GRUPO.ID_SECUENCIAL_EMPRESA, converted the same way as parameter 1.
		preparedStatement.setLong(2, new Double((String)(vQueryArgument.get(1))).longValue());


		// Parameter 3 is REF_COD_PARAM_CC.COD_CLAVE, bound as text. A non-String element throws
		// ClassCastException, reported as code -2.
		preparedStatement.setString(3, (String)(vQueryArgument.get(2)));


		// Parameter 4 is VALOR_CARAC_TIPO_CC.VALOR_CARACTERISTICA. The order of the four
		// placeholders in the SQL must match these indexes.
		preparedStatement.setString(4, (String)(vQueryArgument.get(3)));




      // Execute the query
      vResultSetQuery.add(1, preparedStatement.executeQuery()); 


	  // Add the query entry
      vResultSetAux.add(0, vResultSetQuery); 


      // Initialize the result set here after executed all the queries
      vResultSet = vResultSetAux;     
      return true;  // Done !
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown so code 1 for a wrong argument count is not turned into -2 by the catch below.
      throw ex;
    }
    catch(Exception ex)
    {
      // Any other failure, such as a bad number or a wrong element type, maps to code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
// GCQS: End
