/*
 * Builds and runs one filtered SELECT over CENMAN_EM_SOLICITUD_TRABAJO, joined to the element,
 * inventory, user, personnel, work type and work order tables, with coded values turned into
 * descriptions by translation functions in the caller's language. The caller supplies one argument
 * block of 52 values through init or the three-argument execute. execute then calls prepare, which
 * checks the block, opens a connection, fills a PatternTemplateSQL template in placeholder order
 * and prepares the statement. It then calls executeQuerys, which runs the statement and stores the
 * ResultSet under the query's name. getResultSet and getResults read that stored result, and the
 * connection comes from the shared Pool unless setConnection supplied one.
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

public class CENMAN_EM_REQUEST_QUERY_MOBILE_VUE implements IExecutorMethod {
	//Private Variables
	private String strError = null;
	private String strMethodName = null;

	/**
	 * Argument blocks, one Vector per query; prepare requires exactly one block holding 52
	 * entries, all Strings except the String arrays at positions 4, 10, 16 and 18.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a Vector holding one name and ResultSet pair; it stays null until
	 * the first successful run.
	 */
	private Vector vResultSet = null;

	/**
	 * Becomes true once setConnection stores an outside connection and is never set back to false,
	 * so from then on the pool neither supplies nor receives conndbcenman.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, written over every LAN_i18N marker in the SQL text.
	 */
	private String strLanguageUser = null;

	//Helper variables (i.e. after query)
	private PreparedStatement preparedStatement = null;

	/**
	 * Borrowing and releasing both pass dbcenman and the class name to this pool.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from refPool or handed in through setConnection, depending on
	 * bSetConnection.
	 */
	private Connection conndbcenman = null;

	/**
	 Initializes the query executor
	 @param	strMethod	The method name
	 @param vArgumentValues	The arguments of the query
	 @param lUserId The user id
	 @param strUserName The user name
	 @param lProfileId  The profile id
	 @param strLanguage The strLanguage
	 @param strCountry	The strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// This is the only place the language is set, so init must run before any execute; a null
		// language fails here with a NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 Persistent connection is supplied externally
	 @param	conn	The value for the connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, and whatever connection is already in use is kept.
		if (conn != null) {
			// While bSetConnection is still false, this returns a pooled connection to refPool
			// before it is overwritten; once an outside connection is in use it does nothing, and
			// this class never closes the connection it replaces.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 @return the max number of records
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// A single entry of 0; prepare likewise calls setMaxRows(0), which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 @return the results from a query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only the name stored by executeQuerys is recognised; index 1 of the first pair is the
		// ResultSet, so this must follow a successful execute.
		if (strQueryName.equals("CENMAN_EM_REQUEST_QUERY_MOBILE_VUE"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		// Any other name raises NameNotFoundException with code 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 Execute the query and keep result set in memory
	 @return true/false
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 Execute the query with the input browse mode and
	 keep the result set in memory
	 @param	nBrowseMode	The browsing mode
	 @return true/false
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {

			// Runs with the arguments stored by init or by the last three-argument execute.
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// JDBC errors, including a failed pool borrow inside prepare, become
			// GcqsQuerySystemException with code -1, while query-system errors pass through
			// unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 Execute the method with the input method name and argument values,
	 and keep the result set in memory
	 @param	strMethod	The method name
	 @param	vArgumentsParam	The argument values
	 @return true/false
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 Execute the method with the input method name, argument values and
	 browse mode, and keep the result set in memory
	 @param	strMethod	The method name
	 @param	vArgumentsParam	The argument values
	 @param	nBrowseMode	The browsing mode
	 @return true/false
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement, which under JDBC also closes its ResultSet, and
			// returns a pooled connection before prepare borrows one again; a failure here
			// surfaces as code -1 and the new query is not run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 @return the result set vector and its name
	 */
	public Vector getResults() {
		// Returns the stored Vector itself rather than a copy, and null before the first
		// successful run.
		return vResultSet;
	}

	/**
	 Close statement and connection
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			// A close error is recorded instead of thrown so that the connection release below
			// still runs.
			if (preparedStatement != null)
				preparedStatement.close();

		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if closing failed, so a later call does not try to close the same statement
		// again.
		preparedStatement = null;

		// Throws only after both the statement close and the connection release have been
		// attempted, if either of them failed.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 Prepare the PreparedStatement
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block matches the single query; any other count fails with code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Borrows a pooled connection if none is held; a pool failure becomes an SQLException
		// carrying strError.
		if (!openConnections())
			throw new SQLException(strError);

		// Each "OR 0 = ?" pair lets the caller switch the preceding filter off
		String query = "SELECT   " + "\tCENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ,   "
				+ "\t ( SELECT NOM_FUNCIONAL   " + "\t FROM CENBDE_V_ELEMENTOS   "
				+ "\t WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ,   " + "\tCENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO ,   "
				+ "\tCENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   "
				+ "\tCENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ,   "
				+ "\tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   "
				+ "\tCENBDE_V_INVENTARIO.COD_INVENTARIO ,   "
				+ "\tCENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE ,   "
				+ "\tCENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ,    "
				+ "CENBDT_TRASLATE_TEXT((" +

				" SELECT DESCRIPCION" + " FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( "
				+ "CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "
				+
				"WHERE CODIGO = " + "CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ), 'LAN_i18N') AS DES_SERV_SOLIC , " +

				"\t   " + "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO ,    "
				+ "CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') as DES_ESTADO,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.E_MAIL ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD ,    "
				+ "CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') as DES_PRIORIDAD,    "
				+ "CENBDT_TRASLATE_TEXT((SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( "
				+ "CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = "
				+ "CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ), 'LAN_i18N') AS DES_SERV_EJEC ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO ,    "
				+ "CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') as DES_EQUIP_TBJO,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE ,   "
				+ "\tCENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ,   "
				+ "\tCENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP ,    "
				+ "CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') as DES_CONDIC_OP,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL ,   " + "\tCENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES ,   "
				+ "\tCENMAN_EM_SOLICITUD_TRABAJO.TELEFONO ,   " + "\tCENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK ,    "
				+ "\tCENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   "
				+ "decode ( comentarios , null , 0 , 1 ) as TIENE_COMENTARIOS ,   "
				+ "CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE ,   "
				+ "(SELECT EST.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO EST "
				+ "WHERE EST.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE) AS NUM_SOLICITUD_PADRE,   "
				+ "CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS ,   "
				+ "(select id_sol_incidencia from cenman_em_sol_incidencia_dis where id_solicitud = "
				+ "cenman_em_solicitud_trabajo.id_solicitud) as id_sol_incidencia ,   "
				+ "cenman_em_solicitud_trabajo.flg_principal,   "
				+ "CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE ,   " + "WO_SCHEDULING,   "
				+ "CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING   "
				+ "FROM   " + "\tCENMAN_EM_SOLICITUD_TRABAJO ,   " + "\tCENBDE_V_INVENTARIO ,   "
				+ "\tCENBDE_V_ELEMENTOS ,   " + "\tCENBDT_V_USUARIOS ,   " + "\tCENMAN_PERSONAL ,   "
				+ "\tCENMAN_EM_TIPO_TBJO ,   " + "\tCENMAN_EM_ORDEN_TRABAJO   " + "WHERE   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ( + ) ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? OR 0 = ? ) AND   "
				+ "\t ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? ) OR 0 = ? ) AND   "

				+
				"( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD in (? ) OR 0 = ? ) AND   "
				+ "\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ? OR 0 = ? ) AND   "

				+

				"\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ? OR 0 = ? )   " + "AND " +
				"( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC in (? ) OR 0 = ? ) AND   "

				+

				"\t ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ? OR 0 = ? ) AND   "

				+
				"\t ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ? OR 0 = ? ) AND   "

				+
				"\t( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO IN (? ) OR 0 = ? ) AND   "

				+
				"\t( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) OR 0 = ? ) AND   "

				+

				"\t( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   " +
				//IS PENDING 
				"\t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) >= ? OR 0 = ? ) AND   " +

				"\t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) <= ? OR 0 = ? )   " +

				"\t \t ) OR   " +

				//IS ACEPTED
				"\t \t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   " +
				"\t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) >= ? OR 0 = ? ) AND   "
				+ "\t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) <= ? OR 0 = ? )   "

				+ "\t \t ) OR   " +

				//IS CANCELLED
				"\t\t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   "
				+ "\t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) >= ? OR 0 = ? ) AND   "
				+ "\t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) <= ? OR 0 = ? )   "

				+ "\t \t )   " +

				"\t ) OR 0 = ? ) AND   "

				+

				"\t ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND   "

				+

				"\t ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ? OR 0 = ? )" +

				"    AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS "
				+ "   FROM CENBDE_V_ELEMENTOS "
				+ "   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "
				+ "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND 1 = ? ) )" +

				//	requester description
				"    AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? )"

				+
				"    AND ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? )   " + "\t AND ( DECODE ( COMENTARIOS , NULL , 0 , 1 ) = ? OR 0 = ? )" +
				"    AND (CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE LIKE ? OR 0 = ? )" + 
				"    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? )" + 
				"    ORDER BY PLANTA , NUM_SOLICITUD";

		// Put the user's language into the translation calls
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

		// Entry i of this block fills the i-th ? of the SQL text, counting from zero, and argctr
		// stays equal to i through every bind below.
		Vector queryArguments = (Vector) vArguments.get(0);

		// 52 is the number of ? markers in the SQL text, so a block of the wrong size fails with
		// code 1 before anything is bound.
		if (queryArguments.size() != 52)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		PatternTemplateSQL patternSql = null;
		int argctr = 0;
		// Set to true just before each String[] cast and to false before each String cast, so the
		// catch at the end can report which kind of value a wrongly typed entry should have been.
		boolean bArrayExpected = false;

		try {
			patternSql = new PatternTemplateSQL(query);

			bArrayExpected = false;
			// Entries 0 and 1 are the request number and its switch: with a switch of 0 every row
			// passes, and with any other number only rows whose NUM_SOLICITUD equals entry 0 are
			// kept.
			patternSql.setArgument(argctr++, (String) queryArguments.get(0), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(1), 1);
			bArrayExpected = false;
			// Entry 2 is compared with LIKE after both sides are upper-cased, so it may carry %
			// wildcards and ignores case; entry 3 is its switch.
			patternSql.setArgument(argctr++, (String) queryArguments.get(2), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(3), 1);
			bArrayExpected = true;
			// Entry 4 feeds IN (?) on COD_PRIORIDAD and must be a non-empty String[]; an empty
			// array fails with code 19 even when the switch in entry 5 turns the filter off.
			if (((String[]) queryArguments.get(4)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

			patternSql.setArgumentArray(argctr++, (String[]) queryArguments.get(4), 0);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(5), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(6), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(7), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(8), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(9), 1);
			bArrayExpected = true;

			// The same non-empty rule applies to the COD_SERV_SOLIC list in entry 10, whose switch
			// is entry 11.
			if (((String[]) queryArguments.get(10)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternSql.setArgumentArray(argctr++, (String[]) queryArguments.get(10), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(11), 1);

			bArrayExpected = false;
			// Entries 12 and 14 bound FEC_DETECCION; the value is placed inside a quoted TO_DATE
			// literal built here, so escapeQuotes doubles any single quote to keep it from ending
			// the literal early.
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(12))
					+ "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(13), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(14))
					+ "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(15), 1);
			bArrayExpected = true;
			// Entries 16 and 18 are the ID_TIPO_TBJO and COD_SERV_EJEC lists, both checked for
			// emptiness, with their switches in entries 17 and 19.
			if (((String[]) queryArguments.get(16)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternSql.setArgumentArray(argctr++, (String[]) queryArguments.get(16), 1);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(17), 1);
			bArrayExpected = true;
			if (((String[]) queryArguments.get(18)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

			patternSql.setArgumentArray(argctr++, (String[]) queryArguments.get(18), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(19), 1);
			bArrayExpected = false;
			// Entries 20, 25 and 30 are the COD_ESTADO codes of three alternatives; a row passes
			// when its status equals one of them and the date column of that alternative lies
			// within the alternative's own range.
			patternSql.setArgument(argctr++, (String) queryArguments.get(20), 0);
			bArrayExpected = false;
			// Entries 21 to 24 range FEC_SOLICITUD, 26 to 29 FEC_ACEPTACION and 31 to 34
			// FEC_ANULACION, each bound with its own switch; the date-only mask is compared with
			// TRUNC of the column, so an upper bound includes the whole of that day.
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(21)) + "', "
					+ "'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(22), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(23)) + "', "
					+ "'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(24), 1);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(25), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(26)) + "', "
					+ "'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(27), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(28)) + "', "
					+ "'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(29), 1);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(30), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(31)) + "', "
					+ "'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(32), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, "TO_DATE('" + escapeQuotes((String) queryArguments.get(33)) + "', "
					+ "'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			// Entry 35 switches the entire status block: 0 makes the block true for every row, so
			// none of the three codes or ranges are applied.
			patternSql.setArgument(argctr++, (String) queryArguments.get(34), 1);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(35), 1);
			bArrayExpected = false;
			// Entries 36 and 38 are LIKE patterns on COD_INVENTARIO and ITEM_F, with their
			// switches in entries 37 and 39.
			patternSql.setArgument(argctr++, (String) queryArguments.get(36), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(37), 1);

			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(38), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(39), 1);
			bArrayExpected = false;
			// Entry 40 is the START WITH pattern on COD_FUNCIONAL and has no switch, so it always
			// limits rows to matching elements and, if enabled, their subtrees.
			patternSql.setArgument(argctr++, (String) queryArguments.get(40), 0);
			bArrayExpected = false;
			// Entry 41 sits inside the CONNECT BY condition: a value of 1 lets the walk descend
			// from each matched element to its children through COD_FUNCIONAL_PADRE, while any
			// other value keeps only the matched elements themselves.
			patternSql.setArgument(argctr++, (String) queryArguments.get(41), 1);
			bArrayExpected = false;
			// Entry 42 is matched without regard to case against the requester's description in
			// CENBDT_V_USUARIOS; entry 43 is its switch.
			patternSql.setArgument(argctr++, (String) queryArguments.get(42), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(43), 1);
			bArrayExpected = false;
			// Entries 44 and 45 filter on NUM_OT; because the work order is outer-joined, rows
			// with no order have a null NUM_OT and are dropped whenever this filter is on.
			patternSql.setArgument(argctr++, (String) queryArguments.get(44), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(45), 1);
			bArrayExpected = false;
			// Entry 46 is compared with DECODE(COMENTARIOS, NULL, 0, 1), so 1 keeps rows that have
			// comments and 0 keeps rows without them; entry 47 is its switch.
			patternSql.setArgument(argctr++, (String) queryArguments.get(46), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(47), 1);
			bArrayExpected = false;
			// Entry 48 is a LIKE pattern on COD_SOLICITUD_MOBILE, with entry 49 as its switch.
			patternSql.setArgument(argctr++, (String) queryArguments.get(48), 0);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(49), 1);
			bArrayExpected = false;
			// The order is reversed for this last pair: entry 50 is the switch tested by 0 = ? and
			// entry 51 is the WO_SCHEDULING value.
			patternSql.setArgument(argctr++, (String) queryArguments.get(50), 1);
			bArrayExpected = false;
			patternSql.setArgument(argctr++, (String) queryArguments.get(51), 0);
			
			try {
				// No JDBC parameters are set after this call, so the statement runs exactly the
				// text that getCompleteForm returns.
				preparedStatement = conndbcenman.prepareStatement(patternSql.getCompleteForm());

				// Zero means no row limit in JDBC.
				preparedStatement.setMaxRows(0);

			} catch (NotEnoughArgumentsException neaex) {
				// Rethrown as an SQLException, which execute maps to code -1.
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {
			// For example, a String at entry 4 fails the String[] cast while bArrayExpected is
			// true and gives code 11, whereas a String[] at entry 0 gives code 12.
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value"
					: "A primitive value")
					+ " was expected");
		}
	}

	/**
	 Double the single quotes of a value placed inside an SQL string literal.
	 */
	private static String escapeQuotes(String value) {
		// Null passes through unchanged.
		if (value == null)
			return null;
		// For example, a'b becomes a''b, which SQL reads back as a single quote inside the
		// literal.
		return replaceLanguage(value, "'", "''");
	}

	/**
	 Replace a String with a String in another String.
	 @param input 		The source String
	 @param oldPattern 	The to replace String
	 @param newPattern 	The replace String
	 @return The new String
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		//fast return if no chars to replace
		if (oldPattern.equals(""))
			return input;

		// The empty-pattern return above is needed because indexOf of an empty string matches at
		// startIdx every time, so the loop below would never advance.
		StringBuffer result = new StringBuffer();
		int startIdx = 0, idxOld = 0;

		// Matches are found left to right without overlapping, and replaced text is never
		// rescanned because the search continues in input rather than in result; for example,
		// input a'b' with ' replaced by '' gives a''b''.
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);

			startIdx = idxOld + oldPattern.length();
		}

		// Appends the text after the last match, or the whole input when nothing matched.
		result.append(input.substring(startIdx));

		return result.toString();
	}

	/**
	 Open a connection using a Connection Pool Manager
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// With an outside connection, nothing is opened and the call reports success.
		if (!bSetConnection) {
			try {
				// Borrows only when nothing is held, so repeated prepare calls without
				// closeStatements reuse the same pooled connection.
				if (conndbcenman == null)
					conndbcenman = refPool
							.getConnection("dbcenman", "CENMAN_EM_REQUEST_QUERY_MOBILE_VUE");

			} catch (Exception excp) {
				// Failures are recorded rather than thrown; prepare turns a false return into an
				// SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 Close the connection using a Connection Pool Manager
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// An outside connection is never released here; only a pooled one goes back to refPool,
		// under the same names that were used to borrow it.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_REQUEST_QUERY_MOBILE_VUE",
							conndbcenman);

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped even when freeing it failed, so the next openConnections borrows a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 Execute the query
	 @return true/false
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Builds the layout that getResultSet reads: a Vector with one entry, which is itself
			// a Vector holding the query name at index 0 and the ResultSet at index 1.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_REQUEST_QUERY_MOBILE_VUE");
			// The ResultSet stays tied to preparedStatement, and closing the statement through
			// closeStatements closes it too.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			this.vResultSet = vResultSetAux;

			// Every successful run returns true; failures throw instead of returning false.
			return true;

		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}

		catch (Exception ex) {
			// JDBC errors map to code -1 above, and any other exception maps to code -2 here.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
