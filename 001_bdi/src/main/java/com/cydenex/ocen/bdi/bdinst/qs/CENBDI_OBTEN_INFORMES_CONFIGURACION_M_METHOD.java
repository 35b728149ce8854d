/*
 * Runs one fixed SQL query that takes a report configuration id, finds that row's ID_GROUP in
 * CENBDT_INFORME_CONFIGURACION_M, and returns every row of that group ordered by DATE ascending. A
 * caller calls init, may call setConnection, then calls execute. execute prepares the statement on
 * a pooled connection or on the injected one, binds the single argument, runs the query and stores
 * a [query name, ResultSet] pair. getResultSet or getResults then reads that pair. closeStatements
 * closes the statement and returns a pooled connection; it never frees an injected one.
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

public class CENBDI_OBTEN_INFORMES_CONFIGURACION_M_METHOD implements IExecutorMethod
{
	// RESULTS VARIABLES
	private String strError = null;
	private String strMethodName = null;
	private Vector  vArguments = null;
	private Vector  vResultSet = null;
	/**
	 * Becomes true once setConnection gets a non-null connection; from then on openConnections and
	 * closeConnections leave conndbcenbdi to the caller.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	// STATEMENTS
	private PreparedStatement ps0 = null;
	// POOL REFERENCE
	private Pool refPool = Pool.getInstance();
	// CONNECTIONS
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased because it replaces the LAN_i18N token in the SQL; this query text holds no
		// such token, so the value has no effect here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection to the pool before the field is overwritten; the
			// result is ignored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}		
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName)  throws NameNotFoundException
	{
		// vResultSet is only assigned by a successful execute, so one must have run first; element
		// 0 is the [name, ResultSet] pair.
		if(strQueryName.equals("CENBDI_OBTEN_INFORMES_CONFIGURACION_M"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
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
			// Releases the previous statement and a pooled connection first, so prepare opens them
			// again.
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

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// If the statement fails to close, the short-circuit skips closeConnections and the
		// message holds the statement error. Otherwise closeConnections resets strError, so the
		// message holds only connection errors.
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
			{
				ps0.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not close it again.
		ps0 = null;

		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The argument vector needs exactly one block, one for each query.
		if(!(vArguments.size() == 1))
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		String sQueryToken0 =
		  "SELECT   "
		+ "\tID_INFORME_CONF_M,   "
		+ "\tID_GROUP,   "
		+ "\tID_INFORME_CONF,   "
		+ "\t\"DATE\"   "
		+ "FROM   "
		+ "\tCENBDT_INFORME_CONFIGURACION_M   "
		+ "WHERE   "
		+ "\tID_GROUP = (SELECT ID_GROUP FROM CENBDT_INFORME_CONFIGURACION_M WHERE ID_INFORME_CONF = ? )   "
		+ "ORDER BY   "
		+ "\t\"DATE\" ASC"
		+ "";
		sQueryToken0 = CENBDI_OBTEN_INFORMES_CONFIGURACION_M_METHOD.replaceLanguage(sQueryToken0,  "LAN_i18N", strLanguageUser);

		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping match from left to right; for example ("A LAN_i18N B",
	 * "LAN_i18N", "ES") gives "A ES B". An empty pattern returns the input, because indexOf would
	 * keep matching at startIdx and the loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				// Reuses a pooled connection kept from an earlier call instead of taking another.
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_CONFIGURACION_M_METHOD");
				}
			}
			catch(Exception excp)
			{
				strError = strError
						 + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_CONFIGURACION_M_METHOD", conndbcenbdi);
				}
			}
			catch(Exception excp)
			{
				strError = strError
						 + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		
			// Set to null even when freeConnection failed, so the next open always asks the pool
			// again.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		
		try
		{
			Vector vResultSetAux = new Vector(1);
			// VARIABLES
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			// Setting arguments
			vQueryArgument = (Vector) vArguments.get (0);
			// The one block must hold exactly one value, the report configuration id.
			if(!(vQueryArgument.size() == 1))
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parsed through Double and truncated, so "42.9" binds 42; non-numeric text raises
			// NumberFormatException, which is rethrown with code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get (0)).longValue());
			
			// Executing the JDBC query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_OBTEN_INFORMES_CONFIGURACION_M");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Replaced only after the query succeeds. Closing ps0 also closes this ResultSet under
			// JDBC, so it is readable until closeStatements or the next execute with arguments.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
