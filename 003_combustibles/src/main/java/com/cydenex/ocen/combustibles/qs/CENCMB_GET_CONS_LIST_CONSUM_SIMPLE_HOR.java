/*
 * Builds and runs four related queries for hourly ('HOR') fuel consumptions and hands back their
 * result sets. The first query lists simple and blend consumption rows. The second lists the
 * quality results stored for those rows. The third and fourth gather quality values for
 * consumptions whose quality criterion is 'CEA' (from stock quality) or 'CCM' (from ratio
 * quality). A caller calls init, optionally setConnection, then execute. execute runs prepare,
 * which checks the four argument blocks, opens the connection, fills each SQL template and
 * prepares its statement. It then runs executeQuerys, which executes all four and stores named
 * result pairs that getResultSet and getResults expose until closeStatements releases them.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Each instance keeps the connection, statements and results of one run in plain instance fields
 * with no locking, so one instance serves one caller at a time.
 */
public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR implements IExecutorMethod {
	/**
	 * Holds the error text shared by openConnections, closeConnections and closeStatements; each
	 * of them resets it to an empty string before appending messages, so it only reflects the
	 * latest of those calls.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly four blocks, one Vector per query in ps0..ps3 order, each holding
	 * Strings and String arrays in the positions prepare reads.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a run succeeds; afterwards it holds four two-element Vectors, each with the query
	 * name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection and is never set back to false here, so
	 * from then on openConnections and closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * ps0 to ps3 are prepared in prepare and executed in executeQuerys in the same order; their
	 * results fill slots 0 to 3 of vResultSet.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	/**
	 * Pool singleton obtained when the instance is built; connections are taken from and returned
	 * to its "dbcencom" entry under this class's name.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed from the pool by openConnections or one passed to
	 * setConnection; only a borrowed one is handed back by closeConnections.
	 */
	private Connection conndbcencom = null;
	public CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR() {
		
	}
	/**
	 * Stores the method name and argument blocks for a later execute(); the language is
	 * upper-cased here, so a null strLanguage throws NullPointerException. The user, profile and
	 * country parameters are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=(Vector) vArgumentValues;
	}
	/**
	 * A null connection is ignored. Otherwise any pooled connection is released first, because
	 * bSetConnection is still false then. The flag is set afterwards so this caller-owned
	 * connection is never returned to the pool.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection=true;
		}
	}
	/**
	 * Reports a limit of 0 for each of the four queries, in the same slot order as the results.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector( 4 );
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Must be called after a successful execute, or vResultSet is null and this throws
	 * NullPointerException. The names match the ones executeQuerys stores at index 0 of each slot,
	 * and any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ((strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR_QUERY"))) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if ((strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_HOR_Q"))) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else if ((strQueryName.equals("CENCMB_GET_CONS_QUALITY_CEA_HOR"))) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		} else if ((strQueryName.equals("CENCMB_GET_CONS_QUALITY_CCM_HOR"))) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}
		else {
			throw new NameNotFoundException(13,strQueryName);
		}
	}
	/**
	 * Uses forward-only browsing; the mode is accepted by prepare but not applied to the
	 * statements it creates.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Reuses the blocks set by init without closing statements from an earlier run. SQL failures
	 * become GcqsQuerySystemException code -1, and query-system errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,
		vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Unlike execute(int), this closes the previous statements first and then replaces the method
	 * name and argument blocks before preparing.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the old statements also closes their JDBC result sets and, for a pooled
			// connection, returns it to the pool; prepare then borrows a fresh one through
			// openConnections.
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
	 * Returns the live Vector rather than a copy; it is null before the first successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Closes all four statements even when one close fails, and collects each failure into
	 * strError. An SQLException carrying that text is thrown at the end if anything went wrong.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try{
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			// Each failure adds one line of message, vendor error code and SQLState, ending in
			// CRLF, so several failures stay readable in a single exception message.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared whether or not close succeeded, so a later close never retries a
		// statement.
		ps0 = null;
		try{
			if (ps1!=null)
				ps1.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try{
			if (ps2!=null)
				ps2.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try{
			if (ps3!=null)
				ps3.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		// The && means closeConnections runs only when every statement closed cleanly. If it runs
		// and fails, strError now holds its message instead, and that is what the thrown exception
		// carries.
		if (!bError && closeConnections () ) return;
		else
			throw new SQLException(strError);
	}
	/**
	 * Builds all four statements in slot order and stops at the first failure. Statements prepared
	 * earlier in the same call stay in their fields until closeStatements. For each block, the
	 * size check, the empty-array checks and the cast checks run before any SQL text is sent.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Code 6 is raised before any connection is opened, for example when only three blocks are
		// passed.
		if (vArguments.size() != 4)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// The SQLException carries the pool's message collected by openConnections; execute wraps
		// it as code -1.
		if (!openConnections()) throw new SQLException(strError);
		// Query 0 unions simple ('SIM') rows from CENCMB_CONSUMOS with blend ('MEZ') rows, one per
		// component in CENCMB_CONSUMOS_COMB_MEZCLA, and sorts by date, storage element, type and
		// IND_PRINCIPAL descending. When the mode value is 2, CANTIDAD and CANTIDAD_FACTURABLE
		// become the difference from the previous version: version 3 holding 150 against version 2
		// holding 100 yields 50. Version 1 keeps its own amount, and a missing previous row yields
		// 0 through NVL.
		String sQueryToken0 = "SELECT    DECODE ( CENCMB_CONSUMOS.COD_VERSION , 1 , 0 , 1 ) AS REGULARIZADO ,    CENCMB_CONSUMOS.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    'SIM' AS COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO AS DATE_CONSUMO ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD    ELSE NVL((CENCMB_CONSUMOS.CANTIDAD -   (SELECT CON.CANTIDAD FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS.CANTIDAD) CANTIDAD ,    0 AS IND_PRINCIPAL ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    DECODE ( CENCMB_CONSUMOS.AUTOMATICO , NULL , 0 , CENCMB_CONSUMOS.AUTOMATICO ) AS AUTOMATICO ,    CENCMB_CONSUMOS.N_REGUL_CALIB ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD_FACTURABLE    ELSE NVL((CENCMB_CONSUMOS.CANTIDAD_FACTURABLE -   (SELECT CON.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS.CANTIDAD_FACTURABLE) CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR    (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR' AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    ) UNION SELECT   DECODE ( CENCMB_CONSUMOS.COD_VERSION , 1 , 0 , 1 ) AS REGULARIZADO ,    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    'MEZ' AS COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO AS DATE_CONSUMO ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC ,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD    ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD -   (SELECT MEZ.CANTIDAD FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) CANTIDAD,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.N_REGUL_CALIB ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO ,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE    ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE -   (SELECT MEZ.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE) CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR    (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR' AND    (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    ) AND    CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? )   ORDER BY DATE_CONSUMO , COD_ELEM_ALMAC , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC";
		sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N" , strLanguageUser );
		// Block 0 has 13 values feeding 24 placeholders. Values 0 to 5 serve the simple half and
		// values 6 to 8 and 10 to 12 the blend half. Value 9 is the mode and is repeated wherever
		// a mode placeholder appears.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// Code 1 is raised for a wrong count before any value is read, so no cast error can come
		// from a short block.
		if (vQueryArgument.size() != 13) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Set just before each cast so that, if the cast fails, the catch below can tell whether
		// an array or a single String was expected at that position.
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = false;
			// Value 9 fills both DECODE placeholders and the two '? = 1' and '? = 2' date
			// switches. With "1", rows are filtered on FEC_HOR_CONSUMO and raw quantities are
			// returned. With "2", rows are filtered on FEC_RECALCULO and version differences are
			// returned. Any other number matches neither date branch and returns no rows. A
			// non-numeric value fails in sqlNumberText.
			ptSQL0.setArgument(0,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(1,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = true;
			// An empty list would leave nothing to put into the IN ( ? ) clause, so it is rejected
			// with code 19 before being passed to the template.
			if (((String[] )vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(2,  (String[] ) vQueryArgument.get(0), 1);
			bArrayExpected = false;
			// Start dates are passed unconverted with flag 0, while the values built by
			// sqlNumberText or sqlDateText and the arrays go in with flag 1.
			ptSQL0.setArgument(3,  (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			// The end bound is passed as a complete TO_DATE expression, with quotes in the
			// caller's text doubled so they stay inside the literal.
			ptSQL0.setArgument(4, "TO_DATE('" +  sqlDateText((String) vQueryArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected = false;
			ptSQL0.setArgument(5,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			// The recalculation branch reuses the same start and end values 1 and 2 as the
			// consumption-date branch; only the mode decides which pair applies.
			ptSQL0.setArgument(6,  (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(7, "TO_DATE('" +  sqlDateText((String) vQueryArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected = false;
			ptSQL0.setArgument(8,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = true;
			if (((String[] )vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(9,  (String[] ) vQueryArgument.get(3), 1);
			bArrayExpected = false;
			// Values 4 and 5 fill the regularization switch. With 0 and 0, only rows with
			// FEC_REGUL null pass. A second value of 1 lets every row pass whatever the first
			// value is.
			ptSQL0.setArgument(10,  sqlNumberText((String) vQueryArgument.get(4)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(11,  sqlNumberText((String) vQueryArgument.get(5)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(12,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(13,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = true;
			if (((String[] )vQueryArgument.get(6)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(14,  (String[] ) vQueryArgument.get(6), 1);
			bArrayExpected = false;
			// The blend half repeats the same pattern with values 7 and 8 as its date bounds and
			// values 10 and 11 as its regularization switch.
			ptSQL0.setArgument(15,  (String) vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(16, "TO_DATE('" +  sqlDateText((String) vQueryArgument.get(8)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected = false;
			ptSQL0.setArgument(17,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(18,  (String) vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(19, "TO_DATE('" +  sqlDateText((String) vQueryArgument.get(8)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected = false;
			ptSQL0.setArgument(20,  sqlNumberText((String) vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(21,  sqlNumberText((String) vQueryArgument.get(10)), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(22,  sqlNumberText((String) vQueryArgument.get(11)), 1);
			bArrayExpected = true;
			if (((String[] )vQueryArgument.get(12)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(23,  (String[] ) vQueryArgument.get(12), 1);
			try {
				// getCompleteForm may raise NotEnoughArgumentsException if a placeholder was left
				// unset. setMaxRows(0) means no row limit in JDBC.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			} catch ( NotEnoughArgumentsException neaex ) {
				// Rethrown as SQLException so execute reports it as code -1, like other SQL
				// failures.
				throw new SQLException(neaex.toString());
			}
		} catch ( ClassCastException ex ) {
			// Code 11 means an array was expected and code 12 means a single String was expected,
			// at the position being cast when the failure happened.
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// Query 1 returns quality results with their parameter order. Simple rows link through
		// CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS, with the blend key null. Blend rows link through the
		// component key, with N_CONSUMOS null, so each result belongs to exactly one of the two
		// halves.
		String sQueryToken1 = "SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA,    CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA ,    CENCMB_CALIDAD_CONSUMOS.ALARMA_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN   FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_CONSUMOS , CENCMB_PARAM_TEST_CALIDAD   WHERE    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND \t    CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR' AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    (    \t ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR   \t ( ? = 1 )    ) AND    CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS AND    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL AND    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO AND   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD   UNION   SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA,    CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA ,    CENCMB_CALIDAD_CONSUMOS.ALARMA_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN   FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA ,CENCMB_PARAM_TEST_CALIDAD   WHERE    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR' AND    (    \t ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR   \t ( ? = 1 )    ) AND    CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA AND    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IS NULL AND    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO AND   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
		sQueryToken1 = replaceLanguage (sQueryToken1, "LAN_i18N" , strLanguageUser );
		Vector vQueryArgument1 = (Vector) vArguments.get(1);
		// Its 12 values map one-to-one onto its 12 placeholders in order: values 0 to 5 for the
		// simple half and 6 to 11 for the blend half. There is no mode value, so only
		// FEC_HOR_CONSUMO is filtered.
		if (vQueryArgument1.size() != 12) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		boolean bArrayExpected1 = false;
		try {
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
			bArrayExpected1 = true;
			if (((String[] )vQueryArgument1.get(0)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL1.setArgumentArray(0,  (String[] ) vQueryArgument1.get(0), 1);
			bArrayExpected1 = false;
			// Raw start date, as in query 0; the end date at the next position is wrapped in
			// TO_DATE.
			ptSQL1.setArgument(1,  (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(2, "TO_DATE('" +  sqlDateText((String) vQueryArgument1.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected1 = true;
			if (((String[] )vQueryArgument1.get(3)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL1.setArgumentArray(3,  (String[] ) vQueryArgument1.get(3), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(4,  sqlNumberText((String) vQueryArgument1.get(4)), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(5,  sqlNumberText((String) vQueryArgument1.get(5)), 1);
			bArrayExpected1 = true;
			if (((String[] )vQueryArgument1.get(6)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL1.setArgumentArray(6,  (String[] ) vQueryArgument1.get(6), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(7,  (String) vQueryArgument1.get(7), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(8, "TO_DATE('" +  sqlDateText((String) vQueryArgument1.get(8)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(9,  sqlNumberText((String) vQueryArgument1.get(9)), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(10,  sqlNumberText((String) vQueryArgument1.get(10)), 1);
			bArrayExpected1 = true;
			if (((String[] )vQueryArgument1.get(11)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL1.setArgumentArray(11,  (String[] ) vQueryArgument1.get(11), 1);
			try {
				ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				ps1.setMaxRows(0);
			} catch ( NotEnoughArgumentsException neaex ) {
				throw new SQLException(neaex.toString());
			}
		} catch ( ClassCastException ex ) {
			throw new GcqsQuerySystemException(bArrayExpected1 ? 11 : 12,(bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
		}
		// Query 2 takes consumptions with CRITERIO_CALIDAD 'CEA', on the consumption row for
		// simple rows or on the component row for blends. It joins the stock record whose
		// FEC_REGISTRO is the last day of the consumption's month and returns that record's
		// quality parameters, with DISTINCT removing repeated rows.
		String sQueryToken2 = "SELECT   DISTINCT ( CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ) ,   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,   A.CANTIDAD ,   A.N_CONSUMOS ,   A.N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) AS FEC_HOR_CONSUMO ,   A.COD_GRUPO AS GRUPO ,   A.COD_ELEM_ALMAC   FROM   CENCMB_RATIOS_CONSUMO_GRUPO ,   CENCMB_RATIOS_CONSUMO ,   CENCMB_EXISTENCIAS ,   CENCMB_CALIDAD_EXISTENCIAS ,    (   SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS   WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   AND    (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    )   UNION   SELECT   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   'MEZ' ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'   AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   AND    (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    )    ) A   WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND A.FEC_HOR_CONSUMO <= LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS";
		sQueryToken2 = replaceLanguage (sQueryToken2, "LAN_i18N" , strLanguageUser );
		Vector vQueryArgument2 = (Vector) vArguments.get(2);
		// Values 0 to 5 fill the simple subquery and 6 to 11 the blend subquery. Here the group
		// list comes after the dates, and the start date is read with the mask 'YYYY/MM/DD'
		// instead of the 'YYYY-MM-DD' used in queries 0 and 1.
		if (vQueryArgument2.size() != 12) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		boolean bArrayExpected2 = false;
		try {
			PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
			bArrayExpected2 = false;
			// In this query the start date is value 0 and the end date value 1, unlike query 0,
			// where value 0 is the group array.
			ptSQL2.setArgument(0,  (String) vQueryArgument2.get(0), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(1, "TO_DATE('" +  sqlDateText((String) vQueryArgument2.get(1)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected2 = true;
			if (((String[] )vQueryArgument2.get(2)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL2.setArgumentArray(2,  (String[] ) vQueryArgument2.get(2), 1);
			bArrayExpected2 = true;
			if (((String[] )vQueryArgument2.get(3)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL2.setArgumentArray(3,  (String[] ) vQueryArgument2.get(3), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(4,  sqlNumberText((String) vQueryArgument2.get(4)), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(5,  sqlNumberText((String) vQueryArgument2.get(5)), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(6,  (String) vQueryArgument2.get(6), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(7, "TO_DATE('" +  sqlDateText((String) vQueryArgument2.get(7)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected2 = true;
			if (((String[] )vQueryArgument2.get(8)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL2.setArgumentArray(8,  (String[] ) vQueryArgument2.get(8), 1);
			bArrayExpected2 = true;
			if (((String[] )vQueryArgument2.get(9)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL2.setArgumentArray(9,  (String[] ) vQueryArgument2.get(9), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(10,  sqlNumberText((String) vQueryArgument2.get(10)), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(11,  sqlNumberText((String) vQueryArgument2.get(11)), 1);
			try {
				ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
				ps2.setMaxRows(0);
			} catch ( NotEnoughArgumentsException neaex ) {
				throw new SQLException(neaex.toString());
			}
		} catch ( ClassCastException ex ) {
			throw new GcqsQuerySystemException(bArrayExpected2 ? 11 : 12,(bArrayExpected2 ? "An array value" : "A primitive value") + " was expected");
		}
		// Query 3 does the same for criterion 'CCM'. It takes quality values from
		// CENCMB_CALIDAD_RATIOS through the purchase value and delivery frame whose delivered
		// storage element matches, for ratios dated within the consumption's month window.
		// N_CONSUMOS columns are returned as null.
		String sQueryToken3 = "SELECT   DISTINCT ( CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ) ,   CENCMB_CALIDAD_RATIOS.VALOR AS RESULTADO ,   CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ,   CENCMB_CALIDAD_RATIOS.CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) AS FEC_HOR_CONSUMO ,   A.COD_GRUPO AS GRUPO ,   A.COD_ELEM_ALMAC   FROM   CENCMB_RATIOS_CONSUMO_GRUPO ,   CENCMB_RATIOS_CONSUMO ,   CENCMB_VALOR_COMPRA_US ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CALIDAD_RATIOS ,    (   SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS   WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CCM'   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   AND (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    )   UNION  SELECT   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   'MEZ' ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CCM'   AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   AND (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    )    ) A   WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND A.FEC_HOR_CONSUMO BETWEEN CENCMB_RATIOS_CONSUMO.FEC_RATIO AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   AND CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = A.COD_ELEM_ALMAC   AND CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US = CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US";
		sQueryToken3 = replaceLanguage (sQueryToken3, "LAN_i18N" , strLanguageUser );
		Vector vQueryArgument3 = (Vector) vArguments.get(3);
		// Same 12-value layout and order as query 2's block.
		if (vQueryArgument3.size() != 12) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		boolean bArrayExpected3 = false;
		try {
			PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
			bArrayExpected3 = false;
			ptSQL3.setArgument(0,  (String) vQueryArgument3.get(0), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(1, "TO_DATE('" +  sqlDateText((String) vQueryArgument3.get(1)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected3 = true;
			if (((String[] )vQueryArgument3.get(2)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL3.setArgumentArray(2,  (String[] ) vQueryArgument3.get(2), 1);
			bArrayExpected3 = true;
			if (((String[] )vQueryArgument3.get(3)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL3.setArgumentArray(3,  (String[] ) vQueryArgument3.get(3), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(4,  sqlNumberText((String) vQueryArgument3.get(4)), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(5,  sqlNumberText((String) vQueryArgument3.get(5)), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(6,  (String) vQueryArgument3.get(6), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(7, "TO_DATE('" +  sqlDateText((String) vQueryArgument3.get(7)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected3 = true;
			if (((String[] )vQueryArgument3.get(8)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL3.setArgumentArray(8,  (String[] ) vQueryArgument3.get(8), 1);
			bArrayExpected3 = true;
			if (((String[] )vQueryArgument3.get(9)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL3.setArgumentArray(9,  (String[] ) vQueryArgument3.get(9), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(10,  sqlNumberText((String) vQueryArgument3.get(10)), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(11,  sqlNumberText((String) vQueryArgument3.get(11)), 1);
			try {
				ps3 = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
				ps3.setMaxRows(0);
			} catch ( NotEnoughArgumentsException neaex ) {
				throw new SQLException(neaex.toString());
			}
		} catch ( ClassCastException ex ) {
			throw new GcqsQuerySystemException(bArrayExpected3 ? 11 : 12,(bArrayExpected3 ? "An array value" : "A primitive value") + " was expected");
		}
	}
	/**
	 * Replaces every occurrence of aOldPattern with aNewPattern and returns a new string. For
	 * example, replacing "LAN_i18N" with "ES" in "T_LAN_i18N_X" gives "T_ES_X". Text without the
	 * pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// Without this guard an empty pattern would be found at startIdx on every pass, so
		// startIdx would never advance and the loop would not end.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}
	
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each pass copies the text before the match and then the replacement. The search restarts
		// in the original input, so inserted text is never rescanned, even if it contains the
		// pattern.
		while ( (idxOld = aInput.indexOf ( aOldPattern, startIdx )) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
	
			// Skips past the whole matched pattern so overlapping matches are not replaced twice.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	/**
	 * Doubles single quotes so the text can sit inside the quoted TO_DATE literal built in
	 * prepare; for example, a'b becomes a''b. null stays null.
	 */
	private static String sqlDateText(String strValue) {
		return strValue == null ? null : strValue.replace("'", "''");
	}
	/**
	 * Parses the trimmed text as a long and returns its canonical form, so " 007 " becomes "7".
	 * Text such as "1.5" or anything outside the long range throws SQLException, which execute
	 * reports as code -1. null passes through as null.
	 */
	private static String sqlNumberText(String strValue) throws SQLException {
		if (strValue == null) return null;
		try {
			return String.valueOf(Long.parseLong(strValue.trim()));
		} catch (NumberFormatException ex) {
			throw new SQLException(ex.toString());
		}
	}
	/**
	 * Borrows a pool connection only when the caller has not supplied one and none is held. A held
	 * pooled connection is reused, and any pool exception is turned into false with its message
	 * left in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) try {
			if (conndbcencom == null )
				conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR");
		} catch ( Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk=false; }

		return bOk;
	}
	/**
	 * Returns the connection to the pool only when it was borrowed; a caller-supplied connection
	 * is left open and the method returns true.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null )
					refPool.freeConnection("dbcencom","CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR",conndbcencom);
			} catch ( Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk=false; }
			// Cleared even if freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * Runs the four prepared statements and pairs each result with its query name. It must follow
	 * prepare; with a statement field still null, the call fails and is reported as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector( 4 );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add(0, "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_HOR_QUERY");
			// Execution follows slot order 0 to 3, and an exception in a later query leaves the
			// result sets already opened in this call unstored.
			vResultSetQuery.add(1, ((PreparedStatement) ps0).executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add(0, "CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_HOR_Q");
			vResultSetQuery1.add(1, ((PreparedStatement) ps1).executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			Vector vResultSetQuery2 = new Vector( 2 );
			vResultSetQuery2.add(0, "CENCMB_GET_CONS_QUALITY_CEA_HOR");
			vResultSetQuery2.add(1, ((PreparedStatement) ps2).executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			Vector vResultSetQuery3 = new Vector( 2 );
			vResultSetQuery3.add(0, "CENCMB_GET_CONS_QUALITY_CCM_HOR");
			vResultSetQuery3.add(1, ((PreparedStatement) ps3).executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			// The field is replaced only after all four queries ran, so a failure keeps the
			// previous results reachable through getResults.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// Database failures map to code -1 and any other exception to code -2, and both carry
			// the original exception text.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
