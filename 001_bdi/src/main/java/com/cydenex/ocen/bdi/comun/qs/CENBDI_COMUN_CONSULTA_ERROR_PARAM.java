/*
 * Fetches the CENBDT_ERROR_CLI text for one error code in one language, giving COD_ERROR,
 * COD_IDIOMA and DES_ERROR, over the dbcenbdi connection. prepare checks the argument block set by
 * init or the three-argument execute, opens the connection and prepares the statement.
 * executeQuerys then binds and runs it and stores the open ResultSet in vResultSet for
 * getResultSet and getResults. The statement, connection and results persist in fields between
 * calls. closeStatements releases the statement and a pooled connection, and a connection handed
 * in through setConnection stays with its caller.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_ERROR_PARAM implements IExecutorMethod {

/**********************************************************************
Attributes
**********************************************************************/

	/** Error string */
	private String strError = null;
	/** Method name */
	private String strMethodName = null;
	/** Arguments vector */
	private Vector vArguments = null;
	/** ResultSet vector */
	private Vector vResultSet = null;
	/** True when the connection was supplied from outside */
	private boolean bSetConnection = false;
	/** Generic statement */
	private PreparedStatement statement = null;
	/** Generic connection ref. */
	private Pool refPool = null;
	/** ConnDbCenbdi connection */
	private Connection conndbcenbdi = null;

/**********************************************************************
Public Methods
**********************************************************************/

	/**
	 * Default constructor
	 */
	public CENBDI_COMUN_CONSULTA_ERROR_PARAM() {
		refPool = Pool.getInstance();
	}

	/**
	 * Init
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * Set connection for executor
	 */
	public void setConnection(Connection conn) {
		// A null argument changes nothing. Otherwise a held pooled connection is freed first, and
		// the new one is flagged caller-owned through bSetConnection.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Get max records
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * ResultSets methods
	 * @param strQueryName String
	 * @throws NameNotFoundException
	 * @return ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute. vResultSet holds one name and ResultSet pair,
		// with the ResultSet at index 1.
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ERROR_PARAM")) {
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Execute
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute
	 * @param nBrowseMode int
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Uses the arguments stored by init or an earlier execute; an SQLException turns into
			// code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Execute
	 * @param strMethod String
	 * @param vArgumentsParam vector
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute
	 * @param strMethod String
	 * @param vArgumentsParam Vector
	 * @param nBrowseMode int
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pooled connection before the new
			// arguments replace the old ones.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Get ResultSets
	 * @return Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Close Statements
	 * @throws SQLException
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null even after a failed close, so it is not closed twice.
		statement = null;
		// If the statement close failed, && skips closeConnections, the connection stays held and
		// the statement message is thrown. Otherwise a failure in closeConnections throws its own
		// message.
		if ((bError == false) && (closeConnections() == true)) {
			return;
		}
		else {
			throw new java.sql.SQLException(strError);
		}
	}

/**********************************************************************
Private methods
**********************************************************************/

	/**
	 * Prepare methods
	 * @param nBrowseMode int
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// The outer vector must hold one block for the one query; the two values live inside that
		// block, not here.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		// The first placeholder is the error code and the second the language, so only rows for
		// that pair come back.
		statement = conndbcenbdi.prepareStatement("SELECT  COD_ERROR AS COD_ERROR,                        COD_IDIOMA AS COD_IDIOMA,                        DES_ERROR  AS DES_ERROR           FROM  CENBDT_ERROR_CLI          WHERE  COD_ERROR = COD_ERROR               AND  COD_IDIOMA = COD_IDIOMA              AND  COD_ERROR = ?               AND  COD_IDIOMA = ?", nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	/**
	 * Open connections methods
	 * @return boolean
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		// Only a pooled connection is fetched, and only while none is held, so back-to-back
		// executes share it.
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_ERROR_PARAM");
				}
			}
			catch(Exception excp) {
				// Failures become a false return plus text in strError, which prepare throws as an
				// SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close connections methods
	 * @return boolean
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_ERROR_PARAM", conndbcenbdi);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared whether or not freeing succeeded; a caller-supplied
			// connection skips all of this.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Execute query method
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		int nQueryIndex = 0;
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(nQueryIndex);
			// Needs exactly two values in order. For example, a block holding an error code then a
			// language code binds them to the first and second placeholder.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			statement.setString(1, ((String)vQueryArgument.get(0)));
			statement.setString(2, ((String)vQueryArgument.get(1)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_ERROR_PARAM");
			// The ResultSet remains tied to statement, so it must be read before closeStatements
			// closes that statement.
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(nQueryIndex, vResultSetQuery);
			// Assigned only on success, so a failed run keeps the last results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(Exception ex) {
			// Anything else, such as a non-String argument failing its cast, becomes code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
