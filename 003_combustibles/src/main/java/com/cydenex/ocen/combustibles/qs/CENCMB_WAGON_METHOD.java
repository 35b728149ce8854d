/*
 * Runs three fixed read-only queries for one day's wagon data on a "dbcencom" pool connection and
 * serves their result sets by query name. Callers give a vector of three argument blocks, one for
 * each query, in query order. execute prepares all statements, checks and binds each block, runs
 * the queries and stores name/result pairs, which getResultSet and getResults then read. The
 * connection is borrowed from the pool unless setConnection supplied one, and a supplied
 * connection is never handed back. closeStatements closes the statements, which also closes their
 * result sets, and returns a pooled connection.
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

public class CENCMB_WAGON_METHOD implements IExecutorMethod {
	/**
	 * Error text built by the close and connection helpers; each helper starts it empty, so it
	 * only holds the messages of the helper that ran last.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies its own connection; from then on the open and close helpers
	 * leave the connection alone instead of going to the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private Pool refPool = null;
	private Connection conndbcencom = null;

	public CENCMB_WAGON_METHOD() {
		refPool = Pool.getInstance();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A pooled connection held so far is freed first, because once the
	 * flag is set closeConnections no longer returns anything to the pool.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds one zero for each query, in the same order as the queries and their argument blocks.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up by fixed index, not by the name stored in each pair, so this order must match the
	 * order in which executeQuerys adds the pairs. It needs a successful execute first, and an
	 * unknown name throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_WAGON_DATE_QUERY")) return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_TARA_WAGON")) return(ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_DATA_LAST_DAY")) return(ResultSet)((Vector)vResultSet.get(2)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init and passes the browse mode to prepareStatement as the result
	 * set type; SQL errors surface as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements and returns a pooled connection before the new arguments are
	 * taken, so each run prepares on a freshly obtained connection. A failure while closing is
	 * wrapped as code -1, and the run does not happen.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Close statements prepared.
			closeStatements();
			// Reset parameters.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepare statements.
			prepare(nBrowseMode);
			// Execute querys and store the results.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * Each statement is closed in its own try so that one failure does not stop the others, and
	 * each field is set to null either way; any close failure, or a failed return of the
	 * connection, ends in an SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
	
		try {
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="		+ sqlex.getMessage()
			   			        + ", Error code="	+ sqlex.getErrorCode()
			   					+ ", State="		+ sqlex.getSQLState()
			   					+ "\r\n";
			bError = true;
		}
		ps0 = null;
	
		try {
			if (ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="		+ sqlex.getMessage()
			   			        + ", Error code="	+ sqlex.getErrorCode()
			   					+ ", State="		+ sqlex.getSQLState()
			   					+ "\r\n";
			bError = true;
		}
		ps1 = null;
	
		try {
			if (ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="		+ sqlex.getMessage()
			   			        + ", Error code="	+ sqlex.getErrorCode()
			   					+ ", State="		+ sqlex.getSQLState()
			   					+ "\r\n";
			bError = true;
		}
		ps2 = null;
	
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * The block count is checked before the connection is touched, so a wrong count (code 6) opens
	 * nothing.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Prepare statements.
		
		// -----------
		// WARNING
		// -----------
		// All the querys must be in the same order than the arguments in the parameter vector: vArguments.
		
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		boolean result = openConnections();
		if (!result)
			throw new SQLException(strError);
		// Both placeholders take the same day string in DD/MM/YYYY form. The first becomes
		// midnight of that day, and the second, with ' 23 59 59' appended, becomes its last
		// second, so the range covers the whole day. The (+) outer join keeps wagons that have no
		// matching train, and VALIDACION_DESCARGA_PUERTO is then null.
		ps0 = conndbcencom.prepareStatement("SELECT VAGONES.*, TRENES.VALIDACION_DESCARGA_PUERTO "
										+ "  FROM CENCMB_CARGA_VAGONES VAGONES, CENCMB_CARGA_TRENES TRENES "
										+ "  WHERE VAGONES.FECHA_HORA_SEMI_TS >= TO_DATE(? , 'DD/MM/YYYY') "
										+ "AND VAGONES.FECHA_HORA_SEMI_TS <= TO_DATE (CONCAT(? , ' 23 59 59'), 'DD/MM/YYYY HH24 MI SS') "
										+ "  AND VAGONES.N_CARGA_TRENES = TRENES.N_CARGA_TRENES (+) "
										+ "  AND VAGONES.NUMERACION IS NOT NULL "
										+ "  ORDER BY VAGONES.N_UNIDAD_SUMIN, VAGONES.HORA_INICIO_PESADA_TS, VAGONES.NUMERACION", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows(0);
		// Returns every row of the latest FECHA in CENCMB_VAGONES. It has no placeholders, which
		// is why its argument block must be empty.
		ps1 = conndbcencom.prepareStatement("SELECT * "
										+ "  FROM CENCMB_VAGONES "
										+ "  WHERE FECHA = (SELECT MAX(FECHA) FROM CENCMB_VAGONES) "
										+ "  ORDER BY NUMERACION", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Returns the single load row stamped last before midnight of the given day; when several
		// rows share that stamp, the highest N_CARGA_VAGONES is chosen.
		ps2 = conndbcencom.prepareStatement("SELECT * FROM CENCMB_CARGA_VAGONES "
										+ "  WHERE N_CARGA_VAGONES = "
										+ "  (SELECT MAX(N_CARGA_VAGONES) FROM CENCMB_CARGA_VAGONES WHERE FECHA_HORA_SEMI_TS =( "
										+ "  SELECT MAX(FECHA_HORA_SEMI_TS) "
										+ "  FROM CENCMB_CARGA_VAGONES "
										+ "  WHERE FECHA_HORA_SEMI_TS < TO_DATE(? , 'DD/MM/YYYY')))", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		// Open connections.
		if (bSetConnection == false) {
			try {
				// A pooled connection is taken only when none is held, so repeated calls reuse it.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_WAGON_METHOD");
			}
			catch (Exception ex) {
				strError = strError + "Msg=" + ex.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		// Close connections.
		if (bSetConnection == false) {
			try {
				// The field is cleared even if freeing fails, so the next open fetches a new
				// connection.
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_WAGON_METHOD", conndbcencom);
			}
			catch (Exception ex) {
				strError = strError + "Msg=" + ex.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are collected here and moved to vResultSet only after all three queries have
			// run, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(3);

			// -----------
			// WARNING
			// -----------
			// All the querys must be in the same order than the arguments in the parameter vector: vArguments.

			Vector vQueryArgument = (Vector) vArguments.get(0);
	
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// The single argument of block 0 fills both placeholders of the day range.
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_WAGON_DATE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);

			if (vQueryArgument1.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_TARA_WAGON");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector) vArguments.get(2);

			if (vQueryArgument2.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps2.setString(1, (String) vQueryArgument2.get(0));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_DATA_LAST_DAY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
