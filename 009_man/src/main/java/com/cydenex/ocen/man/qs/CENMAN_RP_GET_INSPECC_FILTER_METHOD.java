/*
 * Runs one parameterised Oracle query that lists the configured inspection groups under a given
 * element of the element tree, with their optional inspection row, functional names and measure
 * descriptions. The caller stores the method name and argument blocks through init or an execute
 * overload. execute opens a pooled connection unless setConnection supplied one, prepares the
 * statement, binds the element id and keeps the open ResultSet in vResultSet. getResultSet and
 * getResults hand that ResultSet out, and closeStatements closes the statement and returns a
 * pooled connection, so calls run as init, execute, read results, then closeStatements.
 */
package com.cydenex.ocen.man.qs;

import java.util.Vector;

/**
 * Metodo que recupera las inspecciones 
 * 
 */
public class CENMAN_RP_GET_INSPECC_FILTER_METHOD implements isf.domain.gcqs.IExecutorMethod
{
	/**
	 * Error text built by openConnections, closeConnections and closeStatements, used as the
	 * message of the SQLException those failures lead to.
	 */
	private String strError = null;

	private String strMethodName = null;
	/**
	 * One block per query, each block itself a Vector of String values; prepare requires exactly
	 * one block and executeQuerys requires that block to hold one value.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a run succeeds; then a Vector holding one [query name, ResultSet] pair at index
	 * 0, which getResultSet reads.
	 */
	private Vector vResultSet = null;

	/**
	 * True once the caller supplied a connection; from then on openConnections and
	 * closeConnections leave it alone, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	/**
	 * Either a connection taken from the pool under the name dbcenman or one supplied through
	 * setConnection.
	 */
	private java.sql.Connection conndbcenman = null;

	/**
	 * Default Constructor
	 */
	public CENMAN_RP_GET_INSPECC_FILTER_METHOD()
	{
	}

	/**
	 * This method is used to set the name of method, values that will be used in the sql sentence and user information.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * This method is used in order to substitute the connection object to execute the sentences.
	 */
	public void setConnection( java.sql.Connection conn )
	{
		if( null != conn )
		{
			// Returns any pooled connection held so far before switching; this runs while
			// bSetConnection is still false, so the release to the pool actually happens.
			closeConnections();
			conndbcenman = conn ;
			bSetConnection = true;
		}
	}

