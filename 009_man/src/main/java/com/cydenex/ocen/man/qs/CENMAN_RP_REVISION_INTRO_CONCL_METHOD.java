/*
 * Meets the query-executor contract without running any query: it accepts no argument blocks, and
 * a successful execute leaves an empty result list. It follows the same init, optional
 * setConnection, execute sequence as the query classes. Opening and closing connections do
 * nothing, so no database is touched.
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

public class CENMAN_RP_REVISION_INTRO_CONCL_METHOD implements IExecutorMethod {
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    /**
     * A supplied connection is not stored; only the flag changes, and the release step called
     * before it does nothing.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
            closeConnections();

            bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // Empty, because there is no query block.
        Vector vMaxNumberOfRecords=new Vector(0);

        return vMaxNumberOfRecords;

    }

    /**
     * No query names exist, so every name fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        throw new NameNotFoundException(13L, strQueryName);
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
            throw new GcqsQuerySystemException(-1L,ex.toString());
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

            strMethodName=strMethod;
            vArguments=vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
               throw ex;
        }
        catch(SQLException ex)
        {
               throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * bError is never set and closeConnections always returns true, so this never throws.
     */
    public void closeStatements() throws SQLException
    {
        strError=new String();
        boolean bError=false;

        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Any argument block fails with code 6; only an empty Vector passes.
        if(vArguments.size()!=0)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        if(!openConnections())
                throw new SQLException(strError);
    }


    private boolean openConnections()
    {
        boolean bOk=true;
        strError=new String();

        if(!bSetConnection)
        {
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk=true;
        strError=new String();

        if(!bSetConnection)
        {
        }

        return bOk;
    }

    /**
     * Always succeeds and stores an empty Vector, so getResults after execute returns no
     * name/result pairs.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetAux=new Vector(0);

        vResultSet=vResultSetAux;

        return true;
    }

    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;

    private boolean bSetConnection=false;
    private Pool refPool=Pool.getInstance();
};
