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
 * This is the class that implements the Query System for accessing database.
 */
public class CENCMB_COMBUSTIBLES_FACTURABLES implements IExecutorMethod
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
	 * True once a caller injects a connection through setConnection. From then on the pool is
	 * never asked for a connection or given one back, so the caller owns the connection's
	 * lifetime.
	 */
	private boolean bSetConnection = false;

	//Error message
	private String strError = null;

    //Connection to the database
	private Connection conndbcencom = null;

	/**
	 * Replaced by each prepare call. closeStatements closes it and, per JDBC, the ResultSet it
	 * produced.
	 */
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();


	/**
	 * Executor constructor
	 */
	public CENCMB_COMBUSTIBLES_FACTURABLES()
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
		// strLanguage must not be null. The uppercased value only feeds replaceLanguage, and this
		// query holds no LAN_i18N token, so the query text passes through unchanged.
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
			// Runs while bSetConnection is still false, so a connection taken from the pool is
			// given back before the injected one replaces it.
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
		// One entry because there is one query. The 0 matches setMaxRows(0), which JDBC reads as
		// no row limit.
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
	 	// Valid only after a successful execute. Before that vResultSet is null and this throws
	 	// NullPointerException.
	 	if(strQueryName.equals("CENCMB_COMBUSTIBLES_FACTURABLES_QUERY"))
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
			// This also gives a pooled connection back, so prepare takes a fresh one. Any
			// ResultSet from the previous run is closed with its statement.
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
		// Cleared even if close failed, so a later call never closes it twice.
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
		// Exactly one argument block is accepted, matching the single query.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())throw new SQLException(strError);
		String sQuery = "SELECT FACT.*   FROM    CENCMB_COMB_FACTURABLES FACT, CENBDE_ELEMENTOS ELEM_ALMACEN, CENBDE_ELEMENTOS ELEM_CENTRAL   WHERE    FACT.TIPO_COMBUSTIBLE = ?    AND FACT.SUBTIPO_COMBUSTIBLE = ?    AND FACT.COMBUSTIBLE = ?    AND ELEM_ALMACEN.ID_SECUENCIAL_ELEMENTOS = ?    AND ELEM_ALMACEN.COD_FUNCIONAL_PADRE = ELEM_CENTRAL.COD_FUNCIONAL    AND ELEM_CENTRAL.ID_SECUENCIAL_ELEMENTOS = FACT.COD_CENTRAL";
		sQuery = CENCMB_COMBUSTIBLES_FACTURABLES.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		preparedStatement = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right. For example, ("X_LAN_i18N_Y",
	 * "LAN_i18N", "ES") gives "X_ES_Y". The empty-pattern guard is required because indexOf("")
	 * would match at startIdx forever without advancing.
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
				if(conndbcencom == null)	conndbcencom =  refPool.getConnection("dbcencom","CENCMB_COMBUSTIBLES_FACTURABLES");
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
			    if(conndbcencom!=null)refPool.freeConnection("dbcencom","CENCMB_COMBUSTIBLES_FACTURABLES",conndbcencom);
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
		//Uses the previous statements and arguments to execute
		try
		{
			Vector vResultSetAux = new Vector(1);
				// The block must hold exactly four String values. They bind in order to
				// TIPO_COMBUSTIBLE, SUBTIPO_COMBUSTIBLE, COMBUSTIBLE and
				// ELEM_ALMACEN.ID_SECUENCIAL_ELEMENTOS.
				Vector vQueryArgument = (Vector)vArguments.get(0);
				//Bind-argument
				if(vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Each value is parsed as a Double and then truncated, so "7.9" binds 7. A
				// non-numeric or non-String value ends as error -2.
				preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
				preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
				preparedStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENCMB_COMBUSTIBLES_FACTURABLES_QUERY");
				vResultSetQuery.add(1,preparedStatement.executeQuery());

				vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query ran, so a failed run leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