	/**
	 * This method is used to get maximum number of records that will retrieve the query that use each type of connection.
	 */
	public Vector getMaxNumberOfRecords( ) {
		// Only inform the Query method
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// One zero per query at the query's index, matching the setMaxRows(0) call in prepare.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}

	/**
	 * This method is used to get the resultsets.
	 * 
	 * @exception isf.domain.gcqs.NameNotFoundException
	 */
	public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		
		// The ResultSet sits at index 1 of the pair at index 0, so an execute call must have
		// succeeded first; any other name yields NameNotFoundException.
		if( strQueryName.equals( "CENMAN_RP_GET_INSPECC_FILTER_QRY" ) )
			return (java.sql.ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );		
		
		else	
			throw new isf.domain.gcqs.NameNotFoundException( 13L, strQueryName );
	}

	
	/**
	 * Executes the method in forward-only mode.
	 * 
	 * @exception isf.util.GcqsQuerySystemException 
	 */
	public boolean execute( ) throws isf.util.GcqsQuerySystemException
	{
		return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method.
	 * 
	 * @exception isf.util.GcqsQuerySystemException 
	 */
	public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// This path reuses the arguments stored by init and does not close earlier statements
			// first, unlike the overload taking a method name.
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch( isf.util.GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			// SQL failures from prepare surface with code -1, the same code executeQuerys uses for
			// SQL errors.
			throw new isf.util.GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	
	/**
	 * Executes the method.
	 * 
	 * @exception isf.util.GcqsQuerySystemException 
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method.
	 * 
	 * @exception isf.util.GcqsQuerySystemException 
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement, and under JDBC its ResultSet with it,
			// and returns a pooled connection, so prepare starts from a fresh one.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );
			
			return executeQuerys();
		}
		catch( isf.util.GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new isf.util.GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	/**
	 * Gets the results of the method execution.
	 */
	public Vector getResults( )
	{
		return vResultSet;
	}

	/**
	 * Closes the statements opened before.
	 * 
	 * @exception java.sql.SQLException
	 */
	public void closeStatements( ) throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try{
			if( null != ps0 )
			ps0.close();
		}catch( java.sql.SQLException sqlex ){
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;

		//Closes connection
		if( bError || !closeConnections() )
		{
			// Reached when the statement close failed, in which case the short-circuit skipped
			// closeConnections, or when returning the pooled connection failed.
			throw new java.sql.SQLException(strError);
		}
	}

	/**
	 * Prepares the querys to execute.
	 * 
	 * @exception java.sql.SQLException
	 * @exception isf.util.GcqsQuerySystemException 
	 */
	private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		//Check Arguments
   		if( vArguments.size( ) != 1 )
   		{
   			// A block count other than one fails with code 6 before any connection is opened.
   			throw new isf.util.GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
   		}

   		//Opens Connection
		if( !openConnections() )
			throw new java.sql.SQLException( strError ); 

		//Query 0
		String sQueryToken0 = "SELECT    CENMAN_RP_INSPECC_GRUPO.ID_INSPECCION_GRUPO,    CENMAN_RP_CONF_INSPEC_GRUPOS.ID_SECUENCIAL_ELEMENTOS,    "+
							  "(SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "+
							  "CENMAN_RP_CONF_INSPEC_GRUPOS.ID_SECUENCIAL_ELEMENTOS) AS NOM_FUNC_GRUPO,    CENMAN_RP_CONF_INSPEC_GRUPOS.ID_PLANTA,    "+
							  "(SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "+
							  "CENMAN_RP_CONF_INSPEC_GRUPOS.ID_PLANTA) AS NOM_FUNC_PLANTA,    CENMAN_RP_INSPECC_GRUPO.COD_MEDIDA_HORAS_FUNC,    "+
							  "(SELECT CENBDM_MEDIDAS.DES_MEDIDA FROM CENBDM_MEDIDAS WHERE CENBDM_MEDIDAS.COD_MEDIDA = CENMAN_RP_INSPECC_GRUPO.COD_MEDIDA_HORAS_FUNC) AS DES_MED_HOR,    "+
							  "CENMAN_RP_INSPECC_GRUPO.COD_MEDIDA_NUM_ARRANQUES,    "+
							  "(SELECT CENBDM_MEDIDAS.DES_MEDIDA FROM CENBDM_MEDIDAS WHERE CENBDM_MEDIDAS.COD_MEDIDA = CENMAN_RP_INSPECC_GRUPO.COD_MEDIDA_NUM_ARRANQUES) AS DES_MED_NUM_ARR,    "+
							  "CENMAN_RP_INSPECC_GRUPO.OPTIMIST_LOCK   FROM    CENMAN_RP_CONF_INSPEC_GRUPOS,    CENMAN_RP_INSPECC_GRUPO,    "+
							  "(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   " +
							  "\t \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS " +
							  "\t   WHERE    CENMAN_RP_INSPECC_GRUPO.ID_SECUENCIAL_ELEMENTOS (+) = CENMAN_RP_CONF_INSPEC_GRUPOS.ID_SECUENCIAL_ELEMENTOS AND   " +
							  "\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_CONF_INSPEC_GRUPOS.ID_SECUENCIAL_ELEMENTOS";


		// The query walks the element tree with CONNECT BY from the id bound to its only
		// placeholder, keeps configured groups whose element lies in that subtree, and outer-joins
		// CENMAN_RP_INSPECC_GRUPO with (+) so groups without an inspection row still appear with
		// null inspection columns; the result set type comes from nBrowseMode and is read-only.
		ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
	   	// In JDBC zero means no row limit.
	   	ps0.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{   
				// Fetches from the pool only when nothing is held, so repeated opens reuse the
				// same connection.
				if( null == conndbcenman )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_GET_INSPECC_FILTER_METHOD" );
			}
			catch( Exception excp)
			{
					strError += "Msg=" + excp.getMessage( ) + "\r\n";
					bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{   
				if( null != conndbcenman )
					refPool.freeConnection( "dbcenman", "CENMAN_RP_GET_INSPECC_FILTER_METHOD", conndbcenman  );
			}
	        catch( Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
	        // Nulled only for pooled connections; a supplied connection stays set for the next
	        // run.
	        conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument;

			//Query with number '0'
			vQueryArgument = (Vector)vArguments.get( 0 );

			if( vQueryArgument.size( ) != 1 )
			{
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			}
			
			// The id arrives as a String, parsed as a double and truncated, so "42" and "42.9"
			// both bind 42; an unparseable value throws NumberFormatException, which the generic
			// catch rewraps with code -2.
			ps0.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_RP_GET_INSPECC_FILTER_QRY" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			// Assigned only after the query ran, so a failure leaves the previous vResultSet in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch( java.sql.SQLException sqlex )
		{
			throw new isf.util.GcqsQuerySystemException( -1L, sqlex.toString( ) );				
		}
		catch( isf.util.GcqsQuerySystemException ex )
		{
			throw ex;				
		}
		catch( Exception ex )
		{
			throw new isf.util.GcqsQuerySystemException( -2L, ex.toString( ) );				
		}
	}

}
