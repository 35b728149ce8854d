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
 * Implementation of the method "CENLAB_MNTO_REGISTERED_PATTERNS_METHOD".
 * 
 * Runs the query CENLAB_MNTO_REGISTERED_PATTERNS_QUERY on dbcenlab with one argument
 * block of twelve values: element id, tree id, description pattern and its flag,
 * then the acquisition and expiration date bounds, each followed by its flag
 * (0 disables the filter).
 * 
 **/
public class CENLAB_MNTO_REGISTERED_PATTERNS_METHOD implements IExecutorMethod 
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
		// Only the method name and argument blocks are stored; the user, profile and locale values
		// are discarded.
		this.vArguments = vArgumentValues;
		}

	public void setConnection( Connection conn ) {
		if( conn != null ) {
			// Returns a pooled connection while bSetConnection is still false; afterwards the
			// caller's connection is never released here. Null is ignored.
			closeConnections();
			this.conndbcenlab = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
		}

	/**
	 * Requires a prior successful execute, since vResultSet is null before it. Other names raise
	 * code 13.
	 */
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
		if ( strQueryName.equals( "CENLAB_MNTO_REGISTERED_PATTERNS_QUERY" ))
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
			// Also releases a pooled connection, so prepare obtains a new one.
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

		// When the statement close fails, the connection release is skipped and the statement
		// error is reported. Otherwise the message comes from closeConnections.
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
		// Registered patterns of the elements under the given tree node
		ps = conndbcenlab.prepareStatement( 
				  "SELECT ID_PATTERN," 
				+ "    CENLAB_PATTERNS.ID_SECUENCIAL_ELEMENTS," 
				+ "    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NODE," 
				+ "    ID_PARAMETER," 
				+ "    DESCRIPTION," 
				+ "    CONCENT_REF_S_SECO," 
				+ "    PER_HUMIDITY," 
				+ "    VALUE_TOLERANCE," 
				+ "    ACQUISITION_DATE," 
				+ "    EXPIRATION_DATE," 
				+ "    USED," 
				+ "    LOWER_LIMIT," 
				+ "    UPPER_LIMIT," 
				+ "    DES_COMMET," 
				+ "    OPTIMIST_LOCK" 
				+ "   FROM" 
				+ "    CENLAB_PATTERNS," 
				+ "    CENBDE_V_ELEMENTOS," 
				+ "    (SELECT ID_ELEMENTO FROM CENBDT_V_ARBOL_VIRTUAL_ELEM" 
				+ "    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE" 
				+ "    START WITH ID_ELEMENTO = ? AND ID_ARBOL = ? ) A" 
				+ "   WHERE" 
				+ "    (DESCRIPTION LIKE ? OR 0 = ? )" 
				+ "    AND (ACQUISITION_DATE >=? OR 0 = ? )" 
				+ "    AND (ACQUISITION_DATE <? OR 0 = ? )" 
				+ "    AND (EXPIRATION_DATE >=? OR 0 = ? )" 
				+ "    AND (EXPIRATION_DATE <? OR 0 = ? )" 
				+ "    AND CENLAB_PATTERNS.ID_SECUENCIAL_ELEMENTS = A.ID_ELEMENTO" 
				+ "    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit. The CONNECT BY subquery walks the virtual tree from the given
		// element in the given tree, the start element included. Patterns of every element in that
		// subtree are returned.
		ps.setMaxRows( 0 );
		
	} // End of prepare

	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
			
		if( !this.bSetConnection ) {		
			// DB connections
			try { 
				if( conndbcenlab == null ) 
					conndbcenlab = refPool.getConnection( "dbcenlab", "CENLAB_MNTO_REGISTERED_PATTERNS_METHOD" );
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
					refPool.freeConnection( "dbcenlab", "CENLAB_MNTO_REGISTERED_PATTERNS_METHOD", conndbcenlab ); }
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
	
		// SQL errors map to -1 and the count check keeps 1. Cast, parse and null errors map to -2.
		try {
		
			// definition and retrieval of local storage structure for query results
			Vector vResultSetAux = new Vector( 1 );

			// get the arguments of this query
			Vector vQueryArgument = (Vector) this.vArguments.get ( 0 );
			
			// check if this argument group handles the correct number of parameters
			if( vQueryArgument.size() != 12 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
				
			// The element and tree ids are bound as text, while the flags are parsed as numbers.
			ps.setString( 1, (String) vQueryArgument.get( 0 ));
			ps.setString( 2, (String) vQueryArgument.get( 1 ));
			// Used with LIKE as given, so any wildcards must come from the caller.
			ps.setString( 3, (String) vQueryArgument.get( 2 ));
			// A flag of 0 turns its filter off; any other value applies it. Flags are truncated,
			// so "1.0" binds 1.
			ps.setLong( 4, ((new Double((String) vQueryArgument.get( 3 ))).longValue() ));
			// All four date strings are converted whatever their flag, so each must be present
			// even when its filter is off.
			ps.setDate( 5, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 4 )).getTime() ));
			ps.setLong( 6, ((new Double((String) vQueryArgument.get( 5 ))).longValue() ));
			// The lower bounds are inclusive and the upper bounds exclusive. For example,
			// acquisition bounds of March 1 and April 1 cover all of March.
			ps.setDate( 7, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 6 )).getTime() ));
			ps.setLong( 8, ((new Double((String) vQueryArgument.get( 7 ))).longValue() ));
			ps.setDate( 9, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 8 )).getTime() ));
			ps.setLong( 10, ((new Double((String) vQueryArgument.get( 9 ))).longValue() ));
			ps.setDate( 11, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 10 )).getTime() ));
			ps.setLong( 12, ((new Double((String) vQueryArgument.get( 11 ))).longValue() ));

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENLAB_MNTO_REGISTERED_PATTERNS_QUERY" );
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

} // End of CENLAB_MNTO_REGISTERED_PATTERNS_METHOD
