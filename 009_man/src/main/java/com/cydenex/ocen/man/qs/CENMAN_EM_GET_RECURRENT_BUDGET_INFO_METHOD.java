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
 * Runs one parameterised query for a single work order id and exposes its cursor under the name
 * CENMAN_EM_GET_RECURRENT_BUDGET_INFO_QUERY. An instance holds at most one statement and one
 * connection.
 */
public class CENMAN_EM_GET_RECURRENT_BUDGET_INFO_METHOD implements IExecutorMethod {
	private String strError = null;		// String to hold error messages
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
	private boolean bSetConnection = false;
        
	private PreparedStatement ps = null;

    
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

	/**
	 * This method initializes the Query System instance
	 *
	 * @param strMethod The name of the method
	 * @param vArgumentValues A Vector that contains the Vectors containing the arguments values of each of the queries
	 * @param lUserId The Id of data user
	 * @param strUserName The data user name
	 * @param lProfileId The data user profile identifier
	 * @param strLanguage The language the user talks
	 * @param strCountry The country of the user
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) {

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
   	}

	/**
	 * This method has to be used when a connection is associated with
	 * the current instance of the IExecutorMethod object
	 * This has to be done before to call to one execute method.
	 * The management of this connection is made outside of this object.
	 * When a connection was set, management is assumed outside the
	 * context of the method
	 *
	 * @param conn The Connection to be used by the method
	 */
	public void setConnection(Connection conn) {
        
        // A null connection is ignored. Otherwise any pooled connection is returned first, and
        // afterwards open and close never touch the pool, since nothing clears the flag.
        if (conn != null) {
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
	}

	/**
	 * This method returns a Vector in which each element
	 * have the maximum number of records that will be
	 * returned when execute method is called.
	 * The order of elements depends of the query call order
	 *
	 * @return A Vector with the maximum number of records
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// JDBC setMaxRows treats 0 as no limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

    /**
     * Returns the ResultSet associated to the query name
     *
     * @param strQueryName The query name
     * @return A java.sql.ResultSet
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
        // This is valid only after a successful execute, because the result Vector is null before
        // that.
        if (strQueryName.equals("CENMAN_EM_GET_RECURRENT_BUDGET_INFO_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L,strQueryName);
    }

	/**
	 * This method obtains all the queries in a cursor.
	 * This streamming cursor has to be closed before
	 * attemping to call again this method.
	 * The maximum number of records is set by default to 0
	 *
	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
    public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

	/**
	 * This method obtains all the queries in a cursor
	 * of the given cursor mode.
	 * The cursor has to be closed before
	 * attemping to call again this method
	 *
	 * @param nBrowseMode A int that indicates the cursor mode. Valid values are:
	 * <ul>
	 * <li>ResultSet.TYPE_FORWARD_ONLY</li>
	 * <li>ResultSet.TYPE_SCROLL_INSENSITIVE</li>
	 * <li>ResultSet.TYPE_SCROLL_SENSITIVE</li>
	 * </ul>
	 *
	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    boolean bRet = false;

		try {
			// Nothing is closed first, so an earlier statement is replaced by prepare.
			prepare(nBrowseMode);
      bRet = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

		return bRet;
	}

	/**
	 * This method obtains all the queries in a cursor.
	 * This streamming cursor has to be closed before
	 * attemping to call again this method.
	 * The maximum number of records is set by default to 0
	 *
	 * @param strMethod The name of the method
	 * @param vArgumentsParam The set of the method arguments
	 *
	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
	 * This method obtains all the queries in a cursor
	 * of the given cursor mode.
	 * The cursor has to be closed before
	 * attemping to call again this method
	 *
	 * @param strMethod The name of the method
	 * @param vArgumentsParam Vector with parameters
	 * @param nBrowseMode A int that indicates the cursor mode. Valid values are:
	 * <ul>
	 * <li>ResultSet.TYPE_FORWARD_ONLY</li>
	 * <li>ResultSet.TYPE_SCROLL_INSENSITIVE</li>
	 * <li>ResultSet.TYPE_SCROLL_SENSITIVE</li>
	 * </ul>

	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException {

      boolean bRet = false;

		try {
			// This also frees a pooled connection, which prepare then takes again.
			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			// The argument check in prepare sees the new blocks, because
			// vArgumentsParam is assigned before it.
			prepare(nBrowseMode);

            bRet =  executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

		return bRet;
	}

    /**
     * This method obtains the queryes results
     *
     * @return A Vector containing the queries results
     */
    public Vector getResults(){
        return this.vResultSet;
    }

	/**
	 * Closes all the statements used in this object
	 *
	 * @exception SQLException Information about the type of error
	 */
	public void closeStatements () throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		//Statement
		ps = null;

		// The statement reference is dropped even when closing failed, and either failure is
		// raised as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	// Prepare queries
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Check numbers of queries and args
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
								"Arguments blocks and number queries do not match");

		// Connect to database
        if (!openConnections()) throw new SQLException(strError);
		// This returns one row per recurrent budget whose cost center appears in the order's
		// accounts. The year subquery must return at most one code per financial year id.
		this.ps = conndbcenman.prepareStatement("SELECT CENMAN_RECURRENT_BUDGET.COST_CENTER, AMOUNT,   " +
   "\t (SELECT CODE FROM CENMAN_FINANCIAL_YEAR WHERE ID_FINANCIAL_YEAR = CENMAN_RECURRENT_BUDGET.ID_FINANCIAL_YEAR) AS FINANCIAL_YEAR_CODE  " +
   " FROM CENMAN_RECURRENT_BUDGET, CENMAN_EM_OT_ACCOUNTS  " +
   " WHERE CENMAN_RECURRENT_BUDGET.COST_CENTER = CENMAN_EM_OT_ACCOUNTS.COST_CENTER   " +
   "\t AND CENMAN_EM_OT_ACCOUNTS.ID_OT = ?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Set maximun number of rows
		ps.setMaxRows(((Integer)this.getMaxNumberOfRecords().get(0)).intValue());

	}


	/**
	 * Connect to the database
	 *
	 * @return A boolean with the success/bad connection
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {

			try {
				// The pool is asked only when no connection is held and none was supplied.
				if (this.conndbcenman == null)
					this.conndbcenman =
						refPool.getConnection("dbcenman","CENMAN_EM_GET_RECURRENT_BUDGET_INFO_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Disconnect from database
	 *
	 * @return A boolean with the success/bad disconnection
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (conndbcenman != null)
						refPool.freeConnection("dbcenman","CENMAN_EM_GET_RECURRENT_BUDGET_INFO_METHOD",
																		conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeing failed, so the next open takes a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// SQL errors become code -1, other unexpected exceptions become -2, and query system
		// errors pass through.
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Check number arguments except queries with no parameters
			if (vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L,
								"Invalid number of arguments");
									// The id is parsed through Double and truncated, so "15.9"
									// binds 15. Non-numeric text ends as code -2.
									ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			// Execute statement and set query name and resultSet
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_RECURRENT_BUDGET_INFO_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Results are replaced only after a successful run.
			this.vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
