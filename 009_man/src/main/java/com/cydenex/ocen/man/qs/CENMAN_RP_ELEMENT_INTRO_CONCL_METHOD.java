package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Element introduction and conclusions for reporting.
 * <br>
 * This method has no queries; its execution yields an empty result vector.
 */
public class CENMAN_RP_ELEMENT_INTRO_CONCL_METHOD implements IExecutorMethod {

/*
 * Attributes needed for the execution of the queries
 *
 * strError                = diagnostic output.
 * strMethodName           = attribute containing the name of the selector and method to execute.
 * vArguments              = attribute containing the arguments for executing each query.
 * vResultSet              = attribute containing the result sets for the next query execution.
 * bSetConnection          = attribute containing a boolean variable for knowing if an external connection
 *                           have been provided.
 */

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private Pool refPool = Pool.getInstance();

    /**
     * Initialization method for this class.
     * <br/>NOTE: This method must be called after the selector class constructor in order to init correctly.
     */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}



	/**
	 * Marks that an external database connection is provided,
	 * closing the current connections.
	 *
	 * @param conn database connection.
	 */
   	public void setConnection(Connection conn) {
		if (conn != null) {
			this.closeConnections();
			// No connection is stored, only the flag. Open and close touch no connection either
			// way.
			bSetConnection = true;
		}
	}



    /**
     * Gets the max number of records to be retrieved for each query.
     * <br/>NOTE: This method is currently not implemented.
     * @return a vector with the max number of records to be retrieved for each query.
     */
	public Vector getMaxNumberOfRecords() {
		// One entry per query, and there are none.
		Vector vMaxNumberOfRecords = new Vector(0);
		return vMaxNumberOfRecords;
    }




	/**
	 * Always throws, since this method has no queries.
	 *
	 * @exception NameNotFoundException for any query name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		throw new NameNotFoundException(13, strQueryName);
	}



	/**
	 * Executes the queries using a forward-only browse mode.
	 *
	 * @return true if the execution was correctly executed. Otherwise false.
	 */
  	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}



	/**
	 * Executes the queries.
	 *
	 * @param nBrowseMode the browse mode.
	 * @return true if the execution was correctly executed. Otherwise false.
	 */
	// Default values for browseMode = 1003; nConcurrencyMode ignored
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw (GcqsQuerySystemException) ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}



	/**
	 * Executes the queries using a forward-only browse mode.
	 * <br/>The following parameters may be assumed:
	 * <ul>method : name of the method to execute.</ul>
	 * <ul>arguments of the method.</ul>
	 *
	 * @param strMethod			name of the method
	 * @param vArgumentsParam	vector of arguments of the method
	 *
	 * @return true if the execution was correctly executed. Otherwise false.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}



	/**
	 * Executes the queries.
	 * <br/>The following parameters may be assumed:
	 * <ul>method : name of the method to execute.</ul>
	 * <ul>arguments of the method.</ul>
	 * <ul>the browse mode.</ul>
	 *
	 * @param strMethod			name of the method
	 * @param vArgumentsParam	vector of arguments of the method
	 * @param nBrowseMode		the browse mode.
	 *
	 * @return true if the execution was correctly executed. Otherwise false.
	 */
	// Default values for browseMode = ResultSet.TYPE_FORWARD_ONLY; nConcurrencyMode ignored
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// closeStatements cannot fail here, so the argument check in prepare is the only error
			// path.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw (GcqsQuerySystemException) ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}



	/**
	 * Gets the vector containing the result vectors for the next query execution.
	 *
	 * @return the vector containing the result vectors for the next query execution.
	 */
	public Vector getResults() {
		return vResultSet;
	}



	/**
	 * Closes the statements (queries) being executed.
	 * <br/>Additionally, if no external connection was provided, also the database connection will close.
	 *
	 * @exception SQLException error during database close action
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// closeConnections always returns true here, so this does not throw.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}



	/**
	 * Initializes the class and its queries (prepared statements) before they can get executed.
	 * <br/>Additionally, if no external connection was provided,
	 * in this moment the database connection will open
	 *
	 * @exception SQLException error during database open action
	 * @exception GcqsQuerySystemException error during execution stage of the queries
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There are no queries, so the argument vector must be empty. Any block fails with code 6,
		// and a null vector throws NullPointerException.
		if (vArguments.size() != 0)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");

		// openConnections always returns true here, so only the argument check can fail.
		if (!openConnections()) throw new SQLException(strError);
	}



	/**
	 * Prepares database connections required for queries.
	 *
	 * @return true if the connections were opened successfully. Otherwise false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
		}
		return bOk;
	}



	/**
	 * Closes database connections that whre opened during prepare method.
	 *
	 * @return <code>boolean true</code> If the connections were closed successfully. Otherwise <code>false</code>.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
		}
		return bOk;
	}



	/**
	 * There are no queries to execute; sets an empty result vector.
	 *
	 * @return always true.
	 */
  	private boolean executeQuerys() throws GcqsQuerySystemException {
		// After execute, getResults returns this empty vector; before the first execute it returns
		// null.
		Vector vResultSetAux = new Vector(0);
		vResultSet = vResultSetAux;
		return true;
	}

}
