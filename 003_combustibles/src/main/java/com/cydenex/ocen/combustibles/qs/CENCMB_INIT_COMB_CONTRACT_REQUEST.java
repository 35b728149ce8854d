/*
 * Runs fourteen read-only SQL queries and hands the open result sets back by query name. The
 * queries cover one contract's general data, its fuels with their requests, penalties, adjustments
 * and calendars, its storage entries and quality parameters, fuel type and subtype catalogs,
 * quality measures, and the requests of a supply grouping unit. A caller supplies a Vector of
 * fourteen argument blocks through init or execute. prepare takes a connection, either from the
 * pool or one given through setConnection, and prepares every statement; executeQuerys then binds
 * each block and stores name/ResultSet pairs in vResultSet. getResults and getResultSet read those
 * pairs, and closeStatements closes every statement and returns a pooled connection, so results
 * must be read before that call.
 */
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
 * A stateful executor: one instance holds the argument blocks, one JDBC connection and fourteen
 * prepared statements whose result sets stay open until closeStatements. Nothing in it
 * synchronizes access to that state, so one instance serves one caller at a time.
 */
public class CENCMB_INIT_COMB_CONTRACT_REQUEST implements IExecutorMethod
{

	/**
	 * Collects driver or pool error messages, one CR LF terminated line per failure;
	 * openConnections, closeConnections and closeStatements each start it over before collecting.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Fourteen argument blocks, each a Vector of Strings, in the same order as the queries; set by
	 * init or by the two-argument execute overloads.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys completes; afterwards it holds fourteen two-element Vectors in
	 * query order, each with the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller injects a connection through setConnection; from then on openConnections
	 * and closeConnections do not touch the pool, so the caller is left to close that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, passed to replaceLanguage for each query text; the language
	 * compared in the WHERE clauses comes from the argument blocks instead.
	 */
	private String strLanguageUser = null;

	/**
	 * One prepared statement per query, in the index order used by vResultSet and getResultSet;
	 * prepare creates them and closeStatements closes and nulls them.
	 */
	private PreparedStatement psFuelTypes =null;
	private PreparedStatement psContractData =null;
	private PreparedStatement psContractRequest =null;
	private PreparedStatement psRequestAdjust =null;
	private PreparedStatement psRequestCalendar =null;
	private PreparedStatement psStorageList =null;
	private PreparedStatement psAvailableFuelList =null;
	private PreparedStatement psSubtypeFuels =null;
	private PreparedStatement psStorageListBis =null;
	private PreparedStatement psQualityParamsForFuels =null;
	private PreparedStatement psQualityParameter =null;
	private PreparedStatement psRequestGroup =null;
	private PreparedStatement psRequestAdjGroup =null;
	private PreparedStatement psRequestCalGroup =null;

	/**
	 * Shared pool instance; connections are taken and returned under the pool name dbcencom, with
	 * this class name as the requester tag.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Current connection, either taken from the pool by openConnections or injected by
	 * setConnection; null when no pooled connection is held.
	 */
	private Connection conndbcencom = null;

