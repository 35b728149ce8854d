package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implementation of the method "CENLAB_MNTO_HISTORY_METHOD".
 * 
 * Runs the query CENLAB_MNTO_HISTORY_QUERY on dbcenlab with one argument block of
 * five values: field id (-1 for every field), entity code, entity id, and the
 * start and end dates of the update date range.
 * 
 **/
public class CENLAB_MNTO_HISTORY_METHOD implements IExecutorMethod 
{
	
	/**
	 * Rebuilt by each open or close helper, so it only holds the messages of the latest call.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection; after that the pool is never used to
	 * open or release it.
	 */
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
		// Only the method name and argument blocks are kept; the user, profile and locale values
		// are dropped.
		this.vArguments = vArgumentValues;
		}

	public void setConnection( Connection conn ) {
		if( conn != null ) {
			// Any pooled connection held so far is returned first. This must run while
			// bSetConnection is still false, or the release is skipped. A null connection is
			// ignored.
			closeConnections();
			this.conndbcenlab = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// A single entry, because this method runs a single query.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
		}

	/**
	 * Valid only after a successful execute, since vResultSet is null until then. Any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
		if ( strQueryName.equals( "CENLAB_MNTO_HISTORY_QUERY" ))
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
			// Closes the statement and, for a pooled connection, releases the connection too, so
			// prepare fetches a fresh one.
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

		// Reached in two cases. If closing the statement failed, the connection is still held and
		// the message is the statement error. Otherwise releasing the connection failed.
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
		// Query the history log for parameter changes
		ps = conndbcenlab.prepareStatement( 
				"SELECT "
				+ "  \t CENLAB_HISTORY.UPDATE_DATE,"
				+ "  \t CENLAB_FIELD.DES_FIELD,"
				+ "  \t CENLAB_PARAMETER.DESCRIPTION,"
				+ "  \t CENLAB_HISTORY.DATA,"
				+ "  \t CENLAB_HISTORY.OBSERVATIONS,"
				+ "  \t CENLAB_HISTORY.INIT_VALUE,"
				+ "  \t CENLAB_HISTORY.MODIF_VALUE,"
				+ "  \t CENLAB_HISTORY.ID_FIELD,"
				+ "  \t CENLAB_HISTORY.ID_PARAMETER,"
				+ "  \t CENBDT_V_USUARIOS.DESCRIPCION UPDATE_USER,"
				+ "  \t CENLAB_HISTORY.ID_ENTITY,"
				+ "  \t CENLAB_HISTORY.OPTIMIST_LOCK,"
				+ "  \t CENLAB_HISTORY.ID_HISTORY"
				+ "  FROM "
				+ "  \tCENLAB_HISTORY, "
				+ "  \tCENLAB_FIELD, "
				+ "  \tCENLAB_PARAMETER, "
				+ "  \tCENBDT_V_USUARIOS"
				+ "  WHERE "
				+ "  \t CENLAB_HISTORY.ID_PARAMETER = CENLAB_PARAMETER.ID_PARAMETER (+) AND "
				+ "  \t CENLAB_HISTORY.ID_FIELD = CENLAB_FIELD.ID_FIELD AND "
				+ "  \t CENLAB_HISTORY.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO (+) AND "
				+ "  \t (CENLAB_HISTORY.ID_FIELD = ? OR ? =-1) AND"
				+ "  \t CENLAB_FIELD.COD_ENTITY = ? AND"
				+ "  \t CENLAB_HISTORY.ID_ENTITY = ? AND"
				+ "  \t CENLAB_HISTORY.UPDATE_DATE BETWEEN ?"
				+ "  \t\t AND ? ORDER BY CENLAB_HISTORY.CREATE_DATE DESC", 
				    nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit in JDBC. The (+) outer joins keep history rows that have no
		// parameter or no matching user. Each row still needs a field with the given entity code.
		// Rows come newest CREATE_DATE first.
		ps.setMaxRows( 0 );
		
	} // End of prepare

	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
			
		if( !this.bSetConnection ) {		
			// DB connections
			try { 
				// A held connection is reused across executions until closeConnections releases
				// it.
				if( conndbcenlab == null ) 
					conndbcenlab = refPool.getConnection( "dbcenlab", "CENLAB_MNTO_HISTORY_METHOD" );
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
					refPool.freeConnection( "dbcenlab", "CENLAB_MNTO_HISTORY_METHOD", conndbcenlab ); }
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
	
		// SQL errors map to code -1 and the argument count error keeps code 1. Cast, parse and
		// null errors map to -2.
		try {
		
			// definition and retrieval of local storage structure for query results
			Vector vResultSetAux = new Vector( 1 );

			// get the arguments of this query
			Vector vQueryArgument = (Vector) this.vArguments.get ( 0 );
			
			// check if this argument group handles the correct number of parameters
			if( vQueryArgument.size() != 5 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
				
			// The field id is bound twice so that (ID_FIELD = ? OR ? = -1) matches every field
			// when it is -1. Values are parsed as Double and truncated, so "7.9" binds 7;
			// non-numeric text ends as code -2.
			ps.setLong( 1, ((new Double((String) vQueryArgument.get( 0 ))).longValue() ));
			ps.setLong( 2, ((new Double((String) vQueryArgument.get( 0 ))).longValue() ));
			ps.setLong( 3, ((new Double((String) vQueryArgument.get( 1 ))).longValue() ));
			ps.setLong( 4, ((new Double((String) vQueryArgument.get( 2 ))).longValue() ));
			// BETWEEN includes both the start and the end date.
			ps.setDate( 5, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 3 )).getTime() ));
			ps.setDate( 6, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 4 )).getTime() ));

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENLAB_MNTO_HISTORY_QUERY" );
			// The result set stays open and belongs to ps. It is read through getResultSet and
			// closed together with ps in closeStatements.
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

} // End of CENLAB_MNTO_HISTORY_METHOD
