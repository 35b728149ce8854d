/*
 * Runs a fixed, parameterless, read-only query and returns its open ResultSet. The query selects
 * DESCRIPCION as REGISTRO from the CENBDT_V_DDUGF rows with CODIGO 'HOST' that have the default
 * language or no language. The method name and argument blocks come from init or the
 * three-argument execute. execute then prepares (block check, connection, statement) and runs
 * executeQuerys (argument check, query, result vector). Connections come from the Pool under
 * "dbcenbdi" unless setConnection injected one, and closeStatements frees only pool connections.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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
 * Title:         CENBDI Query System
 * Description:   isf Gcqs Query System
 **/
public class CENBDI_BDM_CONSULTA_DDUGF_HOST implements IExecutorMethod {

	/**Error string*/
	private String strError = null;
	/**Current method name*/
	private String strMethodName = null;
	/**Parameter variables*/
	private Vector vArguments = null;
	/**Vector to obtain query results*/
	private Vector vResultSet = null;
	/**Indicates the connection was supplied through setConnection*/
	private boolean bSetConnection = false;
	/**Prepared statement variable*/
	private PreparedStatement ps0 = null;
	/**Connections pool reference*/
	private Pool refPool = Pool.getInstance();
	/**dbcenbdi connection*/
	private Connection conndbcenbdi = null;

	/**
	 * Stores just the method name and argument blocks; the remaining parameters are dropped.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument is ignored, so the pool stays in use.
		if (conn != null) {
			// Happens before bSetConnection becomes true, so a connection borrowed earlier is
			// returned to the pool. The injected one is never opened or freed by this class.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector (1);

		// Holds one 0 value for the single query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this class's query name is recognised; others raise NameNotFoundException with code
		// 13. The ResultSet sits at element 1 of the first vResultSet entry, which is filled only
		// by a successful execute.
		if (strQueryName.equals("CENBDI_BDM_CONSULTA_DDUGF_HOST"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Runs with the arguments from init. A prepare SQLException is rewrapped as code -1, and
	 * query-system exceptions propagate unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
			// Closes the old statement and returns any pooled connection, so prepare obtains a new
			// connection for the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0!=null)ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// A failure to close the statement or to free the connection is raised as an SQLException
		// built from strError.
		if (bError || !closeConnections()) {
		    throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		/* Check arguments and queries match
		   ================================= */
		if (vArguments.size()!=(1)) {
		    // One argument block per query is required. [[]] is valid, while [[], []] stops here
		    // with code 6 before any connection is requested.
		    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// NVL turns a null COD_IDIOMA into the default language code from the subquery, so
		// language-neutral rows match alongside default-language ones. The browse mode sets the
		// result set type, with read-only concurrency.
		ps0 = conndbcenbdi.prepareStatement("select DESCRIPCION as REGISTRO   from CENBDT_V_DDUGF, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L   where CODIGO = 'HOST'   AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		// Under JDBC, 0 means the row count is unlimited.
		ps0.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();


		// An injected connection is kept. Otherwise the pool is consulted only when none is held,
		// so later calls reuse the same connection.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_DDUGF_HOST");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}


		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Injected connections are never handed back to the pool.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
				refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_DDUGF_HOST", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even after a failed release, forcing a fresh borrow next time.
			conndbcenbdi = null;
		}


		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			/* Execute Query0
			   =============== */
			vQueryArgument = (Vector)vArguments.get(0);
			// The statement has no placeholders, so the block must be empty; [["x"]] fails with
			// code 1.
			if (vQueryArgument.size()!=0){
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENBDI_BDM_CONSULTA_DDUGF_HOST");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeds, so earlier results survive a failure.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
