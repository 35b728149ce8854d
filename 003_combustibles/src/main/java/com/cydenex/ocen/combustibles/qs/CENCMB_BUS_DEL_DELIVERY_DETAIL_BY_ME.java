/*
 * Runs one parameterized SQL query that reads a supply unit joined to its level-2, node-1 delivery
 * frame, its optional 'CC' frame concepts and its optional delivery control settings, and returns
 * the rows as a named result set. A caller calls init and then execute, or calls the execute
 * overload that takes a method and arguments, and reads the rows through getResults or
 * getResultSet. The connection comes from the shared pool under "dbcencom" and goes back to it in
 * closeStatements, unless setConnection supplied one, which this class then never frees. The
 * statement, connection, results and error text are instance fields, so an instance handles one
 * query at a time.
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

public class CENCMB_BUS_DEL_DELIVERY_DETAIL_BY_ME implements IExecutorMethod {

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave conndbcencom untouched, so the caller
	 * stays in charge of that connection.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;

	public CENCMB_BUS_DEL_DELIVERY_DETAIL_BY_ME() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		this.strMethodName = strMethod;
		// The upper-cased language replaces the LAN_i18N token in the SQL; a null language throws
		// NullPointerException here.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection taken earlier from the
			// pool is given back before it is replaced.
			closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query; this class runs only one query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_DEL_DETAIL_SUPPLY_UNIT_BY_ME_QUERY")) {
			// Reads index 1 of the inner vector built by executeQuerys, which holds the ResultSet
			// next to its name at index 0.
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		} else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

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

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// Frees the previous statement and any pooled connection before the arguments change;
			// prepare opens them again.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public Vector getResults() {
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try {
			if (this.ps != null)
				this.ps.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close the same statement twice.
		this.ps = null;

		// Any statement or pool error becomes an SQLException that carries the collected messages.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(this.strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// Exactly one argument block is allowed, matching the single query; its contents are
		// checked in executeQuerys.
		if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(this.strError);

		// The first ? is the supply unit number and the second is the delivery frame number for
		// concept rows; the (+) outer joins keep a unit row even when no concept or control row
		// matches.
		String sQuery = "SELECT DISTINCT "
		 + "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
		 + "  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO , "
		 + "  \tCENCMB_UNIDAD_SUMIN.FEC_ALTA , "
		 + "  \tCENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
		 + "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
		 + "  \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
		 + "  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
		 + "  \tCENCMB_UNIDAD_SUMIN.MERMAS , "
		 + "  \tCENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
		 + "  \tCENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
		 + "  \tCENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
		 + "  \tCENCMB_CONCEPTOS_MARCO.N_SUMIN , "
		 + "  \tCENCMB_CONT_ENTREGAS.VALOR_RANGO , "
		 + "  \tCENCMB_CONT_ENTREGAS.COD_TIPO_RANGO , "
		 + "  \tCENCMB_CONT_ENTREGAS.MODO_CONT_ENT , "
		 + "  \tCENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , "
		 + "  \tCENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , "
		 + "  \tCENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO "
		 + "  FROM "
		 + "  \tCENCMB_UNIDAD_SUMIN , "
		 + "  \tCENCMB_MARCOS_ENTREGA , "
		 + "  \tCENCMB_CONCEPTOS_MARCO , "
		 + "  \tCENCMB_CONT_ENTREGAS "
		 + "  WHERE "
		 + "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "
		 + "  \tAND "
		 + "  \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
		 + "  \tAND "
		 + "  \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "
		 + "  \tAND "
		 + "  \tCENCMB_MARCOS_ENTREGA.NUM_NODO=1 "
		 + "  \tAND "
		 + "  \tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ( + ) = ? "
		 + "  \tAND "
		 + "  \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ( + ) ='CC' "
		 + "  \tAND "
		 + "  \tCENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB";

		// This query contains no LAN_i18N token, so its text passes through unchanged.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);

		this.ps = this.conndbcencom.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means rows are not capped.
		ps.setMaxRows(0);

	}

	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would match at every index and the loop would never end, so the input
		// comes back as it is.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();

		int i = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, i)) >= 0) {

			result.append(aInput.substring(i, idxOld));
			result.append(aNewPattern);

			// Searching resumes after the match, so matches never overlap: "xLAN_i18Ny" with "ES"
			// becomes "xESy".
			i = idxOld + aOldPattern.length();
		} // end while

		result.append(aInput.substring(i));
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection) {
			try {
				// An open pooled connection is reused across executes instead of fetching a new
				// one.
				if (this.conndbcencom == null)
					this.conndbcencom = refPool
							.getConnection(
									"dbcencom",
									"CENCMB_BUS_DEL_DELIVERY_DETAIL_BY_ME");
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {

		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom != null)
					refPool.freeConnection(
							"dbcencom",
							"CENCMB_BUS_DEL_DELIVERY_DETAIL_BY_ME",
							conndbcencom);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The reference is dropped even if freeing failed, so the next open asks the pool
			// again.
			this.conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) this.vArguments.get(0);

			// The block must hold exactly two strings: the unit number and the frame number.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");

			// Parsed as a Double and then truncated, so "12.7" binds 12; a non-numeric string or a
			// non-String element ends in the generic catch with code -2.
			ps.setLong(1,
					new Double((String) vQueryArgument.get(0))
							.longValue());
			ps.setLong(2,
					new Double((String) vQueryArgument.get(1))
							.longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,
					"CENCMB_GET_DEL_DETAIL_SUPPLY_UNIT_BY_ME_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the previous results
			// in place.
			this.vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}

}
