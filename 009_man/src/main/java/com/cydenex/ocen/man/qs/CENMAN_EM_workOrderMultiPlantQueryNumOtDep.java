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
 * Runs one fixed query on the "dbcenman" pool and exposes its ResultSet as the only entry of
 * getResults, under the name CENMAN_EM_WORK_ORDER_MULTIPLANT_QUERY_NUMOT_DEP. An execute overload
 * must complete before getResultSet or getResults is called.
 */
public class CENMAN_EM_workOrderMultiPlantQueryNumOtDep implements IExecutorMethod
{
	/**
	 * Metodo...: CENMAN_EM_workOrderMultiPlantQueryNumOtDep
	 * 
	 * Bloque nº: 1
	 */

	private String strError = null;

	private String strMethodName = null;

	/**
	 * This holds one entry per query block. prepare requires exactly one entry, itself a Vector of
	 * six values.
	 */
	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * This becomes true once setConnection supplies a connection and is never reset, so this
	 * instance no longer takes or frees pool connections.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	// Statements:
	private PreparedStatement ps0 = null;

	// Pool conexiones:
	private Pool refPool = Pool.getInstance();

	// Conexiones:
	private Connection conndbcenman = null;

  /**
   * Operation: init
   * 
   * @param String strMethod: Method name.
   * @param Vector vArgumentValues: Argumentes array for querys.
   * @param long lUserId: User identification.
   * @param String strUserName: User name.
   * @param long lProfileId: Profile identification.
   * @param String strLanguage: User language.
   * @param String strCountry: User country.
   */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value replaces 'LAN_i18N' in the query
		// text, so "es" becomes 'ES'.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} // Method: init

  /**
   * Operation: setConnection
   * 
   * @param Connection conn: Connection object of the pool we want to use in this IExecutorMethod.
   */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pooled connection still held is returned first. Once bSetConnection is true,
			// openConnections and closeConnections leave conndbcenman alone, so from then on the
			// caller owns this connection. A null conn changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // Method: setConnection

  /**
   * Operation: getMaxNumberOfRecords
   * 
   * @return Vector: For each ResultSet a Vector like: {
   *         sql_1, <p>
   *         sql_2 <p>
   *         ...<p>
   *         sql_3 }.<p>
   *         If a sql_i return zero records then the value must be set to Integer = 0.<p>
   */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// The vector holds one entry per query, and it is always 0 for the single query here.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} // Method: getMaxNumberOfRecords

