/*
 * Runs one parameterized SELECT over CENCMB_CONSUMOS, filtered by consumption type, a list of
 * groups, period, a date range and company, and ordered by version. A caller uses init and
 * execute, or the execute overload that takes the method and arguments, then reads rows through
 * getResults or through getResultSet with the query name. prepare checks the single block of six
 * arguments, fills a PatternTemplateSQL and prepares the statement on either a pooled connection
 * or one passed to setConnection. executeQuerys stores the result set under the query name.
 * closeStatements closes the statement and returns a pooled connection, but leaves an outside
 * connection open.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CONS_LIST_CONSUM implements IExecutorMethod 
{	
	// Error log
	private String errorMessage = null;
	// The method that the instance is implementing
	private String methodName = null;
	// The method's arguments
	private java.util.Vector arguments = null;
	// ResultSets from the queries to be put in here
	private java.util.Vector resultSets = null;
	// true if the connection was set from outside.
	private boolean connectionSet = false;
	// Statements
		private PreparedStatement statement = null;
	// Connection pool
	private Pool pool = Pool.getInstance();
	// Connections
	private Connection connection = null;

	/**
	 * Only the method name and argument vector are kept; the user, profile and locale parameters
	 * are ignored, and no connection is opened until execute runs prepare.
	 */
	public void init(java.lang.String method, java.util.Vector argumentValues, long userId, java.lang.String userName, 
			long profileId, java.lang.String language, java.lang.String country)
	{
		methodName = method;
		arguments = argumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is released first,
	 * and connectionSet then makes openConnections and closeConnections leave this connection
	 * untouched, so it is never returned to the pool here.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			connection = conn;
			connectionSet = true;
		}
	}
    
    public java.util.Vector getMaxNumberOfRecords()
    {
        java.util.Vector maxNumberOfRecords = new java.util.Vector(1);
        maxNumberOfRecords.add(0, new Integer(0));
        return maxNumberOfRecords;
    }
    
    /**
     * Only the name stored by executeQuerys is known; it reads element 1 of the first pair in
     * resultSets, so resultSets must already be filled by a successful execute. Any other name
     * raises code 13.
     */
    public java.sql.ResultSet getResultSet(String queryName) throws NameNotFoundException
    {
        if(queryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_QUERY"))
            return (java.sql.ResultSet)((java.util.Vector)resultSets.get(0)).get(1);
        else throw new NameNotFoundException(13L,queryName);
    }
	 
	public boolean execute() throws GcqsQuerySystemException
		{
		// Uses a forward-only cursor by default; prepare always asks for read-only concurrency.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must come first because it creates the statement that executeQuerys runs.
			// SQL errors are wrapped with code -1, while GcqsQuerySystemException passes through
			// unchanged.
			prepare(browseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	
	public boolean execute(java.lang.String method, java.util.Vector argumentsParam) 
		throws GcqsQuerySystemException
		{
		return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
		
	
	public boolean execute(java.lang.String method, java.util.Vector argumentsParam, int browseMode) 
		throws GcqsQuerySystemException
		{
		try
			{
			// Closing first releases the previous statement and, when pooled, the connection, so
			// prepare fetches a fresh connection.
			closeStatements();
			methodName = method;
			arguments = argumentsParam;
			prepare(browseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex) {throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1L, ex.toString());}
		}
		
	public java.util.Vector getResults()
		{
		return resultSets;
		}
	public void closeStatements() throws SQLException
	{
		errorMessage = new String();
		boolean bError = false;
		
						try { if(statement!=null) statement.close(); }
					catch(SQLException sqlex)
					{
						errorMessage += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+
							"\r\n";
						bError = true;
					}
					statement = null;
		// If closing the statement failed, the short-circuit skips closeConnections and the
		// collected message, error code and SQL state are thrown.
		if(!bError && closeConnections())
		{
			return;
		}
		throw new java.sql.SQLException(errorMessage);
	}
    
	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is required, matching the single query. The block is a vector
		// of six values in placeholder order.
		if(arguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections()) throw new java.sql.SQLException(errorMessage);
		java.util.Vector queryArgument = (java.util.Vector)arguments.get(0);
		if(queryArgument.size() != 6) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Tracks which kind of value is being cast, so a ClassCastException reports code 11 for
		// the group array or code 12 for a plain string.
		boolean arrayExpected = false;
		try
		{

			PatternTemplateSQL patternSql = new PatternTemplateSQL("SELECT N_CONSUMOS," +
                       					     	 							"COD_CONSUMO," +
                      													 	 	"COD_VERSION," +
                       						 								"COD_TIPO_CONSUMO," +
                       						 								"COD_GRUPO," +
                       						 								"FEC_HOR_CONSUMO," +
                                                                            " COD_ELEM_ALMAC_SIMPLE," +
                      						 								"   CANTIDAD," +
                       						 								" COD_UNIDAD," +
                       						 								" OPTIMIST_LOCK" +
                       						 								"   FROM CENCMB_CONSUMOS" +
                       						 								"   WHERE COD_TIPO_CONSUMO = ?" +
                       						 								"   AND COD_GRUPO IN ( ? )" +
                       						 								"   AND COD_PER_CONSUMO = ?" +
                       						 								"   AND FEC_HOR_CONSUMO BETWEEN TO_DATE( ? ,'YYYY-MM-DD') AND TO_DATE( ? ,'YYYY-MM-DD')" +
                       						 								"   AND COD_EMPRESA = ?" +
                       						 								"   ORDER BY COD_VERSION"); 
					arrayExpected = false;
					patternSql.setArgument(0,(String)queryArgument.get(0),0);
					arrayExpected = true;
					// The groups fill the IN ( ? ) placeholder, so an empty array is rejected with
					// code 19 before anything is bound.
					if(((String[])(String[])queryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
					patternSql.setArgumentArray(1,(String[])(String[])queryArgument.get(1), 1);
					arrayExpected = false;
					patternSql.setArgument(2,(String)queryArgument.get(2),0);
					arrayExpected = false;
					// Arguments 3 and 4 are the date bounds, parsed by TO_DATE with the
					// year-month-day mask in the SQL.
					patternSql.setArgument(3,(String)queryArgument.get(3),0);
					arrayExpected = false;
					patternSql.setArgument(4,(String)queryArgument.get(4),0);
					arrayExpected = false;
					patternSql.setArgument(5,(String)queryArgument.get(5),1);
			try
				{
				// getCompleteForm yields the final SQL text. Its NotEnoughArgumentsException is
				// rethrown as an SQLException, which execute wraps with code -1.
				statement = connection.prepareStatement(patternSql.getCompleteForm(), browseMode, ResultSet.CONCUR_READ_ONLY);
				statement.setMaxRows(0);
				}
			catch(NotEnoughArgumentsException neaex)
				{
				throw new java.sql.SQLException(neaex.toString());
				}
		}
			catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(arrayExpected ? 11L : 12L,
			(arrayExpected ? "An array value" : "A primitive value")+" was expected");
		}

	}

	private boolean openConnections()
	{
		boolean ok = true;
		errorMessage = new String();
		
		if(!connectionSet)
		{
			try
			{
				// A connection is taken from the pool only when none is held, so calling prepare
				// again without closeStatements reuses it.
				if(connection==null) connection = pool.getConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM");
			}
			catch(Exception excp)
			{
				errorMessage += "Msg="+excp.getMessage()+"\r\n";
				ok = false;
			}
		}
		return ok;
	}

	private boolean closeConnections()
	{
		boolean ok = true;
		errorMessage = new String();

		if(!connectionSet)
		{
			try
			{
				if(connection != null) pool.freeConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM", connection);
			}
			catch(Exception excp)
			{
				errorMessage += "Msg="+excp.getMessage()+"\r\n";
				ok = false;
			}
			// The field is cleared even when the release failed, so the next openConnections asks
			// the pool for a new connection.
			connection = null;
		}
		return ok;
	}
	
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // The new vector replaces resultSets only after executeQuery succeeds, so a failed run
            // leaves the earlier results in place.
            java.util.Vector resultSetsAux = new java.util.Vector(1);
            java.util.Vector resultSetQuery = new java.util.Vector(2);
            resultSetQuery.add(0,"CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_QUERY");
            resultSetQuery.add(1,statement.executeQuery());
            resultSetsAux.add(0,resultSetQuery);
            resultSets = resultSetsAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // SQL failures map to code -1 and any other exception maps to code -2.
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
