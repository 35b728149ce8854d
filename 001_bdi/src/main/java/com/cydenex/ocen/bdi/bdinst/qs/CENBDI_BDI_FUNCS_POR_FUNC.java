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

/********************************************
		SQL Classes
*********************************************/

public class CENBDI_BDI_FUNCS_POR_FUNC implements IExecutorMethod 
{

	// Variable to store the method name called, the arguments of the query and the ResultSet
	private String 				strError = null;
	private String 				strMethodName = null;
	private Vector 				vArguments = null;
	private Vector 				vResultSet = null;
	private boolean 			bSetConnection = false;

	private PreparedStatement	ps = null;
	private Pool 				refPool = Pool.getInstance();
	private Connection			conndbcenbdi = null;
	
	/****************************************************************************************************************
										   	 INI IMPLEMENT METHODS
	*****************************************************************************************************************/

	// It is used to assign values to variables if they have been passed by parameter
	public void init(String strMethod, Vector vArgumentsValues, long lUserId, String sUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentsValues;
	}

	// It is used to assign an external database connection
  public void setConnection(Connection connPool)
	{
		if (connPool != null)
		{
			// Runs while bSetConnection is still false, so a held pooled connection is returned
			// first. Injected connections are never returned by this object.
			closeConnections();
			
			conndbcenbdi = connPool;
			bSetConnection = true;
		}
	}

	// It is used to initialize the field MaxRows to query
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	// It is used to return a specific ResultSet
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute. The results hold one block of [query name,
		// ResultSet].
		if (strQueryName.equals("CENBDI_BDI_FUNCS_POR_FUNC"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	// It is used to execute the query without arguments and the default brwoseMode is 1003
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// It is used to execute the query without arguments but brwoseMode is a parameter
	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
	}

	// It is used to execute the query with arguments and the default brwoseMode is 1003
	public boolean execute(String strMethod, Vector vArgumentsValues) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	// It to execute the query with arguments and brwoseMode is a parameter
	public boolean execute(String strMethod, Vector vArgumentsValues, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statement also closes the previous ResultSet, so it must be read before
			// running again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsValues;
			prepare(browseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
	}

	// It returns the results
	public Vector getResults()
	{
		return this.vResultSet;
	}

	// It closes the connections
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)	ps.close();
		}
		catch(SQLException sqlcp)
		{
			strError = strError +"Msg="+sqlcp.getMessage()+", Error code="+sqlcp.getErrorCode()+", State="+sqlcp.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/****************************************************************************************************************
											   	INI PRIVATE METHODS
	*****************************************************************************************************************/

	// It is checked arguments with the queries
	// It is opened the connection
	// It is made the prepareStatement
	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be one argument block per query, and this class runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
			
		// DECODE compares the first value with the column chosen by the second: 1 picks
		// COD_FUNCIONAL, 3 ID_SECUENCIAL_ELEMENTOS, 4 ID_SECUENCIAL_INVENTARIO. Any other selector
		// yields NULL, which no row equals, so the result is empty. For example ["ABC", "1", "25"]
		// matches COD_FUNCIONAL 'ABC' within ID_SECUENCIAL_EMPRESA 25.
		ps = conndbcenbdi.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL , ID_SECUENCIAL_INVENTARIO "+
				"  FROM CENBDE_ELEMENTOS E "+
				"  WHERE ? = DECODE ( ? , 1 , E.COD_FUNCIONAL , 3 , E.ID_SECUENCIAL_ELEMENTOS , 4 , E.ID_SECUENCIAL_INVENTARIO , NULL ) "+
				"  \t AND E.ID_SECUENCIAL_EMPRESA = ?", browseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	
	// It is opened all the connections, if are any connection zone
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// An already open pooled connection is reused, and a new one is fetched only when
				// none is held.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_FUNCS_POR_FUNC"); 
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}
	
	// It is closed all the connections, if are any connection zone
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)	refPool.freeConnection("dbcenbdi", "CENBDI_BDI_FUNCS_POR_FUNC", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Cleared even if the release failed, so the next open fetches a fresh connection.
			conndbcenbdi = null;
		}

		return bOk;
	}
	
	// It is made the executeQuery
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector				vResultSetAux = new Vector(1);
			Vector				vQueryArgument = (Vector)vArguments.get(0);

			// There must be three values in placeholder order: the search value, the selector and
			// the company sequence.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The search value is bound as text even when it is compared with a numeric column,
			// and conversion is left to the database.
			ps.setString(1, (String)vQueryArgument.get(0));
			// Truncated to a long, so "1.0" still selects 1 and "3.9" selects 3. Non-numeric
			// values come back as code -2.
			ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

			Vector				vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_FUNCS_POR_FUNC");
			vResultSetQuery.add(1, ps.executeQuery()); 
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query succeeds, so a failure leaves the previous results in
			// place.
			this.vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
		catch(GcqsQuerySystemException excp)
		{
			// Comes before the generic catch so argument-count errors keep code 1 instead of
			// becoming -2.
			throw excp;
		}
		catch(Exception excp)
		{
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}
		
	}
}
