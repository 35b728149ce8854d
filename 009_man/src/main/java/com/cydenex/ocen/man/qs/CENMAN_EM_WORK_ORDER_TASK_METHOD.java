/*
 * Runs one parameterized query that lists the tasks of a work order, and exposes the open result
 * set under the name CENMAN_EM_WORK_ORDER_TASK_QUERY. A caller calls init, may call setConnection,
 * then calls execute. execute calls prepare, which checks the argument blocks, opens a pooled
 * connection unless one was supplied, and prepares the statement. Then executeQuerys binds the
 * single argument and stores the result set in vResultSet, which getResultSet and getResults read.
 * closeStatements closes the statement and returns a pooled connection to the pool.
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

public class CENMAN_EM_WORK_ORDER_TASK_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies a connection; from then on openConnections and closeConnections
	 * leave conndbcenman alone, so the pool neither supplies nor frees it.
	 */
	private boolean bSetConnection = false;
	
	//CONNECTIONS AND PREPARED STATEMENTS
    private PreparedStatement  ps = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

	public void init(String strMethod, 
					 Vector vArgumentValues, 
					 long lUserId, 
					 String strUserName, 
					 long lProfileId,
                     String strLanguage,
                     String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
    public void setConnection(java.sql.Connection conn){
        if (conn != null) {
            // Hands any pooled connection already held back to the pool before taking the caller's
            // one, because after bSetConnection is set it is no longer freed.
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords= new Vector(1);
		// Reports a limit of 0, in line with ps.setMaxRows(0) in prepare, which in JDBC means no
		// row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if( strQueryName.equals("CENMAN_EM_WORK_ORDER_TASK_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException {
        // Forward-only is the default browse mode; other ResultSet type constants pass straight
        // through to prepareStatement.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {	
		try {
            prepare(nBrowseMode);
	    	return(executeQuerys());
        } catch( GcqsQuerySystemException ex ) {
           	throw ex;
		} catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
            // Closes the statement from an earlier run and releases a pooled connection before the
            // new arguments are taken; a failure here surfaces as GcqsQuerySystemException with
            // code -1.
            closeStatements();
			strMethodName  = strMethod;
			vArguments = vArgumentsParam;
            prepare(nBrowseMode);
	    	return(executeQuerys());
        } catch( GcqsQuerySystemException ex ) {
           	throw ex;
		} catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}
	public Vector getResults(){
		return vResultSet;
	}

	/*****  CLOSE THE STATEMENTS    *****/
	public void closeStatements() throws SQLException {
	   	strError = new String();
	   	boolean bError =false;
		try{
			if( ps != null){ ps.close();  }
        } catch( SQLException sqlex ){
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
		ps = null;
		//CLOSE CONNECTIONS
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	/****** PREPARE THE PREPARED STATEMENTS ******/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		  // Exactly one argument block is accepted, because this method runs a single query.
		  if( vArguments.size() != 1 )
			 throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		  //open the connections
		  if (!openConnections()) throw new SQLException(strError);
		  // NUM_TAREA is shown with a hyphen before its last two characters, so '123405' becomes
		  // '1234-05'.
		  ps = conndbcenman.prepareStatement("SELECT  " +
		  									" CENMAN_EM_OT_TAREAS.ID_TAREA ,  " +
		  									" CONCAT ( CONCAT ( SUBSTR ( NUM_TAREA , 1 , LENGTH ( NUM_TAREA ) -2 ) , '-' ) , SUBSTR ( NUM_TAREA , -2 , 2 ) ) AS NUM_TAREA ,  " +
		  									" CENMAN_EM_OT_TAREAS.DES_TAREA ,  " +
		  									" CENMAN_EM_OT_TAREAS.DES_TAREA_X ,  " +
		  									" CENMAN_EM_OT_TAREAS.FLG_PREFERENTE ,  " +
		  									" CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS ,  " +
		  									" CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS ,  " +
		  									" CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS ,  " +
		  									" CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS ,  " +
		  									" CENMAN_EM_OT_TAREAS.AVANCE   " +
		  								   	" FROM   " +
											" CENMAN_EM_OT_TAREAS   " +
											" WHERE   " +
											" CENMAN_EM_OT_TAREAS.ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		  ps.setMaxRows(0);
	}
	/******  OPEN THE CONNECTIONS ******/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Reuses a connection already held, so repeated execute calls without
				// closeStatements do not take a second pooled connection.
				if( conndbcenman == null )//DATABASE CONNECTION
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WORK_ORDER_TASK_METHOD");
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/*****  CLOSE THE CONNECTIONS *****/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {    
		   		if (conndbcenman != null) { //DATABASE
					refPool.freeConnection("dbcenman","CENMAN_EM_WORK_ORDER_TASK_METHOD",conndbcenman);
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		    }
		    // The reference is cleared even when freeing fails, so the next openConnections asks
		    // the pool for a fresh connection.
		    conndbcenman = null;
		}
		return bOk;
	}

	/******
		EXECUTE THE PREPARED STATEMENTS WITH THE GIVEN PARAMETERS
	*****/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The one argument is the work order ID as a string. It is parsed as a Double and
			// truncated, so "42" and "42.0" both bind 42, while a non-numeric value raises
			// NumberFormatException, reported as code -2.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_WORK_ORDER_TASK_QUERY");
			// The ResultSet stays open after return; closing ps through closeStatements also
			// closes it, as JDBC closes a statement's current result set.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// previous results readable.
			vResultSet = vResultSetAux;
			return true;
		} catch( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch( GcqsQuerySystemException ex ) {
           	throw ex;
        } catch( Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
		}
   	}
}
