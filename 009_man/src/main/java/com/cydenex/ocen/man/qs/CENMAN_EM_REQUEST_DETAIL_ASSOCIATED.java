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
 *  Executor Method for mantenimiento/CENMAN_EM_REQUEST_DETAIL_ASSOCIATED for Oracle Version
 */
public class CENMAN_EM_REQUEST_DETAIL_ASSOCIATED implements IExecutorMethod
{
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	private Vector vResultSet = null;
	
	private String strError = null;
	/**
	 * Once a caller supplies a connection this stays true, and open and close then never fetch or
	 * free; the caller owns it.
	 */
	private boolean bSetConnection = false;
	private Vector vArguments = null;
	private String strMethodName = null;
	private String strLanguageUser = null;
	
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
		// Throws NullPointerException for a null language. Upper-cased once here and reused by
		// every later execute. If init never ran, the language stays null and StringBuffer.append
		// writes the text "null" into the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection for getting the data
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection held so far; does nothing when a supplied one is
			// already set.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}//endof setConnection
	
	/**
	 * Gets the maximum number of records expected to be retrieved in the query (multi-mode)
	 *	@return Content array with elements
	 *		<BR> CENMAN_EM_REQUEST_DETAIL_ASSOCIATED
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}//endof getMaxNumberOfRecords
	
	/**
	 * Gets the specified query result (a resultset)
	 * @param strQueryName 	Name of the query (CENMAN_EM_REQUEST_DETAIL_ASSOCIATED)
	 * @return The retrieved data (the resultset of the query)
	 * @throw NameNotFoundException, if the specified name is not found
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Throws NullPointerException for a null name or before any successful execute.
		if (strQueryName.equals("CENMAN_EM_REQUEST_DETAIL_ASSOCIATED"))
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
			closeStatements();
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
			// Releases the old statement and any pooled connection before a fresh prepare.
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
		// Cleared even when close failed, so it is not closed twice.
		ps0 = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}//endof closeStatements

	/**
	 * Execute all the necessary statements for later execute them (incluing connections), using the method state
	 * @param nBrowseMode The mode for browsing the data (ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE)
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one block for the one query, checked before any connection is taken.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		//ps0
		String sQueryToken0 = "SELECT SOL.ID_SOLICITUD,   	 SOL.NUM_SOLICITUD,   	 (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = SOL.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,   	 OT.DES_TRABAJO,   	 OT.NUM_OT,   	 CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N') AS DESCRIPCION,   	 OT.ID_OT   FROM CENMAN_EM_SOLICITUD_TRABAJO SOL, CENMAN_EM_ORDEN_TRABAJO OT	   WHERE SOL.ID_SOLICITUD = OT.ID_SOLICITUD (+)   	 AND SOL.ID_SOLICITUD_PADRE = ?   ORDER BY SOL.NUM_SOLICITUD";
		// the language goes inside a SQL string literal, so its quotes are doubled
		sQueryToken0= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		// The language code is spliced into the SQL text, not bound, so each language yields a
		// different statement text; "es" from init ends up as 'ES'. The outer join keeps child
		// requests that have no work order, with the OT columns null; the single parameter is the
		// parent request id.
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of 0 means no row limit.
		ps0.setMaxRows(0);
	}//endof prepare
	
	/**
	 * Replace all ocurrences of an string with another in the original
	 * @param aInput String Source
	 * @param aOldPattern String to search
	 * @param aNewPattern STring to substitute
	 * @return Query String with all elements replaced
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Needed: with an empty pattern indexOf matches at the same index every time and the loop
		// never ends.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins 
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right without overlap and the inserted text is never
		// rescanned: ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". A null input
		// or pattern throws NullPointerException.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
	    }
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}//endof replaceLanguage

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
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_REQUEST_DETAIL_ASSOCIATED");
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
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_REQUEST_DETAIL_ASSOCIATED", conndbcenman);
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
						
			//CENMAN_EM_REQUEST_DETAIL_ASSOCIATED
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");	
				// The value is element 0 of the block, cast to String, parsed through Double and
				// truncated: "42.9" gives 42, "1e3" gives 1000, and above 2^53 precision is lost.
				// A null, non-String or non-numeric value ends in the -2 branch.
				ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_REQUEST_DETAIL_ASSOCIATED");
			// The result set belongs to ps0 and is closed along with it; read it before
			// closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query ran, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL errors map to code -1 and anything else to -2; the Exception catch has to stay
			// last.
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
}//endof CENMAN_EM_REQUEST_DETAIL_ASSOCIATED
