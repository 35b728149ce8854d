/*
 * Reads the COD_PERFIL values of CENBDE_IT_CATALOGO_PERFIL_NODO rows whose ID_SECUENCIAL_ELEMENTOS
 * equals one numeric argument, and returns the open ResultSet under the name
 * CENBDI_GET_PERFIL_BY_NODE. Arguments arrive through init or the execute(String, Vector)
 * overloads. execute first calls prepare, which checks the block count, gets a connection and
 * prepares the statement. It then calls executeQuerys, which binds the value and runs the query.
 * The connection comes from the pool alias dbcenbdi unless setConnection supplied one, and the
 * ResultSet stays readable until closeStatements closes its statement.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_GET_PERFIL_BY_NODE implements IExecutorMethod
{
    /**
     * Error text built by the open and close helpers; each of them resets it to empty before
     * appending, so it holds only the latest step's messages.
     */
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once setConnection has supplied a connection; from then on openConnections and
     * closeConnections skip the pool, and the caller owns that connection.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcenbdi;

    public CENBDI_GET_PERFIL_BY_NODE() {
        
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        
        if (conn != null) {
            // Any pool connection held so far is released before the caller's one is adopted; a
            // null argument is ignored and the current state is kept.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        
        // One Integer per query this class runs, here a single zero.
        Vector vMaxRecords = new Vector(1);
        vMaxRecords.add(0, new Integer(0));
        return vMaxRecords;
    }

    public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
        
        // Only the exact, case-sensitive name is accepted; before a successful execute vResultSet
        // is still null, so this line throws NullPointerException instead of returning.
        if (strQueryName.equals("CENBDI_GET_PERFIL_BY_NODE")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()throws GcqsQuerySystemException {
        
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the result can be read only once,
        // from start to end.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
    {
        
        try
        {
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

    public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException {
        
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
    {
        
        try
        {
            // Closing first releases the previous statement, its ResultSet and any pool
            // connection; a failure here aborts with code -1 before the new arguments are stored.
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

    public Vector getResults() {
        
        return vResultSet;
    }

    public void closeStatements()throws SQLException {
        
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null) {
                ps0.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call never closes the same statement twice.
        ps0 = null;
        // closeConnections runs only when the statement closed without error; because it resets
        // strError, a release failure then supplies the message, while a statement error skips it
        // and keeps the close message.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
        else {
            return;
        }
    }

    private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
    {
        
        // vArguments holds one argument block per query, so exactly one block is required; zero or
        // two blocks fail with code 6 before any connection is taken.
        if(vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if(!openConnections()) {
            throw new SQLException(strError);
        }
        else {
            // 1007 = ResultSet.CONCUR_READ_ONLY
            ps0 = conndbcenbdi.prepareStatement("SELECT COD_PERFIL " +
                                "   FROM CENBDE_IT_CATALOGO_PERFIL_NODO " +
                                "   WHERE ID_SECUENCIAL_ELEMENTOS = ?", nBrowseMode, 1007);
            // Zero means JDBC places no limit on the rows returned.
            ps0.setMaxRows(0);
            return;
        }
    }

    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // A pool connection kept from an earlier run is reused instead of taking another.
                if(conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_PERFIL_BY_NODE");
                }
            }
            catch(Exception ex)
            {
                strError = strError + "Msg=" + ex.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_PERFIL_BY_NODE", conndbcenbdi);
                }
            }
            catch(Exception ex)
            {
                strError = strError + "Msg=" + ex.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed release, so the next openConnections asks the pool
            // again.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()throws GcqsQuerySystemException
    {
        
        try
        {
            Vector vResults = new Vector(1);
            Vector vQueryArgs = (Vector)vArguments.get(0);
            // The block must hold exactly one value, the node identifier.
            if(vQueryArgs.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The String is parsed through Double and truncated, so "42" and "42.9" both bind 42;
            // a null, non-String or non-numeric value reaches the generic catch below as code -2.
            ps0.setLong(1, (new Double((String)vQueryArgs.get(0))).longValue());
            Vector vQueryResult = new Vector(2);
            vQueryResult.add(0, "CENBDI_GET_PERFIL_BY_NODE");
            // The ResultSet is stored open next to its query name; getResultSet reads it from
            // index 1 of this pair.
            vQueryResult.add(1, ps0.executeQuery());
            vResults.add(0, vQueryResult);
            // Assigned only after the query succeeded, so a failure leaves the previous Vector in
            // place.
            vResultSet = vResults;
            return true;
        }
        catch(SQLException sqlex)
        {
            // Database errors become code -1, while the validation error above is rethrown
            // unchanged so its code 1 reaches the caller.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
