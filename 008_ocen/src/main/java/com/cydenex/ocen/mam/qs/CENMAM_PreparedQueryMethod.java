package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Common part of the query methods written with bound parameters: one argument block (Vector) per
 * query, one ResultSet per query name, in order. A subclass gives its query names and, for each
 * block, the SQL with ? marks and the values that fill them (buildQuery).
 */
public abstract class CENMAM_PreparedQueryMethod implements IExecutorMethod {

	private final String strProfile;
	private final String[] aQueryNames;
	protected String strMethodName = null;
	protected Vector vArguments = null;
	protected String strLanguageUser = null;
	private Vector vResultSet = null;
	private List lstStatements = new ArrayList();
	private boolean bSetConnection = false;
	private Connection conn = null;

	protected CENMAM_PreparedQueryMethod(String strProfile, String[] aQueryNames) {
		this.strProfile = strProfile;
		this.aQueryNames = aQueryNames;
	}

	/** SQL of query nQuery for its argument block; lstValues gets the value of each ? in order. */
	protected abstract String buildQuery(int nQuery, Vector vQueryArgument, List lstValues)
			throws GcqsQuerySystemException;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		strLanguageUser = strLanguage == null ? null : strLanguage.toUpperCase();
	}

	public void setConnection(Connection connParam) {
		if (connParam != null) {
			closeConnection();
			conn = connParam;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMax = new Vector(aQueryNames.length);
		for (int i = 0; i < aQueryNames.length; i++)
			vMax.add(new Integer(0));
		return vMax;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		for (int i = 0; vResultSet != null && i < vResultSet.size(); i++) {
			Vector vQuery = (Vector) vResultSet.get(i);
			if (vQuery.get(0).equals(strQueryName))
				return (ResultSet) vQuery.get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		if (vArguments == null || vArguments.size() != aQueryNames.length)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		try {
			if (!bSetConnection && conn == null)
				conn = Pool.getInstance().getConnection(strProfile, getClass().getName());
			Vector vResults = new Vector(aQueryNames.length);
			for (int i = 0; i < aQueryNames.length; i++) {
				List lstValues = new ArrayList();
				String strSQL = buildQuery(i, (Vector) vArguments.get(i), lstValues);
				PreparedStatement ps = conn.prepareStatement(strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				lstStatements.add(ps);
				for (int j = 0; j < lstValues.size(); j++)
					ps.setObject(j + 1, lstValues.get(j));
				Vector vQuery = new Vector(2);
				vQuery.add(aQueryNames[i]);
				vQuery.add(ps.executeQuery());
				vResults.add(vQuery);
			}
			vResultSet = vResults;
			return true;
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(12, "A primitive value was expected: " + ex.getMessage());
		} catch (IndexOutOfBoundsException ex) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		return execute(nBrowseMode);
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		SQLException sqlex = null;
		for (int i = 0; i < lstStatements.size(); i++) {
			try {
				((PreparedStatement) lstStatements.get(i)).close();
			} catch (SQLException ex) {
				sqlex = ex;
			}
		}
		lstStatements.clear();
		closeConnection();
		if (sqlex != null)
			throw sqlex;
	}

	private void closeConnection() {
		if (!bSetConnection && conn != null) {
			try {
				Pool.getInstance().freeConnection(strProfile, getClass().getName(), conn);
			} catch (Exception ex) {
				// the connection goes back to the pool whatever the error
			}
			conn = null;
		}
	}

	// ------------------------------------------------------------ helpers for buildQuery

	/** Argument n of the block as a String (the callers pass numbers and dates as text). */
	protected static String arg(Vector vQueryArgument, int n) {
		return (String) vQueryArgument.get(n);
	}

	/** Argument n of the block as a list: "?, ?, …" with its values added (NULL for none). */
	protected static String in(Vector vQueryArgument, int n, List lstValues) {
		Object obValue = vQueryArgument.get(n);
		String[] aValues = obValue instanceof String[] ? (String[]) obValue : new String[] { (String) obValue };
		if (aValues.length == 0)
			return "NULL";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < aValues.length; i++) {
			sb.append(i == 0 ? "?" : ", ?");
			lstValues.add(aValues[i]);
		}
		return sb.toString();
	}

	/** Number of values of list argument n (0 for an empty list), for "0 = ? OR … IN (…)". */
	protected static String count(Vector vQueryArgument, int n) {
		Object obValue = vQueryArgument.get(n);
		return String.valueOf(obValue instanceof String[] ? ((String[]) obValue).length : obValue == null ? 0 : 1);
	}
}
