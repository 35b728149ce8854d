/*
 * Reads the rows of CENBDM_MEDIDA_PAGR_SES_DET for one session code and adds each measure's
 * description from CENBDM_MEDIDAS through a subquery. init, or the execute overload that takes a
 * method name, stores the argument blocks. prepare checks their count, opens or reuses the
 * connection, and prepares the statement in the chosen browse mode. executeQuerys binds the
 * session code, runs the query and keeps the ResultSet under the name
 * CENBDM_GET_MEDIDA_PAGR_SES_DET. closeStatements is where the statement is closed and a pooled
 * connection returned.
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

public class CENBDM_GET_MEDIDA_SESSION implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the caller owns the connection: closeConnections neither frees it nor clears the
	 * field.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;		
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn )
	{
		if ( conn != null)
		{
			// Frees a connection this object took from the pool before adopting the caller's one.
			// After the first injection this call does nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true; 			
		}		
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer((int)0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Only this name is known; any other name throws NameNotFoundException with code 13. A
		// successful execute must come first, because vResultSet is filled only there.
		if ( strQueryName.equals("CENBDM_GET_MEDIDA_PAGR_SES_DET") )
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()  throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode);
			return executeQuerys();
		}//try
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )  throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Resets state through closeStatements before storing the new method name and arguments. A
	 * failure while closing surfaces as code -1, and no query is run.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			
			strMethodName = strMethod;			
			vArguments = vArgumentsParam;

			prepare( nBrowseMode);
			return executeQuerys();
			
		}//try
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

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
            if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;			
		// If ps0.close failed, closeConnections is skipped and the collected message is thrown.
		if(!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if ( !openConnections() )	
			throw new SQLException(strError);

		ps0 = conndbcenbdi.prepareStatement(
			"SELECT MS.COD_SESION AS SESSION_CODE,                           MS.COD_TABLA AS TABLE_CODE,                           MS.COD_AGR AS AGR_CODE,                            MS.COD_MEDIDA AS MEASURE_CODE,                       (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA= MS.COD_MEDIDA) AS MEASURE_DES,                      MS.N_FILAS AS NUM_ROWS,                           MS.OPTIMIST_LOCK AS OPTIMIST_LOCK,                  MS.PART_USABLE AS PART_USABLE       FROM CENBDM_MEDIDA_PAGR_SES_DET   MS         WHERE MS.COD_SESION = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenbdi == null)
				{
					// The same two strings are passed to freeConnection when this connection is
					// returned.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_MEDIDA_SESSION");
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

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenbdi != null)	refPool.freeConnection("dbcenbdi", "CENBDM_GET_MEDIDA_SESSION", conndbcenbdi);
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

	private boolean executeQuerys() throws GcqsQuerySystemException
	{ 
		try
		{
		
	Vector vResultSetAux = new Vector(1);

	Vector vQueryArgument = (Vector) vArguments.get(0);
	// Exactly one value, the session code, is expected in the block.
	if ( vQueryArgument.size() != 1 )
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	// The value must be a String. It is parsed as a double and truncated, so "42" and "42.9" both
	// bind 42. A non-numeric string raises NumberFormatException and a non-String raises
	// ClassCastException; both are reported below as code -2.
	ps0.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());

	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENBDM_GET_MEDIDA_PAGR_SES_DET");
	vResultSetQuery.add(1,ps0.executeQuery());
	vResultSetAux.add(0,vResultSetQuery);
	vResultSet = vResultSetAux;
	return true;
    }//try
    catch ( SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString() );
    }
    catch ( GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch ( Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString() );
    }

	}//executeQuerys..
}//class
