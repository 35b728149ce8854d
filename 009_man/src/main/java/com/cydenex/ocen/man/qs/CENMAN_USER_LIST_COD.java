/*
 * Looks up users by one case-insensitive pattern on the CL description and adds a TIPO_ELEM value
 * from CENMAN_CFG_TIPO_NODO_GESTION, returning the open ResultSet through the IExecutorMethod
 * contract. Both execute paths first release any earlier statement and pool connection, then
 * prepare checks for one argument block and prepares the statement. executeQuerys binds the
 * pattern and stores [name, ResultSet] for getResultSet and getResults. A connection supplied
 * through setConnection is left open and never returned to the pool.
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

public class CENMAN_USER_LIST_COD
                             implements IExecutorMethod
{

    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Set once setConnection receives a non-null connection, after which the pool is no longer
     * used for opening or freeing.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_USER_LIST_COD()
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

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Still runs in pool mode here, so an earlier pool connection is given back before
            // being replaced.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only "CENMAN_USER_LIST_COD_QUERY" is accepted, and only after a successful execute has
        // filled vResultSet.
        if(strQueryName.equals("CENMAN_USER_LIST_COD_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 selects JDBC's forward-only result set type.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing first makes repeated execute() calls each start from a new statement and
            // connection; a failure while closing surfaces as code -1 before anything is prepared.
            closeStatements();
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
            closeStatements();
            strMethodName = strMethod;
            // Installed only after closeStatements succeeded.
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
        // A failed statement close skips closeConnections, so the connection is kept and the
        // statement error is thrown.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * The Oracle (+) outer join keeps users that have no CENMAN_CFG_TIPO_NODO_GESTION row, and NVL
     * then reports their TIPO_ELEM as 0. A user with several such rows appears once per row. The
     * pattern has no on/off switch, so a null pattern makes LIKE unknown and nothing matches.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // 1007 = ResultSet.CONCUR_READ_ONLY
        ps0 = conndbcenman.prepareStatement("SELECT   \t CENBDT_V_USUARIOS_CL.DESCRIPCION AS CODIGO ,   \t CENBDT_V_USUARIOS.CODIGO AS ID_USER ,   \t CENBDT_V_USUARIOS.DESCRIPCION ,   \t NVL ( CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO , 0 ) AS TIPO_ELEM   FROM   \t CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL , CENMAN_CFG_TIPO_NODO_GESTION   WHERE   \t UPPER ( CENBDT_V_USUARIOS_CL.DESCRIPCION ) LIKE UPPER ( ? ) \t   \t AND CENBDT_V_USUARIOS.CODIGO = CENBDT_V_USUARIOS_CL.CODIGO   \t AND CENBDT_V_USUARIOS.CODIGO = CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO ( + )", nBrowseMode, 1007);
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // A connection left from an earlier prepare is reused.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_USER_LIST_COD");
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
                    refPool.freeConnection("dbcenman", "CENMAN_USER_LIST_COD", conndbcenman);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Always cleared, even after a failed free, so openConnections will fetch a fresh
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
            // The block must contain exactly one value: the LIKE pattern, for example "%AB%".
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString(1, (String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_USER_LIST_COD_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Only replaced once executeQuery returns, so a failure keeps the earlier result.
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
            // Runtime failures such as a non-String pattern are reported with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
