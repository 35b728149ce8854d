/*
 * Runs one read-only Oracle query that sums, per work order, the real quantity of a spare part
 * reported against work orders generated within a date range. It is limited to orders whose
 * elements are a given element or one of its descendants, and optionally to seven status codes.
 * The caller supplies one argument block of twelve strings through init or execute(method,
 * arguments). Prepare opens a pool connection unless setConnection supplied one and builds the
 * statement; executeQuerys binds and runs it and stores a [name, ResultSet] pair that getResultSet
 * returns. openConnections and closeConnections report failures through the shared strError field,
 * which prepare and closeStatements turn into SQLException.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_WarehouseWorkOrderSparePart_Query implements IExecutorMethod {

    private String strError = null;					// Error Message
    private String strMethodName = null;				// Method name
    private Vector vArguments = null;					// Arguments
    private Vector vResultSet = null;					// ResultSet
    private boolean bSetConnection = false;				// Connection was set by caller flag
    private String strLanguageUser = null;				// User language
    // PreparedStatement
    private PreparedStatement ps0 = null;
    // Pool Reference
    private Pool refPool = Pool.getInstance();
    // Connections
    private Connection conndbcenman = null;

    public CENMAN_EM_WarehouseWorkOrderSparePart_Query() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // A null language here throws NullPointerException. The upper-cased value is what
        // replaceLanguage inserts into the SQL text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored and leaves the current state as it is. Otherwise
     * closeConnections first returns any pool connection, but only while no caller connection is
     * set, and its result is not checked. From then on both openConnections and closeConnections
     * skip the pool entirely.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds a single zero because there is one query, matching setMaxRows(0), which under JDBC
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Only one query name is known, and its [name, ResultSet] pair sits at index 0. Calling this
     * before a successful execute hits a null vResultSet and throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals(
                "CENMAN_EM_WAREHOUSE_WORK_ORDER_SPARE_PART")) // CENMAN_EM_WAREHOUSE_WORK_ORDER_SPARE_PART
        {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the arguments from init without closing an earlier statement. A connection failure
     * reaches the caller as code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and releases a pool connection before new arguments are
     * stored. Prepare then obtains a fresh pool connection through openConnections.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * The ps0 field is cleared even when close fails. Under JDBC, closing it also closes the
     * ResultSet that getResultSet hands out.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // Statements
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // Connections
        if (bError || (!closeConnections())) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws
            SQLException,
            GcqsQuerySystemException {
        // Exactly one argument block is expected, because there is only one query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }
        // Connections
        if (!openConnections()) {
            // openConnections has stored the pool failure text in strError, and execute wraps it
            // with code -1.
            throw new SQLException(strError);
        }
        // PreparedStatement 0
        String sQueryToken0 =
                "SELECT " +
                "  (SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = COD_ESTADO) AS ESTADO, " +
                "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS PLANTA , " +
                "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
                "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
                "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , " +
                "  CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , " +
                "  SUM ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) AS CANTIDAD " +
                "  FROM " +
                "  CENMAN_EM_PARTE_REPUESTOS , " +
                "  CENMAN_EM_OT_PARTE_TRABAJO , " +
                "  CENMAN_EM_ORDEN_TRABAJO , " +
                "  CENMAN_EM_OT_ELEMENTOS , " +
                "  CENBDE_V_ELEMENTOS " +
                "  WHERE " +
                "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA " +
                "  AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO =? " +
                "  AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE =CENMAN_EM_PARTE_REPUESTOS.ID_PARTE " +
                "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT " +
                "  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN ? AND ? ) " +
                "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
                "  AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " +
                "  \t ( SELECT ID_SECUENCIAL_ELEMENTOS " +
                "  \t FROM CENBDE_V_ELEMENTOS " +
                "  \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
                "  \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) AND  " +
                "  ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
                "  \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
                "  \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
                "  \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
                "  \t \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
                "  \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
                "  \t \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? ) " +
                "  GROUP BY " +
                "  COD_ESTADO, " +
                "  NOM_FUNCIONAL , " +
                "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
                "  NUM_OT , " +
                "  DES_TRABAJO , " +
                "  FEC_CIERRE_OT";
        // Language Replace
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // The date filter converts FEC_GENERACION_TS to text and back to strip the time of day, so
        // BETWEEN includes both end dates. CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE
        // walks downward from the start element to all its descendants. Binding 0 to the last
        // placeholder makes "0 = ?" true, which turns off the seven status checks. Any other value
        // makes the seven bound codes the only accepted statuses.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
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

    /**
     * Does nothing when the caller supplied the connection. Otherwise it takes a pool connection
     * only if none is held. It returns false on failure, with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_EM_WarehouseWorkOrderSparePart_Query");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Releases only a pool connection and then clears the field, so the next openConnections takes
     * a fresh one. A caller's connection is left untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseWorkOrderSparePart_Query",
                            conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * The statement is bound from the single block, and vResultSet is replaced only once the query
     * has run. A wrong count raises code 1, an SQLException raises -1, and any other exception
     * raises -2. Other exceptions include a NumberFormatException from Double or a failed date
     * conversion.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            // Vector ResultSet
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The twelve values are, in order: spare part id, start date, end date, start element
            // id, seven status codes, and the status-filter switch.
            if (vQueryArgument.size() != 12) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }

            // Numeric values are parsed through Double and truncated toward zero, so "15.0" binds
            // 15.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // The String is turned into java.util.Date by DateConverse, and only its millisecond
            // time is kept in a java.sql.Date.
            ps0.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime())); // FECHA INICIAL
            ps0.setDate(3, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())); // FECHA FINAL
            ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
            ps0.setString(5, (String) vQueryArgument.get(4));
            ps0.setString(6, (String) vQueryArgument.get(5));
            ps0.setString(7, (String) vQueryArgument.get(6));
            ps0.setString(8, (String) vQueryArgument.get(7));
            ps0.setString(9, (String) vQueryArgument.get(8));
            ps0.setString(10, (String) vQueryArgument.get(9));
            ps0.setString(11, (String) vQueryArgument.get(10));
            // Passing "0" disables the status filter in the query; for example, "1" keeps it on.
            ps0.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_WORK_ORDER_SPARE_PART");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                    sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
