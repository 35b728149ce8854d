/*
 * Builds and runs one parameterised SQL report over CENMAN_RP_ELEMENTOS and
 * CENMAN_EM_ORDEN_TRABAJO (alias OT) for one revision, and hands the ResultSet back through the
 * IExecutorMethod contract. init stores the method name, the upper-cased language and the argument
 * blocks. Each execute calls prepare, which checks the blocks, obtains a connection, assembles a
 * five-branch UNION, splices in the language and prepares psQuery. executeQuerys then binds 56
 * values, runs the statement and stores the result in vResultSet, which getResults and
 * getResultSet expose. closeStatements releases psQuery and any pooled connection, while
 * setConnection switches the instance to a caller-owned connection that it never frees.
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

/**
 * Per-call state (psQuery, conndbcenman, vResultSet, strError) lives in unsynchronised fields, so
 * one instance runs one query at a time.
 */
public class CENMAN_RP_REPORT_NEW_ELEMENTS_METHOD implements IExecutorMethod {

	// Error variables
	private String strError = null;
	// LRMethods variables
	private String strMethodName = null;
	/**
	 * A list of argument blocks; prepare requires exactly one, and executeQuerys reads that block
	 * as a Vector of 56 Strings in placeholder order.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then a one-element Vector whose entry is a two-element
	 * Vector holding the query name and the ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set to true by setConnection and never reset in this class; while true, openConnections and
	 * closeConnections leave the pool untouched.
	 */
	private boolean bSetConnection = false;
	/**
	 * Filled by init and spliced into the SQL by prepare in place of LAN_i18N, so init must run
	 * before any execute.
	 */
	private String strLanguageUser = null;
	// JDBC variables
	private PreparedStatement psQuery = null;
	// Pool connection variables
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from refPool under the key dbcenman or supplied by the caller;
	 * closeConnections returns and clears it only in the borrowed case.
	 */
	private Connection conndbcenman = null;

