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
 * Executor for the single query CENMAN_EM_DETAILED_OBSERVATION_ROUND_QUERY. After execute, the
 * results vector holds one entry, [query name, open ResultSet].
 */
public class CENMAN_EM_DetailedObservationRound_Query implements IExecutorMethod {

    private String strError;
    private String strMethodName = null; // By default a Query without name.
    private Vector vArguments = null; // By default without arguments.
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection, and it stays true. From then on the pool is
     * never asked for a connection or given one back.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_DetailedObservationRound_Query() 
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
        // A null language throws NullPointerException here. The upper-cased code replaces each
        // LAN_i18N token in the SQL.
        strLanguageUser = strLanguage.toUpperCase();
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
            // Gives any pool connection back before the field is overwritten. A connection the
            // caller supplied earlier is left untouched.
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
        // One entry per query. Zero means every row is returned, matching setMaxRows(0) in
        // prepare.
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
        if (strQueryName.equals("CENMAN_EM_DETAILED_OBSERVATION_ROUND_QUERY")) 
        {
            // Only valid after a successful execute. Before that vResultSet is null.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
            // SQL failures are wrapped with code -1. Framework exceptions pass through unchanged.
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
            // Releases the previous statement and any pool connection, so prepare starts from a
            // fresh pool connection. A caller-supplied connection is kept.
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
        // Cleared even when close failed, so a later call does not close it again.
        ps0 = null;

        // With short-circuit evaluation, the connection is released only when the statement closed
        // without error. Closing the statement also closes the ResultSet it produced, so earlier
        // results become unusable.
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

        // The Oracle (+) marker makes this an outer join, so a round whose ID_RESPONSABLE matches
        // no CENMAN_PERSONAL row is still returned, with COD_PERSONAL null. ID_RONDA comes back
        // under the column name ID_OT.
        String sQueryToken0 = "SELECT " +
                                "  CENMAN_EM_RONDAS.OBSERVACIONES " + 
                                ", " +
                                "  CENMAN_EM_RONDAS.ID_RONDA " +
                                "AS ID_OT " +
                                ", " +
                                "  CENMAN_EM_RONDAS.OPTIMIST_LOCK " + 
                                ", " + 
                                "  CENMAN_PERSONAL.COD_PERSONAL " + 
                                "  " + 
                                "FROM CENMAN_EM_RONDAS " + 
                                ", " + 
                                "CENMAN_PERSONAL " + 
                                "  " + 
                                "WHERE" + "   " + 
                                "ID_RONDA = ? AND " + 
                                "   " + 
                                "( CENMAN_PERSONAL.ID_PERSONAL ( + ) =CENMAN_EM_RONDAS.ID_RESPONSABLE )";

        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        if (ps0 != null) 
        {
            ps0.close();
            ps0 = null;
        }
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) 
    {
        // Guard against an empty pattern. indexOf("") would match at startIdx on every pass
        // without advancing it, and the loop would never end.
        if (aOldPattern.equals("")) 
        {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        
        // Matches are replaced left to right. For example, ("x LAN_i18N y", "LAN_i18N", "ES")
        // gives "x ES y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Skipping past the matched text keeps matches from overlapping and leaves the
            // inserted text unscanned.
            startIdx = idxOld + aOldPattern.length();
        }
        // With no match at all, the result is a copy of the input.
        result.append(aInput.substring(startIdx));
        
        return result.toString();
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
                // Reuses a pool connection that is already held instead of taking a second one.
                if (conndbcenman == null) 
                {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedObservationRound_Query");
                }
            }
            catch (Exception excp) 
            {
                // The failure is only recorded. Callers turn a false result into an SQLException
                // carrying this text.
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

        // A caller-supplied connection is never freed or cleared; it stays owned by the caller.
        if (bSetConnection == false) 
        {
            try 
            {
                if (conndbcenman != null) 
                {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedObservationRound_Query", conndbcenman);
                }
            }
            catch (Exception excp) 
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection failed, so the same connection is not freed twice.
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

            // The single value must be a numeric String. It is parsed as a double and truncated,
            // so "12.9" binds 12 and "1e3" binds 1000. Non-numeric text or a non-String value ends
            // up as code -2.
            if (vQueryArgument.size() != 1) 
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Query 1
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_DETAILED_OBSERVATION_ROUND_QUERY");
            // The ResultSet stays open until ps0 is closed, by closeStatements or the next execute.
            vResultSetQuery.add(1, (java.sql.ResultSet) ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success, so a failed run leaves the previous results in place.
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
            // Parse and cast errors from the argument end up here.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
