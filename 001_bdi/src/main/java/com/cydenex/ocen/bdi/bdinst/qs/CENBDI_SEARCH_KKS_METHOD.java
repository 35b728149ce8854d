package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Searches CENBDE_ELEMENTOS for rows whose ITEM_F matches a pattern and that are the given element
 * or lie below it through COD_FUNCIONAL_PADRE. A list of ids can optionally be left out. Only rows
 * with COD_ESTADO_BORRADO = 0 are returned.
 */
public class CENBDI_SEARCH_KKS_METHOD implements IExecutorMethod
{



	private String strError = null;
	private String strMethodName = null;		// The name of the method to execute
	private Vector vArguments = null;		// The arguments for the blocks
	private Vector vResultSet = null;		// The result sets
	private boolean bSetConnection = false;	// If the connection has been set	
	private String strLanguageUser = null;		// The language for this user;
	private PreparedStatement statement = null;	// All queries are preparedstatements

	// The pool from we get connections
	private Pool refPool = Pool.getInstance();

	// The used connection at this method
	private Connection conndbcenbdi = null;

	public CENBDI_SEARCH_KKS_METHOD()
	{
	}

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null language throws NullPointerException here. The upper-cased value replaces
		// LAN_i18N in the SQL text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection is returned first, and the
	 * supplied one is never freed or closed here.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 *	Returns the maximum number of rows for each executed query in the method. If it
	 *	returns zero, it means that the maximum number of rows will not be taken into account.
	 *
	 *	@return A vector with the maximum number of rows for each query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 *	Returns the desired resultset
	 *
	 *	@param strQueryName The name of the resultset
	 *	@return The resultset
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after an execute call has succeeded. Any other name throws code 13.
		if (strQueryName.equals("CENBDI_SEARCH_KKS_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 *	Executes the stated method in init
	 *
	 *	@return true once the queries have been executed
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *	Executes the stated method in init
	 *
	 *	@return true once the queries have been executed
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Queries have not been executed, so just throw the exception
			throw ex;
		}
		catch (SQLException ex)
		{
			// Something has happened when managing SQL connections
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 *	Executes the method strMethod with the given arguments
	 *
	 *	@param strMethod The name of the method to execute
	 *	@param vArgumentsParam The arguments for the queries
	 *	@return true once the queries have been executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 *	Executes the method strMethod with the given arguments
	 *
	 *	@param strMethod The name of the method to execute
	 *	@param vArgumentsParam The arguments for the queries
	 *	@return true once the queries have been executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing the old statement also closes its ResultSet, so earlier results are unusable
		// afterwards.
		try
		{
			// We close the old statement
			closeStatements();
	
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// We prepare the new one
			prepare(nBrowseMode);

			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Queries have not been executed, so just throw the exception
			throw ex;
		}
		catch (SQLException ex)
		{
			// Something has happened when managing SQL connections
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 *	The stored results
	 *
	 *	@return All the stored results
	 */
	public Vector getResults()
	{
		return (vResultSet);
	}

	/**
	 *	Closes all opened statements and connections. The connection is returned to the pool
	 *	only if it was taken from it; a connection that was set is left open.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (statement != null)
			{
				statement.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// The reference is dropped even when close failed.
		statement = null; 
		
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}		
	}

	/**
	 *	Prepares all statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check the arguments blocks and the number of querys to execute match
		if (vArguments.size() != 1)
		{
			// There is one block for the one query; any other count gives code 6 before a
			// connection is taken.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}


		// Initialize all connections
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
	

		// We prepare all the statements

		// Statement 1
		String sQuery =
			"SELECT ID_SECUENCIAL_ELEMENTOS, " +
			"   NOM_FUNCIONAL, " +
			"   ITEM_F AS KKS , " +
			"   COD_FUNCIONAL " +
			"   FROM CENBDE_ELEMENTOS ITEMS " +
			"   WHERE ITEMS.ITEM_F LIKE ? " +
			"  AND ( " +
			"(EXISTS ( " +
			"SELECT 1 " +
			"   FROM CENBDE_ELEMENTOS S " +
			"   WHERE S.ID_SECUENCIAL_ELEMENTOS = ? " +
			"   START WITH S.ID_SECUENCIAL_ELEMENTOS = ITEMS.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR S.COD_FUNCIONAL_PADRE = S.COD_FUNCIONAL " +
			")  " +
			" )  " +
			" OR " +
			"  ITEMS.ID_SECUENCIAL_ELEMENTOS = ? " +
			"  )  " +
			" AND (? = 0 OR ITEMS.ID_SECUENCIAL_ELEMENTOS NOT IN (? )) " +
			"  AND ITEMS.COD_ESTADO_BORRADO = 0";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block holds four values: the ITEM_F pattern, an element id, an exclusion switch and
		// a String[] of ids to leave out. Any other count gives code 1.
		if (vQueryArgument.size() != 4)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// Tells which kind of value was being read when a ClassCastException occurs
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL template = new PatternTemplateSQL(sQuery);
			template.setArgument(0, (String) vQueryArgument.get(0), 0);
			template.setArgument(1, (String) vQueryArgument.get(1), 1);
			// The element id fills both the hierarchy test and the direct match.
			template.setArgument(2, (String) vQueryArgument.get(1), 1);
			// A switch of 0 makes "? = 0" true and turns off the NOT IN test.
			template.setArgument(3, (String) vQueryArgument.get(2), 1);
			{
				// Set before the array cast, so a ClassCastException from here on gives code 11. A
				// failed String cast above gives code 12.
				bArrayExpected = true;
				// An empty array is refused with code 19 even when the switch turns the exclusion
				// off.
				if (((String[])(String[]) vQueryArgument.get(3)).length == 0)
				{
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
				}
				template.setArgumentArray(4, (String[]) (String[]) vQueryArgument.get(3), 1);
			}
			try
			{
				// The argument values are already written into the SQL text, so nothing is bound
				// afterwards. A NotEnoughArgumentsException becomes an SQLException, which execute
				// reports as code -1.
				if (statement != null)
				{
					statement.close();
				}
				statement = conndbcenbdi.prepareStatement(template.getCompleteForm());
				statement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
			bArrayExpected
			?
			11L
			:
			12L,
			(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	

	}

	/**
	 * Replaces every non-overlapping occurrence of oldPattern, left to right, and inserted text is
	 * not scanned again. For example, ("a_X_b_X", "X", "ES") gives "a_ES_b_ES". A null argument
	 * throws NullPointerException.
	 */
	public static String replaceLanguage (String input, String oldPattern, String newPattern)
			{
				// indexOf finds an empty pattern at every index, so without this return the loop
				// would never end.
				if (oldPattern.equals("")) {
					return input;
				}
				int idxOld = 0;
				int startIdx = 0;
				StringBuffer result = new StringBuffer();
				while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
					result.append(input.substring(startIdx, idxOld));
					result.append(newPattern);
					// Scanning resumes in input after the match, so a newPattern that contains
					// oldPattern cannot loop.
					startIdx = idxOld + oldPattern.length();
				}
				result.append(input.substring(startIdx));
				return result.toString();
			}
		
	
	/**
	 *	Initializes all needed connections
	 *
	 *	@return If the connections have been initialized
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A pooled connection is taken only when none is set or held.
		if (!bSetConnection)
		{
			try
			{
				// Check if we have not set the connection
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SEARCH_KKS_METHOD");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 *	Returns to free pool the needed connections. If a connection was set, no action is performed
	 *
	 *	@return If the connections have been set free
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A set connection is never released here. The field is cleared even if freeConnection
		// failed.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_SEARCH_KKS_METHOD", conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	
			conndbcenbdi = null;
		}

		return (bOk);
	}

	/**
	 *	Executes all prepared querys
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Execute query 1
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SEARCH_KKS_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			// Results are replaced only after the query ran, so a failure keeps the previous
			// vector.
			vResultSet = vResultSetAux;

		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			// Any other failure is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return (true);

	}
}
