/*
 * Reads OPTIMIST_LOCK from the CENBDT_FOR row whose COD_FOR equals one numeric argument. init
 * stores the method name and argument blocks. execute runs prepare, which checks that there is
 * exactly one block, borrows a pooled connection unless setConnection supplied one, and prepares
 * the statement; executeQuerys binds the value and runs the query. The open ResultSet is held in
 * vResultSet for getResultSet and getResults until closeStatements closes the statement and
 * returns a pooled connection.
 */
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

public class CENBDM_RETRIEVE_OPTIMIST_LOCK implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    /**
     * Set by executeQuerys to a one-element Vector holding [query name, open ResultSet]; null
     * until the first successful run.
     */
    private Vector vResultSet;
    /**
     * True once setConnection supplied a connection; the pool is then never used or released for
     * it, and nothing in this class sets it back to false.
     */
    private boolean bSetConnection;
    private PreparedStatement preparedStatement;
    private Pool refPool = Pool.getInstance();
    private Connection connection;

    public CENBDM_RETRIEVE_OPTIMIST_LOCK()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        preparedStatement = null;
        connection = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // A pooled connection still held is returned before the caller's one is stored, and
            // only then is the flag set.
            closeConnections();
            connection = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // 0 matches setMaxRows(0) in prepare, which under JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only this query name is accepted. The lookup needs a prior successful execute, because
        // vResultSet is null before one.
        if(strQueryName.equals("CENBDM_RETRIEVE_OPTIMIST_LOCK"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex)
        {
            // Specific codes from prepare and executeQuerys pass through unchanged; raw
            // SQLExceptions become code -1.
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Releases the previous statement and any pooled connection before switching to the
            // new arguments.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            // The failure is recorded so the statement reference is still cleared before the
            // combined error is thrown.
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        preparedStatement = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        int nNumberQueries = 1;
        // One argument block is required, matching the one query this class runs.
        if(vArguments.size() != nNumberQueries)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // The single ? receives COD_FOR in executeQuerys; 1007 is ResultSet.CONCUR_READ_ONLY and
        // nBrowseMode sets the result set type.
        preparedStatement = connection.prepareStatement("SELECT OPTIMIST_LOCK   FROM CENBDT_FOR   WHERE COD_FOR = ?", nBrowseMode, 1007);
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // A connection kept from an earlier run is reused rather than borrowed again.
                if(connection == null)
                    connection = refPool.getConnection("dbcenbdi", "CENBDM_RETRIEVE_OPTIMIST_LOCK");
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(connection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_RETRIEVE_OPTIMIST_LOCK", connection);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even when freeing failed, so the next open borrows a new connection.
            connection = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            int actual_context = 0;
            // The block must hold exactly one value, the COD_FOR to look up.
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The value must be a String. It is parsed as a double and truncated toward zero, so
            // "42" and "42.9" both bind 42. A non-numeric string, a null or a non-String value is
            // caught by the general clause below and becomes code -2.
            preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_RETRIEVE_OPTIMIST_LOCK");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(actual_context, vResultSetQuery);
            // Assigned only on success, so a failed run keeps the earlier result.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException qsex)
        {
            // This clause is ahead of the general Exception clause so the code-1 argument error
            // keeps its code instead of becoming -2.
            throw qsex;
        }
        catch(Exception excp)
        {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}
