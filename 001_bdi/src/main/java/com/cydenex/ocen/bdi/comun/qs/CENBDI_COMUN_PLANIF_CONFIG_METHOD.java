package com.cydenex.ocen.bdi.comun.qs;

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
	This class is the interface to compose queries and modify
	tables in a database. The queries to run are prepared in
	prepare() and run in executeQuerys().
**/
public class CENBDI_COMUN_PLANIF_CONFIG_METHOD implements IExecutorMethod
{
	/**
		Errors found.
	**/
	private String strError = null;
	/**
		Executes this name-method.
	**/
	private String strMethodName = null;
	/**
		It contains the values associated to user arguments. More
		values than arguments used allows generating dynamic SQL
		statements.
	**/
	private Vector vArguments = null;
	/**
		It contains the results returned when performing database
		queries.
	**/
	private Vector vResultSet = null;
	/**
		When the connection is set, closeStatements does not return
		it to the pool.
	**/
	private boolean bSetConnection = false;
	/**
		Language of the current user.
	**/
	private String strLanguageUser = null;
	/**
		PreparedStatement of SQL statements and commands.
	**/
	private PreparedStatement ps0 = null;
	/**
		Instance of the pool.
	**/
	private Pool refPool = Pool.getInstance();
	/**
		Java.sql.connection used to connect to the database.
	**/
	private Connection conndbcenbdi = null;

	/**
		Inizializes an instance.
		@param strMethod Name of the method.
		@param vArgumentValues Arguments values.
		@param lUserId Current user id.
		@param strUserName Current user name.
		@param strLanguage Current user language.
		@param strCountry Current user country.
	**/
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
		Uses the given connection instead of one from the pool. It is not
		returned to the pool when closeStatements() is called.
		@param conn The connection.
	**/
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
		Retrieves the maximum number of rows that are to be contained in each different type
		of ResultSet.
		@return A Vector who returns the maximum Records number.
			For each ResultSet is returned the maximum number of rows that are to be contained
			in this ResultSet. 0 indicates that all rows will be considered.
	**/
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
		It returns the result set of a query.
		@param strQueryName The query Name you want to get.
		@exception NameNotFoundException Couldn't find the indicated result set.
	**/
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_PLANIF_CONFIG"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);

	}

	/**
		This method performs the database queries or commands that were
		indicated in the executor method.
		@exception GcqsQuerySystemException Error executing the queries or commands.
	**/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
		This method performs the database queries or commands that were
		indicated in the executor method.
		@param nBrowseMode Indicates result set objects open mode.
		@exception GcqsQuerySystemException Error executing the queries or commands.
	**/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
		This method performs the database queries or commands that were
		indicated in the executor method. It is recommended calling
		closeStatements() before executing methods to avoid errors when getting
		or allocating instances.
		@param strMethod Name of the method.
		@param vArgumentsParam Optional arguments block.
		@exception GcqsQuerySystemException Error executing the queries or commands.
	**/
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
		This method performs the database queries or commands that were
		indicated in the executor method. It is recommended calling
		closeStatements() before executing methods to avoid errors when getting
		or allocating instances.
		@param strMethod Name of the method.
		@param vArgumentsParam Optional arguments block.
		@param nBrowseMode Indicates result set objects open mode.
		@exception GcqsQuerySystemException Error executing the queries or commands.
	**/
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
		Returns the result sets that were obtained from executing an SQL statement.
	**/
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
		Closes the prepared statement. The connection is returned to the pool
		only when no connection was set.
		@exception SQLException Any error found.
	**/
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
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
		This method prepares the queries in the method for later execution.
		@param nBrowseMode Opening mode of the result set objects.
		@exception SQLException A database access error occurs.
		@exception GcqsQuerySystemException This method does not match the method definition, arguments or parameters.
	**/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		String sQueryToken0 = "SELECT ID_PLANIF_CONFIG_ENT "+
		",   COD_TIPO_ENTIDAD "+
		",   PLANIFICADOR_ACTIVO "+
		",   ASIGNAR_POR_TURNOS "+
		",   ASIGNAR_POR_SUPERVISOR "+
		",   ASIGNAR_POR_SERV_EJEC "+
		"FROM CENBDT_PLANIF_CONFIG_ENT "+
		"  WHERE (? = 0 OR COD_TIPO_ENTIDAD = ? )";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
		Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	**/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals("") )
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
		{
			result.append(aInput.substring( startIdx, idxOld ));
			result.append(aNewPattern);
			startIdx = idxOld+aOldPattern.length();
		}
		result.append(aInput.substring( startIdx ));
		return result.toString();
	}

	/**
		Gets a connection from the pool when none was set and none is open yet.
		@return true in case there was no error, otherwise false. strError then contains the cause of the error.
	**/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_PLANIF_CONFIG_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
		Returns the connection to the pool when it was not set.
		@return true in case there was no error, otherwise false. strError then contains the cause of the error.
	**/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_PLANIF_CONFIG_METHOD", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
		Performs all the queries included in the method.
		@exception GcqsQuerySystemException This method does not match the method definition, arguments or parameters.
	**/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_PLANIF_CONFIG");
			vResultSetQuery.add(1, (Object)ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
