/*
 * Serves four date and time request methods through one service. The standard service calls
 * executeBusiness, which dispatches on the request's method name to a handler. Each handler
 * validates the request, builds a result and stores it as the ExecuteObject's business object, and
 * getResult later hands that same object back. After a handler returns, the ExecuteObject's
 * transaction is committed. SQL, invalid request or result XML, missing-field and value-format
 * exceptions become a CenBusinessRuleException with code -100 and a message from the resource
 * bundle. The handlers share no fields and work only through the ExecuteObject passed in.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiMTZRelPeriodListHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneDSTHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiDateTimeResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiNextPeriodDateTZResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDateTimeRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDateTimeResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiGetTimeZoneDSTRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiNextPeriodDateTZRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiNextPeriodDateTZResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time services: current server date and time, next period date by time zone, time zone DST rules and
 * MTZ related period list, selected by the request method name.
 */
public class CenBdiDateTimeService extends CenBdiStandardService {

    /**
     * Keys into the resource bundle, read through getBundleValue when the text of a raised error
     * is built.
     */
    private static final String MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Argument inserted with String_helper.format into the bundle text for invalid request or
     * result XML.
     */
    private static final int INPUT = 0;
    /**
     * Error code carried by every CenBusinessRuleException this class builds, including the one
     * wrapping failures of the MTZ helper.
     */
    private static final int ERROR_BUSSINES_CODE = -100;

