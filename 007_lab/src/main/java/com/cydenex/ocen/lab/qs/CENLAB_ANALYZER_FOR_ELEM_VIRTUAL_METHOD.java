/*
 * Runs one Oracle hierarchical query that walks a virtual tree from a given element down through
 * its descendants and returns the active analyzers attached to the elements it reaches. Callers
 * set arguments through init or the argument-taking execute, then read the single result set
 * through getResults or getResultSet. Each execute passes through prepare, which checks the block
 * count, obtains a connection and prepares the statement, and then executeQuerys, which binds the
 * element id and runs the query. The connection and statement live in fields shared across calls,
 * and closeStatements releases both.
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
 * Query system method returning the active analyzers found under a virtual tree element.
 */
public class CENLAB_ANALYZER_FOR_ELEM_VIRTUAL_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection. From then on, openConnections and
	 * closeConnections leave that connection alone instead of taking it from the pool or returning
	 * it.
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
	 * A null connection is ignored. Otherwise any pooled connection held so far is returned to the
	 * pool first, and the caller's connection replaces it.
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
	 * Needs a successful execute first, because it reads the ResultSet from the [name, ResultSet]
	 * pair that executeQuerys stores. Any other name fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals("CENLAB_ANALYZER_FOR_ELEM_VIRTUAL_QUERY") )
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
	 * Closes the previous statement before replacing the method name and arguments. Under JDBC,
	 * the earlier ResultSet closes with its statement, so it can no longer be read after this
	 * call.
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

			// The || evaluates closeConnections only when the statement closed cleanly. Either
			// failure surfaces as an SQLException carrying the collected message.
			if(bError || !closeConnections())
				throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// vArguments holds one argument block per query, and this method runs exactly one query.
		if ( vArguments.size()!=1 )
		{
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		}

		if ( !openConnections() )
		{
			throw new SQLException(strError);
		}

		// START WITH and CONNECT BY PRIOR walk from the bound element to all its descendants by
		// parent id, and the starting element is included. Only analyzers with ACTIVE = 1 whose
		// sequential element id matches a reached element are returned.
		ps0  = conndbcenlab.prepareStatement("select ID_ANALYZER, DESCRIPTION, TABLA.ID_ELEM_ARBOL AS ID_VIRTUAL_ELEM, TABLA.ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTS, COD_CLASS_ANALYZER  from CENLAB_ANALYZER,   (SELECT ID_ELEM_ARBOL, ID_ELEMENTO   "
							 	+"\t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "
							 	+"  \t\t\t START WITH ID_ELEM_ARBOL = ? "
							 	+"  \t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA "
							 	+"  where "
							 	+"  ACTIVE = 1 AND CENLAB_ANALYZER.ID_SECUENCIAL_ELEMENTS = TABLA.ID_ELEMENTO"
							,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit under JDBC.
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
			  // Reuses a connection already held, so repeated prepares take from the pool only
			  // once.
			  if(conndbcenlab == null){
				
				conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_ANALYZER_FOR_ELEM_VIRTUAL_METHOD");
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
					refPool.freeConnection("dbcenlab","CENLAB_ANALYZER_FOR_ELEM_VIRTUAL_METHOD",conndbcenlab);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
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

			// The single block must contain exactly one value, the starting tree element id, which
			// is bound as a string.
			if ( vQueryArgument.size()!=1 )
			{
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			}

			ps0.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery	= new Vector(2);

			vResultSetQuery.add(0,"CENLAB_ANALYZER_FOR_ELEM_VIRTUAL_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Stored only after the query has run, so a failure leaves the previous vResultSet in
			// place.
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
