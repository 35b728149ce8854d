/*
 * Runs seven fixed SQL reads over fuel existence, regularization and quality tables, and hands
 * their result sets to a query framework through the IExecutorMethod contract. A caller calls init
 * to store the method name, argument blocks and language, may call setConnection to supply its own
 * connection, and then calls execute. Execute runs prepare, which opens a pooled connection if
 * needed, checks each of the seven argument blocks and builds one PreparedStatement per query;
 * executeQuerys then runs them in a fixed order. The result sets are kept as seven name/ResultSet
 * pairs, read back through getResults or getResultSet by name. closeStatements releases the
 * statements and, when the connection came from the pool, gives it back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

/**
 * Seven queries share one connection, and their statements live in the ps fields between execute
 * and closeStatements. Each query has a fixed slot from 0 to 6, and the same slot is used in
 * vArguments, in the result vector and in getResultSet. Any change to one query's position has to
 * be made in all three places.
 */
public class CENCMB_BUS_EXIS_CENTRAL_EXISTENCES implements IExecutorMethod {

    /**
     * Error text gathered by openConnections, closeConnections and closeStatements; each of them
     * resets it to an empty string before it starts.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Seven argument blocks, one Vector per query, in slot order; prepare rejects any other count.
     * Each block holds a String for a scalar value and a String[] for a list value, at the
     * positions checked in prepare.
     */
    private Vector vArguments = null;
    /**
     * Null until a run succeeds; after that it holds seven two-element Vectors, each with the
     * query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied the connection through setConnection. From then on
     * openConnections and closeConnections leave the connection alone, because the pool is used
     * only for a connection this class fetched itself.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * Statements built by prepare, one per query slot from Total (slot 0) to QltyRegul (slot 6);
     * closeStatements closes each one and sets it back to null.
     */
    private java.sql.PreparedStatement psTotal = null;
    private java.sql.PreparedStatement psReal = null;
    private java.sql.PreparedStatement psNotReal = null;
    private java.sql.PreparedStatement psDatos = null;
    private java.sql.PreparedStatement psValue = null;
    private java.sql.PreparedStatement psQlty = null;
    private java.sql.PreparedStatement psQltyRegul = null;
    /**
     * The pool is looked up once per instance and used only when no outside connection was
     * supplied.
     */
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    /**
     * Either a connection borrowed from the pool under the "dbcencom" name or one passed to
     * setConnection, depending on bSetConnection.
     */
    private java.sql.Connection conndbcencom = null;

    /**
     * Stores the values for a later execute(); the user id, buffer name, profile and country are
     * accepted but not kept.
     */
    public void init(String aMethod, Vector aArguments, long aUserId, String aBufferName, long aProfile, String aLanguage, String aCountry) {
        strMethodName = aMethod;
        // aLanguage must not be null, or this call throws; the upper-cased value is what each
        // query text is passed through replaceLanguage with.
        strLanguageUser = aLanguage.toUpperCase();
        vArguments = aArguments;
    }

    /**
     * A null argument is ignored, so the instance keeps its current connection mode.
     */
    public void setConnection(java.sql.Connection aConnection) {
        if (aConnection != null) {
            // Runs before the new connection is stored. While bSetConnection is still false, this
            // returns any pooled connection the instance is holding, so that connection is not
            // lost when the field is overwritten.
            closeConnections();
            conndbcencom = aConnection;
            bSetConnection = true;
        }
    }

