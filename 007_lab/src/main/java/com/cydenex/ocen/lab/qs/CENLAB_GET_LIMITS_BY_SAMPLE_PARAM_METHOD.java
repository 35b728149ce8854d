/*
 * Reads the rows of CENLAB_RANGE_ANALYSIS_PARAM for one ID_TYPE_SAMPLE_PARAM, with lower and upper
 * limits, minimum, maximum, weighted average, standard deviation and OPTIMIST_LOCK, plus des_for
 * from the joined cenbdt_for row. It implements IExecutorMethod: init or the method-name execute
 * overloads set the arguments, and prepare checks for one block, takes a "dbcenlab" pool
 * connection unless setConnection supplied one, and prepares the statement. executeQuerys then
 * stores the open ResultSet under "CENLAB_GET_LIMITS_BY_SAMPLE_PARAM" for getResultSet and
 * getResults. closeStatements closes the statement and frees a pooled connection.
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

public class CENLAB_GET_LIMITS_BY_SAMPLE_PARAM_METHOD implements IExecutorMethod
{
	/**
	 * Reset at the start of each open or close helper; it collects failure messages that are
	 * thrown as SQLException text.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * True after setConnection, and never reset; the connection is then never fetched or freed
	 * here.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab=null;

	public void init(String strMethod, Vector vArgumentValues, 
					long lUserId, String strUserName, long lProfileId, 
					String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Frees any pool-owned connection while the flag still allows it, before the caller's
			// connection takes its place.
			this.closeConnections();
			conndbcenlab=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only "CENLAB_GET_LIMITS_BY_SAMPLE_PARAM", exactly as executeQuerys stores it, is
		// accepted; index 1 of the first entry holds the ResultSet.
		if(strQueryName.equals("CENLAB_GET_LIMITS_BY_SAMPLE_PARAM"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Releasing the statement and pooled connection first makes prepare borrow a fresh
			// connection; errors become code -1.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if(ps0 != null)
			{
				ps0.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0=null;
	
		if(bError || !this.closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block, since there is one query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!this.openConnections())
			throw new SQLException(strError);
		// Inner join on COD_FOR, so a range row without a matching cenbdt_for row is not returned.
		ps0 = conndbcenlab.prepareStatement("SELECT ID_RANGE_ANALYSIS_PARAM,des_for, LOWER_LIMIT, UPPER_LIMIT , ap.OPTIMIST_LOCK, ap.MINIMUM, ap.MAXIMUM, ap.WEIGHTED_AVERAGE, ap.STANDARD_DEVIATION   FROM CENLAB_RANGE_ANALYSIS_PARAM ap,cenbdt_for cf   where ap.COD_FOR=cf.cod_for   and ID_TYPE_SAMPLE_PARAM = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk= true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// Borrows from the pool only if nothing is held.
				if(conndbcenlab==null)
					conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_GET_LIMITS_BY_SAMPLE_PARAM_METHOD");
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk= true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenlab != null)
				{
					refPool.freeConnection("dbcenlab","CENLAB_GET_LIMITS_BY_SAMPLE_PARAM_METHOD", conndbcenlab);
				}
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even if freeing failed, so openConnections will borrow again.
			conndbcenlab=null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0);
			// The single value is bound with setString rather than parsed, so any conversion is
			// left to the database and its errors come back as code -1.
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			//	[0] ID_TYPE_SAMPLE_PARAM
			ps0.setString(1,(String)vQueryArgument.get(0));
			// Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_GET_LIMITS_BY_SAMPLE_PARAM");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Set only after executeQuery succeeds, so a failure leaves the previous value.
			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
