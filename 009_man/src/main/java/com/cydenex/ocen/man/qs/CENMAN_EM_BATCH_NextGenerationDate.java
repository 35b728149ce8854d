/*
 * Runs two read-only queries over maintenance actions whose generation condition has FLG_GEN_AUTO
 * = 1 and whose COD_ESTADO equals the upper-cased argument. The first query returns counter-based
 * actions with no current work order (ID_OT_CURSO IS NULL), with the current counter value and
 * VAL_PROX_GEN. The second returns measurement-based actions whose ID_OT_CURSO is set, with the
 * current value, the target value and the operator. prepare builds both statements on one
 * connection, and executeQuerys binds and runs them in order, storing the counter pair at slot 0
 * and the measurement pair at slot 1. getResultSet reads those slots by query name. The connection
 * comes from the pool unless setConnection injected one, and closeStatements closes both
 * statements before returning a pooled connection.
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

public class CENMAN_EM_BATCH_NextGenerationDate implements IExecutorMethod
{
    /************************** PRIVATE MEMBERS *************************************************************/
	private String strError						= null;
	private String strMethodName				= null;
    private Vector vArguments					= null;
    private Vector vResultSet					= null;
    /**
     * Set once a caller supplies the connection; from then on openConnections and closeConnections
     * leave it alone, so the caller owns it.
     */
    private boolean bSetConnection				= false;
	/**
	 * Counter query, bound from argument block 0 and stored at result slot 0.
	 */
	private PreparedStatement psCounterDate			= null;
	/**
	 * Measurement query, bound from argument block 1 and stored at result slot 1.
	 */
	private PreparedStatement psMeditionDate		= null;
	private Pool refPool 						= Pool.getInstance();
	private Connection conndbcenman					= null;
	/************************** PUBLIC METHODS **************************************************************/

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the executor stays in pooled mode.
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// There is one 0 for each of the two queries, matching setMaxRows(0) in prepare, which
		// JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return( vMaxNumberOfRecords );
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// The counter name maps to slot 0 and the measurement name to slot 1, each holding its
		// ResultSet at element 1. Any other name gives code 13, and before a successful execute
		// vResultSet is null.
		if( strQueryName.equals("CENMAN_BATCH_COUNTER_NEXT_GENERATION_DATE") )
			return( (ResultSet) ( (Vector) vResultSet.get(0) ).get(1) );
		else
		if( strQueryName.equals("CENMAN_BATCH_MEDITION_NEXT_GENERATION_DATE") )
			return( (ResultSet) ( (Vector) vResultSet.get(1) ).get(1) );
		else
			throw new NameNotFoundException( 13 , strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return ( executeQuerys() );
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes both earlier statements and, in pooled mode, returns the connection, which
			// prepare reopens. A failure surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return( executeQuerys() );
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}

	public Vector getResults()
	{
		return( vResultSet );
	}

	public void closeStatements() throws SQLException
	{
		// Reset so the message collects only errors from this call.
		strError = new String();
		boolean bError = false;
		try
		{
			if( psCounterDate != null )
				psCounterDate.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, and the second close is still tried, so one failure does
		// not skip the other statement.
		psCounterDate = null;
		try
		{
			if( psMeditionDate != null )
				psMeditionDate.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMeditionDate = null;
		// Because of short-circuit evaluation, the connection is returned only if both statements
		// closed without error; either kind of failure throws with the collected message.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	/************************** END PUBLIC METHODS **********************************************************/

	/************************** PRIVATE METHODS *************************************************************/
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Needs exactly two argument blocks, in statement order (counter, then measurement);
		// otherwise it fails with code 6.
		if( vArguments.size() != 2 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		// Both statements are prepared on the same connection, so they must be released together
		// by closeStatements.
		if( !openConnections() ) throw new SQLException( strError );
		psCounterDate = conndbcenman.prepareStatement(
														"SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO , " +
														"CENBDM_V_MEDIDAS.VALOR , " +
														"VAL_PROX_GEN " +
														"  FROM CENMAN_EM_AC_MTO_GEN_CONTADOR , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS " +
														"  WHERE CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
														"  AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO= UPPER ( ? ) " +
														"  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NULL " +
														"  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +
														"  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN " +
														"  AND CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA",
														nBrowseMode , ResultSet.CONCUR_READ_ONLY
													 );
		psCounterDate.setMaxRows(0);
		psMeditionDate = conndbcenman.prepareStatement(
														"SELECT CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO , " +
														"  CENBDM_V_MEDIDAS.VALOR , " +
														"CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA , " +
														"CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR " +
														"  FROM CENMAN_EM_AC_MTO_GEN_MEDIDA , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS " +
														"  WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
														"  AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO=UPPER ( ? ) " +
														"  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NOT NULL " +
														"  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +
														"  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN " +
														"  AND CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA",
														nBrowseMode , ResultSet.CONCUR_READ_ONLY
													 );
		psMeditionDate.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				// A pooled connection still held from an earlier execute() is reused rather than
				// fetched again.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_BATCH_NextGenerationDate" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return( bOk );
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
					refPool.freeConnection( "dbcenman", "CENMAN_EM_BATCH_NextGenerationDate", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared only in pooled mode; an injected connection stays assigned.
			conndbcenman = null;
		}
		return( bOk );
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 2 );
			int inVec = 0;
			Vector vQueryArgument = (Vector) vArguments.get( inVec );
			// Block 0 must hold exactly one value, the state code; otherwise it fails with code 1.
			if( vQueryArgument.size() !=  1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			int inParam = 0;
			// The value must be a String; any other type throws ClassCastException, which maps to
			// code -2.
			String strVal_0 = (String) vQueryArgument.get( inParam );
			// The pre-increment gives index 1, since JDBC parameters start at 1. For example,
			// blocks [["a"], ["a"]] bind "a" to both statements, and each compares COD_ESTADO with
			// UPPER('a'), which is 'A'.
			psCounterDate.setString( ++inParam, strVal_0 );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add(0,"CENMAN_BATCH_COUNTER_NEXT_GENERATION_DATE" );
			// The counter ResultSet is opened before block 1 is checked, so if block 1 is invalid
			// the method throws and vResultSet keeps its earlier value.
			vResultSetQuery.add(1,psCounterDate.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			inVec = 1;
			vQueryArgument = (Vector) vArguments.get( inVec );
			// Block 1 must also hold exactly one value; otherwise it fails with code 1.
			if( vQueryArgument.size() !=  1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			inParam = 0;
			strVal_0 = (String) vQueryArgument.get( inParam );
			psMeditionDate.setString( ++inParam, strVal_0 );
			Vector vResultSetMeditionQuery = new Vector( 2 );
			vResultSetMeditionQuery.add(0,"CENMAN_BATCH_MEDITION_NEXT_GENERATION_DATE" );
			vResultSetMeditionQuery.add(1,psMeditionDate.executeQuery() );
			vResultSetAux.add( 1, vResultSetMeditionQuery );
			// vResultSet is replaced only after both queries have run.
			vResultSet = vResultSetAux;
			return( true );
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1 , sqlex.toString() );
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Unexpected errors, such as a block that is not a Vector, map to code -2, while SQL
			// errors map to -1.
			throw new GcqsQuerySystemException( -2 , ex.toString() );
		}
	}
}
