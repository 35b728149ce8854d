/*
 * Runs two fixed Oracle queries over inventory elements and the regulations attached to their
 * equipment, each bound from its own block of 14 string arguments, and exposes the open result
 * sets by query name. Arguments arrive through init or execute(method, args). Each execute closes
 * the previous statements, gets a connection (a pooled "dbcenman" one unless setConnection
 * supplied one), prepares both statements with the requested cursor type, then binds and runs
 * them. Results live in vResultSet as two [label, ResultSet] pairs and stay readable only until
 * the next execute or closeStatements, which closes the statements and returns a pooled
 * connection.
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

public class CENMAN_ML_InventoryQuery_Sub_Sin_Dep implements IExecutorMethod
{
	/**
	 * Error text built by closeStatements, openConnections and closeConnections; each resets it,
	 * and it becomes the message of a thrown SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on this class never fetches a
	 * connection from the pool or returns one to it, and the flag is never reset.
	 */
	private boolean bSetConnection = false;
	/**
	 * ps0 runs the element query and ps1 the special-location query; both are recreated on each
	 * execute.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_ML_InventoryQuery_Sub_Sin_Dep() { super(); }
	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * not stored.
	 */
	public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName, long lProfileId, String strLanguage , String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. A non-null one first releases any pooled connection still
	 * held, since closeConnections acts only while bSetConnection is false, and then replaces it.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Both statements are prepared with setMaxRows(0), which in JDBC means no row limit; this
	 * returns a two-entry vector of zeros.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add( 0 , new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1 , new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}
	/**
	 * The name must match a label that executeQuerys stores at index 0 of a pair; any other name
	 * throws NameNotFoundException with code 13. vResultSet is assigned only by a successful
	 * execute, so execute must run first.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENMAN_ML_INVENTORY_QUERY_SUB_SIN_DEP" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 );
		else if ( strQueryName.equals( "CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SUB_SIN_DEP" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 1 ) ).get( 1 );
		else throw new NameNotFoundException( 13 , strQueryName );
	}
	public boolean execute() throws GcqsQuerySystemException
	{
		
		// Forward-only is the default cursor type passed to prepareStatement.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	/**
	 * Uses the method name and arguments already stored by init or an earlier execute, and
	 * nBrowseMode becomes the result set type of both statements. The previous statements are
	 * closed first, so result sets from an earlier run are no longer usable.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			// JDBC failures from closing or preparing surface as code -1 with the exception text.
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}
	public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}
	/**
	 * Replaces the stored method name and argument blocks before preparing, so later calls to the
	 * no-argument execute reuse them.
	 */
	public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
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
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}
	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * Each statement is closed in its own try, so one failure does not skip the other, and each
	 * reference is nulled regardless so that prepare starts fresh.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try { if ( ps0 != null) ps0.close(); }
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try { if ( ps1 != null) ps1.close(); }
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		// If a statement failed to close, the || short-circuits and closeConnections is not
		// called, so the message holds the statement errors. Otherwise closeConnections runs, and
		// a failure there is thrown with its own freshly reset message.
		if ( bError || ( !closeConnections() ) ) throw new SQLException( strError );
	}
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// vArguments must hold exactly two blocks, one per statement; any other count gives code
		// 6.
		if ( vArguments.size() != 2 ) throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
		if ( !openConnections() ) throw new SQLException( strError );

		// Placeholders in order: when 1 equals 1, REGLAMENTOS is a constant 1, otherwise it is a
		// count. When 2 is 0, the count covers every regulation-equipment row of the inventory;
		// any other value counts only rows of the current equipment type. 3 is the element id.
		// Then come four flag/value pairs for action code, equipment type code, regulation code,
		// functional name and functional code, where flag 0 turns that filter off. 14 is a subtype
		// LIKE pattern that is always applied, case-insensitively.
		ps0 = conndbcenman.prepareStatement( 
							"SELECT DISTINCT " + 
							"  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " + 
							"  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO , " + 
							"   ( DECODE ( ? , 1 , 1 , " + 
							"   ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " + 
							"   FROM " + 
							"   CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ , " + 
							"   CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ " + 
							"   WHERE " + 
							"   REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " + 
							"   AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO " + 
							"   AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS , " + 
							"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " + 
							"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " + 
							"  CENBDE_V_ELEMENTOS.ITEM_F , " +
							"   ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO " + 
							"FROM CENBDE_V_INVENTARIO " + 
							"WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO , " + 
							"   ( SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO " + 
							"FROM CENBDE_V_INVENTARIO " + 
							"WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO, " + 
							"  CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO " + 
							"  FROM " + 
							"  CENBDE_V_ELEMENTOS , " + 
							"  CENMAN_ML_REGLAMENTO_EQUIPOS , " + 
							"  CENMAN_ML_REGL_TIPO_EQUIPO , " + 
							"  CENMAN_ML_FICHA_ACTUACIONES , " + 
							"  CENMAN_ML_REGLAMENTO " + 
							"  WHERE " +
							"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) " + 
							"  AND ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) " + 
							"  AND ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) " + 
							"  AND ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) " + 
							"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) " + 
							"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) " + 
							"  AND ( UPPER ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ) LIKE UPPER ( ? ) ) " + 
							"  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO(+) ) " + 
							"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) " + 
							"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) " + 
							"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) )"
							, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows( 0 );

		// Uses the same 14-placeholder layout as ps0, so both argument blocks bind the same way.
		// Rows come from the special locations of the given element id, joined to inventory by
		// location code. COD_FUNCIONAL and NOM_FUNCIONAL are the location's code and name, ITEM_F
		// is a single space, and there is no element id column. The columns are in a different
		// order than in ps0, so they should be read by label. The name and code filters test
		// CENBDE_V_ELEMENTOS columns, not the location's.
		ps1 = conndbcenman.prepareStatement( 
							"SELECT DISTINCT " + 
							"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " + 
							"  CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL AS COD_FUNCIONAL , " + 
							"  CENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL AS NOM_FUNCIONAL , " + 
							"  CENBDE_V_INVENTARIO.COD_INVENTARIO , " + 
							"  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " + 
							"  ' ' AS ITEM_F , " +
							"   ( DECODE ( ? , 1 , 1 , " + 
							"   ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " + 
							"   FROM " + 
							"   CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ , " + 
							"   CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ " + 
							"   WHERE " + 
							"   REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " + 
							"   AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO " + 
							"   AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS, " + 
							"  CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO " + 
							"  FROM " + 
							"  CENBDE_V_INVENTARIO , " +
							"  CENBDT_V_UBICACION_ESPECIAL , " + 
							"  CENMAN_ML_REGLAMENTO_EQUIPOS , " + 
							"  CENMAN_ML_REGL_TIPO_EQUIPO , " + 
							"  CENMAN_ML_FICHA_ACTUACIONES , " + 
							"  CENMAN_ML_REGLAMENTO , " + 
							"  CENBDE_V_ELEMENTOS " + 
							"  WHERE " +
							"   ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = ? ) " + 
							"  AND ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) " +
							"  AND ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) " + 
							"  AND ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) " + 
							"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) " + 
							"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) " + 
							"  AND ( UPPER ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ) LIKE UPPER ( ? ) ) " + 
							"  AND ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) " +
							"  AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) " + 
							"  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) " + 
							"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) " + 
							"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) " + 
							"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO )"
							, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
		ps1.setMaxRows( 0 );
	}
	/**
	 * With an external connection nothing is fetched and true is returned. Otherwise a pooled
	 * connection is taken only when none is held; a failure is recorded in strError and reported
	 * as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_ML_InventoryQuery_Sub_Sin_Dep" );
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Returns only pooled connections; an external one is left to whoever supplied it. The
	 * reference is cleared even if the pool call fails, so the next openConnections fetches a new
	 * one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try { if ( conndbcenman != null ) refPool.freeConnection( "dbcenman" , "CENMAN_ML_InventoryQuery_Sub_Sin_Dep" , conndbcenman ); }
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	/**
	 * Binding follows the placeholder order: positions 5, 7, 9, 11, 13 and 14 are bound as
	 * strings, the rest as longs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			
			Vector vResultSetAux = new Vector( 2 );
			
			Vector vQueryArgument = ( Vector )vArguments.get( 0 );
			// Each block must have exactly 14 entries; otherwise the code is 1.
			if ( vQueryArgument.size() != 14 ) throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );
			// Numeric arguments arrive as strings and pass through Double, so "3.0" binds as 3 and
			// "2.9" truncates to 2.
			ps0.setLong( 1 , ( new Double( ( String )vQueryArgument.get( 0 ) ) ).longValue() );
			ps0.setLong( 2 , ( new Double( ( String )vQueryArgument.get( 1 ) ) ).longValue() );
			ps0.setLong( 3 , ( new Double( ( String )vQueryArgument.get( 2 ) ) ).longValue() );
			ps0.setLong( 4 , ( new Double( ( String )vQueryArgument.get( 3 ) ) ).longValue() );
			ps0.setString( 5 , ( String )vQueryArgument.get( 4 ) );
			ps0.setLong( 6 , ( new Double( ( String )vQueryArgument.get( 5 ) ) ).longValue() );
			ps0.setString( 7 , ( String )vQueryArgument.get( 6 ) );
			ps0.setLong( 8 , ( new Double( ( String )vQueryArgument.get( 7 ) ) ).longValue() );
			ps0.setString( 9 , ( String )vQueryArgument.get( 8 ) );
			ps0.setLong( 10 , ( new Double( ( String )vQueryArgument.get( 9 ) ) ).longValue() );
			ps0.setString( 11 , ( String )vQueryArgument.get( 10 ) );
			ps0.setLong( 12 , ( new Double( ( String )vQueryArgument.get( 11 ) ) ).longValue() );
			ps0.setString( 13 , ( String )vQueryArgument.get( 12 ) );
			ps0.setString( 14 , ( String )vQueryArgument.get( 13 ) );
			// Each result entry is [label, ResultSet]; the label is what getResultSet matches.
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0 , "CENMAN_ML_INVENTORY_QUERY_SUB_SIN_DEP" );
			vResultSetQuery.add( 1 , ps0.executeQuery() );
			vResultSetAux.add( 0 , vResultSetQuery );

			Vector vQueryArgument1 = ( Vector )vArguments.get( 1 );
			if ( vQueryArgument1.size() != 14 ) throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );
			ps1.setLong( 1 , ( new Double( ( String )vQueryArgument1.get( 0 ) ) ).longValue() );
			ps1.setLong( 2 , ( new Double( ( String )vQueryArgument1.get( 1 ) ) ).longValue() );
			ps1.setLong( 3 , ( new Double( ( String )vQueryArgument1.get( 2 ) ) ).longValue() );
			ps1.setLong( 4 , ( new Double( ( String )vQueryArgument1.get( 3 ) ) ).longValue() );
			ps1.setString( 5 , ( String )vQueryArgument1.get( 4 ) );
			ps1.setLong( 6 , ( new Double( ( String )vQueryArgument1.get( 5 ) ) ).longValue() );
			ps1.setString( 7 , ( String )vQueryArgument1.get( 6 ) );
			ps1.setLong( 8 , ( new Double( ( String )vQueryArgument1.get( 7 ) ) ).longValue() );
			ps1.setString( 9 , ( String )vQueryArgument1.get( 8 ) );
			ps1.setLong( 10 , ( new Double( ( String )vQueryArgument1.get( 9 ) ) ).longValue() );
			ps1.setString( 11 , ( String )vQueryArgument1.get( 10 ) );
			ps1.setLong( 12 , ( new Double( ( String )vQueryArgument1.get( 11 ) ) ).longValue() );
			ps1.setString( 13 , ( String )vQueryArgument1.get( 12 ) );
			ps1.setString( 14 , ( String )vQueryArgument1.get( 13 ) );
			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0 , "CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SUB_SIN_DEP" );
			vResultSetQuery1.add( 1 , ps1.executeQuery() );
			vResultSetAux.add( 1 , vResultSetQuery1 );
			// vResultSet is replaced only after both queries have run, so if the second fails the
			// field keeps its earlier value.
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1 , sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			// Any other failure, such as a non-numeric string (NumberFormatException) or a
			// non-String argument (ClassCastException), becomes code -2.
			throw new GcqsQuerySystemException( -2 , ex.toString() );
		}
	}
}
