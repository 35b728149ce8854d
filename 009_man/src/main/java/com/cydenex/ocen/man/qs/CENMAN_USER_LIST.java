/*
 * Lists users by joining two user views and filtering on optional, case-insensitive name patterns,
 * returning the open ResultSet through the IExecutorMethod contract. Arguments arrive through init
 * or the three-argument execute. prepare checks that there is one argument block, opens or reuses
 * the pool connection and prepares the statement. executeQuerys binds two pattern/switch pairs and
 * stores [name, ResultSet] for getResultSet and getResults. A connection given through
 * setConnection is never returned to the pool by this class.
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

public class CENMAN_USER_LIST
                             implements IExecutorMethod
{

    private String strError;
    private String strMethodName;
    /**
     * Exactly one block is accepted, and that block must hold four Strings.
     */
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_USER_LIST()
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
            // Any pool connection held at this point is returned before the caller's connection
            // takes its place.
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
        // Answers only to "CENMAN_USER_LIST_QUERY"; before a successful execute, vResultSet is
        // null.
        if(strQueryName.equals("CENMAN_USER_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY in JDBC.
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
            // Releases the old statement and pool connection, so prepare gets a fresh one for the
            // new arguments.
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
        // When the statement close fails, the connection is not freed here and only the statement
        // error is thrown.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * CENBDT_V_USUARIOS is joined to CENBDT_V_USUARIOS_CL on CODIGO, and each LIKE filter is
     * paired with a numeric switch. When a switch is 0, "0 = ?" is true, so that filter is
     * bypassed; any other number applies the pattern.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // 1007 = ResultSet.CONCUR_READ_ONLY
        ps0 = conndbcenman.prepareStatement("SELECT   \t CENBDT_V_USUARIOS.CODIGO AS ID_USER ,   \t CENBDT_V_USUARIOS.DESCRIPCION ,   \t CENBDT_V_USUARIOS_CL.DESCRIPCION AS CODIGO   FROM   \t CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL   WHERE   \t ( UPPER ( CENBDT_V_USUARIOS_CL.DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? )   \t AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? )   \t AND \tCENBDT_V_USUARIOS.CODIGO = CENBDT_V_USUARIOS_CL.CODIGO", nBrowseMode, 1007);
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // Reuses a connection left open by a previous prepare.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_USER_LIST");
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
                    refPool.freeConnection("dbcenman", "CENMAN_USER_LIST", conndbcenman);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Reset even if freeing threw, so the field never points at a connection already
            // handed back.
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
            // Order: pattern for CENBDT_V_USUARIOS_CL.DESCRIPCION, its switch, pattern for
            // CENBDT_V_USUARIOS.DESCRIPCION, its switch. For example, ["%AB%", "1", "%", "0"]
            // keeps users whose CL description contains "ab" in any case, and the second filter is
            // ignored.
            if(vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString(1, (String)vQueryArgument.get(0));
            // Switches are parsed as doubles and truncated, so "0.5" binds 0 and turns its filter
            // off. Text that is not a number ends as code -2.
            ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            ps0.setString(3, (String)vQueryArgument.get(2));
            ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_USER_LIST_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only on success; an exception keeps the earlier result.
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
            // Catches runtime failures such as a non-String argument or a number that cannot be
            // parsed.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
