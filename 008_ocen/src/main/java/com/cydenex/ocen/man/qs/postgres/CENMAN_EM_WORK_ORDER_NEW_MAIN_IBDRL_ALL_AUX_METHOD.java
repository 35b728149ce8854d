/*
 * Runs one fixed two-branch SELECT on a "dbcenman" connection and hands back its ResultSet through
 * the IExecutorMethod calls. A caller first calls init with the language and the argument blocks,
 * may supply its own Connection through setConnection, and then calls execute. execute runs
 * prepare, which checks the arguments, opens a connection and builds ps0, and then executeQuerys,
 * which runs ps0 and stores the result. The result is read with getResults or getResultSet, and
 * closeStatements closes ps0 and gives a pool connection back. ps0, conndbcenman, strError and
 * vResultSet are per-instance state that all these steps share.
 */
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
 * Each instance holds one statement, one connection and one result at a time, and nothing here is
 * synchronized, so one instance should serve one caller at a time. A second execute replaces ps0
 * and vResultSet, so results from the first run must be read before it.
 */
public class CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD implements IExecutorMethod {

	/**
	 * Message buffer written by openConnections, closeConnections and closeStatements and used as
	 * the text of the SQLException they lead to. Each of those methods resets it to an empty
	 * string on entry, so it only holds messages from the latest call. Each message ends with a
	 * carriage return and line feed.
	 */
	private String strError		= null;
	/**
	 * Set by init and by the three-argument execute. It is not read anywhere in this class.
	 */
	private String strMethodName= null;
	/**
	 * One entry per query block. prepare requires exactly one block, and that block is a Vector of
	 * 132 entries. Each entry is a String or a String[], chosen by its position.
	 */
	private Vector vArguments	= null;
	/**
	 * After a successful run it has the layout [[query name, ResultSet]]: an outer Vector of one
	 * block whose element 0 is the name and element 1 the ResultSet. It stays null until
	 * executeQuerys first succeeds, and a failed run leaves the previous value in place.
	 */
	private Vector vResultSet	= null;
	
	/**
	 * Only setConnection sets this to true, and nothing in this class sets it back to false. Once
	 * a caller supplies a connection, openConnections and closeConnections never touch the pool
	 * again for this object, and the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;
    /**
     * The upper-cased language code, with quotes doubled. It is spliced straight into the SQL text
     * between single quotes wherever a translation function is called, and it is also the
     * replacement for the LAN_i18N token.
     */
    private String strLanguageUser = null;
    
	/**
	 * The only statement this class prepares. prepare creates it, executeQuerys runs it, and
	 * closeStatements closes it and sets it back to null.
	 */
	private PreparedStatement ps0 = null;

	/**
	 * Fetched once when the object is created. Connections are taken from and returned to it under
	 * the same pair of keys: "dbcenman" and this class's name.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection taken from refPool by openConnections, or one supplied through
	 * setConnection; bSetConnection tells which. It is null when no pool connection is held.
	 */
	private Connection conndbcenman = null;

