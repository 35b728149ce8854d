/*
 * Runs one parameterized SELECT on CENBDT_RD_ENTIDAD, filtered by entity type, origin and a list
 * of IDs, and returns the open ResultSet through the IExecutorMethod contract. Callers either call
 * init and then execute(), or pass the method name and arguments straight to execute(String,
 * Vector[, int]). Both routes go through prepare, which checks the arguments, gets a connection
 * and builds the statement; executeQuerys then runs it and stores the result. The connection comes
 * from the shared Pool unless setConnection supplied one, and closeStatements ends the cycle by
 * closing the statement and handing any pooled connection back.
 */
package com.cydenex.ocen.bdi.docum.qs;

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

public class CENBDI_DOC_RD_ENTIDAD_SEL implements IExecutorMethod
{
    private String            strError = null;
    private String            strMethodName = null;
    private Vector            vArguments = null;
    /**
     * Holds the last successful result: a one-element Vector whose entry is a two-element Vector
     * of query name and open ResultSet. It stays null until an execute succeeds.
     */
    private Vector            vResultSet = null;
    /**
     * Set once the caller supplies its own connection. From then on openConnections and
     * closeConnections leave the pool alone, so the caller owns that connection.
     */
    private boolean           bSetConnection = false;

    private PreparedStatement statement = null;

    private Pool              refPool = Pool.getInstance();
    private Connection        dbConnection = null;


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)

    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }



    /**
     * A null argument is ignored. closeConnections runs while bSetConnection is still false, so a
     * connection taken earlier from the pool is handed back before it is replaced.
     */
    public void setConnection(Connection conn)

    {
        if (conn != null)
        {
            closeConnections();
            dbConnection = conn;
            bSetConnection = true;
        }
    }



    /**
     * One entry per query. The 0 matches setMaxRows(0), which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()

    {
        Vector vMaxNumberOfRecords;

        vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }



    /**
     * Valid only after a successful execute; before that vResultSet is null. Any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException

    {
        if (strQueryName.equals("CENBDI_DOC_RD_ENTIDAD_SEL"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }



    public boolean execute() throws GcqsQuerySystemException

    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }



    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException

    {
        boolean bResult = false;

        try
        {
            prepare(nBrowseMode);

            bResult = executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

        return bResult;
    }



    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException

    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }



    /**
     * Unlike execute(int), this overload first closes the previous statement and releases a pooled
     * connection, so prepare reopens a connection before it runs the new arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException

    {
        boolean bResult = false;

        try
        {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            bResult = executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

        return bResult;
    }



    public Vector getResults()
    {
        return vResultSet;
    }



    /**
     * Closing a statement also closes the ResultSet it produced, so callers must finish reading
     * getResultSet first. The reference is cleared even when close fails.
     */
    public void closeStatements() throws SQLException

    {
        boolean bError = false;

        strError = new String();

        try
        {
            if (statement != null)
                statement.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                       ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }



    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException

    {
        PatternTemplateSQL patternSql;

        /* We check the number of argument blocks and the number of queries we have */
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,  "Arguments blocks and number queries do not match");

        // The block count is checked before a connection is taken, so a bad count never touches
        // the pool.
        if (! openConnections())
            throw new SQLException(strError);

        Vector vQueryArgument;
        String arrArgumentValues[];
        boolean bArrayExpected = false;

        // The single block must hold exactly three values: type and origin as Strings, then a
        // non-empty String[] of IDs for the IN list.
        vQueryArgument = (Vector) vArguments.get(0);
        if (vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        try
        {
            patternSql = new PatternTemplateSQL("SELECT   \tID_RD_ENTIDAD,   \tTIPO_ENTIDAD,   \tPROCEDENCIA,   \tDESCRIPCION   FROM CENBDT_RD_ENTIDAD   WHERE   \tTIPO_ENTIDAD = ? AND   \tPROCEDENCIA = ? AND   \tID_RD_ENTIDAD IN (? )");

            // The flag records which kind of value is being cast, so the ClassCastException
            // handler can report it. A non-array in element 2 gives code 11, "An array value was
            // expected"; a non-String in element 0 or 1 gives code 12.
            bArrayExpected = false;
            patternSql.setArgument(0, (String) vQueryArgument.get(0), 0);
            bArrayExpected = false;
            patternSql.setArgument(1, (String) vQueryArgument.get(1), 0);
            bArrayExpected = true;
            arrArgumentValues = (String []) vQueryArgument.get(2);
            if (arrArgumentValues.length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            patternSql.setArgumentArray(2, (String []) vQueryArgument.get(2), 1);

            try
            {
                // nBrowseMode becomes the ResultSet type (forward-only from the shorter
                // overloads), and the result is always read-only.
                statement = dbConnection.prepareStatement(patternSql.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                statement.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
                                               (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }



    private boolean openConnections()

    {
        boolean bOk = true;

        strError = new String();

        if (! bSetConnection)
        {
            try
            {
                if (dbConnection == null)
                    dbConnection = refPool.getConnection("dbcenbdi", "CENBDI_DOC_RD_ENTIDAD_SEL");
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }



    private boolean closeConnections()

    {
        boolean bOk = true;

        strError = new String();

        if (! bSetConnection)
        {
            try
            {
                if (dbConnection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOC_RD_ENTIDAD_SEL", dbConnection);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            dbConnection = null;
        }

        return bOk;
    }



    /**
     * vResultSet is replaced only after executeQuery succeeds, so after a failure getResults still
     * returns the earlier vector, or null. SQL errors become code -1 and anything else becomes -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException

    {
        Vector vResultSetAux, vResultSetQuery;

        try
        {
            vResultSetAux = new Vector(1);

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_DOC_RD_ENTIDAD_SEL");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
