package com.cydenex.ocen.combustibles.qs;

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
 * Runs two read-only queries on one "dbcencom" connection: cuentas (0), which takes no arguments,
 * and empresas (1). The arguments must come as two blocks in that order.
 */
public class CENCMB_INIT_ADM_SIE_CC_CUENTAS implements IExecutorMethod {

	private String strError = null; // String connections error
	private String strMethodName = null; // Name of the method to execute
	private Vector vArguments = null; // Vector of blocks of arguments for all
	// querys
	private Vector vResultSet = null; // Vector resultsets obtained as a result
	// of the execution of all querys

	private boolean bSetConnection = false; // Indicate if the connection it is
	// setted externally

	private PreparedStatement psCuentas = null; // Pool statement for cuentas
	private PreparedStatement psEmpresas = null; // Pool statement for empresas

	private Pool refPool = Pool.getInstance(); // Connection manager
	private Connection conndbcencom = null; // Database connection

	/**
	 * The default constructor
	 */
	public CENCMB_INIT_ADM_SIE_CC_CUENTAS() {
	}

	/**
	 * Inits the method to execute with the given blocks of arguments and logged
	 * user information
	 * 
	 * @param strMethod
	 *            the given method name to execute
	 * @param vArgumentValues
	 *            the given blocks of arguments. Each element of the vector
	 *            contains a block of arguments as shown by the
	 *            getArgumentsQuerysNames method. It is a vector of vector of
	 *            Strings. Each vector argument it is a primitive attribute value
	 *            contained in a String or Null
	 * @param lUserId
	 *            the given logged user id
	 * @param strUserName
	 *            the given logged user name
	 * @param lProfileId
	 *            the given logged user profile id
	 * @param strLanguage
	 *            the given user language
	 * @param strCountry
	 *            the given user country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		// Method inits
		strMethodName = strMethod;

		// Query inits
		vArguments = vArgumentValues;
	}

	/**
	 * Defines which will be the connection to use by the querys of this class.
	 * This method must be called before executing any querys. The connection
	 * must be disabled autocommit mode and will not be closed. This method
	 * allows the querys of this class to be included in a transaction. This
	 * method must be called if it is wanted to execute several querysinstances
	 * in the same transaction
	 * 
	 * @param conn
	 *            the given established connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, so the current connection and who owns it stay unchanged.
		if (conn != null) {
			// Any pooled connection held so far goes back to the pool first. After bSetConnection
			// is set, the caller owns the connection, and this class never opens or frees it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Gets the maximum number of resulting records for each query that will can
	 * be retrieved when the querys of this class will be executed. This method
	 * is intended to obtain the maximum number of records of each query before
	 * calling to the execute method.
	 * 
	 * @return the Vector of values for the maximum number of rows. Each element
	 *         contains an int or null. Each element of the vector contains a
	 *         value often integer or be null. The order of the values is
	 *         given by the names returned in the getSessionVariableNames
	 *         method.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);

		// Zero at both positions matches setMaxRows(0), which means no row limit. Position order
		// follows getResultSet.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Gets the ResultSet corresponding to the name of the query determined
	 * by strQueryName
	 * 
	 * @param strQueryName
	 *            the given query name
	 * @return the ResultSet obtained after the execution of the query whose
	 *         name corresponds to strQueryName or null if the result is empty
	 * @exception NameNotFoundException
	 *                if the query name is not found
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Each result block is [query name, ResultSet]. vResultSet is null until executeQuerys
		// succeeds, so an earlier call, or a null name, throws NullPointerException.
		if (strQueryName.equals("CENCMB_GET_ADM_SIE_CC_CUENTAS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_ADM_SIE_CC_EMPRESAS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Executes the querys of this class.
	 * 
	 * @return true if the querys of this class has been executed successfully
	 *         or false if not
	 * @exception GcqsQuerySystemException
	 *                when a SQL fatal error has happened
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default scroll type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the querys of this class with the given scroll type.
	 * 
	 * @param nBrowseMode
	 *            the given scroll type of the result set
	 * @return true if the querys of this class has been executed successfully
	 *         or false if not
	 * @exception GcqsQuerySystemException
	 *                when a SQL fatal error has happened
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Close the statements
			closeStatements();

			// Prepare the statements
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Inits the method to execute with the given blocks of arguments and
	 * executes the querys of this class.
	 * 
	 * @param strMethod
	 *            the given method name to execute
	 * @param vArgumentsParam
	 *            the given blocks of arguments
	 * @return true if the querys of this class has been executed successfully
	 *         or false if not
	 * @exception GcqsQuerySystemException
	 *                when a SQL fatal error has happened
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Inits the method to execute with the given blocks of arguments and
	 * executes the querys of this class.
	 * 
	 * @param strMethod
	 *            the given method name to execute
	 * @param vArgumentsParam
	 *            the given blocks of arguments
	 * @param nBrowseMode
	 *            the given scroll type of the result set
	 * @return true if the querys of this class has been executed successfully
	 *         or false if not
	 * @exception GcqsQuerySystemException
	 *                when a SQL fatal error has happened
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Close the statements
			closeStatements();

			// Method inits
			strMethodName = strMethod;

			// Query inits
			vArguments = vArgumentsParam;

			// Prepare the statements
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Gets the results of the querys
	 * 
	 * @return the resulting values for each query. Each element of the vector
	 *         contains a block of resulting values. Each element of the block
	 *         contains a value or null. The order of the values is given by the
	 *         names returned in the getResultQuerysNames method. It is a vector
	 *         of vector of ResultSet
	 */
	public Vector getResults() {
		// Null until the first successful run, and replaced as a whole on each run.
		return vResultSet;
	}

