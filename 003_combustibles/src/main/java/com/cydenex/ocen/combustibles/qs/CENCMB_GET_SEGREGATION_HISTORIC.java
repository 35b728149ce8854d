package com.cydenex.ocen.combustibles.qs;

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
 * Runs two queries: the user list, which takes no arguments, and the history rows of one
 * segregation for one document type. It expects two argument blocks: an empty one, then
 * [segregation number as text, document type code].
 */
public class CENCMB_GET_SEGREGATION_HISTORIC implements IExecutorMethod{

	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
	private Vector vResultSet			= null;
	private boolean bSetConnection		= false;
	private String strLanguageUser		= null;
	
	private PreparedStatement	statementBdiUsers			= null;
	private PreparedStatement	statementHistoric			= null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Initialiazales the query ( method and arguments )
	 * @arg strMethod Query method
	 * @arg vArgumentValues Query arguments
	 * @arg lUserId user Bdi observer user id
	 * @arg strUserName user Bdi observer user name
	 * @arg lProfileId profile Bdi profile id
	 * @arg strLanguage user Bdi observer language
	 * @arg strCountry user Bdi country
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, 
		String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value replaces the marker LAN_i18N in the
		// query texts.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. After a non-null one, open and close never touch the
	 * connection, because bSetConnection is never reset.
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
	 * Two entries, index 0 for the user query and index 1 for the history query, matching the
	 * order of the results.
	 */
	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords   	= new Vector(2);
		vMaxNumberOfRecords.add( 0, new Integer(0) );  // BdiUsers
		vMaxNumberOfRecords.add( 1, new Integer(0) );  // Historic
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set object associated to the query name
	 * @return A resultset if it is possible to find the query, if not
	 * throws a NameNotFoundException
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Index 0 holds the user query and index 1 the history query, as built in executeQuerys.
		// Valid only after a successful execute.
		if( strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY") ) 
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if( strQueryName.equals("CENCMB_GET_SEGREGATION_HISTORIC_QUERY") ) 
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}

