/*
 * Runs one lookup that lists the enumerated values for a set of IDs, with each value's text
 * translated into the caller's language, and returns the open ResultSet. init stores the method
 * name, the upper-cased language and the argument blocks. execute then calls prepare, which checks
 * the arguments, gets a connection and builds the statement, and then executeQuerys, which runs
 * the statement and wraps the ResultSet in a nested Vector. A connection given through
 * setConnection is used as it is and is never freed here; otherwise one is taken from the pool
 * when needed and returned by closeStatements.
 */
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

public class CENBDI_BDI_VALORES_ENUMERADOS_LIST implements IExecutorMethod
{

	private String		strError = null;
	private	String		strMethodName = null;
	private	Vector		vArguments = null;
	private	Vector		vResultSet = null;
	/**
	 * True once the caller has supplied the connection; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean		bSetConnection = false;
	private	String		strLanguageUser	 = null;
	private PreparedStatement preparedStatement = null;
	private Pool		refPool = Pool.getInstance();
	private Connection	conndbcenbdi = null;

	public CENBDI_BDI_VALORES_ENUMERADOS_LIST()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased here because prepare writes this value straight into the SQL text.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the object keeps taking its connections from the pool.
		if (conn != null)
		{
	    	// Replace possibly opened connections inside the method and the ones set previouslly
	  		this.closeConnections();
			// Record que conn
	    	conndbcenbdi = conn;
	    	// Mark as set connection
	    	bSetConnection = true;
	    }
	}

	// belong the signature of the QS interface... not for this method...
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute, since vResultSet stays null until then; the name
		// match is case-sensitive.
		if ((strQueryName.equals("CENBDI_BDI_VALORES_ENUMERADOS_LIST")))
			return ((ResultSet)((Vector)(vResultSet.get(0))).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
		}
	    catch (GcqsQuerySystemException ex)
	    {
	    	// Rethrown unchanged so its specific error code survives; plain SQL failures become
	    	// code -1.
	    	throw ex;
	    }
	    catch (SQLException ex)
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
		    // Data change the method name
		    strMethodName = strMethod;
		    vArguments = vArgumentsParam;
			// Releases the previous statement and any pooled connection before a new prepare, so
			// repeated executes don't hold old resources; a failure here also surfaces as code -1.
			this.closeStatements();
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
		}
	    catch (GcqsQuerySystemException ex)
		{
	    	throw ex;
		}
	    catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return (vResultSet);
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			// at problems but try close de others
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close the same statement again.
		preparedStatement = null;
		if (bError || !closeConnections())

			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// The number of caller's queries should equal the prepared ones
	    if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	    if (!openConnections())
			throw new SQLException(strError);
		String queryText = "SELECT ID_ENUMERADO , COD_ENUMERADO ,   CENBDT_TRASLATE_TEXT (CENBDT_VALORES_ENUMERADOS.VALOR, 'LAN_i18N') as VALOR   FROM CENBDT_VALORES_ENUMERADOS WHERE ID_ENUMERADO IN ( ? ) ORDER BY COD_ENUMERADO";
		// Swaps the LAN_i18N marker for the language, so for language "es" the call becomes
		// CENBDT_TRASLATE_TEXT(..., 'ES').
		queryText = replaceLanguage (queryText, "LAN_i18N", strLanguageUser);
		// Fill out the prepared statement
		// Validate the number of arguments
  		Vector vQueryArgument = (Vector)vArguments.get(0);
  		//Comprobar el numero de parametros (1)
  		if (vQueryArgument.size()!=1)
  			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Initialize the pattern
  		boolean bArrayExpected = false;
   	  	try
   	  	{
   	  		PatternTemplateSQL patternSql = new PatternTemplateSQL(queryText);
   	  		// Call the QS system to replace succesively the arguments
   	  		
   	  		bArrayExpected = true;
   	  		// The one argument must be a String array: an empty array gives code 19, and another
   	  		// type throws ClassCastException, which maps to code 11 because bArrayExpected is
   	  		// already true.
   	  		if (((String [])(((String []) vQueryArgument.get(0)))).length == 0)
   	  			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
   	  		// The array is handed to the pattern for the IN ( ? ) placeholder, and getCompleteForm
   	  		// then gives the SQL that is prepared.
   	  		patternSql.setArgumentArray(0, ((String [])(((String []) vQueryArgument.get(0)))), 1);

   	  		try
   	  		{
				preparedStatement =	conndbcenbdi.prepareStatement(patternSql.getCompleteForm());
				// Zero means no row limit in JDBC.
				preparedStatement.setMaxRows(0); //No MAX
   	  		}
   	  		catch (NotEnoughArgumentsException neaex)
			{
				// Rewrapped so that execute reports it as code -1.
				throw new SQLException(neaex.toString());
			}
   	  	}
   	  	catch (ClassCastException ex)
   	  	{
   	  		throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
   	  	}
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // Needed because an empty pattern would match at startIdx without advancing it, so the
	    // loop would never end.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }

	    final StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    // For example, replaceLanguage("a X b X", "X", "ES") finds X at 2 and 6 and builds "a ES b
	    // ES".
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	      
	    }
	    // Adds the text after the last match, or the whole input when there is no match.
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	  }
	// Auxilar method used to open the necesary connections
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Check if I need to get the connection myself
		if (!bSetConnection)
		{
			try
			{
			  	// Get the connection only if needed
			  	if (conndbcenbdi == null)
			  		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_VALORES_ENUMERADOS_LIST");
			}
		  	catch (Exception excp)
		  	{
		  		// The message is kept in strError, and prepare throws it as an SQLException.
		  		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		  		bOk = false;
		  	}
		}

	  	return (bOk);
	}

	// Auxilar method used to close the necesary connections
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
		  	try
		  	{
		  		if (conndbcenbdi != null)
		  			refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VALORES_ENUMERADOS_LIST", conndbcenbdi);
		  	}
		    catch (Exception excp)
		    {
		    	strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		    	bOk	= false;
		    }
			// Set to null even if freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenbdi = null;
		}

		return bOk;
	}

	// Execute the querys on the qs_name entry method name
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Prepare the containing structure
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_VALORES_ENUMERADOS_LIST");
			// The ResultSet is left open for the caller; closing the statement in closeStatements
			// closes it too.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set the data results
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			// Any non-SQL failure is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
