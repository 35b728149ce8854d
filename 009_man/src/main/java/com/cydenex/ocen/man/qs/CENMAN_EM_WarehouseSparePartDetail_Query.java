/*
 * Loads the full record of one spare part by running three read-only SQL queries: the part's own
 * row, its node rows within an element subtree, and its per-warehouse stock lines. An execute
 * overload closes any earlier statements. prepare then opens or reuses a connection and builds the
 * three statements. executeQuerys binds each argument block and stores one name/ResultSet pair per
 * query in vResultSet, which getResultSet and getResults expose. Those result sets stay usable
 * until the next execute or closeStatements. A connection given to setConnection replaces the pool
 * for the rest of the object's life.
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

public class CENMAN_EM_WarehouseSparePartDetail_Query implements IExecutorMethod
{
	/**
	 * Holds error text from the latest statement close, connection open or connection close. Each
	 * of those steps resets it before appending, and it becomes the message of the SQLException
	 * they throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * True once setConnection has supplied a connection. openConnections and closeConnections then
	 * leave conndbcenman alone instead of taking it from, or returning it to, the pool.
	 */
	private boolean	bSetConnection = false;

	private String strLanguageUser = null;

	/**
	 * One prepared statement per query, in header, detail, stock order. closeStatements closes and
	 * clears all three.
	 */
	private PreparedStatement headerStatement = null;
	private PreparedStatement detailStatement = null;
	private PreparedStatement stockStatement = null;

	private Pool refPool = Pool.getInstance();

	/**
	 * Either a pooled connection held from prepare until closeStatements, or the caller's
	 * connection when bSetConnection is true.
	 */
	private Connection conndbcenman = null;
	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// Uppercased once here and later substituted into the header SQL by prepare. A null
		// language throws NullPointerException at this call.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		// A null argument is ignored, so the pool stays in use. Any pooled connection already held
		// is returned first, so it is not lost when the field is overwritten.
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as vResultSet.
		Vector vMaxNumberOfRecords = new Vector( 3 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Each vResultSet entry is a two-element Vector of query name and ResultSet, so get(1) is
		// the result set. Before a successful execute, vResultSet is null and this throws
		// NullPointerException.
		if( strQueryName.equals( "CENMAN_EM_EQUIPMENTS_SPARE_PARTS_HEADER_QUERY" ) )
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if( strQueryName.equals( "CENMAN_EM_WAREHOUSE_SPAREPART_DETAIL_QUERY" ) )
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else if( strQueryName.equals( "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY" ) )
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Reuses the current arguments and, like the overload taking a method name, closes statements
	 * from an earlier run first.
	 */
	public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// JDBC closes a statement's current ResultSet together with the statement, so result
			// sets from the previous run become unusable here.
			closeStatements();
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			// SQL failures from closing or preparing surface with code -1, the same code
			// executeQuerys uses for query errors.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing also returns a pooled connection, which prepare then takes again from the
			// pool.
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

	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try, so one failure does not stop the others.
		// Messages accumulate in strError, and every field is nulled even when its close failed.
		strError = new String();
		boolean bError = false;

		try
		{
			if( headerStatement != null )
				headerStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		headerStatement = null;

		try
		{
			if( detailStatement != null )
				detailStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		detailStatement = null;

		try
		{
			if( stockStatement != null )
				stockStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		stockStatement = null;

		// closeConnections runs only when all three closes succeeded, because of short-circuit
		// evaluation. It resets strError, so the thrown message holds either the statement
		// failures or the connection failure, never both.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly three argument blocks are required, one per query in header, detail, stock
		// order. The check runs before any connection is taken.
		if( vArguments.size() != 3 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// openConnections returns false only when the pool throws; strError then carries that
		// message.
		if( !openConnections() )
			throw new SQLException( strError );

String sQueryToken0 =
"SELECT   " + 
"\tCOD_RPTO_ALT AS CODIGO_SGA ,   " + 
"\tDES_RPTO_ALT AS DES_SGA ,   " + 
"\tCOD_RPTO AS CODIGO_MTO ,   " + 
"\tDES_RPTO AS DES_MTO ,   " + 
"\tU_MEDIDA AS U_MEDIDA ,   " + 
"\tOPTIMIST_LOCK ,   " + 
"\tCOD_FAMILIA AS DES_FAMILIA ,   " + 
"\tCOD_SUBFAMILIA AS DES_SUBFAMILIA ,   " + 
"\tCOD_CLASE AS DES_CLASE ,   " + 
"\tCENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO ,   " + 
"\tCENMAN_REPUESTO.COD_ESTADO AS COD_ESTADO,   " + 
"\tCENMAN_REPUESTO.DES_LARGA AS DES_LARGA,   " + 
"\tCENMAN_REPUESTO.COD_BARRAS AS COD_BARRAS,   " + 
"\tCENMAN_REPUESTO.COD_UN_COMPRA AS UNI_COMPRA,   " + 
"\tCENMAN_REPUESTO.REL_UNIDADES AS UNI_MEDIDA,   " + 
"\tCENMAN_REPUESTO.ALMACENABLE AS ALMACENABLE,   " + 
"\tCENMAN_REPUESTO.ID_RPTO AS ID_RPTO,   " + 
"\tCENMAN_REPUESTO.OBSERVACIONES AS OBSERVACIONES,   " + 
"\tCENMAN_REPUESTO.COD_REVISOR AS COD_REVISOR,   " + 
"\tCENMAN_REPUESTO.REVISOR AS REVISOR,   " + 
"\tCENMAN_REPUESTO.FECHA_INSPECCION AS FECHA_INSPECCION,   " + 
"\tCENMAN_REPUESTO.COD_MATERIAL,   " + 
"\tCENMAN_REPUESTO.FLAG_USADO AS FLAG_USADO   " + 
"FROM   " + 
"\tCENMAN_REPUESTO   " + 
"WHERE   " + 
"\tCENMAN_REPUESTO.ID_RPTO = ?";
		// Only this query contains the LAN_i18N token, inside the CENBDT_TRASLATE_VIEWID call. The
		// other two strings pass through replaceLanguage unchanged.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
		headerStatement = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit in JDBC.
		headerStatement.setMaxRows( 0 );

// Two parameters. The first is the root element id for CONNECT BY, which descends through rows
// whose COD_FUNCIONAL_PADRE equals the prior row's COD_FUNCIONAL. The second is the spare part id.
// The (+) outer joins keep node rows whose unavailability or manufacturer code has no match.
String sQueryToken1 =
"SELECT DISTINCT   CENMAN_RPTO_NODO.DES_NODAL ,   CENMAN_RPTO_NODO.COD_SERVICIO AS SERVICIO ,   CENMAN_RPTO_NODO.COD_INDISPONIBILIDAD AS INDISPONIBILIDAD ,   CENMAN_RPTO_NODO.COD_FABRICANTE,   " + 
"CENBDT_V_FABRICANTE.DESCRIPCION AS FABRICANTE ,   CENMAN_RPTO_NODO.REF_FABRICANTE ,   CENMAN_RPTO_NODO.INSTALADO_PLANTA ,   CENMAN_RPTO_NODO.PLANO_REP ,   CENMAN_RPTO_NODO.PLANO_AF ,   CENMAN_RPTO_NODO.MODELO ,   CENMAN_RPTO_NODO.INTERCAMBIABLES ,   CENMAN_RPTO_NODO.MATERIAL ,   CENMAN_RPTO_NODO.OBSERVACIONES ,   CENMAN_RPTO_NODO.OPTIMIST_LOCK ,   CENMAN_RPTO_NODO.ID_RPTO_NODO ,   CENMAN_RPTO_NODO.SUPLIER_NAME,   CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER," + 
"   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RPTO_NODO.ID_NODO) as nom_funcional   FROM   CENMAN_RPTO_NODO , CENBDT_V_INDISPONIBILIDADES , CENBDT_V_FABRICANTE,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE   CENMAN_RPTO_NODO.ID_RPTO = ? AND   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RPTO_NODO.ID_NODO AND   CENMAN_RPTO_NODO.COD_INDISPONIBILIDAD = CENBDT_V_INDISPONIBILIDADES.CODIGO ( + ) AND   CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ( + )";
		sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
		detailStatement = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
		detailStatement.setMaxRows( 0 );

// One parameter, the spare part id. STOCK_EN_VALE and STOCK_EN_VALE_NEW use the same subquery: a
// count of the part's material requests whose state differs from the
// MAN_STATE_CLOSED_MATERIAL_REQUEST value. STOCK_EN_VALE_ANT is the stored column, with null read
// as 0.
String sQueryToken2 =
"SELECT DISTINCT    CENMAN_RPTO_ALMACEN.COD_ALMACEN ,    CENMAN_ALMACEN.DESCRIPCION,    CENMAN_RPTO_ALMACEN.STOCK ,    CENMAN_RPTO_ALMACEN.STOCK_SEG ,    NVL (CENMAN_RPTO_ALMACEN.STOCK_EN_VALE,0 ) AS STOCK_EN_VALE_ANT," + 
"    (select count (*) from cenman_em_ot_peticion_material PMAT where pmat.id_rpto = CENMAN_RPTO_ALMACEN.id_rpto and estado <> (" +  
"    select valor from cenbdt_global_cte where global_cte = 'MAN_STATE_CLOSED_MATERIAL_REQUEST')) as STOCK_EN_VALE," +
"   (select count (*) from cenman_em_ot_peticion_material PMAT where pmat.id_rpto = CENMAN_RPTO_ALMACEN.id_rpto and estado <> (" +  
"   select valor from cenbdt_global_cte where global_cte = 'MAN_STATE_CLOSED_MATERIAL_REQUEST')) as STOCK_EN_VALE_NEW" +
",    CENMAN_RPTO_ALMACEN.CANTIDAD_PTE ,    CENMAN_RPTO_ALMACEN.IMP_UNITARIO ,    CENMAN_RPTO_ALMACEN.PTO_PEDIDO ,   NVL ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO , 0 ) AS FLG_ALMACEN_DEFECTO ,    CENMAN_ALMACEN_NODO.ID_NODO,    CENMAN_RPTO_ALMACEN.PRECIO_DESDE,    CENMAN_RPTO_ALMACEN.VALIDO_DESDE,    CENMAN_RPTO_ALMACEN.NOTA_INTERNA,    CENMAN_RPTO_ALMACEN.DATOS_BASICOS,    CENMAN_RPTO_ALMACEN.PEDIDO_COMPRAS   FROM    CENMAN_RPTO_ALMACEN , CENMAN_ALMACEN_NODO , CENMAN_ALMACEN   WHERE    CENMAN_RPTO_ALMACEN.ID_RPTO = ? AND    CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN" + 
" AND    CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO";
		sQueryToken2 = replaceLanguage( sQueryToken2, "LAN_i18N", strLanguageUser );
		stockStatement = conndbcenman.prepareStatement( sQueryToken2, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
		stockStatement.setMaxRows( 0 );
	}

	/**
	 * Replaces every non-overlapping match left to right and never rescans inserted text. For
	 * example, "F('LAN_i18N')" with "ES" gives "F('ES')".
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would match at every index without advancing startIdx, so the loop
		// would never end; the input is returned as is instead.
		if ( aOldPattern.equals( "" ) )
			return aInput;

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

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// With an external connection nothing is taken from the pool, and the method returns true.
		if( !bSetConnection )
		{
			try
			{
				// Reuses a connection still held from an earlier prepare instead of taking a
				// second one.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WarehouseSparePartDetail_Query" );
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

		// Only a pooled connection is returned; a caller-supplied one stays open and referenced.
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_WarehouseSparePartDetail_Query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			double dTemp;
			Vector vResultSetAux = new Vector( 3 );
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get( 0 );

			if( vQueryArgument.size() != 1 )
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// Each argument is a String parsed as a double and truncated to long, so "42" and
			// "42.9" both bind 42. A wrong count raises code 1.
			dTemp = new Double( (String)(vQueryArgument.get( 0 ) ) ).doubleValue();
			headerStatement.setLong( 1, (long)dTemp );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENMAN_EM_EQUIPMENTS_SPARE_PARTS_HEADER_QUERY" );

			vResultSetQuery.add( 1, headerStatement.executeQuery() );

			vResultSetAux.add( 0, vResultSetQuery );
			//------------ Fin de la query: CENMAN_EM_EQUIPMENTS_SPARE_PARTS_HEADER_QUERY ------------//

			vQueryArgument = (Vector)vArguments.get( 1 );

			if( vQueryArgument.size() != 2 )
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			dTemp = new Double( (String)(vQueryArgument.get( 0 ) ) ).doubleValue();
			// Binding follows the SQL text: block 1 holds the root element id first and the spare
			// part id second.
			detailStatement.setLong( 1, (long)dTemp );

			dTemp = new Double( (String)(vQueryArgument.get( 1 ) ) ).doubleValue();
			detailStatement.setLong( 2, (long)dTemp );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENMAN_EM_WAREHOUSE_SPAREPART_DETAIL_QUERY" );

			vResultSetQuery.add( 1, detailStatement.executeQuery() );

			vResultSetAux.add( 1, vResultSetQuery );
			//------------ Fin de la query: CENMAN_EM_WAREHOUSE_SPAREPART_DETAIL_QUERY ------------//

			vQueryArgument = (Vector)vArguments.get( 2 );

			if( vQueryArgument.size() != 1 )
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			dTemp = new Double( (String)(vQueryArgument.get( 0 ) ) ).doubleValue();
			stockStatement.setLong( 1, (long)dTemp );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY" );

			vResultSetQuery.add( 1, stockStatement.executeQuery() );

			vResultSetAux.add( 2, vResultSetQuery );
			//------------ Fin de la query: CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY ------------//


			vResultSet = vResultSetAux;
		}
		catch( java.sql.SQLException sqlex )
		{
			throw new isf.util.GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( isf.util.GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.lang.Exception ex )
		{
			// NumberFormatException or ClassCastException from argument parsing lands here and
			// becomes code -2.
			throw new isf.util.GcqsQuerySystemException( -2L, ex.toString() );
		}

		return true;
	}
}
