/*
 * Finds the virtual-tree entries for one element inside one tree, returning each entry's tree
 * element id together with the element type code from the elements view. init or the
 * argument-taking execute stores the argument blocks. prepare gets a connection and prepares a
 * three-placeholder statement, and executeQuerys converts the two string arguments to numbers,
 * binds them and runs the query. The result is stored as a name/result-set pair that getResultSet
 * returns. Pooled connections go back in closeStatements, while a connection from setConnection
 * stays the caller's.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_get_element_node_virtual_tree implements IExecutorMethod
{
	private String strError = null;
	
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Set when the caller provides a connection; from then on this class neither fetches
	 * connections from the pool nor frees them.
	 */
	private boolean bSetConnection = false;	
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenemi = null;
	
	/**
	 * The user, profile and locale values are ignored; only the method name and argument blocks
	 * matter.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Gives back a pooled connection before switching to the supplied one; a previously
			// supplied connection is just replaced.
			this.closeConnections();
			
			this.conndbcenemi = conn;
			
			this.bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The single stored pair holds the result set at index 1; execute must have succeeded
		// before this is called.
		if (strQueryName.equals("CENEMI_GET_ELEMENT_NODE_VIRTUAL_TREE")) return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor unless a browse mode is given.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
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
			// Closing the earlier statement closes its result set too, so previous results must be
			// consumed before re-executing with new arguments.
			this.closeStatements();
			
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);
			
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return this.vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		this.strError = new String();
						
		boolean bError = false;
				
		try
		{
			if (this.ps0 != null) this.ps0.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";						
			
			bError = true;
		}
		// Reset regardless of the close outcome, so the statement is not closed twice.
		this.ps0 = null;
				
		if (bError || !this.closeConnections())
		{
			throw new SQLException(this.strError);
		}		
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required for the one query; a different count fails with code 6.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// A connection is fetched only when none is held, so repeated plain execute calls share
		// it.
		if (!this.openConnections()) throw new SQLException(this.strError);
		
		this.ps0 = this.conndbcenemi.prepareStatement("SELECT   " + 
					"	 CENBDT_ARBOL_VIRTUAL_ELEM.id_elem_arbol,   " + 
					"	 CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO " + 
					"  FROM   " + 
					"	 CENBDT_ARBOL_VIRTUAL_ELEM,   " + 
					"	 CENBDE_V_ELEMENTOS " + 
					"  WHERE   " + 
					"	 CENBDT_ARBOL_VIRTUAL_ELEM.id_elemento = ? and   " + 
					"	 CENBDT_ARBOL_VIRTUAL_ELEM.id_arbol = ? AND   " + 
					"	 CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any JDBC row limit.
		this.ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		this.strError = new String();
		
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcenemi == null) this.conndbcenemi = this.refPool.getConnection("dbcenemi", "CENEMI_get_element_node_virtual_tree");
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
		}
		
		return bOk;	
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		this.strError = new String();
	
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcenemi != null) this.refPool.freeConnection("dbcenemi", "CENEMI_get_element_node_virtual_tree", this.conndbcenemi);
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
			// Cleared even if freeing fails, so the next open requests a fresh pooled connection.
			this.conndbcenemi = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{	
			Vector vResultSetAux = new Vector(1);
											
			Vector vQueryArgument = (Vector)(this.vArguments.get(0));
			
			// Two strings are expected: the tree id first, then the element id.
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Each string is parsed as a Double and truncated to long, so "42" and "42.9" both
			// bind 42; text that is not a number fails with code -2. With the block ["5","42"],
			// placeholders 1 and 3 get 42 and placeholder 2 gets 5.
			this.ps0.setLong(1, (new Double((String)(vQueryArgument.get(1)))).longValue());
			this.ps0.setLong(2, (new Double((String)(vQueryArgument.get(0)))).longValue());
			this.ps0.setLong(3,  (new Double((String)(vQueryArgument.get(1)))).longValue());
			
			Vector vResultSetQuery = new Vector(2);
					
			vResultSetQuery.add(0, "CENEMI_GET_ELEMENT_NODE_VIRTUAL_TREE");
			// Stored together with the query name; the result set stays open until
			// closeStatements.
			vResultSetQuery.add(1, this.ps0.executeQuery());
								
			vResultSetAux.add(0, vResultSetQuery);
		
			this.vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Parsing and cast errors arrive here as code -2, while SQL errors map to -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	
		return true;
	}
}
