package com.cydenex.ocen.bdi.bdm.qs;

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
 * Description of the CENBDI_BDM_GET_VALIDATION_CODES_QUERY query. <br>
 * This class has two fundamental operations: <br>
 * <ul>
 *  <li>Translate the [RequestName + the fixed argument values] into
 *      a precompiled invocation to the database. </li>
 *  <li>Execute the precompiled SQL and return back its result set. </li>
 * </ul>
 */
public class CENBDI_BDM_GET_VALIDATION_CODES_METHOD implements IExecutorMethod {

	private String			 	strError              	= null;
	private String			 	strMethodName 		 	= null;
	private Vector			 	vArguments            	= null;
	private Vector 				vResultSet 			 	= null;
	private boolean          	bSetConnection        	= false;
	/**
	 * Upper-cased in init and written into the SQL text as a literal, not bound.
	 */
	private String 			 	strLanguageUser 	  	= null;
	private PreparedStatement	preparedStatement 	  	= null;
	private Pool 				refPool 		      	= Pool.getInstance();
	private Connection      	conndbcenbdi         	= null;

	/**
	 * Creates a new <b>CENBDI_BDM_GET_VALIDATION_CODES_METHOD</b> instance.
	 */
	public CENBDI_BDM_GET_VALIDATION_CODES_METHOD() {
	}

	/**
	 * Stores information about a method to be executed.
	 *
	 * @param strMethod name of the method stored in the system tables
	 * @param vArgumentValues  containing information about the arguments required for queries (query name and argument blocks per query)
	 * @param lUserId user identifier
	 * @param strUserName name of the user
	 * @param lProfileId profile identifier
	 * @param strLanguage language in which messages the will be displayed and information presented to the user
	 * @param strCountry country from which the query was invoked
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		              long lProfileId, String strLanguage, String strCountry) {
		strMethodName 	= strMethod;
		// For example "es" becomes "ES". A null language throws NullPointerException here, so the
		// null check in prepare matters only when init was never called.
		strLanguageUser = strLanguage.toUpperCase();
		// The user, profile and country values are not used by this executor.
		vArguments 		= vArgumentValues;
	}

	/**
	 * Sets the connection. A non-null connection that must be set before the init method is called.
	 * If null is passed it will be ignored and the connection from the pool will be used.
	 *
	 * @param conn (non-null) connection passed in as argument
	 */
	public void setConnection(Connection conn) {

		if ( conn != null ) {  // value was passed as argument
			// This runs while bSetConnection is still false, so a connection taken earlier from
			// the pool is handed back before it is replaced.
			closeConnections();	//   closes any connection that is open
			conndbcenbdi = conn;	//   and sets the connection with the argument
			bSetConnection = true;
		}
	}

