/*
 * Lists CODIGO and DESCRIPCION rows from CENMAN_FAMILIA_RPTO, with optional LIKE filters on code
 * and description that can each be switched off by a numeric flag. Arguments come from init or
 * from the three-argument execute. execute runs prepare, which checks the block count, opens a
 * connection and compiles the SQL, and then executeQuerys, which binds four values and keeps the
 * open ResultSet under its query name. Pool connections are borrowed lazily and returned by
 * closeStatements, while one supplied through setConnection stays with the caller. Rows must be
 * read before closeStatements, because closing the statement also closes its ResultSet.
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

public class CENMAN_EM_ObtainSparePartFamilyList implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Marks a caller-owned connection; while it is true the pool is neither asked for nor given
	 * back a connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
	  long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;

		return;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// Hands back any pooled connection before taking the caller's one, since later
			// closeConnections calls ignore the pool; a null argument leaves everything unchanged.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
		return;
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_OBTAIN_SPARE_PART_FAMILY_LIST_QUERY")) {
			// Works only after a successful execute: index 0 of vResultSet is the [name,
			// ResultSet] pair. Any other name throws NameNotFoundException code 13.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Throw it
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Throw it
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
			  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);

		return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because this class runs one query; otherwise code
		// 6 is thrown before any connection is taken.
		if (vArguments.size() != 1)	{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// In "column LIKE ? OR 0=?", a flag of 0 satisfies the OR and disables that filter, and
		// any other flag makes the LIKE decide.
		preparedStatement = conndbcenman.prepareStatement(
			  					  "SELECT CODIGO , DESCRIPCION " +
								  "  FROM CENMAN_FAMILIA_RPTO " +
								  "  WHERE " +
								  "   ( CENMAN_FAMILIA_RPTO.CODIGO LIKE ? OR 0=? ) " +
								  "  AND " +
								  "   ( CENMAN_FAMILIA_RPTO.DESCRIPCION LIKE ? OR 0=? )",
								  nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);

		return;
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection(
										  "dbcenman", "CENMAN_EM_ObtainSparePartFamilyList");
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

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_ObtainSparePartFamilyList", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the next openConnections borrows a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Four values are expected: code pattern, code flag, description pattern, description
			// flag; any other count raises code 1.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			preparedStatement.setString(1, (String) vQueryArgument.get(0));
			// The flag string is parsed as a double and truncated, so "1.5" binds 1 and keeps the
			// code filter active. With ["", "0", "B%", "1"], every code matches and only families
			// whose description starts with B are returned.
			preparedStatement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			preparedStatement.setString(3, (String) vQueryArgument.get(2));
			preparedStatement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OBTAIN_SPARE_PART_FAMILY_LIST_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Throw it
			throw ex;
		} catch (Exception ex) {
			// Non-SQL failures such as a non-numeric flag become code -2, kept apart from the -1
			// used for SQL errors.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;
	}
}
