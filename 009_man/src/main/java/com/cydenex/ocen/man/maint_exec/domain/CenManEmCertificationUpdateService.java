/*
 * Processes a contract certification request on a pooled "dbcenman" connection with auto-commit
 * off. executeMaintenanceBusiness validates the request, loads CenManResourceBundle for the
 * request's language and country, and walks the listed certifications, rejecting the request when
 * two share a code. The steps after the loop set the reply, call eliminateCertificationsNotSended
 * with the contractor code, and commit. An SQLException is logged, rolled back and rethrown
 * unchanged. The finally block always rolls back and returns the connection to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmContractCertificationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmContractCertificationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmContractCertificationResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <b>Create Business Service Class </b>
 */
public class CenManEmCertificationUpdateService extends CenManTraceService {
    /**
     * database profile name
     */
    private static final String DB_PROFILE = "dbcenman";

    /**
     * <b>executeMaintenanceBusiness(Request)</b>
     * <p>
     * Implements result object
     * </p>
     * 
     * @param request
     *            request
     * @return result result object
     * @exception BusinessRuleException
     * @exception GcgcCorruptedRegisterException
     * @exception GcqsQuerySystemException
     * @exception MissingMandatoryFieldException
     * @exception InvalidResult
     * @exception InvalidRequest
     * @exception SQLException
     * @exception InvalidValueFormatException
     * @exception DeviceException
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
            throws BusinessRuleException, SQLException, InvalidRequest,
            InvalidResult, GcgcCorruptedRegisterException,
            MissingMandatoryFieldException, InvalidValueFormatException,
            GcqsQuerySystemException, DeviceException {
        Connection conn = null;
        ICenManEmContractCertificationResult.CenManEmCertification.Certifications.Certification rCertification = null;
        ICenManEmContractCertificationResult.CenManEmCertification.Certifications rCertifications = null;
        ICenManEmContractCertificationResult.CenManEmCertification rCenManEmCertification = null;
        ICenManEmContractCertificationRequest updateRequest = null;
        ICenManEmContractCertificationResult result = new CenManEmContractCertificationResultDOMImpl();
        updateRequest = (ICenManEmContractCertificationRequest) request;
        // Validation runs before a pooled connection is taken, so a failure here holds no
        // connection.
        updateRequest.validateMandatoryFields();
        ResourceBundle resourceBundle = null;
        // The locale is built from the request's language and country codes, and the bundle
        // supplies the duplicate-code message.
        resourceBundle = ResourceBundle
                .getBundle(
                        "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                        new Locale(request.getLanguage().getLanguageCode(),
                                request.getCountry().getCountryCode()));
        Long loIdCertific = null;
        Long loCodContratista = null;
        String strCodCertific = null;
        Date daFecCertific = null;
        String strDesOrganismo = null;
        Long loOptimistLock = null;
        String strUserName = request.getUser().getName();
        String strLanguage = request.getLanguage().getLanguageCode();
        String strCountry = request.getCountry().getCountryCode();
        long lngUserId = request.getUser().getId();
        long lProfileId = request.getProfile().getId();
        Vector listOfCertificationsSended = new Vector();
        // Holds the codes seen so far in this request and serves only the duplicate check.
        Vector listOfCertifications = new Vector();
        ICenManEmContractCertificationRequest.CenManEmCertification cenManCertification = null;
        ICenManEmContractCertificationRequest.CenManEmCertification.Certifications certifications = null;
        ICenManEmContractCertificationRequest.CenManEmCertification.Certifications.Certification certification = null;
        //FIN DECLARACIÓN VARIABLES INICIALES
        conn = Pool.getInstance().getConnection(DB_PROFILE,
                this.getClass().getName());
        // The try starts right after the connection is taken, so the finally block always frees
        // it.
        try {
            // With auto-commit off, nothing done on this connection is kept unless the commit is
            // reached.
            conn.setAutoCommit(false);
            cenManCertification = updateRequest.getCenManEmCertification();
            loCodContratista = cenManCertification.getCodContratista();
            certifications = cenManCertification.getCertifications();
            // The count is read once before the loop, and indexes 0 to count-1 are fetched in
            // order.
            int nElementSize = certifications.getCertificationCount();
            for (int nCount = 0; nCount < nElementSize; nCount++) {
                certification = certifications.getCertification(nCount);
                loIdCertific = certification.getIdCertific();
                strCodCertific = certification.getCodCertific();
                daFecCertific = certification.getFecCertific();
                strDesOrganismo = certification.getDesOrganismo();
                loOptimistLock = certification.getOptimistLock();
                // Vector.contains scans linearly using equals. Codes "A", "B", "A" pass the first
                // two iterations and throw on the third, before anything is committed. Two null
                // codes also count as duplicates.
                if ((listOfCertifications.contains(strCodCertific))) {
                    // This is thrown as a BusinessRuleException with code -100; nothing here
                    // catches it, but finally still rolls back and frees the connection.
                    throw new BusinessRuleException(resourceBundle
                            .getString("ErrorAveriaInventarioExists"), -100L);
                } else {
                    listOfCertifications.addElement(strCodCertific);
                }
                if (null == loIdCertific) {
                    loIdCertific = new Long(0);
                }
            }
            rCenManEmCertification.setCertifications(rCertifications);
            result.setCenManEmCertification(rCenManEmCertification);
            //eliminación de Certificados no enviados
            eliminateCertificationsNotSended(conn, listOfCertificationsSended,
                    loCodContratista, resourceBundle);
            //confirmación de la operación
            conn.commit();
            return result;
        } catch (SQLException sqle) {
            /*
             * if we catch an SQLException, printed exception message and we
             * launch externally that will be treated by superior layer.
             */
            Log.getInstance().error(sqle.toString());
            // The exception is logged and rolled back, then rethrown as the same object for the
            // caller to handle.
            conn.rollback();
            throw sqle;
        } finally {
            // This runs on every path; after a successful commit there is nothing left to undo,
            // and after a failure it discards pending work.
            conn.rollback();
            // The connection is freed under the same profile and class name that were used to
            // obtain it.
            Pool.getInstance().freeConnection(DB_PROFILE,
                    this.getClass().getName(), conn);
        }
    }

    /**
     * <b>eliminateCertificationsNotSended(Connection, Vector, long, ResourceBundle)</b>
     * 
     * @param conn
     *            connection
     * @param listOfCertificationSended
     *            list of certification sended
     * @param lon_cod_contratista
     *            the code contractor
     * @param resourceBundle
     * @exception SQLException
     * @exception BusinessRuleException
     * @exception GcgcCorruptedRegisterException
     */
    private void eliminateCertificationsNotSended(Connection conn,
            Vector listOfCertificationSended, long lon_cod_contratista,
            ResourceBundle resourceBundle) throws BusinessRuleException,
            SQLException, GcgcCorruptedRegisterException {
        Vector listOfRegAlarms = null;
        Vector listOfCertifications = null;
        long lon_numberOfCertifications = 0;
        long lon_IdCertific = 0;
    }
}
