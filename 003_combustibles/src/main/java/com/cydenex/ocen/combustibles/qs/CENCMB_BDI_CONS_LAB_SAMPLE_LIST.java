/*
 * Runs one fixed, parameterless read-only query on the dbcencom connection and returns its open
 * ResultSet under a query name. A caller sets the method name and the argument Vector through init
 * or the three-argument execute. prepare then checks the argument blocks, opens or reuses the
 * connection and prepares the statement, and executeQuerys runs it and stores a name/ResultSet
 * pair in vResultSet. getResultSet and getResults read that state, so they only give data after a
 * successful execute, and closeStatements gives a pooled connection back.
 */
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

/*Class CENCMB_BDI_CONS_LAB_SAMPLE_LIST */

public class CENCMB_BDI_CONS_LAB_SAMPLE_LIST implements IExecutorMethod {
	// Global variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Vector of [query name, ResultSet] pairs; it stays null until the first successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections never borrow from or return to the pool.
	 */
	private boolean bSetConnection = false;

	// Database objects
	private	PreparedStatement ps0 = null;
	private	Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	// Initialize the method
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	// Set a Connection object for the database
	public void setConnection(Connection conn) {
		// A null argument is ignored; otherwise a pooled connection still held is freed first,
		// while bSetConnection is still false.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	// Get the maximum number of records that can be returned by the queries in this method
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	// Return a specific result set
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
			// Pair 0 belongs to the only query, and element 1 of the pair is its ResultSet. Before
			// execute, vResultSet is null and this line throws NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		// Any other name gets code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	// Execute the queries of the method
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the earlier statement and, when pooled, the earlier
			// connection, so prepare borrows a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();

		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	// Get the result set of the executed queries
	public	Vector getResults() {
		return vResultSet;
	}
	// Close prepared statements and connections to the database
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Because && short-circuits, the connection is released only when the statement closed
		// cleanly. The thrown text is then the statement error, or the pool error, since
		// closeConnections resets strError.
		if (bError == false && closeConnections() == true) {
			return;
		}
		else {
			throw new SQLException(strError);
		}
	}

	// Prepare all queries for execution
	private	void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// There must be one argument block per query, here exactly one, or code 6 is raised before
		// any database work.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		// CENCMB_GET_QUALITY_PARAMETER_QUERY
		ps0 = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero is the JDBC value for no row limit. DESYUNIDAD joins the description and the unit
		// with a carriage return and line feed between them.
		ps0.setMaxRows(0);
	}

	// Open connections to the database
	private	boolean openConnections() {
		boolean	bAux = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_CONS_LAB_SAMPLE_LIST");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bAux = false;
			}
		}

		return bAux;
	}

	// Close connections to the database
	private	boolean closeConnections() {
		boolean	bAux = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom","CENCMB_BDI_CONS_LAB_SAMPLE_LIST",conndbcencom);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bAux = false;
			}
			// Cleared even if freeing failed, so the next openConnections borrows anew.
			conndbcencom = null;
		}

		return bAux;
	}

	// Execute all the queries of the method.
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Prepare the result set
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The query has no placeholders, so its block must be empty, else code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Create result set
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only after the query ran, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
