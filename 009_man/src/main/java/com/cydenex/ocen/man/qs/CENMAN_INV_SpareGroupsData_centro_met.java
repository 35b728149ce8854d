/*
 * Runs three read-only queries against the pooled "dbcenman" database for one inventory record:
 * the spare parts linked through CENMAN_INV_INTERCAMB_RPTO, its parts breakdown, and its
 * CENMAN_INV_MANTENIMIENTO row. The parts breakdown is a UNION of catalogued pieces and pieces
 * without a spare-part id. A caller runs init, may pass its own connection with setConnection,
 * then calls an execute overload. That overload closes earlier statements, prepares all three
 * statements in prepare and runs them in executeQuerys. Arguments arrive as three blocks, one
 * Vector per query in that order, and results come back as [query name, ResultSet] pairs read
 * through getResultSet or getResults.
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

public class CENMAN_INV_SpareGroupsData_centro_met implements
        IExecutorMethod {
    // ********************************* Components *************************************
    private String strError = null;

    private String strMethodName = null;

    /**
     * Three argument blocks, one Vector per query: blocks 0 and 2 each hold one numeric string,
     * and block 1 holds two strings.
     */
    private Vector vArguments = null;

    /**
     * Set only by executeQuerys after all three queries have run; each element is a two-element
     * Vector with the query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet = null;

    /**
     * True once a caller has supplied a connection; while it is set, openConnections and
     * closeConnections neither take that connection from the pool nor return it.
     */
    private boolean bSetConnection = false;

    /**
     * Upper-cased language code that replaceLanguage puts in place of each LAN_i18N token in the
     * query texts.
     */
    private String strLanguageUser = null;

    private PreparedStatement ps0 = null;

    private PreparedStatement ps1 = null;

    private PreparedStatement ps2 = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any connection already taken from the pool is returned first, because once
            // bSetConnection is true closeConnections no longer releases anything.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // One entry per query, in the same order as the result pairs; every entry is zero.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // The name selects the pair that executeQuerys stored at slot 0, 1 or 2, and index 1 of
        // that pair is the ResultSet; until an execute has succeeded vResultSet is null. Unknown
        // names throw NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_SPARE_PART_MANT_DATA_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else
            throw new NameNotFoundException(13L,
                    strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only cursor for the statements that take a browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first drops the statements of any earlier run and returns a pooled
            // connection before new statements are prepared.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Query-system errors pass through unchanged; only SQLExceptions are wrapped, with
            // code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                    -1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();
            // The new method name and arguments replace those from init before prepare reads
            // vArguments.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                    -1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Collects one line for each failed close, so a single SQLException can report all of
        // them.
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is cleared even when close failed, so the old statement is dropped either way.
        ps0 = null;

        try {
            if (ps1 != null)
                ps1.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            if (ps2 != null)
                ps2.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        // Because of short-circuit evaluation, closeConnections runs only when every statement
        // closed without error. strError then holds either the statement messages or the pool
        // message, never both.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Each query needs its own argument block, so any count other than three is rejected with
        // code 6 before a connection is opened.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // ****************** CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY *********************
        String sQueryToken0 = "SELECT DISTINCT   CENMAN_REPUESTO.COD_RPTO ,   CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   CENMAN_INV_INTERCAMB_RPTO.OPTIMIST_LOCK ,   CENMAN_REPUESTO.ID_RPTO ,   CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL   FROM   CENMAN_REPUESTO , CENMAN_INV_INTERCAMB_RPTO , CENBDE_V_INVENTARIO   WHERE   CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ?";

        // Every LAN_i18N in the text is replaced with the user's language before the statement is
        // prepared.
        sQueryToken0 = com.cydenex.ocen.man.qs.CENMAN_INV_SpareGroupsData_centro_met.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // nBrowseMode sets the ResultSet type of this statement and concurrency is fixed to
        // read-only; setMaxRows(0) means no row limit under JDBC.
        ps0 = conndbcenman.prepareStatement(sQueryToken0,
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // ****************** CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY *********************
        String sQueryToken1 = "SELECT DISTINCT   CENMAN_INV_DESPIECES.ID_DESPIECE ,   CENMAN_INV_DESPIECES.OPTIMIST_LOCK ,   TO_CHAR ( CENMAN_REPUESTO.ID_RPTO ) AS ID_RPTO ,   CENMAN_REPUESTO.COD_RPTO ,   DECODE ( CENMAN_REPUESTO.ID_RPTO , NULL , CENMAN_INV_DESPIECES.DES_DESPIECE , CENMAN_REPUESTO.DES_RPTO ) AS DESCRIPCION ,   CENMAN_REPUESTO.DES_RPTO_ALT,   CENMAN_RPTO_NODO.INSTALADO_PLANTA ,   NVL ( CENMAN_INV_DESPIECES.CANTIDAD , 0 ) AS CANTIDAD,   0 as STOCK ,   0 as STOCK_SEG ,   0 AS IMP_UNITARIO,   0 AS STOCK_TOTAL ,   CENMAN_RPTO_NODO.ID_NODO,   flg_manual,   CENMAN_RPTO_NODO.COD_FABRICANTE,   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE) AS DES_FABRICANTE,    CENMAN_RPTO_NODO.REF_FABRICANTE,    CENMAN_RPTO_NODO.PLANO_REP,    CENMAN_RPTO_NODO.PLANO_AF,    CENMAN_RPTO_NODO.OBSERVACIONES,    '' as cod_centro,    (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD   FROM CENMAN_INV_DESPIECES , CENMAN_REPUESTO , CENMAN_RPTO_NODO   WHERE   CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND   CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND   CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND   CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_RPTO_NODO.ID_NODO   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   UNION   SELECT DISTINCT   CENMAN_INV_DESPIECES.ID_DESPIECE ,   CENMAN_INV_DESPIECES.OPTIMIST_LOCK ,   NULL AS ID_RPTO ,   NULL AS COD_RPTO ,   CENMAN_INV_DESPIECES.DES_DESPIECE AS DESCRIPCION ,   CENMAN_INV_DESPIECES.des_despiece AS DES_RPTO_ALT,   0 AS INSTALADO_PLANTA ,   CENMAN_INV_DESPIECES.CANTIDAD AS CANTIDAD ,   0 AS STOCK , 0 AS STOCK_SEG , 0 AS IMP_UNITARIO , 0 AS STOCK_TOTAL , -1 AS ID_NODO,   flg_manual,    cenman_inv_despieces.cod_FABRICANTE,    (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = cenman_inv_despieces.COD_FABRICANTE)AS DES_FABRICANTE,    cenman_inv_despieces.REF_FABRICANTE,    cenman_inv_despieces.PLANO_RPTO,    cenman_inv_despieces.POSICION,    cenman_inv_despieces.OBSERVACIONES,    '' as cod_centro,    (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = (select U_MEDIDA from CENMAN_REPUESTO where ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO)) AS UNIDAD   FROM CENMAN_INV_DESPIECES   WHERE CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND    CENMAN_INV_DESPIECES.ID_RPTO IS NULL";

        sQueryToken1 = com.cydenex.ocen.man.qs.CENMAN_INV_SpareGroupsData_centro_met.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        // Block 1 is bound here in prepare, whereas blocks 0 and 2 are bound in executeQuerys. It
        // needs two values, one for the ID_SECUENCIAL_INVENTARIO placeholder in each branch of the
        // UNION.
        Vector vQueryArgument = (Vector) vArguments.get(1);
        if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
        }

        // bArrayExpected is false at both binds, so a non-String value always maps to code 12 with
        // "A primitive value was expected".
        boolean bArrayExpected = false;
        try {
            // Prepared with the driver's default ResultSet type, so nBrowseMode does not apply to
            // this query.
            ps1 = conndbcenman.prepareStatement(sQueryToken1);
            ps1.setMaxRows(0);
            bArrayExpected = false;
            ps1.setString(1, (String) vQueryArgument.get(0));
            bArrayExpected = false;
            ps1.setString(2, (String) vQueryArgument.get(1));
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(
                    (bArrayExpected) ? 11L
                            : 12L,
                    ((bArrayExpected) ? "An array value" : "A primitive value")
                            + " was expected");
        }
        // ****************** CENMAN_INV_SPARE_PART_MANT_DATA_QUERY *********************
        String sQueryToken2 = "SELECT   DESGLOSE_PIEZAS ,   OPTIMIST_LOCK AS OPTIMIST_LOCK_MAN   FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO = ?";

        sQueryToken2 = com.cydenex.ocen.man.qs.CENMAN_INV_SpareGroupsData_centro_met.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        // Prepared like the first query, with the caller's browse mode and read-only concurrency;
        // its parameter is bound in executeQuerys.
        ps2 = conndbcenman.prepareStatement(sQueryToken2,
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

    }

    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // An empty pattern would match at every index without advancing startIdx, so the input is
        // returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap; for input "a_X_b_X", pattern "X" and
        // replacement "ES", it appends "a_" then "ES" (startIdx 3), then "_b_" then "ES" (startIdx
        // 7), then the empty tail, giving "a_ES_b_ES".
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
        strError = new String();
        // A supplied connection is used as is; otherwise a pool connection is fetched only when
        // none is held, so repeated prepares reuse it.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_INV_SpareGroupsData_centro_met");
                }
            } catch (Exception excp) {
                // Failure is reported only through strError and the false return, which prepare
                // turns into an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // Connections supplied through setConnection are neither freed nor cleared here.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                            "CENMAN_INV_SpareGroupsData_centro_met", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool again.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results are gathered in a local vector and published to vResultSet only when all
            // three queries succeed; a failure leaves the previous value in place.
            Vector vResultSetAux = new Vector(3);
            // ****************** CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY *********************
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }

            // The string is parsed as a double and truncated toward zero: "1234" binds 1234 and
            // "12.9" binds 12; a non-numeric string fails the parse and is reported with code -2.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0))
                    .longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,
                    "CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // ****************** CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY *********************
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,
                    "CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY");
            // ps1 already got both parameters in prepare, so it runs without further binding.
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // ****************** CENMAN_INV_SPARE_PART_MANT_DATA_QUERY *********************
            Vector vQueryArgument1 = (Vector) vArguments.get(2);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }

            ps2.setLong(1, new Double((String) vQueryArgument1.get(0))
                    .longValue());
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,
                    "CENMAN_INV_SPARE_PART_MANT_DATA_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                    -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a non-numeric or non-String value in block 0 or 2,
            // becomes code -2.
            throw new GcqsQuerySystemException(
                    -2L, ex.toString());
        }
    }
}
