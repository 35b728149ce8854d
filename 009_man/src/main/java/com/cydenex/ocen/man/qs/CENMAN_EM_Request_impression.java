/*
 * Runs thirteen fixed Oracle SELECT statements about one order and its work orders, and hands back
 * their open result sets under fixed query names. A caller first calls init, or passes the method
 * name and arguments straight to execute, and may call setConnection to supply its own connection.
 * Each execute closes the previous statements, lets prepare open a pooled connection unless one
 * was supplied, and prepares the queries with the user's language spliced in. executeQuerys then
 * binds each argument block to its query and stores [name, ResultSet] pairs, which getResults and
 * getResultSet read. The ps fields, the connection and strError are shared instance state, so one
 * instance serves one caller at a time.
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

/**
 * Executor for the query system that answers thirteen named queries in one call; the query order
 * fixed in prepare, executeQuerys, getResultSet and getMaxNumberOfRecords must stay the same in
 * all four.
 */
public class CENMAN_EM_Request_impression implements IExecutorMethod
{
	/**
	 * Collects the messages of failed close or open steps; closeStatements, openConnections and
	 * closeConnections each reset it before appending, so it only holds the latest step's text.
	 */
	private String strError = null;

	/**
	 * Set by init and by the execute overloads that take a method name.
	 */
	private String strMethodName = null;
	/**
	 * Thirteen argument blocks, one Vector of numeric strings per query, in query order; prepare
	 * rejects any other block count.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run, thirteen two-element Vectors holding the query name at index 0 and
	 * its ResultSet at index 1; it stays null until the first run completes.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied a connection through setConnection; from then on
	 * openConnections and closeConnections leave the connection alone, because the caller owns it.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code that prepare writes into the SQL in place of the LAN_i18N
	 * placeholder.
	 */
	private String strLanguageUser = null;

