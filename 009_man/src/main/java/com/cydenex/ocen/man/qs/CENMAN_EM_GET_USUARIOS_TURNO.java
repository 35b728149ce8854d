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

/**
 * Runs one query and exposes its open ResultSet. Expects one argument block of two strings, and
 * the first must parse as a number. Results hold one entry: [query name, ResultSet].
 */
public class CENMAN_EM_GET_USUARIOS_TURNO implements IExecutorMethod
{
	/*
	 * This method is executed using recordsets
	 */
	/*
	 * Class members
	 */
	private String				strError					= null;
	private String				strMethodName				= null;
	private Vector				vArguments					= null;
	private Vector				vResultSet					= null;
	/**
	 * Once true, the caller owns the connection: it is never fetched from or returned to the pool
	 * here.
	 */
	private boolean				bSetConnection				= false;
	private String				strLanguageUser = null;

	/*
	 * Invoked queries
	 */
	private PreparedStatement statement = null;

	/*
	 * Connection variables
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	 * Initializes the query method.
	 * Query parameters are set and the language code is set
	 * according to the user session information.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased code, e.g. "es" becomes "ES", is what
		// replaceLanguage substitutes.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * Sets the connection that must be used to access the database.
	 * This method will close any previous default connections.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a pooled connection from an earlier
			// execute goes back to the pool before being overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Gets the maximum number of records set as a restriction for each query
	 * in the execution method.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query. 0 matches setMaxRows(0), which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Gets a <code>ResultSet</code> contained in the query execution result
	 * vector, specifying the name of the query obtaining the result set.
	 * Note: every <code>ResultSet</code> sent returned by this method must be
	 * closed.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet resultSet = null;
		// Only the exact class name is accepted; any other name gives error 13. Before a
		// successful execute, vResultSet is still null.
		if(strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO"))
			resultSet = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,
											strQueryName);
		return resultSet;
	}
	
	
	/**
	 * Executes the method using a cursor mode of <code>CURSOR_FORWARD_ONLY</code> (1003).
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Executes the method with the desired cursor.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the three-argument overload, this does not call closeStatements first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Query-system errors keep their own code; only SQL errors are wrapped as -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	
	/**
	 * Executes the method using a cursor mode <code>CURSOR_FORWARD_ONLY</code> (1003).
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Executes the method with a given a cursor.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection; prepare then fetches
			// one again. If closing fails, the new arguments are not applied.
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	/**
	 * Gets the queries execution result in a <code>Vector</code> object.
	*/
	public Vector getResults()
	{
		return vResultSet;
	}
	

	/**
	 * Closes and sets, to null, the statements used by this executor method,
	 * and releases the pooled connection.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;

		strError = new String();
		try
		{
			if(statement!=null) statement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;
		if(bError||!closeConnections())  throw new SQLException(strError);;
	}
	

	// ------------------------------------------------------------
	// Private section: all these methods are auxiliary and should not be invoked by the client
	// ------------------------------------------------------------
	
	/**
	 * Prepares the <code>PreparedStatement</code> for this query.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
		
		// The (+) is an Oracle outer join: users with no row in CENBDT_V_USUARIOS still appear,
		// with a null DESCRIPCION. The IN list has one marker, so it matches one value.
		String query = "SELECT DISTINCT    "+ 
					"ID_PERSONAL AS COD_USUARIO,    "+ 
					"C.DESCRIPCION   "+ 
					"FROM    "+ 
					"CENBDT_TURNO_USUARIO ,    "+ 
					"CENBDT_V_USUARIOS C   "+ 
					"WHERE    "+ 
					"ID_RELA_CONFIG_TURNO IN (? )   "+ 
					"AND COD_TIPO_ENTIDAD = ?   "+ 
					"AND ID_PERSONAL = C.CODIGO (+)"; 
		
		query = replaceLanguage( query, "LAN_i18N" , strLanguageUser);
		statement = conndbcenman.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		statement.setMaxRows(0);
	}


	/**
	 * Replaces every occurrence of <code>aOldPattern</code> in <code>aInput</code>
	 * with <code>aNewPattern</code>.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// Shortcut
		if (aOldPattern.equals(""))
		{
			// An empty pattern would match at every index without advancing startIdx, so the loop
			// would never end.
			return aInput;
		}

		// Create a Result Buffer
		StringBuffer result = new StringBuffer();

		// Loop through the String
		int startIdx = 0;
		int idxOld = 0;

		// Matches are taken left to right without overlap, e.g. replacing "aa" with "b" in "aaa"
		// gives "ba".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{

			// Grab the part before the new stuff
			// and append it along with the replacement
			// to the ResultBuffer
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Reset the startIndex
			startIdx = idxOld + aOldPattern.length();
		}

		// The final chunk
		result.append(aInput.substring(startIdx));

		return result.toString();
	}


	/**
	 * Opens the connections.
	 * If they are open, the method returns <code>true</code>.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
		}
		return bOk;
	}


	/**
	 * Closes the opened connections.
	 * If they are not open, the method returns <code>true</code>.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even if the release failed, so the next open fetches a fresh connection.
			conndbcenman = null;
		}
		return bOk;
	}


	/**
	 * Executes the queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		/*
		 * Recordset mode execution
		 */
		try
		{
			Vector vResultSetAux = new Vector(1);
			
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
			// Parsed as a double and then truncated, e.g. "12.9" binds 12. A non-numeric, null or
			// non-String value ends as error -2.
			statement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			statement.setString(2,(String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_USUARIOS_TURNO");
			// The ResultSet belongs to the statement; in JDBC, closing the statement closes it, so
			// read it before calling closeStatements.
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			// Assigned only after the query succeeds, so a failed run leaves the previous results
			// in place.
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
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
