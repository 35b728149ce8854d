/*
 * Returns stock rows for one ID_RPTO in one COD_ALMACEN, broken down by location, zone and stock
 * state, through the IExecutorMethod sequence: init, an optional setConnection, then execute, with
 * the ResultSet read back through getResults or getResultSet. Prepare checks for exactly one
 * argument block, opens a pooled connection unless one was supplied, and prepares the SQL with the
 * user's language put in. Then executeQuerys binds the ID and the warehouse code and stores the
 * result. The connection and statement are shared fields, and closeStatements releases them.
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

public class CENMAN_EM_GET_STOCK_UBICACIONES_METHOD implements IExecutorMethod {

	/**
	 * Error text gathered by the open and close helpers. It becomes the message of the
	 * SQLException they trigger.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies its own connection. After that the pool is never asked
	 * for or given a connection, and nothing sets the flag back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public CENMAN_EM_GET_STOCK_UBICACIONES_METHOD() {


	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId , String strLanguage, String strCountry) {
	
		// Store method, language and arguments
		strMethodName = strMethod;
		// Upper-cased because this value replaces the LAN_i18N token passed to
		// CENBDT_TRASLATE_VIEWID, e.g. "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}
	
	
	public void setConnection(Connection conn) {
	
		// A null connection is ignored. Otherwise a pooled connection is handed back first, while
		// bSetConnection is still false.
		if (conn != null) {
			// Release current connection
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	
	}

	
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
		if (strQueryName.equals("CENMAN_EM_GET_STOCK_UBICACIONES")) {
			// Index 1 of the single stored entry is the ResultSet. Index 0 is the query name.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw (new NameNotFoundException(13, strQueryName));
		}
		
	}
 
	
	public boolean execute() throws  GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);

   }


	public boolean execute(int nBrowseMode) throws  GcqsQuerySystemException {

		// This overload goes straight to prepare, so openConnections reuses a pooled connection
		// that is already held instead of fetching another.
		try {
			// Prepare statements and open connections
			prepare(nBrowseMode);

			// Execution querys
			return executeQuerys();


		} catch (GcqsQuerySystemException ex) {			
	    		 throw ex;

		} catch (SQLException ex) {
			
            	throw new GcqsQuerySystemException(-1L, ex.toString());
	       
		}
		
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)  throws  GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws  GcqsQuerySystemException {

		// Closing first releases the previous statement and connection. A close failure comes back
		// as code -1.
		try {

			// Close statements and connections
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare statements and open connections
			prepare(nBrowseMode);

			// Execution querys
			return executeQuerys();

		} catch (GcqsQuerySystemException  ex) {			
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

		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex2) { 
			strError = strError + "Msg=" + sqlex2.getMessage() + ", Error code=" + sqlex2.getErrorCode() + ", State=" + sqlex2.getSQLState() + "\r\n";
			bError = true; 
		}
		ps = null;

		// If the statement close failed, closeConnections is skipped by the short-circuit.
		if (bError || !closeConnections()) throw new SQLException(strError);
		
	}



	/*
	 * 
	 * Prepare all statements
	 * 
	 */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {

		// Check number of arguments and number of queries
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if (!openConnections()) throw (new SQLException(strError));

		// Placeholder 1 is the ID_RPTO and placeholder 2 is the COD_ALMACEN. Rows whose state has
		// ORDEN 2 are left out, and rows come ordered by state code. STOCK_DISPONIBLE repeats
		// STOCK only for ORDEN 1, and STOCK_PROPIEDAD only for DES_LARGA 'P'. So a row with STOCK
		// 10 and ORDEN 3 shows 0.00 for both, unless its DES_LARGA is 'P'.
		String sQuery = "SELECT rpto.COD_RPTO " +
		   ", ubi_rpto.COD_ALMACEN " +
		   ", ubi_rpto.COD_ESTADO " +
         ", CENBDT_TRASLATE_VIEWID('M2P', 'DES', ubi_rpto.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO " +
		   ", zona.CODIGO AS COD_ZONA " +
		   ", zona.DESCRIPCION AS DES_ZONA " +
		   ", ubi.COD_UBICACION " +
		   ", ubi.DES_UBICACION " +
		   ", ubi_rpto.STOCK " +
		   ", CASE WHEN est.ORDEN = 1 THEN ubi_rpto.STOCK ELSE 0.00 END AS STOCK_DISPONIBLE " +
		   ", CASE WHEN est.DES_LARGA = 'P' THEN ubi_rpto.STOCK ELSE 0.00 END AS STOCK_PROPIEDAD " +
		   "FROM CENMAN_REPUESTO rpto, CENMAN_UBICACION_RPTO_ALMACEN ubi_rpto, " +
		   "CENMAN_UBICACION_ALMACEN ubi, CENBDT_V_MAN_ESTADOS_STOCK est, " +
		   "CENBDT_V_MAN_ZONA_ALMACEN zona " +
		   "WHERE rpto.COD_RPTO = ubi_rpto.COD_RPTO " +
		   "AND ubi.COD_UBICACION = ubi_rpto.COD_UBICACION " +
		   "and ubi.cod_almacen = ubi_rpto.cod_almacen " +
		   "AND ubi_rpto.COD_ESTADO = est.CODIGO " +
		   "and zona.CODIGO = ubi.COD_ZONA_ALMACEN " +
		   "AND rpto.ID_RPTO = ? " +
		   "AND ubi_rpto.COD_ALMACEN = ? " +
			"AND EST.ORDEN <> 2 " +
		   "ORDER BY UBI_RPTO.cod_estado";		
		
		sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// Read-only concurrency, with scrolling decided by the browse mode passed to execute.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}	


	/* 
	 * Replace strings in query
	 * 
	 */
	 public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
         // An empty pattern would match at every index and never advance, so the input is returned
         // unchanged.
         if ( aOldPattern.equals( "" ) ){
              return aInput;
         }

         StringBuffer result = new StringBuffer();
         int startIdx = 0;
         int idxOld = 0;
	 // Every match is replaced, not only the first. With a single LAN_i18N token, one replacement
	 // is made.
	 while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ){
              result.append( aInput.substring( startIdx, idxOld ) );
              result.append( aNewPattern );
              startIdx = idxOld + aOldPattern.length();      
		}
         result.append( aInput.substring( startIdx ) );
         return result.toString();

      }
	 

	/*
	 * 
	 * Open database connections
	 * 
	 */
	 

	private boolean openConnections() {
		
		boolean bOk = true;
		strError = new String();
	
		if (bSetConnection== false) {

			try {
				// A connection is only fetched when none is held.
				if (conndbcenman== null) conndbcenman= refPool.getConnection("dbcenman","CENMAN_EM_GET_STOCK_UBICACIONES_METHOD");
			} catch (Exception excp) {
					strError = strError + "Msg=" + excp.getMessage()  + "\r\n";
					bOk = false;
			}

		}

		return bOk;

		
	}

	/*
	 * 
	 * Close database connections
	 * 
	 */
	 

	private boolean closeConnections() {
		
		boolean bOk = true;
		strError = new String();
	
		if (bSetConnection == false) {

			// Release connection
			try {
				if (conndbcenman!= null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_STOCK_UBICACIONES_METHOD",conndbcenman);
			} catch (Exception excp) {
					strError = strError + "Msg=" + excp.getMessage()  + "\r\n";
					bOk = false;
			}
			// Cleared even when the release fails, so the next run asks the pool again.
			conndbcenman= null;

		}

		return bOk;
		
	}



	/*
	 * Set parameter arguments and execute queries
	 * 
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException {

		// Expects one block holding exactly two Strings, the ID and the warehouse code. Any other
		// count gives code 1.
		try {

			// Declare subeset of the Vector for storing the result sets
			Vector vResultSetAux = new Vector (1);

			// Declare array of argument values for one block of arguments
			Vector vQueryArgument = null;

			// Get next block of arguments for this query
			vQueryArgument = (Vector) vArguments.get(0);

			// Check number of arguments
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Set up arguments
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// Argument 0 is parsed through Double and longValue, so "7.0" binds 7. Argument 1 is
			// bound as text, unchanged.
			ps.setString(2, (String) vQueryArgument.get(1));

			// Execute query and add it to result
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_STOCK_UBICACIONES");
			// The ResultSet is left open for the caller until ps is closed.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Set results
			vResultSet = vResultSetAux;

			// Return
			return true;

		} 
		catch (SQLException sqlex)  {
		    throw new GcqsQuerySystemException(-1L, sqlex.toString());

		}
		catch (GcqsQuerySystemException ex)  {
		    throw ex;

		}
		catch (Exception ex)  {
		    // Other failures, such as a non-numeric ID raising NumberFormatException, become code
		    // -2.
		    throw new GcqsQuerySystemException(-2L, ex.toString());

		}


	}


}
