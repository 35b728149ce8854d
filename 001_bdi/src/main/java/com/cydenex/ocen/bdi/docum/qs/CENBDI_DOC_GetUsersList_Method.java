package com.cydenex.ocen.bdi.docum.qs;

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
 * QS method: 'CENBDI_DOC_GetUsersList'.
 */

public class CENBDI_DOC_GetUsersList_Method
	implements IExecutorMethod {
	/**
	 * Error message
	 * @see IExecutorMethod#closeStatements
	 */
	private String errorMessage=null;
	/**
	 * Name of the method
	 */
	private String methodName=null;
	/**
	 * Vector with parameters set by the user
	 */
	private Vector arguments=null;
	/**
	 * Vector with the possible result set by the execution
	 */
	private Vector resultSets=null;
	/**
	 *Flag that indicates when it is used a extern connection
	 */
	private boolean connectionSet=false;

	/**
	 * Query statements
	 */
	private PreparedStatement queryStatement=null;
	/**
	 * Pool
	 */
	private Pool pool=null;
	/**
	 * Connection
	 */
	private Connection connection=null;

	/**
	 * The pool is taken at construction, but no connection is fetched until prepare calls
	 * openConnections.
	 */
	public CENBDI_DOC_GetUsersList_Method() {
		pool = Pool.getInstance();
		connection=null;
	}


	/**
	 * Initialize the properties of the query system. Sets environmental parameters:
	 *
	 * @param methodName
	 * @param param
	 * @param userOid object identification number of the user in the database
	 * @param userName user
	 * @param profileOid object identification number of the proiile in the database
	 * @param requestLanguage Language
	 * @param requestCountry Country
	 */
	public void init(String methodName, Vector param, long userOid,
		String userName, long profileOid,
		String requestLanguage, String requestCountry) {

		// Only the method name and the argument blocks are kept. The user, profile, language and
		// country values are not used by this method.
		this.methodName = methodName;
		this.arguments = param;
	}

	/**
	 * Uses an external connection, releasing the own one first
	 * @param connection from GCQS
	 */
	public void setConnection(Connection connection) {
        // A null connection is ignored and nothing changes. Otherwise any pooled connection this
        // object holds is returned first. From then on connectionSet stops openConnections and
        // closeConnections from fetching or releasing a connection.
        if (connection != null) {
            this.closeConnections();
            this.connection = connection;
            this.connectionSet=true;
        }
    }

	/**
	 * The maximum number of records of each <code>Resultset</code>
	 * @return Vector with an Integer(0) for each query
	*/
	public Vector getMaxNumberOfRecords() {

		// The vector holds one entry per query, in query order. The 0 matches setMaxRows(0), which
		// in JDBC means no row limit.
		Vector maxNumberOfRecords=new Vector(1);

		maxNumberOfRecords.add(0,new Integer(0));

		return maxNumberOfRecords;
	}

		    /**
     * Returns the ResultSet requested by the user
     * ResultSet returned by the query if
     * <CODE>queryName</CODE> is the right one.
     *
     * @param queryName The method <CODE>execute</CODE> must return true to have
     * the value of this array of one.
     * @return java.sql.ResultSet The ResultSet Query used
     */
	 public java.sql.ResultSet getResultSet(String queryName)
	 			throws NameNotFoundException{
		//Search for the correct query necessary to return the correct ResultSet
		if (queryName.equals("CENBDI_DOC_GET_USERS_LIST_QUERY"))
            	return (ResultSet)((Vector)resultSets.get(0)).get(1);

			//if there is no queryName match, there is an error
		throw new NameNotFoundException(
			13L,queryName);
	 }

    /**
     * Prepares the statements and executes the queries with a forward only result set.
     * @return true when the queries have been executed
     */

    public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Prepares the statements and executes the queries.
     * @return true when the queries have been executed
     * @params int result set type (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE)
     */

    public boolean execute(int resultsetConcurrenceMode) throws GcqsQuerySystemException {
		try {
			// prepare opens the connection and builds the statement, then executeQuerys binds and
			// runs it. SQL errors from either step become code -1, while query system errors pass
			// through with their own code.
			prepare(resultsetConcurrenceMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc) {
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(
				-1L,
				exc.toString());
		}
	}

	/**
     * Sets the method and its arguments and executes the queries with a forward only result set.
     * @return true when the queries have been executed
     */

    public boolean execute(String methodName,Vector args) throws GcqsQuerySystemException {
		return execute(methodName,args,ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Closes the previous statements, sets the method and its arguments and executes the queries.
     * @return true when the queries have been executed
     * @params int result set type (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE)
     */

    public boolean execute(String methodName, Vector args,
		int resultsetConcurrenceMode) throws GcqsQuerySystemException {
		try {
			// The previous statement and any owned connection are released first, and prepare then
			// fetches a connection from the pool again.
			closeStatements();
		    this.methodName = methodName;
		    this.arguments = args;
			prepare(resultsetConcurrenceMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc) {
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(
				-1L,
				exc.toString());
		}

	}

    /**
     * Returns the <CODE> Vector <CODE> with the results of the consultations. The size of this <CODE> Vector </CODE> is the number of queries that has the method. Each of the components is a one <CODE> Vector </CODE> size two. In the zero one and in the one there is the <CODE> ResultSet </CODE> that has returned each query.
     * @return Vector(Vector(String,java.sql.ResultSet)) The array initializes in the method <CODE> execute () </CODE>
     */
    public Vector getResults() {
        return resultSets;
    }

    /**
     * Free and closes the connection and Statements that the query maneja.
     */
    public void closeStatements() throws SQLException {

		// Each call starts a fresh message, so errors from an earlier close are not reported
		// again.
		errorMessage=new String();
		boolean bError = false;

		try {
			if (queryStatement!=null) queryStatement.close();
		}
		catch (SQLException exc) {
			errorMessage+="Msg="+exc.getMessage()+", "+
				"Error code="+exc.getErrorCode()+", "+
				"State="+exc.getSQLState()+"\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later call does not try to close the
		// same statement again.
		queryStatement=null;

		if (bError ||  !closeConnections()) throw new SQLException(errorMessage);
    }

	/**
	 * Generates the SQL used for the query
	 *
	 */
	private void prepare(int resultsetConcurrencyMode) throws
		SQLException,GcqsQuerySystemException {

		// There must be exactly one argument block, one per query. Any other count fails with code
		// 6 before a connection is taken.
		if (arguments.size()!=1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		// A pool failure surfaces as an SQLException carrying the pool's message, which execute
		// reports as code -1.
		if (!openConnections()) throw new SQLException(errorMessage);
		String query;
		//Query number:1
		query ="SELECT * FROM CENBDT_V_USUARIOS "+
				"  WHERE UPPER ( DESCRIPCION ) LIKE UPPER ( ? )";

		queryStatement = connection.prepareStatement(query,
				resultsetConcurrencyMode,ResultSet.CONCUR_READ_ONLY);
		queryStatement.setMaxRows(0);
	}

    /**
     * Opens the connection if not exists
     */
	private boolean openConnections(){
		// With an external connection nothing is fetched and true is always returned. An owned
		// connection is fetched only when none is held, so repeated calls reuse it.
		boolean ok = true;
		this.errorMessage = new String();

        if (!connectionSet) {
            try
            {
                if (this.connection == null) this.connection =
					this.pool.getConnection("dbcenbdi" ,
                                          "CENBDI_DOC_GetUsersList_Method");
            } catch (Exception exc) {
                this.errorMessage += "Msg="+exc.getMessage()+"\r\n";
                ok=false;
            }
        }
		return ok;
	}

    /**
     * Closes the connection if it is own off
     */

    private boolean closeConnections () {
		// An external connection is never released here. An owned one is returned to the pool and
		// the field is cleared even if the pool call throws; in that case false is returned and
		// the message is kept.
		boolean ok = true;
		this.errorMessage = new String();
        if (!this.connectionSet) {
            try
            {
                if (this.connection != null) this.pool.
                    freeConnection("dbcenbdi", "CENBDI_DOC_GetUsersList_Method",
								   this.connection);
            } catch (Exception exc) {
                errorMessage+="Msg="+exc.getMessage()+"\r\n";
                ok=false;
            }
            this.connection = null;
        }

		return ok;
	}

	/**
	 * Initialize the parameters and execute the query
	 * @return true after initializing the attribute <CODE> resultSets </CODE>
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {

			// Results are collected in a local vector and published only after the query has run,
			// so a failure leaves the previous resultSets in place.
			Vector resultSetsAux = new Vector(1);
            Vector queryArgument;

			// Query number: 1
			queryArgument = (Vector) arguments.get(0);
			// The block must hold exactly one String, the LIKE pattern. Wildcards come from the
			// caller, and UPPER on both sides makes the match case-insensitive: "%ana%" matches a
			// DESCRIPCION of "Mariana".
			if (queryArgument.size()!=1)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");

			queryStatement.setString(1,(String)queryArgument.get(0));

			Vector resultSetQuery = new Vector(2);
			// Entry 0 is the name that getResultSet looks up and entry 1 is the ResultSet. This
			// literal must stay equal to the one there.
			resultSetQuery.add(0,"CENBDI_DOC_GET_USERS_LIST_QUERY");
			resultSetQuery.add(1,queryStatement.executeQuery());
			resultSetsAux.add(0,resultSetQuery);


            resultSets = resultSetsAux;

			return true;
		}
		catch (SQLException exc) {
			throw new GcqsQuerySystemException(
				-1L,
				exc.toString());
		}
		catch (GcqsQuerySystemException exc) {
			// This catch must stay ahead of the generic one so that code 1 is kept rather than
			// becoming -2. Other failures, such as a block that is not a Vector or an argument
			// that is not a String, become -2.
			throw exc;
		}
		catch (Exception exc) {
			throw new GcqsQuerySystemException(
              -2L,
              exc.toString());
		}
	}
}
