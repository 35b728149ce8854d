/*
 * Runs one fixed Oracle SQL report that, for a single date argument, returns one row per
 * N_UNIDAD_SUMIN, fuel type, subtype and ratio month with a VALOR_COMPRAS sum built from three
 * UNION ALL branches. Callers supply the arguments through init or the argument-taking execute,
 * then call execute. Execute checks the argument blocks, opens or reuses a connection, prepares
 * ps0 and binds the same date to all fifteen markers. getResultSet and getResults then hand out
 * the open ResultSet. The connection comes from the pool under dbcencom unless setConnection
 * supplied one, and bSetConnection decides whether closeConnections returns it. closeStatements
 * releases ps0, which closes any ResultSet already handed out.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.NameNotFoundException;

import java.util.Vector;

/**
 * Data Query Service.
 * It has executor methods.
 * Apply over 1 Queries.
 */
public class CENCMB_GET_BUYS_TRANS_EXISTENCES implements isf.domain.gcqs.IExecutorMethod {
	/**
	 * Collects error text from the last openConnections, closeConnections or statement close; each
	 * of those resets it to empty before appending, so it only describes the most recent step.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query; prepare requires exactly one block, and executeQuerys
	 * expects that block to be a Vector holding a single date String in the YYYY-MM-DD form the
	 * TO_DATE masks read.
	 */
	private Vector vArguments = null;
	/**
	 * Filled only by a successful executeQuerys: a one-element Vector whose item is a Vector with
	 * the query name at index 0 and its open ResultSet at index 1; it stays null until then.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection accepted a connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, used as the replacement for the LAN_i18N marker in prepare.
	 */
	private String strLanguageUser = null;

	/* Prepared Statements objects. */
	private java.sql.PreparedStatement ps0 = null;

	/* Connection. */
	private isf.db.Pool refPool = isf.db.Pool.getInstance() ;
	/**
	 * Either a pooled connection obtained by openConnections or the caller's connection from
	 * setConnection; closeConnections sets it to null only in the pooled case.
	 */
	private java.sql.Connection conndbcencom = null;

