/*
 * Looks up, for one business document, the warehouse code, framework type and economic-system send
 * configuration number, using one parameterised UNION ALL query. The query covers prefacturas,
 * invoices, payment vouchers, deliveries, group diversions, fuel consumptions and two kinds of
 * stock regularization. A caller stores the argument block with init, or passes it to the
 * argument-taking execute, then runs execute and reads the open ResultSet through getResultSet or
 * getResults. The connection comes from the "dbcencom" pool unless setConnection supplies one;
 * after that, opening and closing leave it to its owner. closeStatements closes the statement and
 * returns any pooled connection.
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

public class CENCMB_GET_SAP_CONF implements IExecutorMethod {
	// Error buffer.
	private java.lang.String strError = null;

	// Class values
	private java.lang.String strMethodName = null;
	/**
	 * Holds the argument blocks; prepare requires exactly one, and executeQuerys reads its inner
	 * Vector as 15 Strings by position.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a query succeeds; then a Vector holding one Vector of [query name, open
	 * ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections neither request nor free a pooled connection.
	 */
	private boolean bSetConnection = false;

	// Result database objects
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed from the "dbcencom" pool or the one given to setConnection;
	 * null while no pooled connection is held.
	 */
	private Connection conndbcencom = null;

	// method init
	public void init(java.lang.String strMethod, Vector vArgumentValues, long lUserId, java.lang.String strUserName,
			long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		// Only the method name and argument blocks are kept; the user, profile and locale values
		// are not used here.
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any pooled connection has to be returned before the flag is set, because once the
			// flag is true closeConnections no longer frees it.
			closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SAP_CONF_QUERY")) {
			// Valid only after a successful execute, since vResultSet stays null before that;
			// index 0 is the only query block and index 1 within it is the ResultSet stored by
			// executeQuerys.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003); // TYPE_FORWARD_ONLY - CONCUR_READ_ONLY
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bExecOk = true;
		try {
			// Uses the argument blocks stored by init; SQL errors from preparing or running reach
			// the caller as GcqsQuerySystemException with code -1.
			prepare(nBrowseMode);
			bExecOk = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		return bExecOk;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003); // TYPE_FORWARD_ONLY - CONCUR_READ_ONLY
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		boolean bExecOk = true;
		try {
			// Closing first also returns any pooled connection, so prepare then takes a fresh one
			// from the pool; a failed close aborts the call with code -1 before the new arguments
			// are stored.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bExecOk = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		return bExecOk;
	}

	public Vector getResults() {
		// Returns null before the first successful execute.
		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later prepare never reuses that
		// statement.
		preparedStatement = null;

		// closeConnections runs only when the statement closed without error. Because it resets
		// strError, a pool failure throws with the pool message, while a statement failure throws
		// with the SQLException's message, code and state.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The query takes a single block of arguments; zero or two blocks give code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		// Failure to get a pooled connection surfaces as an SQLException carrying the pool
		// message, which execute wraps with code -1.
		if (!openConnections())
			throw new SQLException(strError);

		// Eight branches joined by UNION ALL each return warehouse code, framework type and
		// N_CFG_ENVIO_SIE, using 17 placeholders in all. Each branch's "1 = ?" means a flag
		// argument of 1 switches that branch on and any other value gives no rows from it. In the
		// first five branches, DECODE takes the config with COD_TIPO_AGRUPACION 'EO' when the
		// delivery framework has no warehouse, otherwise the config for that warehouse; both
		// require FLAG_ENVIO_SIST_ECON = 1. nBrowseMode sets the result set type.
		preparedStatement = conndbcencom
				.prepareStatement("select" + "   CME.COD_ALMACEN_ENTREGAS,"
				+ "   CME.COD_TIPO_MARCO, " + "   DECODE ( CME.COD_ALMACEN_ENTREGAS, NULL, "
				+ "(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
				+ "  		WHERE SIE.COD_TIPO_AGRUPACION='EO' AND SIE.FLAG_ENVIO_SIST_ECON =1), "
								+ "  		(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE CME.COD_ALMACEN_ENTREGAS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1)) as N_CFG_ENVIO_SIE"

								// Consumo de Producto de Prefacturas a Clientes, para especificar en envio a SAP
								+ "   from" + "   CENCMB_PREFACTURAS," + "   CENCMB_CONCEPTOS_MARCO,"
								+ "   CENCMB_MARCOS_ENTREGA CME" + "   where" + "   1 = ? AND"
								+ "   CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND"
								+ "   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"
								+ "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CME.N_MARCOS_ENTREGA" + "   union ALL"
								+ "   select" + "   CME.COD_ALMACEN_ENTREGAS,"
								+ "   CME.COD_TIPO_MARCO, " + "   DECODE ( CME.COD_ALMACEN_ENTREGAS, NULL, "
								+ "(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE SIE.COD_TIPO_AGRUPACION='EO' AND SIE.FLAG_ENVIO_SIST_ECON =1), "
								+ "  		(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE CME.COD_ALMACEN_ENTREGAS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1)) as N_CFG_ENVIO_SIE"

								// Consumo de Producto de Facturas a Clientes, para especificar en envio a SAP
								+ "   from" + "   CENCMB_FACTURAS," + "   CENCMB_CONCEPTOS_MARCO,"
								+ "   CENCMB_MARCOS_ENTREGA CME" + "   where" + "   1 = ? AND"
								+ "   CENCMB_FACTURAS.N_FACTURAS = ? AND"
								+ "   CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"
								+ "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CME.N_MARCOS_ENTREGA" + "   union ALL"
								+ "   select" + "   CME.COD_ALMACEN_ENTREGAS,"
								+ "   CME.COD_TIPO_MARCO, " + "   DECODE ( CME.COD_ALMACEN_ENTREGAS, NULL, "
								+ "(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE SIE.COD_TIPO_AGRUPACION='EO' AND SIE.FLAG_ENVIO_SIST_ECON =1), "
								+ "  		(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE CME.COD_ALMACEN_ENTREGAS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1)) as N_CFG_ENVIO_SIE"

								// Consumo de Producto de Comprobantes de Pago a Proveedores (no supone consumo)
								+ "   from" + "   CENCMB_COMPR_PAGO," + "   CENCMB_CONCEPTOS_MARCO,"
								+ "   CENCMB_MARCOS_ENTREGA CME" + "   where" + "   1 = ? AND"
								+ "   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND"
								+ "   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"
								+ "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CME.N_MARCOS_ENTREGA" + "   union ALL"
								+ "   select " + "   CME.COD_ALMACEN_ENTREGAS, " + "   CME.COD_TIPO_MARCO, "
								+ "   DECODE ( CME.COD_ALMACEN_ENTREGAS, NULL, "
								+ "(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE SIE.COD_TIPO_AGRUPACION='EO' AND SIE.FLAG_ENVIO_SIST_ECON =1), "
								+ "  		(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE CME.COD_ALMACEN_ENTREGAS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1)) as N_CFG_ENVIO_SIE"

								// Enganche con entregas sin mas para contemplar MM y CP
								+ "   from" + "   CENCMB_ENTREGAS ENT,CENCMB_MARCOS_ENTREGA CME" + "   where"
								+ "   1 = ? AND ENT.N_ENTREGAS = ? AND ENT.N_MARCOS_ENTREGA = CME.N_MARCOS_ENTREGA"
								+ "   union ALL" + "   select " + "   CME.COD_ALMACEN_ENTREGAS, "
								+ "   CME.COD_TIPO_MARCO, " + "   DECODE ( CME.COD_ALMACEN_ENTREGAS, NULL, "
								+ "(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE SIE.COD_TIPO_AGRUPACION='EO' AND SIE.FLAG_ENVIO_SIST_ECON =1), "
								+ "  		(SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE "
								+ "  		WHERE CME.COD_ALMACEN_ENTREGAS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1)) as N_CFG_ENVIO_SIE"
								// Enganche con DESVIO DE GRUPO
								+ "   from" + "   CENCMB_GRUPO_DESVIOS DESV,CENCMB_FACTURAS FACT,CENCMB_CONCEPTOS_MARCO CCM, CENCMB_MARCOS_ENTREGA CME"
								+ "   where" + "   1 = ? AND DESV.N_GRUPO_DESVIOS = ? AND"
								+ "   FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND FACT.N_CONCEPTOS_MARCO = CCM.N_CONCEPTOS_MARCO AND"
								+ "   CCM.N_MARCOS_ENTREGA = CME.N_MARCOS_ENTREGA"

								// Consumo de Producto de Combustible Crudo (producto en almacén), para especificar en envio a SAP
								+ "   union ALL" + "   SELECT"
								+ "   ALMACEN.ID_SECUENCIAL_ELEMENTOS AS COD_ALMACEN_ENTREGAS,"
								+ "   'EC' AS COD_TIPO_MARCO,"
								+ "   (SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE"
								+ "    WHERE ALMACEN.ID_SECUENCIAL_ELEMENTOS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1) as N_CFG_ENVIO_SIE"
								+ "   FROM"
								+ "   CENBDE_V_ELEMENTOS ELEM_ALMAC ,"
								+ "   CENBDE_V_ELEMENTOS ALMACEN,"
								+ "   (SELECT CENCMB_CONSUMOS.N_CONSUMOS, CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE as ELEM_ALMAC"
								+ "   FROM"
								+ "   CENCMB_CONSUMOS"
								+ "   WHERE"
								+ "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND CENCMB_CONSUMOS.N_CONSUMOS = ?"
								+ "   UNION ALL"
								+ "   SELECT CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC as ELEM_ALMAC"
								+ "   FROM"
								+ "   CENCMB_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA"
								+ "   WHERE"
								+ "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND"
								+ "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND"
								+ "   CENCMB_CONSUMOS.N_CONSUMOS = ? AND ROWNUM = 1) CONSUMOS,"
								+ "   CENCMB_CONFIG_ENVIO_SIE SIE"
								+ "   WHERE"
								+ "   1 = ? AND"
								+ "   ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND"
								+ "   ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS = CONSUMOS.ELEM_ALMAC AND"
								+ "   ALMACEN.ID_SECUENCIAL_ELEMENTOS = SIE.COD_ALMACEN"

								// Consumo de Producto de Combustible Crudo (producto en almacén) del Almacen
								// Internacional que se regulariza, para especificar en envio a SAP
								+ "   union ALL" + "   SELECT" + "   REG_EXIST.COD_ALMACEN AS COD_ALMACEN_ENTREGAS,"
								+ "   'EC' AS COD_TIPO_MARCO,"
								+ "   (SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE"
								+ "    WHERE REG_EXIST.COD_ALMACEN = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1) as N_CFG_ENVIO_SIE"
								+ "   FROM" + "   CENCMB_EXIST_REGULARIZACIONES REG_EXIST,"
								+ "   CENCMB_CONFIG_ENVIO_SIE SIE" + "   WHERE" + "   1 = ? AND"
								+ "   REG_EXIST.N_EXIST_REGUL_CAL = ? AND"
								+ "   REG_EXIST.COD_ALMACEN = SIE.COD_ALMACEN"

								// Consumo de Producto de Combustible Crudo del almacén Interno que se regulariza
								// del Almacen Internacional, para especificar en envio a SAP
								+ "   UNION ALL" + "   SELECT" + "   REG_EXIST.COD_ALMACEN AS COD_ALMACEN_ENTREGAS,"
								+ "   'IN' AS COD_TIPO_MARCO,"
								+ "   (SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE"
								+ "    WHERE REG_EXIST.COD_ALMACEN = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1) as N_CFG_ENVIO_SIE"
								+ "   FROM" + "   CENCMB_EXIST_REGUL_ALMACEN_INT REG_EXIST,"
								+ "   CENCMB_CONFIG_ENVIO_SIE SIE" + "   WHERE" + "   1 = ? AND"
								+ "   REG_EXIST.N_EXIST_REGUL_ALMACEN_INT = ? AND"
								+ "   REG_EXIST.COD_ALMACEN = SIE.COD_ALMACEN", nBrowseMode,
				ResultSet.CONCUR_READ_ONLY /* Read-only result set. */);

		// Obtain any number of rows.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * With a supplied connection this returns true without touching it. Otherwise an existing
	 * pooled connection is reused, and only a null field triggers a request to the pool.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				// Database connection
				if (this.conndbcencom == null)
					this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_CONF");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only pooled connections are freed. The field is nulled even when freeing fails, so the next
	 * openConnections asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				// Return connection to pool.
				if (this.conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_CONF", this.conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			this.conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			// Arguments of the single query.
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Expected number of arguments
			if (vQueryArgument.size() != 15) {
				// Exactly 15 values are needed: a flag and an id for each of the five document
				// branches (indexes 0 to 9), the consumption id (10), three flags (11 to 13) and
				// one id (14) shared by both regularization branches.
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			// Assign query variables for CENCMB_PREFACTURAS
			preparedStatement.setLong(1, new Long((String) vQueryArgument.get(0)).intValue());
			// Flags are parsed as Long and ids as Double, so "125.0" binds as 125 and "125.7" is
			// truncated to 125. A non-numeric, null or non-String value throws and is reported
			// with code -2.
			preparedStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			// Assign query variables for CENCMB_FACTURAS
			preparedStatement.setLong(3, new Long((String) vQueryArgument.get(2)).intValue());
			preparedStatement.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			// Assign query variables for CENCMB_COMPR_PAGO
			preparedStatement.setLong(5, new Long((String) vQueryArgument.get(4)).intValue());
			preparedStatement.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
			// Assign query variables (ENTREGAS sin mas)
			preparedStatement.setLong(7, new Long((String) vQueryArgument.get(6)).intValue());
			preparedStatement.setLong(8, new Double((String) vQueryArgument.get(7)).longValue());
			// Assign query variables (DESVIO DE GRUPO)
			preparedStatement.setLong(9, new Long((String) vQueryArgument.get(8)).intValue());
			preparedStatement.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());
			// Assign query variables for Consumo de Productos
			preparedStatement.setLong(11, new Double((String) vQueryArgument.get(10)).longValue());
			// The consumption id binds twice: once for a simple ('SIM') consumption and once for a
			// mixture ('MEZ') one, where ROWNUM = 1 keeps only the first component. The warehouse
			// is the parent element of that storage element, and argument 11 is this branch's
			// flag.
			preparedStatement.setLong(12, new Double((String) vQueryArgument.get(10)).longValue());
			preparedStatement.setLong(13, new Long((String) vQueryArgument.get(11)).intValue());
			// Assign query variables for CENCMB_EXIST_REGULARIZACIONES
			preparedStatement.setLong(14, new Long((String) vQueryArgument.get(12)).intValue());
			// The flags at indexes 12 and 13 drive different branches: index 12 enables the
			// regularization branch (placeholder 14) and index 13 the internal-warehouse branch
			// (16). Index 14 supplies the id for both placeholder 15 and 17.
			preparedStatement.setLong(15, new Double((String) vQueryArgument.get(14)).longValue());
			// Assign query variables for CENCMB_EXIST_REGUL_ALMACEN_INT
			preparedStatement.setLong(16, new Long((String) vQueryArgument.get(13)).intValue());
			preparedStatement.setLong(17, new Double((String) vQueryArgument.get(14)).longValue());
			// Execute query.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SAP_CONF_QUERY");
			// The ResultSet stays open and belongs to the statement. Under JDBC, closing the
			// statement in closeStatements also closes this ResultSet, so readers must finish with
			// it first.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The result is built in a local Vector and stored only after executeQuery returns, so
			// a failure leaves any earlier result in place.
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// The argument-count error passes through unchanged, SQL errors get code -1 and any
			// other exception gets -2.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
