/*
 * Finds, for one info-management id, the distinct active row measures together with the
 * descriptions of their row and column criteria. It joins the management table to its columns and
 * rows, and to the criteria table twice. execute calls prepare, which checks for one argument
 * block, obtains a "dbcenemi" connection and prepares the fixed statement in the requested browse
 * mode. It then calls executeQuerys, which checks the single argument, binds it, runs the query
 * and stores a [query name, ResultSet] pair read by getResultSet and getResults. A connection
 * given through setConnection stays open, while a pooled one is returned by closeStatements.
 */
package com.cydenex.ocen.emi.qs;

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
 * This class implements all methods defined in IExecutorMethod interface
 * to execute a group of queries related to the method CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD
 */
public class CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * True after setConnection; the pool is then bypassed both when opening and when closing, and
	 * the supplied connection is never freed here.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenemi = null;


	public CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		ps = null;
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
			// Any pooled connection is returned before the supplied one replaces it; once
			// bSetConnection is set, closing leaves the connection to the caller.
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return ( vMaxNumberOfRecords );
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet rs = null;


		// The accepted name has no _QUERY suffix and must match the label executeQuerys stores;
		// vResultSet is null until a successful execute.
		if (strQueryName.equals("CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT"))
			rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);


		return ( rs );
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return ( execute(ResultSet.TYPE_FORWARD_ONLY) );
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;


		try
		{
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}


		return ( bOk );
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;


		try
		{
			// The statement and pooled connection are released before re-preparing; a cleanup
			// failure ends the run with code -1.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}


		return ( bOk );
	}


	public Vector getResults()
	{
		return ( vResultSet );
	}


	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// Short-circuit evaluation skips the connection release when the statement close has
		// already failed; either failure throws with strError's text.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		/* prepare query */
		{
			// Rows come from active CENEMI_INFO_MANAGEMENT_ROW entries linked through the
			// management's columns. CRI_ROW and CRI_COL are two aliases of the criteria table, one
			// for each side, and DISTINCT collapses repeats of the same measure and description
			// pair. Callers reading by label use DESCRUPTION_ROW and DESCRUPTION_COL as written.
			ps = conndbcenemi.prepareStatement("SELECT DISTINCT   CENEMI_INFO_MANAGEMENT_ROW.ID_MEASURE,   CRI_ROW.DESCRIPTION DESCRUPTION_ROW,   CRI_COL.DESCRIPTION DESCRUPTION_COL   from CENEMI_INFO_MANAGEMENT, CENEMI_INFO_MANAGEMENT_COL, CENEMI_INFO_MANAGEMENT_ROW,   CENEMI_MANAGEMENT_CRITERIA CRI_ROW, CENEMI_MANAGEMENT_CRITERIA CRI_COL   where   CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ? AND   CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT AND   CENEMI_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL = CENEMI_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL AND   CENEMI_INFO_MANAGEMENT_ROW.ACTIVE = 1 AND   CENEMI_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CRI_COL.ID_MANAGE_CRITERIA AND   CENEMI_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA = CRI_ROW.ID_MANAGE_CRITERIA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			ps.setMaxRows(0);
		}
	}


	/**
	 * Borrows only when no caller connection is set and none is held; a pool error returns false,
	 * and prepare throws it as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Open connection to dbcenemi
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenemi == null )
				{
					conndbcenemi = refPool.getConnection( "dbcenemi", "CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD" ) ;
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return ( bOk );
	}



	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Close connection to dbcenemi
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenemi != null )
				{
					refPool.freeConnection( "dbcenemi", "CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD", conndbcenemi ) ;
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so the next open borrows afresh.
			conndbcenemi = null;
		}

		return ( bOk );
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			/* execute query 0 */
			{
				Vector vResultSetAux = new Vector(1);


				// Checked after prepare, so a wrong count (anything but one) fails with code 1
				// while the statement and connection stay open until closeStatements.
				Vector vQueryArgument = (Vector) vArguments.get(0);
				if ( vQueryArgument.size() != 1 )
				{
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}

				// The id passes through Double, so "12" or "12.0" binds 12; non-numeric text
				// reaches the generic handler as code -2.
				ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());


				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENEMI_OBTAIN_MEASURES_CONF_MANAGEMENT");
				vResultSetQuery.add(1, ps.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);


				vResultSet = vResultSetAux;
			}
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown ahead of the generic handler, so code 1 is not rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}


		return ( true );
	}
}
