/*
 * Reads every column of the CENBDT_INFORME_CRITERIO rows that match a criterion type and subtype,
 * and returns the open result set under CENBDI_ELIMINAR_ASOCIACION_PERIODOS_QUERY. The SQL is
 * fixed, with no language substitution, so the language passed to init is ignored. The flow is
 * init or execute with arguments, prepare, then executeQuerys binding two numeric values;
 * closeStatements frees a pooled connection, while a connection given to setConnection stays with
 * the caller.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_ELIMINAR_ASOCIACION_PERIODOS_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;

	// connection-related variables
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;


	/**
	 * Only the method name and argument blocks are kept; language, user and country play no part
	 * in this query.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;	}

	public void setConnection(java.sql.Connection conn) {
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


	/**
	 * The name must match exactly, and the result set exists only after a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_ELIMINAR_ASOCIACION_PERIODOS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute ()  throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Runs with the arguments given to init and does not close an earlier statement, unlike the
	 * overload that takes new arguments.
	 */
	public boolean execute (int nBrowseMode)  throws GcqsQuerySystemException {
		try {

			prepare (nBrowseMode);

			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}


	public boolean execute (String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
		try {

			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);

			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Releases the statement, then any pooled connection; a caller-supplied connection is left
	 * open. The statement's result set is closed along with it.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();

		}
		catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	/**
	 * Exactly one argument block is required (code 6 otherwise), checked before any connection is
	 * taken.
	 */
	private void prepare(int nBrowseMode)  throws java.sql.SQLException, GcqsQuerySystemException {
		if (vArguments.size() == 1) {
			if (!openConnections()) {
				throw new java.sql.SQLException(strError);
			}

			ps0 = conndbcenbdi.prepareStatement ("select * from CENBDT_INFORME_CRITERIO " + 
			"   where ID_TIPO_CRITERIO = ? " + 
			"   and SUBTIPO_CRITERIO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			ps0.setMaxRows(0);		}
		else
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}


	/**
	 * Gets a pool connection only when the caller supplied none and none is held yet; on failure
	 * returns false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// If it has not the connection, it will get one
		if (!bSetConnection) {
			try {

				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ELIMINAR_ASOCIACION_PERIODOS_METHOD");
				}

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * The pooled reference is dropped even when freeing fails, so the next prepare takes a fresh
	 * connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// If it has not the connection, it will free one
		if (!bSetConnection) {
			try {

				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_ELIMINAR_ASOCIACION_PERIODOS_METHOD", conndbcenbdi);
				}

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	 * The single argument block must hold exactly two values (code 1 otherwise); SQL errors come
	 * back as -1 and parsing or cast errors as -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

				// Query0
				vQueryArgument = (Vector)vArguments.get(0);

				// Each value is parsed as a double and truncated to a long, bound in order to
				// ID_TIPO_CRITERIO and SUBTIPO_CRITERIO; "3" and "1.0" bind 3 and 1.
				if (vQueryArgument.size() == 2) {					ps0.setLong(1, (long)new Double((String)vQueryArgument.get(0)).longValue());					ps0.setLong(2, (long)new Double((String)vQueryArgument.get(1)).longValue());				}
				else
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_ELIMINAR_ASOCIACION_PERIODOS_QUERY");
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

			// Replaces the earlier results only after the query ran, so a failed call leaves them
			// unchanged.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) {
	 		throw new  GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
