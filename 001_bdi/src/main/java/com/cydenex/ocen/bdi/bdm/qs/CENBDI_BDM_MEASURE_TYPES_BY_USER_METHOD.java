/*
 * Runs one query that returns the distinct measure type codes reached from a user's configured
 * profile nodes, with the user id as the only argument. init stores one argument block. execute
 * prepares a fixed statement on a pooled or caller-supplied connection, binds the id and keeps the
 * open ResultSet in resultSet, where getResultSet and getResults read it. closeStatements, or a
 * new execute with arguments, closes the statement and returns a pooled connection. A connection
 * given to setConnection stays the caller's.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

@SuppressWarnings("all")
public class CENBDI_BDM_MEASURE_TYPES_BY_USER_METHOD implements IExecutorMethod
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
	 * Set for good once a non-null connection is supplied, after which the pool is no longer used.
	 */
	private boolean connectionSet = false;
	/**
	 * Open from prepare until closeStatements; executeQuerys binds the user id into it.
	 */
	private PreparedStatement statement = null;
	
	private Pool pool = Pool.getInstance();

	private Connection connection = null;

	public CENBDI_BDM_MEASURE_TYPES_BY_USER_METHOD ()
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
		// The userId, language and country parameters are not stored, so the user id reaches the
		// query only through the argument block.
		arguments = argumentValues;
	}

	public void setConnection (Connection conn)
	{
		if (conn != null) {
			// A connection borrowed from the pool so far is returned first, since connectionSet is
			// still false here.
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
		if (queryName.equals("CENBDI_BDM_MEASURE_TYPES_BY_USER")) {
			// Valid only after a successful execute, because resultSet is null until then.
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

		statement = null;

		// The statement is closed before the connection is released, and any failure in either
		// step ends in one SQLException.
		if (hasError || (! closeConnections())) {
			throw new SQLException(error);
		}
	}




	private void prepare (int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, matching the one query.
		if (arguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (! openConnections()) {
			throw new SQLException(error);
		}

		// DISTINCT collapses repeats when several profile nodes or profiles lead to the same
		// measure type. The text is fixed, so no language substitution is done.
		statement = connection.prepareStatement("SELECT DISTINCT cod_tipo_medida "+
							"   FROM cenbdt_config_usu_syp, cenbdt_syp_perfil_node, CENBDT_SYP_PERFIL_TIPO_MED"+
							"   WHERE cenbdt_config_usu_syp.user_id = ?" +
							"   AND cenbdt_config_usu_syp.id_perfil_node = cenbdt_syp_perfil_node.id_perfil_node"+
							"   AND cenbdt_syp_perfil_node.id_perfil = cenbdt_syp_perfil_tipo_med.id_perfil",
							browseMode,ResultSet.CONCUR_READ_ONLY);
		// JDBC treats 0 as no row limit, which matches getMaxNumberOfRecords.
		statement.setMaxRows(0);
	}


	private boolean openConnections ()
	{
		boolean ok = true;

		error = new String();

		if (! connectionSet) {
			try {
			// A borrowed connection is kept across runs until closeConnections frees it.
			if (connection == null) {
					connection = pool.getConnection("dbcenbdi","CENBDI_BDM_MEASURE_TYPES_BY_USER_METHOD");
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
					pool.freeConnection("dbcenbdi","CENBDI_BDM_MEASURE_TYPES_BY_USER_METHOD",connection);
			}
			} catch (Exception e) {
					error += "Msg=" + e.getMessage() + "\r\n";
					ok = false;
			}
			// Cleared even if freeing fails, so the next run borrows again.
			connection = null;
		}
		return ok;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try {
			Vector resultSetAux = new Vector (1);

			Vector queryArgument = (Vector)arguments.get(0);
			// The one value is the user id as text.
			if (queryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// Parsed through Double, so "7.0" binds 7 and fractions are dropped. Text that is not
			// a number is reported with code -2.
			statement.setLong(1,new Double((String)queryArgument.get(0)).longValue());
			Vector resultSetQuery = new Vector (2);
			resultSetQuery.add(0,"CENBDI_BDM_MEASURE_TYPES_BY_USER");
			resultSetQuery.add(1,statement.executeQuery());

			resultSetAux.add(0,resultSetQuery);

			// Replaced only on success, so a failed run keeps the earlier results.
			resultSet = resultSetAux;

			return true;
		} catch (SQLException sqle) {
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		} catch (GcqsQuerySystemException gcqse) {
			throw gcqse;
		} catch (Exception e) {
			throw new GcqsQuerySystemException(-2L,
					e.toString());
		}
	}
}
