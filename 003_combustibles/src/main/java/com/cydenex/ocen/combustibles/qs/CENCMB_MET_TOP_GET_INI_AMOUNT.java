package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs three queries on the dbcencom connection in a fixed order: incurred consumption, supply
 * units of a contract, and added TOP quantities. The arguments come as three blocks, one per query
 * and in the same order, each a Vector of numeric or date strings.
 */
public class CENCMB_MET_TOP_GET_INI_AMOUNT implements IExecutorMethod
{
    private String			strError			=	null; 				// Stores error messages
 	private String			strMethodName			=	null;				// Query name
    private Vector   		vArguments				=	null;				// Vector for the arguments defined for the set of querys
    private Vector			vResultSet 		= 	null; 			  	// Vector for result storage
    private boolean		bSetConnection 	=	false;			  	// Flag to control whether the connection object has been set
    private PreparedStatement	psIncurredConsumption	= null;
    private PreparedStatement	psSupplyUnits			= null;
    private PreparedStatement	psAddedQuantities	= null;
// Local members
	/**
     * Reference to the <code>Pool</code> of connections.
     */
    private Pool			refPool		= Pool.getInstance ();
/**
* To store the connection object for accessing a data source
*/
    private Connection 	conndbcencom 	= null;


    public CENCMB_MET_TOP_GET_INI_AMOUNT ()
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
		// One zero per query, in the same order as the result vector.
		Vector vMaxNumberOfRecords = new Vector (3);

		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));
		vMaxNumberOfRecords.add (2, new Integer (0));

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
		if ( strQueryName.equals( "CENCMB_TOP_GET_INITIAL_AMOUNT" ) )
			return ( ResultSet)( ( Vector )vResultSet.get( 0 ) ).get( 1 );
		else if ( strQueryName.equals ( "CENCMB_GET_US_FROM_CONTRATOS_COMB" ) )
			return (ResultSet) ((Vector) vResultSet.get( 1 )).get( 1 );
		else if ( strQueryName.equals ( "CENCMB_TOP_GET_ADDED_QUANTITIES"))
			return (ResultSet) ((Vector) vResultSet.get( 2 )).get( 1 );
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
		return execute( ResultSet.TYPE_FORWARD_ONLY );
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
	 * Closing a statement also closes its result set, so results obtained earlier are unusable
	 * after this.
	 */
	public void closeStatements() throws SQLException
	{

		strError = new String();
		boolean	bError = false;

		// Each statement is closed in its own try so one failure does not leave the others open;
		// the reference is cleared even when close fails.
		try
		{
			if ( psIncurredConsumption!= null )
				psIncurredConsumption.close();
		}
		catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		}
		psIncurredConsumption = null;

		try
		{
			if ( psSupplyUnits!= null )
				psSupplyUnits.close();
		}
		catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		}
		psSupplyUnits= null;

		try
		{
			if ( psAddedQuantities!= null )
				psAddedQuantities.close();
		}
		catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		}
		psAddedQuantities= null;

		// The connection is released only when every statement closed; otherwise it is kept and
		// the collected messages are thrown.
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
		if ( vArguments.size() !=  3 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		// A connection given through setConnection is used as is; otherwise one is taken from the
		// pool only if none is held.
		if ( !openConnections() )
			throw new SQLException(strError);
		// Flag 1 enables only the TOP clause branch and flag 0 only the limits branch; any other
		// flag disables both, so the outer SUM returns NULL. It also returns NULL, not 0, when the
		// enabled branch finds no deliveries with FEC_REGUL still NULL, since there is no NVL
		// here.
		psIncurredConsumption = conndbcencom.prepareStatement(
				// bloque para calcular el consumo incurrido
				"SELECT SUM(CONSUMO.CONSUMO_INCURRIDO) CONSUMO_INCURRIDO " +
				"  FROM   (SELECT SUM(ENT.CANTIDAD_ENT_PAGO) CONSUMO_INCURRIDO " +
				"  FROM /* Aquí se calcula el consumo incurrido para un n_clausula_top. */ " +
				"  \tCENCMB_CLAUSULA_TOP_US TOP_US, " +
				"  \tCENCMB_UNIDAD_SUMIN US, " +
				"  \tCENCMB_ENTREGAS ENT " +
				"  WHERE " +
				"  \t 1 = ? AND /* Indicador de que es una n_clausula_top */ " +
				"  \t TOP_US.N_CLAUSULA_TOP_US = ? AND " +
				"  \t TOP_US.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"  \t US.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND " +
				"  \t ENT.FEC_REGUL IS NULL " +
				"  UNION ALL /* Aquí se calcula el consumo incurrido para un n_contcant_limites. */ " +
				"  SELECT SUM(ENT.CANTIDAD_ENT_PAGO) CONSUMO_INCURRIDO " +
				"  FROM " +
				"  \tCENCMB_CONTCANT_LIMITES LIMITES, " +
				"  \tCENCMB_CONTRATOS_COMB CONTR_COMB, " +
				"  \tCENCMB_UNIDAD_SUMIN US, " +
				"  \tCENCMB_ENTREGAS ENT " +
				"  WHERE " +
				"  \t 0 = ? AND /* Indicador de que es una n_contcant_limites */ " +
				"  \t LIMITES.N_CONTCANT_LIMITES = ? AND " +
				"  \t LIMITES.N_CONTRATOS_COMB = CONTR_COMB.N_CONTRATOS_COMB AND " +
				"  \t US.N_CONTRATOS_COMB = CONTR_COMB.N_CONTRATOS_COMB AND " +
				"  \t US.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND " +
				"  \t ENT.FEC_REGUL IS NULL) CONSUMO", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// 0 means no row limit.
		psIncurredConsumption.setMaxRows( 0 );

		psSupplyUnits = conndbcencom.prepareStatement(
				"SELECT US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, US.NOM_UD_SUMIN, "+
				"US.COD_TIPO_UD_SUMIN, US.COD_ESTADO "+
				"  FROM CENCMB_UNIDAD_SUMIN US "+
				"  WHERE US.N_CONTRATOS_COMB = ?",
			nBrowseMode , ResultSet.CONCUR_READ_ONLY );
		psSupplyUnits.setMaxRows( 0 );

		// Argument 3 equal to 0 turns the date range off; any other value keeps rows whose
		// FEC_ALTA lies between the two dates, both ends included. NVL makes the sum 0 when no row
		// matches.
		psAddedQuantities = conndbcencom.prepareStatement(
			"SELECT NVL(SUM(CANT.CANT_ANA),0) AS ADDED_QUANTITY "+
			"  FROM CENCMB_CANT_ANA_TOP CANT "+
			"  WHERE "+
			"   ((1 = ? AND CANT.N_UNIDAD_SUMIN = ? ) OR "+
			"   (0 = ? AND CANT.N_CONTRATOS_COMB = ? ))"+
			"   AND "+
			"   ((0 = ? ) OR (CANT.FEC_ALTA BETWEEN ? AND ? ))",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psAddedQuantities.setMaxRows( 0 );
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
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_TOP_GET_INI_AMOUNT" );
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
	 * reference is cleared even if the release fails, so it is not retried.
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
					refPool.freeConnection( "dbcencom", "CENCMB_MET_TOP_GET_INI_AMOUNT", conndbcencom );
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
		try
		{
			// Results are gathered here and stored in vResultSet only after all three queries ran,
			// so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector (3);
			// Every numeric argument is parsed through Double and truncated, so "12.9" binds as
			// 12; a non-numeric or non-String element ends in the generic catch as error -2.
			int nParameterIndex = 1;
			// Get the arguments for the query.
			Vector vInitialAmountArgs = (Vector) vArguments.get (0);
			if (vInitialAmountArgs.size() != 3)
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			// Argument 1 is the flag choosing between the TOP clause branch and the quantity limits branch
			psIncurredConsumption.setLong (nParameterIndex++,
					new Double ((String)vInitialAmountArgs.get (1)).longValue());
			// Bound in SQL order: flag, clause id (argument 0), flag again, limits id (argument
			// 2). For example block ["42", "1", "7"] binds 1, 42, 1, 7 and sums the deliveries of
			// TOP clause 42; the 7 is ignored.
			psIncurredConsumption.setLong (nParameterIndex++,
					new Double ((String)vInitialAmountArgs.get (0)).longValue());
			psIncurredConsumption.setLong (nParameterIndex++,
					new Double ((String)vInitialAmountArgs.get (1)).longValue());
			psIncurredConsumption.setLong (nParameterIndex++,
					new Double ((String)vInitialAmountArgs.get (2)).longValue());
			// Each entry is a [query name, ResultSet] pair; getResultSet reads element 1 by
			// position 0, 1 or 2, so this order must not change.
			Vector vInitialAmountResult = new Vector (2);
			vInitialAmountResult.add (0,	"CENCMB_TOP_GET_INITIAL_AMOUNT");
			vInitialAmountResult.add (1,	psIncurredConsumption.executeQuery ());
			vResultSetAux.add (0, vInitialAmountResult);

			Vector vUnitsArgs = (Vector)vArguments.get(1);
			// Block 1 holds only the contract id whose supply units are listed.
			if (vUnitsArgs.size() != 1)
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			nParameterIndex = 1;
			psSupplyUnits.setLong (nParameterIndex++,
						new Double ((String)vUnitsArgs.get (0)).longValue());
			Vector vUnitsResult = new Vector (2);
			vUnitsResult.add (0,	"CENCMB_GET_US_FROM_CONTRATOS_COMB");
			vUnitsResult.add (1,	psSupplyUnits.executeQuery ());
			vResultSetAux.add (1, vUnitsResult);

			Vector vAddedArgs = (Vector) vArguments.get (2);
			if (vAddedArgs.size () != 6)
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			nParameterIndex = 1;
			// Bound in SQL order: flag (argument 1), supply unit id (argument 0), flag again,
			// contract id (argument 2), date filter flag (argument 3), from date (4), to date (5).
			// Flag 1 filters by supply unit, flag 0 by contract.
			psAddedQuantities.setLong (nParameterIndex++, new Double ((String)vAddedArgs.get (1)).longValue());
			psAddedQuantities.setLong (nParameterIndex++, new Double ((String)vAddedArgs.get (0)).longValue());
			psAddedQuantities.setLong (nParameterIndex++, new Double ((String)vAddedArgs.get (1)).longValue());
			psAddedQuantities.setLong (nParameterIndex++, new Double ((String)vAddedArgs.get (2)).longValue());
			psAddedQuantities.setLong (nParameterIndex++, new Double ((String)vAddedArgs.get (3)).longValue());
			// Both dates are converted even when the date filter is off, so block 2 must always
			// carry two date strings that DateConverse accepts.
			psAddedQuantities.setDate (nParameterIndex++,
										new Date (DateConverse.stringToDate ((String) vAddedArgs.get (4)).getTime ()));
			psAddedQuantities.setDate (nParameterIndex++,
										new Date (DateConverse.stringToDate ((String) vAddedArgs.get (5)).getTime ()));
			Vector vAddedResult = new Vector (2);
			vAddedResult.add (0,	"CENCMB_TOP_GET_ADDED_QUANTITIES");
			vAddedResult.add (1,	psAddedQuantities.executeQuery ());

			vResultSetAux.add (2, vAddedResult);

			// Temporary storage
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
