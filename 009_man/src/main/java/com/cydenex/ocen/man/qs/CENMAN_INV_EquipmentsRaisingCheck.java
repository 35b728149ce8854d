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
 * Counts the groupings of an inventory, of a given TIPO_AGRUPACION, whose element lies outside the
 * chain starting at a given element. It expects one argument block of three Strings: the inventory
 * sequence number, the grouping type and the element sequence number.
 */
public class CENMAN_INV_EquipmentsRaisingCheck implements IExecutorMethod {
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
	 * Pooled while bSetConnection is false. Otherwise it is supplied by setConnection and never
	 * freed or cleared here.
	 */
	private Connection 			conndbcenman		= null;

	/**
	 * Default constructor
	 */
	public CENMAN_INV_EquipmentsRaisingCheck() {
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
			// Called before bSetConnection turns true, so any pooled connection already held is
			// returned first.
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

		// Must match the name executeQuerys stores. vResultSet is null until an execute succeeds.
		if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_RAISING_CHECK_VAGRUP_QUERY")) {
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

		// Frees the old statement and pooled connection before prepare takes new ones. A failure
		// here is reported with code -1.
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
		// The connection is released even if closing the statement failed, and either failure
		// throws one SQLException.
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
			// Only one argument block is allowed, one per query. Otherwise it fails with code 6
			// before any connection is taken.
			throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
		}

		// Pooling database connection
		if (!openConnections())
			throw(new SQLException(strError));

		// Prepare query object
		ps0 = conndbcenman.prepareStatement("SELECT COUNT(*) AS "+
				"CONTADOR     FROM      CENMAN_INV_AGRUPACION,     CENMAN_INV_AGRUP_INVENTARIO     WHERE      ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ?  )      "+
				"AND     ( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION )     AND     ( TIPO_AGRUPACION = ? )      "+
				"AND     ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS NOT IN     (SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS     "+
				"START WITH ID_SECUENCIAL_ELEMENTOS = ?     CONNECT BY PRIOR  COD_FUNCIONAL_PADRE = COD_FUNCIONAL))",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit. The CONNECT BY subquery starts at the element bound to
		// parameter 3 and follows COD_FUNCIONAL_PADRE upward, so it yields that element and its
		// ancestors. COUNT(*) always returns one row, column CONTADOR, with 0 when nothing
		// matches.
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
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_EquipmentsRaisingCheck");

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
					refPool.freeConnection("dbcenman", "CENMAN_INV_EquipmentsRaisingCheck", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open asks the pool for a fresh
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
			if (vQueryArgument.size()!= 3) {
				// Three values are required. Any other count fails with code 1.
				throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}

			// Set arguments
			ps0.setLong	 (1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			// Parameters 1 and 3 go through Double and are truncated, so "17.0" and "17.6" both
			// bind 17. Non-numeric text or a non-String element fails with code -2.
			ps0.setLong	 (3, new Double((String)vQueryArgument.get(2)).longValue());

			// Fill query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, new String ("CENMAN_INV_EQUIPMENTS_RAISING_CHECK_VAGRUP_QUERY"));
			// Stays open for the caller. Closing ps0 in closeStatements closes it too.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set the resulting ResultSet vector
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex) {
			throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
		} catch(GcqsQuerySystemException ex) {
			// Rethrown as is. It is handled before the generic catch, so code 1 is not turned into
			// -2.
			throw(ex);
		} catch(Exception ex) {
			throw(new GcqsQuerySystemException(-2L, ex.toString()));
		}
		// Always true, since failures are thrown. vResultSet changes only after the query ran, so
		// a failed run keeps the earlier results.
		return true;
	}
}
