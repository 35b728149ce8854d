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

// Searches CENBDT_SERVICIOS by description and active flag
public class CENBDI_BDI_CONFIG_SERVICE_METHOD implements IExecutorMethod {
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
		if (strQueryName.equals("CENBDI_BDI_CONFIG_SERVICE_QUERY"))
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

		// Parameters 2 and 4 switch the filters: 0 disables the LIKE test or the ACTIVO test.
		// Example: {"%abc%", "1", "", "0"} matches descriptions containing abc, whatever ACTIVO
		// holds.
		ps = conndbcenbdi
				.prepareStatement(
						"SELECT   "
								+ "\t COD_SERVICIO,   "
								+ "\t OPTIMIST_LOCK,   "
								+ "\t DES_SERVICIO,   "
								+ "\t ACTIVO   "
								+ "FROM CENBDT_SERVICIOS   "
								+ "WHERE   "
								+ "\t (CENBDT_SERVICIOS.DES_SERVICIO LIKE ? OR ? =0) AND   "
								+ "\t (CENBDT_SERVICIOS.ACTIVO = ? OR ? =0)",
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
							"CENBDI_BDI_CONFIG_SERVICE_METHOD");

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
							"CENBDI_BDI_CONFIG_SERVICE_METHOD", conndbcenbdi);
			} catch (Exception excp) {

			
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

						if (vQueryArgument.size() != 4)
							throw new GcqsQuerySystemException(
									1L,
									"Invalid number of arguments");

						// The block holds four Strings in order: pattern, pattern flag, active
						// value, active flag.
						ps.setString(1, (String) vQueryArgument.get(0));
						// Flags go through Double, so "1.7" binds 1 and "0.4" binds 0, which
						// disables the filter. Null or non-numeric text fails with -2.
						ps.setLong(2, new Double((String) vQueryArgument.get(1))
								.longValue());
						ps.setString(3, (String) vQueryArgument.get(2));
						ps.setLong(4, new Double((String) vQueryArgument.get(3))
								.longValue());


			// 1) Executing the ResultSet query and taking the name
			// executed queries
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_BDI_CONFIG_SERVICE_QUERY");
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
