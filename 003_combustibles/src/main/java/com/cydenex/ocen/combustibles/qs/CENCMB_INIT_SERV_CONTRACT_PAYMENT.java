/*
 * Runs six fixed read-only SQL queries about one service contract and returns their open result
 * sets, tagged by query name, through the IExecutorMethod interface. A caller supplies six
 * argument blocks, either through init or through the execute overloads that take them. execute
 * then calls prepare, which checks the block count, gets a connection and prepares all six
 * statements. executeQuerys binds each block and runs the statements in a fixed order. Results are
 * read back with getResultSet or getResults, and closeStatements releases the statements and any
 * pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Holds prepared statements and the connection between calls, so one instance serves one query run
 * at a time and must be closed with closeStatements when its result sets are no longer needed.
 */
public class CENCMB_INIT_SERV_CONTRACT_PAYMENT implements IExecutorMethod {
	/**
	 * Shared error text, reset at the start of openConnections, closeConnections and
	 * closeStatements, and thrown as the message of the SQLException those failures produce.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly six Vectors, one per query in result order, each holding numeric
	 * Strings; block sizes must be 2, 1, 1, 1, 0 and 1.
	 */
	private Vector vArguments = null;
	/**
	 * Six two-element Vectors of query name and ResultSet, in query order; null until an execute
	 * completes.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies its own connection; from then on openConnections and
	 * closeConnections leave the connection alone, and nothing in this class clears the flag
	 * again.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psContractPayment = null;
	private PreparedStatement psPaymentDetail = null;
	private PreparedStatement psGeneralData = null;
	private PreparedStatement psCompleteCheck = null;
	private PreparedStatement psCurrency = null;
	private PreparedStatement psHavePrices = null;
	/**
	 * Pooled connections are requested and freed under the pool key "dbcencom" with this class
	 * name as the owner tag.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_INIT_SERV_CONTRACT_PAYMENT() {
	}

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection is released first, while the
	 * flag is still false, before the caller's connection is adopted. The caller keeps ownership,
	 * because closeConnections never frees it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			this.closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}

	}

	/**
	 * One zero per query in result order, matching the setMaxRows(0) given to every statement,
	 * which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot, for example "CENCMB_GET_SERV_COMPLETE_CHECK" to slot 3, and
	 * returns element 1 of that pair. A successful execute is required first, since vResultSet is
	 * null until then. Unknown names raise NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PAYMENT_QUERY")) {
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PAYMENT_DETAIL_QUERY")) {
			return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY")) {
			return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK")) {
			return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
			return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_HAVE_PRICES_QUERY")) {
			return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 * 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY; the argument blocks come from init.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(1003);
	}

	/**
	 * Uses the blocks stored by init without closing earlier statements. SQLExceptions from
	 * prepare are rethrown as GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Closes the previous run first. With a pooled connection this also returns the connection, so
	 * prepare takes a fresh one. If that close throws, the new queries are not run and the error
	 * surfaces as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * Each statement is closed in its own try block, so one failure doesn't stop the rest, and
	 * every field is nulled either way. Under JDBC, closing a statement also closes its current
	 * ResultSet, so results obtained earlier become unusable.
	 */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;

