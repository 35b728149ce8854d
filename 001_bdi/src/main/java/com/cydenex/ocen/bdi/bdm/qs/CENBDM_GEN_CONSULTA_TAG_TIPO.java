/*
 * Runs one parameterized SELECT through the dbcenbdi pool and returns the CENBDM_TAG rows whose
 * COD_TIPO_TAG matches the given value, with ID_TAG as CODIGO and COD_TAG_MEDIDA as DESCRIPCION. A
 * caller calls init, or the execute overload that takes a method name and arguments, and then
 * execute, and reads the ResultSet with getResultSet or getResults. execute first calls prepare,
 * which checks the argument blocks, opens a pooled connection unless setConnection supplied one,
 * and prepares the statement. It then calls executeQuerys, which binds the single argument and
 * stores the result. closeStatements releases the statement and, for pooled connections, the
 * connection.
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

public class CENBDM_GEN_CONSULTA_TAG_TIPO implements IExecutorMethod
{
	/**
	 * Holds the messages collected by the last open or close helper and becomes the text of the
	 * SQLException thrown when that helper fails.
	 */
	private String strError = null;
	
	/* Method name. */
	private String strMethodName = null;

	/* Vector of Vectors. Vector fo Quries, being every Query a Vector with arguments. */
	private Vector vArguments = null;
	
	/* Vector of Vectors. Vector fo Quries, being every Query a Vector con ResultSet's. */
	private Vector vResultSet = null;
	
	/* Flag para saber de donde coger la conexion. */
	private boolean bSetConnection = false;
	
	/**
	 * Prepared by prepare and kept open, because under JDBC its ResultSet stays readable only
	 * until closeStatements closes it.
	 */
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection taken from the pool in openConnections or one handed in through
	 * setConnection; bSetConnection tells which.
	 */
	private Connection conndbcenbdi = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	

	/**
	 * A non-null connection first releases any pooled one and is then used for every later run.
	 * With bSetConnection true, openConnections and closeConnections leave it alone, so the caller
	 * must close it. A null argument changes nothing.
	 */
	public void setConnection (Connection conn)
	{

		if (conn != null)
		{
			closeConnections();
		    conndbcenbdi = conn;
		    bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords ()
	{
		
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}


	/**
	 * Only this method's own name is accepted. It returns element 1 of the single [name,
	 * ResultSet] pair stored by executeQuerys, so an execute call must have succeeded first. Any
	 * other name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		
		ResultSet rs;
		
		if (strQueryName.equals("CENBDM_GEN_CONSULTA_TAG_TIPO"))
			rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);

		return rs;
		
	}



	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}





	/**
	 * Uses the arguments set by init, and nBrowseMode becomes the JDBC result set type. An
	 * SQLException from prepare is wrapped with code -1.
	 */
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
			// Closing first frees the previous statement and any pooled connection before the new
			// arguments are prepared; if that close fails, the call ends with code -1.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		
	}


	public Vector getResults()
	{
	    return vResultSet;
	}




	/**
	 * The statement field is nulled even if close fails, and the connection is still released
	 * afterwards. A failure in either step raises an SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		// Liberamos Statement`s.	
		try
		{
			if (statement != null)
				statement.close();

		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;

		if (bError || ! closeConnections())
			throw new SQLException(strError);

	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is required, one per query: a Vector that holds one inner
		// Vector with the tag type.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// SUBSTR caps CODIGO at 10 characters and DESCRIPCION at 200. The only placeholder is the
		// COD_TIPO_TAG value.
		String query =
 "SELECT SUBSTR(TO_CHAR(ID_TAG,'FM9999999990'),1,10) AS CODIGO, " +
                "                SUBSTR(COD_TAG_MEDIDA,1,200) AS DESCRIPCION " +
    "    FROM  CENBDM_TAG " +
     "     WHERE COD_TAG_MEDIDA = COD_TAG_MEDIDA AND " +
                                "                                COD_TIPO_TAG =  ?"; 

		statement = conndbcenbdi.prepareStatement ( query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means there is no limit on the number of rows.
		statement.setMaxRows(0);
			
	}


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			// Preparamos la conexion con la bbdd.
			try
			{					
				// A connection kept from an earlier run is reused instead of taking another one
				// from the pool.
				if(conndbcenbdi == null)
				    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_TAG_TIPO");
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
			// Liberamos recursos. Liberamos la conexion con la BBDD.
			try
			{
				if (conndbcenbdi != null)
		    		refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_TAG_TIPO", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections takes a fresh
			// connection.
			conndbcenbdi = null;
		}

    		return bOk;
	}
	
	
	
	/**
	 * SQL errors map to code -1 and other failures, such as a non-String argument, to -2. A
	 * GcqsQuerySystemException passes through unchanged.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Tratamos Query`s "SELECT"
			Vector vQueryArgument = (Vector) vArguments.get(0);
			
			// The block must hold exactly one value, which is cast to String and bound to the
			// placeholder. For example, [["A"]] passes, while [[]] or [["A","B"]] fail with code
			// 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			statement.setString (1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_TAG_TIPO");
			
			vResultSetQuery.add(1, statement.executeQuery());


			vResultSetAux.add(0, vResultSetQuery);

			// Stored only after the query succeeds, so a failed run leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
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
			throw new GcqsQuerySystemException(-2, ex.toString());		
		}
	}
}