	/**
	 * Only the method name, argument blocks and language are kept; the user, profile and country
	 * values are ignored. strLanguage must not be null because it is upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
				 	 long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} // end init



	public void setConnection(java.sql.Connection conn) {
		if (conn != null){
			// Runs before bSetConnection is set, so a connection previously taken from the pool is
			// still returned to it; a null argument leaves everything unchanged.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	} // end setConnection



	/**
	 * Always a one-element Vector holding 0, consistent with the setMaxRows(0) call in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} // end getMaxNumberOfRecords



	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
		// Only this one query name is known, and vResultSet must already have been filled by a
		// successful execute, since it is null before that.
		if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_BY_US_QUERY")){
			// Unwraps the name and ResultSet pair stored at index 0; the ResultSet stays tied to
			// ps0 and is closed by the next closeStatements or argument-taking execute.
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		} // end if

		// Query name not found.
		throw new NameNotFoundException(13L, strQueryName);
	} // end getResultSet



	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Forward-only cursor over the arguments given to init.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} // end execute()



	/**
	 * Keeps the current arguments and connection; prepare assigns a new ps0 on each run.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Initialize the prepared statements and open connection if this was not done before.
			prepare(nBrowseMode); 

			// Execute query.
			return executeQuerys();
		} // end try
		catch(isf.util.GcqsQuerySystemException ex) {
			// Argument and execution errors pass through unchanged, keeping their codes (6, 1, -1
			// or -2).
			throw ex;
		} // end catch
		catch(java.sql.SQLException ex) {
			// SQL failures while opening the connection or preparing the statement are reported
			// with code -1.
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		} // end catch
	} // end execute(int nBrowseMode)



	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		// Forward-only variant that replaces the arguments before running.
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} // end execute(String strMethod, Vector vArgumentsParam)



	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closes the previous statement, and with it any earlier ResultSet, and returns a
			// pooled connection, so prepare then gets a fresh one from the pool; if this close
			// fails, the SQLException becomes code -1 and nothing runs.
			closeStatements();

			// Assignment of executing arguments.
			strMethodName = strMethod;
			// The new block must follow the same one-block, one-date layout as the arguments given
			// to init.
			vArguments = vArgumentsParam;

			// Initialize the prepared statements and open connection if this was not done before.
			prepare(nBrowseMode); 

			// Execute query.
			return executeQuerys();
		} // end try
		catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} // end catch
		catch(java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		} // end catch
	} // end execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)



	public Vector getResults() {
		// Returns the structure described at vResultSet; null before the first successful execute.
		return vResultSet;
	} // end getResults



	/**
	 * Closes all the query_system statements and connections, which closes the result_sets implicitly.
	 */
	public void closeStatements() throws java.sql.SQLException {
		boolean bError = false;
		// Starts from empty text so messages from earlier calls are not carried into this close.
		strError = new String();

		// PreparedStatement.
		try {
			// A failing close is recorded rather than thrown at once, so ps0 is still cleared
			// below.
			if (ps0 != null) ps0.close();
		} // end try
		catch (java.sql.SQLException sqlex) {
			// Keeps the message, vendor code and SQLState of the failure for the exception thrown
			// at the end.
			strError = strError +
				   "Msg=" + sqlex.getMessage() + ", " +
				   "Error code=" + sqlex.getErrorCode() + ", " +
				   "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end catch
		// ps0 is dropped even after a failed close. Because of the short-circuit in the check
		// below, closeConnections runs only when ps0 closed without error; when closeConnections
		// itself fails, it has reset strError, so the exception carries only the connection error.
		ps0 = null;


		// Check errors.
		if (bError == true || (closeConnections() == false)) throw new java.sql.SQLException(strError);
	} // end closeStatements

	

	/**
	 * Prepares the query_system execution.
	 * @param nBrowseMode The cursor attribute scrollable or not.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// Check method.
		if (vArguments.size() != 1) {
			// Code 6: exactly one argument block is required because this executor holds one
			// query.
			throw new isf.util.GcqsQuerySystemException(6L,
							"Arguments blocks and number queries do not match");
		} // end if


		// Set connection.
		if (openConnections() == false) throw new java.sql.SQLException(strError);


		// Create not scrollable result if nBrowseMode == ResultSet.TYPE_FORWARD_ONLY.
		String sQueryToken0 = "SELECT   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
			"\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   " +
			"\tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CER' ,   " +
			"\tDECODE ( TO_CHAR ( CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM' ) ,   " +
			"\tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM'),   " +
			"\tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),   " +
			"\tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)),   " +
			"\tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)))   " +
			"\tAS VALOR_COMPRAS   " +
			"FROM   " +
			"\t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   " +
			"\t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    " +
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   " +
			"\t WHERE   " +
			"\t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   " +
			"\t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   " +
			"\t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   " +
			"\t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   " +
			"\t) RATIO,   " +
			"\tCENCMB_MARCOS_ENTREGA,   " +
			"\tCENCMB_UNIDAD_SUMIN,   " +
			"\tCENCMB_ENTREGAS,   " +
			"\tCENCMB_PREVIS_PAGO,   " +
			"\tCENCMB_PREVPAGO_REPARTO   " +
			"WHERE   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   " +
			"\tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   " +
			"\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   " +
			"\tAND CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
			"\tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   " +
			"\tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   " +
			"\tAND TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO   " +
			"\tAND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO   " +
			"\tAND (   " +
			"\t\t(CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND   " +
			"\t\t ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))   " +
			"\t\t OR   " +
			"\t\t (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))   " +
			"\t\t OR   " +
			"\t\t (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND   " +
			"\t\t (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
			"\t\t OR   " +
			"\t\t (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))   " +
			"\t\t AND CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )   " +
			"\t)   " +
			"GROUP BY   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
			"\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )   " +
			"UNION ALL   " +
			"SELECT   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
			"\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   " +
			"\tSUM (CENCMB_PREFACTURAS.IMP_PREFACT2 + CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS VALOR_COMPRAS   " +
			"FROM   " +
			"\t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   " +
			"\t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    " +
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   " +
			"\t WHERE   " +
			"\t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   " +
			"\t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   " +
			"\t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   " +
			"\t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   " +
			"\t) RATIO,   " +
			"\tCENCMB_MARCOS_ENTREGA ,   " +
			"\tCENCMB_UNIDAD_SUMIN ,   " +
			"\tCENCMB_PREVIS_PAGO,   " +
			"\tCENCMB_PREFACTURAS,   " +
			"\tCENCMB_CONCEPTOS_MARCO,   " +
			"\tCENCMB_GRUPO_DESVIOS   " +
			"WHERE   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   " +
			"\tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   " +
			"\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   " +
			"\tAND NOT EXISTS (   " +
			"\t\tSELECT NULL FROM CENCMB_ENTREGAS   " +
			"\t\tWHERE   " +
			"\t\t\tCENCMB_ENTREGAS.N_MARCOS_ENTREGA= CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   " +
			"\t\t\tCENCMB_ENTREGAS.COD_ESTADO NOT IN('REC', 'PEN', 'VIR') AND   " +
			"\t\t\tCENCMB_ENTREGAS.FEC_REGUL IS NULL   " +
			"\t\t)   " +
			"\tAND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
			"\tAND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN= CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   " +
			"\tAND CENCMB_PREFACTURAS.COD_ESTADO='CAL'   " +
			"\tAND CENCMB_PREFACTURAS.COD_VERSION=1   " +
			"\tAND CENCMB_PREFACTURAS.FEC_DESDE BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   " +
			"\tAND CENCMB_PREFACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   " +
			"\tAND CENCMB_GRUPO_DESVIOS.COD_ESTADO ='CAL'   " +
			"\tAND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   " +
			"\tAND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN'   " +
			"\tAND (   " +
			"\t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND   " +
			"\t\t CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   " +
			"\t\t OR   " +
			"\t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND   " +
			"\t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   " +
			"\t\t OR   " +
			"\t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI'   " +
			"\t\t AND   " +
			"\t\t\t(   " +
			"\t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV'   " +
			"\t\t AND   " +
			"\t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   " +
			"\t\t OR   " +
			"\t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN')))   " +
			"\t)   " +
			"GROUP BY   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   " +
			"\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )   " +
			"UNION ALL   " +
			"/* Compras en transitos de US de tipo Almacenamiento */   " +
			"SELECT   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
			"\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   " +
			"\tSUM (CENCMB_VALOR_COMPRA_US.COSTE_ESTIMADO_PER + CENCMB_VALOR_COMPRA_US.COSTE_REGUL_COMPRAS) AS VALOR_COMPRAS   " +
			"FROM   " +
			"\t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   " +
			"\t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    " +
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   " +
			"\t WHERE   " +
			"\t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE (? , 'YYYY-MM-DD' ) )   " +
			"\t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   " +
			"\t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   " +
			"\t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   " +
			"\t) RATIO,   " +
			"\tCENCMB_MARCOS_ENTREGA ,   " +
			"\tCENCMB_UNIDAD_SUMIN,   " +
			"\tCENCMB_VALOR_COMPRA_US   " +
			"WHERE   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   " +
			"\tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   " +
			"\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   " +
			"\tAND CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US = RATIO.N_VALOR_COMPRA_US   " +
			"GROUP BY   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   " +
			"\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";

		// In each branch, the RATIO subquery keeps, per FEC_RATIO, COD_ALMACEN, unit and
		// N_MARCOS_ENTREGA, the highest N_VALOR_COMPRA_US among 'FIR' ratios dated from the first
		// day of the argument's year to the last day of its month. For an argument in the fifth
		// month, a unit can therefore get up to five FECHA values. The call then substitutes the
		// upper-cased language for each LAN_i18N marker.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The cursor type follows nBrowseMode and is read-only. The first branch sums
		// CANTIDAD_ENT_PAGO times a real value only when the unit is 'CER' and its
		// FEC_CIERRE_CONTABLE month equals FECHA_RECALCULO's month, otherwise times the estimate;
		// the _PREV column is used when VALENTTR is 'TOTAL', else the CENCMB_PREVPAGO_REPARTO one.
		// The second branch covers frames with no qualifying CENCMB_ENTREGAS row. The third covers
		// units of the CENBDT_GLOBAL_CTE storage type. UNION ALL keeps every row, so one unit and
		// month can appear several times.
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		// No limit on the number of rows returned.
		ps0.setMaxRows(0);

	} // End of prepare method.



