/*
 * Runs a fixed batch of nine read-only SQL queries about one work order and keeps their result
 * sets for the caller to read by query name. A caller passes the method name, language and nine
 * argument blocks through init or the four-argument execute, then execute calls prepare and then
 * executeQuerys. prepare checks the block count, opens a connection and builds the nine
 * statements, putting the user's language into the SQL text. executeQuerys binds each block's
 * values, runs the statements in index order and publishes the [name, ResultSet] pairs in
 * vResultSet. closeStatements closes every statement and hands a pooled connection back, unless
 * the connection was supplied through setConnection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;

/** Implements <I>Executor Method</I> class for SQL queries.
  */
public  class CENMAN_EM_loadNewPartQuery implements IExecutorMethod
{
	/** Stores last generated error */
	private String strError = null;
	/** Stores method name */
	private String strMethodName = null;
	/** Stores the method arguments */
	private java.util.Vector vArguments = null;
	/** Stores the list of ResultSets generated */
	private java.util.Vector vResultSet = null;
	/** Indicates if connections to database has been passed to the class */
	private boolean bSetConnection = false;
	/** Stores the language of user who excecuted the en tity method */
	private String strLanguageUser = null;

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public CENMAN_EM_loadNewPartQuery() {}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public void init(
			String strMethod,
			java.util.Vector vArgumentValues,
			long lUserId,
			String strUserName,	
			long lProfileId,
			String strLanguage,
			String strCountry)
	{
		// Only stores state; no connection or statement is touched until execute runs.
		strMethodName = strMethod;
		
		// Upper-cased once here and later put into the SQL text by prepare; a null strLanguage
		// throws NullPointerException at this call.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored, so the class keeps using, or later fetches, a pooled one.
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection already taken from the
			// pool is freed first; once bSetConnection is true this call does nothing.
			closeConnections();
			conndbcenman = conn;
			// From now on openConnections and closeConnections leave conndbcenman alone; the
			// caller owns this connection and must close it.
			bSetConnection = true;
		}
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public java.util.Vector getMaxNumberOfRecords() {
		// One zero per query, in the same 0..8 order as the statements and result pairs.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(9);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** Returns a ResultSet stored by its query name.
  	  * @param strQueryName The query name
  	  * @return A ResultSet if <I>strQueryName</I> was executed otherwise a <I>NameNotFoundException</I> is thrown
	  */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException
	{
		// Maps each name to the fixed slot executeQuerys fills and returns element 1 of the pair,
		// the ResultSet. Before a successful execute, vResultSet is null and these lookups throw
		// NullPointerException instead of NameNotFoundException.
		if (strQueryName.equals("CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		else
		if (strQueryName.equals("CENMAN_BDI_PART_LIST_CATEG_EXT"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(1)).get(1);
		else
		if (strQueryName.equals("CENMAN_BDI_PART_LIST_TIPO_HORA_EXT"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(2)).get(1);
		else
		if (strQueryName.equals("CENMAN_BDI_PART_UUOO_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(3)).get(1);
		else
		if (strQueryName.equals("CENMAN_EM_WORK_ORDER_TASK_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(4)).get(1);
		else
		if (strQueryName.equals("CENMAN_EM_PART_ELEMENTS"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(5)).get(1);
		else
		if (strQueryName.equals("CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(6)).get(1);
		else
		if (strQueryName.equals("CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(7)).get(1);
		else
		if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(8)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException
				(
				 13L,
				 strQueryName
				);
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Forward-only is the default browse mode for the argument-free overloads.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		// Unlike the four-argument overload, this one does not call closeStatements first, so it
		// depends on the state left by init or setConnection.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			// Errors already in the query-system form pass through unchanged; only SQLException is
			// wrapped, with code -1.
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet. TYPE_FORWARD_ONLY);
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, so prepare takes a new one from the
			// pool; with an external connection the same one is reused.
			closeStatements(); // Close all queries and connections before a new execution!!!

			// These replace the values given to init; strLanguageUser is not changed here, so the
			// language from init still applies.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**See JavaDoc about <I>IExecutorMethod</I>*/
	public void closeStatements() throws java.sql.SQLException {
		// strError collects one line per failed close, so one failing statement does not stop the
		// others from being closed.
		strError = new String();
		boolean bError = false;

		/* Close all queries */
		try {
			// Each statement is closed in its own try block and set to null afterwards, even when
			// close throws, so a second call finds nothing left to close.
			if(psNewPartFromOt != null)
				psNewPartFromOt.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psNewPartFromOt = null;
		try {
			if(psPartListCateg != null)
				psPartListCateg.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPartListCateg = null;
		try {
			if(psPartListTipoHora != null)
				psPartListTipoHora.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPartListTipoHora = null;
		try {
			if(psPartUuoo != null)
				psPartUuoo.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPartUuoo = null;
		try {
			if(psWorkOrderTask != null)
				psWorkOrderTask.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psWorkOrderTask = null;
		try {
			if(psPartElements != null)
				psPartElements.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPartElements = null;
		try {
			if(psPrevistos != null)
				psPrevistos.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrevistos = null;
		try {
			if(psOtCategTipoHora != null)
				psOtCategTipoHora.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psOtCategTipoHora = null;
		try {
			if(psPartCategIntTipoHora != null)
				psPartCategIntTipoHora.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPartCategIntTipoHora = null;

		// Short-circuit: the connection is handed back only when every statement closed without
		// error. Because closeConnections resets strError, the thrown message holds either the
		// statement errors or the connection errors, never both.
		if(!bError && closeConnections())
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	/**
	 * One statement per query, named by what it selects; prepare creates them, executeQuerys runs
	 * them and closeStatements closes them and sets them to null.
	 */
	private PreparedStatement psNewPartFromOt = null;
	private PreparedStatement psPartListCateg = null;
	private PreparedStatement psPartListTipoHora = null;
	private PreparedStatement psPartUuoo = null;
	private PreparedStatement psWorkOrderTask = null;
	private PreparedStatement psPartElements = null;
	private PreparedStatement psPrevistos = null;
	private PreparedStatement psOtCategTipoHora = null;
	private PreparedStatement psPartCategIntTipoHora = null;
	/**
	 * Shared pool, taken when the object is built; used only when no connection was passed to
	 * setConnection.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Either borrowed from the pool under the key "dbcenman" or supplied by setConnection;
	 * bSetConnection tells which.
	 */
	private Connection conndbcenman = null;

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// One argument block per query is required, even for query 8, which takes no parameters
		// and so needs an empty block.
		if (vArguments.size() != 9) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// openConnections leaves its reason in strError, and that text becomes the SQLException
		// message.
		if(!openConnections()) 
			throw new java.sql.SQLException(strError);
		// Oracle (+) outer joins keep the work-order row when the contractor, order, price table,
		// revision, grouping or element rows are missing. The GROUP BY exists for the COUNT of
		// price-table contract rows returned as IDS_CUADROS.
		String sQueryToken0 = "SELECT DISTINCT   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS_OT ,   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO AS ID_SECUENCIAL_INVENTARIO_OT ,   CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_RP_REVISION.COD_REVISION ,   CENMAN_RP_REVISION.ID_REVISION ,   CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   CENMAN_INV_AGRUPACION.DES_AGRUPACION ,   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS AGRUPACION_COD_FUNCIONAL ,   CENBDE_V_INVENTARIO.COD_INVENTARIO AS AGRUPACION_COD_FISICO ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO ,   ELEMENTOS.COD_FUNCIONAL AS OT_COD_FUNCIONAL ,   INVENTARIO.COD_INVENTARIO AS OT_COD_FISICO ,   COUNT ( CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) AS IDS_CUADROS,   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_PEDIDO ,   CENBDT_V_CONTRATA_EMPRESA ,   CENMAN_RP_REVISION ,   CENMAN_INV_AGRUPACION ,   CENBDE_V_ELEMENTOS ,   CENBDE_V_INVENTARIO ,   CENMAN_EM_OT_ELEMENTOS ,   CENBDE_V_ELEMENTOS ELEMENTOS ,   CENBDE_V_INVENTARIO INVENTARIO ,   CENMAN_CUADRO_PRECIOS ,   CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ( + ) )    GROUP BY   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_RP_REVISION.COD_REVISION ,   CENMAN_RP_REVISION.ID_REVISION ,   CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   CENMAN_INV_AGRUPACION.DES_AGRUPACION ,   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO ,   ELEMENTOS.COD_FUNCIONAL ,   INVENTARIO.COD_INVENTARIO,   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK";
		// Doubling single quotes keeps the language inside the quoted 'LAN_i18N' literals well
		// formed; for example replaceLanguage("A'B", "'", "''") yields "A''B".
		String strLanguageLiteral = replaceLanguage(strLanguageUser, "'", "''");
		// Query 0 has no LAN_i18N token, so the text comes back unchanged; the call is repeated
		// for every query, whether or not it contains the token.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageLiteral);
		// Every statement except query 2 uses the caller's browse mode and is read-only.
		psNewPartFromOt = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of 0 means no row limit in JDBC.
		psNewPartFromOt.setMaxRows(0);
		// Inner joins, so a work order with no price table yields no category rows.
		String sQueryToken1 = "SELECT DISTINCT    CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,    CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , 'LAN_i18N') AS DES_CATEGORIA   FROM CENMAN_EM_ORDEN_TRABAJO ,    CENMAN_CUADRO_PRECIOS ,    CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",strLanguageLiteral);
		psPartListCateg = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psPartListCateg.setMaxRows(0);
		// Same joins as query 1, but selects the distinct hour types.
		String sQueryToken2 = "SELECT DISTINCT   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , 'LAN_i18N') AS DESCRIPCION   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_CUADRO_PRECIOS ,   CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N",strLanguageLiteral);
		// Query 2 is the only one bound during prepare rather than in executeQuerys, and its value
		// is bound as a String, not parsed to a long.
		java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(2);
		// A block that is not exactly one value fails with code 1 before the statement is created.
		if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		// Stays false, so a cast failure below is always reported with code 12 and "A primitive
		// value was expected".
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strArgument2 = (String)vQueryArgument.get(0);
			// Created without the browse-mode and read-only arguments, so this statement gets the
			// driver's default result-set type and concurrency.
			psPartListTipoHora = conndbcenman.prepareStatement(sQueryToken2);
			psPartListTipoHora.setMaxRows(0);
			psPartListTipoHora.setString(1, strArgument2);
		}
		catch(ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException((bArrayExpected?11L:12L),(bArrayExpected?"An array value was expected":"A primitive value was expected"));
		}

		// The SQL comment inside the string reaches the database but is ignored there, so only the
		// four equality joins on ID_OT filter the rows.
		String sQueryToken3 = "SELECT DISTINCT   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,   CENMAN_UNIDADES_OBRA.DES_UUOO AS DES_UNIDAD_OBRA ,   ABS ( CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ) AS IMP_UNIDAD   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_PEDIDO ,   CENMAN_CONTR_CUADRO_UUOO ,   CENMAN_UNIDADES_OBRA   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ) AND    ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO )    /*and CENMAN_PEDIDO.ID_NODO_GESTION IN (    select id_secuencial_elementos from cenbde_v_elementos    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos) */";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N",strLanguageLiteral);
		psPartUuoo = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psPartUuoo.setMaxRows(0);
		// NUM_TAREA is rebuilt with a dash before its last two characters; for example "12345"
		// becomes "123" + "-" + "45", which is "123-45".
		String sQueryToken4 = "SELECT   CENMAN_EM_OT_TAREAS.ID_TAREA ,   CONCAT ( CONCAT ( SUBSTR ( NUM_TAREA , 1 , LENGTH ( NUM_TAREA ) -2 ) , '-' ) , SUBSTR ( NUM_TAREA , -2 , 2 ) ) AS NUM_TAREA ,   CENMAN_EM_OT_TAREAS.DES_TAREA ,   CENMAN_EM_OT_TAREAS.DES_TAREA_X ,   CENMAN_EM_OT_TAREAS.FLG_PREFERENTE ,   CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS ,   CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS ,   CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS ,   CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS ,   CENMAN_EM_OT_TAREAS.AVANCE    FROM    CENMAN_EM_OT_TAREAS    WHERE    CENMAN_EM_OT_TAREAS.ID_OT = ?";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N",strLanguageLiteral);
		psWorkOrderTask = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psWorkOrderTask.setMaxRows(0);
		// Two placeholders in text order: the first is the COD_CLAVE value in the PLANTA subquery,
		// the second is the work-order id; executeQuerys binds block 5 in that order. PLANTA is
		// NULL when ID_PLANTA is NULL; otherwise it walks up the element hierarchy from ID_PLANTA.
		String sQueryToken5 = "SELECT   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS ELEMENTOS_COD_FUNCIONAL ,   CENBDE_V_INVENTARIO.COD_INVENTARIO AS ELEMENTOS_COD_FISICO ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO ,   DECODE ( ID_PLANTA , NULL , NULL ,    ( SELECT E1.NOM_FUNCIONAL   \t FROM CENBDE_V_ELEMENTOS E1 , CENBDT_V_REF_COD_PARAM   \t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ?   \t AND E1.COD_TIPO_ELEMENTO = CENBDT_V_REF_COD_PARAM.CODIGO   \t AND E1.ID_SECUENCIAL_ELEMENTOS IN   \t\t ( SELECT DISTINCT ELEM.ID_SECUENCIAL_ELEMENTOS    \t FROM CENBDE_V_ELEMENTOS ELEM   \t\t START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = ID_PLANTA   \t\t CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL   \t\t\t\t )    )    ) AS PLANTA   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_ELEMENTOS ,   CENBDE_V_ELEMENTOS ,   CENBDE_V_INVENTARIO   WHERE    ( CENMAN_EM_OT_ELEMENTOS.ID_OT = ? ) AND    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N",strLanguageLiteral);
		psPartElements = conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psPartElements.setMaxRows(0);
		// COUNT(*) always returns exactly one row, with 0 when the work order has no such entries.
		String sQueryToken6 = "SELECT   \tCOUNT ( * ) AS HAY_PREVISTOS   FROM   \tCENMAN_EM_OT_PR_TANTO_ALZADO   WHERE   \tCENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ?";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N",strLanguageLiteral);
		psPrevistos = conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psPrevistos.setMaxRows(0);
		// Ordered by category and then hour type, so rows for one category come together.
		String sQueryToken7 = "SELECT    CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,    CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,    CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,    CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    ABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA   FROM CENMAN_EM_ORDEN_TRABAJO ,    CENMAN_CUADRO_PRECIOS ,    CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )   ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N",strLanguageLiteral);
		psOtCategTipoHora = conndbcenman.prepareStatement(sQueryToken7, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psOtCategTipoHora.setMaxRows(0);
		// No placeholder and no work-order filter: it lists every row of the rate table, which is
		// why block 8 must be empty.
		String sQueryToken8 = "SELECT    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,    CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,    CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,   CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA   FROM CENMAN_TARIFA_CATEGORIA   ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N",strLanguageLiteral);
		psPartCategIntTipoHora = conndbcenman.prepareStatement(sQueryToken8, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psPartCategIntTipoHora.setMaxRows(0);
	}

	/**
	 * Returns true and changes nothing when a connection was supplied or one is already held; only
	 * a pool failure gives false.
	 */
	private boolean openConnections()	{
		boolean bOk = true;
		strError = new String();


		// An externally set connection is never replaced by a pooled one.
		if(!bSetConnection) {
			try {
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_loadNewPartQuery");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns true without doing anything for an external connection, leaving the caller's
	 * connection open.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			/* Return connection to pool */
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_loadNewPartQuery",conndbcenman);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so the next openConnections asks the pool
			// for a fresh connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Binds and runs the statements in index order 0..8 and publishes all nine results at once; if
	 * any step throws, vResultSet keeps whatever it held before.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			// Each element is a two-item Vector: index 0 the query name used by getResultSet,
			// index 1 the open ResultSet.
			java.util.Vector vResultSetAux = new java.util.Vector(9);
			java.util.Vector vResultSetQuery;
			java.util.Vector vQueryArgument;
	
			// Every block is checked for its exact size before its statement is bound, so a wrong
			// block stops the batch with code 1, after the earlier queries have already run.
			vQueryArgument = (java.util.Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			// The String is parsed as a Double and truncated to a long, so "42" and "42.0" both
			// bind 42 and "3.9" binds 3. A non-numeric string or a non-String element ends up in
			// the generic handler with code -2.
			psNewPartFromOt.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY");
			vResultSetQuery.add(1,psNewPartFromOt.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
	
			vQueryArgument = (java.util.Vector)vArguments.get(1);
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			psPartListCateg.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_PART_LIST_CATEG_EXT");
			vResultSetQuery.add(1,psPartListCateg.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
	
			// Query 2 was bound in prepare, so block 2 is not read here.
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_PART_LIST_TIPO_HORA_EXT");
			vResultSetQuery.add(1,psPartListTipoHora.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
	
			vQueryArgument = (java.util.Vector)vArguments.get(3);
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			psPartUuoo.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_PART_UUOO_QUERY");
			vResultSetQuery.add(1,psPartUuoo.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);
	
			vQueryArgument = (java.util.Vector)vArguments.get(4);
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			psWorkOrderTask.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_WORK_ORDER_TASK_QUERY");
			vResultSetQuery.add(1,psWorkOrderTask.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);
	
			// Block 5 needs two values for the two placeholders of the element query.
			vQueryArgument = (java.util.Vector)vArguments.get(5);
			if (vQueryArgument.size() != 2) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			// Bound as a long, like the work-order id, and placed in the COD_CLAVE comparison of
			// the PLANTA subquery.
			psPartElements.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psPartElements.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PART_ELEMENTS");
			vResultSetQuery.add(1,psPartElements.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);
	
			vQueryArgument = (java.util.Vector)vArguments.get(6);
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			psPrevistos.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO");
			vResultSetQuery.add(1,psPrevistos.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);
	
			vQueryArgument = (java.util.Vector)vArguments.get(7);
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			psOtCategTipoHora.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY");
			vResultSetQuery.add(1,psOtCategTipoHora.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);
	
			// Must be empty because the rate-table query has no placeholder.
			vQueryArgument = (java.util.Vector)vArguments.get(8);
			if (vQueryArgument.size() != 0) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
			vResultSetQuery.add(1,psPartCategIntTipoHora.executeQuery());
			vResultSetAux.add(8,vResultSetQuery);
	
			// Assigned only after all nine queries have run, so a reader never sees a partly
			// filled list.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) {
			// Database errors become code -1, the same code the execute overloads use.
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Anything else, such as NumberFormatException from parsing or ClassCastException from
			// a wrong element type, becomes code -2.
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
	
	/* Replaces every occurrence of aOldPattern in aInput with aNewPattern */
		public static String replaceLanguage(String aInput,
		String aOldPattern,
		String aNewPattern) {
		// An empty pattern would match at every index, so the input is returned unchanged instead
		// of looping forever.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each pass copies the text before the match and then the replacement. For example, input
		// "x LAN_i18N y" with pattern "LAN_i18N" and "EN" gives "x " + "EN", then the tail " y".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Scanning resumes after the matched text, so a replacement that contains the pattern
			// (for example "''" replacing "'") is not matched again.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
}
