/*
 * Runs one parameterised query that lists the distinct workflow graphs linked in
 * CENBDT_WF_MODEL_ASOC whose END_DATE is not before today, optionally narrowed by a criteria
 * pattern. Arguments arrive through init or execute(String, Vector, ...). prepare checks there is
 * one argument block, borrows a pool connection unless setConnection supplied one, and builds ps0.
 * executeQuerys binds the two arguments, runs the query and stores its ResultSet under
 * CENBDT_QRY_WF_GET_GRAPH for getResultSet. closeStatements closes ps0 and gives back only a
 * pool-borrowed connection.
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

public class CENBDT_MET_GET_WF_PERIOD_FILTERS implements IExecutorMethod {

	/**
	 * Holds messages from the last open, close or cleanup; each of those resets it, and it becomes
	 * the text of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections neither borrow nor release, so the caller
	 * owns the supplied connection's lifetime.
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
			// Runs while bSetConnection is still false, so a connection already borrowed from the
			// pool is returned before being replaced; a null argument changes nothing.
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


	/**
	 * Expects a successful execute to have filled vResultSet as [[name, ResultSet]]; any other
	 * name is error 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENBDT_QRY_WF_GET_GRAPH" ) )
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
	 * Closing first frees the previous statement and pool connection so prepare borrows afresh; a
	 * close failure surfaces as error -1.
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

		// If closing ps0 failed, short-circuit skips closeConnections and the message is the
		// statement error; otherwise any message comes from closeConnections, which resets
		// strError.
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
		// Exactly one argument block, one per query, is accepted; other counts fail with error 6
		// before a connection is taken.
		if( (vArguments.size()) != 1 )
		{
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}

		if( ! openConnections() )
			throw new SQLException(strError);


//:			->pre-build an intermediate form of PreparedStatement for query
		String sQueryToken0 = "select distinct a.id_graph,d.graph_name,d.cod_module,d.first_step   	from CENBDT_WF_MODEL_ASOC a   	LEFT JOIN CENBDT_WF_STEP_GRAPH d on d.id_graph =a.id_graph   	WHERE (a.criteria_code like ? or 0 = ? )   	AND TO_DATE(TO_CHAR(SYSDATE, 'dd/MM/yyyy'), 'dd/MM/yyyy') <= A.END_DATE   	order by d.graph_name asc";

//:			-->pre-escape any LANGUAGE dependencies
		sQueryToken0 = CENBDT_MET_GET_WF_PERIOD_FILTERS.replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser);

		// With arguments ("A%", "0") the test 0 = 0 holds and every graph with END_DATE from today
		// on is returned; with ("A%", "1") only criteria codes matching A% count. SYSDATE is cut
		// to midnight, so an END_DATE of today still qualifies.
		ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);

	}


	// ***** METODOS UTILITARIOS ***** // 	Reemplaza cadenas ...
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would match at startIdx every time without advancing, so the input is
		// returned as is.
		if ( aOldPattern.equals( "" ) )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld   = 0;

		// Matches do not overlap because the scan resumes after each one; ("x LAN_i18N y",
		// "LAN_i18N", "ES") gives "x ES y".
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
				// Borrows only when nothing is held; a failure is recorded and returned as false,
				// which prepare turns into an SQLException.
				if( this.conndbcenbdi == null ) this.conndbcenbdi = (Connection) this.refPool.getConnection(    "dbcenbdi", "CENBDT_MET_GET_WF_PERIOD_FILTERS" );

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
				if( this.conndbcenbdi != null ) this.refPool.freeConnection(    "dbcenbdi", "CENBDT_MET_GET_WF_PERIOD_FILTERS", this.conndbcenbdi );

			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Nulled even when freeing failed, so the next openConnections borrows a new one.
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

			if (vQueryArgument.size() != 2)throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			ps0.setString    ( 1, ((String)vQueryArgument.get(0)) );
			// Parsed through Double and truncated, so "1.9" binds 1; a non-numeric string or a
			// non-String element ends as error -2.
			ps0.setLong    ( 2, ((new Double(((String)vQueryArgument.get(1)))).longValue()) );

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add( 0, "CENBDT_QRY_WF_GET_GRAPH" );

			vResultSetQuery.add( 1, ps0.executeQuery() );

			vResultSetAux.add( 0, vResultSetQuery );

			// Assigned only after executeQuery succeeds, so a failed run leaves the earlier result
			// in place.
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
