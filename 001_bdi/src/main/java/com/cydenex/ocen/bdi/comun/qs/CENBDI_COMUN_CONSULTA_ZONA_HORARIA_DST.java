package com.cydenex.ocen.bdi.comun.qs;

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
*	Script 'CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST'<br>
*
**/

public class CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST implements IExecutorMethod
{
	/**
	 * Holds the messages from the last open, free or statement close; each of those steps resets
	 * it first.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * One argument block per query. There is a single query here, and its block carries one value,
	 * the zone identifier.
	 */
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;

	private PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	/** 
	 * Constructor.
	 * @param none.
	 * @returns none.
	 */
	public CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST()
	{
	};

	/** 
	 * Initializes instance variables value.
	 * @param strMethod Name of the query.
	 * @param vArgumentValues The arguments that the methods that responds to requests will use.
	 * @param lUserId User identifier.
	 * @param strUserName User name.
	 * @param lProfileId Profile id. for the user.
	 * @param strLanguage ISO code for the language.
	 * @param strCountry ISO code for the country.
	 * @returns none.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// Requires a non-null language, which is stored in upper case.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/** 
	 * Sets a connection to the given method.
	 * @param conn A valid connection to a DB.
	 * @returns none.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Runs before bSetConnection is set, so a connection taken from the pool earlier goes
			// back to it. A null argument is ignored.
			closeConnections();
			conndbcenbdi=conn;
			// After this, conndbcenbdi is never freed to the pool by this object; the caller owns
			// it.
			bSetConnection=true;
		}
	}
	
	/** 
	 * Gets the maximum number of rows that will be returned after the method's invocation.
	 * @param none.
	 * @returns A Vector with the maximum number of rows for each ResultSet.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		// One entry per query. 0 matches setMaxRows(0), meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer("0"));
		return vMaxNumberOfRecords;
	};
	
	/** 
	 * Gets a ResultSet object related to the names of the queries.
	 * @param strQueryName Query name.
	 * @returns A ResultSet containing the requested query data.
	 * @exception NameNotFoundException This exception is thrown when the query name does not match any query.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST"))
		{
			// Each pair holds the query name at index 0 and the ResultSet at index 1. vResultSet
			// is null until an execute succeeds, and this then throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13,strQueryName);
	};

	/** 
	 * Executes the associated query.
	 * @param none.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exceptions is thrown when cannot complete the
	 * query execution due to incorrect number of arguments, or a non-valid table mapping.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute((int) ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * Executes the associated query with a given result set browse mode.
	 * @param nBrowseMode The result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments or a non-valid table mapping.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	};

	/** 
	 * Executes the associated query with the arguments specified.
	 * @param strMethod The query method name.
	 * @param vArgumentsParam The method arguments. This may specify arguments that are
	 * different than the arguments set using the method IExecutor.init()
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the
	 * query execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, (int)ResultSet.TYPE_FORWARD_ONLY);
	};

	/** 
	 * Executes the associated query with the arguments specified and a given result set browse mode.
	 * @param strMethod The query method name.
	 * @param vArgumentsParam The method arguments. This may specify arguments that are
	 * different than the arguments set using the method IExecutor.init()
	 * @param nBrowseMode The result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees a pooled connection along with the statement; prepare draws a new one.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			// prepare validates vArgumentsParam, stored on the lines above.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	};

	/** 
	 * Returns the results of the query execution.
	 * @param none.
	 * @returns A Vector containing ResultSet pairs of data.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/** 
	 * Closes all the Java sql.Statement objects associated with this
	 * object.
	 * @param none.
	 * @returns none.
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();

		boolean bError=false;

		try
		{
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		// Cleared even when close failed, so the statement is not closed twice.
		ps0=null;
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	/** 
	 * Prepares all the Java sql.PreparedStatement objects for this query. The
	 * queries are optimized for the result set browsing mode passed in.
	 * @param nBrowseMode The value of browse mode can be one of these constants: Increasing
	 * access mode ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE, or 
	 * bidirectional access mode ResultSet.TYPE_SCROLL_SENSITIVE.
	 * @returns none.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block, one for the single query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The only parameter is the zone identifier bound in executeQuerys.
		String sQueryToken0="SELECT *  " + 
" FROM CENBDT_ZONA_HORARIA_DST  " + 
" WHERE ID_ZONA_HORARIA = ?";
			sQueryToken0=CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,(int) ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		ps0.setMaxRows(0);
	}

	/** 
	 * Replaces a given character sequence of a String with another one. 
	 * @param aInput The String to apply the changes to.
	 * @param aOldPattern The pattern to look for.
	 * @param aNewPattern New pattern to substitute for the original one when it was found.
	 * @returns A String with the changes applied.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // An empty pattern would match at every index without moving startIdx, so the loop below
	    // would never end.
	    if (aOldPattern.equals(""))
	    {
			return aInput;
	    }

	    StringBuffer result = new StringBuffer();
	    
	    int startIdx = 0;
	    int idxOld = 0;
	    // Non-overlapping, left to right, and inserted text is not rescanned: ("LAN_i18N
	    // x","LAN_i18N","ES") gives "ES x".
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	    {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
	    }
	    
	    // Appends whatever follows the last match, or the whole input if none matched.
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}

	/** 
	 * Opens all the database connections to process the queries.
	 * @param none.
	 * @returns A boolean indicating whether the connections were open or not.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError=new String();

		// An external connection is used as given, and the result is then always true.
		if (!bSetConnection)
		{
			// Creates all the necessary connections
			try
			{
				if (null==conndbcenbdi)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/** 
	 * Returns the pooled database connection used by the queries, unless an
	 * external connection was set.
	 * @param none.
	 * @returns A boolean indicating whether the connections were closed or not.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;

		strError=new String();

		// An external connection is left open for its owner.
		if (!bSetConnection)
		{
			// Frees all the specified connections
			try
			{
				if (conndbcenbdi!=null)
						refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST",conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Dropped even when freeing failed, so the next open draws a new connection.
			conndbcenbdi=null;
		}

		return bOk;
	}

	/** 
	 * Executes all the available queries in this method. Results will be available
	 * calling then method getResultSet().
	 * @param none.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{

		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// Goes to all queries, sets their arguments and then executes them
// Fills the statement 0

			vQueryArgument=(Vector) vArguments.get(0);

			// Exactly one value is expected: the zone identifier.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// The value must be a String. It is parsed as a double and truncated, so "12.7" binds
			// 12. Text such as "abc", or a null value, fails and is reported with code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_ZONA_HORARIA_DST");
			// The ResultSet remains tied to ps0 and is closed when closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			// Results are replaced only after the query ran, so a failure keeps the earlier ones.
			vResultSet=vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a cast or number parse error, are reported with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
