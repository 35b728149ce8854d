/*
 * Runs nine fixed read-only SQL queries against the "dbcencom" database and hands back their open
 * result sets, either as one nine-slot Vector or by query name. A caller supplies arguments
 * through init or the three-argument execute, then calls execute, which checks the nine argument
 * blocks, opens or reuses a connection, prepares every statement and binds and runs them in slot
 * order. The result sets stay open and readable only until closeStatements, which closes all
 * statements and returns a pooled connection. A connection passed to setConnection is used as is
 * and is never returned to the pool by this class.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST_BINDED implements IExecutorMethod
{
    /**
     * Holds "Msg=..." lines built up by the connection and close helpers; each of them resets it
     * to empty before appending.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold nine Vectors, one per query slot, each holding the String arguments for
     * that query in placeholder order.
     */
    private Vector vArguments = null;
    /**
     * Null until the first run where all nine queries succeed; then holds nine two-element
     * Vectors, each with the query name at index 0 and its open ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied a connection; the open and close helpers then leave the
     * connection alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;

    /**
     * One statement per query slot, created in prepare and closed and set to null in
     * closeStatements; the ResultSets in vResultSet belong to these statements.
     */
    private PreparedStatement psRequestData = null;
    private PreparedStatement psQuantityDetail = null;
    private PreparedStatement psQualityDetail = null;
    private PreparedStatement psSolic = null;
    private PreparedStatement psQualityAdjust = null;
    private PreparedStatement psQuantityAdjust = null;
    private PreparedStatement psUdSumin = null;
    private PreparedStatement psQuantityBinded = null;
    private PreparedStatement psQualityBinded = null;
    /**
     * The shared pool singleton is read once, when the object is built; it is used only when no
     * connection was supplied from outside.
     */
    private Pool refPool = isf.db.Pool.getInstance();
    /**
     * Either the caller's connection or one borrowed from the pool; null while no pooled
     * connection is held.
     */
    private Connection conndbcencom = null;

    /**
     * Stores the method name and the argument blocks and does no database work; the user, profile
     * and locale values passed in are ignored here.
     */
    public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName, final long lProfileId, final String strLanguage, final String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise closeConnections runs first, so a connection already
     * borrowed from the pool is returned (bSetConnection is still false at that point). The flag
     * is set afterwards, so from then on the pool is never touched again.
     */
    @Override
	public void setConnection(final Connection conn)
    {
        if (conn != null) {
        	closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Builds nine zeros, one per query slot in the same order as vResultSet; this matches the
     * setMaxRows(0) that prepare applies to each statement.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = null;
        vMaxNumberOfRecords = (Vector) new Vector(9);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        vMaxNumberOfRecords.add(8, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Needs a successful execute first, because vResultSet is null until then. Each name maps to a
     * fixed slot whose index 1 holds the ResultSet, e.g. "CENCMB_GET_REQ_SOLIC_QUERY" gives slot
     * 3. The same ResultSet object is returned on every call, so its cursor position is shared
     * between callers.
     */
    public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_REQUEST_DATA_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_REQ_QUALITY_DETAIL_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_REQ_SOLIC_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_REQ_UDSUMIN_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_REQ_QUANTITY_BINDED_DETAIL_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_REQ_QUALITY_BINDED_DETAIL_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
        } else {
            // Any name other than the nine listed ends up here, and so does a name that differs
            // only in letter case, because the check uses equals.
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so by default each result set can only be
     * read forward, once.
     */
    @Override
	public boolean execute() throws GcqsQuerySystemException
    {
        return this.execute(1003);
    }

    /**
     * Uses the arguments already stored by init or by an earlier call. Statements from a previous
     * run are not closed first; prepare simply replaces the fields with new statements.
     */
    public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException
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

    /**
     * Same as the four-argument form with forward-only result sets (1003).
     */
    public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes all earlier statements, and returns a pooled connection, before storing the new
     * method name and arguments. Because of this, result sets from the previous run become
     * unusable once this is called.
     */
    public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // A failure while closing leaves as a SQLException and is wrapped with code -1 below;
            // in that case no new query runs.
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

    /**
     * Returns the live Vector, not a copy, and it is null before the first successful run.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so a failure on one does not stop the others
     * from closing. A failure only adds to strError and sets bError, and every field is set to
     * null even if its close failed.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try {
            if (psRequestData != null) {
                psRequestData.close();
            }
        } catch (SQLException sqlex) {
            // Each failure adds one line containing the driver message, the vendor error code and
            // the SQLState.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Setting the field to null even after a failed close means a later call does not try to
        // close the same statement again.
        psRequestData = null;

        try {
            if (psQuantityDetail != null) {
                psQuantityDetail.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQuantityDetail = null;

        try {
            if (psQualityDetail != null) {
                psQualityDetail.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQualityDetail = null;

        try {
            if (psSolic != null) {
                psSolic.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSolic = null;

        try {
            if (psQualityAdjust != null) {
                psQualityAdjust.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQualityAdjust = null;

        try {
            if (psQuantityAdjust != null) {
                psQuantityAdjust.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQuantityAdjust = null;

        try {
            if (psUdSumin != null) {
                psUdSumin.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psUdSumin = null;

        try {
            if (psQuantityBinded != null) {
                psQuantityBinded.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQuantityBinded = null;

        try {
            if (psQualityBinded != null) {
                psQualityBinded.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQualityBinded = null;

        // The connection is released only after all nine statements are closed. An error on any
        // statement, or a pool error, makes the whole call throw.
        if (bError || ! closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Creates all nine statements on one connection, with the caller's scroll type and
     * CONCUR_READ_ONLY, and binds no values. executeQuerys binds and runs them afterwards.
     */
    private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Checked before any connection is opened, so a wrong block count never borrows from the
        // pool. Example: a list of 8 blocks fails here with code 6.
        if (vArguments.size() != 9) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // openConnections returns false only when borrowing from the pool throws; its message is
        // in strError.
        if (! openConnections()) {
            throw new SQLException(strError);
        }

        // The UNION ALL joins two branches with the same column list. Placeholder 1 selects the
        // row in CENCMB_PETICIONES_COMB by its id. Placeholder 2 selects a row in
        // CENCMB_PETIC_COMB_VERSION and takes status, status date, total, unit, COD_TERM_EN and
        // COD_PETICION_ORIGEN from that version, with the other columns from its parent request.
        // The Oracle "(+)" outer join keeps rows that have no CENCMB_PETICIONES_COMB_INFO match,
        // with a null N_PETICIONES_COMB_INFO. A value that matches nothing in one branch simply
        // adds no rows from that branch.
        psRequestData = conndbcencom.prepareStatement(
                 "SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   " +
                 "CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   " +
                 "CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   " +
                 "CENCMB_PETICIONES_COMB.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV ,   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV ,   " +
                 "CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN ,   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN ,   " +
                 "CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV ,   " +
                 "CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   " +
                 "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO,   CENCMB_PETICIONES_COMB.ID_DOCUM,   " +
                 "CENCMB_PETICIONES_COMB.N_SHIPMENT,   CENCMB_PETICIONES_COMB.PRICE_UNIT,   CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT   FROM   " +
                 "CENCMB_PETICIONES_COMB ,   CENCMB_PETICIONES_COMB_INFO   WHERE   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   AND   " +
                 "CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   UNION ALL   SELECT " +
                 "CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   " +
                 "CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   " +
                 "CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD ,   " +
                 "CENCMB_PETIC_COMB_VERSION.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV ,   " +
                 "CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV ,   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV ,   " +
                 "CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN ,   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN " +
                 ",   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV ,   " +
                 "CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
                 ",   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO,   CENCMB_PETICIONES_COMB.ID_DOCUM,   " +
                 "CENCMB_PETICIONES_COMB.N_SHIPMENT,   CENCMB_PETICIONES_COMB.PRICE_UNIT,   CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT   FROM   " +
                 "CENCMB_PETICIONES_COMB,   CENCMB_PETICIONES_COMB_INFO,   CENCMB_PETIC_COMB_VERSION   WHERE   " +
                 "CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?   AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = " +
                 "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = " +
                 "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no limit on the number of rows; every statement below sets the same.
        psRequestData.setMaxRows(0);

        // Placeholder 1 gives the periods of the request that have no version
        // (N_PETIC_COMB_VERSION IS NULL), with the request's own total and unit. Placeholder 2
        // gives the periods tied to that version, with the version's total and unit. The union is
        // wrapped in parentheses so that ORDER BY FEC_ENTREGA, HORA_ENTREGA sorts the combined
        // rows, not just the second branch.
        psQuantityDetail = conndbcencom.prepareStatement("(   SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   " +
                "CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS " +
                "COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK" +
                " AS OPTIMIST_LOCK ,   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL " +
                "AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_ENTREGA " +
                "AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD " +
                ",   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION   FROM " +
                "CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   AND CENCMB_PETIC_COMB_PER" +
                ".N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL   UNION " +
                "ALL   SELECT   CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD ,  " +
                " CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   " +
                "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   " +
                "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL " +
                ",   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   " +
                "CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   " +
                "CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION   FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, " +
                "CENCMB_PETIC_COMB_VERSION   WHERE   CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?   AND CENCMB_PETIC_COMB_VERSION" +
                ".N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION" +
                " = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION   )   ORDER BY FEC_ENTREGA , HORA_ENTREGA",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQuantityDetail.setMaxRows(0);

        // Quality rows are joined to their period. The first branch takes the request's periods
        // that have no version (placeholder 1). The second branch takes the periods of the given
        // version (placeholder 2). There is no ORDER BY, so the order of the rows is not defined.
        psQualityDetail = conndbcencom.prepareStatement("SELECT CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   " +
                "CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL " +
                ",   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD" +
                " AS N_PETIC_COMB_CALIDAD ,   CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO ,   CENCMB_PETIC_COMB_CALIDAD.VALOR" +
                " AS VALOR ,   CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD   FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER" +
                "   WHERE CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = ?   AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL" +
                "   AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER   UNION ALL   SELECT   " +
                "CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   " +
                "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,  " +
                " CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD ,   CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO ," +
                "   CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR ,   CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD   FROM " +
                "CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER   WHERE CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION = ?   AND " +
                "CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQualityDetail.setMaxRows(0);

        // Placeholder 1 is the COD_EMPRESA whose elements start the CONNECT BY walk. PRIOR
        // COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from each element to its parent, so ELEMENTS
        // holds the company's elements and all their ancestors. Placeholder 2 picks the
        // CENCMB_CONT_SOLICITUDES row. The DISTINCT subqueries remove duplicate view rows before
        // the join. When NIVEL_AGREGACION is 1, rows match on fuel type; when it is 2, they match
        // on subtype; any other level matches nothing. Placeholders 3 to 5 take one value: -1
        // turns off the central filter, while a value such as 5 keeps rows whose COD_CENTRAL_AGR
        // is 5 or null.
        psSolic = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB," +
                "   CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD," +
                "   CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD,   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO," +
                "   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC," +
                "   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL,   CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO," +
                "   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO, CENCMB_CONTRATOS_COMB.N_CONTRATOS," +
                "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC," +
                "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT," +
                "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT," +
                "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT," +
                "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" +
                "   FROM   CENCMB_CONT_SOLICITUDES,   CENCMB_CONTRATOS_COMB," +
                "   (SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE," +
                "   (SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES," +
                "   CENCMB_DATOS_NIVEL_AGR," +
                "   (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE," +
                "   (" +
                "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
                "   FROM" +
                "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                "   ) ELEMENTOS" +
                "   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB" +
                "   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE" +
                "   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE" +
                "   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE" +
                "   AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1" +
                "    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)" +
                "    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2" +
                "    AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))" +
                "    AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))" +
                "    OR (? =-1))",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psSolic.setMaxRows(0);

        // Reads the same adjustment rows as the next query but keeps only those with a
        // COD_PARAMETRO. A row that has both COD_PARAMETRO and COD_AJUSTE appears in both results,
        // and a row with neither appears in neither.
        psQualityAdjust = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO AS COD_PARAMETRO," +
                "    CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS," +
                "    CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE," +
                "    CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO" +
                "    FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES" +
                "    WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES" +
                "    AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? " +
                "    AND CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO IS NOT NULL",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQualityAdjust.setMaxRows(0);

        // Reads the adjustment rows of the given CENCMB_CONT_SOLICITUDES row that have a
        // COD_AJUSTE.
        psQuantityAdjust = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE AS COD_AJUSTE, " +
                "      CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS, " +
                "      CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE, " +
                "      CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO " +
                "      FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES " +
                "      WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
                "      AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? " +
                "       AND CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE IS NOT NULL",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQuantityAdjust.setMaxRows(0);

        // Every join is an inner join, so the unit returns no rows if it lacks a delivery frame, a
        // concept of type 'CC', a contract or a delivery means. It returns one row for each frame,
        // concept and means combination, so one unit can produce several rows.
        psUdSumin = conndbcencom.prepareStatement("SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   " +
                "CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN ,   " +
                "CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO " +
                ",   CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,  " +
                " CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_ENTREGAS ,   CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT " +
                "AS COD_MEDIO_ENT ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB ,   " +
                "CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO " +
                ",   CENCMB_CONTRATOS_COMB ,   CENCMB_CONTRATOS ,   CENCMB_MARCOS_ENTREGA_MEDIOS   WHERE   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?" +
                "    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = " +
                "CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
                "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' " +
                "  AND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psUdSumin.setMaxRows(0);

        // PETIC_PRINCIPAL is the request given by placeholder 1. The unaliased
        // CENCMB_PETICIONES_COMB is the request named by its COD_PETICION_ORIGEN. The query
        // returns the periods of that origin request which belong to the version in placeholder 2,
        // and that version must also belong to the origin request. A principal with a null origin
        // yields no rows.
        psQuantityBinded = conndbcencom.prepareStatement("SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL," +
                "   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD," +
                "   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN," +
                "   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION," +
                "   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK," +
                "   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER," +
                "   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL," +
                "   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL," +
                "   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA," +
                "   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA," +
                "   CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD," +
                "   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS," +
                "   CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION" +
                "   FROM CENCMB_PETICIONES_COMB,CENCMB_PETICIONES_COMB PETIC_PRINCIPAL, CENCMB_PETIC_COMB_PER," +
                "   CENCMB_PETIC_COMB_VERSION" +
                "   WHERE CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB" +
                "   AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = PETIC_PRINCIPAL.COD_PETICION_ORIGEN" +
                "   AND PETIC_PRINCIPAL.N_PETICIONES_COMB = ?" +
                "   AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?" +
                "   AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION" +
                "   AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQuantityBinded.setMaxRows(0);


        // Returns quality rows for every period of the origin request of the request given by the
        // one placeholder. Unlike the quantity query above it has no version filter, so periods of
        // any version, and periods with no version, are all included.
        psQualityBinded = conndbcencom.prepareStatement("SELECT CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA," +
                "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL, CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL," +
                "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA, CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD," +
                " CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO, CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR," +
                " CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD FROM CENCMB_PETICIONES_COMB, CENCMB_PETIC_COMB_CALIDAD," +
                " CENCMB_PETIC_COMB_PER WHERE CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER" +
                " AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB =" +
                "   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AND" +
                "      CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        psQualityBinded.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no connection was supplied and none is held yet. Pool
     * exceptions do not propagate: they are recorded in strError and reported as false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) {
            try {
                // The null check makes a repeated call reuse the connection already held instead
                // of borrowing a second one.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST_BINDED");
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        }
        return bOk;
    }

    /**
     * Only a pooled connection is freed. A caller's connection is left open and still assigned,
     * and the method then always returns true.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST_BINDED", conndbcencom);
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Set to null even when freeing failed, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the nine statements in slot order. Any failure stops the run, and the
     * statements that already ran keep their open ResultSets until closeStatements. The argument
     * counts per slot are 2, 2, 2, 3, 1, 1, 1, 2, 1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            // Results are gathered here and published only at the end, so a failed run leaves the
            // previous vResultSet in place.
            Vector vResultSetAux = new Vector(9);
            Vector vRequestDataQuery = null;
            Vector vRequestDataArgs = (Vector) vArguments.get(0);
            if (vRequestDataArgs.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Each argument must be a numeric String. It is parsed as a double and then cut toward
            // zero, so "42" becomes 42 and "42.9" becomes 42. A null, a non-String or a
            // non-numeric value fails and comes back as code -2.
            psRequestData.setLong(1, Double.valueOf((String) vRequestDataArgs.get(0)).longValue());
            psRequestData.setLong(2, Double.valueOf((String) vRequestDataArgs.get(1)).longValue());
            // Each slot stores a name and ResultSet pair; getResultSet reads the ResultSet back by
            // position 1.
            vRequestDataQuery = new Vector(2);
            vRequestDataQuery.add(0, "CENCMB_GET_REQUEST_DATA_QUERY");
            vRequestDataQuery.add(1, psRequestData.executeQuery());
            vResultSetAux.add(0, vRequestDataQuery);

            Vector vQuantityDetailQuery = null;
            Vector vQuantityDetailArgs = (Vector) vArguments.get(1);
            if (vQuantityDetailArgs.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psQuantityDetail.setLong(1, Double.valueOf((String) vQuantityDetailArgs.get(0)).longValue());
            psQuantityDetail.setLong(2, Double.valueOf((String) vQuantityDetailArgs.get(1)).longValue());
            vQuantityDetailQuery = new Vector(2);
            vQuantityDetailQuery.add(0, "CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY");
            vQuantityDetailQuery.add(1, psQuantityDetail.executeQuery());
            vResultSetAux.add(1, vQuantityDetailQuery);

            Vector vQualityDetailQuery = null;
            Vector vQualityDetailArgs = (Vector) vArguments.get(2);
            if (vQualityDetailArgs.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psQualityDetail.setLong(1, Double.valueOf((String) vQualityDetailArgs.get(0)).longValue());
            psQualityDetail.setLong(2, Double.valueOf((String) vQualityDetailArgs.get(1)).longValue());
            vQualityDetailQuery = new Vector(2);
            vQualityDetailQuery.add(0, "CENCMB_GET_REQ_QUALITY_DETAIL_QUERY");
            vQualityDetailQuery.add(1, psQualityDetail.executeQuery());
            vResultSetAux.add(2, vQualityDetailQuery);

            Vector vSolicQuery = null;
            Vector vSolicArgs = (Vector) vArguments.get(3);

            // Example block ["10", "250", "-1"]: company 10, CENCMB_CONT_SOLICITUDES id 250, and
            // -1 in placeholders 3 to 5, so no central filter applies.
            if (vSolicArgs.size() != 3) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psSolic.setLong(1, Double.valueOf((String) vSolicArgs.get(0)).longValue());
            psSolic.setLong(2, Double.valueOf((String) vSolicArgs.get(1)).longValue());
            // the third argument fills all three placeholders of the central filter
            psSolic.setLong(3, Double.valueOf((String) vSolicArgs.get(2)).longValue());
            psSolic.setLong(4, Double.valueOf((String) vSolicArgs.get(2)).longValue());
            psSolic.setLong(5, Double.valueOf((String) vSolicArgs.get(2)).longValue());

            vSolicQuery = new Vector(2);
            vSolicQuery.add(0, "CENCMB_GET_REQ_SOLIC_QUERY");
            vSolicQuery.add(1, psSolic.executeQuery());
            vResultSetAux.add(3, vSolicQuery);


            Vector vQualityAdjustQuery = null;
            Vector vQualityAdjustArgs = (Vector) vArguments.get(4);
            // This query has a single placeholder, the CENCMB_CONT_SOLICITUDES id, which both
            // adjustment queries filter on.
            if (vQualityAdjustArgs.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psQualityAdjust.setLong(1, Double.valueOf((String) vQualityAdjustArgs.get(0)).longValue());

            vQualityAdjustQuery = new Vector(2);
            vQualityAdjustQuery.add(0, "CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY");
            vQualityAdjustQuery.add(1, psQualityAdjust.executeQuery());
            vResultSetAux.add(4, vQualityAdjustQuery);


            Vector vQuantityAdjustQuery = null;
            Vector vQuantityAdjustArgs = (Vector) vArguments.get(5);
            if (vQuantityAdjustArgs.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psQuantityAdjust.setLong(1, Double.valueOf((String) vQuantityAdjustArgs.get(0)).longValue());

            vQuantityAdjustQuery = new Vector(2);
            vQuantityAdjustQuery.add(0, "CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY");
            vQuantityAdjustQuery.add(1, psQuantityAdjust.executeQuery());
            vResultSetAux.add(5, vQuantityAdjustQuery);


            Vector vUdSuminQuery = null;
            Vector vUdSuminArgs = (Vector) vArguments.get(6);
            if (vUdSuminArgs.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // This binds the N_UNIDAD_SUMIN of the supply unit to read.
            psUdSumin.setLong(1, Double.valueOf((String) vUdSuminArgs.get(0)).longValue());

            vUdSuminQuery = new Vector(2);
            vUdSuminQuery.add(0, "CENCMB_GET_REQ_UDSUMIN_QUERY");
            vUdSuminQuery.add(1, psUdSumin.executeQuery());
            vResultSetAux.add(6, vUdSuminQuery);


            Vector vQuantityBindedQuery = null;
            Vector vQuantityBindedArgs = (Vector) vArguments.get(7);
            // The first value is the principal request id and the second is the version id, in the
            // same order as the placeholders in the SQL.
            if (vQuantityBindedArgs.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psQuantityBinded.setLong(1, Double.valueOf((String) vQuantityBindedArgs.get(0)).longValue());
            psQuantityBinded.setLong(2, Double.valueOf((String) vQuantityBindedArgs.get(1)).longValue());
            vQuantityBindedQuery = new Vector(2);
            vQuantityBindedQuery.add(0, "CENCMB_GET_REQ_QUANTITY_BINDED_DETAIL_QUERY");
            vQuantityBindedQuery.add(1, psQuantityBinded.executeQuery());
            vResultSetAux.add(7, vQuantityBindedQuery);


            Vector vQualityBindedQuery = null;
            Vector vQualityBindedArgs = (Vector) vArguments.get(8);
            if (vQualityBindedArgs.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // This binds the principal request id; its origin request supplies the periods.
            psQualityBinded.setLong(1, Double.valueOf((String) vQualityBindedArgs.get(0)).longValue());

            vQualityBindedQuery = new Vector(2);
            vQualityBindedQuery.add(0, "CENCMB_GET_REQ_QUALITY_BINDED_DETAIL_QUERY");
            vQualityBindedQuery.add(1, psQualityBinded.executeQuery());
            vResultSetAux.add(8, vQualityBindedQuery);


            // Reached only after all nine queries have run, so getResults and getResultSet never
            // see a partly filled Vector.
            vResultSet = vResultSetAux;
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