	//	--------------------------------------------------------------------------------------------
	// IExecutorMethod methods
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// toUpperCase needs a non-null language; for example "es" becomes "ES" and appears as 'ES'
		// in every CENBDT_TRASLATE_VIEWID call of the query.
		strLanguageUser = strLanguage.toUpperCase();
		// The caller's Vector is kept by reference, so changes the caller makes to it before
		// execute are seen when the values are bound.
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument is ignored and leaves the current connection mode as it is.
		if (conn != null) {
			// Any pooled connection still held is handed back first; if a connection was already
			// supplied, closeConnections does nothing and the old reference is simply overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0, matching the setMaxRows(0) call in prepare.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this one query name is known, and the ResultSet is read from the structure that
	 * executeQuerys builds, so a successful execute must come first.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_REPORT_NEW_ELEMENTS_QUERY")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else {
			// Any other name raises NameNotFoundException with code 13 and the requested name.
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Forward-only is the default; callers that need a scrollable ResultSet pass another
	 * ResultSet.TYPE_* constant to the overload.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the method name and arguments stored by init.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// prepare must come before executeQuerys, because the binding writes into the psQuery
			// that prepare creates.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// An SQLException, including a failure to borrow a connection whose text comes from
			// strError, is rewrapped with code -1, while GcqsQuerySystemException such as code 6
			// passes through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closing the previous statement also closes, under JDBC, the ResultSet an earlier run
			// returned, and hands back a pooled connection; prepare then borrows a new one. A
			// close failure ends the call with code -1 before the new arguments are stored.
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

	/**
	 * Returns the internal Vector itself, which is null before the first successful run.
	 */
	public java.util.Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		// The error text starts empty on each call, and a statement close failure is appended to
		// it.
		strError = new String();
		boolean bError = false;
		try {
			// PreparedStatements
			if (psQuery != null) {
				psQuery.close();
			}
		}
		catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// psQuery is cleared even when close failed, so a later call does not try to close the
		// same statement again.
		psQuery = null;
		// The connection is handled only after the statement; with a caller-supplied connection
		// closeConnections returns true without touching it.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	// --------------------------------------------------------------------------------------------
	// Private methods
	// --------------------------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is expected per query, and this class has a single query, so any
		// other block count fails with code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// A failure to borrow a pooled connection surfaces here as an SQLException carrying the
		// message collected in strError.
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Query prepare
		String sQuery = "";
		// QUERY ----------------------------------------------------------------------------------------------------------------------------------------------
		sQuery = sQuery + "SELECT DISTINCT   ";
		// First branch, CLASE 'P': one row per CENMAN_RP_ELEMENTOS row of the revision at the
		// requested level with FLG_NUEVO set, with amounts summed from the CENMAN_EM_OT_PR_*
		// detail tables of every OT attached anywhere below the element.
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_PADRE_REV , CENMAN_RP_ELEMENTOS.ID_NIVEL ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.COD_ELEMENTO , CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.COD_SERV_EJEC AS COD_SERV_EJEC ,   ";
		// LAN_i18N is not a column: prepare replaces every occurrence with the user language
		// before preparing, so here it stands inside quotes as a literal.
		sQuery = sQuery + "	 (CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N')) AS COD_ESTADO 	 ";
		// Element rows put NULL in the three OT-only columns, so every branch has the same column
		// count and order, which UNION requires.
		sQuery = sQuery + "	 , NULL AS TIPO_PRESUP , NULL AS COD_PEDIDO , NULL AS DES_EMPRESA ,   ";
		sQuery = sQuery + "	 SUM (   ";
		// Per OT, IMP_TOTAL_PRO adds hour price times hours, unit price times planned quantity of
		// spare parts, IMP_TOTAL of PROPIO material, and unit cost times planned quantity of
		// PROPIO others; NVL turns missing values and empty subqueries into 0. For example, 10 h
		// at 20 plus 2 parts at 5 gives 200 + 10 + 0 + 0 = 210.
		sQuery = sQuery + "		 NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_RRHH_PROPIO   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT ) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_REPUESTOS   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT ) , 0 ) +   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_MATERIAL   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 		 CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' ) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		 ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_OTROS   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 	CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   ";
		sQuery = sQuery + "		 ) , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL_PRO ,   ";
		// IMP_TOTAL_EXT adds the IMP_TOTAL of CENMAN_EM_OT_PR_TANTO_ALZADO and
		// CENMAN_EM_OT_PR_ADMIN, EXTERNO material and others as unit amount times planned
		// quantity, and the IMP_TOTAL of CENMAN_EM_OT_PR_TOTAL_UUOO.
		sQuery = sQuery + "	 	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_TANTO_ALZADO   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_ADMIN   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_MATERIAL   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 		 CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'   ";
		sQuery = sQuery + "			 ) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		 ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_OTROS   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 	CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   ";
		sQuery = sQuery + "		 ) , 0 ) ) +    ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_TOTAL_UUOO   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) )   ";
		sQuery = sQuery + "	AS IMP_TOTAL_EXT , 	 ";
		// The 'R' branches read the COSTE_* columns stored on OT instead; because CLASE differs,
		// UNION keeps both rows for the same element.
		sQuery = sQuery + "	 'P' AS CLASE   ";
		sQuery = sQuery + "FROM   ";
		sQuery = sQuery + "	 ( SELECT * FROM CENMAN_EM_ORDEN_TRABAJO   ";
		// OT is limited to the revision before the join, and the join with CENMAN_RP_ELEMENTOS has
		// no equality condition: only the subtree test below pairs OT rows with elements.
		sQuery = sQuery + "	 WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) OT   ";
		sQuery = sQuery + "	 , CENMAN_RP_ELEMENTOS   ";
		sQuery = sQuery + "WHERE   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_REVISION = ?   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_NIVEL = ?   ";
		sQuery = sQuery + "AND   ";
		// A NULL FLG_NUEVO counts as 0, so only rows explicitly flagged with 1 are listed.
		sQuery = sQuery + "  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 1   ";
		sQuery = sQuery + "AND    ";
		// This switch-or-filter pattern recurs throughout: the first placeholder is a numeric
		// switch, and 0 disables the condition after OR. Here a non-zero switch keeps only the
		// START WITH element and its descendants.
		sQuery = sQuery + "  ( ? = 0 OR   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = ?   ";
		// PRIOR on ID_ELEMENTO walks downward and includes the start element itself; with 5 the
		// parent of 7 and 7 the parent of 9, starting at 5 yields 5, 7 and 9.
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	) )   ";
		sQuery = sQuery + "AND    ";
		// An OT counts toward an element when its ID_PADRE_REV lies in the element's subtree, so
		// the totals include OTs hanging from any descendant, not just from the element itself.
		sQuery = sQuery + "  ( OT.ID_PADRE_REV IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	 )    )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0    ";
		sQuery = sQuery + "  OR    ";
		// Elements with a NULL COD_SERV_EJEC pass the service filter, whereas the OT filters below
		// require an exact match.
		sQuery = sQuery + "    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   ";
		sQuery = sQuery + "AND    ";
		// The OT filters compare COD_SERV_EJEC (bound as text), COD_CONTRATISTA and ID_PEDIDO
		// (bound as numbers), and each is switched off by a 0 switch.
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_SERV_EJEC = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_CONTRATISTA = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.ID_PEDIDO = ? )   ";
		// Grouping by the element columns and the translated state folds the joined OT rows into
		// one row per element, so each SUM covers that element's matching OT rows.
		sQuery = sQuery + "GROUP BY   ";
		sQuery = sQuery + " CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_PADRE_REV , CENMAN_RP_ELEMENTOS.ID_NIVEL   ";
		sQuery = sQuery + " , CENMAN_RP_ELEMENTOS.COD_ELEMENTO , CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   ";
		sQuery = sQuery + " CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,	 ";
		sQuery = sQuery + " CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N') ";
		sQuery = sQuery + "UNION   ";
		// Second branch, CLASE 'R': the same element set and filters as the first branch, with
		// amounts taken from the COSTE_* columns stored on each OT row.
		sQuery = sQuery + "SELECT   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_PADRE_REV , CENMAN_RP_ELEMENTOS.ID_NIVEL ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.COD_ELEMENTO , CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.COD_SERV_EJEC AS COD_SERV_EJEC ,   ";
		sQuery = sQuery + "	 (CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N')) AS COD_ESTADO 	 ";
		sQuery = sQuery + "	 , NULL AS TIPO_PRESUP , NULL , NULL ,   ";
		// For example, one OT with personal 100, general material 30, specific material 20 and
		// NULL others gives 100 + 50 + 0 = 150.
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   ";
		sQuery = sQuery + "	 NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_OTROS_PROPIO , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL_PRO ,   ";
		// Five COSTE_* columns of OT, with each NULL counted as 0, make up IMP_TOTAL_EXT.
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL_EXT ,   ";
		sQuery = sQuery + "	 'R' AS CLASE   ";
		sQuery = sQuery + "FROM   ";
		sQuery = sQuery + "	 ( SELECT * FROM CENMAN_EM_ORDEN_TRABAJO   ";
		sQuery = sQuery + "	 WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) OT ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS   ";
		sQuery = sQuery + "WHERE   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_REVISION = ?   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_NIVEL = ?   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 1   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = ?   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	) )   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  OT.ID_PADRE_REV IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	 	)   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0    ";
		sQuery = sQuery + "  OR    ";
		sQuery = sQuery + "    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_SERV_EJEC = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_CONTRATISTA = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.ID_PEDIDO = ? )   ";
		sQuery = sQuery + "GROUP BY   ";
		sQuery = sQuery + " CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_PADRE_REV , CENMAN_RP_ELEMENTOS.ID_NIVEL   ";
		sQuery = sQuery + " , CENMAN_RP_ELEMENTOS.COD_ELEMENTO , CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   ";
		sQuery = sQuery + " CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,	 ";
		sQuery = sQuery + " CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N') ";
		sQuery = sQuery + "UNION   ";
		sQuery = sQuery + "SELECT DISTINCT   ";
		// Third branch: the OT rows themselves, CLASE 'P'. ID_OT fills the ID_ELEMENTO column, the
		// attaching element fills the parent column and the level is fixed at -1, so OT rows share
		// the element row layout and point to their element.
		sQuery = sQuery + "	 OT.ID_OT AS ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_ELEMENTO , -1 ,   ";
		sQuery = sQuery + "	 TO_CHAR ( OT.NUM_OT ) AS COD_ELEMENTO , OT.DES_TRABAJO AS DES_ELEMENTO ,   ";
		sQuery = sQuery + "	 OT.COD_SERV_EJEC AS COD_SERV_EJEC ,   ";
		// OT states are translated with 'M0R', whereas element states use 'M1E'; both codes pass
		// unchanged to CENBDT_TRASLATE_VIEWID.
		sQuery = sQuery + "	 (CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N')) AS COD_ESTADO , OT.TIPO_PRESUP ,   ";
		// COD_PEDIDO and the contractor DESCRIPCION fill the two columns that are NULL in element
		// rows.
		sQuery = sQuery + "	 CENMAN_PEDIDO.COD_PEDIDO ,   ";
		sQuery = sQuery + "	 CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		 NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_RRHH_PROPIO   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_REPUESTOS   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "			 ) , 0 ) +   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_MATERIAL   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 		 CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO'   ";
		sQuery = sQuery + "			 ) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		 ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_OTROS   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 	CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   ";
		sQuery = sQuery + "		 ) , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL ,   ";
		sQuery = sQuery + "	 	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_TANTO_ALZADO   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_ADMIN   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_MATERIAL   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 		 CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'   ";
		sQuery = sQuery + "			 ) , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		 ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_OTROS   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   ";
		sQuery = sQuery + "	 	CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   ";
		sQuery = sQuery + "		 ) , 0 ) ) +    ";
		sQuery = sQuery + "	 SUM (   ";
		sQuery = sQuery + "		NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )   ";
		sQuery = sQuery + "	 	FROM CENMAN_EM_OT_PR_TOTAL_UUOO   ";
		sQuery = sQuery + "	 	WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   ";
		sQuery = sQuery + "	 	) , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL_EXT ,   ";
		sQuery = sQuery + "	 'P' AS CLASE   ";
		sQuery = sQuery + "FROM   ";
		sQuery = sQuery + "	 CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_PEDIDO , CENBDT_V_CONTRATA_EMPRESA , CENMAN_RP_ELEMENTOS   ";
		sQuery = sQuery + "WHERE   ";
		sQuery = sQuery + "  OT.ID_REVISION = ?   ";
		sQuery = sQuery + "AND   ";
		// The (+) marks CENMAN_PEDIDO as the optional side, so an OT without a matching ID_PEDIDO
		// stays with a NULL COD_PEDIDO; the contractor join works the same way.
		sQuery = sQuery + "  OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + )   ";
		sQuery = sQuery + "AND   ";
		// Here FLG_NUEVO is tested on the OT, not on the element, and the element level is checked
		// only in the attachment rule below.
		sQuery = sQuery + "  NVL ( OT.FLG_NUEVO , 0 ) = 1		   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + " OT.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_SERV_EJEC = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_CONTRATISTA = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.ID_PEDIDO = ? )   ";
		sQuery = sQuery + "AND   ";
		// Elements are matched to the OT's revision through this column equality, so this branch
		// has a single revision placeholder.
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_REVISION = OT.ID_REVISION    ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR    ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = ?   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	) )   ";
		sQuery = sQuery + "AND    ";
		// Picks the element the OT hangs under. If the switch is -1, that is the OT's direct
		// parent. Otherwise the walk goes upward from OT.ID_PADRE_REV, with PRIOR now on
		// ID_PADRE_REV, and takes the element on that chain at the requested level. For example,
		// with chain 9, 7, 5 and 7 at the requested level, an OT on element 9 attaches to 7.
		sQuery = sQuery + "  ( ( ? = -1 AND OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) ";
		sQuery = sQuery + "  OR    ";
		sQuery = sQuery + "  (    ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = OT.ID_PADRE_REV   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_PADRE_REV = ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	) ";
		sQuery = sQuery + "				  AND CENMAN_RP_ELEMENTOS.ID_NIVEL = ? ) )   ";
		sQuery = sQuery + "GROUP BY   ";
		// ID_OT is part of the grouping, so the SUMs are taken one OT and attaching element at a
		// time.
		sQuery = sQuery + " OT.ID_OT , CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_PEDIDO.COD_PEDIDO , CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   ";
		sQuery = sQuery + " OT.NUM_OT , OT.DES_TRABAJO , OT.TIPO_PRESUP ,   ";
		sQuery = sQuery + " OT.COD_SERV_EJEC, ";
		sQuery = sQuery + " CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N') ";
		sQuery = sQuery + "UNION   ";
		// Fourth branch, CLASE 'R': OT rows with the same filters and attachment rule as the third
		// branch, and amounts from the OT's COSTE_* columns.
		sQuery = sQuery + "SELECT   ";
		sQuery = sQuery + "	 OT.ID_OT AS ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_ELEMENTO , -1 ,   ";
		sQuery = sQuery + "	 TO_CHAR ( OT.NUM_OT ) AS COD_ELEMENTO , OT.DES_TRABAJO AS DES_ELEMENTO ,   ";
		sQuery = sQuery + "	 OT.COD_SERV_EJEC AS COD_SERV_EJEC ,   ";
		sQuery = sQuery + "	 (CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N')) AS COD_ESTADO , OT.TIPO_PRESUP ,   ";
		sQuery = sQuery + "	 CENMAN_PEDIDO.COD_PEDIDO ,   ";
		sQuery = sQuery + "	 CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   ";
		sQuery = sQuery + "	 NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_OTROS_PROPIO , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL_PRO ,   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) +   ";
		sQuery = sQuery + "	 SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) )   ";
		sQuery = sQuery + "	 AS IMP_TOTAL_EXT ,   ";
		sQuery = sQuery + "	 'R' AS CLASE   ";
		sQuery = sQuery + "FROM   ";
		sQuery = sQuery + "	 CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_PEDIDO , CENBDT_V_CONTRATA_EMPRESA , CENMAN_RP_ELEMENTOS   ";
		sQuery = sQuery + "WHERE   ";
		sQuery = sQuery + "  OT.ID_REVISION = ?   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + )   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  OT.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_SERV_EJEC = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.COD_CONTRATISTA = ? )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR OT.ID_PEDIDO = ? )   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  NVL ( OT.FLG_NUEVO , 0 ) = 1		   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_REVISION = OT.ID_REVISION   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR    ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = ?   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	) )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ( ? = -1 AND OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) ";
		sQuery = sQuery + "  OR    ";
		sQuery = sQuery + "  (    ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = OT.ID_PADRE_REV   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_PADRE_REV = ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	) ";
		sQuery = sQuery + "	      AND CENMAN_RP_ELEMENTOS.ID_NIVEL = ? ) )   ";
		sQuery = sQuery + "GROUP BY   ";
		sQuery = sQuery + " OT.ID_OT , CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_PEDIDO.COD_PEDIDO , CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   ";
		sQuery = sQuery + " OT.NUM_OT , OT.DES_TRABAJO , OT.TIPO_PRESUP ,   ";
		sQuery = sQuery + " OT.COD_SERV_EJEC ,  ";
		sQuery = sQuery + " CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N') ";
		sQuery = sQuery + "UNION   ";
		// Fifth branch: flagged elements at the requested level that no OT of the revision
		// reaches, listed with both totals set to 0.
		sQuery = sQuery + "SELECT DISTINCT   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_PADRE_REV , CENMAN_RP_ELEMENTOS.ID_NIVEL ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.COD_ELEMENTO , CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.COD_SERV_EJEC AS COD_SERV_EJEC ,   ";
		sQuery = sQuery + "	 (CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N')) AS COD_ESTADO 	 ";
		sQuery = sQuery + "	 , NULL AS TIPO_PRESUP , NULL , NULL , 0 AS IMP_TOTAL_PRO ,   ";
		sQuery = sQuery + "	 0 AS IMP_TOTAL_EXT ,   ";
		sQuery = sQuery + "	 'R' AS CLASE   ";
		sQuery = sQuery + "FROM   ";
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS   ";
		sQuery = sQuery + "WHERE   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_REVISION = ?   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_NIVEL = ?   ";
		sQuery = sQuery + "AND   ";
		sQuery = sQuery + "  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 1   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 OR   ";
		sQuery = sQuery + "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO = ?   ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   ";
		sQuery = sQuery + "				 	) )   ";
		sQuery = sQuery + "AND   ";
		// This excludes every element that is an OT's parent or an ancestor of one, found by
		// walking upward from each OT.ID_PADRE_REV of the revision, whatever the OT flags or OT
		// filters. What remains are elements with no OT anywhere beneath them.
		sQuery = sQuery + "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO NOT IN (   ";
		sQuery = sQuery + "	 	 	 	 	 	 	SELECT DISTINCT   ";
		sQuery = sQuery + "	 	 	 			 	 	ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	FROM   ";
		sQuery = sQuery + "				 	 	 CENMAN_RP_ELEMENTOS ELE    ";
		sQuery = sQuery + "					 		START WITH ELE.ID_ELEMENTO IN (  ";
		sQuery = sQuery + "							( SELECT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO  ";
		sQuery = sQuery + "	 	 	 					 	 WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION ) )  ";
		sQuery = sQuery + "					 		CONNECT BY PRIOR ELE.ID_PADRE_REV = ELE.ID_ELEMENTO   ";
		sQuery = sQuery + "				 	) ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0    ";
		sQuery = sQuery + "  OR    ";
		sQuery = sQuery + "    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   ";
		sQuery = sQuery + "AND    ";
		// These last two switches carry no condition, so any non-zero value drops this whole
		// branch, and only elements reached by OTs are listed.
		sQuery = sQuery + "  ( ? = 0 )   ";
		sQuery = sQuery + "AND    ";
		sQuery = sQuery + "  ( ? = 0 )   ";
		// The language is placed inside SQL string literals, so its quotes are doubled
		sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		// QUERY ----------------------------------------------------------------------------------------------------------------------------------------------
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The statement uses the given ResultSet.TYPE_* browse mode with read-only concurrency,
		// and a max rows value of 0 means no row limit under JDBC.
		psQuery.setMaxRows(0);
	}

	/**
	 * Replaces all occurrences of a String within another String.
	 *
	 * @param aInput the String in which the replacements are made.
	 * @param aOldPattern the String to be replaced.
	 * @param aNewPattern the String to replace with.
	 * @return the resultant String
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
		// on every pass without advancing, and the loop would not end. aInput must be non-null,
		// because indexOf is called on it.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		// Example: input ab'c with pattern ' and replacement '' finds the match at 2, appends ab
		// and '', moves startIdx to 3, finds nothing more and appends c, giving ab''c. Inserted
		// text is never rescanned, because the search continues in the input after the old match.
		return result.toString();
	}

	/**
	 * Returns true when a connection was supplied or a pooled one is already held; otherwise it
	 * borrows one, and on any exception it records the message in strError and returns false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// dbcenman ----------------------------------------
			try {
				if (conndbcenman == null) {
					// The key dbcenman and the class name are passed identically here and to
					// freeConnection in closeConnections.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_REPORT_NEW_ELEMENTS_METHOD");
				}
			}
			catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Does nothing for a caller-supplied connection, which the caller must close.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// dbcenman ----------------------------------------
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_RP_REPORT_NEW_ELEMENTS_METHOD", conndbcenman);
				}
			}
			catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing failed, so the next openConnections borrows a
			// new connection instead of reusing this one.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			// Only the first block is read; prepare has already checked that exactly one block
			// exists.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// 56 values, one per placeholder in text order: 13 for each element branch, 11 for
			// each OT branch and 8 for the last branch.
			if (vQueryArgument.size() != 56) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Query set
			psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// Positions 1 to 13 bind the OT revision, the element revision, the level, the subtree
			// switch and root, then switch-value pairs for element service, OT service, contractor
			// and order. Repeated values such as the revision are bound separately in each branch,
			// so callers must repeat them.
			psQuery.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			psQuery.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			psQuery.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
			psQuery.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
			// Positions 7, 9, 20, 22, 29, 40 and 54 bind COD_SERV_EJEC values as text; every other
			// position binds a number.
			psQuery.setString(7, (String) vQueryArgument.get(6));
			psQuery.setLong(8, new Double((String) vQueryArgument.get(7)).longValue());
			psQuery.setString(9, (String) vQueryArgument.get(8));
			psQuery.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());
			psQuery.setLong(11, new Double((String) vQueryArgument.get(10)).longValue());
			psQuery.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());
			psQuery.setLong(13, new Double((String) vQueryArgument.get(12)).longValue());
			psQuery.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());
			psQuery.setLong(15, new Double((String) vQueryArgument.get(14)).longValue());
			psQuery.setLong(16, new Double((String) vQueryArgument.get(15)).longValue());
			psQuery.setLong(17, new Double((String) vQueryArgument.get(16)).longValue());
			psQuery.setLong(18, new Double((String) vQueryArgument.get(17)).longValue());
			psQuery.setLong(19, new Double((String) vQueryArgument.get(18)).longValue());
			psQuery.setString(20, (String) vQueryArgument.get(19));
			psQuery.setLong(21, new Double((String) vQueryArgument.get(20)).longValue());
			psQuery.setString(22, (String) vQueryArgument.get(21));
			psQuery.setLong(23, new Double((String) vQueryArgument.get(22)).longValue());
			psQuery.setLong(24, new Double((String) vQueryArgument.get(23)).longValue());
			psQuery.setLong(25, new Double((String) vQueryArgument.get(24)).longValue());
			psQuery.setLong(26, new Double((String) vQueryArgument.get(25)).longValue());
			// Position 27 starts the third branch: the OT revision, the OT service, contractor and
			// order pairs, the subtree switch and root, the -1 switch and the level.
			psQuery.setLong(27, new Double((String) vQueryArgument.get(26)).longValue());
			psQuery.setLong(28, new Double((String) vQueryArgument.get(27)).longValue());
			psQuery.setString(29, (String) vQueryArgument.get(28));
			psQuery.setLong(30, new Double((String) vQueryArgument.get(29)).longValue());
			psQuery.setLong(31, new Double((String) vQueryArgument.get(30)).longValue());
			psQuery.setLong(32, new Double((String) vQueryArgument.get(31)).longValue());
			psQuery.setLong(33, new Double((String) vQueryArgument.get(32)).longValue());
			psQuery.setLong(34, new Double((String) vQueryArgument.get(33)).longValue());
			psQuery.setLong(35, new Double((String) vQueryArgument.get(34)).longValue());
			psQuery.setLong(36, new Double((String) vQueryArgument.get(35)).longValue());
			psQuery.setLong(37, new Double((String) vQueryArgument.get(36)).longValue());
			// Position 38 starts the fourth branch, in the same order as the third.
			psQuery.setLong(38, new Double((String) vQueryArgument.get(37)).longValue());
			psQuery.setLong(39, new Double((String) vQueryArgument.get(38)).longValue());
			psQuery.setString(40, (String) vQueryArgument.get(39));
			psQuery.setLong(41, new Double((String) vQueryArgument.get(40)).longValue());
			psQuery.setLong(42, new Double((String) vQueryArgument.get(41)).longValue());
			psQuery.setLong(43, new Double((String) vQueryArgument.get(42)).longValue());
			psQuery.setLong(44, new Double((String) vQueryArgument.get(43)).longValue());
			psQuery.setLong(45, new Double((String) vQueryArgument.get(44)).longValue());
			psQuery.setLong(46, new Double((String) vQueryArgument.get(45)).longValue());
			psQuery.setLong(47, new Double((String) vQueryArgument.get(46)).longValue());
			psQuery.setLong(48, new Double((String) vQueryArgument.get(47)).longValue());
			// Position 49 starts the last branch: revision, level, subtree switch and root, the
			// element service pair, then the two bare switches.
			psQuery.setLong(49, new Double((String) vQueryArgument.get(48)).longValue());
			psQuery.setLong(50, new Double((String) vQueryArgument.get(49)).longValue());
			psQuery.setLong(51, new Double((String) vQueryArgument.get(50)).longValue());
			psQuery.setLong(52, new Double((String) vQueryArgument.get(51)).longValue());
			psQuery.setLong(53, new Double((String) vQueryArgument.get(52)).longValue());
			psQuery.setString(54, (String) vQueryArgument.get(53));
			psQuery.setLong(55, new Double((String) vQueryArgument.get(54)).longValue());
			psQuery.setLong(56, new Double((String) vQueryArgument.get(55)).longValue());
			// Query result
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_REPORT_NEW_ELEMENTS_QUERY");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after executeQuery has returned, so a failed run leaves
			// the previous Vector in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// An SQLException becomes code -1, a GcqsQuerySystemException such as code 1 above
			// passes through, and any other exception becomes code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
