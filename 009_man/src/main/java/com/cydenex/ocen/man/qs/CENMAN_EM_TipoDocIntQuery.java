/*
 * Looks up code and description pairs in CENBDT_TABLA for table id 'M01'. It keeps only rows in
 * the user's language or with no language, and either matches one code ignoring case or returns
 * all rows when the second argument is 0. init stores the argument vector and the upper-cased
 * language. execute then runs prepare, which checks the argument blocks, takes a pooled "dbcenman"
 * connection unless setConnection supplied one, and prepares the SQL; executeQuerys binds the
 * arguments and keeps the open ResultSet under "CENMAN_TIPO_DOC_INT_QUERY" for getResultSet.
 * closeStatements closes the statement and frees the connection only when it came from the pool.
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

public class CENMAN_EM_TipoDocIntQuery implements IExecutorMethod 
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so a
	 * caller-supplied connection is never returned to the pool by this class.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased value replaces LAN_i18N in the SQL, so init must run before execute; a
		// null language throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a connection already taken from the
			// pool is freed before it is replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		{
			vMaxNumberOfRecords.add(0, new Integer(0));
		}
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// vResultSet is null until an execute succeeds, so calling this with the matching name
		// before then throws NullPointerException.
		if(strQueryName.equals("CENMAN_TIPO_DOC_INT_QUERY"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// in case of a previous execution
			closeStatements();

			// closeStatements above has already freed any pooled connection, so prepare below
			// takes a fresh one.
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

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// The connection is released only when the statement closed cleanly; if the close fails,
		// the pooled connection stays held and the SQLException carries only the statement error.
		if((!bError) && (closeConnections()))
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		if(vArguments.size() != 1) // queries
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// connections
		if(!openConnections())
			throw new SQLException(strError);

		// prepared statements
		String sQuery = "SELECT   "
										+ "COD AS CODIGO,   "
										+ "DES AS DESCRIPCION   "
										+ "FROM CENBDT_TABLA   "
										+ "WHERE IDTAB = 'M01' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')   "
										+ "AND (UPPER(COD) =UPPER ( ? ) OR 0 = ? )";
		// For example, language "es" gives COD_IDIOMA = 'ES'; rows with a null COD_IDIOMA match
		// every language.
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String input, String oldPattern, String newPattern)
	{
		// Without this check an empty pattern would match at the same index forever, since
		// startIdx would never advance.
		if (oldPattern.equals("")) {
			return input;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);
			startIdx = idxOld + oldPattern.length();
		}
		result.append(input.substring(startIdx));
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
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TipoDocIntQuery");
			}
			catch(Exception excp)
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

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_TipoDocIntQuery", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try // exception control
		{
			Vector vResultSetAux = new Vector(1);

			{
				//Query registration
				Vector vQueryArgument = (Vector) vArguments.get(0);
				// The block holds two strings, a code and a flag: ("a1", "1") returns rows whose
				// COD upper-cases to "A1", while any code with flag "0" returns every M01 row for
				// the language.
				if(vQueryArgument.size() != 2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				// adding the arguments to the statement
				ps.setString(1, (String) vQueryArgument.get(0));
				ps.setString(2, (String) vQueryArgument.get(1));

				Vector vResultSetQuery = new Vector(2);

				vResultSetQuery.add(0, "CENMAN_TIPO_DOC_INT_QUERY");
				// The ResultSet stays open and is closed together with its statement by
				// closeStatements.
				vResultSetQuery.add(1, ps.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);
			}

			// storing the results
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
			// Catches bad argument shapes, such as an element that is not a Vector or String, and
			// reports them with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
