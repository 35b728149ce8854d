/*
 * Runs one parameterised SQL lookup that finds analysis tasks for an element, sample type and
 * sample date whose task properties match both a FUEL-flagged and a GRUPO-flagged property value.
 * A caller supplies arguments through init or the argument-taking execute, may lend a connection
 * through setConnection, then calls execute. prepare opens a pooled connection and builds the
 * statement, and executeQuerys binds the single argument block and stores the result set. The
 * result is read back through getResultSet or getResults, and closeStatements closes the statement
 * and, unless the connection was lent, returns it to the pool.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_IF_EXIST_CONSUMES_TASK_ANALYSIS_METHOD implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	private Vector vResultSet = null;

    /**
     * True once an outside connection was passed in; from then on openConnections and
     * closeConnections leave conndbcenlab alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab = null;
/**
 * Only stores the method name and argument vector; the user, profile and locale values are not
 * kept, and no connection is opened until execute runs.
 */
public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
/**
 * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
 * because once the flag is set closeConnections no longer frees it.
 */
public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenlab = conn;

			bSetConnection = true;
		}
	}
	/**
	 * Returns a one-element vector holding 0, one entry for the single query.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0) );

		return vMaxNumberOfRecords;
	}
	/**
	 * Reads the ResultSet from slot 1 of the first block built by executeQuerys, so it only works
	 * after a successful execute; any other name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENLAB_OBTAIN_IF_EXIST_CONSUMES_TASK_ANALYSIS_QUERY"))
			return (ResultSet)((((Vector)vResultSet.get(0))).get( 1 ));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Uses the arguments already given to init; prepare throws code 6 unless they hold exactly one
	 * block, and SQL errors come back as GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = false;
		try
		{
			prepare(nBrowseMode);
		    bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		return bOk;
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closes the previous statement and returns a pooled connection first, so the object can run
	 * again with new arguments without keeping the earlier statement open.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = false;
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		return bOk;
	}
	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * The statement reference is cleared even when close fails. Because the || short-circuits,
	 * closeConnections runs only when the statement closed without error, and then its own message
	 * is the one thrown.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		if (bError==true || !closeConnections())
			throw new SQLException(strError);
	}
	/**
	 * nBrowseMode becomes the result set type, with read-only concurrency; the statement holds
	 * nine placeholders that executeQuerys fills.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//When the number of blocks of the arguments vector and the number of queries to be prepared does not match throws a GcqsQuerySystemException
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections())
		   throw new SQLException(strError);

	//Get statement
	ps = conndbcenlab.prepareStatement("SELECT TASKS.* "
				+"  FROM CENLAB_TASKS_ANALYSIS TASKS, "
				+"  	 CENLAB_TASK_PROPERTIES TPROPG, "
				+"  	 CENLAB_TASK_PROPERTIES TPROPF, "
				+"  	( SELECT 	 VPROP.ID_VALUE_PROPERTY, VPROP.ID_PROPERTY "
				+"  	 FROM CENLAB_PROPERTIES PROP, "
				+"  		 CENLAB_VALUES_PROPERTIES VPROP, "
				+"  		 CENLAB_TYPE_SAMPLE_PROP TSP "
				+"  	 WHERE TSP.ID_TYPE_SAMPLE = ? AND "
				+"  		 TSP.ID_PROPERTY = PROP.ID_PROPERTY AND "
				+"  		 PROP.FUEL = 1 AND "
				+"  		 PROP.ID_SECUENCIAL_ELEMENTS = ? AND "
				+"  		 PROP.ID_PROPERTY = VPROP.ID_PROPERTY AND "
				+"  		 VPROP.COD_CMB = ? ) FUEL, "
				+"  	( SELECT "
				+"  	 VPROP.ID_VALUE_PROPERTY, VPROP.ID_PROPERTY "
				+"  	 FROM CENLAB_PROPERTIES PROP, "
				+"  		 CENLAB_VALUES_PROPERTIES VPROP, "
				+"  		 CENLAB_TYPE_SAMPLE_PROP TSP  "
				+"  	 WHERE TSP.ID_TYPE_SAMPLE = ? AND "
				+"  		 TSP.ID_PROPERTY = PROP.ID_PROPERTY AND "
				+"  		PROP.GRUPO = 1 AND "
				+"  		PROP.ID_SECUENCIAL_ELEMENTS = ? AND "
				+"  		PROP.ID_PROPERTY = VPROP.ID_PROPERTY AND "
				+"  		 VPROP.COD_CMB = ? ) GRUPO "
				+"  WHERE TASKS.ID_SECUENCIAL_ELEMENTS = ? "
				+"  	 AND TASKS.DATE_SAMPLE = TO_DATE(? ,'YYYY-MM-DD') "
				+"  	 AND TPROPG.ID_TASK_ANALYSIS = TASKS.ID_TASK_ANALYSIS "
				+"  	 AND TPROPF.ID_TASK_ANALYSIS = TASKS.ID_TASK_ANALYSIS	  "
				+"  	 AND FUEL.ID_VALUE_PROPERTY = TPROPF.ID_VALUE_PROPERTY "
				+"  	 AND FUEL.ID_PROPERTY = TPROPF.ID_PROPERTY	  "
				+"  	 AND GRUPO.ID_VALUE_PROPERTY = TPROPG.ID_VALUE_PROPERTY "
				+"  	 AND GRUPO.ID_PROPERTY = TPROPG.ID_PROPERTY	  "
				+"  	 AND TASKS.ID_TYPE_SAMPLE = ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of zero means no row limit.
		ps.setMaxRows(0);
	}
	/**
	 * Draws a connection from the pool under the name dbcenlab only when none is held and none was
	 * lent; a pool failure is kept in strError and reported as false for prepare to throw.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_OBTAIN_IF_EXIST_CONSUMES_TASK_ANALYSIS_METHOD");

			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Returns a pooled connection and forgets it; does nothing when the connection was lent
	 * through setConnection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenlab != null)
					refPool.freeConnection("dbcenlab", "CENLAB_OBTAIN_IF_EXIST_CONSUMES_TASK_ANALYSIS_METHOD", conndbcenlab);

			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenlab = null;
		}
		return bOk;
	}
	/**
	 * Wraps SQL errors as code -1 and any other failure, such as a non-numeric or non-String
	 * argument, as code -2; vResultSet is replaced only after the query has run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		boolean bOk = false;
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			int iIndexQuery = 0;
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(iIndexQuery);
		//Check number of arguments
		if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		// Binding map for the five-string block: element 4 feeds placeholders 1, 4 and 9 (the
		// sample type), element 2 feeds 2, 5 and 7 (the element id), elements 0 and 1 the COD_CMB
		// values of the FUEL and GRUPO subqueries, and element 3 the date as YYYY-MM-DD.
		ps.setString(1, (String)vQueryArgument.get(4));
		// The id is parsed as a Double and truncated, so "12" and "12.9" both bind 12.
		ps.setLong(2,new Double((String)vQueryArgument.get(2)).longValue());
		ps.setString(3, (String)vQueryArgument.get(0));
		ps.setString(4, (String)vQueryArgument.get(4));
		ps.setLong(5,new Double((String)vQueryArgument.get(2)).longValue());
		ps.setString(6, (String)vQueryArgument.get(1));
		ps.setLong(7,new Double((String)vQueryArgument.get(2)).longValue());
		ps.setString(8, (String)vQueryArgument.get(3));
		ps.setString(9, (String)vQueryArgument.get(4));
			// Each result block is a two-entry vector with the query name at 0 and the ResultSet
			// at 1, the layout getResultSet reads.
			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENLAB_OBTAIN_IF_EXIST_CONSUMES_TASK_ANALYSIS_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());

			vResultSetAux.add(iIndexQuery, vResultSetQuery);

			vResultSet = vResultSetAux;
			bOk = true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			 throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		return bOk;
	}
}
