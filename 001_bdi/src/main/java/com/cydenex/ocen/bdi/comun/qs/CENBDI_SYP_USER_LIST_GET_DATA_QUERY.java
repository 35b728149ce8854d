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

/**
 * 
 * IExecutorMethod implementation that runs the
 * CENBDI_SYP_SELECT_CFG_PERFIL_QUERY and CENBDI_BDI_VIEW_EMPRESAS queries on dbcenbdi
 * 
 * @see isf.domain.gcqs.IExecutorMethod
 *		
 */
public class CENBDI_SYP_USER_LIST_GET_DATA_QUERY implements IExecutorMethod {

	/** 
	 * Error String 
	 */	 
	private String strError = null;
	/** 
	 * Method Name 
	 */	 
	private String strMethodName = null;
	/** 
	 * The Arguments 
	 */	 
	private Vector vArguments = null;
	/** 
	 * The Result Sets :
	 * 
	 * Each element of this vector contains also a Vector with the following elements:
	 * 0- Name of the query which corresponds to the Result Set that represents
	 * 1- The Result Set
	 */	 
	private Vector vResultSet = null;
	/** 
	 *	True if a Connection was set using the setConnection method
	 */	 
	private boolean bSetConnection = false;
	
	/** 
	*	The PreparedStatements associated with this method, one for each query
	*/
	private PreparedStatement psConfig = null;
	/**
	 * Second query. Its result set is kept at index 1 of vResultSet.
	 */
	private PreparedStatement psEmpresas = null;
	

	/**
	*	The Pool reference
	*/
	private Pool refPool = Pool.getInstance();

	/**
	*	The Connection to dbcenbdi used by this method
	*/
	private Connection conndbcenbdi = null;


	/**
	 * Initializes the Component Executor
	 * 
	 * @param strMethod The Name of the method
	 * @param vArgumentValues The argument set value
	 * @param lUserId The User ID (not used)
	 * @param strUserName The User Name (not used)
	 * @param lProfileId The Current Profile ID of the logged user (not used)
	 * @param strLanguage The Current Language Identifier of the logged user (not used)
	 * @param strCountry The Current Country Identifier of the logged user (not used)
	 */	 
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Sets a new Connection to be used
	 * 
	 * @param conn The Connection
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
	 */	 
	public void setConnection(Connection conn) {

		// A null connection is ignored. Any pooled connection is freed before the caller's
		// connection is adopted.
		if (conn != null) {
			closeConnections();

			conndbcenbdi = conn; 


			// From now on the pool is bypassed and this connection is never freed here. Nothing
			// shown resets the flag.
			bSetConnection = true;
		}
	}


