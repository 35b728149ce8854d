package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor that runs no query. execute only checks its arguments and leaves an empty results
 * vector.
 */
public class CENMAN_EM_DetailedPendingSpare_Query implements IExecutorMethod {

    private String strError;
    private String strMethodName = null; // By default a Query without name.
    private Vector vArguments = null; // By default without arguments.
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private Pool refPool = Pool.getInstance();

    public CENMAN_EM_DetailedPendingSpare_Query() 
    {
        strError = null;
    }

    /**
     * Establishes the name of the query to be executed and its arguments.
     * @param strMethod String with the name of the query to execute.
     * @param vArgumentValues Vector of the same type of arguments block. Equal to that used when the executor method was executed by <b>rawExecute</b>.
     * @param lUserId long value with the code of the user who calls the query.
     * @param strUserName String with the user name.
     * @param lProfileId long value with the code of the user profile.
     * @param strLanguage String with the code of the language in which the query is to be returned.
     * @param strCountry String with the country code of the query results.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Allows the user to establish connections for use by the PreparedStatements of the service, for online programming.
     * @param conn connection to the database.
     */
    public void setConnection(Connection conn) 
    {
        // Only the flag is recorded. With no statement to run, the connection itself is not held.
        if (conn != null) 
        {
            closeConnections();
            bSetConnection = true;
        }
    }

    /**
     * Returns a Vector array with the number of records to return for each query of the service. If the value returned is zero, all the records obtained by the Query are returned.
     * @return Vector: Vector with the maximum number of records to be returned by the service query.
     */
    public Vector getMaxNumberOfRecords() 
    {
        // Empty because the service has no queries to limit.
        Vector vMaxNumberOfRecords = new Vector(0);
        return vMaxNumberOfRecords;
    }

    /**
     * Gets the ResultSet of a query.
     * @param strQueryName String with the name of the query of which to obtain the ResultSet.
     * @return The ResultSet corresponding to the query called.
     * @exception NameNotFoundException Exception by error in the format of the query name.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        // Every name is rejected, since there is no query whose ResultSet could be returned.
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Executes the expository method with the already established parameters, with execution mode: <code>ResultSet.TYPE_FORWARD_ONLY</code>
     * @return boolean
     * @exception GcqsQuerySystemException Exception to be thrown in case of error.
     */
    public boolean execute() throws GcqsQuerySystemException 
    {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Executes the expository method with the arguments established in the executor method.
     * @param nBrowseMode result set type used to prepare the statement.
     * @return boolean
     * @exception GcqsQuerySystemException Exception to be thrown in case of error.
     */
    public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException 
    {
        try 
        {
            prepare(nBrowseMode);
            return (executeQuerys());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL failures, such as the one thrown when openConnections returns false, are wrapped
            // with code -1.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Execute the expository method for a service and its arguments, with execution mode: <code>ResultSet.TYPE_FORWARD_ONLY</code>
     * @param strMethod String with the method name of the query to execute.
     * @param vArgumentsParam  Vector of the same type of arguments block. Equal to that used when the execute executor method was invoked.
     * @return boolean
     * @exception GcqsQuerySystemException Exception to be thrown in case of error.
     */
    public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Execute the expository method for a service, its arguments and execution mode.
     * @param strMethod String with the method name of the query to execute.
     * @param vArgumentsParam Vector of the same type of arguments block. Equal to that used when the execute executor method was invoked.
     * @param nBrowseMode result set type used to prepare the statement.
     * @return boolean
     * @exception GcqsQuerySystemException Exception to be thrown in case of error.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
    {
        try 
        {
            // Never throws here, because closeConnections always reports success.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return (executeQuerys());
        }
        catch (GcqsQuerySystemException ex) 
        {
            throw ex;
        }
        catch (SQLException ex) 
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the results obtained during the execution of a service query.
     * @return Vector with the service results.
     */
    public Vector getResults() 
    {
        return vResultSet;
    }

    /**
     * Closes all the cursors and stops the Statements that are no longer used.
     * Using a cursor after calling to closeStatements generates an error.
     * Can only be called in a connection.
     * @exception SQLException Exception to be thrown in case of error.
     */
    public void closeStatements() throws SQLException 
    {
        strError = new String();
        boolean bError = false;
        
        // With nothing to close, this test is always false, so the method never throws.
        if (bError == true || closeConnections() == false) 
        {
            throw new SQLException(strError);
        }
    }

    /**
     * Prepare the PreparedStatement for the query execution
     */
    private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException 
    {
        // The argument vector must be empty, matching zero queries. Any block at all is rejected
        // with code 6.
        if (vArguments.size() != 0)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // openConnections always returns true, so this branch is never taken.
        if (openConnections() == false) 
        {
            throw new SQLException(strError);
        }
    }

    /**
     * Establish the connections that are going to use the PreparedStatements in the execution of the service.
     */
    private boolean openConnections() 
    {
        // No connection is taken from the pool. The result is always true, with an empty error
        // text.
        boolean bOk = true;
        
        strError = new String();
        if (bSetConnection == false) 
        {
            
        }
        return (bOk);
    }

    /**
     * Returns the service connections to the pool of connections.
     */
    private boolean closeConnections() 
    {
        // Nothing is returned to the pool. The result is always true.
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) 
        {
            
        }

        return (bOk);
    }

    /**
     * Assigns the arguments to be used to the PreparedStatements, takes into account the types of the respective parameters.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        // An empty vector means zero query results. getResults then returns a vector of size 0,
        // not null.
        Vector vResultSetAux = new Vector(0);

        vResultSet = vResultSetAux;
        // Always succeeds; the argument values are never read.
        return (true);
    }
}
