/*
 * Runs one parameterized query that returns a CENBDM_PROCESO_CARGA_MED row joined to its optional
 * CENBDM_PROCESO_CARGA_MED_LOG row for a given process id, and hands the open ResultSet to the
 * caller. Callers either call init and then execute, or pass a method name and arguments to
 * execute directly. Both paths close the earlier statement, prepare the SQL on a connection, bind
 * the single id and store the result for getResultSet and getResults. The connection comes from
 * the shared pool unless setConnection supplied one. strError carries the last open or close
 * failure into the SQLException that reports it.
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

public class CENBDM_GET_PROC_CARGA_DETAIL implements IExecutorMethod {

	private String strError      = null;
	private String strMethodName = null;
	private Vector vArguments    = null;
	private Vector vResultSet    = null;
	/**
	 * Set once setConnection receives a non-null connection and never cleared. While true,
	 * openConnections and closeConnections leave conndbcenbdi alone, so the caller owns its
	 * lifetime.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public CENBDM_GET_PROC_CARGA_DETAIL() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * Releases any pool connection held so far before adopting the caller's one. A null argument
	 * is ignored, and pool handling stays in effect.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, here a single 0. That is the same figure passed to setMaxRows, where 0
	 * means no row limit in JDBC.
	 */
	public Vector getMaxNumberOfRecords() {
    	Vector vMaxNumberOfRecords = new Vector(1);    	
    	vMaxNumberOfRecords.add(0, new Integer(0));
    	return vMaxNumberOfRecords;
	}

	/**
	 * Only meaningful after a successful execute, because vResultSet is filled only by
	 * executeQuerys. The stored pair is [query name, ResultSet], so index 1 is the set. Any other
	 * name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_GET_PROC_CARGA_DETAIL"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException  {
		
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		
	}
	
	/**
	 * Closes the previous statement and pool connection first, so each run takes a fresh
	 * connection from the pool. nBrowseMode becomes the ResultSet type. SQL failures are rewrapped
	 * with code -1, and query-system errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
		
		try {			
			closeStatements();
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;	
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {

		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;	
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	public Vector getResults() {		
		return vResultSet;		
	}

    /**
     * If the statement fails to close, the && short-circuit skips closeConnections, so the
     * connection stays held and the thrown message is the statement's. Otherwise a failed release
     * throws with the pool's message, because closeConnections rewrote strError.
     */
    public void closeStatements() throws SQLException {
		strError = new String();
    	boolean bError = false;
		try {
			if (ps0!=null) ps0.close();
		} catch (SQLException sqlex) {
    		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    		bError = true;
	    }
		ps0 = null;
	    
		if (!bError && closeConnections()) {
			return;
    	}
		throw new SQLException(strError);
    }

	/**
	 * vArguments must hold exactly one argument block, one per query. A mismatch throws code 6
	 * before any connection is taken.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
	
		if (!openConnections()) throw new SQLException(strError);
		// The (+) makes B the optional side of an Oracle outer join, so a process with no log row
		// still comes back, with null log columns.
		ps0 = conndbcenbdi.prepareStatement(
												"SELECT A.ID_PROCESO AS ID_PROCESO ,   " + 
												  "\t A.USER_ID AS USER_ID ,   " + 
												  "\t A.FECHA AS FECHA ,   " + 
												  "\t A.FICHERO AS FICHERO ,   " + 
												  "\t A.TAMANO_FICHERO AS TAMANO_FICHERO ,   " + 
												  "\t A.ESTADO_PROCESO AS ESTADO_PROCESO ,   " + 
												  "\t A.FREC_COMMIT AS FREC_COMMIT ,   " + 
												  "\t A.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   " + 
												  "\t B.FECHA_INICIO AS FECHA_INICIO ,   " + 
												  "\t B.FECHA_FIN AS FECHA_FIN ,   " + 
												  "\t B.N_REG_CARGADOS AS N_REG_CARGADOS ,   " + 
												  "\t B.N_REG_ERROR AS N_REG_ERROR ,   " + 
												  "\t B.N_REG_TOTAL AS N_REG_TOTAL ,   " + 
												  "\t B.FICHERO_ERROR AS FICHERO_ERROR   " + 
												  " FROM CENBDM_PROCESO_CARGA_MED A , CENBDM_PROCESO_CARGA_MED_LOG B   " +
												  " WHERE A.ID_PROCESO = ? AND     " + 
												  " A.ID_PROCESO = B.ID_PROCESO ( + )",
												nBrowseMode,
												ResultSet.CONCUR_READ_ONLY
												);
		ps0.setMaxRows(0);

	}

	/**
	 * Asks the pool only when no connection is held. A pool failure is recorded in strError and
	 * reported as false rather than thrown.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError    = new String();

		if (!bSetConnection) {
			
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_PROC_CARGA_DETAIL");
				}
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()  + "\r\n";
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_GET_PROC_CARGA_DETAIL", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections asks the pool again.
			conndbcenbdi = null;
			
		}

		return bOk;

	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux   = new Vector(1);
			// The block must contain exactly one value: a String, parsed as a Double and
			// truncated. For example, "42.9" binds 42. A non-numeric string throws
			// NumberFormatException, which is wrapped as code -2.
			Vector vQueryArgument  = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			ps0.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_GET_PROC_CARGA_DETAIL");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;

		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());		
		} catch ( GcqsQuerySystemException ex ) { 
			throw ex;
		} catch ( Exception ex ) { 
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
