/*
 * Reads every row of CENLAB_ANALYZER_USER with a query that has no parameters. Arguments come from
 * init or the argument-taking execute. prepare checks that exactly one block is present and
 * prepares the statement on a pooled or caller-supplied connection. executeQuerys then checks that
 * the block is empty and stores the [name, ResultSet] pair read by getResults and getResultSet.
 * Both execute overloads that take a browse mode call closeStatements first, so each run closes
 * the previous statement, and with it its ResultSet, before a new one is prepared.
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

/**
 * Query system method returning all rows of CENLAB_ANALYZER_USER.
 */
public class CENLAB_ANALYZER_USER_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true when setConnection receives a non-null connection. After that, the pool is
	 * bypassed for both opening and closing.
	 */
	private boolean bSetConnection = false;
	//Oracle utilities
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab = null;

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
			strMethodName = strMethod;
			vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection before adopting the caller's connection. Null input changes
	 * nothing.
	 */
	public void setConnection(Connection conn )
	{
			if ( conn != null )
			{
				closeConnections();
				conndbcenlab = conn;
				bSetConnection = true;
			}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));

		return	vMaxNumberOfRecords;
	}

	/**
	 * Depends on vResultSet set by a successful execute. Names other than the one query fail with
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals("CENLAB_ANALYZER_USER_QUERY") )
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13,strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException
	{
		// Runs with the arguments set by init, after closing a previous statement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection, and prepare then takes a new one
			// from the pool.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}

	public Vector getResults()
	{
			return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
			boolean bError	= false;

			strError = new String();

			try
			{
				if ( ps0 != null )
				{
					ps0.close();
				}
			}
			catch(SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}

			ps0   = null;

			// The || skips closeConnections when closing the statement already failed. Either
			// error produces an SQLException with the gathered message.
			if(bError || !closeConnections())
				throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// The argument list must contain exactly one block, even though the query itself takes no
		// values.
		if ( vArguments.size()!=1 )
		{
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		}

		if ( !openConnections() )
		{
			throw new SQLException(strError);
		}

		// Prepared with the caller's browse mode, which defaults to TYPE_FORWARD_ONLY, and as
		// read-only.
		ps0  = conndbcenlab.prepareStatement("SELECT * FROM CENLAB_ANALYZER_USER"
							,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);

		// A limit of zero means every row is returned.
		ps0.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk	= true;

		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
			  // Keeps a connection already held, so the pool is asked only when none is present.
			  if(conndbcenlab == null){
				
				conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_ANALYZER_USER_METHOD");
			  }
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk	= true;

		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				if(conndbcenlab != null)
					refPool.freeConnection("dbcenlab","CENLAB_ANALYZER_USER_METHOD",conndbcenlab);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Nulled even when freeing threw, so openConnections will take a new pooled
			// connection.
			conndbcenlab = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument	= (Vector)vArguments.get(0);

			// The block must be empty because the query has no placeholders. Any value in it fails
			// with code 1, after the statement has already been prepared.
			if ( vQueryArgument.size()!=0 )
			{
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			}

			Vector vResultSetQuery	= new Vector(2);

			vResultSetQuery.add(0,"CENLAB_ANALYZER_USER_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after executeQuery succeeds, so on failure getResults still returns
			// the previous result.
			vResultSet	= vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}
	}
}
