/*
 * Finds the inventory code of an element by joining CENBDE_ELEMENTOS to CENBDE_INVENTARIO on the
 * inventory id, filtered by functional code and company id. The caller supplies one block of two
 * strings. execute then runs prepare to check the block, open a connection and prepare the SQL,
 * and executeQuerys to bind the values and store the result under the query name for getResultSet.
 * closeStatements closes the statement and gives a pooled connection back to the pool.
 */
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

public class CENBDI_BDI_COD_INVENTARIO_ELEMENTOS_CODF implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// The language argument is not kept, because this query text is prepared without language
		// substitution.
		strMethodName = strMethod;
		vArguments =  vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A pooled connection is freed before the caller's connection takes its place, and
			// from then on the pool is never used.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException
	{
		// Only the class's own query name is accepted; any other name raises NameNotFoundException
		// with code 13.
		if (strQueryName.equals("CENBDI_BDI_COD_INVENTARIO_ELEMENTOS_CODF"))
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
		
	}

	public boolean execute() throws  GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// The statement and any pooled connection from the last run are closed before the new
			// arguments replace the old ones.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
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
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState()+ "\r\n";
			bError=true;
		}
		ps0 = null;
		// The connection is returned only when the statement closed cleanly; either failure throws
		// an SQLException carrying the collected text.
		if (!bError && !closeConnections() )
			bError = true;

		if (bError)
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		
	
		// The outer vector must contain exactly one block, for the one query here; any other size
		// raises code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		
		if (!openConnections())
			throw new SQLException(strError);

		ps0 =conndbcenbdi.prepareStatement("SELECT INV.COD_INVENTARIO  "+ 
		" FROM "+
		"\tCENBDE_INVENTARIO INV ,  "+ 
		" \tCENBDE_ELEMENTOS ELEM  "+ 
		" WHERE"+
		"\tELEM.COD_FUNCIONAL = ? AND  "+ 
		" \tELEM.ID_SECUENCIAL_EMPRESA = ? AND  "+ 
		" \tELEM.ID_SECUENCIAL_INVENTARIO = INV.ID_SECUENCIAL_INVENTARIO",  nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);


		
	}


	private boolean  openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_COD_INVENTARIO_ELEMENTOS_CODF");
			}
			catch (Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi!=null)
				{
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_COD_INVENTARIO_ELEMENTOS_CODF",conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps0.setString(1,	(String)vQueryArgument.get(0));
			// The company id is parsed through Double and truncated, so "7.0" binds as 7;
			// non-numeric or null text is reported as code -2.
			ps0.setLong(2,Double.valueOf((String)vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_COD_INVENTARIO_ELEMENTOS_CODF");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
		
			

			// The result is stored only after a successful query, so getResultSet still sees the
			// previous result if this run fails.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
