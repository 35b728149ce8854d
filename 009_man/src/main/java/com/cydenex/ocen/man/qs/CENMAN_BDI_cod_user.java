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
 * Runs one lookup that returns CODIGO for a given DESCRIPCION from CENBDT_V_USUARIOS_CL. The
 * arguments Vector must hold exactly one block, and that block must be a Vector holding one
 * String.
 */
public class CENMAN_BDI_cod_user implements IExecutorMethod {

	private String strError                 = null;
	private String strMethodName            = null;
	private Vector vArguments               = null;
	private Vector vResultSet               = null;
	private boolean bSetConnection          = false;
	private PreparedStatement ps            = null;
	private Pool refPool                    = Pool.getInstance();
	private Connection conndbcenman         = null;

	/**
	 * Initializes the executor method.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
	                  long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets database connection.
	 *
	 * @param conn the JDBC database connection
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the pool stays in use. Any pooled connection held so
		// far is returned first. After that, bSetConnection stops every pool call, so the caller
		// owns the given connection and must close it.
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	* returns the maximum number of records to be returned.
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// The single 0 matches setMaxRows(0) in prepare, which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set of the query with the given name.
	 *
	 * @param strQueryName name of the query identifying the result set to be retrieved
	 * @return the JDBC ResultSet
	 * @throws NameNotFoundException if strQueryName identifies a non existing
	 * 		   result set
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name must match exactly, case included. This only works after a successful execute,
		// because vResultSet holds [[name, ResultSet]] and stays null until then.
		if (strQueryName.equals("CENMAN_BDI_COD_USER"))
			return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Executes the queries in their static form in the implementation class.
	 * Implemented as a call to execute(ResultSet.TYPE_FORWARD_ONLY).
	 *
	 * @return true if queries are successfully executed.
	 * @throws GcqsQuerySystemException
	 * 		   if some error or exception arises during the
	 * 		   execution of the queries.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries in their static form in the implementation
	 * class using the specified scroll mode.
	 *
	 * @param nBrowseMode browse mode used for the opening the cursor
	 * 		  identifying a result set
	 *
	 * @return true if queries are successfully executed.
	 * @throws GcqsQuerySystemException
	 * 		   if some error or exception arises during the
	 * 		   execution of the queries.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Runs with the arguments given to init.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Executes the queries in the given method name in the implementation
	 * class.
	 * Implemented as a call to execute(String strMethod, Vector vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY).
	 *
	 * @param strMethod method to be executed.
	 * @param vArgumentsParam argument values pointer.
	 * @return true if queries are successfully executed.
	 * @throws GcqsQuerySystemException
	 * 		   if some error or exception arises during the
	 * 		   execution of the queries
	 */
	public boolean execute( String strMethod,  Vector vArgumentsParam
	) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries in the given method name in the implementation
	 * class, using the specified scroll mode.
	 *
	 * @param strMethod method to be executed.
	 * @param vArgumentsParam argument values pointer.
	 * @param nBrowseMode browse mode used to open the cursor
	 * @return true if queries are successfully executed.
	 * @throws GcqsQuerySystemException
	 * 		   if some error or exception arises during the
	 * 		   execution of the queries
	 */
	public boolean execute
	( String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closing first releases the previous statement and, for a pooled connection, returns
			// that connection, so prepare borrows a new one. A result set from the earlier run
			// closes along with its statement.
			closeStatements();
			strMethodName  = strMethod;
			vArguments     = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the result set produced by the queries in the execution
	 * of the execute methods.
	 * This is the base method for retrieving the result set in the
	 * implementation of the execute methods.
	 *
	 * @return the result sets
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the statements of all queries managed by the class.
	 * Must be invoked by the execute methods to deallocate the
	 * resources reserved for the statement.
	 *
	 * @throws SQLException
	 * 		   if there is some error closing the statement.
	 */
	public void closeStatements() throws SQLException
	{
		// closeConnections resets strError again, so only one step's message survives.
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		} catch ( SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
						   ", State="+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;
		// Because of the short-circuit, a failed statement close skips releasing the connection
		// and keeps the statement error in strError. Otherwise, strError carries whatever
		// closeConnections reported.
		if ( !bError && closeConnections()) return;
		else{
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares the PreparedStatement/s of all the queries from the init method.
	 *
	 * @param nBrowseMode type of the browse mode.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// There is one query, so exactly one argument block is required. This is checked before
		// any connection is borrowed.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		//Open the connections.
		if ( !openConnections()) throw new SQLException(strError);
// The placeholder is bound in executeQuerys with the single String argument.
ps = conndbcenman.prepareStatement("SELECT CODIGO"+
"   FROM CENBDT_V_USUARIOS_CL"+
"   WHERE CENBDT_V_USUARIOS_CL.DESCRIPCION = ?",
nBrowseMode, ResultSet.CONCUR_READ_ONLY);

//Indicates the maximum number of rows to be returned (0 = no limit)
ps.setMaxRows(0);

	}


	/**
	 * Opens the connections.
	 *
	 * @return true if the connection has been successfully opened.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try {
				// A connection still held from an earlier call is reused instead of borrowed
				// again.
				if(conndbcenman == null){
					conndbcenman = refPool.getConnection ("dbcenman","CENMAN_BDI_cod_user");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes the connections.
	 *
	 * @return true if the connection has been successfully closed.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try {
				if(conndbcenman != null){
					// Released under the same pool name and caller name that getConnection used.
					refPool.freeConnection ("dbcenman", "CENMAN_BDI_cod_user", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing fails, so this path never frees the same connection twice.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Executes all the queries of the current method.
	 *
	 * @return true if all queries have been successfully executed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try {
			Vector vResultSetAux = new Vector(1);
			// If the block is not a Vector, or its value is not a String, the ClassCastException
			// surfaces as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_COD_USER");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
