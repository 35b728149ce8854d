/*
 * Runs one fixed Oracle query that returns the detail of an acquisition point for a measure code.
 * The detail covers the measure name, the one tag assignment closest to today, the interface class
 * and retrieval period, and the flags and date offsets. Callers supply arguments through init or
 * the argument-taking execute. execute then prepares the statement on a pooled or caller-supplied
 * connection, binds three numeric parameters and stores the open ResultSet under the query name.
 * getResultSet and getResults read that stored result, and closeStatements closes the statement
 * and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_PUNTO_ADQ_DET implements isf.domain.gcqs.IExecutorMethod {

    //Error variables
    private String strError = null;
    private String strMethodName = null;

    //Arguments and return variables
    private Vector vArguments = null;
    /**
     * After a successful run this holds one element, itself a Vector of [query name, ResultSet];
     * getResultSet depends on that index layout.
     */
    private Vector vResultSet = null;

    //Connection variables
    private boolean bSetConnection = false;

    //Statements
    private java.sql.PreparedStatement ps0 = null;

    //Connection pool
    private Pool refPool = Pool.getInstance();

    //Connections
    private java.sql.Connection conndbcenbdi = null;

    public CENBDI_BDM_PUNTO_ADQ_DET() {
    }

    public void init(String strMethod, Vector vArgumentValues, long userId, String userName, long profileId, String language, String country) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A non-null connection first returns any pooled one, then bSetConnection stops
     * openConnections and closeConnections from touching it, so the caller owns and closes it. A
     * null argument is ignored.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn!=null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);

        // One entry per query; the zero matches setMaxRows(0) in prepare, which JDBC treats as no
        // row limit.
        vMaxNumberOfRecords.add(0, new Integer(0)); //Query no 0

        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, since vResultSet is filled there; any other name
     * raises NameNotFoundException.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        if (strQueryName.equals("CENBDI_BDM_PUNTO_ADQ_DET"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    /**
     * Uses the arguments stored by init, with a forward-only result set.
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {

        try {

            //Prepare statement
            prepare(nBrowseMode);

            //Execute querys
            return executeQuerys();

        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            // Checked SQL errors from prepare are wrapped with code -1 so callers catch a single
            // exception type.
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

        // The previous statement and any pooled connection are released before the new arguments
        // are stored, so a ResultSet from an earlier run becomes unusable once this runs again.
        try {
            //Close statements if they were opened
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            //Prepare statement
            prepare(nBrowseMode);

            //Execute querys
            return executeQuerys();

        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing ps0 also closes the ResultSet it produced, so read results first; a failure closing
     * ps0 or returning the pooled connection raises SQLException, and ps0 is cleared either way.
     */
    public void closeStatements() throws SQLException {

        strError = new String();

        boolean bError = false;

        try {
            if (ps0!=null) ps0.close();
        }
        catch(java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }

        ps0 = null;

        if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
    }

    /**
     * Needs one argument block and an open connection; nBrowseMode becomes the result set type,
     * with read-only concurrency. The CTAG view keeps one tag row per measure. For each row it
     * sums the day distance from today to FECHA_DESDE and to FECHA_HASTA minus one second,
     * subtracts the row's own span, and keeps the row equal to the minimum, with ROWNUM = 1
     * breaking ties. With Julian days from 100, to 110 and today 105, that gives 5 + 4 - 9 = 0;
     * today 115 gives 15 + 6 - 9 = 12. A NULL end uses the NVL literal.
     */
    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

        //Check that the number of arguments is the same than the number of querys
        if (vArguments.size() != 1)
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        //Open connections
        if (!openConnections()) throw new java.sql.SQLException(strError);

        //Prepare querys

        ps0 = conndbcenbdi.prepareStatement( "SELECT PA.COD_MEDIDA AS COD_MEDIDA, "
                                             + "   BDMM.DES_MEDIDA AS NOMBRE_MEDIDA, "
                                             + "   CTAG.COD_TIPO_TAG AS COD_TIPO_TAG, "
                                             + "   CTAG.ID_TAG AS COD_TAG, "
                                             + "   CTAG.COD_TAG_MEDIDA AS COD_TAG_MEDIDA, "
                                             + "   DECODE(CTAG.FECHA_DESDE,TO_DATE('19000101','YYYYMMDD'),TO_DATE(NULL),CTAG.FECHA_DESDE) AS FECHA_INI_TAG, "
                                             + "   CTAG.FECHA_HASTA AS FECHA_FIN_TAG, "
                                             + "   (SELECT ID_CLASE_INTERFASE "
                                             + "   FROM CENBDT_INTERFASE PAI "
                                             + "   WHERE PAI.ID_INTERFASE = PA.ID_INTERFASE) AS COD_TIPO_INTERFASE, "
                                             + "   PA.ID_INTERFASE AS COD_INTERFASE, "
                                             + "   (SELECT PERIOD_RECUP "
                                             + "   FROM CENBDT_INTERFASE PAI "
                                             + "   WHERE PAI.ID_INTERFASE = PA.ID_INTERFASE) AS COD_PERIODO, "
                                             + "   (SELECT DECODE(COUNT(COD_MEDIDA),0,'N','S') AS DEVOLUCION "
                                             + "   FROM CENBDM_VAL_RANGO "
                                             + "   WHERE COD_MEDIDA = COD_MEDIDA AND "
                                             + "   COD_VALIDACION = COD_VALIDACION AND "
                                             + "   FECHA_INI = FECHA_INI AND "
                                             + "   COD_MEDIDA = ? AND "
                                             + "   FECHA_INI <= SYSDATE AND "
                                             + "   NVL(FECHA_INI,SYSDATE + 1) > SYSDATE ) AS COD_VALIDACION, "
                                             + "   PA.FACTOR_CONV AS FACTOR_CONVERSION, "
                                             + "   (SELECT DECODE(COUNT(COD_MEDIDA),0,'N','S') AS DEVOLUCION "
                                             + "   FROM CENBDM_MEDIDA_DESTINO "
                                             + "   WHERE COD_MEDIDA = COD_MEDIDA AND "
                                             + "   ID_INTERFASE = ID_INTERFASE AND "
                                             + "   COD_MEDIDA = ? ) AS DEVOLUCION, "
                                             + "   PA.GRABAR_BD_FLAG AS ACTUALIZAR, "
                                             + "   PA.ACTIVO_FLAG AS ACTIVO, "
                                             + "   PA.OPTIMIST_LOCK AS OPTIMIST_LOCK, "
                                             + "   PA.DATE_FORMAT, "
                                             + "   PA.DATE_FUNCTIONS, "
                                             + "   PA.OFFSET_ANIOS, "
                                             + "   PA.OFFSET_MESES, "
                                             + "   PA.OFFSET_DIAS, "
                                             + "   PA.OFFSET_HORAS, "
                                             + "   PA.OFFSET_MINS, "
                                             + "   PA.OFFSET_SEGS "
                                             + "  FROM CENBDM_PUNTO_ADQUISICION PA, "
                                             + "   ( "
                                             + "   SELECT MTA.COD_MEDIDA AS COD_MEDIDA, "
                                             + "   TA.COD_TIPO_TAG AS COD_TIPO_TAG, "
                                             + "   MTA.ID_TAG AS ID_TAG, "
                                             + "   MTA.FECHA_DESDE AS FECHA_DESDE, "
                                             + "   MTA.FECHA_HASTA AS FECHA_HASTA, "
                                             + "  \tTA.COD_TAG_MEDIDA AS COD_TAG_MEDIDA "
                                             + "   FROM CENBDM_MEDIDA_TAG MTA, "
                                             + "   CENBDM_TAG TA "
                                             + "   WHERE MTA.COD_MEDIDA = MTA.COD_MEDIDA AND "
                                             + "   MTA.ID_TAG = MTA.ID_TAG AND "
                                             + "   MTA.FECHA_DESDE = MTA.FECHA_DESDE AND "
                                             + "   MTA.ID_TAG = TA.ID_TAG AND "
                                             + "   TA.ID_TAG = TA.ID_TAG AND "
                                             + "   MTA.COD_MEDIDA = ? AND "
                                             + "   (ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) + "
                                             + "  \t\t\t ABS(TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA - 1/86400 ,TO_DATE('30000101','YYYYMMDD')),'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) - "
                                             + "  \t\t\t ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA- 1/86400,TO_DATE('30000101','YYYYMMDD')),'J'))) "
                                             + "  \t\t\t ) = (SELECT MIN(ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) + "
                                             + "   \t \t \t ABS(TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA - 1/86400,TO_DATE('30000101','YYYYMMDD')),'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) - "
                                             + "  \t\t\t ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA- 1/86400,TO_DATE('30000101','YYYYMMDD')),'J'))) "
                                             + "  \t\t\t ) "
                                             + "  \t\t\t FROM CENBDM_MEDIDA_TAG X "
                                             + "  \t\t\t WHERE X.COD_MEDIDA = MTA.COD_MEDIDA "
                                             + "  \t\t\t ) AND "
                                             + "  \t\t\t ROWNUM = 1 "
                                             + "   ) CTAG, "
                                             + "   CENBDM_MEDIDAS BDMM "
                                             + "   WHERE BDMM.COD_MEDIDA = BDMM.COD_MEDIDA AND "
                                             + "   BDMM.COD_MEDIDA = PA.COD_MEDIDA AND "
                                             + "   PA.COD_MEDIDA = PA.COD_MEDIDA AND "
                                             + "   PA.COD_MEDIDA = CTAG.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // The three placeholders, in text order, compare COD_MEDIDA in the validation subquery,
        // the destination subquery and the CTAG view. COD_VALIDACION and DEVOLUCION are 'S' when
        // their subquery counts any row, else 'N'. A start date equal to the DECODE literal is
        // returned as NULL.
        ps0.setMaxRows(0);
    }

    /**
     * Takes a pool connection only when none was supplied by setConnection and none is already
     * held; a failure goes into strError and returns false, so prepare can raise it.
     */
    private boolean openConnections() {

        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDM_PUNTO_ADQ_DET");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection to the pool and clears the field; a caller-supplied connection
     * is left open.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_PUNTO_ADQ_DET", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Builds the result on a local Vector and assigns vResultSet only at the end, so a failed run
     * keeps the previous value. SQLException maps to -1, other unexpected exceptions to -2, and
     * framework exceptions pass through unchanged.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);

            //Argument block no 0
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The single block must hold exactly three values, one per placeholder.
            if (vQueryArgument.size() != 3)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

            //Set parameters to query no 0
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            // Each String is parsed as a double and truncated to long, so "42.9" binds 42; a
            // non-numeric or null value throws and surfaces as code -2.
            ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

            //Query name+results for the argument block
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_PUNTO_ADQ_DET");
            // The ResultSet stays open and tied to ps0; callers get it through getResultSet or
            // getResults.
            vResultSetQuery.add(1, ps0.executeQuery());

             //Add argument block results to the results vector
            vResultSetAux.add(0, vResultSetQuery);

            //Set results
            vResultSet = vResultSetAux;

        } catch(SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }
}
