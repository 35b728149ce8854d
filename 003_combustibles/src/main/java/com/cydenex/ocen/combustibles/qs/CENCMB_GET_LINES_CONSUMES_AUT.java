/*
 * Runs four read-only SQL queries about authorized fuel consumption against the "dbcencom" pool
 * and hands back each open ResultSet paired with its query name. Arguments come from init or the
 * three-argument execute. prepare checks the block count, obtains a connection and prepares all
 * four statements with the chosen browse mode. executeQuerys binds each argument block to its
 * statement, runs it and fills vResultSet, which getResultSet and getResults read. A connection
 * given through setConnection is used as is and never returned to the pool; otherwise one is
 * borrowed and released through closeStatements.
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

/**
 * Query executor that runs the four authorized-consumption queries
 * against the "dbcencom" pool.
 */
public class CENCMB_GET_LINES_CONSUMES_AUT implements IExecutorMethod {


	//---------------------------------------------------------------------	
	// Instance Fields 
	//---------------------------------------------------------------------	
		
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds four argument Vectors, one per query in fixed order; every value inside is a String,
	 * numeric ones parsed in executeQuerys.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful run, then four two-element Vectors [query name, ResultSet]
	 * at indexes 0 to 3, the same indexes getResultSet reads.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true it is never reset here, so openConnections and closeConnections leave conndbcencom
	 * alone and the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;
	
	//---------------------------------------------------------------------	
	// Instance Fields -- Query Statements
	//---------------------------------------------------------------------	
	
	private PreparedStatement psConsumosPrevios = null;
	private PreparedStatement psConsumos = null;
	private PreparedStatement psExisteConsumoAnterior = null;
	private PreparedStatement psExisteRatio = null;
	
	//---------------------------------------------------------------------	
	// Instance Fields -- JDBC Connection 
	//---------------------------------------------------------------------	
	
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed lazily by openConnections or supplied by setConnection; all four statements
	 * are prepared on it.
	 */
	private Connection conndbcencom = null;
	
	//---------------------------------------------------------------------	
	// Notable Methods
	//---------------------------------------------------------------------	
	
	/**
	 * initialize this query.
	 * <p>
 	 * MUST be called before methods <tt>execute</tt>
	 *  
	 * @param strMethod java.lang.String
	 * @param vArgumentValues java.util.Vector
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		// Only stores the values; no connection is opened and nothing is prepared until execute
		// runs.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		
	}
	
	/**
	 * Set Connection.
	 * <p>
	 * Enables the same connection can be used in transactional mode.
	 * </p>
	 * @param conn java.sql.Connection
	 */
	public void setConnection(Connection conn) {
		
		// A null argument is ignored. Otherwise any pooled connection is freed first, so it is not
		// lost when the external one replaces it.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
		
	}

	/**
	 * getMaxNumberOfRecords.
	 * <p>
	 * get number of maximum number of rows for each resultset
	 * </p>
	 * @return java.util.Vector
	 */
	public Vector getMaxNumberOfRecords() {
		
		// One zero per query, in result-set order, matching the setMaxRows(0) calls in prepare,
		// where zero means no row limit under JDBC.
		Vector vMaxNumberOfRecords = new Vector(4);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		
		return vMaxNumberOfRecords;
		
	}
	
	/**
	 * get ResultSet . 
	 * 
	 * @param strQueryName java.lang.String
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Exact, case-sensitive name match. Before any successful execute, vResultSet is null and
		// this lookup throws NullPointerException.
		if (strQueryName.equals("CENCMB_GET_CONS_AUTH_CONSUMOS_PREVIOS_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_CONSUMO_AUTHORIZED_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_CONS_AUTH_EXISTE_CONSUMO_ANTERIOR_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_CONS_AUTH_EXISTE_RATIO_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else {
			// Any other name, including one from another executor, ends here with code 13.
			throw new NameNotFoundException(13L, strQueryName);
		}

	}


	/**
	 * Execute.
	 * 
	 * @exception GcqsQuerySystemException 
	 * @return boolean 
	 */
	public boolean execute() throws GcqsQuerySystemException {
	
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	
	}
	
