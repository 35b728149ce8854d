/*
 * Looks up template rows in CENBDM_TEMPLATE_ELEM_TYPE by a case-insensitive LIKE on the template
 * code and an exact element type. A query executor calls init, then an execute overload, then
 * reads the ResultSet through getResultSet under the name CENBDM_GET_TEMPLATES_GRAPH_QUERY, or
 * through getResults. The connection comes lazily from the shared Pool as dbcenbdi unless
 * setConnection supplies one, and bSetConnection decides whether this class frees it. prepare
 * validates the argument blocks and prepares ps0, and executeQuerys binds the two values, runs the
 * query and stores a one-entry result vector.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query system class.
 */

public class CENBDM_GET_TEMPLATES_GRAPH_METHOD implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet = null;
	/**
	 * When true, openConnections and closeConnections leave the caller's connection untouched.
	 */
	private boolean bSetConnection=false;

	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = isf.db.Pool.getInstance();

	private java.sql.Connection conndbcenbdi = null;

	public void init (String strMethod,
						Vector vArgumentValues,
						long lUserId, String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry)
	{
		strMethodName =strMethod;
		vArguments =vArgumentValues;
	}


	/**
	 * Null is ignored. A pooled connection is freed before the flag flips, since closeConnections
	 * skips freeing once the flag is true.
	 */
	public void setConnection (java.sql.Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcenbdi   = conn ;
			bSetConnection=true;
		}
	}

	/**
	* Returns a vector with the maximum number of records per query
	*/
	public Vector getMaxNumberOfRecords()
	{
		// The 0 entry for the single query matches setMaxRows(0), meaning no row cap.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The accepted key is the query name stored by executeQuerys, not the class name, so a caller
	 * passing the class name gets NameNotFoundException code 13. Before a successful execute,
	 * vResultSet is null and the lookup throws NullPointerException.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDM_GET_TEMPLATES_GRAPH_QUERY"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L ,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * No closeStatements step here, so the arguments from init and any held connection are used.
	 * An SQLException becomes code -1.
	 */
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
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public boolean execute(String strMethod,
							Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The old statement is closed and a pooled connection is released before the new arguments are
	 * stored, and prepare then reopens a connection. If closing fails, nothing new is stored.
	 */
	public boolean execute(String strMethod,
							Vector vArgumentsParam,
							int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	/**
	 * Returns the vector with the resultset (querys). Each querys
	 * is represented by the resulset and the querys name. The
	 * querys may match with the current method
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * ps0 is nulled even when close fails. Throws SQLException with strError if the statement
	 * close or the connection release reported an error.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError=false;

		strError =new String();

		try{if(ps0!=null)ps0.close();}
		catch(SQLException sqlex){strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}

		ps0=null;

		if(bError||!(closeConnections()))throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block must be present, or code 6 is thrown. The first placeholder is
	 * compared with UPPER on both sides, so "abc%" and "ABC%" match the same codes, and the caller
	 * supplies any % wildcards.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())throw new SQLException(strError);

		ps0 = conndbcenbdi.prepareStatement(

			"SELECT ID_TEMPLATE_ELEM_TYPE, COD_TEMPLATE, TYPE_TEMPLATE, TYPE_ELEMENT, TYPE_GRAPH, CONFIG_TEMPLATE, OPTIMIST_LOCK" +
			"   FROM CENBDM_TEMPLATE_ELEM_TYPE  "+
			" WHERE UPPER(COD_TEMPLATE) LIKE UPPER(? ) "+
			"  AND TYPE_ELEMENT = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * A held connection is reused; a pool failure returns false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi==null)conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_TEMPLATES_GRAPH_METHOD");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";bOk=false;
			}
		}

		return bOk;
	}

	/**
	 * A caller-supplied connection is neither freed nor nulled here.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi!=null)refPool.freeConnection("dbcenbdi" ,"CENBDM_GET_TEMPLATES_GRAPH_METHOD", conndbcenbdi);
			}
			catch(Exception excp){strError +="Msg="+excp.getMessage()+"\r\n";bOk=false;}

			conndbcenbdi  =null;
		}

		return bOk;
	}

	/**
	 * The block must hold exactly two values, or code 1 is thrown. Element 0 binds to the
	 * template-code pattern and element 1 to TYPE_ELEMENT; for example, ["ABC%", "T1"] returns
	 * rows whose upper-cased code starts with ABC and whose type is T1. A value that is not a
	 * String fails the cast and becomes code -2. vResultSet is replaced only after executeQuery
	 * succeeds.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux   ;

		try
		{
			//Main vector
			vResultSetAux = new Vector(1);
			//Argument to pass to querys
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			 //bind the argument values
			ps0.setString(1,(String)vQueryArgument.get(0));
			ps0.setString(2,(String)vQueryArgument.get(1));
				Vector vResultSetQuery =new Vector(2);
			 vResultSetQuery.add(0, "CENBDM_GET_TEMPLATES_GRAPH_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			//Set result query
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}

}
