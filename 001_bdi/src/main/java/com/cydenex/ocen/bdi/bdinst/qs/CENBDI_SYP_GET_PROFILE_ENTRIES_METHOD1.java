/*
 * For one config and item, lists every entry outside one excluded section and marks whether a
 * given profile holds it, using correlated sub-queries on CENBDT_SYP_PERFIL_ENT. The caller passes
 * one block of four Strings (profile id, config id, item id, excluded section). execute prepares
 * the statement on a "dbcenbdi" connection, binds six parameters from those four values and stores
 * the open ResultSet for getResultSet or getResults. closeStatements releases the statement and
 * returns a pooled connection; setConnection switches to a caller-owned connection that is never
 * freed.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Isf QueryExecutor.
 * QueryExecutor name:	CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD1
 */

public class CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD1 implements IExecutorMethod {
	
	/**
	 * Error text from the latest open or close attempt, thrown as the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Exactly one block is accepted, matching the single query.
	 */
	private Vector vArguments = null;	// Main arguments blocks (QueryExecutor)
	/**
	 * One two-element Vector of query name and ResultSet; null before the first successful
	 * execute.
	 */
	private Vector vResultSet = null;
	/**
	 * When true, openConnections and closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;
	
	// Prepared Statement
	private PreparedStatement ps0 = null;
	
	// Acces to the poll of connections
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenbdi		= null;
	
	// Constructor
	public CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD1(){ 
	}	
	
	// Initializacion method
	public void init(String strMethod, Vector vArgumentValues, long lUserId,	String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Stored only; checked when execute runs.
		vArguments = vArgumentValues;
	}
/**
 * Uses the given active connection instead of one from the pool.
 * @param conn	active connection to use
 */	
	public void setConnection(Connection conn) {
		// Null is ignored. A pooled connection held now is returned before the new one is adopted.
		if(conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// 0 agrees with setMaxRows(0): no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));	// SQL Statement 1
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Valid only after a successful execute, since vResultSet starts null.
		if(strQueryName.equals("CENBDI_SYP_GET_PROFILE_ENTRIES_QUERY1")) return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
		throw new NameNotFoundException(13, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes only the statement; the connection already held is kept, and prepare reuses
			// it.
			if(ps0!=null) ps0.close();
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
/**
 * Isf QueryExecutor.
 * Method:				execute(String strMethod, Vector vArgumentsParam)
 * @param strMethod name of the main method to execute
 * @param vArgumentsParam input arguments of the main Method
 */			
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
	
		try{
			// Unlike execute(int), this also returns the pooled connection, so prepare fetches a
			// fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();		
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
	
/**
 * Closes the Statements
 * 
 * @exception java.sql.SQLException
 */	
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{			if(ps0!=null) ps0.close();		}
		catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
		// Nulled whether or not close succeeded.
		ps0=null;
		// The connection is released even after a statement-close error; either failure raises an
		// SQLException.
		if((bError!=false)||(!closeConnections())){
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// E.g. one inner Vector {"4", "1", "7", "X"} passes; any other block count fails with code
		// 6.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);	
	
		// Sql Statement Prepare #1	
		ps0 = conndbcenbdi.prepareStatement(
						"SELECT									    "+
					    "	ENT.ID_ENTRADA,						    "+
					    "	ENT.ID_ENTRADA_PARENT,				    "+
					    "	DECODE( (SELECT PERFIL.ID_ENTRADA       "+ 
						"					FROM CENBDT_SYP_PERFIL_ENT PERFIL		"+
					    "					WHERE PERFIL.ID_PERFIL = ? AND			"+
					    "					PERFIL.ID_ENTRADA = ENT.ID_ENTRADA			"+
					    "				  ), NULL,				    "+
					    "				  ENT.OPTIMIST_LOCK,	    "+
					    "  					(SELECT PERFIL.OPTIMIST_LOCK "+
				   		"						FROM CENBDT_SYP_PERFIL_ENT PERFIL	"+
				   		"						WHERE PERFIL.ID_PERFIL = ? 			"+
				   		"						AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA	"+ 
					    "					) 					    " +
					    "	) AS OPTIMIST_LOCK,					    "+
					    "	ENT.ID_ITEM,						    "+
					    "	ENT.SECTION_ENTRADA,				    "+
					    "	ENT.ID_ENTRADA_ORDER,				    "+
					    "	MOD.ID_ITEM_ORDER,					    "+
					    "	ENT.IMAGE,							    "+
					    "	ENT.DES_ENTRADA,					    "+
					    "	ENT.OBJET,							    "+					    					    
					    "	DECODE( (SELECT PERFIL.ID_ENTRADA       "+ 
						"					FROM CENBDT_SYP_PERFIL_ENT PERFIL		"+
					    "					WHERE PERFIL.ID_PERFIL = ? AND			"+
					    "					PERFIL.ID_ENTRADA = ENT.ID_ENTRADA			"+
					    "				  ), 						"+
					    "				  NULL, 1,2 ) AS PT_ACTIVE 	"+
					    "FROM 									    "+
					    "	 CENBDT_SYP_CONFIG_ENT ENT,			    "+
					    "	 CENBDT_SYP_CONFIG_MOD MOD			    "+
					    "WHERE 									    "+
					    "	 MOD.ID_CONFIG = ? AND				    "+
					    "	 MOD.ID_ITEM = ? AND				    "+
					    "	 ENT.ID_ITEM = MOD.ID_ITEM AND		    "+
					    "	 ENT.SECTION_ENTRADA <> ?			    "+
				        "ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		
		// 0 means unlimited rows.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections(){
		boolean bOk = true;
		
		strError = new String();
		if(!bSetConnection){
			// Connection dbcenbdi
			try{
				// Fetches from the pool only when nothing is held.
				if(conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD1");
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n"; bOk=false;
			}
			
		}
		return bOk;
	}
	
	private boolean closeConnections(){
		boolean bOk = true;
		
		strError = new String();
		if(!bSetConnection){
			// Connection dbcenbdi
			try{
				if (conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD1", conndbcenbdi);
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n"; bOk=false;
			}
			// Cleared even when freeing threw.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
	
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// Set Query Arguments (the profile id fills the three sub-query parameters)
			vQueryArgument = (Vector)vArguments.get(0);
			// Four values give six bind parameters: element 0 fills the three profile
			// placeholders.
			if (vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// Numeric Strings pass through Double and are truncated, so "4.9" binds 4; text that
			// is not numeric fails with code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(2)).longValue());
			// The excluded section is bound as text, unparsed.
			ps0.setString(6, (String)vQueryArgument.get(3));
			
			// Execute Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_GET_PROFILE_ENTRIES_QUERY1");
			// Stays open on ps0 until closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				
	
			// Replaced only once the query has succeeded.
			vResultSet = vResultSetAux;
			return true;
	
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.lang.Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
