/*
 * Applies the notification recipient deletions and updates carried in an assetto admin request,
 * and returns a result whose Deleted flag is true. executeBusiness delegates to
 * executeBusinessImpl. That method validates the request, calls CenBdiAdmUPNotifHelper to delete
 * and then update recipients, builds and validates the result, commits, and stores the result on
 * the ExecuteObject for getResult to return. It does not touch the UP configuration row. Each
 * caught exception type is rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiAdmUPNotifHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiAdminUPAssettoRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiAdminUPNotifResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPNotifResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * <p>
 * <strong>MACROPRO</strong><br>
 * Firma: CenBdiAdmUPNotifService<br>
 * Clase para administrar los destinatarios de notificacion de las UnidadProduccion.
 */

public class CenBdiAdmUPNotifService extends CenBdiStandardService {

    /**
     * Argument formatted into the InvalidXMLFormat bundle message when the request cannot be read.
     */
    private static final int _INPUT = 0;

    /**
     * Error code given to every CenBusinessRuleException this class throws.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * Bundle key used to look up the message for a corrupted register.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Llama a executeBusinessImpl
     * 
     * @param object
     * @throws CenBusinessRuleException
     */
    public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        executeBusinessImpl(object);
    }

    /**
     * Elimina y actualiza los destinatarios indicados en la peticion.
     * 
     * @param object
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

        // The same request type as the assetto service is expected here. The cast is outside the
        // try block, so any other type fails with ClassCastException.
        CenBdiAdminUPAssettoRequestDOMImpl REQUEST = (CenBdiAdminUPAssettoRequestDOMImpl) object.getRequest();

        ICenBdiAdminUPNotifResult rs = null;

        Log logInstance = Log.getInstance();
        String KEY = null;
        String MESSAGE = null;

        try {
            rs = new CenBdiAdminUPNotifResultDOMImpl();

            // Runs before the helper calls, so an invalid request changes no recipients.
            REQUEST.validateMandatoryFields();

            // se eliminan los destinatarios indicados para borrar
            CenBdiAdmUPNotifHelper.deleteDestinatary(object, REQUEST.getDestinataryMailDeletes());

            // se actualizan los destinatarios indicados
            CenBdiAdmUPNotifHelper.updateDestinatary(object, REQUEST.getDestinataryMail());

            ICenBdiAdminUPNotifResult.Deleted idDeleted = new ICenBdiAdminUPNotifResult.Deleted();

            // Set to true whenever both helper calls return without an exception; it carries no
            // count of deleted rows.
            idDeleted.setValue(true);

            rs.setDeleted(idDeleted);

            // The result is checked before the commit. A MissingMandatoryFieldException raised
            // here is reported with the key MissingMandatoryFieldInRequestXML, like a request
            // failure.
            rs.validateMandatoryFields();

            // Makes the deletions and updates durable only after the result has been built and
            // validated.
            object.commit();

            // Stored here so that getResult can return it later.
            object.setBusinessObject(rs);

        } catch (BusinessRuleException e) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error ["
                    + (e.toString()) + "]");

            // Business rule errors reuse their own description as both message and detail, instead
            // of a bundle text.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e
                    .getErrorDescription());
        } catch (InvalidRequest e) {
            KEY = "InvalidXMLFormat";
            // Only this case formats its message with _INPUT; the InvalidResult case uses the raw
            // bundle text.
            MESSAGE = String_helper.format(object.getBundleValue(KEY),
                    new Integer(_INPUT));

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);

        } catch (InvalidResult e) {

            KEY = "InvalidXMLFormat";
            MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        } catch (MissingMandatoryFieldException e) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error ["
                    + (e.toString()) + "]");

            KEY = "MissingMandatoryFieldInRequestXML";
            MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);

        } catch (InvalidValueFormatException e) {
            KEY = "InvalidRequestXMLFormat";
            MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);

        } catch (SQLException e) {
            // Database errors from either helper call are logged with a timestamp before being
            // mapped.
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error ["
                    + (e.toString()) + "]");

            KEY = "ErrorWhileOperatingDatabase";
            MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);

        } catch (GcgcCorruptedRegisterException e) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error ["
                    + (e.toString()) + "]");

            // A corrupted register is reported under its own bundle key.
            KEY = _CORRUPTED_REGISTER;
            MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }

    }

    @Override
    public Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        // Returns whatever executeBusiness stored, and null if it has not run on this object.
        Result result = (Result) object.getBusinessObject();

        return result;
    }

}
