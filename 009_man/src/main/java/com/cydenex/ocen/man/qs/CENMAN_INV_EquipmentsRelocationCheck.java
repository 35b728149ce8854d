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
 * Counts the groupings of an inventory whose element lies outside the chain starting at a given
 * element, with no grouping type filter. It expects one argument block of two numeric Strings: the
 * inventory sequence number, then the element sequence number.
 */
public class CENMAN_INV_EquipmentsRelocationCheck implements IExecutorMethod {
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
	 * Pooled while bSetConnection is false. A connection given to setConnection is never freed or
	 * cleared by this class.
	 */
	private Connection 			conndbcenman		= null;

	/**
	 * Default constructor
	 */
	public CENMAN_INV_EquipmentsRelocationCheck() {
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
			// Runs before bSetConnection is set, so a pooled connection already held returns to
			// the pool first.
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

		// Must equal the name stored by executeQuerys. Before a successful execute, vResultSet is
		// null.
		if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_CHECK_VAGRUP_RELOC_QUERY")) {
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

		// Releases the previous statement and pooled connection before prepare opens new ones.
		// Failures here surface as code -1.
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
		// The connection is still released when the statement close failed. Either failure throws
		// one SQLException.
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
			// There is one block per query and only one query. Otherwise it fails with code 6
			// before a connection is taken.
			throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
		}

		// Pooling database connection
		if (!openConnections())
			throw(new SQLException(strError));

		// Prepare query object
		ps0 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS "+
				"CONTADOR   FROM   CENMAN_INV_AGRUPACION ,   CENMAN_INV_AGRUP_INVENTARIO   WHERE    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ? )   "+
				"AND    ( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION )   "+
				"AND    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS NOT IN    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   "+
				"START WITH ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit. The subquery begins at the element bound to parameter 2
		// and climbs through COD_FUNCIONAL_PADRE, yielding that element and its ancestors. COUNT (
		// * ) gives exactly one row, column CONTADOR, with 0 when no grouping lies outside.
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
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_EquipmentsRelocationCheck");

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
					refPool.freeConnection("dbcenman", "CENMAN_INV_EquipmentsRelocationCheck", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open fetches a fresh pooled connection.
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
				// Exactly two values are required. Any other count fails with code 1.
				throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}

			// Set arguments
			ps0.setLong	(1, new Double((String)vQueryArgument.get(0)).longValue());
			// Both values are parsed through Double and truncated, so "5", "5.0" and "5.8" all
			// bind 5. Non-numeric text or a non-String element fails with code -2.
			ps0.setLong	(2, new Double((String)vQueryArgument.get(1)).longValue());

			// Fill query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, new String ("CENMAN_INV_EQUIPMENTS_CHECK_VAGRUP_RELOC_QUERY"));
			// Left open for the caller. Closing ps0 in closeStatements closes it as well.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set the resulting ResultSet vector
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex) {
			throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
		} catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged. It is caught ahead of the generic handler, so code 1 does not
			// become -2.
			throw(ex);
		} catch(Exception ex) {
			throw(new GcqsQuerySystemException(-2L, ex.toString()));
		}
		// Always true, since failures are thrown. vResultSet is set only after the query ran, so a
		// failed run leaves the earlier results.
		return true;
	}
}
