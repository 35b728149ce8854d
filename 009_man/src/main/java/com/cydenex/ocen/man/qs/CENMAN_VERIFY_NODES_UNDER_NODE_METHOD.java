/*
 * Runs one hierarchical query that checks which of a list of functional codes belong to a start
 * element or any element below it, and exposes the result through the IExecutorMethod contract.
 * Arguments arrive through init or the three-argument execute as a Vector holding one block: a
 * Vector with the start element id as a String and the codes to test as a String[]. prepare
 * validates the block, builds the SQL through PatternTemplateSQL and prepares it, then
 * executeQuerys runs it and stores the name and open ResultSet in vResultSet for getResultSet and
 * getResults. The connection is borrowed from the pool under "dbcenman" unless setConnection
 * supplied one, in which case closeStatements leaves it open.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_VERIFY_NODES_UNDER_NODE_METHOD implements IExecutorMethod
{

    /**
     * Holds the text of the last open or close failure. Each of closeStatements, openConnections
     * and closeConnections starts it empty.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set to true by setConnection and never cleared, which switches this instance permanently off
     * the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only stores the arguments; validation happens later in prepare.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn)
    {
        // A null connection is ignored. Otherwise a held pool connection is freed before the flag
        // is set, because after that closeConnections skips freeing.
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
        // Holds one entry with the value 0 for the single query, matching the 0 passed to
        // setMaxRows, which JDBC reads as no limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute, since vResultSet stays null until executeQuerys
        // completes. Any other name raises code 13.
        if (strQueryName.equals("CENMAN_VERIFY_NODES_UNDER_NODE_QUERY"))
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
            // SQLException becomes code -1; a GcqsQuerySystemException keeps its own code.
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
            // Releases the old statement and, in pool mode, returns the connection before the new
            // arguments are prepared, so each named run starts on a freshly borrowed pool
            // connection.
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
        // Thanks to the short-circuit, the pool connection is freed only when the statement closed
        // without error, and the thrown message comes from whichever step failed.
        if (bError || !closeConnections())
        {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The class runs one query, so exactly one argument block is accepted.
        if (vArguments.size() != 1)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        Vector vQueryArgument = (Vector) vArguments.get(0);
        // Element 0 must be the start id as a String and element 1 the codes as a String[]; any
        // other count is code 1.
        if (vQueryArgument.size() != 2)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }
        PatternTemplateSQL ptSQL0 = null;
        // Tracks whether the failing cast was on the String[] (code 11) or the String (code 12).
        boolean bArrayExpected = false;

        try
        {
            // CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks downward: children of a
            // row are the rows whose parent code equals its code, so the inner query yields the
            // start element and every descendant. The outer filter compares COD_FUNCIONAL, not the
            // id, with the list. For example, a start element with code A and children B and C,
            // tested against {C, Z}, returns only C's row.
            ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL "
                + "  FROM ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL "
                + "   FROM CENBDE_V_ELEMENTOS "
                + "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "
                + "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) E "
                + "  WHERE E.COD_FUNCIONAL IN ( ? )");

            bArrayExpected = false;

            ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);
            bArrayExpected = true;
            // An empty list is refused with code 19 before it reaches the IN clause.
            if (((String[]) vQueryArgument.get(1)).length == 0)
            {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(1, (String[]) vQueryArgument.get(1), 0);

            try
            {
                // Closes any earlier statement before preparing the new one, so calling
                // execute(int) again does not leave the old statement open.
                if (ps0 != null)
                {
                    ps0.close();
                }
                // Nothing is bound on ps0 afterwards, so the complete form already contains both
                // values. A NotEnoughArgumentsException is rethrown as SQLException and surfaces
                // as code -1.
                ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
                ps0.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                {
                    // A connection already held is reused. Otherwise one is borrowed from
                    // "dbcenman" with the class name attached.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_VERIFY_NODES_UNDER_NODE_METHOD");
                }
            }
            catch (Exception excp)
            {
                // The error is recorded rather than thrown, so prepare can turn a false return
                // into an SQLException.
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
                    refPool.freeConnection("dbcenman", "CENMAN_VERIFY_NODES_UNDER_NODE_METHOD", conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open borrows anew. A caller-supplied
            // connection is left untouched.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Builds a one-block Vector of query name and open ResultSet, and swaps it into
            // vResultSet only after executeQuery succeeds, so failures keep the earlier results.
            Vector vResultSetAux = new Vector(1);

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_VERIFY_NODES_UNDER_NODE_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            // Database errors map to code -1 and anything else to code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
