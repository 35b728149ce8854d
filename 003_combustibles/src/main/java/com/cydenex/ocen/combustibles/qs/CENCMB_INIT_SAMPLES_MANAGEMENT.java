/*
 * Runs six fixed read-only SQL queries on one database connection and hands back their open result
 * sets, each paired with a query name. A caller supplies a vector of six argument vectors, one per
 * query in order, through init or the two-argument execute. Each execute closes the earlier
 * statements, prepares all six statements, binds the arguments and runs the queries in a fixed
 * order. The connection is either one given to setConnection, which is never handed back to the
 * pool, or one borrowed from the shared Pool as "dbcencom" and freed again by closeStatements. The
 * result sets stay readable only until the next execute or closeStatements call, because closing a
 * JDBC statement closes its result set.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SAMPLES_MANAGEMENT implements IExecutorMethod
{
	/**
	 * Collects error text for the exceptions thrown by closeStatements and prepare; it is reset to
	 * empty at the start of closeStatements, openConnections and closeConnections.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold six Vectors in query order: blocks 0 to 4 with exactly one String value
	 * each, and block 5 empty.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first run that completes; after that, six two-element Vectors of [query name,
	 * ResultSet] in the same order as ps0 to ps5.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true it is never reset, so for the rest of this object's life openConnections and
	 * closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;

	/**
	 * ps0 to ps5 map one-to-one onto the six query names and the indexes used in getResultSet and
	 * getMaxNumberOfRecords.
	 */
	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private java.sql.PreparedStatement ps2 = null;
	private java.sql.PreparedStatement ps3 = null;
	private java.sql.PreparedStatement ps4 = null;
	private java.sql.PreparedStatement ps5 = null;

	private Pool refPool = Pool.getInstance();
	/* Start block CONNECTIONS DECLARATION */
	private java.sql.Connection conndbcencom = null;
	/* End block CONNECTIONS DECLARATION */

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// The user, profile and locale arguments are not stored; only the method name and the
		// argument blocks are kept for prepare and executeQuerys.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// On the first call bSetConnection is still false, so this returns any pooled
			// connection already borrowed before the caller's connection takes its place; its
			// boolean result is ignored. On later calls nothing is freed and the previous supplied
			// connection is simply replaced.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		// One Integer 0 per query, at the same index as that query's result set in vResultSet.
		Vector vMaxNumberOfRecords = new Vector( 6 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );  // 0  Query 1 CENCMB_TABLE_TCB_QUERY
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) ); // 1  Query 2 CENCMB_TABLE_SCB_QUERY
		vMaxNumberOfRecords.add( 2, new Integer( 0 ) ); // 2  Query 3 CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
		vMaxNumberOfRecords.add( 3, new Integer( 0 ) ); // 3  Query 4 CENCMB_GET_SUPPLIER_LIST_QUERY
		vMaxNumberOfRecords.add( 4, new Integer( 0 ) ); // 4  Query 5 CENCMB_GET_SUPPLY_TEST_QUERY
		vMaxNumberOfRecords.add( 5, new Integer( 0 ) ); // 5  Query 6 CENCMB_GET_TEST_CALIDAD_GRUPOS_CONSUMO

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// The name is matched against a fixed order and element 1 of the matching pair is
		// returned; for example "CENCMB_GET_SUPPLIER_LIST_QUERY" gives index 3, the result of ps3.
		// Before any run has completed, vResultSet is null and this throws NullPointerException.
		if ( strQueryName.equals( "CENCMB_TABLE_TCB_QUERY"  ) )
		{
			return ( java.sql.ResultSet ) ((Vector)vResultSet.get(0)).get(1);
		}

		if ( strQueryName.equals( "CENCMB_TABLE_SCB_QUERY"  ) )
		{
			return ( java.sql.ResultSet ) ((Vector)vResultSet.get(1)).get(1);
		}

		if ( strQueryName.equals( "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"  ) )
		{
			return ( java.sql.ResultSet ) ((Vector)vResultSet.get(2)).get(1);
		}

		if ( strQueryName.equals( "CENCMB_GET_SUPPLIER_LIST_QUERY"  ) )
		{
			return ( java.sql.ResultSet ) ((Vector)vResultSet.get(3)).get(1);
		}

		if ( strQueryName.equals( "CENCMB_GET_SUPPLY_TEST_QUERY"  ) )
		{
			return ( java.sql.ResultSet ) ((Vector)vResultSet.get(4)).get(1);
		}

		if ( strQueryName.equals( "CENCMB_GET_TEST_CALIDAD_GRUPOS_CONSUMO"  ) )
		{
			return ( java.sql.ResultSet ) ((Vector)vResultSet.get(5)).get(1);
		}

		// Any name not in the list ends here with code 13.
		throw new NameNotFoundException( 13, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses forward-only result sets by default; the browse mode is passed to every
		// prepareStatement call.
		return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous run's statements and result sets. A failure here
			// comes out as SQLException and is rethrown below with code -1, so no new queries run.
			closeStatements();
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException gcqsex )
		{
			throw gcqsex;
		}
		catch ( java.sql.SQLException ex )
		{
			// Plain SQL failures from closing or preparing reach the caller as code -1 with the
			// exception text.
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// This overload closes the previous statements first, which also returns a pooled
			// connection. The other execute overload does the same.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException gcqsex )
		{
			throw gcqsex;
		}
		catch ( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block, so one failing close does not stop the
	 * others, and each field is set to null whether or not its close succeeded.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if ( ps0 != null ) ps0.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try
		{
			if ( ps1 != null ) ps1.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try
		{
			if ( ps2 != null ) ps2.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		try
		{
			if ( ps3 != null ) ps3.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;

		try
		{
			if ( ps4 != null ) ps4.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;

		try
		{
			if ( ps5 != null ) ps5.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		// Because of the short-circuit, closeConnections runs only when all six statements closed
		// without error. The thrown message then holds either the statement messages or the
		// connection message.
		if ( bError || !closeConnections() )
		{
			throw new java.sql.SQLException( strError );
		}
	}

	private void prepare( int nBrowseMode ) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// The block count is checked before any connection is opened; for example, five argument
		// blocks give code 6 with the pool untouched.
		if ( vArguments.size() != 6 )
		{
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}
		if ( !openConnections() )
		{
			// The message comes from openConnections; execute wraps it with code -1.
			throw new java.sql.SQLException( strError );
		}

		// Both placeholders get the same language code. With NVL, rows whose COD_IDIOMA is null
		// also match: for argument "es" such a row gives NVL(null,'es') = 'es' and is kept.
		ps0 = conndbcencom.prepareStatement( "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE" +
		"   WHERE" +
		"   NVL(COD_IDIOMA, ? ) = ?" , nBrowseMode , java.sql.ResultSet.CONCUR_READ_ONLY );

		// By JDBC, a maximum of 0 rows means no limit. Every statement here is prepared the same
		// way.
		ps0.setMaxRows( 0 );


		ps1 = conndbcencom.prepareStatement( "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE," +
		"   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
		"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
		"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA" +
		" FROM CENBDT_V_SUBTIPO_COMBUSTIBLE" +
		"   WHERE" +
		"   NVL(COD_IDIOMA, ? ) = ?" , nBrowseMode , java.sql.ResultSet.CONCUR_READ_ONLY );

		ps1.setMaxRows( 0 );


		// Four placeholders, two per view, give the same language filter to both joined views.
		ps2 = conndbcencom.prepareStatement( "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
		"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
		"   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," +
		"   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE" +
		"   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" +
		"   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND" +
		"   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND" +
		"   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?" , nBrowseMode , java.sql.ResultSet.CONCUR_READ_ONLY );

		ps2.setMaxRows( 0 );


		// All three placeholders take the same element id, used to look up the owning company.
		// DECODE adds "-" and the external code to the name only when the company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'. The CONNECT BY walk runs upward from the
		// delegation's element through parent codes, so a supplier is kept only when the company's
		// element is that element or one of its ancestors. Rows are sorted by description without
		// regard to case.
		ps3 = conndbcencom.prepareStatement( "SELECT TEMP_TABLE.CODIGO, " +
		"   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S'," +
		"   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
		"   \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
		"   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
		"   \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
		"   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
		"   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
		"   \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO," +
		"   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION," +
		"   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
		"   \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
		"   \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
		"   \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
		"   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
		"   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'" +
		"   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA" +
		"   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP" +
		"   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?" +
		"   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
		"   ) AS COD_CONTRATA_INFORMES " +
		"   \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
		"   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
		"   \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
		"   \t AND CEB.COD_MODULO = 'CMB' " +
		"   \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
		"   \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
		"   \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
		"   \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
		"   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
		"   \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
		"   COD_FUNCIONAL_PADRE " +
		"   \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN" +
		"   \t\t\t\t\t) ELEMENTOS_VIRTU " +
		"   \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
		"   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
		"   \t\t\t )" +
		"   \t\t ) TEMP_TABLE, " +
		"   CENCMB_PARAM_FUNC_COMB " +
		"   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
		"   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
		"   \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
		"   \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
		"   \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
		"   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)" , nBrowseMode , java.sql.ResultSet.CONCUR_READ_ONLY );

		ps3.setMaxRows( 0 );


		// The single placeholder is a company code; the hierarchy starts at that company's
		// elements and walks upward through parent codes. Each test row is joined with the 'PRI'
		// test row of the same aggregation data, so data with no primary test yields no rows.
		ps4 = conndbcencom.prepareStatement( "SELECT   ACTUAL.N_TEST_CALIDAD," +
		"   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO," +
		"   ACTUAL.OPTIMIST_LOCK," +
		"   ACTUAL.N_DATOS_NIVEL_AGR," +
		"   ACTUAL.COD_TIPO_TEST," +
		"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," +
		"   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," +
		"   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,"+
		"   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD"+
		"   FROM" +
		"   CENCMB_DATOS_NIVEL_AGR," +
		"   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL," +
		"   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO," +
		"   CENCMB_TEST_CALIDAD ," +
		"   (" +
		"   SELECT " +
		"   ID_SECUENCIAL_ELEMENTOS" +
		"   FROM" +
		"   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
		"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
		"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
		"   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
		"   ) ELEMENTOS" +
		"   WHERE" +
		"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
		"   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
		"   AND" +
		"   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD" +
		"   AND" +
		"   (" +
		"   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
		"   AND" +
		"   PRIMARIO.COD_TIPO_TEST='PRI'" +
		"   )" +
		"   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD" , nBrowseMode , java.sql.ResultSet.CONCUR_READ_ONLY );

		ps4.setMaxRows( 0 );


		// Takes no parameters; it returns each distinct pairing of quality test and consumption
		// group.
		ps5 = conndbcencom.prepareStatement( "SELECT DISTINCT" +
		"   \t   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD," +
		"   \t   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD," +
		"   \t   CENCMB_CONSUMOS.COD_GRUPO" +
		"   FROM CENCMB_CONSUMOS,CENCMB_TEST_CALIDAD" +
		"   WHERE CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_CONSUMOS.N_TEST_CALIDAD" , nBrowseMode , java.sql.ResultSet.CONCUR_READ_ONLY );

		ps5.setMaxRows( 0 );


	}

	/**
	 * With a supplied connection this does nothing and returns true. Otherwise it borrows from the
	 * pool only when no connection is held, and any exception turns into false with its message in
	 * strError.
	 */
	private boolean openConnections()
	{
		/* Start block OPEN CONNECTIONS */
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{


			try
			{
				if ( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_SAMPLES_MANAGEMENT" );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
		/* End block OPEN CONNECTIONS */
	}

	/**
	 * A supplied connection is left open. A pooled one is returned and the field is set to null
	 * even when freeing it threw, so the next open borrows a new one.
	 */
	private boolean closeConnections()
	{
		/* Start block CLOSE CONNECTIONS */
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{

			try
			{
				if ( conndbcencom != null ) refPool.freeConnection( "dbcencom", "CENCMB_INIT_SAMPLES_MANAGEMENT", conndbcencom );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
		/* End block CLOSE CONNECTIONS */
	}

	/**
	 * The results are built in a local Vector and assigned to vResultSet only after all six
	 * queries succeed. If any step fails, vResultSet keeps the previous run's pairs, whose result
	 * sets closeStatements has already closed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{

			Vector vResultSetAux = new Vector( 6 );
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Blocks 0 to 4 must each hold exactly one value and block 5 none; any other size
			// fails with code 1 before that query runs.
			if ( vQueryArgument.size() != 1 )
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}

			// The one language value fills both NVL placeholders.
			ps0.setString( 1, (String)vQueryArgument.get( 0 ) );
			ps0.setString( 2, (String)vQueryArgument.get( 0 ) );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_TABLE_TCB_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if ( vQueryArgument1.size() != 1 )
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}

			ps1.setString( 1, (String)vQueryArgument1.get( 0 ) );
			ps1.setString( 2, (String)vQueryArgument1.get( 0 ) );
			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_TABLE_SCB_QUERY" );
			vResultSetQuery1.add( 1, ps1.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if ( vQueryArgument2.size() != 1 )
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}

			ps2.setString( 1, (String)vQueryArgument2.get( 0 ) );
			ps2.setString( 2, (String)vQueryArgument2.get( 0 ) );
			ps2.setString( 3, (String)vQueryArgument2.get( 0 ) );
			ps2.setString( 4, (String)vQueryArgument2.get( 0 ) );
			Vector vResultSetQuery2 = new Vector( 2 );
			vResultSetQuery2.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
			vResultSetQuery2.add( 1, ps2.executeQuery() );
			vResultSetAux.add( 2, vResultSetQuery2 );

			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if ( vQueryArgument3.size() != 1 )
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}

			// The string is parsed as a Double and truncated, so "1234.9" binds 1234. A
			// non-numeric string or a non-String value raises an exception that becomes code -2
			// below.
			ps3.setLong( 1, new Double( (String)vQueryArgument3.get( 0 ) ).longValue() );
			ps3.setLong( 2, new Double( (String)vQueryArgument3.get( 0 ) ).longValue() );
			ps3.setLong( 3, new Double( (String)vQueryArgument3.get( 0 ) ).longValue() );
			Vector vResultSetQuery3 = new Vector( 2 );
			vResultSetQuery3.add( 0, "CENCMB_GET_SUPPLIER_LIST_QUERY" );
			vResultSetQuery3.add( 1, ps3.executeQuery() );
			vResultSetAux.add( 3, vResultSetQuery3 );

			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if ( vQueryArgument4.size() != 1 )
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}

			// The company code for the hierarchy start is parsed the same way as the element id
			// above.
			ps4.setLong( 1, new Double( (String)vQueryArgument4.get( 0 ) ).longValue() );
			Vector vResultSetQuery4 = new Vector( 2 );
			vResultSetQuery4.add( 0, "CENCMB_GET_SUPPLY_TEST_QUERY" );
			vResultSetQuery4.add( 1, ps4.executeQuery() );
			vResultSetAux.add( 4, vResultSetQuery4 );

			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			if ( vQueryArgument5.size() != 0 )
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}

			Vector vResultSetQuery5 = new Vector( 2 );
			vResultSetQuery5.add( 0, "CENCMB_GET_TEST_CALIDAD_GRUPOS_CONSUMO" );
			vResultSetQuery5.add( 1, ps5.executeQuery() );
			vResultSetAux.add( 5, vResultSetQuery5 );

			vResultSet = vResultSetAux;
		}
		catch ( SQLException sqlex )
		{
			// Codes returned to callers: -1 for SQL failures, 1 for a wrong argument count and -2
			// for any other exception, such as a parse or cast error.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException gcqsex )
		{
			throw gcqsex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
		return true;
	}
}
