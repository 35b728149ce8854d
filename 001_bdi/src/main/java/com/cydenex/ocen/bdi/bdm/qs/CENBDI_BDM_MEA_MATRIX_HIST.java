/*
 * Lists the distinct history entries of a measure matrix for one panel, node and date. Each entry
 * gives the modification timestamp, version, modifying user and that user's name from GCSS_USER,
 * plus three flags. init stores one block of three arguments. execute prepares the statement on a
 * pooled or caller-supplied connection and binds the panel as text, the node as a whole number and
 * the date parsed by DateConverse. The open ResultSet is kept for getResultSet and getResults
 * until closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

@SuppressWarnings("all")
public class CENBDI_BDM_MEA_MATRIX_HIST implements IExecutorMethod
{
	private String error = null;
	private String methodName = null;
	private Vector arguments = null;
	/**
	 * After a successful run, a one-element Vector holding the pair of query name and open
	 * ResultSet; it is null before that.
	 */
	private Vector resultSet = null;
	/**
	 * Once true it stays true, and the pool is then neither used nor given the supplied
	 * connection.
	 */
	private boolean connectionSet = false;
	private PreparedStatement statement = null;
	
	private Pool pool = Pool.getInstance();

	private Connection connection = null;

	public CENBDI_BDM_MEA_MATRIX_HIST ()
	{
		
	}

	public void init (String method,
					  Vector argumentValues,
					  long userId,
					  String userName,
					  long profileId,
					  String language,
					  String country)
	{
		methodName = method;
		// The userId, language and country parameters are not stored, because the query uses only
		// the three argument values.
		arguments = argumentValues;
		
	}

	public void setConnection (Connection conn)
	{
		if (conn != null) {
			// Returns a pooled connection held so far, while connectionSet is still false.
			closeConnections();

			connection = conn;
			connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector maxNumberOfRecords = new Vector (1);
		maxNumberOfRecords.add(0,new Integer(0));
		return maxNumberOfRecords;
	}

	public ResultSet getResultSet (String queryName) throws NameNotFoundException
	{
		if (queryName.equals("CENBDI_BDM_MEA_MATRIX_HIST")) {
			// Valid only after a successful execute, since resultSet is null until executeQuerys
			// sets it.
			return (ResultSet)((Vector)resultSet.get(0)).get(1);
		} else {
			// Exception : queryName not exist
			throw new NameNotFoundException(13L,
					queryName);
		}
	}
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int browseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(browseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException gcbe) {
			throw gcbe;
		} catch (SQLException sqle) {
			// SQL errors from prepare are wrapped with code -1.
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		}
	}

	public boolean execute (String method,
							Vector argumentsParam)
						throws GcqsQuerySystemException
	{
		return execute(method,argumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String method,
							Vector argumentsParam,
							int browseMode)
						throws GcqsQuerySystemException
	{
		try {
			// The old statement and any pooled connection are released before preparing again. The
			// block-count check runs after the new arguments are stored.
			closeStatements();

			methodName = method;
			arguments = argumentsParam;
			prepare(browseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException gcqse) {
			throw gcqse;
		} catch (SQLException sqle) {
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		}
	}

	public Vector getResults ()
	{
		return resultSet;
	}

	public void closeStatements () throws SQLException
	{
		error = new String();
		boolean hasError = false;

		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException sqle) {
			error += "Msg=" + sqle.getMessage() +
					 ", Error code=" + sqle.getErrorCode() +
					 ", State=" + sqle.getSQLState() + "\r\n";
			hasError = true;
		}

		// Cleared even when close failed, so the next call does not close it twice.
		statement = null;

		if (hasError || (! closeConnections())) {
			throw new SQLException(error);
		}
	}




	private void prepare (int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block for the one query; a different count gives code 6.
		if (arguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (! openConnections()) {
			throw new SQLException(error);
		}

		// Joins panel to matrix to history rows and compares DATE_TS exactly with the bound date,
		// while DISTINCT folds identical history rows. The user name comes from a scalar subquery,
		// so a user id with no GCSS_USER row yields a null name and still keeps the row.
		String query =  "SELECT DISTINCT" +
						"   \tDATE_MODIF_TS," +
						"   \tVERSION," +
						"   \tUSER_MODIF," +
						"   \t(SELECT NAME FROM GCSS_USER WHERE USER_ID = MDH.USER_MODIF) AS USER_MODIF_DESC," +
						"   \tFLAG_VALID," +
						"   \tFLAG_BLOCK," +
						"   \tFLAG_1" +
						"   FROM CENBDM_MEA_MATRIX_PANEL MP,CENBDM_MEA_MATRIX M,CENBDM_MEA_MATRIX_DAT_H MDH" +
						"   WHERE MP.ID_MEA_MATRIX_PANEL = M.ID_MEA_MATRIX_PANEL" +
						"   AND M.ID_MEA_MATRIX = MDH.ID_MEA_MATRIX" +
						"   AND MP.PANEL = ?" +
						"   AND M.NODE = ?" +
						"   AND DATE_TS = ?";

		statement = connection.prepareStatement(query,browseMode,ResultSet.CONCUR_READ_ONLY);
		// JDBC treats 0 as no row limit.
		statement.setMaxRows(0);
	}

	private boolean openConnections ()
	{
		boolean ok = true;

		error = new String();

		if (! connectionSet) {
			try {
			if (connection == null) {
					// Borrowed only when no connection was supplied and none is held yet.
					connection = pool.getConnection("dbcenbdi","CENBDI_BDM_MEA_MATRIX_HIST");
			}
			} catch (Exception e) {
					error +=  "Msg=" + e.getMessage() + "\r\n";
					ok = false;
			}
		}
		return ok;
	}

	private boolean closeConnections ()
	{
		boolean ok = true;

		error = new String();

		if (! connectionSet) {
			try {
			if (connection != null) {
					pool.freeConnection("dbcenbdi","CENBDI_BDM_MEA_MATRIX_HIST",connection);
			}
			} catch (Exception e) {
					error += "Msg=" + e.getMessage() + "\r\n";
					ok = false;
			}
			// Dropped even if freeing fails, so the next run borrows a fresh one.
			connection = null;
		}
		return ok;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try {
			Vector resultSetAux = new Vector (1);

			Vector queryArgument = (Vector)arguments.get(0);
			// Three values in bind order: panel text, node number and date text.
			if (queryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// The panel is bound as plain text, with no numeric parsing.
			statement.setString(1,(String)queryArgument.get(0));
			// The node goes through Double, so "15.0" binds 15. Non-numeric text raises
			// NumberFormatException, which is reported with code -2.
			statement.setLong(2,new Double((String)queryArgument.get(1)).longValue());
			// The value parsed by DateConverse is rewrapped as java.sql.Date with the same
			// millisecond time for the DATE_TS placeholder.
			statement.setDate(3,new Date(DateConverse.stringToDate((String)queryArgument.get(2)).getTime()));

			Vector resultSetQuery = new Vector (2);
			resultSetQuery.add(0,"CENBDI_BDM_MEA_MATRIX_HIST");
			resultSetQuery.add(1,statement.executeQuery());

			resultSetAux.add(0,resultSetQuery);

			// Set only after the query runs, so a failed run leaves the earlier results untouched.
			resultSet = resultSetAux;

			return true;
		} catch (SQLException sqle) {
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		} catch (GcqsQuerySystemException gcqse) {
			throw gcqse;
		} catch (Exception e) {
			// Any other runtime failure, such as a parse error, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2L,
					e.toString());
		}

	}
}
