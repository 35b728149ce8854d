/*
 * Fetches the DES_VALOR value texts of one characteristic, identified by ID_ML_CARACT, and exposes
 * them as CENMAN_ML_CHARAC_VALUES_DET_QUERY. prepare validates the argument block, obtains the
 * connection and prepares the statement with the requested result-set type. executeQuerys then
 * binds the id, runs the statement and stores [[name, ResultSet]] in vResultSet for getResultSet
 * and getResults. The connection comes from the "dbcenman" pool unless setConnection supplies one,
 * in which case the pool is left alone.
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

public class CENMAN_ML_charac_values_det_query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	// with dynamic connection
	// ownership of the connection is passed 
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a pool connection held at this point is
			// actually released before conn replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// returns 0's if no limit is defined
	public Vector getMaxNumberOfRecords() {
		// A single 0 means no row cap, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// Valid only after a successful execute; before that vResultSet is null. Element 1 of the
		// first inner vector is the ResultSet.
		if (strQueryName.equals("CENMAN_ML_CHARAC_VALUES_DET_QUERY")) {
			// ResultSet stored within a vector
			return (ResultSet) ((Vector) vResultSet.get(0)).get(
				1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	// mode: default for no arguments
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// executes internally a prepare
	// after supposing that previous ResultSet's are closed
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			// as no result sets from previous execution method neither from getResultSet are get
			// supposing that they are closed it is proceeded to close polled statements 
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		// The || short-circuits: the connection is released only when the statement closed
		// cleanly, and either failure raises an SQLException carrying strError.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because there is a single query; any other count
		// fails with code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The only placeholder, the characteristic id, is left unbound here and is set in
		// executeQuerys.
		String query = (
			"SELECT   "+
			"\tCENMAN_ML_CARACT_VAL.DES_VALOR   "+
			"FROM   "+
			"\tCENMAN_ML_CARACTERISTICA ,   "+
			"\tCENMAN_ML_CARACT_VAL   "+
			"WHERE   "+
			"\t ( CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND   "+
			"\t ( CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_CARACT_VAL.ID_ML_CARACT )" );
		ps = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	// method to open ISF pool related connections
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// Reuses a connection already held instead of taking another one from the pool.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_charac_values_det_query");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// method to close the related connections
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_charac_values_det_query", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even if freeConnection failed, so the next openConnections requests a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			int i = 0;

			// getting the replacements attached to this iSF method
			Vector vQueryArgument = (Vector) vArguments.get(i);
			// The block must hold exactly one value; any other size fails with code 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The id String is parsed as a Double and truncated: "7" binds 7 and "7.5" binds 7. A
			// non-numeric or non-String value fails with code -2.
			ps.setLong(1,  new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_CHARAC_VALUES_DET_QUERY");
			// executing and storing the ResultSet as an attribute of the vector
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// result available.
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}
}
