/*
 * Runs four read-only lookup queries on a "dbcencom" pool connection and serves their result sets
 * by query name: companies, fuel subtypes, storage element groups and fuel types. Callers give one
 * argument block for each query, in that order. Three of the blocks hold one string that is
 * matched against COD_IDIOMA, and the storage group block is empty. Each execute first closes what
 * a previous run left open, then prepares the four statements, checks and binds each block, and
 * stores name/result pairs for getResultSet and getResults. A connection supplied through
 * setConnection is used as is and never handed back; otherwise one is borrowed during prepare and
 * freed by closeStatements.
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

public class CENCMB_getAdmSIECCEmpresas implements IExecutorMethod {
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
	private PreparedStatement ps3 = null;
	private Pool refPool = null;
	private Connection conndbcencom = null;

	public CENCMB_getAdmSIECCEmpresas() {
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
	 * Holds one zero for each of the four queries, in query order.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up by fixed index, not by the name stored in each pair, so this order must match the
	 * order in which executeQuerys adds the pairs. It needs a successful execute first, and an
	 * unknown name throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_ADM_SIE_CC_EMPRESAS_QUERY")) return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST")) return(ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS")) return(ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) return(ResultSet)((Vector)vResultSet.get(3)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * On a repeated call, the statements of the last run are closed first, which also closes their
	 * result sets. On a first call nothing is open, and the close step has nothing to do.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Close statements prepared.
			closeStatements();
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
	 * The new method name and arguments replace the old ones only after the close succeeds. A
	 * close failure is wrapped as code -1, and the previous arguments stay in place.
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
	 * Each statement is closed in its own try so that one failure does not stop the rest, and each
	 * field is set to null regardless, so a later prepare starts from empty fields.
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
	
		try {
			if (ps3 != null)
				ps3.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="		+ sqlex.getMessage()
			   			        + ", Error code="	+ sqlex.getErrorCode()
			   					+ ", State="		+ sqlex.getSQLState()
			   					+ "\r\n";
			bError = true;
		}
		ps3 = null;
	
		// closeConnections runs even if a statement failed to close. The thrown message holds the
		// statement errors and then the pool error.
		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if (bError || !bConnOk)
			throw new SQLException(strStatementError + strError);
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
		
		if (vArguments.size() != 4)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		boolean result = openConnections();
		if (!result)
			throw new SQLException(strError);
		// The same code fills both placeholders. With code L, a row whose COD_IDIOMA is null gives
		// NVL = L and matches, a row with L matches, and a row with any other code is dropped, so
		// rows without a language appear for every code.
		ps0 = conndbcencom.prepareStatement("SELECT CODIGO, "
										+ "   CODIGO || ' - ' || DESCRIPCION AS DESCRIPCION "
										+ "   FROM CENBDT_V_SIE_CC_EMPRESAS "
										+ "  WHERE  "
										+ " NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows(0);
		// Applies the same language filter to both views, so all four placeholders take the one
		// argument of block 1; the join pairs each subtype with its fuel type.
		ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
										+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
										+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO "
										+ "  FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE "
										+ "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND "
										+ "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
										+ "  NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Has no placeholders, so its argument block must be empty.
		ps2 = conndbcencom.prepareStatement("SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS , "
										+ "   CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD "
										+ "  FROM CENCMB_ELEM_ALMAC_GRUPOS", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Uses the same two-placeholder language filter as the company query.
		ps3 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
										+ "  WHERE  "
										+ " NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		// Open connections.
		if (bSetConnection == false) {
			try {
				// A pooled connection is taken only when none is held, so repeated calls reuse it.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_getAdmSIECCEmpresas");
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
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_getAdmSIECCEmpresas", conndbcencom);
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
			// Results are collected here and moved to vResultSet only after all four queries have
			// run, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(4);

			// -----------
			// WARNING
			// -----------
			// All the querys must be in the same order than the arguments in the parameter vector: vArguments.

			Vector vQueryArgument = (Vector) vArguments.get(0);
	
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// The single argument of block 0 fills both sides of the NVL comparison.
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_ADM_SIE_CC_EMPRESAS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);

			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The single argument of block 1 fills all four placeholders of the subtype query.
			ps1.setString(1, (String) vQueryArgument1.get(0));
			ps1.setString(2, (String) vQueryArgument1.get(0));
			ps1.setString(3, (String) vQueryArgument1.get(0));
			ps1.setString(4, (String) vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector) vArguments.get(2);

			// The storage group query takes no parameters, so any argument here is rejected with
			// code 1.
			if (vQueryArgument2.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector) vArguments.get(3);

			if (vQueryArgument3.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Block 3 binds its one argument on both sides of the NVL comparison, as the company
			// query does.
			ps3.setString(1, (String) vQueryArgument3.get(0));
			ps3.setString(2, (String) vQueryArgument3.get(0));
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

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
			// Any other failure, such as an argument that is not a String or a block that is not a
			// Vector, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
