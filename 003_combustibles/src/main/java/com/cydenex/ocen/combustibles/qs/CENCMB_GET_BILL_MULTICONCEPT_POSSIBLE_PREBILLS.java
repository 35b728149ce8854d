package com.cydenex.ocen.combustibles.qs;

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

// GCQS: Source CENCMB_GET_BILL_MULTICONCEPT_POSSIBLE_PREBILLS
/**
 * Executor of the 'Query System' methods
 *
 */
public class CENCMB_GET_BILL_MULTICONCEPT_POSSIBLE_PREBILLS
	implements IExecutorMethod
{
  /**
   * Each of openConnections, closeConnections and closeStatements starts this empty and appends
   * one line per failure. The text then becomes the message of the SQLException that is thrown.
   */
  private String strError = null;			// Error message


  private String strMethodName = null;		// Method to execute
  /**
   * Must hold exactly one block, one per query. Here that block is a Vector of two String[]
   * arrays: the values for the COD_ESTADO IN list, then the values for the N_CONCEPTOS_MARCO IN
   * list.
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
    // Stores the caller's Vector itself, so changes the caller makes afterwards are seen by the
    // next prepare.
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
    // The name must match exactly. Entry 0 holds the query name at index 0 and its ResultSet at
    // index 1, as built by executeQuerys.
    if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_POSSIBLE_PREBILLS"))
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
    // Works on the method and arguments stored by init.
    try
    {
      // Prepare the queries
      prepare(nBrowseMode);


      // Execute the queries
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Validation errors keep their own codes (1, 6, 11, 12, 19) instead of being wrapped.
      throw ex;
    }
    catch(SQLException ex)
    {
      // Database and connection failures surface as code -1, including a failed pool request in
      // openConnections.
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
    // returned before prepare asks for one again. An externally set connection stays open.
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
   * Prepare the current query with the arguments specified.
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


    // The query arguments to process
    Vector vQueryArgument = (Vector)(vArguments.get(0));


    // Validate the number of arguments for the query
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");


    // To guess the exception thrown
    boolean bArrayExpected = false;



    // Every ClassCastException in this block lands in the catch below. bArrayExpected is already
    // true before the first cast, and both arguments are arrays, so a wrong type always yields
    // code 11. Each array fills one IN (?) list, and an empty array is rejected with code 19.
    try
    {
      // The sentence template
      PatternTemplateSQL templateSql = new PatternTemplateSQL("SELECT   PREF.N_PREFACTURAS   FROM   CENCMB_PREFACTURAS PREF   WHERE   PREF.COD_ESTADO IN ( ? ) AND   PREF.N_CONCEPTOS_MARCO IN (? ) AND   PREF.FEC_REGUL IS NULL AND   PREF.N_GRUPO_DESVIOS IS NULL");


      
     // Substitute argument 0 with its array of values
bArrayExpected = true;


	  // Check that is not empty
	  if (((String[])(vQueryArgument.get(0))).length == 0)
	    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");


	  // Make the binding
	  templateSql.setArgumentArray(0, (String[])(vQueryArgument.get(0)), 0);




      
     // Substitute argument 1 with its array of values
bArrayExpected = true;


	  // Check that is not empty
	  if (((String[])(vQueryArgument.get(1))).length == 0)
	    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");


	  // Make the binding
	  templateSql.setArgumentArray(1, (String[])(vQueryArgument.get(1)), 1);



      // getCompleteForm yields the SQL with both arrays already applied, which is why
      // executeQuerys binds nothing. A NotEnoughArgumentsException from it becomes an
      // SQLException, which execute reports as code -1.
      try
      {
        // Create the query
        preparedStatement =  (PreparedStatement)conndbcencom.prepareStatement(templateSql.getCompleteForm());


        // Set the maximum number of rows (zero is unlimited)
        preparedStatement.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        // Internal error in the previous process
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      // Code 11 means an array was expected, code 12 a single value.
      throw new GcqsQuerySystemException(bArrayExpected? 11: 12, (bArrayExpected? "An array value": "A primitive value") + " was expected");
    }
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
		if (conndbcencom == null) conndbcencom = (/* dbcencom */ Connection) (refPool.getConnection("dbcencom", "CENCMB_GET_BILL_MULTICONCEPT_POSSIBLE_PREBILLS"));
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
		  if (/* dbcencom */ conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_BILL_MULTICONCEPT_POSSIBLE_PREBILLS", (/* dbcencom */ Connection)conndbcencom);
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
   * Executes the prepared query and stores its result set
   * together with the query name.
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


	  // Key 0 is for name, 1 for 'result set'
      Vector vResultSetQuery = new Vector(2);


      // The query name
      vResultSetQuery.add(0, "CENCMB_GET_BILL_MULTICONCEPT_POSSIBLE_PREBILLS");


      // There is no parameters to insert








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
      // SQL errors map to code -1 and any other exception to code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
// GCQS: End
