/*
 * Runs three read-only accounting queries against the pooled "dbcencom" connection for one
 * framework call. The first returns payment rows in states AUT or CON whose origin date falls in a
 * range. The second returns the deviation groups attached to those rows. The third returns
 * invoice-linked deviation groups that no prefactura or payment row references, filtered by
 * accounting month. A caller supplies three argument blocks through init or the two-argument
 * execute, then calls execute, which opens the connection, prepares all statements and binds and
 * runs them in order. Results are kept as name/ResultSet pairs that getResultSet looks up by query
 * name.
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

public class CENCMB_BUS_CONTABLE_BUYS_ORIGIN_MONTH implements IExecutorMethod {

	private String strError;
	private String strMethodName;
	/**
	 * Expected to hold three Vectors, one per query in the order they run, each with three
	 * Strings: a numeric id, then start and end dates as YYYY-MM-DD.
	 */
	private Vector vArguments;
	/**
	 * Three pairs at indexes 0 to 2, each holding the query name at 0 and its open ResultSet at 1;
	 * null until the first successful run.
	 */
	private Vector vResultSet;
	/**
	 * True once setConnection has adopted a caller's connection; it is never reset, so from then
	 * on openConnections and closeConnections leave conndbcencom alone and the caller owns it.
	 */
	private boolean bSetConnection;
	private PreparedStatement psPayComp;
	private PreparedStatement psPayCompDesv;
	private PreparedStatement psPayFactDesv;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_BUS_CONTABLE_BUYS_ORIGIN_MONTH() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		psPayComp = null;
		psPayCompDesv = null;
		psPayFactDesv = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise any pooled connection still held is returned first,
	 * because once the flag is set closeConnections would never release it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in the same order as getResultSet's indexes; the statements also get
	 * setMaxRows(0), which JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute has filled vResultSet; each name maps to a fixed
	 * index, and any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_PAY_COMP_ORIGIN_MONTH_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_COMP_DESV_ORIGIN_MONTH_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_FACT_DESV_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the default browse mode, passed to prepareStatement as the result-set type.
		return execute(1003);
	}

	/**
	 * Uses the arguments already given to init; unlike the two-argument form it does not close
	 * earlier statements first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statements and, for a pooled connection, the
			// connection too, so prepare obtains a fresh one; a close failure becomes code -1
			// before the new arguments are stored.
			closeStatements();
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

	/**
	 * Each statement is closed in its own try, so one failure does not stop the others; messages
	 * are appended to strError and every field is nulled regardless. The connection is released
	 * only when all three closed cleanly, because the && short-circuits, and closeConnections
	 * resets strError, so a release failure reports only its own message.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psPayComp != null)
				psPayComp.close();
		} catch (SQLException sqlex) {
			strError = (new StringBuilder(String.valueOf(strError)))
					.append("Msg=").append(sqlex.getMessage())
					.append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=")
					.append(sqlex.getSQLState()).append("\r\n")
					.toString();
			bError = true;
		}
		psPayComp = null;
		try {
			if (psPayCompDesv != null)
				psPayCompDesv.close();
		} catch (SQLException sqlex) {
			strError = (new StringBuilder(String.valueOf(strError)))
					.append("Msg=").append(sqlex.getMessage())
					.append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=")
					.append(sqlex.getSQLState()).append("\r\n")
					.toString();
			bError = true;
		}
		psPayCompDesv = null;
		try {
			if (psPayFactDesv != null)
				psPayFactDesv.close();
		} catch (SQLException sqlex) {
			strError = (new StringBuilder(String.valueOf(strError)))
					.append("Msg=").append(sqlex.getMessage())
					.append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=")
					.append(sqlex.getSQLState()).append("\r\n")
					.toString();
			bError = true;
		}
		psPayFactDesv = null;
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	// 1007 = ResultSet.CONCUR_READ_ONLY
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The block count is checked before the connection is touched, so a wrong count (code 6)
		// needs no database.
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		// openConnections leaves the pool's message in strError, which the SQLException then
		// carries.
		if (!openConnections())
			throw new SQLException(strError);
		// Origin dates are compared with BETWEEN, so both the start and the end dates are
		// included.
		psPayComp = conndbcencom
				.prepareStatement(
						"SELECT CENCMB_COMPR_PAGO.N_COMPR_PAGO ,   CENCMB_COMPR_PAGO.COD_COMP_PAGO ,   CENCMB_COMPR_PAGO.N_COMPR_VERSION ,   CENCMB_COMPR_PAGO.COD_VERSION ,   CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,   CENCMB_COMPR_PAGO.COD_TIPO_COMPR ,   CENCMB_COMPR_PAGO.FEC_ALTA ,   CENCMB_COMPR_PAGO.FEC_ORIGEN ,   CENCMB_COMPR_PAGO.FEC_REGUL ,   CENCMB_COMPR_PAGO.FEC_HASTA ,   CENCMB_COMPR_PAGO.COD_ESTADO ,   CENCMB_COMPR_PAGO.IMP_COMPR ,   CENCMB_COMPR_PAGO.N_MONEDA_COMPR ,   CENCMB_COMPR_PAGO.IMP_COMPR2 ,   'CPA' TIPO_ENTIDAD ,   CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL   FROM CENCMB_COMPR_PAGO   WHERE CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = ?   AND CENCMB_COMPR_PAGO.COD_ESTADO IN ( 'AUT' , 'CON' )   AND CENCMB_COMPR_PAGO.FEC_ORIGEN BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   ORDER BY CENCMB_COMPR_PAGO.FEC_ORIGEN ,   CENCMB_COMPR_PAGO.COD_COMP_PAGO ,   CENCMB_COMPR_PAGO.COD_VERSION",
						nBrowseMode, 1007);
		psPayComp.setMaxRows(0);
		// Its column list matches the third query's, so both result sets can be read the same way;
		// it has no DISTINCT, so a group joined by several matching payment rows appears once per
		// row.
		psPayCompDesv = conndbcencom
				.prepareStatement(
						"SELECT CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   NULL ASOCIADO ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   NULL FEC_REGUL ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   NULL IMPORTE1 ,   CENCMB_GRUPO_DESVIOS.IMP_DESVIO ,   'DES' TIPO_ENTIDAD   FROM CENCMB_GRUPO_DESVIOS , CENCMB_COMPR_PAGO   WHERE CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = ?   AND CENCMB_COMPR_PAGO.COD_ESTADO IN ( 'AUT' , 'CON' )   AND CENCMB_COMPR_PAGO.FEC_ORIGEN BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   AND CENCMB_GRUPO_DESVIOS.COD_ESTADO IN ( 'CAL' , 'GEN' , 'CON' )   ORDER BY CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO",
						nBrowseMode, 1007);
		psPayCompDesv.setMaxRows(0);
		// Keeps only groups reached through invoices that no prefactura and no payment row
		// references, and filters on MES_CONTAB rather than an origin date; DISTINCT collapses a
		// group shared by several invoices.
		psPayFactDesv = conndbcencom
				.prepareStatement(
						"SELECT DISTINCT CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   NULL ASOCIADO ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   NULL FEC_REGUL ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   NULL IMPORTE1 ,   CENCMB_GRUPO_DESVIOS.IMP_DESVIO ,   'DES' TIPO_ENTIDAD   FROM CENCMB_GRUPO_DESVIOS , CENCMB_FACTURAS   WHERE CENCMB_FACTURAS.N_CONCEPTOS_MARCO = ?   AND CENCMB_FACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   /*AND CENCMB_GRUPO_DESVIOS.TIPO_DESVIO = 'RFA'*/   AND NOT EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF WHERE PF.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AND NOT EXISTS (SELECT NULL FROM CENCMB_COMPR_PAGO CP WHERE CP.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AND CENCMB_GRUPO_DESVIOS.COD_ESTADO IN ( 'CAL' , 'GEN' , 'CON' )   AND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   ORDER BY CENCMB_GRUPO_DESVIOS.MES_CONTAB , CENCMB_GRUPO_DESVIOS.FEC_ALTA , CENCMB_GRUPO_DESVIOS.COD_DESVIO",
						nBrowseMode, 1007);
		psPayFactDesv.setMaxRows(0);
	}

	/**
	 * Does nothing when the caller supplied the connection, and reuses a pooled connection already
	 * held instead of taking another.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_BUS_CONTABLE_BUYS_ORIGIN_MONTH");
			} catch (Exception excp) {
				strError = (new StringBuilder(String.valueOf(strError)))
						.append("Msg=").append(excp.getMessage())
						.append("\r\n").toString();
				bOk = false;
			}
		return bOk;
	}

	/**
	 * The field is cleared even if freeConnection fails, so a later openConnections fetches a new
	 * connection; a caller-supplied connection is never released here.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
							"CENCMB_BUS_CONTABLE_BUYS_ORIGIN_MONTH",
							conndbcencom);
			} catch (Exception excp) {
				strError = (new StringBuilder(String.valueOf(strError)))
						.append("Msg=").append(excp.getMessage())
						.append("\r\n").toString();
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs the queries strictly in index order; vResultSet is replaced only after all
	 * three succeed, so a failure partway keeps the previous results.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// The id arrives as text and passes through Double, so "42" and "42.9" both bind as
			// 42; a null or non-numeric string lands in the generic catch as code -2.
			psPayComp.setLong(1,
					(new Double((String) vQueryArgument.get(0))).longValue());
			// Dates are bound as text and converted in the SQL by TO_DATE with the pattern
			// YYYY-MM-DD.
			psPayComp.setString(2, (String) vQueryArgument.get(1));
			psPayComp.setString(3, (String) vQueryArgument.get(2));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_COMP_ORIGIN_MONTH_QUERY");
			vResultSetQuery.add(1, psPayComp.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 3)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			psPayCompDesv.setLong(1,
					(new Double((String) vQueryArgument1.get(0))).longValue());
			psPayCompDesv.setString(2, (String) vQueryArgument1.get(1));
			psPayCompDesv.setString(3, (String) vQueryArgument1.get(2));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_PAY_COMP_DESV_ORIGIN_MONTH_QUERY");
			vResultSetQuery1.add(1, psPayCompDesv.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			if (vQueryArgument2.size() != 3)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			psPayFactDesv.setLong(1,
					(new Double((String) vQueryArgument2.get(0))).longValue());
			psPayFactDesv.setString(2, (String) vQueryArgument2.get(1));
			psPayFactDesv.setString(3, (String) vQueryArgument2.get(2));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_PAY_FACT_DESV_QUERY");
			vResultSetQuery2.add(1, psPayFactDesv.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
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
