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
 * Runs four read-only queries on the dbcencom connection and exposes their result sets by query
 * name. Argument block i of vArguments feeds query i, in the order TCB, subtype, fuel, central.
 */
public class CENCMB_REPORT_GET_TSC implements IExecutorMethod {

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

	/** CENCMB_TABLE_TCB_QUERY Statement*/
	private PreparedStatement tableTcbStatement = null;

	/** CENCMB_GET_SUBTYPE_DESC_SHORT_QUERY Statement*/
	private PreparedStatement subtypeDescStatement = null;

	/** CENCMB_GET_FUEL_DESC_QUERY Statement*/
	private PreparedStatement fuelDescStatement = null;

	/** CENCMB_GET_CENTRAL_DESC_SHORT_QUERY Statement*/
	private PreparedStatement centralDescStatement = null;

	/** This represents a reference to the Pool instance. */
	private Pool refPool = Pool.getInstance();

	/** This contains the connection structure initialized for dbcencom. */
	private Connection conndbcencom=null;
	
	/**
	 * Stores the method name and the argument values.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// The user, profile and locale parameters are not kept; the language used by the queries
		// comes from the argument blocks.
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
			// This releases any pooled connection while bSetConnection is still false. Once the
			// flag is true, openConnections and closeConnections leave the connection alone,
			// because it belongs to the caller.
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
		Vector vMaxNumberOfRecords = new Vector(4);

		//Sets the vector
		vMaxNumberOfRecords.add(0, new Integer(0));		
		// There is one zero per query, in the same order as the result vector, matching the
		// setMaxRows(0) calls in prepare.
		vMaxNumberOfRecords.add(1, new Integer(0));		
		vMaxNumberOfRecords.add(2, new Integer(0));		
		vMaxNumberOfRecords.add(3, new Integer(0));		
			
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
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);		
		// Index i is the position where executeQuerys stores each query: element 0 is the name and
		// element 1 the ResultSet. Before a successful execute, vResultSet is null and these calls
		// throw NullPointerException.
		if (strQueryName.equals("CENCMB_GET_SUBTYPE_DESC_SHORT_QUERY")) return (ResultSet) ((Vector) vResultSet.get(1)).get(1);		
		if (strQueryName.equals("CENCMB_GET_FUEL_DESC_QUERY")) return (ResultSet) ((Vector) vResultSet.get(2)).get(1);		
		if (strQueryName.equals("CENCMB_GET_CENTRAL_DESC_SHORT_QUERY")) return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		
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
			// new one. A failure while closing surfaces here as code -1.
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
		// Every close is tried even if an earlier one failed. Messages gather in strError, and
		// each field is nulled either way, so a later call does not close the same statement
		// twice.
		boolean bError = false;
		
        // Close CENCMB_TABLE_TCB_QUERY resources
		try 
		{
			if(tableTcbStatement != null) tableTcbStatement.close();
		} catch(SQLException sqlex) 
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		tableTcbStatement = null;
        // Close CENCMB_GET_SUBTYPE_DESC_SHORT_QUERY resources
		try 
		{
			if(subtypeDescStatement != null) subtypeDescStatement.close();
		} catch(SQLException sqlex) 
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		subtypeDescStatement = null;
        // Close CENCMB_GET_FUEL_DESC_QUERY resources
		try 
		{
			if(fuelDescStatement != null) fuelDescStatement.close();
		} catch(SQLException sqlex) 
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		fuelDescStatement = null;
        // Close CENCMB_GET_CENTRAL_DESC_SHORT_QUERY resources
		try 
		{
			if(centralDescStatement != null) centralDescStatement.close();
		} catch(SQLException sqlex) 
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// When any close failed, the short-circuit below skips closeConnections, so the connection
		// stays held and strError keeps the statement messages. Otherwise closeConnections resets
		// strError to its own messages.
		centralDescStatement = null;
		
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
		Vector centralArgument = null;
		
		// Validation of arguments 
		if (vArguments.size() != 4)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connection
		if(!openConnections())
		{
			 // Error
			throw new SQLException(strError);
		}		

		// Creation of each Statement object.
		tableTcbStatement = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Retrieve only the first maximun number of rows.
		// 0 Means all available rows.
		tableTcbStatement.setMaxRows(0);
		subtypeDescStatement = conndbcencom.prepareStatement("SELECT   \t   N_SUBTIPO_COMBUSTIBLE,   \t   DESC_CORTA   FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  ORDER BY N_SUBTIPO_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Retrieve only the first maximun number of rows.
		// 0 Means all available rows.
		subtypeDescStatement.setMaxRows(0);
		fuelDescStatement = conndbcencom.prepareStatement("SELECT   \t N_COMBUSTIBLE ,   \t DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES   WHERE NVL(COD_IDIOMA, ? ) = ?   ORDER BY N_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Retrieve only the first maximun number of rows.
		// 0 Means all available rows.
		fuelDescStatement.setMaxRows(0);
		
		// Validation of argument blocks for : TSC_CENTRAL : COMPLEX Block
		centralArgument = (Vector) vArguments.get(3);
		// Block 3 is checked here rather than in executeQuerys because the array length shapes the
		// SQL text. It must hold exactly one element, a String[].
		if (centralArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Asign values of the Query to PreparedStatement
		boolean bArrayExpected = false;
		try 
		{

			//Sets the values and creates PreparedStatement for CENCMB_GET_CENTRAL_DESC_SHORT
			bArrayExpected = true;
			String[] centralCodes = (String[]) centralArgument.get(0);
			// An empty array would produce "IN ( )", which is not valid SQL, so it is rejected
			// with code 19 before anything is prepared.
			if (centralCodes.length == 0) 
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// There is one bind marker per code: three codes give "IN (?, ?, ?)". This statement
			// uses the default result set type, not nBrowseMode.
			centralDescStatement = conndbcencom.prepareStatement("SELECT   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL ,   CENBDE_ELEMENTOS.COD_FUNCIONAL AS DESC_CORTA   FROM   CENBDE_ELEMENTOS   WHERE   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (" + placeholders(centralCodes.length) + " )");

			// Retrieve only the first maximun number of rows.
			// 0 Means all available rows.
			centralDescStatement.setMaxRows(0);
			// JDBC parameters are 1-based, so code i binds to marker i + 1.
			for (int i = 0; i < centralCodes.length; i++)
				centralDescStatement.setString(i + 1, centralCodes[i]);

		} catch (ClassCastException ex) 
		{
			// Only the String[] cast sits inside this try, and it follows bArrayExpected = true,
			// so a wrong type here always reports 11.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") +  " was expected");
		}
		
	}

	/**
	 * Builds a comma separated list of n bind markers.
	 */
	private static String placeholders(int n)
	{
		// n = 3 gives "?, ?, ?". n = 0 gives an empty string, which callers avoid by rejecting
		// empty arrays.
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
		// Otherwise a connection already held is reused.
		if(!bSetConnection)
		{
			try 
			{
				//Connections
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_REPORT_GET_TSC");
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
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_REPORT_GET_TSC",conndbcencom);
			} catch(Exception excp) 
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// This is cleared even when freeing failed, so the next openConnections asks the pool
			// for a new connection.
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

		// Every exception in this try leaves through the catches below, including the validation
		// errors thrown here and a ClassCastException from a block cast. SQL errors become -1 and
		// everything else is rewrapped as -2.
		try {		

			// Initialize
			Vector vResultSetAux = new Vector(4);

			//Vector of query 
			Vector vResultSetQuery = null;

			//Argument vector for each Query
			Vector tableTcbArgument = null;

			//Asign values of the Query to PreparedStatement
			tableTcbArgument = (Vector) vArguments.get(0);
			if (tableTcbArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same language code fills both placeholders
			tableTcbStatement.setString(1, (String) tableTcbArgument.get(0));
			// NVL(COD_IDIOMA, ?) = ? lets rows with a null COD_IDIOMA match any language. With
			// "ES" bound twice, a null row compares as "ES" = "ES".
			tableTcbStatement.setString(2, (String) tableTcbArgument.get(0));
			//Execute the CENCMB_TABLE_TCB Query
			vResultSetQuery = new Vector(2);
			// Positions 0 to 3 here must match the indices used by getResultSet and
			// getMaxNumberOfRecords.
			vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, tableTcbStatement.executeQuery());

			// Adds it to the vector.
			vResultSetAux.add(0,vResultSetQuery);
			

			//Argument vector for each Query
			Vector subtypeDescArgument = null;

			//This query takes no arguments
			subtypeDescArgument = (Vector) vArguments.get(1);
			// Block 1 must be present but empty, because the subtype query has no markers.
			if (subtypeDescArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			//Execute the CENCMB_GET_SUBTYPE_DESC_SHORT_QUERY Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SUBTYPE_DESC_SHORT_QUERY");
			vResultSetQuery.add(1, subtypeDescStatement.executeQuery());

			// Adds it to the vector.
			vResultSetAux.add(1,vResultSetQuery);
			

			//Argument vector for each Query
			Vector fuelDescArgument = null;

			//Asign values of the Query to PreparedStatement
			fuelDescArgument = (Vector) vArguments.get(2);
			if (fuelDescArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same language code fills both placeholders
			fuelDescStatement.setString(1, (String) fuelDescArgument.get(0));
			fuelDescStatement.setString(2, (String) fuelDescArgument.get(0));
			//Execute the CENCMB_GET_FUEL_DESC_QUERY Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_FUEL_DESC_QUERY");
			vResultSetQuery.add(1, fuelDescStatement.executeQuery());

			// Adds it to the vector.
			vResultSetAux.add(2,vResultSetQuery);
			
			//Execute the CENCMB_GET_CENTRAL_DESC_SHORT_QUERY Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CENTRAL_DESC_SHORT_QUERY");
			// The central statement was already bound in prepare, and block 3 is not read again.
			// vResultSet is replaced only after all four queries run, so on failure the previous
			// results remain.
			vResultSetQuery.add(1, centralDescStatement.executeQuery());

			// Adds it to the vector.
			vResultSetAux.add(3,vResultSetQuery);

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
