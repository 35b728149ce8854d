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
 * Runs two read-only queries and exposes each open ResultSet under a fixed query name. It uses a
 * dbcencom pool connection, or one the caller supplies. Results stay readable only until the
 * statements are closed.
 */
public class CENCMB_INIT_PAY_NEW_BILL implements IExecutorMethod {

	/**
	 * Class fields
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * method init. This method is used to set some data before
	 * the execute method is called. 
	 */
	public void init(String strMethod, Vector vArgumentValues, 
	   long lUserId, String strUserName, long lProfileId,
	   String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * method setConnection. This method is used to set a specific 
	 * Connection.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection held is returned first.
		// From then on open and close skip the pool, and this class never releases the supplied
		// connection.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Method getMaxNumberOfRecords.
	 * Used to know the maximum number of records a query can return.
	 * Returns a Vector with two Integer elements, both zero.
	 */
	public Vector getMaxNumberOfRecords() {	
		// One zero per query, matching setMaxRows(0) in prepare, which means no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * method getResultSet. This method is used to get result set for a
	 * query
	 * @return the ResultSet of the named query
	 */
	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException 
	{
		// Get result set data (table with data) if query name
		// is found.
		if (strQueryName.equals("CENCMB_GET_BILL_PAY_CONDITION_QUERY")){
			// Index 0 and 1 follow the order executeQuerys fills vResultSet. Before the first
			// successful execute vResultSet is null and this throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		// Get result set data (table with data) if query name
		// is found.
		if (strQueryName.equals("CENCMB_GET_USU_CONCEPT")){
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * method execute. This method executes the prepared statement and
	 * returns this result 
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * method execute. This method executes the prepared statement and
	 * returns this result. The result set is provided as read only. 
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bResult = false;
		try {
			// Make pool connection and create prepared statements
			// if necessary
			prepare(nBrowseMode);

			// execute querys
			bResult = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return bResult;
	}

	/**
	 * Method execute. This method executes the prepared statement and
	 * returns this result. For parameter vArgumentsValues
 	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * method execute. This method executes the prepared statement and
	 * returns this result.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException 
	{
		boolean bResult = false;
		// closeStatements also returns the pooled connection, so prepare takes a fresh one.
		// Closing the statements closes the previous run's ResultSets as well.
		try {
			// Release statements
			closeStatements();

			// Initialize
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Make pool connection and create prepared statements
			// if necessary
			prepare(nBrowseMode);

			// execute querys
			bResult = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		// Return
		return bResult;
	}
	 
	/**
	 * method getResults. This method returns result data from prepared 
	 * statements.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * method closeStatements. This method closes all prepared statements
	 */
	public void closeStatements() throws java.sql.SQLException {
		// Initialize
		strError = new String();
		boolean bError = false;

		// Close prepared statements
		try {
			// Each statement is closed in its own try so a failure on ps0 still lets ps1 close.
			// Both are nulled even when close fails.
			if(ps0 != null ){
			  ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+
						sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if(ps1 != null ){
			  ps1.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+
						sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;

		// Cerrar conexiones
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * method prepare. This method check the query data and make 
	 * pool connection and create prepared statements if necessary.
	 */
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException 
	{
		// Check data
		if (vArguments.size() != 2) {
			// One argument block per query, so exactly two. A null vArguments fails here with
			// NullPointerException.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// Make pool connection and create prepared statements
		// if necessary
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Prepared parameters list:
		//	1 N_UNIDAD_SUMIN: NUMBER
		ps0 = conndbcencom.prepareStatement(
				"SELECT" +
				"   COD_CONDICION_PAGO" +
				"   FROM   CENCMB_CONTRATOS_COMB" + 
				"   where N_CONTRATOS_COMB IN" +
				"   (SELECT N_CONTRATOS_COMB FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = ? )",
				nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		// Prepared parameters list:
		//	1 COD_TIPO_CONCEPTO: TEXT
		//	2 flag, 1 selects every concept: NUMBER
		ps1 = conndbcencom.prepareStatement(
				"SELECT * FROM CENCMB_DEST_CORREO_T_CONCEPTO " +
				"WHERE (COD_TIPO_CONCEPTO = ? OR ? = 1)",
				nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		
	}

	/**
	 * method openConnections. This method make the pool connection. 
	 * @return - True for success operation or false if an error occur. 
	 * If this method return false, the error message is kept in strError.
	 */
	private boolean openConnections() {
		// An existing connection is reused. A pool failure is not thrown here but kept in
		// strError; prepare turns false into an SQLException, which execute reports as code -1.
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection(
								"dbcencom", 
								"CENCMB_INIT_PAY_NEW_BILL");
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * method closeConnections. Close all the connections 
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection(
							"dbcencom", 
							"CENCMB_INIT_PAY_NEW_BILL", 
							conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection failed, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * method executeQuerys. This method execute all prepared 
	 * statements
	 * @return <code>true</code> if everything goes successfully,
	 * otherwise an exception is thrown
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try {
			// Create vector of resultSet
			Vector vResultSetAux = new Vector(2);

			// Get arguments 
			Vector vQueryArgument = null;

			// Execute query 0
			vQueryArgument = (Vector) vArguments.get(0);
			// Check arguments
			if (vQueryArgument.size() != 1) {
				// Block 0 holds one text value, parsed as a double and truncated toward zero:
				// "1234.0" binds 1234, "12.9" binds 12. Non-numeric or null text ends as code -2.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Indices, prepared parameters list
			ps0.setLong(
				1, 
				(new Double((String) vQueryArgument.get(0))).longValue()
				);
			// Get result set of query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_BILL_PAY_CONDITION_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Execute query 1
			vQueryArgument = (Vector) vArguments.get(1);
			// Check arguments
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Indices, prepared parameters list
			// 1 COD_TIPO_CONCEPTO: TEXT
			// 2 flag, 1 selects every concept: NUMBER
			ps1.setString(1, (String) vQueryArgument.get(0));
			// A flag of 1 makes the OR true, so every row matches whatever the code: ("X", "1")
			// returns all rows, ("X", "0") only rows with code X.
			ps1.setDouble(2, new Double((String)vQueryArgument.get(1)));
			// Get result set of query
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_USU_CONCEPT");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Replaced only after both queries ran, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Cast, parse and null errors on arguments end here with code -2. SQL errors get -1,
			// and argument count errors keep code 1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}
}