	/**
	 * Execute. 
	 * 
	 * @param nBrowseMode int
	 * @exception GcqsQuerySystemException 
	 * @return boolean 
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		
		try {
			// Uses the arguments stored by init. Unlike the three-argument overload, it does not
			// call closeStatements before preparing.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			// SQL failures from prepare or closing are rethrown with code -1 and the driver's
			// message text.
			throw new GcqsQuerySystemException(-1L, ex.toString());			
		}

	}

	/**
	 * Execute. 
	 * 
	 * @param strMethod String
	 * @param vArgumentsParam Vector
	 * @exception GcqsQuerySystemException 
	 * @return boolean 
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Execute. 
	 * 
	 * @param strMethod String
	 * @param vArgumentsParam Vector
	 * @param nBrowseMode int
	 * @exception GcqsQuerySystemException 
	 * @return boolean 
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing the statements also closes the ResultSets they produced, so results from an
			// earlier run stop being readable. A pooled connection is released here and borrowed
			// again in prepare.
			closeStatements();
			strMethodName= strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());			
		}

	}

	/**
	 * getResults.
	 * 
	 * @return java.util.Vector
	 */
	public Vector getResults() {
		// Returns the shared Vector itself, which each successful run replaces with a new one.
		return vResultSet;				
	}
	
	//---------------------------------------------------------------------	
	// Private Methods 
	//---------------------------------------------------------------------	
	
