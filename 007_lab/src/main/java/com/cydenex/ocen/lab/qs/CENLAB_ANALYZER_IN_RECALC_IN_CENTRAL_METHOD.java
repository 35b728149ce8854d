/*
 * Answers with a single 0/1 flag whether any analyzer marked for recalculation shares a sequential
 * element with a given analyzer, or with any analyzer when the id is -1. The flow matches the
 * other query methods in this package. Arguments come from init or the argument-taking execute,
 * prepare checks for one block and prepares the statement on a pooled or caller-supplied
 * connection, and executeQuerys binds the id and stores the [name, ResultSet] pair. getResults and
 * getResultSet expose that pair until closeStatements closes the statement and returns a pooled
 * connection.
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
 * Query system method telling whether any analyzer sharing elements with the given analyzer
 * (or any analyzer, for -1) is pending recalculation.
 */
public class CENLAB_ANALYZER_IN_RECALC_IN_CENTRAL_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection. While true, the connection is never taken from or returned to the pool
	 * by this class.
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
	 * Ignores null. Otherwise it frees any pooled connection before adopting the caller's, so the
	 * two are never held at once.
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
	 * Valid only after a successful execute, since vResultSet is filled there. An unknown query
	 * name fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals("CENLAB_ANALYZER_IN_RECALC_IN_CENTRAL_QUERY") )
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
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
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

	/**
	 * closeStatements runs first, which closes the previous statement and its ResultSet and frees
	 * a pooled connection; prepare then obtains a connection again.
	 */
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

			// closeConnections is evaluated only if closing the statement succeeded. Any failure
			// message ends up in the thrown SQLException.
			if(bError || !closeConnections())
				throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is required, matching the single query.
		if ( vArguments.size()!=1 )
		{
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		}

		if ( !openConnections() )
		{
			throw new SQLException(strError);
		}

		// Returns one row whose RECALC column is 1 when at least one analyzer with recalc = 1
		// shares a sequential element id with the given analyzer, and 0 otherwise. For example, a
		// count of 3 decodes to 1. Binding -1 makes -1 = ? true for every row, so every analyzer's
		// elements take part.
		ps0  = conndbcenlab.prepareStatement("select decode(count(*), 0, 0, 1) as recalc   "
							 	+"from cenlab_analyzer   "
							 	+"where recalc = 1 and    "
							 	+"id_secuencial_elements in (select id_secuencial_elements    "
							 	+"\t\tfrom cenlab_analyzer   "
							 	+"\t\twhere (id_analyzer = ? OR -1 = ? ) )"
							,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);

		// Zero removes any JDBC row limit.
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
			  // Fetches from the pool only when no connection is held yet.
			  if(conndbcenlab == null){
				
				conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_ANALYZER_IN_RECALC_IN_CENTRAL_METHOD");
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
					refPool.freeConnection("dbcenlab","CENLAB_ANALYZER_IN_RECALC_IN_CENTRAL_METHOD",conndbcenlab);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Reset even when freeing failed, so a later open always requests a new pooled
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

			// The block must hold exactly one value, the analyzer id or -1.
			if ( vQueryArgument.size()!=1 )
			{
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			}

			// The string is parsed as a double and truncated, so "42" and "42.9" both bind 42. A
			// non-numeric string throws NumberFormatException, which the last catch reports as
			// code -2. The same value fills both placeholders so that the -1 test can match.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery	= new Vector(2);

			vResultSetQuery.add(0,"CENLAB_ANALYZER_IN_RECALC_IN_CENTRAL_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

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
