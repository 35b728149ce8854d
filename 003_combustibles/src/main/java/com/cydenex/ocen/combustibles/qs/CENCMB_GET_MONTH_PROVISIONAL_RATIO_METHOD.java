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
 * Runs one query on the "dbcencom" pool connection, or on one supplied through setConnection.
 * Arguments are a Vector with one block of two strings. Element 0 is matched against COD_CENTRAL
 * and element 1 is a 'YYYY-MM-DD' date.
 */
public class CENCMB_GET_MONTH_PROVISIONAL_RATIO_METHOD implements IExecutorMethod
{
	private String strError =null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Initializes the object with the name of the method, a Vector with
	 * arguments and (optionally) values about the user who logged in
	 * the application
	 * @param strMethod - Method name
	 * @param vArgumentValues - Arguments (Vector of Vectors, each one with
	 *							their own arguments)
	 * @param lUserId - User identification number
	 * @param strUserName - User name
	 * @param lProfileId - User profile identification number
	 * @param strLanguage - Language
	 * @param strCountry - Country
	 */
	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} // End of init

	/**
	 * Sets the database connection to use.
	 * @param conn Database connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. A pooled connection held is released before the switch,
		// and from then on this object never returns the supplied connection to the pool.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		} // End of if
	} // End of setConnection

	/**
	 * Gets the maximun rows number list
	 * @return The rows number list
	 */
	public Vector getMaxNumberOfRecords(){
		// One entry for the single query. The 0 matches setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	} // End of getMaxNumberOfRecords

	/**
	 * Get the jdbc resultset
	 * @param strQueryName - Query name
	 * @return Resultset
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Valid only after a successful execute, when vResultSet holds one (name, ResultSet) pair.
		// Unknown names give code 13.
		if (strQueryName.equals("CENCMB_GET_MONTH_PROVISIONAL_RATIO_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(
				13L,
				strQueryName);
	} // End of getResultSet

	/**
	 * Try the execution with the forward only browse mode
	 * @return A true value if the execution was successfully
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // End of execute

	/**
	 * Try the execution with the specified parameters
	 * @param nBrowseMode - Browse mode
	 * @return A true value if the execution was successfully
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
			throw new GcqsQuerySystemException(
				-1L, ex.toString());
		} // End of try/catch
	} // End of execute

	/**
	 * Try the execution with the specified parameters
	 * @param strMethod - Method name
	 * @param vArgumentsParam - Arguments
	 * @return A true value if the execution was successfully
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
	} // End of execute

	/**
	 * Try the execution with the specified parameters
	 * @param strMethod - Method name
	 * @param vArgumentsParam - Arguments
	 * @param nBrowseMode - Browse mode
	 * @return A true value if the execution was successfully
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection, so prepare opens a fresh
			// one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(
				-1L, ex.toString());
		} // End of try/catch
	} // End of execute

	/**
	 * Gets the resultset
	 * @return A Vector with a (query name, resultset) pair per query
	 */
	public Vector getResults()
	{
		return vResultSet;
	} // End of getResults

	/**
	 * Closes the used statements
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		} // End of try
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // End of try/catch
		// Set to null even when close fails, so it is not closed twice.
		ps0 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	} // End of closeStatements

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Only the block count is checked here. The block's size and element types are checked
		// when the parameters are bound in executeQuerys.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		// Open the connections to use for this query
		if (!openConnections())
			throw new SQLException(strError);
		// Query "CENCMB_GET_MONTH_PROVISIONAL_RATIO_QUERY"
		ps0 = conndbcencom.prepareStatement("SELECT " +
			   "   RAT.COD_CENTRAL," +
			   "    RAT.FEC_RATIO," +
			   "    RAT.COD_TIPO_RATIO" +
			   "   FROM" +
			   "    CENCMB_RATIOS_CONSUMO RAT" +
			   "   WHERE RAT.COD_CENTRAL = ?" +
			   "    AND TO_DATE(TO_CHAR(RAT.FEC_RATIO, 'YYYY-MM-DD'), 'YYYY-MM-DD') = TO_DATE (? , 'YYYY-MM-DD')" +
			   "    AND RAT.COD_TIPO_RATIO = 'PRO'", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	} // End of prepare

	/**
	 * Opens the database connection to use in the query.
	 * @return A true if the connection was received.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null) {
					conndbcencom = (Connection) refPool.getConnection("dbcencom",
                                        "CENCMB_GET_MONTH_PROVISIONAL_RATIO_METHOD");
				} // End of if
			} // End of try
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // End of try/catch
		} // End of if
		return bOk;
	} // End of openConnections

	/**
	 * Closes the database connections.
	 * @return A true if the connection was free.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
                                "CENCMB_GET_MONTH_PROVISIONAL_RATIO_METHOD",
                                conndbcencom);
			} // End of try
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // End of try/catch
			// Cleared even if freeConnection fails, so a failed release is not retried.
			conndbcencom = null;
		} // End of if
		return bOk;
	} // End of closeConnections

	/**
	 *Get the requested results and create the resultset
	 *@return A true value if the resultsets are generated.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			int i = 0;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Error code 1 unless the block has exactly two elements. A non-String element throws
			// ClassCastException, reported as code -2. A date not in 'YYYY-MM-DD' form fails in
			// the database and is reported as code -1.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
    			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(i++, "CENCMB_GET_MONTH_PROVISIONAL_RATIO_QUERY");
			vResultSetQuery.add(i++, (ResultSet) ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet changes only after the query runs, so a failure keeps the previous
			// result.
			vResultSet = vResultSetAux;
			return true;
		} // End of try
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(
				-1L, sqlex.toString());
		} // End of try/catch
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} // End of try/catch
		catch (Exception ex) {
			throw new GcqsQuerySystemException(
				-2L, ex.toString());
		} // End of try/catch
	} // End of executeQuerys
} // End of class
