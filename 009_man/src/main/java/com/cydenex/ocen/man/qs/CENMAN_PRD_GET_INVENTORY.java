/*
 * Finds the inventory that an element belongs to, by joining the element view with the inventory
 * view on the inventory id, and returns the id and name as a live JDBC ResultSet. Arguments come
 * from init or the three-argument execute. prepare then builds the statement on a connection,
 * executeQuerys binds the element id and runs it, and the result is kept in vResultSet for
 * getResults and getResultSet. Connections are borrowed from the shared Pool and released by
 * closeStatements, unless setConnection supplied one that the caller keeps owning. Rows must be
 * read before closeStatements, because closing the statement ends its ResultSet.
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

public class CENMAN_PRD_GET_INVENTORY
    implements IExecutorMethod
{

    private String strError;
    private String strMethodName;
    /**
     * Must hold exactly one block, a Vector with one String element id in numeric form.
     */
    private Vector vArguments;
    /**
     * Shape is [[query name, ResultSet]], assigned only after the query succeeds.
     */
    private Vector vResultSet;
    /**
     * Never reset once true, so a supplied connection is used for the object's whole life.
     */
    private boolean bSetConnection;
    private PreparedStatement preparedStatement;
    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_PRD_GET_INVENTORY()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        preparedStatement = null;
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
        if (conn != null)
        {
            // Returns any pooled connection before switching, since afterwards closeConnections
            // skips release; a null argument changes nothing.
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
        // Usable only after a successful execute; any name other than this query's throws code 13.
        if (strQueryName.equals("CENMAN_PRD_GET_INVENTORY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 becomes the result-set type argument of prepareStatement.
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
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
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
            // With a pooled connection this also returns and nulls it, so prepare borrows a new
            // one.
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the statement, which closes its ResultSet too, then releases a pooled connection;
     * either failure throws a SQLException.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        preparedStatement = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        StringBuffer strQuerySql1 = new StringBuffer();
        // More or fewer than one argument block throws code 6 before any connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        strQuerySql1.append("SELECT A.ID_SECUENCIAL_INVENTARIO AS ID_SECUENCIAL_INVENTARIO , ");
        strQuerySql1.append("     B.NOM_INVENTARIO AS NOM_INVENTARIO   ");
        // The single placeholder is the element id; the join on ID_SECUENCIAL_INVENTARIO then
        // yields that element's inventory id and name.
        strQuerySql1.append(" FROM CENBDE_V_ELEMENTOS A , CENBDE_V_INVENTARIO B   WHERE A.ID_SECUENCIAL_ELEMENTOS = ? AND   ");
        strQuerySql1.append(" A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO");
        // nBrowseMode is the result-set type argument and 1007 the concurrency argument;
        // setMaxRows(0) below leaves the row count unlimited.
        preparedStatement = conndbcenman.prepareStatement(strQuerySql1.toString(), nBrowseMode, 1007);
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try
            {
                // An existing connection is reused; only a null field borrows one from the Pool
                // under the class name.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PRD_GET_INVENTORY");
            }
            catch (Exception excp)
            {
                // Failure is returned as false, and prepare turns strError into a SQLException
                // that execute wraps as code -1.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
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
                    refPool.freeConnection("dbcenman", "CENMAN_PRD_GET_INVENTORY", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when release failed, so the next open borrows afresh.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;
        try
        {
            Vector vResultSetAux = new Vector(1);
            vQueryArgument = (Vector)vArguments.get(0);
            // One value is required, or code 1 is thrown. Parsing through Double truncates toward
            // zero: "42" and "42.7" both bind 42. Text that does not parse throws
            // NumberFormatException, which the generic catch turns into code -2.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else
            {
                // the element id arrives as a numeric string, possibly with decimals
                preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                vResultSetQuery = new Vector(2);
                // The name at index 0 is the key getResultSet checks, and the ResultSet at index 1
                // stays open until closeStatements.
                vResultSetQuery.add(0, "CENMAN_PRD_GET_INVENTORY");
                vResultSetQuery.add(1, preparedStatement.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
                vResultSet = vResultSetAux;
                return true;
            }
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
