/*
 * Runs one Oracle-style filter query over CENMAN_EM_RONDAS (outer-joined to CENMAN_EM_PLANTILLAS)
 * that returns each ronda with translated descriptions, measurement-point and reading counts, and
 * many optional filters, and hands back the open ResultSet under a fixed query name. A caller runs
 * init, may supply a connection with setConnection, then calls execute. execute runs prepare,
 * which checks the 62 arguments, opens a pooled connection, fills the SQL template and binds
 * values into ps0. executeQuerys then runs ps0 and stores the result in vResultSet, which
 * getResultSet and getResults read. closeStatements releases ps0 and, unless the connection came
 * from outside, returns it to the pool; strError carries failure text between these steps.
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

public class CENMAN_EM_FILTER_RONDAS_METHOD_NEW implements IExecutorMethod
{
	/**
	 * Reset by openConnections, closeConnections and closeStatements, and filled with failure text
	 * that becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one block per query, so exactly one entry here; that entry is itself a Vector of the
	 * 62 filter values read by prepare.
	 */
	private Vector vArguments = null;
	/**
	 * Shape is [[query name, ResultSet]], built by executeQuerys; it stays null until an execute
	 * succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections then
	 * never touch the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * The one statement this object runs; the ResultSet stored in vResultSet comes from it, so
	 * closing ps0 in closeStatements also ends that result.
	 */
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Uppercased once here; prepare writes this value into the SQL text in place of every
		// LAN_i18N token.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null) {
			// Returns any pooled connection this object still holds before switching, but only
			// while no outside connection has been set yet; a null argument leaves everything
			// unchanged.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry of 0, one per query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Must match the name executeQuerys stores at position 0; the ResultSet sits at position 1
		// of the first block.
		if (strQueryName.equals("CENMAN_EM_FILTER_RONDAS_QUERY_NEW")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// Code 13 marks a query name this method does not run.
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// Exceptions already in the framework type, such as argument errors from prepare, pass
			// through unchanged.
			throw ex;
		}
		catch(SQLException ex) {
			// Failures to open the connection or prepare the statement arrive as SQLException and
			// leave with code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Releases the previous statement and, if pool-owned, the connection first, so prepare
			// opens a fresh one for the new arguments; a failure here is also reported with code
			// -1.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try { if(ps0!=null) ps0.close(); }
		catch (SQLException sqlex) {
			// Collects the driver's message, error code and SQL state instead of throwing, so ps0
			// is still set to null below.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		ps0 = null;

		// With the short-circuit OR, closeConnections runs only when the statement closed without
		// error.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Code 6 when the number of argument blocks is not one, the number of queries here.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// strError holds the pool error text set by openConnections.
		if(!openConnections()) throw new SQLException(strError);

		// Each "?" in this text is a template mark numbered from 0 in reading order, 66 in all.
		// Most filters read "(? = 0 OR condition)", so passing "0" as the flag switches that
		// filter off. The element-subtree filter and the ID_TIPO_TBJO match carry no flag and
		// always apply.
		String sQueryToken0 = "SELECT    "
			+ "CENMAN_EM_RONDAS.ID_RONDA AS ID_OT,    "
			+ "CENMAN_EM_RONDAS.NUM_RONDA,    "
			+ "CENMAN_EM_RONDAS.FEC_GENERACION_TS,    "
			+ "CENMAN_EM_RONDAS.DES_TRABAJO,    "
			+ "(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_RONDAS.ID_SECUENCIAL_ELEMENTOS) AS UBICACION,    "
			+ "(CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_RONDAS.COD_ESTADO , 'LAN_i18N')) AS ESTADO,    "
			+ "(CENBDT_TRASLATE_VIEWID('M3K', 'DES', CENMAN_EM_RONDAS.COD_MOTIVO , 'LAN_i18N')) AS MOTIVO,    "
			+ "(CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_RONDAS.COD_PRIORIDAD , 'LAN_i18N')) AS PRIORIDAD,    "
			+ "(SELECT COUNT(*) FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_RONDA_DOC_INT    "
			+ "WHERE    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO    "
			+ "AND CENMAN_EM_RONDA_DOC_INT.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA AND COD_MEDIDA IS NOT NULL) AS PUNTOS_DOC,    "
			+ "(SELECT COUNT(*) FROM CENMAN_EM_RONDA_MEDIDAS WHERE CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA AND FLG_GENERAL = 0) AS PUNTOS,    "
			+ "(SELECT COUNT(*) FROM CENMAN_EM_RONDA_MEDIDAS WHERE CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "
			+ "AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS IS NOT NULL AND FLG_GENERAL = 0) AS LECTURAS,    "
			+ "(DECODE (CENMAN_EM_RONDAS.OBSERVACIONES, NULL, 0, 1)) AS FLG_OBSERV,    "
			+ "(    SELECT CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N')    "
			+ "FROM CENBDT_V_RND_AREA    "
			+ "WHERE nodo IN    (SELECT ID_SECUENCIAL_ELEMENTOS    "
			+ "FROM CENBDE_ELEMENTOS    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_RONDAS.ID_SECUENCIAL_ELEMENTOS    )    "
			+ "AND codigo = CENMAN_EM_RONDAS.COD_SERV_EJEC    ) AS AREA, CENMAN_EM_RONDAS.COD_SERV_EJEC as COD_AREA,    "
			+ "(SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA) AS TEMPLATE_CODE,    "
			+ "DECODE( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_UsuariosPerfilMobile'), '1',   "
			+ "\t(SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_RONDAS.ID_RESPONSABLE),   "
			+ "\t(SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = CENMAN_EM_RONDAS.ID_RESPONSABLE)) AS FIELD_AGENT,    "
			+ "CENMAN_EM_RONDAS.ID_RESPONSABLE,    "
			+ "CENMAN_EM_RONDAS.ID_SECUENCIAL_ELEMENTOS, CENMAN_EM_RONDAS.NUM_ALARMAS,    "
			+ "FEC_CARGA_RONDA, FEC_DESCARGA_RONDA, FEC_CIERRE_OT,    "
			+ "(SELECT (FEC_ESTADO_TS) FROM CENMAN_EM_RONDA_ESTADOS    WHERE CENMAN_EM_RONDA_ESTADOS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    AND COD_ESTADO = ? AND ROWNUM = 1) FEC_CANCEL,    "
			+ "CENMAN_EM_RONDAS.OPTIMIST_LOCK, CENMAN_EM_RONDAS.FEC_REAL_INICIO_TS,CENMAN_EM_RONDAS.COD_ESTADO,    "
			+ "CENMAN_EM_RONDAS.COD_MOTIVO,    "
			+ "CENMAN_EM_RONDAS.FEC_PREV_INICIO_TS, CENMAN_EM_RONDAS.FEC_PREV_FINAL_TS, CENMAN_EM_RONDAS.FLG_LGB,    "
			+ "CENMAN_EM_RONDAS.COD_TIPO_RUTINA, (CENBDT_TRASLATE_VIEWID('M3A', 'DES', CENMAN_EM_RONDAS.COD_TIPO_RUTINA , 'LAN_i18N')) AS DES_TIPO_RUTINA,    "
			+ "CENMAN_EM_RONDAS.COD_TURNO, (CENBDT_TRASLATE_VIEWID('M2Z', 'DES', CENMAN_EM_RONDAS.COD_TURNO , 'LAN_i18N')) AS DES_TURNO,    "
			+ "(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_RONDAS.ID_SECUENCIAL_ELEMENTOS) AS COD_UBICACION,    "
			+ "(CENBDT_TRASLATE_VIEWID('M3C', 'DES', CENMAN_EM_RONDAS.COD_ESTADO , 'LAN_i18N')) AS ESTADO_ACC,    "
			+ "CENMAN_EM_RONDAS.NUM_ACCION,    "
			+ "CENMAN_EM_RONDAS.OBSERVACIONES,    "
			+ "CENMAN_EM_RONDAS.ID_TURNO   "
			+ "FROM    "
			+ "CENMAN_EM_RONDAS,    "
			+ "CENMAN_EM_PLANTILLAS   "
			+ "WHERE    "
			+ "(? = 0 OR CENMAN_EM_RONDAS.FEC_GENERACION_TS >= (? ))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_GENERACION_TS <= (? ))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.COD_ESTADO IN (? ) )    "
			+ "AND (? = 0 OR CENMAN_EM_PLANTILLAS.COD_ACCION_MTO LIKE ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.NUM_RONDA = ? )    "
			+ "AND (? = 0 OR UPPER(CENMAN_EM_RONDAS.DES_TRABAJO) LIKE UPPER(? ))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.COD_SERV_EJEC = ? )    "
			+ "AND (CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA (+))    "
			+ "AND (? = 0 OR (   \t('1' = NVL((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_UsuariosPerfilMobile'),'0') AND   \t\tCENMAN_EM_RONDAS.ID_RESPONSABLE = ( SELECT USER_ID FROM GCSS_USER WHERE LOGIN_NAME = ? ))   \tOR   \t('1' <> NVL((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_UsuariosPerfilMobile'),'0') AND   \t\tCENMAN_EM_RONDAS.ID_RESPONSABLE = ( SELECT ID_PERSONAL FROM CENMAN_PERSONAL WHERE COD_PERSONAL = ? ))   \t))    "
			+ "AND ( CENMAN_EM_RONDAS.ID_RONDA IN    ( SELECT CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA FROM CENMAN_EM_RONDA_ELEMENTOS    "
			+ "WHERE CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN    ( SELECT ID_SECUENCIAL_ELEMENTOS    "
			+ "FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )    "
			+ "AND (1 = ? OR CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? )))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.COD_PRIORIDAD = ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.ID_RONDA in (SELECT ID_RONDA FROM CENMAN_EM_RONDA_DOC_INT, CENMAN_EM_DOCUMENTO_INT    "
			+ "WHERE CENMAN_EM_RONDA_DOC_INT.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "
			+ "AND CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+)    "
			+ "AND CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.ID_RONDA IN (SELECT ID_RONDA FROM CENMAN_EM_RONDA_MEDIDAS    "
			+ "WHERE CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ? ))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.COD_MOTIVO IN (? ) )    " + "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_CIERRE_OT >= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_CIERRE_OT <= ? )    "
			+ "AND (0=? OR ? <= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_RONDA_ESTADOS    "
			+ "WHERE CENMAN_EM_RONDA_ESTADOS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "
			+ "AND COD_ESTADO = ? AND ROWNUM = 1))    "
			+ "AND (0=? OR ? >= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_RONDA_ESTADOS    "
			+ "WHERE CENMAN_EM_RONDA_ESTADOS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "
			+ "AND COD_ESTADO = ? AND ROWNUM = 1))    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_CARGA_RONDA >= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_CARGA_RONDA <= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_DESCARGA_RONDA >= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_DESCARGA_RONDA <= ? )    "
			+ "and (? = 0 OR DECODE(NVL(CENMAN_EM_RONDAS.NUM_ALARMAS,0),0,0,1) = ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_PREV_INICIO_TS >= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_PREV_INICIO_TS <= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_PREV_FINAL_TS >= ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.FEC_PREV_FINAL_TS <= ? )    "
			+ "AND(? = 0 OR CENMAN_EM_RONDAS.FLG_LGB = ? )    " + "AND CENMAN_EM_RONDAS.ID_TIPO_TBJO = ?    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.COD_TIPO_RUTINA = ? )    " + "AND (? = 0 OR CENMAN_EM_RONDAS.COD_TURNO = ? )    "
			+ "AND (? = 0 OR CENMAN_EM_RONDAS.NUM_ACCION = ? )    " + "order by num_ronda";

		// Example: with language "EN", the text 'LAN_i18N' in every translate call becomes 'EN'.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Code 1 when the single block does not hold exactly 62 values.
		if(vQueryArgument.size() != 62) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Tracks whether the argument being cast is an array, to report the right error on a ClassCastException
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			// Numbers and dates go into the text as "?" and are bound in the order of their marks once the statement is prepared; quoted values (type 0) and arrays stay in the text
			Vector vBindValues = new Vector();
			// Mark 0 is the state code inside the FEC_CANCEL column; entry 34 is written again at
			// marks 35 and 38, so all three state-date subqueries look up the same state.
			bArrayExpected = false; ptSQL0.setArgument(0, (String)vQueryArgument.get(34), 0);
			// Bind values are added in mark order, so the first "?" gets entry 0 and the second,
			// wrapped in TO_DATE, gets entry 1.
			bArrayExpected = false; ptSQL0.setArgument(1, "?", 1); vBindValues.add((String)vQueryArgument.get(0));
			bArrayExpected = false; ptSQL0.setArgument(2, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(1));
			bArrayExpected = false; ptSQL0.setArgument(3, "?", 1); vBindValues.add((String)vQueryArgument.get(2));
			bArrayExpected = false; ptSQL0.setArgument(4, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(3));
			bArrayExpected = false; ptSQL0.setArgument(5, "?", 1); vBindValues.add((String)vQueryArgument.get(4));
			// Set before the cast so that a non-array in entry 5 reports code 11; the empty-array
			// error, code 19, is not a ClassCastException and so leaves prepare unchanged.
			bArrayExpected = true; 
			if(((String[])(String[])vQueryArgument.get(5)).length==0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			// Entry 5 becomes the COD_ESTADO IN list written into the text.
			ptSQL0.setArgumentArray(6, (String[])(String[])vQueryArgument.get(5), 0);
			bArrayExpected = false; ptSQL0.setArgument(7, "?", 1); vBindValues.add((String)vQueryArgument.get(6));
			bArrayExpected = false; ptSQL0.setArgument(8, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false; ptSQL0.setArgument(9, "?", 1); vBindValues.add((String)vQueryArgument.get(8));
			bArrayExpected = false; ptSQL0.setArgument(10, "?", 1); vBindValues.add((String)vQueryArgument.get(9));
			bArrayExpected = false; ptSQL0.setArgument(11, "?", 1); vBindValues.add((String)vQueryArgument.get(10));
			bArrayExpected = false; ptSQL0.setArgument(12, (String)vQueryArgument.get(11), 0);
			bArrayExpected = false; ptSQL0.setArgument(13, "?", 1); vBindValues.add((String)vQueryArgument.get(12));
			bArrayExpected = false; ptSQL0.setArgument(14, (String)vQueryArgument.get(13), 0);
			// Mark 15 is the responsible-filter flag from entry 14; entry 15 fills both the
			// login-name and the personnel-code branch, and the global constant
			// RON_UsuariosPerfilMobile picks one: '1' matches through GCSS_USER, any other value
			// or none through CENMAN_PERSONAL.
			bArrayExpected = false; ptSQL0.setArgument(15, "?", 1); vBindValues.add((String)vQueryArgument.get(14));
			bArrayExpected = false; ptSQL0.setArgument(16, (String)vQueryArgument.get(15), 0);
			bArrayExpected = false; ptSQL0.setArgument(17, (String)vQueryArgument.get(15), 0);
			// Marks 18 to 20 bind entries 17, 16, 17, out of entry order: entry 17 is the root of
			// the CONNECT BY walk and the exact-element match, and entry 16 set to 1 accepts any
			// element under that root while other values require the root itself.
			bArrayExpected = false; ptSQL0.setArgument(18, "?", 1); vBindValues.add((String)vQueryArgument.get(17));
			bArrayExpected = false; ptSQL0.setArgument(19, "?", 1); vBindValues.add((String)vQueryArgument.get(16));
			bArrayExpected = false; ptSQL0.setArgument(20, "?", 1); vBindValues.add((String)vQueryArgument.get(17));
			bArrayExpected = false; ptSQL0.setArgument(21, "?", 1); vBindValues.add((String)vQueryArgument.get(18));
			// Entry 19 is the priority code written into the text; entry 18 above is its flag.
			bArrayExpected = false; ptSQL0.setArgument(22, (String)vQueryArgument.get(19), 0);
			bArrayExpected = false; ptSQL0.setArgument(23, "?", 1); vBindValues.add((String)vQueryArgument.get(20));
			// Entry 21 is the COD_DOCUMENTO LIKE pattern, written as given, so any wildcard must
			// come inside it.
			bArrayExpected = false; ptSQL0.setArgument(24, (String)vQueryArgument.get(21), 0);
			bArrayExpected = false; ptSQL0.setArgument(25, "?", 1); vBindValues.add((String)vQueryArgument.get(22));
			bArrayExpected = false; ptSQL0.setArgument(26, "?", 1); vBindValues.add((String)vQueryArgument.get(23));
			bArrayExpected = false; ptSQL0.setArgument(27, "?", 1); vBindValues.add((String)vQueryArgument.get(24));
			// Same check as for entry 5: entry 25 must be a non-empty String array, else code 11
			// or 19.
			bArrayExpected = true; 
			if(((String[])(String[])vQueryArgument.get(25)).length==0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(28, (String[])(String[])vQueryArgument.get(25), 0);
			bArrayExpected = false; ptSQL0.setArgument(29, "?", 1); vBindValues.add((String)vQueryArgument.get(26));
			// Closing-date range: entries 26 and 28 are flags, entries 27 and 29 the bounds in
			// TO_DATE.
			bArrayExpected = false; ptSQL0.setArgument(30, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(27));
			bArrayExpected = false; ptSQL0.setArgument(31, "?", 1); vBindValues.add((String)vQueryArgument.get(28));
			bArrayExpected = false; ptSQL0.setArgument(32, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(29));
			// Entries 30 and 32 are flags; entries 31 and 33 are compared with TRUNC of
			// FEC_ESTADO_TS from one row of CENMAN_EM_RONDA_ESTADOS for the state in entry 34.
			bArrayExpected = false; ptSQL0.setArgument(33, "?", 1); vBindValues.add((String)vQueryArgument.get(30));
			bArrayExpected = false; ptSQL0.setArgument(34, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(31));
			bArrayExpected = false; ptSQL0.setArgument(35, (String)vQueryArgument.get(34), 0);
			bArrayExpected = false; ptSQL0.setArgument(36, "?", 1); vBindValues.add((String)vQueryArgument.get(32));
			bArrayExpected = false; ptSQL0.setArgument(37, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(33));
			bArrayExpected = false; ptSQL0.setArgument(38, (String)vQueryArgument.get(34), 0);
			// Entries 35 to 42 form the load and unload date ranges, each as flag then TO_DATE
			// bound.
			bArrayExpected = false; ptSQL0.setArgument(39, "?", 1); vBindValues.add((String)vQueryArgument.get(35));
			bArrayExpected = false; ptSQL0.setArgument(40, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(36));
			bArrayExpected = false; ptSQL0.setArgument(41, "?", 1); vBindValues.add((String)vQueryArgument.get(37));
			bArrayExpected = false; ptSQL0.setArgument(42, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(38));
			bArrayExpected = false; ptSQL0.setArgument(43, "?", 1); vBindValues.add((String)vQueryArgument.get(39));
			bArrayExpected = false; ptSQL0.setArgument(44, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(40));
			bArrayExpected = false; ptSQL0.setArgument(45, "?", 1); vBindValues.add((String)vQueryArgument.get(41));
			bArrayExpected = false; ptSQL0.setArgument(46, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(42));
			bArrayExpected = false; ptSQL0.setArgument(47, "?", 1); vBindValues.add((String)vQueryArgument.get(43));
			// Entry 44 is compared with the alarm flag derived in SQL: 0 when NUM_ALARMAS is null
			// or 0, 1 for any other count.
			bArrayExpected = false; ptSQL0.setArgument(48, "?", 1); vBindValues.add((String)vQueryArgument.get(44));
			bArrayExpected = false; ptSQL0.setArgument(49, "?", 1); vBindValues.add((String)vQueryArgument.get(45));
			bArrayExpected = false; ptSQL0.setArgument(50, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(46));
			bArrayExpected = false; ptSQL0.setArgument(51, "?", 1); vBindValues.add((String)vQueryArgument.get(47));
			bArrayExpected = false; ptSQL0.setArgument(52, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(48));
			bArrayExpected = false; ptSQL0.setArgument(53, "?", 1); vBindValues.add((String)vQueryArgument.get(49));
			bArrayExpected = false; ptSQL0.setArgument(54, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(50));
			bArrayExpected = false; ptSQL0.setArgument(55, "?", 1); vBindValues.add((String)vQueryArgument.get(51));
			bArrayExpected = false; ptSQL0.setArgument(56, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1); vBindValues.add((String)vQueryArgument.get(52));
			bArrayExpected = false; ptSQL0.setArgument(57, "?", 1); vBindValues.add((String)vQueryArgument.get(53));
			// Entry 55 matches ID_TIPO_TBJO with no flag, so it always narrows the result.
			bArrayExpected = false; ptSQL0.setArgument(58, "?", 1); vBindValues.add((String)vQueryArgument.get(54));
			bArrayExpected = false; ptSQL0.setArgument(59, "?", 1); vBindValues.add((String)vQueryArgument.get(55));
			bArrayExpected = false; ptSQL0.setArgument(60, "?", 1); vBindValues.add((String)vQueryArgument.get(56));
			// Entry 57 is the COD_TIPO_RUTINA value written into the text; the shift and action
			// filters below follow the same flag-then-text pattern.
			bArrayExpected = false; ptSQL0.setArgument(61, (String)vQueryArgument.get(57), 0);
			bArrayExpected = false; ptSQL0.setArgument(62, "?", 1); vBindValues.add((String)vQueryArgument.get(58));
			bArrayExpected = false; ptSQL0.setArgument(63, (String)vQueryArgument.get(59), 0);
			bArrayExpected = false; ptSQL0.setArgument(64, "?", 1); vBindValues.add((String)vQueryArgument.get(60));
			bArrayExpected = false; ptSQL0.setArgument(65, (String)vQueryArgument.get(61), 0);
			try {
				// By now 51 "?" remain in the completed text, one for each entry in vBindValues.
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				for(int i = 0; i < vBindValues.size(); i++) {
					// Every value, numbers included, is bound as a string at its 1-based JDBC
					// position, leaving the database to convert it.
					ps0.setString(i + 1, (String)vBindValues.get(i));
				}
				// Zero means no row limit in JDBC.
				ps0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) {
				// Raised inside this block when the template is incomplete; execute turns the
				// SQLException into code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) {
			// Code 11 when an array slot held something else, 12 when a string slot did.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern is matched by indexOf at every position, so the loop below would never
		// advance; the input is returned as is.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int idxOld = 0;
		int startIdx = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Skipping past the match keeps the inserted text from being scanned again; example:
			// "a LAN_i18N b" with "ES" gives "a ES b".
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends the tail after the last match, or the whole input when there was none.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Pooled connections are fetched only when none is held, so repeated calls reuse one
		// connection until closeConnections returns it.
		if(!bSetConnection) {
			try { if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", 
					"CENMAN_EM_FILTER_RONDAS_METHOD_NEW"); }
			catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try { if(conndbcenman!=null) refPool.freeConnection("dbcenman", 
					"CENMAN_EM_FILTER_RONDAS_METHOD_NEW", conndbcenman); }
			catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_FILTER_RONDAS_QUERY_NEW");
			// vResultSet is replaced only after executeQuery succeeds; on failure the earlier
			// result stays in place.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex) {
			// Any other failure, such as ps0 missing because prepare did not run, is reported with
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
