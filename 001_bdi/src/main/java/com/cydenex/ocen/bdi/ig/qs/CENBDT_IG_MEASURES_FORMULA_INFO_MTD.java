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
 * Runs the single query CENBDT_IG_MEASURES_FORMULA_INFO. It expects exactly one argument block of
 * two numeric strings. The connection comes from the pool unless setConnection supplies one.
 */
public class CENBDT_IG_MEASURES_FORMULA_INFO_MTD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * init
	 * Gets the method name and the arguments for that method
	 * @param strMethod java.lang.String
	 * @param vArgumentValues java.util.Vector
	 * @param lUserId The user identifier
	 * @param strUserName The user name
	 * @param lProfileId The profile identifier
	 * @param strLanguage The language identifier
	 * @param strCountry The country identifier
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection
	 * Sets the specified JDBC connection to use with this methods query
	 * @param conn The connection to use by the method
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is returned first, and
		// from then on the caller owns the connection and the pool is never touched.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * returns the max number of records that the query will return
	 * @return Vector with maximum number of records per query
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query, in the same order as the result vector. A value of 0 matches
		// setMaxRows(0), meaning no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet
	 * Get the QS result, known by name
	 * @param strQueryName The result set name
	 * @return The result set as a native JDBC ResultSet
	 * @throws NameNotFoundException in case the name is invalid
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, because vResultSet stays null until then.
		if (strQueryName.equals("CENBDT_IG_MEASURES_FORMULA_INFO"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName );
	}

	/**
	 * execute
	 * Execute the declared queries taking the results forward only
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute
	 * Executes the QS with the given result set type
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try
		{
			// This overload does not close earlier statements first. Validation errors keep their
			// own code and SQL errors are reported as code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * execute second flavor
	 * Execute the QS passing in the method and the list of arguments for that method as a Vector
	 * @param strMethod The method to be executed at the QS. Must be one of the declared methods
	 * @param vArgumentsParam A Vector of arguments to pass
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute second flavor
	 * Execute the QS passing in the method and the list of arguments for that method as a Vector
	 * @param strMethod The method to be executed at the QS. Must be one of the declared methods
	 * @param vArgumentsParam A Vector of arguments to pass
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			// Closes the previous statement and returns a pooled connection, so prepare always
			// opens a fresh one. A failure here is reported as code -1.
			closeStatements();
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * getResults
	 * Get the results from the QS execution
	 * @return The result as a collection of ResultSet objects. Note that only queries are supported, this model
	 * doesnt support Stored Procedures im some sort of way
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * closeStatements
	 * Close all declared prepared statements and result streams
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		// The reference is dropped even when close fails, so the next prepare does not reuse a
		// broken statement.
		ps0 = null;
		// Throws if the statement close failed, and otherwise if returning the connection failed.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}

	/**
	 * prepare
	 * Prepares all the statements that this QS is going to execute
	 * @throws SQLException If there is a SQL error
	 * @throws GcqsQuerySystemException If there is a validation error
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Validates that the number of blocks of arguments and execution queries match
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// Gets connections to data sources
		if (openConnections() == false)
			throw new SQLException(strError);

		// Both placeholders are bound in executeQuerys. The scroll type comes from the caller and
		// the result is read-only.
		ps0 = conndbcenbdi.prepareStatement(
				"SELECT   " + 
				"\t CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT ,   " + 
				"\t CONCAT (CENBDT_TYPE_INFO_MANAGE.DESCRIPTION,   " + 
				"\t CENBDT_SORT_CRITERIA.DESCRIPTION)DESCRIPTION   " + 
				"FROM   " + 
				"\t CENBDT_INFO_MANAGEMENT,   " + 
				"\t CENBDT_TYPE_INFO_MANAGE,   " + 
				"\t CENBDT_SORT_CRITERIA   " + 
				"WHERE   " + 
				"\t CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = ? AND   " + 
				"\t CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA AND   " + 
				"\t CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE AND   " + 
				"\t CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND   " + 
				"\t CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE AND   " + 
				"\t CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = ?"
				,nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * openConnections
	 * @return True if all connections OK
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// With an external connection nothing is fetched. An existing pooled connection is reused
		// rather than fetched again.
		if (bSetConnection == false) {
			try {
				// Gets connection for CENBDT
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_MEASURES_FORMULA_INFO_MTD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * closeConnections
	 * @return True if all connections OK
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				// Returns connection for CENBDT
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDT_IG_MEASURES_FORMULA_INFO_MTD",conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so a later open fetches a new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * executeQuerys
	 * @return true if all queries were executed
	 * @throws GcqsQuerySystemException if there was an error executing any query
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Code 1 if the block does not hold exactly two values. Code 6 is reserved for a wrong
		// number of blocks.
		if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Numeric arguments arrive as strings and pass through Double before truncation, so "12.7"
		// binds as 12 and "1e3" as 1000. Text that is not numeric ends up as error code -2.
		ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		// The second value filters on CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA. The first filters on
		// the info-management type.
		ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDT_IG_MEASURES_FORMULA_INFO");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		// Published only after the query succeeds. On any failure the previous results stay in
		// place.
		vResultSet = vResultSetAux;

		// Returns true if all statements were successfully executed
		return true;

		} catch (SQLException sqlex) {
		  throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
		  throw ex;
		} catch (Exception ex) {
		  throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
