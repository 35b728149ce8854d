package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *    Query method for the Query System 
 */
public class CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_DIA implements IExecutorMethod
{
	private String strError						= null;
	private String strMethodName				= null;
	private Vector vArguments					= null;
	private Vector vResultSet					= null;	
	private boolean bSetConnection				= false;
	private String strLanguageUser				= null;
	private PreparedStatement pstmtMain			= null;
	private PreparedStatement pstmtQuality			= null;
	private Pool refPool 					= Pool.getInstance();
	private Connection conndbcencom						= null;


	/**
	 *  Initializer of the method access process, by setting the basic information needed
	 * 
	 * @param strMethod - The access method name
	 * @param vArgumentValues - The values of the access method arguments
	 * @param lUserId - The identifier of the user requesting the method access
	 * @param strUserName - The name of the user requesting the method access
	 * @param lProfileId - The profile identifier of the user requesting the method access
	 * @param strLanguage - The language code of the language to list all the text in
	 * @param strCountry - The country code 
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser =strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Set the connection that will be used by the methods, with the open transaction.  
	 * If not called, the method executor has to obtain a connection from the pool. 
	 * 
	 * @param conn The connection to set.
	 */ 
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
		    closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 *  Get the maximum number of records to be retrieved for the queries of the method
	 *  
	 *  @return Vector - Vector with two Integer elements, both 0
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );
		
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Get the resultSet for the query name passed as argument 
	 * 
	 * @param strQueryName - The name of the query from which to obtain the ResultSet
	 * @return ResultSet 
	 * @throw NameNotFoundException - The query name is unknown
	 */ 
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_DIA_QRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONS_PREV_LIST_QUALITY_RESULT_SIMPLE_DIA_Q"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new NameNotFoundException(13L,strQueryName);
	}
	

	/**
	 *  Execute the methods queries with the prepared statements
	 * @return boolean - if all queries of the method are executed
	 * @throw GcqsQuerySystemException - if an untrapped exception occurs
	 */
	public boolean execute()  throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *  Execute the methods queries with the prepared statements
	 * @param nBrowseMode - The browse mode for the result sets (not used when preparing the statements)
	 * @return boolean - if all queries of the method are executed
	 * @throw GcqsQuerySystemException - if an untrapped exception occurs
	 */
	public boolean execute( int nBrowseMode )  throws GcqsQuerySystemException
	{
		boolean bOk = false;

		try
		{
			prepare( nBrowseMode );
			bOk = executeQuerys();
		}
		catch( GcqsQuerySystemException gcqsex )
		{ throw gcqsex;	}
		catch( SQLException sqlex )
		{ throw new GcqsQuerySystemException( -1L, sqlex.toString() );	}

		return bOk;
	}

	/**
	 *  Reset the method with the new values of the arguments and execute the queries of the method with the prepared statements
	 * @param strMethod - The new access method name
	 * @param vArgumentValues - The new values of the new access method arguments
	 * @return boolean - if all queries of the method are executed
	 * @throw GcqsQuerySystemException - if an untrapped exception occurs
	 */
	public boolean execute( String strMethod, java.util.Vector vArgumentValues )  throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentValues, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *  Reset the method with the new values of the arguments and execute the queries of the method with the prepared statements
	 * @param strMethod - The new access method name
	 * @param vArgumentValues - The new values of the new access method arguments
	 * @param nBrowseMode - The browse mode for the result sets (not used when preparing the statements)
	 * @return boolean - if all queries of the method are executed
	 * @throw GcqsQuerySystemException - if an untrapped exception occurs
	 */
	public boolean execute( String strMethod, java.util.Vector vArgumentValues, int nBrowseMode )  throws GcqsQuerySystemException
	{
		boolean bOk = false;

		try
		{
			closeStatements();
			strMethodName = strMethod;
			if ( vArgumentValues != null )
				vArguments = vArgumentValues;
			prepare( nBrowseMode );
			bOk = executeQuerys();
		}
		catch( GcqsQuerySystemException gcqsex )
		{ throw gcqsex;	}
		catch( SQLException sqlex )
		{ throw new GcqsQuerySystemException( -1L, sqlex.toString() );	}

		return bOk;
	}

	/**
	 * Get all the ResultSets of the query of the method 
	 * 
	 * @return Vector - vector with the ResultSets of this method
	 */ 
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Close the prepared statements and the connections not set by the caller
	 * 
	 * @throws SQLException - A SQLException with all the queries error messages concatenate
	 */ 
	public void closeStatements()  throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
		    if(pstmtMain != null)
			    pstmtMain.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    		bError = true;
		}
		pstmtMain = null;
		try
		{
		    if(pstmtQuality != null)
			    pstmtQuality.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    		bError = true;
		}
		pstmtQuality = null;

		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}
	
	/**
	 * Prepare the statements with the query and the parameters for their queries
	 * 
	 * @param int nBrowseMode - The browse mode for the result sets (not used)
	 * @throws SQLException - A SQLException with the error message
	 * @throws GcqsQuerySystemException - if an untrapped exception occurs
	 */ 
	private void prepare( int nBrowseMode )  throws SQLException, GcqsQuerySystemException
	{
		if ( vArguments.size() != 2 )
			throw new GcqsQuerySystemException( 6L,  "Arguments blocks and number queries do not match" );
		
		if ( !openConnections() )
			throw new SQLException( strError );
		
		// Query Preparation
		String queryMain = "";
		queryMain +=       "SELECT   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.N_CONSUMOS_PREV ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_CONSUMO ,   ";
		queryMain +=       "\t'SIM' AS COD_TIPO_CONSUMO ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_PER_CONSUMO ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_GRUPO ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.N_TEST_CALIDAD ,   ";
		queryMain +=       "\tTO_CHAR ( CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) AS DATE_CONSUMO ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.CANTIDAD,   ";
		queryMain +=       "\t0 AS IND_PRINCIPAL ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.OPTIMIST_LOCK ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.FEC_RECALCULO ,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.CRITERIO_CALIDAD ,   ";
		queryMain +=       "\tDECODE ( CENCMB_CONSUMOS_PREV.AUTOMATICO , NULL , 0 , CENCMB_CONSUMOS_PREV.AUTOMATICO ) AS AUTOMATICO,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.CANTIDAD_ARRANQUE,   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.CANTIDAD_FACTURABLE,   ";
		queryMain +=       "\t1 AS PROVISION,   ";
		queryMain +=       "\t1 AS COD_VERSION ";
		queryMain +=       "\t   ";
		queryMain +=       "FROM   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV   ";
		queryMain +=       "WHERE   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_GRUPO IN ( ? ) AND   ";
		queryMain +=       "\t((CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   ";
		queryMain +=       "\t(CENCMB_CONSUMOS_PREV.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.FEC_RECALCULO <= ? AND ? = 2)) AND   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   ";
		queryMain +=       "\tCENCMB_CONSUMOS_PREV.COD_PER_CONSUMO = 'DIA'   ";
		queryMain +=       "\tAND CENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO = 'SIM'   ";
		queryMain +=       "\tAND (   ";
		queryMain +=       "\t\t(TO_CHAR(CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO, 'DD/MM/YYYY') NOT IN   ";
		queryMain +=       "\t\t\t(SELECT TO_CHAR(CENCMB_CONSUMOS.FEC_HOR_CONSUMO,'DD/MM/YYYY')   ";
		queryMain +=       "\t\t\tFROM CENCMB_CONSUMOS WHERE   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_GRUPO IN (? ) AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA' AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   ";
		queryMain +=       "\t\t\t) AND ? = 1)   ";
		queryMain +=       "\t\tOR   ";
		queryMain +=       "\t\t(TO_CHAR(CENCMB_CONSUMOS_PREV.FEC_RECALCULO,'DD/MM/YYYY') NOT IN   ";
		queryMain +=       "\t\t\t(SELECT TO_CHAR(CENCMB_CONSUMOS.FEC_RECALCULO,'DD/MM/YYYY')   ";
		queryMain +=       "\t\t\tFROM CENCMB_CONSUMOS WHERE   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.FEC_RECALCULO <= ? AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA' AND   ";
		queryMain +=       "\t\t\tCENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   ";
		queryMain +=       "\t\t\t) AND ? = 2)   ";
		queryMain +=       "\t)";

		queryMain = replaceLanguage( queryMain, "LAN_i18N", strLanguageUser );
		
		Vector queryArguments = (Vector) vArguments.get( 0 );
		if(queryArguments.size() != 5 )
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

		boolean bArrayExpectedMain = false;
		try
		{  
			PatternTemplateSQL templateMain = new PatternTemplateSQL( queryMain );
	
		    bArrayExpectedMain = true;
		    if(((String[]) queryArguments.get( 0 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateMain.setArgumentArray( 0, (String[]) queryArguments.get( 0 ), 1 );

		    bArrayExpectedMain = false;
			templateMain.setArgument( 1, (String) queryArguments.get( 1 ), 0 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 2, "TO_DATE('" + escapeQuotes( (String) queryArguments.get( 2 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 3, (String) queryArguments.get( 4 ), 1 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 4, (String) queryArguments.get( 1 ), 0 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 5, "TO_DATE('" + escapeQuotes( (String) queryArguments.get( 2 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 6, (String) queryArguments.get( 4 ), 1 ); 

		    bArrayExpectedMain = true;
		    if(((String[]) queryArguments.get( 3 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateMain.setArgumentArray( 7, (String[]) queryArguments.get( 3 ), 1 );

		    bArrayExpectedMain = true;
		    if(((String[]) queryArguments.get( 0 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateMain.setArgumentArray( 8, (String[]) queryArguments.get( 0 ), 1 );

		    bArrayExpectedMain = false;
			templateMain.setArgument( 9, (String) queryArguments.get( 1 ), 0 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 10, "TO_DATE('" + escapeQuotes( (String) queryArguments.get( 2 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 ); 

		    bArrayExpectedMain = true;
		    if(((String[]) queryArguments.get( 3 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateMain.setArgumentArray( 11, (String[]) queryArguments.get( 3 ), 1 );

		    bArrayExpectedMain = false;
			templateMain.setArgument( 12, (String) queryArguments.get( 4 ), 1 ); 

		    bArrayExpectedMain = true;
		    if(((String[]) queryArguments.get( 0 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateMain.setArgumentArray( 13, (String[]) queryArguments.get( 0 ), 1 );

		    bArrayExpectedMain = false;
			templateMain.setArgument( 14, (String) queryArguments.get( 1 ), 0 ); 

		    bArrayExpectedMain = false;
			templateMain.setArgument( 15, "TO_DATE('" + escapeQuotes( (String) queryArguments.get( 2 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 ); 

		    bArrayExpectedMain = true;
		    if(((String[]) queryArguments.get( 3 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateMain.setArgumentArray( 16, (String[]) queryArguments.get( 3 ), 1 );

		    bArrayExpectedMain = false;
			templateMain.setArgument( 17, (String) queryArguments.get( 4 ), 1 ); 

			try
			{
				pstmtMain = conndbcencom.prepareStatement( templateMain.getCompleteForm() );
				pstmtMain.setMaxRows(0);
			}
			catch ( NotEnoughArgumentsException neaex )
			{ throw new SQLException( neaex.toString() ); }
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( ( bArrayExpectedMain ? 11L : 12L ), ( bArrayExpectedMain ? "An array value" : "A primitive value" ) + " was expected" );		
		}		// Query Preparation
		String queryQuality = "";
		queryQuality +=       "SELECT   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.N_CALIDAD_CONSUMOS_PREV AS N_CALIDAD_RESULTADOS_PREV ,   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.COD_PARAMETRO ,   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.RESULTADO ,   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.FACTOR_HUMEDAD ,   ";
		queryQuality +=       "\tTO_NUMBER ( NULL ) AS CANTIDAD ,   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.N_CONSUMOS_PREV,   ";
		queryQuality +=       "\tTO_CHAR ( CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) AS DATE_CONSUMO ,   ";
		queryQuality +=       "\tTO_CHAR ( NULL ) AS COD_ELEM_ALMAC ,   ";
		queryQuality +=       "\tTO_NUMBER ( NULL ) AS COD_GRUPO ,   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.CALIDAD_ESTIMADA,   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV.ALARMA_CALIDAD ,   ";
		queryQuality +=       "\tCENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN ,   ";
		queryQuality +=       "\t1 AS PROVISION   ";
		queryQuality +=       "FROM   ";
		queryQuality +=       "\tCENCMB_CALIDAD_CONSUMOS_PREV,   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV,   ";
		queryQuality +=       "\tCENCMB_PARAM_TEST_CALIDAD   ";
		queryQuality +=       "WHERE   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.COD_GRUPO IN ( ? ) AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO <= ? AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.COD_PER_CONSUMO = 'DIA' AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO = 'SIM' AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.N_CONSUMOS_PREV = CENCMB_CALIDAD_CONSUMOS_PREV.N_CONSUMOS_PREV AND   ";
		queryQuality +=       "\tCENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS_PREV.COD_PARAMETRO AND   ";
		queryQuality +=       "\tCENCMB_CONSUMOS_PREV.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";

		queryQuality = replaceLanguage( queryQuality, "LAN_i18N", strLanguageUser );
		
		Vector qualityArguments = (Vector) vArguments.get( 1 );
		if(qualityArguments.size() != 4 )
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

		boolean bArrayExpectedQuality = false;
		try
		{  
			PatternTemplateSQL templateQuality = new PatternTemplateSQL( queryQuality );
	
		    bArrayExpectedQuality = true;
		    if(((String[]) qualityArguments.get( 0 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateQuality.setArgumentArray( 0, (String[]) qualityArguments.get( 0 ), 1 );

		    bArrayExpectedQuality = false;
			templateQuality.setArgument( 1, (String) qualityArguments.get( 1 ), 0 ); 

		    bArrayExpectedQuality = false;
			templateQuality.setArgument( 2, "TO_DATE('" + escapeQuotes( (String) qualityArguments.get( 2 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 ); 

		    bArrayExpectedQuality = true;
		    if(((String[]) qualityArguments.get( 3 ) ).length == 0 )
		        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
		    else
			    templateQuality.setArgumentArray( 3, (String[]) qualityArguments.get( 3 ), 1 );

			try
			{
				pstmtQuality = conndbcencom.prepareStatement( templateQuality.getCompleteForm() );
				pstmtQuality.setMaxRows(0);
			}
			catch ( NotEnoughArgumentsException neaex )
			{ throw new SQLException( neaex.toString() ); }
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( ( bArrayExpectedQuality ? 11L : 12L ), ( bArrayExpectedQuality ? "An array value" : "A primitive value" ) + " was expected" );		
}
	}	

	/**
	 * Replace all occurrences of a string pattern by other.
	 * 
	 * @param String aInput - Input String to process
	 * @param String aOldPattern - String pattern to match
	 * @param String aNewPattern - String pattern to substitute
	 * @return String - Input string with the substitute pattern
	 */ 
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
	    if ( aOldPattern.equals( "" ) )
	        return aInput;
 	 
	    StringBuffer result = new StringBuffer();
	 
	    int startIdx = 0;
	    int idxOld = 0;
	 
	    while( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
	    {
	        result.append( aInput.substring( startIdx, idxOld ) );
	        result.append( aNewPattern );
	 
	        startIdx = idxOld + aOldPattern.length();
	    }
	 
	    result.append( aInput.substring( startIdx ) );
	    return result.toString();
	}

	/**
	 * Double the single quotes of a value to be placed inside an SQL string literal.
	 * 
	 * @param String aValue - Value to place inside the literal
	 * @return String - The value with its single quotes doubled
	 */ 
	private static String escapeQuotes( String aValue )
	{
	    return ( aValue == null ) ? null : replaceLanguage( aValue, "'", "''" );
	}
	
	/**
	 * Open the connections to the databases, if they aren't given to the method 
	 * 
	 * @return boolean - <code>true</code> if the connections were opened
	 * 			         <code>false</code> if they weren't opened
	 */ 
    private boolean openConnections()
    {
       	boolean bOk = true;

		strError = new String();	
		
		if ( !bSetConnection )
		{
			try
			{
	     		if ( conndbcencom == null )
    	      		conndbcencom = (Connection)refPool.getConnection( "dbcencom", "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_DIA" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}   // if ( !bSetConnection )
		
	    return bOk;
	 }
	 
	 /**
	  * Close the connections of the methods if they weren't set by the caller
	  * 
	  * @return boolean - if all connections are closed: true or not: false
	  */ 
     private boolean closeConnections() 
	 {
	     boolean bOk = true;
		 
	     strError = new String();	
    
		 if ( !bSetConnection )
		 {
	     	try
	     	{
	     		if ( conndbcencom != null )
	     			refPool.freeConnection( "dbcencom", "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_DIA", conndbcencom ); 
	     	}
	     	catch( Exception excp )
	     	{
	     		strError += "Msg=" +excp.getMessage() + "\r\n";
	     		bOk = false;
	     	}
			conndbcencom = null;
	    }
		return bOk;
	}
	
	/**
	 *  Execute the queries of the method with the prepared statements
	 * @return boolean - if all queries of the method are executed
	 * @throw GcqsQuerySystemException - if an untrapped exception occurs
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_DIA_QRY" );
			vResultSetQuery.add( 1, ( ResultSet ) pstmtMain.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add( 0, "CENCMB_GET_CONS_PREV_LIST_QUALITY_RESULT_SIMPLE_DIA_Q" );
			vResultSetQuery1.add( 1, ( ResultSet ) pstmtQuality.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)
		{ throw new GcqsQuerySystemException( -1L, sqlex.toString() ); }
		catch(Exception ex)
		{ throw new GcqsQuerySystemException( -2L, ex.toString() ); }
	}

}
