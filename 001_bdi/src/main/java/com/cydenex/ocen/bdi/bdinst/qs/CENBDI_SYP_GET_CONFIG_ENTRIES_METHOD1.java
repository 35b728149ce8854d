/*
 * Runs one parameterized SELECT that joins CENBDT_SYP_CONFIG_ENT with CENBDT_SYP_CONFIG_MOD for a
 * given config id and item id, and hands back the still-open ResultSet. A caller supplies
 * arguments through init or the argument-taking execute, runs execute, then reads rows through
 * getResultSet or getResults, and finally calls closeStatements to release the statement and the
 * connection. The connection comes from Pool under "dbcenbdi" unless setConnection supplied one,
 * and bSetConnection then keeps open and close from touching it. Arguments arrive as one block, a
 * Vector of String values that are parsed to longs.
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
 * QueryExecutor name:	CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD1
 */

public class CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD1 implements IExecutorMethod {
	
	/**
	 * Gathers error text from the latest open or close attempt; it is reset to empty at the start
	 * of each and becomes the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one block, matching the single query; the block is itself a Vector of
	 * Strings.
	 */
	private Vector vArguments = null;	// Main arguments blocks (QueryExecutor)
	/**
	 * One entry per query, each a two-element Vector of query name and ResultSet; null until an
	 * execute succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections neither fetch from nor return to the pool,
	 * so the supplied connection stays under the caller's control.
	 */
	private boolean bSetConnection = false;
	
	// Prepared Statement
	private PreparedStatement ps0 = null;
	
	// Acces to the poll of connections
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Current connection, pooled or supplied; null while nothing is held.
	 */
	private Connection conndbcenbdi		= null;
	
	// Constructor
	public CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD1(){ 
	}	
	
	// Initializacion method
	public void init(String strMethod, Vector vArgumentValues, long lUserId,	String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Arguments are only stored here; their shape is checked later in prepare and
		// executeQuerys.
		vArguments = vArgumentValues;
	}
	
/**
 * Uses the given active connection instead of one from the pool.
 * @param conn	active connection to use
 */	
	public void setConnection(Connection conn) {
		// A null connection is ignored and pooling continues. Any pooled connection held now is
		// returned first, because bSetConnection is still false when closeConnections runs.
		if(conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// The 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));	// SQL Statement 1
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Only this query name is recognised; the ResultSet is element 1 of the first block. It
		// must be called after a successful execute, because vResultSet is null before that.
		if(strQueryName.equals("CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY1")) return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
		throw new NameNotFoundException(13, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Keeps the connection already held; prepare closes any earlier statement before it
			// prepares a new one.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			// SQL failures are wrapped with code -1; argument errors keep their own codes.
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
			// Releases the earlier statement and pooled connection before the new method name and
			// arguments are taken, so prepare starts from a fresh pooled connection.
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
		// Cleared even when close failed, so no later call reuses a broken statement.
		ps0=null;
		// The connection is released even if closing the statement failed; either failure ends in
		// an SQLException.
		if((bError!=false)||(!closeConnections())){
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// E.g. a Vector holding one inner Vector {"5", "12"} passes; two blocks fail with code 6.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// Fetches a pooled connection only if none is held; a pool failure's message becomes the
		// exception text.
		if (!openConnections()) throw new SQLException(strError);	
	
		// Sql Statement Prepare #1	
		if(ps0!=null) { ps0.close(); ps0=null; }
		// Parameter 1 is the config id and parameter 2 the item id; rows are sorted by section,
		// item order, then entry order. nBrowseMode sets scrolling and the result is read-only.
		ps0 = conndbcenbdi.prepareStatement(
						"SELECT									"+
					    "	ENT.ID_ENTRADA,						"+
					    "	ENT.ID_ENTRADA_PARENT,				"+
					    "	ENT.OPTIMIST_LOCK,					"+
					    "	ENT.ID_ITEM,						"+
					    "	ENT.SECTION_ENTRADA,				"+
					    "	ENT.ID_ENTRADA_ORDER,				"+
					    "	MOD.ID_ITEM_ORDER,					"+
					    "	ENT.TYPE_ENTRADA,					"+
					    "	ENT.COD_ENTRADA,					"+
					    "	ENT.DES_ENTRADA,					"+
					    "	ENT.IMAGE,							"+
					    "	ENT.OBJET,							"+					    
					    "	ENT.MT_ES_UNIC,						"+
					    "	ENT.MT_ES_INTERN_EXTERN,			"+
					    "	ENT.MT_TYPE_INT_EXT,				"+
					    "	ENT.PT_TIP,							"+
					    "	ENT.PT_SHOW_TEXT,					"+
					    "	ENT.PT_ACTIVE,						"+
					    "	ENT.U_METHOD,						"+
					    "	ENT.U_HOST,							"+
					    "	ENT.U_PORT,							"+
					    "	ENT.U_SERVLET						"+
					    "FROM 									"+
					    "	 CENBDT_SYP_CONFIG_ENT ENT,			"+
					    "	 CENBDT_SYP_CONFIG_MOD MOD			"+
					    "WHERE 									"+
					    "	 MOD.ID_CONFIG = ? AND				"+
					    "	 MOD.ID_ITEM = ? AND				"+
					    "	 ENT.ID_ITEM = MOD.ID_ITEM			"+
				        "ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections(){
		boolean bOk = true;
		
		strError = new String();
		if(!bSetConnection){
			// Connection dbcenbdi
			try{
				// Asks the pool only when no connection is held, so repeated executes reuse the
				// same one.
				if(conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD1");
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
				if (conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD1", conndbcenbdi);
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n"; bOk=false;
			}
			// Dropped even if freeing threw, so the next open asks the pool again.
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
			// The block must hold exactly two values: config id, then item id.
			if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// Strings go through Double, so "12" and "12.0" both bind 12 and "12.9" binds 12; text
			// that is not numeric throws NumberFormatException, reported as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			
			// Execute Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY1");
			// The ResultSet stays open on ps0 and the connection until closeStatements runs.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				
	
			// Replaced only after the query succeeds, so a failure leaves earlier results in
			// place.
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
