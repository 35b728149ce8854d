/*
 * Runs one fixed, parameterised Oracle query that lists inspection schedule rows and returns the
 * open ResultSet through the IExecutorMethod contract. These rows carry last and next inspection
 * dates, regulation, actuation, work order, document and grouping data. Callers call init to set
 * the arguments and language, may call setConnection, then call execute and read the result with
 * getResults or getResultSet, and finally call closeStatements. Each execute borrows or reuses a
 * connection and prepares the SQL with the user's language code spliced into the text. It then
 * binds 58 placeholders from one block of 29 string arguments and keeps the result in vResultSet.
 * SQL and argument errors surface as GcqsQuerySystemException with code -1 for database errors, -2
 * for other exceptions, and 1 or 6 for wrong argument counts.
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

/**
 * Holds one prepared statement, one connection and one result vector at a time; each new execute
 * replaces the statement, closing the previous one and with it the result set it produced.
 */
public class CENMAN_ML_SCHEDULE_WITH_NO_AGRUP
	implements IExecutorMethod
{
	/**
	 * Error text built by openConnections, closeConnections and closeStatements; each resets it
	 * before appending, so it holds only messages from the latest step.
	 */
	private String								strError							= null;
	private String								strMethodName						= null;
	/**
	 * Vector of argument blocks; prepare requires exactly one block, and executeQuerys requires
	 * that block to hold 29 values, all read as Strings.
	 */
	private Vector								vArguments							= null;
	/**
	 * Null until the first successful execute; then a one-element Vector whose element is a
	 * two-element Vector of the query name and its open ResultSet.
	 */
	private Vector								vResultSet							= null;
	/**
	 * True once setConnection has accepted a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
	 */
	private boolean								bSetConnection						= false;
	/**
	 * Upper-cased language code from init, written into the SQL text in place of every LAN_i18N
	 * marker.
	 */
	private String								strLanguageUser						= null;
	/**
	 * Statement built by prepare for the current run; its ResultSet is what vResultSet hands out,
	 * so closing it ends the caller's result.
	 */
	private PreparedStatement					preparedStatement					= null;
	/**
	 * Source of connections when none is supplied; they are taken and returned under the name
	 * "dbcenman" with this class's name as the second argument.
	 */
	private Pool								refPool								= Pool.getInstance();

	/**
	 * Connection in use: either the one passed to setConnection or one borrowed from refPool by
	 * openConnections and set back to null when returned.
	 */
	private Connection conndbcenman = null;
	
	/**
	 * Keeps only the method name, the argument vector and the language; the user, profile and
	 * country values are not stored. strLanguage must not be null because it is upper-cased here,
	 * for example "es" becomes "ES", and execute needs that value, so init comes first.
	 */
	public void init(
		String	strMethod,
		Vector	vArgumentValues, 
		long	lUserId,
		String	strUserName,
		long	lProfileId,
		String	strLanguage,
		String	strCountry)
	{
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
	/**
	 * setConnection method comment.
	 * @param connection java.sql.Connection: database connection 
	 * Connected to a particular named database
	 */
	public void setConnection(Connection connection) 
	{
		// A null connection is ignored and the current connection stays in place.
		if (connection != null)
		{
			// Returns any pool-borrowed connection first; this has effect only while
			// bSetConnection is still false, so a second supplied connection just replaces the
			// first one in the field.
			closeConnections();
			conndbcenman = connection;
			bSetConnection = true;
		}
	}
	/**
	 * It returns the maximum number of consecutive blocks of every query executed
	 * @return Vector.- Every position is for the correspondent query and 
	 * stores the maximum number of possible records in every block of records of this query. 
	 * If a zero value is found, there is no maximum.
     */
	public Vector getMaxNumberOfRecords()
	{
		// Create the query vector.
		Vector vMaxNumberOfRecords = new Vector(1);
		// Add the number of maximum number of records
		vMaxNumberOfRecords.add(0,new Integer(0));		
		// The single 0 matches the setMaxRows(0) call in prepare, which also leaves the row count
		// unlimited.
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet method comment.
	 * @param strQueryName:	Name of the query 
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The match is exact and case-sensitive; any other name raises NameNotFoundException with
		// code 13.
		if (strQueryName.equals("CENMAN_ML_SCHEDULE_WITH_NO_AGRUP"))
		{
			// Index 0 is the only query's pair and index 1 of that pair is the ResultSet;
			// vResultSet stays null until an execute succeeds, so this call needs one first.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(
			13L,
			strQueryName);
	}
	/**
	 * execute method comment.
	 * @return boolean: True if the execution is correct.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; the mode is passed to prepareStatement as the
		// result set type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute method comment.
	 * @return boolean: True if the execution is correct.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must run before executeQuerys because it checks the block count, opens the
			// connection and builds the statement that executeQuerys binds.
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{	
			throw ex;
		}
		catch (SQLException ex)
		{	
			// Any SQLException becomes code -1 carrying the exception text. This includes the one
			// prepare throws when no connection can be opened.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * execute method comment.
	 * @param strMethod String: 
	 * @param vArgumentsParam Vector: 
	 * @return boolean: True if the execution is correct.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Same as the three-argument form with a forward-only result set.
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute method comment.
	 * @param strMethod String: 
	 * @param vArgumentsParam Vector: 
	 * @return boolean: True if the execution is correct.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement and its result set and returns a
			// pooled connection, which prepare then borrows again. A failure here aborts the run
			// as code -1 before the new arguments are stored.
			closeStatements();
			// The stored name and arguments are replaced, so later runs through execute() reuse
			// this call's arguments.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{	
			throw ex;
		}
		catch (SQLException ex)
		{	
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * getResults method comment.
	 * @return Vector: One position per query executed.
	 * Each position has a vector with these two elements: <br>
	 * 1.- Query Name <br>
	 * 2.- ResultSet generated	<br>
     */
	public Vector getResults()
	{
		// Return the Vector of result to resultsets.
		return (vResultSet);
	}
	/**
	 * closeStatements method comment.
	 */
	public void closeStatements() throws SQLException
	{
		// Cleared so that only errors from this close appear in the thrown exception.
		this.strError = new String();
		boolean bError = false;
		try
		{
			// The null check lets this run before any execute or twice in a row without a close
			// call on a missing statement.
			if (this.preparedStatement != null)
				this.preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		this.preparedStatement = null;
		// The connection is released even when closing the statement failed; the SQLException is
		// raised only after both steps, with strError as its message.
		if (bError || !closeConnections())
		{
			throw new SQLException(this.strError);
		}
	}
	/**
	 * Checks the argument block count, opens the connection and prepares the query text with the
	 * language inserted. Binding is left to executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		
		// Must have the same number of argument block and query
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		// Fails only when the pool throws; with a supplied connection openConnections always
		// reports success.
		if (!openConnections()) throw new SQLException(this.strError);
		
		// The inner UNION builds EQUIPOS_AGRUPACIONES. Its first branch keeps rows with a non-null
		// next inspection date that, when switched on, lies between two bound dates. Its second
		// branch runs only when its 1 = ? gate gets 1, and it adds rows whose next inspection is
		// on or after the upper date. UNION drops duplicate rows. The outer query keeps rows whose
		// non-null COD_AGRUPACION matches a grouping with FLG_TECNICO_LEGAL=1, adds that
		// grouping's description and ID, and looks up DES_OT in CENMAN_EM_DOC_TAREAS while
		// returning the raw value as ID_DES_OT.
		String query = "" +
"SELECT" + 
"    0 AS ID_ELEMENTO ," + 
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
"    NVL(EQUIPOS_AGRUPACIONES.FLG_INHIBIDA,0) AS FLG_INHIBIDA," + 
"    EQUIPOS_AGRUPACIONES.DES_OT AS ID_DES_OT," +
"    (SELECT DES_TAREA FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = EQUIPOS_AGRUPACIONES.DES_OT) AS DES_OT" + 
"   FROM" + 
"   (SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION,COD_AGRUPACION,DES_AGRUPACION FROM CENMAN_INV_AGRUPACION,CENMAN_INV_AGRUP_INVENTARIO WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION =" + 
"    CENMAN_INV_AGRUPACION.ID_AGRUPACION AND FLG_TECNICO_LEGAL=1 )AGRUPACION," + 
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
"    ( CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N')) AS DES_TIPO_EQUIPO ," + 
"    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION ," + 
"    ( CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N')) AS DES_TIPO_ACTUACION ," + 
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION ," + 
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ," + 
"    ( CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N')" + 
"    ) AS COMPETENCIA ," + 
"    ( CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA, 'LAN_i18N')" + 
"    ) AS CATEGORIA," + 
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
"    (SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION," + 
"    CENMAN_INV_AGRUP_INVENTARIO WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" + 
"    AND cenman_inv_agrup_inventario.id_regl_tipo_equipo= CENMAN_ML_REGL_TIPO_EQUIPO.id_regl_tipo_equipo" + 
"    AND CENMAN_iNV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO" + 
"    AND FLG_TECNICO_LEGAL=1) AS COD_AGRUPACION," + 
"    CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES AS DIAS_RESTANTES," + 
"    CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA ," + 
"    CENMAN_ML_VAL_EQUIP_ACT.DES_OT" + 
"   FROM" + 
"    CENMAN_ML_REGLAMENTO_EQUIPOS ," + 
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
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS) AND" + 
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
"    ( CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N')) AS DES_TIPO_EQUIPO ," + 
"    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION ," + 
"    ( CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N')) AS DES_TIPO_ACTUACION ," + 
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION ," + 
"    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ," + 
"    ( CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N')" + 
"    ) AS COMPETENCIA ," + 
"    ( CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA, 'LAN_i18N')" + 
"    ) AS CATEGORIA," + 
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
"    (SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION," + 
"    CENMAN_INV_AGRUP_INVENTARIO WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" + 
"    AND cenman_inv_agrup_inventario.id_regl_tipo_equipo= CENMAN_ML_REGL_TIPO_EQUIPO.id_regl_tipo_equipo" + 
"    AND CENMAN_iNV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO" + 
"    AND FLG_TECNICO_LEGAL=1) AS COD_AGRUPACION," + 
"    CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES AS DIAS_RESTANTES," + 
"    CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA," + 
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
"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS) AND" + 
"    ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND" + 
"    ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND" + 
"    ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? ) ) EQUIPOS_AGRUPACIONES" + 
"   WHERE EQUIPOS_AGRUPACIONES.COD_AGRUPACION IS NOT NULL AND" + 
"    EQUIPOS_AGRUPACIONES.COD_AGRUPACION= AGRUPACION.COD_AGRUPACION" + 
"    AND (0=? OR (EQUIPOS_AGRUPACIONES.FLG_INHIBIDA IS NULL OR EQUIPOS_AGRUPACIONES.FLG_INHIBIDA = ? ))";
		
		// The language is written into the SQL text rather than bound, so the placeholder count
		// stays at 58; for example 'LAN_i18N' inside the CENBDT_TRASLATE_VIEWID calls becomes 'ES'
		// when the language is "es".
		query = replaceLanguage(query,"LAN_i18N",strLanguageUser);
		// A statement left from a previous run is closed before it is replaced; this also closes
		// the ResultSet that run handed out.
		if (preparedStatement != null)
		{
			preparedStatement.close();
			preparedStatement = null;
		}
		// The browse mode sets scrolling and the result is always read-only.
		preparedStatement = conndbcenman.prepareStatement(	query,
															nBrowseMode, 
															ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a maximum of zero means no limit on the number of rows.
		preparedStatement.setMaxRows(0);
	}
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and
	 * returns a new string; the input is left unchanged.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern would be found again at the same index every time and the loop below
		// would never advance, so the input is returned as is.
		if ( aOldPattern.equals( "" ) )
		{
		  return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these 
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Example: input "a LAN_i18N b LAN_i18N", pattern "LAN_i18N", new "ES". Matches are found
		// at 2 and 13, the chunks "a " and " b " are copied, and the result is "a ES b ES".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx))  >= 0 ) 
		{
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
	}
	/**
	 * Borrows a connection from the pool only when none was supplied and none is held, so repeated
	 * executes reuse the same pooled connection. Returns false and fills strError if the pool
	 * throws.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
				{
					conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_ML_SCHEDULE_WITH_NO_AGRUP");
				}
			}
			catch(Exception excp)
			{				
				this.strError += "Msg="+excp.getMessage()+
									"\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}
	/**
	 * Returns a pool-borrowed connection and clears the field. A supplied connection is never
	 * released here. Returns false and fills strError if the pool throws.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
				{
					this.refPool.freeConnection("dbcenman","CENMAN_ML_SCHEDULE_WITH_NO_AGRUP",conndbcenman);
				}
			}
			catch(Exception excp)
			{
				this.strError += "Msg="+excp.getMessage()+
									"\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections borrows a new
			// connection.
			conndbcenman = null;
		}
		return(bOk);
	}
	/**
	 * Binds the single argument block to the prepared statement, runs it, and stores the name and
	 * ResultSet pair in vResultSet. vResultSet is assigned only after executeQuery returns.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{	
			// Create the result vector
			Vector vResultSetAux = new Vector(1);			
			// Parsing the argument blocks corresponding to the first query
			{
				// The argument block's values are read by index; the mapping to placeholders is
				// not positional, so reordering the SQL means rewriting the bindings below.
				Vector vQueryArgument = (Vector) vArguments.get(0);
				Vector vResultSetQuery = null;
				// Check if this query has the correct number of arguments.
				if (vQueryArgument.size() != 29) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
				// Bind the placeholders; both branches of the UNION reuse the same argument positions
				preparedStatement.setLong(1,new Double((String)vQueryArgument.get(24)).longValue());
				// Positions 1 and 2 are the DECODE flags. When argument 24 is 0, DES_CARACT and
				// DES_VALOR come back empty. The same argument also switches the characteristic
				// filter at positions 26 and 53.
				preparedStatement.setLong(2,new Double((String)vQueryArgument.get(24)).longValue());
				// Positions 3 to 7 drive the element tree walk. Argument 3 is the START WITH
				// element ID and children are followed through COD_FUNCIONAL_PADRE. When argument
				// 4 is nonzero, only children whose COD_FUNCIONAL equals argument 5 are followed.
				// Arguments 6 and 7 switch and supply the inventory code LIKE pattern.
				preparedStatement.setLong(3,new Double((String)vQueryArgument.get(3)).longValue());
				// Numeric arguments pass through new Double(s).longValue(), which truncates: "3.9"
				// binds 3 and "-0.5" binds 0.
				preparedStatement.setLong(4,new Double((String)vQueryArgument.get(4)).longValue());
				preparedStatement.setString(5,(String)vQueryArgument.get(5));
				preparedStatement.setLong(6,new Double((String)vQueryArgument.get(6)).longValue());
				preparedStatement.setString(7, (String)vQueryArgument.get(7));
				// Each "0 = ? OR condition" pair works as a switch: 0 turns the condition off and
				// any other number turns it on, using the value bound next. Here arguments 0 and 2
				// switch the lower and upper bounds on FEC_PROX_INSPECCION, taken from arguments 1
				// and 22.
				preparedStatement.setLong(8,new Double((String)vQueryArgument.get(0)).longValue());
				// The dates are converted here even when their switch is 0, so arguments 1 and 22
				// are read on every run.
				preparedStatement.setDate(9,new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
				preparedStatement.setLong(10,new Double((String)vQueryArgument.get(2)).longValue());
				preparedStatement.setDate(11,new Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
				// Arguments 8 to 21 filter the first branch. Pairs 8/9, 10/11, 12/13, 17/18 and
				// 19/20 switch LIKE patterns on equipment type, regulation, actuation, document
				// code and subtype. Argument 14 alone requires a work order. Pair 15/16 matches
				// NUM_OT exactly as a number. Argument 21 must equal COD_ESTADO and has no switch.
				preparedStatement.setLong(12,new Double((String)vQueryArgument.get(8)).longValue());
				preparedStatement.setString(13,(String)vQueryArgument.get(9));
				preparedStatement.setLong(14,new Double((String)vQueryArgument.get(10)).longValue());
				preparedStatement.setString(15,(String)vQueryArgument.get(11));
				preparedStatement.setLong(16,new Double((String)vQueryArgument.get(12)).longValue());
				preparedStatement.setString(17,(String)vQueryArgument.get(13));
				preparedStatement.setLong(18,new Double((String)vQueryArgument.get(14)).longValue());
				preparedStatement.setLong(19,new Double((String)vQueryArgument.get(15)).longValue());
				preparedStatement.setLong(20,new Double((String)vQueryArgument.get(16)).longValue());
				preparedStatement.setLong(21,new Double((String)vQueryArgument.get(17)).longValue());
				preparedStatement.setString(22,(String)vQueryArgument.get(18));
				preparedStatement.setLong(23,new Double((String)vQueryArgument.get(19)).longValue());
				preparedStatement.setString(24,(String)vQueryArgument.get(20));
				preparedStatement.setString(25,(String)vQueryArgument.get(21));
				// Argument 24 switches the match of the characteristic ID against argument 25, and
				// argument 26 switches the match of the value ID against argument 27; both IDs are
				// bound as strings.
				preparedStatement.setLong(26,new Double((String)vQueryArgument.get(24)).longValue());
				preparedStatement.setString(27,(String)vQueryArgument.get(25));
				preparedStatement.setLong(28,new Double((String)vQueryArgument.get(26)).longValue());
				preparedStatement.setString(29,(String)vQueryArgument.get(27));
				// From position 30 the second branch repeats the first branch's bindings in the
				// same order, without the four date-range placeholders at positions 8 to 11.
				preparedStatement.setLong(30,new Double((String)vQueryArgument.get(24)).longValue());
				preparedStatement.setLong(31,new Double((String)vQueryArgument.get(24)).longValue());
				preparedStatement.setLong(32,new Double((String)vQueryArgument.get(3)).longValue());
				preparedStatement.setLong(33,new Double((String)vQueryArgument.get(4)).longValue());
				preparedStatement.setString(34,(String)vQueryArgument.get(5));
				preparedStatement.setLong(35,new Double((String)vQueryArgument.get(6)).longValue());
				preparedStatement.setString(36,(String)vQueryArgument.get(7));
				preparedStatement.setLong(37,new Double((String)vQueryArgument.get(8)).longValue());
				preparedStatement.setString(38,(String)vQueryArgument.get(9));
				preparedStatement.setLong(39,new Double((String)vQueryArgument.get(10)).longValue());
				preparedStatement.setString(40,(String)vQueryArgument.get(11));
				preparedStatement.setLong(41,new Double((String)vQueryArgument.get(12)).longValue());
				preparedStatement.setString(42,(String)vQueryArgument.get(13));
				preparedStatement.setLong(43,new Double((String)vQueryArgument.get(14)).longValue());
				preparedStatement.setLong(44,new Double((String)vQueryArgument.get(15)).longValue());
				preparedStatement.setLong(45,new Double((String)vQueryArgument.get(16)).longValue());
				preparedStatement.setLong(46,new Double((String)vQueryArgument.get(17)).longValue());
				preparedStatement.setString(47,(String)vQueryArgument.get(18));
				preparedStatement.setLong(48,new Double((String)vQueryArgument.get(19)).longValue());
				preparedStatement.setString(49,(String)vQueryArgument.get(20));
				preparedStatement.setString(50,(String)vQueryArgument.get(21));
				// In the second branch argument 22 is a fixed lower bound on FEC_PROX_INSPECCION
				// with no switch, so it returns only rows due on or after that date.
				preparedStatement.setDate(51,new Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
				// Position 52 is the 1 = ? gate: only when argument 23 is 1 does the second branch
				// return rows, while "0" or "2" leaves just the first branch.
				preparedStatement.setLong(52,new Double((String)vQueryArgument.get(23)).longValue());
				preparedStatement.setLong(53,new Double((String)vQueryArgument.get(24)).longValue());
				preparedStatement.setString(54,(String)vQueryArgument.get(25));
				preparedStatement.setLong(55,new Double((String)vQueryArgument.get(26)).longValue());
				preparedStatement.setString(56,(String)vQueryArgument.get(27));
				// Argument 28 fills both outer placeholders. A 0 keeps every row, while any other
				// value keeps rows whose FLG_INHIBIDA is null or equals it; for example "1" keeps
				// null and 1.
				preparedStatement.setLong(57,new Double((String)vQueryArgument.get(28)).longValue());
				preparedStatement.setLong(58,new Double((String)vQueryArgument.get(28)).longValue());
				// Include the results in a result vector.
				vResultSetQuery = new Vector(2);
				// Add to the query vector the name of the query and the resultset.
				vResultSetQuery.add(0,"CENMAN_ML_SCHEDULE_WITH_NO_AGRUP");
				// The ResultSet stays open and belongs to preparedStatement; the next prepare or
				// closeStatements closes it.
				vResultSetQuery.add(1,preparedStatement.executeQuery());
				// Add the results of this query to the result vector.
				vResultSetAux.add(0,vResultSetQuery);
			}

			// Save the query result in the object.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			// Binding and execution errors from JDBC become code -1 with the SQLException text.
			throw new GcqsQuerySystemException(
									-1L,
										sqlex.toString());
			
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Everything else becomes code -2. Examples are a NumberFormatException from a
			// non-numeric string such as "abc", a ClassCastException for a non-String argument,
			// and a NullPointerException for a null numeric argument.
			throw new GcqsQuerySystemException(
									-2,
										ex.toString());
		}
		// Only true is ever returned; every failure leaves by an exception instead.
		return(true);
	}
}
