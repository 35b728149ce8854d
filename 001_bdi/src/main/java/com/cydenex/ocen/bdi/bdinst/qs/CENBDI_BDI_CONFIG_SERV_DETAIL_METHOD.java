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

// Reads a single service from CENBDT_SERVICIOS by its code
public class CENBDI_BDI_CONFIG_SERV_DETAIL_METHOD implements IExecutorMethod {
	// Variables globales sobre el metodo
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	// Services that offer information to objects Prepared_Statement of
	// connection pools, via Connection objects
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	// Database connections
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pool connection held so far is returned first. From then
	 * on the caller owns the connection, and this class never opens or frees one.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenbdi = conn;
		
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Entry 0 holds the pair [query name, ResultSet]. Before a successful execute, vResultSet
		// is null and this throws NullPointerException.
		if (strQueryName.equals("CENBDI_BDI_CONFIG_SERV_DETAIL_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else {
			throw new NameNotFoundException(13L,
					strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bOut = false;
		try {
			this.prepare(nBrowseMode);
			bOut = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
		return bOut;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		boolean bOut = false;
		try {
			// Closing first releases the previous statement, and with it its ResultSet, plus any
			// pool connection, before the new arguments are taken.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			bOut = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
		return bOut;
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			// Close the statements
			
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", "
					+ "Error code=" + sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Clear prepared statements
		
		ps = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// If the number of argument sets (vArguments) and the number of queries
		// in the method do not match
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(this.strError);
		}

		ps = conndbcenbdi
				.prepareStatement(
						"SELECT COD_SERVICIO,   "
								+ "\t OPTIMIST_LOCK,   "
								+ "\t DES_SERVICIO,   "
								+ "\t ACTIVO   "
								+ "FROM CENBDT_SERVICIOS   "
								+ "WHERE COD_SERVICIO = ?",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// 0 means no row limit, matching getMaxNumberOfRecords.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// If no connection is established they are opened
		if (!bSetConnection) {
			try {
				// Open connection pool 'dbcenbdi'
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDI_CONFIG_SERV_DETAIL_METHOD");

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

		// If establish connections exist, return them to the Pool
		if (!bSetConnection) {
			try {
				// Closed connection pool 'dbcenbdi'
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDI_BDI_CONFIG_SERV_DETAIL_METHOD", conndbcenbdi);
			} catch (Exception excp) {

				// The calling function should take over the error handling

				strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// SQLException becomes -1. This class's own errors pass through. Other failures, such as a
		// non-String argument or an unparsable number, become -2.
		try {
			// Auxiliary vector for recording result sets.
			// * Maximum number of queries in the method. It may grow or shrink
			// out of need
			Vector vResultSetAux = new Vector(1);
			
			// Filling in the query from the single block of arguments
						// Values of the criteria related to the consultation
						Vector vQueryArgument = (Vector) vArguments.get(0);

						// Argument Values Verification according to the parameters
						// of the method related to the current query

						if (vQueryArgument.size() != 1)
							throw new GcqsQuerySystemException(
									1L,
									"Invalid number of arguments");

						// The single argument is the service code as text. It goes through Double,
						// so "15.0" binds 15 and "7.9" binds 7. Null or non-numeric text fails
						// with -2.
						ps.setLong(1, new Double((String) vQueryArgument.get(0))
								.longValue());


			// 1) Executing the ResultSet query and taking the name
			// executed queries
			Vector vResultSetQuery = new Vector(2);

			// This name must equal the one getResultSet checks.
			vResultSetQuery.add(0, "CENBDI_BDI_CONFIG_SERV_DETAIL_QUERY");
			vResultSetQuery.add(1, ps
					.executeQuery());

			// 2) Keep the result combination query name / name

			vResultSetAux.add(0, vResultSetQuery);

			// Storing result sets in the method
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(
					-1L,
					sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(
					-2L,
					ex.toString());
		}

		return true;
	}
}
