package com.cydenex.ocen.bdi.bdm.qs;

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
 * Looks up rows of CENBDM_VALIDACION by a numeric COD_VALIDACION and exposes them under the query
 * name CENBDM_PTO_ADQ_VALIDACIONES. The query has no language placeholder, so the language passed
 * to init is not kept.
 */
public class CENBDM_PTO_ADQ_VALIDACIONES implements IExecutorMethod 
{


	/**
	 Consulta validaciones	 
	*/


	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement statement= null;


	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	/*
	* Initializes the executor object with basic info available beforehand this way reduces the number of parameters in the other public methods
	*/
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
/*
 * Permits the Query System to use a connection provided by a transaction system or similar
 */
 		if((conn) != null)
		{
 			// Any pooled connection is handed back first. After this the supplied connection is
 			// used as it is and never returned to the pool here. A null connection changes
 			// nothing.
 			closeConnections();
			conndbcenbdi = conn;
 			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
	/*
     * Returns the maximum number of records for all queries included in the executor
     */
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero is given for the one query, the same value passed to setMaxRows, where JDBC reads
		// zero as no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	/*
     * Returns a resultSet according to its query name. The argument is the query name returned by the execute method
     */
        if(strQueryName.equals("CENBDM_PTO_ADQ_VALIDACIONES"))
		{
			// This works only after execute succeeded, because vResultSet is null until then.
			// Index 1 of the inner vector holds the ResultSet, and index 0 holds the name.
			return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	/*
     * Executes selected query based on the name on the super table and method body defined on init
     */

		try
		{
		/*
     	* Executing query
     	*/
			prepare(nBrowseMode);
			return executeQuerys();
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
	/*
     * Executes selected query based on the name on the super table and method body defined on the parameter
     */

		try
		{
		/*
     	 * Executing query
    	 */
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// closeStatements has given the previous statement and any pooled connection back, so
			// prepare starts from a fresh connection.
			prepare(nBrowseMode);

			return executeQuerys();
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
	/*
	* Returns a Vector containing a Vector of strings with resultsets' name (query name) and a associated ResultSet
	*/
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
	/*
     * Closes all created resources when creating the executor
	 */
		strError = new String();
		boolean bError = false;

		try
		{
			if(statement != null)
			{
				statement.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError +=   "Msg=" + sqlex.getMessage()
						+ ", Error code=" + sqlex.getErrorCode()
 						+ ", State=" + sqlex.getSQLState()
 						+ "\r\n";
			bError = true;
		}
		statement = null;

		// Because || short-circuits, a failed statement close skips releasing the pooled
		// connection, and only the statement error is thrown.
		if((bError == true) || (closeConnections() == false))
		{
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	/*
     * Creates the needed resources for items include in the executor.
	 * These resources are prepared statements and connections
     */
 
 		if(vArguments.size() != 1)
		{
			// The executor holds a single query, so exactly one argument block is required. Any
			// other count gives code 6.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(openConnections() == false)
		{
			throw new SQLException(strError);
		}

		// This is a read-only statement using the caller's scroll type. Its one parameter is bound
		// in executeQuerys.
		statement = conndbcenbdi.prepareStatement("SELECT A.DES_VALIDACION AS DES_VALIDACION, "+
						"                       A.VAL_FOR_MOD AS VAL_FOR_MOD, "+
						"                       A.VAL_FOR AS VAL_FOR, "+
						"                       A.SI_RECHAZAR AS SI_RECHAZAR, "+
						"                       A.SI_FLAG AS SI_FLAG, "+
						"                       A.SI_CALC_FLAG AS SI_CALC_FLAG, "+
						"                       A.SI_FLAG_FOR_MOD AS SI_FLAG_FOR_MOD, "+
						"                       A.SI_FLAG_FOR AS SI_FLAG_FOR, "+
						"                       A.NO_RECHAZAR AS NO_RECHAZAR, "+
						"                       A.NO_FLAG AS NO_FLAG, "+ 
						"                        A.NO_CALC_FLAG AS NO_CALC_FLAG, "+ 
						"                        A.NO_FLAG_FOR_MOD AS NO_FLAG_FOR_MOD, "+
						"                       A.NO_FLAG_FOR AS NO_FLAG_FOR, "+
						"                     A.OPTIMIST_LOCK AS OPTIMIST_LOCK "+
						"  FROM    CENBDM_VALIDACION  A "+
						"  WHERE  A.COD_VALIDACION = A.COD_VALIDACION AND "+
						"                       A.COD_VALIDACION = ?", nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean openConnections()
	{
	/*
	 * Retrieves the needed connections to execute the required queries
	 */
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_PTO_ADQ_VALIDACIONES");
				}
			}
			catch(Exception excp)
			{
				strError +=   "Msg=" + excp.getMessage()
							+ "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() 
	{
	/*
     * Gives back the connections taken from the connection Pool
     */

		boolean bOk = true;

		    strError = new String();

		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDM_PTO_ADQ_VALIDACIONES", conndbcenbdi);
				}
			}
			catch(Exception excp)
			{
				strError +=   "Msg=" + excp.getMessage()
							+ "\r\n";
				bOk = false;
			}
			// The connection is cleared whatever the outcome of the pool call, so openConnections
			// fetches a new connection next time.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	/*
     * Executes all queries correponding the specified super table method
     */
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The value is parsed through Double and truncated, so "7.9" binds 7 and "-7.9" binds
			// -7. Non-numeric values, null, or a non-String element end as code -2.
			statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue() );

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_PTO_ADQ_VALIDACIONES");
			vResultSetQuery.add(1, statement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is set only after executeQuery returns, so a failed run keeps the
			// previous results.
			vResultSet = vResultSetAux;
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
		return true;
	}
}
