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
 * Fetches one TOP rights row from CENCMB_TOP_DERECHOS by N_TOP_DERECHOS, with the contract code
 * and the supply unit code looked up alongside. Expects exactly one argument block holding a
 * single id.
 */
public class CENCMB_MET_TOP_GET_REGULARIZ implements IExecutorMethod
{
    private String			strError			=	null; 				// Stores error messages
 	private String			strMethodName			=	null;				// Query name
    private Vector   		vArguments				=	null;				// Vector for the arguments defined for the set of querys
    private Vector			vResultSet 		= 	null; 			  	// Vector for result storage
    private boolean		bSetConnection 	=	false;			  	// Flag to control whether the connection object has been set
    private PreparedStatement	psRights	= null;
// Local members
	/**
     * Reference to the <code>Pool</code> of connections.
     */
    private Pool			refPool		= Pool.getInstance ();
/**
* To store the connection object for accessing a data source
*/
    private Connection 	conndbcencom 	= null;


    public CENCMB_MET_TOP_GET_REGULARIZ()
	{
	}
/**
* Object initialization. See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
*
* @param strMethod Sets the name of the query
* @param vArgumentValues Sets the vector containing the values of the arguments that will be used as instance vars
* @param lUserId Sets the unique identifier for the user
* @param strUserName Sets the user name
* @param lProfileId Sets the unique identifier for the profile
* @param strLanguage Sets the language
* @param strCountry Sets the country
 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;					// Stores query name
		vArguments = vArgumentValues;					// Stores the set of arguments
 	}

	/**
	 * A null connection is ignored. While bSetConnection is still false, any pooled connection is
	 * returned first; after that the given connection is never taken from or returned to the pool.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 *	Returns the maximum number of records for each query
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);

		vMaxNumberOfRecords.add (0, new Integer (0));

		return vMaxNumberOfRecords;
	}
/**
* Returns the result set (<code>{@link java.sql.ResultSet}</code>) of the named query.
* See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
*
* @param strQueryName Sets the name of the query
 * @return <code>ResultSet</code>
 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that.
		if ( strQueryName.equals( "CENCMB_TOP_GET_EXE_CLAUSE" ) )
			return ( ResultSet)( ( Vector )vResultSet.get( 0 ) ).get( 1 );
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}
/**
* Executes the querys with the default mode.
* See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
 * @return <code>boolean</code>
 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute ( ResultSet.TYPE_FORWARD_ONLY );
	}

/**
* Executes the querys with the specified mode (for example, ResultSet.TYPE_FORWARD_ONLY).
* See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
 * @param nBrowseMode Sets the browse mode for the result set (different values according to driver. [See <code>ResultSet</code>])
 * @return <code>boolean</code>
 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try{
			prepare( nBrowseMode );					// Prepare the querys list to be executed
			return executeQuerys();						// Executes the queries in the vector
		}
		catch ( GcqsQuerySystemException ex )
	    {
			throw (ex);
	    }
	   catch ( SQLException ex )
	    {
			throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	}
/**
* Sets the querys list and executes with the default mode.
* See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
 * @param strMethod Sets the name of the query
 * @param vArgumentsParam Contains the vectors for arguments
 * @return <code>boolean</code>
 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}
/**
* Sets the querys list and executes with the specified mode.
* See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
 * @param strMethod Sets the name of the query
 * @param vArgumentsParam Contains the vectors for arguments
 * @param nBrowseMode Sets the browse mode for the result set (different values according to driver. [See <code>ResultSet</code>])
 * @return <code>boolean</code>
 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try{
			// If closing fails the method stops here with error -1 and the old arguments stay
			// stored.
			closeStatements();						// Close statements and connections
			strMethodName = strMethod;				// Stores the Query
			vArguments = vArgumentsParam;			// Stores the set of arguments
			prepare( nBrowseMode );					// Prepare the statements to be executed
			return executeQuerys();						// Executes the statement
		}
		catch ( GcqsQuerySystemException ex )
	    {
			throw (ex);
	    }
	   catch ( SQLException ex )
	    {
			throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	}

/**
* Returns the result set of querys in case the vector has not been deleted (temporal storage).
* See also <code>{@link isf.domain.gcqs.IExecutorMethod}</code>.
 * @return <code>Vector</code>
 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing the statement also closes its result set. The connection is released only when the
	 * close succeeded; otherwise the message is thrown.
	 */
	public void closeStatements() throws SQLException
	{

		strError = new String();
		boolean	bError = false;

		try
		{
			if ( psRights!= null )
				psRights.close();
		}
		catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		}
		psRights = null;