	/**
	 * One statement per query, ps0 to ps12 matching result slots 0 to 12; closeStatements closes
	 * them and sets them back to null before each run.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;
	private PreparedStatement ps8 = null;
	private PreparedStatement ps9 = null;
	private PreparedStatement ps10 = null;
	private PreparedStatement ps11 = null;
	private PreparedStatement ps12 = null;

	/**
	 * Shared connection pool, used only while no external connection has been set.
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * Connection used for every statement; it comes either from the pool under the name dbcenman
	 * or from setConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_Request_impression()
	{
	}

	/**
	 * Only the method name, the arguments and the language are kept; the user, profile and country
	 * values are ignored. strLanguage must be non-null because it is upper-cased here, e.g. "es"
	 * becomes "ES".
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored, which keeps the current one.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Returns any pooled connection while bSetConnection is still false; after the flag is
			// set, closeConnections no longer touches the connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one limit per query in result-slot order, all zero, matching the setMaxRows(0) calls
	 * in prepare, which under JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(13);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		vMaxNumberOfRecords.add(9, new Integer(0));
		vMaxNumberOfRecords.add(10, new Integer(0));
		vMaxNumberOfRecords.add(11, new Integer(0));
		vMaxNumberOfRecords.add(12, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its result slot, e.g. "CENMAN_EM_REQUEST_EXPENSES" reads slot 7. It
	 * only works after a successful execute, because vResultSet is null before that. The ResultSet
	 * is the live one from its statement, so it must be read before the next execute or
	 * closeStatements closes it.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_DET_REQUEST_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENMAN_EM_DET_REQUEST_DATES_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY_RYP")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_REAL_QUERY")) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENMAN_EM_DETAILED_PRICE_SQUARE_LIST_QUERY")) return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENMAN_EM_DET_REQUEST_CATEG_HOURS_QUERY")) return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENMAN_EM_REQUEST_EXPENSES")) return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if(strQueryName.equals("CENMAN_EM_REQUEST_UUOO_QUERY")) return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if(strQueryName.equals("CENMAN_EM_REQUEST_ELEMENTS_PREV")) return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if(strQueryName.equals("CENMAN_EM_REQUEST_ELEMENTS_REAL")) return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if(strQueryName.equals("CENMAN_EM_REQUEST_OT_INCIDENCES")) return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if(strQueryName.equals("CENMAN_EM_REQUEST_INCIDENCES")) return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		// Any other name, including a different case of a known name, is rejected; 13 is the error
		// code passed to the exception.
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Defaults to a forward-only cursor for every query.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode becomes the result set type of every prepared statement, e.g.
	 * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous run's statements, and with them their result
			// sets, before prepare overwrites the ps fields.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from closing or preparing are wrapped with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Same as the three-argument form with a forward-only cursor.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// The old statements are closed before the new arguments are stored. A close failure
			// therefore leaves the previous method name and arguments in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the live Vector of [name, ResultSet] pairs, not a copy, or null before the first
	 * successful run.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Every statement is closed in its own try block, so one failing close does not stop the rest,
	 * and every field is set to null whatever the outcome. Failures are collected in strError and
	 * reported together at the end.
	 */
	public void closeStatements() throws SQLException
	{
		// The message is started empty so that the closes below can append to it.
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null even when close failed, so the next prepare never reuses a statement in an
		// unknown state.
		ps0 = null;
		try
		{
			if(ps1 != null) ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if(ps2 != null) ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try
		{
			if(ps3 != null) ps3.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try
		{
			if(ps4 != null) ps4.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try
		{
			if(ps5 != null) ps5.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		try
		{
			if(ps6 != null) ps6.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		try
		{
			if(ps7 != null) ps7.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;
		try
		{
			if(ps8 != null) ps8.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps8 = null;
		try
		{
			if(ps9 != null) ps9.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps9 = null;
		try
		{
			if(ps10 != null) ps10.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps10 = null;
		try
		{
			if(ps11 != null) ps11.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps11 = null;
		try
		{
			if(ps12 != null) ps12.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps12 = null;

		// When a statement close failed, the || stops before closeConnections, and the exception
		// carries the collected statement messages. Otherwise closeConnections runs, and it resets
		// strError, so a pool failure reports only its own message.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Checks the argument block count and opens the connection. It then prepares the thirteen
	 * statements in result-slot order, each read-only with the given cursor type. The ps fields
	 * are only assigned here, so executeQuerys must run after this.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Code 6 marks a block count that differs from the thirteen queries; the check runs before
		// any connection is taken.
		if(vArguments.size() != 13) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections reports failure through its return value and leaves the message in
		// strError.
		if(!openConnections()) throw new SQLException(strError);

		// Slot 0: order header for the bound ID_PEDIDO, with contractor description, translated
		// budget type and service description. It uses Oracle (+) outer joins so that missing
		// contractor, element or budget-type rows still return the order.
		String sQueryToken0 = "SELECT DISTINCT   CENMAN_PEDIDO.ID_PEDIDO ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PEDIDO.COD_CONTRATISTA ,   CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA AS DES_CONTRATISTA ,   CENMAN_PEDIDO.CONTRATO ,   CENMAN_PEDIDO.DES_PEDIDO ,   CENMAN_PEDIDO.TIPO_GASTO_INV ,   CENBDT_TRASLATE_VIEWID('M1H', 'DES',CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS TIPO_DESC,   CENMAN_PEDIDO.COD_SERV_EJEC ,   " +
				" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_PEDIDO.ID_NODO_GESTION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) AS DESCRIPCION " +
				",   CENMAN_PEDIDO.COD_ESTADO ,   CENMAN_PEDIDO.EXPEDIENTE ,   CENMAN_PEDIDO.COD_PROVEEDOR ,   CENMAN_PEDIDO.CUENTA ,   CENMAN_PEDIDO.ID_REVISION ,   CENMAN_PEDIDO.OPTIMIST_LOCK ,   CENMAN_PEDIDO.ID_NODO_GESTION AS COD_ELEM_BDI ,   CENMAN_PEDIDO.FLG_NUEVO ,   CENMAN_PEDIDO.ID_NODO_GESTION ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL,   CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA   FROM   CENMAN_PEDIDO ,   CENBDT_CONTRATA_EMPRESA ,   CENBDE_V_ELEMENTOS   ,CENBDT_V_RP_TIPO_PRESUPUESTO   WHERE    ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_CONTRATA_EMPRESA.COD_CONTRATA ( + ) ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = ? )";
		// Every LAN_i18N occurrence in the quoted SQL literals becomes the user language, e.g.
		// 'LAN_i18N' becomes 'ES'. The text is changed before prepareStatement, so each run
		// prepares fresh SQL.
		sQueryToken0 =  replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Read-only concurrency with the caller's cursor type; one positional parameter, bound
		// later from argument block 0.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any JDBC row limit.
		ps0.setMaxRows(0);

		// Slot 1: the order's planned, actual, validity and warranty dates. This SQL has no
		// placeholder, so the replacement call leaves it unchanged.
		String sQueryToken1 = "SELECT   CENMAN_PEDIDO.FEC_PREV_INICIO ,   CENMAN_PEDIDO.FEC_PREV_FINAL ,   CENMAN_PEDIDO.FEC_REAL_INICIO ,   CENMAN_PEDIDO.FEC_REAL_FINAL ,   CENMAN_PEDIDO.FEC_ENT_VIGOR ,   CENMAN_PEDIDO.FEC_FIN_VIGOR ,   CENMAN_PEDIDO.FEC_FIN_GARANT   FROM   CENMAN_PEDIDO   WHERE   CENMAN_PEDIDO.ID_PEDIDO = ?";
		sQueryToken1 =  replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Slot 2: planned hours and amount stored on the order, returned only while ID_REVISION is
		// null.
		String sQueryToken2 = "SELECT   CENMAN_PEDIDO.HORAS_PREV ,   CENMAN_PEDIDO.IMP_PREV   FROM   CENMAN_PEDIDO   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_PEDIDO.ID_REVISION IS NULL )";
		sQueryToken2 =  replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// Slot 3 is for orders whose ID_REVISION is set; for those it sums the planned hours,
		// amounts and units of every work order of the order. Materials and other costs count only
		// EXTERNO lines, at unit price times planned quantity. Each sum is wrapped in NVL, so
		// totals with no lines come out as 0.
		String sQueryToken3 = "SELECT   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) FROM    CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS HORAS_TANTO ,   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) FROM    CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS IMP_TANTO ,   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) FROM    CENMAN_EM_OT_PR_RRHH_ADMIN WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS HORAS_ADMIN ,   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) FROM    CENMAN_EM_OT_PR_ADMIN WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS IMP_ADMIN ,   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) FROM    CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS HORAS_UUOO ,   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) FROM    CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS IMP_UUOO ,   NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ) FROM    CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS UNIDADES_UUOO ,   NVL ( SUM ( ( SELECT SUM ( NVL ( ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA ) , 0 ) ) FROM     CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = OT.ID_OT AND COD_AMBITO = 'EXTERNO' ) ) , 0 ) AS IMP_MATERIALES ,   NVL ( SUM ( ( SELECT SUM ( NVL ( ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ) , 0 ) ) FROM     CENMAN_EM_OT_PR_OTROS WHERE ID_OT = OT.ID_OT AND COD_AMBITO = 'EXTERNO' ) ) , 0 ) AS IMP_OTROS   FROM   CENMAN_PEDIDO ,   CENMAN_EM_ORDEN_TRABAJO OT   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_PEDIDO.ID_REVISION IS NOT NULL ) AND    ( OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO )";
		sQueryToken3 =  replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

		// Slot 4: one row from DUAL made of nine scalar subqueries of actual figures taken from
		// the work-order parts. Each subquery has its own ID_PEDIDO placeholder, in the order
		// HORAS_TANTO, IMP_TANTO, HORAS_ADMIN, IMP_ADMIN, IMP_MATERIALES, IMP_OTROS,
		// UNIDADES_UUOO, HORAS_UUOO, IMP_UUOO. This is why argument block 4 must hold nine values.
		String sQueryToken4 = "SELECT    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS HORAS_TANTO   \tFROM    \tCENMAN_EM_PARTE_TANTO_ALZADO ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO   \tWHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) HORAS_TANTO    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS IMP_TANTO   \tFROM    \tCENMAN_EM_PARTE_TANTO_ALZADO ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_TANTO    ,    ( SELECT    \t\tNVL ( SUM ( CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL ) , 0 ) AS NUM_HORAS   \tFROM    \tCENMAN_EM_PARTE_ADMIN ,   \tCENMAN_EM_OT_PARTE_TRABAJO ,   \tCENMAN_EM_ORDEN_TRABAJO   \tWHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) HORAS_ADMIN    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL ) , 0 ) AS IMP_ADMIN   \tFROM    \tCENMAN_EM_PARTE_ADMIN ,   \tCENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO   \tWHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_ADMIN    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) , 0 ) AS IMP_MATERIALES   \tFROM    \tCENMAN_EM_PARTE_MATERIAL ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) AND   \t CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO' ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_MATERIALES    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) AS IMP_OTROS   \tFROM    \tCENMAN_EM_PARTE_OTROS ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    \tWHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) ) AND   \t ( CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO' ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_OTROS    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS UNIDADES_UUOO   \tFROM    \tCENMAN_EM_PARTE_UNIDADES_OBRA ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) UNIDADES_UUOO    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS ) , 0 ) AS HORAS_UUOO   \tFROM    \tCENMAN_EM_PARTE_UNIDADES_OBRA ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) HORAS_UUOO    ,    ( SELECT   \tNVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO * CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS IMP_UUOO   \tFROM    \tCENMAN_EM_PARTE_UNIDADES_OBRA ,   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_UUOO    FROM DUAL";
		sQueryToken4 =  replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4 = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);

		// Slot 5: hourly rates of the price table linked to the order, with translated category
		// and hour type, sorted by category and then hour type.
		String sQueryToken5 = "SELECT   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,   CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,   CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ,   CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DESC_CATEG ,   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DESC_TIPO_HORA   FROM   CENMAN_PEDIDO ,   CENMAN_CUADRO_PRECIOS ,   CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_PEDIDO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )   ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
		sQueryToken5 =  replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		ps5 = conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);

		// Slot 6: administration hours summed per translated category, translated hour type and
		// hourly rate. It groups on the translated text, so two codes with the same translation
		// share one row.
		String sQueryToken6 = "SELECT   CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_PARTE_RRHH_ADMIN.COD_CATEGORIA , 'LAN_i18N') AS DESC_CATEG ,   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_PARTE_RRHH_ADMIN.TIPO_HORA , 'LAN_i18N') AS DESC_TIPO_HORA ,   SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) AS NUM_HORAS ,   CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA   FROM   CENMAN_PEDIDO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_RRHH_ADMIN ,   CENBDT_V_CATEG_EXT ,   CENBDT_V_TIPO_HORA   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AND    ( CENMAN_EM_PARTE_RRHH_ADMIN.COD_CATEGORIA = CENBDT_V_CATEG_EXT.CODIGO ( + ) ) AND    ( CENMAN_EM_PARTE_RRHH_ADMIN.TIPO_HORA = CENBDT_V_TIPO_HORA.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = ? )   GROUP BY CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_PARTE_RRHH_ADMIN.COD_CATEGORIA , 'LAN_i18N') , CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_PARTE_RRHH_ADMIN.TIPO_HORA , 'LAN_i18N'), CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA   ORDER BY 1,2";
		sQueryToken6 =  replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		ps6 = conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);

		// Slot 7: external material and other amounts per work order and part number. A part is
		// kept only if it has a material line or an other line whose quantity and unit price are
		// both non-null and nonzero.
		String sQueryToken7 = "SELECT   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE ,   SUM ( NVL ( ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) , 0 ) ) AS IMPORTE_MATERIAL ,   SUM ( NVL ( ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) ) AS IMPORTE_OTROS   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_OTROS ,   CENMAN_EM_PARTE_MATERIAL ,   CENMAN_PEDIDO   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) ) AND    ( CENMAN_EM_PARTE_OTROS.COD_AMBITO ( + ) = 'EXTERNO' ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) ) AND    ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO ( + ) = 'EXTERNO' ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL IS NOT NULL AND CENMAN_EM_PARTE_MATERIAL.CAN_REAL <> 0    AND CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO IS NOT NULL AND CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO <> 0 )    OR ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO IS NOT NULL AND CENMAN_EM_PARTE_OTROS.IMP_UNITARIO <>0    AND CENMAN_EM_PARTE_OTROS.CAN_REAL IS NOT NULL AND CENMAN_EM_PARTE_OTROS.CAN_REAL <> 0 )    )   GROUP BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT , CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE";
		sQueryToken7 =  replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		ps7 = conndbcenman.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);

		// Slot 8: work units used on the order's parts, summed per work-unit description and unit
		// price, and sorted by description.
		String sQueryToken8 = "SELECT DISTINCT   CENman_UNIDADES_OBRA.des_uuoo as DESCRIPCION ,   CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO ,   SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) AS NUM_UUOO   FROM   CENMAN_PEDIDO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_UNIDADES_OBRA ,   CENman_UNIDADES_OBRA   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AND    ( CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )   GROUP BY CENman_UNIDADES_OBRA.DES_uuoo , CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO   ORDER BY CENman_UNIDADES_OBRA.des_uuoo";
		sQueryToken8 =  replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
		ps8 = conndbcenman.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps8.setMaxRows(0);

		// Slot 9: the revision elements that have work orders on this order, with the translated
		// service. PREVISTOS is the planned total per element, made of lump-sum,
		// external-or-unscoped material, administration, work-unit and external-or-unscoped other
		// costs; REALES is fixed at 0.
		String sQueryToken9 = "SELECT a.COD_ELEMENTO ,    a.DES_ELEMENTO ,    ( SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= a.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = a.COD_SERV_EJEC ) SERVICIO ,    a.FEC_REAL_INICIO ,    a.FEC_REAL_FINAL ,    elementos.PREVISTOS ,    0 AS REALES   FROM CENMAN_RP_ELEMENTOS a ,    ( SELECT rp.ID_ELEMENTO ,    SUM ( NVL ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) ) FROM CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT = ot.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( NVL ( IMP_UNITARIO*CAN_PREVISTA , 0 ) ) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ( COD_AMBITO = 'EXTERNO' OR COD_AMBITO IS NULL ) AND ID_OT = ot.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) ) FROM CENMAN_EM_OT_PR_ADMIN WHERE ID_OT = ot.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) ) FROM CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT = ot.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( NVL ( CTE_UNITARIO , 0 ) *NVL ( CAN_PREVISTA , 0 ) ) FROM CENMAN_EM_OT_PR_OTROS WHERE ( COD_AMBITO = 'EXTERNO' OR COD_AMBITO IS NULL ) AND ID_OT = ot.ID_OT ) , 0 ) ) AS PREVISTOS    FROM CENMAN_EM_ORDEN_TRABAJO ot ,    CENMAN_RP_ELEMENTOS rp    WHERE rp.ID_ELEMENTO = ot.ID_PADRE_REV and    ot.ID_PEDIDO = ?    GROUP BY rp.ID_ELEMENTO ) elementos   WHERE elementos.ID_ELEMENTO = a.ID_ELEMENTO";
		sQueryToken9 =  replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
		ps9 = conndbcenman.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps9.setMaxRows(0);

		// Slot 10: the same element columns as slot 9, but with PREVISTOS fixed at 0 and REALES
		// taken from the five cost columns of the work orders. The matching shapes let the caller
		// put planned and actual rows side by side.
		String sQueryToken10 = "SELECT DISTINCT   a.COD_ELEMENTO ,   a.DES_ELEMENTO ,    ( SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= a.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = a.COD_SERV_EJEC ) SERVICIO ,   a.FEC_REAL_INICIO ,   a.FEC_REAL_FINAL ,   0 AS PREVISTOS ,   elementos.reales   FROM   CENMAN_RP_ELEMENTOS a ,    ( SELECT rp.id_elemento ,    ( NVL ( SUM ( ot.COSTE_UNIDADES_OBRA ) , 0 ) +    NVL ( SUM ( ot.COSTE_MATERIAL_EXTERNO ) , 0 ) +    NVL ( SUM ( ot.COSTE_OTROS_EXTERNO ) , 0 ) +    NVL ( SUM ( ot.COSTE_PERSONAL_CONTRATA_TTO_AL ) , 0 ) +    NVL ( SUM ( ot.COSTE_PERSONAL_CONTRATA_ADMINI ) , 0 ) ) AS REALES    FROM    CENMAN_RP_ELEMENTOS rp ,    CENMAN_PEDIDO p ,    CENMAN_EM_ORDEN_TRABAJO ot    WHERE    ( rp.ID_ELEMENTO = ot.ID_PADRE_REV ) AND    ( ot.ID_PEDIDO = p.ID_PEDIDO ) AND    ( p.ID_PEDIDO = ? )   GROUP BY rp.id_elemento ) elementos   WHERE elementos.ID_ELEMENTO = a.ID_ELEMENTO";
		sQueryToken10 =  replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);
		ps10 = conndbcenman.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps10.setMaxRows(0);

		// Slot 11: incidents of the order's work orders, with translated type, sorted by work
		// order number.
		String sQueryToken11 = "SELECT DISTINCT   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_OT_INCIDENCIAS.NUM_INCIDENCIA ,   CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA , 'LAN_i18N') AS TIPO_INCIDENCIA ,   CENMAN_EM_OT_INCIDENCIAS.DES_INCIDENCIA   FROM   CENMAN_PEDIDO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_INCIDENCIAS ,   CENBDT_V_TIPO_INCIDENCIA   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_INCIDENCIAS.ID_OT ) AND    ( CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA = CENBDT_V_TIPO_INCIDENCIA.CODIGO ( + ) )   ORDER BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT";
		sQueryToken11 =  replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);
		ps11 = conndbcenman.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps11.setMaxRows(0);

		// Slot 12: incidents recorded directly on the order, with translated type.
		String sQueryToken12 = "SELECT   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PED_INCIDENCIAS.NUM_INCIDENCIA ,   CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA , 'LAN_i18N') AS TIPO_INCIDENCIA ,   CENMAN_PED_INCIDENCIAS.DES_INCIDENCIA   FROM   CENMAN_PEDIDO ,   CENMAN_PED_INCIDENCIAS ,   CENBDT_V_TIPO_INCIDENCIA   WHERE    ( CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA = CENBDT_V_TIPO_INCIDENCIA.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_INCIDENCIAS.ID_PEDIDO ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = ? )";
		sQueryToken12 =  replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);
		ps12 = conndbcenman.prepareStatement(sQueryToken12, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps12.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
	 * example, "x 'LAN_i18N' y 'LAN_i18N'" with "ES" gives "x 'ES' y 'ES'". Input without the
	 * pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would be found again at startIdx without startIdx ever moving forward,
		// so the loop below would never end.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append(aNewPattern);
			// Scanning resumes after the matched text, so text taken from aNewPattern is never
			// scanned again, even if it contains the pattern.
			startIdx = idxOld + aOldPattern.length();
		}
		// Copies whatever follows the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Returns false with the message in strError on failure. A supplied connection is used as it
	 * is and always reports success.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// An existing pooled connection is reused, so only one is taken per instance until
				// closeConnections returns it.
				if(conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Request_impression");
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns the pooled connection. A connection given through setConnection is left open,
	 * because its owner must close it.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_Request_impression", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeConnection threw, so the next openConnections
			// always asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Binds each argument block to its statement, runs the statements in slot order and builds a
	 * new result list. vResultSet is replaced only after all thirteen succeed; on failure the
	 * earlier list stays, although closeStatements has already closed its statements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results list
			Vector vResultSetAux = new Vector(13);

			// Blocks of arguments and executes each SELECT statement, adding the results to the result list object
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Every block except block 4 must hold exactly one value (code 1 otherwise). Values
			// are parsed through Double and then cut to long, so "42" and "42.9" both bind 42.
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DET_REQUEST_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_DET_REQUEST_DATES_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if(vQueryArgument3.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps3.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY_RYP");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			// Block 4 needs nine values, one for each ID_PEDIDO placeholder of the DUAL query, in
			// the order of its subqueries.
			if(vQueryArgument4.size() != 9) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps4.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
			ps4.setLong(2, new Double((String)vQueryArgument4.get(1)).longValue());
			ps4.setLong(3, new Double((String)vQueryArgument4.get(2)).longValue());
			ps4.setLong(4, new Double((String)vQueryArgument4.get(3)).longValue());
			ps4.setLong(5, new Double((String)vQueryArgument4.get(4)).longValue());
			ps4.setLong(6, new Double((String)vQueryArgument4.get(5)).longValue());
			ps4.setLong(7, new Double((String)vQueryArgument4.get(6)).longValue());
			ps4.setLong(8, new Double((String)vQueryArgument4.get(7)).longValue());
			ps4.setLong(9, new Double((String)vQueryArgument4.get(8)).longValue());
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_REAL_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			if(vQueryArgument5.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps5.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENMAN_EM_DETAILED_PRICE_SQUARE_LIST_QUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);

			Vector vQueryArgument6 = (Vector)vArguments.get(6);
			if(vQueryArgument6.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps6.setLong(1, new Double((String)vQueryArgument6.get(0)).longValue());
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENMAN_EM_DET_REQUEST_CATEG_HOURS_QUERY");
			vResultSetQuery6.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);

			Vector vQueryArgument7 = (Vector)vArguments.get(7);
			if(vQueryArgument7.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps7.setLong(1, new Double((String)vQueryArgument7.get(0)).longValue());
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENMAN_EM_REQUEST_EXPENSES");
			vResultSetQuery7.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);

			Vector vQueryArgument8 = (Vector)vArguments.get(8);
			if(vQueryArgument8.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps8.setLong(1, new Double((String)vQueryArgument8.get(0)).longValue());
			Vector vResultSetQuery8 = new Vector(2);
			vResultSetQuery8.add(0, "CENMAN_EM_REQUEST_UUOO_QUERY");
			vResultSetQuery8.add(1, ps8.executeQuery());
			vResultSetAux.add(8, vResultSetQuery8);

			Vector vQueryArgument9 = (Vector)vArguments.get(9);
			if(vQueryArgument9.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps9.setLong(1, new Double((String)vQueryArgument9.get(0)).longValue());
			Vector vResultSetQuery9 = new Vector(2);
			vResultSetQuery9.add(0, "CENMAN_EM_REQUEST_ELEMENTS_PREV");
			vResultSetQuery9.add(1, ps9.executeQuery());
			vResultSetAux.add(9, vResultSetQuery9);

			Vector vQueryArgument10 = (Vector)vArguments.get(10);
			if(vQueryArgument10.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps10.setLong(1, new Double((String)vQueryArgument10.get(0)).longValue());
			Vector vResultSetQuery10 = new Vector(2);
			vResultSetQuery10.add(0, "CENMAN_EM_REQUEST_ELEMENTS_REAL");
			vResultSetQuery10.add(1, ps10.executeQuery());
			vResultSetAux.add(10, vResultSetQuery10);

			Vector vQueryArgument11 = (Vector)vArguments.get(11);
			if(vQueryArgument11.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps11.setLong(1, new Double((String)vQueryArgument11.get(0)).longValue());
			Vector vResultSetQuery11 = new Vector(2);
			vResultSetQuery11.add(0, "CENMAN_EM_REQUEST_OT_INCIDENCES");
			vResultSetQuery11.add(1, ps11.executeQuery());
			vResultSetAux.add(11, vResultSetQuery11);

			Vector vQueryArgument12 = (Vector)vArguments.get(12);
			if(vQueryArgument12.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");			ps12.setLong(1, new Double((String)vQueryArgument12.get(0)).longValue());
			Vector vResultSetQuery12 = new Vector(2);
			vResultSetQuery12.add(0, "CENMAN_EM_REQUEST_INCIDENCES");
			vResultSetQuery12.add(1, ps12.executeQuery());
			vResultSetAux.add(12, vResultSetQuery12);

			// Published only once every query has run, so getResultSet never sees a partly filled
			// list.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors from binding or running the statements are wrapped with code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Block-size errors are passed on with their code 1.
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a value that does not parse as a number or a block entry
			// that is not a String, are wrapped with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
