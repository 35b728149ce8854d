package com.cydenex.ocen.man.qs;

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
 * Runs a single query that lists the ID_AGRUP_INVEN values of an inventory whose grouping has a
 * given TIPO_AGRUPACION. It expects one argument block of two Strings: the inventory sequence
 * number, then the grouping type.
 */
public class CENMAN_INV_EquipmentsRaise implements IExecutorMethod {
	// Error, method and arguments
	private String 		strError 		= null;
	private String 		strMethodName 	= null;
	private Vector		vArguments 		= null;
	private Vector		vResultSet 		= null;

	// Connection
	private boolean				bSetConnection 	= false;

	// Statement objects
	private PreparedStatement 	ps0 	= null;

	// Connection Objects & Other related objects
 	private Pool 				refPool 			= Pool.getInstance();
	/**
	 * Taken from the pool while bSetConnection is false, otherwise supplied through setConnection.
	 * This class only returns or clears a pooled connection.
	 */
	private Connection 			conndbcenman		= null;

	/**
	 * Default constructor
	 */
	public CENMAN_INV_EquipmentsRaise() {
		super();
	}

	/**
	 * Query initialization method
	 *
	 * @param strMethod Method name to be executed
	 * @param vArgumentValues Argument blocks, one per query
	 * @param lUserId Identification of user
	 * @param strUserName Identification of user name
	 * @param lProfileId Identification of profile
	 * @param strLanguage Identification of language selected
	 * @param strCountry Identification of country selected
	 */
	public void init(String 	strMethod,
					 Vector 	vArgumentValues,
					 long 		lUserId,
					 String 	strUserName,
					 long 		lProfileId,
					 String 	strLanguage,
					 String 	strCountry) {
		// We store the method name and the arguments to be executed
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets an external connection to be used instead of a pooled one
	 *
	 * @param conn Sets the class connection
	 */
	public void setConnection(Connection conn) {
		// If directly passed a connection from other object, override it
		if(conn!=null) {
			// Runs while bSetConnection is still false, so a pooled connection already held goes
			// back to the pool before it is replaced. After that, closeConnections leaves the
			// supplied connection open.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Retrieves a vector with the max number of records to be returned by each query executed by the method
	 *
	 * @return A vector with the max number of records to retrieve by each query executed by the method
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// Number of records to be returned for query 1
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Retrieves the ResultSet in the Result Structure corresponding to the query name
	 *
	 * @param strQueryName Method name which indentifies the type of query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet resultSet = null;

		// The name must equal the one stored by executeQuerys. vResultSet stays null until an
		// execute succeeds, so this is only usable after one.
		if (strQueryName.equals("CENMAN_INV_EQUIPMENTSRAISE")) {
			Vector vResultSetQuery0 = (Vector)vResultSet.get(0);
			resultSet = (ResultSet)vResultSetQuery0.get(1);

		} else {
			// Query name does not exist
			throw new NameNotFoundException(13L,	strQueryName);
		}
		return resultSet;
	}

	/**
	 * It executes the default method to retrieve data from the DB.
	 * Default scroll type: <code>ResultSet.TYPE_FORWARD_ONLY</code>; the ResultSet is
	 * <code>ResultSet.CONCUR_READ_ONLY</code>
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * It executes the method indicated by the parameter to retrieve data from the DB
	 * The ResultSet is <code>ResultSet.CONCUR_READ_ONLY</code>
	 *
	 * @param nBrowseMode Indicates the way the ResultSet object can be traverse through
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bRc = true;

		try {
			// Close previous statements
			closeStatements();

			// Allocate statement object
			prepare(nBrowseMode);

			// Fill the query
			bRc = executeQuerys();

		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,	ex.toString());
		}
		return bRc;
	}

	/**
	 * It executes the indicated method to retrieve data from the DB
	 * Default scroll type: <code>ResultSet.TYPE_FORWARD_ONLY</code>; the ResultSet is
	 * <code>ResultSet.CONCUR_READ_ONLY</code>
	 *
	 * @param strMethod Method name to be executed
	 * @param vArgumentsParam Identificatiod of arguments to be executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * It executes the indicated method to retrieve data from the DB
	 * The ResultSet is <code>ResultSet.CONCUR_READ_ONLY</code>
	 *
	 * @param strMethod Method name to be executed
	 * @param vArgumentsParam Identificatiod of arguments to be executed
	 * @param nBrowseMode Indicates the way the ResultSet object can be traverse through
	 */
	public boolean execute(String 	strMethod,
						   Vector 	vArgumentsParam,
						   int 		nBrowseMode) throws GcqsQuerySystemException {
		boolean bRc = true;

		// closeStatements releases the previous statement and any pooled connection before prepare
		// takes a fresh one. A failure there aborts with code -1.
		try {
			// Close previous statements
			closeStatements();

			// Change method name and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Allocate statement objects
			prepare(nBrowseMode);

			// Fill each query
			bRc = executeQuerys();

		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,	ex.toString());
		}
		return bRc;
	}

	/**
	 * Retrieves all the queries results built during the method execution
	 *
	 * @return A Vector of vectors with all the queries names and results built in <code>execute</code> method
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes the DB <code>PreparedStatement</code> objects used
	 *
	 * @throws SQLException Throw a SQLException in case of any error
	 */
	public void closeStatements() throws SQLException {
		// Initialize error flag
		strError = new String();
		// The connection is released even when closing the statement failed. Either failure ends
		// in a single SQLException.
		boolean bError = false;

		try {
			// Close Statement 0
			if (ps0!=  null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +	sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// Free connections and test for errors
		if(bError || !closeConnections())
			throw(new SQLException(strError));
	}

	/**
	 * Checks for missing params and creates the PreparedStatement for each query to be executed
	 *
	 * @param nBrowseMode Indicates the way the ResultSet object can be traverse through
	 * @throws SQLException Throw a SQLException in case of any error
	 * @throws GcqsQuerySystemException Throw a GcqsQuerySystemException in case of any error
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check for the correct number of queries
		if (vArguments.size()!= 1) {
			// Exactly one argument block is accepted, one per query. Anything else fails with code
			// 6 before a connection is opened.
			throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
		}

		// Pooling database connection
		if (!openConnections())
			throw(new SQLException(strError));

		// Prepare query object
		ps0 = conndbcenman.prepareStatement("SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUP_INVEN        FROM        CENMAN_INV_AGRUP_INVENTARIO,        CENMAN_INV_AGRUPACION        "+
				"WHERE        (CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ? ) AND        (CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = "+
				"CENMAN_INV_AGRUPACION.ID_AGRUPACION ) AND      (CENMAN_INV_AGRUPACION.TIPO_AGRUPACION = ? )",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit. The statement scrolls as nBrowseMode says and is always
		// read-only. Parameter 1 is ID_SECUENCIAL_INVENTARIO and parameter 2 is TIPO_AGRUPACION.
		ps0.setMaxRows(0);
	}

	/**
	 * Opens database connection for the primary DB (dbcenman)
	 *
	 * @return A true value if the primary connection has been successful
	 */
	private boolean openConnections() {
		// Open every connection and set error flag
		boolean bOk = true;
		strError = new String();

		// if necessary to get a connection
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_EquipmentsRaise");

			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes database connection for the primary DB (dbcenman)
	 *
	 * @return A true value if the primary connection has been successfully closed
	 */
	private boolean closeConnections() {
		// Close every connection and set error flag
		boolean bOk = true;
		strError = new String();

		// if necessary to free a connection
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_INV_EquipmentsRaise", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Executes each query using the argument's list info
	 *
	 * @return A true value if the query has been successfully filled
	 * @throws GcqsQuerySystemException Throw a GcqsQuerySystemException in case of any error
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Vector to store all ResultSets
			Vector 		vResultSetAux 	= new Vector(1);
			Vector  	vResultSetQuery = null;

			// Prepare object arguments
			Vector 		vQueryArgument = (Vector)vArguments.get(0);

			// Check for the correct number of arguments
			if (vQueryArgument.size()!= 2) {
				throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}

			// Set arguments
			ps0.setLong	 (1, new Double((String)vQueryArgument.get(0)).longValue());
			// The first value goes through Double and is truncated, so "42", "42.0" and "42.9" all
			// bind 42. Text that is not a number, or an element that is not a String, fails with
			// code -2.
			ps0.setString(2, (String)vQueryArgument.get(1));

			// Fill query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, new String ("CENMAN_INV_EQUIPMENTSRAISE"));
			// Left open for the caller to read. Closing ps0 in closeStatements also closes it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set the resulting ResultSet vector
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex) {
			throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
		} catch(GcqsQuerySystemException ex) {
			// Passed on unchanged. This handler sits ahead of the generic one, so codes such as 1
			// are not rewrapped as -2.
			throw(ex);
		} catch(Exception ex) {
			throw(new GcqsQuerySystemException(-2L, ex.toString()));
		}
		// Always true, since every failure is thrown instead. vResultSet is replaced only after
		// the query ran, so a failed run keeps the previous results.
		return true;
	}
}
