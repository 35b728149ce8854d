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
 *  Executor Method for mantenimiento/CENMAN_EM_REPORT_TOOL for Oracle Version
 */
public class CENMAN_EM_REPORT_TOOL implements IExecutorMethod
{
	/**
	 * The pool is shared by every executor; a connection is taken from it only when the caller has
	 * not supplied one.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	private Vector vResultSet = null;
	
	private String strError = null;
	/**
	 * Once a caller supplies a connection this stays true for the object's life, and open and
	 * close then never fetch or free anything; the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	private Vector vArguments = null;
	private String strMethodName = null;
	
	//Only one query  to execute
	private PreparedStatement ps0 = null;
	/**
	 * Inits the ExecutorMethod state setting the values
	 *	@param strMethod 	Name of the method
	 *	@param vArgumentValues 	Classified parameter values (order like in the declaration and with all parameters) - Vector of Blocks
	 *		Block = Vector of Arguments (order like in SQL Statements, and only the needed arguments)
	 * 		Argument = Vector(2) (0=Internal Name, 1=Value)
	 *	@param lUserId User identifier associated to the request
	 *  @param strUserName User code associated to the request
	 * @param lProfileId The id of the User Profile
	 * @param strLanguage 	Acronim of LANGUAGE associated to the request
	 * @param strCountry 	Acronim of COUNTRY associated to the request	 
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection for getting the data
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection held so far before it is replaced; when a supplied
			// connection is already set this does nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}//endof setConnection
	
	/**
	 * Gets the maximum number of records expected to be retrieved in the query (multi-mode)
	 *	@return Content array with elements
	 *		<BR> CENMAN_EM_REPORT_TOOL_QUERY
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry, matching the only query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}//endof getMaxNumberOfRecords
	
	/**
	 * Gets the specified query result (a resultset)
	 * @param strQueryName 	Name of the query (CENMAN_EM_REPORT_TOOL_QUERY)
	 * @return The retrieved data (the resultset of the query)
	 * @throw NameNotFoundException, if the specified name is not found
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Throws NullPointerException for a null name, or when no execute has succeeded yet, since
		// vResultSet is still null then.
		if (strQueryName.equals("CENMAN_EM_REPORT_TOOL_QUERY"))
			return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}//endof getResultSet
	
	/**
	 * Executes the query for retrieving the result data
	 * @return If has been a succes, TRUE
	 * @throw GcqsQuerySystemException, if the queries has any problem
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}//endof execute
	
	/**
	 * Executes the query for retrieving the result data
	 * @param nBrowseMode The mode for browsing the data (ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE)
	 * @return If has been a succes, TRUE
	 * @throw GcqsQuerySystemException, if the queries has any problem
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException se)
		{
			throw se;//We are not interested in handle this error
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}//endof execute
	
	/**
	 * Executes the query for retrieving the result data using a different set of values for arguments
	 * @param strMethod Name of the method to re-used
	 * @param vArgumentsParam Set of arguments to be used
	 * @return If has been a succes, TRUE
	 * @throw GcqsQuerySystemException, if the queries has any problem
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}//endof execute

	/**
	 * Executes the query for retrieving the result data  using a different set of values for arguments
	 * @param strMethod Name of the method to re-used
	 * @param vArgumentsParam Set of arguments to be used
	 * @param nBrowseMode The mode for browsing the data (ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE)
	 * @return If has been a succes, TRUE
	 * @throw GcqsQuerySystemException, if the queries has any problem
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the old statement and any pooled connection, so prepare
			// starts on a freshly taken one.
			closeStatements();
			strMethodName = strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException se)
		{
			throw se;//We are not interested in handle this error
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}//endof execute
	
	/**
	 * Gets the content of the resultset
	 */
	public Vector getResults()
	{
		return vResultSet;
	}//endof getResults

	/**
	 * Close all the statement created previously. If there are any problem, it is thrown a SQLException.
	 * Is highly recommended to call this method even if there has been any error in the methods execute
	 *@throws SQLException, if there is any problem closing the method
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
			bError=true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		ps0 = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}//endof closeStatements

	/**
	 * Execute all the necessary statements for later execute them (incluing connections), using the method state
	 * @param nBrowseMode The mode for browsing the data (ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE)
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, one per query, checked before any connection is taken.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		//ps0
		ps0 = conndbcenman.prepareStatement("select CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA,   	 CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA,   	 CENMAN_EM_HERRAMIENTAS.UNIDADES,   	 CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS,   	 (select el.COD_FUNCIONAL from CENBDE_V_ELEMENTOS el   			where el.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS) as COD_FUNCIONAL,	   	 CENMAN_EM_HERRAMIENTAS.OPTIMIST_LOCK   from CENMAN_EM_HERRAMIENTAS   WHERE CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// The statement above has ID_HERRAMIENTA as its only parameter; its subquery gives a null
		// COD_FUNCIONAL when no element matches and makes the query fail when more than one does.
		// In JDBC a limit of 0 means no row limit.
		ps0.setMaxRows(0);
	}//endof prepare
	
	/**
	 * Opens all connections to the data base sources (dbcenman)
	 * @return If all needed connections have been open, TRUE
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError=new String();
		if (!bSetConnection)
		{
			try
			{
				// The same pool name and requester tag are passed when freeing; keep both in step.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_REPORT_TOOL");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}//endof openConnections
	
	/**
	 * Closes all connections to the data base sources (dbcenman)
	 * @return If all connections have been closed, TRUE
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_REPORT_TOOL", conndbcenman);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when freeing failed, so the next open takes a new connection.
			conndbcenman = null;
		}
		return bOk;
	}//endof closeConnections
 
	/**
	 * Executes the prepared query with the current arguments
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument;
			Vector vResultSetQuery;
						
			//CENMAN_EM_REPORT_TOOL_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");	
				// The value is element 0 of the block, cast to String and parsed through Double,
				// then truncated: "42" gives 42, "42.9" gives 42, "1e3" gives 1000. Above 2^53
				// precision is lost, so "9007199254740993" binds 9007199254740992. A null,
				// non-String or non-numeric value ends in the -2 branch below.
				ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_REPORT_TOOL_QUERY");
			// The result set stays open and belongs to ps0, so closing the statement also closes
			// it; read it before calling closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Results are replaced only after the query has run, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL errors map to code -1 and anything else to -2; the Exception catch has to stay
			// after the specific ones.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException se)
		{
			throw se;//We are not interested in handle this error
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}//endof executeQuerys
}//endof CENMAN_EM_REPORT_TOOL
