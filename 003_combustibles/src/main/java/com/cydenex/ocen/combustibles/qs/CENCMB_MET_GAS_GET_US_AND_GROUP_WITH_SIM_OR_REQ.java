/*
 * Runs one fixed SQL query that collects distinct supply-unit codes, each tagged with a type value
 * read from a global-constant table, from both the requests table and the simulation table,
 * matching either the unit column or the grouping column. Callers give the arguments through init
 * or the three-argument execute. prepare checks them, gets a pooled connection unless
 * setConnection injected one, and builds the statement. executeQuerys then runs it and stores the
 * result under the query name, which getResultSet reads back. closeStatements closes the statement
 * and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_US_AND_GROUP_WITH_SIM_OR_REQ implements isf.domain.gcqs.IExecutorMethod
{

	private String				  strError 							= null;
	private String				  strMethodName 					= null;
	private Vector					vArguments 						= null;
	private Vector				vResultSet 						= null;
	/**
	 * Becomes true once a caller injects a connection; from then on openConnections and
	 * closeConnections leave the connection untouched, so the caller owns it.
	 */
	private boolean				bSetConnection				= false;
	
	private PreparedStatement	ps0 											= null;
	private Pool			refPool =isf.db.Pool.getInstance();
	private Connection				conndbcencom 			= null;
	

	public CENCMB_MET_GAS_GET_US_AND_GROUP_WITH_SIM_OR_REQ(){
		
		
	}
	
	

	public void init(String strMethod, Vector vArgumentValues, 
							long lUserId, String strUserName, long lProfileId,
							String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}
	
	
	

	
	
	public void setConnection(Connection conn) {
		if (conn!=null){
			// Runs before the flag is set, so a connection taken from the pool earlier goes back
			// to the pool before it is replaced; a null argument changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
		// vResultSet holds one pair of query name and ResultSet, so element 1 of the first pair is
		// the ResultSet; any other name raises error 13.
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_US_AND_GROUP_WITH_SIM_OR_REQ"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}
	
	
	public boolean execute() throws isf.util.GcqsQuerySystemException{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Query-system errors pass through unchanged, while SQL errors from prepare are wrapped with
	 * code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
		

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{
	try{
			// Closes the previous statement and releases a pooled connection before the arguments
			// are replaced; prepare then opens a connection again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}	
	
	
	

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
		boolean bError = false;
		strError = new String();
		try{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError = strError +
			"Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
			"\r\n";
			bError = true;
		}
		// The statement reference is cleared even when close failed, so a later prepare never
		// reuses it; a failed close or a failed release both end in a single SQLException.
		ps0 = null;
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}
	
	

	private void prepare(int nBrowseMode)throws SQLException, isf.util.GcqsQuerySystemException{
		// Exactly one argument block is required because this method runs a single query.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold two String arrays: element 0 supplies the unit codes and element 1
		// the group codes.
		if (vQueryArgument.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		
		//************************* PS 0 ***************************			
		PatternTemplateSQL ptSQL0;
		// This flag is already true before any cast can run, so a non-array argument is reported
		// as code 11.
		boolean bArrayExpected = false;
		try{
			// The four IN (?) placeholders are numbered 0 to 3 in order, and the outer DISTINCT
			// removes codes repeated across the UNION ALL branches.
			ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT RESULTADO.CODIGO, RESULTADO.TIPO " 
					+"FROM (  "
				    +" \tSELECT PET.N_UNIDAD_SUMIN CODIGO, (SELECT VALOR  "
				    +" \t\t\t\tFROM CENBDT_GLOBAL_CTE  "
				    +" \t\t\t\tWHERE GLOBAL_CTE = 'CMB_historics_entity_supply_units') TIPO  "
				    +" \tFROM CENCMB_PETICIONES_COMB PET WHERE N_UNIDAD_SUMIN IN (? )  "
				    +" \tUNION ALL  "
				    +" \tSELECT PET.N_UNIDAD_SUMIN_AGRUP CODIGO, (SELECT VALOR  "
				    +" \t\t\t\tFROM CENBDT_GLOBAL_CTE  "
				    +" \t\t\t\tWHERE GLOBAL_CTE = 'CMB_historics_entity_supply_units_group') TIPO  "
				    +" \tFROM CENCMB_PETICIONES_COMB PET WHERE N_UNIDAD_SUMIN_AGRUP IN (? )  "
				    +" \tUNION ALL  "
				    +" \tSELECT SIM.N_UNIDAD_SUMIN CODIGO, (SELECT VALOR  "
				    +" \t\t\t\tFROM CENBDT_GLOBAL_CTE  "
				    +" \t\t\t\tWHERE GLOBAL_CTE = 'CMB_historics_entity_supply_units') TIPO  "
				    +" \tFROM CENCMB_SIMULACION SIM WHERE N_UNIDAD_SUMIN IN (? )  "
				    +" \tUNION ALL  "
				    +" \tSELECT SIM.N_UNIDAD_SUMIN_AGRUP CODIGO, (SELECT VALOR  "
				    +" \t\t\t\tFROM CENBDT_GLOBAL_CTE  "
				    +" \t\t\t\tWHERE GLOBAL_CTE = 'CMB_historics_entity_supply_units_group') TIPO  "
				    +" \tFROM CENCMB_SIMULACION SIM WHERE N_UNIDAD_SUMIN_AGRUP IN (? )  "
				    +" ) RESULTADO");
			
			bArrayExpected = true;
			// An empty array is rejected with code 19. Element 0 fills placeholders 0 and 2, for
			// example ["A","B"] goes into both N_UNIDAD_SUMIN filters, while element 1 fills
			// placeholders 1 and 3.
			if (((String[])(String[])vQueryArgument.get(0)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0),1);

			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(1)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(1, (String[])(String[])vQueryArgument.get(1),1);

			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(0)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(2, (String[])(String[])vQueryArgument.get(0),1);

			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(1)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(3, (String[])(String[])vQueryArgument.get(1),1);
			
			
			try{
				// getCompleteForm produces the final SQL text; nBrowseMode becomes the result-set
				// type, the concurrency is read-only, and an incomplete template ends as an
				// SQLException.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// In JDBC, zero means no row limit.
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		} 
		catch (ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	
	}


	private boolean openConnections(){
		boolean bOk = true; 
		strError = new String();
		// With an injected connection nothing is opened; otherwise a connection already held is
		// reused, and only a null one is fetched from the "dbcencom" pool.
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom=refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_US_AND_GROUP_WITH_SIM_OR_REQ");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" +excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_US_AND_GROUP_WITH_SIM_OR_REQ",conndbcencom);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" +excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open fetches a fresh connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_US_AND_GROUP_WITH_SIM_OR_REQ");
			// Closing a JDBC statement also closes its ResultSet, so callers must read results
			// before calling closeStatements or execute again.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The stored results are replaced only after the query succeeds, so a failed run
			// leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex){
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex){
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}


	
}
