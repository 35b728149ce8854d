/*
 * Runs one parameterised query that joins cenman_em_ot_parte_trabajo to
 * cenman_em_parte_rrhh_propio for a given id_ot and des_parte, returning each matching row with
 * category and hour-type descriptions looked up by code and a computed total. init or the
 * three-argument execute supply the arguments; prepare checks them, obtains a connection through
 * openConnections and prepares the statement; executeQuerys binds both values, runs the query and
 * stores the ResultSet for getResultSet and getResults. closeStatements closes the statement and,
 * through closeConnections, returns a pooled connection, while connectionSet keeps a
 * caller-supplied one away from the pool.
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


public class CENMAN_EM_GET_LISTA_HORAS_PROPIAS_METHOD implements IExecutorMethod
{

	/**
	 * Error buffer shared by openConnections, closeConnections and closeStatements; each resets
	 * it, and its text becomes the SQLException message.
	 */
	private String errorText = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSets = null;
	private boolean connectionSet = false;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection connection = null;

	public void init(
		String method,
		Vector argumentValues,
		long userId,
		String userName,
		long profileId,
		String language,
		String country)
	{
		this.methodName = method;
		this.arguments = argumentValues;
	}

	public void setConnection(Connection conn)
	{

		// Null is ignored. A pooled connection already held is freed before connectionSet is set,
		// since closeConnections stops freeing once the flag is true.
		if (conn != null)
		{
			closeConnections();
			connection = conn;
			connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector maxRecords = new Vector(1);
		maxRecords.add(0, new Integer(0));
		return maxRecords;
	}

	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		// resultSets holds one [query name, ResultSet] pair; NullPointerException before a
		// successful execute, NameNotFoundException code 13 for any other name.
		if (queryName.equals("CENMAN_EM_GET_LISTA_HORAS_PROPIAS_QUERY"))
			return (ResultSet) ((Vector) resultSets.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, queryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException
	{
		return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Also closes the ResultSet of the previous run, since closing a statement closes its
			// results, and frees a pooled connection for prepare to replace.
			closeStatements();
			this.methodName = method;
			this.arguments = argumentsParam;
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return resultSets;
	}

	public void closeStatements() throws SQLException
	{

		errorText = new String();
		boolean failed = false;

		try
		{
			if (statement != null)
			{
				statement.close();
			}
		} catch (SQLException sqlex)
		{
			errorText += "Msg="
				+ sqlex.getMessage()
				+ ", Error code="
				+ sqlex.getErrorCode()
				+ ", State="
				+ sqlex.getSQLState()
				+ "\r\n";
			failed = true;
		}
		statement = null;

		// The connection step runs even after statement.close failed, so a pooled connection is
		// still returned.
		if (failed || !closeConnections())
		{
			throw new SQLException(errorText);
		}
	}

	private boolean openConnections()
	{
		boolean ok = true;
		errorText = new String();

		// A caller-supplied connection is used as is; otherwise the pool is asked only while none
		// is held.
		if (!connectionSet)
		{
			try
			{
				if (connection == null)
				{
					connection = pool.getConnection("dbcenman", "CENMAN_EM_GET_LISTA_HORAS_PROPIAS_METHOD");
				}
			} catch (Exception ex)
			{
				errorText += "Msg=" + ex.getMessage() + "\r\n";

				ok = false;
			}
		}
		return ok;
	}

	private boolean closeConnections()
	{

		boolean ok = true;
		errorText = new String();

		if (!connectionSet)
		{
			try
			{
				if (connection != null)
				{
					pool.freeConnection("dbcenman", "CENMAN_EM_GET_LISTA_HORAS_PROPIAS_METHOD", connection);
				}
			} catch (Exception ex)
			{
				errorText += "Msg=" + ex.getMessage() + "\r\n";

				ok = false;
			}
			// Cleared whether or not freeing succeeded, so openConnections fetches a new one next
			// time.
			connection = null;
		}
		return ok;
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{

		// One argument block only, for the single query; otherwise code 6.
		if (arguments.size() != 1)
		{
			throw new GcqsQuerySystemException(
				6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(errorText);
		}

		// Scalar subqueries turn the category and hour-type codes into descriptions, giving null
		// where no code matches, while the raw codes also come back as COD_CATEGORIA and
		// COD_TIPO_HORA. total multiplies num_personas, num_horas and imp_hora: 3 by 8 by 25 gives
		// 600. Only rows whose id_parte appears in both tables are listed.
		statement = connection.prepareStatement(
			"select (select descripcion from cenbdt_v_categ_int where codigo = cenman_em_parte_rrhh_propio.cod_categoria) as categoria,   "
			+ "\t (select descripcion from cenbdt_v_tipo_hora where codigo = cenman_em_parte_rrhh_propio.tipo_hora) as tipo_hora,   "
			+ "\t num_personas, num_horas, num_personas * num_horas * imp_hora as total,   "
			+ "\t cenman_em_ot_parte_trabajo.id_parte,   "
			+ "\t cenman_em_ot_parte_trabajo.optimist_lock,   "
			+ "\t COD_CATEGORIA,   "
			+ "\t TIPO_HORA as COD_TIPO_HORA,   "
			+ "\t cenman_em_ot_parte_trabajo.num_parte   "
			+ "from cenman_em_ot_parte_trabajo, cenman_em_parte_rrhh_propio   "
			+ "where id_ot = ? and des_parte = ?   "
			+ "\t and cenman_em_ot_parte_trabajo.id_parte = cenman_em_parte_rrhh_propio.id_parte",
			browseMode,
			ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		Vector queryArgument = null;
		try
		{

			Vector resultSetsAux = new Vector(1);


			queryArgument = (Vector) arguments.get(0);
			// The block needs two values: the id_ot as a numeric String, parsed as a Double and
			// truncated ("15.9" binds 15), and des_parte bound as text. Another count gives code
			// 1; an unparsable id or a non-String value gives code -2.
			if (queryArgument.size() == 2)
			{
				statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());
				statement.setString(2, (String) queryArgument.get(1));
			} else
			{
				throw new GcqsQuerySystemException(
					1L, "Invalid number of arguments");
			}

			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENMAN_EM_GET_LISTA_HORAS_PROPIAS_QUERY");
			resultSetQuery.add(1, statement.executeQuery());

			resultSetsAux.add(0, resultSetQuery);

			// Replaced only after executeQuery succeeds, leaving earlier results in place on
			// failure.
			resultSets = resultSetsAux;

			return true;
		} catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L, ex.toString());
		}
	}

}