    /**
     * Execute business logic from reqDOM and devolver resDOM
     *
     * @param object ExecuteObject
     * @exception CenBusinessRuleException - Este error se comunicara al exterior como un error de aplicacion (Java)
     */
    protected final void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Final thin wrapper, so subclasses cannot replace the dispatch; all work and error
        // translation happen in executeBusinessImpl.
        executeBusinessImpl(object);
    }

    /**
     * get result
     *
     * @param object ExecuteObject
     * @return Result
     * @exception CenBusinessRuleException
     */
    @Override
    protected final Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the object a handler stored with setBusinessObject during executeBusiness, so it
        // is meaningful only after that call.
        Result result = (Result) object.getBusinessObject();
        return result;
    }

    /**
     * Execute business logic from reqDOM and devolver resDOM
     *
     * @param object ExecuteObject
     * @exception CenBusinessRuleException - Este error se comunicara al exterior como un error de aplicacion (Java)
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        Method method = null;
        try {
            method = object.getRequest().getMethod();
            String methodName = method.getMethodName();
            // Method names are compared exactly and case-sensitively. A name that matches none of
            // the four branches sets no business object here but still reaches the commit below.
            if (methodName.equals("CenBdiDateTimeService")) {
                getDateTime(object);
            } else if (methodName.equals("CenBdiNextPeriodDateTZ")) {
                getNextPeriodDateTZ(object);
            } else if (methodName.equals("CenBdiGetTimeZoneDST")) {
                getTimeZoneDST(object);
            } else if (methodName.equals("CenBdiMTZRelPeriodList")) {
                getMTZRelPeriodList(object);
            }
            // Commit runs only when the chosen handler returned normally; any exception jumps to a
            // catch block and skips it.
            object.commit();
        } catch (SQLException e) {
            // SQL failures are reported under the invalid XML key, with the exception text as the
            // only argument of the bundle message.
            String key = INVALID_XML_FORMAT;
            Object[] arguments = {e.toString()};
            String message = object.getBundleValue(key, arguments);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidRequest ex) {
            String key = INVALID_XML_FORMAT;
            // The bundle text is formatted with INPUT (0) as its argument; invalid results below
            // are reported the same way.
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidResult ex) {
            String key = INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
        } catch (MissingMandatoryFieldException e) {
            // Missing mandatory fields and invalid value formats each have their own key, and
            // their bundle text is used without formatting.
            String key = MISSING_MANDATORY_FIELD;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidValueFormatException e) {
            String key = INVALID_REQ_XML_FORMAT;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * @param object
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void getMTZRelPeriodList(ExecuteObject object) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException, SQLException {
        // Any exception from the helper, checked or unchecked, is rewrapped with the literal key
        // MTZRELPERIOD ERROR and the original message. Callers therefore see a
        // CenBusinessRuleException instead of the helper's own exception type.
        CenBdiMTZRelPeriodListHelper helper = new CenBdiMTZRelPeriodListHelper();
        try {
            object.setBusinessObject(helper.getMTZRelPeriodResult(object));
        } catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "MTZRELPERIOD ERROR", e.getMessage());
        }
    }

    /**
     * Get current date and hour in server.
     */
    private static void getDateTime(ExecuteObject object) throws InvalidResult, InvalidRequest,
            MissingMandatoryFieldException,
            InvalidValueFormatException {
        ICenBdiDateTimeResult.CenBdiDateTime rCenBdiDateTime = null;
        ICenBdiDateTimeRequest insertRequest = null;
        // The result carries the requesting user, copied from the request before validation.
        CenBdiDateTimeResultDOMImpl result = new CenBdiDateTimeResultDOMImpl();
        result.setUser(object.getRequest().getUser());
        insertRequest = (ICenBdiDateTimeRequest) object.getRequest();
        // Validation runs before the clock is read. If it throws, no business object is stored and
        // the exception goes to the catch blocks of executeBusinessImpl.
        insertRequest.validateMandatoryFields();

        // Build the response
        Timestamp daDateSys = null;
        // The value is the server's current clock in milliseconds. Unlike getNextPeriodDateTZ, no
        // user time zone is applied.
        daDateSys = new Timestamp(new Date().getTime());
        rCenBdiDateTime = new ICenBdiDateTimeResult.CenBdiDateTime();
        rCenBdiDateTime.setDateTime(daDateSys);
        result.setCenBdiDateTime(rCenBdiDateTime);
        object.setBusinessObject(result);
    }

    /**
     * Get date result calculate depending time zone.
     *
     * @param object ExecuteObject
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void getNextPeriodDateTZ(ExecuteObject object) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException, SQLException {

        ICenBdiNextPeriodDateTZRequest request = null;
        ICenBdiNextPeriodDateTZRequest.DateRequest dateRequest = null;
        ICenBdiNextPeriodDateTZResult result = null;
        ICenBdiNextPeriodDateTZResult.DateResult dateResult = null;
        TimeZone timezone = null;
        Date dtReferenceDate = null;
        long lPeriodCode = 0L;
        boolean bIncludeRefDate = false;
        Date dtResultDate = null;

        // Get and validate request
        request = (ICenBdiNextPeriodDateTZRequest) object.getRequest();
        // Validation runs before any result is created, so an invalid request leaves no business
        // object behind.
        request.validateMandatoryFields();
        // Create result
        result = new CenBdiNextPeriodDateTZResultDOMImpl();
        // Next, the time zone is resolved once from the requesting user's id. It is then reused
        // for every date entry in the loop, so one request is never calculated against two zones.
        result.setUser(object.getRequest().getUser());
        // Get time zone
        timezone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdUser(object.getRequest().getUser().getId());
        // Create result
        for (int i = 0; i < request.getDateRequestCount(); i++) {
            dateRequest = request.getDateRequest(i);
            dtReferenceDate = dateRequest.getReferenceDate();
            lPeriodCode = dateRequest.getPeriod();
            // Only the value 1 includes the reference date; 0, 2 or any other value becomes false.
            bIncludeRefDate = (dateRequest.getIncludeRefDate() == 1);
            // Each entry is calculated on its own against the request's connection. Results are
            // appended in request order, and a request with zero entries still returns an empty
            // result.
            dtResultDate = CenBdiPeriodicitiesManagement.getNextPeriodDate(object.getConnection(), dtReferenceDate, lPeriodCode, timezone, Boolean.valueOf(bIncludeRefDate));
            // Response
            dateResult = new ICenBdiNextPeriodDateTZResult.DateResult();
            // Each result echoes its reference date and period code, so the caller can match every
            // result to the entry that produced it.
            dateResult.setReferenceDate(dtReferenceDate);
            dateResult.setPeriod(lPeriodCode);
            dateResult.setResultDate(dtResultDate);
            result.addDateResult(dateResult);
        }
        object.setBusinessObject(result);
    }

    /**
     * Get changes in time dates for a time zone between two years.
     *
     * @param object ExecuteObject
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void getTimeZoneDST(ExecuteObject object) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException, SQLException {

        ICenBdiGetTimeZoneDSTRequest request = null;
        ResultDBQueryDOMImpl result = null;
        Long lIdZonaHoraria = null;
        Long lYearFrom = null;
        Long lYearTo = null;

        // Get and validate request
        request = (ICenBdiGetTimeZoneDSTRequest) object.getRequest();
        // Validation runs before the zone id and year range are read, so the DST helper only
        // receives values from a request that passed it.
        request.validateMandatoryFields();
        // Get parameters
        lIdZonaHoraria = request.getIdZonaHoraria();
        lYearFrom = request.getYearFrom();
        lYearTo = request.getYearTo();
        // Create result
        result = CenBdiTimeZoneDSTHelper.generateAndReturnDSTRules(new CenRqHeaderData(object),
            lIdZonaHoraria,
            lYearFrom,
            lYearTo);
        // The user is set on the helper's result after it is built, as in the other handlers.
        result.setUser(object.getRequest().getUser());
        // Return result
        object.setBusinessObject(result);
    }
}