  /**
   * Operation: getResultSet
   * 
   * @param String strQueryName: QueryID
   * @exception NameNotFoundException
   * @return ResultSet: SQL ResultSet.
   */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this one query name is known; any other name raises NameNotFoundException with code
		// 13. vResultSet stays null until an execute succeeds.
		if (strQueryName.equals("CENMAN_EM_WORK_ORDER_MULTIPLANT_QUERY_NUMOT_DEP")) return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	} // Method: getResultSet

  /**
   * Operation: execute
   * 
   * @param
   * @return boolean: If the execution has been sucefull.
   */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // Method: execute

  /**
   * Operation: execute
   * 
   * @param int nBrowseMode: ResultSet properly:<p>
   *          <ul>
   *          <li> ResultSet.TYPE_FORWARD_ONLY One-way cursor <p>
   *          <li> ResultSet.TYPE_SCROLL_INSENSITIVE Scroll not sensitive <p>
   *          <li> ResultSet.TYPE_SCROLL_SENSITIVE Scroll sensitive <p>
   *          </ul>
   * @return boolean: If the execution has been sucefull.
   */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// Only SQLException is wrapped, with code -1. A GcqsQuerySystemException from prepare
			// or executeQuerys passes through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		} // catch
	} // Method: execute

  /**
   * Operation: execute
   * 
   * @param String strMethod: Method name.
   * @param Vector vArgumentsParam: Array of querys arguments.
   * @return boolean: If the execution has been sucefull.
   */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // Method: execute

  /**
   * Operation: execute
   * 
   * @param String strMethod: Method name.
   * @param Vector vArgumentsParam: Array of querys arguments.
   * @param int nBrowseMode: ResultSet properly:<p>
   *          <ul>
   *          <li> ResultSet.TYPE_FORWARD_ONLY One-way cursor <p>
   *          <li> ResultSet.TYPE_SCROLL_INSENSITIVE Scroll not sensitive <p>
   *          <li> ResultSet.TYPE_SCROLL_SENSITIVE Scroll sensitive <p>
   *          </ul>
   * @return boolean: If the execution has been sucefull.
   */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// When the connection came from the pool, closing here also returns it, so prepare
			// below takes a new one. A connection from setConnection is reused as is.
			closeStatements();
			strMethodName = strMethod;
			// Los nuevos argumentos deben estar disponibles antes de preparar la query
			if (vArgumentsParam != null) vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		} // catch
	} // Method: execute

  /**
   * Operation: getResults
   * 
   * @return Vector: For each QuerySQL a Vector like: {
   *         queryID_1, <p>
   *         ResultSet_1, <p>
   *         queryID_2, <p>
   *         ResultSet_2, <p>
   *         ...<p>
   *         queryID_i, <p>
   *         ResultSet_i }. <p>
   */
	public Vector getResults()
	{
		return vResultSet;
	} // Method: getResults

  /**
   * Operation: closeStatements
   * 
   * @exception SQLException
   */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // catch
		ps0 = null;

		// This test short-circuits. If closing the statement failed, closeConnections is not
		// called and the exception carries the statement error. Otherwise the text comes from
		// closeConnections, which resets strError first.
		if (bError || !closeConnections()) throw new SQLException(strError);
	} // Method: closeStatements

	/** PRIVATE METHODS*** */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Verificamos que haya un argumentos por bloque y por query (un argumento por bloque)
		// primero.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Creamos las conexiones
		if (!openConnections()) throw new SQLException(strError);

		// Obtenemos la Query, creamos su PatternTemplate y sustituimos los parametros de tiempos de
		// ejecución.
		// También hay que sustituir los LANGUAGE que hay.
		String sQueryToken0 = "SELECT    CENMAN_EM_ORDEN_TRABAJO.ID_OT ,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X ,    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ,    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,    NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION    FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,    ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS )    ) AS NOM_FUNCIONAL ,    ( SELECT NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO    FROM CENBDT_V_REF_COD_PARAM    WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND    ID_SECUENCIAL_ELEMENTOS IN    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AS PLANTA ,    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ,    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO ,    CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ,    CENBDT_V_EM_MOTIVO_OT.DESCRIPCION AS DES_MOTIVO ,    CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ,    CENBDT_V_TIPOS_AISLAMIENTO.DES_TIPOS_AISLAMIENTO AS DES_TIPO_AISLAM ,    CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST ,    CENBDT_TRASLATE_VIEWID('M0D', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS COD_PRIORIDAD,    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD ,    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,    (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),    (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,   CENBDT_TRASLATE_VIEWID('M09', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS COD_EQUIP_TBJO ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO ,    CENBDT_TRASLATE_VIEWID('M0C', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS COD_CONDIC_OP ,    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP ,    ( SELECT CENBDE_V_ELEMENTOS.ITEM_F FROM CENBDE_V_ELEMENTOS WHERE    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO= CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AS ITEM ,    CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO ,    CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION ,    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,    ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO    FROM CENMAN_RP_ELEMENTOS    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE ,    CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,    CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,    CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,    CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ,    CENMAN_EM_PROYECTO.COD_PROYECTO ,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,    CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ,    CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ,   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,    (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),    (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC ,    ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO    FROM    CENMAN_EM_OT_DOC_INT ,    CENMAN_EM_DOCUMENTO_INT    WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )    AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO ,    CENMAN_PERSONAL.NOMBRE ,    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO AS TIPO_TRABAJO ,    NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION    WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS )    ) AS ELEMENTO ,    CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,    CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ,    TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES   FROM    CENMAN_EM_ORDEN_TRABAJO ,    CENBDT_V_EM_EQUIPO_TBJO ,    CENBDT_V_EM_CONDICION_OP ,    CENBDT_V_EM_SERVICIOS ,    CENBDT_V_EM_SERVICIOS SOLICITANTE ,    CENBDT_V_EM_PRIORIDAD ,    CENBDE_V_INVENTARIO ,    CENMAN_PERSONAL ,    CENMAN_EM_TIPO_TBJO ,    CENMAN_EM_PROYECTO ,    CENMAN_EM_ACCION_MANTENIMIENTO ,    CENBDT_V_EM_ESTADO_OT ,    CENBDT_V_EM_MOTIVO_OT ,    CENBDT_V_TIPOS_AISLAMIENTO   WHERE    ( CENBDT_V_EM_PRIORIDAD.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD ) AND    ( CENBDT_V_EM_SERVICIOS.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AND    ( SOLICITANTE.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AND    ( CENMAN_PERSONAL.ID_PERSONAL ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AND    ( CENMAN_EM_PROYECTO.ID_PROYECTO ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AND    ( CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP ) AND    ( CENBDT_V_EM_EQUIPO_TBJO.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO ( + ) ) AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) )    AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )    AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <= ? )    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN    ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT    FROM CENMAN_EM_OT_ELEMENTOS    WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    IN ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) )";

		// Ahora sustituya los LANGUAGE de la token con el del usuario.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Obtenemos el vector de argumentos.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// Verificamos que tengamos los argumentos suficientes para esta query.
		// Sólo después podemos verificar el tipo de los argumentos especificados al efecto.
		if (vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Instanciamos el PatternTemplate.
		boolean bArrayExpected = false;
		try {
			// The text holds six ? markers, in this order: the COD_CLAVE value, the TIPO_DOCUMENTO
			// value, the NUM_OT list, the lower and upper generation dates and the START WITH root
			// element. Arguments 0 to 5 are set below in the same sequence. Before each cast,
			// bArrayExpected records which kind of value the slot takes, so the ClassCastException
			// handler reports 11 for an array slot and 12 for a scalar one.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			// Sustituimos los argumentos.
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);

			bArrayExpected = false;
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);

			bArrayExpected = true;
			// The cast runs before the length check, so a value that is not a String array ends in
			// the handler with code 11. An empty array is refused with code 19 and never reaches
			// setArgumentArray.
			if (((String[]) vQueryArgument.get(2)).length != 0)
				ptSQL0.setArgumentArray(2, (String[]) vQueryArgument.get(2), 1);
			else
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

			// parseo a DATE
			// el argumento debe ser '2000-12-31'
			bArrayExpected = false;
			// The value is inlined as SQL text inside a quoted literal, so quoteLiteral must run
			// on it first. The query cuts the generation timestamp to whole days, so both bounds
			// are inclusive by day: equal start and end dates keep every order generated during
			// that day.
			ptSQL0.setArgument(3, "TO_DATE('" + quoteLiteral((String) vQueryArgument.get(3)) + "', 'YYYY-MM-DD')", 1);

			// parseo a DATE
			// el argumento debe ser '2000-12-31'
			bArrayExpected = false;
			ptSQL0.setArgument(4, "TO_DATE('" + quoteLiteral((String) vQueryArgument.get(4)) + "', 'YYYY-MM-DD')", 1);

			bArrayExpected = false;
			ptSQL0.setArgument(5, (String) vQueryArgument.get(5), 1);

			// Creamos los statments con la sentenica SQL
			try {
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				// Hay que devolver todas las filas
				ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				// Nunca deberia salir
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			// Argumenti erróneo
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		} // catch
	} // Method: prepare

	private static String quoteLiteral(String strValue)
	{
		// Doubling each single quote keeps the value inside the '...' literal it is placed in, so
		// a'b becomes a''b. A null value gives null.
		return strValue == null ? null : strValue.replaceAll("'", "''");
	}// quoteLiteral

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without advancing, so the input
		// is returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		} // if
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Every match is replaced left to right without overlap. For example,
		// "'LAN_i18N','LAN_i18N'" with "ES" gives "'ES','ES'".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		} // while
		result.append(aInput.substring(startIdx));
		return result.toString();
	}// replaceLanguage

	/*
	 * Creamos las conexiones
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// A pool connection is taken only when none was supplied through setConnection and
			// none is held. A failure returns false with the message in strError, and prepare
			// turns that into an SQLException.
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_workOrderMultiPlantQueryNumOtDep");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}// catch
		}// if

		return bOk;
	}// openConnections

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// A connection given through setConnection is neither freed nor cleared here. A pooled
			// one is cleared even when freeing it throws, so the next openConnections takes a new
			// one.
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderMultiPlantQueryNumOtDep", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}// catch
			conndbcenman = null;
		}// if

		return bOk;
	}// closeConnections

  /**
   * Operation: ejecuta las querys
   * 
   * @return true si todas las query se han ejecutado satisfactoriamente
   * @exception GcqsQuerySystemException
   */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			// Inicializamos el vector de resulset.
			Vector vResultSetAux = new Vector(1);

			// Vector de resultados para cada query.
			Vector vResultSetQuery = new Vector(2);
			// Le metemos su nombre.
			vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_MULTIPLANT_QUERY_NUMOT_DEP");

			// Ejecutamos la query.
			vResultSetQuery.add(1, ps0.executeQuery());

			// Metemos el vector de resultados de la query.
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			// SQL errors map to code -1, and any other exception maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}// catch
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}// catch

		// Every failure throws, so this method only ever returns true.
		return true;
	}// executeQuerys
} // CENMAN_EM_workOrderMultiPlantQueryNumOtDep
