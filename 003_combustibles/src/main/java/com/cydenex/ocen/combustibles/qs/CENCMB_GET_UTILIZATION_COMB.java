/*
 * Lists the proposals and availabilities that use a given fuel within a date window, as rows of a
 * type tag (OPR or DISP) and an ID. The flow is init, optional setConnection, then an execute
 * overload. There, prepare checks that there is one argument block, opens a connection when none
 * was supplied and prepares the UNION query. executeQuerys then binds the fuel code and two dates
 * into its fourteen placeholders and keeps the cursor. The statement, connection and result vector
 * are fields reused across calls, and closeStatements closes the statement and hands a pooled
 * connection back.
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

public class CENCMB_GET_UTILIZATION_COMB implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection came from setConnection and is never taken from or returned to the
	 * pool by this class.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn) {
		// Ignores null. Otherwise it first frees any pooled connection, while the flag is still
		// false, then adopts the caller's connection.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {
		// Has a single entry because there is one query; 0 mirrors setMaxRows(0), meaning no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		// The accepted name is the same string executeQuerys stores beside the cursor; any other
		// name raises NameNotFoundException 13. It needs a prior successful execute.
		if (strQueryName.equals("CENCMB_GET_UTILIZATION_COMB"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments given to init; SQL failures are wrapped as code -1, and query-system
	 * exceptions are rethrown unchanged.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the old statement and pooled connection before switching arguments; a
			// failure here aborts the call as code -1.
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

	public Vector getResults () {
		return vResultSet;
	}

	public void closeStatements () throws SQLException {
		strError = new String();
		boolean 	bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Nulled regardless of the close outcome, so it is never closed twice.
		ps0 = null;
		// Fails if the statement close failed or the pool refused the connection.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Needs exactly one argument block, since the method runs one query; otherwise error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Both halves share one date test, with the start bound first and fifth and the end bound
		// at the other places. A row passes when the end falls on or after FEC_INI, whichever side
		// of FEC_INI the start lies. For example, a mix from day 5 to day 20 matches a window of
		// day 1 to 8 through the first branch and day 25 to 30 through the second. UNION takes the
		// column names TIPO and ID from the first SELECT and drops duplicate rows.
		ps0 = conndbcencom.prepareStatement("SELECT 'OPR' AS TIPO, CMB.ID_PROPUESTA AS ID " +
		                                   "   FROM CENCMB_PROPUESTA_COMB CMB, " +
		                                   "   CENCMB_PROPUESTA_MIX MIX " +
		                                   "   WHERE MIX.ID_PROPUESTA = CMB.ID_PROPUESTA " +
		                                   "   AND CMB.N_COMBUSTIBLE = ? " +
		                                   "   AND (? <= MIX.FEC_INI AND (? BETWEEN MIX.FEC_INI AND MIX.FEC_FIN OR ? > MIX.FEC_FIN) " +
		                                   "   \t OR" +
		                                   "   \t ? > MIX.FEC_INI AND (? BETWEEN MIX.FEC_INI AND MIX.FEC_FIN OR ? > MIX.FEC_FIN)) " +
		                                   "  UNION " +
		                                   "  SELECT 'DISP',CMB.ID_DISPONIBILIDAD AS ID " +
		                                   "   FROM CENCMB_DISPONIBILIDAD_COMB CMB, " +
		                                   "   CENCMB_DISPONIBILIDAD_MIX MIX " +
		                                   "   WHERE MIX.ID_DISPONIBILIDAD = CMB.ID_DISPONIBILIDAD " +
		                                   "   AND CMB.N_COMBUSTIBLE = ? " +
		                                   "   AND (? <= MIX.FEC_INI AND (? BETWEEN MIX.FEC_INI AND MIX.FEC_FIN OR ? > MIX.FEC_FIN) " +
		                                   "   \t OR" +
		                                   "   \t ? > MIX.FEC_INI AND (? BETWEEN MIX.FEC_INI AND MIX.FEC_FIN OR ? > MIX.FEC_FIN))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	private boolean openConnections () {
		boolean 	bOk = true;

		strError = new String();

		/* Connections are NOT set from outside */
		if (!bSetConnection) {
			try {
				// Keeps an already held connection, so several execute calls share one pool
				// connection until closeStatements.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_UTILIZATION_COMB");
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections () {
		boolean 	bOk = true;

		strError = new String();

		/* Connections are NOT set from outside */
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_UTILIZATION_COMB",conndbcencom);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Reset even when freeing failed, so the next open goes back to the pool.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			/* Query CENCMB_GET_UTILIZATION_COMB */
			vQueryArgument = (Vector) vArguments.get(0);
			// Expects exactly three values: fuel code, start date and end date, in that order;
			// anything else is error 1.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The fuel code is bound as text, at placeholder 1 for the OPR half and 8 for the DISP
			// half.
			ps0.setString(1, (String) vQueryArgument.get(0));

			// Placeholders 2 to 7 follow the SQL order start, end, end, start, end, end. Each
			// string passes through DateConverse.stringToDate and its millisecond value into
			// java.sql.Date, and any exception from that conversion surfaces as error -2.
			ps0.setDate(2, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime())));
			ps0.setDate(3, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));
			ps0.setDate(4, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));
			ps0.setDate(5, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime())));
			ps0.setDate(6, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));
			ps0.setDate(7, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));

			ps0.setString(8, (String) vQueryArgument.get(0));

			// Repeats the start, end, end, start, end, end order of placeholders 2 to 7 for the
			// DISP half.
			ps0.setDate(9, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime())));
			ps0.setDate(10, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));
			ps0.setDate(11, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));
			ps0.setDate(12, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime())));
			ps0.setDate(13, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));
			ps0.setDate(14, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_UTILIZATION_COMB");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeded, so a failed run keeps the earlier result.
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
