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
 * Runs one read of VAL_ACTUAL and VAL_GEN for a template id and case code. The open ResultSet is
 * returned under the name CENMAN_EM_VALUES_CASE_TEMPLATEQUERY.
 */
public class CENMAN_EM_ValuesCaseTemplateQuery implements IExecutorMethod
{
	private String strError                = null;
	private String strMethodName           = null;
	private Vector vArguments              = null;
	private Vector vResultSet              = null;
	/**
	 * This becomes true once a caller-supplied connection is adopted. From then on openConnections
	 * and closeConnections leave the connection alone, so the pool never gets back a connection
	 * the caller owns.
	 */
	private boolean bSetConnection         = false;
	private String strLanguageUser         = null;

	private PreparedStatement ps0          = null; 
	private Pool refPool                   = Pool.getInstance();
	private Connection conndbcenman        = null; 

	/*:SQL
	SELECT
		CENMAN_EM_PLANT_GEN_CASO.VAL_ACTUAL,
		CENMAN_EM_PLANT_GEN_CASO.VAL_GEN
	FROM
		CENMAN_EM_PLANT_GEN_CASO
	WHERE
		CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA =: ARGUMENT_1 -- long
		AND
		CENMAN_EM_PLANT_GEN_CASO.COD_CASO =: ARGUMENT_2 -- string
	*/

	/**
	* Constructor of the class
	**/
	public CENMAN_EM_ValuesCaseTemplateQuery()
	{
	}

	/**
	* Init CENMAN_EM_ValuesCaseTemplateQuery
	* @param strMethod Name of the GcqsExecutorMethod
	* @param vArgumentValues Arguments that GcqsExecutorMethod has
	* @param lUserId User Id
	* @param strUserName User Name
	* @param lProfileId Profile Id
	* @param strLanguage Lenguage
	* @param strCountry Country
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName  = strMethod;
		// A null strLanguage throws NullPointerException here. Upper-casing means the i18N
		// replacement in prepare always inserts an upper-case code.
		strLanguageUser = strLanguage.toUpperCase();

		/*
		* You can get the number of arguments that define the executor method
		* vArgumentValues.size(); and can get every argument like as:
		* Integer V1 = (Vector)vArgumentValues.get(0); First argument, V2 second argument,....
		* InLine Query have to WITH the same number of arguments that you define on the call of executor method.
		* You need an argument Vector for every block of arguments (InLine Query) WITH the WHERE clause in script.
		* SELECT..... FROM table WHERE X = :ARGUMENT_1 and ARGUMENT_2 OR =... ARGUMENT_3 is a single block of one WHERE clause.
		* Arguments start by 1 on the InLine queries of the script:
		*  ...X = :ARGUMENT_1 and Y = :ARGUMENT_2...
		*/

		vArguments = vArgumentValues;
	}//init

	/**
	* Set Connection with Database
	* @param conn A connection to DataBase
	*/
	public void setConnection(Connection conn)
	{
		// If Connection is not null ===> thery is a transaction
		if (conn != null)
		{
			// The flag is still false here, so any pooled connection held so far is returned to
			// the pool before the caller's connection replaces it.
			closeConnections(); //Force  to close connections
			conndbcenman     = conn;
			bSetConnection = true;
		}
	}//setConnection

	/**
	* Get The limit of records on the queries
	* @return Vector with Query name and max number of records
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		/* Query with Name */
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}//getMaxNumberOfRecords

	/**
	* Get the ResultSet of a one query
	* @return ResultSet with name strQueryName
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that. The name
		// must match exactly, case included; any other name gives NameNotFoundException code 13.
		if (strQueryName.equals("CENMAN_EM_VALUES_CASE_TEMPLATEQUERY"))
 			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	/**
	* Execute the GcqsExecutorMethod
	* @return true if execution and opening of ResultSets is ok
	*/
  	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}//execute

	/**
	* Execute the GcqsExecutorMethod
	* @param nBrowseMode Mode Browser of ResultSets, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE
	* @return true if execution and opening of ResultSets is ok
	*/
  	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures are rewrapped with code -1. Errors that are already
			// GcqsQuerySystemException keep their own codes.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}//execute

	/**
	* Execute the GcqsExecutorMethod
	* @param strMethod Name of the GcqsExecutorMethod
	* @param vArgumentsParam Block of arguments(vectors) for the (InLine)queries: One block for every WHERE clause on list queries: V1 [0..n], V2[0..m]...
	* @return true if execution and opening of ResultSets is ok
	*/
  	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}//execute

	/**
	* Execute the GcqsExecutorMethod
	* @param strMethod Name of the GcqsExecutorMethod
	* @param vArgumentsParam Block of arguments(vectors) for the (InLine)queries: One block for every WHERE clause on list queries: V1 [0..n], V2[0..m]...
	* @param nBrowseMode Mode Browser of ResultSets, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE
	* @return true if execution and opening of ResultSets is ok
	*/
  	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Besides the statement, this also releases a pooled connection, so prepare takes a
			// fresh one. With a caller-supplied connection, only the statement is closed.
			closeStatements();
			strMethodName = strMethod;//To change the name of the Method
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
	}//execute

	public Vector getResults()
	{
		return vResultSet;
	}//getResults

	/**
	* Close Statements
	*/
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
		// Cleared even when close failed, so a later call does not close the same statement again.
		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query of this class.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open Connection with DATABASE
		if (!openConnections())
			throw new SQLException(strError);

		//Prepare Statements
		String sQueryToken0 =

			// Begin SQL Query: CENMAN_EM_VALUES_CASE_TEMPLATEQUERY ....
			"SELECT " +
			"  CENMAN_EM_PLANT_GEN_CASO.VAL_ACTUAL, " +
			"  CENMAN_EM_PLANT_GEN_CASO.VAL_GEN " +
			"  FROM " +
			"  CENMAN_EM_PLANT_GEN_CASO " +
			"  WHERE " +
			"  CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = ? AND " +
			"  CENMAN_EM_PLANT_GEN_CASO.COD_CASO = ?" 
			// End SQL Query: CENMAN_EM_VALUES_CASE_TEMPLATEQUERY        
		;
		// @begin i18N replace check
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// @end
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching the single 0 given by getMaxNumberOfRecords.
		ps0.setMaxRows(0);

	
	}//prepare

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// With an empty pattern, indexOf would match at the same index forever without advancing,
		// so the input is returned unchanged.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping occurrence from left to right. For example, "X_LAN_i18N"
		// with LAN_i18N replaced by "ES" gives "X_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}


	private boolean openConnections()
	{
		boolean bOk = true;
		strError  = new String();
	
		if (!bSetConnection)
		{
			try
			{
				// A connection is fetched only when none is held, so repeated prepare calls reuse
				// the same pooled connection.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_ValuesCaseTemplateQuery"); 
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
					refPool.freeConnection("dbcenman","CENMAN_EM_ValuesCaseTemplateQuery", conndbcenman); 
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() +  "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}

  private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try
		{
			// Results are built locally and published only after executeQuery succeeds, so a
			// failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			
			//Query: CENMAN_EM_VALUES_CASE_TEMPLATEQUERY

		    vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Arguments arrive as strings and pass through Double: "12.7" gives 12 and "1e3" gives
			// 1000. A null or non-numeric value ends as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue()); // ARGUMENT_1 is Long
			ps0.setString(2, (String)vQueryArgument.get(1)); // ARGUMENT_2 is Vabchar, Char ...

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_VALUES_CASE_TEMPLATEQUERY");
			// The ResultSet belongs to ps0 and closes with it, so callers must read it before
			// closeStatements.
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
	}//executeQuerys
}
