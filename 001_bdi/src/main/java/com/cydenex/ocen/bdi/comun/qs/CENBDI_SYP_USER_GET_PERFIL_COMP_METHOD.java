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
 * CENBDI_SYP_USER_GET_PERFIL_COMP_QUERY query on dbcenbdi
 * 
 * @see isf.domain.gcqs.IExecutorMethod
 *		
 */
public class CENBDI_SYP_USER_GET_PERFIL_COMP_METHOD implements IExecutorMethod {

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
	*	The PreparedStatement associated with this method
	*/
	private PreparedStatement psPerfilComp = null;
	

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

		// A null connection is ignored, so the current one stays in use. Any pooled connection is
		// handed back before the caller's connection replaces it.
		if (conn != null) {
			closeConnections();

			conndbcenbdi = conn; 


			// From here on, openConnections and closeConnections skip the pool. The caller owns
			// this connection and it is never freed here. Nothing shown resets the flag.
			bSetConnection = true;
		}
	}


	/**
	 * Get the the maximum number of records that will be collected into a Result Set
	 * 
	 * @return The vector with he Maximum Number of Records for each Result Set
	 */	 
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Has one entry per result set, in the same order as vResultSet.
		vMaxNumberOfRecords.add(0,new Integer(0));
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
		// Valid only after a successful execute, since vResultSet stays null until then. The name
		// must match the one stored in executeQuerys.
		if (strQueryName.equals("CENBDI_SYP_USER_GET_PERFIL_COMP_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
   		try {
			// Uses the arguments given to init, or to the last execute call.
			closeStatements();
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
			// closeStatements just released any pooled connection, so prepare takes a new one from
			// the pool.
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
		// Close failures are collected rather than thrown at once, so the connection release is
		// still attempted.
		boolean bError = false;

		//release the resources
		strError = new String();

		// release the prepared statements

		try {
			// Prepared Statement cleanup for psPerfilComp
			if (psPerfilComp != null) {
				psPerfilComp.close();
			}
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close the same statement again.
		psPerfilComp = null;

		// Throws if the statement close or the connection release failed.
		if (bError || (closeConnections() == false)) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Sets the query parameters and prepares the prepared statements 
	 * 
	 * @param nBrowseMode The rowset browse mode to create the result sets 
	 * @exception GcqsQuerySystemException A problem occurred
	 * @exception SQLException A problem occurred
	 */	 
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// verify correct number of arguments and queries
		if (vArguments.size() != 1) {
			// Exactly one argument block is required, because this method runs exactly one query.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// Open the connections to the data sources
		if (openConnections() == false) {
			// A connection must be open before the statement can be prepared. strError then holds
			// the cause.
			throw new SQLException(strError);
		}

		// open prepared statements source class from dbcenbdi

		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block holds the profile count as a String, then the profile ids as a String array.
		if (vQueryArgument.size() != 2) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}

		// Records which argument is being cast, so a ClassCastException maps to code 11 (array) or
		// 12 (single value).
		boolean bArrayExpected = false;
		try {
			// process argument 1 of format VARCHAR
			bArrayExpected = false;
			String strNumPerfiles = (String) vQueryArgument.get(0);
			// process argument 2 of format ARRAY of VARCHAR
			bArrayExpected = true;
			String[] aPerfilIds = (String[]) ((String[])vQueryArgument.get(1));
			// An empty list would produce "NOT IN ()", which is invalid SQL.
			if (aPerfilIds.length == 0) {
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			// Builds one placeholder per id. For example, 3 ids give "?, ?, ?".
			StringBuffer sbPlaceholders = new StringBuffer();
			for (int i = 0; i < aPerfilIds.length; i++) {
				if (i > 0) {
					sbPlaceholders.append(", ");
				}
				sbPlaceholders.append("?");
			}
			// Obtain the prepared statement to use
			psPerfilComp = conndbcenbdi.prepareStatement("SELECT DISTINCT   \t COMP.ID_PERFIL_COMP,   \t COMP.COD_PERFIL_COMP   FROM   \t CENBDT_SYP_PERFIL_COMP COMP   WHERE   ? =   (SELECT COUNT(*) FROM CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT   \t WHERE COMP_ENT.ID_PERFIL_COMP = COMP.ID_PERFIL_COMP) AND   (SELECT COUNT(*) FROM CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT   \t\tWHERE COMP_ENT.ID_PERFIL_COMP = COMP.ID_PERFIL_COMP AND   \t\tCOMP_ENT.ID_PERFIL NOT IN (" + sbPlaceholders.toString() + ")) = 0", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// The query returns composite profiles that have exactly the given number of entries,
			// none of them outside the id list. A max rows value of 0 means no row limit.
			psPerfilComp.setMaxRows(0);
			// Index 1 is the leading "? =" count comparison.
			psPerfilComp.setString(1, strNumPerfiles);
			for (int i = 0; i < aPerfilIds.length; i++) {
				// Ids bind from index 2 onward. For example, 3 ids fill indices 2, 3 and 4.
				psPerfilComp.setString(i + 2, aPerfilIds[i]);
			}




		}
		catch(ClassCastException ex) {
			// Code 11 means an array was expected and code 12 a single value.
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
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
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_SYP_USER_GET_PERFIL_COMP_METHOD");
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
					// Only pooled connections go back to the pool. A connection set through
					// setConnection is left to its owner.
					refPool.freeConnection("dbcenbdi","CENBDI_SYP_USER_GET_PERFIL_COMP_METHOD",conndbcenbdi);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open fetches a fresh connection.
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
			// Each entry is [query name, ResultSet]. getResultSet reads index 0 of this vector.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			// execute the querys
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_SYP_USER_GET_PERFIL_COMP_QUERY");
			vResultSetQuery.add(1,psPerfilComp.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeded, so a failure leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex) {
			// Any other runtime failure is reported with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
