/*
 * Runs two parameterised Oracle searches for personnel records, one per argument block, and hands
 * back their open result sets under fixed query names. A caller first calls init, may supply its
 * own connection with setConnection, then calls an execute overload. Each execute closes the
 * previous statements; prepare checks there are two blocks, takes a pooled connection when none
 * was supplied and compiles both statements with the user's language put in; executeQuerys binds
 * 26 values per block and runs both. Results are read through getResults or getResultSet and stay
 * open until closeStatements or the next execute, which also returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BDI_PersonalQuery implements IExecutorMethod {

	/**
	 * Collects error text from the last close or connection attempt; closeStatements,
	 * openConnections and closeConnections reset it, and it becomes the message of the
	 * SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly two Vectors of 26 Strings each: block 0 feeds ps0, block 1 feeds
	 * ps1.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then two Vectors, each holding a query name at index 0
	 * and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns it and the pool is not used.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * ps0 runs the external query on block 0 and ps1 the internal query on block 1; both are
	 * rebuilt on every execute.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {

		strMethodName = strMethod;
		// No other method sets the language, so init must run before any execute overload.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Releases any pooled connection first; closeConnections only acts while
			// bSetConnection is still false, so a connection passed earlier by the caller is
			// replaced, not freed. A null argument is ignored and the current connection stays in
			// use.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports zero for both queries, matching setMaxRows(0) in prepare, which under JDBC means no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up by exact name in the pairs built by executeQuerys; before a successful execute
	 * vResultSet is null and the lookup throws NullPointerException instead of
	 * NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENMAN_BDI_EXTERNAL_CAT_PERSONALQUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_BDI_INTERNAL_CAT_PERSONALQUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);

		// Any other name, including one differing only in case, ends here.
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Under JDBC, closing the old statements also closes their result sets, so results
			// from an earlier call are unusable after this; a pooled connection is freed here and
			// taken again in prepare.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL failures become code -1; errors raised by prepare or executeQuerys pass through
			// with their own codes.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			closeStatements();
			// Replaces the method name and arguments given to init, while the language from init
			// is kept.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError =
				strError
					+ "Msg="
					+ sqlex.getMessage()
					+ ", Error code="
					+ sqlex.getErrorCode()
					+ ", State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare starts from null statements.
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError =
				strError
					+ "Msg="
					+ sqlex.getMessage()
					+ ", Error code="
					+ sqlex.getErrorCode()
					+ ", State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;

		// Short-circuit: if a statement close failed, closeConnections is not called and strError
		// keeps the close messages; otherwise closeConnections resets strError and reports only
		// its own failure.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One argument block per query; the 26-value count inside each block is checked later in
		// executeQuerys. Example: a Vector holding a single block fails here with code 6.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Query 0 selects each person's ids and names with codes turned into text, plus a service
		// description from a scalar subquery that finds the person's MAN start element through
		// GCSS_USER by login name, expands it with CENMAN_F_GET_MAINT_GROUP as a table and keeps
		// the row whose codigo matches COD_SERVICIO ignoring case.
		String sQueryToken0 =
			"SELECT DISTINCT CENMAN_PERSONAL.ID_PERSONAL ,    "
				+ "CENMAN_PERSONAL.COD_PERSONAL ,    "
				+ "CENMAN_PERSONAL.NOMBRE ,    "
				+ "CENBDT_TRASLATE_VIEWID('M05', 'DES', CENMAN_PERSONAL.COD_AMB_PERS, 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ,    "
				+ "CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO, 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ,    "
				+ "CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_PERSONAL.COD_CATEGORIA, 'LAN_i18N') AS DESCRIPCION_CATEGORIA ,    "
				+ "( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( ";

		sQueryToken0 =
			sQueryToken0
				+ "SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER "
				+ "WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID )"
				+ " AND    ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL )    "
				+ ") ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )";

		// Filters follow the pattern (condition OR 0 = ?): binding 0 to the switch makes the test
		// true and disables the filter, while any other number applies it. Example: name '%A%'
		// with switch 1 keeps names containing A; switch 0 keeps all. COD_AMB_PERS has no switch
		// and always filters. The hierarchical subquery keeps nodes at or below the given element
		// by following COD_FUNCIONAL to COD_FUNCIONAL_PADRE; the (+) joins keep people with no
		// work type or document, and DISTINCT collapses rows repeated by several nodes or
		// documents.
		sQueryToken0 =
			sQueryToken0
				+ " WHERE UPPER ( codigo ) = UPPER "
				+ "( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_PERSONAL.COD_EQUIP_TBJO, "
				+ "'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO"
				+ ",    CENMAN_PERSONAL.COD_SERVICIO   "
				+ "FROM    CENMAN_PERSONAL ,    CENMAN_PERS_NODO ,    CENMAN_EM_TIPO_TBJO"
				+ ",    CENBDT_DOC_ENTIDADES_DOCUM   WHERE    ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL ) AND    "
				+ "( UPPER ( COD_PERSONAL ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND    ( UPPER ( NOMBRE ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND"
				+ "    ( ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR    ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR    "
				+ "( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR    ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR    ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) )"
				+ " OR ( 0 = ? ) ) AND    ( UPPER ( COD_CATEGORIA ) = UPPER ( ? ) OR 0 = ? ) AND    ( UPPER ( COD_EQUIP_TBJO ) = UPPER ( ? ) OR 0 = ? ) AND "
				+ "   ( UPPER ( COD_AMB_PERS ) = UPPER ( ? ) ) AND    ( UPPER ( COD_ESTADO ) = UPPER ( ? ) OR 0 = ? ) AND    ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS IN "
				+ "( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =? "
				+ "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) AND    CENMAN_PERSONAL.ID_TIPO_TBJO = "
				+ "CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) AND    ( CENMAN_PERSONAL.ID_TIPO_TBJO = ? OR 0 = ? ) AND    (CENMAN_PERSONAL.ID_PERSONAL = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)) AND    (0=? OR CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM =? )   AND (0=? OR NVL(CENMAN_PERSONAL.FLG_SOLDADOR,0)= ? )   AND (0=? OR CENMAN_PERSONAL.FLG_MOD_OT = ? )";
		// The uppercase language code goes into every 'LAN_i18N' literal as SQL text, not as a
		// bound value.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);

		// Query 1 returns the same kind of list with category and contractor columns added,
		// translates the category with different arguments, and carries an optimizer hint asking
		// Oracle to start from the element hierarchy and hash-join the rest.
		String sQueryToken1 =
			"SELECT /*+leading ( elementos ) use_hash ( CENMAN_PERSONAL , CENMAN_PERS_NODO , CENMAN_EM_TIPO_TBJO , elementos ) */ "
				+ "DISTINCT CENMAN_PERSONAL.ID_PERSONAL ,    CENMAN_PERSONAL.COD_PERSONAL ,    "
				+ "CENMAN_PERSONAL.COD_CATEGORIA,    CENMAN_PERSONAL.NOMBRE ,    "
				+ "CENBDT_TRASLATE_VIEWID('M05', 'DES', CENMAN_PERSONAL.COD_AMB_PERS , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ,    "
				+ "CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ,    "
				+ "CENBDT_TRASLATE_VIEWID('T06', 'COD', CENMAN_PERSONAL.COD_CATEGORIA , 'LAN_i18N') AS DESCRIPCION_CATEGORIA "
				+ ",    CENMAN_PERSONAL.COD_CONTRATISTA ,    ";

		// rownum = 1 keeps the contractor description to a single row, since a scalar subquery
		// returning several rows raises an error.
		sQueryToken1 =
			sQueryToken1
				+ "( select distinct TRIM ( CENBDT_V_MAN_ROL_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_ROL_PERSONAL    where CENBDT_V_MAN_ROL_PERSONAL.CODIGO "
				+ "= UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 )    AS DESCRIPCION_CONTRATISTA"
				+ ",    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( ";

		sQueryToken1 =
			sQueryToken1
				+ "SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE ( "
				+ "GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND    "
				+ "( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL )    "
				+ ") ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ";

		// Here the element hierarchy is an inline view ELEMENTOS in FROM, so its start element is
		// the first placeholder; each switch comes before the value it guards, and the filter
		// comparisons other than the two LIKE tests are not uppercased, so they are
		// case-sensitive, unlike query 0. The text has 26 placeholders.
		sQueryToken1 =
			sQueryToken1
				+ "where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS ,    "
				+ "CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_PERSONAL.COD_EQUIP_TBJO , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,    "
				+ "CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO"
				+ ",    CENMAN_PERSONAL.COD_SERVICIO    FROM CENMAN_PERSONAL ,    "
				+ "CENMAN_PERS_NODO ,    CENMAN_EM_TIPO_TBJO , "
				+ "   CENBDT_DOC_ENTIDADES_DOCUM,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH "
				+ "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = "
				+ "CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS    WHERE "
				+ "   ( 0 = ? OR UPPER ( COD_PERSONAL ) LIKE UPPER ( ? ) ) AND    ( 0 = ? OR UPPER ( NOMBRE ) LIKE UPPER ( ? ) ) AND    "
				+ "( 0 = ? OR COD_SERVICIO =? OR COD_SERVICIO = ? OR COD_SERVICIO =? OR COD_SERVICIO =? OR COD_SERVICIO = ? ) AND    "
				+ "( 0 = ? OR COD_CATEGORIA = ? ) AND    ( 0 = ? OR COD_EQUIP_TBJO = ? ) AND    "
				+ "( 0 = ? OR CENMAN_PERSONAL.ID_TIPO_TBJO = ? ) AND    ( 0 = ? OR COD_ESTADO = ? ) AND"
				+ "    ( COD_AMB_PERS = ? ) AND    ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL ) AND"
				+ "    ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND"
				+ "    ( CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND   "
				+ "(CENMAN_PERSONAL.ID_PERSONAL = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)) AND    " 
				+ "(0=? OR CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM =? )   AND (0=? OR NVL(CENMAN_PERSONAL.FLG_SOLDADOR,0)= ? )   AND (0=? OR CENMAN_PERSONAL.FLG_MOD_OT = ? )";
		
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		// An empty pattern would be found at startIdx forever and loop without end, so the input
		// is returned as is.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();
		
		int startIdx = 0;
		int idxOld = 0;
		
		// Copies the text before each match and then the replacement, restarting after the match
		// so inserted text is never rescanned. Example: "f('LAN_i18N')" with pattern LAN_i18N and
		// replacement ES gives "f('ES')".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			
			startIdx = idxOld + aOldPattern.length();
		}
		
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is used as is; otherwise a pooled one is taken only when
		// none is held, so repeated calls do not take a second one.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_PersonalQuery");
			} catch (Exception excp) {
				// Failure becomes a false result with text in strError, which prepare throws as an
				// SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Only a pooled connection is given back, and the field is cleared even when freeing
		// failed.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_PersonalQuery", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		

		try {
			// Results are collected here and stored in vResultSet only after both queries run, so
			// a failure leaves vResultSet as it was.
			Vector vResultSetAux = new Vector(2);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Each block must hold 26 Strings, one per placeholder; code 1 otherwise.
			if (vQueryArgument.size() != 26)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numeric values arrive as text, parsed as double and truncated: "0" gives 0 (filter
			// off), "3.9" gives 3. Positions follow query 0's placeholder order: each filter
			// value, then its switch.
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			ps0.setString(5, (String) vQueryArgument.get(4));
			ps0.setString(6, (String) vQueryArgument.get(5));
			ps0.setString(7, (String) vQueryArgument.get(6));
			ps0.setString(8, (String) vQueryArgument.get(7));
			ps0.setString(9, (String) vQueryArgument.get(8));
			ps0.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
			ps0.setString(11, (String) vQueryArgument.get(10));
			ps0.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
			ps0.setString(13, (String) vQueryArgument.get(12));
			ps0.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
			ps0.setString(15, (String) vQueryArgument.get(14));
			ps0.setString(16, (String) vQueryArgument.get(15));
			ps0.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
			ps0.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
			ps0.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());
			ps0.setLong(20, (new Double((String) vQueryArgument.get(19))).longValue());
			ps0.setLong(21, (new Double((String) vQueryArgument.get(20))).longValue());
			ps0.setLong(22, (new Double((String) vQueryArgument.get(21))).longValue());
			ps0.setLong(23, (new Double((String) vQueryArgument.get(22))).longValue());
			ps0.setLong(24, (new Double((String) vQueryArgument.get(23))).longValue());
			ps0.setLong(25, (new Double((String) vQueryArgument.get(24))).longValue());
			ps0.setLong(26, (new Double((String) vQueryArgument.get(25))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_EXTERNAL_CAT_PERSONALQUERY");
			// The result set stays open on ps0 until the next closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 26)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Query 1 binds in its own order, the start element first and then each switch before
			// its value, so block 1 is laid out differently from block 0.
			ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
			ps1.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue());
			ps1.setString(3, (String) vQueryArgument1.get(2));
			ps1.setLong(4, (new Double((String) vQueryArgument1.get(3))).longValue());
			ps1.setString(5, (String) vQueryArgument1.get(4));
			ps1.setLong(6, (new Double((String) vQueryArgument1.get(5))).longValue());
			ps1.setString(7, (String) vQueryArgument1.get(6));
			ps1.setString(8, (String) vQueryArgument1.get(7));
			ps1.setString(9, (String) vQueryArgument1.get(8));
			ps1.setString(10, (String) vQueryArgument1.get(9));
			ps1.setString(11, (String) vQueryArgument1.get(10));
			ps1.setLong(12, (new Double((String) vQueryArgument1.get(11))).longValue());
			ps1.setString(13, (String) vQueryArgument1.get(12));
			ps1.setLong(14, (new Double((String) vQueryArgument1.get(13))).longValue());
			ps1.setString(15, (String) vQueryArgument1.get(14));
			ps1.setLong(16, (new Double((String) vQueryArgument1.get(15))).longValue());
			ps1.setLong(17, (new Double((String) vQueryArgument1.get(16))).longValue());
			ps1.setLong(18, (new Double((String) vQueryArgument1.get(17))).longValue());
			ps1.setString(19, (String) vQueryArgument1.get(18));
			ps1.setString(20, (String) vQueryArgument1.get(19));
			ps1.setLong(21, (new Double((String) vQueryArgument1.get(20))).longValue());
			ps1.setLong(22, (new Double((String) vQueryArgument1.get(21))).longValue());
			ps1.setLong(23, (new Double((String) vQueryArgument1.get(22))).longValue());
			ps1.setLong(24, (new Double((String) vQueryArgument1.get(23))).longValue());
			ps1.setLong(25, (new Double((String) vQueryArgument1.get(24))).longValue());
			ps1.setLong(26, (new Double((String) vQueryArgument1.get(25))).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_BDI_INTERNAL_CAT_PERSONALQUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
