/*
 * Runs one parameterised SELECT on a "dbcenman" connection and hands back the open ResultSet
 * through the IExecutorMethod contract. The caller supplies argument blocks through init or the
 * three-argument execute. execute then calls prepare, which checks the block count, obtains a
 * connection and prepares the statement, and then executeQuerys, which binds four values and
 * stores the result. getResultSet and getResults read that stored result, so they depend on a
 * prior successful execute. closeStatements releases the statement and returns the connection to
 * the pool, unless the caller supplied that connection through setConnection.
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

public class CENMAN_RP_wo_offer_availables
                             implements IExecutorMethod
{

    private String strError;
    private String strMethodName;
    /**
     * Must hold exactly one element, itself a Vector of four String values, one per placeholder.
     */
    private Vector vArguments;
    /**
     * After execute this is a one-element Vector whose element is [query name, open ResultSet]; it
     * stays null until the first successful run.
     */
    private Vector vResultSet;
    /**
     * Once true, the connection belongs to the caller, and openConnections and closeConnections
     * leave the pool alone; nothing sets it back to false.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_RP_wo_offer_availables()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcenman = null;
    }

    /**
     * Only the method name and the argument blocks are kept; the user, profile and locale values
     * are not stored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Runs while bSetConnection is still false, so a connection taken earlier from the
            // pool is returned before the caller's connection replaces it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry, since there is one query, holding 0, the same value passed to setMaxRows, which
     * JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // The name match is exact and case-sensitive; any other name throws code 13, and a call
        // made before execute fails on the null vResultSet.
        if(strQueryName.equals("CENMAN_RP_WO_OFFER_AVAILABLES"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY, so by default the rows can only be read
        // forwards.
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
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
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
            // Frees the previous statement and pool connection first. If that release fails, the
            // new arguments are never installed and the caller sees code -1.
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
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps0 = null;
        // The && short-circuits: if closing the statement failed, closeConnections is skipped, the
        // connection stays held, and the statement error is thrown. If only closeConnections
        // fails, its message is the one thrown, because it resets strError first.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * The query returns distinct ID_OT, NUM_OT and DES_TRABAJO from CENMAN_EM_ORDEN_TRABAJO for
     * one ID_REVISION. It drops rows whose COD_ESTADO equals any of three codes, and rows whose
     * ID_OT appears in CENMAN_RP_OFER_ELEMENTOS or CENMAN_PED_ELEMENTOS. By SQL rules, a NULL
     * COD_ESTADO or a null code argument makes the <> test unknown, so those rows, or every row,
     * are excluded.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // 1007 = ResultSet.CONCUR_READ_ONLY
        ps0 = conndbcenman.prepareStatement("SELECT DISTINCT   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO   FROM   \t CENMAN_EM_ORDEN_TRABAJO   WHERE   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? ) AND   \t ( NOT EXISTS ( SELECT 1 FROM CENMAN_RP_OFER_ELEMENTOS WHERE CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AND   \t ( NOT EXISTS ( SELECT 1 FROM CENMAN_PED_ELEMENTOS WHERE CENMAN_PED_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) )", nBrowseMode, 1007);
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // A connection still held from an earlier prepare is reused rather than requested
                // again.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_wo_offer_availables");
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
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_wo_offer_availables", conndbcenman);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even when freeing fails, so the next openConnections asks the pool for a new
            // connection.
            conndbcenman = null;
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
            if(vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The revision arrives as text and is parsed as a double, then truncated, so "42.9"
            // binds 42. A non-numeric or null string falls to the generic catch as code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setString(2, (String)vQueryArgument.get(1));
            ps0.setString(3, (String)vQueryArgument.get(2));
            ps0.setString(4, (String)vQueryArgument.get(3));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_WO_OFFER_AVAILABLES");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery succeeds, so a failed run leaves the previous
            // result in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
