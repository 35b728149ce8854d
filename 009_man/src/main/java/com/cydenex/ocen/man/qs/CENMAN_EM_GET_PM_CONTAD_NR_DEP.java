/*
 * Runs one fixed SQL query in Oracle syntax over rows of CENMAN_EM_ACCION_MANTENIMIENTO with
 * FLG_GEN_CONTAD = '1', limited to an element and the elements below it and narrowed by optional
 * filters, and returns the open ResultSet through the IExecutorMethod contract. A caller either
 * calls init and then execute(), or passes the method name and arguments straight to execute. Both
 * routes run prepare, which checks the twenty arguments and binds them into a PatternTemplateSQL,
 * and then executeQuerys, which stores the ResultSet in vResultSet for getResults and
 * getResultSet. The connection comes from the shared Pool unless setConnection supplied one;
 * closeStatements releases the statement and any pooled connection.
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

public class CENMAN_EM_GET_PM_CONTAD_NR_DEP implements IExecutorMethod {

	/**
	 * Error text collected by openConnections, closeConnections and closeStatements and used as
	 * the message of the SQLException they cause; each of them resets it first.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Holds one inner Vector of [query name, ResultSet] after a successful run and stays null
	 * before that.
	 */
	private Vector vResultSet;
	/**
	 * True once a caller-supplied connection is in use; pool acquire and release are then skipped,
	 * so the caller owns that connection.
	 */
	private boolean bSetConnection;
	private PreparedStatement preparedStatement;
	private Pool refPool;

	private Connection conndbcenman;

	/**
	 * Only the Pool instance is taken here; no connection is opened until prepare.
	 */
	public CENMAN_EM_GET_PM_CONTAD_NR_DEP() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		preparedStatement = null;
		refPool = Pool.getInstance();
		conndbcenman = null;
	}

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale parameters
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections runs first so a pooled connection
	 * is returned before being overwritten.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Zero matches setMaxRows(0) in prepare, which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a successful execute first, since vResultSet is null until then; any other name fails
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_PM_CONTAD_NR_DEP")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * A SQLException from prepare, such as a failed connection, becomes code -1; query-system
	 * errors pass through with their own code.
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
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first drops the old statement and returns any pooled connection, so prepare then
	 * takes a fresh one from the pool.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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

	public Vector getResults() {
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
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;

		// Throws if either the statement close or the connection release failed; the statement
		// reference is cleared in both cases.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is allowed because this method runs a single query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold twenty values, in the order the setArgument calls below read them.
		if (vQueryArgument.size() != 20) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		boolean bArrayExpected = false;
		try {

			// The inline view walks down from the start element through COD_FUNCIONAL to
			// COD_FUNCIONAL_padre, optionally limited to element types. An action matches by its
			// own element or, when it has none, through its grouping. Each "IN (?) OR ? = 0" pair
			// is a filter that its flag value of 0 switches off.
			PatternTemplateSQL template = new PatternTemplateSQL("SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   " + "\t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,   " + "\t CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_REFERENCIA,   "
					+ "\t CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN,   " + "\t CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN,   " + "\t CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN,   "
					+ "\t CENMAN_EM_AC_MTO_GEN_CONTADOR.DAILY_METER_INCREASE,   " + "\t CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO,   " + "\t CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INT_INHI,   "
					+ "\t CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO,   " + "\t CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,   " + "\t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO,   "
					+ "\t (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   " + "\t \t\t WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION,   "
					+ "\tCENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,   " + "\t(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION) AS FUNCTIONAL_ID,   "
					+ "\tCENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,   " + "\tCENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP,   " + "\tCENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC,   "
					+ "\tCENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS,   " + "\t (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   "
					+ "\t \t\t WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB   " + "FROM CENMAN_EM_ACCION_MANTENIMIENTO, "
					+ "CENMAN_EM_AC_MTO_GEN_CONTADOR, CENMAN_EM_AC_MTO_DOC_INT,   " + "\t CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO, "
					+ "CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO,    " + "(select id_Secuencial_elementos    " + "FROM CENBDE_V_ELEMENTOS    " + "WHERE CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0    "
					+ "START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    "
					+ "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos   " + "WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS   "
					+ "\t OR (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS is null AND   " + "\t \t (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS   "
					+ "\t\t OR CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS)))   "
					+ "\t AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0)   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0)   " + "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0)   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0)   " + "\t AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1)   " + "\t \t OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0)   "
					+ "\t\t \tAND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0)))   " + "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0')   " + "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '0')   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD = '1')   " + "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA in ( ? ) OR ? = 0)   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+))   " + "\t AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+))   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+))   " + "\t AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR   "
					+ "\t \t CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0) \t\t   " + "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION (+))   "
					+ "\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION (+))   "
					+ "AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V'    " + "AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL)    "
					+ "AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))");

			// Placeholder indexes differ from argument indexes: some arguments fill more than one placeholder.
			bArrayExpected = true;
			// Each array is checked before binding; an empty one stops with code 19.
			if (((String[]) vQueryArgument.get(0)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			template.setArgumentArray(0, (String[]) vQueryArgument.get(0), 0);
			bArrayExpected = false;
			// Argument 1 is the flag for the element-type list, and argument 2 is the element the
			// hierarchy starts from.
			template.setArgument(1, (String) vQueryArgument.get(1), 1);
			bArrayExpected = false;
			template.setArgument(2, (String) vQueryArgument.get(2), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(3)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			template.setArgumentArray(3, (String[]) vQueryArgument.get(3), 1);
			bArrayExpected = false;
			template.setArgument(4, (String) vQueryArgument.get(4), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(5)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			template.setArgumentArray(5, (String[]) vQueryArgument.get(5), 0);
			bArrayExpected = false;
			template.setArgument(6, (String) vQueryArgument.get(6), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(7)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			template.setArgumentArray(7, (String[]) vQueryArgument.get(7), 0);
			bArrayExpected = false;
			template.setArgument(8, (String) vQueryArgument.get(8), 1);
			bArrayExpected = false;
			template.setArgument(9, (String) vQueryArgument.get(9), 1);
			bArrayExpected = false;
			template.setArgument(10, (String) vQueryArgument.get(10), 1);
			bArrayExpected = false;
			// Argument 10 fills both sides of the ID_GRUPO_RELAC test. With 1, only rows with a
			// null group pass. With 0, only rows with a group pass, then narrowed to the group in
			// argument 11 unless argument 12 is 0.
			template.setArgument(11, (String) vQueryArgument.get(10), 1);
			bArrayExpected = false;
			template.setArgument(12, (String) vQueryArgument.get(11), 1);
			bArrayExpected = false;
			template.setArgument(13, (String) vQueryArgument.get(12), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(13)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			// Arguments 13 and 14 are the COD_CONTRATISTA list and its flag; 15 and 16 are a
			// document id and its flag.
			template.setArgumentArray(14, (String[]) vQueryArgument.get(13), 1);
			bArrayExpected = false;
			template.setArgument(15, (String) vQueryArgument.get(14), 1);
			bArrayExpected = false;
			template.setArgument(16, (String) vQueryArgument.get(15), 1);
			bArrayExpected = false;
			template.setArgument(17, (String) vQueryArgument.get(16), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(17)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			// Argument 17 is bound twice, once for the RRHH_ADMIN and once for the RRHH_PROPIO
			// category column, and argument 18 switches both off.
			template.setArgumentArray(18, (String[]) vQueryArgument.get(17), 0);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(17)).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			template.setArgumentArray(19, (String[]) vQueryArgument.get(17), 0);
			bArrayExpected = false;
			template.setArgument(20, (String) vQueryArgument.get(18), 1);
			bArrayExpected = false;
			// Argument 19 fills "0 = ?" and "1 = ?". With 0, only rows whose COD_CONTRATISTA is
			// not null pass. With 1, only rows where it is null pass. Any other value makes both
			// tests need the opposite condition, so no row passes.
			template.setArgument(21, (String) vQueryArgument.get(19), 1);
			bArrayExpected = false;
			template.setArgument(22, (String) vQueryArgument.get(19), 1);

			try {
				// A NotEnoughArgumentsException from building the final SQL text is rewrapped as
				// SQLException, which execute reports as code -1.
				preparedStatement = conndbcenman.prepareStatement(template.getCompleteForm());
				preparedStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {
			// bArrayExpected is set before each cast, so a wrong argument type is reported as code
			// 11 when an array was expected and 12 when a single value was.
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * With a caller connection this does nothing and returns true. Otherwise it asks the pool for
	 * "dbcenman" only when no connection is held, and on failure records the message and returns
	 * false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_CONTAD_NR_DEP");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Only pooled connections are freed and cleared here; a connection from setConnection is kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_CONTAD_NR_DEP", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * vResultSet is replaced only after executeQuery succeeds, so a failure leaves earlier results
	 * in place. SQL errors map to -1 and any other exception to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			// Index 0 names the query and index 1 holds the ResultSet, which is the layout
			// getResultSet reads.
			vResultSetQuery.add(0, "CENMAN_EM_GET_PM_CONTAD_NR_DEP");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
