/*
 * Runs a parameterless query that lists the elements whose type code is the one configured for the
 * key named by the global constant MAN_COD_CLAVE_CENTRAL, and exposes the open ResultSet under the
 * name CENMAN_EM_GET_LISTA_CENTRALES_QUERY. Callers still pass one argument block, which must be
 * empty. prepare obtains a connection, pooled unless setConnection injected one, and builds the
 * statement. executeQuerys checks the block, runs the statement and stores the name and ResultSet
 * pair in vResultSet. closeStatements closes the statement, which closes that ResultSet, and
 * returns a pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_LISTA_CENTRALES_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled connection owned by this object or one injected through setConnection, which
	 * this object never releases.
	 */
	private Connection conndbcenman = null;
	

	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
						long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
		return;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// On the first injection bSetConnection is still false, so a pooled connection
			// acquired earlier is given back before it is overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	
	
	public Vector getMaxNumberOfRecords()
	{
		// A one-element vector holding 0; prepare likewise passes 0 to setMaxRows, which JDBC
		// reads as no row limit.
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	
	
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENMAN_EM_GET_LISTA_CENTRALES_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException( 13, strQueryName );
	}
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode handed on to prepareStatement.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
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

			// Closing first releases the previous statement, its ResultSet and any pooled
			// connection, so prepare starts from a clean state with the new arguments.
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
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}		
	}

	
	
	/**
	 * null until executeQuerys succeeds; afterwards a one-element vector whose single entry is the
	 * pair [query name, ResultSet].
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
		  if ( ps0 != null )
			ps0.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		if( !bError && closeConnections() )
			return;
		else
			throw new SQLException( strError );
	}
	

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		// The innermost scalar subquery reads the configured key, and the middle one maps it to a
		// type code by comparing COD_CLAVE as text; if either returns more than one row PostgreSQL
		// raises an error, and if none, the comparison with null matches no element. Sorting by
		// parent code first keeps the children of each parent together.
		String sQueryToken0 = new String("SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO "+
				"  FROM CENBDE_ELEMENTOS "+
				"  WHERE COD_TIPO_ELEMENTO = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE cast(COD_CLAVE as varchar) = " +
				"(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_COD_CLAVE_CENTRAL')) "+
				"  ORDER BY COD_FUNCIONAL_PADRE, COD_FUNCIONAL");

		// Replaces each LAN_i18N token with the upper-cased user language before the statement is
		// prepared.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

		ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows( 0 );
	}

	
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{

		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	
	/**
	 * On failure returns false with the pool's message in strError, which prepare turns into an
	 * SQLException and execute into code -1.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
				  conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_LISTA_CENTRALES_METHOD" ); 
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
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
				  refPool.freeConnection( "dbcenman" , "CENMAN_EM_GET_LISTA_CENTRALES_METHOD", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even on failure so a later openConnections requests a new pooled connection.
			conndbcenman = null;
		}
		return bOk;
	}

	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = (Vector)vArguments.get( 0 );
			// The block must be empty because the query binds no parameters; a non-empty block
			// fails with code 1 after the statement has already been prepared.
			if( vQueryArgument.size() != 0 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_GET_LISTA_CENTRALES_QUERY" );
			
			// The ResultSet is left open and belongs to ps0, so it stays usable only until that
			// statement is closed.
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}

}
