/*
 * Runs one read-only Oracle query that lists rows of CENMAN_EM_ORDEN_TRABAJO for a single
 * ID_REVISION, under optional filters, through the IExecutorMethod contract. A caller calls init
 * to store the method name, language and argument blocks, then calls execute. Execute prepares the
 * statement on a connection, borrowed from the pool unless setConnection supplied one. It then
 * binds 39 string arguments to the statement's 40 placeholders and keeps the open ResultSet under
 * the name "CENMAN_RP_FILTER_OT_QUERY". getResultSet and getResults read that result, and
 * closeStatements closes the statement and gives back a pooled connection.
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

public class CENMAN_RP_FILTER_OT implements IExecutorMethod {

	/**
	 * Error text built up by openConnections, closeConnections and closeStatements; both
	 * connection helpers reset it to empty before appending, so it holds only the messages of the
	 * latest such step.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection; nothing in this class sets it back,
	 * so from then on the pool is never used to borrow or free connections.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * The only statement this class keeps; prepare rebuilds it on each execute, and closing it
	 * also closes any ResultSet it returned.
	 */
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed from the pool under the name "dbcenman" or one handed in
	 * through setConnection, depending on bSetConnection.
	 */
	private Connection conndbcenman = null;

	/**
	 * Only the method name, the language and the argument blocks are kept; the language is
	 * upper-cased here because prepare substitutes it into the SQL, e.g. "es" becomes "ES".
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. closeConnections runs while bSetConnection is still false,
		// so any connection already borrowed from the pool is returned before the given one takes
		// its place.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Reports one limit of 0, which matches the setMaxRows(0) call in prepare that JDBC treats
		// as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// vResultSet holds one entry, a pair whose element 0 is the query name and element 1 the
		// ResultSet; any other name throws NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_RP_FILTER_OT_QUERY")) { return (ResultSet)((Vector)vResultSet.get(0)).get(1); }
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments stored by init; an SQLException from prepare is wrapped
	 * with code -1 so callers only see GcqsQuerySystemException.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement, its ResultSet and any pooled
			// connection before prepare opens a connection again for the new arguments.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
			throws SQLException
			{
		// The close steps record their error text in strError, and the SQLException thrown below
		// carries whatever strError holds at that point.
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later prepare always builds a fresh statement.
		ps0 = null;
		// The || means closeConnections runs only when the statement closed without error.
		if (bError || !closeConnections())
			throw new SQLException(strError);
			}

	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException
			{
		// Exactly one argument block is required because this executor runs exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The query returns one row per matching record with MAX of AVANCE and a count of distinct
		// incidencias, using Oracle (+) outer joins so missing related rows still give a row. Most
		// optional filters take the form "0=? OR condition", so a flag of 0 switches that filter
		// off. FEC_GENERACION_TS is cut to the day through TO_CHAR and TO_DATE before it is
		// compared.
		String sQueryToken0 = "SELECT DISTINCT   " +
				"	'OT' AS DES_NIVEL ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   " +
				"	CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DESCRIPCION_FUNCIONAL1 ,    " +
				"CENMAN_INV_AGRUPACION.DES_AGRUPACION AS DESCRIPCION_FUNCIONAL2 ,   " +
				"	CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS CONTRATISTA ,   " +
				"	CENMAN_PEDIDO.DES_PEDIDO AS CONTRATO ,   " +
				"	CENMAN_PERSONAL.COD_PERSONAL AS RESPONSABLE ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL ,    " +
				"CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,   " +
				"	MAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) AS AVANCE ,   " +
				"	COUNT ( DISTINCT CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA ) AS NUMERO_INCIDENCIAS ,    " +
				"CENBDT_TRASLATE_VIEWID('M0D', 'DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD ,    " +
				"CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO ,    " +
				"CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,   " +
				"	SERVICIOS.DESCRIPCION AS DES_SERV_EJEC , " +
				"	    CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM ,    " +
				"CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO   " +
				"FROM   " +
				"	CENMAN_EM_ORDEN_TRABAJO ,   " +
				"	CENBDT_V_CONTRATA_EMPRESA ,   " +
				"	CENMAN_PERSONAL ,   " +
				"	CENMAN_EM_OT_INCIDENCIAS ,   " +
				"	CENMAN_EM_OT_PARTE_TRABAJO ,   " +
				"	CENMAN_PEDIDO ,   " +
				"	CENBDE_V_ELEMENTOS ,    " +
				"CENMAN_INV_AGRUPACION ,   " +
				"	CENMAN_EM_OT_PR_RRHH_ADMIN ,   " +
				"	CENMAN_EM_OT_PR_UNIDADES_OBRA ,   " +
				"	CENMAN_EM_OT_PR_TANTO_ALZADO ,    " +
				"( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION " +
				"FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento " +
				"from cenman_rp_revision r where r.id_revision= ? ) ) " +
				"AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS   " +
				"WHERE   " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS=CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION =CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND    " +
				"	 ( 0=? OR UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) ) AND   " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ( + ) ) AND   " +
				"	 ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_RECURSO > 0 OR 0=? ) AND   " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ( + ) ) AND   " +
				"	 ( CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_UNIDAD_OBRA > 0 OR 0=? ) AND   " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) ) AND   " +
				"	 ( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT > 0 OR 0=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=CENMAN_PEDIDO.ID_PEDIDO ( + ) ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND    " +
				"	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND    " +
				"	 ( 0=? OR ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >=? ) AND    " +
				"	 ( 0=? OR ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <=? ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=? OR 0=? ) AND    " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_INCIDENCIAS.ID_OT ( + ) ) AND   " +
				"	 ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) AND " +
				"	 	   	 ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL )   GROUP BY   " +
				"	CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   " +
				"	CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,    " +
				"CENMAN_INV_AGRUPACION.DES_AGRUPACION ,   " +
				"	CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   " +
				"	CENMAN_PEDIDO.DES_PEDIDO ,   " +
				"	CENMAN_PERSONAL.COD_PERSONAL ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,    " +
				"CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N'),   " +
				"	CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   " +
				"	CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,    " +
				"CENBDT_TRASLATE_VIEWID('M0D', 'DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')," +
				"    CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N')," +
				"    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N')," +
				"   " +
				"	SERVICIOS.DESCRIPCION,    " +
				"CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N')," +
				"	    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')";

		// Every LAN_i18N in the SQL, including each CENBDT_TRASLATE_VIEWID and
		// CENBDT_TRASLATE_TEXT call, gets the user's language.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// nBrowseMode becomes the result set type, such as ResultSet.TYPE_FORWARD_ONLY from the
		// shorter execute overloads, and the rows are read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
			}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would be found at startIdx on every pass without moving forward, so the
		// loop below would never end.
		if (aOldPattern.equals("")) { return aInput; }
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, and inserted text is never searched
		// again; e.g. "a LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// A connection from setConnection is used as it is and never fetched or checked here.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					// A connection is borrowed only when none is held, so repeated execute calls
					// reuse it until closeConnections frees it.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_OT");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_OT", conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections borrows a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// There are 39 arguments for 40 placeholders because argument 0, the revision id,
			// fills both the SERVICIOS subquery and the ID_REVISION condition.
			if (vQueryArgument.size() != 39) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			// Numbers arrive as strings and go through Double, so "12.7" is bound as 12. Here
			// argument 1 is the flag and argument 2 the ID_OT, so "0","5" ignores ID_OT and
			// "1","5" keeps only ID_OT 5.
			ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
			// Bound as given inside UPPER(...) LIKE UPPER(?), so any % or _ wildcards must already
			// be in the string.
			ps0.setString(6, (String)vQueryArgument.get(4));
			// Placeholders 7 to 9 use "X > 0 OR 0=?": a value of 0 disables the test, and any
			// other value keeps only rows whose outer-joined RRHH_ADMIN, UNIDADES_OBRA or
			// TANTO_ALZADO row exists with a positive id.
			ps0.setLong(7, new Double((String)vQueryArgument.get(5)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
			ps0.setLong(10, new Double((String)vQueryArgument.get(8)).longValue());
			ps0.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
			ps0.setLong(12, new Double((String)vQueryArgument.get(10)).longValue());
			ps0.setLong(13, new Double((String)vQueryArgument.get(11)).longValue());
			ps0.setLong(14, new Double((String)vQueryArgument.get(12)).longValue());
			ps0.setLong(15, new Double((String)vQueryArgument.get(13)).longValue());
			ps0.setLong(16, new Double((String)vQueryArgument.get(14)).longValue());
			// COD_SERV_EJEC is bound as a string, unlike the other filter values, which are bound
			// as longs.
			ps0.setString(17, (String)vQueryArgument.get(15));
			ps0.setLong(18, new Double((String)vQueryArgument.get(16)).longValue());
			// Each date string is converted whether or not its flag enables the filter, so all
			// eight date arguments must be accepted by DateConverse.stringToDate.
			ps0.setDate(19, new Date(DateConverse.stringToDate((String)vQueryArgument.get(17)).getTime()));
			ps0.setLong(20, new Double((String)vQueryArgument.get(18)).longValue());
			ps0.setDate(21, new Date(DateConverse.stringToDate((String)vQueryArgument.get(19)).getTime()));
			ps0.setLong(22, new Double((String)vQueryArgument.get(20)).longValue());
			ps0.setDate(23, new Date(DateConverse.stringToDate((String)vQueryArgument.get(21)).getTime()));
			ps0.setLong(24, new Double((String)vQueryArgument.get(22)).longValue());
			ps0.setDate(25, new Date(DateConverse.stringToDate((String)vQueryArgument.get(23)).getTime()));
			ps0.setLong(26, new Double((String)vQueryArgument.get(24)).longValue());
			ps0.setDate(27, new Date(DateConverse.stringToDate((String)vQueryArgument.get(25)).getTime()));
			ps0.setLong(28, new Double((String)vQueryArgument.get(26)).longValue());
			ps0.setDate(29, new Date(DateConverse.stringToDate((String)vQueryArgument.get(27)).getTime()));
			ps0.setLong(30, new Double((String)vQueryArgument.get(28)).longValue());
			ps0.setDate(31, new Date(DateConverse.stringToDate((String)vQueryArgument.get(29)).getTime()));
			ps0.setLong(32, new Double((String)vQueryArgument.get(30)).longValue());
			ps0.setDate(33, new Date(DateConverse.stringToDate((String)vQueryArgument.get(31)).getTime()));
			ps0.setLong(34, new Double((String)vQueryArgument.get(32)).longValue());
			ps0.setDate(35, new Date(DateConverse.stringToDate((String)vQueryArgument.get(33)).getTime()));
			ps0.setLong(36, new Double((String)vQueryArgument.get(34)).longValue());
			ps0.setDate(37, new Date(DateConverse.stringToDate((String)vQueryArgument.get(35)).getTime()));
			// Argument 36 is the FLG_NUEVO value and argument 37 its switch; here a 0 switch
			// disables the test, since the value comes first in this pair.
			ps0.setLong(38, new Double((String)vQueryArgument.get(36)).longValue());
			ps0.setLong(39, new Double((String)vQueryArgument.get(37)).longValue());
			// A nonzero value keeps only rows whose ID_PADRE_REV is null.
			ps0.setLong(40, new Double((String)vQueryArgument.get(38)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_FILTER_OT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous result in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Any other failure, such as NumberFormatException from a non-numeric argument or
			// ClassCastException from a non-String one, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
