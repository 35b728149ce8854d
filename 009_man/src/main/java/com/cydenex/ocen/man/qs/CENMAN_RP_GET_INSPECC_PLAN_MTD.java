/*
 * Runs two Oracle queries over inspection plans: one lists plans under an element subtree filtered
 * by code, description, version mode and plan date range, the other lists plan detail rows for
 * elements of a subtree with a translated inspection type description. init stores the argument
 * blocks and upper-cases the user language. An execute overload opens a pooled connection unless
 * setConnection supplied one; prepare builds both statements after putting the language into the
 * SQL, and executeQuerys binds each block and stores both open ResultSets in order. getResultSet
 * returns them by query name, and closeStatements closes both statements and returns a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import java.util.Vector;

/**
 * Recupera los planes de inspeccion y su detalle
 * 
 * 
 */
public class CENMAN_RP_GET_INSPECC_PLAN_MTD implements isf.domain.gcqs.IExecutorMethod
{
	private String strError = null;

	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * After a successful run, index 0 holds [plan query name, ResultSet] and index 1 holds [detail
	 * query name, ResultSet].
	 */
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init that replaces the LAN_i18N token in the SQL; init must run
	 * before prepare, and a null language fails in toUpperCase.
	 */
	private String strLanguageUser = null;

	private java.sql.PreparedStatement ps0 = null;
	/**
	 * ps0 serves the plan query and ps1 the detail query; their numbers match the argument block
	 * indexes and the entries of vResultSet.
	 */
	private java.sql.PreparedStatement ps1 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	private java.sql.Connection conndbcenman = null;

	/**
	 * Default Constructor
	 */
	public CENMAN_RP_GET_INSPECC_PLAN_MTD()
	{
	}

