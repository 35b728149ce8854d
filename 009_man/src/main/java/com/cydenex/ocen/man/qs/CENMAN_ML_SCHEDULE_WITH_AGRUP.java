/*
 * Runs one fixed Oracle query that lists equipment rows with a next-inspection date for one
 * inventory grouping, filtered by caller-supplied string arguments, and hands back the open
 * ResultSet. init, or execute(String, Vector), supplies the language and a block of 30 arguments.
 * execute then prepares the statement on a connection, binds its 61 placeholders from those 30
 * values, runs it and stores the name and ResultSet in vResultSet for getResultSet and getResults.
 * closeStatements closes the statement and returns the connection. The connection comes from Pool
 * under "dbcenman" unless setConnection injected one; after that the pool is no longer used and
 * the connection stays with the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_SCHEDULE_WITH_AGRUP implements IExecutorMethod
{

	/**
	 * Collects error text from the latest open or close; openConnections, closeConnections and
	 * closeStatements each start it afresh.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one element, a Vector of 30 String arguments; prepare and executeQuerys
	 * check both sizes.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Becomes true once a non-null connection is injected, and nothing resets it.
	 */
	private boolean bSetConnection = false;

	/**
	 * Upper-cased, quote-doubled language that replaces LAN_i18N in the SQL text.
	 */
	private String strLanguageUser = null;