	/**
	 * Stores the method name, the upper-cased language and the argument blocks so that the
	 * no-argument execute can run them later; a null strLanguage throws NullPointerException here.
	 */
	public void init(String strMethod,Vector vArgumentValues,
		long lUserId,String strUserName,long lProfileId,
		String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving whatever pooled or injected connection is current
		// in place.
		if(conn != null)
		{
			// Called while bSetConnection is still false on the first injection, so a connection
			// previously taken from the pool goes back to it before being replaced; after that,
			// later calls only swap the reference.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one entry per query, fourteen in query order, each zero, the same value every
	 * statement receives through setMaxRows in prepare.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(14);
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
		vMaxNumberOfRecords.add(13, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot in vResultSet and returns element 1 of that name/ResultSet
	 * pair. It only works after a successful execute, because vResultSet is null before that.
	 * Names are compared in order, and a name that matches none raises NameNotFoundException with
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {

		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMS_FOR_FUELS_CONTRACT"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_GROUP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_GROUP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(13)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Runs the queries with the method name and arguments stored by init, using forward-only
	 * result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares every statement with the given ResultSet type constant, such as
	 * TYPE_SCROLL_INSENSITIVE for scrollable results, then binds and runs them all.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// An SQLException from getting the connection or preparing the statements is turned
			// into code -1 below, while argument errors keep their own codes.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}

	}

	/**
	 * Same as the three-argument form with forward-only result sets.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous run's statements first, which also closes their result sets and,
			// for a pooled connection, returns it so that prepare asks the pool again. A close
			// failure surfaces here as SQLException and becomes code -1 before any new query runs.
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
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}


	/**
	 * Returns the live vector, not a copy; it is null before the first successful execute.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes all fourteen statements one by one, each in its own try, so a failure on one still
	 * lets the rest close; each field is nulled whether or not its close succeeded. Under JDBC,
	 * closing a statement closes its result set, so anything obtained through getResults or
	 * getResultSet must be read first. It ends by releasing a pooled connection and throws
	 * SQLException when a step failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Each block repeats the same pattern: close the statement if present, append message,
		// vendor error code and SQL state on failure, then clear the field.
		try{if(psFuelTypes != null) psFuelTypes.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFuelTypes = null;

		try{if(psContractData != null) psContractData.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContractData = null;

		try{if(psContractRequest != null) psContractRequest.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContractRequest = null;

		try{if(psRequestAdjust != null) psRequestAdjust.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRequestAdjust = null;

		try{if(psRequestCalendar != null) psRequestCalendar.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRequestCalendar = null;

		try{if(psStorageList != null) psStorageList.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psStorageList = null;

		try{if(psAvailableFuelList != null) psAvailableFuelList.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuelList = null;

		try{if(psSubtypeFuels != null) psSubtypeFuels.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSubtypeFuels = null;

		try{if(psStorageListBis != null) psStorageListBis.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psStorageListBis = null;

		try{if(psQualityParamsForFuels != null) psQualityParamsForFuels.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityParamsForFuels = null;

		try{if(psQualityParameter != null) psQualityParameter.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityParameter = null;

		try{if(psRequestGroup != null) psRequestGroup.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRequestGroup = null;

		try{if(psRequestAdjGroup != null) psRequestAdjGroup.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRequestAdjGroup = null;

		try{if(psRequestCalGroup != null) psRequestCalGroup.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRequestCalGroup = null;

		// A close failure raises the exception directly; otherwise closeConnections runs and its
		// failure raises it too.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Checks the argument count, obtains a connection and prepares all fourteen statements with
	 * the requested result set type and read-only concurrency, in the same order executeQuerys
	 * binds them.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException,GcqsQuerySystemException
	{
		// One argument block per query is required; the check runs before a connection is taken.
		// Code 6 sets this apart from the per-block count errors, which use code 1.
		if(vArguments.size() != 14)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		// On failure openConnections leaves the pool's message in strError, which becomes the text
		// of this exception.
		if(!openConnections()) throw new SQLException(strError);

		// Fuel type catalog filtered by language. NVL(COD_IDIOMA, ?) = ? with the same value bound
		// twice keeps rows in that language and rows with no language: for 'ES', a row with 'ES'
		// passes because NVL returns it, and a NULL row passes because NVL substitutes 'ES'.
		String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
		"WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		psFuelTypes = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC; every statement below gets the same setting.
		psFuelTypes.setMaxRows(0);

		// General data for one contract, selected by its key, plus derived flags.
		// VAR_PRECIOS_BY_DEL is 0 when the contract has no delivery detail rows, 1 when that count
		// equals the count of detail rows joined to a price with a formula or value, and 0
		// otherwise: 3 details with 3 priced rows give 1, 3 with 2 give 0.
		// EXISTS_PRICES_WITHOUT_DEL is 1 when a price row has no delivery detail, and
		// N_MARCOS_ASOCIADOS counts linked frame concepts.
		String sQueryToken1 = "SELECT   CENCMB_CONTRATOS.N_CONTRATOS ,   " +
		"CENCMB_CONTRATOS.COD_CONTRATO,   CENCMB_CONTRATOS.DES_CONTRATO,   CENCMB_CONTRATOS.FEC_FIRMA ," +
		"   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO, " +
		"  CENCMB_CONTRATOS.COD_ESTADO ,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ," +
		"   CENCMB_CONTRATOS.RENOVACION ,   CENCMB_CONTRATOS.NUM_RENOV ,   CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,  " +
		" CENCMB_CONTRATOS.N_SUMIN ,   CENCMB_CONTRATOS.PUNTO_ENTREGA ,   CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,  " +
		" CENCMB_CONTRATOS.OPTIMIST_LOCK ,   CENCMB_CONTRATOS.VAR_ENTREGAS ,   CENCMB_CONTRATOS.VAR_PRECIOS ," +
		"   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    " +
		"WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB    AND " +
		"ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,    (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, " +
		"CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC    " +
		"WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND" +
		" ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND" +
		" (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   " +
		"DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE " +
		"COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND    PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB " +
		"AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL,   " +
		"CENCMB_CONTRATOS.VAR_PAGOS ,   CENCMB_CONTRATOS.VAR_CALIDAD ,   CENCMB_CONTRATOS.VAR_SOLICITUDES ," +
		"   CENCMB_CONTRATOS.VAR_CANTIDAD ,   CENCMB_CONTRATOS.FECHA_ADJUDICACION,   CENCMB_CONTRATOS.CANT_MAXIMA," +
		"   CENCMB_CONTRATOS.COD_UNIDAD,   CENCMB_CONTRATOS.URL_CC_PDF,   " +
		"DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES,   " +
		"( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO    " +
		"WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) " +
		"AS N_MARCOS_ASOCIADOS,   (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM   WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND " +
		"ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN,   " +
		"CENCMB_CONTRATOS.TIPO_GESTION,   (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = " +
		"CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT,   CENCMB_CONTRATOS.LIST_EMP_INF" +
		"   FROM   CENCMB_CONTRATOS   WHERE   CENCMB_CONTRATOS.N_CONTRATOS = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		// In this query COD_ALMACEN is filled only for contracts of type 'SUM', while
		// COD_ALMAC_UNIT takes the highest storage code for a contract of any type.
		psContractData = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractData.setMaxRows(0);

		// One row per contract fuel and request, with penalty columns. The (+) outer joins keep a
		// contract fuel that has no request, and a request that has no penalty, leaving those
		// columns null. NUM_PET_COMBUSTIBLE counts the distinct petitions tied to each request,
		// rows are ordered by fuel then request code, and the language filter applies to the fuel
		// view only.
		String sQueryToken2 = "SELECT   \t CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   \t " +
		"CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE , CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ,   " +
		"\t CENCMB_CONT_SOLICITUDES.COD_SOLICITUD , CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO ,   " +
		"\t CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS , CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC" +
		" ,   \t CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL , CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO ," +
		"   \t CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO , CENCMB_CONT_SOLICITUDES.COD_ALMACEN ,   " +
		"\t CENCMB_CONT_SOLICITUDES.COMPLETO_SOLICITUDES , CENCMB_CONT_SOLICITUDES.OPTIMIST_LOCK ,   " +
		"\t CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ,   " +
		"\t CENCMB_CONT_ENT_PENALIZ.N_CONT_ENT_PENALIZ , CENCMB_CONT_ENT_PENALIZ.LIM_MAX ," +
		"   \t CENCMB_CONT_ENT_PENALIZ.NUM_PET_CONSEC , CENCMB_CONT_ENT_PENALIZ.COD_TIPO_PENALIZ ,   " +
		"\t CENCMB_CONT_ENT_PENALIZ.VALOR , CENCMB_CONT_ENT_PENALIZ.COD_FORMULA ,   " +
		"\t CENCMB_CONT_ENT_PENALIZ.COD_CARACT_PENALIZ ,   " +
		"\t CENCMB_CONT_ENT_PENALIZ.OPTIMIST_LOCK AS OPTIMIST_LOCK_PENALIZ ,   \t " +
		"( SELECT   \t \t \t\tCOUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB )   " +
		"\t\t FROM   \t\t \t CENCMB_PETICIONES_COMB   \t\t WHERE   \t\t \t " +
		"CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   " +
		"\t\t ) AS NUM_PET_COMBUSTIBLE ,   \t\t CENCMB_CONT_SOLICITUDES.NOMINACION_OBLIGATORIA" +
		"   FROM   \t CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_COMBUSTIBLES , CENCMB_CONT_SOLICITUDES ," +
		"   \t CENCMB_CONT_ENT_PENALIZ   WHERE   \t CENCMB_CONTRATOS.N_CONTRATOS = ? AND \t\t\t   " +
		"\t CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   \t " +
		"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND   \t" +
		" CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t" +
		" CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_ENT_PENALIZ.N_CONT_SOLICITUDES ( + )    " +
		"AND NVL ( CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? ) =?   ORDER BY   \t" +
		" N_COMBUSTIBLE , COD_SOLICITUD";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		psContractRequest = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractRequest.setMaxRows(0);

		// Adjustment rows for the contract's requests where COD_PARAMETRO is null. Query 4 reads
		// the same table for rows where COD_AJUSTE is null, so the two split the rows by which
		// code column is filled. The contract key is bound first, then the language four times,
		// two for each language-filtered view.
		String sQueryToken3 = "SELECT   \t CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   \t CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   FROM   \t" +
		" CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENBDT_V_COMBUSTIBLES ,   " +
		"\t CENBDT_V_SUBTIPO_COMBUSTIBLE, CENCMB_CONT_SOLICITUDES, CENCMB_CONT_SOLIC_AJUSTES   " +
		"WHERE   \t CENCMB_CONTRATOS.N_CONTRATOS = ? AND   \t" +
		" CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   " +
		"\t CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE " +
		"AND   \t CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
		"\t CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
		"\t CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND" +
		"   \t COD_PARAMETRO IS NULL     AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   " +
		"\t AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		psRequestAdjust = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRequestAdjust.setMaxRows(0);

		// Same joins and bindings as query 3, but it keeps rows whose COD_AJUSTE is null and
		// returns COD_PARAMETRO in its place.
		String sQueryToken4 = "SELECT   \t CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   \t " +
		"CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO,   \t CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   " +
		"\t CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   \t CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   FROM   \t CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB," +
		" CENBDT_V_COMBUSTIBLES,   \t CENBDT_V_SUBTIPO_COMBUSTIBLE, CENCMB_CONT_SOLICITUDES, CENCMB_CONT_SOLIC_AJUSTES   " +
		"WHERE   \t CENCMB_CONTRATOS.N_CONTRATOS = ? AND   \t CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   " +
		"\t CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND   " +
		"\t CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
		"\t CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
		"\t CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   " +
		"\t COD_AJUSTE IS NULL     AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   \t" +
		" AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		psRequestCalendar = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRequestCalendar.setMaxRows(0);

		// Storage entries linked to the contract, with their optimistic lock values; query 8 uses
		// identical text on its own statement.
		String sQueryToken5 = "SELECT \tCENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC," +
		"  CENCMB_CONT_COMB_ALMAC.COD_ALMACEN,   CENCMB_CONT_COMB_ALMAC.OPTIMIST_LOCK " +
		"FROM  CENCMB_CONTRATOS, CENCMB_CONT_COMB_ALMAC WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND " +
		"\t  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONT_COMB_ALMAC.N_CONTRATOS";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		psStorageList = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psStorageList.setMaxRows(0);

		// Every fuel with its subtype and both descriptions, not limited to any contract; one
		// language value is bound to all four placeholders.
		String sQueryToken6 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
		"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" +
		"   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND" +
		"   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
		"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		psAvailableFuelList = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuelList.setMaxRows(0);

		// Fuel subtype catalog with its parent type, filtered by language the same way as query 0.
		String sQueryToken7 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
		"WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		psSubtypeFuels = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSubtypeFuels.setMaxRows(0);

		// Same SQL as query 5, bound from argument block 8 instead of block 5.
		String sQueryToken8 = "SELECT \tCENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC," +
		"  CENCMB_CONT_COMB_ALMAC.COD_ALMACEN,   CENCMB_CONT_COMB_ALMAC.OPTIMIST_LOCK " +
		"FROM  CENCMB_CONTRATOS, CENCMB_CONT_COMB_ALMAC WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND " +
		"\t  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONT_COMB_ALMAC.N_CONTRATOS";
		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
		psStorageListBis = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psStorageListBis.setMaxRows(0);

		// Distinct quality parameter codes per contract fuel of one contract; DISTINCT drops
		// repeated parameter and fuel pairs.
		String sQueryToken9 = "SELECT DISTINCT    " +
		" \t   CENCMB_CONT_CALIDAD.COD_PARAMETRO, CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB     " +
		"FROM     \t   CENCMB_CONT_CALIDAD, CENCMB_CONTRATOS_COMB     " +
		"WHERE     \t   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB AND    " +
		" \t   CENCMB_CONTRATOS_COMB.N_CONTRATOS = ?";
		sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
		psQualityParamsForFuels = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQualityParamsForFuels.setMaxRows(0);

		// Quality measures of type 9 or 10, ordered by code, with no placeholders. DESYUNIDAD
		// joins the description and unit abbreviation with chr(13) chr(10), a CR LF, placing them
		// on two lines of text.
		String sQueryToken10 = "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   " +
		"CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   " +
		"CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   " +
		"CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   " +
		"CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   " +
		"CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO," +
		"  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  " +
		"FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   " +
		"OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   " +
		"ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA";
		sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);
		psQualityParameter = conndbcencom.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQualityParameter.setMaxRows(0);

		// Requests of a supply grouping unit rather than of a contract, keyed by
		// N_UNIDAD_SUMIN_AGRUP, with the same petition count as query 2 but no fuel or penalty
		// columns.
		String sQueryToken11 = "SELECT    SOL.N_CONT_SOLICITUDES ,    " +
		"SOL.TIPO_SOLICITUD ,    SOL.COD_SOLICITUD ,    SOL.COD_PERIODICIDAD_ENVIO ,    " +
		"SOL.NUM_PER_INCLUIDOS ,    SOL.COD_TIPO_PER_INC ,    SOL.COD_TIPO_PER_DETALL ,    " +
		"SOL.NUM_PER_ANTICIPO ,    SOL.COD_TIPO_PER_ANTICIPO ,    SOL.COMPLETO_SOLICITUDES ," +
		"    SOL.OPTIMIST_LOCK ," +
		"    ( SELECT   " +
		"\t COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB )   " +
		"\t FROM   \t \t CENCMB_PETICIONES_COMB   \t" +
		" WHERE   \t \t CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = SOL.N_CONT_SOLICITUDES   " +
		"\t ) AS NUM_PET_COMBUSTIBLE ,    SOL.NOMINACION_OBLIGATORIA   " +
		"FROM    CENCMB_CONT_SOLICITUDES SOL   WHERE    SOL.N_UNIDAD_SUMIN_AGRUP = ?";
		sQueryToken11 = replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);
		psRequestGroup = conndbcencom.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRequestGroup.setMaxRows(0);

		// Adjustment rows (COD_PARAMETRO null) for the requests of one grouping unit, the
		// counterpart of query 3 without language filtering.
		String sQueryToken12 = "SELECT   \t CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   \t CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   FROM   \t" +
		" CENCMB_CONT_SOLICITUDES,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES,   \t CENCMB_UNIDAD_SUMIN_AGRUP AGRUP   WHERE   \t" +
		" AGRUP.N_UNIDAD_SUMIN_AGRUP = ? AND   \t " +
		"CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP = AGRUP.N_UNIDAD_SUMIN_AGRUP AND   \t" +
		" CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   " +
		"\t COD_PARAMETRO IS NULL";
		sQueryToken12 = replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);
		psRequestAdjGroup = conndbcencom.prepareStatement(sQueryToken12, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRequestAdjGroup.setMaxRows(0);

		// Calendar rows (COD_AJUSTE null) for the requests of one grouping unit, the counterpart
		// of query 4.
		String sQueryToken13 = "SELECT   \t CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   \t " +
		"CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO,   \t CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   \t" +
		" CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   \t CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE," +
		"   \t CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   FROM    \t " +
		"CENCMB_CONT_SOLICITUDES,   \t CENCMB_CONT_SOLIC_AJUSTES,    \t" +
		" CENCMB_UNIDAD_SUMIN_AGRUP AGRUP   WHERE    \t" +
		" AGRUP.N_UNIDAD_SUMIN_AGRUP = ? AND   \t" +
		" CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP = AGRUP.N_UNIDAD_SUMIN_AGRUP AND   " +
		"\t " +
		"CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   \t" +
		" COD_AJUSTE IS NULL";
		sQueryToken13 = replaceLanguage(sQueryToken13, "LAN_i18N", strLanguageUser);
		psRequestCalGroup = conndbcencom.prepareStatement(sQueryToken13, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRequestCalGroup.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and
	 * returns the text unchanged when the pattern is absent. Example: input 'A LAN_i18N B' with
	 * replacement 'ES': indexOf finds 2, 'A ' and 'ES' are appended, startIdx moves to 10, no
	 * further match is found, and ' B' is appended, giving 'A ES B'.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern matches at startIdx on every pass without advancing it, so the loop
		// would never end; returning early avoids that.
		if(aOldPattern.equals("")) {
			return aInput;
		}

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

	/**
	 * Takes a pooled connection only when none was injected and none is already held, so repeated
	 * prepares reuse the current one. On failure it returns false with the message in strError
	 * instead of throwing.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
						"CENCMB_INIT_COMB_CONTRACT_REQUEST");

			}catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and drops the reference. With an injected connection it does
	 * nothing and returns true, leaving the caller to close that connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom",
						"CENCMB_INIT_COMB_CONTRACT_REQUEST", conndbcencom);
			}catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}



	/**
	 * Binds each argument block to its statement and runs the statements in index order 0 to 13,
	 * storing each name/ResultSet pair at the matching index of a new vector. Expected block
	 * contents: language only for 0, 6 and 7; contract key only for 1, 5, 8 and 9; contract key
	 * then language for 2, 3 and 4; nothing for 10; grouping unit key for 11 to 13. A wrong block
	 * size throws code 1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(14);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery = null;
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same language value fills both placeholders of the NVL comparison.
			psFuelTypes.setString(1, (String)vQueryArgument.get(0));
			psFuelTypes.setString(2, (String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			// executeQuery runs at once; the ResultSet stays open and tied to psFuelTypes until
			// that statement is closed or executed again.
			vResultSetQuery.add(1, psFuelTypes.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			Vector vResultSetQuery1 = null;
			if(vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numeric keys arrive as Strings, are parsed through Double and truncated to long, so
			// '1234' and '1234.0' both bind 1234 and '12.9' binds 12; a non-numeric or null text
			// throws and ends up as code -2.
			psContractData.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());

			vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
			vResultSetQuery1.add(1, psContractData.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			Vector vResultSetQuery2 = null;
			if(vQueryArgument2.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psContractRequest.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			// The language goes to placeholders 2 and 3, the NVL filter on the fuel view;
			// placeholder 1 is the contract key.
			psContractRequest.setString(2, (String)vQueryArgument2.get(1));
			psContractRequest.setString(3, (String)vQueryArgument2.get(1));

			vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_QUERY");
			vResultSetQuery2.add(1, psContractRequest.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			Vector vResultSetQuery3 = null;
			if(vQueryArgument3.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Placeholder 1 is the contract key; 2 to 5 receive the same language for the NVL
			// filters on the subtype and fuel views.
			psRequestAdjust.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
			psRequestAdjust.setString(2, (String)vQueryArgument3.get(1));
			psRequestAdjust.setString(3, (String)vQueryArgument3.get(1));
			psRequestAdjust.setString(4, (String)vQueryArgument3.get(1));
			psRequestAdjust.setString(5, (String)vQueryArgument3.get(1));

			vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_QUERY");
			vResultSetQuery3.add(1, psRequestAdjust.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			Vector vResultSetQuery4 = null;
			if(vQueryArgument4.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psRequestCalendar.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
			psRequestCalendar.setString(2, (String)vQueryArgument4.get(1));
			psRequestCalendar.setString(3, (String)vQueryArgument4.get(1));
			psRequestCalendar.setString(4, (String)vQueryArgument4.get(1));
			psRequestCalendar.setString(5, (String)vQueryArgument4.get(1));

			vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_QUERY");
			vResultSetQuery4.add(1, psRequestCalendar.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			Vector vResultSetQuery5 = null;
			if(vQueryArgument5.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psStorageList.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());

			vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY");
			vResultSetQuery5.add(1, psStorageList.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);

			Vector vQueryArgument6 = (Vector)vArguments.get(6);
			Vector vResultSetQuery6 = null;
			if(vQueryArgument6.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// All four placeholders take the single language value of block 6.
			psAvailableFuelList.setString(1, (String)vQueryArgument6.get(0));
			psAvailableFuelList.setString(2, (String)vQueryArgument6.get(0));
			psAvailableFuelList.setString(3, (String)vQueryArgument6.get(0));
			psAvailableFuelList.setString(4, (String)vQueryArgument6.get(0));

			vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery6.add(1, psAvailableFuelList.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);

			Vector vQueryArgument7 = (Vector)vArguments.get(7);
			Vector vResultSetQuery7 = null;
			if(vQueryArgument7.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psSubtypeFuels.setString(1, (String)vQueryArgument7.get(0));
			psSubtypeFuels.setString(2, (String)vQueryArgument7.get(0));

			vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery7.add(1, psSubtypeFuels.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);

			Vector vQueryArgument8 = (Vector)vArguments.get(8);
			Vector vResultSetQuery8 = null;
			if(vQueryArgument8.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psStorageListBis.setLong(1, new Double((String)vQueryArgument8.get(0)).longValue());

			vResultSetQuery8 = new Vector(2);
			vResultSetQuery8.add(0, "CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY");
			vResultSetQuery8.add(1, psStorageListBis.executeQuery());
			vResultSetAux.add(8, vResultSetQuery8);

			Vector vQueryArgument9 = (Vector)vArguments.get(9);
			Vector vResultSetQuery9 = null;
			if(vQueryArgument9.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psQualityParamsForFuels.setLong(1, new Double((String)vQueryArgument9.get(0)).longValue());

			vResultSetQuery9 = new Vector(2);
			vResultSetQuery9.add(0, "CENCMB_GET_QUALITY_PARAMS_FOR_FUELS_CONTRACT");
			vResultSetQuery9.add(1, psQualityParamsForFuels.executeQuery());
			vResultSetAux.add(9, vResultSetQuery9);

			Vector vQueryArgument10 = (Vector)vArguments.get(10);
			Vector vResultSetQuery10 = null;
			// Query 10 has no placeholders, so its block must be empty.
			if(vQueryArgument10.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			vResultSetQuery10 = new Vector(2);
			vResultSetQuery10.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery10.add(1, psQualityParameter.executeQuery());
			vResultSetAux.add(10, vResultSetQuery10);

			Vector vQueryArgument11 = (Vector)vArguments.get(11);
			Vector vResultSetQuery11 = null;
			if(vQueryArgument11.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psRequestGroup.setLong(1, new Double((String)vQueryArgument11.get(0)).longValue());

			vResultSetQuery11 = new Vector(2);
			vResultSetQuery11.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY");
			vResultSetQuery11.add(1, psRequestGroup.executeQuery());
			vResultSetAux.add(11, vResultSetQuery11);

			Vector vQueryArgument12 = (Vector)vArguments.get(12);
			Vector vResultSetQuery12 = null;
			if(vQueryArgument12.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psRequestAdjGroup.setLong(1, new Double((String)vQueryArgument12.get(0)).longValue());

			vResultSetQuery12 = new Vector(2);
			vResultSetQuery12.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_GROUP_QUERY");
			vResultSetQuery12.add(1, psRequestAdjGroup.executeQuery());
			vResultSetAux.add(12, vResultSetQuery12);

			Vector vQueryArgument13 = (Vector)vArguments.get(13);
			Vector vResultSetQuery13 = null;
			if(vQueryArgument13.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psRequestCalGroup.setLong(1, new Double((String)vQueryArgument13.get(0)).longValue());

			vResultSetQuery13 = new Vector(2);
			vResultSetQuery13.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_GROUP_QUERY");
			vResultSetQuery13.add(1, psRequestCalGroup.executeQuery());
			vResultSetAux.add(13, vResultSetQuery13);

			// Assigned only after all fourteen queries succeed. If one fails, vResultSet keeps the
			// previous run's pairs, or null, while result sets already opened in this run stay
			// attached to their statements until closeStatements.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// Driver errors map to code -1, argument count errors pass through with code 1, and
			// anything else, such as a non-String argument (ClassCastException) or an unparseable
			// number, maps to code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
				ex.toString());
		}
	}



}
