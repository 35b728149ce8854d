/*
 * Runs nine read-only SQL queries that gather what is needed to show the analyses of one
 * mixture-type fuel consumption: fuel type, subtype and fuel lists, the consumption with its
 * components, non-pending samples, quality test parameters and quality results. A caller calls
 * init with the argument blocks, may call setConnection, then calls execute, which builds every
 * statement in prepare and binds and runs them in executeQuerys. The nine result sets are stored
 * in vResultSet as name/ResultSet pairs at fixed slots 0 to 8, and getResultSet reads them back by
 * query name. The connection either comes from the shared pool and is handed back by
 * closeConnections, or is supplied by the caller and left alone; closeStatements closes every
 * statement and then releases a pooled connection.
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

public class CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE implements IExecutorMethod {

	/**
	 * Collects "Msg=..." text from failed closes or pool calls, and is reset to an empty string at
	 * the start of each open, close or closeStatements pass.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Nine argument blocks, one Vector per query in slot order; prepare rejects any other count.
	 */
	private Vector  vArguments = null;
	/**
	 * Filled only at the end of a fully successful executeQuerys; null until then.
	 */
	private Vector  vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use, which stops openConnections and
	 * closeConnections from taking or returning pool connections.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psTcb = null;
	private PreparedStatement psScb = null;
	private PreparedStatement psFuel = null;
	private PreparedStatement psConsumoMixture = null;
	private PreparedStatement psSampleNotPen = null;
	private PreparedStatement psParameterListConsumption = null;
	private PreparedStatement psParameterListNivelAgr = null;
	private PreparedStatement psQualityMixture = null;
	private PreparedStatement psQualityConsumptionToSample = null;
	/**
	 * Shared pool from which a "dbcencom" connection is borrowed when no connection was supplied.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	
	/**
	 * Only the method name, the upper-cased language and the argument blocks are kept; strLanguage
	 * must not be null because toUpperCase is called on it.
	 */
	public void init(String strMethod, Vector vArgumentValues,
	long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
	
	
	
	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the object keeps whatever connection mode it had.
		if (conn != null) {
			// Hands back any pooled connection still held before switching to the caller's one; at
			// this point bSetConnection is still false, so closeConnections does release it.
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	
	/**
	 * One zero per query, in the same slot order as the results; every statement is also given
	 * setMaxRows(0), which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(9);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Maps each fixed query name to its slot and returns element 1 of that pair, the ResultSet. It
	 * must follow a successful execute, since vResultSet is null before then. An unknown name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE")) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_CONS_SAMPLE_NOT_PEN_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION")) {
			return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_CONSUMPTION_TO_SAMPLE")) {
			return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	
	/**
	 * Runs with the arguments stored by init and a forward-only result set type.
	 */
	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
	{
		// SQL failures from prepare are wrapped with code -1, while query-system errors, such as a
		// wrong argument count, are passed on unchanged.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try {
			// Closes the statements left from a previous run, and releases a pooled connection,
			// before new arguments are stored and everything is prepared again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	
	/**
	 * Closes each of the nine statements on its own so that one failing close does not stop the
	 * rest, and sets each field to null whatever the outcome. It then calls closeConnections and
	 * throws SQLException if any close failed or the connection could not be handed back.
	 */
	public void closeStatements()
	throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try {
			if (psTcb != null) {
				psTcb.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTcb = null;
		try {
			if (psScb != null) {
				psScb.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psScb = null;
		try {
			if (psFuel != null) {
				psFuel.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFuel = null;
		try {
			if (psConsumoMixture != null) {
				psConsumoMixture.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConsumoMixture = null;
		try {
			if (psSampleNotPen != null) {
				psSampleNotPen.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSampleNotPen = null;
		try {
			if (psParameterListConsumption != null) {
				psParameterListConsumption.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psParameterListConsumption = null;
		try {
			if (psParameterListNivelAgr != null) {
				psParameterListNivelAgr.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psParameterListNivelAgr = null;
		try {
			if (psQualityMixture != null) {
				psQualityMixture.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityMixture = null;
		try {
			if (psQualityConsumptionToSample != null) {
				psQualityConsumptionToSample.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityConsumptionToSample = null;
		// closeConnections runs even when a statement close failed, so a pooled connection is
		// still handed back.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	
	
	/**
	 * Needs exactly nine argument blocks and an open connection, then prepares the statements in
	 * slot order. Eight use the given browse mode as result set type with read-only concurrency.
	 * The quality-mixture statement is both prepared and bound here, because the length of its
	 * array argument decides how many placeholders its SQL holds.
	 */
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 9) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Both placeholders receive the same language value, so with "ES" a row whose COD_IDIOMA
		// is null matches through NVL, since NVL(null,'ES') gives 'ES' = 'ES', a row with 'ES'
		// matches, and a row with 'EN' does not.
		String sqlTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE  "+ 
		" WHERE  "+ 
		" NVL(COD_IDIOMA, ? ) = ?";
		// Swaps every occurrence of the LAN_i18N token for the upper-cased user language.
		sqlTcb = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlTcb, "LAN_i18N", strLanguageUser);
		psTcb = conndbcencom.prepareStatement(sqlTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcb.setMaxRows(0);
		String sqlScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+ 
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+ 
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+ 
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  "+ 
		" WHERE  "+ 
		" NVL(COD_IDIOMA, ? ) = ?";
		sqlScb = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlScb, "LAN_i18N", strLanguageUser);
		psScb = conndbcencom.prepareStatement(sqlScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psScb.setMaxRows(0);
		// Joins fuels to their subtype; four placeholders apply the same NVL language rule to both
		// views, and executeQuerys fills all four with one value.
		String sqlFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+ 
		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+ 
		"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  "+ 
		"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE  "+ 
		"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE  "+ 
		"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  "+ 
		"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+ 
		"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sqlFuel = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlFuel, "LAN_i18N", strLanguageUser);
		psFuel = conndbcencom.prepareStatement(sqlFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFuel.setMaxRows(0);
		// Reads one consumption and all of its mixture component rows. Every fragment below ends
		// in a space, so the joined SQL keeps its tokens apart.
		String sqlConsumoMixture = "SELECT "+ 
		"   CENCMB_CONSUMOS.N_CONSUMOS ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,  "+ 
		"   CENCMB_CONSUMOS.COD_CONSUMO ,  "+ 
		"   CENCMB_CONSUMOS.COD_VERSION ,  "+ 
		"   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,  "+ 
		"   CENCMB_CONSUMOS.COD_GRUPO ,  "+ 
		"   CENCMB_CONSUMOS.FEC_RECALCULO ,  "+ 
		"   CENCMB_CONSUMOS.CANTIDAD ,  "+ 
		"   CENCMB_CONSUMOS.COD_UNIDAD ,  "+ 
		"   CENCMB_CONSUMOS.N_USUARIO ,  "+ 
		"   CENCMB_CONSUMOS.COD_EMPRESA ,  "+ 
		"   CENCMB_CONSUMOS.FEC_HOR_ACT ,  "+ 
		"   CENCMB_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"   CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,  "+ 
		"   CENCMB_CONSUMOS.FEC_REGUL ,  "+ 
		"   CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,  "+ 
		"   CENCMB_CONSUMOS.N_USUARIO_REGUL ,  "+ 
		"   CENCMB_CONSUMOS.N_TEST_CALIDAD ,  "+ 
		"   CENCMB_CONSUMOS.FEC_ALTA ,  "+ 
		"   CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,  "+ 
		"   CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,  "+ 
		"   CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,  "+ 
		"   CENCMB_CONSUMOS.COD_PER_CONSUMO ,  "+ 
		"   CENCMB_CONSUMOS.COD_TERM_EN ,  "+ 
		"   CENCMB_CONSUMOS.CRITERIO_CALIDAD ,  "+ 
		"   CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,  "+ 
		"   CENCMB_CONSUMOS.SUBELEMENTO ,  "+ 
		"   CENCMB_HISTORICOS.OBSERVACIONES ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO, ";
		sqlConsumoMixture += "   CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE ,  "+ 
		"   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD, ";
		sqlConsumoMixture += "   CENCMB_CONSUMOS.CANTIDAD_FACTURABLE, ";
		sqlConsumoMixture += "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE ";
		// Only type 'MEZ' consumptions are returned. The quality test is an outer join, so a
		// consumption without one still appears with a null description. The history join keeps
		// only the highest N_HISTORICO of type 'CON', so a consumption with no such history row
		// returns no rows at all. Ordering by IND_PRINCIPAL descending puts higher indicator
		// values first.
		sqlConsumoMixture += "  FROM "+ 
		" CENCMB_CONSUMOS ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA ,  "+ 
		"   CENCMB_TEST_CALIDAD ,  "+ 
		"   CENCMB_HISTORICOS  "+ 
		"  WHERE "+ 
		"   CENCMB_CONSUMOS.N_CONSUMOS = ? AND  "+ 
		"   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND  "+ 
		"   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND  "+ 
		"   CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE  "+ 
		"   CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND  "+ 
		"   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )  "+
		"  ORDER BY IND_PRINCIPAL DESC";
		sqlConsumoMixture = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlConsumoMixture, "LAN_i18N", strLanguageUser);
		psConsumoMixture = conndbcencom.prepareStatement(sqlConsumoMixture, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psConsumoMixture.setMaxRows(0);
		// Lists non-'PEN' samples in two ways: those tied directly to the consumption with no
		// component id, and those tied to one of its mixture components with no consumption id.
		// The UNION removes duplicate rows. The supplier view is an outer join, and LABORATORIO
		// stays null when the sample has no laboratory code; otherwise it is COD_EXTERNO, a dash
		// and EMP_DES_CONTRATA.
		String sqlSampleNotPen = "SELECT  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_USUARIO ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.FEC_HOR_ACT ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_VERSION ,  "+
		"   CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO," + 
		"   DECODE(CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO, NULL, NULL, CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA) AS LABORATORIO,  "+
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,  "+
		"  CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO AS COD_INTERFAZ_LAB "+ 
		"  FROM  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS,  "+
		"  CENBDT_V_SUMINISTRADORES  "+ 
		"  WHERE  "+
		"   CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) AND  "+
		"   CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO <> 'PEN' AND  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = ? AND  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL  "+ 
		"  UNION  "+ 
		"  SELECT  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_USUARIO ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.FEC_HOR_ACT ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.COD_VERSION ,  "+ 
		"   CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO," + 
		"   DECODE(CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO, NULL, NULL, CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA) AS LABORATORIO,  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,  "+
		"  CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO AS COD_INTERFAZ_LAB "+ 
		"  FROM  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS ,  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA ,  "+
		"  CENBDT_V_SUMINISTRADORES  "+ 
		"  WHERE  "+
		"   CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) AND  "+
		"   CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO <> 'PEN' AND  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS IS NULL AND  "+ 
		"   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND  "+ 
		"   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = ?";
		sqlSampleNotPen = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlSampleNotPen, "LAN_i18N", strLanguageUser);
		psSampleNotPen = conndbcencom.prepareStatement(sqlSampleNotPen, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSampleNotPen.setMaxRows(0);
		// Lists the parameters of the quality test referenced by the consumption row; a
		// consumption with no test returns no rows because this is an inner join.
		String sqlParameterListConsumption = "SELECT   " + 
		"         CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,   " + 
		"         CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,   " + 
		"         CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,   " + 
		"         CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,   " + 
		"         CENCMB_PARAM_TEST_CALIDAD.ORDEN   " + 
		"   FROM   " + 
		"         CENCMB_PARAM_TEST_CALIDAD,   " + 
		"         CENCMB_CONSUMOS   " + 
		"   WHERE   " + 
		"         CENCMB_CONSUMOS.N_CONSUMOS = ? AND   " + 
		"         CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
		sqlParameterListConsumption = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlParameterListConsumption, "LAN_i18N", strLanguageUser);
		psParameterListConsumption = conndbcencom.prepareStatement(sqlParameterListConsumption, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psParameterListConsumption.setMaxRows(0);
		// The inline view starts from the element of company ? and follows CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL upward, so it yields that element and its ancestors.
		// The central filter uses three placeholders bound to one value: with -1, NOT(-1 = -1) is
		// false but (-1 = -1) is true, so every central passes; with 7, only rows whose
		// COD_CENTRAL_AGR is 7 or null pass. The outer joins keep aggregation rows that have no
		// 'PRI' test, with their parameter columns null.
		String sqlParameterListNivelAgr = "SELECT  "+ 
		"   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,  "+ 
		"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR ,  "+ 
		"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,  "+ 
		"   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,  "+ 
		"   CENCMB_PARAM_TEST_CALIDAD.ORDEN ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR  "+ 
		"  FROM  "+ 
		"   CENCMB_PARAM_TEST_CALIDAD ,  "+ 
		"   CENCMB_TEST_CALIDAD_NIVEL_AGR ,  "+ 
		"   CENCMB_DATOS_NIVEL_AGR ,  "+
		"   ( "+
		"   SELECT  "+
		"   ID_SECUENCIAL_ELEMENTOS  "+
		"   FROM  "+
		"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  "+
		"    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  "+
		"    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  "+
		"    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "+
		"   ) ELEMENTOS  "+
		"  WHERE  "+
		"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+ 
		"   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) "+
		"   OR (? =-1)) "+
		"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR  "+
		"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI'  "+
		"   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD";
		sqlParameterListNivelAgr = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlParameterListNivelAgr, "LAN_i18N", strLanguageUser);
		psParameterListNivelAgr = conndbcencom.prepareStatement(sqlParameterListNivelAgr, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psParameterListNivelAgr.setMaxRows(0);
		// Returns quality results that are not tied to a sample, either attached directly to the
		// listed consumptions or to their mixture components. TO_NUMBER(NULL) gives the first
		// branch an IND_PRINCIPAL column that lines up with the second branch for the UNION.
		String sqlQualityMixture = "SELECT  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.RESULTADO ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,  "+ 
		"  TO_NUMBER ( NULL ) AS IND_PRINCIPAL  "+ 
		"  FROM  "+ 
		"  CENCMB_CALIDAD_CONSUMOS  "+ 
		"  WHERE  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IN (? )  "+ 
		"  UNION  "+ 
		"  SELECT  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.RESULTADO ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,  "+ 
		"  CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL  "+ 
		"  FROM  "+ 
		"  CENCMB_CALIDAD_CONSUMOS ,  "+ 
		"  CENCMB_CONSUMOS_COMB_MEZCLA  "+ 
		"  WHERE  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND  "+ 
		"  CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS IN (? ) AND  "+ 
		"  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA";
		sqlQualityMixture = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlQualityMixture, "LAN_i18N", strLanguageUser);
		// Block 7 must hold exactly one element, a String array of consumption ids.
		Vector vArgsQualityMixture = (Vector) vArguments.get(7);
		if (vArgsQualityMixture.size() != 1) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		boolean bArrayExpected = false;
		try {
			// Both IN lists are filled from the array argument, with one bound parameter per element
			bArrayExpected = true;
			// A ClassCastException from this cast is reported below as code 11.
			String[] aConsumos = (String[]) vArgsQualityMixture.get(0);
			// An empty array would leave "IN ( )", so it is rejected with code 19.
			if (aConsumos.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			StringBuffer sbMarks = new StringBuffer();
			for (int i = 0; i < aConsumos.length; i++) {
				if (i > 0) {
					sbMarks.append(", ");
				}
				sbMarks.append('?');
			}
			// replaceLanguage replaces every occurrence, so both "IN (? )" lists grow. With ids
			// {"10","20","30"} each becomes "IN (?, ?, ? )", giving six placeholders in all.
			sqlQualityMixture = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlQualityMixture, "IN (? )", "IN (" + sbMarks.toString() + " )");
			// Prepared with the driver's default result set type rather than nBrowseMode.
			psQualityMixture = conndbcencom.prepareStatement(sqlQualityMixture);
			psQualityMixture.setMaxRows(0);
			// Placeholders are numbered across the whole statement: for three ids, the first list
			// takes 1 to 3 and the second takes 4 to 6, each filled with the same ids in the same
			// order.
			int nParam = 1;
			for (int nList = 0; nList < 2; nList++) {
				for (int i = 0; i < aConsumos.length; i++) {
					psQualityMixture.setString(nParam++, aConsumos[i]);
				}
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// Returns sample-linked quality results that have no consumption or component id, both for
		// samples tied directly to the consumption and for samples tied to its mixture components.
		// DISTINCT works within each branch, and UNION ALL keeps rows that appear in both.
		String sqlQualityConsumptionToSample = "SELECT DISTINCT  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,  "+ 
		"    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA  "+ 
		"    FROM  "+ 
		"    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS   "+
		"   WHERE  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IS NULL AND  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL AND  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AND  "+ 
		"    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = ? "+ 
		"   UNION ALL "+
		"  SELECT DISTINCT  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,  "+ 
		"    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,  "+ 
		"    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA  "+ 
		"    FROM  "+ 
		"    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA  "+ 
		"    WHERE  "+
		"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IS NULL AND  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL AND  "+ 
		"    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AND  "+ 
		"    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND  "+ 
		"    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = ?";
		sqlQualityConsumptionToSample = CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE.replaceLanguage(sqlQualityConsumptionToSample, "LAN_i18N", strLanguageUser);
		psQualityConsumptionToSample = conndbcencom.prepareStatement(sqlQualityConsumptionToSample, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQualityConsumptionToSample.setMaxRows(0);
	}
	
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern from left to right; the input is
	 * not a regex. For example, "aaa" with old pattern "aa" and new pattern "X" gives "Xa". It is
	 * also used for the IN-list expansion, not only for language tokens.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx every time without moving forward, so the input
		// is returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		for (int idxOld=0; (idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0;) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends whatever follows the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	/**
	 * With a caller-supplied connection it does nothing and reports success. Otherwise it borrows
	 * a pooled connection only if none is held, so a connection kept between runs is reused. A
	 * failure is stored in strError and returns false, and prepare then throws it as an
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE");
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	/**
	 * With a caller-supplied connection it neither releases nor clears it, because the caller owns
	 * it. Otherwise it hands the pooled connection back and sets the field to null even if
	 * freeConnection failed, so the next openConnections borrows a new one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_ANALYSIS_SAMPLE_MIXTURE", conndbcencom);
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	
	/**
	 * Checks the size of each argument block, binds it, runs the query and puts the result at its
	 * fixed slot in a new vector. Expected sizes by slot are 1, 1, 1, 1, 2, 1, 2, 1 and 2.
	 * vResultSet is replaced only after all nine queries succeed. SQL errors become code -1, and
	 * any other exception, such as a non-String argument or an unparsable number, becomes code -2.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(9);
			Vector vArgsTcb = (Vector) vArguments.get(0);
			if (vArgsTcb.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The one language value fills both NVL placeholders.
			psTcb.setString(1, (String) vArgsTcb.get(0));
			psTcb.setString(2, (String) vArgsTcb.get(0));
			Vector vResultSetTcb = new Vector(2);
			vResultSetTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetTcb.add(1, psTcb.executeQuery());
			vResultSetAux.add(0, vResultSetTcb);
			Vector vArgsScb = (Vector) vArguments.get(1);
			if (vArgsScb.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psScb.setString(1, (String) vArgsScb.get(0));
			psScb.setString(2, (String) vArgsScb.get(0));
			Vector vResultSetScb = new Vector(2);
			vResultSetScb.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetScb.add(1, psScb.executeQuery());
			vResultSetAux.add(1, vResultSetScb);
			Vector vArgsFuel = (Vector) vArguments.get(2);
			if (vArgsFuel.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psFuel.setString(1, (String) vArgsFuel.get(0));
			psFuel.setString(2, (String) vArgsFuel.get(0));
			psFuel.setString(3, (String) vArgsFuel.get(0));
			psFuel.setString(4, (String) vArgsFuel.get(0));
			Vector vResultSetFuel = new Vector(2);
			vResultSetFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetFuel.add(1, psFuel.executeQuery());
			vResultSetAux.add(2, vResultSetFuel);
			Vector vArgsConsumoMixture = (Vector) vArguments.get(3);
			if (vArgsConsumoMixture.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Ids come in as strings and are parsed as Double and then truncated, so "12.0" and
			// "12.9" both bind as 12.
			psConsumoMixture.setLong(1,new Double((String) vArgsConsumoMixture.get(0)).longValue());
			Vector vResultSetConsumoMixture = new Vector(2);
			vResultSetConsumoMixture.add(0, "CENCMB_GET_CONS_CONSUMO_MIXTURE");
			vResultSetConsumoMixture.add(1, psConsumoMixture.executeQuery());
			vResultSetAux.add(3, vResultSetConsumoMixture);
			Vector vArgsSampleNotPen = (Vector) vArguments.get(4);
			if (vArgsSampleNotPen.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Element 0 binds the direct-sample branch and element 1 the mixture-component branch
			// of the UNION.
			psSampleNotPen.setLong(1,new Double((String) vArgsSampleNotPen.get(0)).longValue());
			psSampleNotPen.setLong(2,new Double((String) vArgsSampleNotPen.get(1)).longValue());
			Vector vResultSetSampleNotPen = new Vector(2);
			vResultSetSampleNotPen.add(0, "CENCMB_GET_CONS_SAMPLE_NOT_PEN_QUERY");
			vResultSetSampleNotPen.add(1, psSampleNotPen.executeQuery());
			vResultSetAux.add(4, vResultSetSampleNotPen);
			Vector vArgsParameterListConsumption = (Vector) vArguments.get(5);
			if (vArgsParameterListConsumption.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psParameterListConsumption.setLong(1,new Double((String) vArgsParameterListConsumption.get(0)).longValue());
			Vector vResultSetParameterListConsumption = new Vector(2);
			vResultSetParameterListConsumption.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
			vResultSetParameterListConsumption.add(1, psParameterListConsumption.executeQuery());
			vResultSetAux.add(5, vResultSetParameterListConsumption);
			Vector vArgsParameterListNivelAgr = (Vector) vArguments.get(6);
			if (vArgsParameterListNivelAgr.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Element 0 is the company code; element 1 fills all three placeholders of the central
			// filter, where -1 means no filter.
			psParameterListNivelAgr.setLong(1,new Double((String) vArgsParameterListNivelAgr.get(0)).longValue());
			psParameterListNivelAgr.setLong(2,new Double((String) vArgsParameterListNivelAgr.get(1)).longValue());
			psParameterListNivelAgr.setLong(3,new Double((String) vArgsParameterListNivelAgr.get(1)).longValue());
			psParameterListNivelAgr.setLong(4,new Double((String) vArgsParameterListNivelAgr.get(1)).longValue());
			Vector vResultSetParameterListNivelAgr = new Vector(2);
			vResultSetParameterListNivelAgr.add(0, "CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
			vResultSetParameterListNivelAgr.add(1, psParameterListNivelAgr.executeQuery());
			vResultSetAux.add(6, vResultSetParameterListNivelAgr);
			// This statement already had its parameters bound in prepare, so it is only executed
			// here.
			Vector vResultSetQualityMixture = new Vector(2);
			vResultSetQualityMixture.add(0, "CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION");
			vResultSetQualityMixture.add(1, psQualityMixture.executeQuery());
			vResultSetAux.add(7, vResultSetQualityMixture);
			Vector vArgsQualityConsumptionToSample = (Vector) vArguments.get(8);
			if (vArgsQualityConsumptionToSample.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Element 0 binds the direct-sample branch and element 1 the mixture-component branch.
			psQualityConsumptionToSample.setLong(1,new Double((String) vArgsQualityConsumptionToSample.get(0)).longValue());
			psQualityConsumptionToSample.setLong(2,new Double((String) vArgsQualityConsumptionToSample.get(1)).longValue());
			Vector vResultSetQualityConsumptionToSample = new Vector(2);
			vResultSetQualityConsumptionToSample.add(0, "CENCMB_GET_QUALITY_QUERY_CONSUMPTION_TO_SAMPLE");
			vResultSetQualityConsumptionToSample.add(1, psQualityConsumptionToSample.executeQuery());
			vResultSetAux.add(8, vResultSetQualityConsumptionToSample);
			// Assigned only after all nine slots are filled, so a failed run leaves vResultSet as
			// it was.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
