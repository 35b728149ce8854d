/*
 * Checks whether the code passed as the only query argument matches a CODIGO value in
 * CENBDT_V_EM_SERVICIOS, ignoring case, and returns the count as a one-row result set named
 * CENMAN_EM_BDI_VERIFY_SERVICIOS. A caller supplies arguments through init or through an execute
 * overload that takes a method name. execute then calls prepare, which checks the argument blocks,
 * gets a connection and builds the statement, and then executeQuerys, which binds the code and
 * runs it. The statement, connection and results are shared fields, so results must be read before
 * closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_EM_BDI_VerifyServices implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once the caller supplies a connection. From then on, openConnections and
     * closeConnections leave conndbcenman alone, and nothing sets this back to false.
     */
    private boolean bSetConnection = false;
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


    public CENMAN_EM_BDI_VerifyServices()
    {
    }


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * Releases any pooled connection first, while bSetConnection is still false, so that
     * connection goes back to the pool before the field is overwritten. A null argument changes
     * nothing.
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
     * Returns a new one-element vector holding 0, one entry for the single query this class runs.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Valid only after a successful execute, because the result set sits at index 1 of the first
     * block that executeQuerys built. Any other name raises error code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_SERVICIOS")) {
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
     * Uses the arguments stored by init. Unlike the overload that takes a method name, it does not
     * close an earlier statement first.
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
     * Closes the previous statement and releases its pooled connection before storing the new
     * arguments, so each call runs on a freshly prepared statement.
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
     * Under JDBC, closing the statement also closes the result set it returned, so callers must
     * finish reading first. The connection is released only if the statement closed without error,
     * and either failure is raised as an SQLException that carries the collected message.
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


    /**
     * vArguments must hold exactly one block to match the single query. Otherwise error 6 is
     * raised before any connection is taken.
     */
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        boolean bConn = openConnections();
        if (!bConn) {
            throw new SQLException(strError);
        }
        // ROWNUM < 2 stops at the first match, so CONTADOR is 1 when some row matches and 0
        // otherwise. Applying UPPER to both sides makes 'ab' match 'AB'.
        statement = conndbcenman.prepareStatement("SELECT COUNT(ROWNUM) AS CONTADOR " +
                                                  " FROM CENBDT_V_EM_SERVICIOS WHERE UPPER(CODIGO) = UPPER(  ? ) AND ROWNUM <2", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // In JDBC, 0 means no limit on rows.
        statement.setMaxRows(0);
    }


    /**
     * Takes a pool connection only when none is held and the caller has not supplied one. A
     * failure is recorded in strError and reported by returning false, not by throwing.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                 if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_VerifyServices");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Returns the connection to the pool and clears the field even when freeing fails, so the next
     * openConnections fetches a new one.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                 if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_VerifyServices", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }


    /**
     * Binds the single value of the first argument block, which must be a String, and stores the
     * result as [[name, ResultSet]], the shape getResultSet reads. GcqsQuerySystemException is
     * caught before the generic handler so that its own code is kept. SQL errors become code -1,
     * and other exceptions, such as a failed cast, become code -2.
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
            vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_SERVICIOS");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeds, so a failed run leaves the earlier results
            // in place.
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
