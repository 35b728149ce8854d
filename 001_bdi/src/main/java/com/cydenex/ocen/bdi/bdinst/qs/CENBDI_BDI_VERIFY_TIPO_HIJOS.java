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

/**
 * Returns the IDs of elements of a given type in the tree under a start element, keeping only
 * those whose parent has a different type and whose level differs from a given one.
 */
public class CENBDI_BDI_VERIFY_TIPO_HIJOS implements IExecutorMethod
{

	private String		strError = null;
	private	String		strMethodName = null;
	private	Vector		vArguments = null;
	private	Vector		vResultSet = null;
	private boolean		bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool		refPool = Pool.getInstance();
	private Connection	conndbcenbdi = null;

	public CENBDI_BDI_VERIFY_TIPO_HIJOS()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
	    	// Replace possibly opened connections inside the method and the ones set previouslly
	  		this.closeConnections();
			// Record que conn
	    	conndbcenbdi = conn;
	    	// Mark as set connection
	    	bSetConnection = true;
	    }
	}

	// belong the signature of the QS interface... not for this method...
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null before then.
		if ((strQueryName.equals("CENBDI_BDI_VERIFY_TIPO_HIJOS")))
			return ((ResultSet)((Vector)(vResultSet.get(0))).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
		    // Data change the method name
		    strMethodName = strMethod;
		    vArguments = vArgumentsParam;
			// Closes the old statement and pool connection before preparing again with the new
			// arguments.
			this.closeStatements();
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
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

	public Vector getResults()
	{
		return (vResultSet);
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			// at problems but try close de others
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// The connection is released even when closing the statement failed. Either failure
		// throws.
		if (bError || !closeConnections())

			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// The number of caller's queries should equal the prepared ones
	    if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	    if (!openConnections())
			throw new SQLException(strError);

		// Initialize the so many statements are needed about the arguments
	   	preparedStatement = conndbcenbdi.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS FROM ( SELECT ID_SECUENCIAL_ELEMENTOS , COD_TIPO_ELEMENTO , NUM_NIVEL , PRIOR COD_TIPO_ELEMENTO AS TIPO_PADRE FROM "
				+ "CENBDE_ELEMENTOS   WHERE COD_TIPO_ELEMENTO = ?   START WITH ID_SECUENCIAL_ELEMENTOS =?   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   "
				+ "WHERE COD_TIPO_ELEMENTO != TIPO_PADRE AND NUM_NIVEL != ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		preparedStatement.setMaxRows(0);
	}

	// Auxilar method used to open the necesary connections
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Check if I need to get the connection myself
		if (!bSetConnection)
		{
			try
			{
			  	// Get the connection only if needed
			  	if (conndbcenbdi == null)
			  		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_VERIFY_TIPO_HIJOS");
			}
		  	catch (Exception excp)
		  	{
		  		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		  		bOk = false;
		  	}
		}

	  	return (bOk);
	}

	// Auxilar method used to close the necesary connections
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only connections taken from the pool are returned to it. A connection set by the caller
		// is left open.
		if (!bSetConnection)
		{
		  	try
		  	{
		  		if (conndbcenbdi != null)
		  			refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VERIFY_TIPO_HIJOS", conndbcenbdi);
		  	}
		    catch (Exception excp)
		    {
		    	strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		    	bOk	= false;
		    }
			conndbcenbdi = null;
		}

		return bOk;
	}

	// Execute the querys on the qs_name entry method name
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Prepare the containing structure
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);


			// Fill out the prepared statement
			// Validate the number of arguments
	  		Vector vQueryArgument = (Vector)vArguments.get(0);
	  		//Comprobar el numero de parametros (3)
	  		if (vQueryArgument.size()!=3)
	  			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			// Numeric arguments are parsed as Double and then truncated, so "12.0" gives 12 and
			// "3.9" gives 3. Text that is not numeric throws NumberFormatException, reported as
			// code -2.
			preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

			vResultSetQuery.add(0, "CENBDI_BDI_VERIFY_TIPO_HIJOS");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set the data results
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
