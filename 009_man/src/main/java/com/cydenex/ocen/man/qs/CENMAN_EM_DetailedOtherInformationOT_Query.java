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
 * Executor for the single query CENMAN_EM_DETAILED_OTHER_INFORMATION_OT_QUERY. After execute, the
 * results vector holds one entry, [query name, open ResultSet].
 */
public class CENMAN_EM_DetailedOtherInformationOT_Query implements IExecutorMethod {

    private String strError;
    private String strMethodName = null; // By default a Query without name.
    private Vector vArguments = null; // By default without arguments.
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection, and it stays true. From then on the pool is
     * neither used nor given connections back.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_DetailedOtherInformationOT_Query() 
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
        // The user, profile, language and country values are not kept; the query does not depend
        // on them.
        vArguments = vArgumentValues;
    }

    /**
     * Allows the user to establish connections for use by the PreparedStatements of the service, for online programming.
     * @param conn connection to the database.
     */
    public void setConnection(Connection conn) 
    {
        if (conn != null) 
        {
            // Gives back any pool connection before the field is overwritten.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a Vector array with the number of records to return for each query of the service. If the value returned is zero, all the records obtained by the Query are returned.
     * @return Vector: Vector Vector with the maximum number of records to be returned by the service query.
     */
    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query. Zero means no row limit, as set by setMaxRows(0).
        vMaxNumberOfRecords.add(0, new Integer(0));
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
        if (strQueryName.equals("CENMAN_EM_DETAILED_OTHER_INFORMATION_OT_QUERY")) 
        {
            // Valid only after a successful execute. Before that vResultSet is null.
            return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        }
        else 
        {
            throw new NameNotFoundException(13, strQueryName);
        }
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
            // SQL failures are wrapped with code -1. Framework exceptions are rethrown as they
            // are.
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
            // Releases the previous statement and pool connection before preparing again. A
            // caller-supplied connection is kept.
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

        try 
        {
            if (ps0 != null) 
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex) 
        { // error controlled.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even if close failed, so it is not closed a second time.
        ps0 = null;

        // Short-circuit evaluation means the connection is released only when the statement closed
        // cleanly. Closing the statement also closes the ResultSet returned earlier.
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
        // Exactly one argument block is required, one per query.
        if (vArguments.size() != 1) 
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (openConnections() == false) 
        {
            throw new SQLException(strError);
        }

        // The single placeholder is the ID_OT of the work order to read.
        ps0 = conndbcenman.prepareStatement( "SELECT " +
                                             "FLG_NUEVO " + 
                                             ", " +
                                             "  FLG_CRITICO " +
                                             ", " +
                                             "  FLG_PROGRAMADO " +
                                             ", " +
                                             "  TIPO_PRESUP " + 
                                             ", " +
                                             "  OPTIMIST_LOCK " +
                                             "  " + 
                                             "FROM CENMAN_EM_ORDEN_TRABAJO " +
                                             "  " +
                                             "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }

    /**
     * Establish the connections that are going to use the PreparedStatements in the execution of the service.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();
        if (bSetConnection == false) 
        {
            try 
            {
                if (conndbcenman == null) 
                {
                    // Taken from the pool only when no caller connection is set and none is
                    // already held.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedOtherInformationOT_Query");
                }
            }
            catch (Exception excp)
            {
                // The failure is only recorded. prepare turns false into an SQLException with this
                // text.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }

    /**
     * Returns the service connections to the pool of connections.
     */
    private boolean closeConnections() 
    {
        boolean bOk = true;

        strError = new String();
        if (bSetConnection == false) 
        {
            try 
            {
                // A caller-supplied connection is never freed; the caller owns it.
                if (conndbcenman != null) 
                {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedOtherInformationOT_Query", conndbcenman);
                }
            }
            catch (Exception excp) 
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection failed.
            conndbcenman = null;
        }

        return (bOk);
    }

    /**
     * Assigns the arguments to be used to the PreparedStatements, takes into account the types of the respective parameters.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try 
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // One value per placeholder.
            if (vQueryArgument.size() != 1) 
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Query 1
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_DETAILED_OTHER_INFORMATION_OT_QUERY");
            // The ResultSet stays open until closeStatements closes ps0.
            vResultSetQuery.add(1, (java.sql.ResultSet) ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success; a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return (true);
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
    }
}
