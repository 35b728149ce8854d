/*
 * Runs two read-only inventory queries over the same filters and hands back their open result sets
 * by name. The SQL uses Oracle syntax: DECODE, CONNECT BY hierarchy walks and (+) outer joins. A
 * caller sets up arguments with init or with the argument-taking execute overload. execute then
 * calls prepare, which checks the argument blocks, gets a connection and prepares both statements,
 * and executeQuerys binds 16 values per block, runs both queries and stores name/ResultSet pairs
 * in vResultSet for getResultSet. closeStatements releases both statements and, unless the
 * connection came from setConnection, returns the pooled connection.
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

public class CENMAN_ML_InventoryQuery_Sub_Con_Dep implements IExecutorMethod 
{
	/**
	 * Error text from the latest open, close or statement-close step. openConnections,
	 * closeConnections and closeStatements each reset it to empty before use, and it becomes the
	 * message of the SQLException they lead to.
	 */
	private String strError = null;
	
	private String strMethodName = null;
	
	/**
	 * Expected to hold exactly two elements. Element 0 is a Vector of 16 Strings for the equipment
	 * query, and element 1 holds the same for the special-location query.
	 */
	private Vector vArguments = null;	
	
	/**
	 * Null until a run finishes. After that it has two entries, each a two-element Vector of query
	 * name then ResultSet, at index 0 for equipment and index 1 for special location.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections neither borrow from nor return to the pool,
	 * and the connection field is never cleared.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement psEquipment = null;
	
	private PreparedStatement psSpecialLocation = null;
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenman = null ;
	
	/**
	 * Only records the method name and argument blocks. No connection or statement is touched
	 * until execute runs.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
			long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues; 
	}

	/**
	 * A null connection is ignored. closeConnections runs first, so on the first call a pooled
	 * connection still held is returned before being replaced. After that bSetConnection is true,
	 * so later calls just swap the reference.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Always returns a two-element Vector holding the Integers 0 and 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up by exact query name, with indexes matching the order in executeQuerys. Before a
	 * successful run vResultSet is null, so this throws NullPointerException. Any other name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals("CENMAN_ML_INVENTORY_QUERY_SUB_CON_DEP"))
			return (ResultSet)( ( Vector )vResultSet.get(0) ).get(1);
		if( strQueryName.equals("CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SUB_CON_DEP"))
			return (ResultSet)( ( Vector )vResultSet.get(1) ).get(1);
		
		throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Runs with the arguments given to init. A GcqsQuerySystemException passes through unchanged,
	 * and an SQLException from prepare is wrapped with code -1.
	 */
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
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * closeStatements runs first so the previous run's statements and pooled connection are
	 * released. prepare then borrows a fresh connection. If closing fails, the SQLException is
	 * wrapped with code -1 and no query runs.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Cerrar los Statements si los hubiese abiertos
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

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the other. Both
	 * references are nulled either way, so a second call finds nothing to close.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if( psEquipment != null )
			{
				psEquipment.close();
			}
		}
		catch( SQLException sqlex )
		{
			// Each failure appends one line, for example "Msg=<message>, Error code=<vendor code>,
			// State=<SQLState>\r\n".
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psEquipment = null;

		try
		{
			if( psSpecialLocation != null )
			{
				psSpecialLocation.close();
			}
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psSpecialLocation = null;

		
		// Short-circuit evaluation means closeConnections runs only when both statements closed
		// without error. In that case the thrown message is the text closeConnections left in
		// strError.
		if( bError || !closeConnections() )
		{
				throw new SQLException( strError );
		}
		
	}
	
	/**
	 * The block count is checked before any connection is taken, and a mismatch throws code 6.
	 * Both statements use the given scroll type with read-only concurrency.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		if( vArguments.size() != 2 )
		{
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		}

		if( !openConnections() )
			throw new SQLException( strError );

			
			
		// Parameters, in binding order: 1 is the DECODE flag (1 makes REGLAMENTOS the constant 1;
		// otherwise it is a count). 2 is a flag where 0 counts every regulation of the inventory
		// item and other values count only this row's type. 3 is the root element of the CONNECT
		// BY walk down the functional tree. 4/5, 6/7, 8/9, 10/11 and 12/13 are flag/value pairs,
		// each filter off when its flag is 0. 14 is an always-applied subtype LIKE, and 15/16 is a
		// flag plus a status code.
		psEquipment = conndbcenman.prepareStatement(
		"SELECT DISTINCT " +
		"  CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO , " +
		"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
		"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
		"  CENBDE_V_ELEMENTOS.ITEM_F , " +
		"   ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO , " +
		"   ( SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO , " +
		"   ( DECODE ( ? , 1 , 1 , " +
		"   ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " +
		"   FROM " +
		"   CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ , " +
		"   CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ " +
		"   WHERE " +
		"   REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " +
		"   AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO " +
		"   AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS, CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO " +
		"  FROM " +
		"  CENMAN_ML_REGLAMENTO_EQUIPOS , " +
		"  CENMAN_ML_FICHA_ACTUACIONES , " +
		"  CENMAN_ML_REGL_TIPO_EQUIPO , " +
		"  CENMAN_ML_REGLAMENTO , " +
		"  CENBDE_V_ELEMENTOS , " +
		"  CENMAN_ML_VAL_EQUIP_ACT " +
		"  WHERE " +
		"   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO IN " +
		"   ( SELECT ID_SECUENCIAL_INVENTARIO   " +
		"\t FROM CENBDE_V_ELEMENTOS   " +
		"\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		"\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) " +
		"  AND ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) " +
		"  AND ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) " +
		"  AND ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) " +
		"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
		"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
		"  AND ( UPPER ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ) LIKE UPPER ( ? ) ) " +
		"  AND ( 0 = ? OR (CENMAN_ML_VAL_EQUIP_ACT.PERIODICIDAD IS NULL AND CENMAN_ML_REGLAMENTO.COD_ESTADO = ? )) " +
		"  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) " +
		"\t "+
		"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) " +
		"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) " +
		"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) " +
		"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS=CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS(+))"
   ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, a limit of zero means no row limit.
		psEquipment.setMaxRows( 0 );

			
			
		// Uses the same 16-parameter layout and output column order as the equipment query. Here
		// the hierarchy walk is the inline view "elementos", joined through the special location's
		// element id. COD_FUNCIONAL and NOM_FUNCIONAL are aliased from the special-location
		// columns, and ITEM_F is a constant blank. The name and code filters still test
		// CENBDE_V_ELEMENTOS columns.
		psSpecialLocation = conndbcenman.prepareStatement(
		"SELECT DISTINCT " +
		"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
		"  CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL AS COD_FUNCIONAL , " +
		"  CENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL AS NOM_FUNCIONAL , " +
		"  CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
		"  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
		"  ' ' AS ITEM_F , "+
		"   ( DECODE ( ? , 1 , 1 , " +
		"   ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " +
		"   FROM " +
		"   CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ , " +
		"   CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ " +
		"   WHERE " +
		"   REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " +
		"   AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO " +
		"   AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS, "+
		"  CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO "+
		"  FROM " +
		"  CENBDE_V_INVENTARIO , " +
		"  CENBDT_V_UBICACION_ESPECIAL , " +
		"  CENBDE_V_ELEMENTOS, " +
		"  CENMAN_ML_REGLAMENTO_EQUIPOS , " +
		"  CENMAN_ML_REGL_TIPO_EQUIPO , " +
		"  CENMAN_ML_FICHA_ACTUACIONES , " +
		"  CENMAN_ML_REGLAMENTO , " +
		"  CENMAN_ML_VAL_EQUIP_ACT, " +
		"  ( SELECT ID_SECUENCIAL_ELEMENTOS , " +
		"  \t \t\t ITEM_F,ID_SECUENCIAL_INVENTARIO,cod_funcional, nom_funcional " +
		"  \t \t \t\tFROM CENBDE_V_ELEMENTOS " +
	    "  \t \t \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
	    "  \t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) elementos " +
		"  WHERE " +
		"   ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) " +
		"  AND ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) " +
		"  AND ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) " +
		"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
		"  AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
		"  AND ( UPPER ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ) LIKE UPPER ( ? ) ) " +
		"  AND ( 0 = ? OR (CENMAN_ML_VAL_EQUIP_ACT.PERIODICIDAD IS NULL AND CENMAN_ML_REGLAMENTO.COD_ESTADO = ? )) " +
		"  AND ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) " +
		"  AND ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) " +
		"  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) " +
		"\t "+
		"  AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) " +
		"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) " +
		"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) " +
		"  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) " +
		"  AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS=CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS(+))"+
   "" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			psSpecialLocation.setMaxRows( 0 );

				
	}
	
   	/**
   	 * Borrows from the pool only when no caller connection was set and none is held. Any exception
   	 * becomes a false return plus a message in strError. With a caller connection it returns true
   	 * without checking it.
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
				{
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_ML_InventoryQuery_Sub_Con_Dep" );
				}
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
			
		return( bOk );
	}

   	/**
   	 * The pooled connection is returned and the field is nulled even when freeing throws. A
   	 * caller-supplied connection is left open and kept.
   	 */
   	private boolean closeConnections()
   	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
				{	
					refPool.freeConnection( "dbcenman", "CENMAN_ML_InventoryQuery_Sub_Con_Dep", conndbcenman );
				}
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
			conndbcenman = null;
		}

		return( bOk );
	}

   	/**
   	 * The two queries run in order. If block 1 is rejected or fails, the equipment result set has
   	 * already been opened but vResultSet keeps its previous value.
   	 */
   	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 2 );
			Vector vQueryArgument;

