/*
 * Runs thirteen read-only queries in Oracle SQL, most keyed by one work-order id (ID_OT), and
 * hands their open result sets to a query framework. The caller passes thirteen argument blocks
 * either through init and then execute, or directly to execute(String, Vector). prepare checks the
 * block count, gets a connection and builds every statement with the user's language written in.
 * executeQuerys then binds the blocks, runs the queries and stores [name, ResultSet] pairs.
 * getResults and getResultSet read those pairs only after a successful execute, and the sets stay
 * usable until closeStatements closes the statements and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Keeps all per-call state in fields, so one instance serves one caller at a time. Each execute
 * replaces the statements and results of the one before.
 */
public class CENMAN_EM_LOAD_NEW_PART_DATA_METHOD implements IExecutorMethod
{
	/**
	 * Collects error text from closing statements or handling the connection. It is reset at the
	 * start of closeStatements, openConnections and closeConnections, and becomes the message of
	 * the SQLException those lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Thirteen argument blocks, one Vector per query, in the same order as vResultSet. Each
	 * element is a String. Most blocks are parsed as numbers, block 2 goes to the SQL template,
	 * and block 9's two values are bound as strings.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful execute. After that it holds thirteen two-element Vectors,
	 * each with the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is set. From then on openConnections and
	 * closeConnections leave the connection alone, so the caller owns its lifetime and this
	 * instance stops using the pool.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code written into the translation calls of the queries; for example
	 * "es" becomes "ES".
	 */
	private String strLanguageUser = null;

	//Querys declaration
	private PreparedStatement psOrderData = null;
	private PreparedStatement psCategories = null;
	private PreparedStatement psHourTypes = null;
	private PreparedStatement psUuoo = null;
	private PreparedStatement psTasks = null;
	private PreparedStatement psPartElements = null;
	private PreparedStatement psFixedPriceCount = null;
	private PreparedStatement psCategoryHourRates = null;
	private PreparedStatement psTariffRates = null;
	private PreparedStatement psInstallationParam = null;
	private PreparedStatement psPriorParts = null;
	private PreparedStatement psFixedPriceParts = null;
	private PreparedStatement psFixedPriceOt = null;

	/**
	 * Shared connection pool, used only while no external connection has been set.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection on which every statement is prepared. It is either taken from the pool
	 * under the key "dbcenman" or supplied through setConnection.
	 */
	private Connection conndbcenman = null;

