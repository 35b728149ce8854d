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

/**
* CLASE AUTOGENERADA: CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE
* clase: CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE
*/
public class CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE implements IExecutorMethod
{
// @let[decl_variables_modelo]
/**************************** Real variables Declaration ****************************/
	private String strError                    = null;
	private String strMethodName               = null;
	private Vector vArguments                  = null;
	private Vector vResultSet                  = null;
	private boolean bSetConnection             = false;
	private String strLanguageUser             = null;
/*************************** Pattern variables Declaration **************************/
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
// @end[decl_variables_modelo]

	/**
	* Inicializa el ejecutor para el metodo que se le indica, usando los argumentos que se pasan en el parametro
	* vArgumentValues y el idioma del usuario.
	* La caja de argumentos son los argumentos necesarios para luego ejecutar cada una de las querys del metodo.
	*
	* @param strMethod Nombre del metodo indicado.
	* @param vArgumentValues Caja de argumentos completa.
	* @param lUserId Identificador del usuario.
	* @param strUserName Nombre del usuario.
	* @param lProfileId Identificador del perfil del usuario.
	* @param strLanguage Codigo ISO del idioma seleccionado por el usuario.
	* @param strCountry Codigo ISO del pais seleccionado por el usuario.
	*/
	public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
	{
// @let[init_metodo]
		strMethodName    = strMethod;
		strLanguageUser  = strLanguage.toUpperCase();
		vArguments       = vArgumentValues;
// @end[init_metodo]
	}

