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
 * Runs two lookups on the "dbcenman" pool connection and keeps both results: index 0 answers
 * CENMAN_INCLUDEDINMAINTENANCEQUERY and index 1 answers CENMAN_INCLUDEDTOMAINTENANCEQUERY.
 */
public class CENMAN_IncludeMaintenanceQuery
	implements IExecutorMethod
{
	private String					strError						= null;
	private String					strMethodName					= null;
	private Vector					vArguments						= null;
	private Vector					vResultSet						= null;
	/**
	 * Once true, the connection belongs to the caller, and openConnections and closeConnections
	 * leave it alone. Nothing here sets it back to false.
	 */
	private boolean					bSetConnection					= false;
		
	private PreparedStatement		psIncluded						= null;
	private PreparedStatement		psIncludedTo					= null;
	
	private Pool					refPool							= Pool.getInstance();
	private Connection				conndbcenman					= null;			
		
	/**
	 * Initialices the object.
	 * @param strMethod Query's name.
	 * @param vArgumentValues Query's arguments name and values plus verification
	 *					  string.
	 * @param lUserId User's id.
	 * @param strUserName User's name.
	 * @param lProfileId User's profile id.
	 * @param strLanguage User's preferences language name.
	 * @param strCountry User's preferences country name.
	 */
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;	
	}
	
	
	/**
	 * Sets the connection to the database.
	 * @param conn The Connection.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null ) {
			// This has to run while bSetConnection is still false, so that a connection taken from
			// the pool is freed before it is replaced.
			closeConnections();
			conndbcenman = conn;
			
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns the maximum number of records.
	 * @return The maximum number of records.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords;
		
		vMaxNumberOfRecords = new Vector( 2 );
		// One entry per query, in the same order as the result vector.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Returns the query's result. If there exists more than one query,
	 * then you have to specify which one in the method call.
	 * @return query's result
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENMAN_INCLUDEDINMAINTENANCEQUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if ( strQueryName.equals( "CENMAN_INCLUDEDTOMAINTENANCEQUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		
		throw new NameNotFoundException( 13, strQueryName );
	}
	
	/**
	 * Executes the query.
	 * @return true if the execution is OK.
	 * @exception GcqsQuerySystemException Object with an error number
	 *			 associed and a string with the Exception explanation.
	 */	
	public boolean execute()
		throws GcqsQuerySystemException
	{
		// The arguments given to init are used here.
		return execute( ResultSet.TYPE_FORWARD_ONLY );	
	}
	
	/**
	 * Executes the query.
	 * @param nBrowseMode The Browse Mode for the query ResultSets.
	 * @return true if the execution is OK.
	 * @exception GcqsQuerySystemException Object with an error number
	 *			 associed and a string with the Exception explanation.
	 */	
	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try {
			prepare( nBrowseMode );
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	
	/**
	 * Executes the query.
	 * @param strMethod Query's name.
	 * @param vArgumentsParam Query's arguments name and values plus verification
	 *					  string.
	 * @return true if the execution is OK.
	 * @exception GcqsQuerySystemException Object with an error number
	 *			 associed and a string with the Exception explanation.
	 */	
	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );	
	}
	
	/**
	 * Executes the query.
	 * @param strMethod Query's name.
	 * @param vArgumentsParam Query's arguments name and values plus verification
	 *					  string.
	 * @param nBrowseMode The Browse Mode for the query ResultSets.
	 * @return true if the execution is OK.
	 * @exception GcqsQuerySystemException Object with an error number
	 *			 associed and a string with the Exception explanation.
	 */	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try {
			// This also frees a pooled connection, and prepare takes a new one. If closing fails,
			// the new arguments are not stored.
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			prepare( nBrowseMode );
			
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	
	/**
	 * Returns the query's result.
	 * @return query's result
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Closes the Statement(s) of the query.
	 */							 
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try {
			if ( psIncluded != null )
				psIncluded.close();
		} catch ( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// The field is cleared even when close fails, so a later call does not try to close it
		// again.
		psIncluded = null;
		try {
			if ( psIncludedTo != null )
				psIncludedTo.close();
		} catch ( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psIncludedTo = null;
		
		// closeConnections runs only when both statements closed without error. It resets
		// strError, so the thrown message holds either the statement errors or the connection
		// error, never both.
		if ( !bError && closeConnections() ) {
			return;
		}
		
		 throw new SQLException( strError );
	}

	/**
	 * Generates the Statement(s) for the query.
	 */
	private void prepare( int nBrowseMode )
		throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly two argument blocks, one for each query, in query order.
		if ( vArguments.size() != 2 ) {
			throw new GcqsQuerySystemException( 6L,
												"Arguments blocks and number queries do not match" );
		}
		
		if ( !openConnections() ) {
			throw new SQLException( strError );
		}
		
		// The parameter is matched against ID_ACCION_MTO, and the rows returned are the actions
		// whose id equals ID_ACCION_COMP. The second query reverses the two columns.
		psIncluded = conndbcenman.prepareStatement(   		   "SELECT "         +
																"CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO, " +
																"CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO, " +
																"CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO, " +
																"CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA " +
															   "FROM " +
																"CENMAN_EM_ACCION_MANTENIMIENTO, " +
																"CENMAN_EM_AC_MTO_COMPRENDIDAS " +
															   "WHERE"  +
																"( CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AND " +
																"(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = ? )",
			                                                   nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// A value of 0 means no row limit.
		psIncluded.setMaxRows( 0 );
				
		psIncludedTo = conndbcenman.prepareStatement( "SELECT  "+
																  "CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,  "+
																  "CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,  "+
																  "CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO,  "+
																  "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA  "+
																  "FROM  "+
																  "CENMAN_EM_ACCION_MANTENIMIENTO,  "+
																  "CENMAN_EM_AC_MTO_COMPRENDIDAS  "+
																  "WHERE     ( CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AND  "+
																  "( CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = ? )",
			                                                   nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		psIncludedTo.setMaxRows( 0 );
	}
	
	/**
	 * Gets connections to the database.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		if ( !bSetConnection ) {
			try {
				// A pooled connection that is already held is reused rather than requested again.
				if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_IncludeMaintenanceQuery" );
			} catch ( Exception excp ) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

	/**
	 * Closes connections to the database.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
				
		strError = new String();
		
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_IncludeMaintenanceQuery", conndbcenman );	
			} catch ( Exception excp ) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The connection is cleared even when freeing it fails.
			conndbcenman = null;
		}
		
		return bOk;
	}
	
	/**
	 * Executes the query's statement.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try {
		    
			Vector vResultSetAux = new Vector( 2 );
		    
			Vector vQueryArgument = (Vector)vArguments.get(0);
		    
			if ( vQueryArgument.size() != 1 ) {
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			}
			
			// The value goes through Double before truncation, so "12.7" binds as 12 and
			// "9007199254740993" binds as 9007199254740992. Null or non-numeric text ends as error
			// -2.
			psIncluded.setLong( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );
		    
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_INCLUDEDINMAINTENANCEQUERY" );
			vResultSetQuery.add( 1, psIncluded.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			
			Vector vQueryArgumentTo = (Vector)vArguments.get(1);
			
			if ( vQueryArgumentTo.size() != 1 ) {
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			}
		    
			psIncludedTo.setLong( 1, new Double( (String)vQueryArgumentTo.get(0) ).longValue() );
		    
			Vector vResultSetQueryTo = new Vector( 2 );
			vResultSetQueryTo.add( 0, "CENMAN_INCLUDEDTOMAINTENANCEQUERY" );
			vResultSetQueryTo.add( 1, psIncludedTo.executeQuery() );
			vResultSetAux.add( 1, vResultSetQueryTo );
			
			// The stored results are replaced only after both queries succeed, so a failure keeps
			// the previous results.
			vResultSet = vResultSetAux;
			
			return true;
		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