	/**
	 * Stores the call context for a later execute(); only the method name, language and argument
	 * blocks are kept. strLanguage must not be null because it is upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. A non-null one first makes closeConnections return any pooled
	 * connection, which it does only while bSetConnection is still false, and then takes its
	 * place.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one limit per query, thirteen in the same order as the result pairs, and every one
	 * is zero.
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
	 * Maps each known query name to a fixed index in vResultSet and returns element 1 of that
	 * pair; for example "CENMAN_EM_PART_ELEMENTS" gives the set at index 5. Call it only after a
	 * successful execute, because vResultSet is null before then.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_BDI_PART_LIST_CATEG_EXT"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_BDI_PART_LIST_TIPO_HORA_EXT"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENMAN_BDI_PART_UUOO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENMAN_EM_WORK_ORDER_TASK_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if (strQueryName.equals("CENMAN_EM_PART_ELEMENTS"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if (strQueryName.equals("CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if (strQueryName.equals("CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if (strQueryName.equals("CENMAN_INSTALATION_PARAMETRIZATION_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if (strQueryName.equals("CENMAN_EM_PART_NUMBERS"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if (strQueryName.equals("CENMAN_EM_PART_TANTO_ALZADO_ACUM"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_TANTO_ALZADO"))
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		// Any name outside the thirteen known ones is reported with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Uses browse mode 1003, which is ResultSet.TYPE_FORWARD_ONLY in JDBC, with the arguments
	 * given to init.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(1003);
	}

	/**
	 * nBrowseMode is passed as the result-set type for every query except the hour-types one, and
	 * concurrency is always 1007, ResultSet.CONCUR_READ_ONLY. SQL errors from prepare come back as
	 * code -1, while framework exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Same as the three-argument form, with forward-only browse mode.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first drops the previous statements and their result sets, and returns a
			// pooled connection; prepare then takes a fresh connection from the pool. If closing
			// fails, the call ends with code -1 before the new arguments are stored.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the live Vector of result pairs, not a copy. Closing the statements later also
	 * closes the ResultSets inside it.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes all thirteen statements, which under JDBC also closes their open result sets, and
	 * then releases the connection. Every close is attempted even after an earlier one fails.
	 */
	public void closeStatements() throws SQLException
	{
		// Each failed close appends one line of the form "Msg=..., Error code=..., State=..."
		// here.
		strError = new String();
		boolean bError = false;
		try
		{
			if (psOrderData != null)
				psOrderData.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is set to null whether or not the close succeeded, so a second call finds
		// nothing left to close.
		psOrderData = null;
		try
		{
			if (psCategories != null)
				psCategories.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCategories = null;
		try
		{
			if (psHourTypes != null)
				psHourTypes.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psHourTypes = null;
		try
		{
			if (psUuoo != null)
				psUuoo.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUuoo = null;
		try
		{
			if (psTasks != null)
				psTasks.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTasks = null;
		try
		{
			if (psPartElements != null)
				psPartElements.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPartElements = null;
		try
		{
			if (psFixedPriceCount != null)
				psFixedPriceCount.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFixedPriceCount = null;
		try
		{
			if (psCategoryHourRates != null)
				psCategoryHourRates.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCategoryHourRates = null;
		try
		{
			if (psTariffRates != null)
				psTariffRates.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTariffRates = null;
		try
		{
			if (psInstallationParam != null)
				psInstallationParam.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psInstallationParam = null;
		try
		{
			if (psPriorParts != null)
				psPriorParts.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPriorParts = null;
		try
		{
			if (psFixedPriceParts != null)
				psFixedPriceParts.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFixedPriceParts = null;
		try
		{
			if (psFixedPriceOt != null)
				psFixedPriceOt.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFixedPriceOt = null;
		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error. In that case it resets strError, so the exception carries only its
		// message; otherwise the exception carries the statement messages and the connection is
		// kept.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}

	/**
	 * Checks the argument blocks, gets the connection and builds all thirteen statements in result
	 * order. Parameters are bound later in executeQuerys, except for the hour-types query.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// An argument Vector with any count other than thirteen, including an empty one, fails
		// with code 6 before a connection is taken.
		if (vArguments.size() != 13)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// A pool failure surfaces as an SQLException carrying the pool's message, which execute
		// turns into code -1.
		if (!openConnections())
			throw new SQLException(strError);
		// Doubles single quotes so the language can sit inside a SQL string literal; a value O'X
		// would be written as 'O''X'.
		String strLanguageLiteral = strLanguageUser.replaceAll("'", "''");
		// Work-order header. Every join is an Oracle outer join (+), so missing related rows give
		// nulls instead of dropping the order. IDS_CUADROS counts the price-table lines joined
		// through the order's ID_CUADRO, which is why every other column appears in GROUP BY.
		String sQueryOrderData = "SELECT DISTINCT " +
			"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT " +
			", CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " +
			", CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO " +
			", CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA " +
			", CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
			", CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS_OT " +
			", CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO AS ID_SECUENCIAL_INVENTARIO_OT " +
			", CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION " +
			", CENMAN_PEDIDO.COD_PEDIDO " +
			", CENMAN_RP_REVISION.COD_REVISION " +
			", CENMAN_RP_REVISION.ID_REVISION " +
			", CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
			", CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
			", CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
			", CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO " +
			", CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS AGRUPACION_COD_FUNCIONAL " +
			", CENBDE_V_INVENTARIO.COD_INVENTARIO AS AGRUPACION_COD_FISICO " +
			", CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
			", CENBDE_V_INVENTARIO.NOM_INVENTARIO " +
			", ELEMENTOS.COD_FUNCIONAL AS OT_COD_FUNCIONAL " +
			", INVENTARIO.COD_INVENTARIO AS OT_COD_FISICO " +
			", COUNT ( CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) AS IDS_CUADROS" +
			", CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO" +
			", CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK " +
			" FROM " +
			" CENMAN_EM_ORDEN_TRABAJO , " +
			" CENMAN_PEDIDO , " +
			" CENBDT_V_CONTRATA_EMPRESA , " +
			" CENMAN_RP_REVISION , " +
			" CENMAN_INV_AGRUPACION , " +
			" CENBDE_V_ELEMENTOS , " +
			" CENBDE_V_INVENTARIO , " +
			" CENMAN_EM_OT_ELEMENTOS , " +
			" CENBDE_V_ELEMENTOS ELEMENTOS , " +
			" CENBDE_V_INVENTARIO INVENTARIO , " +
			" CENMAN_CUADRO_PRECIOS , " +
			" CENMAN_CONTR_CUADRO_PRECIOS " +
			" WHERE " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + ) ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND " +
			"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND "+
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND " +
			"  ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
			"  ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ( + ) ) " +
			" GROUP BY " +
			"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT, " +
			"  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, " +
			"  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO, " +
			"  CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, " +
			"  CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA, " +
			"  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS, " +
			"  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO, " +
			"  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION, " +
			"  CENMAN_PEDIDO.COD_PEDIDO, " +
			"  CENMAN_RP_REVISION.COD_REVISION, " +
			"  CENMAN_RP_REVISION.ID_REVISION, " +
			"  CENMAN_INV_AGRUPACION.COD_AGRUPACION, " +
			"  CENMAN_INV_AGRUPACION.DES_AGRUPACION, " +
			"  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS, " +
			"  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO, " +
			"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, " +
			"  CENBDE_V_INVENTARIO.COD_INVENTARIO, " +
			"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL, " +
			"  CENBDE_V_INVENTARIO.NOM_INVENTARIO, " +
			"  ELEMENTOS.COD_FUNCIONAL, " +
			"  INVENTARIO.COD_INVENTARIO" +
			", CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO" +
			", CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK";
		// This text has no LAN_i18N token, so the replacement leaves it as it was.
		sQueryOrderData = replaceLanguage(sQueryOrderData, "LAN_i18N", strLanguageLiteral);
		// Parameter 1 is the ID_OT from argument block 0.
		psOrderData = conndbcenman.prepareStatement(sQueryOrderData, nBrowseMode, 1007);
		// Under JDBC, zero means no row limit.
		psOrderData.setMaxRows(0);
		// Distinct categories of the order's price table, each with a translated description. The
		// literal 'LAN_i18N' becomes the user's language, such as 'ES'. Because the joins are
		// inner, an order with no ID_CUADRO yields no rows.
		String sQueryCategories = "SELECT DISTINCT " +
			"  CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , " +
			"  CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , 'LAN_i18N') AS DES_CATEGORIA " +
			" FROM CENMAN_EM_ORDEN_TRABAJO , " +
			"  CENMAN_CUADRO_PRECIOS , " +
			"  CENMAN_CONTR_CUADRO_PRECIOS " +
			" WHERE " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND " +
			"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )";
		sQueryCategories = replaceLanguage(sQueryCategories, "LAN_i18N", strLanguageLiteral);
		psCategories = conndbcenman.prepareStatement(sQueryCategories, nBrowseMode, 1007);
		psCategories.setMaxRows(0);
		// Distinct hour types of the order's price table, translated the same way.
		String sQueryHourTypes = "SELECT DISTINCT " +
			"  CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , " +
			"  CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , 'LAN_i18N') AS DESCRIPCION " +
			" FROM " +
			"  CENMAN_EM_ORDEN_TRABAJO , " +
			"  CENMAN_CUADRO_PRECIOS , " +
			"  CENMAN_CONTR_CUADRO_PRECIOS " +
			" WHERE " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND " +
			"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )";
		sQueryHourTypes = replaceLanguage(sQueryHourTypes, "LAN_i18N", strLanguageLiteral);
		// Block 2 must hold exactly one value, and it is consumed here rather than in
		// executeQuerys.
		Vector vArgHourTypes = (Vector)vArguments.get(2);
		if (vArgHourTypes.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		try
		{
			// The block value is handed to the template, and the statement is prepared from the
			// template's complete form. That form uses the JDBC default result-set type instead of
			// nBrowseMode, and executeQuerys binds nothing on it.
			PatternTemplateSQL ptHourTypes = new PatternTemplateSQL(sQueryHourTypes);
			bArrayExpected = false;
			ptHourTypes.setArgument(0, (String)vArgHourTypes.get(0), 1);
			try
			{
				psHourTypes = conndbcenman.prepareStatement(ptHourTypes.getCompleteForm());
				psHourTypes.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// A template with missing arguments is turned into an SQLException, which execute
				// reports as code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// bArrayExpected is false at this point, so a non-String block value always yields
			// code 12, "A primitive value was expected".
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		String sQueryUuoo = "SELECT DISTINCT " +
			"  CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA , " + 
			"  CENMAN_UNIDADES_OBRA.DES_UUOO AS DES_UNIDAD_OBRA , " +
			"  ABS ( CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ) AS IMP_UNIDAD " +
			" FROM " +
			"  CENMAN_EM_ORDEN_TRABAJO , " +
			"  CENMAN_PEDIDO , " +
			"  CENMAN_CONTR_CUADRO_UUOO , " +
			"  CENMAN_UNIDADES_OBRA " +
			" WHERE " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) AND " +
			"  ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ) AND " +
			"  ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO ) \n" +
			"  /*and CENMAN_PEDIDO.ID_NODO_GESTION IN ( \n" + 
			"  select id_secuencial_elementos from cenbde_v_elementos \n" + 
			"  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL \n" + 
			"  start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos) */";
		sQueryUuoo = replaceLanguage(sQueryUuoo, "LAN_i18N", strLanguageLiteral);
		psUuoo = conndbcenman.prepareStatement(sQueryUuoo, nBrowseMode, 1007);
		psUuoo.setMaxRows(0);
		// Tasks of the order. NUM_TAREA is shown with a hyphen before its last two characters:
		// 12345 becomes 123-45, taking SUBSTR from 1 for length minus 2 and then the last 2.
		String sQueryTasks = "SELECT " +
			"  CENMAN_EM_OT_TAREAS.ID_TAREA , " +
			"  CONCAT ( CONCAT ( SUBSTR ( NUM_TAREA , 1 , LENGTH ( NUM_TAREA ) -2 ) , '-' ) , SUBSTR ( NUM_TAREA , -2 , 2 ) ) AS NUM_TAREA , " +
			"  CENMAN_EM_OT_TAREAS.DES_TAREA , " +
			"  CENMAN_EM_OT_TAREAS.DES_TAREA_X , " +
			"  CENMAN_EM_OT_TAREAS.FLG_PREFERENTE , " +
			"  CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS , " +
			"  CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS , " +
			"  CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS , " +
			"  CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS , " +
			"  CENMAN_EM_OT_TAREAS.AVANCE " +
			" FROM " +
			"  CENMAN_EM_OT_TAREAS " +
			" WHERE " +
			"  CENMAN_EM_OT_TAREAS.ID_OT = ?";
		sQueryTasks = replaceLanguage(sQueryTasks, "LAN_i18N", strLanguageLiteral);
		psTasks = conndbcenman.prepareStatement(sQueryTasks, nBrowseMode, 1007);
		psTasks.setMaxRows(0);
		// Elements attached to the order, with their functional and physical codes. PLANTA is null
		// when ID_PLANTA is null. Otherwise it is the name of an element, reached by walking up
		// the parent chain from ID_PLANTA, whose type is listed under the key bound to the first
		// ?. The second ? is the ID_OT.
		String sQueryPartElements = "SELECT " +
			"  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
			"  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO , " +
			"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS ELEMENTOS_COD_FUNCIONAL , " +
			"  CENBDE_V_INVENTARIO.COD_INVENTARIO AS ELEMENTOS_COD_FISICO , " +
			"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
			"  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
			"  DECODE ( ID_PLANTA , NULL , NULL , " +
			"   ( SELECT E1.NOM_FUNCIONAL " +
			"  	 FROM CENBDE_V_ELEMENTOS E1 , CENBDT_V_REF_COD_PARAM " +
			"  	 WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? " +
			"  	 AND E1.COD_TIPO_ELEMENTO = CENBDT_V_REF_COD_PARAM.CODIGO " +
			"  	 AND E1.ID_SECUENCIAL_ELEMENTOS IN " +
			"  		 ( SELECT DISTINCT ELEM.ID_SECUENCIAL_ELEMENTOS " +
			"   	 FROM CENBDE_V_ELEMENTOS ELEM " +
			"  		 START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = ID_PLANTA " +
			"  		 CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL " +
			"  			 			 ) " +
			"   ) " +
			"  ) AS PLANTA " +
			" FROM " +
			"  CENMAN_EM_ORDEN_TRABAJO , " +
			"  CENMAN_EM_OT_ELEMENTOS , " +
			"  CENBDE_V_ELEMENTOS , " +
			"  CENBDE_V_INVENTARIO " +
			" WHERE " +
			"  ( CENMAN_EM_OT_ELEMENTOS.ID_OT = ? ) AND " +
			"  ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
			"  ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
			"  ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )";
		sQueryPartElements = replaceLanguage(sQueryPartElements, "LAN_i18N", strLanguageLiteral);
		psPartElements = conndbcenman.prepareStatement(sQueryPartElements, nBrowseMode, 1007);
		psPartElements.setMaxRows(0);
		// HAY_PREVISTOS is the number of planned fixed-price rows for the order, and zero when
		// there are none.
		String sQueryFixedPriceCount = "SELECT " +
			"  COUNT ( * ) AS HAY_PREVISTOS " +
			" FROM " +
			"  CENMAN_EM_OT_PR_TANTO_ALZADO " +
			" WHERE " +
			"  CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ?";
		sQueryFixedPriceCount = replaceLanguage(sQueryFixedPriceCount, "LAN_i18N", strLanguageLiteral);
		psFixedPriceCount = conndbcenman.prepareStatement(sQueryFixedPriceCount, nBrowseMode, 1007);
		psFixedPriceCount.setMaxRows(0);
		// Every category and hour-type pair of the order's price table, with translated
		// descriptions, display order and absolute hourly rate. Rows are sorted by category, then
		// by hour type.
		String sQueryCategoryHourRates = "SELECT " + 
			"  CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , " + 
			"  CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, " +
			"  CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , " +
			"  CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, " +
			"  CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, " +
			"  ABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA " +
			" FROM CENMAN_EM_ORDEN_TRABAJO , " +
			"  CENMAN_CUADRO_PRECIOS , " +
			"  CENMAN_CONTR_CUADRO_PRECIOS " +
			" WHERE " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " +
			"  ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND " +
			"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) " +
			" ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
		sQueryCategoryHourRates = replaceLanguage(sQueryCategoryHourRates, "LAN_i18N", strLanguageLiteral);
		psCategoryHourRates = conndbcenman.prepareStatement(sQueryCategoryHourRates, nBrowseMode, 1007);
		psCategoryHourRates.setMaxRows(0);		
		// The general tariff table, not tied to any order, so it takes no parameters and block 8
		// must be empty.
		String sQueryTariffRates = "SELECT " +
			"  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , " + 
			"  CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, " +
			"  CENMAN_TARIFA_CATEGORIA.TIPO_HORA , " +
			"  CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, " +
			"  CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, " +
			"  ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA " +
			" FROM CENMAN_TARIFA_CATEGORIA " +
			" ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
		sQueryTariffRates = replaceLanguage(sQueryTariffRates, "LAN_i18N", strLanguageLiteral);
		psTariffRates = conndbcenman.prepareStatement(sQueryTariffRates, nBrowseMode, 1007);
		psTariffRates.setMaxRows(0);
		// Reads one installation parameter by code and company id; both values come from block 9.
		String sQueryInstallationParam = "SELECT " +
			"  DESCRIPCION , VALOR " +
			" FROM CENMAN_PARAMETRIZACION_INSTALC " +
			" WHERE " +
			"  COD_PARAMETRO =? AND " +
			"  ID_SECUENCIAL_EMPRESA = ?";
		sQueryInstallationParam = replaceLanguage(sQueryInstallationParam, "LAN_i18N", strLanguageLiteral);
		psInstallationParam = conndbcenman.prepareStatement(sQueryInstallationParam, nBrowseMode, 1007);
		psInstallationParam.setMaxRows(0);
		// Counts the order's work parts that have no row in the replacement-parts table.
		String sQueryPriorParts = "SELECT " +
			"  COUNT ( * ) AS PARTES_ANTERIORES " +
			" FROM " +
			"  CENMAN_EM_OT_PARTE_TRABAJO " +
			" WHERE " +
			"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " +
			"  AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE NOT IN( " +
			"  	SELECT CENMAN_EM_PARTE_REPUESTOS.ID_PARTE " +
			"  	FROM CENMAN_EM_PARTE_REPUESTOS)";
		sQueryPriorParts = replaceLanguage(sQueryPriorParts, "LAN_i18N", strLanguageLiteral);
		psPriorParts = conndbcenman.prepareStatement(sQueryPriorParts, nBrowseMode, 1007);
		psPriorParts.setMaxRows(0);
		// Total fixed-price amount over the order's parts. The inner NVL counts null totals as 0,
		// and the outer one turns the NULL that SUM gives over no rows into 0.
		String sQueryFixedPriceParts = "SELECT " +
			"  NVL ( SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) , 0 ) AS IMP_TOTAL " +
			" FROM " +
			"   CENMAN_EM_OT_PARTE_TRABAJO , " +
			"   CENMAN_EM_PARTE_TANTO_ALZADO " +
			" WHERE " +
			"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND " +
			"  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE";
		sQueryFixedPriceParts = replaceLanguage(sQueryFixedPriceParts, "LAN_i18N", strLanguageLiteral);
		psFixedPriceParts = conndbcenman.prepareStatement(sQueryFixedPriceParts, nBrowseMode, 1007);
		psFixedPriceParts.setMaxRows(0);
		// Planned fixed-price total and hours for the order; each is 0, not NULL, when the order
		// has no planned rows.
		String sQueryFixedPriceOt = "SELECT " +
			"  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS TANTO_ALZADO , " +
			"  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS NUM_HORAS " +
			" FROM " +
			" 		 CENMAN_EM_OT_PR_TANTO_ALZADO " +
			" WHERE " +
			"  ( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ? )";
		sQueryFixedPriceOt = replaceLanguage(sQueryFixedPriceOt, "LAN_i18N", strLanguageLiteral);
		psFixedPriceOt = conndbcenman.prepareStatement(sQueryFixedPriceOt, nBrowseMode, 1007);
		psFixedPriceOt.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at the same index forever, so the input is returned
		// unchanged.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld;
		// Matches are found left to right without overlap, and inserted text is never rescanned.
		// Replacing "LAN_i18N" with "ES" in "f('LAN_i18N')" gives "f('ES')".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Reuses a caller-supplied connection, or one still held from an earlier prepare. Returns
	 * false, with the pool's message in strError, when no connection can be obtained.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LOAD_NEW_PART_DATA_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	/**
	 * Releases only a pooled connection; a caller-supplied one is left open for its owner. Returns
	 * false, with the message in strError, if the pool refuses the release.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_LOAD_NEW_PART_DATA_METHOD", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed release, so the next openConnections takes a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Binds each argument block to its statement, runs the queries in index order and stores each
	 * [name, ResultSet] pair at the matching index. The pairs go into a local Vector first and
	 * replace vResultSet only after all thirteen succeed, so a failure leaves vResultSet as it
	 * was. It returns true or throws.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux = null;
		try
		{
			vResultSetAux = new Vector(13);
			Vector vArgOrderData = (Vector)vArguments.get(0);
			if (vArgOrderData.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numeric arguments arrive as strings, are read through Double and then truncated:
			// "42" and "42.9" both bind 42, and "1e3" binds 1000.
			psOrderData.setLong(1, (new Double((String)vArgOrderData.get(0))).longValue());
			Vector vResultOrderData = new Vector(2);
			vResultOrderData.add(0, "CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY");
			vResultOrderData.add(1, psOrderData.executeQuery());
			vResultSetAux.add(0, vResultOrderData);
			Vector vArgCategories = (Vector)vArguments.get(1);
			if (vArgCategories.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psCategories.setLong(1, (new Double((String)vArgCategories.get(0))).longValue());
			Vector vResultCategories = new Vector(2);
			vResultCategories.add(0, "CENMAN_BDI_PART_LIST_CATEG_EXT");
			vResultCategories.add(1, psCategories.executeQuery());
			vResultSetAux.add(1, vResultCategories);
			// The hour-types statement already holds its value from prepare, so nothing is bound
			// before it runs.
			Vector vResultHourTypes = new Vector(2);
			vResultHourTypes.add(0, "CENMAN_BDI_PART_LIST_TIPO_HORA_EXT");
			vResultHourTypes.add(1, psHourTypes.executeQuery());
			vResultSetAux.add(2, vResultHourTypes);
			Vector vArgUuoo = (Vector)vArguments.get(3);
			if (vArgUuoo.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psUuoo.setLong(1, (new Double((String)vArgUuoo.get(0))).longValue());
			Vector vResultUuoo = new Vector(2);
			vResultUuoo.add(0, "CENMAN_BDI_PART_UUOO_QUERY");
			vResultUuoo.add(1, psUuoo.executeQuery());
			vResultSetAux.add(3, vResultUuoo);
			Vector vArgTasks = (Vector)vArguments.get(4);
			if (vArgTasks.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psTasks.setLong(1, (new Double((String)vArgTasks.get(0))).longValue());
			Vector vResultTasks = new Vector(2);
			vResultTasks.add(0, "CENMAN_EM_WORK_ORDER_TASK_QUERY");
			vResultTasks.add(1, psTasks.executeQuery());
			vResultSetAux.add(4, vResultTasks);
			// Block 5 holds two values: the type key used for PLANTA first, then the ID_OT,
			// matching the order of the two ? marks.
			Vector vArgPartElements = (Vector)vArguments.get(5);
			if (vArgPartElements.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psPartElements.setLong(1, (new Double((String)vArgPartElements.get(0))).longValue());
			psPartElements.setLong(2, (new Double((String)vArgPartElements.get(1))).longValue());
			Vector vResultPartElements = new Vector(2);
			vResultPartElements.add(0, "CENMAN_EM_PART_ELEMENTS");
			vResultPartElements.add(1, psPartElements.executeQuery());
			vResultSetAux.add(5, vResultPartElements);
			Vector vArgFixedPriceCount = (Vector)vArguments.get(6);
			if (vArgFixedPriceCount.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFixedPriceCount.setLong(1, (new Double((String)vArgFixedPriceCount.get(0))).longValue());
			Vector vResultFixedPriceCount = new Vector(2);
			vResultFixedPriceCount.add(0, "CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO");
			vResultFixedPriceCount.add(1, psFixedPriceCount.executeQuery());
			vResultSetAux.add(6, vResultFixedPriceCount);
			Vector vArgCategoryHourRates = (Vector)vArguments.get(7);
			if (vArgCategoryHourRates.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psCategoryHourRates.setLong(1, (new Double((String)vArgCategoryHourRates.get(0))).longValue());
			Vector vResultCategoryHourRates = new Vector(2);
			vResultCategoryHourRates.add(0, "CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY");
			vResultCategoryHourRates.add(1, psCategoryHourRates.executeQuery());
			vResultSetAux.add(7, vResultCategoryHourRates);		
			// The tariff query has no parameters, so any value in block 8 is rejected with code 1.
			Vector vArgTariffRates = (Vector)vArguments.get(8);
			if (vArgTariffRates.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultTariffRates = new Vector(2);
			vResultTariffRates.add(0, "CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
			vResultTariffRates.add(1, psTariffRates.executeQuery());
			vResultSetAux.add(8, vResultTariffRates);		
			Vector vArgInstallationParam = (Vector)vArguments.get(9);
			if (vArgInstallationParam.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// These two values are bound as strings, unlike the other blocks, so no numeric
			// parsing happens.
			psInstallationParam.setString(1, (String)vArgInstallationParam.get(0));
			psInstallationParam.setString(2, (String)vArgInstallationParam.get(1));
			Vector vResultInstallationParam = new Vector(2);
			vResultInstallationParam.add(0, "CENMAN_INSTALATION_PARAMETRIZATION_QUERY");
			vResultInstallationParam.add(1, psInstallationParam.executeQuery());
			vResultSetAux.add(9, vResultInstallationParam);		
			Vector vArgPriorParts = (Vector)vArguments.get(10);
			if (vArgPriorParts.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psPriorParts.setLong(1, (new Double((String)vArgPriorParts.get(0))).longValue());
			Vector vResultPriorParts = new Vector(2);
			vResultPriorParts.add(0, "CENMAN_EM_PART_NUMBERS");
			vResultPriorParts.add(1, psPriorParts.executeQuery());
			vResultSetAux.add(10, vResultPriorParts);
			Vector vArgFixedPriceParts = (Vector)vArguments.get(11);
			if (vArgFixedPriceParts.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFixedPriceParts.setLong(1, (new Double((String)vArgFixedPriceParts.get(0))).longValue());
			Vector vResultFixedPriceParts = new Vector(2);
			vResultFixedPriceParts.add(0, "CENMAN_EM_PART_TANTO_ALZADO_ACUM");
			vResultFixedPriceParts.add(1, psFixedPriceParts.executeQuery());
			vResultSetAux.add(11, vResultFixedPriceParts);
			Vector vArgFixedPriceOt = (Vector)vArguments.get(12);
			if (vArgFixedPriceOt.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFixedPriceOt.setLong(1, (new Double((String)vArgFixedPriceOt.get(0))).longValue());
			Vector vResultFixedPriceOt = new Vector(2);
			vResultFixedPriceOt.add(0, "CENMAN_EM_WO_PREV_COST_TANTO_ALZADO");
			vResultFixedPriceOt.add(1, psFixedPriceOt.executeQuery());
			vResultSetAux.add(12, vResultFixedPriceOt);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors from binding or running a query become code -1 with the driver's
			// text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Anything else, such as a non-numeric or null value, a non-String element or a null
			// block, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