    /**
     * One zero per query slot, seven in all, in the same order as the result blocks.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(7);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to its slot in vResultSet and returns the ResultSet stored at index 1 of
     * that pair. It relies on a successful execute having filled vResultSet first.
     */
    public java.sql.ResultSet getResultSet(String aName) throws isf.domain.gcqs.NameNotFoundException {
        if (aName.equals("CENCMB_GET_EXIS_CENTRAL_TOTAL_EXIST_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (aName.equals("CENCMB_GET_EXIS_REAL_BY_CENTRAL_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (aName.equals("CENCMB_GET_EXIS_NOTREAL_BY_CENTRAL_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else if (aName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(3)).get(1);
        } else if (aName.equals("CENCMB_GET_EXIS_VALUE_PRICE_CENTRAL_EXIS_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(4)).get(1);
        } else if (aName.equals("CENCMB_GET_EXIS_RESULT_QLTY_BY_PARAM_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(5)).get(1);
        } else if (aName.equals("CENCMB_GET_EXIS_RESULT_QLTY_REGUL_BY_PARAM_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(6)).get(1);
        } else {
            // Any name outside the seven known query names is rejected here rather than returning
            // null.
            throw new isf.domain.gcqs.NameNotFoundException(13, aName);
        }
    }

    /**
     * Uses a forward-only cursor type as the default keyset.
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * prepare must come first because executeQuerys calls executeQuery directly on the seven
     * statement fields that prepare fills.
     */
    public boolean execute(int aKeyset) throws isf.util.GcqsQuerySystemException {
        try {
            prepare(aKeyset);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw new isf.util.GcqsQuerySystemException(-1, e.toString());
        }
    }

    public boolean execute(String aMethod, Vector aArguments) throws isf.util.GcqsQuerySystemException {
        return execute(aMethod, aArguments, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the stored method name and arguments and runs again. The earlier statements are
     * closed first, so each run starts with fresh statements built from the new arguments.
     */
    public boolean execute(String aMethod, Vector aArguments, int aKeyset) throws isf.util.GcqsQuerySystemException {
        try {
            // When the connection came from the pool, this also returns it and clears the field,
            // so the prepare call below borrows a new one.
            closeStatements();
            strMethodName = aMethod;
            vArguments = aArguments;
            prepare(aKeyset);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw new isf.util.GcqsQuerySystemException(-1, e.toString());
        }
    }

    /**
     * Returns the same Vector the instance holds, not a copy; it is null before the first
     * successful run.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so one failure does not stop the rest from
     * closing. Each field is set to null whatever happened, so a second call does not close the
     * same statement twice. Once all seven are done it releases the connection, and it throws
     * SQLException if any close or the release failed.
     */
    public void closeStatements() throws java.sql.SQLException {
        // Starts a fresh error buffer for this round of closes.
        strError = new String();
        boolean bError = false;

        try {
            if (psTotal != null) {
                psTotal.close();
            }
        } catch (java.sql.SQLException sqlex) {
            // The message, vendor code and SQL state are saved before the loop moves on to the
            // next statement.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTotal = null;
        try {
            if (psReal != null) {
                psReal.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psReal = null;
        try {
            if (psNotReal != null) {
                psNotReal.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psNotReal = null;
        try {
            if (psDatos != null) {
                psDatos.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDatos = null;
        try {
            if (psValue != null) {
                psValue.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psValue = null;
        try {
            if (psQlty != null) {
                psQlty.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQlty = null;
        try {
            if (psQltyRegul != null) {
                psQltyRegul.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQltyRegul = null;

        // closeConnections runs even when a statement close has already failed, because the ||
        // only skips it when bError is true; so when bError is already set, the connection is not
        // released by this call.
        if (bError || !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

    /**
     * Checks the outer block count, opens the connection, and then for each slot in order: builds
     * the SQL text, checks that slot's argument count, fills its PatternTemplateSQL and prepares
     * the statement. The first failure throws, so any statements built for earlier slots stay in
     * their fields until closeStatements.
     */
    private void prepare(int aKeyset) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        String sQueryTotal = null;
        String sQueryReal = null;
        String sQueryNotReal = null;
        String sQueryDatos = null;
        String sQueryValue = null;
        String sQueryQlty = null;
        String sQueryQltyRegul = null;

        // The check happens before any connection is opened, so a wrong block count costs no pool
        // connection.
        if (vArguments.size() != 7) {
            throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        } else if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        } else {
            // The FECHAS subquery finds, for each warehouse and element pair among the listed
            // elements, the latest FEC_REGISTRO on or before the given date. The outer query sums
            // the quantity, the stored value, and the quantity times the average unit price for
            // rows at those dates.
            sQueryTotal = "SELECT SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ) TOTAL , "
                    + "  SUM ( CENCMB_EXISTENCIAS.VAL_EXIST_PRECMED ) VALOR , "
                    + "   ( SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * "
                    + "   CENCMB_EXISTENCIAS.PREC_UNIT_MEDIO ) ) VALORACION "
                    + "   FROM CENCMB_EXISTENCIAS , "
                    + "( SELECT MAX ( CENCMB_EXISTENCIAS.FEC_REGISTRO ) FEC , "
                    + "  CENCMB_EXISTENCIAS.COD_ALMACEN ALM ,"
                    + " CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ELEM_ALMAC "
                    + "   FROM CENCMB_EXISTENCIAS "
                    + "WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
                    + "   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? ) "
                    + "   GROUP BY CENCMB_EXISTENCIAS.COD_ALMACEN , CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ) FECHAS "
                    + "   WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = FECHAS.FEC AND "
                    + "   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN FECHAS.ELEM_ALMAC";
            // Each occurrence of the LAN_i18N token in the SQL text is replaced with the user's
            // upper-cased language.
            sQueryTotal = replaceLanguage(sQueryTotal, "LAN_i18N", strLanguageUser);
            Vector vQueryArgsTotal = (Vector) vArguments.get(0);
            // Block 0 layout: position 0 is a 'YYYY-MM-DD' date string and position 1 is a
            // non-empty String[] of element codes.
            if (vQueryArgsTotal.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                // The flag records whether the cast being tried is for an array, so the
                // ClassCastException handler below can report which kind of value was wrong.
                boolean bArrayExpectedTotal = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlTotal = new isf.domain.gcqs.PatternTemplateSQL(sQueryTotal);

                    bArrayExpectedTotal = false;
                    ptSqlTotal.setArgument(0, (String) vQueryArgsTotal.get(0), 0);

                    // The flag is set before the cast in the length check, because that cast is
                    // the one that fails when a plain String arrives where a list is expected.
                    bArrayExpectedTotal = true;
                    // An empty array is refused with code 19 before it reaches the template, so no
                    // query is built with an empty list.
                    if (((String[]) vQueryArgsTotal.get(1)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlTotal.setArgumentArray(1, (String[]) vQueryArgsTotal.get(1), 1);

                    try {
                        // getCompleteForm can throw NotEnoughArgumentsException, which is turned
                        // into an SQLException, and through execute it ends up as code -1.
                        psTotal = conndbcencom.prepareStatement(ptSqlTotal.getCompleteForm());
                        // In JDBC a max-rows value of 0 means the driver applies no row limit.
                        psTotal.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedTotal ? 11 : 12),
                            (bArrayExpectedTotal ? "An array value" : "A primitive value") + " was expected");
                }
            }

            // Sums the period-end quantity, deliveries, shipments, consumption, transfers and the
            // three regularization columns for the exact date. Grouping by FEC_REGISTRO over a
            // single date yields at most one row.
            sQueryReal = "SELECT SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ) SUM_EXISTENCIAS , "
                    + "  SUM ( CENCMB_EXISTENCIAS.CANT_ENTREGAS ) SUM_CANT_ENTREGAS , "
                    + "  SUM ( CENCMB_EXISTENCIAS.CANT_EXPED ) SUM_CANT_EXPED , "
                    + "  SUM ( CENCMB_EXISTENCIAS.CANT_CONSUMOS ) SUM_CANT_CONSUMOS , "
                    + "  SUM ( CENCMB_EXISTENCIAS.TRASVASES ) SUM_TRASVASES , "
                    + "  SUM ( CENCMB_EXISTENCIAS.REGUL_ENTREGAS ) SUM_REGUL_ENTREGAS , "
                    + "  SUM ( CENCMB_EXISTENCIAS.REGUL_EXIST ) SUM_REGUL_EXIST , "
                    + "  SUM ( CENCMB_EXISTENCIAS.REGUL_CONSUMOS ) SUM_REGUL_CONSUMOS "
                    + "  FROM CENCMB_EXISTENCIAS "
                    + "  WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? )  "
                    + "  GROUP BY CENCMB_EXISTENCIAS.FEC_REGISTRO";
            sQueryReal = replaceLanguage(sQueryReal, "LAN_i18N", strLanguageUser);
            // Block 1 has the same two-position layout as block 0: a date string and then a
            // non-empty element code array.
            Vector vQueryArgsReal = (Vector) vArguments.get(1);
            if (vQueryArgsReal.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                boolean bArrayExpectedReal = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlReal = new isf.domain.gcqs.PatternTemplateSQL(sQueryReal);

                    bArrayExpectedReal = false;
                    ptSqlReal.setArgument(0, (String) vQueryArgsReal.get(0), 0);

                    bArrayExpectedReal = true;
                    if (((String[]) vQueryArgsReal.get(1)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlReal.setArgumentArray(1, (String[]) vQueryArgsReal.get(1), 1);

                    try {
                        psReal = conndbcencom.prepareStatement(ptSqlReal.getCompleteForm());
                        psReal.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedReal ? 11 : 12),
                            (bArrayExpectedReal ? "An array value" : "A primitive value") + " was expected");
                }
            }

            // Sums the virtual, rejected and transferred quantities for the date, reached through
            // CENCMB_MARCOS_ENTREGA and CENCMB_UNIDAD_SUMIN. Each "? = 1" term turns off the
            // filter next to it: binding "1" makes that OR true for every row, and any other value
            // leaves only rows whose subtype is in the list, or whose N_COMBUSTIBLE matches.
            sQueryNotReal = "SELECT SUM ( CENCMB_MERM_TRAN_RECH_VIRT.CANT_VIRTUAL ) SUM_CANT_VIRTUAL , "
                    + "  SUM ( CENCMB_MERM_TRAN_RECH_VIRT.CANT_RECHAZ ) SUM_CANT_RECHAZ , "
                    + "  SUM ( CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS ) SUM_CANT_TRANS "
                    + "  FROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN "
                    + "  WHERE CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "  AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? ) "
                    + "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA "
                    + "  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                    + "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "
                    + "  AND ( ( ? = 1 ) OR ( CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) ) "
                    + "  AND ( ( ? = 1 ) OR ( CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? ) ) "
                    + "  GROUP BY CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO";
            sQueryNotReal = replaceLanguage(sQueryNotReal, "LAN_i18N", strLanguageUser);
            Vector vQueryArgsNotReal = (Vector) vArguments.get(2);
            // Block 2 layout: the date, the delivery warehouse code array, the fuel type, the
            // subtype switch, the subtype array, the fuel switch and the fuel number. That is
            // seven values for the seven ? marks in the order they appear.
            if (vQueryArgsNotReal.size() != 7) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                boolean bArrayExpectedNotReal = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlNotReal = new isf.domain.gcqs.PatternTemplateSQL(sQueryNotReal);

                    bArrayExpectedNotReal = false;
                    ptSqlNotReal.setArgument(0, (String) vQueryArgsNotReal.get(0), 0);

                    // Position 1 is the list for COD_ALMACEN_ENTREGAS, not an element code list as
                    // in blocks 0 and 1.
                    bArrayExpectedNotReal = true;
                    if (((String[]) vQueryArgsNotReal.get(1)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlNotReal.setArgumentArray(1, (String[]) vQueryArgsNotReal.get(1), 1);

                    bArrayExpectedNotReal = false;
                    // From here on the scalar arguments pass 1 as the last setArgument parameter,
                    // while the date at position 0 passes 0; new arguments should keep the same
                    // pattern as their neighbours.
                    ptSqlNotReal.setArgument(2, (String) vQueryArgsNotReal.get(2), 1);

                    bArrayExpectedNotReal = false;
                    // Position 3 is the subtype switch. Binding "1" lets every subtype through,
                    // and even then position 4 still has to be a non-empty array to pass the check
                    // below.
                    ptSqlNotReal.setArgument(3, (String) vQueryArgsNotReal.get(3), 1);

                    bArrayExpectedNotReal = true;
                    if (((String[]) vQueryArgsNotReal.get(4)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlNotReal.setArgumentArray(4, (String[]) vQueryArgsNotReal.get(4), 1);

                    bArrayExpectedNotReal = false;
                    ptSqlNotReal.setArgument(5, (String) vQueryArgsNotReal.get(5), 1);

                    bArrayExpectedNotReal = false;
                    ptSqlNotReal.setArgument(6, (String) vQueryArgsNotReal.get(6), 1);

                    try {
                        psNotReal = conndbcencom.prepareStatement(ptSqlNotReal.getCompleteForm());
                        psNotReal.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedNotReal ? 11 : 12),
                            (bArrayExpectedNotReal ? "An array value" : "A primitive value") + " was expected");
                }
            }

            // Returns the distinct configuration rows of CENCMB_DATOS_NIVEL_AGR for elements found
            // by the CONNECT BY walk. That walk starts at the company's element and follows
            // COD_FUNCIONAL_PADRE upward, so it reaches that element and its ancestors. Types at
            // NIVEL_AGREGACION 1 are matched against the type list, and types at level 2 are
            // matched against the subtype list unless the switch is 1.
            sQueryDatos = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, "
                    + "  CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG, "
                    + "  CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG, "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC, "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "
                    + "  FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE , "
                    + "  (   SELECT    ID_SECUENCIAL_ELEMENTOS   "
                    + "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
                    + "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   "
                    + "WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
                    + "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "
                    + "  AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) ) "
                    + "   OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";
            sQueryDatos = replaceLanguage(sQueryDatos, "LAN_i18N", strLanguageUser);
            Vector vQueryArgsDatos = (Vector) vArguments.get(3);
            // Block 3 layout: the company code, a non-empty type array, the subtype switch and a
            // non-empty subtype array.
            if (vQueryArgsDatos.size() != 4) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                boolean bArrayExpectedDatos = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlDatos = new isf.domain.gcqs.PatternTemplateSQL(sQueryDatos);

                    bArrayExpectedDatos = false;
                    // This block has no date; position 0 is the company code for the START WITH
                    // clause, and it passes 1 as the last parameter.
                    ptSqlDatos.setArgument(0, (String) vQueryArgsDatos.get(0), 1);

                    bArrayExpectedDatos = true;
                    if (((String[]) vQueryArgsDatos.get(1)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlDatos.setArgumentArray(1, (String[]) vQueryArgsDatos.get(1), 1);

                    bArrayExpectedDatos = false;
                    ptSqlDatos.setArgument(2, (String) vQueryArgsDatos.get(2), 1);

                    bArrayExpectedDatos = true;
                    if (((String[]) vQueryArgsDatos.get(3)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlDatos.setArgumentArray(3, (String[]) vQueryArgsDatos.get(3), 1);

                    try {
                        psDatos = conndbcencom.prepareStatement(ptSqlDatos.getCompleteForm());
                        psDatos.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedDatos ? 11 : 12),
                            (bArrayExpectedDatos ? "An array value" : "A primitive value") + " was expected");
                }
            }

            // Sums existence quantities, values and unit prices for the date and elements, along
            // with totals from regularizations. The (+) makes the regularization side an Oracle
            // outer join, so existence rows with no matching regularization are still counted. A
            // regularization matches when its application date minus one day falls in the same
            // month and year as FEC_REGISTRO; for example, one applied on the first day of a month
            // pairs with existences registered in the month before.
            sQueryValue = "SELECT SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ) CANT_EXIST_FIN_PER , "
                    + "  SUM ( CENCMB_EXISTENCIAS.VAL_EXIST_PRECMED ) VAL_EXIST_PRECMED , "
                    + "  SUM ( CENCMB_EXISTENCIAS.PREC_UNIT_MEDIO ) PREC_UNIT_MEDIO , "
                    + "  SUM ( CENCMB_EXISTENCIAS.VAL_EXIST_COMP ) VAL_EXIST_COMP , "
                    + "  SUM ( CENCMB_EXISTENCIAS.PREC_UNIT_COMP ) PREC_UNIT_COMP , "
                    + "  SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_EXISTENCIAS.PREC_UNIT_MEDIO ) VALORACION_EXIS , "
                    + "  SUM ( DETAIL_REGUL.EXIST_FINALES_TOT ) EXIST_FINALES_TOT , "
                    + "  SUM ( DETAIL_REGUL.VAL_EXIST_FIN ) VAL_EXIST_FIN "
                    + "  FROM CENCMB_EXISTENCIAS , "
                    + "   ( SELECT CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION , "
                    + "   \t \t\tCENCMB_EXIST_REGULARIZACIONES.EXIST_FINALES_TOT , "
                    + "   \t \t\tCENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_FIN "
                    + "   FROM CENCMB_EXIST_REG_DET , CENCMB_EXIST_REGULARIZACIONES "
                    + "  \t WHERE CENCMB_EXIST_REG_DET.COD_ELEM_ALMAC IN ( ? ) "
                    + "  \t AND CENCMB_EXIST_REG_DET.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL ) DETAIL_REGUL "
                    + "  WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? ) "
                    + "  AND TO_CHAR ( DETAIL_REGUL.FEC_APLICACION ( + ) - 1 , 'MM/YYYY' ) = TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'MM/YYYY' )";
            sQueryValue = replaceLanguage(sQueryValue, "LAN_i18N", strLanguageUser);
            // Block 4 layout: an element code array for the regularization subquery, the date, and
            // then a second element code array for the existence rows, in that order because the
            // subquery's ? comes first in the text.
            Vector vQueryArgsValue = (Vector) vArguments.get(4);
            if (vQueryArgsValue.size() != 3) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                boolean bArrayExpectedValue = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlValue = new isf.domain.gcqs.PatternTemplateSQL(sQueryValue);

                    // This block opens with an array, so the flag starts out true here, unlike the
                    // other blocks.
                    bArrayExpectedValue = true;
                    if (((String[]) vQueryArgsValue.get(0)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlValue.setArgumentArray(0, (String[]) vQueryArgsValue.get(0), 1);

                    bArrayExpectedValue = false;
                    // The date is the middle argument here and, like the other date arguments,
                    // passes 0 as the last parameter.
                    ptSqlValue.setArgument(1, (String) vQueryArgsValue.get(1), 0);

                    bArrayExpectedValue = true;
                    if (((String[]) vQueryArgsValue.get(2)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlValue.setArgumentArray(2, (String[]) vQueryArgsValue.get(2), 1);

                    try {
                        psValue = conndbcencom.prepareStatement(ptSqlValue.getCompleteForm());
                        psValue.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedValue ? 11 : 12),
                            (bArrayExpectedValue ? "An array value" : "A primitive value") + " was expected");
                }
            }

            // Lists each existence row for the date and elements together with its quality result
            // for one parameter. That parameter is the N_PARAM_ENERG picked by a scalar subquery
            // over the same upward element walk used in the Datos query. Because it is compared
            // with =, the subquery must yield at most one distinct value, or the database rejects
            // the statement when it runs.
            sQueryQlty = "SELECT CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER , "
                    + "  CENCMB_EXISTENCIAS.COD_ELEM_ALMAC , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD "
                    + "  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS "
                    + "  WHERE CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS "
                    + "  AND CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? ) "
                    + "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = "
                    + "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "
                    + "   (   SELECT    ID_SECUENCIAL_ELEMENTOS   "
                    + "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
                    + "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   "
                    + "\t WHERE   "
                    + "\t CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
                    + "   CENCMB_DATOS_NIVEL_AGR.COD_EMPRESA=? AND   "
                    + "\t CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? AND   "
                    + "( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? ) "
                    + "   OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) ) ) )";
            sQueryQlty = replaceLanguage(sQueryQlty, "LAN_i18N", strLanguageUser);
            Vector vQueryArgsQlty = (Vector) vArguments.get(5);
            // Block 5 has seven arguments but the template has eight positions, because the
            // company code is bound twice.
            if (vQueryArgsQlty.size() != 7) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                boolean bArrayExpectedQlty = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlQlty = new isf.domain.gcqs.PatternTemplateSQL(sQueryQlty);

                    bArrayExpectedQlty = false;
                    ptSqlQlty.setArgument(0, (String) vQueryArgsQlty.get(0), 0);

                    bArrayExpectedQlty = true;
                    if (((String[]) vQueryArgsQlty.get(1)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlQlty.setArgumentArray(1, (String[]) vQueryArgsQlty.get(1), 1);

                    bArrayExpectedQlty = false;
                    // Position 2 of the arguments fills template positions 2 and 3, the two
                    // COD_EMPRESA marks counted in order: one in START WITH and one in the
                    // COD_EMPRESA filter.
                    ptSqlQlty.setArgument(2, (String) vQueryArgsQlty.get(2), 1);

                    bArrayExpectedQlty = false;
                    // Bound from argument 2 as well, so both company comparisons always use the
                    // same value.
                    ptSqlQlty.setArgument(3, (String) vQueryArgsQlty.get(2), 1);

                    bArrayExpectedQlty = false;
                    ptSqlQlty.setArgument(4, (String) vQueryArgsQlty.get(3), 1);

                    bArrayExpectedQlty = false;
                    ptSqlQlty.setArgument(5, (String) vQueryArgsQlty.get(4), 1);

                    bArrayExpectedQlty = false;
                    ptSqlQlty.setArgument(6, (String) vQueryArgsQlty.get(5), 1);

                    bArrayExpectedQlty = true;
                    if (((String[]) vQueryArgsQlty.get(6)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    // The template position is one past the argument index because of the doubled
                    // company code above: argument 6 feeds template position 7.
                    ptSqlQlty.setArgumentArray(7, (String[]) vQueryArgsQlty.get(6), 1);

                    try {
                        psQlty = conndbcencom.prepareStatement(ptSqlQlty.getCompleteForm());
                        psQlty.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedQlty ? 11 : 12),
                            (bArrayExpectedQlty ? "An array value" : "A primitive value") + " was expected");
                }
            }

            // Has the same shape as the quality query, but reads rows from the regularization
            // tables for the given application date, with quantities taken from EXIST_FINALES_TOT.
            // Its parameter subquery is the same and must also yield at most one value.
            sQueryQltyRegul = "SELECT CENCMB_EXIST_REGULARIZACIONES.EXIST_FINALES_TOT , "
                    + "  CENCMB_EXIST_REG_DET.COD_ELEM_ALMAC , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD , "
                    + "  CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD "
                    + "  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXIST_REGULARIZACIONES , CENCMB_EXIST_REG_DET "
                    + "  WHERE CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL "
                    + "  AND CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION = TO_DATE ( ? , 'YYYY-MM-DD' ) "
                    + "  AND CENCMB_EXIST_REG_DET.COD_ELEM_ALMAC IN ( ? ) "
                    + "  AND CENCMB_EXIST_REG_DET.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL "
                    + "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = "
                    + "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "
                    + "   (   SELECT    ID_SECUENCIAL_ELEMENTOS   "
                    + "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
                    + "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   "
                    + "\t WHERE   "
                    + "\t CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
                    + "   CENCMB_DATOS_NIVEL_AGR.COD_EMPRESA=? AND   "
                    + "\t CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? AND   "
                    + "( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? ) "
                    + "   OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND ( ? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) ) ) )";
            sQueryQltyRegul = replaceLanguage(sQueryQltyRegul, "LAN_i18N", strLanguageUser);
            Vector vQueryArgsQltyRegul = (Vector) vArguments.get(6);
            if (vQueryArgsQltyRegul.size() != 7) {
                throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            } else {
                boolean bArrayExpectedQltyRegul = false;
                try {
                    isf.domain.gcqs.PatternTemplateSQL ptSqlQltyRegul = new isf.domain.gcqs.PatternTemplateSQL(sQueryQltyRegul);

                    bArrayExpectedQltyRegul = false;
                    // Block 6 uses the same seven-argument, eight-position layout as block 5, and
                    // so binds its arguments the same way.
                    ptSqlQltyRegul.setArgument(0, (String) vQueryArgsQltyRegul.get(0), 0);

                    bArrayExpectedQltyRegul = true;
                    if (((String[]) vQueryArgsQltyRegul.get(1)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    ptSqlQltyRegul.setArgumentArray(1, (String[]) vQueryArgsQltyRegul.get(1), 1);

                    bArrayExpectedQltyRegul = false;
                    // As in block 5, argument 2 is bound to template positions 2 and 3 so that
                    // both COD_EMPRESA marks receive the company code.
                    ptSqlQltyRegul.setArgument(2, (String) vQueryArgsQltyRegul.get(2), 1);

                    bArrayExpectedQltyRegul = false;
                    ptSqlQltyRegul.setArgument(3, (String) vQueryArgsQltyRegul.get(2), 1);

                    bArrayExpectedQltyRegul = false;
                    ptSqlQltyRegul.setArgument(4, (String) vQueryArgsQltyRegul.get(3), 1);

                    bArrayExpectedQltyRegul = false;
                    ptSqlQltyRegul.setArgument(5, (String) vQueryArgsQltyRegul.get(4), 1);

                    bArrayExpectedQltyRegul = false;
                    ptSqlQltyRegul.setArgument(6, (String) vQueryArgsQltyRegul.get(5), 1);

                    bArrayExpectedQltyRegul = true;
                    if (((String[]) vQueryArgsQltyRegul.get(6)).length == 0) {
                        throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
                    }
                    // The last array fills template position 7, shifted by one because the company
                    // code is bound twice.
                    ptSqlQltyRegul.setArgumentArray(7, (String[]) vQueryArgsQltyRegul.get(6), 1);

                    try {
                        psQltyRegul = conndbcencom.prepareStatement(ptSqlQltyRegul.getCompleteForm());
                        psQltyRegul.setMaxRows(0);
                    } catch (isf.util.NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (java.lang.ClassCastException ex) {
                    throw new isf.util.GcqsQuerySystemException((bArrayExpectedQltyRegul ? 11 : 12),
                            (bArrayExpectedQltyRegul ? "An array value" : "A primitive value") + " was expected");
                }
            }
        }
    }

    /**
     * Builds a new string in which every non-overlapping occurrence of aOldPattern, scanning from
     * left to right, is replaced with aNewPattern. Worked case: "a LAN_i18N b" with "ES" finds the
     * token at index 2, appends "a " and "ES", moves startIdx to 10, finds nothing more, and
     * appends " b" to give "a ES b".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every index and loop forever, so the input is returned
        // unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // The search restarts after the end of the last match, so a replacement that contains the
        // pattern is never scanned again.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Copies what follows the last match; if there was no match at all, this is the whole
        // input.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows a pool connection only when no outside connection was supplied and none is held yet,
     * so repeated prepares reuse the same connection. It returns false and leaves the exception
     * message in strError when the pool throws.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_CENTRAL_EXISTENCES");
                }
            } catch (java.lang.Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Gives a self-fetched connection back to the pool and clears the field. It returns false with
     * the message in strError if the pool throws, and it does nothing to a caller-supplied
     * connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_CENTRAL_EXISTENCES", conndbcencom);
                }
            } catch (java.lang.Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when freeConnection failed, so the next openConnections
            // fetches a new connection instead of reusing this one.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Runs the seven prepared statements in slot order and pairs each ResultSet with its query
     * name. It throws an SQLException as code -1 and any other exception as code -2, for example a
     * NullPointerException if a statement field is null.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            // The results are built in a local Vector so that vResultSet is not touched until all
            // seven queries have run.
            Vector vResultSetAux = new Vector(7);

            Vector vResultSetTotal = new Vector(2);
            vResultSetTotal.add(0, "CENCMB_GET_EXIS_CENTRAL_TOTAL_EXIST_QUERY");
            // Each executeQuery needs a statement from a successful prepare on the current
            // connection.
            vResultSetTotal.add(1, (java.sql.ResultSet) psTotal.executeQuery());
            vResultSetAux.add(0, vResultSetTotal);

            Vector vResultSetReal = new Vector(2);
            vResultSetReal.add(0, "CENCMB_GET_EXIS_REAL_BY_CENTRAL_QUERY");
            vResultSetReal.add(1, (java.sql.ResultSet) psReal.executeQuery());
            vResultSetAux.add(1, vResultSetReal);

            Vector vResultSetNotReal = new Vector(2);
            vResultSetNotReal.add(0, "CENCMB_GET_EXIS_NOTREAL_BY_CENTRAL_QUERY");
            vResultSetNotReal.add(1, (java.sql.ResultSet) psNotReal.executeQuery());
            vResultSetAux.add(2, vResultSetNotReal);

            Vector vResultSetDatos = new Vector(2);
            vResultSetDatos.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
            vResultSetDatos.add(1, (java.sql.ResultSet) psDatos.executeQuery());
            vResultSetAux.add(3, vResultSetDatos);

            Vector vResultSetValue = new Vector(2);
            vResultSetValue.add(0, "CENCMB_GET_EXIS_VALUE_PRICE_CENTRAL_EXIS_QUERY");
            vResultSetValue.add(1, (java.sql.ResultSet) psValue.executeQuery());
            vResultSetAux.add(4, vResultSetValue);

            Vector vResultSetQlty = new Vector(2);
            vResultSetQlty.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_BY_PARAM_QUERY");
            vResultSetQlty.add(1, (java.sql.ResultSet) psQlty.executeQuery());
            vResultSetAux.add(5, vResultSetQlty);

            Vector vResultSetQltyRegul = new Vector(2);
            vResultSetQltyRegul.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_REGUL_BY_PARAM_QUERY");
            vResultSetQltyRegul.add(1, (java.sql.ResultSet) psQltyRegul.executeQuery());
            vResultSetAux.add(6, vResultSetQltyRegul);

            // Published only after all seven queries succeed; a failure partway through leaves
            // vResultSet as it was before.
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        } catch (java.lang.Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
