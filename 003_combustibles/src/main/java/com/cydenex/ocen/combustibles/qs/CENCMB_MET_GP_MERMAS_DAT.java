/*
 * Runs one SELECT over CENCMB_PPT_CFG_MERMAS (alias MER), filtered by ID_CFG_PRESUP, through the
 * IExecutorMethod life cycle. The caller supplies arguments with init or the three-argument
 * execute, can inject a connection, then calls execute. That call takes a pooled or injected
 * connection, prepares and binds the statement and keeps the open ResultSet in vResultSet, which
 * getResultSet later looks up by query name. closeStatements closes the statement and, only for a
 * pooled connection, frees it. The key is bound as text, and the column list leaves out
 * OPTIMIST_LOCK.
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

public class CENCMB_MET_GP_MERMAS_DAT implements IExecutorMethod {
	/**
	 * Holds the error text of the latest open or close step, and becomes the message of the
	 * SQLException thrown on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One inner Vector per query; this executor has one query, so exactly one inner Vector with a
	 * single String value is expected.
	 */
	private Vector vArguments = null;
	/**
	 * Element 0 is a two-item Vector, [query name, ResultSet]; it is null before any successful
	 * execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while it is true the pool is never used to open or free a connection.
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
			// Frees a connection earlier taken from the pool before the flag changes, since
			// afterwards closeConnections would skip it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer (0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Any name other than this one throws NameNotFoundException code 13.
		if (strQueryName.equals("CENCMB_QRY_GP_MERMAS_DAT"))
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
			// Releases the earlier statement and pooled connection first, so repeated calls on one
			// instance don't pile up open statements.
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
		// Exactly one argument block is allowed; a size of 0 or 2 fails with code 6 before any
		// database work.
		if (vArguments.size() != nNumberOfQueries)
			throw new GcqsQuerySystemException(6L, 
										"Arguments blocks and number queries do not match");
			
		// Abrir conexiones
		if (!openConnections())
			throw new SQLException(strError);
		
		// Prepare query Number 0
		ps0 = conndbcencom.prepareStatement("SELECT    MER.ID_MERMAS,    MER.ID_CFG_PRESUP,   "
					+" MER.N_TIPO,    MER.N_SUBTIPO,    MER.N_COMBUSTIBLE,    MER.DES_COMBUSTIBLE,   "   
					+" MER.TIPO,    MER.VALOR,   "
					+" MER.ID_CENTRAL,    MER.ID_CFG_UNID_PRESUP,    MER.ID_FORMULA   FROM    CENCMB_PPT_CFG_MERMAS MER  "
					+ " WHERE    ID_CFG_PRESUP = ?",	nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Setting 0 removes any JDBC row cap, so every matching row is returned.
		ps0.setMaxRows(0);		
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				// Keeps a connection that is already held instead of asking the pool again.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_MERMAS_DAT");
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
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_MERMAS_DAT", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped even when the release fails, so a later open always asks the pool again.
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
			// The block must hold exactly one value, the ID_CFG_PRESUP key; any other count fails
			// with code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");					
			nIndex = 0;
			// Bound as text with no conversion, so "42" and "42.0" reach the database as different
			// strings, and the database applies its own comparison rules. A value that isn't a
			// String fails the cast with ClassCastException, reported as code -2.
			ps0.setString(++nIndex, (String)vQueryArgument.get(0));
						
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_MERMAS_DAT");
			// The stored ResultSet closes along with ps0, so it must be read before
			// closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
											
			// Replaced only once the query has run, so earlier results survive a failed call.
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