// Preparedstatement

	private PreparedStatement ps0 = null;

	/**
	 * Pool obtained when the object is created; it is used only while no connection has been
	 * injected.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Null while no connection is held; closeConnections drops a pooled connection by setting this
	 * back to null.
	 */
	private Connection conndbcenman = null;

	public CENMAN_ML_SCHEDULE_WITH_AGRUP()
	{
		return;
	}

	/**
	 * Stores the query inputs without touching the database. strLanguage must not be null because
	 * it is upper-cased, so "es" becomes "ES". The arguments Vector is kept by reference.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// the language is written into the SQL text, so quotes are escaped
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}

	/**
	 * Switches this object to a caller-supplied connection; a null argument is ignored.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// On the first injection bSetConnection is still false, so a connection taken from the
			// pool is handed back before being overwritten; on later injections this call does
			// nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} //end setConnection

	/**
	 * Always reports a single value, 0, whatever the query or arguments.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	} //end getMaxNumberOfRecords

	/**
	 * Reads the stored result, so it needs a successful execute first; before that, vResultSet is
	 * still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_ML_SCHEDULE_WITH_AGRUP"))
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		// Any name other than the query's own is rejected with code 13.
		throw new NameNotFoundException(13,strQueryName);
	} //end getResultSet

	/**
	 * Runs with the arguments stored by init and a forward-only result set.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} //end execute() throws GcqsQuerySystemException

	/**
	 * Re-runs the query with the stored arguments. The old statement is closed, a new one is
	 * prepared with the requested result-set type, and then it is bound and executed. Query-system
	 * errors pass through unchanged, and SQL errors become code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statement also closes its previous result set under JDBC. The connection
			// is kept, so prepare reuses it.
			if(ps0 != null) ps0.close();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	} //end execute(int) throws GcqsQuerySystemException

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} //end execute(String, Vector) throws GcqsQuerySystemException

	/**
	 * Replaces the method name and arguments, then runs like execute(int). Unlike that method, it
	 * calls closeStatements first, which releases a pooled connection, so prepare takes a new one
	 * from the pool.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//closeStatements() deletes last retrieved resultset!
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	} //end execute(String, Vector, int) throws GcqsQuerySystemException

	/**
	 * Returns the vector set by executeQuerys itself, or null before the first successful run. Its
	 * ResultSet stays usable only until the statement is closed.
	 */
	public Vector getResults()
	{
		return vResultSet;
	} //end getResults

	/**
	 * Closes the statement and returns a pooled connection, rethrowing any collected error as one
	 * SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps0 is cleared even when close failed, so a later execute(int) does not close it again.
		ps0 = null;
		// Because of ||, closeConnections runs only when the statement closed without error. When
		// it does run, it resets strError, so the exception then carries its message.
		if (bError  ||  !closeConnections()) throw new SQLException(strError);
	} //end closeStatements() throws SQLException

	/**
	 * Builds and prepares the statement. An outer select joins AGRUPACION, which is the grouping
	 * with the bound ID_AGRUPACION and at least one member in CENMAN_INV_AGRUP_INVENTARIO, with
	 * EQUIPOS_AGRUPACIONES, which is a UNION of two equipment queries. It keeps only rows whose
	 * COD_AGRUPACION matches. Each branch walks CENBDE_ELEMENTOS as a tree from a start element
	 * and joins the inventory and regulation tables. Optional filters are written as "0 = ? OR
	 * condition", so a switch value of 0 turns a filter off and any other value turns it on.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
    	// This class runs exactly one query, so any number of argument blocks other than 1 fails
    	// with code 6 before a connection is opened.
    	if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections reports failures only through strError, so that text becomes the
		// SQLException message, which execute wraps with code -1.
		if(!openConnections())
			throw new SQLException(strError);
//SELECT STATEMENT - Create a PreparedStatement
		String sQueryToken0 = "SELECT    0 AS ID_ELEMENTO ," +
"    1 AS OPTIMIST_LOCK ," +
"    EQUIPOS_AGRUPACIONES.ID_SECUENCIAL_ELEMENTOS ," +
"    EQUIPOS_AGRUPACIONES.DES_FUNCIONAL ," +
"    EQUIPOS_AGRUPACIONES.COD_FUNCIONAL ," +
"    EQUIPOS_AGRUPACIONES.ITEM_F ," +
"    EQUIPOS_AGRUPACIONES.COD_INVENTARIO ," +
"    EQUIPOS_AGRUPACIONES.ID_SECUENCIAL_INVENTARIO ," +
"    EQUIPOS_AGRUPACIONES.DES_INVENTARIO ," +
"    EQUIPOS_AGRUPACIONES.NUM_OT," +
"    EQUIPOS_AGRUPACIONES.ID_REGLAMENTO ," +
"    EQUIPOS_AGRUPACIONES.COD_REGLAMENTO ," +
"    EQUIPOS_AGRUPACIONES.DES_REGLAMENTO ," +
"    EQUIPOS_AGRUPACIONES.DES_TIPO_EQUIPO ," +
"    EQUIPOS_AGRUPACIONES.COD_TIPO_ACTUACION ," +
"    EQUIPOS_AGRUPACIONES.DES_TIPO_ACTUACION ," +
"    EQUIPOS_AGRUPACIONES.FEC_ULT_INSPECCION ," +
"    EQUIPOS_AGRUPACIONES.FEC_PROX_INSPECCION ," +
"    EQUIPOS_AGRUPACIONES.COMPETENCIA ," +
"    EQUIPOS_AGRUPACIONES.CATEGORIA," +
"    EQUIPOS_AGRUPACIONES.ID_DOCUMENTO_INT ," +
"    EQUIPOS_AGRUPACIONES.COD_DOCUMENTO ," +
"    EQUIPOS_AGRUPACIONES.DES_DOCUMENTO ," +
"    EQUIPOS_AGRUPACIONES.COD_ACTUACION ," +
"    EQUIPOS_AGRUPACIONES.COD_TIPO_EQUIPO ," +
"    EQUIPOS_AGRUPACIONES.ID_ML_VAL_EQUIP_ACT ," +
"    EQUIPOS_AGRUPACIONES.ID_OT," +
"    EQUIPOS_AGRUPACIONES.OPT_ACT AS OPT_ACT ," +
"    EQUIPOS_AGRUPACIONES.DES_SUBTIPO_EQUIPO," +
"    EQUIPOS_AGRUPACIONES.DES_CARACT ," +
"    EQUIPOS_AGRUPACIONES.DES_VALOR ," +
"    EQUIPOS_AGRUPACIONES.COD_AGRUPACION," +
"    (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = 0) AS AGRUP_MTO_LEGAL," +
"    AGRUPACION.DES_AGRUPACION," +
"    AGRUPACION.ID_AGRUPACION," +
"    NVL(EQUIPOS_AGRUPACIONES.DIAS_RESTANTES,'') AS DIAS_RESTANTES," +
"    EQUIPOS_AGRUPACIONES.FLG_INHIBIDA," +
"    EQUIPOS_AGRUPACIONES.DES_OT AS ID_DES_OT," +
"    (SELECT DES_TAREA FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = EQUIPOS_AGRUPACIONES.DES_OT) AS DES_OT" +
"   FROM" +
"   (SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION,COD_AGRUPACION,DES_AGRUPACION FROM CENMAN_INV_AGRUPACION,CENMAN_INV_AGRUP_INVENTARIO WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION =" +
"    CENMAN_INV_AGRUPACION.ID_AGRUPACION AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = ? )AGRUPACION," +
"   (SELECT DISTINCT" +
"    0 AS ID_ELEMENTO ," +
"    1 AS OPTIMIST_LOCK ," +
"    INVENTARIO.ID_SECUENCIAL_ELEMENTOS ," +
"    INVENTARIO.NOM_FUNCIONAL AS DES_FUNCIONAL ," +
"    INVENTARIO.COD_FUNCIONAL ," +
"    INVENTARIO.ITEM_F ," +
"    INVENTARIO.COD_INVENTARIO ," +
"    INVENTARIO.ID_SECUENCIAL_INVENTARIO ," +
"    INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO ," +
"    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ," +
"    CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ," +
"    CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ," +
"    CENMAN_ML_REGLAMENTO.DES_REGLAMENTO ," +
"    CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N') AS DES_TIPO_EQUIPO ," +
"    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION ," +
"    CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DES_TIPO_ACTUACION ," +
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION ," +
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ," +
"    CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N') AS COMPETENCIA ," +
"    CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA, 'LAN_i18N') AS CATEGORIA," +
"    CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ," +
"    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ," +
"    CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ," +
"    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ," +
"    CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ," +
"    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT ," +
"    CENMAN_ML_VAL_EQUIP_ACT.ID_OT ," +
"    CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT ," +
"    CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO," +
"    DECODE( ? , 0, '', CENMAN_ML_CARACTERISTICA.DES_CARACT) AS DES_CARACT ," +
"    DECODE ( ? , 0 , '' , CENMAN_ML_CARACT_VAL.DES_VALOR ) AS DES_VALOR," +
"    (SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" +
"    AND INVENTARIO.ID_SECUENCIAL_INVENTARIO =" +
"    CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = ? )AS COD_AGRUPACION," +
"    CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES AS DIAS_RESTANTES," +
"    NVL(CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA,0) AS FLG_INHIBIDA," +
"    CENMAN_ML_VAL_EQUIP_ACT.DES_OT" +
"   FROM CENMAN_ML_REGLAMENTO_EQUIPOS ," +
"    CENMAN_ML_REGLAMENTO ," +
"    CENMAN_ML_REGL_TIPO_EQUIPO ," +
"    CENMAN_ML_VAL_EQUIP_ACT ," +
"    CENMAN_ML_FICHA_ACTUACIONES ," +
"    CENMAN_EM_DOCUMENTO_INT ," +
"    CENMAN_ML_CARACTERISTICA ," +
"    CENMAN_ML_CARACT_VAL ," +
"    CENMAN_ML_VAL_EQUIP ," +
"    CENMAN_EM_ORDEN_TRABAJO ," +
"    ( SELECT CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO ," +
"    CENBDE_INVENTARIO.COD_INVENTARIO ," +
"    CENBDE_INVENTARIO.NOM_INVENTARIO ," +
"    ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ," +
"    ELEMENTOS.COD_FUNCIONAL ," +
"    ELEMENTOS.NOM_FUNCIONAL ," +
"    ELEMENTOS.ITEM_F" +
"    FROM CENBDE_INVENTARIO ," +
"    ( SELECT ID_SECUENCIAL_INVENTARIO ," +
"    ID_SECUENCIAL_ELEMENTOS ," +
"    COD_FUNCIONAL ," +
"    NOM_FUNCIONAL ," +
"    ITEM_F" +
"    FROM CENBDE_ELEMENTOS" +
"    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?" +
"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND (0 = ? OR COD_FUNCIONAL = ? )) ELEMENTOS" +
"    WHERE ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" +
"    ( 0 = ? OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? ) ) INVENTARIO" +
"   WHERE ( 0 = ? OR ? <= CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ) AND" +
"    ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION <= ? ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND" +
"    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND" +
"    ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? ) AND" +
"    ( 0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND" +
"    ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND" +
"    ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL ) AND" +
"    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND" +
"    ( 0 = ? OR CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ) AND" +
"    ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? ) AND" +
"    ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? )" +
"    AND" +
"    ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS(+)) AND" +
"    ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND" +
"    ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND" +
"    ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? )" +
"   UNION" +
"    SELECT" +
"    0 AS ID_ELEMENTO ," +
"    1 AS OPTIMIST_LOCK ," +
"    INVENTARIO.ID_SECUENCIAL_ELEMENTOS ," +
"    INVENTARIO.NOM_FUNCIONAL AS DES_FUNCIONAL ," +
"    INVENTARIO.COD_FUNCIONAL ," +
"    INVENTARIO.ITEM_F ," +
"    INVENTARIO.COD_INVENTARIO ," +
"    INVENTARIO.ID_SECUENCIAL_INVENTARIO ," +
"    INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO ," +
"    ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT ) AS NUM_OT ," +
"    CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ," +
"    CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ," +
"    CENMAN_ML_REGLAMENTO.DES_REGLAMENTO ," +
"    CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N') AS DES_TIPO_EQUIPO ," +
"    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION ," +
"    CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DES_TIPO_ACTUACION ," +
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION ," +
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ," +
"    CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N') AS COMPETENCIA ," +
"    CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA, 'LAN_i18N') AS CATEGORIA," +
"    CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ," +
"    ( SELECT COD_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ) AS COD_DOCUMENTO ," +
"    ( SELECT DES_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ) AS DES_DOCUMENTO ," +
"    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ," +
"    CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ," +
"    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT ," +
"    CENMAN_ML_VAL_EQUIP_ACT.ID_OT ," +
"    CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT ," +
"    CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO," +
"    DECODE( ? , 0, '', CENMAN_ML_CARACTERISTICA.DES_CARACT) AS DES_CARACT ," +
"    DECODE ( ? , 0 , '' , CENMAN_ML_CARACT_VAL.DES_VALOR ) AS DES_VALOR," +
"    (SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION,CENMAN_INV_AGRUP_INVENTARIO WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" +
"    AND INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO" +
"    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = ? ) AS COD_AGRUPACION," +
"    CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES AS DIAS_RESTANTES," +
"    NVL(CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA,0) AS FLG_INHIBIDA," +
"    CENMAN_ML_VAL_EQUIP_ACT.DES_OT" +
"   FROM CENMAN_ML_REGLAMENTO_EQUIPOS ," +
"    CENMAN_ML_REGLAMENTO ," +
"    CENMAN_ML_REGL_TIPO_EQUIPO ," +
"    CENMAN_ML_VAL_EQUIP_ACT ," +
"    CENMAN_ML_FICHA_ACTUACIONES ," +
"    CENMAN_EM_DOCUMENTO_INT ," +
"    CENMAN_EM_ORDEN_TRABAJO ," +
"    CENMAN_ML_CARACTERISTICA ," +
"    CENMAN_ML_CARACT_VAL ," +
"    CENMAN_ML_VAL_EQUIP ," +
"    ( SELECT CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO ," +
"    CENBDE_INVENTARIO.COD_INVENTARIO ," +
"    CENBDE_INVENTARIO.NOM_INVENTARIO ," +
"    ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ," +
"    ELEMENTOS.COD_FUNCIONAL ," +
"    ELEMENTOS.NOM_FUNCIONAL ," +
"    ELEMENTOS.ITEM_F" +
"    FROM CENBDE_INVENTARIO ," +
"    ( SELECT ID_SECUENCIAL_INVENTARIO ," +
"    ID_SECUENCIAL_ELEMENTOS ," +
"    COD_FUNCIONAL ," +
"    NOM_FUNCIONAL ," +
"    ITEM_F" +
"    FROM CENBDE_ELEMENTOS" +
"    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?" +
"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND (0 = ? OR COD_FUNCIONAL = ? )) ELEMENTOS" +
"    WHERE ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" +
"    ( 0 = ? OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? ) ) INVENTARIO" +
"    WHERE ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND" +
"    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND" +
"    ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? ) AND" +
"    ( 0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND" +
"    ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND" +
"    ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL ) AND" +
"    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND" +
"    ( 0 = ? OR CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ) AND" +
"    ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? ) AND" +
"    ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND" +
"    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION >= ? ) AND" +
"    ( 1 = ? ) AND" +
"    ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND" +
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS(+)) AND" +
"    ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND" +
"    ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND" +
"    ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? )) EQUIPOS_AGRUPACIONES" +
"   WHERE EQUIPOS_AGRUPACIONES.COD_AGRUPACION IS NOT NULL AND" +
"    EQUIPOS_AGRUPACIONES.COD_AGRUPACION= AGRUPACION.COD_AGRUPACION AND" +
"    (1=? OR EQUIPOS_AGRUPACIONES.FLG_INHIBIDA = ? )";
		// Each CENBDT_TRASLATE_VIEWID call passes 'LAN_i18N' as a quoted SQL literal, four times
		// per UNION branch. Every occurrence becomes the user's language, such as ES. This has to
		// happen before prepareStatement because the language is part of the SQL text, not a bound
		// parameter.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
		// The caller's browse mode sets the result-set type, and the result is read-only. The new
		// statement replaces any earlier ps0.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC, so all matching rows are returned.
		ps0.setMaxRows(0);
	} //end prepare(int) throws SQLException, GcqsQuerySystemException

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
	 * example, ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". It uses no instance
	 * state.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without moving startIdx forward, so the loop
		// below would never end; the input is returned unchanged instead.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		// a buffer for the result
		StringBuffer result  = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Each pass copies the text up to the match, appends the replacement and moves startIdx
		// past the match, so replacement text is never scanned again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}

		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	} //end replaceLanguage(String, String, String)

	/**
	 * Takes a pooled "dbcenman" connection only if none is held and none was injected. Failures
	 * are recorded in strError and returned as false instead of thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// A held connection is reused, so execute(int) after an earlier run keeps the same
				// connection.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_SCHEDULE_WITH_AGRUP");
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	} //end openConnections

	/**
	 * Returns a pooled connection to the pool; an injected connection is left open with its
	 * caller.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_ML_SCHEDULE_WITH_AGRUP", conndbcenman);
			}
			catch(Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeConnection failed, so the next openConnections
			// asks the pool for a new one.
			conndbcenman = null;
		}
		return bOk;
	} //end closeConnections

	/**
	 * Binds the 61 placeholders from the 30 strings and runs the query. Some arguments feed more
	 * than one placeholder. Index 3 is the grouping id in AGRUPACION and in both COD_AGRUPACION
	 * subqueries. Indexes 4 to 22 and 26 to 28 are bound again, in the same order, for the second
	 * UNION branch. Numeric strings go through Double, so "12.9" binds as 12 and "1e2" as 100.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			// The block must be a Vector of Strings; otherwise a cast fails and the last catch
			// turns it into code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Indexes 0 to 29 are expected; a block of any other size fails with code 1 before
			// anything is bound.
			if(vQueryArgument.size() != 30)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Parameters of CENMAN_ML_SCHEDULE_WITH_AGRUP
			ps0.setLong(1, (new Double((String)vQueryArgument.get(3))).longValue());
			// Placeholders 2 and 3 are the DECODE switches of the first branch. With index 25
			// equal to 0, DES_CARACT and DES_VALOR come back blank; with any other value they
			// carry the characteristic name and value.
			ps0.setLong(2, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setLong(3, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
			// Index 4 is the element the CONNECT BY walk starts from. With index 5 non-zero, the
			// walk only descends into child elements whose COD_FUNCIONAL equals index 6. With
			// index 7 non-zero, the inventory code must be LIKE index 8, so any wildcards come
			// from the caller.
			ps0.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
			ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
			ps0.setString(7, (String) vQueryArgument.get(6));
			ps0.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());
			ps0.setString(9, (String) vQueryArgument.get(8));
			// Indexes 0 and 2 switch the lower and upper bounds of the first branch's
			// FEC_PROX_INSPECCION window, whose inclusive bounds are the dates in indexes 1 and
			// 23. For example, index 0 = "1" with index 2 = "0" keeps rows on or after the index 1
			// date, with no upper bound.
			ps0.setLong(10, (new Double((String)vQueryArgument.get(0))).longValue());
			// The millisecond value from DateConverse's result is wrapped in java.sql.Date for
			// binding.
			ps0.setDate(11, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
			ps0.setLong(12, (new Double((String)vQueryArgument.get(2))).longValue());
			// Index 23 is used twice: here as the inclusive upper bound of the first branch, and
			// at placeholder 54 as the inclusive lower bound of the second branch.
			ps0.setDate(13, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(23)).getTime()));
			// Switch and value pairs follow: COD_TIPO_EQUIPO (9/10), COD_REGLAMENTO (11/12) and
			// COD_ACTUACION (13/14). Index 15 alone requires a non-null ID_OT. NUM_OT is matched
			// exactly (16/17), then COD_DOCUMENTO (18/19) and DES_SUBTIPO_EQUIPO (20/21).
			ps0.setLong(14, (new Double((String)vQueryArgument.get(9))).longValue());
			ps0.setString(15, (String) vQueryArgument.get(10));
			ps0.setLong(16, (new Double((String)vQueryArgument.get(11))).longValue());
			ps0.setString(17, (String) vQueryArgument.get(12));
			ps0.setLong(18, (new Double((String)vQueryArgument.get(13))).longValue());
			ps0.setString(19, (String) vQueryArgument.get(14));
			ps0.setLong(20, (new Double((String)vQueryArgument.get(15))).longValue());
			ps0.setLong(21, (new Double((String)vQueryArgument.get(16))).longValue());
			ps0.setLong(22, (new Double((String)vQueryArgument.get(17))).longValue());
			ps0.setLong(23, (new Double((String)vQueryArgument.get(18))).longValue());
			ps0.setString(24, (String) vQueryArgument.get(19));
			ps0.setLong(25, (new Double((String)vQueryArgument.get(20))).longValue());
			ps0.setString(26, (String) vQueryArgument.get(21));
			// Index 22 is compared for equality with COD_ESTADO in both branches and has no
			// switch, so it always restricts the rows.
			ps0.setString(27, (String) vQueryArgument.get(22));
			// Placeholders 28 to 31 restrict by characteristic (switch 25, id 26) and by
			// characteristic value (switch 27, id 28); index 25 therefore also decides whether the
			// DECODE columns are filled.
			ps0.setLong(28, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setLong(29, (new Double((String)vQueryArgument.get(26))).longValue());
			ps0.setLong(30, (new Double((String)vQueryArgument.get(27))).longValue());
			ps0.setLong(31, (new Double((String)vQueryArgument.get(28))).longValue());
			// The second UNION branch starts here and repeats the first branch's bindings, except
			// for the date window.
			ps0.setLong(32, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setLong(33, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setLong(34, (new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setLong(35, (new Double((String)vQueryArgument.get(4))).longValue());
			ps0.setLong(36, (new Double((String)vQueryArgument.get(5))).longValue());
			ps0.setString(37, (String) vQueryArgument.get(6));
			ps0.setLong(38, (new Double((String)vQueryArgument.get(7))).longValue());
			ps0.setString(39, (String) vQueryArgument.get(8));
			ps0.setLong(40, (new Double((String)vQueryArgument.get(9))).longValue());
			ps0.setString(41, (String) vQueryArgument.get(10));
			ps0.setLong(42, (new Double((String)vQueryArgument.get(11))).longValue());
			ps0.setString(43, (String) vQueryArgument.get(12));
			ps0.setLong(44, (new Double((String)vQueryArgument.get(13))).longValue());
			ps0.setString(45, (String) vQueryArgument.get(14));
			ps0.setLong(46, (new Double((String)vQueryArgument.get(15))).longValue());
			ps0.setLong(47, (new Double((String)vQueryArgument.get(16))).longValue());
			ps0.setLong(48, (new Double((String)vQueryArgument.get(17))).longValue());
			ps0.setLong(49, (new Double((String)vQueryArgument.get(18))).longValue());
			ps0.setString(50, (String) vQueryArgument.get(19));
			ps0.setLong(51, (new Double((String)vQueryArgument.get(20))).longValue());
			ps0.setString(52, (String) vQueryArgument.get(21));
			ps0.setString(53, (String) vQueryArgument.get(22));
			// The second branch keeps only rows whose next inspection is on or after index 23.
			// Placeholder 55 checks 1 = index 24, so this branch adds rows only when index 24 is
			// 1. UNION returns each distinct row once, even if both branches produce it.
			ps0.setDate(54, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(23)).getTime()));
			ps0.setLong(55, (new Double((String)vQueryArgument.get(24))).longValue());
			ps0.setLong(56, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setLong(57, (new Double((String)vQueryArgument.get(26))).longValue());
			ps0.setLong(58, (new Double((String)vQueryArgument.get(27))).longValue());
			ps0.setLong(59, (new Double((String)vQueryArgument.get(28))).longValue());
			// Index 29 feeds the outer FLG_INHIBIDA filter twice. With 1, every row passes;
			// otherwise only rows whose flag equals it pass, with NVL counting a null flag as 0.
			// For example, "0" keeps rows whose flag is null or zero.
			ps0.setLong(60, (new Double((String)vQueryArgument.get(29))).longValue());
			ps0.setLong(61, (new Double((String)vQueryArgument.get(29))).longValue());
// Execute CENMAN_ML_SCHEDULE_WITH_AGRUP
			Vector vResultSetQuery = new Vector(2);
			// The result is stored as the query name followed by the ResultSet, inside a
			// one-element outer Vector; getResultSet reads element 1 of the first entry.
			vResultSetQuery.add(0, "CENMAN_ML_SCHEDULE_WITH_AGRUP");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after executeQuery succeeds, so a failure anywhere above
			// leaves the previous value in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Driver errors become code -1, the same code execute uses for SQL errors raised in
			// prepare.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure while reading arguments, such as a non-numeric string or a null
			// where a number is expected, becomes code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	} //end executeQuerys throws GcqsQuerySystemException

} //end CENMAN_ML_SCHEDULE_WITH_AGRUP
