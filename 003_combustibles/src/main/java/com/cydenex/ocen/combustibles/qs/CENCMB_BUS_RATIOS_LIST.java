/*
 * Runs two read-only SQL queries over consumption ratios on the "dbcencom" connection and hands
 * back their result sets by query name. A caller gives a vector of two argument blocks, one per
 * query, each holding an array of central codes followed by four strings, through init and then
 * execute, or through the execute overload that takes the method name and arguments. prepare
 * checks the blocks, gets or reuses the connection, fills each SQL template and prepares ps0 and
 * ps1; executeQuerys then runs both and stores them in vResultSet, which getResultSet and
 * getResults read. closeStatements closes the statements and gives a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_BUS_RATIOS_LIST implements IExecutorMethod {

    /**
     * Collects error text for the current step; openConnections, closeConnections and
     * closeStatements each reset it to empty before use.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection; from then on openConnections and
     * closeConnections leave conndbcencom alone and never touch the pool.
     */
    private boolean bSetConnection = false;
    /**
     * ps0 holds the ratio list query (index 0) and ps1 the energy totals query (index 1); both run
     * on conndbcencom.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = null;
    private Connection conndbcencom = null;

    /**
     * Takes the pool singleton once; connections are borrowed from it only when none was supplied.
     */
    public CENCMB_BUS_RATIOS_LIST() {
        refPool = Pool.getInstance();
    }

    /**
     * Only the method name and argument vector are kept; the user, profile and locale values are
     * not stored.
     */
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName,
            long lProfileId, String strLanguage,
            String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. closeConnections runs first so that a pooled connection still
     * held while bSetConnection was false goes back to the pool before it is replaced.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    // ConstraintRedefine_Begin
    public Vector getMaxNumberOfRecords() {
        // The vector has as much elements as queries are
        Vector vMaxNumberOfRecords = new Vector(2);
        // Index 0 is for the ratio list query and index 1 for the energy totals query; both report
        // 0.
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    // ConstraintRedefine_End

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Each entry of vResultSet is a pair of query name and ResultSet, so element 1 is the set.
        // An execute must have succeeded first: before that vResultSet is null. Any other name
        // fails with code 13.
        if (strQueryName.equals("CENCMB_GET_RATIOS_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_RATIOS_LIST_TOTALES_ENERGIA_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Uses the arguments stored by init; with no init, vArguments is null and prepare fails on
        // it.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so its own code (1, 6, 11, 12, 19) reaches the caller; plain SQL
            // errors are wrapped with code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // Closes the earlier statements and frees a pooled connection before the new arguments
            // are stored; prepare then borrows a fresh one. A failure here becomes a code -1 error
            // and the old arguments stay in place.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements()
            throws java.sql.SQLException {
        // Each statement is closed on its own, so a failure on ps0 is recorded and ps1 is still
        // closed; both references are set to null either way.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        // Because || short-circuits, closeConnections runs only when both statements closed
        // cleanly, so the thrown message holds either the statement errors or the pool error,
        // never both.
        if (bError || (closeConnections() == false)) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode)
            throws java.sql.SQLException,
            GcqsQuerySystemException {
        Vector vQueryArgument = null;

        // Exactly two blocks, one per query, checked before any connection is opened.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // openConnections leaves its reason in strError, which becomes the SQLException message
        // and then a code -1 error.
        if (openConnections() == false) {
            throw new SQLException(strError);
        }

        boolean bArrayExpected;
        PatternTemplateSQL ptSQL0 = null;
        // 0 QUERY: CENCMB_GET_RATIOS_LIST_QUERY
        // QueryBegin(0)
        vQueryArgument = (Vector) vArguments.get(0);
        // Query 0 needs exactly five values: central codes, ratio type, start date, end date,
        // group pattern.
        if (vQueryArgument.size() != 5) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Tracks which type the next cast expects so the ClassCastException handler can report
        // code 11 for an array or 12 for a string.
        bArrayExpected = false;
        try {
            // The inner select A joins each ratio to its groups, summing cost and production per
            // group; the (+) outer joins, including the LIKE on COD_GRUPO, keep a ratio that has
            // no matching group. EXISTE_RATIO_FIRME is 0 for type 'FIR'; otherwise it is the
            // number of another ratio with the same central and date, or 0 when there is none. The
            // outer select joins A to CENCMB_SIE_CC_UUPP by central and group, takes the highest
            // ENVIO_SIE, and APUNTES adds the rows of two tables for this ratio whose
            // SECUENCIA_HECHO is set.
            ptSQL0 = new PatternTemplateSQL("SELECT "
                    + "  A.N_RATIOS_CONSUMO, "
                    + "  A.OPTIMIST_LOCK, "
                    + "  A.COD_CENTRAL, "
                    + "  A.COD_TIPO_RATIO, "
                    + "  A.FEC_RATIO, "
                    + "  A.COD_TIPO_VALOR_CONS, "
                    + "  A.CRITERIO_CALIDAD, "
                    + "  A. CRITERIO_CALIDAD_EXISTENCIAS, "
                    + "  A.N_RATIOS_CONSUMO_GRUPO, "
                    + "  A.COD_GRUPO, "
                    + "  A.FECHA_CORTE, "
                    + "  A.COSTE_TOTAL, "
                    + "  A.COD_UNIDAD, "
                    + "  A.COD_TERM_EN, "
                    + "  A.N_MONEDA, "
                    + "  A.PRODUCCION, "
                    + "  A.PRODUCCION_CIERRE, "
                    + "  A.ENVIADO_SIE, "
                    + "  A.EXISTE_RATIO_FIRME, "
                    + "  MAX(CENCMB_SIE_CC_UUPP.ENVIO_SIE) ENVIO_SIE, "
                    + "  A.EXIST_ANUL_DISTINTO_SIE, "
                    + "  ((SELECT COUNT(N_RATIOS_CONSUMO) TOTAL FROM CENCMB_RATIOS_SIE_CC_APUNTES APTES "
                    + "  WHERE APTES.N_RATIOS_CONSUMO = A.N_RATIOS_CONSUMO AND APTES.SECUENCIA_HECHO IS NOT NULL) "
                    + "  + "
                    + "  (SELECT COUNT(N_RATIOS_CONSUMO) TOTAL FROM CENCMB_RATIOS_SIE_CC_DESVIOS DESV "
                    + "  WHERE DESV.N_RATIOS_CONSUMO_ENVIO = A.N_RATIOS_CONSUMO AND DESV.SECUENCIA_HECHO IS NOT NULL)) APUNTES, "
                    + "  A.CALIDAD_ESTIMADA "
                    + "  FROM "
                    + "  ( "
                    + "   SELECT "
                    + "   CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO , "
                    + "   CENCMB_RATIOS_CONSUMO.OPTIMIST_LOCK , "
                    + "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL , "
                    + "   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO , "
                    + "   CENCMB_RATIOS_CONSUMO.CALIDAD_ESTIMADA , "
                    + "   CENCMB_RATIOS_CONSUMO.FEC_RATIO , "
                    + "   CENCMB_RATIOS_CONSUMO.COD_TIPO_VALOR_CONS , "
                    + "   CENCMB_RATIOS_CONSUMO.CRITERIO_CALIDAD , "
                    + "   CENCMB_RATIOS_CONSUMO.CRIT_CALIDAD_EXIST AS CRITERIO_CALIDAD_EXISTENCIAS, "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO , "
                    + "   CENCMB_RATIOS_CONSUMO.FECHA_CORTE, "
                    + "   SUM ( CENCMB_RATIOS_CONSUMO_GRUPO.COSTE_TOTAL ) COSTE_TOTAL , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.COD_UNIDAD , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.COD_TERM_EN , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.N_MONEDA , "
                    + "   SUM ( CENCMB_RATIOS_CONSUMO_GRUPO.PRODUCCION ) PRODUCCION, "
                    + "   SUM ( CENCMB_RATIOS_CONSUMO_GRUPO.PRODUCCION_CIERRE ) PRODUCCION_CIERRE, "
                    + "   CENCMB_RATIOS_CONSUMO.ENVIADO_SIE, "
                    + "   CENCMB_RATIOS_CONSUMO.EXIST_ANUL_DISTINTO_SIE, "
                    + "   DECODE(CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO,'FIR',0, "
                    + "   NVL((SELECT OTRO_RATIO.N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO OTRO_RATIO WHERE "
                    + "   OTRO_RATIO.COD_CENTRAL = CENCMB_RATIOS_CONSUMO.COD_CENTRAL "
                    + "   AND OTRO_RATIO.FEC_RATIO = CENCMB_RATIOS_CONSUMO.FEC_RATIO "
                    + "   AND OTRO_RATIO.N_RATIOS_CONSUMO <> CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO),0)) EXISTE_RATIO_FIRME "
                    + "   FROM "
                    + "   CENCMB_RATIOS_CONSUMO , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO "
                    + "   WHERE CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) "
                    + "   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = ? "
                    + "   AND CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO (+)= CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO "
                    + "   AND CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO (+)LIKE ? "
                    + "   GROUP BY CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO , "
                    + "   CENCMB_RATIOS_CONSUMO.OPTIMIST_LOCK , "
                    + "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL , "
                    + "   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO , "
                    + "   CENCMB_RATIOS_CONSUMO.CALIDAD_ESTIMADA , "
                    + "   CENCMB_RATIOS_CONSUMO.FEC_RATIO , "
                    + "   CENCMB_RATIOS_CONSUMO.COD_TIPO_VALOR_CONS , "
                    + "   CENCMB_RATIOS_CONSUMO.CRITERIO_CALIDAD , "
                    + "   CENCMB_RATIOS_CONSUMO.CRIT_CALIDAD_EXIST , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO, "
                    + "   CENCMB_RATIOS_CONSUMO.FECHA_CORTE, "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.COD_UNIDAD , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.COD_TERM_EN , "
                    + "   CENCMB_RATIOS_CONSUMO_GRUPO.N_MONEDA, "
                    + "   CENCMB_RATIOS_CONSUMO.ENVIADO_SIE, "
                    + "   CENCMB_RATIOS_CONSUMO.EXIST_ANUL_DISTINTO_SIE "
                    + "   ORDER BY CENCMB_RATIOS_CONSUMO.COD_CENTRAL , CENCMB_RATIOS_CONSUMO.FEC_RATIO "
                    + "  ) A, "
                    + "  CENCMB_SIE_CC_UUPP "
                    + "  WHERE "
                    + "  CENCMB_SIE_CC_UUPP.COD_CENTRAL (+)= A.COD_CENTRAL AND "
                    + "  CENCMB_SIE_CC_UUPP.COD_GRUPO (+)= A.COD_GRUPO "
                    + "  GROUP BY "
                    + "  A.N_RATIOS_CONSUMO, "
                    + "  A.OPTIMIST_LOCK, "
                    + "  A.COD_CENTRAL, "
                    + "  A.COD_TIPO_RATIO, "
                    + "  A.FEC_RATIO, "
                    + "  A.COD_TIPO_VALOR_CONS, "
                    + "  A.CRITERIO_CALIDAD, "
                    + "  A. CRITERIO_CALIDAD_EXISTENCIAS, "
                    + "  A.N_RATIOS_CONSUMO_GRUPO, "
                    + "  A.COD_GRUPO, "
                    + "  A.FECHA_CORTE, "
                    + "  A.COSTE_TOTAL, "
                    + "  A.COD_UNIDAD, "
                    + "  A.COD_TERM_EN, "
                    + "  A.N_MONEDA, "
                    + "  A.PRODUCCION, "
                    + "  A.PRODUCCION_CIERRE, "
                    + "  A.ENVIADO_SIE, "
                    + "  A.EXISTE_RATIO_FIRME, "
                    + "  A.EXIST_ANUL_DISTINTO_SIE, "
                    + "  A.CALIDAD_ESTIMADA");
            bArrayExpected = true;
            // An empty array of central codes is rejected with code 19 before anything is filled
            // into the template.
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // Placeholder order follows the SQL: 0 is the COD_CENTRAL IN list filled from the
            // array, 1 the ratio type, 2 and 3 the range bounds as YYYY-MM-DD text, 4 the group
            // LIKE pattern.
            ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(3, (String) vQueryArgument.get(3), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(4, (String) vQueryArgument.get(4), 0);
            try {
                // No set calls follow on ps0, so the text from getCompleteForm already carries the
                // values; a template left short of values raises NotEnoughArgumentsException,
                // turned into an SQLException.
                ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
                // Zero means no row limit under JDBC.
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // For example, a String in place of the array in slot 0 fails while bArrayExpected is
            // true and gives code 11; an array in slot 1 gives code 12.
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
        // QueryEnd(0)

        boolean bArrayExpected1;
        PatternTemplateSQL ptSQL1 = null;
        // 1 QUERY: CENCMB_GET_RATIOS_LIST_TOTALES_ENERGIA_QUERY
        // QueryBegin(1)
        vQueryArgument = (Vector) vArguments.get(1);
        // Query 1 takes its own block of the same five values, checked separately from query 0.
        if (vQueryArgument.size() != 5) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        bArrayExpected1 = false;
        try {
            // Uses the same five filters as query 0 but with inner joins, so only ratios that have
            // a group matching the pattern and detail rows appear. Rows are ordered by
            // N_RATIOS_CONSUMO_GRUPO, the group key that query 0 also returns.
            ptSQL1 = new PatternTemplateSQL("SELECT "
                    + "  CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO , "
                    + "  CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCS , "
                    + "  CENCMB_DET_RATIOS_CONSUMO.COD_UNIDAD_PCS , "
                    + "  CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCI , "
                    + "  CENCMB_DET_RATIOS_CONSUMO.COD_UNIDAD_PCI , "
                    + "  CENCMB_DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO , "
                    + "  CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO "
                    + "  FROM CENCMB_RATIOS_CONSUMO , CENCMB_RATIOS_CONSUMO_GRUPO , CENCMB_DET_RATIOS_CONSUMO "
                    + "  WHERE CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) "
                    + "  AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = ? "
                    + "  AND CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "  AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO "
                    + "  AND CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO LIKE ? "
                    + "  AND CENCMB_DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO = CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO "
                    + "  ORDER BY CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO");
            bArrayExpected1 = true;
            // Same rule as query 0: an empty array gives code 19 before the template is filled.
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL1.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(1, (String) vQueryArgument.get(1), 0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(2, (String) vQueryArgument.get(2), 0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(3, (String) vQueryArgument.get(3), 0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(4, (String) vQueryArgument.get(4), 0);
            try {
                // As with ps0, the values are already in the completed text, so nothing is bound
                // after preparing.
                ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
                ps1.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected1 ? 11L : 12L, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
        }
        // QueryEnd(1)
    }

    /**
     * With a supplied connection nothing happens and true is returned. Otherwise a connection is
     * borrowed under "dbcencom" and this class name, but only when none is held; any exception
     * becomes false with its message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (bSetConnection == false) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_RATIOS_LIST");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Only pooled connections are freed. The reference is set to null even if freeing fails, so
     * the next openConnections borrows a new one.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (bSetConnection == false) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_RATIOS_LIST", conndbcencom);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Clearing the reference here is what makes openConnections borrow again after
            // closeStatements.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Runs ps0 then ps1 and collects the name and ResultSet pairs in a local vector, so vResultSet
     * changes only after both queries have returned.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);
            // 0 QUERY: CENCMB_GET_RATIOS_LIST_QUERY
            // QueryBegin(0)
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_RATIOS_LIST_QUERY");
            // Needs prepare to have set ps0; if it has not, the resulting exception is reported
            // with code -2.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // QueryEnd(0)
            // 1 QUERY: CENCMB_GET_RATIOS_LIST_TOTALES_ENERGIA_QUERY
            // QueryBegin(1)
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_RATIOS_LIST_TOTALES_ENERGIA_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            // QueryEnd(1)
            vResultSet = vResultSetAux;
            // True is the only value returned; every failure is thrown instead.
            return true;
        } catch (SQLException sqlex) {
            // SQL errors get code -1 and all others, such as a null statement, get code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
