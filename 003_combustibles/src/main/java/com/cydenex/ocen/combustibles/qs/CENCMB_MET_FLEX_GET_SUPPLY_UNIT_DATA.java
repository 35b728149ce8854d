/*
 * Runs four related SQL queries to fetch supply units and their delivery frames. Two of them are
 * plain, and two are destination forms that restrict or narrow the rows. A caller stores the
 * method name and four argument blocks, either through init or through the named execute overload,
 * and may hand in its own connection with setConnection before calling execute. prepare validates
 * every block and builds one PreparedStatement per query, and executeQuerys then runs them in a
 * fixed order and stores [name, ResultSet] pairs that getResultSet and getResults read back. The
 * connection is either borrowed from the shared Pool under "dbcencom" and returned by
 * closeStatements, or supplied by the caller and then never opened or freed here. Statements,
 * connection, error text and results are instance fields shared by all methods without any
 * locking.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Query slots 0 to 3 are fixed throughout: supply units, frames, destination units, destination
 * frames. Argument blocks, statements, result pairs and getMaxNumberOfRecords entries all follow
 * that order.
 */
public class CENCMB_MET_FLEX_GET_SUPPLY_UNIT_DATA implements IExecutorMethod {

    /**
     * Message text gathered by closeStatements, openConnections and closeConnections. Each of them
     * resets it to empty before appending, so it holds only the errors of the latest such call and
     * becomes the message of the SQLException thrown afterwards.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly four Vectors, one per query slot. Each needs eight entries, with entry 1 a
     * non-empty String[] and the other seven Strings.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys first completes. After that it holds four two-element Vectors
     * (query name, ResultSet) in slot order.
     */
    private Vector vResultSet = null;
    /**
     * Set by setConnection and never cleared in this class. While it is true, openConnections and
     * closeConnections leave the connection alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init; replaceLanguage substitutes it for the LAN_i18N token in
     * each query text.
     */
    private String strLanguageUser = null;
    /**
     * Statement for slot 0; the next three fields hold slots 1 to 3. prepare replaces each one,
     * and closeStatements closes and nulls it.
     */
    private java.sql.PreparedStatement stmtUnit = null;
    private java.sql.PreparedStatement stmtFramesDelivery = null;
    private java.sql.PreparedStatement stmtUnitDest = null;
    private java.sql.PreparedStatement stmtFramesDeliveryDest = null;

    // Connection Pool
    private Pool refPool = Pool.getInstance();

    /**
     * Either borrowed from the pool by openConnections or supplied through setConnection. All four
     * statements are prepared on it.
     */
    private java.sql.Connection conndbcencom = null;

