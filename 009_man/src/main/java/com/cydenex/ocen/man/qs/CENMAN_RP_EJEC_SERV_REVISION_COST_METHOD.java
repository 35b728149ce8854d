/*
 * Runs one report query that lists maintenance costs for a revision, grouped by translated service
 * description and budget type, as three row classes joined by UNION: 'PREVISTO' from budget lines,
 * 'PLANIFICADO' from the planned sub-tables of work orders, and 'REAL' from the cost columns of
 * work orders. init must be called first, because prepare reads the stored argument blocks and
 * language. execute then runs prepare, which checks the arguments, opens a pooled connection if
 * none was supplied, builds the SQL and prepares it. executeQuerys then binds twelve parameters
 * from nine argument values, runs the statement and stores the result for getResults and
 * getResultSet. closeStatements releases the statement and any pooled connection.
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

public class CENMAN_RP_EJEC_SERV_REVISION_COST_METHOD implements IExecutorMethod {

	/**
	 * Collects error messages that become the text of the SQLException thrown when opening or
	 * closing fails; each open or close step resets it.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true by setConnection. From then on openConnections and closeConnections leave the
	 * connection alone, so the caller owns it and must close it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * Created in prepare, run in executeQuerys and closed in closeStatements; only one statement
	 * is held at a time.
	 */
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from the pool under the name "dbcenman" or supplied by the caller through
	 * setConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_RP_EJEC_SERV_REVISION_COST_METHOD() {
	}

	/**
	 * strLanguage must not be null, since toUpperCase is called on it. User id, user name, profile
	 * and country are accepted but not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


   	/**
   	 * A null connection is ignored. closeConnections runs before bSetConnection is set so that a
   	 * pooled connection already held is returned to the pool; in the other order it would be kept
   	 * and never freed.
   	 */
   	public void setConnection(Connection conn) {
		if (conn != null) {
			this.closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a single entry because there is one query. Its 0 matches setMaxRows(0) in prepare,
	 * which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }





	/**
	 * Entry 0 of vResultSet is the pair built by executeQuerys, so index 1 is its ResultSet.
	 * Before a successful execute vResultSet is null and this throws NullPointerException; any
	 * other name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_EJEC_SERV_REVISION_COST_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}


  	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Default values for browseMode = 1003; nConcurrencyMode ignored
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Unlike the three-argument overload, this does not call closeStatements first. It keeps
		// the arguments given to init and wraps any SQLException as code -1.
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw (GcqsQuerySystemException) ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	// Default values for browseMode = ResultSet.TYPE_FORWARD_ONLY; nConcurrencyMode ignored
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// Closing first releases the previous statement and, if no external connection was set,
		// the pooled connection; prepare then borrows a fresh one. The method name is stored but
		// the SQL does not use it.
		try {
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw (GcqsQuerySystemException) ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 * Holds a one-element vector whose entry is the pair of query name and ResultSet, or null
	 * until the first successful execute.
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Closes the statement, then returns a pooled connection, and throws an SQLException carrying
	 * the collected messages if either step fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		preparedStatement = null;

		// Because of short-circuit evaluation, closeConnections is only called when the statement
		// closed without error.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block is required, one for the single query; any other count gives code
	 * 6 before a connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		// Each of the three branches has four placeholders in the same order: the revision used to
		// fetch the service group, the revision that filters rows, a value that disables the
		// element filter when it is 0, and the start element. That makes twelve in all. The (+)
		// outer join keeps rows whose service code is not in the group, with a null description.
		// CONNECT BY gathers the start element and every descendant through ID_PADRE_REV. The
		// 'PLANIFICADO' branch skips work orders whose FLG_NUEVO is nonzero. Only the first branch
		// names the columns; the later branches match by position, and UNION drops duplicate rows.
		String query =
			"SELECT " +
			"  SERVICIOS.DESCRIPCION AS COD_SERV_EJEC , " +
			"  DECODE ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP , 'INVERS' , 'INVERSION' , CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ) AS TIPO_PRESUP , " +
			"  'PREVISTO' AS CLASE , " +
			"  SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMP_MO_PROPIO , " +
			"  SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) + " +
			"  NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) ) AS IMP_MO_EXTERNO , " +
			"  SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMP_MAT_PROPIO , " +
			"  SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) ) AS IMP_MAT_EXTERNO , " +
			"  SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMP_OTR_PROPIO , " +
			"  SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) AS IMP_OTR_EXTERNO " +
			"FROM " +
			"  ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , " +
			"  CENMAN_RP_ELEMENTOS , " +
			"  CENMAN_RP_PRESUPUESTO " +
			"  WHERE " +
			"  ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) AND " +
			"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? " +
			"  AND " +
			"  CENMAN_RP_PRESUPUESTO.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
			"  AND " +
			"  ( ? = 0 OR " +
			"  CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( " +
			"    SELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " +
			"   START WITH ELE.ID_ELEMENTO = ? " +
			"   CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) ) " +
			"  GROUP BY " +
			"  SERVICIOS.DESCRIPCION , " +
			"  CENMAN_RP_PRESUPUESTO.TIPO_PRESUP " +
			"  UNION " +
			"  SELECT DISTINCT " +
			"   SERVICIOS.DESCRIPCION AS COD_SERV_EJEC , " +
			"   DECODE ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , 'INVERS' , 'INVERSION' , CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ) AS TIPO_PRESUP , " +
			"   'PLANIFICADO' AS CLASE , " +
			"   SUM ( " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
			"   WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) ) , " +
			"   SUM ( " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_ADMIN " +
			"   WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) + " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
			"   WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) + " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
			"   WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) ) , " +
			"   SUM ( " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_REPUESTOS " +
			"   WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) + " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_MATERIAL " +
			"   WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
			"   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' ) , 0 ) ) , " +
			"   SUM ( " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_MATERIAL " +
			"   WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
			"   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) ) , " +
			"   SUM ( " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_OTROS " +
			"   WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
			"   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO' ) , 0 ) ) , " +
			"   SUM ( " +
			"   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) " +
			"   FROM CENMAN_EM_OT_PR_OTROS " +
			"   WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
			"   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) ) " +
			"  FROM " +
			"   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , " +
			"   CENMAN_EM_ORDEN_TRABAJO " +
			"  WHERE " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) AND " +
			"   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? " +
			"   AND " +
			"   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 " +
			"   AND " +
			"   ( ? = 0 OR " +
			"   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
			"     SELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " +
			"    START WITH ELE.ID_ELEMENTO = ? " +
			"    CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) ) " +
			"   GROUP BY " +
			"   SERVICIOS.DESCRIPCION , " +
			"   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP " +
			"  UNION " +
			"  SELECT " +
			"   SERVICIOS.DESCRIPCION AS COD_SERV_EJEC , " +
			"   DECODE ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , 'INVERS' , 'INVERSION' , CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ) AS TIPO_PRESUP , " +
			"   'REAL' AS CLASE , " +
			"   SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) , " +
			"   SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + " +
			"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + " +
			"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) , " +
			"   SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + " +
			"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) , " +
			"   SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) , " +
			"   SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) , " +
			"   SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) " +
			"  FROM " +
			"   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , " +
			"   CENMAN_EM_ORDEN_TRABAJO " +
			"  WHERE " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) AND " +
			"   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? " +
			"   AND " +
			"   ( ? = 0 OR " +
			"   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
			"     SELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " +
			"    START WITH ELE.ID_ELEMENTO = ? " +
			"    CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) ) " +
			"  GROUP BY " +
			"  SERVICIOS.DESCRIPCION , CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP";

		// The language is placed inside SQL string literals, so quotes are doubled
		query = this.replaceLanguage(query, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		// Uses the caller's browse mode, such as TYPE_FORWARD_ONLY, with read-only concurrency.
		preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode,
														  ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);
	}



	/**
	 * Replaces each non-overlapping occurrence from left to right, for example "a LAN_i18N b
	 * LAN_i18N" with "ES" gives "a ES b ES"; the query has three occurrences. An empty pattern
	 * returns the input unchanged, because indexOf("") would match at startIdx every time and the
	 * loop would never advance. A null replacement is appended by StringBuffer as the text "null".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld   = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			// Moves past the match so the search does not find it again and does not match inside
			// the replacement text.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when there was no match.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}



	/**
	 * Borrows a connection only when no external one was set and none is held; a failure is
	 * recorded in strError and reported as false rather than thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_EJEC_SERV_REVISION_COST_METHOD");

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * An external connection is left open for its owner. A pooled connection is returned and the
	 * field is cleared even if returning it failed, so the next openConnections borrows a new one.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_EJEC_SERV_REVISION_COST_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}


  	/**
  	 * Maps nine string values onto twelve placeholders. Each value is parsed as a Double and
  	 * truncated to a long, so "12.7" binds as 12. A value that is not numeric or not a String ends
  	 * up as code -2.
  	 */
  	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly nine values are required: three per branch, namely revision, filter flag and
			// start element. Any other count gives code 1.
			if (vQueryArgument.size() != 9)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// First branch: value 0 fills both revision placeholders, value 1 the filter flag and
			// value 2 the start element.
			preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

		    preparedStatement.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
		    preparedStatement.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
		    preparedStatement.setLong(4, (new Double((String) vQueryArgument.get(2))).longValue());
		    // Second branch: value 3 fills both revision placeholders, value 4 the filter flag and
		    // value 5 the start element.
		    preparedStatement.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
		    preparedStatement.setLong(6, (new Double((String) vQueryArgument.get(3))).longValue());

		    preparedStatement.setLong(7, (new Double((String) vQueryArgument.get(4))).longValue());
		    preparedStatement.setLong(8, (new Double((String) vQueryArgument.get(5))).longValue());
		    // Third branch: value 6 fills both revision placeholders, value 7 the filter flag and
		    // value 8 the start element.
		    preparedStatement.setLong(9, (new Double((String) vQueryArgument.get(6))).longValue());
		    preparedStatement.setLong(10, (new Double((String) vQueryArgument.get(6))).longValue());
		    preparedStatement.setLong(11, (new Double((String) vQueryArgument.get(7))).longValue());
		    preparedStatement.setLong(12, (new Double((String) vQueryArgument.get(8))).longValue());

			// The pair is keyed by the same name that getResultSet accepts.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_EJEC_SERV_REVISION_COST_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failure leaves the results of the
			// previous run in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors become code -1, the same code used by the execute overloads.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw (GcqsQuerySystemException) ex;
		} catch (Exception ex) {
			// Parse and cast errors from the argument values land here as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
