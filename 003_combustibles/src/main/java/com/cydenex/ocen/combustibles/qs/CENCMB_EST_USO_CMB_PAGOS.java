/*
 * Counts rows in five tables of the dbcencom database, each restricted to a fec_hor_act date
 * range, and hands the open result sets back by query name. The caller supplies five argument
 * blocks through init or the three-argument execute. prepare checks the block count, gets a
 * connection and prepares the five statements. executeQuerys then binds each block's two date
 * strings and runs the statements in order, storing one [name, ResultSet] pair per query in
 * vResultSet for getResults and getResultSet. closeStatements closes the statements and, unless
 * the caller supplied the connection, returns the pooled one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_EST_USO_CMB_PAGOS implements IExecutorMethod {
	/**
	 * Holds messages gathered while closing statements or calling the pool; openConnections and
	 * closeConnections reset it to empty on entry.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer Vector of argument blocks, one per statement in ps0 to ps4 order; each block must hold
	 * two date strings.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys completes all five queries; afterwards it holds five
	 * two-element Vectors of query name and open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection; from then on openConnections and closeConnections
	 * neither fetch nor free conndbcencom.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_EST_USO_CMB_PAGOS() {
		super();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is released before the supplied one replaces it, so no pooled
	 * connection stays held; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in the same order as the five result sets.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Each name maps to a fixed position in vResultSet, so call this only after a successful
	 * execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_EST_USO_CMB_PRE_PAGOS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_EST_USO_CMB_COMP_PAG"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_EST_USO_CMB_COMP_PRE"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENCMB_EST_USO_CMB_FACTURAS"))
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		else if (strQueryName.equals("CENCMB_EST_USO_CMB_RATIO_CONSUMO"))
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments given to init; SQLExceptions from prepare are wrapped with code -1,
	 * while GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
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
	 * Closing first drops the previous statements, and with them their result sets, and frees a
	 * pooled connection, so prepare starts from fresh statements.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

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

	/**
	 * Each statement is closed in its own try so one failure does not stop the rest, and every
	 * field is nulled either way; the connection is released only when all five closed without
	 * error, otherwise an SQLException is thrown.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null)
				ps2.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		try {
			if (ps3 != null)
				ps3.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;

		try {
			if (ps4 != null)
				ps4.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;

		if (!bError) {
			if (closeConnections()) {
				return;
			}
		}
		throw new SQLException(strError);
	}

	/**
	 * The block count is checked before a connection is taken, so a call with the wrong count
	 * holds no connection.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 5)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new SQLException(strError);

		ps0 = conndbcencom.prepareStatement(
				"select count(*) as cuenta " + " from cencmb_previs_pago "
						+ " where fec_hor_act between ? " + " and ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows(0);
		ps1 = conndbcencom.prepareStatement(
				"select count(*) as cuenta " + " from cencmb_compr_pago "
						+ " where fec_hor_act between ? " + " and ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		ps2 = conndbcencom.prepareStatement(
				"select count(*) as cuenta " + " from cencmb_prefacturas "
						+ " where fec_hor_act between ? " + " and ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		ps3 = conndbcencom.prepareStatement(
				"select count(*) as cuenta " + " from cencmb_facturas "
						+ " where fec_hor_act between ? " + " and ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		ps4 = conndbcencom.prepareStatement(
				"select count(*) as cuenta " + " from cencmb_ratios_consumo "
						+ " where fec_hor_act between ? " + " and ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
	}

	/**
	 * Fetches from the pool only when no connection was supplied and none is held, so repeated
	 * prepares reuse the same connection; a pool failure is reported as false plus strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EST_USO_CMB_PAGOS");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * With a supplied connection this does nothing and returns true; otherwise the field is
	 * cleared even when freeing fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_EST_USO_CMB_PAGOS", conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Results go into a local Vector that replaces vResultSet only after all five queries have
	 * run, so a failure partway keeps the earlier vResultSet. Block i feeds statement psi. Any
	 * exception other than the two handled types, such as a ClassCastException when an argument is
	 * not a String, becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(5);
			Vector vResultSetQuery;

			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The first string is the lower bound and the second the upper bound, and BETWEEN
			// includes both ends.
			ps0.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_PRE_PAGOS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps1.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument1.get(0)).getTime()));
			ps1.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument1.get(1)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_COMP_PAG");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			if (vQueryArgument2.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps2.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument2.get(0)).getTime()));
			ps2.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument2.get(1)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_COMP_PRE");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

			Vector vQueryArgument3 = (Vector) vArguments.get(3);
			if (vQueryArgument3.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps3.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument3.get(0)).getTime()));
			ps3.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument3.get(1)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_FACTURAS");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);

			Vector vQueryArgument4 = (Vector) vArguments.get(4);
			if (vQueryArgument4.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps4.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument4.get(0)).getTime()));
			ps4.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument4.get(1)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_RATIO_CONSUMO");
			vResultSetQuery.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);

			// Published only after every query succeeded.
			vResultSet = vResultSetAux;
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
