/*
 * Runs one fixed query with no parameters that lists the work types whose configuration flag is 0,
 * ordered by ORDEN and including each row's element id, through the IExecutorMethod contract.
 * Calls follow init, optionally setConnection, then execute. prepare checks for one argument
 * block, borrows a pooled connection unless one was supplied and prepares the SQL with the user's
 * language inlined. executeQuerys checks that the block is empty before running the query. The
 * ResultSet stays in vResultSet under the name CENMAN_EM_TYPE_WORK until closeStatements releases
 * the statement and any pooled connection.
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

public class CENMAN_EM_TYPE_WORK_METHOD implements IExecutorMethod
{

	/**
	 * Error text from the last open, close or statement-close attempt, used as the SQLException
	 * message when that attempt fails.
	 */
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once a caller has supplied a connection; the pool is then bypassed and this class never
	 * frees that connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null; 
	
	private PreparedStatement ps0 = null; 


	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;	  

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
						long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// The language must not be null, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{ 
		if (conn != null) 
		{
			// A connection borrowed from the pool earlier is returned before the caller's
			// connection is adopted; null is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true; 
		} 
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords =new Vector(1); 
		vMaxNumberOfRecords.add( 0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// Only CENMAN_EM_TYPE_WORK is served, after a successful execute; other names raise code
		// 13.
		if( strQueryName.equals("CENMAN_EM_TYPE_WORK") )
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else 
			throw(new NameNotFoundException(13L,strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException
	{ 
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{ 
		try 
		{
			// Uses the arguments from init without closing a previous statement.
			prepare( nBrowseMode );
			return executeQuerys();  
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{ 
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{ 
		try 
		{
			// Closing first returns a pooled connection, so prepare borrows a fresh one; a close
			// failure becomes code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();  
		}

		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public java.util.Vector getResults()
	{ 
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{ 

		strError = new String();
		boolean bError = false;

		try { if( ps0 != null ) ps0.close(); } catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		}
		ps0 = null;

		// closeConnections runs only when the statement closed without error, because ||
		// short-circuits.
		if( bError || closeConnections() == false ) throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is needed even though the query has no parameters; otherwise
		// code 6.
		if (vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");
		if( openConnections() == false )
			throw new SQLException( strError );

		String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO " 
			+ ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO " 
			+ ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO" 
			+ ",    CENMAN_EM_TIPO_TBJO.ORDEN " 
			+ ",   CENMAN_EM_TIPO_TBJO.FLG_INSPECCION" 
			+ ",   CENMAN_EM_TIPO_TBJO.TIPO_PRESUP" 
			+ ",  ID_SECUENCIAL_ELEMENTOS  " 
			+ "FROM CENMAN_EM_TIPO_TBJO WHERE " 
			+ " FLG_CONFIGURACION = 0 " 
			+ " ORDER BY ORDEN";



		// For language "es", init stored "ES", and that value replaces LAN_i18N in the translation
		// call.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// nBrowseMode sets the result set type, with read-only concurrency.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows( 0 ); 


	}   

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{ 
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if ( aOldPattern.equals("") ) return aInput; 
		StringBuffer result = new StringBuffer(); 
		int startIdx = 0; 
		int idxOld = 0; 
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) { 
		result.append( aInput.substring(startIdx, idxOld) ); 
		result.append( aNewPattern );        
		// The search resumes past the replaced text, so the replacement is never rescanned.
		startIdx = idxOld + aOldPattern.length(); 
		} 
		result.append( aInput.substring(startIdx) ); 
		return result.toString(); 
	}


	private boolean openConnections()
	{ 

		boolean bOk = true; 
	  strError = new String();

			
			if( bSetConnection == false)
				{
				try
				{
					// Borrows from the pool only when no connection is held; failures are reported
					// through strError and the return value.
					if( conndbcenman== null )conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_TYPE_WORK_METHOD");
				}
				catch( Exception excp )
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

		if ( bSetConnection == false )
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection( "dbcenman","CENMAN_EM_TYPE_WORK_METHOD",conndbcenman);

			} 	  
			catch( Exception excp ) 
			{ 
				strError += "Msg=" + excp.getMessage() + "\r\n";
						
				bOk = false; 
			} 
			// Cleared even when freeing failed, so the next open borrows again.
			conndbcenman = null; 
		} 

		return bOk; 
	}  

	private boolean executeQuerys() throws GcqsQuerySystemException
	{ 
		try 
		{ 
			Vector vResultSetAux = new Vector(1); 
			Vector vQueryArgument = null;
			int nQueryIndex = 0; 

			vQueryArgument = (Vector)vArguments.get(nQueryIndex);



			// The block must be empty because the query has no placeholders; this check runs after
			// prepare, so a non-empty block fails with code 1 only after a connection was taken
			// and the statement prepared.
			if (vQueryArgument.size() != 0 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");



			Vector vResultSetQuery = new Vector(2) ; 
			vResultSetQuery.add( 0, "CENMAN_EM_TYPE_WORK" ); 
			vResultSetQuery.add( 1, ps0.executeQuery() ); 


			vResultSetAux.add( 0, vResultSetQuery ); 

			// vResultSet changes only after the query runs, so a failure keeps the previous
			// vector.
			vResultSet = vResultSetAux; 


			return true; 

		} 
		catch( SQLException sqlex )
		{ 
			throw new GcqsQuerySystemException( -1L, sqlex.toString() ); 
		} 
		catch( GcqsQuerySystemException ex )
		{ 
			throw ex; 
		} 
		catch( Exception ex )
		{ 
			throw new GcqsQuerySystemException( -2L, ex.toString() ); 
		} 

	} 


}
