/*
 * Selects the rows of CENCMB_GRUPOS_SUBTIPO_COMBUS for one language code: type, subtype,
 * description, grouping flag, order and group. init stores the method name and argument blocks.
 * execute then prepares the statement on a pooled or caller-supplied connection, binds the single
 * argument, runs the query and keeps the open ResultSet in vResultSet. getResultSet hands that
 * ResultSet back by query name. closeStatements closes the statement and returns a pooled
 * connection, so it must come after the caller has finished reading the results.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_GRUPOS_SUBTIPO_COMBUSTIBLE implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection and is never reset. From then on
     * openConnections and closeConnections leave conndbcencom untouched, so the caller owns and
     * closes it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psGruposSubtipo = null;
    private Pool refPool = null;
    private Connection conndbcencom = null;

    public CENCMB_INIT_GRUPOS_SUBTIPO_COMBUSTIBLE()
    {
        refPool = Pool.getInstance();
    }

    public void init(String sMethod, Vector argumentValues, long userId, String userName, long profileId, String lang, String country)
    {
        strMethodName = sMethod;
        vArguments = argumentValues;
    }

    /**
     * Any connection borrowed from the pool is released before the supplied one replaces it. A
     * null argument is ignored and changes nothing.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query. The zero matches the setMaxRows(0) call in prepare, which JDBC treats
     * as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Results are stored as vResultSet[0] = [query name, ResultSet]. Any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String sQueryName)
        throws NameNotFoundException
    {
        if(sQueryName.equals("CENCMB_GET_GRUPOS_SUBTIPO_COMBUSTIBLE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, sQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY and is passed as the result-set type in
        // prepare.
        return execute(1003);
    }

    /**
     * Uses the arguments stored by init. SQLExceptions raised while preparing are wrapped with
     * code -1, and query-system errors pass through unchanged.
     */
    public boolean execute(int mode)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(mode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException sqlexcpt)
        {
            throw new GcqsQuerySystemException(-1L, sqlexcpt.toString());
        }
    }

    public boolean execute(String sMethod, Vector newArguments)
        throws GcqsQuerySystemException
    {
        return execute(sMethod, newArguments, 1003);
    }

    /**
     * Closes the statement and any pooled connection before storing the new arguments, so each run
     * prepares on a fresh connection.
     */
    public boolean execute(String sMethod, Vector newArguments, int mode)
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = sMethod;
            vArguments = newArguments;
            prepare(mode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException sqlexcpt)
        {
            throw new GcqsQuerySystemException(-1L, sqlexcpt.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * The statement reference is cleared even when close fails. An SQLException carrying the
     * collected message is thrown if closing the statement or releasing the connection failed.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(psGruposSubtipo != null)
                psGruposSubtipo.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psGruposSubtipo = null;
        if(!(!bError && closeConnections()))
            throw new SQLException(strError);
        else
            return;
    }

    /**
     * vArguments holds one argument block per query. This class runs one query, so exactly one
     * block is required, otherwise error code 6 is raised. 1007 is JDBC's CONCUR_READ_ONLY.
     */
    private void prepare(int mode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        psGruposSubtipo = conndbcencom.prepareStatement("SELECT    GSC.TIPO_COMBUSTIBLE,    GSC.SUBTIPO_COMBUSTIBLE,    GSC.DESCRIPCION,    GSC.AGRUPADO,    GSC.ORDEN,    GSC.GRUPO_SUBTIPO,    GSC.COD_IDIOMA   FROM    CENCMB_GRUPOS_SUBTIPO_COMBUS GSC   WHERE    GSC.COD_IDIOMA = ?", mode,1007);
        psGruposSubtipo.setMaxRows(0);
    }

    /**
     * Borrows from the "dbcencom" pool only when no caller connection is set and none is held yet.
     * On failure the message goes to strError and false is returned, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_GRUPOS_SUBTIPO_COMBUSTIBLE");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    /**
     * Only pooled connections are freed. The reference is cleared even if freeing fails, so a
     * later open borrows a new one.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_GRUPOS_SUBTIPO_COMBUSTIBLE", conndbcencom);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Block 0 must hold exactly one String, the language code bound to COD_IDIOMA. For example,
     * [[code]] is accepted, while [[]] or [[a, b]] raises code 1. Other unexpected exceptions
     * become code -2.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psGruposSubtipo.setString(1, (String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_GRUPOS_SUBTIPO_COMBUSTIBLE_QUERY");
            vResultSetQuery.add(1, psGruposSubtipo.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(Exception excp)
        {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}