		throw new NameNotFoundException(
					13L,
					strQueryName);
	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( ) throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * @param nBrowseMode can be ResultSet.TYPE_FORWARD_ONLY,ResultSet.TYPE_SCROLL_INSENSITIVE,
	 * ResultSet.TYPE_SCROLL_SENSITIVE
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch ( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch ( SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * Closes the connections first.
	 * @param strMethod id of the method want to be done
	 * @param vArgumentsParam with the arguments
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * Closes the connections first.
	 * @param strMethod id of the method want to be done
	 * @param vArgumentsParam with the arguments
	 * @param nBrowseMode can be ResultSet.TYPE_FORWARD_ONLY,ResultSet.TYPE_SCROLL_INSENSITIVE,
	 * ResultSet.TYPE_SCROLL_SENSITIVE
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statements also closes the ResultSets of the previous run, and releases
			// a pooled connection before prepare opens a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * Returns the result of the query as the object must be closes once that the results
	 * haven't been used
	 * @return Vector with all the result queries using the following structure:
	 * Vector vResult = new Vector( number of queries );
	 * 
	 * The result structure is for each query from 0 to number of queries - 1:
	 * Vector vResultQuery = new Vector( 2 );
	 * vResultQuery.add( 0, (String) query name );
	 * vResultQuery.add( 1, (java.sql.ResultSet) the result obtained );
	 * 
	 * vResult.add( i, vResultQuery );
	 */
	public Vector getResults( )
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on the first still closes the second,
	 * and the messages accumulate in strError. The connection is released only when both closes
	 * succeeded.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( statementBdiUsers != null)
				statementBdiUsers.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statementBdiUsers = null;

		try
		{
			if( statementHistoric != null)
				statementHistoric.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statementHistoric = null;

		if ( !bError && closeConnections() ) return;
		
		throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException,
		GcqsQuerySystemException
	{
		// One argument block per query, so exactly two.
		if ( (vArguments.size()!=2) )
			throw new GcqsQuerySystemException(6L,
						"Arguments blocks and number queries do not match");


		if ( !openConnections() ) throw new SQLException( strError );

		String bdiUsersQuery = 
			"SELECT " +
			"  CENBDT_V_USUARIOS_CL.CODIGO , " +
			"  CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN , " +
			"  CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE , " +
			"  CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE " +
			"  FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL " +
			"  WHERE " +
			"  CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO";

		// Every occurrence of the marker is replaced. Text without the marker comes back
		// unchanged.
		bdiUsersQuery = replaceLanguage( bdiUsersQuery, "LAN_i18N", strLanguageUser );

		statementBdiUsers = conndbcencom.prepareStatement( bdiUsersQuery, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);

		//Sin limitar los datos a devolver
		statementBdiUsers.setMaxRows(0);

		// DECODE turns version 0 into NULL. Rows are ordered by history number, version, change
		// date and update timestamp, so rows with the same history number keep a fixed order.
		String historicQuery = 
			"SELECT " +
			"  \tCENCMB_HISTORICOS.N_HISTORICO , " +
			"  \tCENCMB_HISTORICOS.COD_ESTADO , " +
			"  \tDECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION , " +
			"  \tCENCMB_HISTORICOS.FEC_CAMBIO , " +
			"  \tCENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO , " +
			"  \tCENCMB_HISTORICOS.OBSERVACIONES , " +
			"  \tCENCMB_HISTORICOS.MOTIVO_CAMBIO " +
			"  FROM " +
			"  \tCENCMB_HISTORICOS " +
			"  WHERE " +
			"  \tCENCMB_HISTORICOS.N_SEGREGACION =? " +
			"  \tAND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = ? " +
			"  ORDER BY " +
			"  \tCENCMB_HISTORICOS.N_HISTORICO , " +
			"  \tCENCMB_HISTORICOS.COD_VERSION , " +
			"  \tCENCMB_HISTORICOS.FEC_CAMBIO , " +
			"  \tCENCMB_HISTORICOS.FEC_HOR_ACT";
		historicQuery = replaceLanguage( historicQuery, "LAN_i18N", strLanguageUser );

		statementHistoric = conndbcencom.prepareStatement( historicQuery, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);

		//Sin limitar los datos a devolver
		statementHistoric.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. Inserted
	 * text is never rescanned. Example: ("X_LAN_i18N_Y_LAN_i18N", "LAN_i18N", "ES") gives
	 * "X_ES_Y_ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without moving it forward, so the
		// loop would never end.
		if ( aOldPattern.equals("") ) 
		{
	  		return aInput;
		}

		StringBuffer result = new StringBuffer();

	  	//startIdx and idxOld delimit various chunks of aInput; these
	  	//chunks always end where aOldPattern begins
	  	int startIdx = 0;
	  	int idxOld = 0;
	  	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	  	{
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

	/**
	 * Does nothing when the caller supplied the connection, and reuses an already open pooled one.
	 * On pool failure it returns false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		try
		{
			if( conndbcencom==null)
				conndbcencom = refPool.getConnection("dbcencom", 
				"CENCMB_GET_SEGREGATION_HISTORIC");
		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		}

		return bOk;
	}

	/**
	 * Only pooled connections go back to the pool. The reference is cleared even if freeing
	 * failed.
	 */
	private boolean closeConnections( )
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection("dbcencom",
					"CENCMB_GET_SEGREGATION_HISTORIC",conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Executes the query that the method tells for the values that kept.
	 * When the query is done keeps the ResultSet inside the vResultSet variable.
	 * As all the values of the results has been placed inside the vResultSet
	 * doesn't need to close the statment in this version.
	 * The result that will return the getResults is a Vector with all the result
	 * queries using the following structure:
	 * Vector vResult = new Vector( number of queries );
	 * 
	 * The result structure is for each query from 0 to number of queries - 1:
	 * Vector vResultQuery = new Vector( 2 );
	 * vResultQuery.add( 0, (String) query name );
	 * vResultQuery.add( 1, (java.sql.ResultSet) the result obtained );
	 * 
	 * vResult.add( i, vResultQuery );
	 */
	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux	= new Vector( 2 );

			// The first block belongs to the user query and must be empty.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if ( (vQueryArgument.size()!=0) )
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_BDI_USERS_QUERY" );
			// The user query has already run when the second block is checked. If that check
			// fails, vResultSet keeps its previous value.
			vResultSetQuery.add( 1, statementBdiUsers.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if ( (vQueryArgument1.size()!=2) )
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			// The number passes through Double and is truncated: "12.7" binds 12 and "3" binds 3.
			// Text that is not a number, or null, ends in the generic catch with code -2.
			statementHistoric.setLong( 1 , new Double( (String)vQueryArgument1.get(0) ).longValue() );
			statementHistoric.setString( 2 , (String)vQueryArgument1.get(1) );

			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_GET_SEGREGATION_HISTORIC_QUERY" );
			vResultSetQuery1.add( 1, statementHistoric.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );
			

			// Set only after both queries ran, so a failed run leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
						sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
						ex.toString());
		}
	}
}
