/*
 * Runs one read-only query that lists the report criteria rows of CENBDT_INFORME_CRITERIO for a
 * set of template codes, ordered by ORDEN. The caller gives the method name and arguments through
 * init or through the execute overloads that take them. execute then closes any previous
 * statement, prepare checks the argument block and builds the statement, and executeQuerys stores
 * the ResultSet under the query name. getResultSet and getResults read that stored result, so they
 * must follow a successful execute. The connection is either borrowed from the pool on each run
 * and returned by closeStatements, or supplied once through setConnection and then left to the
 * caller.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_INF_GET_REPORT_CRITERIO_METHOD implements IExecutorMethod {

    /**
     * Each helper resets this field, so when it is thrown as an SQLException it holds only the
     * message from the step that failed most recently.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected shape: exactly one block (a Vector) holding exactly one element, a String[] of
     * template codes; prepare rejects anything else.
     */
    private Vector vArguments = null;
    /**
     * Set by executeQuerys to a one-element Vector whose entry is the pair [query name,
     * ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections skip the pool, so a connection supplied by
     * the caller is never freed here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Any pooled connection still held is returned first, because
     * once bSetConnection is true closeConnections would no longer release it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a single limit of 0, matching setMaxRows(0) in prepare, which JDBC treats as no row
     * limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this one query name is recognized; the ResultSet sits at index 1 of the inner pair,
        // and vResultSet stays null until an execute has succeeded.
        if (strQueryName.equals("CENBDT_INF_GET_REPORT_CRITERIO"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement (and under JDBC its ResultSet) and
            // returns a pooled connection, so prepare borrows a fresh one; SQL failures come out
            // as code -1.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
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

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes ps0, then releases the pooled connection. If closing the statement fails, the
     * short-circuit skips closeConnections and the statement's message is thrown. Otherwise
     * closeConnections resets strError, and any pool error it records is thrown instead.
     */
    public void closeStatements() throws SQLException {
        strError = new String();

        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();

        } catch (SQLException exSQL) {
            strError = strError + "Msg=" + exSQL.getMessage() + ", Error code=" + exSQL.getErrorCode() + ", State=" + exSQL.getSQLState()
                    + "\r\n";
            bError = true;
        }
        ps0 = null;

        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        Vector vQueryArgument;

        // Exactly one argument block is required because this method runs exactly one query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        vQueryArgument = ((Vector) vArguments.get(0));
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        else {
            boolean bArrayExpected = false;
            try {
                PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
                        "SELECT "+
                        " "+
                        " \tID_CRITERIO, "+
                        "  \tCOD_INFORME_PLANTILLA, "+
                        "  \tDESCRIPCION, "+
                        "  \tORDEN, "+
                        "  \tID_TIPO_CRITERIO, "+
                        "  \tSUBTIPO_CRITERIO, "+
                        "  \tVALOR, "+
                        "  \tCOD_FOR_INI, "+
                        "  \tCOD_FOR_FIN, "+
                        "  \tOPCIONAL, "+
                        "  \tOPCIONAL_DEP "+
                        "  FROM "+
                        "  \tCENBDT_INFORME_CRITERIO "+
                        "  WHERE "+
                        "  \tCOD_INFORME_PLANTILLA IN (? ) "+
                        "  ORDER BY ORDEN ASC");
                // Set before the cast below, so a ClassCastException from here on reports code 11
                // (array expected), e.g. when the element is a plain String.
                bArrayExpected = true;
                // An empty array such as new String[0] is refused with code 19; a one-code array
                // such as {"X"} is handed to setArgumentArray for the single IN placeholder.
                if (((String[]) ((String[]) vQueryArgument.get(0))).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                else
                    ptSQL0.setArgumentArray(0, (String[]) ((String[]) vQueryArgument.get(0)), 0);

                try {
                    ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                    ps0.setMaxRows(0);
                } catch (NotEnoughArgumentsException neaex) {
                    throw new SQLException(neaex.toString());
                }
            } catch (ClassCastException cex) {
                throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
                        new StringBuffer(bArrayExpected ? "An array value was expected"
                                : "A primitive value was expected").toString());
            }
        }
    }

    /**
     * Borrows a pool connection only when none was supplied and none is already held. A pool
     * failure is recorded in strError and reported as false, so prepare can throw it.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_REPORT_CRITERIO_METHOD");

            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is cleared even when freeing fails, so the next openConnections borrows anew.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_REPORT_CRITERIO_METHOD", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * vResultSet is replaced only after executeQuery succeeds. SQL errors map to code -1 and any
     * other exception to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENBDT_INF_GET_REPORT_CRITERIO");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
