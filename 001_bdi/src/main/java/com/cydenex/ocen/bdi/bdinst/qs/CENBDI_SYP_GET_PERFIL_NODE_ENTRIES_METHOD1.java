/*
 * Runs one parameterized SELECT of configuration entries in a single section that a given profile
 * holds through CENBDT_SYP_PERFIL_ENT, limited to one item and one config. The caller passes one
 * argument block of four Strings (section, profile id, item id, config id). execute prepares the
 * statement on a "dbcenbdi" connection, binds those values and stores the open ResultSet, which
 * getResultSet or getResults return. closeStatements releases the statement and, unless
 * setConnection supplied the connection, returns it to Pool.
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
 * QueryExecutor name:	CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD1
 */

public class CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD1 implements IExecutorMethod {
	
	/**
	 * Error text from the latest open or close attempt; it is reset at the start of each and
	 * thrown as the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Exactly one block is accepted, since there is one query.
	 */
	private Vector vArguments = null;	// Main arguments blocks (QueryExecutor)
	/**
	 * Holds one two-element Vector of query name and ResultSet; null before the first successful
	 * execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; afterwards the pool is never used to open or free the connection.
	 */
	private boolean bSetConnection = false;
	
	// Prepared Statement
	private PreparedStatement ps0 = null;
	
	// Acces to the poll of connections
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Connection in use; null when none is held.
	 */
	private Connection conndbcenbdi		= null;
	
	// Constructor
	public CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD1(){ 
	}	
	
	// Initializacion method
	public void init(String strMethod, Vector vArgumentValues, long lUserId,	String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Stored only; prepare and executeQuerys check the block count and size when execute runs.
		vArguments = vArgumentValues;
	}
	
/**
 * Uses the given active connection instead of one from the pool.
 * @param conn	active connection to use
 */	
	public void setConnection(Connection conn) {
		// A null argument leaves pooling in effect. Otherwise the pooled connection, if any, is
		// returned while bSetConnection is still false, then replaced.
		if(conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// 0 means no row limit, as passed to setMaxRows in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));	// SQL Statement 1
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Any other name throws NameNotFoundException; calling before execute fails because
		// vResultSet is still null.
		if(strQueryName.equals("CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_QUERY1")) return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
		throw new NameNotFoundException(13, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the previous statement and returns the pooled connection first, because
			// prepare overwrites ps0 without closing it.
			closeStatements();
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
			// Same release as in execute(int), done before the new method name and arguments take
			// effect.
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
		// Nulled even if close threw.
		ps0=null;
		// Both steps always run; a failure in either raises an SQLException.
		if((bError!=false)||(!closeConnections())){
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// E.g. one inner Vector {"A", "3", "7", "1"} passes; zero or two blocks fail with code 6.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);	
	
		// Sql Statement Prepare #1	
		ps0 = conndbcenbdi.prepareStatement(
						"SELECT									"+
					    "	ENT.ID_ENTRADA,						"+
					    "	ENT.ID_ENTRADA_PARENT,				"+
					    "	ENT.ID_ITEM,						"+
					    "	ENT.SECTION_ENTRADA,				"+
					    "	ENT.ID_ENTRADA_ORDER,				"+
					    "	MOD.ID_ITEM_ORDER,					"+
					    "	ENT.TYPE_ENTRADA,					"+
					    "	ENT.COD_ENTRADA,					"+
					    "	ENT.DES_ENTRADA,					"+
					    "	ENT.IMAGE,							"+
					    "	ENT.OBJET,							"+
					    "	ENT.PT_TIP,							"+
					    "	ENT.PT_SHOW_TEXT,					"+
					    "	ENT.PT_ACTIVE						"+
					    "FROM 									"+
					    "	 CENBDT_SYP_CONFIG_ENT ENT,			"+
					    "	 CENBDT_SYP_CONFIG_MOD MOD,			"+
					    "	 CENBDT_SYP_PERFIL_ENT PERF_ENT		"+
					    "WHERE 									"+
					    "	 ENT.SECTION_ENTRADA = ? AND		"+
					    "	 ENT.ID_ENTRADA = PERF_ENT.ID_ENTRADA AND			"+
					    "	 PERF_ENT.ID_PERFIL = ? AND			"+
					    "	 MOD.ID_ITEM = ? AND				"+
					    "	 MOD.ID_ITEM = ENT.ID_ITEM AND		"+
					    "	 MOD.ID_CONFIG = ? 					"+					    
				        "ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		
		// 0 leaves the number of returned rows unlimited.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections(){
		boolean bOk = true;
		
		strError = new String();
		if(!bSetConnection){
			// Connection dbcenbdi
			try{
				// A held connection is reused; the pool is asked only when the field is null.
				if(conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD1");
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
				if (conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD1", conndbcenbdi);
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n"; bOk=false;
			}
			// Cleared even when freeing failed.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
	
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// Set Query Arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly four values in the bind order below.
			if (vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// Section is bound as text, while the other three go through Double, so "7.0" binds 7
			// and non-numeric text fails with code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			
			// Execute Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_QUERY1");
			// Left open for the caller; closing happens in closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				
	
			// Earlier results are replaced only after the query succeeded.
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
