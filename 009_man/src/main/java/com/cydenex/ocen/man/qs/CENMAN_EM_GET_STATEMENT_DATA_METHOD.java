/*
 * Runs one read-only query that takes a single ID_OT value and returns the work-order columns
 * joined with each of its unit lines, and exposes the open ResultSet through the IExecutorMethod
 * contract. A caller runs init, may call setConnection, then calls an execute overload. Execute
 * closes any previous statement. Then prepare checks the argument blocks, opens a pooled
 * connection unless one was supplied, and prepares the SQL. Last, executeQuerys binds the ID and
 * stores the result. The ResultSet stays readable through getResults or getResultSet until the
 * next execute or closeStatements closes the statement.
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

public class CENMAN_EM_GET_STATEMENT_DATA_METHOD implements IExecutorMethod {

	/**
	 * Error text gathered by the open and close helpers. Each helper resets it, and it becomes the
	 * message of the SQLException that prepare or closeStatements throws.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies its own connection. From then on no connection is taken
	 * from or returned to the pool, so the caller owns its lifetime. Nothing here sets it back to
	 * false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Statement from the latest prepare. Closing it also closes the ResultSet stored in
	 * vResultSet, as JDBC defines.
	 */
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public CENMAN_EM_GET_STATEMENT_DATA_METHOD() {


	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId , String strLanguage, String strCountry) {
	
		// Store method, language and arguments
		strMethodName = strMethod;
		// Upper-cased so replaceLanguage inserts the same form on every run, e.g. "es" becomes
		// "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}
	
	
	public void setConnection(Connection conn) {
	
		// A null connection is ignored and pooled mode stays in place. Otherwise closeConnections
		// runs while bSetConnection is still false, so a connection taken earlier from the pool is
		// returned before it is replaced.
		if (conn != null) {
			// Release current connection
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	
	}

	
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry of 0, matching setMaxRows(0), which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
		if (strQueryName.equals("CENMAN_EM_GET_STATEMENT_DATA_QUERY")) {
			// vResultSet holds one entry, a two-element Vector of query name and ResultSet, so
			// index 1 is the ResultSet that executeQuerys stored.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw (new NameNotFoundException(13, strQueryName));
		}
		
	}
 
	
	public boolean execute() throws  GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);

   }


	public boolean execute(int nBrowseMode) throws  GcqsQuerySystemException {

		// Closing first releases the previous statement and pooled connection before prepare takes
		// new ones. A close failure arrives as the SQLException caught below and is reported as
		// code -1.
		try {
			// Close statements and connections
			closeStatements();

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

		try {

			// Close statements and connections
			closeStatements();

			// The new method name and arguments replace those from init before prepare reads
			// vArguments.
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

		// If the statement close failed, the short-circuit skips closeConnections and the
		// connection stays held. If the close succeeded, a failure to release the connection also
		// raises the SQLException.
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

		// All three placeholders take the same ID_OT: the first two feed the supervisor subqueries
		// and the third filters the work order. DISTINCT drops repeated rows from the four-table
		// join. IMPORTE is IMP_UNITARIO times NUM_uuoo, e.g. 12.5 and 4 give 50.
		String sQuery = "SELECT DISTINCT INTERNAL_ORDER_NUMBER " + 
		    ", NUM_OT" + 
			", (SELECT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA AND ROWNUM = 1) AS CONTRACTOR_NAME " +
			", (SELECT DEL_CP FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA AND ROWNUM = 1) AS PO_BOX " +
			", (SELECT DEL_LOCALIDAD || ' (' || DEL_PROVINCIA || ')' FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA AND ROWNUM = 1) AS CITY " +
			", (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO " +
			", CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " +
		    ", CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS " +
		    ", CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA " +
			", (SELECT DES_UUOO FROM CENMAN_UNIDADES_OBRA WHERE COD_UUOO= CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA) AS DES_UUOO " +
			", (CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO * CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_uuoo) AS IMPORTE " +
			", CENMAN_EM_ORDEN_TRABAJO.FLG_CONF_BALANCE AS FLG_STATEMENT_PRINTED " +
		    ", (SELECT NOMBRE FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_PERSONAL WHERE ID_OT = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL AND ROWNUM = 1) AS NOM_SUPERVISOR " +
		    ", (SELECT COD_PERSONAL FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_PERSONAL WHERE ID_OT = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL AND ROWNUM = 1) AS COD_SUPERVISOR " +
			", (SELECT TIPO_UUOO FROM CENMAN_UNIDADES_OBRA WHERE COD_UUOO= CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA) AS TIPO_UUOO " +
			"FROM CENMAN_EM_OT_ACCOUNTS, CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_EM_PARTE_UNIDADES_OBRA " +
			"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? " +
			"AND CENMAN_EM_OT_ACCOUNTS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"AND CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE";
		
		sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The caller's browse mode sets whether the result can scroll. Concurrency is always
		// read-only.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}	


	/* 
	 * Replace strings in query
	 * 
	 */
	 public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
         // An empty pattern returns early because indexOf("") matches at every index and the loop
         // would never move forward.
         if ( aOldPattern.equals( "" ) ){
              return aInput;
         }

         StringBuffer result = new StringBuffer();
         int startIdx = 0;
         int idxOld = 0;
	 // Copies the text before each match, then the replacement, and resumes just past the match.
	 // For example, replacing "AB" with "X" in "1AB2AB" gives "1X2X".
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
				// A connection is only fetched when none is held, so repeated prepare calls
				// without a close reuse the same pooled connection.
				if (conndbcenman== null) conndbcenman= refPool.getConnection("dbcenman","CENMAN_EM_GET_STATEMENT_DATA_METHOD");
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
				if (conndbcenman!= null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_STATEMENT_DATA_METHOD",conndbcenman);
			} catch (Exception excp) {
					strError = strError + "Msg=" + excp.getMessage()  + "\r\n";
					bOk = false;
			}
			// Cleared even when the release fails, so the next openConnections asks the pool for a
			// new connection.
			conndbcenman= null;

		}

		return bOk;
		
	}



	/*
	 * Set parameter arguments and execute queries
	 * 
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException {

		// Expects vArguments to hold one block, itself a Vector with one String.
		try {

			// Declare subeset of the Vector for storing the result sets
			Vector vResultSetAux = new Vector (1);

			// Declare array of argument values for one block of arguments
			Vector vQueryArgument = null;

			// Get next block of arguments for this query
			vQueryArgument = (Vector) vArguments.get(0);

			// Check number of arguments
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Set up arguments
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// Each placeholder gets the same argument, parsed through Double and truncated by
			// longValue, so "42" and "42.9" both bind 42. A non-numeric string throws
			// NumberFormatException, which is reported as code -2.
			ps.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
			ps.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());

			// Execute query and add it to result
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_STATEMENT_DATA_QUERY");
			// The ResultSet is left open for the caller and is closed only when ps is closed.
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
		    // Any other failure, such as a ClassCastException from an argument that is not a
		    // String, becomes code -2.
		    throw new GcqsQuerySystemException(-2L, ex.toString());

		}


	}


}
