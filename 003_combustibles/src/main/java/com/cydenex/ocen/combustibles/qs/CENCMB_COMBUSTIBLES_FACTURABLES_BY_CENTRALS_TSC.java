package com.cydenex.ocen.combustibles.qs;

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
 * This is the class that implements the Query System for accessing database.
 */
public class CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC implements IExecutorMethod
{
	//Name of the method
	private String strMethodName=null;

    //Language in which the query will be executed
	private String strLanguageUser = null;

	//Argument blocks, one per query, filled in init()
	private	Vector vArguments = null,
	//Result sets: per query [0] query name, [1] ResultSet
		vResultSet = null;
	/**
	 * True once a caller injects a connection; after that the pool never supplies or frees it, and
	 * the caller owns it.
	 */
	private boolean bSetConnection = false;

	//Error message
	private String strError = null;

    //Connection to the database
	private Connection conndbcencom = null;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();


	/**
	 * Executor constructor
	 */
	public CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC()
	{
	}

	/**
	 * Initializes the executor with the method name, the arguments and the user language.
	 *
	 * @param strMethod method name
	 * @param vArgumentValues argument values
	 * @param lUserId user id
	 * @param strUserName user name
	 * @param lProfileId profile id
	 * @param strLanguage language
	 * @param strCountry country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * This method allows to inject connections to different query system without using the Pool for instantiation new connection.
	 *
	 * @param conn connection to SQL
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection=true;
		}
	}
	/**
	 * Gets Maximum number of records that are read from db
 	 * @return a vector with maximum number of record per query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
 	 * Gets the result set of the named query.
	 * @return The ResultSet resulting in executing the query.
	 * @throws NameNotFoundException
	 */
	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	 {
	 	// Here the query name equals the class name. Before a successful execute, vResultSet is
	 	// null and this throws NullPointerException.
	 	if(strQueryName.equals("CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC"))
	 		return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}
	/**
	 * Executes Query System.
	 *
	 * @return true if the execution has been a success.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	  * Executes Query System.
	  *
	  * @return true si la ejecución resulta satisfactoria.
	  * @throws GcqsQuerySystemException.
	  */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{ throw ex;}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes Query System.
	 *
	 * @return true if the execution has been a success.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes Query System.
	 *
	 * @return true if the execution has been a success.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

  /**
   * Gets the results of the executed queries
   */
	public Vector getResults()
	{
		return vResultSet;
	}

