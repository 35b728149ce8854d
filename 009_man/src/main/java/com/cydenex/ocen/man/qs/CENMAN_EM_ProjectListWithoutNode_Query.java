/*
 * Lists every row of CENMAN_EM_PROYECTO (id, code, description, cost centre code) through one
 * read-only query that takes no parameters. A caller supplies the method name and argument Vector
 * through init or the three-argument execute. execute then runs prepare, which validates the
 * argument blocks, obtains the "dbcenman" connection and builds the statement, and then
 * executeQuerys, which runs it and stores a [name, ResultSet] pair as the only element of
 * vResultSet. getResultSet and getResults read that stored pair, so they depend on a prior
 * successful execute.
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

public class CENMAN_EM_ProjectListWithoutNode_Query implements IExecutorMethod 
{
	//Error message
	private String strError = null;

	//Input parameters
	private String strMethodName = null;				
	/**
	 * Holds one argument block per query, so prepare requires exactly one element, and
	 * executeQuerys requires that element to be an empty Vector.
	 */
	private Vector vArguments = null;				

	//Output
	//Result set recordsets	
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections skip the pool, so a caller-supplied
	 * connection is neither fetched nor freed here; nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	
	//Statement
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	
	//Connections
	private Connection conndbcenman = null;
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
    				String strLanguage, String strCountry)
    {
		//Set input parameters
		strMethodName = strMethod;				
		vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
		// A null conn is ignored. Otherwise closeConnections runs while the flag is still false,
		// so a pooled connection already held is returned before it is replaced.
		if (conn != null)
		{
			//Close connections
			closeConnections();
			//Set the connection
			conndbcenman = conn;
			//Set the flag that indicates that the connection is set
			bSetConnection = true;
		}
    }
    
    public Vector getMaxNumberOfRecords()
    {
		//Create output data
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports zero, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
    }
    
    /**
     * Only this one name is recognised; any other gets NameNotFoundException with code 13. The
     * ResultSet is index 1 of the first stored pair.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		//Check query name
		if (strQueryName.equals("CENMAN_EM_PROJECT_LIST_WITHOUT_NODE_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException((long)13, strQueryName);
    }
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		//Exit variable
		boolean bOk = false;
		
		try
		{
			// Uses the arguments stored by init. Unlike the three-argument overload, it does not
			// call closeStatements first.
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
		
		return (bOk);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		//Exit variable
		boolean bOk = false;
		
		try
		{
			// Closing first releases the previous statement and any pooled connection, so prepare
			// fetches a fresh one. A close failure is wrapped with code -1 before the new
			// arguments are stored.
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
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
		
		return (bOk);
	}
	
	public Vector getResults()
	{
		return (vResultSet);
	}
	
	public void closeStatements() throws SQLException
	{				
		//Exception control variable
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
		strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		}

		//Free memory
		ps0 = null;

		// Short-circuit: if closing the statement failed, closeConnections is not called and the
		// statement error text is thrown. Otherwise any thrown text comes from closeConnections,
		// which resets strError.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);

		return;
	}
	
	/**
	 * The argument count is checked before a connection is taken. nBrowseMode becomes the
	 * result-set type, paired with read-only concurrency.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{		
		// Check arguments
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match");

		//Open connections
		if (!openConnections())
		//If there is an error, throw a SQLException
			throw new SQLException(strError);

		// Prepare query
		ps0 = conndbcenman.prepareStatement("SELECT CENMAN_EM_PROYECTO.ID_PROYECTO,    "+
                                        "CENMAN_EM_PROYECTO.COD_PROYECTO,    "+
											"CENMAN_EM_PROYECTO.DES_PROYECTO,   "+
 											"CENMAN_EM_PROYECTO.COD_CENTRO_COSTE    "+
 										"FROM CENMAN_EM_PROYECTO",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//Set the maximum number of records to return.
			ps0.setMaxRows(0);	
    }
	
	//Open connection
	private boolean openConnections()
	{
		//Exit variable
		boolean bOk = true;
		
		strError = new String();
		
		//Get connections
		if (!bSetConnection)
		{
			try
			{
				// An already held connection is reused, so repeated execute(int) calls keep the
				// same pooled connection.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ProjectListWithoutNode_Query");
			}
			catch (Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return (bOk);
	}
	
	//Close connections
	private boolean closeConnections()
	{
		//Exit variable
		boolean bOk = true;
		
		strError = new String();
		
		if (!bSetConnection)
		{
			//Close conndbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_ProjectListWithoutNode_Query", conndbcenman);
			}
			catch (Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			//Free memory
			conndbcenman = null;
		}
		
		return (bOk);
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//Vector that contains the result sets
			Vector vResultSetAux = new Vector(1);

			//vQueryArgument holds the set of arguments corresponding to a query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// This query has no placeholders, so any argument in the block is rejected with code
			// 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");

			//Execute query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PROJECT_LIST_WITHOUT_NODE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after executeQuery succeeds, so a failure leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;

			return (true);
		}
		catch (SQLException sqlex)
		{
		throw new GcqsQuerySystemException((long)-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
		throw ex;
		}
		catch (Exception ex)
		{
		// Other failures get code -2, for example a ClassCastException when the argument block is
		// not a Vector.
		throw new GcqsQuerySystemException((long)-2, ex.toString());
		}
	}
}
