/*
 * Runs a query without parameters that lists the distinct CODIGO and DESCRIPCION pairs of
 * CENBDT_V_CONTRATA_EMPRESA, and exposes the rows as a ResultSet named CENMAN_TYPE_CONTRACTOR. The
 * caller passes exactly one argument block, and that block must be empty. prepare checks the block
 * count, obtains a connection and creates the statement. executeQuerys checks that the block is
 * empty, runs the query and stores one [name, ResultSet] pair. A connection given to setConnection
 * stays the caller's; otherwise one is borrowed from the dbcenman pool and returned by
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

public class CENMAN_type_contractor implements IExecutorMethod
{
    private String		strError = null;
    private String 		strMethodName = null;
    private Vector 		vArguments = null;
    private Vector 		vResultSet = null;
    private boolean		bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Frees any pooled connection first so the pool gets it back, then uses the given one until
     * the instance is dropped; null is ignored.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));


        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet from the last successful execute for the exact name
     * CENMAN_TYPE_CONTRACTOR. It needs execute to have run, since vResultSet starts null; other
     * names throw code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if ( strQueryName.equals("CENMAN_TYPE_CONTRACTOR" ))
        {
            return (ResultSet) (( Vector) vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException( 13, strQueryName);
        
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
            // Closing first returns the previous statement and connection, leaving conndbcenman
            // null so prepare borrows anew.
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

    public void closeStatements() throws SQLException
    {
            strError = new String();
            boolean bError = false;
            try
            {
                if(ps != null)
                    ps.close();
            }
            catch( SQLException sqlex)
            {
                    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                    bError = true;
            }
            ps= null;
           // With ||, a failed statement close skips releasing the connection; either failure is
           // raised as one SQLException holding strError.
           if(bError || !closeConnections())
           {
                    throw new SQLException(strError);
           }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
            // One block is required for the one query; any other count fails with code 6 before
            // any connection is taken.
            if(vArguments.size() != 1)
                    throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");


            if(!openConnections())
            {
                throw new SQLException(strError);
            }

              // Nothing is bound, and DISTINCT collapses repeated pairs. No ORDER BY is given, so
              // row order is left to the database.
              ps = conndbcenman.prepareStatement("SELECT DISTINCT "+
              "  CODIGO , "+
              "  DESCRIPCION "+
              "  FROM CENBDT_V_CONTRATA_EMPRESA" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
              ps.setMaxRows(0);

    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError =new String();
        if(!bSetConnection)
        {
            try
            {
                // Borrows only when none is held, so a second open reuses the current connection;
                // an exception turns into false with its message in strError.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_type_contractor");
            }
            catch(Exception excp)
            {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError =new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_type_contractor", conndbcenman);
            }
            catch(Exception excp)
            {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
            }
            // Cleared even if freeing failed, so the next open always borrows a new connection.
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
                    Vector vResultSetQuery;
                    // The caller must pass [[]]: an empty outer vector fails in prepare with code
                    // 6, and an inner block holding any value fails here with code 1.
                    if(vQueryArgument.size() != 0)
                            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                    vResultSetQuery = new Vector(2);
                    vResultSetQuery.add(0, "CENMAN_TYPE_CONTRACTOR");
                    // The ResultSet remains open after this returns; closing the statement in
                    // closeStatements also closes it, as JDBC does for a statement's current
                    // result.
                    vResultSetQuery.add(1, ps.executeQuery());

                    vResultSetAux.add(0, vResultSetQuery);
                    vResultSet = vResultSetAux;
                    return true;
            }
            catch(SQLException sqlex)
            {
                throw new GcqsQuerySystemException(-1, sqlex.toString());
            }
            catch(GcqsQuerySystemException ex)
            {
                throw ex;
            }
            catch(Exception ex)
            {
                throw new GcqsQuerySystemException(-2, ex.toString());
            }

        }
   
}
