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
 * Runs one fixed query on dbcenman for the single ID_OT argument and exposes its ResultSet under
 * the name CENMAN_EM_DETAILED_OBSERVATION_OT_QUERY.
 */
public class CENMAN_EM_DetailedObservationOT_Query implements IExecutorMethod
{
	/**
	Variable to gather messages for every error found.
	*/
	private String strError			 				= null;

	/**
	Name of the method called.
	*/
	private String strMethodName		 			= null;

	/**
	Vector to gather the parameters of the method called.
	*/
	private Vector vArguments			 			= null;

	/**
	Vector with result sets.
	*/
	private Vector vResultSet			 			= null;

	/**
	Boolean to determine if the connection was set from outside.
	*/
	private boolean bSetConnection		 			= false;

	/**
	String to store the language selected by the user.
	*/
	private String strLanguageUser		 			= null;

	/** Statement of the inner query */
	private PreparedStatement ps                  		= null;

	/**
	GcqsQuerySystem pool instance singleton.
	*/
	private Pool refPool			 				= Pool.getInstance();

	/**
	* Connection used to access to database dbcenman
	*/
	private Connection conndbcenman 				= null;


	/**
	Initialize the method with its name, its arguments and the language of the user.
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName    = strMethod;

		// Uppercased once for the language replacement in prepare; a null language throws
		// NullPointerException.
		strLanguageUser  = strLanguage.toUpperCase();

		vArguments  	 = vArgumentValues;
	}

	/**
	Establish the connection to database.
	@param conn the connection passed as parameter.
	*/	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the current connection and its ownership stay as they
		// were.
		if(conn!=null)
		{
			// Returns any pooled connection before it is overwritten. This must run while
			// bSetConnection is still false.
			closeConnections();

			conndbcenman = conn;
			// From now on the caller owns the connection and it is never returned to the pool.
			bSetConnection = true;
		}
	}

	/**
	Provide the maximum number of records for every query.
	@return vMaxNumberOfRecords a vector with the maximum number of records for every query.
	A zero means that there are no restrictions for the query.
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry for the single query; 0 matches the setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));


		return vMaxNumberOfRecords;
	}

	/**
	Provide the result set of the query
	@param strQueryName name of the query
	@return the result set of the query
	@throws NameNotFoundException if the query name is unknown
	*/
	public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		/* To identify the query, obtain the  queryID */
		if(strQueryName.equals("CENMAN_EM_DETAILED_OBSERVATION_OT_QUERY"))
		{
			// Index 0 holds the only query's pair and index 1 of that pair is the ResultSet.
			Vector vResultSetQuery = (Vector)vResultSet.get(0);
			return (ResultSet)vResultSetQuery.get(1);
		}
		else
		{		
			throw new NameNotFoundException(13, strQueryName );
		}
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statement also closes any ResultSet taken from it and releases a pooled
			// connection; prepare takes one again.
			closeStatements();
			strMethodName    = strMethod;
			vArguments       = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	/**
	Provide the results data.
	@return a vector whose only element is another vector with
		[0] = QueryID
		[1] = ResultSet
	*/
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	Close the statement and release the connection.
	@throws  SQLException
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps!=null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps 		= null;
		// If closing the statement failed, closeConnections is skipped by the short-circuit.
		if(bError || !closeConnections() )
			throw new SQLException(strError);
	}

	/**
	Prepare the statements.
	@throws SQLException;
	@throws GcqsQuerySystemException;
	*/
	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException
	{
		/* Check the size of general argument data */
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		/* Get the connections */
		if(!openConnections())
			throw new SQLException(strError);

		// The Oracle (+) outer join keeps the ID_OT row when no CENMAN_PERSONAL row matches
		// ID_RESPONSABLE, and COD_PERSONAL then comes back null.
		String sQuery = "SELECT" +
				"   CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ," +
				"   CENMAN_EM_ORDEN_TRABAJO. ID_OT ," +
				"   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ," +
				"   CENMAN_PERSONAL.COD_PERSONAL," +
				"   CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES_GRUPO_FILTRO" +
				"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_PERSONAL" +
				"   WHERE"+
				"   ID_OT = ? AND"+
				"    ( CENMAN_PERSONAL.ID_PERSONAL ( + ) =" +
				"CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE )";

		/* Language replacement */
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC 0 means no row limit.
		ps.setMaxRows(0);
	}

	/**
	Replaces the given pattern by a string inside another string.
	@param 	aInput		String to replace into.
	@param 	aOldPattern	Pattern to replace.
	@param 	aNewPattern	Replacement for the pattern.
	@return String with the changes made	
	*/
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) 
	{
		// An empty pattern matches at every index without advancing startIdx, so the input is
		// returned unchanged instead of looping.
		if (aOldPattern.equals("")) 
		{
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces left to right without overlap: ("x LAN_i18N", "LAN_i18N", "EN") gives "x EN".
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) 
		{
		      result.append(aInput.substring(startIdx,idxOld));
		      result.append(aNewPattern);
		      startIdx = idxOld+aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	  	}

	/**
	Get the connection from the pool unless it was set from outside.
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// Reuses a connection already held instead of taking another one from the pool.
				if(conndbcenman==null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedObservationOT_Query");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}	
		}
		return bOk;
	}

	/**
	Release the connection to the pool unless it was set from outside.
	@return true if the operation succeeded.
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman!=null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedObservationOT_Query", conndbcenman);
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open takes a fresh connection.
			conndbcenman=null;
		}

		return bOk;
	}	

	/** 
	Execute all stored statements and save the results into the internals Vector's.
	* */
	private boolean executeQuerys()
			throws GcqsQuerySystemException
	{
		try
		{
			// The single argument must be a numeric String, parsed as a double and truncated
			// ("7.5" binds 7). Other text or a non-String element reaches the generic catch as
			// code -2.
			Vector vResultSetAux = new Vector(1);
			/* The vector vArguments has to be only one element, this element
			always has to be another vector with the arguments 1 to n */
			Vector vQueryArgument = (Vector)vArguments.get(0);						

			/* Check the size of the method arguments */
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			

			/* Fill the arguments */
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			/* Execute the query */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DETAILED_OBSERVATION_OT_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeded, so on failure getResults still returns
			// the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so the code 1 from the argument check is not rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}

}
