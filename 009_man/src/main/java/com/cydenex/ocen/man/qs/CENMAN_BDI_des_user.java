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
 * Runs one lookup that returns DESCRIPCION for a given CODIGO from CENBDT_V_USUARIOS_CL. The
 * arguments Vector must hold exactly one block, a Vector holding one String.
 */
public class CENMAN_BDI_des_user implements IExecutorMethod {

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
		// A null connection is ignored. Otherwise, any pooled connection is returned, and from
		// then on the caller owns the given connection, since bSetConnection skips every pool
		// call.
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
		// The 0 agrees with setMaxRows(0) in prepare: no row limit.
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
		// The match is exact and case-sensitive. vResultSet stays null until an execute succeeds.
		if (strQueryName.equals("CENMAN_BDI_DES_USER"))
			return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Executes the queries in their static form in the implementation
	 * class.
	 *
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
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Uses the arguments stored by init.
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
	 *
	 * @param strMethod method to be executed.
	 * @param vArgumentsParam argument values pointer.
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
	 */
	public boolean execute
	( String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Releases the previous statement and any pooled connection before preparing again.
			// The earlier result set closes with its statement.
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
		// Cleared whether or not close succeeded.
		ps = null;
		// When the statement close fails, the short-circuit skips closeConnections, so the
		// connection is kept and strError still holds the statement error.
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
		// One query means exactly one argument block. The check runs before a connection is
		// opened.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		//Open the connections.
		if ( !openConnections()) throw new SQLException(strError);
// CODIGO is bound as a String by executeQuerys.
ps = conndbcenman.prepareStatement("SELECT"+
"   CENBDT_V_USUARIOS_CL.DESCRIPCION"+
"   FROM"+
"   CENBDT_V_USUARIOS_CL"+
"   WHERE"+
"   CENBDT_V_USUARIOS_CL.CODIGO =?",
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
				// Reuses a connection still held from a previous call.
				if(conndbcenman == null){
					conndbcenman = refPool.getConnection ("dbcenman","CENMAN_BDI_des_user");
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
					refPool.freeConnection ("dbcenman", "CENMAN_BDI_des_user", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so it is not freed again.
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
			// A block that is not a Vector, or a value that is not a String, surfaces as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_DES_USER");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success; a failed run keeps the earlier results.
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
