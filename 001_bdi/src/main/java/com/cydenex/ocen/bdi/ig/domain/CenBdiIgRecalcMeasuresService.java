package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgMeasuresRecalcResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcResult;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;

/**
 * This class contains all the code corresponding to
 * theService.executeBusiness in charge of performing the business of the
 * service CenBdiIgRecalcMeasuresService.
 */
public class CenBdiIgRecalcMeasuresService extends CenBdiStandardService {


    /**
     *  This method overrides the default method to facilitate the
     *  understanding of the service when viewing the log.
     *
     *  @return String with all the info about the service
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * This method must code the implementation of the process to invoke in order
     * to execute the service.
     *
     * @param   object   encapsulates all the necessary elements for the service
     *                   to be able to execute.
     *
     * @throws  CenBusinessRuleException  It should be launched if an
     *          internalCenBusinessRuleException occurrs from some of the methods
     *          that are used.
     */
    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {

        ICenBdiIgMeasuresRecalcRequest request = null;
        ICenBdiIgMeasuresRecalcResult result = null;
        try {
            request = (ICenBdiIgMeasuresRecalcRequest) (ICenBdiIgMeasuresRecalcRequest) object.getRequest();

            request.validateMandatoryFields();

            result = new CenBdiIgMeasuresRecalcResultDOMImpl();

            checkRun(request, result, object);

            // Send the information of the answer to the methods through
            // the object ExecuteObject
            object.setBusinessObject(result);

        } catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());

        } catch (MissingMandatoryFieldException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (InvalidValueFormatException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (InvalidResult e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }

    /**
     * Checks the status of a running recalculation or starts a new one.
     * @param request ICenBdiIgMeasuresRecalcRequest
     * @param result ICenBdiIgMeasuresRecalcResult
     * @param object ExecuteObject
     * @throws InvalidRequest If occurrs error in parameters of request
     * @throws InvalidResult If occurrs error in parameters of result
     * @throws CenBusinessRuleException If occurrs error in process execution
     */
    private void checkRun(ICenBdiIgMeasuresRecalcRequest request, ICenBdiIgMeasuresRecalcResult result,
            ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException  {
        String strKeySession = "";

        CenBdiIgRecalcMeasuresThread recalcThread = null;
        
        CenRqHeaderData header = new CenRqHeaderData(object);

        // A missing or empty fechaGen starts a new recalculation. Any other value is the key of an
        // earlier run whose status is being polled.
        if (request.getFechaGen() != null && !request.getFechaGen().equals("")) {

            strKeySession = request.getFechaGen();

            // The thread writes status 1 on success and -1 on failure. A finished session is
            // reported once and then deleted, so polling the same key again falls to the else
            // branch.
            if (CenBdtThreadSessionHelper.getExistThread(header, strKeySession, strTYPE)) {
                CenbdtThreadSession pThreadSession = null;
                pThreadSession = CenBdtThreadSessionHelper.getThread(header,
                        strKeySession, strTYPE);
                // If no session row is returned, the result is left without key, status or
                // message.
                if (pThreadSession != null) {
                    result.setFechaGen(strKeySession);

                    result.setResult(pThreadSession.getStatus());

                    result.setMessage(pThreadSession.getMensaje());

                    if (new Long(pThreadSession.getStatus()) != null
                            && (pThreadSession.getStatus() == 1
                                    || pThreadSession.getStatus() == -1)) {

                        CenBdtThreadSessionHelper.deleteThread(header, strKeySession, strTYPE);

                    }
                }
            } else {
                // A key with no session, including one already reported and deleted, is answered
                // as status 1 "OK".
                result.setFechaGen(strKeySession);

                result.setResult(new Long(1));

                result.setMessage("OK");

            }
        } else {
            recalcThread = new CenBdiIgRecalcMeasuresThread();

            // The key is the current time to the millisecond in the format yyyyMMdd_HHmmssSSS. It
            // is both the session key and the value the caller polls with.
            strKeySession = CenBdiDateFunctionsHelper.convertDateToString(new Date(
                            new java.util.Date().getTime()), "yyyyMMdd_HHmmssSSS");

            // The session row is inserted before the work is scheduled, so a poll made right after
            // this response finds it.
            CenBdtThreadSessionHelper.insertThread(header,
                    strKeySession, strTYPE);

            // generate returns once the work is scheduled. The recalculation runs later, so status
            // 0 is returned and the caller must poll with the key.
            recalcThread.generate(strKeySession, object, header);

            result.setFechaGen(strKeySession);

            result.setResult(new Long(0));

            result.setMessage(null);
        }
    }

    /** Gets the result object of the recalculation.
     *
     * @param   object   encapsulates all the necessary elements for the service
     *                   to be able to execute.
     *
     * @return  Result   element with the format defined in the interface
     *          of the service's response function.
     *
     * @throws  CenBusinessRuleException  It should be launched if an
     *          internalCenBusinessRuleException occurrs from some of the methods
     *          that are used.
     */
    @Override
    protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException {

        ICenBdiIgMeasuresRecalcResult result = null;
        result = (ICenBdiIgMeasuresRecalcResult) object.getBusinessObject();

        return result;
    }

    /** type of Thread */
    private static String strTYPE = "RECALC";
}
