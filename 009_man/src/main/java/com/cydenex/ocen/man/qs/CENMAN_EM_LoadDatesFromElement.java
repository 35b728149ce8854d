/*
 * Runs one query that reads the ID_ELEMENTO, FEC_PREV_INICIO and FEC_PREV_FINAL columns of
 * CENMAN_RP_ELEMENTOS for a given ID_ELEMENTO. The caller passes a single argument block holding
 * that ID. prepare opens a connection and prepares the statement, and executeQuerys binds the ID
 * and stores the result set for lookup by query name. The connection is borrowed from the pool and
 * returned on closeStatements unless one was injected through setConnection.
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

public class CENMAN_EM_LoadDatesFromElement
    implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller injects a connection. The pool is then no longer used, and the caller
     * owns that connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Ignores null. Otherwise it returns any pool-borrowed connection before keeping the injected
     * one.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One limit, zero, for the single query.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Works only after a successful execute; any other name raises NameNotFoundException with code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_EM_LOAD_DATE_FROM_ELEMENT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares and runs the query with the method and arguments last given to init or to an
     * earlier execute.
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement, its result set and any pooled connection before the
            // new arguments are stored.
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

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the statement and nulls it even if the close fails, then releases a pooled
     * connection. Either failure ends in an SQLException.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        if (bError || closeConnections() == false)
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        String sQueryToken0 = null;
        // Exactly one argument block is required, or code 6 is thrown before any connection is
        // opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (openConnections() == false)
            throw new SQLException(strError);
        sQueryToken0 = "SELECT   ID_ELEMENTO ,   FEC_PREV_INICIO ,   FEC_PREV_FINAL   FROM CENMAN_RP_ELEMENTOS   WHERE ID_ELEMENTO = ?";
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        ps0.setMaxRows(0);
    }

    /**
     * Borrows only when nothing was injected and no connection is held. A pool failure is returned
     * as false, with the message in strError.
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
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadDatesFromElement");
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees a pooled connection and drops the reference even on failure; an injected connection is
     * left alone.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (bSetConnection == false)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_LoadDatesFromElement", conndbcenman);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * The single argument is a String parsed as a Double and truncated, so "42.0" binds
     * ID_ELEMENTO 42. A block size other than 1 gives code 1, a driver error gives -1 and an
     * unparsable value gives -2. vResultSet changes only on success.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetQuery = null;
        Vector vResultSetAux = null;
        Vector vQueryArgument = null;
        try
        {
            vResultSetAux = new Vector(1);
            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_LOAD_DATE_FROM_ELEMENT_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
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
