/*
 * Builds and runs fifteen read-only SQL queries that together describe one or more work orders for
 * a mobile client, all filtered by the same list of order IDs and run on one JDBC connection. A
 * caller stores the method name, language and argument blocks with init, or passes them to the
 * execute overload that takes a method name, may hand over its own connection with setConnection,
 * and then calls execute. prepare builds and prepares every statement, executeQuerys runs them in
 * a fixed order and stores fifteen pairs of query name and ResultSet, and getResultSet or
 * getResults read those pairs back. closeStatements closes the statements and returns a pooled
 * connection to the pool. The statements, the connection and the result vector are instance fields
 * shared by these methods, so runs on one instance must not overlap.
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
 * Implements IExecutorMethod with fifteen query slots. One slot index is shared by
 * getMaxNumberOfRecords, the argument blocks in vArguments, the statement built in prepare, the
 * pair stored by executeQuerys and the name lookup in getResultSet. Adding, removing or reordering
 * a query therefore means changing all of these together, including the two literal counts of 15.
 */
public class CENMAN_EM_WO_DETAIL_MOBILE implements IExecutorMethod
{
	/**
	 * Collects error text from closing statements and from opening or releasing the connection.
	 * openConnections and closeConnections each reset it to an empty string before appending, and
	 * closeStatements resets it at its start.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one Vector per query in slot order. prepare requires exactly 15 blocks, and
	 * each block must hold one String[] of order IDs.
	 */
	private Vector vArguments = null;
	/**
	 * Set only by executeQuerys, and only after all fifteen queries have run. Each element is a
	 * two-element Vector holding the query name at index 0 and its ResultSet at index 1. It is
	 * null until the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection. No code in the class sets it back to
	 * false, so from then on openConnections and closeConnections leave the connection entirely to
	 * the caller.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code that replaceLanguage writes in place of every LAN_i18N token in
	 * the SQL text; for example, a language of es gives ES.
	 */
	private String strLanguageUser = null;
	/**
	 * One prepared statement per query slot, from psInfo at slot 0 through psAllPermTrab at slot
	 * 14. prepare assigns them, executeQuerys runs them, and closeStatements closes them and sets
	 * them back to null.
	 */
	private PreparedStatement psInfo = null;
	private PreparedStatement psTask = null;
	private PreparedStatement psTab = null;
	private PreparedStatement psDocum = null;
	private PreparedStatement psCump = null;
	private PreparedStatement psPuntosMed = null;
	private PreparedStatement psInformeTec = null;
	private PreparedStatement psPermTrab = null;
	private PreparedStatement psPermRadiolog = null;
	private PreparedStatement psPci = null;
	private PreparedStatement psFormData = null;
	private PreparedStatement psRrhhPropio = null;
	private PreparedStatement psElementos = null;
	private PreparedStatement psHerramientas = null;
	private PreparedStatement psAllPermTrab = null;
	/**
	 * Connection pool, used only while no connection has been supplied through setConnection.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection all fifteen statements are prepared on. It is either taken from
	 * refPool under the name dbcenman or supplied by the caller.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_WO_DETAIL_MOBILE()
	{
	}

	/**
	 * Stores the method name, language and argument blocks for a later execute. The user ID, user
	 * name, profile and country parameters are not kept. strLanguage must not be null, because it
	 * is upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Switches the instance to a caller-owned connection. A null argument is ignored and leaves
	 * the current mode and connection unchanged.
	 */
	public void setConnection(Connection conn)
	{
	  if (conn != null)
	  {
			// Runs while bSetConnection can still be false, so a pooled connection held from an
			// earlier run goes back to the pool before it is replaced. Once the flag is true this
			// call does nothing, and the previous caller connection is simply dropped from the
			// field without being closed.
			closeConnections();
      conndbcenman = conn;
			bSetConnection = true;
	  }
	}

