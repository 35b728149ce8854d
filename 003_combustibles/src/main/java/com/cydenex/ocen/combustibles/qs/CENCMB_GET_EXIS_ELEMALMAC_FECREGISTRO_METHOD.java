/*
 * Runs one read-only query that returns CANT_EXIST_FIN_PER and FEC_REGISTRO for a single storage
 * element at its latest FEC_REGISTRO on or before a 'YYYY-MM-DD' date. prepare only checks the
 * block count, opens the connection and prepares the SQL. executeQuerys then checks the argument
 * block, binds the three parameters, runs the query and stores the ResultSet under the name
 * getResultSet expects. Pooled "dbcencom" connections are freed by closeConnections, while
 * connections passed to setConnection are left to the caller.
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

/**
 * Latest stock record of one storage element on or before the given date.
 */
public class CENCMB_GET_EXIS_ELEMALMAC_FECREGISTRO_METHOD
	implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection. After that, openConnections and closeConnections
	 * neither fetch nor free conndbcencom.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	public void init (
			String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName,
			long lProfileId,
			String strLanguage,
			String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection already held before adopting the caller's, because it
			// would not be released later.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	
		// A single entry of 0, matching the setMaxRows(0) in prepare, which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is found, and it returns the ResultSet at index 1 of the single stored
		// pair. Other names raise code 13.
		if (strQueryName.equals("CENCMB_GET_EXIS_ELEMALMAC_FECREGISTRO"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
	
		throw new NameNotFoundException(
				13,
				strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the old statement and frees a pooled connection before the new arguments are
			// prepared. Failures surface as code -1.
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
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so the next call does not close it twice.
		preparedStatement = null;
		
		// closeConnections runs only if the statement closed without error, because ||
		// short-circuits.
		if (bError
				|| !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	
	{
		// Only the block count is checked here. Its contents are validated in executeQuerys, after
		// the statement is already prepared.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
		
			
				// The subquery picks the latest FEC_REGISTRO for the code up to the date, and the
				// outer filter repeats the code, so the element code is bound twice, at markers 2
				// and 3.
				preparedStatement = conndbcencom.prepareStatement(
						"SELECT "
						+ "    CANT_EXIST_FIN_PER "
						+ ",    FEC_REGISTRO "
						+ "   FROM "
						+ "    CENCMB_EXISTENCIAS  "
						+ " WHERE "
						+ "    FEC_REGISTRO = ( SELECT MAX ( FEC_REGISTRO ) FROM CENCMB_EXISTENCIAS WHERE ( "
						
						+ "FEC_REGISTRO <= "
						+ "TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
						+ "    COD_ELEM_ALMAC = ? ) ) " 
						+ "   AND COD_ELEM_ALMAC = ?", nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);
					
				preparedStatement.setMaxRows(0);
			
		}
		
	
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// Takes a pooled connection only when none is held.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_EXIS_ELEMALMAC_FECREGISTRO_METHOD");
				
				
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
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_EXIS_ELEMALMAC_FECREGISTRO_METHOD", conndbcencom);
				
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open fetches a new one.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			
				vQueryArgument = (Vector) vArguments.get(0);
				// The block must be [date, code, code]. Any other size raises code 1, and the
				// prepared statement stays open until closeStatements.
				if (vQueryArgument.size() != 3)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
					
					preparedStatement.setString (1, (String) vQueryArgument.get(0));
					
					
					// Codes arrive as strings and pass through Double, so "25" and "25.0" both
					// bind as 25 and "25.9" truncates to 25. A non-numeric string throws
					// NumberFormatException, which is reported as code -2.
					preparedStatement.setLong (2, new Double((String) vQueryArgument.get(1)).longValue());
					
					
					// The third argument feeds the outer COD_ELEM_ALMAC filter and is parsed the
					// same way.
					preparedStatement.setLong (3, new Double((String) vQueryArgument.get(2)).longValue());
					
				
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_EXIS_ELEMALMAC_FECREGISTRO");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				
				vResultSetAux.add(0, vResultSetQuery);
				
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
