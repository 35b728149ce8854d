package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query, CENBDT_INF_GET_INFORME_MULTI_BY_DATE, through the IExecutorMethod
 * contract. An instance holds at most one open statement and one connection at a time.
 */
public class CENBDT_INF_GET_INFORME_MULTI_BY_DATE_MTD implements IExecutorMethod {

    // Input Attributes
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    // Statements
    private PreparedStatement ps = null;

    // Connection pool
    private Pool refPool = Pool.getInstance();

    // Connections
    private Connection conndbcenbdi = null;

    /**
     * Parameters:
     * - strMethod = Method identification
     * - vArgumentValues = for each informs on the blocks: block name,
     * query name, block arguments values
     * - lUserId = User Id of the connected user
     * - strUserName = User Name of the connected user
     * - lProfileId = Profile Id of the connected user
     * - strLanguage = Language of the user
     * - strCountry = Country of the user
     */
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry) {

        this.strMethodName = strMethod;
        // The language is kept upper-cased for replaceLanguage. A null strLanguage throws
        // NullPointerException here.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * A null conn is ignored. Any pool connection already held is returned first, because once
     * bSetConnection is true the open and close helpers never touch the connection again. From
     * then on the caller owns it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * There is one entry for the single query. The value 0 matches setMaxRows(0), which JDBC
     * treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The name match is exact and case-sensitive. Before a successful execute this throws
     * NullPointerException. The result set lives only until its statement is closed.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDT_INF_GET_INFORME_MULTI_BY_DATE")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * Executes the Querys being TYPE_FORWARD_ONLY the 
     * main Querys
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the Querys using the ResultSet parametrized by
     * nBrowseMode
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {

        try {
            // Prepare Statements, Connections, etc
            prepare(nBrowseMode);

            // Executes the querys with the arguments
            // previously received
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } // catch (GcqsQuerySystemException ex)
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        } // catch (SQLException ex)
    }

    /**
     * Executes the Querys resolving always the method Name,
     * the new values of arguments...
     * This method uses TYPE_FORWARD_ONLY mode
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the Querys resolving always the method Name,
     * the new values of arguments...
     * This method uses nBrowseMode ResultSet
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {

        // The previous statement, and a pooled connection, are released before prepare opens them
        // again.
        try {
            // Closes the statements
            closeStatements();

            // Modifies the method name and the arguments
            // previously received
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare Statements, Connections, etc
            prepare(nBrowseMode);

            // Executes the querys with the new arguments
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } // catch (GcqsQuerySystemException ex)
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        } // catch (SQLException ex)
    }

    /**
     * Returns a structure with all the elements for each
     * level of the method
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Error
        strError = new String();
        boolean bError = false;

        // Close PreparedStatements
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage () +
                        ", Error code=" + sqlex.getErrorCode () +
                        ", State=" + sqlex.getSQLState () + "\r\n";
            bError = true;
        } // catch (SQLException sqlex)
        // This is cleared even when close failed, so a later prepare never reuses that statement.
        ps = null;

        // Close connections only if the statements closed cleanly;
        // throws the exception on any error
        if (bError == true || closeConnections() == false) {
            throw new SQLException(strError);
        } // if (bError == true || closeConnections () == false)
    }

    /**
     * Exactly one argument block is required. The query keeps, for one template, only the multi
     * row with the latest FECHA_INICIO on or before the cutoff. With rows starting in months 1, 4
     * and 9 and a cutoff in month 6, only the month-4 row is returned. ID_DOCUM is the document
     * with DOC_FLAG 1 and the given state and the highest VERSION_DOCUM, or null if there is none.
     * Two such documents sharing the top version would make that scalar subquery return more than
     * one row and fail.
     */
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {

        // Number of arguments must be the same
        // as the querys to execute
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                    "Arguments blocks and number queries do not match");
        } // if (vArguments.size () != 1)

        // Open Connections
        if (openConnections() == false) {
            throw new SQLException(strError);
        } // if (openConnections () == false)

        // Prepared Statements
        String sQuery = "SELECT " + // CENBDT_INF_GET_INFORME_MULTI_BY_DATE
                "   A.FECHA_INICIO, " +
                "   A.ID_PLANTILLA_MULTI, " +
                "   A.COD_INFORME_PLANTILLA, " +
                "   A.COD_DOCUM, " +
                "   (SELECT DOC.ID_DOCUM FROM CENBDT_DOCUMENTOS DOC WHERE " +
                "   DOC.COD_DOCUM = A.COD_DOCUM AND DOC.DOC_FLAG = 1 AND DOC.COD_ESTADO_DOCUM = ? " +
                "   AND NOT EXISTS (SELECT * FROM CENBDT_DOCUMENTOS DOC_V2 WHERE DOC_V2.COD_DOCUM = DOC.COD_DOCUM AND " +
                "   DOC_V2.DOC_FLAG = DOC.DOC_FLAG AND DOC_V2.COD_ESTADO_DOCUM = DOC.COD_ESTADO_DOCUM AND DOC_V2.VERSION_DOCUM > DOC.VERSION_DOCUM)) AS ID_DOCUM " +
                "  FROM " +
                "   CENBDT_INFORME_PLANTILLA_MULTI A " +
                "  WHERE " +
                "   A.COD_INFORME_PLANTILLA = ? " +
                "  AND A.FECHA_INICIO <= ? " +
                "  AND NOT EXISTS " +
                "   ( " +
                "   SELECT " +
                "   * " +
                "   FROM " +
                "   CENBDT_INFORME_PLANTILLA_MULTI B " +
                "   WHERE " +
                "   B.COD_INFORME_PLANTILLA = A.COD_INFORME_PLANTILLA " +
                "   AND B.FECHA_INICIO > A.FECHA_INICIO " +
                "   AND B.FECHA_INICIO <= ? )";
        // Every LAN_i18N marker becomes the user's language. A query with no marker passes through
        // unchanged.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        ps = conndbcenbdi.prepareStatement(sQuery,
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence, left to right. ("A_LAN_i18N_B", "LAN_i18N", "ES")
     * gives "A_ES_B".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned as is.
        if (aOldPattern.equals(""))
            return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        while ((idxOld = aInput.indexOf(aOldPattern,
                startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        // Error
        boolean bOk = true;
        strError = new String();

        // Open Connection was done previously
        if (bSetConnection == false) {
            try {

                // A held pooled connection is reused. A pool failure goes to strError, and prepare
                // turns it into an SQLException.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_MULTI_BY_DATE_MTD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        // Error
        boolean bOk = true;
        strError = new String();

        // Not close connection if this was not opened here
        if (bSetConnection == false) {
            try {

                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_MULTI_BY_DATE_MTD", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeConnection failed, so the next openConnections takes a fresh one
            // from the pool.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Expects vArguments.get(0) to be a Vector of three Strings. Index 0 is COD_INFORME_PLANTILLA,
     * parsed as a Double and truncated ("7.0" binds 7). Index 1 is the cutoff date, read by
     * DateConverse. Index 2 is COD_ESTADO_DOCUM, bound to placeholder 1 because the subquery comes
     * first in the SELECT list. The date fills placeholders 3 and 4; both must get the same value
     * so the chosen row and the "no later row" check share one cutoff.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // SQL errors become code -1. The argument-count error (code 1) passes through unchanged.
        // Parse, cast or null failures become code -2.
        try {
            Vector vResultSetAux = new Vector(1);

            // Gets the arguments of the first query
            Vector vQueryArgument = null;

            // Query 0 CENBDT_INF_GET_INFORME_MULTI_BY_DATE
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 3) {
                throw new GcqsQuerySystemException(1,
                        "Invalid number of arguments");
            } // if (vQueryArgument.size () != 3)
            // COD_ESTADO_DOCUM
            ps.setString(1, (String) vQueryArgument.get(2));
            // COD_INFORME_PLANTILLA
            ps.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
            // FECHA_INICIO
            ps.setDate(3, new Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
            // FECHA_INICIO
            ps.setDate(4, new Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));

            // Each result entry is [query name, ResultSet]; getResultSet reads element 1 of entry
            // 0.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_INF_GET_INFORME_MULTI_BY_DATE");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
