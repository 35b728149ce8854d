/*
 * Looks up one element by id and returns its sequential element number with the functional code
 * from the matching CENBDE_ELEMENTOS row, as an open ResultSet through the IExecutorMethod
 * contract. init or the three-argument execute supplies one argument block. prepare checks it,
 * obtains a connection and compiles the statement. executeQuerys then binds the single id and
 * stores the result under CENMAN_RP_GET_NODO_ELEMENT_QUERY. A connection given to setConnection is
 * used and left open; otherwise one is borrowed from the "dbcenman" pool and returned by
 * closeStatements.
 */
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

public class CENMAN_RP_GET_NODO_ELEMENT_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	private Vector vResultSet = null;


	/**
	 * Set by setConnection; while it is true the pool is never touched, and the caller closes the
	 * connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;

			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Answers only CENMAN_RP_GET_NODO_ELEMENT_QUERY and gives code 13 for any other name. It works
	 * only after a successful execute, since vResultSet starts null.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_GET_NODO_ELEMENT_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}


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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so the old statement and any pooled connection are released
	 * before prepare borrows again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod; vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing ps0 also closes the ResultSet from getResultSet, so read it before calling this; a
	 * failed close or release raises SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) { ps0.close(); }
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if (bError || !closeConnections()) {
			throw new SQLException (strError);
		}
	}



	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One block is required for the one query; anything else gives code 6 before a connection
		// is opened.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException (strError);
		}

		// The join keeps only elements whose sequential number exists in CENBDE_ELEMENTOS, so an
		// id without such a match yields an empty ResultSet rather than an error.
		ps0 = conndbcenman.prepareStatement(
			 "SELECT CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, "+
			 "   CENBDE_ELEMENTOS.COD_FUNCIONAL "+
			"   FROM CENMAN_RP_ELEMENTOS, CENBDE_ELEMENTOS " +
			"   WHERE ID_ELEMENTO = ? " +
			"   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
			"   CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		ps0.setMaxRows(0);


	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
			// Reuses a held connection; a pool failure sets strError and makes prepare throw
			// SQLException.
			if (conndbcenman == null) { conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_NODO_ELEMENT_METHOD"); }
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) { refPool.freeConnection("dbcenman", "CENMAN_RP_GET_NODO_ELEMENT_METHOD", conndbcenman); }
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			/***** results of all queries recorded in a vector *****/
			Vector vResultSetAux = new Vector(1);

			/***** extract arguments of the query *****/
			Vector vQueryArgument = (Vector)vArguments.get(0);

			/* argument control - checks if number of provided arguments matches the number of variables of this query
			 * it prevents this very common JDBCException: "Invalid column index" */
			if (vQueryArgument.size() != 1) {
				// Exactly one string, the element id, must be supplied; any other count gives code
				// 1.
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}

			// Parsed as a decimal then truncated, so "42.0" binds 42; non-numeric text ends in the
			// generic catch as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			/* executes query and add it's result to results of all queries */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_NODO_ELEMENT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			/***** assigns results to attribute *****/

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
