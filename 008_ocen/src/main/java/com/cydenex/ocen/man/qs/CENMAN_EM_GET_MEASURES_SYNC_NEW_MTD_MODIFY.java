/*
 * Runs one read-only JDBC query on the dbcenman database that returns distinct ID_PLANTILLA,
 * ID_MEDIDA and COD_ACCION_MTO rows for rounds holding a given measure id whose template carries a
 * given COD_ACCION_MTO. Call order is init, optionally setConnection, then execute. prepare
 * validates the argument blocks, takes a connection and builds ps0, and executeQuerys binds the
 * two values and keeps the ResultSet in vResultSet under a fixed query name for getResultSet and
 * getResults. ps0, conndbcenman and strError are shared by all helpers, and closeStatements closes
 * the statement and returns a pooled connection.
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

public class CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY implements IExecutorMethod
{ 	
	/**
	 * Latest failure text, rebuilt from empty by openConnections, closeConnections and
	 * closeStatements and used as the SQLException message.
	 */
	private String strError            = null;	
	private String strMethodName       = null;
	private Vector vArguments        = null;
	private Vector vResultSet        = null;
	/**
	 * Once true it stays true, and the caller then owns conndbcenman: the pool is neither asked
	 * for nor given back a connection.
	 */
	private boolean bSetConnection   = false;
	private String strLanguageUser     = null;

	private PreparedStatement ps0              	= null;	

	/**
	 * Pool instance from Pool.getInstance(), consulted only while bSetConnection is false.
	 */
	private Pool refPool                      = Pool.getInstance();
	private Connection conndbcenman            = null;

	public CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY() { }

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName    = strMethod;
		strLanguageUser  = strLanguage.toUpperCase();
		vArguments       = vArgumentValues;
	}
	
	/**
	 * Returns any pooled connection held before switching to the caller's; null leaves the current
	 * mode as it is.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			this.closeConnections();
			conndbcenman = conn;
			bSetConnection = true;			
		}
	}
	
	/**
	 * Single entry 0 for the single query, matching setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add( 0, new Integer(0) );
   		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Requires a prior successful execute, since vResultSet starts null; any other name gives code
	 * 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_MODIFY" ) )
			return (ResultSet) ((Vector)vResultSet.get(0)).get( 1 );
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	/**
	 * Reuses the arguments from init and does not close an earlier statement; SQLException from
	 * prepare is wrapped as code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare( nBrowseMode );
			
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}	

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return ( this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ));
	}
		
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Releases ps0 and any pooled connection before the new arguments are stored, so
			// prepare opens a new connection.
			this.closeStatements();
			
			strMethodName  = strMethod;
			vArguments     = vArgumentsParam;

			this.prepare( nBrowseMode );
									
		   return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}	
	
	/**
	 * Either null or a one-entry Vector holding [query name, ResultSet].
	 */
	public Vector getResults()
	{
	   return vResultSet;
   }
	
	public void closeStatements() throws SQLException
	{
		strError = new String();        
		boolean bError = false;
			
		try{ if(ps0 != null) { ps0.close(); } } 
        catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		// When ps0 failed to close, short-circuit skips closeConnections so strError keeps that
		// message; otherwise the pool result decides whether to throw.
		if ( bError || !this.closeConnections() )
          throw new SQLException(strError);

	}
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
					
		String sQueryToken0, sQueryToken;

		// One block is required; the count is checked before openConnections, so a bad call takes
		// no connection.
		if ( vArguments.size() !=  1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );  				

		// References Open
		if ( !this.openConnections() )
				throw new SQLException( strError );
		
		// Query: sQueryToken0
		sQueryToken0 = 
		"SELECT * FROM (    SELECT ID_PLANTILLA,    ID_MEDIDA,    COD_ACCION_MTO    FROM    (SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,    ID_MEDIDA,COD_ACCION_MTO    FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS ,CENMAN_EM_PLANTILLAS    WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA    AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA    AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ?    UNION    SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,    ID_MEDIDA,COD_ACCION_MTO    FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,CENMAN_EM_PLANTILLAS    WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA    AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA    AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ?    )    )";
		// No LAN_i18N occurs in the query, so the text passes through unchanged.
		sQueryToken = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
		
		ps0 = conndbcenman.prepareStatement( sQueryToken,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY );

		ps0.setMaxRows( 0 );
	}
	
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
		// Without this guard indexOf would keep finding the empty pattern at startIdx and the loop
		// would not end.
		if ( aOldPattern.equals("") ) { return aInput; }	//Let's not do anything

        StringBuffer result = new StringBuffer();

        //startIdx and idxOld delimit various chunks of aInput; these chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // For "xLAN_i18NyLAN_i18N" with "EN", matches at 1 and 10 give "xENyEN".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
          //grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          //add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);

          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }

        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));

        return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if( !bSetConnection )
		{
			try
			{
				// Reuses a connection already held; a pool exception is turned into strError text
				// and a false return.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY" );
			}
			catch( Exception excp )
			{ 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY", conndbcenman);
			}
			catch ( Exception excp )
			{ 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing threw, so the next open fetches a new connection.
			conndbcenman = null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{										
			/**
			*	Variables
			*/
			Vector vResultSetQuery, vResultSetAux;
			Vector vQueryArgument = null;
						
           vResultSetAux = new Vector(1);					

			/**
			*	Query: sQueryToken0
			*/			
			vQueryArgument = (Vector) vArguments.get(0);
			
			// The block must hold two values, the measure id and the COD_ACCION_MTO; any other
			// count gives code 1.
			if ( vQueryArgument.size() !=  2 ) 
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );				
			
			// "7.8" is parsed as a double and truncated to 7; placeholders 1 and 3 take the id,
			// and 2 and 4 take the code string, one pair per UNION branch.
			ps0.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue() );			
			ps0.setString( 2, (String)vQueryArgument.get(1) );			
			ps0.setLong( 3, new Double((String)vQueryArgument.get(0)).longValue() );			
			ps0.setString( 4, (String)vQueryArgument.get(1) );			

			vResultSetQuery = new Vector(2);				
			vResultSetQuery.add( 0, "CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_MODIFY" );
			// The ResultSet stays open and tied to ps0 until closeStatements closes the statement.
			vResultSetQuery.add( 1, ps0.executeQuery() );

			vResultSetAux.add( 0, vResultSetQuery );

			/**
			*	Process
			*/
			vResultSet = vResultSetAux;					
						
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
