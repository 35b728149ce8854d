/*
 * Runs one hierarchical Oracle query that starts at the element whose ID_SECUENCIAL_ELEMENTOS
 * equals the second argument and climbs through COD_FUNCIONAL_PADRE links, keeping the rows whose
 * COD_TIPO_ELEMENTO equals the code found in CENBDT_V_REF_COD_PARAM for the first argument.
 * Callers use init then execute(), or pass arguments to execute, which first closes any earlier
 * statement and its pooled connection. prepare checks the argument block and opens a connection
 * unless setConnection gave one. executeQuerys binds both ids and stores the open ResultSet for
 * getResultSet and getResults until closeStatements.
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

public class CENBDI_DOC_PRESA implements IExecutorMethod
{
	//Error Buffer
	private String 			strError 			= null;
	
	//Method init Parameters
	private String 			strMethodName	    = null;
	/**
	 * One argument block is required, holding exactly two numeric Strings: the COD_CLAVE value
	 * first, then the starting element id.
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
	 * Pooled under "dbcenbdi" only while bSetConnection is false; a caller's connection is used
	 * but never returned to the pool.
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
			// bSetConnection is still false here, so any pooled connection held so far is freed
			// before the caller's connection takes its place; null is ignored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection         = true;
		}
		return;
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	   
	 	// Single entry for the single query; 0 agrees with setMaxRows(0), meaning no JDBC row
	 	// limit.
	 	vMaxNumberOfRecords.add(0, (Integer)new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The stored pair is [query name, ResultSet], so this is only valid after a successful
		// execute.
		if(strQueryName.equals("CENBDI_DOC_PRESA")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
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
			// Uses the arguments from init and does not close a statement left from an earlier
			// run.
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
			// Closes the prior statement and frees a pooled connection; prepare then fetches a
			// fresh one.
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

		// Cleared even if close failed, so no second close is tried on the same statement.
		ps = null;

		if(bError || !closeConnections()) throw new SQLException(strError);
		return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);

		// CONNECT BY PRIOR parent = current code makes each next row the parent of the previous
		// one, so the walk goes upward from the start element; the WHERE filter then keeps only
		// rows of the looked-up type. If the subquery finds more than one row the database raises
		// an error, which surfaces as code -1.
		ps = conndbcenbdi.prepareStatement("SELECT " 
				+"ELE.COD_FUNCIONAL," 
				+"ELE.NOM_FUNCIONAL " 
				+"FROM CENBDE_V_ELEMENTOS ELE " 
				+"WHERE ELE.COD_TIPO_ELEMENTO = (SELECT REF_COD_PARAM.CODIGO "  
				+"FROM CENBDT_V_REF_COD_PARAM REF_COD_PARAM " 
				+"WHERE REF_COD_PARAM.COD_CLAVE = ? ) "
				+"START WITH ELE.ID_SECUENCIAL_ELEMENTOS = ? " 
				+"CONNECT BY PRIOR ELE.COD_FUNCIONAL_PADRE = ELE.COD_FUNCIONAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// 0 leaves the row count unlimited.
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
				// Only fetched when no connection is held; a pool failure is turned into false
				// with the message in strError.
				if(conndbcenbdi == null) conndbcenbdi     = refPool.getConnection("dbcenbdi", "CENBDI_DOC_PRESA");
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
				if(conndbcenbdi     != null) refPool.freeConnection("dbcenbdi", "CENBDI_DOC_PRESA", conndbcenbdi        );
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
			if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Both ids arrive as Strings, parsed as doubles and truncated, so "7.0" binds 7; a
			// non-numeric value throws and maps to code -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_PRESA");
			// Closing ps closes this ResultSet too, so callers must read it before closeStatements
			// or the next execute.
			vResultSetQuery.add(1,(ResultSet)(ps.executeQuery()));					
			vResultSetAux.add(0, vResultSetQuery);


			//Copy results
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1, the argument-count error keeps code 1, and any other
			// exception becomes -2.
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
