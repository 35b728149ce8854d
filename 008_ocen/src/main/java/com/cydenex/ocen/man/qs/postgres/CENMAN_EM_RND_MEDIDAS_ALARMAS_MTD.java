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

/**
 * Runs one fixed query, published as CENMAN_EM_RND_MEDIDAS_ALARMAS. It lists round measurements
 * taken on an element and on every element whose functional code starts with that element's code,
 * with optional filters switched on by flag arguments.
 */
public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD implements IExecutorMethod {
	// internal members	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection. From then on openConnections and
	 * closeConnections return at once: the pool is never asked, and the caller owns closing that
	 * connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Only one statement is held. Each prepare replaces it.
	 */
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	// public methods
	
	// --------------------------------------------------------------------------
	// Description: Method that initialize the attributes of the class.
	// Parameters: strMethod       - Method name to execute.
	//             vArgumentValues - arguments to pass to method.
	//             lUserId         - User id.
	//             strUserName     - User name.
	//             lProfileId      - Profile id associate with the login name.
	//             strLanguage     - User language.
	//             strCountry      - User country.
	// Return: void
	// -------------------------------------------------------------------------- 
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		// The user id, user name, profile and country are not kept. Only the method name, the
		// arguments and the language are stored.
		strMethodName = strMethod;
		// A null language throws NullPointerException here. The upper-cased value is later spliced
		// into the SQL text in place of LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		return;
	}

	// --------------------------------------------------------------------------
	// Description: Method that set the connection to the dataSource instead of
	//              do the openning connection
	// Parameters: conn  - connection to the dataSource.
	// Return: void
	// -------------------------------------------------------------------------- 
	public void setConnection(Connection conn){
		// A null connection is ignored, and the current connection stays in use.
		if (conn != null){
			// close the current connection, if is exist
			closeConnections();
			// The previous connection is given back to the pool first, unless it was itself
			// supplied by a caller. In that case it is only replaced here and never closed by this
			// class. A failure to free it is not reported.
			conndbcenman = conn;
			bSetConnection = true;
		}
		return;
	}

	// --------------------------------------------------------------------------
	// Description: Returns a vector with the number maximun of records for each query
	//              in the same order of the query arguments.
	// Parameters: None
	// Return: Returns a vector with the number maximun of records for each query
	//         of the statement.
	// -------------------------------------------------------------------------- 
	public Vector getMaxNumberOfRecords(){
		// One entry for the single query. 0 means no row limit, which matches setMaxRows(0) in
		// prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
	
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}


	// --------------------------------------------------------------------------
	// Description: Returns the ResultSet for the query name entered as parameter.
	//              Every ResultSet is store it in a vector with two elements. The first
	//              position contains the query name and the second position the 
	//              ResultSet.
	// Parameters: strQueryName - query name compiling the method.
	// Return: ResultSet for the query name.
	//         Throws NameNotFoundException if the query name is not known.
	// --------------------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Look for in the all ResultSets 
		if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS")){
			// Block 0 is the only query block, and element 1 of a block is its ResultSet. Before a
			// successful execute vResultSet is null and this throws NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		} else {
			// The name match is exact and case-sensitive.
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	

	// --------------------------------------------------------------------------
	// Description: Execute the method and querys with read only cursors.
	// Parameters: none
	// Return: true if success.
	// -------------------------------------------------------------------------- 
	public boolean execute() throws GcqsQuerySystemException{
		// Defaults to a forward-only cursor, the cheapest kind. Scrolling needs the other
		// overload.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	

	// --------------------------------------------------------------------------
	// Description: Execute the method and querys with the cursor entered as parameter.
	// Parameters: nBrowseMode - Browsing mode:
	//	               ResultSet.TYPE_FORWARD_ONLY - the result set can't scroll.
	//				   ResultSet.TYPE_SCROLL_INSENSITIVE - the result set can scroll but 
	//							will not see changes made by others (insert, change, delete) 
	//				   ResultSet.TYPE_SCROLL_SENSITIVE - the result set can scroll and 
	//							will see changes made by others.
	// Return: true if success.
	// -------------------------------------------------------------------------- 
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// prepare the execution
			prepare(nBrowseMode);
			// execute statements
			return executeQuerys();

		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	

	// --------------------------------------------------------------------------
	// Description: Execute the method and querys with the read only cursors.
	// Parameters: strMethod - method name to execute.
	//             vArgumentsParam - arguments to pass to method.
	// Return: true if success.
	// -------------------------------------------------------------------------- 
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// execute with default browse mode
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	

	// --------------------------------------------------------------------------
	// Description: Execute the method and querys with the cursor entered as parameter.
	// Parameters: strMethod - method name to execute.
	//             vArgumentsParam - arguments to pass to method.
	//             nBrowseMode - Browsing mode:
	//	               ResultSet.TYPE_FORWARD_ONLY - the result set can't scroll.
	//				   ResultSet.TYPE_SCROLL_INSENSITIVE - the result set can scroll but 
	//							will not see changes made by others (insert, change, delete) 
	//				   ResultSet.TYPE_SCROLL_SENSITIVE - the result set can scroll and 
	//							will see changes made by others.
	// Return: true if success.
	// -------------------------------------------------------------------------- 
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		// The steps run in this order. The old statement and its pooled connection are released,
		// then prepare obtains a connection and builds a fresh statement, and only then are the
		// arguments bound.
		try {
			// close statements
			closeStatements();
			// asign arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// prepare the execution
			prepare(nBrowseMode);
			// execute statements
			return executeQuerys();

		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	// --------------------------------------------------------------------------
	// Description: Return a vector of ResulSet after executing the query. One 
	//              position for every query in the statement will have a vector
	//              with the query name in the first position and the resultSet
	//              in the second.
	// Parameters: void
	// Return: vector of ResulSet
	// -------------------------------------------------------------------------- 
	public Vector getResults(){
		// Holds the last successful run only. A failed run leaves the previous results in place.
		// The ResultSets become unusable once closeStatements has run.
		return vResultSet;
	}

	 
	// --------------------------------------------------------------------------
	// Description: Close all the resultsets, statement and connections.
	// Parameters: void
	// Return: void
	// -------------------------------------------------------------------------- 
	public void closeStatements() throws SQLException {

		// strError collects the messages reported by the exception thrown below.
		strError = new String();
		boolean bError = false;
		// catch all the statements and put then to null
		try {
			// Closing the statement also closes the ResultSet it produced.
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() 
						+ ", Error code=" + sqlex.getErrorCode() 
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare never reuses a broken statement.
		preparedStatement = null;
		// close the dataSources connections
		if (bError || closeConnections() == false){
			// The message holds the statement error. If only freeing the connection failed, it
			// holds the pool error instead, because closeConnections starts a fresh strError.
			throw new SQLException(strError);
		}
		return;
	}

	
	// private methods
	
	// --------------------------------------------------------------------------
	// Description: Prepare each query with the connections. After that
	//				each argument must be put in each query in the place of
	//				anotation '?'
	// Parameters: nBrowseMode - Browsing mode.
	// Return: void
	// -------------------------------------------------------------------------- 
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// the arguments in the vArguments are stored in the same order that you must enter in the querys
		// first validate the number of arguments and the querys
		if (2 - 1 !=  vArguments.size()) {
			// Exactly one argument block is expected, one per query. This check runs before any
			// connection is taken.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// create the connections
		if (openConnections() == false){
			throw new SQLException(strError);
		}
		// create all the statements for this metod with their dataSources
		String query;
		// Two SELECTs joined by UNION. The first reads readings from CENBDM_MEDICION_C for
		// measures with GESTION_CALENDARIO = 'S'. The second reads from CENBDM_MEDICION_S for 'N'.
		// UNION also drops identical rows. Each branch has the same 26 '?' marks in the same
		// order: the element id for the code prefix, then seven filter groups. A group is a flag
		// pair ('0' skips the filter, 1 applies it) followed by its value. executeQuerys binds 52
		// values in this exact order, so adding, removing or moving a '?' means changing that list
		// too. For enumerated measures, the readings and alarm limits are shown as translated enum
		// texts. Otherwise they are shown as text, and the limits use to_char with two decimals
		// and a zero before the point, e.g. 0.5 gives 0.50, left-padded with spaces. The alarm
		// filter counts an enumerated reading equal to any of the three limits, or a numeric
		// reading at or above ALARMA_SUP or at or below ALARMA_INF, with both bounds inclusive.
		query = "SELECT    RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA,"
					+ "    (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,"
					+ "    (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,"
					+ "    (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,"
					+ "    RONDA_MED.FECHA_MEDIDA_TS,"
					+ "    MED.DES_MEDIDA,"
					+ "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO," 
					+ "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR)"
					+ "    ELSE"
					+ "    \tcast(Med_C.Valor as VARCHAR)"
					+ "    END"
					+ "    \t)As Lectura,"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP)"
					+ "    ELSE"
					+ "    to_char(ronda_med.alarma_sup, '9999999999999990.99')"
					+ "    END"
					+ "    ) AS ALARMA_SUP,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF)"
					+ "    ELSE"
					+ "    to_char(ronda_med.alarma_inf, '9999999999999990.99')"
					+ "    END"
					+ "    ) AS ALARMA_INF,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3)"
					+ "    ELSE"
					+ "    to_char(RONDA_MED.ALARMA_3, '9999999999999990.99')"
					+ "    END"
					+ "    ) AS ALARMA_3,"
					+ "RONDA_MED.flg_general, RONDA_MED.ORDEN,"
					+ "   MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION ,med.cod_tipo_enum   FROM" 
					+ "    CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS, "
					+ "      (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL"
					+ "    FROM CENBDE_V_ELEMENTOS"
					+ "    where COD_FUNCIONAL like (select COD_FUNCIONAL from cenbde_elementos aux" 
					+ "    where id_secuencial_elementos = cast (? as integer)) || '%') as TABLA,"
					+ "    CENBDM_MEDIDAS MED," 
					+ "    CENBDM_MEDICION_C MED_C" 
					+ "   where" 
					+ "    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO" 
					+ "    AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA"
					+ "    and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA"
					+ "    and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA"
					+ "    AND MED.GESTION_CALENDARIO = 'S'"
					+ "    AND RONDA_MED.ID_MEDIDA = MED_C.COD_MEDIDA"
					+ "    AND RONDA_MED.FECHA_MEDIDA_TS = MED_C.FECHA"
					+ "    AND ((? = '0') OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))"
					+ "    AND ( (? = '0') OR (? = 1 AND (cast(CENMAN_EM_RONDAS.NUM_OT as varchar) || '-' || YEAR) = ? OR cast(CENMAN_EM_RONDAS.NUM_OT as varchar) = ? ))"
					+ "    AND ((? = '0') OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))"
					+ "    AND ((? = '0') OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))"
					+ "    AND ((? = '0') OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))"
					+ "    AND ((? = '0') OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO"
					+ "    FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT"
					+ "    WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO"
					+ "    AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))"
					+ "    AND ((? = '0')"
					+ "    OR (? = '1' AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))"
					+ "    AND ((? = '0') OR (? = '1' AND"
					+ "    ((MED.COD_TIPO_VALOR = (SELECT cast(VALOR as INTEGER) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR = RONDA_MED.ALARMA_SUP OR MED_C.VALOR = RONDA_MED.ALARMA_INF OR MED_C.VALOR = RONDA_MED.ALARMA_3))"
					+ "    OR (MED.COD_TIPO_VALOR <> (SELECT cast(VALOR as INTEGER) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR >= RONDA_MED.ALARMA_SUP OR MED_C.VALOR <= RONDA_MED.ALARMA_INF)))"
					+ "    )) AND MED_C.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1)" 
					+ "   UNION" 
					+ "   SELECT" 
					+ "    RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA,"
					+ "    (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,"
					+ "    (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,"
					+ "    (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,"
					+ "    RONDA_MED.FECHA_MEDIDA_TS,"
					+ "    MED.DES_MEDIDA,"
					+ "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO," 
					+ "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,"
					+ "    (CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR)"
					+ "    ELSE" 
					+ "    \tcast(MED_S.VALOR as VARCHAR)" 
					+ "    END" 
					+ "    \t) AS LECTURA,"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP)"
					+ "    ELSE" 
					+ "    to_char(ronda_med.alarma_sup, '9999999999999990.99')" 
					+ "    END" 
					+ "    ) AS ALARMA_SUP,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF)"
					+ "    ELSE" 
					+ "    to_char(ronda_med.alarma_inf, '9999999999999990.99')" 
					+ "    END" 
					+ "    ) AS ALARMA_INF,"
					+ "    (    CASE"
					+ "    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN"
					+ "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3)"
					+ "    ELSE" 
					+ "    to_char(RONDA_MED.ALARMA_3, '9999999999999990.99')" 
					+ "    END" 
					+ "    ) AS ALARMA_3," 
					+ "RONDA_MED.flg_general, RONDA_MED.ORDEN,"
					+ "   MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION ,med.cod_tipo_enum   FROM" 
					+ "    CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS," 
					+ "    ( SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL" 
					+ "    FROM CENBDE_V_ELEMENTOS"
					+ "    where COD_FUNCIONAL like (select COD_FUNCIONAL from cenbde_elementos aux" 
					+ "    where id_secuencial_elementos = cast (? as integer)) || '%') as TABLA,"
					+ "    CENBDM_MEDIDAS MED," 
					+ "    CENBDM_MEDICION_S MED_S" 
					+ "   where" 
					+ "    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO" 
					+ "    And Med.Cod_Medida = Ronda_Med.Id_Medida"
					+ "    AND MED.GESTION_CALENDARIO = 'N'" 
					+ "    AND RONDA_MED.ID_MEDIDA = MED_S.COD_MEDIDA" 
					+ "    AND RONDA_MED.FECHA_MEDIDA_TS = MED_S.FECHA"
					+ "    and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA" 
					+ "    and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA"
					+ "    AND MED_S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1)" 
					+ "   AND ((? = '0') OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))"
					+ "    AND ( (? = '0') OR (? = 1 AND (cast(CENMAN_EM_RONDAS.NUM_OT as varchar) || '-' || YEAR) = ? OR cast(CENMAN_EM_RONDAS.NUM_OT as varchar) = ? ))"
					+ "    AND ((? = '0') OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))" 
					+ "    AND ((? = '0') OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))"
					+ "    AND ((? = '0') OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))"
					+ "    AND ((? = '0') OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO" 
					+ "    FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT" 
					+ "    WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO" 
					+ "    AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))"
					+ "    AND ((? = '0')" 
					+ "    OR (? = '1' AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))"
					+ "    AND ((? = '0') OR (? = '1' AND" 
					+ "    ((MED.COD_TIPO_VALOR = (SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR = RONDA_MED.ALARMA_SUP OR MED_S.VALOR = RONDA_MED.ALARMA_INF OR MED_S.VALOR = RONDA_MED.ALARMA_3))"
					+ "    Or (Med.Cod_Tipo_Valor <> (Select cast(Valor as integer) From Cenbdt_Global_Cte Where Global_Cte = 'BDI_tipo_criterio_enum') And (Med_S.Valor >= Ronda_Med.Alarma_Sup Or Med_S.Valor <= Ronda_Med.Alarma_Inf)))"
					+ "    ))";
		
		// replace the sql langauge constant
		query  = replaceLanguage(query, "LAN_i18N", strLanguageUser);
		// append the cursor
		preparedStatement = conndbcenman.prepareStatement(query, 
															nBrowseMode, 
															ResultSet.CONCUR_READ_ONLY);
		// asign to the max row, 0 none limit
		preparedStatement.setMaxRows(0);
		// The language code is part of the SQL text, not a bound value, so it takes none of the 52
		// positions.
		return;
	}
	
	// --------------------------------------------------------------------------
	// Description: Method that replace one character pattern with another character
	//              pattern
	// Parameters: aInput      - Original String.
	//             aOldPattern - Old character pattern to replace.
	//             aNewPattern - New character pattern.
	// Return: string with every occurrence of the old pattern replaced
	// -------------------------------------------------------------------------- 
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern must return early. indexOf("") always finds a match at startIdx, so the
      // loop below would never end.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // The scan runs over the input, not the result, so inserted text is never searched again.
      // For example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
      }
      // Appends the tail after the last match, or the whole input when there was none.
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

	// --------------------------------------------------------------------------
	// Description: Open every connection to dataSources for querys and store
	//              in the conndbcenman attribute.
	// Parameters: void
	// Return: true if success false otherwise.
	// -------------------------------------------------------------------------- 
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is used as is, and the pool is not touched.
		if (bSetConnection) {
			return bOk;
		}
		// catch the connections for every 
		try {
			// An existing pooled connection is reused. A new one is taken from the pool only when
			// none is held.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD");
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			}
				
		// return the state of connection
		return bOk;
	}

	// --------------------------------------------------------------------------
	// Description: Close connection to dataSources. 
	// Parameters: void
	// Return: true if Closing succed false otherwise.
	// -------------------------------------------------------------------------- 
	private boolean closeConnections(){
		// Returns false with strError set when the pool refuses the connection back.
		boolean bOk = true;
		strError = new String();
		if (bSetConnection) {
			return bOk;
		}
		try {
			// give up every connection to the dataSource
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD", conndbcenman);
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			}
		// Cleared even when freeing failed, so the next openConnections takes a fresh connection.
		conndbcenman = null;
		return bOk;
	}


	
	// --------------------------------------------------------------------------
	// Description: Execute all the querys in the statement.
	// Parameters: void
	// Return: true if execution succed.
	// -------------------------------------------------------------------------- 
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try { 
			Vector vResultSetAux = new Vector(1);
			// create all the statements
			Vector vQueryArgument = null;
			int nIndexArgument = 0;
			// to every argument, in the same order that in the queryes statement
			vQueryArgument = (Vector) vArguments.get(0);
			// Argument layout, indexes 0 to 14, all strings:
			if (15 != vQueryArgument.size()) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
				// create the statement and put their arguments in the place of the anotation '?'
				// on the query.
				nIndexArgument ++;
				// Numeric values are parsed as Double and truncated with longValue, so "1" and
				// "1.0" both give 1, and "3.9" gives 3. A null or non-numeric string throws, and
				// that is reported below with code -2. Argument 1 is parsed in every case, so it
				// must always be a number even when the element filter is off.
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(1))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(0))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(0))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(1))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(2))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(2))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(3));
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(3));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(4))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(4))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(5));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(6))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(6))).longValue());
				nIndexArgument ++;
				// Dates are parsed even when their flag is 0, so arguments 7 and 9 must always
				// hold a date string that DateConverse accepts.
				preparedStatement.setTimestamp(nIndexArgument, new java.sql.Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(7)).getTime()));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(8))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(8))).longValue());
				nIndexArgument ++;
				preparedStatement.setTimestamp(nIndexArgument, new java.sql.Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(9)).getTime()));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(10))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(10))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(11));
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(11));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(12))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(12))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(13));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(14))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(14))).longValue());
				nIndexArgument ++;
				// The second UNION branch repeats the first branch's 26 bindings in the same
				// order.
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(1))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(0))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(0))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(1))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(2))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(2))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(3));
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(3));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(4))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(4))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(5));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(6))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(6))).longValue());
				nIndexArgument ++;
				preparedStatement.setTimestamp(nIndexArgument, new java.sql.Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(7)).getTime()));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(8))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(8))).longValue());
				nIndexArgument ++;
				preparedStatement.setTimestamp(nIndexArgument, new java.sql.Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(9)).getTime()));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(10))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(10))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(11));
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(11));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(12))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(12))).longValue());
				nIndexArgument ++;
				preparedStatement.setString(nIndexArgument, (String) vQueryArgument.get(13));
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(14))).longValue());
				nIndexArgument ++;
				preparedStatement.setLong(nIndexArgument, (new Double((String) vQueryArgument.get(14))).longValue());
			// Result layout: a vector of query blocks, each holding [query name, ResultSet].
			// getResultSet and getResults depend on this shape.
			Vector vResultSetQuery = new Vector(2);
			// get the name
			vResultSetQuery.add(0, "CENMAN_EM_RND_MEDIDAS_ALARMAS");
			// get the resultSet, one block for each queryset
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			// put query in the queryset block
			vResultSetAux.add(0, vResultSetQuery);
			// global resultSet
			vResultSet = vResultSetAux;
			// return success
			return true;

		} catch (SQLException sqlex) {
			// Error codes: -1 for database errors, 1 for a wrong argument count, -2 for anything
			// else, such as bad number text or a wrong argument type.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown as is, so the argument count error keeps code 1 instead of being wrapped as
			// -2.
			throw ex;
    	} catch (Exception ex) {
    		throw new GcqsQuerySystemException(-2, ex.toString());
    	}

	}

}