	/**
	 * Returns fifteen zero entries, one per query slot in the same order as the result vector.
	 * They match the setMaxRows(0) that prepare applies to every statement.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(15);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		vMaxNumberOfRecords.add(9,new Integer(0));
		vMaxNumberOfRecords.add(10,new Integer(0));
		vMaxNumberOfRecords.add(11,new Integer(0));
		vMaxNumberOfRecords.add(12,new Integer(0));
		vMaxNumberOfRecords.add(13,new Integer(0));
		vMaxNumberOfRecords.add(14,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up a query's ResultSet by its fixed name. Each name maps to a slot index, and element
	 * 1 of that slot's pair is the ResultSet. Call this only after a successful execute, because
	 * vResultSet is null before then.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The comparisons are exact and case-sensitive. The lookup goes by position and never
		// reads the name stored at element 0, so these names and the order used in executeQuerys
		// must be kept in step by hand.
		if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_INFO"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_TASK"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_TAB"))
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_DOCUM"))
			return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
		else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_CUMP"))
			return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PUNTOS_MED"))
      return (ResultSet)(((Vector)vResultSet.get(5)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_INFORME_TEC"))
      return (ResultSet)(((Vector)vResultSet.get(6)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PERM_TRAB"))
      return (ResultSet)(((Vector)vResultSet.get(7)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PERM_RADIOLOG"))
      return (ResultSet)(((Vector)vResultSet.get(8)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PCI"))
      return (ResultSet)(((Vector)vResultSet.get(9)).get(1));
    else if (strQueryName.equals("CENMAN_EM_GET_FORM_DATA"))
      return (ResultSet)(((Vector)vResultSet.get(10)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_GET_RRHH_PROPIO"))
      return (ResultSet)(((Vector)vResultSet.get(11)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_GET_ELEMENTOS"))
      return (ResultSet)(((Vector)vResultSet.get(12)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_HERRAMIENTAS"))
      return (ResultSet)(((Vector)vResultSet.get(13)).get(1));
    else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_ALL_PERM_TRAB"))
      return (ResultSet)(((Vector)vResultSet.get(14)).get(1));

		// Any other name, including one that differs only in letter case, ends here with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Uses a forward-only result set type.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and runs all queries with the given JDBC result set type, using the method name and
	 * arguments stored earlier. Unlike the overload that takes a method name, it does not call
	 * closeStatements first, so prepare just assigns new statements to the fields.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	  try
		{
			prepare(nBrowseMode);
	    // Reached only if prepare finished every slot. Its return value is always true, because
	    // executeQuerys reports failure by throwing.
	    return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// JDBC failures from prepare or from the connection open reach the caller as code -1
			// with the exception text. Argument errors raised as GcqsQuerySystemException pass
			// through above with their own codes.
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	/**
	 * Forward-only form of the rerun overload below.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reruns with new arguments. It closes the earlier statements and releases a pooled
	 * connection, stores the new method name and arguments, and then prepares and runs again, with
	 * prepare reopening the connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
	  try
		{
	    // Closing comes first because prepare reassigns every statement field. If closing fails,
	    // the resulting SQLException aborts the run as code -1 before the new arguments are
	    // stored.
	    closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
	    return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	/**
	 * Returns the live result vector rather than a copy. Its ResultSets become unusable once
	 * closeStatements closes their statements, because JDBC closes a statement's result set along
	 * with the statement.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the fifteen statements in slot order and then releases the connection. Each close has
	 * its own try, so one failure does not stop the rest, and every field is set to null whether
	 * or not its close succeeded.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		// Starts an empty error buffer for this pass, so earlier messages are not reported again.
		strError = new String();
		boolean bError = false;
		try
		{
			if (psInfo != null) psInfo.close();
		}
		catch (SQLException sqlex)
		{
			// Each failed close adds one line with the message, the vendor error code and the SQL
			// state.
			strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null even after a failed close, so a later pass never tries to close the same
		// statement again.
		psInfo = null;
		try
		{
			if (psTask != null) psTask.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTask = null;
		try
		{
			if (psTab != null) psTab.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTab = null;
		try
		{
			if (psDocum != null) psDocum.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDocum = null;
		try
		{
			if (psCump != null) psCump.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCump = null;
    try
    {
      if (psPuntosMed != null) psPuntosMed.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPuntosMed = null;
    try
    {
      if (psInformeTec != null) psInformeTec.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psInformeTec = null;
    try
    {
      if (psPermTrab != null) psPermTrab.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPermTrab = null;
    try
    {
      if (psPermRadiolog != null) psPermRadiolog.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPermRadiolog = null;
    try
    {
      if (psPci != null) psPci.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPci = null;
    try
    {
      if (psFormData != null) psFormData.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFormData = null;
    try
    {
      if (psRrhhPropio != null) psRrhhPropio.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psRrhhPropio = null;
    try
    {
      if (psElementos != null) psElementos.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psElementos = null;
    try
    {
      if (psHerramientas != null) psHerramientas.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psHerramientas = null;
    try
    {
      if (psAllPermTrab != null) psAllPermTrab.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +  ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psAllPermTrab = null;
		// Throws if any statement failed to close, or if the pooled connection could not be
		// returned. The || operator skips closeConnections once bError is true, so the connection
		// is released only when every statement closed cleanly, and the statement errors in
		// strError survive to the exception.
		if(bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}


	/**
	 * Builds and prepares the fifteen statements in slot order. For each slot it replaces the
	 * language token in the SQL text, checks that the argument block holds exactly one element,
	 * and casts that element to String[]. It then passes the array to PatternTemplateSQL for each
	 * IN placeholder and prepares the completed text as read-only with the given result set type.
	 * A failure in any slot ends the method, leaving the earlier slots prepared.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The block count is checked before any connection is opened; for example, a call with 14
		// blocks fails with code 6 without touching the pool.
		if (vArguments.size() != 15)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Gets a pooled connection if one is needed. A failure surfaces as a SQLException carrying
		// the pool's message, which execute turns into code -1.
		if (!openConnections())
			throw new SQLException(strError);
		// Header query returning one row per order. Scalar subqueries supply the status, priority,
		// condition and service descriptions, the supervisor code and name, the inventory code and
		// name, and the equipment team. The service descriptions use the element row with
		// NUM_ORDEN 1, or the one with no NUM_ORDEN. The decode returns an empty string when
		// flg_statement_send is 0; otherwise it returns the device code from the download row with
		// the highest id for the order. The LEFT JOINs keep an order that has no element row or
		// work type row.
		String sQueryInfo = 
			"SELECT " +
			"  OT.ID_OT, " +
			"  OT.ID_SECUENCIAL_ELEMENTOS, " +
			"  /* Descripci\u00f3n de la OT */ " +
			"  OT.DES_TRABAJO, " +
			"  /* Estado de la OT */ " +
			"  OT.COD_ESTADO, " +
			"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
			"  /* Cod / Ubicaci\u00f3n t\u00e9cnica / nom. funcional */ " +
			"  ELEMENTOS.NOM_FUNCIONAL, " +
			"  /* C\u00f3digo funcional */ " +
			"  ELEMENTOS.COD_FUNCIONAL, " +
			"  /* KKS */ " +
			"  ELEMENTOS.ITEM_F, " +
			"  /* Descripci\u00f3n funcional */ " +
			"  /* ELEMENTOS.NOM_FUNCIONAL, */ " +
			"  /* N\u00famero OT */ " +
			"  OT.NUM_OT, " +
			"  /* Servicio ejecutor */ " +
			"  OT.COD_SERV_EJEC, " +
			" (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N')" +
			" FROM TABLE (" +
			" CAST (" +
			" CENMAN_F_GET_MAINT_GROUP (" +
			" (SELECT ID_SECUENCIAL_ELEMENTOS" +
			" FROM CENMAN_EM_OT_ELEMENTOS EL" +
			" WHERE EL.ID_OT = OT.ID_OT" +
			" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))" +
			" WHERE CODIGO = OT.COD_SERV_EJEC)" +
			" AS DES_SERV_EJEC, " +
			"  /* Prioridad */ " +
			"  OT.COD_PRIORIDAD, " +
			"  (SELECT PRIORIDAD.DESCRIPCION FROM CENBDT_V_EM_PRIORIDAD PRIORIDAD WHERE PRIORIDAD.CODIGO = OT.COD_PRIORIDAD) AS DES_PRIORIDAD,	" +
			"  /* Fecha inicio/fin prevista */ " +
			"  OT.FEC_PREV_INICIO_TS, " +
			"  OT.FEC_PREV_FINAL_TS, " +
			"  /* Tipo de Trabajo */ " +
			"  TIPO_TBJO.COD_TIPO_TBJO, " +
			"  TIPO_TBJO.DES_TIPO_TBJO, " +
			"  /* Condición de operación */ " +
			"  OT.COD_CONDIC_OP AS COD_CONDICION, " +
			"  (SELECT CONDICION_OP.DESCRIPCION FROM CENBDT_V_EM_CONDICION_OP CONDICION_OP WHERE CONDICION_OP.CODIGO = OT.COD_CONDIC_OP) AS DES_CONDICION, " +
			"  /* Solicitante */ " +
			"  OT.COD_SERV_SOLIC AS COD_SOLICITANTE, " +
			" (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N')" +
			" FROM TABLE (" +
			" CAST (" +
			" CENMAN_F_GET_MAINT_GROUP (" +
			" (SELECT ID_SECUENCIAL_ELEMENTOS" +
			" FROM CENMAN_EM_OT_ELEMENTOS EL" +
			" WHERE EL.ID_OT = OT.ID_OT" +
			" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))" +
			" WHERE CODIGO = OT.COD_SERV_SOLIC) AS DES_SOLICITANTE, " +
			"  /* Supervisor */ " +
			"  OT.ID_RESPONSABLE, (SELECT PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL PERSONAL WHERE PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE) AS COD_SUPERVISOR, " +
			"  (SELECT PERSONAL.NOMBRE FROM CENMAN_PERSONAL PERSONAL WHERE PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE) AS SUPERVISOR, " +
			"  /* Motivo OT aux */ " +
			"  OT.COD_MOTIVO, " +
			"  CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
			"  /* Semáforo a nivel de OT */ " +
			"  OT.ESTADO_AUTOR_OT, " +
			"  OT.ESTADO_EJEC_OT, " +
			"  OT.ESTADO_CUMPLIM_OT, " +
			"  /* Equipo de Trabajo (Contoso) */ " +
			"  OT.COD_EQUIP_TBJO, " +
			"  (SELECT EQUIP_TBJO.DESCRIPCION FROM CENBDT_V_EM_EQUIPO_TBJO EQUIP_TBJO " +
			"	WHERE EQUIP_TBJO.CODIGO = OT.COD_EQUIP_TBJO " +
			"		AND EQUIP_TBJO.NODO = OT.ID_SECUENCIAL_ELEMENTOS " +
			"	) AS DES_EQUIP_TBJO, " +
			"  /* Recurso Preventivo - Campo de sí o no. (habilitar el pop-up de su firma o firmas desde aquí) */ " +
			"  OT.RECURSO_PREVENTIVO, " +
			"  /* Reposición diaria */ " +
			"  OT.REPOSICION_DIARIA, " +
      "  /* Motivo del semáforo */" +
      "  OT.MOTIVOS_SEMAFORO, " +
      "  (SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) AS COD_INVENTARIO, " +
      "   (SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) AS NOM_INVENTARIO, " +
      "   FLG_EJEC_MOBILE, " +
      "   ID_PLANTA, " +
      "   OT.COM, " +
      "   VBPR, " +
      "   PTR, " +
      "  OT.EMPRESA_PCI, " +
      "  OT.COD_UNIDAD, " +
      "  /*(SELECT DESCRIPCION FROM CENBDT_V_MAN_UNIDAD_TRABAJO WHERE CODIGO = OT.COD_UNIDAD) AS DES_UNIDAD,*/ " +
      "   FLG_DESCARGO, " +
      "   FLG_REV_PROVEEDOR, " +
      "   FLG_RESP_OPERACION, " +
      "  OT.FEC_DESCARGA_RONDA, " +
      "  OT.FEC_CARGA_RONDA," +
      "decode(flg_statement_send, 0, ''," +
      "  (SELECT CODIGO FROM CENBDT_MOBILE_DEVICE_DATA, CENMAN_EM_OT_DESCARGAS WHERE  " +
      "  CENMAN_EM_OT_DESCARGAS.ID_TABLET = CENBDT_MOBILE_DEVICE_DATA.ID_DEVICE_DATA AND CENMAN_EM_OT_DESCARGAS.ID_OT = OT.ID_OT  " +
      "  and CENMAN_EM_OT_DESCARGAS.id_em_ot_descargas = (select max(id_em_ot_descargas) from CENMAN_EM_OT_DESCARGAS where id_ot = ot.id_ot) " +
      "  ))"  +
      " AS COD_TABLET, " +
      "   (SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT_PRINCIPAL) as DES_TRABAJO_PRINC,  OT.FLG_COM_CONCEDIDO, " +
      "   OT.COD_CONTRATISTA, " +
      "   CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') || CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS MOTIVO_ETIQUETA, " +
      "   OT.COD_ETIQUETA, " +
      "   CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, " +
      "   OT.OBSERVACIONES_GRUPO_FILTRO, " +
      "   OT.TELEF_JEFE_TRAB, " +
      "   /*(SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = OT.EMPRESA_PCI) AS EMPRESA_PCI, */ " +
      "   (SELECT ET.DESCRIPCION " +
      "   FROM CENMAN_PERSONAL PER, CENBDT_V_EM_EQUIPO_TBJO ET " +
      "   WHERE PER.ID_PERSONAL = OT.ID_RESPONSABLE AND PER.COD_EQUIP_TBJO = ET.CODIGO AND ET.NODO IN ( " +
      "   SELECT ELEM.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ELEM " +
      "   START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
      "   CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL)) AS DES_UNIDAD, OT.ULTIMA_ACCION_EJEC, FLG_OT_MOD_BATCH " +
      "  FROM " +
      "  	CENMAN_EM_ORDEN_TRABAJO OT " +
      "  	LEFT JOIN CENBDE_V_ELEMENTOS ELEMENTOS					" +
      " 					ON ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
      "  	LEFT JOIN CENMAN_EM_TIPO_TBJO TIPO_TBJO					" +
      " 					ON TIPO_TBJO.ID_TIPO_TBJO = OT.ID_TIPO_TBJO " +
			" WHERE OT.ID_OT IN (? )";
			// Every LAN_i18N occurrence, including those inside the translation function
			// arguments, receives the user's language; for example, 'LAN_i18N' becomes 'ES'.
			sQueryInfo = replaceLanguage(sQueryInfo, "LAN_i18N", strLanguageUser);
			// Block 0 belongs to this query; in every slot, block n feeds statement n.
			Vector vQueryArgInfo = (Vector)vArguments.get(0);
			// Each block must contain exactly one element, the array of order IDs. A block with
			// zero or two elements gives code 1.
			if (vQueryArgInfo.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Records whether an array cast was under way, so the ClassCastException handler below can
      // report which kind of value was wrong.
      boolean bArrayExpectedInfo = false;
			try
			{
				PatternTemplateSQL ptSQLInfo = new PatternTemplateSQL(sQueryInfo);
        {
				  {
            bArrayExpectedInfo = true;
						// The flag is set just before this cast, so an element that is not a
						// String[] gives code 11. An empty array is refused with code 19 before it
						// reaches PatternTemplateSQL.
						if (((String[])vQueryArgInfo.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						// Fills placeholder 0 with the whole ID array. The last argument is 1 for
						// every placeholder in this class.
						ptSQLInfo.setArgumentArray(0, (String[])vQueryArgInfo.get(0), 1);
					}
				}
				try
				{
					// No parameters are set on the statement afterwards, so the text returned by
					// getCompleteForm must already carry the ID values. A
					// NotEnoughArgumentsException from getCompleteForm is rethrown as a
					// SQLException.
					psInfo = conndbcenman.prepareStatement(ptSQLInfo.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					// Zero is the JDBC value for no row limit.
					psInfo.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
	  			throw new SQLException(neaex.toString());
				}
			}
			catch (ClassCastException ex)
			{
				// Code 11 means an array was expected, and code 12 means a primitive value was
				// expected.
				throw new GcqsQuerySystemException(bArrayExpectedInfo ? 11L : 12L, (bArrayExpectedInfo ? "An array value" : "A primitive value")  + " was expected");
			}
		// Task query returning one row per task of each order, with translated task states and the
		// order's status lights. ID_DOCUM_LIST gathers the IDs of documents linked to the task
		// into a comma-separated string with XMLAGG and then trims the trailing comma; for
		// example, IDs 5 and 9 give 5,9, and then 5,9. The joins are inner joins, so an order with
		// no element row or no tasks returns nothing here.
		String sQueryTask = 
			"SELECT " +
			"  OT.ID_OT, " +
			"  OT.ID_SECUENCIAL_ELEMENTOS, " +
			"  /* Descripción de la Ot */ " +
			"  OT.DES_TRABAJO, " +
			"  /* Ubicación técnica */ " +
			"  ELEMENTOS.NOM_FUNCIONAL, " +
			"  /* Cod. */ " +
			"  ELEMENTOS.COD_FUNCIONAL, " +
			"  /* Motivo */ " +
			"  OT.COD_MOTIVO, " +
			"  CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
			"  /* Descripción de la Operación */ " +
			"  TAREAS.ID_TAREA, TAREAS.OPTIMIST_LOCK, " +
			"  TAREAS.NUM_TAREA, " +
			"  TAREAS.DES_TAREA, " +
			"  /* Estado de la operación */ " +
			"  TAREAS.COD_ESTADO AS COD_ESTADO_TAREA, " +
			"  CENBDT_TRASLATE_VIEWID('M3X', 'DES', TAREAS.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO_TAREA, " +
			"  /* Semáforo (Semáforo a nivel de OP de autorizaciones) */ " +
			"  OT.ESTADO_AUTOR_OT, " +
			"  OT.ESTADO_EJEC_OT, " +
			"  OT.ESTADO_CUMPLIM_OT, " +
			"  /* Autorizaciones */ " +
			"  TAREAS.ESTADO_AUTOR_TAREA, " +
			"  /* Inicio Real y Fin real */ " +
			"  TAREAS.FEC_REAL_INICIO_TS, " +
			"  TAREAS.FEC_REAL_FINAL_TS, " +
			"  /* Inicio y fin Previsto */ " +
			"  TAREAS.FEC_PREV_INICIO_TS, " +
			"  TAREAS.FEC_PREV_FINAL_TS, " +
			"  /* Firma Recuso Preventivo */ " +
			"  OT.RECURSO_PREVENTIVO, " +
			"  /* Avance */ " +
			"  TAREAS.AVANCE,  " +
			"  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(ID_DOCUM || ','))).EXTRACT ('//text()'), ',') FROM cenbdt_doc_entidades_docum" +
			"  WHERE cenbdt_doc_entidades_docum.ID_ENTIDAD = TAREAS.ID_TAREA AND ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_entidad_tarea_ot'))) AS ID_DOCUM_LIST,  " +
      "  OT.NUM_OT " +
			" FROM " +
			"   CENMAN_EM_ORDEN_TRABAJO OT, CENBDE_V_ELEMENTOS ELEMENTOS, CENMAN_EM_OT_TAREAS TAREAS" +
			" WHERE " +
			"   OT.ID_OT IN (? ) " +
			"   AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
			"   and TAREAS.ID_OT = OT.ID_OT";
			// Fills in the same language code as the header query.
			sQueryTask = replaceLanguage(sQueryTask, "LAN_i18N", strLanguageUser);
			Vector vQueryArgTask = (Vector)vArguments.get(1);
			if (vQueryArgTask.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedTask = false;
			try
			{
				PatternTemplateSQL ptSQLTask = new PatternTemplateSQL(sQueryTask);
        {
				  {
            bArrayExpectedTask = true;
						if (((String[])vQueryArgTask.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						ptSQLTask.setArgumentArray(0, (String[])vQueryArgTask.get(0), 1);
					}
				}
				try
				{
					psTask = conndbcenman.prepareStatement(ptSQLTask.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					psTask.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
	  			throw new SQLException(neaex.toString());
				}
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpectedTask ? 11L : 12L, (bArrayExpectedTask ? "An array value" : "A primitive value")  + " was expected");
			}
		// Form rows from two branches joined by UNION ALL. The first branch takes forms whose
		// document is in the state named by DOC_state_in_effect in CENBDT_GLOBAL_CTE, and the
		// second takes forms with no document. The text therefore has two IN placeholders, one per
		// branch.
		String sQueryTab = 
			"SELECT " +
			"  CENMAN_FORMULARIOS.COD_TIPO_FORM, " +
			"  CENMAN_FORMULARIOS.ORDEN, " +
			"  CENMAN_FORMULARIOS.NODO, " +
			"  CENMAN_FORMULARIOS.DESCRIPCION, " +
			"  CENMAN_FORMULARIOS.SECCION, " +
			"  CAMPO1, " +
      "CENMAN_FORMULARIOS.ID_OT, FLG_MOD_MOBILE, ID_DOCUM, " +
      "  OT.NUM_OT	 " +
			" FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_FORMULARIOS " +
			" WHERE " +
      "  OT.ID_OT in (? ) AND " +
			"  OT.ID_OT = CENMAN_FORMULARIOS.ID_OT AND " +
      "  ID_DOCUM in (select ID_DOCUM FROM CENBDT_DOCUMENTOS " +
      "  WHERE CENBDT_DOCUMENTOS.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect')) and ID_DOCUM IS NOT NULL " +
      "UNION ALL " +
      "  SELECT " +
      "  CENMAN_FORMULARIOS.COD_TIPO_FORM, " +
      "  CENMAN_FORMULARIOS.ORDEN, " +
      "  CENMAN_FORMULARIOS.NODO, " +
      "  CENMAN_FORMULARIOS.DESCRIPCION, " +
      "  CENMAN_FORMULARIOS.SECCION, " +
      "  CAMPO1, " +
      "CENMAN_FORMULARIOS.ID_OT, FLG_MOD_MOBILE, ID_DOCUM, " +
      "  OT.NUM_OT	 " +
      " FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_FORMULARIOS " +
      " WHERE " +
      "  OT.ID_OT in (? ) AND " +
      "  OT.ID_OT = CENMAN_FORMULARIOS.ID_OT AND ID_DOCUM IS NULL";
			// This text has no LAN_i18N token, so the call returns it unchanged.
			sQueryTab = replaceLanguage(sQueryTab, "LAN_i18N", strLanguageUser);
			Vector vQueryArgTab = (Vector)vArguments.get(2);
			if (vQueryArgTab.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedTab = false;
			try
			{
				PatternTemplateSQL ptSQLTab = new PatternTemplateSQL(sQueryTab);
        {
				  {
            bArrayExpectedTab = true;
						if (((String[])vQueryArgTab.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						ptSQLTab.setArgumentArray(0, (String[])vQueryArgTab.get(0), 1);
					}
				  {
            // The same single ID array fills the second placeholder, at index 1, so both branches
            // filter on the same orders while the block still holds only one element.
            bArrayExpectedTab = true;
						if (((String[])vQueryArgTab.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						ptSQLTab.setArgumentArray(1, (String[])vQueryArgTab.get(0), 1);
					}
				}
				try
				{
					psTab = conndbcenman.prepareStatement(ptSQLTab.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					psTab.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
	  			throw new SQLException(neaex.toString());
				}
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpectedTab ? 11L : 12L, (bArrayExpectedTab ? "An array value" : "A primitive value")  + " was expected");
			}
		// Document query from two branches. The first lists order-level documents flagged for
		// mobile sending and tags them tipo OT. The second lists task-level documents tagged TAR,
		// putting the task ID in ID_OT and the task number in NUM_OT and using fixed values for
		// the columns tasks lack, so both branches have the same column shape. Both branches drop
		// documents that are not in effect and codes matching the MAN_TYPE_DOC_NOT_SHOW_MOBILE
		// pattern. The final ORDER BY sorts the combined rows.
		String sQueryDocum = 
			"SELECT " +
			"  OT.ID_OT, " +
			"  /* Descripción de la Ot - Descripción de la Ot aux. */ " +
			"  OT.DES_TRABAJO, " +
			"  /* Motivo - motivo de las Ot aux. */ " +
			"  OT.COD_MOTIVO, " +
			"  CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
			"  /* Ubicación técnica - el nombre funcional (en producto se llamará Elemento). */ " +
			"  ELEMENTOS.NOM_FUNCIONAL, " +
			"  /* Número OT - Número OT aux. */ " +
			"  OT.NUM_OT, " +
			"  /* Estado - Estado de la OT aux. (oculto para Fabrikam). */ " +
			"  OT.COD_ESTADO, " +
			"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
			"  /* Cod (cabecera) - es el código funcional del elemento (oculto para Fabrikam). */ " +
			"  ELEMENTOS.COD_FUNCIONAL, " +
			"  /* Fecha inicio prevista - la Fecha inicio prevista de la Ot aux. (oculto para Fabrikam). */ " +
			"  OT.FEC_PREV_INICIO_TS, " +
			"  /* Fecha fin prevista - la Fecha inicio prevista de la Ot aux. (oculto para Fabrikam). */ " +
			"  OT.FEC_PREV_FINAL_TS, " +
			"  /* Información documentos */ " +
			"  ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, " +
      "  OT.ESTADO_AUTOR_OT, " +
      "  OT.ESTADO_EJEC_OT, " +
      "  OT.ESTADO_CUMPLIM_OT, " +
			"  DOCUM.ID_DOCUM, " +
			"  DOCUM.COD_DOCUM, " +
			"  DOCUM.COD_TIPO_DOCUM, " +
			"  DOCUM.TITULO_DOCUM, DOCUM.NOMBRE_FICHERO, DOCUM.OPTIMIST_LOCK, DOCUM.PATH_DOCUM, 'OT' as tipo, OT_DOC_EXT.FIRMAS, OT_DOC_EXT.FECHA_INICIO, OT_DOC_EXT.FECHA_FIN, FLG_EJEC, cod_estado_docum, " +
      "   (select orden from CENBDT_V_TIPO_DOCUM where codigo = docum.cod_tipo_docum) as orden, version_docum, docum.FEC_HOR_ACT, TIPO_ALMACENAMIENTO, OT_DOC_EXT.FLG_VERSIONADO_PRL " +
			" FROM " +
			"   CENMAN_EM_ORDEN_TRABAJO OT " +
			"   LEFT JOIN CENBDE_V_ELEMENTOS ELEMENTOS					" +
			" 					ON ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
			"   JOIN CENBDT_DOC_ENTIDADES_DOCUM ENT_DOCUM				" +
			" 					ON ENT_DOCUM.ID_ENTIDAD = OT.ID_OT " +
			"   JOIN CENBDT_DOCUMENTOS DOCUM							" +
			" 					ON DOCUM.ID_DOCUM = ENT_DOCUM.ID_DOCUM " +
			"   JOIN CENBDT_DOC_TIPO_ENTIDAD TIPO_ENTIDAD				" +
			" 					ON TIPO_ENTIDAD.ID_TIPO_ENTIDAD = ENT_DOCUM.ID_TIPO_ENTIDAD " +
      "   JOIN CENMAN_EM_OT_DOC_EXT OT_DOC_EXT ON OT_DOC_EXT.ID_OT = OT.ID_OT " +
			" WHERE " +
			"   OT.ID_OT IN (? ) " +
			"   AND TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT') " +
      "   AND OT_DOC_EXT.FLG_ENVIAR_MOBILE = 1 " +
      "   AND OT_DOC_EXT.ID_DOCUMENTO = DOCUM.ID_DOCUM " +
      "   and docum.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect') " +
      "   AND NOT REGEXP_LIKE (UPPER(COD_DOCUM), (SELECT UPPER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_DOC_NOT_SHOW_MOBILE')) " +
			"  union all " +
			"  SELECT " +
			"  	 ID_TAREA AS ID_OT, " +
			"  	 /* Descripción de la Ot - Descripción de la Ot aux. */ " +
			"  	 DES_TAREA AS DES_TRABAJO, " +
			"  	 /* Motivo - motivo de las Ot aux. */ " +
			"  	 '' as COD_MOTIVO, " +
			"  	 '' as DES_MOTIVO, " +
			"  	 /* Ubicación técnica - el nombre funcional (en producto se llamará Elemento). */ " +
			"  	 ELEMENTOS.NOM_FUNCIONAL, " +
			"  	 /* Número OT - Número OT aux. */ " +
			"  	  num_tarea as NUM_OT, " +
			"  	 /* Estado - Estado de la OT aux. (oculto para Fabrikam). */ " +
			"  	 CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO, " +
			"  	 CENBDT_TRASLATE_VIEWID('M3X', 'DES', CENMAN_EM_OT_TAREAS.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
			"  	 /* Cod (cabecera) - es el código funcional del elemento (oculto para Fabrikam). */ " +
			"  	 ELEMENTOS.COD_FUNCIONAL, " +
			"  	 /* Fecha inicio prevista - la Fecha inicio prevista de la Ot aux. (oculto para Fabrikam). */ " +
			"  	 CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS, " +
			"  	 /* Fecha fin prevista - la Fecha inicio prevista de la Ot aux. (oculto para Fabrikam). */ " +
			"  	 CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS, " +
			"  	 /* Información documentos */ " +
			"  	 ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, " +
      "    CENMAN_EM_OT_TAREAS.ESTADO_AUTOR_TAREA AS ESTADO_AUTOR_OT, " +
      "    CENMAN_EM_OT_TAREAS.ESTADO_EJEC_TAREA AS ESTADO_EJEC_OT, " +
      "    0 AS ESTADO_CUMPLIM_OT, " +
			"  	 DOCUM.ID_DOCUM, " +
			"  	 DOCUM.COD_DOCUM, " +
			"  	 DOCUM.COD_TIPO_DOCUM, " +
			"  	 DOCUM.TITULO_DOCUM, DOCUM.NOMBRE_FICHERO, DOCUM.OPTIMIST_LOCK, DOCUM.PATH_DOCUM, 'TAR' as tipo, (SELECT FIRMAS FROM CENMAN_EM_OT_DOC_EXT_TAR WHERE ID_TAREA = CENMAN_EM_OT_TAREAS.ID_TAREA AND ID_DOCUM = DOCUM.ID_DOCUM) AS FIRMAS,  " +
      "  TO_DATE('01/01/1900','DD/MM/YYYY') AS FECHA_INICIO, TO_DATE('01/01/1900','DD/MM/YYYY') AS FECHA_FIN, 0 AS FLG_EJEC, cod_estado_docum, 	" +
			"     (select orden from CENBDT_V_TIPO_DOCUM where codigo = docum.cod_tipo_docum) as orden, version_docum, docum.FEC_HOR_ACT, TIPO_ALMACENAMIENTO, CENMAN_EM_OT_DOC_EXT.FLG_VERSIONADO_PRL " +
			"  FROM " +
      "    CENMAN_EM_ORDEN_TRABAJO OT, CENBDE_V_ELEMENTOS ELEMENTOS, CENBDT_DOC_ENTIDADES_DOCUM ENT_DOCUM, CENBDT_DOCUMENTOS DOCUM,  " +
      "    CENBDT_DOC_TIPO_ENTIDAD TIPO_ENTIDAD, CENMAN_EM_OT_TAREAS, CENMAN_EM_OT_DOC_EXT " +
			"  WHERE " +
			"  	 OT.ID_OT IN (? ) " +
			"  	 AND TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_entidad_tarea_ot') " +
      "     and ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
      "     and ENT_DOCUM.ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_tarea" +
      "     AND CENMAN_EM_OT_TAREAS.ID_OT = OT.ID_OT " +
      "     and DOCUM.ID_DOCUM = ENT_DOCUM.ID_DOCUM " +
      "     and TIPO_ENTIDAD.ID_TIPO_ENTIDAD = ENT_DOCUM.ID_TIPO_ENTIDAD " +
      "     and docum.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect') " +
      "     AND NOT REGEXP_LIKE (UPPER(COD_DOCUM), (SELECT UPPER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_DOC_NOT_SHOW_MOBILE')) " +
			"  AND CENMAN_EM_OT_DOC_EXT.ID_OT = OT.ID_OT " +
			"  order by cod_estado_docum, orden, cod_docum, version_docum";
			// Replaces the language token in both branches, because replaceLanguage finds every
			// occurrence.
			sQueryDocum = replaceLanguage(sQueryDocum, "LAN_i18N", strLanguageUser);
			Vector vQueryArgDocum = (Vector)vArguments.get(3);
			if (vQueryArgDocum.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedDocum = false;
			try
			{
				PatternTemplateSQL ptSQLDocum = new PatternTemplateSQL(sQueryDocum);
        {
				  {
            bArrayExpectedDocum = true;
						if (((String[])vQueryArgDocum.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						// Placeholder 0 is the IN of the order-level branch.
						ptSQLDocum.setArgumentArray(0, (String[])vQueryArgDocum.get(0), 1);
					}
				  {
            bArrayExpectedDocum = true;
						if (((String[])vQueryArgDocum.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						// Placeholder 1, the IN of the task-level branch, takes the same ID array.
						ptSQLDocum.setArgumentArray(1, (String[])vQueryArgDocum.get(0), 1);
					}
				}
				try
				{
					psDocum = conndbcenman.prepareStatement(ptSQLDocum.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					psDocum.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
	  			throw new SQLException(neaex.toString());
				}
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpectedDocum ? 11L : 12L, (bArrayExpectedDocum ? "An array value" : "A primitive value")  + " was expected");
			}
		// Completion query with the planned and real dates of each order and the report text from
		// CENMAN_EM_OT_ELEMENTOS. The LEFT JOIN gives one row per linked element row, or a single
		// row with a null INFORME when there is none.
		String sQueryCump = 
			"SELECT " +
			"  OT.ID_OT, " +
			"  OT.ID_SECUENCIAL_ELEMENTOS, " +
			"  /* Descripción de la Ot - Descripción de la Ot aux. */ " +
			"  OT.DES_TRABAJO, " +
			"  /* Motivo - motivo de las Ot aux. */ " +
			"  OT.COD_MOTIVO, " +
			"  CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
			"  /* Ubicación técnica - el nombre funcional (en producto se llamará Elemento). */ " +
			"  ELEMENTOS.NOM_FUNCIONAL, " +
			"  /* Número OT - Número OT aux. */ " +
			"  OT.NUM_OT, " +
			"  /* Estado - Estado de la OT aux. (oculto para Fabrikam). */ " +
			"  OT.COD_ESTADO, " +
			"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
			"  /* Cod (cabecera) - es el código funcional del elemento (oculto para Fabrikam). */ " +
			"  ELEMENTOS.COD_FUNCIONAL, " +
			"  /* Fecha inicio prevista - la Fecha inicio prevista de la Ot aux. (oculto para Fabrikam). */ " +
			"  OT.FEC_PREV_INICIO_TS, " +
			"  /* Fecha fin prevista - la Fecha inicio prevista de la Ot aux. (oculto para Fabrikam). */ " +
			"  OT.FEC_PREV_FINAL_TS, " +
			"  OT.FEC_REAL_INICIO_TS, " +
			"  OT.FEC_REAL_FINAL_TS, " +
			"  /* Información cumplimentacion */ " +
			"  OT_ELEM.INFORME " +
			" FROM " +
			"   CENMAN_EM_ORDEN_TRABAJO OT " +
			"   LEFT JOIN CENBDE_V_ELEMENTOS ELEMENTOS					" +
			" 					ON ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
      "   LEFT JOIN CENMAN_EM_OT_ELEMENTOS OT_ELEM				" +
      " 					ON OT_ELEM.ID_OT = OT.ID_OT " +
      " WHERE " +
			"   OT.ID_OT IN (? )";
			// Replaces the four language tokens in the translated motive and status columns.
			sQueryCump = replaceLanguage(sQueryCump, "LAN_i18N", strLanguageUser);
			Vector vQueryArgCump = (Vector)vArguments.get(4);
			if (vQueryArgCump.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedCump = false;
			try
			{
				PatternTemplateSQL ptSQLCump = new PatternTemplateSQL(sQueryCump);
        {
				  {
            bArrayExpectedCump = true;
						if (((String[])vQueryArgCump.get(0)).length == 0)
							throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						ptSQLCump.setArgumentArray(0, (String[])vQueryArgCump.get(0), 1);
					}
				}
				try
				{
					psCump = conndbcenman.prepareStatement(ptSQLCump.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					psCump.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
	  			throw new SQLException(neaex.toString());
				}
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpectedCump ? 11L : 12L, (bArrayExpectedCump ? "An array value" : "A primitive value")  + " was expected");
			}
    // Measuring points per order, with their theoretical value, limits and found and left values.
    // Each row carries NUM_OT through a scalar subquery.
    String sQueryPuntosMed = 
      "SELECT PM.ID_OT, PM.ID_PUNTO_MEDIDA, PM.PUNTO_MED, PM.POS, PM.NOMBRE, " +
      "  PM.VAL_TEORICO, PM.VAL_TEORICO_TXT, PM.UNIDAD, PM.LIMITE_SUP, PM.LIMITE_INF, PM.VALOR_ENCONTRADO, PM.VALOR_DEJADO, " +
      "  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PM.ID_OT) AS NUM_OT " +
      "  FROM CENMAN_EM_OT_PUNTO_MEDIDA PM " +
      "  WHERE PM.ID_OT IN (? )";
      // This text contains no LAN_i18N token, so replaceLanguage returns identical text; the same
      // holds for the later slots that have no translated columns.
      sQueryPuntosMed = replaceLanguage(sQueryPuntosMed, "LAN_i18N", strLanguageUser);
      Vector vQueryArgPuntosMed = (Vector)vArguments.get(5);
      if (vQueryArgPuntosMed.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedPuntosMed = false;
      try
      {
        PatternTemplateSQL ptSQLPuntosMed = new PatternTemplateSQL(sQueryPuntosMed);
        {
          {
            bArrayExpectedPuntosMed = true;
            if (((String[])vQueryArgPuntosMed.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLPuntosMed.setArgumentArray(0, (String[])vQueryArgPuntosMed.get(0), 1);
          }
        }
        try
        {
          psPuntosMed = conndbcenman.prepareStatement(ptSQLPuntosMed.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psPuntosMed.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedPuntosMed ? 11L : 12L, (bArrayExpectedPuntosMed ? "An array value" : "A primitive value")  + " was expected");
      }
    // Technical report components and actions per order, each row carrying NUM_OT.
    String sQueryInformeTec = 
      "SELECT IT.ID_OT, IT.ID_INFORME_TECNICO, IT.NUM_COMPONENTE, IT.TEXTO_COMPONENTE, IT.NUM_ACCION, IT.TEXTO_ACCION, IT.VALOR_ACCION, IT.CHECK_COMPONENTE, " +
      "  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = IT.ID_OT) AS NUM_OT " +
      "  FROM CENMAN_EM_OT_INFORME_TECNICO IT " +
      "  WHERE IT.ID_OT IN (? )";
      sQueryInformeTec = replaceLanguage(sQueryInformeTec, "LAN_i18N", strLanguageUser);
      Vector vQueryArgInformeTec = (Vector)vArguments.get(6);
      if (vQueryArgInformeTec.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedInformeTec = false;
      try
      {
        PatternTemplateSQL ptSQLInformeTec = new PatternTemplateSQL(sQueryInformeTec);
        {
          {
            bArrayExpectedInformeTec = true;
            if (((String[])vQueryArgInformeTec.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLInformeTec.setArgumentArray(0, (String[])vQueryArgInformeTec.get(0), 1);
          }
        }
        try
        {
          psInformeTec = conndbcenman.prepareStatement(ptSQLInformeTec.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psInformeTec.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedInformeTec ? 11L : 12L, (bArrayExpectedInformeTec ? "An array value" : "A primitive value")  + " was expected");
      }
    // Work permits for the given orders, plus any permit that shares a num_ot_temp with a permit
    // of those orders. Rows are kept only when the template document's state equals the in-effect
    // value. Both IN placeholders take the same IDs.
    String sQueryPermTrab = 
      "SELECT PTD.ID_OT, PTD.ID_PERM_TRABAJO, PTD.COD_PERM_TRABAJO, PTD.ID_ESTADO, PTD.ID_PLANTA, PTD.ID_DOCUM_PLANTILLA, PTD.ID_DOCUM_DUPLICADO," +
      "  PTD.ID_JEFE_TRABAJO_OT, " +
      "  PTD.ID_PUESTO_TRAB_RESP, PTD.FLG_REGLAS_ORO, PTD.FLG_ACEPTACION, PTD.FLG_DEVOLUCION, PTD.FLG_ACEPTACION_DEVOL, PTD.FLG_SOL_RT, PTD.FLG_SOL_REPO, " +
      "  (select cod_tipo_docum from cenbdt_documentos where id_docum = ID_DOCUM_PLANTILLA) as cod_tipo_docum, PTD.motivo_ret_temp, PTD.solicitante_rt, " +
      "  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PTD.ID_OT) AS NUM_OT " +
      "  FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD, cenbdt_documentos WHERE (PTD.ID_OT IN (? ) " +
      "  or PTD.num_ot_temp in (select num_ot_temp from cenman_em_ot_perm_trab_data where id_ot in (? ))) " +
      "  AND PTD.ID_DOCUM_PLANTILLA = cenbdt_documentos.ID_DOCUM (+) " +
      "  and cenbdt_documentos.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte ='DOC_state_in_effect')";
      sQueryPermTrab = replaceLanguage(sQueryPermTrab, "LAN_i18N", strLanguageUser);
      Vector vQueryArgPermTrab = (Vector)vArguments.get(7);
      if (vQueryArgPermTrab.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedPermTrab = false;
      try
      {
        PatternTemplateSQL ptSQLPermTrab = new PatternTemplateSQL(sQueryPermTrab);
        {
          {
            bArrayExpectedPermTrab = true;
            if (((String[])vQueryArgPermTrab.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLPermTrab.setArgumentArray(0, (String[])vQueryArgPermTrab.get(0), 1);
          }
          {
            bArrayExpectedPermTrab = true;
            if (((String[])vQueryArgPermTrab.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // Index 1 is the IN inside the num_ot_temp subquery.
            ptSQLPermTrab.setArgumentArray(1, (String[])vQueryArgPermTrab.get(0), 1);
          }
        }
        try
        {
          psPermTrab = conndbcenman.prepareStatement(ptSQLPermTrab.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psPermTrab.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedPermTrab ? 11L : 12L, (bArrayExpectedPermTrab ? "An array value" : "A primitive value")  + " was expected");
      }
    // Radiological permits linked to each order. The decode turns a null FLG_OT_PRINCIPAL into 0.
    // NUM_OT_PERM_RADIO comes from the link row, while NUM_OT is looked up from the order.
    String sQueryPermRadiolog = 
      "select OPR.ID_OT, OPR.ID_PERM_RADIOLOGICOS, PR.ID_DOCUM, PR.COD_TIPO_PERMISO, PR.COD_PERMISO, " +
      "  PR.FEC_INI_PERMISO, PR.FEC_FIN_PERMISO, PR.COD_ESTADO,  " +
      "  PR.VERSION, PR.FLG_FIRMADO, PR.ID_USU_FIRMA, PR.FLG_BLOQUEANTE, decode(OPR.FLG_OT_PRINCIPAL, null, 0, OPR.FLG_OT_PRINCIPAL) AS FLG_OT_PRINCIPAL, OPR.NUM_OT AS NUM_OT_PERM_RADIO, " +
      "  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = OPR.ID_OT) AS NUM_OT  " +
      "  from CENMAN_EM_OT_PERM_RADIO OPR, CENMAN_EM_PERM_RADIOLOGICOS PR " +
      "  WHERE OPR.ID_OT IN (? )  " +
      "  and PR.ID_PERM_RADIOLOGICOS = OPR.ID_PERM_RADIOLOGICOS";
      sQueryPermRadiolog = replaceLanguage(sQueryPermRadiolog, "LAN_i18N", strLanguageUser);
      Vector vQueryArgPermRadiolog = (Vector)vArguments.get(8);
      if (vQueryArgPermRadiolog.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedPermRadiolog = false;
      try
      {
        PatternTemplateSQL ptSQLPermRadiolog = new PatternTemplateSQL(sQueryPermRadiolog);
        {
          {
            bArrayExpectedPermRadiolog = true;
            if (((String[])vQueryArgPermRadiolog.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLPermRadiolog.setArgumentArray(0, (String[])vQueryArgPermRadiolog.get(0), 1);
          }
        }
        try
        {
          psPermRadiolog = conndbcenman.prepareStatement(ptSQLPermRadiolog.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psPermRadiolog.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedPermRadiolog ? 11L : 12L, (bArrayExpectedPermRadiolog ? "An array value" : "A primitive value")  + " was expected");
      }
    // PCI basic data per order together with its advanced info. The (+) outer join keeps basic
    // rows that have no advanced row, and their AI columns come back null. NUM_DEMANDA_EXT is the
    // order's NUM_OT_EXTERNO.
    String sQueryPci = 
      "SELECT " +
      "  BD.COD_ESTADO, " +
      "  (SELECT DESCRIPCION FROM CENBDT_V_MAN_ESTADO_PCI WHERE CODIGO = BD.COD_ESTADO) AS DES_ESTADO, " +
      "  BD.COD_PCI, " +
      "  BD.COD_PCI_INT, " +
      "  BD.CREATE_DATE, " +
      "  BD.DESCRIPCION, " +
      "  BD.FECHA_FIN, " +
      "  BD.FECHA_INICIO, " +
      "  BD.ID_DOCUM, " +
      "  BD.ID_OT, " +
      "  BD.ID_PCI, " +
      "  BD.OPTIMIST_LOCK, " +
      "  BD.UPDATE_DATE, " +
      "  BD.UPDATE_PROGRAM, " +
      "  BD.UPDATE_USER, " +
      "  AI.COD_TIPO_BARRERA, " +
      "  (SELECT DESCRIPCION FROM CENBDT_V_MAN_TIPO_BARRERA WHERE CODIGO = AI.COD_TIPO_BARRERA) AS DES_TIPO_BARRERA, " +
      "  AI.CREATE_DATE AS CREATE_DATE_AI, " +
      "  AI.CUBICULO, " +
      "  AI.DES_TRABAJO, " +
      "  AI.EDIFICIO, " +
      "  AI.ELEVACION, " +
      "  AI.FIRMA_RESPONSABLE, " +
      "  AI.FIRMA_SOLICITANTE, " +
      "  AI.FLG_CORTAR, " +
      "  AI.FLG_GEN_GASES, " +
      "  AI.FLG_GEN_LLAMA, " +
      "  AI.FLG_GEN_POLVO, " +
      "  AI.FLG_GEN_VAPORES, " +
      "  AI.FLG_SOLDAR, " +
      "  AI.FORMACION_PROTECCION, " +
      "  AI.LISTADO_MATERIALES, " +
      "  AI.LOCALIZACION, " +
      "  AI.MPL_BARRERA, " +
      "  AI.MRO_TARJETA, " +
      "  AI.NUM_DEMANDA, " +
      "  AI.OBSERVACIONES, " +
      "  AI.TARJETA, " +
      "  AI.TEL_SOLICITANTE, " +
      "  AI.TEL_SUPERVISOR, " +
      "  AI.GAS_EMPLEADO, " +
      "  (SELECT OT.NUM_OT_EXTERNO FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = BD.ID_OT) AS NUM_DEMANDA_EXT, " +
      "  AI.SUPERVISION " +
      "  FROM " +
      "  CENMAN_EM_OT_PCI_BASIC_DATA BD, " +
      "  CENMAN_EM_PCI_ADVANCED_INFO AI " +
      "  WHERE " +
      "  BD.ID_OT IN (? ) " +
      "  AND AI.ID_PCI (+)= BD.ID_PCI";
      sQueryPci = replaceLanguage(sQueryPci, "LAN_i18N", strLanguageUser);
      Vector vQueryArgPci = (Vector)vArguments.get(9);
      if (vQueryArgPci.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedPci = false;
      try
      {
        PatternTemplateSQL ptSQLPci = new PatternTemplateSQL(sQueryPci);
        {
          {
            bArrayExpectedPci = true;
            if (((String[])vQueryArgPci.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLPci.setArgumentArray(0, (String[])vQueryArgPci.get(0), 1);
          }
        }
        try
        {
          psPci = conndbcenman.prepareStatement(ptSQLPci.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psPci.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedPci ? 11L : 12L, (bArrayExpectedPci ? "An array value" : "A primitive value")  + " was expected");
      }
    // Form data like slot 2 but including ID_FORMULARIO and reading CENMAN_FORMULARIOS alone. The
    // trailing ORDER BY sorts the whole union by order, form type, section and ORDEN.
    String sQueryFormData = 
      "SELECT CF.ID_FORMULARIO, CF.COD_TIPO_FORM, CF.ORDEN, CF.NODO, CF.DESCRIPCION, CF.ID_OT, CF.SECCION, CF.CAMPO1, CF.FLG_MOD_MOBILE, CF.ID_DOCUM, " +
      "  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CF.ID_OT) AS NUM_OT " +
      "  FROM CENMAN_FORMULARIOS CF " +
      "  WHERE CF.ID_OT in (? ) and CF.id_docum is not null" +
      "  and CF.ID_DOCUM in (select ID_DOCUM FROM CENBDT_DOCUMENTOS " +
      "   WHERE CENBDT_DOCUMENTOS.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect')) " +
      "  union all " +
      "  SELECT CF.ID_FORMULARIO, CF.COD_TIPO_FORM, CF.ORDEN, CF.NODO, CF.DESCRIPCION, CF.ID_OT, CF.SECCION, CF.CAMPO1, CF.FLG_MOD_MOBILE, CF.ID_DOCUM, " +
      "  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CF.ID_OT) AS NUM_OT " +
      "  FROM CENMAN_FORMULARIOS CF " +
      "  WHERE CF.ID_OT in (? )  " +
      "   and CF.ID_DOCUM IS NULL  " +
      "  order by ID_OT, COD_TIPO_FORM, SECCION, ORDEN";
      sQueryFormData = replaceLanguage(sQueryFormData, "LAN_i18N", strLanguageUser);
      Vector vQueryArgFormData = (Vector)vArguments.get(10);
      if (vQueryArgFormData.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedFormData = false;
      try
      {
        PatternTemplateSQL ptSQLFormData = new PatternTemplateSQL(sQueryFormData);
        {
          {
            bArrayExpectedFormData = true;
            if (((String[])vQueryArgFormData.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // Placeholder 0 belongs to the branch with an in-effect document.
            ptSQLFormData.setArgumentArray(0, (String[])vQueryArgFormData.get(0), 1);
          }
          {
            bArrayExpectedFormData = true;
            if (((String[])vQueryArgFormData.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // Placeholder 1 belongs to the branch with no document.
            ptSQLFormData.setArgumentArray(1, (String[])vQueryArgFormData.get(0), 1);
          }
        }
        try
        {
          psFormData = conndbcenman.prepareStatement(ptSQLFormData.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psFormData.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedFormData ? 11L : 12L, (bArrayExpectedFormData ? "An array value" : "A primitive value")  + " was expected");
      }
    // Own-staff report rows for each order's work parts. RH.* makes the returned columns follow
    // the table definition, so readers should fetch them by name rather than by position.
    String sQueryRrhhPropio = 
      "SELECT " +
      "  OT.ID_OT, " +
      "  OT.NUM_OT, " +
      "  RH.* " +
      "  FROM " +
      "  CENMAN_EM_PARTE_RRHH_PROPIO RH, " +
      "  CENMAN_EM_OT_PARTE_TRABAJO PT, " +
      "  CENMAN_EM_ORDEN_TRABAJO OT " +
      "  WHERE " +
      "  PT.ID_OT IN (? ) " +
      "  AND RH.ID_PARTE = PT.ID_PARTE " +
      "  AND OT.ID_OT = PT.ID_OT";
      sQueryRrhhPropio = replaceLanguage(sQueryRrhhPropio, "LAN_i18N", strLanguageUser);
      Vector vQueryArgRrhhPropio = (Vector)vArguments.get(11);
      if (vQueryArgRrhhPropio.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedRrhhPropio = false;
      try
      {
        PatternTemplateSQL ptSQLRrhhPropio = new PatternTemplateSQL(sQueryRrhhPropio);
        {
          {
            bArrayExpectedRrhhPropio = true;
            if (((String[])vQueryArgRrhhPropio.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLRrhhPropio.setArgumentArray(0, (String[])vQueryArgRrhhPropio.get(0), 1);
          }
        }
        try
        {
          psRrhhPropio = conndbcenman.prepareStatement(ptSQLRrhhPropio.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psRrhhPropio.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedRrhhPropio ? 11L : 12L, (bArrayExpectedRrhhPropio ? "An array value" : "A primitive value")  + " was expected");
      }
    // Element report fields per order, INFORME through INFORME7, plus the initial state, the fault
    // and the unavailability dates. An order with several element rows returns several rows.
    String sQueryElementos = 
      "SELECT " +
      "  OE.ID_OT, " +
      "  OT.NUM_OT, " +
      "  OE.INFORME, " +
      "  OE.INFORME1, " +
      "  OE.INFORME2, " +
      "  OE.INFORME3, " +
      "  OE.INFORME4, " +
      "  OE.INFORME5, " +
      "  OE.INFORME6, " +
      "  OE.INFORME7, " +
      "  OE.COD_ESTADO_INI, " +
      "  OE.ID_AVERIA, " +
      "  OE.FEC_INDIS_INI, " +
      "  OE.FEC_INDIS_FIN " +
      "  FROM " +
      "  CENMAN_EM_OT_ELEMENTOS OE, " +
      "  CENMAN_EM_ORDEN_TRABAJO OT " +
      "  WHERE " +
      "  OE.ID_OT IN (? ) " +
      "  AND OE.ID_OT = OT.ID_OT";
      sQueryElementos = replaceLanguage(sQueryElementos, "LAN_i18N", strLanguageUser);
      Vector vQueryArgElementos = (Vector)vArguments.get(12);
      if (vQueryArgElementos.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedElementos = false;
      try
      {
        PatternTemplateSQL ptSQLElementos = new PatternTemplateSQL(sQueryElementos);
        {
          {
            bArrayExpectedElementos = true;
            if (((String[])vQueryArgElementos.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLElementos.setArgumentArray(0, (String[])vQueryArgElementos.get(0), 1);
          }
        }
        try
        {
          psElementos = conndbcenman.prepareStatement(ptSQLElementos.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psElementos.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedElementos ? 11L : 12L, (bArrayExpectedElementos ? "An array value" : "A primitive value")  + " was expected");
      }
    // Tools per task of each order, with position, quantity and the element and type of the tool.
    String sQueryHerramientas = 
      "SELECT " +
      "  HT.ID_OT, " +
      "  OT.NUM_OT, " +
      "  HT.ID_TAREA, " +
      "  HT.POSICION, " +
      "  HT.CANTIDAD, " +
      "  HT.ID_SECUENCIAL_ELEMENTOS, " +
      "  HT.COD_TIPO_ELEMENTO " +
      "  FROM " +
      "  CENMAN_EM_HERRAMIENTAS_TAREAS HT, " +
      "  CENMAN_EM_ORDEN_TRABAJO OT " +
      "  WHERE " +
      "  HT.ID_OT IN (? ) " +
      "  AND OT.ID_OT = HT.ID_OT";
      sQueryHerramientas = replaceLanguage(sQueryHerramientas, "LAN_i18N", strLanguageUser);
      Vector vQueryArgHerramientas = (Vector)vArguments.get(13);
      if (vQueryArgHerramientas.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedHerramientas = false;
      try
      {
        PatternTemplateSQL ptSQLHerramientas = new PatternTemplateSQL(sQueryHerramientas);
        {
          {
            bArrayExpectedHerramientas = true;
            if (((String[])vQueryArgHerramientas.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLHerramientas.setArgumentArray(0, (String[])vQueryArgHerramientas.get(0), 1);
          }
        }
        try
        {
          psHerramientas = conndbcenman.prepareStatement(ptSQLHerramientas.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psHerramientas.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedHerramientas ? 11L : 12L, (bArrayExpectedHerramientas ? "An array value" : "A primitive value")  + " was expected");
      }
    // Work permits only for orders that have ID_USUARIO_INGEN_MOBILE set. Rows are ordered with
    // the latest planned start first, and ties are broken by descending order number.
    String sQueryAllPermTrab = 
      "SELECT " +
      "  OT.ID_OT, " +
      "  CENMAN_EM_OT_PERM_TRAB_DATA.ID_PERM_TRABAJO, " +
      "  CENMAN_EM_OT_PERM_TRAB_DATA.COD_PERM_TRABAJO, " +
      "  CENMAN_EM_OT_PERM_TRAB_DATA.MOTIVO_RET_TEMP, " +
      "  CENMAN_EM_OT_PERM_TRAB_DATA.ID_JEFE_TRABAJO_OT, " +
      "  CENMAN_EM_OT_PERM_TRAB_DATA.SOLICITANTE_RT, " +
      "  OT.NUM_OT " +
      " FROM " +
      "  CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_PERM_TRAB_DATA " +
      " WHERE " +
      "  OT.ID_USUARIO_INGEN_MOBILE is not null " +
      "   AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = OT.ID_OT " +
      "   AND OT.ID_OT IN (? ) " +
      "  ORDER BY OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";
      sQueryAllPermTrab = replaceLanguage(sQueryAllPermTrab, "LAN_i18N", strLanguageUser);
      Vector vQueryArgAllPermTrab = (Vector)vArguments.get(14);
      if (vQueryArgAllPermTrab.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpectedAllPermTrab = false;
      try
      {
        PatternTemplateSQL ptSQLAllPermTrab = new PatternTemplateSQL(sQueryAllPermTrab);
        {
          {
            bArrayExpectedAllPermTrab = true;
            if (((String[])vQueryArgAllPermTrab.get(0)).length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLAllPermTrab.setArgumentArray(0, (String[])vQueryArgAllPermTrab.get(0), 1);
          }
        }
        try
        {
          psAllPermTrab = conndbcenman.prepareStatement(ptSQLAllPermTrab.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psAllPermTrab.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpectedAllPermTrab ? 11L : 12L, (bArrayExpectedAllPermTrab ? "An array value" : "A primitive value")  + " was expected");
      }
	}


  /**
   * Replaces every non-overlapping occurrence of aOldPattern in aInput with aNewPattern, scanning
   * left to right. For example, x LAN_i18N y LAN_i18N with ES gives x ES y ES. The replacement
   * text is never scanned again, because the search continues in aInput just after the matched old
   * pattern, not in the result.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at startIdx forever without moving forward, so the input is
    // returned unchanged instead.
    if ( aOldPattern.equals("") )
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // indexOf returns -1 once no further match exists, which ends the loop.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

	/**
	 * Makes sure conndbcenman is available for prepare. With a caller-supplied connection it does
	 * nothing and reports success. Otherwise it takes a connection from the pool only when none is
	 * held, so repeated calls without a close in between reuse the same connection.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;	
		strError = new String();
		if (!bSetConnection)
		{
		  try
		  {
		    // A non-null field means a pooled connection is already held from an earlier open.
		    if (conndbcenman == null)
		      conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WO_DETAIL_MOBILE");
		  }
		  catch(Exception excp)
		  {
	      // Any exception from the pool becomes a false return, with its message in strError,
	      // which prepare then throws as a SQLException.
	      strError += "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
		  }
		}
		return bOk;
	}
	
	/**
	 * Returns a pooled connection to refPool. A caller-supplied connection is left untouched and
	 * open, since bSetConnection is true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
		  try
		  {
		    // The same name and tag used by openConnections are passed back to the pool.
		    if (conndbcenman != null)
		    	refPool.freeConnection("dbcenman", "CENMAN_EM_WO_DETAIL_MOBILE", conndbcenman);
		  }
		  catch(Exception excp)
		  {
	      strError += "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
		  }
	    // The field is cleared even after a failed release, so the next openConnections requests a
	    // new connection instead of reusing this one.
	    conndbcenman = null;
		}
    return(bOk);
	}

	/**
	 * Runs the fifteen prepared statements in slot order and pairs each ResultSet with its query
	 * name. All the result sets stay open together on the shared connection until closeStatements
	 * closes their statements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		{
			try
			{
				// Pairs are inserted at explicit indices 0 through 14, which are the positions
				// getResultSet reads.
				Vector vResultSets = new Vector(15);
				Vector vEntryInfo = new Vector(2);
				vEntryInfo.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_INFO");
				// If a later query in this call fails, the result sets already opened here stay
				// open until their statements are closed.
				vEntryInfo.add(1,psInfo.executeQuery());
				vResultSets.add(0,vEntryInfo);
				Vector vEntryTask = new Vector(2);
				vEntryTask.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_TASK");
				vEntryTask.add(1,psTask.executeQuery());
				vResultSets.add(1,vEntryTask);
				Vector vEntryTab = new Vector(2);
				vEntryTab.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_TAB");
				vEntryTab.add(1,psTab.executeQuery());
				vResultSets.add(2,vEntryTab);
				Vector vEntryDocum = new Vector(2);
				vEntryDocum.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_DOCUM");
				vEntryDocum.add(1,psDocum.executeQuery());
				vResultSets.add(3,vEntryDocum);
				Vector vEntryCump = new Vector(2);
				vEntryCump.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_CUMP");
				vEntryCump.add(1,psCump.executeQuery());
				vResultSets.add(4,vEntryCump);
        Vector vEntryPuntosMed = new Vector(2);
        vEntryPuntosMed.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_PUNTOS_MED");
        vEntryPuntosMed.add(1,psPuntosMed.executeQuery());
        vResultSets.add(5,vEntryPuntosMed);
        Vector vEntryInformeTec = new Vector(2);
        vEntryInformeTec.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_INFORME_TEC");
        vEntryInformeTec.add(1,psInformeTec.executeQuery());
        vResultSets.add(6,vEntryInformeTec);
        Vector vEntryPermTrab = new Vector(2);
        vEntryPermTrab.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_PERM_TRAB");
        vEntryPermTrab.add(1,psPermTrab.executeQuery());
        vResultSets.add(7,vEntryPermTrab);
        Vector vEntryPermRadiolog = new Vector(2);
        vEntryPermRadiolog.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_PERM_RADIOLOG");
        vEntryPermRadiolog.add(1,psPermRadiolog.executeQuery());
        vResultSets.add(8,vEntryPermRadiolog);
        Vector vEntryPci = new Vector(2);
        vEntryPci.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_PCI");
        vEntryPci.add(1,psPci.executeQuery());
        vResultSets.add(9,vEntryPci);
        Vector vEntryFormData = new Vector(2);
        vEntryFormData.add(0,"CENMAN_EM_GET_FORM_DATA");
        vEntryFormData.add(1,psFormData.executeQuery());
        vResultSets.add(10,vEntryFormData);
        Vector vEntryRrhhPropio = new Vector(2);
        vEntryRrhhPropio.add(0,"CENMAN_EM_WO_DETAIL_GET_RRHH_PROPIO");
        vEntryRrhhPropio.add(1,psRrhhPropio.executeQuery());
        vResultSets.add(11,vEntryRrhhPropio);
        Vector vEntryElementos = new Vector(2);
        vEntryElementos.add(0,"CENMAN_EM_WO_DETAIL_GET_ELEMENTOS");
        vEntryElementos.add(1,psElementos.executeQuery());
        vResultSets.add(12,vEntryElementos);
        Vector vEntryHerramientas = new Vector(2);
        vEntryHerramientas.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_HERRAMIENTAS");
        vEntryHerramientas.add(1,psHerramientas.executeQuery());
        vResultSets.add(13,vEntryHerramientas);
        Vector vEntryAllPermTrab = new Vector(2);
        vEntryAllPermTrab.add(0,"CENMAN_EM_WO_DETAIL_MOBILE_ALL_PERM_TRAB");
        vEntryAllPermTrab.add(1,psAllPermTrab.executeQuery());
        vResultSets.add(14,vEntryAllPermTrab);
				// The new results are published only after every query has succeeded, so a failure
				// leaves the previous run's results in place.
				vResultSet = vResultSets;
				return(true);
			}
			catch (java.sql.SQLException sqlex)
			{
				// Database errors become code -1.
				throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
			}
			catch (Exception ex)
			{
				// Any other exception becomes code -2, with its text.
				throw(new GcqsQuerySystemException(-2L, ex.toString()));
			}
		}
	}
}