	/**
	 * Returns the maximum number of tuples that can be returned as a result from executing a query.
	 * This is a recommended value and the application will generally take this value into account.
	 *
	 * @return vector containing the values. For each query, this vector contains an element containing
	 *         an Integer value indicating the maximum number of tuples to be returned from the query.
	 *         This executor always returns 0, which means that it is up to the caller to limit the query output.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the results of a method call. If the method call consists of more than one database query,
	 * this method will return only the results of one of them.
	 *
	 * @param strQueryName name of the query whose result set is being asked for
	 * @return the ResultSet of the database query associated with the name of the passed query
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The name answered is ..._QUERY, not the class name. Valid only after a successful
		// execute; before that vResultSet is null and this throws NullPointerException.
		if ( strQueryName.equals("CENBDI_BDM_GET_VALIDATION_CODES_QUERY") )  // requested query
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));	// returns the ResultSet associated with the query name
		else  										// non-existent query
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Executes the call to a method with the arguments previously passed to init or execute(String, Vector)
	 *
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, that error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the call to a method with the arguments previously passed to init or execute(String, Vector)
	 *
	 * @param nBrowseMode indicates what type of cursor the ResultSet that is to be returned by
	 *        the query are will be opened. Values which may be specified are TYPE_FORWARD_ONLY,
	 *        TYPE_SCROLL_INSENSITIVE, and TYPE_SCROLL_SENSITIVE (declared at ResultSet)
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, that error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try { // executes a query, handles any errors generated in its execution
			prepare(nBrowseMode);
			return executeQuerys();
		} catch( GcqsQuerySystemException ex ) { // error already being handled
			throw ex;
		} catch( java.sql.SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes the call to a method with the arguments passed by the caller
	 *
	 * @param strMethod 	 name of the method to which the calling application wishes to make its call
	 * @param vArgumentsParam vector containing the information relative to the arguments required for the query (query name and argument block per queries)
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, that error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the call to a method with the arguments passed by the caller
	 *
	 * @param strMethod 	 name of the method to which the calling application wishes to make its call
	 * @param vArgumentsParam  vector containing the information relative to the arguments required for the query (query name and argument block per queries)
	 * @param nBrowseMode flag which indicates what type of cursor the ResultSet returned from executing
	 *        the query is to have. The values permitted are TYPE_FORWARD_ONLY,
	 *        TYPE_SCROLL_INSENSITIVE, or TYPE_SCROLL_SENSITIVE (declared at ResultSet)
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, that error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try { // closes the statements, re-executes the query, handles any errors generated in its execution
			// Releases the previous statement and any pooled connection, so prepare rebuilds the
			// SQL and takes a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments  = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch( GcqsQuerySystemException ex ) { // error already being handled
			throw ex;
		} catch( java.sql.SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the results of the call to a method. This results is a vector containing the vectors
	 * which have necessary information to identify the result of each query of the method.
	 *
	 * @return vector containing the ResultSet of the database queries associated with a method
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Closes the statements and releases the connections. Sets the prepared statement equal to null,
	 * which allows the current instance to return to its base state. In this way this object is ready
	 * for the execution of another query.
	 *
	 * @throws SQLException if an error arises when closing the statements and connections
	 */
	public void closeStatements() throws SQLException {
		strError 	= new String();
		boolean bError = false; // DB error flag when executing SQL

		try {
			if ( preparedStatement != null )
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	  	    bError = true;
		}
		preparedStatement = null;

		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	//////////////////////////////////////////
	// Auxiliary methods
	//////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { // quick check to avoid null arguments or illegal access to which could be the consequence of different errors

		// Exactly one argument block is accepted because this method runs a single query.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if ( !openConnections() )
			throw new SQLException(strError);
		// The language is spliced into the text rather than bound. With "ES" the call becomes
		// CENBDT_TRASLATE_TEXT(DESCRIPTION , 'ES'). With a null language the literal becomes
		// 'null', because StringBuffer.append(null) writes those four letters. Every row gets
		// SELECTED = 0.
		String sQuery =  "SELECT ID_CODE, CODE, CENBDT_TRASLATE_TEXT(DESCRIPTION , 'LAN_i18N') AS DESCRIPTION," +
		"0 AS SELECTED " +
	"  FROM CENBDM_VALIDATION_CODES";
		// the language is placed inside a SQL literal, so quotes are doubled
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		// The statement is prepared on each call because its text depends on the language.
		// setMaxRows(0) leaves the row count unlimited.
		preparedStatement = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 *
	 * @param aInput
	 * @param aOldPattern
	 * @param aNewPattern
	 * @return query
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		// An empty pattern would match at every index without moving startIdx forward and would
		// loop forever, so the input is returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result     = new StringBuffer();
		int          startIdx   = 0;
		int          idxOld     = 0;
		// Matches are replaced left to right without overlap, and inserted text is never searched
		// again: replaceLanguage("xAAx", "A", "AA") gives "xAAAAx". A null aInput or aOldPattern
		// throws NullPointerException.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab part before match
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match,
			// to see if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	/**
	 * Obtains a connection to the database from the pool. This method only gets a connection
	 * when one has not been passed as an argument.
	 *
	 * @return true if the connection was satisfactorily obtained, otherwise false.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if ( !bSetConnection ) {
			try {
		 	  	// A pooled connection already held is reused until closeStatements frees it; a
		 	  	// caller-supplied one is never touched.
		 	  	if ( conndbcenbdi == null )  {
		   		 	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_GET_VALIDATION_CODES_METHOD");
		 	  	}
			} catch ( Exception excp ) {
		 	  	// Any failure becomes false with its message in strError; prepare then throws it
		 	  	// as SQLException.
		 	  	strError += "Msg="+ excp.getMessage() + "\r\n";
		  	  	bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes the current connections. This method only frees the connection when one has not been
	 * passed as an argument.
	 *
	 * @return true if this connection was successfully closed, otherwise false.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Closes the connections to the database
		if ( !bSetConnection ) {
		  try {
			 if ( conndbcenbdi != null ) {
				// Frees the connection
				refPool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_VALIDATION_CODES_METHOD", conndbcenbdi);
			 }
		  } catch ( Exception excp ) {
			 strError += "Msg="+ excp.getMessage() + "\r\n";
	  		 bOk = false;
		  }
		  // Cleared even when freeing failed, so the next openConnections asks the pool for a new
		  // connection.
		  conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Executes the queries required by the method. It stores the result of each query in an individual
	 * vector, and all the vectors in a Vector vResultSet, which is returned by getResults().
	 *
	 * @return true if executed satisfactorily.
	 * @throws GcqsQuerySystemException if some error was generated when executing the queries
	 */
  	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1); // auxiliary variable in which the results of the query will be stored
			Vector vQueryArgument; 			  // arguments for query
			// Processing query number 0
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must be present but empty, because the query has no placeholders.
			if ( vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2); // Vector containing the name of the query and its result set
			vResultSetQuery.add(0, "CENBDI_BDM_GET_VALIDATION_CODES_QUERY"); // query name
			// The ResultSet stays open and belongs to preparedStatement. closeStatements closes
			// it, so callers must read it before then.
			vResultSetQuery.add(1, preparedStatement.executeQuery()); // table resultSet
			vResultSetAux.add(0, vResultSetQuery);

			// The results are stored only after the query has run, so a failed execute leaves the
			// previous results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch( java.sql.SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) { // unexpected error
			// Runtime errors such as ClassCastException from a non-Vector block are reported with
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
  	    }
	}
}
