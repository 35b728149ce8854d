/*
 * Fetches the same element columns from CENBDE_ELEMENTOS as the element-id lookup, but matches on
 * the inventory id, which is bound as a number. init or an execute overload supplies the argument
 * block. execute calls prepare to validate it, open a connection and build the statement, and then
 * executeQuerys to bind, run and store the result under the query name. getResultSet reads that
 * result back. closeStatements closes the statement and returns a pooled connection, unless
 * setConnection provided one.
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

public class CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDI implements IExecutorMethod
{
	/**
	 * Holds the error text of the last close or connection attempt; each of those methods resets
	 * it first, and it becomes the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Uppercased for replaceLanguage in prepare; a null language throws a NullPointerException
		// here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments =  vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A connection taken from the pool earlier is returned before being replaced; once
			// bSetConnection is true, closeConnections does nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single Integer 0; prepare likewise passes 0 to setMaxRows, which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDI"))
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
		if (!bError && !closeConnections() )
			bError = true;

		if (bError)
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		
	
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		
		if (!openConnections())
			throw new SQLException(strError);

		String sQueryToken0 = "SELECT    A.COD_FUNCIONAL AS COD_FUNCIONAL ,    A.COD_ESTADO_ACTIVO AS COD_ESTADO_ACTIVO ,    A.COD_ESTADO_DISPONIBLE AS COD_ESTADO_DISPONIBLE ,    A.COD_ESTADO_BORRADO AS COD_ESTADO_BORRADO ,    A.ID_SECUENCIAL_EMPRESA,    A.ID_SECUENCIAL_ELEMENTOS,    A.NUM_NIVEL "+  
"  FROM CENBDE_ELEMENTOS A  "+  
"  WHERE A.ID_SECUENCIAL_EMPRESA = NVL ( RTRIM ( ? ) , A.ID_SECUENCIAL_EMPRESA ) "+ 
"AND A.ID_SECUENCIAL_INVENTARIO = ?";

		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		
		ps0 =conndbcenbdi.prepareStatement(sQueryToken0,  nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);


		
	}

	public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern)
	{ 
	   if (aOldPattern.equals("")) 
		  return aInput;

	   StringBuffer result = new StringBuffer();

	   int startIdx = 0; int idxOld = 0;
	   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	   {
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );

		  startIdx = idxOld + aOldPattern.length(); 
	   }
	   result.append( aInput.substring(startIdx) );
	   return result.toString();
	}

	private boolean  openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// A connection already held is reused, so repeated execute() calls without
				// closeStatements keep the same pooled connection.
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDI");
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
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDI",conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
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
			// The text goes through Double, so "42", "42.0" and "42.9" all bind as 42, because
			// longValue truncates toward zero; non-numeric text throws NumberFormatException,
			// reported as code -2.
			ps0.setLong(2,Double.valueOf((String)vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDI");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
		
			

			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// result in place.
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
