/*
 * Runs one query that reads the element id, date, cost and lock column of the KPI cost table for a
 * single element on a single date, and exposes the result set under one fixed name. init, or the
 * argument-taking execute, supplies the method and arguments. prepare checks the block count,
 * opens a connection and creates the statement, and executeQuerys binds the two parameters, runs
 * the query and stores the result. Connections come from the shared pool unless setConnection
 * provided one, and closeStatements returns them.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_KPI_13 implements IExecutorMethod
{
	private String strError = null ;
	private String strMethodName = null ;
	private Vector vArguments = null ;
	private Vector vResultSet = null ;
	/**
	 * True once a caller's connection is adopted, which stops the pool helpers from fetching or
	 * freeing it.
	 */
	private boolean bSetConnection = false ;
	private String strLanguageUser = null ;
	private PreparedStatement psQuery = null ;
	private Pool refPool = Pool.getInstance() ;
	private Connection conndbcenman = null ;

	public CENMAN_EM_GET_KPI_13 ()
	{
	}

	public void init (	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry ) 
	{
		strMethodName = strMethod ;
		strLanguageUser = strLanguage.toUpperCase () ;
		vArguments = vArgumentValues ;
	}

	public void setConnection (Connection conn)
	{
		// Ignored when null. Otherwise a held pooled connection is freed before the caller's
		// connection is adopted, and that adopted connection is never returned to the pool here.
		if (conn != null)
		{
			closeConnections () ;
			conndbcenman = conn ;
			bSetConnection = true ;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1) ;
		vMaxNumberOfRecords.add (0, new Integer (0)) ;
		return vMaxNumberOfRecords ;
	}

	public ResultSet getResultSet (String strQueryName)
		throws NameNotFoundException
	{
		// Recognises only this name; any other name raises code 13.
		if (strQueryName.equals ("CENMAN_EM_GET_KPI_NUM_EXTRACCION_HISTORICO"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1) ;
		else
			throw new NameNotFoundException (13,strQueryName) ;
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY) ;
	}


	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode) ;
			return executeQuerys () ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ()) ;
		}
	}

	public boolean execute (String strMethod , Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam,
						ResultSet.TYPE_FORWARD_ONLY) ;
	}

	public boolean execute (String strMethod , Vector vArgumentsParam,
							int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection first, so every run
			// prepares a new statement on a freshly obtained connection.
			closeStatements () ;
			strMethodName = strMethod ;
			vArguments = vArgumentsParam ;
			prepare (nBrowseMode) ;
			return executeQuerys () ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ()) ;
		}
	}

	public Vector getResults ()
	{
		return vResultSet ;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String () ;
		boolean bError = false ;

		try
		{
			if (psQuery != null)
			{
				psQuery.close () ;
			}
		}
		catch (SQLException sqlex)
		{
			strError +=	"Msg=" + sqlex.getMessage () + 
						", Error code=" + sqlex.getErrorCode () + 
						", State=" + sqlex.getSQLState () + "\r\n" ;
			bError = true ;
		}

		psQuery = null ;

		if (bError || !closeConnections ())
			throw new SQLException (strError) ;
	}

	private void prepare (int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required. The number of values inside it is checked later, in
		// executeQuerys, because binding happens there.
		if (vArguments.size () != 1)
		{
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match") ;
		}
		if (!openConnections ())
		{
			throw new SQLException (strError) ;
		}
		// Matches one element on an exact date. The date string must be eight digits in DDMMYYYY
		// order with no separators.
		String sQuery = "SELECT ID_SECUENCIAL_ELEMENTOS, FECHA, COSTE, OPTIMIST_LOCK "  +
						"FROM CENMAN_EM_INF_KPI_COSTES " +
						"WHERE FECHA =   " +
						"TO_DATE (? , 'DDMMYYYY')  "  +
						"  AND ID_SECUENCIAL_ELEMENTOS = ? " +
						"  ORDER BY ID_SECUENCIAL_ELEMENTOS";

		sQuery = replaceLanguage (sQuery, "LAN_i18N", strLanguageUser) ;

		psQuery = conndbcenman.prepareStatement (sQuery, nBrowseMode,
												 ResultSet.CONCUR_READ_ONLY) ;
		// Zero max rows makes JDBC return every matching row.
		psQuery.setMaxRows (0) ;
	}

	/**
	 * Performs a literal replace-all of non-overlapping matches. An empty pattern returns the
	 * input unchanged, which avoids a loop that never advances.
	 */
	public static String replaceLanguage (	String aInput, 
											String aOldPattern, 
											String aNewPattern )
	{
		if (aOldPattern.equals (""))
		{
			return aInput ;
		}

		StringBuffer result = new StringBuffer () ;

		int startIdx = 0 ;
		int idxOld = 0 ;
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			result.append (aInput.substring (startIdx, idxOld)) ;
			result.append (aNewPattern) ;
			startIdx = idxOld + aOldPattern.length () ;
		}

		result.append (aInput.substring (startIdx)) ;

		return result.toString () ;
	}

	/**
	 * Fetches a pooled connection only when none is held and none was adopted. Errors become false
	 * plus a message in strError.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true ;
		strError = new String () ;

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_KPI_13") ;
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n" ;
				bOk = false ;
			}
		}

		return bOk ;
	}

	/**
	 * Frees and clears only a pooled connection; an adopted connection stays in place.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true ;
		strError = new String () ;

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_KPI_13",
											conndbcenman) ;
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n" ;
				bOk = false ;
			}
			conndbcenman = null ;
		}

		return bOk ;
	}

	private boolean executeQuerys ()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1) ;
			Vector vResultSetQuery ;
			// The block must hold exactly two strings: the date and then the element id. The id is
			// parsed as a Double and then truncated by longValue, so 42.9 is bound as 42. A
			// non-numeric id or a failed cast falls to the generic handler as code -2.
			Vector vQueryArgument = (Vector) vArguments.get (0) ;
			if (vQueryArgument.size () != 2)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments") ;
			}
			psQuery.setString (1,(String)vQueryArgument.get (0)) ;
			psQuery.setLong (2,new Double ((String)vQueryArgument.get (1)).longValue ()) ;

			vResultSetQuery = new Vector (2) ;
			vResultSetQuery.add (0, "CENMAN_EM_GET_KPI_NUM_EXTRACCION_HISTORICO") ;
			vResultSetQuery.add (1, psQuery.executeQuery ()) ;
			vResultSetAux.add (0, vResultSetQuery) ;

			vResultSet = vResultSetAux ;
			return true ;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString ()) ;
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so the argument-count error keeps code 1 instead of being
			// rewrapped as -2 by the handler below.
			throw ex ;
		}
		catch (java.lang.Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString ()) ;
		}
	}

}