    // IExecutorMethod interface

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name, language and argument blocks are kept; the user, profile and
        // country values are not stored. toUpperCase throws NullPointerException on a null
        // language, so callers must pass one.
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored, leaving the current connection and its mode unchanged.
        // closeConnections first returns any pool connection already held, so it is not lost when
        // the field is overwritten; its result is not checked here.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // One zero per query slot, in the same order as the result vector.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Names are compared exactly, case included, with the names executeQuerys stores, and each
        // maps to a fixed slot whose element 1 is the ResultSet. Calling this before a successful
        // execute dereferences a null vResultSet and throws NullPointerException.
        if (strQueryName.equals("CENCMB_QRY_FLEX_GET_SUPPLY_UNIT")) {
            return (java.sql.ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_FLEX_GET_FRAMES_DELIVERY")) {
            return (java.sql.ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_FLEX_GET_SUPPLY_UNIT_DEST")) {
            return (java.sql.ResultSet) ((Vector) this.vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_FLEX_GET_FRAMES_DELIVERY_DEST")) {
            return (java.sql.ResultSet) ((Vector) this.vResultSet.get(3)).get(1);
        }

        // Any other name raises NameNotFoundException with code 13.
        throw new NameNotFoundException((long) 13, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        // Uses the method name and argument blocks already stored by init, with forward-only as
        // the default browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // All four statements are built before any of them runs, so a bad argument block fails
            // the call without querying. GcqsQuerySystemException passes through unchanged, and
            // SQLException, including the one prepare throws when no connection opens, becomes
            // code -1 with the driver text. Other runtime exceptions, such as ClassCastException
            // on a block that is not a Vector, are not caught here.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw (ex);
        } catch (java.sql.SQLException ex) {
            throw (new GcqsQuerySystemException((long) -1, ex.toString()));
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Closes the previous run's statements, which also closes their result sets, and
            // returns a pool connection. A failure there ends the call as code -1 before the new
            // name and arguments are stored; prepare later reopens a connection through
            // openConnections.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw (ex);
        } catch (java.sql.SQLException ex) {
            throw (new GcqsQuerySystemException((long) -1, ex.toString()));
        }
    }

    public Vector getResults() {
        // Returns the live vector itself, which is null before the first successful run. Its
        // ResultSets stay readable only until closeStatements closes their statements.
        return vResultSet;
    }

    /*IExecutorMethod interface implementation*/
    public void closeStatements() throws java.sql.SQLException {
        // Each statement is closed in its own try, so one failure does not stop the others. Every
        // field is nulled even when its close failed, so a later call never retries it.
        this.strError = new String();
        boolean bError = false;

        try {
            if (this.stmtUnit != null) {
                this.stmtUnit.close();
            }
        } catch (java.sql.SQLException sqlex) {
            // Each failure appends one CRLF-terminated line with the message, vendor error code
            // and SQLState.
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.stmtUnit = null;

        try {
            if (this.stmtFramesDelivery != null) {
                this.stmtFramesDelivery.close();
            }
        } catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.stmtFramesDelivery = null;

        try {
            if (this.stmtUnitDest != null) {
                this.stmtUnitDest.close();
            }
        } catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.stmtUnitDest = null;

        try {
            if (this.stmtFramesDeliveryDest != null) {
                this.stmtFramesDeliveryDest.close();
            }
        } catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.stmtFramesDeliveryDest = null;

        // The || short-circuits: closeConnections runs only when all four statements closed
        // without error. Because closeConnections resets strError, the thrown message then carries
        // only the connection error; when a statement failed, it keeps the statement errors
        // instead.
        if (bError || !closeConnections()) {
            throw (new java.sql.SQLException(this.strError));
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

        // Check number of argument blocks
        if (vArguments.size() != 4) {
            throw (new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match"));
        }

        // Open connections
        if (!openConnections()) {
            throw (new java.sql.SQLException(this.strError));
        }


        // Create template statement
        String sQueryUnit = "SELECT "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN COD_UD_SUMIN, "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
                + "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
                + "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
                + "  CENCMB_UNIDAD_SUMIN.MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
                + "  CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA "
                + "FROM "
                + "  CENCMB_UNIDAD_SUMIN , "
                + "  CENCMB_HISTORICOS HIS "
                + "WHERE "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN LIKE ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN (? ) "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  AND "
                + "  EXISTS(SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
                    "   AND ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate')) " 
                + "  AND "
                + "  HIS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "  AND "
                + "  HIS.COD_ESTADO = CENCMB_UNIDAD_SUMIN.COD_ESTADO "
                + "  AND "
                + "  HIS.FEC_CAMBIO <= TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  UNION "
                + "  SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN COD_UD_SUMIN, "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
                + "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
                + "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
                + "  CENCMB_UNIDAD_SUMIN.MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
                + "  CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA "
                + "FROM "
                + "  CENCMB_UNIDAD_SUMIN "
                + "WHERE "
                + "  N_UNIDAD_SUMIN = ? "
                + "ORDER BY "
                + "  FEC_ALTA";

        // Replace language code
        sQueryUnit = replaceLanguage(sQueryUnit, "LAN_i18N", strLanguageUser);
        // Get arguments for this query
        Vector argsUnit = (Vector) vArguments.get(0);
        // Check number of arguments
        if (argsUnit.size() != 8) {
            // The query has nine placeholders but the block has eight entries, because entry 6 is
            // bound twice below. Any other entry count fails with code 1.
            throw (new GcqsQuerySystemException((long) 1, "Invalid number of arguments"));
        }
        // The unit query returns units that match the type pattern, one of the listed states, the
        // fuel type, subtype and number, and an FEC_ALTA inside the date range. Each unit also
        // needs a history row for its current state dated on or before the cutoff, and a frame
        // whose type equals the global constant keyed 'CMB_su_frame_type_intermediate'. UNION adds
        // the unit numbered by entry 7 and drops duplicate rows, so repeated history matches
        // appear once. Rows are sorted by FEC_ALTA.
        boolean bArrayExpectedUnit = false;
        try {
            // Nine slots in placeholder order: type pattern, state list, fuel type, subtype, fuel
            // number, range start, range end, history cutoff, unit number.
            Object[] valuesUnit = new Object[9];
            bArrayExpectedUnit = false;
            valuesUnit[0] = (String) argsUnit.get(0);
            // The flag records which kind of cast is about to run, so the handler reports code 11
            // when entry 1 is not a String[] and code 12 when a scalar entry is not a String.
            bArrayExpectedUnit = true;
            // An empty state list is rejected with code 19, since it would expand to an empty IN
            // list. This exception is not a ClassCastException, so it passes the catch below
            // unchanged.
            if (((String[]) ((String[]) argsUnit.get(1))).length == 0) {
                throw (new GcqsQuerySystemException((long) 19, "Empty arrays not allowed"));
            }
            valuesUnit[1] = (String[]) argsUnit.get(1);
            bArrayExpectedUnit = false;
            valuesUnit[2] = (String) argsUnit.get(2);
            bArrayExpectedUnit = false;
            valuesUnit[3] = (String) argsUnit.get(3);
            bArrayExpectedUnit = false;
            valuesUnit[4] = (String) argsUnit.get(4);
            bArrayExpectedUnit = false;
            valuesUnit[5] = (String) argsUnit.get(5);
            bArrayExpectedUnit = false;
            valuesUnit[6] = (String) argsUnit.get(6);
            bArrayExpectedUnit = false;
            // Entry 6 fills both slot 6, the end of the FEC_ALTA range, and slot 7, the
            // HIS.FEC_CAMBIO cutoff. Both therefore always use the same YYYY-MM-DD string.
            valuesUnit[7] = (String) argsUnit.get(6);
            bArrayExpectedUnit = false;
            // Entry 7 is the unit number of the UNION branch, which returns that unit regardless
            // of the other filters.
            valuesUnit[8] = (String) argsUnit.get(7);
            // Expands the state list into one placeholder per element and binds every value, so
            // the statement is ready for executeQuerys.
            this.stmtUnit = prepareWithArguments(sQueryUnit, valuesUnit);
            // Zero means no JDBC row limit, so every matching row is returned.
            this.stmtUnit.setMaxRows(0);
        } catch (java.lang.ClassCastException ex) {
            // The cast's own message is not kept; only code 11 or 12 and a fixed text are
            // reported.
            throw (new GcqsQuerySystemException(bArrayExpectedUnit ? 11 : 12, (bArrayExpectedUnit ? "An array value" : "A primitive value") + " was expected"));
        }

        // Create template statement
        String sQueryFramesDelivery = "SELECT DISTINCT "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
                + "  ME.N_MARCOS_ENTREGA, "
                + "  ME.COD_TIPO_MARCO, "
                + "  CONCAT(ME.COD_MARCO, CONCAT(' ', ME.NOM_MARCO)) AS COD_MARCO "
                + "FROM "
                + "  CENCMB_UNIDAD_SUMIN , "
                + "  CENCMB_HISTORICOS HIS, "
                + "  CENCMB_MARCOS_ENTREGA ME "
                + "WHERE "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN LIKE ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN (? ) "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  AND "
                + "  ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "  AND "
                + "  (ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') "
                + "  OR ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin') ) "
                + "  AND "
                + "  HIS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "  AND "
                + "  HIS.COD_ESTADO = CENCMB_UNIDAD_SUMIN.COD_ESTADO "
                + "  AND "
                + "  HIS.FEC_CAMBIO <= TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  UNION "
                + "  SELECT DISTINCT "
                + "  ME.N_UNIDAD_SUMIN , "
                + "  ME.N_MARCOS_ENTREGA, "
                + "  ME.COD_TIPO_MARCO, "
                + "  CONCAT(ME.COD_MARCO, CONCAT(' ', ME.NOM_MARCO)) AS COD_MARCO "
                + "FROM "
                + "  CENCMB_MARCOS_ENTREGA ME "
                + "WHERE "
                + "  (ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') "
                + "  OR ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin') ) "
                + "  AND "
                + "  ME.N_UNIDAD_SUMIN = ?";

        // Replace language code
        sQueryFramesDelivery = replaceLanguage(sQueryFramesDelivery, "LAN_i18N", strLanguageUser);
        // Get arguments for this query
        Vector argsFramesDelivery = (Vector) vArguments.get(1);
        // Check number of arguments
        if (argsFramesDelivery.size() != 8) {
            // Same eight-entry layout as the unit block, with entry 1 again the state list.
            throw (new GcqsQuerySystemException((long) 1, "Invalid number of arguments"));
        }
        // The frames query returns distinct intermediate- or origin-type frames, each paired with
        // its unit number, for units passing the same type, state, fuel, date and history filters
        // as the unit query, though without its EXISTS condition. The UNION branch adds those
        // frame types for the unit numbered by entry 7, and COD_MARCO joins frame code and name
        // with a space.
        boolean bArrayExpectedFramesDelivery = false;
        try {
            Object[] valuesFramesDelivery = new Object[9];
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[0] = (String) argsFramesDelivery.get(0);
            bArrayExpectedFramesDelivery = true;
            // Rejected with code 19 as in the unit block.
            if (((String[]) ((String[]) argsFramesDelivery.get(1))).length == 0) {
                throw (new GcqsQuerySystemException((long) 19, "Empty arrays not allowed"));
            }
            valuesFramesDelivery[1] = (String[]) argsFramesDelivery.get(1);
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[2] = (String) argsFramesDelivery.get(2);
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[3] = (String) argsFramesDelivery.get(3);
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[4] = (String) argsFramesDelivery.get(4);
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[5] = (String) argsFramesDelivery.get(5);
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[6] = (String) argsFramesDelivery.get(6);
            bArrayExpectedFramesDelivery = false;
            // Entry 6 is again both the range end and the history cutoff.
            valuesFramesDelivery[7] = (String) argsFramesDelivery.get(6);
            bArrayExpectedFramesDelivery = false;
            valuesFramesDelivery[8] = (String) argsFramesDelivery.get(7);
            // Each block carries its own array, so the state list here may differ in length from
            // the one bound for slot 0.
            this.stmtFramesDelivery = prepareWithArguments(sQueryFramesDelivery, valuesFramesDelivery);
            // No row limit for this statement either.
            this.stmtFramesDelivery.setMaxRows(0);
        } catch (java.lang.ClassCastException ex) {
            throw (new GcqsQuerySystemException(bArrayExpectedFramesDelivery ? 11 : 12, (bArrayExpectedFramesDelivery ? "An array value" : "A primitive value") + " was expected"));
        }

        // Create template statement
        String sQueryUnitDest = "SELECT "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN COD_UD_SUMIN, "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
                + "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
                + "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
                + "  CENCMB_UNIDAD_SUMIN.MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
                + "  CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA "
                + "FROM "
                + "  CENCMB_UNIDAD_SUMIN , "
                + "  CENCMB_HISTORICOS HIS "
                + "WHERE "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN LIKE ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN (? ) "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  AND "
                + "  EXISTS(SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
                    "   AND ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate')) " 
                + "  AND "
                + "  HIS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "  AND "
                + "  HIS.COD_ESTADO = CENCMB_UNIDAD_SUMIN.COD_ESTADO "
                + "  AND "
                + "  HIS.FEC_CAMBIO <= TO_DATE ( ? , 'YYYY-MM-DD' ) " 
                + "  AND 0 = (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN_DESTINO = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) "
                + "  UNION "
                + "  SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN COD_UD_SUMIN, "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
                + "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
                + "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
                + "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
                + "  CENCMB_UNIDAD_SUMIN.MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
                + "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
                + "  CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA "
                + "FROM "
                + "  CENCMB_UNIDAD_SUMIN "
                + "WHERE "
                + "  N_UNIDAD_SUMIN = ? "
                + "ORDER BY "
                + "  FEC_ALTA";

        // Replace language code
        sQueryUnitDest = replaceLanguage(sQueryUnitDest, "LAN_i18N", strLanguageUser);
        // Get arguments for this query
        Vector argsUnitDest = (Vector) vArguments.get(2);
        // Check number of arguments
        if (argsUnitDest.size() != 8) {
            // Same eight-entry rule as the other blocks.
            throw (new GcqsQuerySystemException((long) 1, "Invalid number of arguments"));
        }
        // The destination unit query matches the unit query except that its filtered branch also
        // requires that no frame names the unit in N_UNIDAD_SUMIN_DESTINO. The UNION branch for
        // the unit number in entry 7 lacks that condition, so that unit is returned even when a
        // frame already targets it.
        boolean bArrayExpectedUnitDest = false;
        try {
            Object[] valuesUnitDest = new Object[9];
            bArrayExpectedUnitDest = false;
            valuesUnitDest[0] = (String) argsUnitDest.get(0);
            bArrayExpectedUnitDest = true;
            // Rejected with code 19 as in the unit block.
            if (((String[]) ((String[]) argsUnitDest.get(1))).length == 0) {
                throw (new GcqsQuerySystemException((long) 19, "Empty arrays not allowed"));
            }
            valuesUnitDest[1] = (String[]) argsUnitDest.get(1);
            bArrayExpectedUnitDest = false;
            valuesUnitDest[2] = (String) argsUnitDest.get(2);
            bArrayExpectedUnitDest = false;
            valuesUnitDest[3] = (String) argsUnitDest.get(3);
            bArrayExpectedUnitDest = false;
            valuesUnitDest[4] = (String) argsUnitDest.get(4);
            bArrayExpectedUnitDest = false;
            valuesUnitDest[5] = (String) argsUnitDest.get(5);
            bArrayExpectedUnitDest = false;
            valuesUnitDest[6] = (String) argsUnitDest.get(6);
            bArrayExpectedUnitDest = false;
            // Entry 6 is again both the range end and the history cutoff.
            valuesUnitDest[7] = (String) argsUnitDest.get(6);
            bArrayExpectedUnitDest = false;
            valuesUnitDest[8] = (String) argsUnitDest.get(7);
            // Bound the same way as the other three statements.
            this.stmtUnitDest = prepareWithArguments(sQueryUnitDest, valuesUnitDest);
            this.stmtUnitDest.setMaxRows(0);
        } catch (java.lang.ClassCastException ex) {
            throw (new GcqsQuerySystemException(bArrayExpectedUnitDest ? 11 : 12, (bArrayExpectedUnitDest ? "An array value" : "A primitive value") + " was expected"));
        }

        // Create template statement
        String sQueryFramesDeliveryDest = "SELECT DISTINCT "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
                + "  ME.N_MARCOS_ENTREGA, "
                + "  ME.COD_TIPO_MARCO, "
                + "  CONCAT(ME.COD_MARCO, CONCAT(' ', ME.NOM_MARCO)) AS COD_MARCO "
                + "FROM "
                + "  CENCMB_UNIDAD_SUMIN , "
                + "  CENCMB_HISTORICOS HIS, "
                + "  CENCMB_MARCOS_ENTREGA ME "
                + "WHERE "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN LIKE ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN (? ) "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  AND "
                + "  ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "  AND "
                + "  ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') "
                + "  AND "
                + "  HIS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "  AND "
                + "  HIS.COD_ESTADO = CENCMB_UNIDAD_SUMIN.COD_ESTADO "
                + "  AND "
                + "  HIS.FEC_CAMBIO <= TO_DATE ( ? , 'YYYY-MM-DD' ) "
                + "  UNION "
                + "  SELECT DISTINCT "
                + "  ME.N_UNIDAD_SUMIN , "
                + "  ME.N_MARCOS_ENTREGA, "
                + "  ME.COD_TIPO_MARCO, "
                + "  CONCAT(ME.COD_MARCO, CONCAT(' ', ME.NOM_MARCO)) AS COD_MARCO "
                + "FROM "
                + "  CENCMB_MARCOS_ENTREGA ME "
                + "WHERE "
                + "  ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') "
                + "  AND "
                + "  ME.N_UNIDAD_SUMIN = ?";


        // Replace language code
        sQueryFramesDeliveryDest = replaceLanguage(sQueryFramesDeliveryDest, "LAN_i18N", strLanguageUser);
        // Get arguments for this query
        Vector argsFramesDeliveryDest = (Vector) vArguments.get(3);
        // Check number of arguments
        if (argsFramesDeliveryDest.size() != 8) {
            // Same eight-entry rule as the other blocks.
            throw (new GcqsQuerySystemException((long) 1, "Invalid number of arguments"));
        }
        // This query is like the frames query but limited to the intermediate frame type in both
        // branches. It has no N_UNIDAD_SUMIN_DESTINO condition, so it can list frames of units
        // that the destination unit query leaves out.
        boolean bArrayExpectedFramesDeliveryDest = false;
        try {
            Object[] valuesFramesDeliveryDest = new Object[9];
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[0] = (String) argsFramesDeliveryDest.get(0);
            bArrayExpectedFramesDeliveryDest = true;
            // Rejected with code 19 as in the unit block.
            if (((String[]) ((String[]) argsFramesDeliveryDest.get(1))).length == 0) {
                throw (new GcqsQuerySystemException((long) 19, "Empty arrays not allowed"));
            }
            valuesFramesDeliveryDest[1] = (String[]) argsFramesDeliveryDest.get(1);
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[2] = (String) argsFramesDeliveryDest.get(2);
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[3] = (String) argsFramesDeliveryDest.get(3);
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[4] = (String) argsFramesDeliveryDest.get(4);
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[5] = (String) argsFramesDeliveryDest.get(5);
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[6] = (String) argsFramesDeliveryDest.get(6);
            bArrayExpectedFramesDeliveryDest = false;
            // Entry 6 is again both the range end and the history cutoff.
            valuesFramesDeliveryDest[7] = (String) argsFramesDeliveryDest.get(6);
            bArrayExpectedFramesDeliveryDest = false;
            valuesFramesDeliveryDest[8] = (String) argsFramesDeliveryDest.get(7);
            // The last statement prepared; if any earlier block failed, this one is never reached.
            this.stmtFramesDeliveryDest = prepareWithArguments(sQueryFramesDeliveryDest, valuesFramesDeliveryDest);
            this.stmtFramesDeliveryDest.setMaxRows(0);
        } catch (java.lang.ClassCastException ex) {
            throw (new GcqsQuerySystemException(bArrayExpectedFramesDeliveryDest ? 11 : 12, (bArrayExpectedFramesDeliveryDest ? "An array value" : "A primitive value") + " was expected"));
        }

    }

    /**
     * Builds the final SQL in one pass over the text, with nArg counting placeholders. A '?' whose
     * value is a String[] becomes one '?' per element joined by ", ", and every other character is
     * copied. Example: "B IN (? ) AND C = ?" with values {{"S1","S2"}, "F"} becomes "B IN (?, ? )
     * AND C = ?" and binds S1, S2, F to indexes 1 to 3.
     */
    private java.sql.PreparedStatement prepareWithArguments(String sQuery, Object[] values) throws java.sql.SQLException {
        StringBuffer sql = new StringBuffer();
        int nArg = 0;
        for (int i = 0; i < sQuery.length(); i++) {
            char c = sQuery.charAt(i);
            // Every '?' in the text counts as a placeholder, even inside a quoted literal; the
            // four query texts contain none there. A '?' past the end of values is copied
            // unchanged and left unbound.
            if (c == '?' && nArg < values.length && values[nArg] instanceof String[]) {
                String[] arr = (String[]) values[nArg];
                for (int j = 0; j < arr.length; j++) {
                    if (j > 0) {
                        sql.append(", ");
                    }
                    sql.append('?');
                }
                nArg++;
            } else {
                if (c == '?') {
                    // Scalar placeholders also advance nArg, which keeps the count aligned with
                    // values.
                    nArg++;
                }
                sql.append(c);
            }
        }
        java.sql.PreparedStatement stmt = conndbcencom.prepareStatement(sql.toString());
        // Binds in the same order the first pass expanded, so parameter indexes line up with the
        // generated text. Every value goes in through setString, and any type conversion is left
        // to the SQL, as the TO_DATE calls do for dates.
        int nIndex = 1;
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String[]) {
                String[] arr = (String[]) values[i];
                for (int j = 0; j < arr.length; j++) {
                    stmt.setString(nIndex++, arr[j]);
                }
            } else {
                stmt.setString(nIndex++, (String) values[i]);
            }
        }
        return stmt;
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
     * example, ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". The match is
     * case-sensitive.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Without this check, indexOf of an empty pattern would match at startIdx on every pass
        // and the loop would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resumes after the match, so text inserted from aNewPattern is never rescanned, even
            // if it contains the pattern.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        // Cleared so only this call's failure ends up in the message prepare throws.
        this.strError = new String();

        // An external connection is used as is, and a pool connection already held is reused, so
        // repeated prepare calls do not borrow a second one.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    // Borrowed under pool "dbcencom" and this class's name; closeConnections frees
                    // it under the same pair.
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_FLEX_GET_SUPPLY_UNIT_DATA");
                }
            } catch (java.lang.Exception excp) {
                // Any exception becomes a false result with its message in strError instead of
                // being thrown.
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        this.strError = new String();
        // An external connection is never freed here, and the method then returns true.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_MET_FLEX_GET_SUPPLY_UNIT_DATA", conndbcencom);
                }
            } catch (java.lang.Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so the next openConnections borrows a fresh
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {

            // Results are collected in a local vector and assigned to vResultSet only after all
            // four queries ran. A failure partway therefore leaves vResultSet as it was.
            Vector vResultSetAux = new Vector(4);
            Vector vUnitEntry = new Vector(2);
            vUnitEntry.add(0, "CENCMB_QRY_FLEX_GET_SUPPLY_UNIT");
            // Runs in slot order 0 to 3, and the names stored here must match those getResultSet
            // compares against.
            vUnitEntry.add(1, this.stmtUnit.executeQuery());
            vResultSetAux.add(0, vUnitEntry);

            Vector vFramesDeliveryEntry = new Vector(2);
            vFramesDeliveryEntry.add(0, "CENCMB_QRY_FLEX_GET_FRAMES_DELIVERY");
            vFramesDeliveryEntry.add(1, this.stmtFramesDelivery.executeQuery());
            vResultSetAux.add(1, vFramesDeliveryEntry);

            Vector vUnitDestEntry = new Vector(2);
            vUnitDestEntry.add(0, "CENCMB_QRY_FLEX_GET_SUPPLY_UNIT_DEST");
            vUnitDestEntry.add(1, this.stmtUnitDest.executeQuery());
            vResultSetAux.add(2, vUnitDestEntry);

            Vector vFramesDeliveryDestEntry = new Vector(2);
            vFramesDeliveryDestEntry.add(0, "CENCMB_QRY_FLEX_GET_FRAMES_DELIVERY_DEST");
            vFramesDeliveryDestEntry.add(1, this.stmtFramesDeliveryDest.executeQuery());
            vResultSetAux.add(3, vFramesDeliveryDestEntry);
            this.vResultSet = vResultSetAux;
            return true;

        } catch (java.sql.SQLException sqlex) {
            // SQL errors map to code -1 with the driver text.
            throw (new GcqsQuerySystemException((long) -1, sqlex.toString()));
        } catch (java.lang.Exception ex) {
            // Any other exception maps to code -2 with its text.
            throw (new GcqsQuerySystemException((long) -2, ex.toString()));
        }
    }
}
