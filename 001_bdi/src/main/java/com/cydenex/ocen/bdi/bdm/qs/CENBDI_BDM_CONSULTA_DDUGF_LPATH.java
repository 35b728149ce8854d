/*
 * Reads the DESCRIPCION text stored under CODIGO 'LPATH' in CENBDT_V_DDUGF and returns it as an
 * open result set through the query framework's executor interface. The connection is either
 * supplied by the caller through setConnection and then left open, or borrowed from the shared
 * pool as dbcenbdi in prepare and returned in closeStatements. Calls must run in order: init or
 * the three-argument execute stores the arguments, prepare validates them and prepares the SQL,
 * and executeQuerys runs it and stores the named result read by getResultSet.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_CONSULTA_DDUGF_LPATH implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments =null;

	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_BDM_CONSULTA_DDUGF_LPATH()
	{
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is released before the flag is set; after that, closeStatements only
	 * closes the statement.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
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

	/**
	 * Works only after execute has filled vResultSet; an unknown query name raises error 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDM_CONSULTA_DDUGF_LPATH"))
		{
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing the earlier statement and pooled connection before storing the new arguments keeps
	 * each run on its own statement.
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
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
			if (ps != null)
			{
				ps.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so the next prepare starts from a clean state.
		ps = null;

		if ((bError) ||(!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		
// NVL lets rows with no COD_IDIOMA match the default language as well as rows tagged with it. If
// CENBDT_LANGUAGE has no row with LANGUAGE_DEFAULT = 1, the cross join is empty and the query
// returns no rows.
ps = conndbcenbdi.prepareStatement("select DESCRIPCION as REGISTRO   from CENBDT_V_DDUGF, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L   where CODIGO = 'LPATH'   AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}

	/**
	 * A null connection field is the signal to borrow; a caller-set connection skips the pool
	 * entirely.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_CONSULTA_DDUGF_LPATH");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees the connection only when it came from the pool, then clears the field even if freeing
	 * threw.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi","CENBDI_BDM_CONSULTA_DDUGF_LPATH",conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * The single argument block must be empty because the SQL has no placeholders; the result set
	 * stays open until the statement is closed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument =(Vector) this.vArguments.get(0);

			if (vQueryArgument.size() != 0)
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDM_CONSULTA_DDUGF_LPATH");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
