/*
 * Runs one parameterized PostgreSQL report query that lists measurement readings taken during
 * rounds for elements below a chosen element of the equipment hierarchy, with optional filters on
 * work order, year, maintenance action, date range, document, description pattern and alarm
 * condition. Callers supply the arguments through init or the argument-taking execute; execute
 * then prepares the statement on a pooled or injected connection, binds the argument strings, runs
 * the query and stores the open ResultSet. getResultSet and getResults hand that ResultSet out, so
 * the rows must be read before closeStatements closes the statement and gives a pooled connection
 * back. The query text carries a language placeholder that prepare replaces with the user's
 * upper-cased language before preparing.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW implements IExecutorMethod {
	/**
	 * Collects error messages from the latest open, close or statement close; each of those steps
	 * resets it to empty before appending.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one entry per query block, and prepare requires exactly one; that entry is itself a
	 * Vector of 17 argument strings read by executeQuerys.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then a one-element Vector whose entry is a two-element
	 * Vector holding the query name and the open ResultSet.
	 */
	private Vector vResultSet = null;
	// True when the connection was given from outside
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	// Statements for the querys
	private PreparedStatement preparedStatement = null;
	// Data bases
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from refPool under the key dbcenman and freed by closeConnections, or
	 * injected through setConnection, in which case this class never frees it.
	 */
	private Connection conndbcenman = null;

	/**
	 * The method of init
	 * 
	 * @param strMethod
	 *            String
	 * @param vArgumentValues
	 *            Vector
	 * @param lUserId
	 *            long
	 * @param strUserName
	 * @param lProfileId
	 *            long
	 * @param strLanguage
	 * @param strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		// Sets local variables
		strMethodName = strMethod;
		// Upper-casing here means a null language throws before vArguments is set; a language "es"
		// ends up as 'ES' inside the SQL.
		strLanguageUser = strLanguage.toUpperCase();
		// execute() and execute(int) run against this Vector, so init must come before them.
		vArguments = vArgumentValues;
	}

	// End of the method init

	/**
	 * Use this method only if you use all connections distinct of null to data
	 * bases.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and pooled mode stays in place.
		if (conn != null) {
			// Any pooled connection already held is given back while bSetConnection is still
			// false, so it is freed before the field is overwritten.
			closeConnections();
			conndbcenman = conn;
			// From here on openConnections and closeConnections skip all pool handling, so the
			// caller owns the closing of this connection.
			bSetConnection = true;
		}
	}

	// End of the method setConnection

	/**
	 * Obtain the max records for every block of queries.
	 * 
	 * @return Vector vMaxNumberOfRecords
	 */
	public Vector getMaxNumberOfRecords() {
		// Creates max number of records structure with a vector of size =
		// nNumQuerys
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry because there is one query block, reported as zero.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// End of the method getMaxNumberOfRecords

	/**
	 * Obtains a ResultSet by name of query
	 * 
	 * @param strQueryName
	 *            String
	 * @return ResultSet
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Must follow a successful execute, because vResultSet stays null until then; the
		// ResultSet sits at index 1 of the first block's Vector.
		if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	// End of the method getResultSet

	/**
	 * Executes queries with the forward method
	 * 
	 * @exception GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// With TYPE_FORWARD_ONLY the rows can only be read once, front to back, with next.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// End of the method execute

	/**
	 * Executes queries with the determined method
	 * 
	 * @param nBrowseMode
	 *            int
	 * @exception GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Uses the arguments given to init; prepare checks their shape and opens the connection
		// before executeQuerys binds them.
		try {
			// Calls to the prepare method
			prepare(nBrowseMode);
			// Calls to the executeQuerys method
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so its own error code reaches the caller, while SQLException is
			// wrapped with code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	// End of the method execute

	/**
	 * Executes queries using the method forward and arguments
	 * 
	 * @param strMethod
	 *            String
	 * @param vArgumentsParam
	 *            Vector
	 * @exception GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// End of the method execute

	/**
	 * Executes queries with the arguments and the determined method
	 * 
	 * @param strMethod
	 *            String
	 * @param vArgumentsParam
	 *            Vector
	 * @param nBrowseMode
	 *            int
	 * @exception GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements runs first, closing the previous statement (and with it any ResultSet it
		// produced) and returning a pooled connection, which prepare then reacquires.
		try {
			// Closes the previous statements
			closeStatements();
			// Sets local variables
			strMethodName = strMethod;
			// The new arguments replace those from init and stay in place for later calls to
			// execute() or execute(int).
			vArguments = vArgumentsParam;
			// Calls to the prepare method
			prepare(nBrowseMode);
			// Calls to the executeQuerys method
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// A failure while closing the old statement or preparing the new one becomes code -1
			// carrying the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	// End of the method execute

	/**
	 * Obtain the result of the method of services
	 * 
	 * @return Vector
	 */
	public Vector getResults() {
		// Returns the same Vector that getResultSet reads, or null before the first successful
		// execute.
		return vResultSet;
	}

	// End of the method getResults

	/**
	 * Close the statement of the queries
	 * 
	 * @exception SQLException
	 * 
	 */
	public void closeStatements() throws SQLException {
		// Initializating local variables
		strError = new String();
		boolean bError = false;
		// For every statement
		try {
			// After this close, the JDBC ResultSet obtained from this statement is closed as well,
			// so callers must have read all rows before calling here.
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			// Each failure adds one line in the form Msg=..., Error code=..., State=..., which
			// ends up in the SQLException thrown below.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			// The error is only flagged here, so the statement field is still cleared before the
			// method throws.
			bError = true;
		}
		// Clean up
		preparedStatement = null;
		// If there are errors
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	// End of the method closeStatements

	/**
	 * Private methods to prepare the statements
	 * 
	 * @param nBrowseMode
	 *            int
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// If the length of the vector arguments dont equal to the num of
		// queries,
		// then return an error
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Opens the connection to the data base
		if (!openConnections()) {
			// The pool's message collected in strError becomes the SQLException text, which
			// execute turns into code -1.
			throw new SQLException(strError);
		}
		// Prepares every query
		String sQueryToken0 = "SELECT CENMAN_EM_RONDAS.ID_RONDA, "
				+ "   RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, "
				+ "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, "
				+ "   (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, "
				+ "   (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, "
				+ "   RONDA_MED.FECHA_MEDIDA_TS, "
				+ "   MED.DES_MEDIDA, "
				+ "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, "
				+ "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, "
				+ "   ( "
				+ "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR) "
				+ "   ELSE " + "   to_char(Med_C.Valor, '9999999999999990.99') " + "   END " + "   ) As Lectura, "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD, "
				+ "   ( "
				+ "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP) "
				+ "   ELSE "
				+ "   to_char(ronda_med.alarma_sup, '9999999999999990.99') "
				+ "   END "
				+ "   ) AS ALARMA_SUP, "
				+ "   ( "
				+ "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF) "
				+ "   ELSE "
				+ "   to_char(ronda_med.alarma_inf, '9999999999999990.99') "
				+ "   END "
				+ "   ) AS ALARMA_INF, "
				+ "   ( "
				+ "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3) "
				+ "   ELSE "
				+ "   to_char(RONDA_MED.ALARMA_3, '9999999999999990.99') "
				+ "   END "
				+ "   ) AS ALARMA_3,"
				+ "RONDA_MED.flg_general, RONDA_MED.ORDEN, "
				+ "  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, "
				+ "  RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3 "
				+ "  FROM "
				+ "   CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS, "
				+ "   ( "
				+ "   SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL "
				+ "   FROM CENBDE_V_ELEMENTOS "
				+ "   where "
				+ "   cod_jerarquia like ( "
				+ "   select cod_jerarquia "
				+ "   from cenbde_v_elementos aux "
				+ "   where id_secuencial_elementos = cast (? as integer)) || '%' "
				+ "   ) TABLA, " + "   CENBDM_MEDIDAS MED, " + "   CENBDM_MEDICION_C MED_C "
				+ "  where "
				+ "   RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO "
				+ "   AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA "
				+ "   and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA "
				+ "   and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA "
				+ "   AND MED.GESTION_CALENDARIO = 'S' "
				+ "   AND RONDA_MED.ID_MEDIDA = MED_C.COD_MEDIDA "
				+ "   AND RONDA_MED.FECHA_MEDIDA_TS = MED_C.FECHA "
				+ "   AND ((? = '0') OR ? = '1' AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer) )) "
				+ "   AND ( (? = '0') OR (? = '1' AND (cast(CENMAN_EM_RONDAS.NUM_OT as varchar) || '-' || YEAR) = ? OR cast(CENMAN_EM_RONDAS.NUM_OT as varchar) = ? )) AND (? = '0' OR CENMAN_EM_RONDAS.YEAR = cast(? as integer) ) "
				+ "   AND ((? = '0') OR (? = '1' AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO)) "
				+ "   AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS >= cast(? as timestamp) )) "
				+ "   AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS <= cast(? as timestamp) )) "
				+ "   AND ((? = '0') OR (? = '1' AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO "
				+ "   FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT "
				+ "   WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO "
				+ "   AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? ))) "
				+ "   AND ((? = '0') "
				+ "   OR (? = '1' AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? )) "
				+ "   AND ((? = '0') OR (? = '1' AND "
				+ "   ((MED.COD_TIPO_VALOR = (SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR = RONDA_MED.ALARMA_SUP OR MED_C.VALOR = RONDA_MED.ALARMA_INF OR MED_C.VALOR = RONDA_MED.ALARMA_3)) "
				+ "   OR (MED.COD_TIPO_VALOR <> (SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR >= RONDA_MED.ALARMA_SUP OR MED_C.VALOR <= RONDA_MED.ALARMA_INF))) "
				+ "   )) AND MED_C.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1)"
				+ "    "
				+ "  UNION"
				+ "    "
				+ "  SELECT CENMAN_EM_RONDAS.ID_RONDA, "
				+ "   RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, "
				+ "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, "
				+ "   (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, "
				+ "   (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, "
				+ "   RONDA_MED.FECHA_MEDIDA_TS, "
				+ "   MED.DES_MEDIDA, "
				+ "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, "
				+ "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, "
				+ "   ( "
				+ "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR) "
				+ "   ELSE " + "   to_char(MED_S.VALOR, '9999999999999990.99') " + "   END " + "   ) AS LECTURA, "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD, "
				+ "   ( "
				+ "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP) "
				+ "   ELSE "
				+ "   to_char(ronda_med.alarma_sup, '9999999999999990.99') "
				+ "   END " + "   ) AS ALARMA_SUP, " + "   ( " + "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF) "
				+ "   ELSE " + "   to_char(ronda_med.alarma_inf, '9999999999999990.99') " + "   END "
				+ "   ) AS ALARMA_INF, " + "   ( " + "   CASE "
				+ "   WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN "
				+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3) "
				+ "   ELSE "
				+ "   to_char(RONDA_MED.ALARMA_3, '9999999999999990.99') "
				+ "   END "
				+ "   ) AS ALARMA_3,"
				+ "RONDA_MED.flg_general, RONDA_MED.ORDEN, "
				+ "  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, "
				+ "  RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3 "
				+ "  FROM "
				+ "   CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS, "
				+ "   ( "
				+ "   SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL "
				+ "   FROM CENBDE_V_ELEMENTOS "
				+ "   where "
				+ "   cod_jerarquia like ( "
				+ "   select cod_jerarquia "
				+ "   from cenbde_v_elementos aux "
				+ "   where id_secuencial_elementos = cast (? as integer)) || '%' "
				+ "   ) TABLA, "
				+ "   CENBDM_MEDIDAS MED, " + "   CENBDM_MEDICION_S MED_S " + "  where "
				+ "   RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO "
				+ "   And Med.Cod_Medida = Ronda_Med.Id_Medida " + "   AND MED.GESTION_CALENDARIO = 'N' "
				+ "   AND RONDA_MED.ID_MEDIDA = MED_S.COD_MEDIDA "
				+ "   AND RONDA_MED.FECHA_MEDIDA_TS = MED_S.FECHA "
				+ "   and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA "
				+ "   and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA "
				+ "   AND MED_S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) "
				+ "   AND ((? = '0') OR ? = '1' AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer) )) "
				+ "   AND ( (? = '0') OR (? = '1' AND (cast(CENMAN_EM_RONDAS.NUM_OT as varchar) || '-' || YEAR) = ? OR cast(CENMAN_EM_RONDAS.NUM_OT as varchar) = ? )) AND (? = '0' OR CENMAN_EM_RONDAS.YEAR = cast(? as integer) ) "
				+ "   AND ((? = '0') OR (? = '1' AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO)) "
				+ "   AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS >= cast(? as timestamp) )) "
				+ "   AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS <= cast(? as timestamp) )) "
				+ "   AND ((? = '0') OR (? = '1' AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO "
				+ "   FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT "
				+ "   WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO "
				+ "   AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? ))) "
				+ "   AND ((? = '0') "
				+ "   OR (? = '1' AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? )) "
				+ "   AND ((? = '0') OR (? = '1' AND "
				+ "   ((MED.COD_TIPO_VALOR = ( "
				+ "   SELECT cast(VALOR as integer) "
				+ "   FROM CENBDT_GLOBAL_CTE "
				+ "   WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR = RONDA_MED.ALARMA_SUP OR MED_S.VALOR = RONDA_MED.ALARMA_INF OR MED_S.VALOR = RONDA_MED.ALARMA_3)) "
				+ "   Or (Med.Cod_Tipo_Valor <> ( "
				+ "   Select cast(Valor as integer) "
				+ "   From Cenbdt_Global_Cte "
				+ "   Where Global_Cte = 'BDI_tipo_criterio_enum') And (Med_S.Valor >= Ronda_Med.Alarma_Sup Or Med_S.Valor <= Ronda_Med.Alarma_Inf))) "
				+ "   ))";

		// The language is written inside a SQL literal, so quotes are escaped
		String strLanguageSql = strLanguageUser == null ? null : strLanguageUser.replace("'", "''");
		// Every occurrence of the placeholder sits inside a quoted SQL literal such as
		// CENBDT_TRASLATE_TEXT(DES_UNIDAD, 'LAN_i18N'), so a language "ES" produces 'ES'; doubling
		// quotes first keeps a language containing ' from ending the literal.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageSql);
		// The query is a UNION of two branches that differ only in their measurement source.
		// Calendar-managed measures (GESTION_CALENDARIO 'S') are read from CENBDM_MEDICION_C, and
		// the others ('N') from CENBDM_MEDICION_S. TABLA keeps only elements whose hierarchy code
		// starts with that of the element bound first. Enumeration-type readings and alarms are
		// shown as translated enum text, and the others are formatted by to_char with two
		// decimals. Each branch has 28 placeholders, 56 in all, bound in executeQuerys.
		preparedStatement = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of zero means the driver puts no limit on the number of rows.
		preparedStatement.setMaxRows(0);
	}

	// End of method prepare

	/**
	 * Substitute the string that replace with another string
	 * 
	 * @param aInput
	 *            String
	 * @param aOldPattern
	 *            String
	 * @param aNewPattern
	 *            String
	 * @return String
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Without this guard indexOf("") would always match at startIdx without advancing, and the
		// loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: on input "x 'LAN_i18N' y" the match is at index 3, so "x '" and then the new
		// pattern are appended, startIdx moves to 3+8=11, no further match exists, and "' y" is
		// appended as the tail.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Scanning resumes after the matched old text, never inside the appended replacement,
			// so a replacement that contains the old pattern does not cause repeated substitution.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends whatever follows the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	// End of the method replaceLanguage

	/**
	 * Opens all connections
	 * 
	 * @return boolean
	 */
	private boolean openConnections() {
		boolean bOk = true;
		// Initializating local variables
		strError = new String();
		// Only if the connection was not given from outside
		if (!bSetConnection) {
			try {
				// A pooled connection still held from an earlier call is reused rather than
				// fetched again.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW");
				}
			} catch (Exception excp) {
				// Any exception from the pool is turned into a false result with its message, so
				// prepare can report it as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	// End of the method openConnections

	/**
	 * Closes all connections
	 * 
	 * @return boolean
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		// Initializating local variables
		strError = new String();
		// Only if the connection was not given from outside
		if (!bSetConnection) {
			try {
				// Only a held connection is returned; calling this twice is harmless because the
				// field is null after the first call.
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW",
							conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections fetches a fresh
			// connection instead of reusing this one.
			conndbcenman = null;
		}
		return bOk;
	}

	// End of the method closeConnections

	/**
	 * Executes all querys on method prepare
	 * 
	 * @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Sets local variables
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			// Vector para los parámetros de los querys del bloque
			vQueryArgument = (Vector) vArguments.get(0);
			// Check if there are the correct num of arguments
			if (vQueryArgument.size() != 17)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Sets the values of the first select in order
			preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(1))).longValue());
			// Numeric arguments are parsed through Double and then longValue, so "12" and "12.0"
			// both bind 12, "12.7" is truncated to 12, and a non-numeric string raises
			// NumberFormatException, reported as code -2. Placeholder 1 took argument 1 as the
			// hierarchy root for TABLA. Placeholders 2 and 3 are the two sides of the element
			// filter flag, argument 0: with 0 the filter is skipped, with 1 it is applied, and
			// with any other value the condition is false and no row passes.
			preparedStatement.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
			preparedStatement.setLong(3, (new Double((String) vQueryArgument.get(0))).longValue());
			// Argument 1 is bound again, this time as the exact element whose inventory id the
			// readings must match when argument 0 is 1.
			preparedStatement.setLong(4, (new Double((String) vQueryArgument.get(1))).longValue());
			// Argument 2 switches the work-order filter on with 1 and off with 0.
			preparedStatement.setLong(5, (new Double((String) vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(6, (new Double((String) vQueryArgument.get(2))).longValue());
			// Argument 3 is compared with both NUM_OT joined to YEAR by a dash and with the bare
			// NUM_OT, so it matches whichever form is given.
			preparedStatement.setString(7, (String) vQueryArgument.get(3));
			preparedStatement.setString(8, (String) vQueryArgument.get(3));
			// The year filter has the form (? = '0' OR YEAR = ?), so only 0 in argument 15
			// disables it, and any other value applies the year in argument 16.
			preparedStatement.setLong(9, (new Double((String) vQueryArgument.get(15))).longValue());
			preparedStatement.setLong(10, (new Double((String) vQueryArgument.get(16))).longValue());
			// Argument 4 switches the maintenance-action filter, and argument 5 holds the action
			// code, compared exactly.
			preparedStatement.setLong(11, (new Double((String) vQueryArgument.get(4))).longValue());
			preparedStatement.setLong(12, (new Double((String) vQueryArgument.get(4))).longValue());
			preparedStatement.setString(13, (String) vQueryArgument.get(5));
			// Argument 6 switches the lower date bound, and argument 7 is compared with >=, so the
			// bound itself is included.
			preparedStatement.setLong(14, (new Double((String) vQueryArgument.get(6))).longValue());
			preparedStatement.setLong(15, (new Double((String) vQueryArgument.get(6))).longValue());
			// The date string is converted whether or not its filter is on, so argument 7 must
			// always hold a date string, even when argument 6 is 0.
			preparedStatement.setTimestamp(16, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(7)).getTime()));
			// Argument 8 switches the upper date bound, and argument 9 is compared with <=, so the
			// bound is inclusive and is likewise always converted.
			preparedStatement.setLong(17, (new Double((String) vQueryArgument.get(8))).longValue());
			preparedStatement.setLong(18, (new Double((String) vQueryArgument.get(8))).longValue());
			preparedStatement.setTimestamp(19, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(9)).getTime()));
			// Argument 10 switches the document filter; argument 11 fills both the outer equality
			// and the DOC_INT.COD_DOCUMENTO condition inside the DISTINCT subquery.
			preparedStatement.setLong(20, (new Double((String) vQueryArgument.get(10))).longValue());
			preparedStatement.setLong(21, (new Double((String) vQueryArgument.get(10))).longValue());
			preparedStatement.setString(22, (String) vQueryArgument.get(11));
			preparedStatement.setString(23, (String) vQueryArgument.get(11));
			// Argument 12 switches the description filter; argument 13 goes to LIKE as given, so
			// the caller adds any % or _ wildcards.
			preparedStatement.setLong(24, (new Double((String) vQueryArgument.get(12))).longValue());
			preparedStatement.setLong(25, (new Double((String) vQueryArgument.get(12))).longValue());
			preparedStatement.setString(26, (String) vQueryArgument.get(13));
			// Argument 14 keeps only alarm readings. For enumeration-type measures the reading
			// must equal one of the three alarm values, and for other measures it must be at or
			// above ALARMA_SUP or at or below ALARMA_INF.
			preparedStatement.setLong(27, (new Double((String) vQueryArgument.get(14))).longValue());
			preparedStatement.setLong(28, (new Double((String) vQueryArgument.get(14))).longValue());
			// Sets the values of the second select in order
			preparedStatement.setLong(29, (new Double((String) vQueryArgument.get(1))).longValue());
			preparedStatement.setLong(30, (new Double((String) vQueryArgument.get(0))).longValue());
			preparedStatement.setLong(31, (new Double((String) vQueryArgument.get(0))).longValue());
			preparedStatement.setLong(32, (new Double((String) vQueryArgument.get(1))).longValue());
			preparedStatement.setLong(33, (new Double((String) vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(34, (new Double((String) vQueryArgument.get(2))).longValue());
			preparedStatement.setString(35, (String) vQueryArgument.get(3));
			preparedStatement.setString(36, (String) vQueryArgument.get(3));
			preparedStatement.setLong(37, (new Double((String) vQueryArgument.get(15))).longValue());
			preparedStatement.setLong(38, (new Double((String) vQueryArgument.get(16))).longValue());
			preparedStatement.setLong(39, (new Double((String) vQueryArgument.get(4))).longValue());
			preparedStatement.setLong(40, (new Double((String) vQueryArgument.get(4))).longValue());
			preparedStatement.setString(41, (String) vQueryArgument.get(5));
			preparedStatement.setLong(42, (new Double((String) vQueryArgument.get(6))).longValue());
			preparedStatement.setLong(43, (new Double((String) vQueryArgument.get(6))).longValue());
			preparedStatement.setTimestamp(44, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(7)).getTime()));
			preparedStatement.setLong(45, (new Double((String) vQueryArgument.get(8))).longValue());
			preparedStatement.setLong(46, (new Double((String) vQueryArgument.get(8))).longValue());
			preparedStatement.setTimestamp(47, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(9)).getTime()));
			preparedStatement.setLong(48, (new Double((String) vQueryArgument.get(10))).longValue());
			preparedStatement.setLong(49, (new Double((String) vQueryArgument.get(10))).longValue());
			preparedStatement.setString(50, (String) vQueryArgument.get(11));
			preparedStatement.setString(51, (String) vQueryArgument.get(11));
			preparedStatement.setLong(52, (new Double((String) vQueryArgument.get(12))).longValue());
			preparedStatement.setLong(53, (new Double((String) vQueryArgument.get(12))).longValue());
			preparedStatement.setString(54, (String) vQueryArgument.get(13));
			preparedStatement.setLong(55, (new Double((String) vQueryArgument.get(14))).longValue());
			preparedStatement.setLong(56, (new Double((String) vQueryArgument.get(14))).longValue());

			// Result Set
			Vector vResultSetQuery = new Vector(2);
			// This name has to match the one getResultSet tests for.
			vResultSetQuery.add(0, "CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW");
			// The ResultSet stays open and tied to preparedStatement and conndbcenman until
			// closeStatements runs.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			// Stores the result set
			vResultSetAux.add(0, vResultSetQuery);
			// Sets the result set of the method
			vResultSet = vResultSetAux;
			// Leave it
			return true;
		} catch (SQLException sqlex) {
			// SQL errors become code -1, while the argument-count error keeps its own code 1
			// through the next catch.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Anything else, such as a parse failure or an argument that is not a String, becomes
			// code -2 with the exception text.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	// End of method executeQuerys
}