	/**
	 * This method is used to set the name of method, values that will be used in the sql sentence and user information.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase( );
		vArguments = vArgumentValues;
	}

	/**
	 * This method is used in order to substitute the connection object to execute the sentences.
	 */
	public void setConnection( java.sql.Connection conn )
	{
		if( null != conn )
		{
			// Releases any pooled connection while bSetConnection is still false, so the pool
			// actually gets it back before the switch.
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
		Vector vMaxNumberOfRecords = new Vector( 2 );
		// One zero per query, in query order, matching the setMaxRows(0) calls in prepare.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}

	/**
	 * This method is used to get the resultsets.
	 * 
	 * @exception isf.domain.gcqs.NameNotFoundException
	 */
	public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// Each name maps to a fixed index in vResultSet, so the order in executeQuerys must stay
		// as it is; a run must have succeeded first, since vResultSet is null before that.
		if( strQueryName.equals( "CENMAN_RP_GET_INSPECC_PLAN_QRY" ) )
			return (java.sql.ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
		else if( strQueryName.equals( "CENMAN_RP_GET_INSPECC_PLAN_DET_QRY" ) )
			return (java.sql.ResultSet)((Vector)vResultSet.get( 1 )).get( 1 );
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
			// Reuses the blocks stored by init without closing earlier statements, unlike the
			// overload taking a method name.
			prepare( nBrowseMode );
			return executeQuerys( );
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
			// Closes both previous statements, and with them their ResultSets under JDBC, and
			// returns a pooled connection before preparing again.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			return executeQuerys( );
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
		ps0 = null;

		try{
			if( null != ps1 )
			ps1.close();
		}catch( java.sql.SQLException sqlex ){
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		// Both statements are closed and cleared even if the first close failed; every failure
		// message is appended before the single throw.
		ps1 = null;

		//Closes connection
		if( bError || !closeConnections() )
		{
			// Reached when a statement close failed, in which case the short-circuit skipped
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
   		if( vArguments.size( ) != 2 )
   		{
   			// Exactly two blocks are required, one per query, checked before any connection is
   			// opened.
   			throw new isf.util.GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
   		}

   		//Opens Connection
		if( !openConnections() )
			throw new java.sql.SQLException( strError ); 

		//Query 0
		String sQueryToken0 = "SELECT    PLAN_INSP.ID_PLAN_INSPECCIONES,    PLAN_INSP.CODIGO,    PLAN_INSP.DESCRIPCION,    PLAN_INSP.ID_SECUENCIAL_ELEMENTOS,    "+
							  "ELEMENTOS.COD_FUNCIONAL,    PLAN_INSP.FEC_PLAN,    PLAN_INSP.FEC_ACTUALIZACION,    PLAN_INSP.NUM_VERSION,    "+
							  "PLAN_INSP.ID_PRESUP_ANUAL,    PRESUP_ANUAL.COD_PRESUPUESTO,    PRESUP_ANUAL.DESC_PRESUPUESTO,    PLAN_INSP.OPTIMIST_LOCK,    "+ 
							  "(SELECT MAX (NUM_VERSION) FROM CENMAN_RP_PLAN_INSPECCIONES WHERE CENMAN_RP_PLAN_INSPECCIONES.CODIGO = PLAN_INSP.CODIGO) AS MAXVER   "+
							  "FROM    CENMAN_RP_PLAN_INSPECCIONES PLAN_INSP,    CENMAN_RP_PRESUP_ANUAL PRESUP_ANUAL,    "+
							  "(SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS   \t \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t\t "+
							  "START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE    PLAN_INSP.CODIGO LIKE ?    AND PLAN_INSP.DESCRIPCION LIKE ?    "+
							  "AND ((? <> 1 AND (SELECT MAX(NUM_VERSION) FROM CENMAN_RP_PLAN_INSPECCIONES WHERE CODIGO = PLAN_INSP.CODIGO) = PLAN_INSP.NUM_VERSION)  "+
							  "  OR (? = -1)   OR    (? = 1 AND PLAN_INSP.NUM_VERSION = ?    AND ? <> (SELECT MAX(NUM_VERSION) FROM CENMAN_RP_PLAN_INSPECCIONES WHERE CODIGO = PLAN_INSP.CODIGO)))    "+ 
							  "AND PLAN_INSP.FEC_PLAN BETWEEN ? AND ?    AND PRESUP_ANUAL.ID_PRESUP_ANUAL (+) = PLAN_INSP.ID_PRESUP_ANUAL    AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = PLAN_INSP.ID_SECUENCIAL_ELEMENTOS";

		// The plan query has ten placeholders: subtree root, code and description LIKE patterns,
		// version mode three times, version number twice and the two inclusive FEC_PLAN bounds.
		// MAXVER gives the highest version among plans sharing the code, and the (+) join keeps
		// plans that have no annual budget row. This text carries no LAN_i18N token, so the
		// substitution leaves it unchanged.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

		ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
	   	ps0.setMaxRows(0);

		//Query 1
		String sQueryToken1 = "SELECT    PLAN_DET.ID_PLAN_INSPEC_DETALLE,    PLAN_DET.ID_PLAN_INSPECCIONES,    PLAN_DET.ID_SECUENCIAL_ELEMENTOS,    ELEMENTOS.COD_FUNCIONAL,    "+
							  "ELEMENTOS.NOM_FUNCIONAL,    PLAN_DET.COD_TIPO_INSPECCION,    CENBDT_TRASLATE_VIEWID('M2C', 'DES', PLAN_DET.COD_TIPO_INSPECCION, 'LAN_i18N') AS DES_TIPO_INSPECCION,    "+
							  "PLAN_DET.FEC_INICIO,    PLAN_DET.FEC_FIN,    PLAN_DET.OPTIMIST_LOCK   "+
							  "FROM    CENMAN_RP_PLAN_INSPEC_DETALLE PLAN_DET,    (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS   \t \t\t "+
							  "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE    "+
							  "ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = PLAN_DET.ID_SECUENCIAL_ELEMENTOS";

		// Here LAN_i18N is the last argument of CENBDT_TRASLATE_VIEWID, so for language "es" it
		// becomes 'ES' and the description comes back in that language.
		sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );

		// The detail query has one placeholder, the root of its own element subtree.
		ps1 = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
	   	ps1.setMaxRows(0);

	}

	// Substitutes pattern for i18n
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
	    // An empty pattern would match at startIdx on every pass without advancing, so the input
	    // is returned unchanged instead.
	    if (aOldPattern.equals( "" ))
	      return aInput;
	    StringBuffer result = new StringBuffer( );
	    int startIdx = 0;
	    int idxOld = 0;
	    // Copies the text up to each match, then the replacement, and resumes after the match, so
	    // matches never overlap; for "a LAN_i18N b" with "ES" the single match at index 2 yields
	    // "a ES b".
	    while ((idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0)
	    {
	      result.append( aInput.substring( startIdx, idxOld ) );
	      result.append( aNewPattern );

	      startIdx = idxOld + aOldPattern.length( );
	    }

	    // Appends the tail after the last match, or the whole input when there was no match.
	    result.append( aInput.substring( startIdx ) );

	    return result.toString( );
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{   
				// Fetches from the pool only when nothing is held, so repeated opens reuse one
				// connection.
				if( null == conndbcenman )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_GET_INSPECC_PLAN_MTD" );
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
					refPool.freeConnection( "dbcenman", "CENMAN_RP_GET_INSPECC_PLAN_MTD", conndbcenman  );
			}
	        catch( Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
	        // Nulled only for pooled connections; a supplied connection stays set for later runs.
	        conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 2 );
			Vector vQueryArgument;

			//Query with number '0'
			vQueryArgument = (Vector)vArguments.get( 0 );

			// The plan block must hold seven strings: root element id, code pattern, description
			// pattern, version mode, version number, plan date from and plan date to.
			if( vQueryArgument.size( ) != 7 )
			{
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			}
			
			// Numeric strings are parsed as doubles and truncated, so "7.9" binds 7; a value that
			// does not parse throws an exception that the generic catch rewraps with code -2.
			ps0.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			ps0.setString( 2, (String)vQueryArgument.get( 1 ) );
			ps0.setString( 3, (String)vQueryArgument.get( 2 ) );
			// Value 3 feeds placeholders 4 to 6: mode -1 passes every version, mode 1 passes only
			// the version in value 4 and only if it is not the code's highest, and any other mode
			// keeps just the highest version of each code. For example, mode 1 with version 2
			// returns version 2 rows only for codes whose highest version is above 2.
			ps0.setLong( 4, new Double( (String)vQueryArgument.get( 3 ) ).longValue( ) );
			ps0.setLong( 5, new Double( (String)vQueryArgument.get( 3 ) ).longValue( ) );
			ps0.setLong( 6, new Double( (String)vQueryArgument.get( 3 ) ).longValue( ) );
			// Value 4 is bound twice: once to pick that version and once to require that it differ
			// from the code's highest version.
			ps0.setLong( 7, new Double( (String)vQueryArgument.get( 4 ) ).longValue( ) );
			ps0.setLong( 8, new Double( (String)vQueryArgument.get( 4 ) ).longValue( ) );
			// Values 5 and 6 are parsed by DateConverse.stringToDate and bound as java.sql.Date as
			// the inclusive bounds of FEC_PLAN.
			ps0.setDate( 9, new java.sql.Date( isf.util.DateConverse.stringToDate((String)vQueryArgument.get( 5 )).getTime() ) );
			ps0.setDate( 10, new java.sql.Date( isf.util.DateConverse.stringToDate((String)vQueryArgument.get( 6 )).getTime() ) );
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_RP_GET_INSPECC_PLAN_QRY" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			//Query with number '1'
			vQueryArgument = (Vector)vArguments.get( 1 );

			// The detail block carries only its own root element id, which may differ from the
			// plan query's root.
			if( vQueryArgument.size( ) != 1 )
			{
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			}
			
			ps1.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			
			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENMAN_RP_GET_INSPECC_PLAN_DET_QRY" );
			vResultSetQuery1.add( 1, ps1.executeQuery( ) );
			vResultSetAux.add( 1, vResultSetQuery1 );

			// Assigned only after both queries ran, so a failure in either leaves the previous
			// vResultSet in place.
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
