/*
 * Lists CENCMB_CARGA_TRENES rows whose port unloading is validated, ordered by port load time.
 * When a day is given, it keeps rows validated at central with a central load time on that day;
 * with no day, it keeps rows whose central validation is unset or zero. It follows the same cycle
 * as the three-query executor: init or the three-argument execute stores one argument block,
 * prepare borrows or reuses a connection and builds the single statement, and executeQuerys binds
 * the value and stores a [name, ResultSet] pair that getResultSet returns. closeStatements closes
 * the statement and its result and releases a pooled connection.
 */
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

public class CENCMB_TRAINS_CENTRAL_METHOD implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	//Data Connection
	private boolean bSetConnection;
	//QueryVars
	private PreparedStatement ps0;
	//Locale vars
	private String strLanguageUser;
	//DB Connection Pool
	private Pool refPool;
	//Names of data connections
	private java.sql.Connection conndbcencom;
	
	public CENCMB_TRAINS_CENTRAL_METHOD()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false; 
		strLanguageUser = null;
		ps0 =  null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null, since it is upper-cased here; the result is later put in
		// place of LAN_i18N tokens.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Releases any pooled connection while bSetConnection is still false; after that, the
			// pool is no longer touched by open or close.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * A single zero entry, matching the single result position.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords;
		
		vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer(0) );
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Valid only after a successful execute, which fills position 0.
		if ( strQueryName.equals( "CENCMB_GET_TRAINS_CENTRAL_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			// Uses the argument block stored by init.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( java.sql.SQLException  ex )
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{
		return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			// Releases the earlier statement, its result and any pooled connection before the new
			// arguments are prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( java.sql.SQLException  ex )
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();
		//1-Close Statement
		try
		{
			if ( ps0 != null )
				ps0.close();	
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		//2-Close connections
		if ( bError == true || !closeConnections() )
		{
			// If the statement close failed, the short-circuit skips closeConnections and throws
			// that message. Otherwise any error from the connection release is thrown.
			throw new SQLException(strError);
		}
	}
	
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, holding the day to filter on.
		String sQueryToken0;
		
		//0.-Consistentce Checks
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		if ( !openConnections() )
			throw new java.sql.SQLException( strError );
		// 1.Prepare Statements;
		sQueryToken0="SELECT " +
							"	FECHA_CARGA_CENTRAL_TS, " + 
							"	HORA_FIN_PESADA_PUERTO_TS, " + 
							"	FECHA_CARGA_CENTRAL_TS, " + 
							"	NUMERO_VAGONES, " + 
							"	BASCULA_CENTRAL, " + 
							"	COD_UNIDAD, " + 
							"	HORA_INICIO_PESADA_CENTRAL_TS, " + 
							"	HORA_FIN_PESADA_CENTRAL_TS, " + 
							"	VALIDACION_DESCARGA_CENTRAL, " + 
							"	OPTIMIST_LOCK, " + 
							"	N_CARGA_TRENES, " + 
							"	N_ENTREGAS, " + 
							"	COD_VERSION, " + 
							"	NUMERACION, " + 
							"	DECODE(EXPEDIENTE_RENFE, NULL, EXPEDIENTE_OCEN, EXPEDIENTE_RENFE) AS EXPEDIENTE_RENFE, " +
							"	EXPEDIENTE_OCEN, " +
							"	BASCULA_PUERTO " +
							"FROM " +
							"	CENCMB_CARGA_TRENES " +
							"WHERE " +
							"	VALIDACION_DESCARGA_PUERTO = 1 " +
							"	AND " +
							"	(" +
							"	(? IS NOT NULL AND VALIDACION_DESCARGA_CENTRAL = 1 AND FECHA_CARGA_CENTRAL_TS >= TO_DATE(? , 'DD/MM/YYYY') " +
							"	 AND FECHA_CARGA_CENTRAL_TS <= TO_DATE (CONCAT(? , ' 23 59 59'), 'DD/MM/YYYY HH24 MI SS')) " +
							"	OR " +
							"	(? IS NULL AND (VALIDACION_DESCARGA_CENTRAL IS NULL OR VALIDACION_DESCARGA_CENTRAL = 0)) " +
							"	) " +
							"ORDER BY " +
							"	FECHA_CARGA_PUERTO_TS";
		
		// Every LAN_i18N in the text becomes the user's upper-cased language code.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		
		// The day, as DD/MM/YYYY text, is the start bound at midnight and, with ' 23 59 59'
		// appended, the end bound, so the whole day up to its last second is included. A null day
		// selects the rows not yet validated at central instead. DECODE puts EXPEDIENTE_OCEN in
		// place of a null EXPEDIENTE_RENFE.
		ps0 = conndbcencom.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);
	}
	
	/**
	 * Replaces each non-overlapping occurrence of aOldPattern, scanning left to right; for example
	 * ("a_X_b_X", "X", "EN") gives "a_EN_b_EN".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
	      // An empty pattern would match at every index without advancing startIdx, so the input
	      // is returned unchanged.
	      if ( aOldPattern.equals("") ) {
	        return aInput;
	      }
	      StringBuffer result = new StringBuffer();
	      //startIdx and idxOld delimit sections of aInput
	      int startIdx = 0;
	      int idxOld = 0;
	      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	        result.append( aInput.substring(startIdx, idxOld) );
	        result.append( aNewPattern );
	        // Resumes the search after the matched text, so a replacement that contains the
	        // pattern is never rescanned.
	        startIdx = idxOld + aOldPattern.length();
	      }
	      // Appends the tail after the last match, or the whole input when nothing matched.
	      result.append( aInput.substring(startIdx) );
	      return result.toString();
	  } 

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if ( !bSetConnection )
		{
			try
			{
				// Keeps a connection already held, so repeated prepares without closeStatements
				// reuse it.
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_TRAINS_CENTRAL_METHOD" );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_TRAINS_CENTRAL_METHOD",  conndbcencom );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux, vQueryArgument, vResultSetQuery;
			
			//Set Param vectors
			vResultSetAux = new Vector(1);
			//Query0
			vQueryArgument = (Vector)vArguments.get(0);
			
			// The block must hold exactly one value; any other count stops with code 1.
			if ( vQueryArgument.size() != 1 )	
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			else
			{
				// The same value fills all four placeholders, so the date branch and the null
				// branch always test one input and cannot both match.
				ps0.setString(1, (String)vQueryArgument.get(0) );
				ps0.setString(2, (String)vQueryArgument.get(0) );
				ps0.setString(3, (String)vQueryArgument.get(0) );
				ps0.setString(4, (String)vQueryArgument.get(0) );
			}
			
			//excecuteQuery
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_GET_TRAINS_CENTRAL_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			
			
			//Build resultset information for query
			vResultSetAux.add( 0, vResultSetQuery );
			
			// Assigned only after the query succeeds, so a failure leaves the previous result in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			// Database errors become code -1, argument checks keep their own code, and other
			// failures, such as a non-String value, become -2.
			throw new GcqsQuerySystemException(-2L, ex.toString() );
		}
	}
}
