/*
 * Runs one fixed lookup for the query system. For a revision id it selects COD_FUNCIONAL from the
 * CENMAN_EM_ORDEN_TRABAJO rows of that revision, joined to CENBDE_V_ELEMENTOS on
 * ID_SECUENCIAL_ELEMENTOS. A caller stores a method name and argument blocks with init, may hand
 * over its own connection with setConnection, then calls an execute overload. Execute runs
 * prepare, which checks the block count, obtains a connection and prepares the statement, and then
 * executeQuerys, which binds the revision id and stores the open ResultSet. That ResultSet is read
 * through getResultSet or getResults and stays usable until closeStatements closes the statement
 * and releases a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_ELEM_FROM_OTS_METHOD implements IExecutorMethod
{
    /**
     * Error text for the connection and close helpers; openConnections, closeConnections and
     * closeStatements each reset it on entry, so it only carries messages from the latest of those
     * calls.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Null until executeQuerys first succeeds, then a one-entry vector holding the pair [query
     * name, ResultSet]; a failed run keeps the previous value, and getResultSet throws
     * NullPointerException if nothing has run yet.
     */
    private Vector vResultSet = null;
    /**
     * Set once setConnection receives a non-null connection; after that openConnections and
     * closeConnections leave the connection alone, so the caller owns it, and nothing in this
     * class clears the flag.
     */
    private boolean bSetConnection = false;
    /**
     * Kept open after executeQuerys because closing a statement also closes its ResultSet, which
     * callers still read through getResultSet.
     */
    private java.sql.PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
            
    private java.sql.Connection conndbcenman = null;


    //----------------------------------------------------
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    //----------------------------------------------------
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    //----------------------------------------------------
    public void setConnection(java.sql.Connection conn)
    //----------------------------------------------------
    {
        if (conn != null)
        {
            // A pooled connection still held is given back before the supplied one replaces it;
            // the result of closeConnections is ignored, so a failed release does not block the
            // switch.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    //----------------------------------------------------
    public Vector getMaxNumberOfRecords()
    //----------------------------------------------------
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    //----------------------------------------------------
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    //----------------------------------------------------
    {
        // Get resultset depend his name.
        if (strQueryName.equals("CENMAN_RP_GET_ELEM_FROM_OTS_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

        // No matches resultset.
        throw new NameNotFoundException(13L, strQueryName);
    }

    //----------------------------------------------------
    public boolean execute() throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //----------------------------------------------------
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            // This overload works on the arguments stored by init or a previous call and does not
            // close the earlier statement first, unlike the overload taking a method name.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // SQL errors from prepare, such as a failed pool lookup, become code -1, while a
            // GcqsQuerySystemException from prepare or executeQuerys passes through with its own
            // code.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    //----------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    //----------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            // Closing first ends the previous statement and its ResultSet and gives back a pooled
            // connection, which prepare then borrows afresh; if closing fails the new arguments
            // are never stored and the error becomes code -1.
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
    //----------------------------------------------------
    public java.util.Vector getResults()
   //----------------------------------------------------
   {
   return vResultSet;
   } //public Vector getResults()

    //----------------------------------------------------
    public void closeStatements() throws SQLException  
    //----------------------------------------------------
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
                ps.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so it is not closed twice; with the short-circuit test
        // below, a failed statement close skips closeConnections and the thrown message holds the
        // statement error.
        ps = null;

        // Close all connections.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    //----------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    //----------------------------------------------------
    {
        String sQuery = "";
        
        // One block for the one query; any other count fails with code 6 before a connection is
        // taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        // Open needed connections.
        if (!openConnections())
            throw new SQLException(strError);

        sQuery = "SELECT COD_FUNCIONAL " +
                 "FROM CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

        // Create query depend on argument sequence.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        // JDBC reads a max-rows value of zero as no limit, so every joined row is returned, in
        // whatever order the database gives, since the query has no ORDER BY.
        ps.setMaxRows(0);
    }

    //----------------------------------------------------
    private boolean openConnections()
    //----------------------------------------------------
    {
        boolean bOk = true;

        strError = new String();

        // Nothing is opened for a caller-supplied connection; otherwise the pool is asked only
        // when no connection is held, so repeated execute(int) calls reuse the same one.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_ELEM_FROM_OTS_METHOD");

            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }
    
    //----------------------------------------------------
    private boolean closeConnections()
    //----------------------------------------------------
    {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_GET_ELEM_FROM_OTS_METHOD", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }

        return bOk;
    }

    //----------------------------------------------------
    private boolean executeQuerys() throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            // The single value must be a String; it is parsed as a double and truncated to a long,
            // so "42" and "42.9" both bind 42, while non-numeric text or a non-String value ends
            // as code -2.
            vQueryArgument = (Vector) vArguments.get(0);

            // Check number arguments of method process.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }

            // Statement execution.
            ps.setLong(1, ((Double) (new Double((String) vQueryArgument.get(0)))).longValue());

            // Create result set
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_GET_ELEM_FROM_OTS_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // There are database exceptions.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown as is so the code-1 argument error is not rewrapped as -2 by the generic
            // handler below.
            throw ex;
        }
        catch (Exception ex)
        {
            // There are other exceptions.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
