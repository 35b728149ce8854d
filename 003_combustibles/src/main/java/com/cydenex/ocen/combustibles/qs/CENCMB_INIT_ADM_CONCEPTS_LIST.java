/*
 * Loads five read-only lookup lists in one call. Four are code and description pairs from CENBDT
 * views, with PIM sorted by ORDEN, and the fifth is currencies from CENBDT_V_MONEDAS. Arguments
 * come through init or execute(strMethod, args). prepare checks for five blocks, opens the
 * connection and prepares ps0 to ps4. executeQuerys then runs them in order and stores each
 * ResultSet with its query name at the matching index. getResultSet maps a name back to that
 * index. closeStatements closes all five statements and releases a pooled connection; a connection
 * given to setConnection stays with the caller. None of the queries takes a parameter.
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

public class CENCMB_INIT_ADM_CONCEPTS_LIST implements IExecutorMethod {	
	private String					strError = null;
	private String					strMethodName = null;
	private Vector					vArguments = null;
	private Vector					vResultSet = null;
	/**
	 * True after a caller injects a connection; openConnections and closeConnections then leave
	 * the pool alone, so the caller owns closing it.
	 */
	private boolean 				bSetConnection = false ;
			
	private PreparedStatement 		ps0	= null;
	private PreparedStatement 		ps1	= null;
	private PreparedStatement 		ps2	= null;
	private PreparedStatement 		ps3	= null;
	private PreparedStatement 		ps4	= null;

	private Pool 					refPool = Pool.getInstance();
	private Connection 				conndbcencom = null;
	
	public void init(String strMethod, Vector vArgumentValues,
					long lUserId, String strUserName, long lProfileId,
					String strLanguage, String strCountry){
 	  strMethodName = strMethod;
	  vArguments = vArgumentValues;
	}		
	
	public void setConnection(Connection conn){
		if (conn != null){
			// Nulls are ignored. Because bSetConnection is still false here, a pooled connection
			// already held is returned before the caller's one replaces it.
			closeConnections(); 
			conndbcencom = conn;
			bSetConnection = true;
		}
	}	
		
	public Vector getMaxNumberOfRecords(){
		// One entry per query, in the same order as ps0 to ps4; zero means no row limit, matching
		// setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));						// No maximum
		vMaxNumberOfRecords.add(1, new Integer(0));						// No maximum
		vMaxNumberOfRecords.add(2, new Integer(0));						// No maximum
		vMaxNumberOfRecords.add(3, new Integer(0));						// No maximum
		vMaxNumberOfRecords.add(4, new Integer(0));						// No maximum
		return vMaxNumberOfRecords;			
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException{
		// Each name maps to the index executeQuerys stores it at, so reordering the queries means
		// changing both places. This needs a prior successful execute, since vResultSet is only
		// assigned there.
		if (strQueryName.equals("CENCMB_TABLE_AIM_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_PIM_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_TCM_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_TIC_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(4)).get(1);
		
		// Any name not listed here gives code 13.
		throw new NameNotFoundException(13L,strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
			throws GcqsQuerySystemException{
		try{
			// Closes the previous statements and frees a pooled connection before re-preparing
			// with the new arguments; close errors surface as SQLException and become code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public Vector getResults(){
		return vResultSet;
	}
	
	public void closeStatements()throws SQLException{
		// Reset so only this call's close errors are reported.
		strError = new String();
		boolean bError = false;
			
		try{	if (ps0 != null)	ps0.close() 	;}
		catch (SQLException	sqlex){	 	
			strError= strError+"Msg="+sqlex.getMessage()+", "+"Error code="+
			sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		// Each statement closes in its own try, so one failure does not stop the rest from
		// closing. Errors add one line each to strError; if ps1 and ps3 both fail, the message has
		// two lines.
		try{	if (ps1 != null)	ps1.close() 	;}
		catch (SQLException	sqlex){	 	
			strError= strError+"Msg="+sqlex.getMessage()+", "+"Error code="+
			sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;	
		try{	if (ps2 != null)	ps2.close() 	;}
		catch (SQLException	sqlex){	 	
			strError= strError+"Msg="+sqlex.getMessage()+", "+"Error code="+
			sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps2 = null;
		try{	if (ps3 != null)	ps3.close() 	;}
		catch (SQLException	sqlex){	 	
			strError= strError+"Msg="+sqlex.getMessage()+", "+"Error code="+
			sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps3 = null;	
		try{	if (ps4 != null)	ps4.close() 	;}
		catch (SQLException	sqlex){	 	
			strError= strError+"Msg="+sqlex.getMessage()+", "+"Error code="+
			sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps4 = null;					
		
		// The connection is released only if all five statements closed cleanly; otherwise the
		// accumulated text is thrown and the pooled connection is kept. A failed release throws
		// closeConnections' own message, because it resets strError.
		if (!bError && closeConnections()){}
		else throw new SQLException(strError);
	}
    
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException{
		// One argument block per query, so exactly five blocks are required even though each must
		// be empty.
		if (vArguments.size() != 5) 
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
	    
		// If a later prepare throws, the statements already prepared stay in their fields until
		// the next closeStatements closes them.
		ps0 = conndbcencom.prepareStatement(
         		"SELECT CODIGO, DESCRIPCION FROM CENBDT_V_AIM"
				,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
		// Only this list has an ORDER BY; the other four queries return rows in whatever order the
		// database yields.
		ps1 = conndbcencom.prepareStatement(
    		 	"SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PIM ORDER BY ORDEN"
			,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		ps2 = conndbcencom.prepareStatement(
         		"SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TCM"
				,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		ps3 = conndbcencom.prepareStatement(
         		"SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIC"
				,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

		// The aliases N_MONEDA and NOMBRE are the column names callers must read, not CODIGO and
		// DESCRIPCION.
		ps4 = conndbcencom.prepareStatement(
				 "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE"+
				 " FROM CENBDT_V_MONEDAS"
				,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);	
		
	}
    
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection){
			try{
				// Keeps a pooled connection already held and only fetches when none is held.
				if (this.conndbcencom == null)
					this.conndbcencom = refPool.getConnection(
					"dbcencom","CENCMB_INIT_ADM_CONCEPTS_LIST");
			} catch(Exception excp){
				strError= strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
    
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection){
			try{	
				if (conndbcencom != null)
					refPool.freeConnection ("dbcencom","CENCMB_INIT_ADM_CONCEPTS_LIST",conndbcencom);
			}
			catch(Exception excp){
				strError= strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open gets a fresh connection.
			conndbcencom = null;
		}
		return bOk;
	}
    
	private boolean executeQuerys()
			throws GcqsQuerySystemException{
		try{
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(5);
			Vector vQueryArgument;
			
			// Examinar argumentos y construir el ResultSet de la Query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// Every block must be empty because no query binds values. If block 2 is not empty,
			// ps0 and ps1 have already run, code 1 is thrown, and their ResultSets are not stored.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_AIM_QUERY");				// Nombre de la query
			vResultSetQuery.add(1,ps0.executeQuery());							// ResultSet
			vResultSetAux.add(0,vResultSetQuery);
			
			// Examinar argumentos y construir el ResultSet de la Query 1
			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_PIM_QUERY");				// Nombre de la query
			vResultSetQuery.add(1,ps1.executeQuery());							// ResultSet
			vResultSetAux.add(1,vResultSetQuery);			

			// Examinar argumentos y construir el ResultSet de la Query 2
			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TCM_QUERY");				// Nombre de la query
			vResultSetQuery.add(1,ps2.executeQuery());							// ResultSet
			vResultSetAux.add(2,vResultSetQuery);
			
			// Examinar argumentos y construir el ResultSet de la Query 3
			vQueryArgument = (Vector)vArguments.get(3);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TIC_QUERY");				// Nombre de la query
			vResultSetQuery.add(1,ps3.executeQuery());							// ResultSet
			vResultSetAux.add(3,vResultSetQuery);		
			
			// Examinar argumentos y construir el ResultSet de la Query 4
			vQueryArgument = (Vector)vArguments.get(4);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");				// Nombre de la query
			// Each ResultSet stays open for the caller until closeStatements closes its statement.
			vResultSetQuery.add(1,ps4.executeQuery());							// ResultSet
			vResultSetAux.add(4,vResultSetQuery);			
		
			// Assigned only after all five queries succeed, so any failure leaves the previous
			// results in vResultSet.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			// Other runtime errors, such as a ClassCastException when a block is not a Vector,
			// become code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	
}
