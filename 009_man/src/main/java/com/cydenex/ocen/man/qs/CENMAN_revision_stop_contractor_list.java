/*
 * Implements the executor interface with no query at all: execute only checks that no argument
 * blocks were passed, then stores an empty results vector. No connection is opened or held, so the
 * open and close helpers do nothing beyond clearing strError. getResultSet has no name it can
 * answer.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_revision_stop_contractor_list implements IExecutorMethod
{
    private String		strError = null;
    private String 		strMethodName = null;
    private Vector 		vArguments = null;
    private Vector 		vResultSet = null;
    private boolean		bSetConnection = false;
    private Pool refPool = Pool.getInstance();

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Only records that a connection was supplied; the connection itself is not kept, and
     * closeConnections does no work.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            bSetConnection = true;
        }
    }

    /**
     * Empty, matching the zero queries this class runs.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(0); 
        

        return vMaxNumberOfRecords;
    }

    /**
     * Throws for every name, since execute never produces a ResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        throw new NameNotFoundException( 13, strQueryName);
        
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Succeeds only when init stored an empty argument vector.
     */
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
     * bError stays false and closeConnections returns true, so this returns normally.
     */
    public void closeStatements() throws SQLException
    {
            strError = new String();
            boolean bError = false;
           if(bError || !closeConnections())
           {
                    throw new SQLException(strError);
           }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
            // The number of blocks must equal the number of queries, zero here, so passing any
            // block fails with code 6.
            if(vArguments.size() != 0)
                    throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");


            if(!openConnections())
            {
                throw new SQLException(strError);
            }

        
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError =new String();
        if(!bSetConnection)
        {
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError =new String();
        if(!bSetConnection)
        {
        }
        return bOk;
    }

        /**
         * Replaces earlier results with an empty vector, so getResults returns an empty, non-null
         * vector after execute.
         */
        private boolean executeQuerys() throws GcqsQuerySystemException
        {
            Vector vResultSetAux = new Vector(0);
            vResultSet = vResultSetAux;
            return true;
        }
 
}
