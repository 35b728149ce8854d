package com.cydenex.ocen.man.qs.postgres;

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

public class CENMAN_EM_request_query_EXT_vue implements IExecutorMethod {
	// Atributos de la clase
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	private boolean bSetConnection;
	private String strLanguageUser;
	private PreparedStatement ps0;
	private Pool refPool;
	private Connection conndbcenman;

	// Constructor
	public CENMAN_EM_request_query_EXT_vue() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		ps0 = null;
		refPool = Pool.getInstance();
		conndbcenman = null;

	}

	/** Metodo: init.
	 * Inicializa los atributos del objeto CENMAN_EM_request_query_EXT_vue
	 * Debe llamarse antes de ejecutar las sentencias SQL.
	 *
	 * @param strMethod String con el nombre del metodo.
	 * @param vArgumentValues Vector formado por Vectores conteniendo los bloques de parametros a aplicar a las distintas sentencias preparadas.
	 * @param strLanguage String con el codigo del idioma asignado al usuario.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} // init

	/** Metodo: setConnection.
	 * Permite asignar una conexion a la sentencia, en lugar de abrirla internamente en el objeto
	 * @param conn Objeto Connection.
	 */
	public void setConnection(Connection conn) {
		if ( conn != null ) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // setConnection

	/** Metodo: getMaxNumberOfRecords.
	 * Recoge el maximo numero de registros devueltos por cada sentencia preparada en el objeto
	 * @return Vector con valores de tipo Integer.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords

	/** Metodo: getResultSet.
	 * Recoge el valor de un resultSet resultado de la ejecucion de una sentencia Select.
	 * @param strQueryName Nombre de la query.
	 * @return ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ( strQueryName.equals("CENMAN_EM_REQUEST_QUERY_EXT_VUE") ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	} // getResultSet

	/** Metodo: execute.
	 * Ejecuta las sentencias SQL incluidas en el objeto con cursor normal.
	 * @return true/false.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // execute

	/** Metodo: execute.
	 * Ejecuta las sentencias SQL incluidas en el objeto.
	 * @return true/false.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} // execute

	/** Metodo: execute.
	 * Se le pasa el nombre de un metodo y un conjunto de argumentos, y es el encargado
	 * de invocar a la ejecucion de la sentencia para este conjunto de argumentos.
	 * Permite que el objeto pueda ejecutarse nuevamente sin necesidad de instanciarla de nuevo.
	 * @param strMethod Nombre de la acción ejecutada.
	 * @param vArgumentsParam Vector conteniendo los parametros a aplicar.
	 * @return true/false.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // execute

	/** Metodo: execute.
	 * Se le pasa el nombre de un metodo y un conjunto de argumentos, y es el encargado
	 * de invocar a la ejecucion de la sentencia para este conjunto de argumentos.
	 * Permite que el objeto pueda ejecutarse nuevamente sin necesidad de instanciarla de nuevo.
	 * @param strMethod Nombre de la acción ejecutada.
	 * @param vArgumentsParam Vector conteniendo los parametros a aplicar.
	 * @return true/false.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} // execute

	/** Metodo: getResults.
	 * Recoge el valor del atributo que contiene los ResultSets resultado de la ejecucion de las sentencias Select.
	 * @return Vector con los ResultSet resultado.
	 */
	public Vector getResults() {
		return vResultSet;
	} // getResults

	/** Metodo: closeStatements.
	 * Cierra todas las sentencias contenidas en el objeto.
	 * A parte de cerrar las sentencias tambien cierra las conexiones.
	 * @throws SQLException Error en el cierre de las sentencias o de las conexiones. Se devuelve el/los mensaje/s de error.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// Cierra todas las querys abiertas y libera la memoria
		try {
			if ( ps0 != null ) ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;
		// Liberamos todas las conexiones
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	} // closeStatements

	/** Metodo auxiliar: prepare.
	 * Prepara todas las sentencias SQL contenidas en el objeto para su posterior ejecución.
	 * @param nBrowseMode Modo de cursor solicitado; no se aplica al preparar la sentencia.
	 * @throws SQLException La asignación de parametros no es correcta o no se pudo abrir la conexion.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if ( !openConnections() ) throw new SQLException(strError);

		String sQueryToken0 = "SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD "
							+ ",   (SELECT COUNT(*) "
							+ "FROM CENBDT_DOC_ENTIDADES_DOCUM "
							+ "WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD "
							+ "FROM CENBDT_DOC_TIPO_ENTIDAD "
							+ "WHERE COD_TIPO_ENTIDAD = 'MAN_SOL') "
							+ "   AND ID_ENTIDAD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD) AS NUM_DOCS"
							+ ",    (SELECT NOM_FUNCIONAL "
							+ "   FROM CENBDE_V_ELEMENTOS "
							+ "   WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
							+ "   ) AS PLANTA "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO "
							+ ",    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS "
							+ ",    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL "
							+ ",    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO "
							+ ",    CENBDE_V_INVENTARIO.COD_INVENTARIO "
							+ ",    CENBDE_V_ELEMENTOS.ITEM_F AS ITEM "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE "
							+ ",    CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC "
							+ ",    CENBDT_TRASLATE_TEXT("
							+ "    (SELECT DESCRIPCION "
							+ "   FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) "
							+ "   WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC "
							+ "   ), 'LAN_i18N') AS DES_SERV_SOLIC "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO "
							+ ",    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD "
							+ ",    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC "
							+ ",    CENBDT_TRASLATE_TEXT("
							+ "    (SELECT descripcion "
							+ "   FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) "
							+ "   WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC "
							+ "   ), 'LAN_i18N') AS DES_SERV_EJEC "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO "
							+ ",    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE "
							+ ",    CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE "
							+ ",    CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP "
							+ ",    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK "
							+ ",    CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT"
							+ ",    case when comentarios is NULL then 0 else 1 end AS TIENE_COMENTARIOS "
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE "
							+ ",    (SELECT EST.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO EST WHERE EST.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE) AS NUM_SOLICITUD_PADRE"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS "
							+ ",    (SELECT id_sol_incidencia "
							+ "   FROM cenman_em_sol_incidencia_dis "
							+ "   WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud "
							+ "   ) AS id_sol_incidencia "
							+ ",    cenman_em_solicitud_trabajo.flg_principal"
							+ ",    CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT"
							+ ",    CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO"
							+ ",    CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO"
							+ ",    CENBDT_TRASLATE_VIEWID('M3D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, 'LAN_i18N') AS DES_SR_ESTADO_MAXIMO "
							+ ",   WO_SCHEDULING"
							+ ",   CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING "
							+ "   FROM CENMAN_EM_SOLICITUD_TRABAJO left outer join CENBDE_V_INVENTARIO on CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO"
							+ "   \tleft outer join CENMAN_PERSONAL on CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL "
							+ "   \tleft outer join CENMAN_EM_TIPO_TBJO on CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO"
							+ "   \tleft outer join CENMAN_EM_OT_EXTERNAS on CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT,"
							+ "   \tCENBDE_V_ELEMENTOS, CENBDT_V_USUARIOS"
							+ "   WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ?"
							+ "   OR 0 = ? )"
							+ "   AND ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? )"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC = ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ?"
							+ "   OR 0 = ? )"
							+ "   AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? )"
							+ "   OR 0 = ? )"
							+ "   AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?"
							+ "   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? )"
							+ "   OR 0 = ? )"
							+ "   AND ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD >= ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD <= ?"
							+ "   OR 0 = ? ) )"
							+ "   OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION >= ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION <= ?"
							+ "   OR 0 = ? ) )"
							+ "   OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION >= ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION <= ?"
							+ "   OR 0 = ? ) ) )"
							+ "   OR 0 = ? )"
							+ "   AND ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ?"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN "
							+ "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
							+ "   where cod_jerarquia like (select cod_jerarquia from cenbde_elementos where cod_funcional like ? ) || '%' "
							+ "   ) OR 0 = ? )"
							+ "   AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? )"
							+ "   OR 0 = ? )"
							+ "   AND ( UPPER (CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT) like UPPER(? ) OR 0 = ? )"
							+ "   AND ( case when COMENTARIOS is NULL then 0 else 1 end = ? OR 0 = ? )"
							+ "   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (? )"
							+ "   OR 0 = ? )"
							+ "   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = '1')"
							+ "   OR 0 = ? )"
							+ "   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO = ? )"
							+ "    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? )"
							+ "    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN = ? )"
							+ "    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE = ? )"
							+ "    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? )"
							+ "    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO IS NULL )"
							+ "   AND (0=? OR UPPER (CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO) LIKE UPPER(? ) )"
							+ "   ORDER BY PLANTA , NUM_SOLICITUD DESC";
		// Reemplaza la cadena para la traducción de descripciones del cliente.
		sQueryToken0 = CENMAN_EM_request_query_EXT_vue.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if ( vQueryArgument.size() != 73 ) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			bArrayExpected = false;

			ptSQL0.setArgument(0, (String)vQueryArgument.get(0),1);

			bArrayExpected = false;

			ptSQL0.setArgument(1, (String)vQueryArgument.get(1),1);

			bArrayExpected = false;

			ptSQL0.setArgument(2, (String)vQueryArgument.get(2),0);

			bArrayExpected = false;

			ptSQL0.setArgument(3, (String)vQueryArgument.get(3),1);

			bArrayExpected = false;

			ptSQL0.setArgument(4, (String)vQueryArgument.get(4),0);

			bArrayExpected = false;

			ptSQL0.setArgument(5, (String)vQueryArgument.get(5),1);

			bArrayExpected = false;

			ptSQL0.setArgument(6, (String)vQueryArgument.get(6),0);

			bArrayExpected = false;

			ptSQL0.setArgument(7, (String)vQueryArgument.get(7),1);

			bArrayExpected = false;

			ptSQL0.setArgument(8, (String)vQueryArgument.get(8),0);

			bArrayExpected = false;

			ptSQL0.setArgument(9, (String)vQueryArgument.get(9),1);

			bArrayExpected = false;

			ptSQL0.setArgument(10, (String)vQueryArgument.get(10),0);

			bArrayExpected = false;

			ptSQL0.setArgument(11, (String)vQueryArgument.get(11),1);

			bArrayExpected = false;

			ptSQL0.setArgument(12, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(12))+"', 'YYYY-MM-DD')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(13, (String)vQueryArgument.get(13),1);

			bArrayExpected = false;

			ptSQL0.setArgument(14, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(14))+"', 'YYYY-MM-DD')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(15, (String)vQueryArgument.get(15),1);

			bArrayExpected = false;

			ptSQL0.setArgument(16, (String)vQueryArgument.get(16),1);

			bArrayExpected = false;

			ptSQL0.setArgument(17, (String)vQueryArgument.get(17),1);

			bArrayExpected = false;

			ptSQL0.setArgument(18, (String)vQueryArgument.get(18),1);

			bArrayExpected = false;

			ptSQL0.setArgument(19, (String)vQueryArgument.get(19),1);

			bArrayExpected = false;

			ptSQL0.setArgument(20, (String)vQueryArgument.get(20),1);

			bArrayExpected = false;

			ptSQL0.setArgument(21, (String)vQueryArgument.get(21),1);

			bArrayExpected = false;

			ptSQL0.setArgument(22, (String)vQueryArgument.get(22),0);

			bArrayExpected = false;

			ptSQL0.setArgument(23, (String)vQueryArgument.get(23),0);

			bArrayExpected = false;

			ptSQL0.setArgument(24, (String)vQueryArgument.get(24),0);

			bArrayExpected = false;

			ptSQL0.setArgument(25, (String)vQueryArgument.get(25),0);

			bArrayExpected = false;

			ptSQL0.setArgument(26, (String)vQueryArgument.get(26),0);

			bArrayExpected = false;

			ptSQL0.setArgument(27, (String)vQueryArgument.get(27),1);

			bArrayExpected = false;

			ptSQL0.setArgument(28, (String)vQueryArgument.get(28),0);

			bArrayExpected = false;

			ptSQL0.setArgument(29, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(29))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(30, (String)vQueryArgument.get(30),1);

			bArrayExpected = false;

			ptSQL0.setArgument(31, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(31))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(32, (String)vQueryArgument.get(32),1);

			bArrayExpected = false;

			ptSQL0.setArgument(33, (String)vQueryArgument.get(33),0);

			bArrayExpected = false;

			ptSQL0.setArgument(34, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(34))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(35, (String)vQueryArgument.get(35),1);

			bArrayExpected = false;

			ptSQL0.setArgument(36, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(36))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(37, (String)vQueryArgument.get(37),1);

			bArrayExpected = false;

			ptSQL0.setArgument(38, (String)vQueryArgument.get(38),0);

			bArrayExpected = false;

			ptSQL0.setArgument(39, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(39))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(40, (String)vQueryArgument.get(40),1);

			bArrayExpected = false;

			ptSQL0.setArgument(41, "TO_DATE('"+escapeLiteral((String)vQueryArgument.get(41))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpected = false;

			ptSQL0.setArgument(42, (String)vQueryArgument.get(42),1);

			bArrayExpected = false;

			ptSQL0.setArgument(43, (String)vQueryArgument.get(43),1);

			bArrayExpected = false;

			ptSQL0.setArgument(44, (String)vQueryArgument.get(44),0);

			bArrayExpected = false;

			ptSQL0.setArgument(45, (String)vQueryArgument.get(45),1);

			bArrayExpected = false;

			ptSQL0.setArgument(46, (String)vQueryArgument.get(46),0);

			bArrayExpected = false;

			ptSQL0.setArgument(47, (String)vQueryArgument.get(47),1);

			bArrayExpected = false;

			ptSQL0.setArgument(48, (String)vQueryArgument.get(48),0);

			bArrayExpected = false;

			ptSQL0.setArgument(49, (String)vQueryArgument.get(49),1);

			bArrayExpected = false;

			ptSQL0.setArgument(50, (String)vQueryArgument.get(50),0);

			bArrayExpected = false;

			ptSQL0.setArgument(51, (String)vQueryArgument.get(51),1);

			bArrayExpected = false;

			ptSQL0.setArgument(52, (String)vQueryArgument.get(52),0);

			bArrayExpected = false;

			ptSQL0.setArgument(53, (String)vQueryArgument.get(53),1);

			bArrayExpected = false;

			ptSQL0.setArgument(54, (String)vQueryArgument.get(54),1);

			bArrayExpected = false;

			ptSQL0.setArgument(55, (String)vQueryArgument.get(55),1);

			bArrayExpected = true;
			String[] aStrArg56 = (String[])vQueryArgument.get(56);
			if ( aStrArg56.length == 0 ) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(56, aStrArg56,0);

			bArrayExpected = false;

			ptSQL0.setArgument(57, (String)vQueryArgument.get(57),1);

			bArrayExpected = false;

			ptSQL0.setArgument(58, (String)vQueryArgument.get(58),1);

			bArrayExpected = false;

			ptSQL0.setArgument(59, (String)vQueryArgument.get(59),1);

			bArrayExpected = false;

			ptSQL0.setArgument(60, (String)vQueryArgument.get(60),0);

			bArrayExpected = false;

			ptSQL0.setArgument(61, (String)vQueryArgument.get(61),0);

			bArrayExpected = false;

			ptSQL0.setArgument(62, (String)vQueryArgument.get(62),0);

			bArrayExpected = false;

			ptSQL0.setArgument(63, (String)vQueryArgument.get(63),1);

			bArrayExpected = false;

			ptSQL0.setArgument(64, (String)vQueryArgument.get(64),1);

			bArrayExpected = false;

			ptSQL0.setArgument(65, (String)vQueryArgument.get(65),1);

			bArrayExpected = false;

			ptSQL0.setArgument(66, (String)vQueryArgument.get(66),1);

			bArrayExpected = false;

			ptSQL0.setArgument(67, (String)vQueryArgument.get(67),1);

			bArrayExpected = false;

			ptSQL0.setArgument(68, (String)vQueryArgument.get(68),0);

			bArrayExpected = false;

			ptSQL0.setArgument(69, (String)vQueryArgument.get(69),1);

			bArrayExpected = false;

			ptSQL0.setArgument(70, (String)vQueryArgument.get(70),0);

			bArrayExpected = false;

			ptSQL0.setArgument(71, (String)vQueryArgument.get(71),1);

			bArrayExpected = false;

			ptSQL0.setArgument(72, (String)vQueryArgument.get(72),0);

			try {
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}

	} // prepare

	 // Replace their language's texts of the query.
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if ( aOldPattern.equals("") ) return aInput;	// If oldPattern is empty, there is nothing to replace

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));

		return result.toString();
	} // replaceLanguage

	// Escapes a value to be placed inside a quoted SQL string literal.
	private static String escapeLiteral(String aValue) {
		if ( aValue == null ) return aValue;
		StringBuffer result = new StringBuffer(aValue.length() + 8);
		for ( int i = 0; i < aValue.length(); i++ ) {
			char c = aValue.charAt(i);
			if ( c == '\'' || c == '\\' ) result.append(c);
			result.append(c);
		}
		return result.toString();
	} // escapeLiteral

	/** Metodo auxiliar: openConnections.
	 * Obtiene del pool la conexion a la base de datos si no se ha asignado una externamente.
	 * @return true si no hubo errores, false en caso contrario.
	 */
	private boolean openConnections() {
		// Valores auxiliares
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection ) {
			// Base de datos dbcenman
			try {
				if ( conndbcenman == null ) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_request_query_EXT_vue");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}

		return bOk;
	} // openConnections

	/** Metodo auxiliar: closeConnections.
	 * Devuelve al pool la conexion a la base de datos si no se ha asignado una externamente.
	 * @return true si no hubo errores, false en caso contrario.
	 */
	private boolean closeConnections() {
		// Valores auxiliares
		boolean bOk = true;
		strError = new String();

		// Libera todas las conexiones
		if ( !bSetConnection ) {
			// BBDD dbcenman
			try {
				if ( conndbcenman != null ) refPool.freeConnection("dbcenman","CENMAN_EM_request_query_EXT_vue", conndbcenman);
			}
			catch ( Exception excp ) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;

		}

		return bOk;
	} // closeConnections

	// Ejecución de las Query incluidas en el Vector.
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_REQUEST_QUERY_EXT_VUE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	} // executeQuerys

} // CENMAN_EM_request_query_EXT_vue
