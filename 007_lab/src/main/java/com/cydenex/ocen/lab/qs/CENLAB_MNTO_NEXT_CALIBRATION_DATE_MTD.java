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

/**
 * Implementation of the method "CENLAB_MNTO_NEXT_CALIBRATION_DATE_MTD".
 * 
 * Runs the query CENLAB_MNTO_NEXT_CALIBRATION_DATE_QRY on dbcenlab with one
 * argument block holding the analyzer id.
 * 
 **/
public class CENLAB_MNTO_NEXT_CALIBRATION_DATE_MTD implements IExecutorMethod 
{
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	// Connections prepared statements, etc...
	private PreparedStatement ps = null;
	
	/** Db connection pool */
	private Pool refPool = Pool.getInstance();

	// Connection for dbcenlab
	private Connection conndbcenlab = null;

	// Methods of the IExecutorMethod interface

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		// Parameters are copied into pre-instance variables
		this.strMethodName = strMethod;
		// Only the method name and argument blocks are stored; user, profile and locale are not
		// kept.
		this.vArguments = vArgumentValues;
		}

	public void setConnection( Connection conn ) {
		if( conn != null ) {
			// Releases a previously pooled connection before bSetConnection turns true; once it is
			// true, the caller owns the connection. Null is ignored.
			closeConnections();
			this.conndbcenlab = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// One entry for the one query this method runs.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
		}

	/**
	 * Usable only after execute has succeeded, because vResultSet starts as null. Unknown names
	 * raise code 13.
	 */
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
		if ( strQueryName.equals( "CENLAB_MNTO_NEXT_CALIBRATION_DATE_QRY" ))
			return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
		throw new NameNotFoundException( 13L, strQueryName );
		}

	public boolean execute() throws GcqsQuerySystemException {
		return execute( ResultSet.TYPE_FORWARD_ONLY );
		}
	
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) { throw ex; }
		catch( SQLException ex ) { throw new GcqsQuerySystemException( -1, ex.toString()); }
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			// Closing here also returns a pooled connection, so prepare opens a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );    
			return executeQuerys();
			}
		catch( GcqsQuerySystemException ex ) { throw ex; }
		catch( SQLException ex ) { throw new GcqsQuerySystemException( -1, ex.toString()); }
		}

	public Vector getResults() {
		return vResultSet;
		}
		
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;
		
		// close the prepared statements
		try { if( this.ps != null ) this.ps.close(); } 
		catch( SQLException sqlex ) { 
			this.strError += "Msg=" + sqlex.getMessage() + 
					", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		this.ps = null;
		
		// close the connections to the DB.
		if(( !bError ) && ( closeConnections() ))
			return;

		// A failed statement close skips the connection release, so the connection stays held and
		// the message describes the statement error.
		throw new SQLException( this.strError );
    }
	
	// Aux functions
	// Prepares the SQL statement of this method
	
	private void prepare( int nBrowseMode ) throws SQLException,GcqsQuerySystemException {
	
		// check if there is a valid number of arguments group
		if( this.vArguments.size() != 1 ) 
				throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match"); 

		// open connections to the DBs
		if ( ! openConnections() )
			throw new SQLException( this.strError );
		
		// Queries ...
		ps = conndbcenlab.prepareStatement( 
				"select"
				+ "  \t MIN(CENLAB_ANALYZER_LINES_CALIB.DATE_END) "
				+ "  from"
				+ "  \tcenlab_analyzer_param, CENLAB_ANALYZER_PARAM_RANK, CENLAB_ANALYZER_LINES_CALIB"
				+ "  where"
				+ "  \t cenlab_analyzer_param.id_analyzer = ? and"
				+ "  \t cenlab_analyzer_param.PARAM_ANALYZER = 0 and"
				+ "  \t cenlab_analyzer_param.ID_ANALYZER_PARAM = CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM and"
				+ "  \t CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM_RANK = CENLAB_ANALYZER_LINES_CALIB.ID_ANALYZER_PARAM_RANK and"
				+ "  \t CENLAB_ANALYZER_LINES_CALIB.ACTIVE = 1", 
				    nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero leaves the row count unlimited. MIN makes the query return exactly one row, holding
		// null when no active calibration line matches the analyzer.
		ps.setMaxRows( 0 );
		
	} // End of prepare

	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
			
		if( !this.bSetConnection ) {		
			// DB connections
			try { 
				// Reuses the connection already held until closeConnections clears it.
				if( conndbcenlab == null ) 
					conndbcenlab = refPool.getConnection( "dbcenlab", "CENLAB_MNTO_NEXT_CALIBRATION_DATE_MTD" );
				}
			catch( Exception excp ) { 
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false; 
				}			
			}
		
		return bOk;
		} // end of openConnections


	private boolean closeConnections(){
		boolean bOk = true;
		this.strError = new String();
		
		if( !this.bSetConnection ) {
			// close the connection to the dbcenlab
			try { 
				if( conndbcenlab != null )
					refPool.freeConnection( "dbcenlab", "CENLAB_MNTO_NEXT_CALIBRATION_DATE_MTD", conndbcenlab ); }
			catch( Exception excp ) { 
				this.strError += "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
				}
				
			conndbcenlab = null;
			}
			
		return bOk;
	}

	// execute
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
	
		// SQL errors become code -1 and the count check keeps code 1. Cast, number-format and null
		// errors become -2.
		try {
		
			// definition and retrieval of local storage structure for query results
			Vector vResultSetAux = new Vector( 1 );

			// get the arguments of this query
			Vector vQueryArgument = (Vector) this.vArguments.get ( 0 );
			
			// check if this argument group handles the correct number of parameters
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
				
			// The analyzer id is parsed as Double and truncated, so "12.0" binds 12. Text that is
			// not a number ends as code -2.
			ps.setLong( 1, ((new Double((String) vQueryArgument.get( 0 ))).longValue() ));

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENLAB_MNTO_NEXT_CALIBRATION_DATE_QRY" );
			// The result set stays open on ps until closeStatements closes the statement.
			vResultSetQuery.add( 1, ps.executeQuery());
			vResultSetAux.add( 0, vResultSetQuery );

			// assign the results to the global variable vResultsSet
			this.vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex ) { throw new GcqsQuerySystemException( -1, sqlex.toString()); }
		catch( GcqsQuerySystemException ex ) { throw ex; }
		catch( Exception ex ) { throw new GcqsQuerySystemException( -2, ex.toString()); }		
	} // end of executeQuerys function

} // End of CENLAB_MNTO_NEXT_CALIBRATION_DATE_MTD
