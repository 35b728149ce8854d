/*
 * Reads the column layout of one named table from the ALL_TAB_COLUMNS dictionary view and exposes
 * the open ResultSet under the name CENBDI_BDI_DESC_TABLA. Calls run init, then execute, then
 * getResultSet or getResults, and finally closeStatements; the execute overload that takes a
 * method name closes earlier statements itself before preparing. The argument block feeds the
 * single bind placeholder, and the cursor is kept in vResultSet. The connection comes from the
 * shared Pool for each run unless setConnection supplied one.
 */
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

public class CENBDI_BDI_DESC_TABLA implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has given an external connection; opening and closing then skip the
	 * Pool.
	 */
	private boolean bSetConnection = false;

	// FIELDS DEF
	private PreparedStatement ps0 = null;

	// CONNECTION DEF
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * Only the method name and arguments are kept; user, profile, language and country are ignored
	 * because this query has no language token.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Returns any pooled connection before adopting the supplied one; a null argument leaves the
	 * state as it is.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	@SuppressWarnings("unchecked")
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//check the queries names in  this method
		if (strQueryName.equals("CENBDI_BDI_DESC_TABLA")) {
			// Valid only after a successful execute; any other name throws NameNotFoundException
			// with code 13.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		//throw exception
		throw new NameNotFoundException(13, strQueryName);

	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);
			return (executeQuerys());

		}

		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Clears the previous statement and pooled connection, so the new statement is
			// prepared on a fresh borrow.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public Vector getResults() {

		return vResultSet;
	}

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
		// The connection is released even if closing the statement failed.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	// PREPARING THE STATEMENTS

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One argument block is required, matching the single query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// LENGTH is DATA_LENGTH for VARCHAR2, DATA_PRECISION for NUMBER and 0 otherwise; DECIMALS
		// turns a null scale into 0; OBLIGATORY is 'S' when NULLABLE is 'N' and 'N' otherwise.
		// Seven named columns are left out, and rows come in COLUMN_ID order. Example: a
		// NUMBER(10,2) NOT NULL column gives LENGTH 10, DECIMALS 2, OBLIGATORY 'S'.
		String sQueryToken0 = "SELECT COLUMN_ID, COLUMN_NAME, DATA_TYPE,DECODE(DATA_TYPE,'VARCHAR2',DATA_LENGTH,'NUMBER',DATA_PRECISION,0) LENGTH, NVL(DATA_SCALE,0) DECIMALS, DECODE(NULLABLE,'N','S','N') OBLIGATORY FROM ALL_TAB_COLUMNS WHERE  TABLE_NAME=? AND COLUMN_NAME NOT IN ('OPTIMIST_LOCK','PROGRAMA_ACT','COD_USUARIO_ACT','FEC_HOR_ACT','FEC_HOR_CREACION','COD_INVENTARIO','ID_SECUENCIAL_INVENTARIO') ORDER BY COLUMN_ID";

		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a max-rows value of zero means no limit.
		ps0.setMaxRows(0);

	}

	// OPEN CONNECTION
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
				// Borrowed only when none is held, so repeated opens reuse one pooled connection.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_DESC_TABLA");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	// CLOSE CONNECTION
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_DESC_TABLA",conndbcenbdi);
				}
			}
			catch (Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even after a failed free, so the next run borrows again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	// EXECUTING THE STATEMENTS
	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1); //OJO numQueries
			Vector vQueryArgument;

			// EXECUTING THE QUERY
			//  #0 ####################################################################
			vQueryArgument = (Vector) (vArguments.get(0));
			// The block must hold exactly one element, the table name as a String; an element of
			// another type fails with code -2.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps0.setString(1, (String) (vQueryArgument.get(0)));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_DESC_TABLA");
			vResultSetQuery.add(1, ps0.executeQuery());

			// The results are a list of [name, ResultSet] pairs, one per query, which getResultSet
			// reads by position.
			vResultSetAux.add(0, vResultSetQuery);

			//END 0 #################################################################

			// RESULTS
			vResultSet = vResultSetAux;

		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;
	}
}
