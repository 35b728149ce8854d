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
 * Executor method that reads IND_RELATORIO from CENMAN_RONDAS_CONFIG_ESTADO for one element, work
 * type and state, using a connection from the dbcenman pool. Results are exposed as a one-element
 * vector holding [query name, ResultSet].
 */
public class CENMAN_EM_CHECK_RONDAS_RELATORIO_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Initialiser for this executor method.
	 * Sets the method name and the query argument values.
	 *
	 * @param strMethod the method name to be executed.
	 * @param vArgumentValues the argument values vector.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection to be used for all querys.
	 * Use this if it is desired to use always the same connection.
	 * If setting the connection, then the querymanager doesn't close
	 * the connection frees any pooled connection.
	 *
	 * @param conn the connection to be used by the querymanager.
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is returned first, and
		// afterwards the caller's connection is never fetched or freed here.
		if(conn!=null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection=true;
		}
	}

	/**
	 * Get default number of rows for each query.
	 * A number equal or less to zero means that number of records should not be limited,
	 * in other words, the querymanager assumes all specified rows.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));// first query
		return vMaxNumberOfRecords;
	}

	/**
	 * Gets a resultSet given a query name.
	 *
	 * @param strQueryName The name of the query.
	 * @return The <code>ResultSet</code> instance.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Valid only after a successful execute has filled vResultSet. Any other name raises
		// NameNotFoundException with code 13.
		if(strQueryName.equals("CENMAN_EM_CHECK_RONDAS_RELATORIO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 *
	 * @return true on success; failures are thrown.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 * @param nBrowseMode An <code>int</code> value indicating how to browse the query's result.
	 * @return true on success; failures are thrown.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare rejects an argument vector without exactly one block, with code 6, before
			// opening a connection.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsex)
			{throw gcqsex;}
		catch(SQLException sqlex)
			{throw new GcqsQuerySystemException(-1L,sqlex.toString());}
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 * This variation allows the caller to change the method name and arguments.
	 * @param strMethod A string referencing the method name with the querys and arguments to be executed.
	 * @param vArgumentsParam A vector with arguments.
	 * @return true on success; failures are thrown.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 * This variation allows the caller to change the method name and arguments.
	 * @param strMethod a string referencing the method name with the querys and arguments to be executed.
	 * @param vArgumentsParam a vector with arguments.
	 * @param nBrowseMode An <code>int</code> value indicating how to browse the query's result.
	 * @return true on success; failures are thrown.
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
		catch(GcqsQuerySystemException gcqsex)
			{throw gcqsex;}
		catch(SQLException sqlex)
			{throw new GcqsQuerySystemException(-1L,sqlex.toString());}
	}

	/**
	 * Gets the result set for last executed method.
	 * Note: each query instance is a vector [queryName#queryResultSet].
	 */
	public Vector getResults() 
	{
		return vResultSet;
	}

	/**
	 * Releases all statements and connections.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try{ if(ps0!=null) ps0.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the statement is not closed twice.
		ps0=null;

		// Throws if either the statement close or the connection release reported an error.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Checks the arguments and creates a prepared statement depending on browse mode.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// checks that the arguments vector has a proper size
		if (vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// prepare for every query a prepared statement
		if(!openConnections()) throw new SQLException(strError);

		// prepares a statement for query 0
		String sQueryToken0 = "SELECT IND_RELATORIO "
			+"  FROM CENMAN_RONDAS_CONFIG_ESTADO "
			+"  WHERE   ID_SECUENCIAL_ELEMENTOS = ? "
			+"  AND COD_TIPO_TBJO = ? "
			+"  AND COD_OT_ESTADO = ?";

		// Every LAN_i18N token is replaced by the upper-cased language from init. Text without the
		// token comes back unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		
		ps0 = conndbcenman.prepareStatement(sQueryToken0 , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
		ps0.setMaxRows(0);

	}

	/**
	 * Replaces aOldPattern with aNewPattern
	 * in the given input String.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned as is.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right without overlap, and each is replaced in full. For
		// example, "A_LAN_i18N_B_LAN_i18N" with "ES" gives "A_ES_B_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Opens each datasource connection.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			// An existing connection is reused. The pool is asked only when none is held.
			try{ if(conndbcenman==null)conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_CHECK_RONDAS_RELATORIO_METHOD");}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes each datasource connection if it wasn't passed then frees to the pool.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try{ if(conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_CHECK_RONDAS_RELATORIO_METHOD",conndbcenman);}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open gets a fresh pooled connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Operation for executing all prepared statements.
	 *
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// set vResultSet
		// executes all sql querys
		try
		{
			// Results are published to vResultSet only after the query ran, so a failure leaves
			// the previous results in place.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// executes query 0
			vQueryArgument = (Vector)vArguments.get(0);

			// Three values, bound in order to ID_SECUENCIAL_ELEMENTOS, COD_TIPO_TBJO and
			// COD_OT_ESTADO.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The first value is parsed as a double and truncated toward zero: "42" and "42.0"
			// give 42, "42.7" gives 42. A non-numeric string or null surfaces as error -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(2));

			vResultSetQuery = new Vector(2);
			// Must equal the constant tested in getResultSet, or lookups by name will fail.
			vResultSetQuery.add(0,"CENMAN_EM_CHECK_RONDAS_RELATORIO_QUERY");
			// The ResultSet stays open and belongs to ps0. Closing the statement, through
			// closeStatements or a later execute(String, Vector), closes it too, so callers must
			// read it first.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// sets the result set
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException gcqsex)
		{
			// Rethrown unchanged so code 1 for a wrong argument count is not replaced by -2 below.
			throw gcqsex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
