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

/**
 * Runs one read-only query on the dbcencom connection. vArguments must hold a single block of
 * exactly two values: a String measure type and a non-empty String[] of group codes.
 */
public class CENCMB_REPORT_IC_GET_MEASURE_GROUP_METHOD implements IExecutorMethod {

	/** ISF error string.*/
	private String strError=null;

	/** Method Name.*/
	private String strMethodName=null;

	/** Vector of arguments.*/
	private Vector vArguments=null;

	/** Vector of Results.*/
	private Vector vResultSet=null;

	/** This preserve if it is recursive execution running over the same connection. */
	private boolean bSetConnection = false;

	/** CENCMB_REPORT_IC_GET_MEASURE_GROUP Statement*/
	private PreparedStatement measureGroupStatement = null;

	/** This represents a reference to the Pool instance. */
	private Pool refPool = Pool.getInstance();

	/** This contains the connection structure initialized for dbcencom. */
	private Connection conndbcencom=null;
	
	/**
	 * Stores the method name and the argument values.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}
	
	/**
	 * This execute stores the connection in case of recursively calling to this method.
	 */
	public void setConnection(Connection conn) 
	{		
		if (conn != null)
		{
			// This frees any pooled connection before bSetConnection is set; after that, the
			// caller owns the connection and this class neither gets nor frees it.
			closeConnections();
		
			//Set the received connection as the current
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * This method returns the maximun number of records for each
	 * query. Zero means unlimited.<br>
	 * @return Vector -> Vector Object = {Integer object | 0 -> unlimited},...
	 */
	public Vector getMaxNumberOfRecords() 
	{
		//Creates a Vector for each ResultSet
		Vector vMaxNumberOfRecords = new Vector(1);

		//Sets the vector
		vMaxNumberOfRecords.add(0, new Integer(0));		
			
		//Returns the vector
		return vMaxNumberOfRecords;
	}

	/**
	 * This method returns the result set of the query
	 * with strQueryName name.
	 * <br>
	 * @param		strQueryName	Query Name.
	 * @return 		ResultSet with strQueryName		
	 * @exception	NameNotFoundException if no ResultSet with strQueryName exists.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{			
		//Statement to obtain
		if (strQueryName.equals("CENCMB_REPORT_IC_GET_MEASURE_GROUP_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		
		//Exception
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * This method execute the all queries for this method.
	 * <br>
	 * @return		true if execution is ok. Otherwise throws 
	 *				a GcqsQuerySystemException.
	 * @exception	GcqsQuerySystemException if execution ended with error.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method execute the all queries for this method.
	 * Provides a hint to the driver about browse mode.
	 * <br>
	 * @return		true if execution is ok. Otherwise throws 
	 *				a GcqsQuerySystemException.
	 * @exception	GcqsQuerySystemException if execution ended with error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{			
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) 
		{			
			// This is rethrown unchanged so its own error code survives; only plain SQL errors
			// become code -1.
			throw ex;
		} catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * This method execute the all queries for this method.
	 * Passed arguments replaces the ones received in init method.
	 * <br>
	 * @return		true if execution is ok. Otherwise throws 
	 *				a GcqsQuerySystemException.
	 * @exception	GcqsQuerySystemException if execution ended with error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method execute the all queries for this method.
	 * Passed arguments replace the ones received in init method.
	 * Provides a hint to the driver about browse mode.
	 * <br>
	 * @return		true if execution is ok. Otherwise throws 
	 *				a GcqsQuerySystemException.
	 * @exception	GcqsQuerySystemException if execution ended with error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Close all ResulSet and Statements
			closeStatements();
			// closeStatements above has already freed the pooled connection, so prepare opens a
			// new one.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);			
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * This method gets the ResultSets of each query.
	 * <br>
	 * @return		Vector with references to ResultSet 		
	 *				associated with each Query
	 */
	public Vector getResults() 
	{
		return vResultSet;
	}

	/**
	 * Closes all statements and connections. 
	 * @exception SQLException, if any close statement throws an exception.
	 */
	public void closeStatements() throws SQLException 
	{
		// Initialize
		this.strError = new String();
		// The statement field is nulled even when close fails. If it fails, the short-circuit
		// below skips closeConnections and the connection stays held.
		boolean bError = false;
		
        // Close CENCMB_REPORT_IC_GET_MEASURE_GROUP_QUERY resources
		try 
		{
			if(measureGroupStatement != null) measureGroupStatement.close();
		} catch(SQLException sqlex) 
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		measureGroupStatement = null;
		
		// Close connection
        if(!bError && closeConnections())
        	return;

        // Throws error
        throw new SQLException(strError);
	}

	/**
	 * Solve all patterns and creates statements.
	 * @exception SQLException if creation of a PreparedStatement isn't possible..
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Initialize
		Vector vQueryArgument = null;
		
		// Validation of arguments 
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connection
		if(!openConnections())
		{
			 // Error
			throw new SQLException(strError);
		}		

		//Validation of arguments for the CENCMB_REPORT_IC_GET_MEASURE_GROUP Query
		vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Asign values of the Query to PreparedStatement
		boolean bArrayExpected = false;
		try 
		{

			//Sets the values and creates PreparedStatement for CENCMB_REPORT_IC_GET_MEASURE_GROUP
			bArrayExpected = false;
			String strMeasureType = (String) vQueryArgument.get(0);
			bArrayExpected = true;
			String[] groupCodes = (String[]) vQueryArgument.get(1);
			// An empty array would produce "IN ( )", which is not valid SQL, so it is rejected
			// with code 19.
			if (groupCodes.length == 0) 
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Marker 1 is TIPO_MEDIDA, followed by one marker per group code: two codes give "IN
			// (?, ?)". This statement uses the default result set type, not nBrowseMode.
			measureGroupStatement = conndbcencom.prepareStatement("SELECT COD_MEDIDA, COD_GRUPO,   \t (SELECT MED.COD_UNIDAD FROM CENBDM_MEDIDAS MED   \t WHERE MED.COD_MEDIDA = CENCMB_MEDIDAS_GRUPOS.COD_MEDIDA) AS COD_UNIDAD   FROM CENCMB_MEDIDAS_GRUPOS   WHERE   CENCMB_MEDIDAS_GRUPOS.TIPO_MEDIDA = ?   AND   CENCMB_MEDIDAS_GRUPOS.COD_GRUPO IN (" + placeholders(groupCodes.length) + " )");

			// Retrieve only the first maximun number of rows.
			// 0 Means all available rows.
			measureGroupStatement.setMaxRows(0);
			measureGroupStatement.setString(1, strMeasureType);
			// Group codes start at marker 2 because marker 1 holds the measure type; codes "A" and
			// "B" bind to 2 and 3.
			for (int i = 0; i < groupCodes.length; i++)
				measureGroupStatement.setString(i + 2, groupCodes[i]);

		} catch (ClassCastException ex) 
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") +  " was expected");
		}
		
	}

	/**
	 * Builds a comma separated list of n bind markers.
	 */
	private static String placeholders(int n)
	{
		// n = 2 gives "?, ?". n = 0 gives an empty string, which callers avoid by rejecting empty
		// arrays.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++)
		{
			if (i > 0) sb.append(", ");
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * This method open connections to db.
	 * <br>
	 * @return		true if successfully, otherwise returns
	 *				false
	 * @see			isf.domain.gcqs.IExecutorMethod
	 */
	private boolean openConnections() 
	{		
		// ERROR STATUS			
		boolean bOk = true;
		this.strError = new String();			
		// With an external connection the pool is not touched and the result is always true.
		if(!bSetConnection)
		{
			try 
			{
				//Connections
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_REPORT_IC_GET_MEASURE_GROUP_METHOD");
			} catch(Exception excp) 
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * This method close connections
	 * <br>
	 * @return		true if successfully, otherwise returns
	 *				false
	 * @see			isf.domain.gcqs.IExecutorMethod
	 */
	private boolean closeConnections() 
	{
		// ERROR STATUS
		boolean bOk = true;
		this.strError = new String();			
		// A connection passed through setConnection belongs to the caller and is never freed here.
		if(!bSetConnection)
		{
			try 
			{
				//Connections
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_REPORT_IC_GET_MEASURE_GROUP_METHOD",conndbcencom);
			} catch(Exception excp) 
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// This is cleared even when freeing failed, so the next open asks the pool again.
			conndbcencom    = null;	
		}
		
		// Returns status
		return bOk;
	}

	/**
	 * This method execute the all queries for this method.
	 * <br>
	 * @return		true if execution is ok. Otherwise throw 
	 *				a GcqsQuerySystemException.
	 * @exception	GcqsQuerySystemException if execution ended with error.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		// vResultSet is replaced only after the query runs, so on failure getResults still returns
		// the previous results.
		try {		

			// Initialize
			Vector vResultSetAux = new Vector(1);

			//Vector of query 
			Vector vResultSetQuery = null;

			//Execute the CENCMB_REPORT_IC_GET_MEASURE_GROUP Query
			vResultSetQuery = new Vector(2);
			// This name must match the one getResultSet looks for.
			vResultSetQuery.add(0,"CENCMB_REPORT_IC_GET_MEASURE_GROUP_QUERY");
			vResultSetQuery.add(1, measureGroupStatement.executeQuery());

			// Adds it to the vector.
			vResultSetAux.add(0,vResultSetQuery);

			// Saves the result
			vResultSet = vResultSetAux;

			// Retorna
			return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
