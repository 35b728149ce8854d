package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRecalcMeasuresHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtMeasuresRecalc;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class performs the main logic of execution to recalculate the measures in 
 * target
 */
public class CenBdiIgRecalcMeasuresThread {

    /** Key of the work manager constant */
    private static final String BDI_IG_WORKMANAGER_PERIODIFICATION = "BDI_IG_WORKMANAGER_PERIODIFICATION";

    /** Constant for Bdi Type value */
    private static final int BDM =1;

    /** Constant for Bdi Type value */
    private static final int EXCEL =2;

    /** Constant with the class name */
    private static final String CLASS_NAME = "CenBdiIgRecalcMeasuresThread";

    /** type of Thread */
    private static String strTYPE = "RECALC";

    /**generates Thread with runnable.
     *
     * @param stFechaGen String
     * @param object ExecuteObject
     * @param header CenRqHeaderData
     */
    public void generate(String stFechaGen, ExecuteObject object, CenRqHeaderData header) {
        // These are final copies so the local work class can capture them. The work runs after
        // this method has returned.
        final ExecuteObject exObject = object;
        final String strKey = stFechaGen;
        final CenRqHeaderData exHeader = header;

        try {
            Log log = Log.getInstance();

            IWorkManagerFactory workManagerFactory = WorkManagerHelper
            .getWorkManagerFactory();

            // The work manager name comes from a shared constant. If reading it fails, the outer
            // catch marks the session as failed.
            IWorkManager workManager = workManagerFactory
            .getWorkManager(getWorkManagerPeriodification());

            class ThreadReport implements IWork {

                /**
                 * On success the session is set to status 1 "OK". On any exception it is set to -1
                 * with the message. If that update itself fails, the error is only printed, and
                 * the session stays as inserted.
                 */
                public void run() {
                    try {

                        execute(exObject);

                        CenBdtThreadSessionHelper.updateThread(exHeader, strKey, new Long("1"), "OK", strTYPE);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        try {
                            CenBdtThreadSessionHelper.updateThread(exHeader, strKey, new Long("-1"),
                                    "Mensaje de ERROR: " + ex.getMessage(), strTYPE);
                        } catch (CenBusinessRuleException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void release() {}

                public boolean isDaemon() {
                    // The work is not a daemon.
                    return false;
                }
            }

            workManager.schedule(new ThreadReport());

            log.trace( "[" + new Timestamp( System.currentTimeMillis( ) ).toString( ) +
                    "]: Thread " + "ThreadReport" + " lanzado" );

        } catch (Exception e) {
            // A failure while preparing or scheduling the work marks the session -1 with the stack
            // trace, so a poll reports the error instead of waiting.
            Log.getInstance().error(
                    "Error en Recálculo: "
                    + Exception_helper.getStackTrace(e));
            try {
                CenBdtThreadSessionHelper.updateThread(exHeader, strKey, new Long("-1"), 
                        Exception_helper.getStackTrace(e), strTYPE);
            } catch (CenBusinessRuleException ex) {
                ex.printStackTrace();
            }
        }

    }

    /** This method performs the necessary logic for the recalculation of 
     * the measures and the invocation to helper method.
     *
     * @param object ExecuteObject.
     *
     * @throws  InvalidRequest  It should be launched if an
     *          occurrs error in parameters of request
     * @throws  SQLException  It should be launched if an
     *          occurrs error in database
     * @throws  BusinessRuleException  It should be launched if an
     *          occurrs error in business
     *
     */
    private void execute(ExecuteObject object) throws InvalidRequest,
    SQLException, BusinessRuleException {
        ICenBdiIgMeasuresRecalcRequest request = null;

        CenRqHeaderData header = null;
        try {
            // The work opens its own connection because it runs after the request is over. The
            // connection is freed in finally even when the recalculation fails.
            request = (ICenBdiIgMeasuresRecalcRequest) (ICenBdiIgMeasuresRecalcRequest) object.getRequest();

            header = initializeRq(object);

            manageMeasures(request, header);

        } finally {
            // header is null if initializeRq failed, and freeConnection accepts null.
            freeConnection(header);
        }
    }

    /**
     *    This method works like a router, its mission is to redirect the logic
     *    for each type of measures.
     *
     * @param request ICenBdiIgMeasuresRecalcRequest.
     * @param header CenRqHeaderData.
     *
     * @throws  InvalidRequest  It should be launched if an
     *          occurrs error in parameters of request
     * @throws  SQLException  It should be launched if an
     *          occurrs error in database
     * @throws  BusinessRuleException  It should be launched if an
     *          occurrs error in business
     */
    public void manageMeasures(ICenBdiIgMeasuresRecalcRequest request, CenRqHeaderData header)
    throws InvalidRequest, SQLException, BusinessRuleException {
        int iType = 0;

        String stCodType = null;

        String stAux = null;

        StringTokenizer sTok = null;

        List lstMeasures = null;

        long loIdIg = 0;

        long loIdSecElem = 0;

        // codType is a comma-separated list of type codes processed in order; for example, "1,2"
        // recalculates BDM then Excel. Tokens are not trimmed, so " 2" fails to parse.
        stCodType = request.getCodType();

        //Captura el informe de gestión
        if (request.existsInfoManagement()) {
            // Zero means no filter, for this value and for the sequence element below.
            loIdIg = request.getInfoManagement();
        }

        //Captura seq_element
        if (request.existsIdSecElem()) {
            loIdSecElem = request.getIdSecElem();
        }

        sTok = new StringTokenizer(stCodType, ",");

        while (sTok.hasMoreElements()) {
            stAux = sTok.nextToken();

            try {
                // A token that is not a number is logged and skipped, and the remaining tokens are
                // still processed. Codes other than 1 and 2 are only traced.
                iType = Integer.parseInt(stAux);

                switch (iType) {
                case BDM:

                    lstMeasures = getMeasures(iType, loIdIg, loIdSecElem, header);

                    if (lstMeasures != null) {
                        CenBdiRecalcMeasuresHelper.recalcMeasuresBDM(request, lstMeasures, header);
                    }

                    break;

                case EXCEL:

                    lstMeasures = getMeasures(iType, loIdIg, loIdSecElem, header);

                    if (lstMeasures != null) {
                        CenBdiRecalcMeasuresHelper.recalcMeasuresExcel(request, lstMeasures, header);
                    }
                    break;

                default:
                    Log.getInstance().trace("No implementado el código: " + iType);
                }
            } catch (NumberFormatException ex) {
                Log.getInstance().error("Error al parsear a número la cadena: " + stAux);
                Exception_helper.getStackTrace(ex);
            }
        }
    }

    /**
     *    This method gets a list of measurements.
     *
     *  @param iType int.
     *  @param loIdIg long.
     *  @param loIdSecElem long.
     *  @param header CenRqHeaderData.
     *
     *  @return list of measurements
     *
     *  @throws  InvalidRequest  It should be launched if an
     *          occurrs error in parameters of request
     *  @throws  SQLException  It should be launched if an
     *          occurrs error in database
     *  @throws  CenBusinessRuleException  It should be launched if an
     *          occurrs error in business
     */
    private static List getMeasures (int iType, long loIdIg, long loIdSecElem, CenRqHeaderData header)
    throws CenBusinessRuleException, InvalidRequest, SQLException {
        List lstMeasures = null;

        // A positive info management id restricts the search to that report. A positive sequence
        // element further restricts it to measures in rows whose criteria lie in the subtree
        // rooted at that element. The sequence element is ignored without an info management id.
        if (loIdIg > 0) {
            if (loIdSecElem > 0) {
                lstMeasures = CenbdtMeasuresRecalc.search(header.getConn(), "COD_TYPE in ("
                        + iType + ") AND ID_INFO_MANAGEMENT = " + loIdIg
                        + " and COD_MEDIDA IN (SELECT ID_MEASURE FROM CENBDT_INFO_MANAGEMENT_ROW M_ROW, "
                        + " CENBDT_INFO_MANAGEMENT_COL M_COL WHERE "
                        + "M_COL.ID_INFO_MANAGEMENT =  " + loIdIg
                        + " AND M_COL.ID_INFO_MANAG_COL = "
                        + "M_ROW.ID_INFO_MANAG_COL AND M_ROW.ID_MANAGE_CRITERIA IN ( "
                        + "SELECT ID_MANAGE_CRITERIA FROM CENBDT_MANAGEMENT_CRITERIA MC "
                        + " START WITH MC.ID_SEQ_ELEMENT = " + loIdSecElem
                        + " CONNECT BY PRIOR MC.ID_MANAGE_CRITERIA = "
                        + "MC.ID_PARENT_MANAGE_CRITERIA)) ", null);
            } else {
                lstMeasures = CenbdtMeasuresRecalc.search(header.getConn(), "COD_TYPE in ("
                        + iType + ") AND ID_INFO_MANAGEMENT = " + loIdIg, null);
            }
        } else {
            lstMeasures = CenbdtMeasuresRecalc.search(header.getConn(), "COD_TYPE in (" + iType
                    + ")", null);
        }
        return lstMeasures;
    }

    /**
     * recibe el objeto ExecuteObject y retorna objeto CenRqHeaderData.
     *
     * @param object ExecuteObject.
     *
     * @return CenRqHeaderData retorna tipo CenRqHeaderData construido con 
     * la información recibida("por parametro")
     *
     * @throws  SQLException  It should be launched if an
     *          occurrs error in database
     * @throws  InvalidRequest  It should be launched if an
     *          occurrs error in parameters of request
     *
     */
    private static CenRqHeaderData initializeRq(ExecuteObject object) throws SQLException, 
    InvalidRequest {
        Pool dbPool = null;
        Connection conn = null;
        CenRqHeaderData rqHeader = null;

        /* Llamado al POOL */
        dbPool = Pool.getInstance();

        /* Se hace la petición de la conexión a base de datos */
        conn = dbPool.getConnection("dbcenbdi", CLASS_NAME);

        /* Se desactiva el autoCommit */
        conn.setAutoCommit(false);

        /* Se carga el objeto CenRqHeaderData con los datos necesarios */
        rqHeader = new CenRqHeaderData();
        // The connection is this work's own pool connection. The identity fields are copied from
        // the original request.
        rqHeader.setConn(conn);
        rqHeader.setCountry(object.getRequest().getCountry());
        rqHeader.setErrBundle(object.getBundle());
        rqHeader.setLanguage(object.getRequest().getLanguage());
        rqHeader.setProfile(object.getRequest().getProfile());
        rqHeader.setUser(object.getRequest().getUser());
        rqHeader.setSessionId(object.getRequest().getSessionId());

        return rqHeader;
    }

    /**
     * private method to free connection.
     *
     * @param rqHeader CenRqHeaderData.
     */
    private static void freeConnection(CenRqHeaderData rqHeader) {
        try {
            // Only an open connection is returned to the pool. An SQLException from the check is
            // logged, and the connection is not returned.
            if (rqHeader != null && rqHeader.getConn() != null
                    && !rqHeader.getConn().isClosed()) {
                Pool.getInstance().freeConnection(
                        "dbcenbdi", CLASS_NAME, rqHeader.getConn());
            }
        } catch (SQLException ex) {
            Log.getInstance().error(
                    "CenBdiIgRecalcMeasuresThread Conexión ya cerrada: "
                    + Exception_helper.getStackTrace(ex));
        }
    }

    /**
     * Method that returns the value of the Manager Work
     * property.
     * @return Work Manager periodification value.
     *
     * @throws  CenBusinessRuleException  It should be launched if an
     *          internalCenBusinessRuleException occurrs when execute
     */
    public static String getWorkManagerPeriodification()
    throws CenBusinessRuleException {
        // The value is the name of the work manager used to schedule recalculations.
        return CenBdiShared.getCteValue(BDI_IG_WORKMANAGER_PERIODIFICATION);
    }
}
