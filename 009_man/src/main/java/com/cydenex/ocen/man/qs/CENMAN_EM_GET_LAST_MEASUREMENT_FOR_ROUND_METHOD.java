/*
 * Runs one parameterised query that, for a given ID_RONDA, lists each ID_MEDIDA linked to it in
 * CENMAN_EM_RONDA_MEDIDAS together with the FECHA and VALOR of that measure's newest
 * CENBDM_MEDICION_S row, and exposes the open ResultSet through the IExecutorMethod calls. Callers
 * supply the method name and arguments through init or the three-argument execute, then call
 * execute, then read the ResultSet with getResultSet or getResults. execute closes any earlier
 * statement, prepare obtains a pooled connection unless one was handed in through setConnection,
 * and executeQuerys binds the single argument and stores the result. The connectionSet flag
 * decides who owns the connection: while it is true, this class neither fetches nor frees one.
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

public class CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD implements IExecutorMethod
{

	/**
	 * Error buffer shared by openConnections, closeConnections and closeStatements; each resets it
	 * before appending, and its text becomes the message of the SQLException that follows.
	 */
	private String errorText = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSets = null;
	/**
	 * True once a caller-supplied connection has been adopted; openConnections and
	 * closeConnections then leave the connection alone instead of using the pool.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;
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
		// Throws NullPointerException if language is null; the upper-cased value is what prepare
		// passes to replaceLanguage.
		this.userLanguage = language.toUpperCase();
		this.arguments = argumentValues;
	}

	public void setConnection(Connection conn)
	{

		// A null argument is ignored, so the pool stays in use. Otherwise any pooled connection
		// held so far is freed first, which must happen before connectionSet turns true because
		// closeConnections skips freeing once it is set.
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
		// A single entry of 0; prepare likewise calls setMaxRows(0), which JDBC treats as no row
		// limit.
		maxRecords.add(0, new Integer(0));
		return maxRecords;
	}

	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		// resultSets holds one entry, itself a Vector of [query name, ResultSet], so element 1 of
		// entry 0 is the ResultSet. Before any successful execute resultSets is null and this
		// throws NullPointerException; any other name gives NameNotFoundException code 13.
		if (queryName.equals("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY"))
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
			// Closing the previous statement also closes any ResultSet from the last run, and
			// frees a pooled connection so prepare fetches a fresh one.
			closeStatements();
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

		// The connection is released even when statement.close failed; a failure in either step
		// ends in an SQLException.
		if (failed || !closeConnections())
		{
			throw new SQLException(errorText);
		}
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{

		String query = null;
		// arguments must hold exactly one block (a Vector of values) because one query is run;
		// otherwise code 6.
		if (arguments.size() != 1)
		{
			throw new GcqsQuerySystemException(
				6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(errorText);
		}

		// Two correlated subqueries fetch FECHA and VALOR from the row with the greatest FECHA for
		// each measure; a measure with no rows gets nulls in both columns. If two rows share that
		// greatest FECHA, a subquery yields several rows and the database raises an error when the
		// query runs.
		query = "SELECT DISTINCT ID_RONDA, ID_MEDIDA, "
				+"   (SELECT FECHA FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA " 
				+"   AND FECHA = (SELECT MAX(FECHA) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA)) AS FECHA, "
				+"   (SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA " 
				+"   AND FECHA = (SELECT MAX(FECHA) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA)) AS VALOR " 
				+"  FROM CENMAN_EM_RONDA_MEDIDAS WHERE ID_RONDA = ?";

		query = replaceLanguage(query,"LAN_i18N",userLanguage);
		statement = connection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);
		
		statement.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	public static  String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		// An empty pattern would match at startIdx on every pass without advancing, so the input
		// is returned unchanged.
		if ( aOldPattern.equals("") ) {
    	return aInput;
    }

    final StringBuffer result=new StringBuffer();
    int startIdx=0;
    int idxOld=0;
    // Copies the text before each match plus the replacement, then jumps past the match, so
    // matches never overlap: replacing "aa" with "b" in "aaa" gives "ba".
    while ( (idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0) {
    	result.append( aInput.substring(startIdx,idxOld) );
    	result.append(aNewPattern);

      startIdx=idxOld+aOldPattern.length();
    }

    result.append( aInput.substring(startIdx) );
    return result.toString();
}

	private boolean openConnections()
	{
		boolean ok = true;
		errorText = new String();

		// With a caller-supplied connection nothing is fetched; otherwise the pool is asked only
		// when no connection is held, so repeated calls reuse it.
		if (!connectionSet)
		{
			try
			{
				if (connection == null)
				{
					connection =
						pool.getConnection("dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD");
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
					pool.freeConnection(
						"dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD", connection);
				}
			} catch (Exception ex)
			{
				errorText += "Msg=" + ex.getMessage() + "\r\n";

				ok = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			connection = null;
		}
		return ok;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		Vector queryArgument = null;
		try
		{

			Vector resultSetsAux = new Vector(1);


			queryArgument = (Vector) arguments.get(0);
			// The block must hold exactly one numeric String, parsed as a Double and truncated
			// toward zero: "42.9" binds 42 and "-3.7" binds -3. A wrong count gives code 1;
			// non-numeric text or a non-String value gives code -2.
			if (queryArgument.size() == 1)
			{
				statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());
			} else
			{
				throw new GcqsQuerySystemException(
					1L, "Invalid number of arguments");
			}

			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY");
			resultSetQuery.add(1, statement.executeQuery());

			resultSetsAux.add(0, resultSetQuery);

			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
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
