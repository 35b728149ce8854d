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
 * Query executor that lists the load formats of a company
 * from the "dbcencom" pool.
 */
public class CENCMB_GET_LOADFORMAT implements IExecutorMethod {


	//---------------------------------------------------------------------	
	// Instance Fields 
	//---------------------------------------------------------------------	
		
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	//---------------------------------------------------------------------	
	// Instance Fields -- Query Statements
	//---------------------------------------------------------------------	
	
	private PreparedStatement psFormatos = null;
	
	//---------------------------------------------------------------------	
	// Instance Fields -- JDBC Connection 
	//---------------------------------------------------------------------	
	
	private Pool refPool = Pool.getInstance();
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
		
		// A null connection is ignored. Any pooled connection is returned first; afterwards this
		// instance neither fetches nor frees pool connections, so the caller owns the one given.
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
		
		// One entry, matching the single result set.
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
		
	}
	
	/**
	 * get ResultSet . 
	 * 
	 * @param strQueryName java.lang.String
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Only this query name is known; calling before a successful execute fails on the null
		// result vector.
		if (strQueryName.equals("CENCMB_GET_LOADFORMAT_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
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
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			// SQL errors are rethrown with code -1; query-system errors pass through unchanged.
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
			// Unlike execute(int), this overload first closes the previous statement and returns
			// the pooled connection.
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
		
		boolean bError = false;
		try { 
		    if(psFormatos != null) 
		    	psFormatos.close(); 
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFormatos = null;
		
		// The connection is released only when the statement closed without error; the exception
		// carries the gathered messages.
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
		// Exactly one argument block is required, for the single query.
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
	
		
		// Lists all formats of the company, sorted by name.
		psFormatos = conndbcencom.prepareStatement(
			"SELECT" +
			"    CENCMB_FORMATOS.N_FORMATO ," +
			"    CENCMB_FORMATOS.NOM_FORMATO ," +
			"    CENCMB_FORMATOS.COD_PERIODICIDAD ," +
			"    CENCMB_FORMATOS.OPTIMIST_LOCK" +
			"   FROM" +
			"    CENCMB_FORMATOS" +
			"   WHERE" +
			"    N_EMPRESA=?" +
			"   ORDER BY" +
			"    CENCMB_FORMATOS.NOM_FORMATO", 
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
		);
		
		// A max-rows value of 0 means no row limit in JDBC.
		psFormatos.setMaxRows(0);
	
	}

	/**
	 * Establecer Almacen Conexion nombre.
	 */
	private boolean openConnections() {
	
		boolean bOk = true;
		
		// Initialize Error
		strError = new String();
		
		// With a caller-supplied connection nothing is taken from the pool; a pooled connection
		// still held is reused.
		if (!bSetConnection) {
			try {
				if ( conndbcencom == null ) 
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_LOADFORMAT");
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
		
		if (!bSetConnection) {
			try {
				if ( conndbcencom != null ) 
					refPool.freeConnection("dbcencom", "CENCMB_GET_LOADFORMAT", conndbcencom);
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

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one entry, the company number.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
			}
			
			// The company number arrives as a string, parsed as double then truncated, so "7.0"
			// binds as 7; a non-numeric or null value ends as a -2 error.
			psFormatos.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_LOADFORMAT_QUERY");
			vResultSetQuery.add(1, psFormatos.executeQuery());
			vResultSetAux.add( 0, vResultSetQuery);

			// Results are published only after the query succeeds, so a failure leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
		
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());			
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());		
		}

		return true;
	}
}