	/**
	 * Get the the maximum number of records that will be collected into a Result Set
	 * 
	 * @return The vector with he Maximum Number of Records for each Result Set
	 */	 
	public Vector getMaxNumberOfRecords() {
		// Has one entry per query, in result set order: config first, then companies.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Get the the Result Set associated with the given query
	 * 
	 * @param strQueryName The name of the Query which the ResultSet was generated
	 * @return ResultSet The generated ResultSet by executing the query specified
	 * @exception NameNotFoundException The query name is not found
	 */	 
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Index 0 holds the config query and index 1 the companies query. These names must match
		// those written in executeQuerys. Valid only after a successful execute.
		if (strQueryName.equals("CENBDI_SYP_SELECT_CFG_PERFIL_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDI_BDI_VIEW_EMPRESAS"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Executes the class for immediate execution, using the arguments set before
	 * 
	 * The first executed query is associated with the first argument set, the second
	 * query uses the second arguments set. If these conditions are not tre no execution
	 * will take place
	 *   
	 * @return True if all queries were SUCCESSFULLY EXECUTED
	 * @exception  GcqsQuerySystemException a problem occurred
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException {
   		// The default method
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

	/**
	 * Executes the class for immediate execution, using the arguments set before
	 * 
	 * The first executed query is associated with the first argument set, the second
	 * query uses the second arguments set. If these conditions are not tre no execution
	 * will take place
	 *   
	 * @param nBrowseMode The rowset browse mode to create the result sets 
	 * @return True if all queries were SUCCESSFULLY EXECUTED
	 * @exception  GcqsQuerySystemException a problem occurred
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   		// Uses the arguments stored by init or by the last execute call.
   		try {
			prepare(nBrowseMode);
			return executeQuerys();
   		}
   		catch (GcqsQuerySystemException ex) {
   			throw ex;
   		}
   		catch (SQLException ex) {
   			// SQL failures from prepare are reported with code -1.
   			throw new GcqsQuerySystemException(-1L,ex.toString());
   		}
    }
    
	/**
	 * Executes the class with the arguments specifed.
	 * 
	 * The first executed query is associated with the first argument set, the second
	 * query uses the second arguments set. If these conditions are not tre no execution
	 * will take place
	 *   
	 * @param strMethodName The method Name
	 * @param vArgumentValues The argument values Vector
	 * @return True if all queries were SUCCESSFULLY EXECUTED
	 * @exception GcqsQuerySystemException a problem occurred
	 */
	public boolean execute(String strMethodName,Vector vArgumentValues) throws GcqsQuerySystemException {
		return execute(strMethodName,vArgumentValues,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the class with the arguments specifed.
	 * 
	 * The first executed query is associated with the first argument set, the second
	 * query uses the second arguments set. If these conditions are not tre no execution
	 * will take place
	 *   
	 * @param strMethodName The method Name
	 * @param vArgumentValues The argument values Vector
	 * @param nBrowseMode The rowset browse mode to create the result sets 
	 * @return True if all queries were SUCCESSFULLY EXECUTED
	 * @exception GcqsQuerySystemException a problem occurred
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
	 */
	public boolean execute(String strMethodName,Vector vArgumentValues,int nBrowseMode) throws GcqsQuerySystemException {
       	try {
			// Just close all statements to allow the method to be executed 
			closeStatements();

			// Enter the arguments
			this.strMethodName = strMethodName;
			this.vArguments = vArgumentValues;
			// closeStatements also freed any pooled connection, so prepare obtains a new one.
			prepare(nBrowseMode);
			return executeQuerys();
    	}
    	catch(GcqsQuerySystemException ex) {
    		throw ex;
    	}
   		catch(SQLException ex) {
   			throw new GcqsQuerySystemException(-1L,ex.toString());
   		}
    }


	/**
	 * Gets a vector with all the Result Sets created and it's correpondent name
	 * Information can be only collected for this vector after an execution of the batch
	 *   
	 * @return A vector with all result sets and it's correpondent name.
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 *	PreparedStatement close routine
	 *
	 *@exception SQLException  error closing the statements
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException {
		// Both statements are closed even if the first close fails. The errors are gathered into
		// strError.
		boolean bError = false;

		//release the resources
		strError = new String();

		// release the prepared statements

		try {
			// Prepared Statement cleanup for psConfig
			if (psConfig != null) {
				psConfig.close();
			}
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled regardless of the close result, so the statement is never closed twice.
		psConfig = null;
		try {
			// Prepared Statement cleanup for psEmpresas
			if (psEmpresas != null) {
				psEmpresas.close();
			}
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Same handling for the second statement.
		psEmpresas = null;

		// Throws if any statement close or the connection release failed.
		if (bError || (closeConnections() == false)) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares the prepared statements 
	 * 
	 * @param nBrowseMode The rowset browse mode to create the result sets 
	 * @exception GcqsQuerySystemException A problem occurred
	 * @exception SQLException A problem occurred
	 */	 
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// verify correct number of arguments and queries
		if (vArguments.size() != 2) {
			// Two argument blocks are required, one per query, even though both must be empty.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// Open the connections to the data sources
		if (openConnections() == false) {
			// Statements cannot be prepared without an open connection. strError carries the
			// cause.
			throw new SQLException(strError);
		}

		// open prepared statements source class from dbcenbdi

		psConfig = conndbcenbdi.prepareStatement("SELECT   \t   CFG.ID_CONFIG,   \t   CFG.DES_CONFIG,   \t   CFG.ID_CONTEXTO,  \t   DECODE( (SELECT COUNT(PERFIL.ID_PERFIL) FROM CENBDT_SYP_PERFIL PERFIL WHERE PERFIL.ID_CONFIG = CFG.ID_CONFIG), 0,0,1)  \t   AS HAVE_PERFIL  FROM CENBDT_SYP_CONFIG   CFG", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psConfig.setMaxRows(0);

		// Joins companies on COD_EMPRESA = CODIGO, ordered by sequential id, with no parameters.
		psEmpresas = conndbcenbdi.prepareStatement("SELECT CENBDT_V_EMPRESAS.DESCRIPCION,  CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA  FROM CENBDT_V_EMPRESAS, CENBDE_EMPRESA  WHERE            CENBDE_EMPRESA.COD_EMPRESA =  CENBDT_V_EMPRESAS.CODIGO ORDER BY CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psEmpresas.setMaxRows(0);
	}

	/**
	 * Open the connections to the data sources
	 * 
	 * @return True if allconnection were open successfully
	 */	 
	private boolean openConnections() {

		// Reuses a connection already held. The pool is used only when no connection was set from
		// outside.
		boolean bOk = true;
		strError = new String();
		// open connection to dbcenbdi

		if (bSetConnection == false) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_SYP_USER_LIST_GET_DATA_QUERY");
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Close all the open connections to the data sources
	 * @return True if allconnection were closed successfully
	 */	 
	private boolean closeConnections() {

		boolean bOk = true;

		//release the resources
		strError = new String();

		// release the resource of dbcenbdi
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi != null) {
					// Only pooled connections are returned to the pool. An externally set
					// connection stays open for its owner.
					refPool.freeConnection("dbcenbdi","CENBDI_SYP_USER_LIST_GET_DATA_QUERY",conndbcenbdi);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even on failure, so the next open takes a fresh connection.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	 * Execute the querys
	 * Copy all the ResultSet to a Vector for later use
	 *   
	 * @return SUCCESSFULLY EXECUTED
	 * @exception  GcqsQuerySystemException a problem occurred 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = null;
			// Argument blocks are checked here, after the statements were prepared. Each must be
			// empty because neither query has parameters.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// execute the query number 1 with the connection to dbcenbdi
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_SYP_SELECT_CFG_PERFIL_QUERY");
			vResultSetQuery.add(1,psConfig.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Query 1 has already run at this point. A failure on block 2 therefore leaves
			// vResultSet unchanged.
			Vector vQueryArgumentEmpresas = (Vector) vArguments.get(1);
			if (vQueryArgumentEmpresas.size() != 0) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// execute the query number 2 with the connection to dbcenbdi
			Vector vResultSetQueryEmpresas = new Vector(2);
			vResultSetQueryEmpresas.add(0,"CENBDI_BDI_VIEW_EMPRESAS");
			vResultSetQueryEmpresas.add(1,psEmpresas.executeQuery());
			vResultSetAux.add(1,vResultSetQueryEmpresas);
			// Assigned only after both queries succeed, so the two results are stored together or
			// not at all.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
