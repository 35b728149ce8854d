package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/********************************************
		SQL Classes
*********************************************/

public class CENBDI_BDI_EMPRESA implements IExecutorMethod 
{

	// Variable to store the method name called, the arguments of the query and the ResultSet
	private String 				strError = null;
	private String 				strMethodName = null;
	private Vector 				vArguments = null;
	private Vector 				vResultSet = null;
	/**
	 * Once true it never goes back to false, so an injected connection is never fetched from or
	 * returned to the pool by this object.
	 */
	private boolean 			bSetConnection = false;

	private PreparedStatement	ps = null;
	private Pool 				refPool = Pool.getInstance();
	private Connection			conndbcenbdi = null;
	
	/****************************************************************************************************************
										   	 INI IMPLEMENT METHODS
	*****************************************************************************************************************/

	// It is used to assign values to variables if they have been passed by parameter
	public void init(String strMethod, Vector vArgumentsValues, long lUserId, String sUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentsValues;
	}

	// It is used to assign an external database connection
  public void setConnection(Connection connPool)
	{
		if (connPool != null)
		{
			// Runs while bSetConnection is still false, so a pooled connection held from an
			// earlier run is returned before it is replaced. A second injected connection replaces
			// the first without being closed.
			closeConnections();
			
			conndbcenbdi = connPool;
			bSetConnection = true;
		}
	}

	// It is used to initialize the field MaxRows to query
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(1);

		// Zero means no row limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	// It is used to return a specific ResultSet
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute. The results hold one block of [query name,
		// ResultSet].
		if (strQueryName.equals("CENBDI_BDI_EMPRESA"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	// It is used to execute the query without arguments and the default brwoseMode is 1003
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// It is used to execute the query without arguments but brwoseMode is a parameter
	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			// Query-system errors pass through with their own code, and only driver errors become
			// code -1.
			throw excp;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
	}

	// It is used to execute the query with arguments and the default brwoseMode is 1003
	public boolean execute(String strMethod, Vector vArgumentsValues) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	// It to execute the query with arguments and brwoseMode is a parameter
	public boolean execute(String strMethod, Vector vArgumentsValues, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statement also closes the ResultSet from the previous run, so that
			// result must be read before this call.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsValues;
			prepare(browseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
	}

	// It returns the results
	public Vector getResults()
	{
		return this.vResultSet;
	}

	// It closes the connections
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)	ps.close();
		}
		catch(SQLException sqlcp)
		{
			strError = strError +"Msg="+sqlcp.getMessage()+", Error code="+sqlcp.getErrorCode()+", State="+sqlcp.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/****************************************************************************************************************
											   	INI PRIVATE METHODS
	*****************************************************************************************************************/

	// It is checked arguments with the queries
	// It is opened the connection
	// It is made the prepareStatement
	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be one argument block per query, and this class runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
			
		ps = conndbcenbdi.prepareStatement("SELECT ID_SECUENCIAL_EMPRESA, ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE    COD_EMPRESA =?", browseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	
	// It is opened all the connections, if are any connection zone
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// An already open pooled connection is kept across runs, and a new one is fetched
				// only when none is held.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_EMPRESA"); 
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}
	
	// It is closed all the connections, if are any connection zone
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)	refPool.freeConnection("dbcenbdi", "CENBDI_BDI_EMPRESA", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Cleared even if the release failed, so the next open fetches a fresh connection.
			conndbcenbdi = null;
		}

		return bOk;
	}
	
	// It is made the executeQuery
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector				vResultSetAux = new Vector(1);
			Vector				vQueryArgument = (Vector)vArguments.get(0);

			// The block must hold exactly one value, the code bound to COD_EMPRESA.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// A non-String value fails the cast and comes back as code -2.
			ps.setString(1, (String)vQueryArgument.get(0));

			Vector				vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_EMPRESA");
			vResultSetQuery.add(1, ps.executeQuery()); 
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query succeeds, so a failure leaves the previous results in
			// place.
			this.vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
		catch(GcqsQuerySystemException excp)
		{
			// Comes before the generic catch so argument-count errors keep code 1 instead of
			// becoming -2.
			throw excp;
		}
		catch(Exception excp)
		{
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}
		
	}
}
