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

/**
 * Query system method with one query and no arguments. It reads the code and description of every
 * row of CENMAN_SUBFAMILIA_RPTO and keeps the result as a one-entry Vector holding [query name,
 * open ResultSet].
 */
public class CENMAN_GET_SUBFAMILIA_RPTO_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once setConnection has supplied a connection. From then on, openConnections and
	 * closeConnections never fetch or release a pool connection.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	/**
	 * Constructor.
	 */	
	public CENMAN_GET_SUBFAMILIA_RPTO_METHOD(){
	}
	
	/**
	 * Initialize the executor method.
	 * @param strMethod the method name.
	 * @param vArgumentValues the arguments.
	 * @param lUserId the user id.
	 * @param strUserName the user name.
	 * @param lProfileId the user profile id.
	 * @param strLanguage the user language.
	 * @param strCountry the user country.
	 */	 
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
				long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Set an external connection.
	 * @param conn the external connection.
	 */
	public void setConnection(Connection conn){
		if(conn != null){
			// Any pool connection held so far is returned first, because the given connection is
			// kept from now on and never released here.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Get the maximum number of records for each query.
	 * @return the maximum number of records for each query.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query. The 0 matches setMaxRows(0) in prepare, meaning no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	//********************************* Execution methods ***************************************
	
	/**
	 * Execute this query system method.
	 * @return true if execution successful.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute this query system method with a browse mode.
	 * @param nBrowseMode the browse mode.
	 * @return true if execution successful.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
	  	catch(SQLException ex){
	  		throw new GcqsQuerySystemException(-1L, ex.toString());
	  	}
	}

	/**
	 * Execute this query system method with new parameters values.
	 * @param strMethod the method name.
	 * @param vArgumentsParam the new arguments values.
	 * @return true if execution successful.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute this query system method with new parameters values and with a browse mode.
	 * @param strMethod the method name.
	 * @param vArgumentsParam the new arguments values.
	 * @param nBrowseMode the browse mode.
	 * @return true if execution successful.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		// Closing first releases the previous statement, its ResultSet and any pool connection, so
		// prepare starts from a fresh pool connection.
		try{
			//Close all internal objects of this query system method.
			closeStatements();
			// The new arguments are stored first, so prepare checks their block count.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//Execute the query system method.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
	  	catch(SQLException ex){
	  		throw new GcqsQuerySystemException(-1L, ex.toString());
	  	}
	}

	/**
	 * Get the query system method result.
	 * @return the query system method result Result set.
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Get the query result set with the given name.
	 * @param strQueryName the query name.
	 * @return the Result set for the given query. 
	 * @throws NameNotFoundException if query not found.	 
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		ResultSet rs = null;
		// This answers only after a successful execute; before that vResultSet is null and a
		// NullPointerException is thrown. The name must equal the one stored by executeQuerys.
		if(strQueryName.equals("CENMAN_GET_SUBFAMILIA_RPTO_QUERY")){
			Vector vTemp = (Vector)vResultSet.get(0);
			rs = (ResultSet)vTemp.get(1);
		}
		else{
			throw new NameNotFoundException(13L, strQueryName);
		}
		return rs;
	}   
	
	/**
	 * Close all statements.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		
		boolean bError = false;
	
		//Cerramos la primera sentencia.
		try{		
			if(ps0 != null)		
				ps0.close();	
		}
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps0 is cleared even when close failed, so the old statement is never reused.
		ps0=null;
		
		//Cerramos la variable de conexión.
		if((!bError)&&(closeConnections()))
			return;		
		// Reached when the statement close failed, in which case the short-circuit skips releasing
		// the connection, or when releasing the pool connection failed.
		throw new SQLException(strError);		
	}
 
	/**
	 * Prepare the query system method.
	 * @param nBrowseMode the browse mode.
	 * @throws SQLException if a SQL exception occurred.
	 * @throws GcqsQuerySystemException.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		//Comprobamos que el número de bloques d argumentos coincida con el número de queries del QS.
		if(vArguments.size() != 1){
			// Exactly one argument block is expected, because there is one query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		
		//Abrimos las conexiones a las BD.
		if(!openConnections()){
			throw new SQLException(strError);
		}

		/*********** Prepare queries ************/	
		ps0 = conndbcenman.prepareStatement( "SELECT   " +
			"\tCENMAN_SUBFAMILIA_RPTO.CODIGO AS S_1_COD ,   " + 
			"\tCENMAN_SUBFAMILIA_RPTO.DESCRIPCION AS S_2_DES\t" + 
			"   FROM   " +
			"\t CENMAN_SUBFAMILIA_RPTO",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
 	* Open all connections.
	* @return true on success.
 	*/
	private boolean openConnections(){
		boolean bOk = true;
		strError=new String();
		
		//Abrimos las conexiones a las BD.
			
		if(!bSetConnection){
			//Abrimos una conexión a a BD CENMAN.
			try{
				// A pool connection stays held between executions until closeConnections. A new
				// one is fetched only when none is held.
				if(conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_SUBFAMILIA_RPTO_METHOD");
				}
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk=false;			
			}
		}
				
		return bOk;
	}

	/**
	 * Close all connections.
	 * @return true on success.
	 */	
	private boolean closeConnections(){
		boolean bOk = true;
		strError=new String();

		if(!bSetConnection){
			//Cerramos la conexión a la BD CENMAN.
			try{
				if(conndbcenman != null){
					refPool.freeConnection("dbcenman", "CENMAN_GET_SUBFAMILIA_RPTO_METHOD", conndbcenman);
				}
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;			
			}
			// The reference is dropped even if freeConnection threw, so a later call does not
			// release it again.
			conndbcenman=null;
		}
		return bOk;		
	}
	
	/**
	 * Execute all Queries or required queries.
	 * @throws GcqsQuerySystemException.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			int nSize = 0;
			
			Vector vResultSetAux = new Vector(1);
			
			
			/****** Bind query arguments *****/
			Vector vQueryArgument = (Vector)vArguments.get(0);			
			nSize = vQueryArgument.size();
			if(nSize != 0){
				// The query has no placeholders, so its argument block must be empty.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
			}
							

			/******** Execute query **********/
			//Execute Query1.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_SUBFAMILIA_RPTO_QUERY");
			// The ResultSet stays open for the caller. Closing ps0 in closeStatements closes it
			// too.
			vResultSetQuery.add(1, ps0.executeQuery());
			// vResultSet is replaced only after the query ran. On an exception the previous
			// results stay.
			vResultSetAux.add(0, vResultSetQuery);
			
			/****** Place result sets ********/
			vResultSet = vResultSetAux;
			return true;

		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			// Other runtime failures, such as an argument block that is not a Vector, are reported
			// with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
