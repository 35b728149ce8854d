/*
 * Runs one fixed read-only query on CENLAB_TYPE_SAMPLE for rows with ACTIVE = 1 and hands the open
 * ResultSet back to the caller. init stores the argument blocks. execute then calls prepare, which
 * checks the block count, obtains a connection and builds the statement. It then calls
 * executeQuerys, which checks that the block is empty, runs the statement and stores the result.
 * The connection comes from the pool under "dbcenlab" unless setConnection supplied one.
 * closeStatements gives back the statement and any pooled connection once the caller is done with
 * the ResultSet.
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

public class  CENLAB_NEW_MODIFY_TASKS_ANALYSIS_METHOD implements IExecutorMethod {
	private String              strError            = null ;
	private String              strMethodName       = null ;
	private Vector              vArguments          = null ;
	private Vector              vResultSet          = null ;
	/**
	 * Becomes true once a caller hands in its own connection. From then on openConnections and
	 * closeConnections leave conndbcenlab alone, so the caller keeps ownership of it.
	 */
	private boolean             bSetConnection      = false ;
	private String              strLanguageUser     = null ;
	private PreparedStatement   statement           = null ;
	private Pool                refPool             = Pool.getInstance() ;
	private Connection          conndbcenlab    = null ;
	
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName   = strMethod ;
		// strLanguage must not be null because it is upper-cased here; prepare uses the result as
		// the replacement text for the language marker.
		strLanguageUser = strLanguage.toUpperCase() ;
		vArguments      = vArgumentValues ;
	}	
	
	public void setConnection ( Connection conn ) {
		if ( conn!=null ) { 
			// Any pooled connection still held is returned before the field is overwritten, so it
			// is not lost.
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
	
	/**
	 * Results are kept as a list of [queryName, ResultSet] pairs with one entry, so the ResultSet
	 * is element 1 of entry 0. This works only after a successful execute; any other name raises
	 * code 13.
	 */
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
		if ( strQueryName.equals("CENLAB_TYPE_SAMPLE_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
		} else 
			throw new NameNotFoundException(13L, strQueryName) ;
	}
	
	public boolean execute ( ) throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY)  ;
	}
	
	/**
	 * Works with the statement state as it stands; unlike the overload taking a method name, it
	 * does not close an earlier statement first.
	 */
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode) ;
			return executeQuerys( ) ;
		} catch (GcqsQuerySystemException ex) { throw ex ; }
        catch (SQLException ex) { 
        	throw new GcqsQuerySystemException (-1L, ex.toString()) ; 
        }
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) ;
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {	
			// Closing the previous statement and connection first means a repeated execute on the
			// same instance does not leave the old ones open before prepare takes new ones.
			closeStatements() ;
			strMethodName 	= strMethod ;
			vArguments    	= vArgumentsParam ;
			prepare(nBrowseMode) ;
			return executeQuerys() ; 
		} catch (GcqsQuerySystemException ex) { throw ex ; }
        catch (SQLException ex) { 
        	throw new GcqsQuerySystemException (-1L, ex.toString()) ; 
        }
	}
	
	public Vector getResults ( )  { return vResultSet ; } 
	
	public void closeStatements() throws SQLException {
		strError    = new String() ;
		boolean bError = false ;

		try { if ( statement != null ) statement.close() ; } 		 
		catch ( SQLException sqlex ) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError   = true ;
		} 
		statement = null ;
		
		// The connection is released only when the statement closed without error. The thrown
		// SQLException carries the text of whichever step failed, since closeConnections resets
		// strError before recording its own message.
		if ( !bError && closeConnections() ) return ;		
		else throw new SQLException(strError) ;		
	}
	
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String query ;		
		// Exactly one argument block is expected, one per query; any other count fails with code 6
		// before a connection is taken.
		if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match") ;
				
		if ( ! openConnections() ) throw new SQLException(strError) ;
										
		query = "SELECT ID_TYPE_SAMPLE,  "   + 
						"\t   DESCRIPTION,  "   + 
						"\t   ID_SECUENCIAL_ELEMENTS,  "   + 
						"\t   COD_TYPE_SOURCE  "   + 
				"FROM CENLAB_TYPE_SAMPLE  "   + 
				"WHERE ACTIVE = 1" ;
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser) ;
		// nBrowseMode becomes the result set type, forward-only when called through the default
		// overloads, and concurrency is always read-only. Under JDBC, setMaxRows(0) means no row
		// limit.
		statement = conndbcenlab.prepareStatement(query, nBrowseMode,     ResultSet.CONCUR_READ_ONLY) ;
		statement.setMaxRows(0);
	}	
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, ("A LAN_i18N
	 * B", "LAN_i18N", "ES") appends "A ", "ES" and then " B", giving "A ES B".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	     // An empty pattern would match at every index without moving startIdx forward, so the
	     // input is returned unchanged instead.
	     if (aOldPattern.equals("")) {
	       return aInput;
	     }
	     StringBuffer result = new StringBuffer();
	     //startIdx and idxOld delimit various chunks of aInput; these
	     //chunks always end where aOldPattern begins
	     int startIdx = 0;
	     int idxOld = 0;
	     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	       //grab a part of aInput which does not include aOldPattern
	       result.append( aInput.substring(startIdx, idxOld) );
	      //add aNewPattern to take place of aOldPattern
	       result.append( aNewPattern );

	       //reset the startIdx to just after the current match, to see
	       //if there are any further matches
	       startIdx = idxOld + aOldPattern.length();
	     }
	     //the final chunk will go to the end of aInput
	     result.append( aInput.substring(startIdx) );
	     return result.toString();
	}
	
	private boolean openConnections() {
		boolean bOk = true ;
		strError    = new String() ;
		if ( !bSetConnection ) {
			try { 				
				// An already held connection is reused, so repeated opens take at most one
				// connection from the pool.
				if ( conndbcenlab == null )
					conndbcenlab = 
						refPool.getConnection ( "dbcenlab",
													"CENLAB_NEW_MODIFY_TASKS_ANALYSIS_METHOD" ) ; 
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
					refPool.freeConnection("dbcenlab"     , "CENLAB_NEW_MODIFY_TASKS_ANALYSIS_METHOD", conndbcenlab);					
			} catch ( Exception excp ) { 
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
			// The field is cleared even when freeing failed, so the next open asks the pool for a
			// fresh connection.
			conndbcenlab = null ;
		}
		return bOk ;
	}
	
	/**
	 * SQLException becomes code -1 and this class's own exceptions pass through unchanged.
	 * Anything else, such as an argument block that is not a Vector, becomes code -2.
	 */
	private boolean executeQuerys ( ) throws GcqsQuerySystemException {
		try {	
			Vector vResultSetAux 	= new Vector(1) ;
			Vector vResultSetQuery 	= null ;
			Vector vQueryArgument	= (Vector)vArguments.get(0) ;
			
			// The single block must be empty because the query has no placeholders; otherwise it
			// fails with code 1.
			if ( vQueryArgument.size() != 0 ) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add( 0, "CENLAB_TYPE_SAMPLE_QUERY" ) ;																				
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