// CENMAN_ML_INVENTORY_QUERY_SUB_CON_DEP


			vQueryArgument = ( Vector )vArguments.get(0);
			// Exactly 16 values are required, matching the placeholders. A wrong count throws code
			// 1, which the GcqsQuerySystemException catch below rethrows unchanged.
			if( vQueryArgument.size() != 16 )
			{
				throw new GcqsQuerySystemException( 1L, 
											   			  "Invalid number of arguments" );
			}
		// Numeric arguments arrive as Strings, are parsed as Double and truncated, so "3.7" binds
		// 3 and "1e2" binds 100. A non-numeric or null entry, or a non-String element, fails in
		// the generic catch with code -2.
		psEquipment.setLong( 1 , new Double( (String)vQueryArgument.get(0) ).longValue() );
		psEquipment.setLong( 2 , new Double( (String)vQueryArgument.get(1) ).longValue() );
		psEquipment.setLong( 3 , new Double( (String)vQueryArgument.get(2) ).longValue() );
		psEquipment.setLong( 4 , new Double( (String)vQueryArgument.get(3) ).longValue() );
		// Values used with LIKE are bound as given, so the caller supplies any wildcards, such as
		// "%PUMP%". They are compared in upper case on both sides.
		psEquipment.setString( 5 , (String)vQueryArgument.get(4) );
		psEquipment.setLong( 6 , new Double( (String)vQueryArgument.get(5) ).longValue() );
		psEquipment.setString( 7 , (String)vQueryArgument.get(6) );
		psEquipment.setLong( 8 , new Double( (String)vQueryArgument.get(7) ).longValue() );
		psEquipment.setString( 9 , (String)vQueryArgument.get(8) );
		psEquipment.setLong( 10 , new Double( (String)vQueryArgument.get(9) ).longValue() );
		psEquipment.setString( 11 , (String)vQueryArgument.get(10) );
		psEquipment.setLong( 12 , new Double( (String)vQueryArgument.get(11) ).longValue() );
		psEquipment.setString( 13 , (String)vQueryArgument.get(12) );
		// Parameter 14 has no flag. In SQL, a NULL DES_SUBTIPO_EQUIPO never matches LIKE, so such
		// rows are always excluded.
		psEquipment.setString( 14 , (String)vQueryArgument.get(13) );
		psEquipment.setLong( 15 , new Double( (String)vQueryArgument.get(14) ).longValue() );
		psEquipment.setString( 16 , (String)vQueryArgument.get(15) );


			// The name stored beside each result set is the same string getResultSet compares
			// against.
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_ML_INVENTORY_QUERY_SUB_CON_DEP" );
			vResultSetQuery.add( 1, psEquipment.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

// CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SUB_CON_DEP


			vQueryArgument = ( Vector )vArguments.get(1);
			if( vQueryArgument.size() != 16 )
			{
				throw new GcqsQuerySystemException( 1L, 
											   			  "Invalid number of arguments" );
			}
		// Uses the same binding order as the equipment query, since both statements share the
		// placeholder layout.
		psSpecialLocation.setLong( 1 , new Double( (String)vQueryArgument.get(0) ).longValue() );
		psSpecialLocation.setLong( 2 , new Double( (String)vQueryArgument.get(1) ).longValue() );
		psSpecialLocation.setLong( 3 , new Double( (String)vQueryArgument.get(2) ).longValue() );
		psSpecialLocation.setLong( 4 , new Double( (String)vQueryArgument.get(3) ).longValue() );
		psSpecialLocation.setString( 5 , (String)vQueryArgument.get(4) );
		psSpecialLocation.setLong( 6 , new Double( (String)vQueryArgument.get(5) ).longValue() );
		psSpecialLocation.setString( 7 , (String)vQueryArgument.get(6) );
		psSpecialLocation.setLong( 8 , new Double( (String)vQueryArgument.get(7) ).longValue() );
		psSpecialLocation.setString( 9 , (String)vQueryArgument.get(8) );
		psSpecialLocation.setLong( 10 , new Double( (String)vQueryArgument.get(9) ).longValue() );
		psSpecialLocation.setString( 11 , (String)vQueryArgument.get(10) );
		psSpecialLocation.setLong( 12 , new Double( (String)vQueryArgument.get(11) ).longValue() );
		psSpecialLocation.setString( 13 , (String)vQueryArgument.get(12) );
		psSpecialLocation.setString( 14 , (String)vQueryArgument.get(13) );
		psSpecialLocation.setLong( 15 , new Double( (String)vQueryArgument.get(14) ).longValue() );
		psSpecialLocation.setString( 16 , (String)vQueryArgument.get(15) );


			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SUB_CON_DEP" );
			vResultSetQuery1.add( 1, psSpecialLocation.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );
					
			// Assigned only after both queries succeed, so getResultSet never sees a half-filled
			// pair.
			vResultSet = vResultSetAux;
			return( true );
		}
		catch( SQLException sqlex )
		{
			// SQL failures map to code -1 and anything else unexpected to -2, each with the
			// exception text as message.
			throw new GcqsQuerySystemException( -1L,
																	sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L,
					              				ex.toString() );
		}		
	}
}
