/*
 * Lists the spare parts linked to one work order's elements by running one read-only SQL query
 * through the isf query-system executor contract. A caller supplies arguments with init or passes
 * them to execute(String, Vector). Execute then prepares the statement on a connection, binds the
 * order id and stores the result set, which getResultSet or getResults read back. The connection
 * comes from the shared pool unless setConnection handed one in, and closeStatements closes the
 * statement and returns any pooled connection. Calls on one instance share the statement,
 * connection and result fields.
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

public class CENMAN_EM_GET_DESPIECE_BY_OT_METHOD implements IExecutorMethod {
	
	/**
	 * Error text built by the open and close helpers and carried in the SQLException they lead to.
	 */
	private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
	/**
	 * True once setConnection took a caller-owned connection; from then on the pool helpers
	 * neither fetch nor free it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_DESPIECE_BY_OT_METHOD() {
	}
	
    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
    	String strUserName, long lProfileId, String strLanguage, String strCountry)  {
		strMethodName = strMethod;
		// Uppercased before it is substituted into the query text, so "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns any pooled connection first, while bSetConnection is still false, so it is
			// not left checked out when the external one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the one query this method runs.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_DESPIECE_BY_OT_QUERY")) {
			// Results hold one [name, ResultSet] pair, so element 1 of entry 0 is the set; execute
			// must have succeeded first, or vResultSet is still null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// Any other name fails with code 13, including the same name in a different case.
		throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only is the default; callers who want to scroll pass a ResultSet TYPE_ constant
        // to the other overload.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			// Driver errors are wrapped with code -1, so callers handle a single exception type.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
			// Closes the previous statement and frees a pooled connection before the new arguments
			// are stored; prepare then opens a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
    
    public Vector getResults() {
		return vResultSet; 
    }

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
        
		// PreparedStatement
		try {
			if (psQuery != null) {
				psQuery.close();
			}
		} 
		catch (SQLException sqlex) {
		 	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		 	bError = true;
		}
		 
		// Cleared even if close failed, so a later prepare never reuses it.
		psQuery = null;
		
		// The connection is released even after a statement close error, and either failure is
		// reported as one SQLException.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
		// Exactly one argument block is allowed, matching the single query; two blocks fail with
		// code 6.
		if (vArguments.size() != 1) {
		 	throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		//Open connections
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// Three branches joined by UNION ALL, each keyed by the order's elements. The first gives
		// parts in an element's breakdown (flag 0, stored quantity), the second gives
		// interchangeable parts (flag 1, quantity fixed at 1), and the third gives parts of kits
		// assigned to the element (flag 0, with group code and description). The first two
		// branches fill the group columns with empty strings so all three return the same ten
		// columns. All three placeholders take the same order id.
		String sQuery = "SELECT CENMAN_REPUESTO.ID_RPTO, COD_RPTO, DES_RPTO, 0 AS FLG_DESPIECE_DIRECTO, CANTIDAD, " +
		" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD, " +
		" (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO) AS COD_FUNCIONAL, " +
		" '' AS COD_GRUPO_RPTO, '' AS DES_GRUPO_RPTO, DES_RPTO_ALT " +
		" FROM CENMAN_EM_OT_ELEMENTOS, CENMAN_INV_DESPIECES, CENMAN_REPUESTO " +
		" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = ? " +
		"  AND CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
		"  AND CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO " +
		" union all " +
		" SELECT CENMAN_REPUESTO.ID_RPTO, COD_RPTO, DES_RPTO, 1 AS FLG_DESPIECE_DIRECTO, 1 as CANTIDAD, " +
		" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD, " +
		" (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = cenman_inv_intercamb_rpto.ID_SECUENCIAL_INVENTARIO) AS COD_FUNCIONAL, " +
		" '' AS COD_GRUPO_RPTO, '' AS DES_GRUPO_RPTO, DES_RPTO_ALT " +
		" FROM CENMAN_EM_OT_ELEMENTOS, cenman_inv_intercamb_rpto, CENMAN_REPUESTO " +
		" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = ? " +
		"  AND cenman_inv_intercamb_rpto.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
		"  AND CENMAN_REPUESTO.ID_RPTO = cenman_inv_intercamb_rpto.ID_RPTO " +
		" UNION ALL " +
		" SELECT CENMAN_REPUESTO.ID_RPTO, COD_RPTO, DES_RPTO, 0 AS FLG_DESPIECE_DIRECTO, CANTIDAD, " +
		" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD, " +
		" (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO) AS COD_FUNCIONAL, " +
		" COD_GRUPO, DES_GRUPO_RPTO , DES_RPTO_ALT " +
		" FROM CENMAN_EM_OT_ELEMENTOS, CENMAN_INV_GRUPO_RPTO, CENMAN_RPTO_KIT, CENMAN_REPUESTO, CENMAN_GRUPO_RPTO " +
		" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = ? " +
		"  AND CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
		"  AND CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO " +
		"  AND CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO " +
		"  AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO " +
		" ORDER BY COD_RPTO";
		
		//Replace Language Parameter
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The statement is read-only and uses the caller's browse mode.
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		psQuery.setMaxRows(0);
	}

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without advancing and loop forever, so the
		// input is returned unchanged.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: replacing "ab" with "X" in "1ab2ab" appends "1", "X", "2", "X" and then the
		// empty tail, giving "1X2X".
		while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			//-- grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//-- add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//-- reset the startIdx to just after the current match, to 
			//see if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		
		//-- the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}	
    
    private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
        
		if (!bSetConnection) {
		 	try {
                // Reuses a connection already held, so repeated execute calls do not check out a
                // second one.
                if (conndbcenman == null) {
	    			conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DESPIECE_BY_OT_METHOD");
                }
            } 
            catch (Exception excp) {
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
                if (conndbcenman != null) {
	    			refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DESPIECE_BY_OT_METHOD", conndbcenman);		
                }
            } 
            catch (Exception excp) {
		 		strError += "Msg=" + excp.getMessage() + "\r\n";
		 		bOk = false;
            }
            
		 	// Nulled even if freeing failed, so the next openConnections asks the pool again.
		 	conndbcenman = null;
		}
        		
		return bOk;
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			//Validate Arguments Number
	 	    if (vQueryArgument.size() != 1) {
	    		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	    	}
			
			//Query Arguments
			psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			
	    	Vector vResultSetQuery = new Vector(2);
	    	vResultSetQuery.add(0, "CENMAN_EM_GET_DESPIECE_BY_OT_QUERY");
	    	// Runs before the pair is stored, so a failing query leaves the previous results in
	    	// place.
	    	vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
	    	return true;			
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
	    	throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}  
}
