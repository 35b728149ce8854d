package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_BUS_PAY_COMPR_VIS
	implements isf.domain.gcqs.IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	private java.sql.Connection conndbcencom = null;

	/**
	 * This method must be executed before requesting the results.
	 * @param strMethod is the method's name to be executed (1 or more querys).
	 * @param vArgumentValues is the arguments list (Vector of element Vector of objects),
	 * each block of Vector represents the arguments of a query.
	 * @param lUserId is the user identifier.
	 * @param strUserName is the user name.
	 * @param lProfileId is the profile identifier assigned to the user.
	 * @param strLanguage is the language identifier assigned to the user.
	 * @param strCountry is the country identifier assigned to the user.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and arguments are kept. The user, profile, language and country
		// values are not used.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * This method allows assigning and using a connection owned by the caller.
	 * @param conn is the connection to be assigned to this query.
	 */
	public void setConnection(java.sql.Connection conn) {
		if ( conn != null ) {
			// Any pooled connection held is freed first, so it is not lost when the field is
			// overwritten. A null conn is ignored.
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * This method allows knowing the max number of records per each method's C-SELECT query.
	 * @return a Vector of element Integer, each element is the max number
	 * of records per each method's C-SELECT query, a 0 means not specified.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry because there is one query. 0 matches setMaxRows(0) in prepare,
		// meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * This method allows obtaining the method's C-SELECT query result set.
	 * @param strQueryName is the query's name to obtain the result set.
	 * @return the C-SELECT query ResultSet.
	 * @exception NameNotFoundException is thrown if the strQueryName parameter does not
	 * match the query's name of this method.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this exact, case-sensitive name is accepted. Calling before a successful execute
		// reaches a null vResultSet.
		if ( strQueryName.equals("CENCMB_GET_PAY_COMPR_VISADOS_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * This method allows executing this method.
	 * @return true if execution is OK.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute()
		throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method allows executing this method.
	 * @param nBrowseMode is the result set type passed to Connection.prepareStatement.
	 * @return true if execution is OK.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);

			return executeQuerys();

		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( java.sql.SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	/**
	 * This method allows executing a method.
	 * @param strMethod is the method's name to be executed (1 or more querys).
	 * @param vArgumentsParam is the arguments list (Vector of element Vector of objects),
	 * each block of Vector represents the arguments of a query.
	 * @return true if execution is OK.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method allows executing a method.
	 * @param strMethod is the method's name to be executed (1 or more querys).
	 * @param vArgumentsParam is the arguments list (Vector of element Vector of objects),
	 * each block of Vector represents the arguments of a query.
	 * @param nBrowseMode is the result set type passed to Connection.prepareStatement.
	 * @return true if execution is OK.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			// Closing the previous statement also closes any ResultSet handed out by an earlier
			// run. It frees a pooled connection, which prepare then borrows again.
			closeStatements();

strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();

		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( java.sql.SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	/**
	 * This method allows obtaining the method's results.
	 * @return the method's execution results.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * This method closes the statement and releases the pooled connection, if any.
	 * @exception java.sql.SQLException
	 */
	public void closeStatements()
		throws java.sql.SQLException {

		strError = new String();
		boolean bError = false;

		try {

			if ( ps != null )
				ps.close();

		} catch ( java.sql.SQLException sqlex ) {
			strError += ("Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}

		// ps is cleared even if close failed, so the next prepare always starts a new statement.
		ps = null;

		if ( bError || !closeConnections() )
			throw new java.sql.SQLException(strError);
	}

	// Prepare internal query.
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException, GcqsQuerySystemException {

		// Exactly one argument block is required because this class runs one query. Otherwise
		// error code 6 is thrown.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");


		// The connection must be open before preparing. A pool failure surfaces as an SQLException
		// carrying strError, which execute wraps as code -1.
		if ( !openConnections() )
			throw new java.sql.SQLException(strError);

		// The single placeholder selects one version, and its rows come back ordered by N_VISADO.
		ps = conndbcencom.prepareStatement
		(
			"SELECT CENCMB_COMPR_VISADOS.N_COMPR_VISADOS, " +
			"    CENCMB_COMPR_VISADOS.N_COMPR_VERSION, " +
			"    CENCMB_COMPR_VISADOS.N_USUARIO_VIS, " +
			"    CENCMB_COMPR_VISADOS.N_VISADO, " +
			"    CENCMB_COMPR_VISADOS.OPTIMIST_LOCK, " +
			"    CENCMB_COMPR_VISADOS.FECHA, " +
			"    CENCMB_COMPR_VISADOS.OBSERVACIONES " +
			"    FROM CENCMB_COMPR_VISADOS " +
			"    WHERE CENCMB_COMPR_VISADOS.N_COMPR_VERSION = ? " +
			"  ORDER BY CENCMB_COMPR_VISADOS.N_VISADO",
			nBrowseMode,
			java.sql.ResultSet.CONCUR_READ_ONLY
		);
		ps.setMaxRows(0);
	}

	// open connections.
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection ) {
			try {

				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_COMPR_VIS");

			} catch ( Exception excp ) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}

		return bOk;
	}

	// close connections.
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never released here, because the caller owns it.
		// bSetConnection is never cleared, so once it is set this instance stops using the pool.
		if ( !bSetConnection ) {
			try {

				if ( conndbcencom != null )
					refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_COMPR_VIS", conndbcencom);

			} catch ( Exception excp ) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}

			// The field is cleared even when freeing fails, so the next open borrows a new
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}

	// Execute query
	private boolean executeQuerys()
		throws GcqsQuerySystemException {

		try {
			// Result layout is one block per query, holding the query name at index 0 and the
			// ResultSet at index 1. getResultSet reads this layout.
			Vector vResultSetAux = new Vector(1); // One Query.
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Check number arguments.
			if ( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			// The argument fills N_COMPR_VERSION. It is parsed as a double and then truncated, so
			// "42" binds 42, "42.9" binds 42 and "1e3" binds 1000. Past 2^53 precision is lost, so
			// "9007199254740993" binds 9007199254740992. A non-numeric string, a null or a
			// non-String element ends as error code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			// Select query
			Vector vResultSetQuery = new Vector(2); // Query name, ResultSet
			vResultSetQuery.add(0, "CENCMB_GET_PAY_COMPR_VISADOS_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query has run, so a failure leaves the
			// previous results in place.
			vResultSet = vResultSetAux;

			return true;

		} catch ( java.sql.SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L,
				sqlex.toString());
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException(-2L,
				ex.toString());
		}
	}
}