	/**
	 * Keeps only the method name, the language and the argument blocks. The user id, user name,
	 * profile id and country are accepted but not stored. The method opens no connection and runs
	 * no SQL; that waits for execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null, because toUpperCase is called on it before escaping. For
		// example, es becomes ES and later appears in the SQL as 'ES'. A single quote inside the
		// value is doubled so it cannot end that literal early.
		strLanguageUser = escapeLiteral(strLanguage.toUpperCase());
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored, and the object keeps its current connection arrangement. A
	 * non-null one becomes the connection for all later runs.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// When the object currently holds a pool connection, this returns it to the pool and
			// clears the field, so the new connection does not make it leak. When a connection was
			// already supplied, closeConnections does nothing and the old reference is simply
			// overwritten. Its boolean result is ignored here.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a limit of 0 as a one-element Vector. This matches the setMaxRows(0) call on ps0,
	 * which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is accepted. The method relies on a prior successful execute having
	 * filled vResultSet; before that, vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_QUERY"))
		{
			// Takes the block for the only query, then element 1 of that block, which
			// executeQuerys filled with the ResultSet. Element 0 of the block holds the name.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else {
			// An unknown name raises error code 13, and the rejected name is carried in the
			// exception.
			throw new NameNotFoundException((long)13, strQueryName);
		}
	}

	/**
	 * Defaults to a forward-only browse mode.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Unlike the overload that takes a method name, this one does not call closeStatements first.
	 * It prepares against whatever connection is already held, or opens one, and replaces ps0 with
	 * a new statement.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// Errors raised by prepare keep their own codes: 6 for the block count, 1 for the
			// argument count, 19 for an empty array, and 11 or 12 for a wrong value type. The
			// codes -1 and -2 from executeQuerys also pass through unchanged.
			throw ex;
		}
		catch(SQLException ex) {
			// A plain SQLException, for example from opening the connection, preparing the
			// statement or a missing template argument, is turned into code -1 with the
			// exception's text.
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
	}

	/**
	 * Defaults to forward-only and delegates to the three-argument overload.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 
			ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Lets one instance be reused for a new set of arguments. It closes the old statement, stores
	 * the new name and arguments, and then follows the same prepare and executeQuerys path as
	 * execute(int).
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// Runs before the new arguments are stored. It closes the old ps0 and, for a pool
			// connection, returns that connection and clears conndbcenman, so prepare then takes a
			// fresh one from the pool. If closing fails, the SQLException becomes code -1, and the
			// new arguments are never stored or run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
	}

	/**
	 * Returns the field itself, in the [[name, ResultSet]] layout, or null if no run has succeeded
	 * yet. The ResultSet inside belongs to ps0, so it can no longer be read once closeStatements
	 * has closed ps0.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the statement and then releases the connection. JDBC closes a statement's current
	 * ResultSet together with the statement, so any result still held in vResultSet becomes
	 * unreadable after this call. A supplied connection is left open, because closeConnections
	 * does nothing for it.
	 */
	public void closeStatements() throws SQLException
	{
		// Starts with an empty message so that only this call's close error is reported.
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			// Records the driver message, vendor error code and SQLState of the failed close as
			// one line, and then carries on so that ps0 is still cleared.
			strError += "Msg=" + sqlex.getMessage() 
				+ ", Error code=" + sqlex.getErrorCode() 
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when the close failed, so a later call does not try to close the same
		// statement again.
		ps0 = null;

		// The || short-circuits. When closing ps0 failed, closeConnections is not called, the
		// connection stays held, and the exception carries the close message. Otherwise
		// closeConnections runs, resets strError, and a failure there throws with its own message.
		if(bError || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Builds ps0 for the current vArguments. The checks run in this order: block count, then
	 * connection, then SQL text, then the 132-entry count, then filling the template slots, then
	 * preparing the statement. A failure at any point leaves ps0 unset. The connection opened
	 * early is kept even when a later check fails.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// This class runs one query, so it needs exactly one argument block. Zero blocks or two
		// blocks both give code 6, before any connection is requested.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match");
		}
		// Stops before any SQL is built when the pool cannot supply a connection. The SQLException
		// carries strError and becomes code -1 in execute.
		if(openConnections() == false) {
			throw new SQLException(strError);
		}
		// Two SELECT branches joined by UNION ALL and sorted by num_ot. The first branch keeps
		// orders with ID_OT_PRINCIPAL=0 that pass its filters. The second keeps orders whose
		// ID_OT_PRINCIPAL is an ID_OT that a nested filtered select returns with
		// ID_OT_PRINCIPAL=0. Most filters read (0=? OR condition), so a 0 in the flag switches
		// that condition off; the element filter reads (1=? OR ...) instead. Elements are limited
		// to those whose COD_JERARQUIA starts with the hierarchy code of one given element.
		String sQueryToken0 = "SELECT   DISTINCT OT.ID_OT,NUM_OT,OT.DES_TRABAJO,NVL((SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION"
		+" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS"
		+"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),ELE.NOM_FUNCIONAL)AS NOM_FUNCIONAL,"
		+"   (SELECT NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_ELEMENTOS.ID_PLANTA"
		+"   AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=OT.ID_PLANTA)AS PLANTA,OT.COD_ESTADO,"
		+"   CENBDT_TRASLATE_VIEWID('M0R','DES',OT.COD_ESTADO,'" + strLanguageUser + "')AS DES_ESTADO,CENBDT_TRASLATE_VIEWID('M0V','DES',OT.COD_MOTIVO,'" + strLanguageUser + "')AS DES_MOTIVO,"
		+"   CENBDT_TRASLATE_VIEWID('I0G','DES',OT.TIPO_AISLAM,'" + strLanguageUser + "')AS DES_TIPO_AISLAM,CENBDT_TRASLATE_VIEWID('M0D','DES',OT.COD_PRIORIDAD,'" + strLanguageUser + "')AS DES_PRIORIDAD,"
		+"   OT.COD_SERV_EJEC,(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'" + strLanguageUser + "') FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL"
		+"   WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL))) WHERE CODIGO=OT.COD_SERV_EJEC)AS DES_SERV_EJEC,"
		+"   CENBDT_TRASLATE_VIEWID('M09','DES',OT.COD_EQUIP_TBJO,'" + strLanguageUser + "')AS DES_EQUIP_TBJO,CENBDT_TRASLATE_VIEWID('M0C','DES',OT.COD_CONDIC_OP,'" + strLanguageUser + "')AS DES_CONDIC_OP,"
		+"   OT.OPTIMIST_LOCK,OT.FEC_PREV_INICIO_TS,OT.FEC_PREV_FINAL_TS,"
		+"   (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO=OT.COD_CONTRATISTA)AS DES_CONTRATISTA,"
		+"   (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO=OT.ID_PEDIDO)AS COD_PEDIDO,"
		+"   (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO=OT.ID_PROYECTO)AS COD_PROYECTO,"
		+"   OT.FEC_REAL_INICIO_TS,OT.FEC_REAL_FINAL_TS,(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'" + strLanguageUser + "') FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL"
		+"   WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL))) WHERE CODIGO=OT.COD_SERV_SOLIC)AS DES_SERV_SOLIC,"
		+"   (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE OT.COD_SOLICITANTE=CENBDT_V_USUARIOS.CODIGO)AS DES_SOLICITANTE,"
		+" 	 (SELECT RTRIM (string_agg (COD_DOCUMENTO, ','))"
		+" 	 FROM CENMAN_EM_OT_DOC_INT left outer join CENMAN_EM_DOCUMENTO_INT on OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT"
		+" 	 	AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO"
		+" 	 WHERE CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO,"
		+"   (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS NOMBRE, OT.ID_RESPONSABLE,"
		+"   (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO=OT.ID_TIPO_TBJO)AS TIPO_TRABAJO,"
		+"   NVL((SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),"
		+"   ELE.COD_FUNCIONAL)AS ELEMENTO,"
		+"   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS COD_ACCION_MTO,"
		+"   (SELECT NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS NUM_TAREA,"
		+"   OT.FLG_AVERIA,FEC_GENERACION_TS,FEC_CIERRE_OT,"
		+"   NVL(HORAS_PERSONAL_PROPIO,0)AS HORAS_PERSONAL_PROPIO,(NVL(HORAS_UNIDADES_OBRA,0)+NVL(HORAS_TANTO_ALZADO,0)+NVL(HORAS_PERSONAL_EXTERNO,0))AS HORAS_PERSONAL_EXTERNO,"
		+"   (NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))AS COSTE_MATERIAL_PROPIO,NVL(COSTE_MATERIAL_EXTERNO,0)AS COSTE_MATERIAL_EXTERNO,NVL(COSTE_PERSONAL_PROPIO,0)AS COSTE_PERSONAL_PROPIO,"
		+"   (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)+NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))AS COSTE_CONTRATA,NVL(COSTE_UNIDADES_OBRA,0)AS COSTE_UNIDADES_OBRA,TRIM (OT.OBSERVACIONES)AS OBSERVACIONES,"
		+"   (SELECT NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD=OT.ID_SOLICITUD)AS NUM_SOLICITUD,"
		+"   (SELECT INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT=OT.ID_OT AND OT.ID_AGRUPACION IS NULL UNION ALL SELECT ? FROM DUAL WHERE OT.ID_AGRUPACION IS NOT NULL)AS INFORME,"
		+"   NVL(COSTE_OTROS_PROPIO,0)AS COSTE_OTROS_PROPIO,NVL(COSTE_OTROS_EXTERNO,0)AS COSTE_OTROS_EXTERNO,"
		+"   case when (SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT=OT.ID_OT) = 0 then 0 else 1 end AS FLG_PARADA,"
		+"   (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_HORAS,NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT=OT.ID_OT AND cod_ambito='PROPIO'),0)+NVL((SELECT SUM (CAN_PREVISTA*IMP_UNITARIO)"
		+"   FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT=OT.ID_OT),0)AS PREV_COSTE_MATERIAL,(SELECT SUM (NUM_HORAS*IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO,"
		+"   ((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))+NVL(coste_material_externo,0)+NVL(coste_personal_propio,0)+(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)+NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))+NVL(coste_unidades_obra,0)+NVL(coste_otros_propio,0)+"
		+"   NVL(coste_otros_externo,0))AS TOTAL_IMPORTES_OT,"
		+"	(case when SIGN(extract (epoch from ("
		+"	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * OT.DIAS_RETR_AMA FROM"
		+"	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT"
		+"	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )"
		+"	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'AMA' else 'VERD' end) AS ALARM_AMA,"
		+"	(case when SIGN(extract (epoch from ("
		+"	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * OT.DIAS_RETR_ROJ FROM"
		+"	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT"
		+"	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )"
		+"	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'ROJ' else 'VERD' end) AS ALARM_ROJA,"
		+"   NUM_OT_EXTERNO,COD_MOTIVO,OT.ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID=OT.ID_USUARIO_INGEN_MOBILE)AS NOM_USUARIO_MOVILIDAD,NUM_OT_RELAC,"
		+"   FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,OT.AVANCE AS AVANCE_OT,TAR.ID_TAREA,TAR.NUM_TAREA AS NUM_TAREA_TAREA,"
		+"   TAR.DES_TAREA,TAR.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,TAR.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,TAR.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,TAR.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,"
		+"   TAR.AVANCE,TAR.COD_ESTADO as COD_ESTADO_TAREA,"
		+"   case when (mod(num_ot,100)) = 0 then 1 else 2 end AS nivel,"
		+"   case when ID_TAREA is null then 0 else 1 end AS nivel_tarea,"
		+"   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT')) AND ID_ENTIDAD=OT.ID_OT)AS NUM_DOCS_ADJUNTOS_OT,"
		+"   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR')) AND ID_ENTIDAD=TAR.ID_TAREA)AS NUM_DOCS_ADJUNTOS_TAREA,"
		+"   FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS COD_RESPONSABLE,OT.ID_PROYECTO,OT.ID_PLANTA,"
		+"   (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo=TAR.COD_ESTADO)AS des_estado_tarea,COM,COMPONENTE_CRITICO,SUBREVISION,OT.COD_CONTRATISTA,FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, OT.FLG_DESCARGO, OT.COD_ETIQUETA,"
		+"   CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , '" + strLanguageUser + "') AS DES_ETIQUETA, OT.ID_OT_PRINCIPAL,"
		+"   case when OT.ID_OT_PRINCIPAL = 0 then (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL') else (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR') end AS COD_TIPO_OT, FLG_OT_BLOQUEADA,"
		+"   OT.TELEF_JEFE_TRAB, OT.COM_SAP, OT.TRABAJO, OT.DURACION, OT.HORAS_ZC, OT.REVISION, OT.CLASIFICACION AS COD_CLASIFICACION, (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_CLAS_TRABAJ WHERE CODIGO = OT.CLASIFICACION) AS CLAS_TRABAJOS,"
		+"   OT.APLICA_LISTA_DESCARGO, OT.OBSERVACIONES_GRUPO_FILTRO, OT.NUM_OT_EXTERNO AS NUM_OT_SAP, OT.CUBICULO,"
		+"   (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_FILT_DES WHERE cast(CODIGO as integer) = OT.FLG_DESCARGO OR (OT.FLG_DESCARGO IS NULL AND cast(CODIGO as integer)= 2)) AS DES,"
		+"   OT.TELEF_JEFE_TRAB AS TELEFONO, OT.DES_TRABAJO_X AS DES_OT_GF, OT.ESTADO_PT1 AS EST_D,"
		+"   CASE WHEN (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) > 1"
		+"	   THEN ((SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT limit 1) || ' +')"
		+"	   ELSE (SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) END AS LD,"
		+"FLG_OT_MOD_BATCH, FECHA_MOD_BATCH, DIVISION, COD_EXENTO_AUTOM, FLG_SUPERV_CONSOLA"
		+"   FROM CENMAN_EM_ORDEN_TRABAJO OT left outer join CENMAN_EM_OT_TAREAS TAR on OT.ID_OT=TAR.ID_OT"
		+"	left outer join CENMAN_EM_ACCION_MANTENIMIENTO AMS on OT.ID_ACCION_MTO=AMS.ID_ACCION_MTO,"
		+"	(SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS"
		+"	WHERE COD_JERARQUIA LIKE (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer)) || '%') ELE,"
		+"	CENMAN_EM_OT_ELEMENTOS left outer join CENBDE_V_INVENTARIO on CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO"
		+"   WHERE (ELE.ID_SECUENCIAL_ELEMENTOS=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND(CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)"
		+"   AND OT.ID_OT=CENMAN_EM_OT_ELEMENTOS.ID_OT AND(0=? OR UPPER (OT.DES_TRABAJO) LIKE UPPER (? ))"
		+"   AND(0=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=?"
		+"   OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? ) AND(0=? OR OT.COD_SERV_EJEC IN (? ))"
		+"   AND(0=? OR OT.COD_EQUIP_TBJO IN (? )) AND(0=? OR OT.ID_TIPO_TBJO IN (? ))"
		+"   AND(1=? OR ELE.ID_SECUENCIAL_ELEMENTOS=? ) AND(0=? OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?"
		+"   OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS,CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ))"
		+"   AND(0=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? )"
		+"   AND(0=? OR FEC_IMPRESION_TS IS NULL) AND((FEC_GENERACION_TS) >= ? AND(FEC_GENERACION_TS) <= ? )"
		+"   AND(0=? OR FEC_IMPRESION_TS IS NOT NULL) AND(0=? OR OT.FLG_AVERIA=? ) AND(0=? OR FLG_RELEVANTE=? ) AND(0=? OR ID_REVISION=? )"
		+"   AND(0=? OR ELE.ITEM_F LIKE ? ) AND(0=? OR cast(FINANCIAL_YEAR_CODE as INTEGER) =? ) AND(0=? OR OT.FEC_REAL_INICIO_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR OT.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR OT.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR FEC_CIERRE_OT BETWEEN ? AND ? )"
		+"   AND(0=? OR OT.NUM_OT_EXTERNO LIKE ? ) AND(0=? OR OT.COD_MOTIVO IN (? ))"
		+"   AND(0=? OR OT.ID_USUARIO_INGEN_MOBILE IN (? )) AND(0=? OR OT.ID_RESPONSABLE=? )"
		+"   AND(0=? OR UPPER (TAR.DES_TAREA) LIKE UPPER (? )) AND(0=? OR OT.FECHA_ENVIO_SAP BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_REAL_FINAL_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_PREV_FINAL_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.COD_ESTADO IN (? )) AND(0=? OR OT.COD_PRIORIDAD IN (? ))"
		+"   AND(0=? OR OT.ESTADO_AUTOR_OT=? ) AND(0=? OR OT.ESTADO_EJEC_OT=? )"
		+"   AND(0=? OR OT.ESTADO_CUMPLIM_OT=? ) AND(0=? OR OT.AVANCE BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.AVANCE BETWEEN ? AND ? ) AND(0=? OR OT.NUM_OT_RELAC=? )"
		+"   AND(0=? OR OT.ID_OT IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad"
		+"   and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT') AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? ))"
		+"   OR TAR.ID_TAREA IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS"
		+"   where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR')"
		+"   AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? )))"
        +"   and (0 =? OR OT.ID_RESPONSABLE in (select id_personal from cenman_personal where upper(nombre) like upper(? )))"
        +"   and (0 =? OR AMS.COD_ACCION_MTO=? ) AND(AMS.NUM_TAREA=? OR 0=? ) AND ID_OT_PRINCIPAL=0"
        +"   AND(0=? OR (1=? AND OT.ID_OT_PRINCIPAL = 0) OR (1=? AND OT.ID_OT_PRINCIPAL >= 1))"
        +"   AND(0=? OR OT.NUM_OT_EXTERNO=? )"
        +"   AND(0=? OR OT.COM=? )"
        +"   AND(0=? OR OT.CUBICULO=? )"
        +"   AND(0=? OR OT.CLASIFICACION=? )"
        +"   AND(0=? OR UPPER(OT.REVISION) LIKE UPPER(? ))"
        +"   AND(0=? OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE COD_PERM_TRABAJO = ? ))"
        +"   AND(0=? OR OT.FLG_DESCARGO =? OR (? = 2 AND OT.FLG_DESCARGO IS NULL))"
        +"   AND(0=? OR UPPER(OT.COD_DESCARGA) LIKE UPPER(? ))"
		+"   AND(0=? OR UPPER(OT.DES_TRABAJO_X) LIKE UPPER(? ))"
        +"   AND(0=? OR NVL(OT.COM_SAP, 0) = ? ) "

		+" UNION ALL "

		+" SELECT   DISTINCT OT.ID_OT,NUM_OT,OT.DES_TRABAJO,"
		+"   NVL((SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS"
		+"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),ELEMENTOS.NOM_FUNCIONAL)AS NOM_FUNCIONAL,"
		+"   (SELECT NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_ELEMENTOS.ID_PLANTA AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=OT.ID_PLANTA)AS PLANTA,"
		+"   OT.COD_ESTADO,CENBDT_TRASLATE_VIEWID('M0R','DES',OT.COD_ESTADO,'" + strLanguageUser + "')AS DES_ESTADO,CENBDT_TRASLATE_VIEWID('M0V','DES',OT.COD_MOTIVO,'" + strLanguageUser + "')AS DES_MOTIVO,"
		+"   CENBDT_TRASLATE_VIEWID('I0G','DES',OT.TIPO_AISLAM,'" + strLanguageUser + "')AS DES_TIPO_AISLAM,CENBDT_TRASLATE_VIEWID('M0D','DES',OT.COD_PRIORIDAD,'" + strLanguageUser + "')AS DES_PRIORIDAD,"
		+"   OT.COD_SERV_EJEC,(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'" + strLanguageUser + "') FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS   FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL)))"
		+"   WHERE CODIGO=OT.COD_SERV_EJEC)AS DES_SERV_EJEC,CENBDT_TRASLATE_VIEWID('M09','DES',OT.COD_EQUIP_TBJO,'" + strLanguageUser + "')AS DES_EQUIP_TBJO,"
		+"   CENBDT_TRASLATE_VIEWID('M0C','DES',OT.COD_CONDIC_OP,'" + strLanguageUser + "')AS DES_CONDIC_OP,"
		+"   OT.OPTIMIST_LOCK,OT.FEC_PREV_INICIO_TS,OT.FEC_PREV_FINAL_TS,(SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO=OT.COD_CONTRATISTA)AS DES_CONTRATISTA,"
		+"   (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO=OT.ID_PEDIDO)AS COD_PEDIDO,"
		+"   (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO=OT.ID_PROYECTO)AS COD_PROYECTO,"
		+"   OT.FEC_REAL_INICIO_TS,OT.FEC_REAL_FINAL_TS,"
		+"   (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'" + strLanguageUser + "') FROM CENMAN_F_GET_MAINT_GROUP((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL"
		+"   WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL)))"
		+"   WHERE CODIGO=OT.COD_SERV_SOLIC)AS DES_SERV_SOLIC,(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE OT.COD_SOLICITANTE=CENBDT_V_USUARIOS.CODIGO)AS DES_SOLICITANTE,"
		+" 	 (SELECT RTRIM (string_agg (COD_DOCUMENTO, ','))"
		+" 	 FROM CENMAN_EM_OT_DOC_INT left outer join CENMAN_EM_DOCUMENTO_INT on OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT"
		+" 	 	AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO"
		+" 	 WHERE CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO,"
		+"   (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS NOMBRE,OT.ID_RESPONSABLE,(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO=OT.ID_TIPO_TBJO)AS TIPO_TRABAJO,"
		+"   NVL((SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),ELEMENTOS.COD_FUNCIONAL)AS ELEMENTO,"
		+"   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS COD_ACCION_MTO,"
		+"   (SELECT NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS NUM_TAREA,"
		+"   OT.FLG_AVERIA,FEC_GENERACION_TS,FEC_CIERRE_OT,"
		+"   NVL(HORAS_PERSONAL_PROPIO,0)AS HORAS_PERSONAL_PROPIO,(NVL(HORAS_UNIDADES_OBRA,0)+NVL(HORAS_TANTO_ALZADO,0)+NVL(HORAS_PERSONAL_EXTERNO,0))AS HORAS_PERSONAL_EXTERNO,"
		+"   (NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))AS COSTE_MATERIAL_PROPIO,"
		+"   NVL(COSTE_MATERIAL_EXTERNO,0)AS COSTE_MATERIAL_EXTERNO,NVL(COSTE_PERSONAL_PROPIO,0)AS COSTE_PERSONAL_PROPIO,"
		+"   (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)+NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))AS COSTE_CONTRATA,"
		+"   NVL(COSTE_UNIDADES_OBRA,0)AS COSTE_UNIDADES_OBRA,TRIM (OT.OBSERVACIONES)AS OBSERVACIONES,"
		+"   (SELECT NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD=OT.ID_SOLICITUD)AS NUM_SOLICITUD,"
		+"   (SELECT INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT=OT.ID_OT AND OT.ID_AGRUPACION IS NULL UNION ALL SELECT ? FROM DUAL WHERE OT.ID_AGRUPACION IS NOT NULL)AS INFORME,"
		+"   NVL(COSTE_OTROS_PROPIO,0)AS COSTE_OTROS_PROPIO,NVL(COSTE_OTROS_EXTERNO,0)AS COSTE_OTROS_EXTERNO,"
		+"   case when (SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT=OT.ID_OT) = 0 then 0 else 1 end AS FLG_PARADA,"
		+"   (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_HORAS,"
		+"   NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT=OT.ID_OT AND cod_ambito='PROPIO'),0)+NVL((SELECT SUM (CAN_PREVISTA*IMP_UNITARIO)"
		+"   FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT=OT.ID_OT),0)AS PREV_COSTE_MATERIAL,(SELECT SUM (NUM_HORAS*IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO,"
		+"   ((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))+NVL(coste_material_externo,0)+NVL(coste_personal_propio,0)+(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)"
		+"   + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))+NVL(coste_unidades_obra,0)+NVL(coste_otros_propio,0)+"
		+"   NVL(coste_otros_externo,0))AS TOTAL_IMPORTES_OT,"
		+"	(case when SIGN(extract (epoch from ("
		+"	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * OT.DIAS_RETR_AMA FROM"
		+"	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT"
		+"	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )"
		+"	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'AMA' else 'VERD' end) AS ALARM_AMA,"
		+"	(case when SIGN(extract (epoch from ("
		+"	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * OT.DIAS_RETR_ROJ FROM"
		+"	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT"
		+"	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )"
		+"	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'ROJ' else 'VERD' end) AS ALARM_ROJA,"
		+"   NUM_OT_EXTERNO,COD_MOTIVO,OT.ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID=OT.ID_USUARIO_INGEN_MOBILE)AS NOM_USUARIO_MOVILIDAD,NUM_OT_RELAC,"
		+"   FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,OT.AVANCE AS AVANCE_OT,"
		+"   TAR.ID_TAREA,TAR.NUM_TAREA AS NUM_TAREA_TAREA,TAR.DES_TAREA,TAR.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,TAR.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,TAR.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,"
		+"   TAR.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,TAR.AVANCE,TAR.COD_ESTADO as COD_ESTADO_TAREA,"
		+"   case when (mod(num_ot,100)) = 0 then 1 else 2 end AS nivel,"
		+"   case when ID_TAREA is null then 0 else 1 end AS nivel_tarea,"
		+"   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT')) AND ID_ENTIDAD=OT.ID_OT)AS NUM_DOCS_ADJUNTOS_OT,"
		+"   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR')) AND ID_ENTIDAD=TAR.ID_TAREA)AS NUM_DOCS_ADJUNTOS_TAREA,"
		+"   FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS COD_RESPONSABLE,OT.ID_PROYECTO,OT.ID_PLANTA,"
		+"   (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo=TAR.COD_ESTADO)AS des_estado_tarea,COM,COMPONENTE_CRITICO,SUBREVISION,OT.COD_CONTRATISTA,FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, OT.FLG_DESCARGO, OT.COD_ETIQUETA,"
		+"   CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , '" + strLanguageUser + "') AS DES_ETIQUETA, OT.ID_OT_PRINCIPAL,"
		+"   case when OT.ID_OT_PRINCIPAL = 0 then (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL') else (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR') end AS COD_TIPO_OT, FLG_OT_BLOQUEADA,"
		+"   OT.TELEF_JEFE_TRAB, OT.COM_SAP, OT.TRABAJO, OT.DURACION, OT.HORAS_ZC, OT.REVISION, OT.CLASIFICACION AS COD_CLASIFICACION, (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_CLAS_TRABAJ WHERE CODIGO = OT.CLASIFICACION) AS CLAS_TRABAJOS,"
		+"   OT.APLICA_LISTA_DESCARGO, OT.OBSERVACIONES_GRUPO_FILTRO, OT.NUM_OT_EXTERNO AS NUM_OT_SAP, OT.CUBICULO,"
		+"   (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_FILT_DES WHERE cast(CODIGO as integer) = OT.FLG_DESCARGO OR (OT.FLG_DESCARGO IS NULL AND cast(CODIGO as integer)= 2)) AS DES,"
		+"   OT.TELEF_JEFE_TRAB AS TELEFONO, OT.DES_TRABAJO_X AS DES_OT_GF, OT.ESTADO_PT1 AS EST_D,"
		+"   CASE WHEN (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) > 1"
		+"	   THEN ((SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT limit 1) || ' +')"
		+"	   ELSE (SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) END AS LD,"
		+"FLG_OT_MOD_BATCH, FECHA_MOD_BATCH, DIVISION, COD_EXENTO_AUTOM, FLG_SUPERV_CONSOLA"
		+"   FROM CENMAN_EM_ORDEN_TRABAJO OT left outer join CENMAN_EM_OT_TAREAS TAR on OT.ID_OT=TAR.ID_OT"
		+"	left outer join CENMAN_EM_ACCION_MANTENIMIENTO on OT.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,"
		+"	(SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS"
		+"	WHERE COD_JERARQUIA LIKE (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer)) || '%') ELEMENTOS,	"
		+"	CENMAN_EM_OT_ELEMENTOS left outer join CENBDE_V_INVENTARIO on CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO  "
		+"  WHERE (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND(CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)"
		+"   AND OT.ID_OT=CENMAN_EM_OT_ELEMENTOS.ID_OT AND ID_OT_PRINCIPAL IN ("
		+"   SELECT   DISTINCT OT.ID_OT"
		+"	FROM CENMAN_EM_ORDEN_TRABAJO OT left outer join CENMAN_EM_OT_TAREAS TAR on OT.ID_OT=TAR.ID_OT"
		+"	left outer join CENMAN_EM_ACCION_MANTENIMIENTO AM on OT.ID_ACCION_MTO=AM.ID_ACCION_MTO,"
		+"	(SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS"
		+"	WHERE COD_JERARQUIA LIKE (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer)) || '%') ELEMENTOS,	"
		+"	CENMAN_EM_OT_ELEMENTOS left outer join CENBDE_V_INVENTARIO on CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO"
		+"   WHERE (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)"
		+"   AND(CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)"
		+"   AND OT.ID_OT=CENMAN_EM_OT_ELEMENTOS.ID_OT AND(0=? OR UPPER (OT.DES_TRABAJO) LIKE UPPER (? ))"
		+"   AND(0=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? )"
		+"   AND(0=? OR OT.ID_TIPO_TBJO IN (? )) AND(1=? OR ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=? )"
		+"   AND(0=? OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS,CENBDE_V_INVENTARIO"
		+"   WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ))"
		+"   AND(0=? OR FEC_IMPRESION_TS IS NULL) AND((FEC_GENERACION_TS) >= ? AND(FEC_GENERACION_TS) <= ? )"
		+"   AND(0=? OR FEC_IMPRESION_TS IS NOT NULL) AND(0=? OR OT.FLG_AVERIA=? ) AND(0=? OR FLG_RELEVANTE=? ) AND(0=? OR ID_REVISION=? )"
		+"   AND(0=? OR ELEMENTOS.ITEM_F LIKE ? ) AND(0=? OR cast(FINANCIAL_YEAR_CODE as INTEGER) =? ) AND(0=? OR OT.FEC_REAL_INICIO_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR OT.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR OT.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR FEC_CIERRE_OT BETWEEN ? AND ? )"
		+"   AND(0=? OR OT.NUM_OT_EXTERNO LIKE ? )"
		+"   AND(0=? OR OT.ID_USUARIO_INGEN_MOBILE IN (? ))"
		+"   AND(0=? OR UPPER (TAR.DES_TAREA) LIKE UPPER (? )) AND(0=? OR OT.FECHA_ENVIO_SAP BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_REAL_FINAL_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_PREV_FINAL_TS BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.COD_ESTADO IN (? )) AND(0=? OR OT.COD_PRIORIDAD IN (? ))"
		+"   AND(0=? OR OT.AVANCE BETWEEN ? AND ? )"
		+"   AND(0=? OR TAR.AVANCE BETWEEN ? AND ? ) AND(0=? OR OT.NUM_OT_RELAC=? )"
		+"   AND(0=? OR OT.COD_SERV_EJEC IN (? )) AND(0=? OR OT.COD_EQUIP_TBJO IN (? ))"
		+"   AND(0=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? )"
		+"   AND(0=? OR OT.COD_MOTIVO IN (? ))"
		+"   AND(0=? OR OT.ESTADO_AUTOR_OT=? )"
		+"   AND(0=? OR OT.ESTADO_EJEC_OT=? )"
		+"   AND(0=? OR OT.ESTADO_CUMPLIM_OT=? )"
		+"   AND(0=? OR OT.ID_RESPONSABLE=? )"
		+"   AND(0=? OR OT.ID_OT IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad"
		+"   and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT')"
		+"   AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? ))"
		+"   OR TAR.ID_TAREA IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS"
		+"   where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR')"
		+"   AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? )))"
        +"   and (0 =? OR OT.ID_RESPONSABLE in (select id_personal from cenman_personal where upper(nombre) like upper(? )))"
        +"   AND(0=? OR OT.ID_USUARIO_INGEN_MOBILE IN (? ))"
	   	+"   and (0 =? OR AM.COD_ACCION_MTO=? )"
        +"   and (AM.NUM_TAREA=? OR 0=? ) AND ID_OT_PRINCIPAL=0)"
        +"   AND(0=? OR (1=? AND OT.ID_OT_PRINCIPAL = 0) OR (1=? AND OT.ID_OT_PRINCIPAL >= 1))"
        +"   AND(0=? OR OT.NUM_OT_EXTERNO=? )"
        +"   AND(0=? OR OT.COM=? )"
        +"   AND(0=? OR OT.CUBICULO=? )"
        +"   AND(0=? OR OT.CLASIFICACION=? )"
        +"   AND(0=? OR UPPER(OT.REVISION) LIKE UPPER(? ))"
        +"   AND(0=? OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE COD_PERM_TRABAJO = ? ))"
        +"   AND(0=? OR OT.FLG_DESCARGO =? OR (? = 2 AND OT.FLG_DESCARGO IS NULL))"
        +"   AND(0=? OR UPPER(OT.COD_DESCARGA) LIKE UPPER(? ))"
		+"   AND(0=? OR UPPER(OT.DES_TRABAJO_X) LIKE UPPER(? ))"
        +"   AND(0=? OR NVL(OT.COM_SAP, 0) = ? ) "
        +"   order by num_ot";
		// Swaps every LAN_i18N token for the language code before the template is parsed. When the
		// text has no such token, the loop in replaceLanguage never runs and the text comes back
		// unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		boolean bArrayExpected = false;
		Vector vQueryArgument;
        // The single block. Its entries are read by position as String or String[] and cast at
        // each use, so a wrong type only shows up as a ClassCastException while the slots are
        // being filled.
        vQueryArgument = (Vector)vArguments.get(0);
		// The highest entry index read below is 131, so exactly 132 entries are required. Fewer or
		// more gives code 1, even though the connection is already open.
		if(vQueryArgument.size() != 132)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Every cast of a block entry happens inside this try. A String found where a String[] is
		// expected, or the reverse, is mapped to code 11 or 12 by the catch at the end of prepare.
		try {
			// Values go into the template by slot index, from 0 through 272, which is 273 slots
			// filled from 132 entries. A slot index does not equal the entry index it reads, and
			// several entries feed more than one slot. The 0 or 1 passed as the third argument is
			// fixed per slot and must move with its slot if slots are renumbered.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = false;
			// Set just before each cast: true before a String[] read and false before a String
			// read. When a cast throws, the catch can then tell which kind of value was wanted.
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			// Slot 2 reads entry 17, which also feeds slots 18, 137, 138 and 150. A change to what
			// entry 17 holds affects all five places at once.
			ptSQL0.setArgument(2, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(6, (String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(7, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(8, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(9, (String)vQueryArgument.get(8), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(10, (String)vQueryArgument.get(9), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(11, (String)vQueryArgument.get(10), 1);
			bArrayExpected = true;
			// Array entries must be non-empty String[]. A zero-length array stops preparation with
			// code 19 before the slot is filled. The same check guards entries 11, 13, 15, 61, 63,
			// 82 and 84 every time they are used, including their reuse in the second branch.
			if(((String[])vQueryArgument.get(11)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			// The whole String[] for one list goes into one slot index, so a list of any length
			// uses a single slot number.
			ptSQL0.setArgumentArray(12, (String[])vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(13, (String)vQueryArgument.get(14), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(15)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(14, (String[])vQueryArgument.get(15), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(15, (String)vQueryArgument.get(12), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(13)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(16, (String[])vQueryArgument.get(13), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(17, (String)vQueryArgument.get(16), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(18, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(19, (String)vQueryArgument.get(18), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(20, (String)vQueryArgument.get(19), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(21, (String)vQueryArgument.get(20), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(22, (String)vQueryArgument.get(21), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(23, (String)vQueryArgument.get(22), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(24, (String)vQueryArgument.get(23), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(25, (String)vQueryArgument.get(24), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(26, (String)vQueryArgument.get(25), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(27, (String)vQueryArgument.get(26), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(28, (String)vQueryArgument.get(27), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(29, (String)vQueryArgument.get(28), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(30, (String)vQueryArgument.get(29), 1);
			bArrayExpected = false;
			// Timestamp entries are not passed as they are. Each is escaped and wrapped as
			// TO_TIMESTAMP('value', fixed format), so a value v becomes the text TO_TIMESTAMP('v',
			// ...). A null entry yields the text null inside the quotes. Entries 30, 31, 44, 45,
			// 47, 48, 50, 51, 53, 54, 56, 57, 69, 70, 72, 73, 75, 76, 78, 79, 85 and 86 are
			// wrapped this way in both branches.
			ptSQL0.setArgument(31, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(30)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(32, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(31)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(33, (String)vQueryArgument.get(32), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(34, (String)vQueryArgument.get(33), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(35, (String)vQueryArgument.get(34), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(36, (String)vQueryArgument.get(35), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(37, (String)vQueryArgument.get(36), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(38, (String)vQueryArgument.get(37), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(39, (String)vQueryArgument.get(38), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(40, (String)vQueryArgument.get(39), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(41, (String)vQueryArgument.get(40), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(42, (String)vQueryArgument.get(41), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(43, (String)vQueryArgument.get(42), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(44, (String)vQueryArgument.get(43), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(45, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(44)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(46, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(45)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(47, (String)vQueryArgument.get(46), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(48, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(47)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(49, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(48)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(50, (String)vQueryArgument.get(49), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(51, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(50)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(52, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(51)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(53, (String)vQueryArgument.get(52), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(54, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(53)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(55, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(54)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(56, (String)vQueryArgument.get(55), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(57, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(56)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(58, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(57)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(59, (String)vQueryArgument.get(58), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(60, (String)vQueryArgument.get(59), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(61, (String)vQueryArgument.get(60), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(61)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(62, (String[])vQueryArgument.get(61), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(63, (String)vQueryArgument.get(62), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(63)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(64, (String[])vQueryArgument.get(63), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(65, (String)vQueryArgument.get(64), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(66, (String)vQueryArgument.get(65), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(67, (String)vQueryArgument.get(66), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(68, (String)vQueryArgument.get(67), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(69, (String)vQueryArgument.get(68), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(70, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(69)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(71, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(70)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(72, (String)vQueryArgument.get(71), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(73, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(72)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(74, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(73)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(75, (String)vQueryArgument.get(74), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(76, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(75)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(77, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(76)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(78, (String)vQueryArgument.get(77), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(79, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(78)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(80, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(79)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(81, (String)vQueryArgument.get(80), 1);
			bArrayExpected = false;
			// Slots 82 and 83 take entries 85 and 86, and slot 84 then goes back to entry 81.
			// Entry order and slot order differ here, and the second branch repeats the same
			// pairing at slots 202 to 204.
			ptSQL0.setArgument(82, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(85)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(83, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(86)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(84, (String)vQueryArgument.get(81), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(82)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(85, (String[])vQueryArgument.get(82), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(86, (String)vQueryArgument.get(83), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(84)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(87, (String[])vQueryArgument.get(84), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(88, (String)vQueryArgument.get(87), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(89, (String)vQueryArgument.get(88), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(90, (String)vQueryArgument.get(89), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(91, (String)vQueryArgument.get(90), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(92, (String)vQueryArgument.get(91), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(93, (String)vQueryArgument.get(92), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(94, (String)vQueryArgument.get(93), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(95, (String)vQueryArgument.get(94), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(96, (String)vQueryArgument.get(95), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(97, (String)vQueryArgument.get(96), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(98, (String)vQueryArgument.get(97), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(99, (String)vQueryArgument.get(98), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(100, (String)vQueryArgument.get(99), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(101, (String)vQueryArgument.get(100), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(102, (String)vQueryArgument.get(101), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(103, (String)vQueryArgument.get(102), 0);
			bArrayExpected = false;
			// Entry 102 fills two consecutive slots, 103 and 104, and entry 125 does the same for
			// slots 127 and 128. The second branch repeats both pairs at slots 239/240 and
			// 265/266.
			ptSQL0.setArgument(104, (String)vQueryArgument.get(102), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(105, (String)vQueryArgument.get(103), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(106, (String)vQueryArgument.get(104), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(107, (String)vQueryArgument.get(105), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(108, (String)vQueryArgument.get(106), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(109, (String)vQueryArgument.get(107), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(110, (String)vQueryArgument.get(108), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(111, (String)vQueryArgument.get(109), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(112, (String)vQueryArgument.get(110), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(113, (String)vQueryArgument.get(111), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(114, (String)vQueryArgument.get(112), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(115, (String)vQueryArgument.get(113), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(116, (String)vQueryArgument.get(114), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(117, (String)vQueryArgument.get(115), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(118, (String)vQueryArgument.get(116), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(119, (String)vQueryArgument.get(117), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(120, (String)vQueryArgument.get(118), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(121, (String)vQueryArgument.get(119), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(122, (String)vQueryArgument.get(120), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(123, (String)vQueryArgument.get(121), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(124, (String)vQueryArgument.get(122), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(125, (String)vQueryArgument.get(123), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(126, (String)vQueryArgument.get(124), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(127, (String)vQueryArgument.get(125), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(128, (String)vQueryArgument.get(125), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(129, (String)vQueryArgument.get(126), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(130, (String)vQueryArgument.get(127), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(131, (String)vQueryArgument.get(128), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(132, (String)vQueryArgument.get(129), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(133, (String)vQueryArgument.get(130), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(134, (String)vQueryArgument.get(131), 1);
			bArrayExpected = false;
			// From slot 135 the block is read again from entry 0 for the UNION ALL branch. This
			// branch reads a different subset in a different order: entries 10 and 11 come late at
			// slots 216 and 217, and entries 64 and 65 at slots 236 and 237. Its slots therefore
			// cannot be produced by copying the first-branch list.
			ptSQL0.setArgument(135, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(136, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			// Entry 17 fills two adjacent slots here, 137 and 138. At the matching point in the
			// first branch it is used once.
			ptSQL0.setArgument(137, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(138, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(139, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(140, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(141, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(142, (String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(143, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(144, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(145, (String)vQueryArgument.get(8), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(146, (String)vQueryArgument.get(9), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(147, (String)vQueryArgument.get(12), 1);
			bArrayExpected = true;
			// Entry 13 is checked and used again here, just as in the first branch.
			if(((String[])vQueryArgument.get(13)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(148, (String[])vQueryArgument.get(13), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(149, (String)vQueryArgument.get(16), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(150, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(151, (String)vQueryArgument.get(18), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(152, (String)vQueryArgument.get(19), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(153, (String)vQueryArgument.get(20), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(154, (String)vQueryArgument.get(29), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(155, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(30)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(156, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(31)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(157, (String)vQueryArgument.get(32), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(158, (String)vQueryArgument.get(33), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(159, (String)vQueryArgument.get(34), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(160, (String)vQueryArgument.get(35), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(161, (String)vQueryArgument.get(36), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(162, (String)vQueryArgument.get(37), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(163, (String)vQueryArgument.get(38), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(164, (String)vQueryArgument.get(39), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(165, (String)vQueryArgument.get(40), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(166, (String)vQueryArgument.get(41), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(167, (String)vQueryArgument.get(42), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(168, (String)vQueryArgument.get(43), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(169, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(44)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(170, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(45)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(171, (String)vQueryArgument.get(46), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(172, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(47)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(173, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(48)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(174, (String)vQueryArgument.get(49), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(175, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(50)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(176, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(51)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(177, (String)vQueryArgument.get(52), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(178, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(53)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(179, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(54)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(180, (String)vQueryArgument.get(55), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(181, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(56)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(182, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(57)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(183, (String)vQueryArgument.get(58), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(184, (String)vQueryArgument.get(59), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(185, (String)vQueryArgument.get(62), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(63)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(186, (String[])vQueryArgument.get(63), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(187, (String)vQueryArgument.get(66), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(188, (String)vQueryArgument.get(67), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(189, (String)vQueryArgument.get(68), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(190, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(69)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(191, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(70)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(192, (String)vQueryArgument.get(71), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(193, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(72)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(194, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(73)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(195, (String)vQueryArgument.get(74), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(196, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(75)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(197, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(76)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(198, (String)vQueryArgument.get(77), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(199, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(78)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(200, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(79)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(201, (String)vQueryArgument.get(80), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(202, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(85)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(203, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(86)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(204, (String)vQueryArgument.get(81), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(82)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(205, (String[])vQueryArgument.get(82), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(206, (String)vQueryArgument.get(83), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(84)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(207, (String[])vQueryArgument.get(84), 0);
			bArrayExpected = false;
			// Entries 93 to 100 fill slots 208 to 215. Entries 10, 11, 14, 15, 21 to 28, 60 and 61
			// come between them and entries 87 to 92, which only appear at slots 230 to 235.
			ptSQL0.setArgument(208, (String)vQueryArgument.get(93), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(209, (String)vQueryArgument.get(94), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(210, (String)vQueryArgument.get(95), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(211, (String)vQueryArgument.get(96), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(212, (String)vQueryArgument.get(97), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(213, (String)vQueryArgument.get(98), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(214, (String)vQueryArgument.get(99), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(215, (String)vQueryArgument.get(100), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(216, (String)vQueryArgument.get(10), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(11)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(217, (String[])vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(218, (String)vQueryArgument.get(14), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(15)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(219, (String[])vQueryArgument.get(15), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(220, (String)vQueryArgument.get(21), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(221, (String)vQueryArgument.get(22), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(222, (String)vQueryArgument.get(23), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(223, (String)vQueryArgument.get(24), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(224, (String)vQueryArgument.get(25), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(225, (String)vQueryArgument.get(26), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(226, (String)vQueryArgument.get(27), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(227, (String)vQueryArgument.get(28), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(228, (String)vQueryArgument.get(60), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(61)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(229, (String[])vQueryArgument.get(61), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(230, (String)vQueryArgument.get(87), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(231, (String)vQueryArgument.get(88), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(232, (String)vQueryArgument.get(89), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(233, (String)vQueryArgument.get(90), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(234, (String)vQueryArgument.get(91), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(235, (String)vQueryArgument.get(92), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(236, (String)vQueryArgument.get(64), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(237, (String)vQueryArgument.get(65), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(238, (String)vQueryArgument.get(101), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(239, (String)vQueryArgument.get(102), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(240, (String)vQueryArgument.get(102), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(241, (String)vQueryArgument.get(103), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(242, (String)vQueryArgument.get(104), 0);
			bArrayExpected = false;
			// Entries 62 and 63 are read a second time within this branch, at slots 243 and 244,
			// after first filling slots 185 and 186.
			ptSQL0.setArgument(243, (String)vQueryArgument.get(62), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(63)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(244, (String[])vQueryArgument.get(63), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(245, (String)vQueryArgument.get(105), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(246, (String)vQueryArgument.get(106), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(247, (String)vQueryArgument.get(107), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(248, (String)vQueryArgument.get(108), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(249, (String)vQueryArgument.get(109), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(250, (String)vQueryArgument.get(110), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(251, (String)vQueryArgument.get(111), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(252, (String)vQueryArgument.get(112), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(253, (String)vQueryArgument.get(113), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(254, (String)vQueryArgument.get(114), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(255, (String)vQueryArgument.get(115), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(256, (String)vQueryArgument.get(116), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(257, (String)vQueryArgument.get(117), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(258, (String)vQueryArgument.get(118), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(259, (String)vQueryArgument.get(119), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(260, (String)vQueryArgument.get(120), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(261, (String)vQueryArgument.get(121), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(262, (String)vQueryArgument.get(122), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(263, (String)vQueryArgument.get(123), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(264, (String)vQueryArgument.get(124), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(265, (String)vQueryArgument.get(125), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(266, (String)vQueryArgument.get(125), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(267, (String)vQueryArgument.get(126), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(268, (String)vQueryArgument.get(127), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(269, (String)vQueryArgument.get(128), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(270, (String)vQueryArgument.get(129), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(271, (String)vQueryArgument.get(130), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(272, (String)vQueryArgument.get(131), 1);

			try {
				// The finished text comes from ptSQL0.getCompleteForm(). No parameter is bound on
				// ps0 afterwards, so the text returned there is exactly what the database runs.
				// The statement is created on conndbcenman, which openConnections has already made
				// non-null, with the default statement type.
				ps0 = 
					conndbcenman.prepareStatement(
						ptSQL0.getCompleteForm());
				// In JDBC a maximum of 0 rows means no limit, which agrees with the 0 that
				// getMaxNumberOfRecords reports.
				ps0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) {
				// A template that still lacks arguments is reported as an SQLException, which
				// execute then turns into code -1.
				throw new SQLException(neaex.toString());
			}
		}
        catch(ClassCastException ex) {
			// For example, if entry 11 holds a single String, the array cast throws while
			// bArrayExpected is true, and the result is code 11, "An array value was expected". If
			// entry 0 holds a String[], the result is code 12, "A primitive value was expected".
			// The cast of the whole block to Vector happens before this try, so it is not mapped
			// here.
			throw new GcqsQuerySystemException(
				(bArrayExpected) ? 11 : 12, 
				((bArrayExpected) ? "An array value" : "A primitive value") + 
				" was expected");
		}
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	public static String replaceLanguage( 
		String aInput, String aOldPattern, String aNewPattern)
	{
		// Without this guard, indexOf with an empty pattern would match at startIdx every time,
		// startIdx would never advance, and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		// Copies the text between matches and appends the replacement in their place. For example,
		// with input a-X-b-X, pattern X and replacement ES: the first match at 2 appends a- and ES
		// and sets startIdx to 3; the next match at 6 appends -b- and ES and sets startIdx to 7.
		// Nothing is left after that, so the result is a-ES-b-ES.
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Searching resumes after the replaced text of the input, so a replacement that itself
			// contains the pattern is not scanned again.
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends whatever follows the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// Doubles single quotes so the value can be embedded in a quoted SQL literal.
	private static String escapeLiteral(String value)
	{
		// For example, it's becomes it''s. A null value is passed through as null.
		return (value == null) ? null : value.replace("'", "''");
	}
	/**
	 * Asks the pool for a connection only when none was supplied and none is held. Repeated calls
	 * on one instance therefore reuse the same pool connection until closeConnections releases it.
	 * Returns false, with the message in strError, when the pool call fails.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false) {
			try {
				if(conndbcenman == null) {
					// Looks up the connection by pool name and this class's name. closeConnections
					// passes the same two keys back to freeConnection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD");
				}
			}
			catch(Exception excp) {
				// Only the exception message is kept. The exception is not rethrown, and prepare
				// reports the failure by throwing an SQLException built from strError.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * For a supplied connection it does nothing and returns true, so the caller's connection is
	 * never closed or freed here. For a pool connection it hands the connection back and reports
	 * whether that succeeded.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false) {
			try {
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman", 
						"CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD", 
						conndbcenman);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection instead of reusing the old reference.
			conndbcenman = null;
		}
		return bOk;
	}
	/**
	 * Runs ps0 and stores the result in the [[name, ResultSet]] layout that getResults and
	 * getResultSet expect. It returns true on success and throws on any failure; it never returns
	 * false.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_QUERY");
			// The query runs here. The ResultSet stays tied to ps0 and conndbcenman, so both must
			// stay open for as long as the result is being read.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The field is only replaced after executeQuery has returned. A failing run therefore
			// leaves the previous run's result in vResultSet.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			// A database error becomes code -1 with the driver's text.
			throw new GcqsQuerySystemException((long)-1, sqlex.toString());
		}
		catch(Exception ex)	{
			// Any other failure at this point becomes code -2.
			throw new GcqsQuerySystemException((long)-2, ex.toString());
		}
	}
}
