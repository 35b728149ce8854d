/*
 * Runs one parameterised hierarchical query that lists the distinct time-zone identifiers attached
 * to nodes beneath a given element, and returns the open ResultSet through the IExecutorMethod
 * contract. A caller calls init, optionally setConnection, then an execute overload, and reads the
 * cursor by name through getResultSet or as a raw vector through getResults. execute prepares the
 * statement on either the supplied connection or one borrowed from the "dbcenbdi" pool, binds the
 * single argument and stores the result. closeStatements releases the statement and returns any
 * pooled connection. The statement, the connection and the bSetConnection flag are state shared
 * across these calls.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;

public class CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE implements IExecutorMethod {
    //Local variables
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one argument block per query. Here it must contain exactly one block, itself a vector
     * holding one string value.
     */
    private java.util.Vector vArguments = null;
    /**
     * Set only after a successful executeQuerys, as a vector of [query name, ResultSet] pairs; it
     * is null until then.
     */
    private java.util.Vector vResultSet = null;
    /**
     * True once an external connection was supplied. From then on this class neither takes a
     * connection from the pool nor returns one to it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private java.sql.PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null. The upper-cased value replaces the LAN_i18N token in the
        // SQL text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // This runs while bSetConnection is still false, so a connection borrowed from the
            // pool is freed before the caller's connection replaces it; the caller keeps owning
            // its own connection.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        // There is one entry per query, and the zero matches setMaxRows(0), which in JDBC means no
        // row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return (vMaxNumberOfRecords);
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE_QRY")) {
            // Valid only after a successful execute, since vResultSet is null before that. Index 0
            // is the only query block, and element 1 of its pair is the ResultSet.
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        // The default is a forward-only cursor; prepare always asks for read-only concurrency.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL failures from prepare are wrapped with code -1. Query-system errors, such as the
            // argument-count check, pass through unchanged.
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
            throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
            throws isf.util.GcqsQuerySystemException {
        try {
            // Closing first frees the previous statement and, when no external connection is set,
            // returns the pooled connection. prepare then borrows a fresh one.
            closeStatements();
            // The name of the method and argument vector are reasigned
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        return (vResultSet);
    }

    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try {
            //Close statements
            if (ps0 != null)
                ps0.close();

        } catch (java.sql.SQLException sqlex) {
            // The message combines the JDBC message, the vendor error code and the SQLState.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        //Assign statements to null
        ps0 = null;
        // Close connections
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        //Check the arguments blocks and queries match
        if (vArguments.size() != 1) {
            // Error code 6 means the number of argument blocks differs from the number of queries,
            // which is one here.
            throw new isf.util.GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

        } else if (!openConnections()) {
            // An unavailable pooled connection surfaces as an SQLException, which execute converts
            // to code -1.
            throw new java.sql.SQLException(strError);
        } else {
            // This is an Oracle hierarchical subquery. From each zone row's element it walks up to
            // ancestors through COD_FUNCIONAL_PADRE, and the row qualifies if the bound element
            // lies on that path. Zones on the bound element or any descendant are therefore
            // returned, and DISTINCT drops repeated identifiers.
            String sQueryToken0 = "SELECT DISTINCT ID_ZONA_HORARIA   " + "FROM CENBDT_ZONA_HORARIA_NODO   "
                    + "WHERE EXISTS (SELECT 1   " + "FROM CENBDE_ELEMENTOS VELEM   "
                    + "WHERE ID_SECUENCIAL_ELEMENTOS = ?   "
                    + "START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENBDT_ZONA_HORARIA_NODO.ID_SECUENCIAL_ELEMENTOS   "
                    + "CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL )";

            // Every LAN_i18N token is replaced by the upper-cased user language; text without the
            // token passes through unchanged.
            sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
            ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
                    java.sql.ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(0);
        }
    }

    /**
     * Does a literal left-to-right replace of each non-overlapping match. Example: input
     * "A_X_B_X", old "X", new "ES" gives "A_ES_B_ES". An empty old pattern returns the input as
     * is, because indexOf would otherwise match at the same index forever.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;

        // Initialize the error variable
        strError = new String();

        // Check if any connection has been set
        if (!bSetConnection) {
            // Asks the pool only when no connection is held, so repeated prepares reuse the same
            // connection.
            try //dbcenbdi
            {
                // If connection is null then get connection
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                            "CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE");
            } catch (Exception excp) {
                // Any exception from the pool becomes a false return, with its message kept in
                // strError.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // Check if any connection has been set
        if (!bSetConnection) {
            try //dbcenbdi
            {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi",
                            "CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections requests a new
            // connection from the pool.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            java.util.Vector vResultSetAux = new java.util.Vector(1);

            //Get queries argument block
            java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
            //Check if the number of arguments match
            if (vQueryArgument.size() != 1) {
                // Error code 1 means the block does not hold exactly one value. That value is
                // parsed as a Double and truncated, so "42" and "42.9" both bind 42.
                throw new isf.util.GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }

            //Set argument value of query in prepared statement
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

            //Get result set of query
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            // The stored name is the key getResultSet matches on; the second element is the open
            // cursor.
            vResultSetQuery.add(0, "CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE_QRY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // End of query
            // End of arguments block

            vResultSet = vResultSetAux;
            // vResultSet is replaced only when the query succeeded.
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L,
                    sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Non-SQL failures are reported as code -2, such as NumberFormatException from a
            // non-numeric value or NullPointerException from a null one.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
