/*
 * Runs twelve Oracle-dialect report queries and hands back their open result sets by query name.
 * Most of the queries total quantities and values per warehouse, fuel type, subtype and month. The
 * caller supplies a Vector of twelve argument blocks through init or execute. prepare checks each
 * block and binds its values into an SQL template, executeQuerys runs every statement in a fixed
 * order and stores name and result pairs, and getResultSet finds them by name. The connection
 * comes either from the shared pool or from setConnection, and closeStatements closes the
 * statements and returns a pool connection. Positions 0 to 11 must line up across prepare,
 * executeQuerys, getResultSet and getMaxNumberOfRecords.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * The instance fields hold the state of one run without any synchronization: the arguments, the
 * connection, twelve statements and the result list. That state stays in the instance until
 * closeStatements runs or the next execute replaces it.
 */
public class CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE implements IExecutorMethod {

	// Variables de trabajo
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly twelve Vectors, one argument block per query, in the same index order as
	 * the result list. prepare rejects any other count with code 6.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful run. After that it holds twelve two-element Vectors, each
	 * with the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller hands over a connection. From then on openConnections and closeConnections
	 * leave the connection alone, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;
	/**
	 * One statement per query, created again by prepare on each run, then closed and nulled by
	 * closeStatements. In JDBC, closing a statement also closes the ResultSet it produced, so
	 * results must be read before that happens.
	 */
	private PreparedStatement stmtMermEstimStore = null;
	private PreparedStatement stmtMermCantStore = null;
	private PreparedStatement stmtMermEstimComStore = null;
	private PreparedStatement stmtMermCantComStore = null;
	private PreparedStatement stmtMermEstimSalStore = null;
	private PreparedStatement stmtMermCantSalStore = null;
	/**
	 * Unlike the other statements, this one keeps a real JDBC parameter, which executeQuerys fills
	 * with setString. It is also the only statement created with the caller's browse mode and a
	 * read-only concurrency.
	 */
	private PreparedStatement stmtMagnitude = null;
	private PreparedStatement stmtObservations = null;
	private PreparedStatement stmtMermClosed = null;
	private PreparedStatement stmtMermEstimMerStore = null;
	private PreparedStatement stmtMermCantMerStore = null;
	private PreparedStatement stmtMermEstimRegStore = null;
    /**
     * Pool singleton. Connections are taken and given back under the pool name "dbcencom", with
     * this class name passed as the second argument.
     */
    private Pool refPool = Pool.getInstance();
	/**
	 * The one connection that every statement is prepared on. It is null when no pool connection
	 * is held and none was supplied.
	 */
	private Connection conndbcencom = null;

	/**
	 * init
	 * Establece los parámetros del método ejecutor.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and the argument blocks are kept here; no connection or statement
		// is touched until execute runs.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection
	 * Establece la conexión de la base de datos.
	 */
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored, which leaves the earlier connection source in effect.
		if (conn != null) {
			// This runs while the flag may still be false, so a connection this instance took from
			// the pool goes back to the pool before the caller's connection replaces it. Once the
			// flag is true, later calls to closeConnections do nothing.
			this.closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
    }

	/**
	 * getMaxNumberOfRecords
	 * Devuelve el número máximo de filas a devolver por cada sentencia.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		// Twelve zeros, one per query in result order. Every statement also gets setMaxRows(0),
		// which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(12);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		vMaxNumberOfRecords.add(9,new Integer(0));
		vMaxNumberOfRecords.add(10,new Integer(0));
		vMaxNumberOfRecords.add(11,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet
	 * Devuelve un ResultSet por su nombre de sentencia.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Each name maps to the fixed position where executeQuerys stored its entry, and index 1
		// of that entry is the ResultSet. vResultSet must already be filled by a successful
		// execute. A null name fails at this first equals call.
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(0))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(1))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(2))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(3))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(4))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(5))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(6))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(7))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(8))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(9))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(10))).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY")) {
			return (java.sql.ResultSet)((Vector)(vResultSet.get(11))).get(1);
		}
		// A name that matches none of the twelve ends here with code 13 and the name that was
		// asked for.
		throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	}

	/**
	 * execute
	 * Prepara las conexiones y lanza el método ejecutor.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Runs with whatever method name and argument blocks init or an earlier execute stored.
		return this.execute(1003); // Default browse mode is ResultSet.TYPE_FORWARD_ONLY
	}

	/**
	 * execute
	 * Prepara las conexiones y lanza el método ejecutor.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// prepare must finish before executeQuerys, because it opens the connection and
			// creates every statement that executeQuerys runs. Unlike the overload that takes
			// arguments, this one does not call closeStatements first.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (isf.util.GcqsQuerySystemException exc2) {
			throw exc2;
		} catch (java.sql.SQLException excp) {
			throw new isf.util.GcqsQuerySystemException(-1,excp.toString());
		}
	}

	/**
	 * execute
	 * Establece los argumentos de ejecución del método, prepara la conexión y lanza el método ejecutor.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		// Uses the same default browse mode as the execute overload that takes no arguments.
		return this.execute(strMethod, vArgumentsParam, 1003); // Default browse mode is ResultSet.TYPE_FORWARD_ONLY
	}

	/**
	 * execute
	 * Establece los argumentos de ejecución del método, prepara la conexión y lanza el método ejecutor.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// closeStatements runs first. It closes the previous run's statements, and with them
			// their result sets, and gives back a pool connection; prepare then takes a new one.
			// If a close fails, the SQLException becomes code -1 before the new arguments are
			// stored.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (isf.util.GcqsQuerySystemException exc2) {
			throw exc2;
		} catch (java.sql.SQLException excp) {
			throw new isf.util.GcqsQuerySystemException(-1,excp.toString());
		}
	}

	/**
	 * getResults
	 * @return Vector con la información obtenida tras la ejecución del método.
	 */
	public java.util.Vector getResults() {
		// Returns the field itself, so it shows whatever the last successful run stored, or null
		// before any run.
		return vResultSet;
	}

