/*
 * Runs one read-only query that lists measures whose type code is 10 or 9, ordered by measure
 * code, and keeps the open result set for a caller. Each row has code, description, unit code and
 * unit description, type, parameter origin, and a column joining description and unit. The flow
 * matches the seven-query class beside it: execute closes the old statement and any pool
 * connection, prepare checks for exactly one argument block and prepares the query, and
 * executeQuerys stores one [name, ResultSet] pair.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_QUALITY_PARAMETER implements IExecutorMethod
{
	private String strError					= null;
	private String strMethodName			= null;
	/**
	 * Exactly one block, which must be empty because the query has no parameters.
	 */
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	/**
	 * Set once an outside connection is given and never cleared; such a connection is never freed
	 * to the pool here.
	 */
	private boolean bSetConnection			= false;
	private PreparedStatement parameterStatement	= null;
	private Pool refPool					= Pool.getInstance();
	private Connection conndbcencom			= null;

	public CENCMB_INIT_QUALITY_PARAMETER()
	{
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. Otherwise a pool connection still held is freed before the
	 * given one takes its place.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after a successful execute, since vResultSet is null before that. Any name other
	 * than the one query name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		//If name of query was not found then throw and exception
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closes the earlier statement and its result set, reconnects and reruns with the stored
	 * arguments. An SQLException is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			//Propagate exception
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * The new arguments are stored only after the old statement is closed, so prepare checks them.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode)
		throws GcqsQuerySystemException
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
			//Propagate exception
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * The pool connection is freed only if the statement closed without error. Otherwise it is
	 * kept, and the next openConnections reuses it.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		//Closing parameterStatement
		try
		{
			if(parameterStatement != null)
				parameterStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		parameterStatement = null;
		
		//Connections are only closed when all statements closed without errors
		if(!bError && !closeConnections())
			bError = true;
			
		if(bError)
			throw new SQLException(strError);		
	}
	
	/**
	 * The block count is checked before a connection is taken.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		
		if(!openConnections())
			throw new SQLException(strError);
		
		// The string concatenation with chr(13) and chr(10) puts a carriage return and line feed
		// between description and unit in the DESYUNIDAD column.
		parameterStatement = conndbcencom.prepareStatement("SELECT " +
			"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO " +
			", " +
			"  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION " +
			", " +
			"  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD " +
			", " +
			"  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD " +
			", " +
			"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA " +
			", " +
			"  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO" +
			"," +
			" " +
			" CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || " +
			"CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " +
			" FROM " +
			"  CENBDM_V_MEDIDAS " +
			"  WHERE " +
			"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " +
			"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
			"  ORDER BY " +
			"  CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		parameterStatement.setMaxRows(0);
	}
	
	/**
	 * With an outside connection this returns true without checking it. Otherwise it takes a pool
	 * connection only when none is held. A failure returns false, which prepare turns into an
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		//If database connection was not set using setConnection method
		//then create the connection
		if(!bSetConnection)
		{
			try
			{
				//dbcencom connection
				if(conndbcencom == null)
					conndbcencom =
						refPool.getConnection("dbcencom", "CENCMB_INIT_QUALITY_PARAMETER");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * For a pool connection the field is nulled even when freeing fails.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		//If connection was created in this class then close it
		if(!bSetConnection)
		{
			//Close dbcencom connection
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_QUALITY_PARAMETER",
						conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	/**
	 * The argument block must be empty (code 1 otherwise). vResultSet is replaced only after the
	 * query succeeds, so a failure leaves its earlier value.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			//Query definition and execution
			Vector 	vArgument;
			Vector 	vResultSetAux = new Vector(1);
			
			{
				//Getting argument's block for query parameterStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(0);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query parameterStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
				vResultSetQuery.add(1, parameterStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			}
			
			//Set attribute at the end of the method
			vResultSet = vResultSetAux;
			// Always true when it returns; failures come back only as exceptions.
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			//Propagate exception
			throw ex;
		}
		catch(Exception ex)
		{
			// Other failures, such as a block that is not a Vector, are wrapped with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