	/**
	 * This method replaces in the input string aInput all the
	 * occurrences of the string aOldPattern with the string aNewPattern.
	 * @param aInput The input string.
	 * @param aOldPattern The character sequence to match.
	 * @param aNewPattern The character replacement.
 	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input as is, because indexOf with an empty pattern would
		// match at startIdx every time and the loop below would never end.
		if(aOldPattern.equals("")){
			return aInput;
		} // end if

		// Scans left to right without overlap: for AxBxC, pattern x and replacement yy, matches at
		// 1 and 3 append A, yy, then B, yy, and the tail C is added after the loop, giving
		// AyyByyC.
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring( startIdx, idxOld ) );
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		} // end while
		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );

		return result.toString();
	} // end replaceLanguage



   /**
	* Obtain the connections needed by the query system.
	*/
   private boolean openConnections(){
	   boolean bOk = true;
	   strError = new String();
	   // Only pooled connections are fetched here; a connection from setConnection is used as it
	   // is.
	   if (bSetConnection != true) {
		   try{
			   // Reuses a pooled connection still held from an earlier call, so a second prepare
			   // without a close takes nothing new from the pool.
			   if (conndbcencom == null){
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_BUYS_TRANS_EXISTENCES");
			   } // end if
		   } // end try
		   catch (Exception excp){
			   // Any failure, including one thrown by the pool, becomes false with text in
			   // strError, and prepare then throws an SQLException carrying that text.
			   strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			   bOk = false;
		   } // end catch
	   } // end if

	   return bOk;
   } // end openConnections