	/**
	 * closeStatements
	 * Cierra los recursos del método ejecutor.
	 */
	public void closeStatements() throws java.sql.SQLException {
		// strError gathers one line per failed close. Each statement has its own try, so a failure
		// on one does not stop the others from being closed.
		strError = new String();
		boolean bError = false;
		try {
			if (stmtMermEstimStore != null) stmtMermEstimStore.close();
		} catch (java.sql.SQLException sqlex) {
			// A failure adds a line of the form Msg=<message>, Error code=<code>, State=<state>,
			// ending in a carriage return and line feed. bError records that at least one close
			// failed.
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// The field is nulled whether or not close succeeded, so a second call skips this
		// statement instead of closing it again.
		stmtMermEstimStore = null;
		try {
			if (stmtMermCantStore != null) stmtMermCantStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermCantStore = null;
		try {
			if (stmtMermEstimComStore != null) stmtMermEstimComStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermEstimComStore = null;
		try {
			if (stmtMermCantComStore != null) stmtMermCantComStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermCantComStore = null;
		try {
			if (stmtMermEstimSalStore != null) stmtMermEstimSalStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermEstimSalStore = null;
		try {
			if (stmtMermCantSalStore != null) stmtMermCantSalStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermCantSalStore = null;
		try {
			if (stmtMagnitude != null) stmtMagnitude.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMagnitude = null;
		try {
			if (stmtObservations != null) stmtObservations.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtObservations = null;
		try {
			if (stmtMermClosed != null) stmtMermClosed.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermClosed = null;
		try {
			if (stmtMermEstimMerStore != null) stmtMermEstimMerStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermEstimMerStore = null;
		try {
			if (stmtMermCantMerStore != null) stmtMermCantMerStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermCantMerStore = null;
		try {
			if (stmtMermEstimRegStore != null) stmtMermEstimRegStore.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		stmtMermEstimRegStore = null;
		// The check short-circuits. When a statement failed to close, closeConnections is skipped,
		// the connection stays held and the message lists the statement errors. Otherwise the
		// connection is released, and a pool error becomes the message; closeConnections writes
		// that error into a freshly reset strError.
		if (bError || !this.closeConnections())
			throw new java.sql.SQLException(strError);
	}

	/**
	 * prepare
	 * Prepara las conexiones necesarias para la ejecución del método.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

		// One block per query is required. Any count other than twelve stops the run with code 6
		// before a connection is opened.
		if (vArguments.size() != 12)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Reuses a connection that is already held, or fetches one from the pool. On failure the
		// pool's message in strError becomes the SQLException text.
		if (!this.openConnections())
			throw new java.sql.SQLException(strError);

		// Block 0 holds three values. The first is an array of COD_CENTRAL codes. The second is a
		// date string in the YYYY-MM-DD form that TO_DATE expects, used for both date
		// placeholders. The third is used for both sides of the (? = ?) test.
		java.util.Vector argsMermEstimStore = (java.util.Vector)vArguments.get(0);
		if (argsMermEstimStore.size() != 3)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		// Records which kind of value is being cast. A ClassCastException inside the try is then
		// reported as code 11 (array expected) or code 12 (plain value expected).
		boolean arrayExpectedMermEstimStore = false;
		try {
			// For each ratio month, warehouse, fuel type and subtype, sums CANT_TRANS recorded on
			// the month's last day, priced per unit. The price is VALOR_REAL only when COD_ESTADO
			// is 'CER' and the closing month equals the ratio month; otherwise it is VALOR_ESTIM.
			// Each price comes from PPR when VALENTTR is 'FRAME', and from the PP *_PREV columns
			// otherwise. Ratio months run from December of the year before the date through the
			// end of the date's month, so a date in May covers December to May. NVL counts a month
			// with no matching row as 0.
			isf.domain.gcqs.PatternTemplateSQL patMermEstimStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM(NVL((SELECT (MERM.CANT_TRANS *    \t \t\t \t\t DECODE ( US.COD_ESTADO , 'CER' ,    \t\t\t \t\t \tDECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t\t \t \t\t \t\t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) ,DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t\t\t\t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t\t\t FROM CENCMB_MERM_TRAN_RECH_VIRT MERM, CENCMB_PREVPAGO_REPARTO PPR   \t\t\t WHERE   \t\t\t \t MERM.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t\t AND MERM.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t AND MERM.FEC_REGISTRO = LAST_DAY (RATIO.FEC_RATIO)   \t\t\t \t AND PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO   \t\t\t \t AND ((PP.COD_TIPO_REVISION='SREV'   \t\t\t\t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))   \t\t\t \t OR (PP.COD_TIPO_REVISION='RMEN'   \t\t\t\t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t\t\t\t AND PPR.MES BETWEEN TRUNC ( RATIO.FEC_RATIO, 'MM' ) AND LAST_DAY ( RATIO.FEC_RATIO ) ) )),0)) AS VALOR_EXIST\t\t\t\t    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? )    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			arrayExpectedMermEstimStore = true;
			// The array cast happens here while the flag is already true, so a plain string in
			// slot 0 gives code 11. An empty array is rejected with code 19 before binding,
			// because an IN list with no values is not valid SQL.
			if (((String[])((String[])(argsMermEstimStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			// Template positions count the ? marks in the order they appear in the text, so
			// position 0 is the COD_CENTRAL IN list.
			patMermEstimStore.setArgumentArray(0,(String[])((String[])(argsMermEstimStore.get(0))),1);
			// The flag goes back to false before each string cast, so a non-String here gives code
			// 12. Slot 1 fills both date positions, 1 and 2, so the start and the end of the range
			// come from the same date.
			arrayExpectedMermEstimStore = false;	patMermEstimStore.setArgument(1,(String)(argsMermEstimStore.get(1)),0);
			arrayExpectedMermEstimStore = false;	patMermEstimStore.setArgument(2,(String)(argsMermEstimStore.get(1)),0);
			// Slot 2 fills both sides of (? = ?), at positions 3 and 4. The value is written into
			// the text twice, so the test compares that value with itself.
			arrayExpectedMermEstimStore = false;	patMermEstimStore.setArgument(3,(String)(argsMermEstimStore.get(2)),0);
			arrayExpectedMermEstimStore = false;	patMermEstimStore.setArgument(4,(String)(argsMermEstimStore.get(2)),0);

			try {
				// No parameter is set on this statement after it is created, so the text from
				// getCompleteForm runs exactly as built. A NotEnoughArgumentsException is rethrown
				// as an SQLException, which execute turns into code -1.
				stmtMermEstimStore = conndbcencom.prepareStatement(patMermEstimStore.getCompleteForm());
				stmtMermEstimStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			// The flag's value at the moment of the failed cast picks the code. It is true only
			// while the COD_CENTRAL array is being read, which gives 11; every other failed cast
			// gives 12.
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermEstimStore?11:12, (arrayExpectedMermEstimStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 1 holds two values: the COD_CENTRAL array and the date string. This query has no
		// (? = ?) test, so there is no third value.
		java.util.Vector argsMermCantStore = (java.util.Vector)vArguments.get(1);
		if (argsMermCantStore.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermCantStore = false;
		try {
			// Uses the same grouping, month range and unit-state filter as the first query, but
			// sums raw CANT_TRANS with no price. The state filter keeps units in 'CUR' when
			// FEC_CURSO is no later than the month end. It keeps units in 'CER' when
			// FEC_CIERRE_CONTABLE falls inside the ratio's calendar year. It keeps units in 'CFI'
			// either under 'SREV' with FEC_CIERRE_FISICO in that year, or under any 'RMEN'
			// revision.
			isf.domain.gcqs.PatternTemplateSQL patMermCantStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM(NVL((SELECT (MERM.CANT_TRANS) AS VALOR_SALIDAS   \t\t\t FROM CENCMB_MERM_TRAN_RECH_VIRT MERM   \t\t\t WHERE   \t\t\t \t MERM.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t\t AND MERM.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t AND MERM.FEC_REGISTRO = LAST_DAY (RATIO.FEC_RATIO)),0)) AS CANT_EXIST\t    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YYYY'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			arrayExpectedMermCantStore = true;
			if (((String[])((String[])(argsMermCantStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermCantStore.setArgumentArray(0,(String[])((String[])(argsMermCantStore.get(0))),1);
			arrayExpectedMermCantStore = false;	patMermCantStore.setArgument(1,(String)(argsMermCantStore.get(1)),0);
			// The date fills positions 1 and 2; the range again starts one month before January of
			// the date's year.
			arrayExpectedMermCantStore = false;	patMermCantStore.setArgument(2,(String)(argsMermCantStore.get(1)),0);

			try {
				stmtMermCantStore = conndbcencom.prepareStatement(patMermCantStore.getCompleteForm());
				stmtMermCantStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermCantStore?11:12, (arrayExpectedMermCantStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 2 holds four values. The reference code comes first because its COD_REFERENCIA <>
		// ? placeholder sits in the select-list subquery, ahead of the COD_CENTRAL IN list in the
		// text. Then come the array, the date and the (? = ?) value.
		java.util.Vector argsMermEstimComStore = (java.util.Vector)vArguments.get(2);
		if (argsMermEstimComStore.size() != 4)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermEstimComStore = false;
		try {
			// Sums delivered CANTIDAD_ENT_PAGO for the month's frame, priced as in the first
			// query, with the PPR warehouse matched to the delivery's warehouse. Only deliveries
			// that are not in 'REC', 'PEN' or 'VIR', have no FEC_REGUL and were recalculated in
			// that month count. If that sum is null, NVL falls back to pre-invoice IMP_PREFACT2
			// plus deviation IMP_DESVIO for the month, both only under 'RMEN'. For example, with
			// no deliveries, pre-invoices of 100 and deviations of 20 give 120. Deliveries worth
			// 50 give 50, and the fallback is ignored.
			isf.domain.gcqs.PatternTemplateSQL patMermEstimComStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM (NVL((SELECT SUM(NVL(ENT.CANTIDAD_ENT_PAGO,0) *   \t\t \t DECODE ( US.COD_ESTADO , 'CER' ,   \t\t\t\t DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t \t\t \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)))   \t FROM CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR WHERE   \t ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \t AND ENT.COD_REFERENCIA <> ?   \t AND ENT.FEC_REGUL IS NULL   \t AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO   \t AND PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO   \t AND (PPR.COD_ALMACEN = ENT.COD_ALMACEN OR (PPR.COD_ALMACEN IS NULL AND ENT.COD_ALMACEN IS NULL))    \t AND    \t (PP.COD_TIPO_REVISION='SREV'    \t OR (PP.COD_TIPO_REVISION='RMEN' AND   \t PPR.MES BETWEEN TRUNC ( RATIO.FEC_RATIO, 'MM' ) AND LAST_DAY ( RATIO.FEC_RATIO ) ) )   \t ),   \t \t \t\tNVL((SELECT SUM ( NVL(PREF.IMP_PREFACT2,0) )   \t\t\t\t\t FROM CENCMB_CONCEPTOS_MARCO, CENCMB_PREFACTURAS PREF   \t\t\t\t\t WHERE   \t\t\t\t\t CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t AND   \t\t\t\t\t PREF.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t AND   \t\t\t\t\t ((PREF.COD_ESTADO IN ('CAL', 'CON')) OR (PREF.COD_ESTADO = 'ANU' AND PREF.N_GRUPO_DESVIOS IS NOT NULL))   \t\t\t\t\t AND   \t\t\t\t\t PREF.COD_VERSION=1   \t\t\t\t\t AND   \t\t\t\t\t PREF.FEC_DESDE BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )   \t\t\t\t\t AND   \t\t\t\t \t PP.COD_TIPO_REVISION='RMEN'   \t\t\t\t\t ), 0) +   \t \t\t\tNVL((SELECT SUM (NVL(DES.IMP_DESVIO,0))   \t \t \t\t\t FROM CENCMB_GRUPO_DESVIOS DES WHERE   \t \t \t\t\t DES.N_GRUPO_DESVIOS IN (   \t \t\t\t\t\t (SELECT N_GRUPO_DESVIOS FROM CENCMB_CONCEPTOS_MARCO, CENCMB_FACTURAS FACT WHERE   \t\t\t\t\t \t CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t\t AND   \t \t\t\t\t\t FACT.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t\t AND   \t \t\t\t\t\t FACT.COD_ESTADO IN ('ASO', 'CON', 'RGU')   \t\t\t\t\t\t AND   \t\t\t\t\t\t FACT.MES_CONTAB BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO) )   \t\t\t\t\t\t UNION ALL   \t\t\t\t\t\t (SELECT PREF.N_GRUPO_DESVIOS   \t\t\t\t\t\t FROM CENCMB_CONCEPTOS_MARCO, CENCMB_PREFACTURAS PREF   \t\t\t\t\t\t WHERE   \t\t\t\t\t\t CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.COD_ESTADO IN ('CAL', 'CON')   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.COD_VERSION=1   \t\t\t\t\t\t AND    \t\t\t\t\t\t PREF.FEC_DESDE BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )   \t\t\t\t\t\t UNION ALL   \t\t\t\t\t\t (SELECT PREF.N_GRUPO_DESVIOS   \t\t\t\t\t\t FROM CENCMB_CONCEPTOS_MARCO, CENCMB_PREFACTURAS PREF   \t\t\t\t\t\t WHERE   \t\t\t\t\t\t CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.COD_ESTADO IN ('ANU')   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.COD_VERSION=1   \t\t\t\t\t\t AND   \t\t\t\t\t\t PREF.N_GRUPO_DESVIOS IS NOT NULL))   \t\t\t\t\t\t )   \t\t\t \t \tAND   \t\t\t\t \t DES.COD_ESTADO IN ('CAL', 'CON')   \t\t\t\t \t AND   \t\t\t\t \t DES.MES_CONTAB BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO)   \t\t\t\t \t AND   \t\t\t \t \t PP.COD_TIPO_REVISION='RMEN'), 0)\t   \t )   \t) AS VALOR_COMPRAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? ) AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			// Position 0 is ENT.COD_REFERENCIA <> ?. Deliveries with this reference are left out
			// here, and the query at index 9 counts them with = instead.
			arrayExpectedMermEstimComStore = false;	patMermEstimComStore.setArgument(0,(String)(argsMermEstimComStore.get(0)),0);
			arrayExpectedMermEstimComStore = true;
			// Slot 1 is the COD_CENTRAL array, so code 11 applies only to this cast. The same
			// empty-array rule with code 19 holds.
			if (((String[])((String[])(argsMermEstimComStore.get(1)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermEstimComStore.setArgumentArray(1,(String[])((String[])(argsMermEstimComStore.get(1))),1);
			// Slot 2 fills date positions 2 and 3. Here the range starts at January of the date's
			// year, one month later than in the first two queries.
			arrayExpectedMermEstimComStore = false;	patMermEstimComStore.setArgument(2,(String)(argsMermEstimComStore.get(2)),0);
			arrayExpectedMermEstimComStore = false;	patMermEstimComStore.setArgument(3,(String)(argsMermEstimComStore.get(2)),0);
			// Slot 3 fills both sides of (? = ?), at positions 4 and 5.
			arrayExpectedMermEstimComStore = false;	patMermEstimComStore.setArgument(4,(String)(argsMermEstimComStore.get(3)),0);
			arrayExpectedMermEstimComStore = false;	patMermEstimComStore.setArgument(5,(String)(argsMermEstimComStore.get(3)),0);

			try {
				stmtMermEstimComStore = conndbcencom.prepareStatement(patMermEstimComStore.getCompleteForm());
				stmtMermEstimComStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermEstimComStore?11:12, (arrayExpectedMermEstimComStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 3 holds the array, the date and the reference code. The reference comes last
		// because its placeholder appears after the IN list and the dates in the text.
		java.util.Vector argsMermCantComStore = (java.util.Vector)vArguments.get(3);
		if (argsMermCantComStore.size() != 3)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermCantComStore = false;
		try {
			// Joins deliveries directly and sums CANTIDAD_ENT_PAGO with no price, per ratio month,
			// warehouse, fuel type and subtype. It uses the same delivery conditions as the
			// previous query: the frame matches, the state is not 'REC', 'PEN' or 'VIR', FEC_REGUL
			// is null, and the month truncated from FECHA_RECALCULO equals FEC_RATIO. The
			// unit-state filter is the same as before.
			isf.domain.gcqs.PatternTemplateSQL patMermCantComStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM (ENT.CANTIDAD_ENT_PAGO) AS CANT_COMPRAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    CENCMB_ENTREGAS ENT,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    AND ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND ENT.COD_REFERENCIA <> ?    AND ENT.FEC_REGUL IS NULL    AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			arrayExpectedMermCantComStore = true;
			if (((String[])((String[])(argsMermCantComStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermCantComStore.setArgumentArray(0,(String[])((String[])(argsMermCantComStore.get(0))),1);
			arrayExpectedMermCantComStore = false;	patMermCantComStore.setArgument(1,(String)(argsMermCantComStore.get(1)),0);
			arrayExpectedMermCantComStore = false;	patMermCantComStore.setArgument(2,(String)(argsMermCantComStore.get(1)),0);
			// Position 3, the last ? in the text, leaves out deliveries whose COD_REFERENCIA
			// equals slot 2. This matches the <> filter in the query at index 2.
			arrayExpectedMermCantComStore = false;	patMermCantComStore.setArgument(3,(String)(argsMermCantComStore.get(2)),0);

			try {
				stmtMermCantComStore = conndbcencom.prepareStatement(patMermCantComStore.getCompleteForm());
				stmtMermCantComStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermCantComStore?11:12, (arrayExpectedMermCantComStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 4 has the same shape as block 0: the COD_CENTRAL array, the date, and the value
		// used twice in (? = ?).
		java.util.Vector argsMermEstimSalStore = (java.util.Vector)vArguments.get(4);
		if (argsMermEstimSalStore.size() != 3)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermEstimSalStore = false;
		try {
			// Sums deliveries on frames whose N_MARCO_ANT is the ratio's frame, that is, frames
			// that follow it, when the delivery was recalculated within the ratio month. The
			// real-or-estimated price choice compares the closing month with FECHA_RECALCULO's
			// month, and 'RMEN' limits PPR.MES to that delivery month. There is no outer NVL: a
			// frame with no such deliveries gives null, which SUM skips.
			isf.domain.gcqs.PatternTemplateSQL patMermEstimSalStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    NULL AS COD_CENTRAL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    SUM ( (SELECT SUM(ENT.CANTIDAD_ENT_PAGO *    \t \t\t DECODE ( US.COD_ESTADO ,   \t \t\t 'CER' , DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t \t\t TO_CHAR ( ENT.FECHA_RECALCULO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR   \t WHERE    \t MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    \t AND    \t MC.N_MARCO_ANT = RATIO.N_MARCOS_ENTREGA    \t AND    \t ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA    \t AND    \t ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    \t AND    \t ENT.FEC_REGUL IS NULL    \t AND    \t ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )    \t AND    \t PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO    \t AND    \t ((PP.COD_TIPO_REVISION='SREV'   \t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))    \t OR (PP.COD_TIPO_REVISION='RMEN' AND   \t (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t AND   \t PPR.MES BETWEEN TRUNC ( ENT.FECHA_RECALCULO, 'MM' ) AND LAST_DAY ( ENT.FECHA_RECALCULO ) ) ) )    ) AS VALOR_SALIDAS    FROM    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_UNIDAD_SUMIN US,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? )    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			arrayExpectedMermEstimSalStore = true;
			if (((String[])((String[])(argsMermEstimSalStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermEstimSalStore.setArgumentArray(0,(String[])((String[])(argsMermEstimSalStore.get(0))),1);
			// Slot 1 fills both date positions. Their range starts at January of the date's year.
			arrayExpectedMermEstimSalStore = false;	patMermEstimSalStore.setArgument(1,(String)(argsMermEstimSalStore.get(1)),0);
			arrayExpectedMermEstimSalStore = false;	patMermEstimSalStore.setArgument(2,(String)(argsMermEstimSalStore.get(1)),0);
			arrayExpectedMermEstimSalStore = false;	patMermEstimSalStore.setArgument(3,(String)(argsMermEstimSalStore.get(2)),0);
			arrayExpectedMermEstimSalStore = false;	patMermEstimSalStore.setArgument(4,(String)(argsMermEstimSalStore.get(2)),0);

			try {
				stmtMermEstimSalStore = conndbcencom.prepareStatement(patMermEstimSalStore.getCompleteForm());
				stmtMermEstimSalStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermEstimSalStore?11:12, (arrayExpectedMermEstimSalStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 5 holds two values, the COD_CENTRAL array and the date, because this query has no
		// (? = ?) test.
		java.util.Vector argsMermCantSalStore = (java.util.Vector)vArguments.get(5);
		if (argsMermCantSalStore.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermCantSalStore = false;
		try {
			// Returns only the quantity part of the previous query: the CANTIDAD_ENT_PAGO of
			// deliveries on following frames, recalculated within the ratio month, grouped the
			// same way. It uses the same unit-state filter.
			isf.domain.gcqs.PatternTemplateSQL patMermCantSalStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    NULL AS COD_CENTRAL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    SUM ( (SELECT SUM(ENT.CANTIDAD_ENT_PAGO) AS VALOR_SALIDAS   \t FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT   \t WHERE   \t\t MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND   \t\t MC.N_MARCO_ANT = RATIO.N_MARCOS_ENTREGA   \t\t AND   \t\t ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA   \t\t AND   \t\t ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \t\t AND   \t\t ENT.FEC_REGUL IS NULL   \t\t AND   \t\t ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO ))    ) AS CANT_SALIDAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			arrayExpectedMermCantSalStore = true;
			if (((String[])((String[])(argsMermCantSalStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermCantSalStore.setArgumentArray(0,(String[])((String[])(argsMermCantSalStore.get(0))),1);
			arrayExpectedMermCantSalStore = false;	patMermCantSalStore.setArgument(1,(String)(argsMermCantSalStore.get(1)),0);
			arrayExpectedMermCantSalStore = false;	patMermCantSalStore.setArgument(2,(String)(argsMermCantSalStore.get(1)),0);

			try {
				stmtMermCantSalStore = conndbcencom.prepareStatement(patMermCantSalStore.getCompleteForm());
				stmtMermCantSalStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermCantSalStore?11:12, (arrayExpectedMermCantSalStore?"An array value":"A primitive value")+" was expected");
		}

		// Walks the CENBDE_ELEMENTOS hierarchy upward. It starts at the element of the company
		// given by the parameter, and each step moves to the row whose COD_FUNCIONAL equals the
		// previous row's COD_FUNCIONAL_PADRE. It returns the CENCMB_DATOS_NIVEL_AGR rows for that
		// element and each of its ancestors. The ? stays a JDBC parameter, set in executeQuerys.
		stmtMagnitude = conndbcencom.prepareStatement("SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		stmtMagnitude.setMaxRows(0);

		// Block 7 holds one value, compared with ANNO. Block 6 is skipped here because its value
		// is bound only when the query runs.
		java.util.Vector argsObservations = (java.util.Vector)vArguments.get(7);
		if (argsObservations.size() != 1)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedObservations = false;
		try {
			// Reads the stored observations whose COD_INFORME is '10' and COD_CENTRAL is
			// 'TRANSITOS' for one year. Rows are ordered by warehouse, fuel subtype and month.
			isf.domain.gcqs.PatternTemplateSQL patObservations = new isf.domain.gcqs.PatternTemplateSQL("SELECT   CENCMB_OBS_INFORMES.COD_CENTRAL ,   CENCMB_OBS_INFORMES.COD_ALMACEN,   CENCMB_OBS_INFORMES.COD_TIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_OBS_INFORMES.N_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES , CENCMB_OBS_INFORMES.OBSERVACIONES   FROM   CENCMB_OBS_INFORMES   WHERE    CENCMB_OBS_INFORMES.COD_INFORME = '10'    AND    CENCMB_OBS_INFORMES.COD_CENTRAL='TRANSITOS'    AND    CENCMB_OBS_INFORMES.ANNO = ?   ORDER BY   CENCMB_OBS_INFORMES.COD_ALMACEN, CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_OBS_INFORMES.MES");

			// The last argument is 1 here, as in the array bindings, while most plain values pass
			// 0. What that argument changes is decided inside PatternTemplateSQL.
			arrayExpectedObservations = false;	patObservations.setArgument(0,(String)(argsObservations.get(0)),1);

			try {
				stmtObservations = conndbcencom.prepareStatement(patObservations.getCompleteForm());
				stmtObservations.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedObservations?11:12, (arrayExpectedObservations?"An array value":"A primitive value")+" was expected");
		}

		// Block 8 holds two values: a date string whose year sets the range, and the company code.
		java.util.Vector argsMermClosed = (java.util.Vector)vArguments.get(8);
		if (argsMermClosed.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermClosed = false;
		try {
			// Counts distinct COD_CENTRAL codes per fuel type, subtype and month across
			// CENCMB_VALOR_COMPRA_EXIST rows of 'FIR' ratios for one company. The count is not
			// limited to the COD_CENTRAL codes passed to the other queries.
			isf.domain.gcqs.PatternTemplateSQL patMermClosed = new isf.domain.gcqs.PatternTemplateSQL("SELECT   COUNT ( DISTINCT CENCMB_RATIOS_CONSUMO.COD_CENTRAL ) AS NUM_CENTRALES ,   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' ) AS FECHA   FROM   CENCMB_RATIOS_CONSUMO ,   CENCMB_VALOR_COMPRA_EXIST   WHERE   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' )   AND   CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND   CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ?   GROUP BY   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' )");

			// Both bounds come from slot 0: its year is joined to '-01-01' and to '-12-31'. Any
			// date therefore selects its whole calendar year, for example a date in May covers
			// January to December.
			arrayExpectedMermClosed = false;	patMermClosed.setArgument(0,(String)(argsMermClosed.get(0)),0);
			arrayExpectedMermClosed = false;	patMermClosed.setArgument(1,(String)(argsMermClosed.get(0)),0);
			// Position 2 is the COD_EMPRESA value, passed with flag 1 like the observation year.
			arrayExpectedMermClosed = false;	patMermClosed.setArgument(2,(String)(argsMermClosed.get(1)),1);

			try {
				stmtMermClosed = conndbcencom.prepareStatement(patMermClosed.getCompleteForm());
				stmtMermClosed.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermClosed?11:12, (arrayExpectedMermClosed?"An array value":"A primitive value")+" was expected");
		}

		// Block 9 has the same layout as block 2: the reference first, then the array, the date
		// and the (? = ?) value, following the order of the placeholders in the text.
		java.util.Vector argsMermEstimMerStore = (java.util.Vector)vArguments.get(9);
		if (argsMermEstimMerStore.size() != 4)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermEstimMerStore = false;
		try {
			// Sums priced deliveries on the ratio's own frame that carry one given reference, were
			// recalculated within the ratio month and are not in 'REC', 'PEN' or 'VIR'. As in the
			// index 4 query, the price choice and the 'RMEN' PPR.MES window use FECHA_RECALCULO's
			// month. NVL counts a frame with no such delivery as 0.
			isf.domain.gcqs.PatternTemplateSQL patMermEstimMerStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    NULL AS COD_CENTRAL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    SUM (NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO *    \t \t\t DECODE ( US.COD_ESTADO ,   \t \t\t 'CER' , DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t \t\t TO_CHAR ( ENT.FECHA_RECALCULO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t FROM CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR   \t WHERE    \t ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND   \t ENT.COD_REFERENCIA = ?    \t AND    \t ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    \t AND    \t ENT.FEC_REGUL IS NULL    \t AND    \t ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )    \t AND    \t PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO    \t AND    \t ((PP.COD_TIPO_REVISION='SREV'   \t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))    \t OR (PP.COD_TIPO_REVISION='RMEN' AND   \t (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t AND   \t PPR.MES BETWEEN TRUNC ( ENT.FECHA_RECALCULO, 'MM' ) AND LAST_DAY ( ENT.FECHA_RECALCULO ) ) ) ),0)    ) AS VALOR_COMPRAS    FROM    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM    CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS    WHERE    \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_UNIDAD_SUMIN=CONS.N_UNIDAD_SUMIN   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_UNIDAD_SUMIN US,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? )    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			// Position 0 is ENT.COD_REFERENCIA = ?, so only deliveries with this reference count.
			// This is the complement of the <> filter in the query at index 2.
			arrayExpectedMermEstimMerStore = false;	patMermEstimMerStore.setArgument(0,(String)(argsMermEstimMerStore.get(0)),0);
			arrayExpectedMermEstimMerStore = true;
			if (((String[])((String[])(argsMermEstimMerStore.get(1)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermEstimMerStore.setArgumentArray(1,(String[])((String[])(argsMermEstimMerStore.get(1))),1);
			arrayExpectedMermEstimMerStore = false;	patMermEstimMerStore.setArgument(2,(String)(argsMermEstimMerStore.get(2)),0);
			arrayExpectedMermEstimMerStore = false;	patMermEstimMerStore.setArgument(3,(String)(argsMermEstimMerStore.get(2)),0);
			arrayExpectedMermEstimMerStore = false;	patMermEstimMerStore.setArgument(4,(String)(argsMermEstimMerStore.get(3)),0);
			arrayExpectedMermEstimMerStore = false;	patMermEstimMerStore.setArgument(5,(String)(argsMermEstimMerStore.get(3)),0);

			try {
				stmtMermEstimMerStore = conndbcencom.prepareStatement(patMermEstimMerStore.getCompleteForm());
				stmtMermEstimMerStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermEstimMerStore?11:12, (arrayExpectedMermEstimMerStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 10 has the same layout as block 3: the array, the date, and the reference code
		// last.
		java.util.Vector argsMermCantMerStore = (java.util.Vector)vArguments.get(10);
		if (argsMermCantMerStore.size() != 3)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermCantMerStore = false;
		try {
			// Uses the same joins and filters as the index 3 query, but keeps only deliveries
			// whose COD_REFERENCIA equals the given value. The two queries together split the
			// delivered quantity by that reference.
			isf.domain.gcqs.PatternTemplateSQL patMermCantMerStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM (ENT.CANTIDAD_ENT_PAGO) AS CANT_COMPRAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    CENCMB_ENTREGAS ENT,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    AND ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND ENT.COD_REFERENCIA = ?    AND ENT.FEC_REGUL IS NULL    AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

			arrayExpectedMermCantMerStore = true;
			if (((String[])((String[])(argsMermCantMerStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patMermCantMerStore.setArgumentArray(0,(String[])((String[])(argsMermCantMerStore.get(0))),1);
			arrayExpectedMermCantMerStore = false;	patMermCantMerStore.setArgument(1,(String)(argsMermCantMerStore.get(1)),0);
			arrayExpectedMermCantMerStore = false;	patMermCantMerStore.setArgument(2,(String)(argsMermCantMerStore.get(1)),0);
			// Position 3 is the ENT.COD_REFERENCIA = ? test, the last ? in the text.
			arrayExpectedMermCantMerStore = false;	patMermCantMerStore.setArgument(3,(String)(argsMermCantMerStore.get(2)),0);

			try {
				stmtMermCantMerStore = conndbcencom.prepareStatement(patMermCantMerStore.getCompleteForm());
				stmtMermCantMerStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermCantMerStore?11:12, (arrayExpectedMermCantMerStore?"An array value":"A primitive value")+" was expected");
		}

		// Block 11 holds the COD_CENTRAL array in slot 0 and the date in slot 1. In the text,
		// though, the date placeholders come before the IN list, so the slots are read out of
		// order below.
		java.util.Vector argsMermEstimRegStore = (java.util.Vector)vArguments.get(11);
		if (argsMermEstimRegStore.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean arrayExpectedMermEstimRegStore = false;
		try {
			// For each warehouse, fuel type, subtype and application date, sums the change in
			// final against previous existences, both in quantity and in value. Only application
			// dates up to the first day of the given month and in the same year count, so a date
			// on the 20th of May includes dates up to 1 May. Warehouses come from ratios of the
			// given COD_CENTRAL codes in the same window. Rows are grouped by the full date, so
			// two dates in one month give two rows with the same FECHA.
			isf.domain.gcqs.PatternTemplateSQL patMermEstimRegStore = new isf.domain.gcqs.PatternTemplateSQL("SELECT   \t NULL AS COD_CENTRAL,   \t EXIST.COD_ALMACEN AS COD_ALMACEN,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t TO_CHAR(EXIST.FEC_APLICACION, 'YYYY-MM' ) AS FECHA,   \t SUM(EXIST.EXIST_FINALES_TOT - EXIST_ANT_TOT) AS CANT_REGUL,   \t SUM(EXIST.VAL_EXIST_FIN - VAL_EXIST_ANT) AS VAL_REGUL   FROM   \t CENCMB_EXIST_REGUL_ALMACEN_INT EXIST   WHERE   \t EXIST.FEC_APLICACION <= TRUNC(? , 'MM')   \t AND   \t TRUNC(EXIST.FEC_APLICACION,'YYYY') = TRUNC(? , 'YYYY')   \t AND   \t EXIST.COD_ALMACEN IN (   \t \t\t\t\t SELECT VCUS.COD_ALMACEN   \t\t\t\t\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t\t\t\t\t WHERE   \t\t\t\t\t \t\tRATIO.COD_CENTRAL IN (? )   \t\t\t\t\t\t\tAND   \t\t\t\t\t\t\tRATIO.FEC_RATIO <= TRUNC(? , 'MM')   \t\t\t\t\t\t\tAND   \t\t\t\t\t\t\tTRUNC(RATIO.FEC_RATIO,'YYYY') = TRUNC(? , 'YYYY')   \t\t\t\t\t\t\tAND   \t\t\t\t\t\t\tVCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO)   GROUP BY \t EXIST.COD_ALMACEN, EXIST.COD_TIPO_COMBUSTIBLE, EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.FEC_APLICACION");

			// The date is passed as a ready-made TO_DATE expression, with its single quotes
			// doubled by escapeSqlLiteral. The same expression fills positions 0, 1, 3 and 4. That
			// gives the month cutoff and the year match in both the outer query and the warehouse
			// subquery.
			arrayExpectedMermEstimRegStore = false;	patMermEstimRegStore.setArgument(0,"TO_DATE('"+escapeSqlLiteral((String)(argsMermEstimRegStore.get(1)))+"', 'YYYY-MM-DD')",1);
			arrayExpectedMermEstimRegStore = false;	patMermEstimRegStore.setArgument(1,"TO_DATE('"+escapeSqlLiteral((String)(argsMermEstimRegStore.get(1)))+"', 'YYYY-MM-DD')",1);
			arrayExpectedMermEstimRegStore = true;
			if (((String[])((String[])(argsMermEstimRegStore.get(0)))).length == 0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			// Position 2, the third ? in the text, is the COD_CENTRAL IN list inside the warehouse
			// subquery.
			patMermEstimRegStore.setArgumentArray(2,(String[])((String[])(argsMermEstimRegStore.get(0))),1);
			arrayExpectedMermEstimRegStore = false;	patMermEstimRegStore.setArgument(3,"TO_DATE('"+escapeSqlLiteral((String)(argsMermEstimRegStore.get(1)))+"', 'YYYY-MM-DD')",1);
			arrayExpectedMermEstimRegStore = false;	patMermEstimRegStore.setArgument(4,"TO_DATE('"+escapeSqlLiteral((String)(argsMermEstimRegStore.get(1)))+"', 'YYYY-MM-DD')",1);

			try {
				stmtMermEstimRegStore = conndbcencom.prepareStatement(patMermEstimRegStore.getCompleteForm());
				stmtMermEstimRegStore.setMaxRows(0);
			} catch (final isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (ClassCastException exc){
			throw new isf.util.GcqsQuerySystemException(arrayExpectedMermEstimRegStore?11:12, (arrayExpectedMermEstimRegStore?"An array value":"A primitive value")+" was expected");
		}
	}

	/**
	 * escapeSqlLiteral
	 * Duplica las comillas simples de un valor que se inserta dentro de un literal SQL.
	 */
	private static String escapeSqlLiteral(String strValue) {
		// For example, ab'c becomes ab''c, so the quote stays inside the surrounding literal; a
		// null input is returned as null.
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * openConnections
	 * Realiza la conexión con la base de datos.
	 */
	private boolean openConnections() {
		// strError is reset here, so a failure message reflects only this attempt.
		boolean bOk = true;
		strError = new String();
		// With a connection supplied by the caller, nothing is fetched and the result is true.
		if (!bSetConnection) {
			try {
				// A connection already held is reused across runs; only a null field makes a
				// request to the pool.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE");
			} catch (final Exception excp) {
				// Any exception from the pool, not just an SQL error, becomes a false result, with
				// its message kept in strError for prepare to throw.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * closeConnections
	 * Cierra la conexión con la base de datos.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection supplied by the caller is never given back here; the caller closes it.
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE",conndbcencom);
			} catch (final Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeConnection threw. The next openConnections then
			// asks the pool for a fresh connection instead of reusing this one.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * executeQuerys
	 * Ejecuta las diferentes sentencias SQL.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			// Results are built in a local list. If any query fails part way, vResultSet keeps the
			// list from the previous run.
			java.util.Vector vResultSetAux = new java.util.Vector(12);

			java.util.Vector entryMermEstimStore = new java.util.Vector(2);
			entryMermEstimStore.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY");
			// Queries run in index order. Each entry pairs the name that getResultSet looks for
			// with the open ResultSet.
			entryMermEstimStore.add(1,stmtMermEstimStore.executeQuery());
			vResultSetAux.add(0,entryMermEstimStore);

			java.util.Vector entryMermCantStore = new java.util.Vector(2);
			entryMermCantStore.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY");
			entryMermCantStore.add(1,stmtMermCantStore.executeQuery());
			vResultSetAux.add(1,entryMermCantStore);

			java.util.Vector entryMermEstimComStore = new java.util.Vector(2);
			entryMermEstimComStore.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_QUERY");
			entryMermEstimComStore.add(1,stmtMermEstimComStore.executeQuery());
			vResultSetAux.add(2,entryMermEstimComStore);

			java.util.Vector entryMermCantComStore = new java.util.Vector(2);
			entryMermCantComStore.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY");
			entryMermCantComStore.add(1,stmtMermCantComStore.executeQuery());
			vResultSetAux.add(3,entryMermCantComStore);

			java.util.Vector entryMermEstimSalStore = new java.util.Vector(2);
			entryMermEstimSalStore.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STORE_QUERY");
			entryMermEstimSalStore.add(1,stmtMermEstimSalStore.executeQuery());
			vResultSetAux.add(4,entryMermEstimSalStore);

			java.util.Vector entryMermCantSalStore = new java.util.Vector(2);
			entryMermCantSalStore.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY");
			entryMermCantSalStore.add(1,stmtMermCantSalStore.executeQuery());
			vResultSetAux.add(5,entryMermCantSalStore);

			// Block 6 is checked only here, after the first six queries have already run. Its
			// single value is the COD_EMPRESA that starts the hierarchy walk, set on the one JDBC
			// parameter of that statement.
			java.util.Vector argsMagnitude = (java.util.Vector)vArguments.get(6);
			if (argsMagnitude.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			stmtMagnitude.setString(1,(String)(argsMagnitude.get(0)));

			java.util.Vector entryMagnitude = new java.util.Vector(2);
			entryMagnitude.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
			entryMagnitude.add(1,stmtMagnitude.executeQuery());
			vResultSetAux.add(6,entryMagnitude);

			java.util.Vector entryObservations = new java.util.Vector(2);
			entryObservations.add(0,"CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY");
			entryObservations.add(1,stmtObservations.executeQuery());
			vResultSetAux.add(7,entryObservations);

			java.util.Vector entryMermClosed = new java.util.Vector(2);
			entryMermClosed.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY");
			entryMermClosed.add(1,stmtMermClosed.executeQuery());
			vResultSetAux.add(8,entryMermClosed);

			java.util.Vector entryMermEstimMer = new java.util.Vector(2);
			entryMermEstimMer.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY");
			entryMermEstimMer.add(1,stmtMermEstimMerStore.executeQuery());
			vResultSetAux.add(9,entryMermEstimMer);

			java.util.Vector entryMermCantMer = new java.util.Vector(2);
			entryMermCantMer.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY");
			entryMermCantMer.add(1,stmtMermCantMerStore.executeQuery());
			vResultSetAux.add(10,entryMermCantMer);

			java.util.Vector entryMermEstimReg = new java.util.Vector(2);
			entryMermEstimReg.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY");
			entryMermEstimReg.add(1,stmtMermEstimRegStore.executeQuery());
			vResultSetAux.add(11,entryMermEstimReg);

			// Assigned only after all twelve entries exist, so getResultSet never sees a partly
			// filled list from this run.
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			// A failure in any executeQuery or setString becomes code -1. Any other failure, such
			// as a failed cast or a null statement, becomes code -2 with the exception's text.
			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
