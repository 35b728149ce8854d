/*
 * Runs one fixed hierarchical Oracle query behind the IExecutorMethod interface. For every element
 * of the configured third-level type that lies under a chosen start point of the configured
 * calculation tree, it returns that element's id, code and name together with those of its first-
 * and second-level ancestors. A caller sets the method name and argument blocks through init or
 * the three-argument execute, runs execute, reads the single ResultSet through getResultSet or
 * getResults, and finally calls closeStatements. The statement, the connection and the result
 * vector are instance state shared by these calls, so one instance serves one query at a time. The
 * connection comes from the pool under "dbcenbdi" unless a caller supplies one through
 * setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_CEI_PADRES_GRU implements IExecutorMethod{

	/**
	 * Collects the messages of the last open or close failure and becomes the text of the
	 * SQLException that follows. openConnections, closeConnections and closeStatements each reset
	 * it before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection. From then on openConnections and
	 * closeConnections leave the connection alone, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null argument is ignored. Any pool connection still held is returned to the pool first, so
	 * it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports 0 for the single query, the same value later passed to setMaxRows.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute, because vResultSet is filled there. Any name other
	 * than the one query raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		if(strQueryName.equals("CENBDI_QRY_CEI_PADRES_GRU")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);	
		}
		else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and releases the pool connection before preparing and running
	 * again. SQL errors become GcqsQuerySystemException with code -1, while exceptions already of
	 * that type pass through unchanged. The browse mode becomes the ResultSet type.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {
			closeStatements();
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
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

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet it produced, so callers must read results
	 * before this call or before the next execute.
	 */
	public void closeStatements() throws SQLException{
    	strError = new String();
 		boolean bError = false;

        try {
        	if(ps != null) ps.close();
        }
        catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
 		}
 		
 		ps = null;
 		
 		// Because of the &&, the pool connection is released only when the statement closed
 		// without error. Either failure ends in an SQLException carrying strError.
 		if(bError == false && closeConnections()) {
 			return;
 		}
 		
	    throw new SQLException(strError);
    }    

    /**
     * Each of the first six columns walks up the calculation tree from the group and picks the
     * ancestor of the level-1 or level-2 type. As scalar subqueries they yield NULL when no such
     * ancestor exists and fail the query when more than one does. The FROM part walks down from
     * the start nodes and keeps only the third-level elements it reaches.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    	// Exactly one argument block is accepted, matching the one query this class runs. For
    	// example, a vector holding two blocks fails with code 6 before any connection is taken.
    	if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
    	
		if(openConnections() == false) {
			throw new SQLException(strError);
		}

		// The tree walk starts from every 'ARE' element when the argument is 1,
		// otherwise from the element whose id is the argument itself.
		ps= conndbcenbdi.prepareStatement(
				"SELECT " +
				"   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1' ) " +
				"   	 AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"							 WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"							 START WITH ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS " +
				"							 CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " +
				"							) " +
				"   ) AS ID_IMPIANTO, " +
				"   ( SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1' ) " +
				"   	 AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"							 WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"							 START WITH ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS " +
				"							 CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " +
				"							) " +
				"   ) AS COD_IMPIANTO, " +
				"   ( SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1' ) " +
				"   	 AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"							 WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"							 START WITH ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS " +
				"							 CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " +
				"							) " +
				"   ) AS NOM_IMPIANTO, " +
				"   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2' ) " +
				"   	 AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"							 WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"							 START WITH ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS " +
				"							 CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " +
				"							) " +
				"   ) AS ID_MODULO, " +
				"   ( SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2' ) " +
				"   	 AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"							 WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"							 START WITH ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS " +
				"							 CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " +
				"							) " +
				"   ) AS COD_MODULO, " +
				"   ( SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2' ) " +
				"   	 AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"							 WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"							 START WITH ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS " +
				"							 CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " +
				"							) " +
				"   ) AS NOM_MODULO, " +

				"   TGRUPOS.ID_SECUENCIAL_ELEMENTOS AS ID_GRUPO , " +
				"   ( SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_GRUPO, " +
				"   ( SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_GRUPO " +
				"FROM ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
				"	WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_3' ) " +
				"	) TGRUPOS, " +
				"	(SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
				"	WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') " +
				"	START WITH ID_ELEMENTO IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'ARE' AND ? = 1 " +
				"								 UNION  " +
				"								 SELECT TO_NUMBER ( ? ) AS ID_SECUENCIAL_ELEMENTOS FROM DUAL WHERE ? <> 1) " +
				"	CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE " +
				"	) TARBOL " +
				"WHERE TARBOL.ID_ELEMENTO = TGRUPOS.ID_SECUENCIAL_ELEMENTOS",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
		);

    	// JDBC reads 0 as no row limit.
    	ps.setMaxRows(0);

	}

	private boolean openConnections(){
		
		boolean bOk = true;

		strError = new String();
		if(bSetConnection == false) {
			try{
				// Asks the pool only when no connection is held, so a connection kept from a
				// previous call is reused.
				if(conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_CEI_PADRES_GRU");
				}
			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
				
		return bOk;
	}

	private boolean closeConnections(){

		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false) {
			try{
				if(conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_CEI_PADRES_GRU", conndbcenbdi);
				}
			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Nulled even when freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
			conndbcenbdi = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!= 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// The single value arrives as a string, is parsed as a double and is then truncated.
			// So "1" selects every ARE root, and "57.9" binds 57. It fills all three placeholders
			// because the SQL tests the value against 1 twice and also uses it as the start id. A
			// non-numeric string raises NumberFormatException, which is reported with code -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());

			// Each result entry is a pair: index 0 holds the query name and index 1 holds the
			// ResultSet. getResultSet relies on this layout.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_CEI_PADRES_GRU");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failing execute leaves the previous
			// vector in place.
			vResultSet = vResultSetAux;

		}catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
    	}
    	catch(Exception ex) {
    		throw new GcqsQuerySystemException(-2, ex.toString());
    	}

		return true;
	}

}