	/**
	* Set una conexion para los metodos. Si ya hay una conexion obtenida del pool, se libera. La conexion se marca con
	* un flag para que al cerrar los statements no sea liberada.
	*
	* @param conn La conexion a usar para la ejecucion de los metodos.
	*/
	public void setConnection(Connection conn)
	{
		if(conn!=null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	* Devuelve una caja con el numero maximo de registros de cada query. Este metodo no usa el concepto
	* NumberOfRecords, por lo que el valor es 0.
	*
	* @return Caja con el valor 0 para la unica query del metodo.
	*/
	public Vector getMaxNumberOfRecords() {
// @let[getMaxRecords_metodo]
		Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
// @end[getMaxRecords_metodo]
	}

    /**
    * #############################################################################################<br>
    * Devuelve el resultset de una de las querys del metodo a partir del nombre de la query.<br>
    * #############################################################################################<br>
    *
    * @param strQueryName Nombre de la query.
    * @return El resultset de la query.
    * @exception NameNotFoundException Se produce cuando al pedir el ResultSet de una query el nombre pasado no
    *            corresponde a ninguna de las querys del metodo.
    */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

    /**
    * #############################################################################################<br>
    * Ejecuta todas las querys, en modo BROWSE.<br>
    * #############################################################################################<br>
    *
    * @return True si se han ejecutado las querys con exito.
    * @exception GcqsQuerySystemException Se produce cuando falla la preparacion o la ejecucion de las querys.
    */
	public boolean execute() throws GcqsQuerySystemException
	{
        return execute(1003);
	}

    /**
    * #############################################################################################<br>
    * Ejecuta todas las querys, en el modo indicado por el parametro nBrowseMode.<br>
    * #############################################################################################<br>
    *
    * @param nBrowseMode Modo en el que se ejecutan las querys.
    * @return Resultado de la ejecución del metodo.
    * @exception GcqsQuerySystemException Se produce cuando falla la preparacion o la ejecucion de las querys.
    */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

    /**
    * #############################################################################################<br>
    * Ejecuta todas las querys del metodo indicado por el parametro strMethod y con los argumentos pasados en el
    * parametro vArguments en formato de argumentos preparados, en modo BROWSE.<br>
    * #############################################################################################<br>
    *
    * @param strMethod Nombre del del método a ejecutar.
    * @param vArgumentsParam Caja con los argumentos en formato de argumentos preparados.
    * @return El resultado de la ejecución del metodo.
    * @exception GcqsQuerySystemException Se produce cuando falla la preparacion o la ejecucion de las querys.
    */
	public boolean execute(String strMethod,
                           Vector vArgumentsParam) throws GcqsQuerySystemException
	{
        return execute(strMethod,vArgumentsParam,1003);
	}

    /**
    * #############################################################################################<br>
    * Ejecuta todas las querys del metodo indicado por el parametro strMethod y con los argumentos pasados en el
    * parametro vArguments en formato de argumentos preparados, en el modo indicado por el parametro nBrowseMode.
    * Antes se cierran los statements abiertos.<br>
    *  #############################################################################################<br>
    *
    * @param strMethod Nombre del del método a ejecutar.
    * @param vArgumentsParam Caja con los argumentos en formato de argumentos preparados.
    * @param nBrowseMode Modo en el que se ejecutan las querys.
    * @return Resultado de la ejecución del metodo.
    * @exception GcqsQuerySystemException Se produce cuando falla la preparacion o la ejecucion de las querys.
    */
	public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

    /**
    * #############################################################################################<br>
    * Devuelve la caja de resultados.<br>
    * #############################################################################################<br>
    *
    * @return La caja de resultados de ejecución de la query.
    */
	public Vector getResults()
	{
		return vResultSet;
	}

    /**
    * #############################################################################################<br>
    * Cierra todos los statements de las querys del modulo y libera la conexion obtenida del pool<br>
    * #############################################################################################<br>
    *
    * @exception SQLException Se produce cuando se queria cerrar los statements y las conexiones al final de un metodo
    *            y se produce un error en el Driver de la base de datos al ejecutar el close del statement o de la
    *            conexion.
    */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

        // Cierre de los statements
		try {
			/* @let[close_query0_metodo] */if(ps0!=null) ps0.close(); /* @end[close_query0_metodo] */
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
        /* @let[statements_get_to_null_metodo] */ ps0 = null; /* @end[statements_get_to_null_metodo] */

        // Cierre de la conexion
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
    }

    /**
    * #############################################################################################<br>
    * Prepara los statement para la ejecución del metodo con los argumentos indicados y el modo empleado.<br>
    * #############################################################################################<br>
    *
    * @param nBrowseMode Modo empleado para la ejecución de las querys.
    * @exception SQLException Se produce cuando se produce algún error del Driver de la bade de datos al prepararse
    *            los statements.
    * @exception GcqsQuerySystemException Se produce cuando el numero de argumentos no es el esperado, cuando algun
    *            argumento no es del tipo esperado (array o valor simple) o cuando se pasa un array vacio.
    */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Debe haber un bloque de argumentos por cada query
        if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

        // Query 0
/* @let[sql_query0_metodo] */ 
		String sQueryToken0 = "SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD "+
"          ,   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM "+
"                WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD "+
"                WHERE COD_TIPO_ENTIDAD = 'MAN_SOL') "+
"                   AND ID_ENTIDAD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD) AS NUM_DOCS "+
"   		   ,   (SELECT NOM_FUNCIONAL "+
"   					FROM CENBDE_V_ELEMENTOS "+
"   					WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
"   				) AS PLANTA "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD "+
"						   ,    CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN"+
"						   ,    CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE"+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO "+
"   					   ,    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
"   					   ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL "+
"   					   ,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO "+
"   					   ,    CENBDE_V_INVENTARIO.COD_INVENTARIO "+
"   					   ,    CENBDE_V_ELEMENTOS.ITEM_F AS ITEM "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE "+
"   					   ,    CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC "+
"   					   ,    CENBDT_TRASLATE_TEXT( "+
"   					   (SELECT DESCRIPCION FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) "+
"   					   WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC), 'LAN_i18N') AS DES_SERV_SOLIC "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO "+
"   					   ,    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD "+
"   					   ,    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC "+
"   					   ,    CENBDT_TRASLATE_TEXT( "+
"   					   (SELECT descripcion FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) "+
"   					   WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ), 'LAN_i18N') AS DES_SERV_EJEC "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO "+
"   					   ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE "+
"   					   ,    CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE "+
"   					   ,    CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP "+
"   					   ,    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK "+
"   					   ,    CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT"+
"   					   ,    CASE WHEN comentarios IS NULL THEN 0 ELSE 1 END AS TIENE_COMENTARIOS "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE "+
"   					   ,    (SELECT EST.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO EST WHERE EST.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE) AS NUM_SOLICITUD_PADRE "+
"   					   ,    CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS "+
"   					   ,    (SELECT id_sol_incidencia "+
"                             FROM cenman_em_sol_incidencia_dis "+
"                             WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud "+
"                           ) AS id_sol_incidencia "+
"   					   ,    cenman_em_solicitud_trabajo.flg_principal"+
"					   ,    CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT "+
"					   ,    CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT "+
"					   ,    CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO"+
"					   ,    CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO"+
"					   ,    CENBDT_TRASLATE_VIEWID('M3D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, 'LAN_i18N') AS DES_SR_ESTADO_MAXIMO"+
"                      ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE "+
"                      ,   WO_SCHEDULING"+
"                      ,   CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING"+
"   				FROM CENMAN_EM_SOLICITUD_TRABAJO left outer join CENBDE_V_INVENTARIO on CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+
"				left outer join CENMAN_PERSONAL on CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL "+
"   				left outer join CENMAN_EM_TIPO_TBJO on CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+
"				left outer join CENMAN_EM_OT_EXTERNAS on CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT, "+
"				CENBDE_V_ELEMENTOS, CENBDT_V_USUARIOS "+
"   				WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? "+
"   					OR 0 = ? ) "+
"   					AND ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? ) "+
"   					OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD in (? ) OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ? "+
"   					OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ? "+
"   					OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC in (? ) OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ? "+
"   					OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ? "+
"   					OR 0 = ? ) "+
"   					AND	( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO IN (? ) OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) OR 0 = ? ) "+
"   					AND ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) "+
"   					AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) >= ? "+
"   					OR 0 = ? ) "+
"   					AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) <= ? "+
"   					OR 0 = ? ) ) "+
"   					OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) "+
"   					AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) >= ? "+
"   					OR 0 = ? ) "+
"   					AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) <= ? "+
"   					OR 0 = ? ) ) "+
"   					OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) "+
"   					AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) >= ? "+
"   					OR 0 = ? ) "+
"   					AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) <= ? "+
"   					OR 0 = ? ) ) ) "+
"   					OR 0 = ? ) "+
"   					AND ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? "+
"   					OR 0 = ? ) "+
"   					AND ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ? "+
"   					OR 0 = ? ) "+
"   					AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN "+
"   							(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "+
"								where cod_jerarquia like (select cod_jerarquia from cenbde_elementos where cod_funcional like ? ) || '%' "+
"								) OR 0 = ? "+
"					) "+
"   					AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) "+
"   					OR 0 = ? ) "+
"   					AND ( CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT = ? "+
"   					OR 0 = ? ) "+
"					AND ( case when COMENTARIOS is NULL then 0 else 1 end = ? OR 0 = ? ) "+
"					AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT = ? OR 0 = ? ) "+
"					AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = 1) "+
"					OR 0 = ? ) "+
"					AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO = ? ) AND "+
"                    ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE = ? OR 0 = ? ) "+
"                    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? ) "+
"                    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN = ? ) "+
"                    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE = ? ) "+
"                    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? ) "+
"					AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO IS NULL)"+
"   				ORDER BY PLANTA, NUM_SOLICITUD DESC"; 
/* @end[sql_query0_metodo] */

// @let[replace_query0_metodo]
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
// @end[replace_query0_metodo]

		Vector vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size()!=65)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
/* @let[prepare_query0_metodo] */			bArrayExpected = false; // (Argument NUM_SOLICITUD)
			ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1); bArrayExpected = false; // (Argument NUM_SOLICITUD, flag)
			ptSQL0.setArgument(1,(String)vQueryArgument.get(1),1); bArrayExpected = false; // (Argument DES_SOLICITUD)
			ptSQL0.setArgument(2,(String)vQueryArgument.get(2),0); bArrayExpected = false; // (Argument DES_SOLICITUD, flag)
			ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1); bArrayExpected = true; // (Argument COD_PRIORIDAD)
  // Las sentencias IN no admiten un array vacio
			if(((String[])vQueryArgument.get(4)).length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(4,(String[])vQueryArgument.get(4),0); bArrayExpected = false; // (Argument COD_PRIORIDAD, flag)
			ptSQL0.setArgument(5,(String)vQueryArgument.get(5),1); bArrayExpected = false; // (Argument COD_SOLICITANTE)
			ptSQL0.setArgument(6,(String)vQueryArgument.get(6),0); bArrayExpected = false; // (Argument COD_SOLICITANTE, flag)
			ptSQL0.setArgument(7,(String)vQueryArgument.get(7),1); bArrayExpected = false; // (Argument COD_EQUIP_TBJO)
			ptSQL0.setArgument(8,(String)vQueryArgument.get(8),0); bArrayExpected = false; // (Argument COD_EQUIP_TBJO, flag)
			ptSQL0.setArgument(9,(String)vQueryArgument.get(9),1); bArrayExpected = true; // (Argument COD_SERV_SOLIC)
  // Las sentencias IN no admiten un array vacio
			if(((String[])vQueryArgument.get(10)).length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(10,(String[])vQueryArgument.get(10),0); bArrayExpected = false; // (Argument COD_SERV_SOLIC, flag)
			ptSQL0.setArgument(11,(String)vQueryArgument.get(11),1); bArrayExpected = false; // (Argument FEC_DETECCION desde)
			ptSQL0.setArgument(12,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(12))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_DETECCION desde, flag)
			ptSQL0.setArgument(13,(String)vQueryArgument.get(13),1); bArrayExpected = false; // (Argument FEC_DETECCION hasta)
			ptSQL0.setArgument(14,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(14))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_DETECCION hasta, flag)
			ptSQL0.setArgument(15,(String)vQueryArgument.get(15),1); bArrayExpected = true; // (Argument ID_TIPO_TBJO)
  // Las sentencias IN no admiten un array vacio
			if(((String[])vQueryArgument.get(16)).length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(16,(String[])vQueryArgument.get(16),1); bArrayExpected = false; // (Argument ID_TIPO_TBJO, flag)
			ptSQL0.setArgument(17,(String)vQueryArgument.get(17),1); bArrayExpected = true; // (Argument COD_SERV_EJEC)
  // Las sentencias IN no admiten un array vacio
			if(((String[])vQueryArgument.get(18)).length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(18,(String[])vQueryArgument.get(18),0); bArrayExpected = false; // (Argument COD_SERV_EJEC, flag)
			ptSQL0.setArgument(19,(String)vQueryArgument.get(19),1); bArrayExpected = false; // (Argument COD_ESTADO para FEC_SOLICITUD)
			ptSQL0.setArgument(20,(String)vQueryArgument.get(20),0); bArrayExpected = false; // (Argument FEC_SOLICITUD desde)
			ptSQL0.setArgument(21,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(21))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_SOLICITUD desde, flag)
			ptSQL0.setArgument(22,(String)vQueryArgument.get(22),1); bArrayExpected = false; // (Argument FEC_SOLICITUD hasta)
			ptSQL0.setArgument(23,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(23))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_SOLICITUD hasta, flag)
			ptSQL0.setArgument(24,(String)vQueryArgument.get(24),1); bArrayExpected = false; // (Argument COD_ESTADO para FEC_ACEPTACION)
			ptSQL0.setArgument(25,(String)vQueryArgument.get(25),0); bArrayExpected = false; // (Argument FEC_ACEPTACION desde)
			ptSQL0.setArgument(26,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(26))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_ACEPTACION desde, flag)
			ptSQL0.setArgument(27,(String)vQueryArgument.get(27),1); bArrayExpected = false; // (Argument FEC_ACEPTACION hasta)
			ptSQL0.setArgument(28,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(28))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_ACEPTACION hasta, flag)
			ptSQL0.setArgument(29,(String)vQueryArgument.get(29),1); bArrayExpected = false; // (Argument COD_ESTADO para FEC_ANULACION)
			ptSQL0.setArgument(30,(String)vQueryArgument.get(30),0); bArrayExpected = false; // (Argument FEC_ANULACION desde)
			ptSQL0.setArgument(31,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(31))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_ANULACION desde, flag)
			ptSQL0.setArgument(32,(String)vQueryArgument.get(32),1); bArrayExpected = false; // (Argument FEC_ANULACION hasta)
			ptSQL0.setArgument(33,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(33))+"', 'YYYY-MM-DD')",1); bArrayExpected = false; // (Argument FEC_ANULACION hasta, flag)
			ptSQL0.setArgument(34,(String)vQueryArgument.get(34),1); bArrayExpected = false; // (Argument COD_ESTADO, flag)
			ptSQL0.setArgument(35,(String)vQueryArgument.get(35),1); bArrayExpected = false; // (Argument COD_INVENTARIO)
			ptSQL0.setArgument(36,(String)vQueryArgument.get(36),0); bArrayExpected = false; // (Argument COD_INVENTARIO, flag)
			ptSQL0.setArgument(37,(String)vQueryArgument.get(37),1); bArrayExpected = false; // (Argument ITEM)
			ptSQL0.setArgument(38,(String)vQueryArgument.get(38),0); bArrayExpected = false; // (Argument ITEM, flag)
			ptSQL0.setArgument(39,(String)vQueryArgument.get(39),1); bArrayExpected = false; // (Argument COD_FUNCIONAL)
			ptSQL0.setArgument(40,(String)vQueryArgument.get(40),0); bArrayExpected = false; // (Argument COD_FUNCIONAL, flag)
			ptSQL0.setArgument(41,(String)vQueryArgument.get(41),1); bArrayExpected = false; // (Argument NOM_SOLICITANTE)
			ptSQL0.setArgument(42,(String)vQueryArgument.get(42),0); bArrayExpected = false; // (Argument NOM_SOLICITANTE, flag)
			ptSQL0.setArgument(43,(String)vQueryArgument.get(43),1); bArrayExpected = false; // (Argument NUM_OT)
			ptSQL0.setArgument(44,(String)vQueryArgument.get(44),0); bArrayExpected = false; // (Argument NUM_OT, flag)
			ptSQL0.setArgument(45,(String)vQueryArgument.get(45),1); bArrayExpected = false; // (Argument TIENE_COMENTARIOS)
			ptSQL0.setArgument(46,(String)vQueryArgument.get(46),1); bArrayExpected = false; // (Argument TIENE_COMENTARIOS, flag)
			ptSQL0.setArgument(47,(String)vQueryArgument.get(47),1); bArrayExpected = false; // (Argument COD_ESTADO_OT_EXT)
			ptSQL0.setArgument(48,(String)vQueryArgument.get(48),0); bArrayExpected = false; // (Argument COD_ESTADO_OT_EXT, flag)
			ptSQL0.setArgument(49,(String)vQueryArgument.get(49),1); bArrayExpected = false; // (Argument estados OT externos con COD_ALTER = 1, flag)
			ptSQL0.setArgument(50,(String)vQueryArgument.get(50),1); bArrayExpected = false; // (Argument SR_ESTADO_MAXIMO, flag)
			ptSQL0.setArgument(51,(String)vQueryArgument.get(51),1); bArrayExpected = false; // (Argument SR_ESTADO_MAXIMO)
			ptSQL0.setArgument(52,(String)vQueryArgument.get(52),0); bArrayExpected = false; // (Argument COD_SOLICITUD_MOBILE)
			ptSQL0.setArgument(53,(String)vQueryArgument.get(53),0); bArrayExpected = false; // (Argument COD_SOLICITUD_MOBILE, flag)
			ptSQL0.setArgument(54,(String)vQueryArgument.get(54),1); bArrayExpected = false; // (Argument WO_SCHEDULING, flag)
			ptSQL0.setArgument(55,(String)vQueryArgument.get(55),1); bArrayExpected = false; // (Argument WO_SCHEDULING)
			ptSQL0.setArgument(56,(String)vQueryArgument.get(56),0); bArrayExpected = false; // (Argument BREAKDOWN, flag)
			ptSQL0.setArgument(57,(String)vQueryArgument.get(57),1); bArrayExpected = false; // (Argument BREAKDOWN)
			ptSQL0.setArgument(58,(String)vQueryArgument.get(58),1); bArrayExpected = false; // (Argument HIDDEN_FAILURE, flag)
			ptSQL0.setArgument(59,(String)vQueryArgument.get(59),1); bArrayExpected = false; // (Argument HIDDEN_FAILURE)
			ptSQL0.setArgument(60,(String)vQueryArgument.get(60),1); bArrayExpected = false; // (Argument COD_SERV_EJEC, flag)
			ptSQL0.setArgument(61,(String)vQueryArgument.get(61),1); bArrayExpected = false; // (Argument COD_SERV_EJEC)
			ptSQL0.setArgument(62,(String)vQueryArgument.get(62),0); bArrayExpected = false; // (Argument COD_SISTEMA_EXTERNO, flag)
			ptSQL0.setArgument(63,(String)vQueryArgument.get(63),1); bArrayExpected = false; // (Argument COD_SISTEMA_EXTERNO)
			ptSQL0.setArgument(64,(String)vQueryArgument.get(64),0);
