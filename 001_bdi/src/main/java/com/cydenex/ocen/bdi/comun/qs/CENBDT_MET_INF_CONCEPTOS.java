/*
 * Loads the concept rows of CENBDT_INF_PLAN_CONCEPTO that belong to one template code, passed as a
 * single numeric argument. init or execute(String, Vector, ...) supplies arguments, prepare
 * validates the block count, takes a connection and builds ps0, and executeQuerys binds the code,
 * runs the query and exposes the ResultSet as CENBDT_QRY_INF_CONCEPTOS. The connection comes from
 * the pool "dbcenbdi" unless setConnection gave one, in which case it is never released here.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_MET_INF_CONCEPTOS implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; when true the pool is bypassed both when opening and when closing.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	/*	POOL DE CONEXIONES DE LA APLICACIÓN	*/
	private Pool refPool = Pool.getInstance();

	/*	CONEXIONES DISPONIBLES EN LA APLICACIÓN	*/
	private Connection conndbcenbdi = null;


	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Returns any pool connection held so far, since bSetConnection is still false at this
			// point.
			this.closeConnections();

			this.conndbcenbdi = conn;

			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Reads the ResultSet at position 1 of the single [name, ResultSet] pair stored by
		// executeQuerys; unknown names give error 13.
		if( strQueryName.equals( "CENBDT_QRY_INF_CONCEPTOS" ) )
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException( 13, strQueryName );
		}

	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare( nBrowseMode );

			return this.executeQuerys();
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
		return this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Resets statement and connection before switching to the new method name and arguments; the
	 * browse mode is passed straight to prepareStatement.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			this.prepare( nBrowseMode );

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
			if( ps0 != null )ps0.close();

		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		ps0 = null;

		// A statement close failure takes precedence: closeConnections is skipped and its own
		// message never overwrites strError.
		if( ! bError && this.closeConnections() )
		{
			//correct execution
		}
		else
		{
			throw new SQLException(strError);
		}
	}


	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// One query, so one argument block; a different count is rejected as error 6.
		if( (vArguments.size()) != 1 )
		{
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}

		if( ! openConnections() )
			throw new SQLException(strError);


//:			->pre-build an intermediate form of PreparedStatement for query
		String sQueryToken0 = "SELECT    ID_CONCEPTO    , DESCRIPCION    , COD_INFORME_PLANTILLA    , OPTIMIST_LOCK   FROM    CENBDT_INF_PLAN_CONCEPTO   where    COD_INFORME_PLANTILLA = (? )";

//:			-->pre-escape any LANGUAGE dependencies
		sQueryToken0 = CENBDT_MET_INF_CONCEPTOS.replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser);

		// The statement is read-only with the caller's scroll mode, TYPE_FORWARD_ONLY through the
		// shorter overloads; setMaxRows(0) sets no JDBC row limit.
		ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);

	}


	// ***** METODOS UTILITARIOS ***** // 	Reemplaza cadenas ...
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// Guards the loop, which could not advance past an empty match.
		if ( aOldPattern.equals( "" ) )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld   = 0;

		// Each pass appends the text before the match plus the replacement and skips past the
		// match; text after the last match is appended once the loop ends.
		while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0)
		{
			result.append ( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();

		}

		result.append( aInput.substring( startIdx ) );

		return result.toString();
	}


	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if( bSetConnection == false )
		{
			try
			{
				// The connection is tagged with this class name when borrowed and freed, and a
				// failure becomes false with the message in strError.
				if( this.conndbcenbdi == null ) this.conndbcenbdi = (Connection) this.refPool.getConnection(    "dbcenbdi", "CENBDT_MET_INF_CONCEPTOS" );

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
				if( this.conndbcenbdi != null ) this.refPool.freeConnection(    "dbcenbdi", "CENBDT_MET_INF_CONCEPTOS", this.conndbcenbdi );

			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Cleared whether or not freeing succeeded, keeping openConnections from reusing a
			// released connection.
			this.conndbcenbdi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			//1 Bloque de argumentos, debe contener exactamente 1 en la definición del método
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly one value, the template code; otherwise error 1.
			if (vQueryArgument.size() != 1)throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			// "25.0" binds 25; fractions are truncated, and unparsable text raises
			// NumberFormatException, reported as error -2.
			ps0.setLong    ( 1, ((new Double(((String)vQueryArgument.get(0)))).longValue()) );

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add( 0, "CENBDT_QRY_INF_CONCEPTOS" );

			vResultSetQuery.add( 1, ps0.executeQuery() );

			vResultSetAux.add( 0, vResultSetQuery );

			// Only a completed query replaces the stored result.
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