	    if ( !bError )
	    {
			if ( !closeConnections() )
				throw new SQLException(strError);
		}
		else
			throw new SQLException(strError);
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Before preparing, checks that both, arguments's blocks and querie's methods are correctly matched
		if ( vArguments.size() !=  1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		// A connection given through setConnection is used as is; otherwise one is taken from the
		// pool only if none is held.
		if ( !openConnections() )
			throw new SQLException(strError);
		// Each scalar subquery gives NULL when no matching row exists and makes the query fail if
		// it finds more than one. An unknown id yields an empty result, not an error.
		psRights = conndbcencom.prepareStatement(
			"SELECT "+
			"  \t(SELECT CONTRATOS.COD_CONTRATO "+
			"  \tFROM "+
			"  \t\tCENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
			"  \t\tCENCMB_CONTRATOS CONTRATOS "+
			"  \tWHERE "+
			"  \t\tCONTRATOS_COMB.N_CONTRATOS_COMB = DERECHOS.N_CONTRATOS_COMB AND "+
			"  \t\tCONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS "+
			"  \t) CONTRATO, "+
			"  \tDERECHOS.N_TOP_DERECHOS, "+
			"  \tDERECHOS.N_CONTRATOS_COMB, "+
			"  \tDERECHOS.N_CONTCANT_LIMITES, "+
			"  \tDERECHOS.PERIODO_ORIGEN, "+
			"  \tDERECHOS.CANTIDAD_ORIGEN, "+
			"  \tDERECHOS.COD_UNIDAD, "+
			"  \tDERECHOS.VALOR_ORIGEN, "+
			"  \tDERECHOS.COD_MONEDA, "+
			"  \tDERECHOS.COD_ESTADO, "+
			"  \tDERECHOS.COD_TIPO, "+
			"  \t(SELECT US.COD_UD_SUMIN "+
			"  \tFROM "+
			"  \t\tCENCMB_UNIDAD_SUMIN US "+
			"  \tWHERE "+
			"  \t\tUS.N_UNIDAD_SUMIN = DERECHOS.N_UNIDAD_SUMIN "+
			"  \t) UNIDAD_SUMINISTRO, "+
			"  \tDERECHOS.N_UNIDAD_SUMIN "+
			"  FROM "+
			"  \tCENCMB_TOP_DERECHOS DERECHOS "+
		"  WHERE "+
		"  \tDERECHOS.N_TOP_DERECHOS = ?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		psRights.setMaxRows( 0 );

	}

	private boolean	openConnections()
	{
		boolean	bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_TOP_GET_REGULARIZ" );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Only a pooled connection is returned; one given through setConnection stays open. The
	 * reference is cleared even if the release fails.
	 */
	private boolean	closeConnections()
	{
		boolean	bOk = true;

		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_MET_TOP_GET_REGULARIZ", conndbcencom );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// SQL errors become -1, argument errors pass through unchanged, anything else becomes -2.
		try
		{
			// The result is stored in vResultSet only after the query ran, so a failure leaves the
			// previous results in place.
			Vector vResultSetAux = new Vector (1);

			// Get the arguments for the query.
			Vector vQueryArgument = (Vector) vArguments.get( 0 );
			if ( vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException ( 1L, "Invalid number of arguments" );
			// The id arrives as a string and is parsed through Double, so "15.0" binds as 15 and
			// any fractional part is dropped; a non-numeric value ends as error -2.
			psRights.setLong ( 1, new Double( (String) vQueryArgument.get( 0 ) ).longValue() );
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENCMB_TOP_GET_EXE_CLAUSE");
			vResultSetQuery.add (1, psRights.executeQuery ());

			vResultSetAux.add (0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch( GcqsQuerySystemException ex)
		{
			throw( ex );
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException (-2L,  ex.toString());
		}
	}
}