	/**
	 * cerrar PreparedStatements.
	 * 
	 * @exception java.sql.SQLException
	 */
	public void closeStatements() throws java.sql.SQLException {
		
		// Initialize Error
		strError = new String();
		
		// Each statement is closed in its own try block, so one failure does not stop the rest;
		// the messages pile up in strError.
		boolean bError = false;
		try { 
		    if(psConsumosPrevios != null) 
		    	psConsumosPrevios.close(); 
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so the next prepare always creates a new
		// statement.
		psConsumosPrevios = null;
		
		try { 
		    if(psConsumos != null) 
		    	psConsumos.close(); 
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConsumos = null;
		
		try { 
		    if(psExisteConsumoAnterior != null) 
		    	psExisteConsumoAnterior.close(); 
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExisteConsumoAnterior = null;
		
		try { 
		    if(psExisteRatio != null) 
		    	psExisteRatio.close(); 
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExisteRatio = null;
		
		// Short-circuit evaluation means closeConnections runs only when every statement closed
		// without error. When it does run, it resets strError, so the thrown message then holds
		// only the connection error.
		if (bError || !closeConnections())	 {
			throw new SQLException(strError);
		}
	}

	/**
	 * preparar PreparedStatements.
	 * 
	 * @param nBrowseMode int
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// Exactly four blocks are required, one per query. This is checked before any connection
		// is taken; code 6 on mismatch.
		if ( vArguments.size() != 4 ) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
	
		
		// Counts authorized consumptions strictly before the given day for one group and storage
		// element. The date must be a 'YYYY-MM-DD' string.
		psConsumosPrevios = conndbcencom.prepareStatement(
			"SELECT" +
			"   COUNT ( * ) AS CONSUMOS_PREVIOS" +
			"   FROM" +
			"   CENCMB_CONSUMOS_AUT" +
			"   WHERE" +
			"   COD_GRUPO = ?" +
			"   AND" +
			"   COD_ELEM_ALMAC_SIMPLE = ?" +
			"   AND" +
			"   FEC_HOR_CONSUMO_TS < TO_DATE ( ? , 'YYYY-MM-DD' )", 
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
		);
		
		// Zero lifts the row limit on this statement.
		psConsumosPrevios.setMaxRows(0);
	
		// Returns the consumption rows dated exactly on the given day, sorted by number and then
		// version.
		psConsumos = conndbcencom.prepareStatement(
			"SELECT" +
			"   N_CONSUMOS," +
			"   OPTIMIST_LOCK ," +
			"   COD_VERSION ," +
			"   COD_CONSUMO ," +
			"   CRITERIO_CALIDAD" +
			"   FROM" +
			"   CENCMB_CONSUMOS" +
			"   WHERE" +
			"   COD_GRUPO = ?" +
			"   AND" +
			"   COD_ELEM_ALMAC_SIMPLE = ?" +
			"   AND" +
			"   FEC_HOR_CONSUMO = TO_DATE ( ? , 'YYYY-MM-DD' )" +
			"   ORDER BY N_CONSUMOS, COD_VERSION", 
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
		);
		
		psConsumos.setMaxRows(0);
	
		// DECODE yields 1 when no earlier consumption exists (MAX is NULL) or when the latest one
		// equals the given day minus one. For a day D, a latest earlier consumption on D-1 gives
		// 1, while one on D-3 gives 0.
		psExisteConsumoAnterior = conndbcencom.prepareStatement(
			"SELECT" +
			"   DECODE ( MAX ( FEC_HOR_CONSUMO ) , NULL , 1 , ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) -1 , 1 , 0 ) AS EXISTE_CONSUMO_DIA_ANTERIOR" +
			"   FROM" +
			"   CENCMB_CONSUMOS" +
			"   WHERE" +
			"   COD_GRUPO = ?" +
			"   AND" +
			"   COD_ELEM_ALMAC_SIMPLE = ?" +
			"   AND" +
			"   FEC_HOR_CONSUMO < TO_DATE ( ? , 'YYYY-MM-DD' )", 
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
		);
		
		psExisteConsumoAnterior.setMaxRows(0);
	
		// Yields 1 when at least one 'FIR' ratio exists for the plant dated on or after the first
		// day of the given date's month, otherwise 0.
		psExisteRatio = conndbcencom.prepareStatement(
			"SELECT" +
			"   DECODE ( COUNT ( * ) , 0 , 0 , 1 ) AS EXISTE_RATIO" +
			"   FROM" +
			"   CENCMB_RATIOS_CONSUMO" +
			"   WHERE" +
			"   CENCMB_RATIOS_CONSUMO.COD_CENTRAL = ?" +
			"   AND" +
			"   CENCMB_RATIOS_CONSUMO.FEC_RATIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' )" +
			"   AND" +
			"   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR'", 
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
		);
		
		psExisteRatio.setMaxRows(0);
	
	}

	/**
	 * Establecer Almacen Conexion nombre.
	 */
	private boolean openConnections() {
	
		boolean bOk = true;
		
		// Initialize Error
		strError = new String();
		
		// An external connection is never replaced, and a connection still held from an earlier
		// call is reused rather than borrowed again.
		if (!bSetConnection) {
			try {
				if ( conndbcencom == null ) 
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_LINES_CONSUMES_AUT");
			}
			catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}	
	
	/**
	 * cerrar Almacen Conexion nombre.
	 */
	private boolean closeConnections() {
	
		boolean bOk = true;
		
		// Initialize Error
		strError = new String();
		
		// Only pooled connections are returned. The field is cleared even if freeing fails, so the
		// next open borrows a fresh one.
		if (!bSetConnection) {
			try {
				if ( conndbcencom != null ) 
					refPool.freeConnection("dbcencom", "CENCMB_GET_LINES_CONSUMES_AUT", conndbcencom);
			}
			catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}
		
		return bOk;
		
	}	

	/**
	 * ejecutar QUERYS.
	 * 
	 * @exception GcqsQuerySystemException
	 * @return boolean
	 */
	private boolean executeQuerys() throws  GcqsQuerySystemException {
	
		try {

			// Results go into a local Vector and reach vResultSet only after all four queries
			// succeed, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get(0);
			// The first three blocks hold group, element and date string, in that order.
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
			}
			
			// Numeric strings are parsed as double and truncated toward zero, so "12.9" binds 12.
			// Text that is not a number, or null, fails here and is reported below with code -2.
			psConsumosPrevios.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue());
			psConsumosPrevios.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue());
			psConsumosPrevios.setString(3, (String)vQueryArgument.get(2) );
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_CONSUMOS_PREVIOS_QUERY");
			vResultSetQuery.add(1, psConsumosPrevios.executeQuery());
			vResultSetAux.add( 0, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
			}
			
			psConsumos.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue());
			psConsumos.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue());
			psConsumos.setString(3, (String)vQueryArgument.get(2) );
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONSUMO_AUTHORIZED_QUERY");
			vResultSetQuery.add(1, psConsumos.executeQuery());
			vResultSetAux.add( 1, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
			}
			
			// The date is bound twice, as parameters 1 and 4, with group and element between them.
			// Parameter order therefore differs from the block order (group, element, date).
			psExisteConsumoAnterior.setString( 1, (String)vQueryArgument.get(2) );
			psExisteConsumoAnterior.setLong( 2, (new Double((String)vQueryArgument.get(0))).longValue());
			psExisteConsumoAnterior.setLong( 3, (new Double((String)vQueryArgument.get(1))).longValue());
			psExisteConsumoAnterior.setString(4, (String)vQueryArgument.get(2) );
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_EXISTE_CONSUMO_ANTERIOR_QUERY");
			vResultSetQuery.add(1, psExisteConsumoAnterior.executeQuery());
			vResultSetAux.add( 2, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(3);
			// The last block holds only two values: the plant code and the date string.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
			}
			
			psExisteRatio.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue());
			psExisteRatio.setString(2, (String)vQueryArgument.get(1) );
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_EXISTE_RATIO_QUERY");
			vResultSetQuery.add(1, psExisteRatio.executeQuery());
			vResultSetAux.add( 3, vResultSetQuery);
			
			vResultSet = vResultSetAux;
		
		} catch(SQLException sqlex) {
			// Driver errors map to code -1, validation errors pass through unchanged, and anything
			// else, such as parse failures, maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());			
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());		
		}

		// The result is always true; every failure is reported by an exception instead.
		return true;
	}
}
