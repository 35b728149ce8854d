/*
 * Runs one SQL query that joins CENCMB_FACTURAS to CENCMB_FACT_VISADOS on N_FACT_VERSION for the
 * invoice numbers given as a String array, with rows ordered by N_VISADO. init, or the
 * three-argument execute, stores the argument vector. execute checks its shape, takes a pooled
 * connection unless setConnection supplied one, prepares the statement and runs it. The open
 * ResultSet is then kept under its query name for getResultSet or getResults. closeStatements
 * closes the statement and returns a pooled connection, so it should run after the results have
 * been read.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


public class CENCMB_BUS_PAY_FACT_VIS_MULTI implements IExecutorMethod {
	//Private Fields to control methods flow. 
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller's connection is set; after that openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns closing it.
	 */
	private boolean bSetConnection = false;
	
	//Querys Statement.
	private PreparedStatement ps0 = null;

	// DB Connection.
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


	//Method to init Object
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	//Sets user-defined Connection.
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Returns any pooled connection held so far before it is replaced; once bSetConnection
			// is true, this call does nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	//Returns MaxNumberOfRecords in a Vector, if it is applicable.
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports 0, matching setMaxRows(0) in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Gets ResultSet for a Query.
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_PAY_FACT_VISADOS_MULTI_QUERY"))
		{
			// vResultSet holds one entry shaped [query name, ResultSet]; it is filled only by a
			// successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	//Method to execute Block of Querys, using default value in browse mode.
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	//Method to execute Block of Querys, using the given browse mode.
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Uses the method name and arguments stored earlier by init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	//Method to execute Querys with on-the-fly arguments and default value for browse mode.
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	//Method to execute Querys with on-the-fly arguments and the given browse mode.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns the pooled connection before the new
			// arguments are bound; prepare then opens a connection again.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	//Get All Results
	public Vector getResults()
	{
		return vResultSet;
	}
	//Release all opened statements.
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps0 != null)
			ps0.close();
		}
		catch(java.sql.SQLException sqlex)
		{
			// Keeps the driver's message, code and state so the SQLException thrown below can
			// carry them.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Fails when the statement close failed or the pooled connection could not be released.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	//Internal preparation method: assures correct arguments and prepares querys.
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one for each query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold a single element, the String array of invoice numbers.
		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL ptSQL0;
				ptSQL0 = new PatternTemplateSQL("SELECT   FACTURAS.N_FACTURAS,   VISADOS.N_FACT_VERSION,   VISADOS.N_USUARIO_VIS,   VISADOS.N_VISADO,   VISADOS.OPTIMIST_LOCK,   VISADOS.FECHA,   VISADOS.OBSERVACIONES,   FACTURAS.OPTIMIST_LOCK FACT_OPTIMIST_LOCK   FROM   CENCMB_FACTURAS FACTURAS,   CENCMB_FACT_VISADOS VISADOS   WHERE   FACTURAS.N_FACTURAS IN (? ) AND   VISADOS.N_FACT_VERSION = FACTURAS.N_FACT_VERSION   ORDER BY N_VISADO");
			// Set before the cast below, so a wrong element type is reported as code 11, "An array
			// value was expected".
			bArrayExpected = true;
			// An empty array is refused with code 19, because the IN list would have no values.
			if(((String[])(String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);
			try
			{
				// The statement is built from the filled-in SQL text with the default result set
				// type; nBrowseMode is not applied on this path.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	//Open connections if they haven't already been opened.
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		try
		{
			// Reuses a connection already held; otherwise one is taken from the "dbcencom" pool
			// and tagged with this class name.
			if(conndbcencom == null)
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_FACT_VIS_MULTI");
		}
		catch(Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}

	//Close connections if they were opened previously.
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_FACT_VIS_MULTI", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared so that the next openConnections asks the pool for a fresh connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			{
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_VISADOS_MULTI_QUERY");
			// The query runs here; the ResultSet stays open until closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			}

			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex){
			// Any other runtime failure, such as a missing statement, is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
