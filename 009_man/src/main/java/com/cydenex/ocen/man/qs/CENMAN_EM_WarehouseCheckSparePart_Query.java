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
 * Counts rows of CENMAN_ALMACEN_NODO for one warehouse code whose node is the start element or any
 * element below it in the CONNECT BY hierarchy. It expects one argument block of two Strings.
 */
public class CENMAN_EM_WarehouseCheckSparePart_Query implements IExecutorMethod {

	// private to the implementation
	private String strError = null; // Error message if error during any operation
	private String strMethodName = null;

	// input
	private Vector vArguments = null; // Vector of blocks of input arguments

	// output
	private Vector vResultSet = null; // Vector of blocks of result sets

	// DB connection control
	private boolean bSetConnection = false;

	// Logic for each query
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// Internal methods

	/**
	 * Initialize the parameters
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Set the connection to the Executor Method. If the input connection is not
	 * null, the internal one is closed and the new one is used.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise the pool connection is released first, and from
		// then on this class neither opens nor frees connections.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Get the maximum number of rows to retrieve in each query
	 */
	public Vector getMaxNumberOfRecords() {
		// Just the maximum number of rows to retrieve, that, as this developer quote
		// implementation, are not restricted
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		// 0 means the row count is not limited. prepare() passes the same value to setMaxRows.
		return vMaxNumberOfRecords;
	}

	// Externally accessed methods

	/**
	 * Get resultset by name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this one name resolves. It needs a prior successful execute, since vResultSet is
		// null until then.
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_CHECK_SPAREPART_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Call the execute() with no arguments: the methods -by query- are stored in
	 * the internal data, and executed.
	 *
	 * The default browse mode is: TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Call the execute() with no arguments: the methods -by query- are stored in
	 * the internal data, and executed.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Call the execute() with two arguments: both the methods -by argument- and
	 * also by query- are setted, and executed.
	 *
	 * The default browse mode is: TYPE_FORWARD_ONLY
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Call the execute() with two arguments: both the methods -by argument- and
	 * also by query- are setted, and executed.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Get the Vector of ResultSets. The resultset is stored as follows:
	 *
	 * vResultSet-- | |--vResultBlock--| |--Query name: String | ResultSet:
	 * ResultSet | |--vResultBlock--| | |--Query name: String | ResultSet: ResultSet
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Close the statements, and so all the resultsets from the methods.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += new String("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		// The reference is cleared even when close failed, so a later call does not try to close
		// it again.
		ps0 = null;

		// Either failure, closing the statement or releasing a pool connection, raises one
		// SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Internal private methods

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Validate arguments
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		// Open the connections
		if (!openConnections())
			throw new SQLException(strError);

		// Prepare the statement
		ps0 = conndbcenman.prepareStatement("SELECT COUNT(*) AS NUMBERS   "
				+ "FROM   CENMAN_ALMACEN_NODO,   (SELECT ID_SECUENCIAL_ELEMENTOS   "
				+ "\t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   "
				+ "\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS   "
				+ "WHERE   CENMAN_ALMACEN_NODO.COD_ALMACEN = ?   "
				+ "AND CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Open the connections from the pool
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Opens a pool connection only when none is supplied and none is held already.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseCheckSparePart_Query");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Close the connections from the pool
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only a pool-owned connection is released. A supplied one stays open and remains in use.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseCheckSparePart_Query", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Do all the jobs of execution of the queries, and can be only being called
	 * after the prepare() method.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Unlike prepare(), which checks only the block count, the argument count and values
			// are checked here. This happens after the statement is already prepared.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// The element id arrives as a numeric String, is parsed as a Double and truncated, so
			// "42.9" binds 42. A non-numeric text (NumberFormatException) or a non-String value
			// (ClassCastException) surfaces as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));

			// vResultBlock
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_CHECK_SPAREPART_QUERY");
			// The result set is kept open. It stays readable until closeStatements() closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set the result set of this method
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Passes code 1 through unchanged; otherwise the general catch below would rewrap it
			// as -2.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

} // End of class
