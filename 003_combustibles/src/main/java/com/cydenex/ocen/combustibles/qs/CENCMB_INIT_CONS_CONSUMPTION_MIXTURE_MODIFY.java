/*
 * Runs eight fixed read-only queries against a connection to the "dbcencom" pool to load the data
 * for editing a mixture fuel consumption: fuel type, subtype and fuel lists, quality-test groups,
 * storage element groups, the consumption with its components, their quality results and the
 * quality-test parameters. A caller supplies eight argument blocks through init or an execute
 * overload. prepare checks the block count, opens the connection and prepares the statements, then
 * executeQuerys binds each block and stores name/ResultSet pairs that getResultSet and getResults
 * read back. Statements and a pool-owned connection stay open until closeStatements runs, while a
 * connection passed to setConnection is never freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_MODIFY implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Collects error messages from connection and statement handling. openConnections and
	 * closeConnections reset it, and the exceptions thrown after a failure carry its text.
	 */
	private String 						strError 				= null;
	private String						strMethodName			= null;
	/**
	 * One Vector per query in order 0 to 7. Each block holds that query's bind values; block 6
	 * holds a single String[] and block 4 must be empty.
	 */
	private Vector						vArguments				= null;
	/**
	 * Set only after all eight queries succeed. It holds eight two-element Vectors, each a query
	 * name at index 0 and its open ResultSet at index 1.
	 */
	private Vector 						vResultSet 				= null;
	/**
	 * True once a caller supplied the connection. openConnections and closeConnections then leave
	 * pool handling alone, so the caller owns that connection.
	 */
	private boolean						bSetConnection			= false;
	private String						strLanguageUser			= null;
	/**
	 * ps0 to ps7 are indexed to match the argument blocks and result entries. Each stays open
	 * until closeStatements runs, because its ResultSet is handed to callers.
	 */
	private PreparedStatement 			ps0						= null;
	private PreparedStatement 			ps1						= null;
	private PreparedStatement 			ps2						= null;
	private PreparedStatement 			ps3						= null;
	private PreparedStatement 			ps4						= null;
	private PreparedStatement 			ps5						= null;
	private PreparedStatement 			ps6						= null;
	private PreparedStatement 			ps7						= null;
	private isf.db.Pool 				refPool 				= isf.db.Pool.getInstance();
	private Connection 					conndbcencom			= null;

	public CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_MODIFY() {}

	/**
	 * Stores the arguments for a later execute() without running anything. The language is
	 * upper-cased here, so strLanguage must not be null, or toUpperCase throws.
	 */
	public void 	init(String strMethod, Vector	vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)	{ 
			strMethodName = strMethod;
			strLanguageUser	= strLanguage.toUpperCase();
			vArguments = vArgumentValues;
	}
	// We should not "close" this connection
	public void 	setConnection(Connection conn) { 
		// A null connection is ignored. Otherwise any connection this object took from the pool is
		// released first, and from then on the supplied one is used and never released.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one limit per query, all zero. This matches setMaxRows(0) in prepare, which JDBC
	 * treats as no row limit.
	 */
	public Vector	getMaxNumberOfRecords()	{ 
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public 	ResultSet			getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException { 
		// Requires a successful execute first, because vResultSet is null until then. Each name
		// maps to a fixed slot, for example "CENCMB_GET_CONS_CONSUMO_MIXTURE" to slot 5. Any other
		// name throws NameNotFoundException.
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet) (((Vector)vResultSet.get(1)).get(1));
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet) (((Vector)vResultSet.get(2)).get(1));
		else if (strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST"))
			return (ResultSet) (((Vector)vResultSet.get(3)).get(1));
		else if (strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS"))
			return (ResultSet) (((Vector)vResultSet.get(4)).get(1));
		else if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE"))
			return (ResultSet) (((Vector)vResultSet.get(5)).get(1));
		else if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION"))
			return (ResultSet) (((Vector)vResultSet.get(6)).get(1));
		else if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY"))
			return (ResultSet) (((Vector)vResultSet.get(7)).get(1));
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	/**
	* Acceso con ResultSet de tipo TYPE_FORWARD_ONLY y modo lectura unicamente
	*/
	public boolean	execute() throws isf.util.GcqsQuerySystemException {
		// Uses forward-only result sets, so each returned ResultSet can be read once from start to
		// end.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* nBrowseMode: tipo de ResultSet; el modo simultaneo es siempre ResultSet.CONCUR_READ_ONLY
	*/
	public boolean	execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException { 
		// SQLException from prepare becomes GcqsQuerySystemException with code -1. Query-system
		// errors pass through unchanged. Arguments must already have been set by init.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex){
			throw new isf.util.GcqsQuerySystemException (-1L, ex.toString());
		}
	}

     public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
     }

	/**
	* nBrowseMode: tipo de ResultSet; el modo simultaneo es siempre ResultSet.CONCUR_READ_ONLY
	*/
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closes the previous statements first, which also returns a pool-owned connection.
			// prepare then takes a fresh one, so the earlier ResultSets become unusable.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
     }

	public		Vector getResults() { return vResultSet; }

	/**
	 * Every statement is attempted and its reference set to null, even when an earlier close
	 * fails. The failures are gathered into one message.
	 */
	public	void	closeStatements() throws SQLException	{
		strError = new String();
		boolean	bError = false;
		try	{ if (ps0 != null) ps0.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps0 = null;
		try	{ if (ps1 != null) ps1.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps1 = null;
		try	{ if (ps2 != null) ps2.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps2 = null;
		try	{ if (ps3 != null) ps3.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps3 = null;
		try	{ if (ps4 != null) ps4.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps4 = null;
		try	{ if (ps5 != null) ps5.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps5 = null;
		try	{ if (ps6 != null) ps6.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps6 = null;
		try	{ if (ps7 != null) ps7.close(); } catch (SQLException sqlex)	{ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }	ps7 = null;
		// Because of short-circuit evaluation, closeConnections runs only when every statement
		// closed without error. Either kind of failure ends in an SQLException built from
		// strError.
		if (bError || !closeConnections()) 	throw new SQLException(strError);
	}

	/**
	*
	* prepare: crea los statements preparados.
	*
	*/
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
		// The block count is checked before any connection is opened, so a wrong count never takes
		// a connection from the pool.
		if (vArguments.size() != 8)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Binding the same language code to both placeholders matches rows whose COD_IDIOMA equals
		// that code or is null, because NVL replaces a null with the bound value. For example,
		// "ES" keeps rows coded 'ES' and rows with no code.
		String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Every statement except ps6 uses the caller's browse mode with read-only concurrency.
		ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		String sQueryToken1 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Joins fuels to their subtypes. Both views are filtered by the same NVL language rule, so
		// executeQuerys binds the language value four times.
		String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// The inner CONNECT BY query starts at the element of the company bound to the single
		// placeholder. It then walks upward, since each next row's COD_FUNCIONAL equals the prior
		// row's COD_FUNCIONAL_PADRE. Groups whose aggregation-level data belongs to any of those
		// elements are returned.
		String sQueryToken3 = "SELECT    CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD,    CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR,    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA,    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS,    CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO,    CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD,    CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO,    CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT,    CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK,    CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON   FROM    CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		// Has no placeholders, which is why executeQuerys requires argument block 4 to be empty.
		String sQueryToken4 = "SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS ,    CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD   FROM CENCMB_ELEM_ALMAC_GRUPOS";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4 = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		// Loads one consumption of type 'MEZ' by N_CONSUMOS, with one row per mixture component.
		// The (+) makes the quality-test join optional. Each row carries the observations of the
		// highest-numbered 'CON' history entry, and the ordering puts rows with a higher
		// IND_PRINCIPAL first.
		String sQueryToken5 = "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO,    CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE   FROM    CENCMB_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA ,    CENCMB_TEST_CALIDAD ,    CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )   ORDER BY IND_PRINCIPAL DESC";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		ps5 = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);
		// The first branch returns quality results attached directly to the consumptions with
		// IND_PRINCIPAL as null. The second returns results attached to their mixture components
		// with the component's IND_PRINCIPAL. Only rows without a sample link are included in
		// either branch.
		String sQueryToken6 = "SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    TO_NUMBER ( NULL ) AS IND_PRINCIPAL   FROM    CENCMB_CALIDAD_CONSUMOS   WHERE    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IN (? )   UNION   SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL   FROM    CENCMB_CALIDAD_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA   WHERE    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS IN (? ) AND    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
        // Block 6 is consumed here rather than in executeQuerys, because its values are written
        // into the SQL text before the statement is prepared.
        Vector vQueryArgument = (Vector) (vArguments.get(6));
        if (vQueryArgument.size() != 1)
	 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		try	{
			// PatternTemplateSQL fills the IN (?) placeholders with the array values. The same
			// String[] goes to placeholder 0 and placeholder 1, so both union branches filter on
			// the same consumption ids.
			PatternTemplateSQL ptSQL6 = new PatternTemplateSQL(sQueryToken6);
			bArrayExpected = true;
        	if (((String[])(String[]) vQueryArgument.get(0)).length == 0)
	 			throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL6.setArgumentArray(0,(String[])(String[]) vQueryArgument.get(0),1);
			bArrayExpected = true;
        	if (((String[])(String[]) vQueryArgument.get(0)).length == 0)
	 			throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL6.setArgumentArray(1,(String[])(String[]) vQueryArgument.get(0),1);
			try	{
				// ps6 is prepared from the completed SQL text without a browse mode, so it gets
				// the driver's default result set type. If the template lacks a value, the
				// NotEnoughArgumentsException is turned into an SQLException.
				ps6 = conndbcencom.prepareStatement(ptSQL6.getCompleteForm());
				ps6.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			// Reached when block 6's element is not a String[]. Since the flag is already true at
			// every cast inside this try, the error raised is code 11, "An array value was
			// expected".
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value")+" was expected");
		}

		// Returns the parameters of the quality test linked to the consumption whose N_CONSUMOS is
		// bound from block 7.
		String sQueryToken7 = "SELECT        CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,       CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,       CENCMB_PARAM_TEST_CALIDAD.ORDEN     FROM        CENCMB_PARAM_TEST_CALIDAD,       CENCMB_CONSUMOS     WHERE        CENCMB_CONSUMOS.N_CONSUMOS = ? AND       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		ps7 = conndbcencom.prepareStatement(sQueryToken7,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right. For example, ("a_X_b_X", "X",
	 * "ES") finds X at 2, appends "a_" then "ES" and resumes at 3. It then finds X at 6, appends
	 * "_b_" then "ES" and resumes at 7, giving "a_ES_b_ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every index and the loop would never advance, so the
		// input is returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result         = new StringBuffer();
		int          startIdx       = 0;
		int          idxOld         = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Takes a pool connection only when none was supplied and none is already held, so repeated
	 * calls reuse the same connection. A failure is reported through the return value and
	 * strError.
	 */
	private boolean	openConnections() { 
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_MODIFY");
			} catch (Exception excp) { strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk = false; }
		}
		return bOk;
	}

	/**
	 * Releases only a connection this object took from the pool. The reference is cleared even if
	 * freeing fails, so the next openConnections takes a new one.
	 */
	private boolean	closeConnections() { 
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_MODIFY",conndbcencom);
			} catch (Exception excp) { strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk = false;	}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs the statements in order 0 to 7 and publishes results only at the end. If any
	 * step fails, vResultSet keeps its previous value, while ResultSets already opened in this
	 * call stay attached to their statements until closeStatements.
	 */
	private boolean	executeQuerys() throws isf.util.GcqsQuerySystemException { 
		try {
			Vector vResultSetAux = new Vector(8);
	        Vector vQueryArgument = (Vector) (vArguments.get(0));
	        if (vQueryArgument.size() != 1)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Block 0's single language value fills both NVL placeholders, as described for query
			// 0.
			ps0.setString(1,(String) (vQueryArgument.get(0)));
			ps0.setString(2,(String) (vQueryArgument.get(0)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
	        Vector vQueryArgument1 = (Vector) (vArguments.get(1));
	        if (vQueryArgument1.size() != 1)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps1.setString(1,(String) (vQueryArgument1.get(0)));
			ps1.setString(2,(String) (vQueryArgument1.get(0)));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
	        Vector vQueryArgument2 = (Vector) (vArguments.get(2));
	        if (vQueryArgument2.size() != 1)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps2.setString(1,(String) (vQueryArgument2.get(0)));
			ps2.setString(2,(String) (vQueryArgument2.get(0)));
			ps2.setString(3,(String) (vQueryArgument2.get(0)));
			ps2.setString(4,(String) (vQueryArgument2.get(0)));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
	        Vector vQueryArgument3 = (Vector) (vArguments.get(3));
	        if (vQueryArgument3.size() != 1)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id arrives as a String and is parsed as a double, then truncated, so "42.9"
			// binds 42. A non-numeric string raises NumberFormatException, which the generic
			// handler reports as code -2.
			ps3.setLong(1,(new Double((String) (vQueryArgument3.get(0)))).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_GROUPS_AGR_PARAM_TEST");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
	        Vector vQueryArgument4 = (Vector) (vArguments.get(4));
	        // Query 4 takes no bind values, so any entry in block 4 is rejected.
	        if (vQueryArgument4.size() != 0)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);
	        Vector vQueryArgument5 = (Vector) (vArguments.get(5));
	        if (vQueryArgument5.size() != 1)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps5.setLong(1,(new Double((String) (vQueryArgument5.get(0)))).longValue());
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_CONS_CONSUMO_MIXTURE");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);
			// ps6 already has its values embedded in the SQL text, so it runs without binding.
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION");
			vResultSetQuery6.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);
	        // The consumption id for ps7 is read from block 7 and parsed the same way as blocks 3
	        // and 5.
	        Vector vQueryArgument6 = (Vector) (vArguments.get(7));
	        if (vQueryArgument6.size() != 1)
		 		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps7.setLong(1,(new Double((String) (vQueryArgument6.get(0)))).longValue());
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
			vResultSetQuery7.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);
			// Assigned only after all eight queries have run, so getResultSet never sees a partly
			// filled result list.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException (-1L, sqlex.toString());
		} catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Catches runtime failures such as ClassCastException from a block holding a
			// non-String value or NumberFormatException from an id, and reports them with code -2.
			throw new isf.util.GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
