package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs no query. It accepts only an empty argument vector and always produces an empty result
 * vector.
 */
public class CENBDI_BDI_VIEWS implements IExecutorMethod
{

	private String		strError = null;
	private	String		strMethodName = null;
	private	Vector		vArguments = null;
	private	Vector		vResultSet = null;
	private boolean		bSetConnection = false;
	private Pool		refPool = Pool.getInstance();

	public CENBDI_BDI_VIEWS()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * No connection is stored. Only the flag changes, which has no effect here.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
	    	// Replace possibly opened connections inside the method and the ones set previouslly
	  		this.closeConnections();
	    	// Mark as set connection
	    	bSetConnection = true;
	    }
	}

	// belong the signature of the QS interface... not for this method...
	public Vector getMaxNumberOfRecords()
	{
		// Empty because there are no queries to limit.
		Vector vMaxNumberOfRecords = new Vector(0);
		return (vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Always throws, since this executor produces no named result set.
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
		}
	    catch (GcqsQuerySystemException ex)
	    {
	    	throw ex;
	    }
	    catch (SQLException ex)
	    {
			throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
		    // Data change the method name
		    strMethodName = strMethod;
		    vArguments = vArgumentsParam;
			this.closeStatements();
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
		}
	    catch (GcqsQuerySystemException ex)
		{
	    	throw ex;
		}
	    catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return (vResultSet);
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// bError is always false, and closeConnections always returns true, so this never throws.
		if (bError || !closeConnections())

			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// The number of caller's queries should equal the prepared ones
	    if (vArguments.size() != 0)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	    if (!openConnections())
			throw new SQLException(strError);
	}

	// Auxilar method used to open the necesary connections
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Check if I need to get the connection myself
		if (!bSetConnection)
		{
		}

	  	return (bOk);
	}

	// Auxilar method used to close the necesary connections
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
		}

		return bOk;
	}

	// Execute the querys on the qs_name entry method name
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Prepare the containing structure
		Vector vResultSetAux = new Vector(0);
		// Set the data results
		vResultSet = vResultSetAux;
		return true;
	}
}
