package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/////////////////////////////////////////////////////////////////
/**
 * This class executes the CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD GcqsSystem Method
 *	<b>METHOD_DESCRIPTION:</b><br>
 *  Return the number of rights of the consumption ratio that have period records.
 */
public class CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD implements IExecutorMethod
{
	/**
	*	String with the lastest error produced in the execution
	*/
	private String strError=null;
	/**
	*	String with the name of the method to execute
	*/
	private String strMethodName=null;
	/**
	*	Vector to save the arguments passed in the call
	*/
	private Vector vArguments=null;
	/**
	*	Vector to save the set of resuls obtained after each query
	*/
	private Vector vResultSet=null;
	/**
	*	Boolean that indicates if the connection is or not passed by the caller
	*/
	private boolean bSetConnection=false;
	/**
	*	This attribute save the active instance of the pool of connections
	*/
	private Pool refPool=Pool.getInstance();
	/**
	*	This attribute save the reference to a connection
	*/
	private Connection conndbcencom=null;
	/**
	*	This attribute save the reference to the PreparedStatement object
	*/
	private PreparedStatement psUsedRights=null;

	/**
	*	This method saves the passed values in the global variables of the class
	*
	*	@param strMethod	String with the name of the method
	*	@param vArgumentValues	 Vector with the sets of arguments of each query
	*	@param lUserId	Long with the user identification
	*	@param strUserName	String with the user name
	*	@param lProfileId	Long with the user profile identification
	*	@param strLanguage	String with the user language
	*	@param strCountry	String with the user country
	*
	*	@return void
	*/
	public void init(
		String strMethod,						// String with the name of the method
		Vector vArgumentValues,					// Vector with the sets of arguments of each query
		long lUserId,							// Long with the user identification
		String strUserName,						// String with the user name
		long lProfileId,						// Long with the user profile identification
		String strLanguage,						// String with the user language
		String strCountry)						// String with the user country
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}	// End of init().

	/**
	*	This method saves the passed value in the global variable of the class
	*
	*	@param conn	This argument corresponds with the reference to a connection
	*
	*	@return void
	*/
	public void setConnection(
		java.sql.Connection conn)				// This argument corresponds with the reference to a connection
	{
		// A null connection is ignored and leaves the current connection mode unchanged.
		if (conn!=null)
		{
			// Any pooled connection is released before the caller's one is adopted. bSetConnection
			// is never cleared afterwards, so this class no longer takes or frees connections; the
			// caller owns that connection.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}	// End of setConnection().

	/**
	*	This method usually ask to the methods about the maximum number of records of each query that they can return
	*
	*	@return the maximum number of records of each query that this class returns
	*/
	public java.util.Vector getMaxNumberOfRecords()
	{
		// Create the vector that contains the maximum number of records of each query
		Vector vMaxNumberOfRecords=new Vector(1);
		// A single entry, since there is one query. 0 matches the setMaxRows(0) used when
		// preparing, which under JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}	// End of getMaxNumberOfRecords().

	/**
	*	This method is used by the caller to retrieve the ResultSets
	*
	*	@param strQueryName	String with the name of the query
	*
	*	@return Object ResultSet with the result of the execution of the query
	*
	*	@exception NameNotFoundException if the name of the query is incorrect
	*/
	public java.sql.ResultSet getResultSet(
		java.lang.String strQueryName)	// String with the name of the query
		throws isf.domain.gcqs.NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null until then. Only this
		// one query name is recognised; any other raises code 13.
		ResultSet rs=null;
		// For first query
		if (strQueryName.equals("CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD_QUERY"))
		{
			// Return ResultSet of the first query
			rs=(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// The name is incorrect
		else
		{
			// Raise exception
			throw new NameNotFoundException(13L,strQueryName);
		}
		// Return the ResultSet
		return rs;
	}	// End of getResultSet().

	/**
	*	This method execute the queries defined in the method that is called by default with
	*	the ResultSet type and Concurrency defined
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		// Return the execution of the queries with the default ResultSet type to forward only
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	// End of execute().

	/**
	*	This method execute the queries defined in the method that is called by default with
	*	the ResultSet type defined
	*
	*	@param nBrowseMode Integer with the mode of visualisation of the ResultSet objects
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by init. Unlike the three-argument execute, it does not
			// close earlier statements first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}	// End of execute().

	/**
	*	This method execute the queries defined in the method that is called with the arguments
	*	of each query
	*
	*	@param strMethod	String with the name of the method
	*	@param vArgumentsParam	 Vector with the sets of arguments of each query
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute(
		java.lang.String strMethod,		// String with the name of the method
		java.util.Vector vArgumentsParam)	// Vector with the sets of arguments of each query
		throws isf.util.GcqsQuerySystemException
	{
		// Return the execution of the queries with the arguments passed and the default ResultSet type to forward only
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}	// End of execute().

	/**
	*	This method execute the queries defined in the method that is called with the arguments
	*	of each query and the ResultSet type passed
	*
	*	@param strMethod	String with the name of the method
	*	@param vArgumentsParam	 Vector with the sets of arguments of each query
	*	@param nBrowseMode Integer with the mode of visualisation of the ResultSet objects
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute(
		java.lang.String strMethod,		// String with the name of the method
		java.util.Vector vArgumentsParam,	// Vector with the sets of arguments of each query
		int nBrowseMode)						// Integer with the mode of visualisation of the ResultSet objects
		throws isf.util.GcqsQuerySystemException
	{
		// The statement and any pooled connection are released before the new arguments are
		// stored. If releasing fails, the method stops with code -1 and the previous name and
		// arguments stay.
		try
		{
			// Close the objects of connection
			closeStatements();
			// Save the name of the method in the global variable
			strMethodName=strMethod;
			// Save the vector of arguments in the global variable
			vArguments=vArgumentsParam;
			// Prepare again the objects
			prepare(nBrowseMode);
			// Execute the queries specified
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}	// End of execute().

	/**
	*	This method returns a vector with the results generated by this query execution
	*
	*	@return Vector with the name of the query and the result of the execution
	*/
	public java.util.Vector getResults()
	{
		return vResultSet;
	}	// End of getResults().

	/**
	*	This method close the connection and the statement objects
	*
	*	@return void
	*
	*	@exception SQLException if it happens any error
	*/
	public void closeStatements()
		throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;
		// Try to close the PreparedStatements
		try	{ if (psUsedRights!=null) psUsedRights.close(); } catch (SQLException sqlex)	{ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";	 bError=true; }
		// Cleared even when close failed, so prepare always builds a new statement.
		psUsedRights=null;
		// If there was an error or the connection could not be released...
		if (bError || (!closeConnections()))
			// Raise exception
			throw (new SQLException(strError));
	}	// End of closeStatements().

	/**
	*	This method create the set of objects needed to execute the queries
	*
	*	@return void
	*
	*	@exception SQLException if it happens an error in the connection to the database
	*	@exception GcqsQuerySystemException if it happens another error
	*/
  private void prepare(
		int nBrowseMode)						// Integer with the mode of visualisation of the ResultSet objects
		throws SQLException, GcqsQuerySystemException
	{
		// If the number of arguments blocks is distinct of the number of queries defined
		if (vArguments.size()!=1)
			// Raise exception
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// If it is not possible to open the connections
		if (!openConnections())
			// Raise exception
			throw (new SQLException(strError));

		// Create statement for gets ratio used rights
		psUsedRights=conndbcencom.prepareStatement(
			"SELECT "+ 
			"  COUNT(*) AS NUM_USED_RIGHTS "+
			"  FROM "+
			"  CENCMB_TOP_DERECHOS "+
			"  WHERE "+
			"  N_RATIOS_CONSUMO = ? "+
			"  AND "+
			"  EXISTS "+ 
			"   (SELECT NULL FROM CENCMB_TOP_DERECHOS_PERIOD "+
			"   WHERE CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS.N_TOP_DERECHOS)",
			nBrowseMode,											// Set the mode of visualisation of the ResultSet objects
			ResultSet.CONCUR_READ_ONLY);		// Set the type of visualisation of the ResultSet objects
		// Set the maximum number of rows in the ResultSet
		psUsedRights.setMaxRows(0);
		
	}	// End of prepare().

	/**
	*	This method acquire the object of connection to the data base requested
	*	This method sets the next attributes:
	*	conndbcencom, with the "DBCENCOM" connection
	*
	*	@return a boolean indicating if all connections have been open without error
	*/
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		// If we have to open the connection
		if (!bSetConnection)
		{
			// Try to open the connection
			try
			{
				// A pooled connection already held is reused, so repeated execute calls take only
				// one connection from the pool.
				if (conndbcencom == null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}	// End of openConnections().

	/**
	*	This method release the object of connection to the data base requested
	*
	*	@return a boolean indicating if the connection has been released without error
	*/
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		// If the connection was not passed by the caller
		if (!bSetConnection)
		{
			// Try to close the connection
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD", conndbcencom);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next open asks the pool again. A
			// caller-supplied connection is never cleared here.
			conndbcencom=null;
		}
		return bOk;
	}	// End of closeConnections().

	/**
	*	This method execute the queries
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it has not been prepared conditions for the execution or it happens a SQLException or other exception
	*/
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		// The query is a COUNT(*) without GROUP BY, so its ResultSet always holds exactly one row
		// with NUM_USED_RIGHTS. That value is 0 when no right of the ratio has period records. The
		// single argument is the ratio id as a String, parsed through Double, so "15.0" and "15.7"
		// both bind as 15. Results replace vResultSet only after the query has run.
		try
		{
			// Create the vector to save the results
			Vector vResultSetAux=new Vector(1);

			// Get the arguments of the query (ratio used rights)
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// If it is not all right the structure of the vector
			if (vQueryArgument.size()!=1)
			{
				// Raise exception
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}			
			// Set the parameters to ratio used rights
			psUsedRights.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Create the vector for save the data of the query
			Vector vResultSetQuery=new Vector(2);
			// Query's name
			vResultSetQuery.add(0,"CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD_QUERY");
			// ResultSet
			vResultSetQuery.add(1,psUsedRights.executeQuery());
			// Save the vector data in the global vector of results
			vResultSetAux.add(0,vResultSetQuery);

			// Save the global vector of result sets with the new vector generated
			vResultSet=vResultSetAux;

			// Return true because no error has occurred
			return true;
		}
		catch (SQLException sqlex)
		{
			// Error codes are -1 for database errors and 1 for a block that does not hold exactly
			// one argument. Anything else gets -2, such as a non-numeric or non-String ratio id.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	// End of executeQuerys().

}	// End of CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD.