  /**
   * This methods closes all statements
   */
 	public void closeStatements() throws SQLException
 	{
 		strError = new String();
 		boolean bError = false;
		try
		{
				if(preparedStatement != null)
					preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		preparedStatement = null;
 		if(bError || !closeConnections()) throw new SQLException(strError);
 	}

 	/**
 	 * Prepares the query calls passed as parameters.
 	 *
 	 * @param nBrowseMode ResultSet Browse mode.
 	 * @throws SQLException.
 	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())throw new SQLException(strError);
		// Records whether the argument being cast should be an array. A ClassCastException then
		// maps to code 11 (array expected) or 12 (single value expected).
		boolean bArrayExpected = false;
		// Six markers appear in this order: TIPO_COMBUSTIBLE list, SUBTIPO_COMBUSTIBLE list, its
		// switch, COMBUSTIBLE list, its switch, COD_CENTRAL list. Passing '0' as a switch disables
		// the matching list filter, but that list must still be non-empty.
		String sQuery = "SELECT   \tFACTURABLES.*   FROM   \tCENCMB_COMB_FACTURABLES FACTURABLES   WHERE   \tFACTURABLES.TIPO_COMBUSTIBLE IN (? )   \tAND (FACTURABLES.SUBTIPO_COMBUSTIBLE IN (? ) OR ? = '0')   \tAND (FACTURABLES.COMBUSTIBLE IN (? ) OR ? = '0')   \tAND FACTURABLES.COD_CENTRAL IN (? )";
		sQuery = CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size()!=6) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		try
		{ 
			//Bind-Expressions
			bArrayExpected = true;
			String[] aArg0 = (String[])vQueryArgument.get(0);
			// Rejected because a zero count would make expandPlaceholders write "IN ( )" with no
			// marker, which SQL does not accept.
			if ( aArg0.length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = true;
			String[] aArg1 = (String[])vQueryArgument.get(1);
			if ( aArg1.length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String sArg2 = (String)vQueryArgument.get(2);
			bArrayExpected = true;
			String[] aArg3 = (String[])vQueryArgument.get(3);
			if ( aArg3.length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String sArg4 = (String)vQueryArgument.get(4);
			bArrayExpected = true;
			String[] aArg5 = (String[])vQueryArgument.get(5);
			if ( aArg5.length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Counts follow the order of the '?' marks, and single values count 1. With aArg0 of
			// length 2, the first clause becomes "IN (?, ? )".
			String sCompleteQuery = expandPlaceholders(sQuery, new int[]{aArg0.length, aArg1.length, 1, aArg3.length, 1, aArg5.length});
			preparedStatement = conndbcencom.prepareStatement(sCompleteQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);
			// JDBC indexes start at 1 and must follow the expanded markers. With array lengths 2,
			// 1, 3, 1: aArg0 takes 1-2, aArg1 takes 3, sArg2 takes 4, aArg3 takes 5-7, sArg4 takes
			// 8, and aArg5 takes 9.
			int nIndex = 1;
			nIndex = bindValues(aArg0, nIndex);
			nIndex = bindValues(aArg1, nIndex);
			preparedStatement.setString(nIndex++, sArg2);
			nIndex = bindValues(aArg3, nIndex);
			preparedStatement.setString(nIndex++, sArg4);
			nIndex = bindValues(aArg5, nIndex);
		}catch( ClassCastException ex ){ throw new GcqsQuerySystemException( (bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );}
	}

	/**
	 * Replaces the n-th '?' with aCounts[n] markers joined by ", ". aCounts needs one entry per
	 * '?' or the indexing fails. Every '?' counts, including one inside a literal.
	 */
	private static String expandPlaceholders(String sQuery, int[] aCounts)
	{
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idx = 0;
		int nArg = 0;
		while((idx = sQuery.indexOf('?', startIdx)) >= 0)
		{
			result.append(sQuery.substring(startIdx, idx));
			for(int i = 0; i < aCounts[nArg]; i++)
			{
				if(i > 0) result.append(", ");
				result.append('?');
			}
			nArg++;
			startIdx = idx + 1;
		}
		result.append(sQuery.substring(startIdx));
		return result.toString();
	}

	/**
	 * Returns the next free index, so consecutive calls chain.
	 */
	private int bindValues(String[] aValues, int nIndex) throws SQLException
	{
		for(int i = 0; i < aValues.length; i++)
		{
			preparedStatement.setString(nIndex++, aValues[i]);
		}
		return nIndex;
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right. An empty pattern returns the
	 * input unchanged, since indexOf("") would match without advancing. This query holds no
	 * LAN_i18N token.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if(aOldPattern.equals(""))
		return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * It opens the associated connection to this method if it has not been setted an user connection.
	 */
	private boolean openConnections()
	{
		strError = new String();
		boolean bOk = true;
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)	conndbcencom =  refPool.getConnection("dbcencom","CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		strError = new String();
		boolean bOk = true;
		if(!bSetConnection)
		{
			try
			{
			    // Only pooled connections are freed. The reference is cleared even if freeing
			    // fails.
			    if(conndbcencom!=null)refPool.freeConnection("dbcencom","CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC",conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom=null;
		}
		return bOk;
	}

	/**
	 * Executes the current statements.
	 *
	 * @return true if the execution has been a success
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		//Uses the previous statements to execute
		try
		{
			// All arguments were already bound in prepare, so this only runs the statement.
			Vector vResultSetAux = new Vector(1);

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENCMB_COMBUSTIBLES_FACTURABLES_BY_CENTRALS_TSC");
				vResultSetQuery.add(1,preparedStatement.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query ran, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