   /**
	* Free the connections needed by the query system.
	*/
   private boolean closeConnections(){
	   boolean bOk = true;
	   strError = new String();
	   // Connections passed to setConnection are never freed here; their owner must close them.
	   if (bSetConnection != true) {
		   try{
			   if (conndbcencom != null){
				refPool.freeConnection("dbcencom", "CENCMB_GET_BUYS_TRANS_EXISTENCES", conndbcencom);
			   } // end if
		   } // end try
		   catch (Exception excp){
			   strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			   bOk = false;
		   } // end catch

		   // Cleared even when freeing failed, so the next openConnections asks the pool for a new
		   // connection.
		   conndbcencom = null;
	   } // end if

	   return bOk;
   } // end closeConnections



   /**
	* Execute the query system.
	*/
   private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
	   try{
		   // Results are built in this local Vector and published to vResultSet only at the end,
		   // so a failed run leaves the previous value in place.
		   Vector vResultSetAux = new Vector(1);
		   Vector vResultSetQuery = null;
		   // The single argument block; a non-Vector here, or a non-String date below, raises
		   // ClassCastException, which the last catch reports as code -2.
		   Vector vQueryArgument = (Vector)vArguments.get(0);

		   /* Query "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_BY_US_QUERY". */

		   if (vQueryArgument.size() != 1) {
			   // Code 1: the block must hold exactly the one date string.
			   throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		   } // end if

		   // Every placeholder takes the same date argument.
		   ps0.setString(1, (String)vQueryArgument.get(0));
		   // Fifteen markers are bound in textual order; markers 1 and 2 set the first branch's
		   // RATIO range.
		   ps0.setString(2, (String)vQueryArgument.get(0));
		   // Markers 3 and 4 set the second branch's RATIO range.
		   ps0.setString(3, (String)vQueryArgument.get(0));
		   ps0.setString(4, (String)vQueryArgument.get(0));
		   // Markers 5 to 8 bound CENCMB_PREFACTURAS.FEC_DESDE and CENCMB_GRUPO_DESVIOS.MES_CONTAB
		   // from the start of the argument's year to the end of its month. These filters are not
		   // tied to the ratio month, so one month's group can include amounts dated in other
		   // months of that range.
		   ps0.setString(5, (String)vQueryArgument.get(0));
		   ps0.setString(6, (String)vQueryArgument.get(0));
		   ps0.setString(7, (String)vQueryArgument.get(0));
		   ps0.setString(8, (String)vQueryArgument.get(0));
		   // Marker 9 caps FEC_CURSO for 'CUR' units at the month end; markers 10 to 13 limit
		   // FEC_CIERRE_CONTABLE and FEC_CIERRE_FISICO to the argument's whole year, because
		   // ADD_MONTHS of the year start by 12, minus one day, is that year's last day.
		   ps0.setString(9, (String)vQueryArgument.get(0));
		   ps0.setString(10, (String)vQueryArgument.get(0));
		   ps0.setString(11, (String)vQueryArgument.get(0));
		   ps0.setString(12, (String)vQueryArgument.get(0));
		   ps0.setString(13, (String)vQueryArgument.get(0));
		   // Markers 14 and 15 set the third branch's RATIO range.
		   ps0.setString(14, (String)vQueryArgument.get(0));
		   ps0.setString(15, (String)vQueryArgument.get(0));

		   // Build Vector with query result.
		   vResultSetQuery = new Vector(2);
		   vResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_BY_US_QUERY"); // Add name query.
		   // The statement runs here, and the open ResultSet itself is stored, so it stays usable
		   // only until ps0 is closed.
		   vResultSetQuery.add(1, (ps0.executeQuery())); // Add results of prepared statement.
		   vResultSetAux.add(0, vResultSetQuery);

		   // Assignment of methods/querys results.
		   vResultSet = vResultSetAux;

		   // Execution successfully.
		   return true;
	   } // end try
	   catch(java.sql.SQLException sqlex){
		   // Binding or execution failures become code -1 with the driver's text.
		   throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
	   } // end catch
	   catch(isf.util.GcqsQuerySystemException ex){
		   // Rethrown so the code 1 argument error is not rewrapped as -2 by the general catch
		   // below.
		   throw ex;
	   } // end catch
	   catch(Exception ex){
		   // Anything else, such as a ClassCastException from a badly shaped argument, becomes
		   // code -2.
		   throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	   } // end catch
   } // end executeQuerys

} // end CENCMB_GET_BUYS_TRANS_EXISTENCES