// @end[prepare_query0_metodo]
			try {
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
/* @let[setmaxrows_query0_metodo] */				ps0.setMaxRows(0); /* @end[setmaxrows_query0_metodo] */
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected?11:12),(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	}

// @let[METODO_ADICIONAL_AUXILIAR]
    /**
    * #############################################################################################<br>
    * Sustituye una cadena por otra en una cadena de entrada.<br>
    * #############################################################################################<br>
    *
    * @param aInput Cadena de entrada.
    * @param aOldPattern Cadena a sustituir
    * @param aNewPattern Cadena con la que se sustituye.
    * @return Cadena resultante del reemplazo de aOldPattern por aNewPattern en aInput.
    */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if( aOldPattern.equals("") ){
			return aInput;
		}
		StringBuffer result= new StringBuffer();
		int startIdx= 0;
		int idxOld= 0;
		while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx= idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	* Escapa una cadena para incluirla dentro de un literal SQL entre comillas simples.
	*
	* @param aValue Cadena de entrada.
	* @return Cadena con las comillas simples y las barras invertidas duplicadas.
	*/
	private static String escapeLiteral(String aValue) {
		if (aValue == null) {
			return null;
		}
		return aValue.replace("\\", "\\\\").replace("'", "''");
	}
// @end[METODO_ADICIONAL_AUXILIAR]

    /**
    * #############################################################################################<br>
    * Abre la conexion de la version del metodo que no tiene la conexion asociada desde el exterior (si se le asocio
    * un conexion Connection ya estara abierta).<br>
    * #############################################################################################<br>
    *
    * @return True si va bien y false en caso de error.
    */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
        if (!bSetConnection) {
			try {
                if (conndbcenman==null) {
/* @let[getconnection_metodo] */
					conndbcenman = refPool.getConnection(/* @inject[database] */"dbcenman"/* @injectend[database] */,"CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE");
/* @end[getconnection_metodo] */
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
        }
		return bOk;
    }

    /**
    * #############################################################################################<br>
    * Cierra la conexion de la version del metodo que no tiene la conexion asociada desde el exterior (si se le asocio
    * un conexion Connection no se cerrara).<br>
    * #############################################################################################<br>
    *
    * @return True si va bien y false en caso de error.
    */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
        if (!bSetConnection) {
			try {
                if (conndbcenman!=null) {
/* @let[freeconnection_metodo] */
					refPool.freeConnection(/* @inject[database] */"dbcenman"/* @injectend[database] */,"CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE",conndbcenman);
/* @end[freeconnection_metodo] */
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
            conndbcenman = null;
        }
		return bOk;
    }

    /**
    * #############################################################################################<br>
    * Ejecuta todas las querys.<br>
    * #############################################################################################<br>
    *
    * @return True si se han ejecutado las querys.
    * @exception GcqsQuerySystemException Se produce cuando se yecutan las querys y se produce un error en el Driver
    *            de la base de datos.
    */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			/* @let[execute_query0_metodo] */
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_REQUEST_QUERY_EXT_MOBILE_VUE");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			/* @end[execute_query0_metodo] */
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
