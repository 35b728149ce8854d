/*
 * Runs one read-only SQL query that lists, for an offer, each contractor's code, the work unit id,
 * the work unit description and the unit amount. Only contractors whose state appears in a
 * caller-given list are included. The single argument block holds the offer id and a String array
 * of states. prepare validates it, builds one placeholder per state, prepares the statement and
 * binds every value, while executeQuerys only runs the statement and stores the ResultSet under
 * the query name. A connection supplied through setConnection is never returned to the pool; a
 * pool connection is freed by closeStatements.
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

public class CENMAN_RP_offer_comparative_work_units_query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the pool is no longer used for opening or freeing; the supplied connection stays
	 * the caller's.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise a pooled connection is freed before the supplied one
	 * takes its place.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_OFFER_COMPARATIVE_WORK_UNITS_QUERY")) {
			// Reads the single [query name, ResultSet] pair stored by executeQuerys; this is null
			// before a successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 equals ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the prior statement and any pool connection before new arguments replace
			// the old ones.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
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

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps!=null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		if (bError == true || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Tracks which cast is under way so a ClassCastException gets the right code: 12 when the
		// offer id is not a String, 11 when the states are not a String array.
		boolean bArrayExpected = false;
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Exactly two values: the offer id and the array of state codes.
		if (vQueryArgument.size() != 2) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		try {
			bArrayExpected = false;
			String strOfferId = (String)vQueryArgument.get(0);
			bArrayExpected = true;
			String[] astrStates = (String[])vQueryArgument.get(1);
			// An empty list would produce IN ( ), which SQL does not accept, so it is rejected
			// with code 19.
			if (astrStates.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			// One placeholder per state, so three states give "?, ?, ?"; only the placeholders are
			// concatenated into the SQL, and the state values are bound afterwards.
			StringBuffer sbStatePlaceholders = new StringBuffer("?");
			for (int i = 1; i < astrStates.length; i++) {
				sbStatePlaceholders.append(", ?");
			}
			ps = conndbcenman.prepareStatement( "SELECT   \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   \t CENMAN_RP_OFER_UUOO.ID_OFER_UUOO ,   \t CENman_UNIDADES_OBRA.DES_uuoo AS DES_UO ,   \t CENMAN_RP_OFER_UUOO_CONTR.IMP_UNIDAD   FROM   \tCENMAN_RP_OFER_UUOO ,   \tCENman_UNIDADES_OBRA ,   \tCENMAN_RP_OFER_UUOO_CONTR ,   \tCENMAN_RP_OFER_CONTRATISTAS   WHERE   \t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND   \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN ( " + sbStatePlaceholders.toString() + " )) AND   \t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_CONTRAT ) AND   \t ( CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_UUOO = CENMAN_RP_OFER_UUOO.ID_OFER_UUOO ) AND   \t ( CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )"
			);
			ps.setMaxRows(0);
			// Parameter 1 is the offer id, bound as the string received.
			ps.setString(1, strOfferId);
			for (int i = 0; i < astrStates.length; i++) {
				// States fill the parameters from 2 onward in array order, so three states go to
				// parameters 2, 3 and 4.
				ps.setString(i + 2, astrStates[i]);
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}


	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (this.bSetConnection == false) {
			try {
				if (conndbcenman==null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_offer_comparative_work_units_query");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (this.bSetConnection == false) {
			try {
				if (conndbcenman!=null)
				{
					refPool.freeConnection("dbcenman","CENMAN_RP_offer_comparative_work_units_query",conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open takes a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// All binding happens in prepare, so this only runs the statement; SQL errors become code
		// -1 and any other exception becomes code -2.
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_OFFER_COMPARATIVE_WORK_UNITS_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failure keeps the earlier result.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