	/**
	 * Close the statements of all querys
	 * 
	 * @exception SQLException
	 *                when a SQL fatal error has happened
	 */
	public void closeStatements() throws SQLException {
		// Inits
		strError = new String();
		boolean bError = false;

		// Query CENCMB_GET_ADM_SIE_CC_CUENTAS_QUERY
		try {
			// Each statement is closed separately so one failure does not stop the other from
			// closing.
			if (psCuentas != null)
				psCuentas.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so it is not closed twice.
		psCuentas = null;

		// Query CENCMB_GET_ADM_SIE_CC_EMPRESAS_QUERY
		try {
			if (psEmpresas != null)
				psEmpresas.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		psEmpresas = null;

		// Because || short-circuits, the connection is released only when both statements closed
		// without error.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares the statement of each querys that will be executed
	 * 
	 * @param nBrowseMode
	 *            the given scroll type of the result set
	 * @exception SQLException
	 *                when a SQL fatal error has happened
	 * @exception GcqsQuerySystemException
	 *                when the number of arguments do not match with the number
	 *                of querys
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Verify the number of arguments
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");

		// Open the connections
		if (!openConnections())
			throw new SQLException(strError);

		// Query 0
		psCuentas = conndbcencom
				.prepareStatement(
						"SELECT "
								+ " N_SIE_CC_CUENTAS, "
								+ " OPTIMIST_LOCK, "
								+ " COD_CUENTA_PPAL, "
								+ " ID_INF AS CONTABILIDAD, "
								+ " CLASE_CUENTA, "
								+ " COD_CUENTA_DES, "
								+ " COD_UNIDAD, "
								+ " COD_EMPRESA_SIE, "
								+ " DESCRIPCION "
								+ " FROM "
								+ " CENCMB_SIE_CC_CUENTAS "
								+ " ORDER BY (COD_CUENTA_PPAL)",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit. Rows come back sorted by COD_CUENTA_PPAL.
		psCuentas.setMaxRows(0);

		// Query 1
		psEmpresas = conndbcencom
				.prepareStatement(
						"SELECT CODIGO, "
								+ "   CODIGO || ' - ' "
								+ "|| DESCRIPCION AS DESCRIPCION "
								+ "   FROM CENBDT_V_SIE_CC_EMPRESAS "
								+ "  WHERE   NVL(COD_IDIOMA, ? ) = ?",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Each DESCRIPCION comes back as "CODIGO - DESCRIPCION", so a code 5 with text "X" reads
		// "5 - X".
		psEmpresas.setMaxRows(0);

	}

	/**
	 * Opens the connections used by the querys if necessary
	 * 
	 * @return true if the open of the connections finishes successfully or
	 *         false if not
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			// dbcencom connection
			try {
				// A pooled connection is taken only when none is held, so repeated calls reuse it.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_INIT_ADM_SIE_CC_CUENTAS");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes the connections used by the querys if necessary
	 * 
	 * @return true if the close of the connections finishes successfully or
	 *         false if not
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Only a pooled connection is released. An external one stays open for its owner.
		if (!bSetConnection) {
			// dbcencom connection
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
							"CENCMB_INIT_ADM_SIE_CC_CUENTAS", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open takes a new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Executes each one of the querys
	 * 
	 * @return true if it has been executed successully or false if not
	 * @exception SQLException
	 *                when a SQL fatal error has happened
	 * @exception GcqsQuerySystemException
	 *                when the number of arguments do not match with the number
	 *                of querys or the argument value is invalid
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results reach vResultSet only after both queries ran, so a failure keeps the
			// previous value.
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetBlock = null;

			// Execute query 0
			vResultSetBlock = new Vector(2);
			// Treat arguments
			Vector vCuentasArgument = (Vector) vArguments.get(0);
			// The cuentas query has no placeholders, but its block must still be present and
			// empty.
			if (vCuentasArgument.size() != 0)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			// Add query name to the return values
			vResultSetBlock.add(0, "CENCMB_GET_ADM_SIE_CC_CUENTAS_QUERY");
			vResultSetBlock.add(1, psCuentas.executeQuery());
			// Add the result block to the results
			vResultSetAux.add(0, vResultSetBlock);

			// Execute query 1
			vResultSetBlock = new Vector(2);
			// Treat arguments
			Vector vEmpresasArgument = (Vector) vArguments.get(1);
			if (vEmpresasArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			// The same value fills both placeholders of NVL(COD_IDIOMA, ?) = ?, so rows with a
			// null COD_IDIOMA match too.
			psEmpresas.setString(1, (String) vEmpresasArgument.get(0));
			psEmpresas.setString(2, (String) vEmpresasArgument.get(0));
			// Add query name to the return values
			vResultSetBlock.add(0, "CENCMB_GET_ADM_SIE_CC_EMPRESAS_QUERY");
			vResultSetBlock.add(1, psEmpresas.executeQuery());
			// Add the result block to the results
			vResultSetAux.add(1, vResultSetBlock);

			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to code -1, and argument-count errors (code 1) pass through
			// unchanged.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
