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
 * Returns the highest AVANCE among the work parts of one work order, always as a single row.
 */
public class CENMAN_EM_VerifyWOAdvance_Query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * This becomes true once a caller-supplied connection is adopted. From then on, connection
	 * open and close leave the pool untouched.
	 */
	private boolean bSetConnection = false;
	/*
	* Statements of the executor method
	*/
	private PreparedStatement ps0 = null;
	/*
	* Pool with datasource objects and connections to the database
	*/
	private Pool refPool = Pool.getInstance();
	/*
	* Connection to the databases
	*/
	private Connection conndbcenman = null;
	/*:SQL
	SELECT NVL ( MAX ( AVANCE ) , 0 ) AS AVANCE
	FROM CENMAN_EM_OT_PARTE_TRABAJO 
	WHERE 
	CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = :PARAM_1 
	*/
	///
	/// Constructor of the class
	///
	public CENMAN_EM_VerifyWOAdvance_Query()
	{
	}
	///
	/// Init CENMAN_EM_VerifyWOAdvance_Query
	/// strMethod Name of the GcqsExecutorMethod
	/// vArgumentValues Arguments that GcqsExecutorMethod has
	/// lUserId User Id
	/// strUserName User Name
	/// lProfileId Profile Id
	/// @param strLanguage Lenguage
	/// @param strCountry Country
	///
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		/** 
		* You can get the number of arguments that define the executor method
		* vArgumentValues.size(); and can get every argument like as:
		* Integer V1 = (Vector)vArgumentValues.get(0); First argument, V2 second argument,.... 
		* InLine Query have to WITH the same number of arguments that you define on the call of executor method.
		* You need an argument Vector for every block of arguments (InLine Query) WITH the WHERE clause in script.
		* SELECT..... FROM table WHERE X = :ARGUMENT_1 and ARGUMENT_2 OR =... ARGUMENT_3 is a single block of one WHERE clause.
		* Arguments start by 1 on the InLine queries of the script:
		* ...X = :ARGUMENT_1 and Y = :ARGUMENT_2...
		*/
		vArguments = vArgumentValues;
	}
	///
	/// Set Connection with Database
	/// @param conn A connection to DataBase
	///
	public void setConnection(Connection conn)
	{
		// If Connection is not null ===> thery is a transaction
		if (conn != null)
		{
			//Force  to close connections
			closeConnections();
			// closeConnections ran above while the flag was still false, so any pooled connection
			// has already been returned.
			conndbcenman     = conn;
			bSetConnection = true;
		}
	}
	///
	/// Get The limit of records on the queries
	/// @return Vector with Query name and max number of records
	///
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1); 
		// Query with Name 
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	///
	/// Get the ResultSet of a one query
	/// @return ResultSet with name strQueryName
	///
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute. Any name other than this exact one gives
		// NameNotFoundException code 13.
		if (strQueryName.equals("CENMAN_EM_VERIFY_WO_ADVANCE_QUERY"))
			 return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @param nBrowseMode Mode Browser of ResultSets, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE
	/// @return true if execution and opening of ResultSets is ok
	///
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @param strMethod Name of the GcqsExecutorMethod
	/// @param vArgumentsParam Block of arguments(vectors) for the (InLine)queries: One block for every WHERE clause on list queries: V1 [0..n], V2[0..m]...
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @param strMethod Name of the GcqsExecutorMethod
	/// @param vArgumentsParam Block of arguments(vectors) for the (InLine)queries: One block for every WHERE clause on list queries: V1 [0..n], V2[0..m]...
	/// @param nBrowseMode Mode Browser of ResultSets, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Also releases a pooled connection, so prepare obtains a new one.
			closeStatements();
			//To change the name of the Method
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	public Vector getResults()
	{
		return vResultSet;
	}
	///
	/// Close Statements
	///
	public void closeStatements() throws SQLException
	{
		strError         = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Either a statement close failure or a pool release failure ends as an SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block only, for the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Open Connection with DATABASE
		if (!openConnections())
			throw new SQLException(strError);
		//Prepare Statements
		ps0 = conndbcenman.prepareStatement(
			"SELECT NVL ( MAX ( AVANCE ) , 0 ) AS AVANCE "
			+ "FROM CENMAN_EM_OT_PARTE_TRABAJO "
			+ "  WHERE "
			+ "  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ?" ,
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		// Zero means no row limit.
		ps0.setMaxRows(0);

	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError  = new String();
		if (!bSetConnection)
		{
			try
			{
				// Reuses a connection already held.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_VerifyWOAdvance_Query"); 
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() +  "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError  = new String();
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman","CENMAN_EM_VerifyWOAdvance_Query", conndbcenman); 
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() +  "\r\n";
				bOk = false;
			}
			// Cleared even on failure, so the pool is asked again next time.
			conndbcenman = null;
		}
		return bOk;
	}
  	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try
		{
			// Published only after executeQuery succeeds; a failure keeps the previous results.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			//Query: CENMAN_EM_VERIFY_WO_ADVANCE_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one value, the work order id, is required; a wrong count gives code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The id passes through Double, so "7.9" binds 7. A null or non-numeric value ends as
			// code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue()); // ARGUMENT_1 is Long
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_VERIFY_WO_ADVANCE_QUERY");
			// MAX without GROUP BY always yields one row. NVL turns the no-parts or all-null case
			// into 0, so such a work order reads as advance 0.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
	    }
    	catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
