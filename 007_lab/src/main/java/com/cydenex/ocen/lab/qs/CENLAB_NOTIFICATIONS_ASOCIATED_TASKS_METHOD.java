/*
 * Looks up cenlab_notification_interface rows whose id_task_analysis equals one numeric argument
 * and returns the open ResultSet. init stores the argument blocks. execute calls prepare, which
 * checks for a single block, obtains a connection and prepares the parameterised statement.
 * executeQuerys then binds the argument, runs the statement and stores the result as one [name,
 * ResultSet] pair. The connection comes from the "dbcenlab" pool unless setConnection gave one,
 * and closeStatements returns the statement and any pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class  CENLAB_NOTIFICATIONS_ASOCIATED_TASKS_METHOD implements IExecutorMethod {
	private String              strError            = null ;
	private String              strMethodName       = null ;
	private Vector              vArguments          = null ;
	private Vector              vResultSet          = null ;
	/**
	 * Set once an external connection is supplied; the pool methods then neither replace nor
	 * release conndbcenlab.
	 */
	private boolean             bSetConnection      = false ;
	private PreparedStatement   statement           = null ;
	private Pool                refPool             = Pool.getInstance() ;
	private Connection          conndbcenlab    = null ;
	
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod ;
		vArguments = vArgumentValues ;
	}	
	
	public void setConnection ( Connection conn ) {
		if ( conn!=null ) { 
			// Returns a pooled connection still held before adopting the caller's one.
			closeConnections() ;
			conndbcenlab = conn ;
			bSetConnection = true ;
		}
	}
	
	public Vector getMaxNumberOfRecords ( ) {		
		Vector vMaxNumberOfRecords = new Vector(1) ;			
		vMaxNumberOfRecords.add( 0, new Integer(0) ) ;		
		return vMaxNumberOfRecords ;
	}
	
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
		if ( strQueryName.equals("CENLAB_NOTIFICATIONS_ASOCIATED_TASKS_QUERY") ) {
			// Valid only after a successful execute, since vResultSet is null before that; other
			// names raise code 13.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
		} else 
			throw new NameNotFoundException(13L, strQueryName) ;
	}
	
	public boolean execute ( ) throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY)  ;
	}
	
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode) ;
			return executeQuerys( ) ;
		} catch (GcqsQuerySystemException ex) { throw ex ; }
        catch (SQLException ex) { throw new GcqsQuerySystemException (-1L, ex.toString()) ; }
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) ;
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {	
			// Frees the previous statement and connection so a re-run with new arguments does not
			// leave them open.
			closeStatements() ;
			strMethodName = strMethod ;
			vArguments    = vArgumentsParam ;
			prepare(nBrowseMode) ;
			return executeQuerys() ; 
		} catch (GcqsQuerySystemException ex) { throw ex ; }
        catch (SQLException ex) { throw new GcqsQuerySystemException (-1L, ex.toString()) ; }
	}
	
	public Vector getResults ( )  { return vResultSet ; } 
	
	public void closeStatements() throws SQLException {
		strError    = new String() ;
		boolean bError = false ;

		try { if ( statement != null ) statement.close() ; } 		 
		catch ( SQLException sqlex ) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true ;
		} 
		statement = null ;
		
		// The connection is freed only if the statement closed without error; the exception text
		// comes from the step that failed.
		if ( !bError && closeConnections() ) return ;		
		else throw new SQLException(strError) ;		
	}
	
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block for the one query, else code 6.
		if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match") ;
				
		if ( ! openConnections() ) throw new SQLException(strError) ;
										
		// The single ? is bound in executeQuerys, so prepare alone leaves the statement not ready
		// to run.
		statement = conndbcenlab.prepareStatement("select *   "  + 
					"from cenlab_notification_interface   "  + 
					"where cenlab_notification_interface.id_task_analysis = ?", nBrowseMode,     ResultSet.CONCUR_READ_ONLY) ;
		statement.setMaxRows(0);
	}	
	
	private boolean openConnections() {
		boolean bOk = true ;
		strError    = new String() ;
		if ( !bSetConnection ) {
			try { 				
				if ( conndbcenlab == null )
					conndbcenlab = 
						refPool.getConnection ( "dbcenlab",
													"CENLAB_NOTIFICATIONS_ASOCIATED_TASKS_METHOD" ) ; 
			} catch ( Exception excp ) { 
				strError += "Msg=" + excp.getMessage() + "\r\n" ; 
				bOk = false ; 
			}
		}
		return bOk ;
	}
	
	private boolean closeConnections() { 
		boolean bOk = true ;
		strError    = new String() ;
		if ( !bSetConnection ) {
			try {
				if ( conndbcenlab != null )	
					refPool.freeConnection("dbcenlab"     , "CENLAB_NOTIFICATIONS_ASOCIATED_TASKS_METHOD", conndbcenlab);					
			} catch ( Exception excp ) { 
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
			// Cleared even on a failed release so openConnections will fetch a new one.
			conndbcenlab = null ;
		}
		return bOk ;
	}
	
	private boolean executeQuerys ( ) throws GcqsQuerySystemException {
		try {	
			Vector vResultSetAux 	= new Vector(1) ;
			Vector vResultSetQuery 	= null ;
			Vector vQueryArgument	= (Vector)vArguments.get(0) ;
			
			// The block must hold exactly the task analysis id; any other size gives code 1.
			if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;
			// The value is a String parsed as a double and truncated, so "42" and "42.7" both bind
			// 42. A non-numeric, null or non-String value ends as code -2 through the general
			// catch.
			statement.setLong( 1, new Double( (String)vQueryArgument.get(0) ).longValue() ) ;
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add( 0, "CENLAB_NOTIFICATIONS_ASOCIATED_TASKS_QUERY" ) ;	
			vResultSetQuery.add( 1, statement.executeQuery() ) ;
			vResultSetAux.add( 0, vResultSetQuery ) ;
			
			vResultSet = vResultSetAux ;
			return true ;
		} 
		catch (SQLException sqlex) { throw new GcqsQuerySystemException ( -1L, sqlex.toString() ) ; }
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (Exception ex) { throw new GcqsQuerySystemException ( -2L, ex.toString() ); }
	}
}
