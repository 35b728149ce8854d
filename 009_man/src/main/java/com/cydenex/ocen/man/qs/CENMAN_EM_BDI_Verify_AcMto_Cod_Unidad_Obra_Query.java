/*
 * Checks whether the code passed as the only query argument matches a COD_uuoo value in
 * CENman_UNIDADES_OBRA, ignoring case, and returns the count as a one-row result set named
 * CENMAN_EM_BDI_VERIFY_ACMTO_COD_UNIDAD_OBRA_QUERY. Arguments come from init or from an execute
 * overload that takes a method name. Each execute runs prepare, which validates the argument
 * blocks, gets a connection and prepares the statement, and then executeQuerys, which binds the
 * code and runs it. The shared statement owns the result set, so results must be read before
 * closeStatements closes it and returns any pooled connection.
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

public class CENMAN_EM_BDI_Verify_AcMto_Cod_Unidad_Obra_Query implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once the caller provides a connection. After that, pool handling in openConnections and
     * closeConnections is skipped for good.
     */
    private boolean bSetConnection = false;
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


    public CENMAN_EM_BDI_Verify_AcMto_Cod_Unidad_Obra_Query()
    {
    }


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * Returns any pooled connection before taking the caller's, because closeConnections only
     * frees while bSetConnection is still false. A null argument has no effect.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
     * Returns a new single-element vector containing 0, one entry for the one query.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Reads the result set from position 1 of the first stored block, so a successful execute must
     * come first. Other names raise error 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_ACMTO_COD_UNIDAD_OBRA_QUERY")) {
            return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }


    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Uses the arguments from init and leaves any earlier statement open.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closing first releases the previous statement and pooled connection, so the new arguments
     * run on a freshly prepared statement.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                           throws GcqsQuerySystemException
    {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public Vector getResults()
    {
        return vResultSet;
    }


    /**
     * Under JDBC, closing the statement also closes the result set it produced. The pooled
     * connection is released only after the statement closed cleanly, and either failure becomes
     * an SQLException with the collected message.
     */
    public void closeStatements()
    throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
            if (statement != null) {
                statement.close(); statement = null;
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;
        if (bError) throw new SQLException(strError);
        boolean bConn = closeConnections();
        if (!bConn) throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block, for the one query, must be present. Otherwise error 6 is
        // raised before a connection is opened.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        boolean bConn = openConnections();
        if (!bConn) {
            throw new SQLException(strError);
        }
        // With ROWNUM < 2, at most one row is counted, so CONTADOR is 1 if any unit matches and 0
        // if none does. UPPER on both sides lets 'x1' match 'X1'.
        statement = conndbcenman.prepareStatement("SELECT COUNT ( ROWNUM ) AS CONTADOR " +
                                                  "  FROM CENman_UNIDADES_OBRA WHERE UPPER ( COD_uuoo ) = UPPER ( ? ) AND ROWNUM <2", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Under JDBC, 0 removes any row limit.
        statement.setMaxRows(0);
    }


    /**
     * Fetches from the pool only when no connection is held and none was supplied. Errors are kept
     * in strError and signalled by returning false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                 if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_AcMto_Cod_Unidad_Obra_Query");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Clears the field even if freeing fails, so the next open takes a new connection.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                 if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_AcMto_Cod_Unidad_Obra_Query", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }


    /**
     * Binds the one String in the first argument block and stores [[name, ResultSet]] for
     * getResultSet. Existing GcqsQuerySystemException codes pass through unchanged, SQL errors map
     * to -1, and other exceptions, such as a bad cast, map to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            statement.setString(1, (String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_ACMTO_COD_UNIDAD_OBRA_QUERY");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only after the query runs, so a failed call keeps the earlier results.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }

}
