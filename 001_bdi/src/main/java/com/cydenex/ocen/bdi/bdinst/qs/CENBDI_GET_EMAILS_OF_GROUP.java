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
 * Executor for the single query CENBDI_GET_EMAILS_OF_GROUP. After a successful execute, the
 * results vector holds one entry: a two-element vector of the query name and its open ResultSet.
 * The arguments must be one block holding one numeric string, the group identifier.
 */
public class CENBDI_GET_EMAILS_OF_GROUP implements IExecutorMethod {

	/**
	 Private fields
	 */
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Once true, openConnections and closeConnections leave conndbcenbdi alone, so the caller keeps
 * ownership. Nothing here resets it.
 */
private boolean bSetConnection = false;
private PreparedStatement psQuery = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcenbdi = null;

	/**
	 Public Methods
	 */
	/**
	 * This method is used to initialize the query system and the
	 * query with all necessary parameters in order to be able to
	 * execute queries to the database.
	 *
	 * @param strMethod
	 *             The method of query system.
	 * @param vArgumentValues
	 *             The new arguments values of the method.
	 * @param lUserId
	 *             User identifier.
	 * @param strUserName
	 *             User name.
	 * @param lProfileId
	 *             Profile identifier.
	 * @param strLanguage
	 *             The language.
	 * @param strCountry
	 *             The country.
	 */
public void init(java.lang.String strMethod,
			java.util.Vector vArgumentValues,
			long lUserId,
			java.lang.String strUserName,
			long lProfileId,
			java.lang.String strLanguage,
			java.lang.String strCountry) {

	// Initializes the query system
	strMethodName = strMethod;

	// Put the arguments
	vArguments = vArgumentValues;
}

	/**
	 * This method is used to tell the query system that it should be
	 * using the given Connection instead of getting a new one through
	 * the JDBC pool.
	 *
	 * @param conn
	 *             A previously opened connection; ignored if null.
	 */
public void setConnection(Connection conn) {

	if (conn != null) {
		// This runs while bSetConnection is still false, so any pooled connection held goes back
		// to the pool before being replaced.
		closeConnections();
		conndbcenbdi = conn;
		bSetConnection = true;
	}
}

