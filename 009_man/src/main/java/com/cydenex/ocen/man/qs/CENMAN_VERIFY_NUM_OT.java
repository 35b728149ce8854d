/*
 * Looks up rows of CENMAN_EM_ORDEN_TRABAJO by NUM_OT and exposes the open ResultSet under the name
 * CENMAN_VERIFY_NUM_OT through the IExecutorMethod contract. Arguments arrive as a Vector with one
 * block, and that block holds a single numeric String. prepare opens the connection and prepares
 * the fixed SQL, then executeQuerys checks the block, binds the number and runs the query, storing
 * the name and ResultSet in vResultSet for getResultSet and getResults. A connection given through
 * setConnection is kept open, whereas a pooled one is borrowed from "dbcenman" and freed by
 * closeStatements.
 */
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

public class CENMAN_VERIFY_NUM_OT implements IExecutorMethod
{

    /**
     * Holds the last open or close failure message; it is reset at the start of closeStatements,
     * openConnections and closeConnections.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Turned on by setConnection and never turned off, so afterwards openConnections and
     * closeConnections leave the connection alone.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only stores the arguments; their shape is checked during execute.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn)
    {
        // Ignores null. Otherwise it frees a held pool connection before taking over the caller's,
        // since closeConnections stops freeing once the flag is set.
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords()
    {
        // Holds a single 0 for the one query, the same value given to setMaxRows, meaning no JDBC
        // row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The ResultSet exists only after a successful execute; before that vResultSet is null.
        // Unknown names raise code 13.
        if (strQueryName.equals("CENMAN_VERIFY_NUM_OT"))
        {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // SQL failures are wrapped as code -1, and query-system errors keep their codes.
            prepare(nBrowseMode);
            return executeQuerys();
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

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement and, in pool mode, the connection, so
            // prepare borrows a fresh one for the new arguments.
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    @Override
    public Vector getResults()
    {
        return vResultSet;
    }

    @Override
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
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        // The short-circuit skips closeConnections when the statement failed to close, so the
        // message thrown describes only the first failing step.
        if (bError || !closeConnections())
        {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Only one argument block is accepted, matching the single query.
        if (vArguments.size() != 1)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections())
        {
            throw new SQLException(strError);
        }
        // An earlier statement is closed before re-preparing, so repeated runs on the same
        // instance hold at most one statement.
        if (ps0 != null)
        {
            ps0.close();
            ps0 = null;
        }
        // The single ? is left unbound here and bound in executeQuerys, so the statement can be
        // prepared before the argument is checked.
        ps0 = conndbcenman.prepareStatement("SELECT "
            + "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , "
            + "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "
            + "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, "
            + "  COD_ESTADO "
            + "  FROM "
            + "  CENMAN_EM_ORDEN_TRABAJO "
            + "  WHERE "
            + "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // Borrows from the pool only when nothing is held, so a second prepare reuses the
                // same connection.
                if (conndbcenman == null)
                {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_VERIFY_NUM_OT");
                }
            }
            catch (Exception excp)
            {
                // Failures are returned as false with the message in strError, which prepare
                // throws as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                {
                    refPool.freeConnection("dbcenman", "CENMAN_VERIFY_NUM_OT", conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed free, so the next open borrows again. A caller's
            // connection is kept.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must contain exactly one value; a different count raises code 1.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // The string goes through Double and is truncated to a long, so "42" and "42.0" both
            // bind 42 and "42.9" binds 42. A non-numeric or null value throws and ends as code -2,
            // and a non-String value fails the cast the same way.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_VERIFY_NUM_OT");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // vResultSet is replaced only after the query ran, so a failed run keeps the earlier
            // result.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged, because the general catch below would otherwise turn the code 1
            // argument error into code -2.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