		try {
			if (this.psContractPayment != null) {
				this.psContractPayment.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.psContractPayment = null;

		try {
			if (this.psPaymentDetail != null) {
				this.psPaymentDetail.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.psPaymentDetail = null;

		try {
			if (this.psGeneralData != null) {
				this.psGeneralData.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.psGeneralData = null;

		try {
			if (this.psCompleteCheck != null) {
				this.psCompleteCheck.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.psCompleteCheck = null;

		try {
			if (this.psCurrency != null) {
				this.psCurrency.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.psCurrency = null;

		try {
			if (this.psHavePrices != null) {
				this.psHavePrices.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.psHavePrices = null;
		// Short-circuit order matters. If any statement close failed, closeConnections is skipped:
		// the pooled connection stays held and the exception carries the collected statement
		// messages. Otherwise closeConnections runs and resets strError, so a pool failure message
		// is all that is thrown.
		if (bError || !this.closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	/**
	 * Checks the block count before opening a connection, so a call with the wrong number of
	 * blocks takes no connection. Each statement uses the given result-set type and 1007, JDBC's
	 * CONCUR_READ_ONLY.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (this.vArguments.size() != 6) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} else if (!this.openConnections()) {
			throw new SQLException(this.strError);
		} else {
			// Oracle-style outer joins in a UNION. The first half lists each payment row of the
			// contract with its concept when one exists. The second half lists each concept of the
			// contract with its payment when one exists. UNION drops identical rows, so a concept
			// with a matching payment appears once. Both placeholders take the contract id from
			// block 0.
			this.psContractPayment = this.conndbcencom.prepareStatement("SELECT   " +
					"CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS ,   " +
					"CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   " +
					"CENCMB_CONTSERV_PAGOS.OPTIMIST_LOCK ,   " +
					"CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,   " +
					"CENCMB_CONTSERV_PAGOS.PER_AGRUP_PAGOS ,   " +
					"CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS ,   " +
					"CENCMB_CONTSERV_PAGOS.INSP_CARGA ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.BANDA_MAX ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.BANDA_MIN ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.PENALIZACION ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR,   " +
					"CENCMB_CONTSERV_CONCEPTOS.VALOR,   " +
					"CENCMB_CONTSERV_CONCEPTOS.OPTIMIST_LOCK OL_CONCEPTOS,   " +
					"CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT,   " +
					"CENCMB_CONTSERV_PAGOS.PAGO_FRACCIONADO,   " +
					"CENCMB_CONTSERV_PAGOS.COD_CONDICION_PAGO   " +
					"FROM   " +
					"CENCMB_CONTSERV_PAGOS ,   " +
					"CENCMB_CONTSERV_CONCEPTOS ,   " +
					"CENCMB_CONT_SERVICIOS   " +
					"WHERE   " +
					"CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=?   " +
					"AND   " +
					"CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   " +
					"AND   " +
					"CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS   " +
					"UNION   " +
					"SELECT   " +
					"CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   " +
					"CENCMB_CONTSERV_PAGOS.OPTIMIST_LOCK ,   " +
					"CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,   " +
					"CENCMB_CONTSERV_PAGOS.PER_AGRUP_PAGOS ,   " +
					"CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS ,   " +
					"CENCMB_CONTSERV_PAGOS.INSP_CARGA ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.BANDA_MAX ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.BANDA_MIN ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.PENALIZACION ,   " +
					"CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR,   " +
					"CENCMB_CONTSERV_CONCEPTOS.VALOR,   " +
					"CENCMB_CONTSERV_CONCEPTOS.OPTIMIST_LOCK OL_CONCEPTOS,   " +
					"CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT,   " +
					"CENCMB_CONTSERV_PAGOS.PAGO_FRACCIONADO,   " +
					"CENCMB_CONTSERV_PAGOS.COD_CONDICION_PAGO   " +
					"FROM   " +
					"CENCMB_CONTSERV_PAGOS ,   " +
					"CENCMB_CONTSERV_CONCEPTOS ,   " +
					"CENCMB_CONT_SERVICIOS   " +
					"WHERE   " +
					"CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=?   " +
					"AND   " +
					"CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   " +
					"AND   " +
					"CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS", nBrowseMode, 1007);
			// Zero removes any row limit, matching the entries of getMaxNumberOfRecords.
			this.psContractPayment.setMaxRows(0);
			// Returns one row per payment currency of the contract, with its invoice lines when
			// any exist; a currency without lines gets nulls there. Payments with no currency row
			// are left out by the inner join. A payment without a concept reports concept 0
			// through NVL, and rows are ordered by currency.
			this.psPaymentDetail = this.conndbcencom.prepareStatement("SELECT NVL(CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS,0) AS N_CONTSERV_CONCEPTOS,   " +
					"CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS_MONEDAS,   CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS,   CENCMB_CONTSERV_PAGOS_MONEDAS.N_MONEDA,   CENCMB_CONTSERV_PAGOS_MONEDAS.PORCENTAJE AS PORCENTAJE_MONEDA,   CENCMB_CONTSERV_PAGOS_MONEDAS.OPTIMIST_LOCK,   " +
					"CENCMB_CONTSERV_MON_FACTURAS.N_CONTSERV_MON_FACTURAS,   CENCMB_CONTSERV_MON_FACTURAS.COD_TIPO_PAGO,   CENCMB_CONTSERV_MON_FACTURAS.NUM_PERIODOS,   CENCMB_CONTSERV_MON_FACTURAS.COD_TIPO_PERIODO,   " +
					"CENCMB_CONTSERV_MON_FACTURAS.PORCENTAJE AS PORCENTAJE_PAGO,   CENCMB_CONTSERV_MON_FACTURAS.OPTIMIST_LOCK AS OPTIMIST_LOCK_DETALLE,   CENCMB_CONTSERV_MON_FACTURAS.COD_CONDICION_PAGO   " +
					"FROM CENCMB_CONTSERV_PAGOS, CENCMB_CONTSERV_PAGOS_MONEDAS, CENCMB_CONTSERV_MON_FACTURAS   WHERE ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS=? )   "
					+ "AND ( CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS=CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS )   "
					+ "AND ( CENCMB_CONTSERV_MON_FACTURAS.N_CONTSERV_PAGOS_MONEDAS(+)=CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS_MONEDAS )   " +
					"ORDER BY CENCMB_CONTSERV_PAGOS_MONEDAS.N_MONEDA", nBrowseMode, 1007);
			this.psPaymentDetail.setMaxRows(0);
			// Contract header for one id; the result is empty when the id does not exist.
			this.psGeneralData = this.conndbcencom.prepareStatement(
					"SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL,   CENCMB_CONT_SERVICIOS.PRIMER_PAGO,   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO,   CENCMB_CONT_SERVICIOS.RATIO_CARGA,   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA,   CENCMB_CONT_SERVICIOS.RATIO_DEMORA,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.COD_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.COD_ESTADO,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ,   "
							+ "CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA,   CENCMB_CONT_SERVICIOS.RENOVACION,   CENCMB_CONT_SERVICIOS.N_SUMIN,   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ,   CENCMB_CONT_SERVICIOS.COD_EMPRESA,   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK,   CENCMB_CONT_SERVICIOS.NUM_RENOV,   "
							+ "CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN,   CENCMB_CONT_SERVICIOS.OBSERVACIONES,   CENCMB_CONT_SERVICIOS.COND_RESCISION,   CENCMB_CONT_SERVICIOS.FEC_FIRMA,   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS,   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION,   CENCMB_CONT_SERVICIOS.URL_SC_PDF ,   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO,   "
							+ "CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONT_SERVICIOS.PAGO_BROKER,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE   "
							+ "FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?", nBrowseMode, 1007);
			this.psGeneralData.setMaxRows(0);
			// Returns one aggregate row. COUNT(DISTINCT DECODE(flag,1,key,NULL)) counts distinct
			// keys whose completeness flag is 1, since DECODE yields NULL otherwise and COUNT
			// skips nulls. For example, payments 5 (flag 1), 6 (flag 0) and 7 (flag 1) give
			// N_PAGOS_COMPLETOS 2. Placeholder 1 filters the prices subquery and placeholder 2 the
			// outer query. The concepts join is inner, so a contract with no concepts still
			// returns one row, with every count 0.
			this.psCompleteCheck = this.conndbcencom.prepareStatement("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   " +
					"COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   " +
					"COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   " +
					"COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   " +
					"COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   " +
					"COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   " +
					"COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   " +
					"COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   " +
					"FROM   " +
					"CENCMB_CONCEPTOS_MARCO,   " +
					"(SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   " +
					"FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   " +
					"CENCMB_CONTSERV_PAGOS,   " +
					"CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   " +
					"CENCMB_CONT_SERVICIOS   " +
					"WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   " +
					"( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   " +
					"AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    " +
					"AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    " +
					"AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    " +
					"AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    " +
					"AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )", nBrowseMode, 1007);
			this.psCompleteCheck.setMaxRows(0);
			// Takes no parameters and reads the whole currency view, which is why its argument
			// block must be empty.
			this.psCurrency = this.conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, 1007);
			this.psCurrency.setMaxRows(0);
			// COUNT(*) always yields exactly one row; TIENE is 0 when the contract has no price
			// rows.
			this.psHavePrices = this.conndbcencom.prepareStatement("SELECT COUNT ( * ) AS TIENE   " +
					"FROM CENCMB_CONTSERV_PRECIOS   " +
					"WHERE N_CONT_SERVICIOS = ?", nBrowseMode, 1007);
			this.psHavePrices.setMaxRows(0);
		}
	}

	/**
	 * Returns true without touching the pool when a connection was supplied. Otherwise it reuses
	 * the current pooled connection, or asks the pool for one. Any exception becomes false with
	 * its message in strError, which prepare throws as an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom == null) {
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_PAYMENT");
				}
			} catch (Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The field is nulled even when freeing fails, so the next openConnections asks the pool for a
	 * new connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom != null) {
					this.refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_PAYMENT", this.conndbcencom);
				}
			} catch (Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			this.conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Queries run in slot order, and each block is checked just before its own query. A bad later
	 * block therefore fails after earlier statements have already run. Values are parsed as Double
	 * and truncated to long, so "1234.0" becomes 1234 and "12.9" becomes 12. A non-numeric or
	 * non-String value raises an exception that is reported with code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(6);
			Vector vArgumentPayment = (Vector)this.vArguments.get(0);
			if (vArgumentPayment.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			} else {
				// Block 0 must hold two values, one for each half of the UNION; normally both are
				// the same contract id.
				this.psContractPayment.setLong(1, (new Double((String)vArgumentPayment.get(0))).longValue());
				this.psContractPayment.setLong(2, (new Double((String)vArgumentPayment.get(1))).longValue());
				Vector vPaymentResult = new Vector(2);
				vPaymentResult.add(0, "CENCMB_GET_SERV_CONTRACT_PAYMENT_QUERY");
				ResultSet rsPayment = this.psContractPayment.executeQuery();
				vPaymentResult.add(1, rsPayment);
				vResultSetAux.add(0, vPaymentResult);
				Vector vArgumentDetail = (Vector)this.vArguments.get(1);
				if (vArgumentDetail.size() != 1) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				} else {
					this.psPaymentDetail.setLong(1, (new Double((String)vArgumentDetail.get(0))).longValue());
					Vector vDetailResult = new Vector(2);
					vDetailResult.add(0, "CENCMB_GET_SERV_CONTRACT_PAYMENT_DETAIL_QUERY");
					ResultSet rsDetail = this.psPaymentDetail.executeQuery();
					vDetailResult.add(1, rsDetail);
					vResultSetAux.add(1, vDetailResult);
					Vector vArgumentGeneral = (Vector)this.vArguments.get(2);
					if (vArgumentGeneral.size() != 1) {
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					} else {
						this.psGeneralData.setLong(1, (new Double((String)vArgumentGeneral.get(0))).longValue());
						Vector vGeneralResult = new Vector(2);
						vGeneralResult.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
						ResultSet rsGeneral = this.psGeneralData.executeQuery();
						vGeneralResult.add(1, rsGeneral);
						vResultSetAux.add(2, vGeneralResult);
						Vector vArgumentCheck = (Vector)this.vArguments.get(3);
						if (vArgumentCheck.size() != 1) {
							throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
						} else {
							// The same contract id fills both the prices subquery and the outer filter
							this.psCompleteCheck.setLong(1, (new Double((String)vArgumentCheck.get(0))).longValue());
							this.psCompleteCheck.setLong(2, (new Double((String)vArgumentCheck.get(0))).longValue());
							Vector vCheckResult = new Vector(2);
							vCheckResult.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK");
							ResultSet rsCheck = this.psCompleteCheck.executeQuery();
							vCheckResult.add(1, rsCheck);
							vResultSetAux.add(3, vCheckResult);
							Vector vArgumentCurrency = (Vector)this.vArguments.get(4);
							// The currency block must be empty because its statement has no
							// placeholders.
							if (vArgumentCurrency.size() != 0) {
								throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
							} else {
								Vector vCurrencyResult = new Vector(2);
								vCurrencyResult.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
								ResultSet rsCurrency = this.psCurrency.executeQuery();
								vCurrencyResult.add(1, rsCurrency);
								vResultSetAux.add(4, vCurrencyResult);
								Vector vArgumentPrices = (Vector)this.vArguments.get(5);
								if (vArgumentPrices.size() != 1) {
									throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
								} else {
									this.psHavePrices.setLong(1, (new Double((String)vArgumentPrices.get(0))).longValue());
									Vector vPricesResult = new Vector(2);
									vPricesResult.add(0, "CENCMB_GET_HAVE_PRICES_QUERY");
									ResultSet rsPrices = this.psHavePrices.executeQuery();
									vPricesResult.add(1, rsPrices);
									vResultSetAux.add(5, vPricesResult);
									// Results are published only after all six queries succeed, so
									// any failure leaves the previous results, or null, in place.
									this.vResultSet = vResultSetAux;
									return true;
								}
							}
						}
					}
				}
			}
		} catch (SQLException sqlex) {
			// SQL failures are reported with code -1, argument-count errors keep their code 1, and
			// any other exception, such as a bad cast or number format, is reported with code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
