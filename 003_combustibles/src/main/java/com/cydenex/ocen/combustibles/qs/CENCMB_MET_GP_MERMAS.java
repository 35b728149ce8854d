/*
 * Runs one parameterised SELECT over CENCMB_PPT_CFG_MERMAS, filtered by ID_CFG_PRESUP, behind the
 * IExecutorMethod interface. The caller supplies arguments through init or the three-argument
 * execute, can hand in a connection through setConnection, and then calls execute. That call
 * checks the arguments, gets a connection, prepares the statement, binds the one key and stores
 * the open ResultSet in vResultSet. getResultSet hands that ResultSet out by query name until
 * closeStatements closes the statement. The bSetConnection flag decides ownership: a connection
 * from setConnection is never given back to the pool here, while one taken from the pool is freed
 * on close.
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

public class CENCMB_MET_GP_MERMAS implements IExecutorMethod {
	/**
	 * Reset at the start of each open, close or statement close, and used as the text of the
	 * SQLException thrown when one of them fails.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one inner Vector per query; with a single query it must hold exactly one inner Vector
	 * carrying one String.
	 */
	private Vector vArguments = null;
	/**
	 * Vector of Vectors: element 0 is [query name, open ResultSet]; it stays null until the first
	 * successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so the caller keeps ownership
	 * of its connection.
	 */
	private boolean bSetConnection = false;
	// Inicializacion de preparedStatements.
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
		
	// Connection declaration
	private Connection conndbcencom = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
				long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;			
	}
	
	public void setConnection(Connection conn ) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection already taken from the
			// pool is freed before the caller's one replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query, at index 0.
		vMaxNumberOfRecords.add(0, new Integer (0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is known; any other name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_QRY_GP_MERMAS"))
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}	
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
					throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
					throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and frees any pooled connection before the new
			// arguments are stored, so that prepare starts from a clean state.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
			
		// Close statements
		try{
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {		
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		int nNumberOfQueries = 1;
		// Precondition: the outer Vector must have exactly one block. For example, an empty Vector
		// throws code 6 before any connection is opened.
		if (vArguments.size() != nNumberOfQueries)
			throw new GcqsQuerySystemException(6L, 
										"Arguments blocks and number queries do not match");
			
		// Abrir conexiones
		if (!openConnections())
			throw new SQLException(strError);
		
		// Prepare query Number 0
		ps0 = conndbcencom.prepareStatement("SELECT ID_MERMAS,   "
					+ "	ID_CFG_PRESUP,   "
					+ "	N_TIPO,   "
					+ "	N_SUBTIPO,   "
					+ "	N_COMBUSTIBLE,   "
					+ "	DES_COMBUSTIBLE,   "
					+ "	TIPO,   "
					+ "	VALOR,   "
					+ "	ID_CENTRAL,   "
					+ "	ID_CFG_UNID_PRESUP,   "
					+ "	ID_FORMULA,   "
					+ "	OPTIMIST_LOCK   "
					+ "FROM CENCMB_PPT_CFG_MERMAS MERMAS   "
					+ "WHERE ID_CFG_PRESUP = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A JDBC limit of 0 means no limit on the number of rows.
		ps0.setMaxRows(0);		
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				// A connection that is still held, for example after two execute() calls with no
				// closeStatements in between, is reused instead of taken again.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_MERMAS");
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
		
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_MERMAS", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared so that the next openConnections takes a fresh connection from the pool.
			conndbcencom = null;
		}
		
		return bOk;
	}
				
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Create object to store results from queries in Vector of Vectors.
			Vector vResultSetAux = new Vector(1);

			// Execute Querys
			Vector vQueryArgument;
			Vector vResultSetQuery; 
			int nIndex;
			
			// Execution of Query Number 0
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");					
			nIndex = 0;
			// The String is parsed as a Double and then cut toward zero: "42" and "42.9" both bind
			// 42. A non-numeric value throws NumberFormatException, which the general catch turns
			// into code -2.
			ps0.setLong(++nIndex, new Double((String)vQueryArgument.get(0)).longValue());
						
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_MERMAS");
			// The ResultSet stays tied to ps0, and closing the statement also closes it, so
			// callers must read it before closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
											
			// Assigned only after the query succeeds, so a failed call leaves the earlier results
			// in place.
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
