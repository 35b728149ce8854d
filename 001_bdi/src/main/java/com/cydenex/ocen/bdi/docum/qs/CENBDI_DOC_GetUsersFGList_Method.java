/*
 * Lists users whose name starts with a given text, ignoring letter case, from GCSS_USER joined
 * with CENBDT_CONFIG_USU. It leaves out any user id that appears as a parent functional group and
 * hands back the open ResultSet under CENBDI_DOC_GET_USERS_FG_LIST_QUERY. Each row carries the id
 * as text (CODIGO), the trimmed name (DESCRIPCION) and the login name (DES_LARGA), sorted by name.
 * The execute overloads run prepare, then executeQuerys, which binds the one string argument and
 * stores the name/ResultSet pair for getResultSet and getResults. The connection comes from the
 * pool unless setConnection supplies one, and closeStatements closes the statement and releases
 * any pooled connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_GetUsersFGList_Method implements IExecutorMethod
{
	private String		strError		= null;
	private String		strMethodName	= null;
	private Vector		vArguments		= null;
	private Vector		vResultSet		= null;
	private boolean		bSetConnection	= false;
	private PreparedStatement ps0		= null;
	private Pool				refPool	= Pool.getInstance();
	private Connection		conndbcenbdi	= null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}

	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi     = conn;
			bSetConnection	= true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		// Holds one zero for the one query, matching setMaxRows(0), which under JDBC sets no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add (0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_DOC_GET_USERS_FG_LIST_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException (13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Goes straight to prepare, which assigns a new statement to ps0 and keeps any
			// connection already held.
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection before the new arguments
			// are taken in.
			closeStatements();
			strMethodName = strMethod;
			vArguments	= vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L, ex.toString());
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
		
		if (bError || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Verify the number of arguments.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// The query appends '%' to the argument, so 'mar' matches 'MARIA' or 'Martin' but not 'Ana
		// Maria'. CODIGO is the user id formatted as text and cut to at most 10 characters, and
		// DES_LARGA is the login name cut to 200 characters.
		ps0 = conndbcenbdi.prepareStatement("SELECT SUBSTR (LTRIM (TO_CHAR ( GCSS_USER.USER_ID, '9999999990')), 1, 10) AS CODIGO,    \t\tSUBSTR (RTRIM (NAME), 1, 60) AS DESCRIPCION,   \t\tRTRIM(SUBSTR(RPAD(LOGIN_NAME, 200, ' '), 1, 200)) AS DES_LARGA    FROM GCSS_USER, CENBDT_CONFIG_USU    WHERE    GCSS_USER.USER_ID = CENBDT_CONFIG_USU.USER_ID    AND GCSS_USER.USER_ID NOT IN ( SELECT PARENT_FUNCTIONAL_GROUP_ID FROM GCSS_FUNCTIONAL_GROUP ) \t    AND UPPER ( NAME ) LIKE UPPER ( ? ) ||'%'    ORDER BY DESCRIPCION ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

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
				if (conndbcenbdi == null)
				{
					conndbcenbdi     = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_GetUsersFGList_Method");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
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
				if (conndbcenbdi != null)
				{
					refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_GetUsersFGList_Method", conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Only pooled connections are cleared here, so a connection from setConnection
			// survives every close and is reused on the next prepare.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector	vResultSetAux		= new Vector(1);
			Vector	vQueryArgument	= null;

			vQueryArgument = (Vector) vArguments.get(0);

			// Verify the number of Arguments of the current query.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}

			// The prefix is bound as given, so '%' or '_' inside it keep their LIKE meaning.
			ps0.setString(1,  (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add (0, "CENBDI_DOC_GET_USERS_FG_LIST_QUERY");
			vResultSetQuery.add (1, ps0.executeQuery());

			vResultSetAux.add (0, vResultSetQuery);

			// The field is replaced only after the query has run, so a failed execute leaves the
			// previous pair in vResultSet.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
