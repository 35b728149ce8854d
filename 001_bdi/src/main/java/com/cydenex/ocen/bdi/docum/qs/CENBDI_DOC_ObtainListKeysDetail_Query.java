/*
 * Reads the key rows (ID_CLAVES_DOCUM, ID_DOCUM, CLAVE, OPTIMIST_LOCK) of CENBDT_DOC_CLAVES for
 * one ID_DOCUM through the IExecutorMethod contract. A caller either calls init and then
 * execute(), or passes method and arguments straight to execute, which first closes any earlier
 * statement. Both paths run prepare, which checks the argument shape and opens a pooled connection
 * unless setConnection supplied one. executeQuerys then binds the id and stores the open
 * ResultSet, which getResultSet and getResults hand back until closeStatements closes the
 * statement and frees a pooled connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_ObtainListKeysDetail_Query implements IExecutorMethod
{
	//Error Buffer
	private String 			strError 			= null;
	
	//Method init Parameters
	private String 			strMethodName	    = null;
	/**
	 * A Vector of argument blocks: prepare needs exactly one block, and executeQuerys needs that
	 * block to hold exactly one String.
	 */
	private Vector 			vArguments  		= null;
	
	//Will contain the result vector of results
	private Vector 			vResultSet 			= null;
	
	//Will connections are given to query system by caller
	private boolean 		bSetConnection		= false;
	
	//Prepared statements
	private PreparedStatement 			ps					= null;
	
	//Pool Instance referent and connections
	private Pool 							refPool             = Pool.getInstance();
	/**
	 * Taken from the pool under "dbcenbdi" only while bSetConnection is false; a connection given
	 * by the caller is never freed here.
	 */
	private Connection 						conndbcenbdi             = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName         = strMethod;
		vArguments            = vArgumentValues;
		return;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a pooled connection already held is
			// given back before the caller's one replaces it; a null argument changes nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection         = true;
		}
		return;
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	   
	 	// One entry for the single query; 0 matches the setMaxRows(0) in prepare, which sets no
	 	// JDBC row limit.
	 	vMaxNumberOfRecords.add(0, (Integer)new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// vResultSet.get(0) is the pair [query name, ResultSet] built in executeQuerys, so this
		// only works after a successful execute.
		if(strQueryName.equals("CENBDI_DOC_DETAIL_DOCUMENT_KEYS_QUERY")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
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
			// Unlike the overload with arguments, this does not close a previous statement and
			// uses the arguments stored by init.
			prepare(nBrowseMode);
			return(executeQuerys());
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first keeps a reused instance from holding the old statement; a pooled
			// connection is freed as well, and prepare fetches a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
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


	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps!=null) ps.close();
		}
		catch(SQLException sqlex)
		{
			strError +=  "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;

		if(bError || !closeConnections()) throw new SQLException(strError);
		return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// Only asks the pool when nothing is held and no caller connection was set; on failure
		// strError carries the pool's message.
		if(!openConnections()) throw new SQLException(strError);

		ps = conndbcenbdi.prepareStatement("SELECT "
				+"  ID_CLAVES_DOCUM , "
				+"  ID_DOCUM , "
				+"  CLAVE , "
				+"  OPTIMIST_LOCK "
				+"  FROM "
				+"  CENBDT_DOC_CLAVES "
				+"  WHERE ID_DOCUM = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// 0 means no row limit in JDBC.
		ps.setMaxRows(0);

		return;
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi == null) conndbcenbdi     = refPool.getConnection("dbcenbdi", "CENBDI_DOC_ObtainListKeysDetail_Query");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi     != null) refPool.freeConnection("dbcenbdi", "CENBDI_DOC_ObtainListKeysDetail_Query", conndbcenbdi        );
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi     = null;
		}

		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The id arrives as a String, parsed as a double and truncated: "42.9" binds 42, while
			// a non-numeric value throws and is reported as code -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_DETAIL_DOCUMENT_KEYS_QUERY");
			// The ResultSet stays open and belongs to ps, so it must be read before
			// closeStatements or the next execute closes the statement.
			vResultSetQuery.add(1,(ResultSet)(ps.executeQuery()));					
			vResultSetAux.add(0, vResultSetQuery);


			//Copy results
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors map to code -1, argument errors keep their own codes, and anything
			// else, such as a bad number, maps to -2.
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
	}

}