	/**
	 * This method is used to get the maximum number of records per
	 * query of the given method.
	 */
public Vector getMaxNumberOfRecords() {

	Vector vMaxNumberOfRecords = new Vector(1);
	// There is one entry because this executor runs exactly one query.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

	/**
	 * This method is used to get a ResultSet from a query of
	 * the query system.
	 *
	 * @param strQueryName
	 *             The name of query using query system.
	 *
	 * @return The ResultSet associated to the query system query.
	 *
	 * @exception NameNotFoundException
	 *             This exception will be thrown if query doesn't found.
	 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

	ResultSet rsResultSet = null;

	// Check that query which result set is trying to get belongs to a executed query
	if (strQueryName.equals("CENBDI_GET_EMAILS_OF_GROUP")) {
		// vResultSet is null until an execute has succeeded, so calling this first throws a
		// NullPointerException.
		rsResultSet = (ResultSet)((Vector)vResultSet.get(0)).get(1);
	} else {
		// Throw exception if query doesn't belongs to this query system
		throw new NameNotFoundException(13L, strQueryName);
	}

	return rsResultSet;
}

	/**
	 * This method is used to execute the query of this query system
	 * using ResultSet.TYPE_FORWARD_ONLY as browse mode.
	 *
	 * @return If query is executed this method returns <B>true</B>.
	 *
	 * @exception GcqsQuerySystemException
	 *             This exception will be thrown if the query could not
	 *             be prepared or executed.
	 */
public boolean execute() throws GcqsQuerySystemException {

	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

	/**
	 * This method is used to execute the query of this query system
	 * using the given browse mode.
	 *
	 * @param nBrowseMode
	 *             This argument let us set the ResultSet browse mode
	 *             for query statements.
	 *             Must be one of the following:
	 *             ResultSet.TYPE_FORWARD_ONLY
	 *             ResultSet.TYPE_SCROLL_INSENSITIVE
	 *             ResultSet.TYPE_SCROLL_SENSITIVE
	 *
	 * @return If query is executed this method returns <B>true</B>.
	 *
	 * @exception GcqsQuerySystemException
	 *             This exception will be thrown if the query could not
	 *             be prepared or executed.
	 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

	boolean bExecuteOk = true;

	try {

		// This overload keeps the arguments from init and closes an earlier statement first.
		if (psQuery != null) psQuery.close();
		prepare(nBrowseMode);

		bExecuteOk = executeQuerys();

	} catch (GcqsQuerySystemException excp) {

		// throw excaption of execution type supported in this query system
		throw excp;

	} catch (SQLException excp) {

		// throw exception of jdbc type
		throw new GcqsQuerySystemException(-1L, excp.toString());
	}

	return bExecuteOk;
}

	/**
	 * This method is used to execute the query of this query system
	 * with new arguments, using ResultSet.TYPE_FORWARD_ONLY as browse mode.
	 *
	 * @param strMethod
	 *             The name of the query to be executed.
	 * @param vArgumentsParam
	 *             The values of the arguments.
	 *
	 * @return If query is executed this method returns <B>true</B>.
	 *
	 * @exception GcqsQuerySystemException
	 *             This exception will be thrown if the query could not
	 *             be prepared or executed.
	 */
public boolean execute(String strMethod,
			Vector vArgumentsParam) throws GcqsQuerySystemException {

	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

	/**
	 * This method is used to close the previous statement and execute
	 * the query of this query system with new arguments, using the
	 * given browse mode.
	 *
	 * @param strMethod
	 *             The name of the query to be executed.
	 * @param vArgumentsParam
	 *             The values of the arguments.
	 * @param nBrowseMode
	 *             This argument let us set the ResultSet browse mode
	 *             for query statements.
	 *             Must be one of the following:
	 *             ResultSet.TYPE_FORWARD_ONLY
	 *             ResultSet.TYPE_SCROLL_INSENSITIVE
	 *             ResultSet.TYPE_SCROLL_SENSITIVE
	 *
	 * @return If query is executed this method returns <B>true</B>.
	 *
	 * @exception GcqsQuerySystemException
	 *             This exception will be thrown if the query could not
	 *             be prepared or executed.
	 */
public boolean execute(String strMethod,
			Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {

	boolean bExecuteOk = true;

	try {

		// This closes the old statement and releases a pooled connection before preparing again. A
		// close failure is wrapped with code -1 and nothing runs.
		closeStatements();

		// The new vector is assigned first, so prepare checks its block count and executeQuerys
		// reads it.
		strMethodName = strMethod;

		vArguments = vArgumentsParam;

		prepare(nBrowseMode);

		bExecuteOk = executeQuerys();

	} catch (GcqsQuerySystemException excp) {

		// throw excaption of execution type supported in this query system
		throw excp;

	} catch (SQLException excp) {

		// throw exception of jdbc type
		throw new GcqsQuerySystemException(-1L, excp.toString());
	}

	return bExecuteOk;
}

	/**
	 * This method is used to get the vector of results
	 * containing all the ResultSets in query system.
	 *
	 * @return A vector with all results of executed queries.
	 */
public Vector getResults() {

	return vResultSet;
}

	/**
	 * This method is used to close the query statement of the query
	 * system and, unless the connection was set from outside, to
	 * release the pooled connection.
	 * 
	 * @exception SQLException
	 *             This exception will be thrown if the statement or
	 *             the connection could not be closed.
	 */
public void closeStatements() throws SQLException {

	boolean bCloseOk = true;

	strError = new String();

	// Close all statements
	try {

		if (psQuery != null) psQuery.close();

	} catch (SQLException excp) {
		strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + 
			    ", State=" + excp.getSQLState() + "\r\n";
		bCloseOk = false;
	}

	// This is cleared even when close failed, so the next prepare never reuses the statement.
	psQuery = null;

	// Connections are only released when the statement closed cleanly
	if (bCloseOk && !closeConnections()) {

		// closeConnections resets strError, so the message then holds only the connection error.
		bCloseOk = false;
	}

	if (!bCloseOk)	throw new SQLException(strError);
}

	/**
	 Private Methods
	 */
	/**
	 * This method is used internally to prepare a query
	 * of a query system.
	 *
	 * @param nBrowseMode
	 *             This argument let us set the ResultSet browse mode
	 *             for query statements.
	 *             Must be one of the following:
	 *             ResultSet.TYPE_FORWARD_ONLY
	 *             ResultSet.TYPE_SCROLL_INSENSITIVE
	 *             ResultSet.TYPE_SCROLL_SENSITIVE
	 *
	 * @exception SQLException
	 *             This exception will be thrown if exceution 
	 *             couldn's be prepared.
	 * @exception GcqsQuerySystemException
	 *             This exception will be thrown if the number of
	 *             argument blocks is wrong.
	 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {      

	// Exactly one block is accepted, matching the single query; otherwise error code 6.
	if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	// This fails only when the pool cannot give a connection; with an external connection it
	// always passes.
	if (!openConnections()) throw new SQLException(strError);

	String strQuery;

	strQuery = "";
	// The single placeholder takes the group identifier. Addresses are reached through the group
	// detail rows, so a group without detail rows yields an empty ResultSet. Callers read the
	// column DIRECCION.
	strQuery += "SELECT CENBDT_V_CORREO_ELECTRONICO.DIRECCION AS DIRECCION ";
	strQuery += "  FROM CENBDT_V_CORREO_ELECTRONICO, ";
	strQuery += "  \t CENBDT_CORREO_GRUPOS, ";
	strQuery += "  \t CENBDT_CORREO_GRUPOS_DET ";
	strQuery += "  WHERE CENBDT_CORREO_GRUPOS.ID_CORREO_GRUPO =? ";
	strQuery += "  AND\t CENBDT_CORREO_GRUPOS.ID_CORREO_GRUPO = CENBDT_CORREO_GRUPOS_DET.ID_CORREO_GRUPO ";
	strQuery += "  AND\t CENBDT_CORREO_GRUPOS_DET.ID_CORREO_ELECTRONICO = CENBDT_V_CORREO_ELECTRONICO.CODIGO";

	// Prepare each query
	psQuery = conndbcenbdi.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// A max-rows value of 0 means no row limit in JDBC.
	psQuery.setMaxRows(0);
}

	/**
	 * This method is used internally to open all database connections
	 * for this query system.
	 *
	 * @return If connections are open this method returns <B>true</B>.
	 */
private boolean openConnections() {

	boolean bOk = true;

	strError = new String();

	// Create dbcenbdi JDBC connection
	if (!bSetConnection) {
		try {
			// A connection is fetched only when none is held, so repeated prepare calls reuse it.
			// The pool and class names must match those in freeConnection.
			if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_EMAILS_OF_GROUP");
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}

	return bOk;
}

	/**
	 * This method is used internally to close all database connections
	 * for this query system.
	 *
	 * @return If connections are close this method returns <B>true</B>.
	 */
private boolean closeConnections() {

	boolean bOk = true;

	strError = new String();

	// close dbcenbdi JDBC connection
	if (!bSetConnection) {

		try {
			if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_GET_EMAILS_OF_GROUP", conndbcenbdi);
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// This is cleared even when freeConnection threw, so the connection is never freed twice.
		conndbcenbdi = null;
	}

	return bOk;
}

	/**
	 * This method is used internally to execute a
	 * query of a query system.
	 *
	 * @return If execution is done this method returns <b>true</b>.
	 *
	 * @exception GcqsQuerySystemException
	 *             This exception will be thrown if the arguments are
	 *             invalid or the jdbc statement doesn't execute.
	 */
@SuppressWarnings("unchecked")
private boolean executeQuerys() throws GcqsQuerySystemException {

	try {

		Vector vResultSetAux = new Vector(1);

// * * * C E N B D I _ G E T _ E M A I L S _ O F _ G R O U P * * * * * * * * * *

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// Exactly one value is accepted; zero or two values are rejected with code 1.
		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// The string is parsed as a double and truncated to long: "7" gives 7, "7.8" gives 7,
		// "2E2" gives 200. A non-numeric string, a null or a non-String element ends in the
		// generic catch with code -2.
		psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENBDI_GET_EMAILS_OF_GROUP");
		// The ResultSet stays open for the caller; closing the statement in closeStatements also
		// closes it.
		vResultSetQuery.add(1, psQuery.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

// * * * E N D   C E N B D I _ G E T _ E M A I L S _ O F _ G R O U P * * * * * * * * *

		// Set the whole result set vector as final result set vector
		vResultSet = vResultSetAux;

	} catch (SQLException excp) {

		// throw exception in jdbc level
		throw new GcqsQuerySystemException(-1L, excp.toString());

	} catch (GcqsQuerySystemException excp) {

		// throw exception in query system level
		throw excp;

	} catch (Exception excp) {

		// throw any other exception
		throw new GcqsQuerySystemException(-2L, excp.toString());
	}

	// Failures always surface as exceptions, so execute either returns true or throws.
	return true;
}
}
