/*
 * Records the recognition of an alarm as a new row in the alarms history and returns that row's
 * identifier. executeBusiness delegates to executeBusinessImpl. executeBusinessImpl reads the
 * alarm values from the request and passes them to recognizeAlarmValue, which builds and inserts
 * the history record. setResultAlarmValue then maps the record into a result carrying only its
 * history id, which is committed and stored on the execute object. getResult later reads that
 * stored object back, so it depends on executeBusiness having run first. Request or result format
 * errors and SQL errors are rethrown as CenBusinessRuleException with business code -100.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsHistory;
import com.cydenex.ocen.mam.alarms.servlets.CenMamAlarmsRecognizeResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamAlarmsRecognizeRequest;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamAlarmsRecognizeResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;

/**
 * Save in the CENMAM_ALARMS_HISTORY table if an alarm was recognized.
 */

public class CenMamAlarmsRecognizeAlarmService extends CenMamStandardService {

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Bundle key for the error message used when the request or result XML cannot be read.
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /**
     * Argument formatted into the invalid-request message, so that message always receives 0.
     */
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Bundle key whose message is formatted with an operation name and a table name when the
     * history insert fails.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Empty operation name passed to the insert-failure message; only the table name below carries
     * content.
     */
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CenmamAlarmsHistory";


    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    } //_executeBusiness


    /**
     * Builds the result, inserts the history record and commits; nothing is stored for getResult
     * unless every step succeeds.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        final ICenMamAlarmsRecognizeRequest REQUEST = (ICenMamAlarmsRecognizeRequest) object.getRequest();
        ICenMamAlarmsRecognizeRequest.Global.CenMamAlarmValues rqAlarmValues = null;
        ICenMamAlarmsRecognizeResult result = null;
        ICenMamAlarmsRecognizeResult.Global rGlobal = null;
        ICenMamAlarmsRecognizeResult.Global.CenMamAlarmValues rAlarmValues = null;

        Connection conn = null;
        ResourceBundle resourceBundle = null;

        CenmamAlarmsHistory pCenmamAlarmsHist = null;
        Long loIdAlarm = null;
        Date dtAlarm = null;
        Date dtRecognized = null;
        String strObservations = null;
        Long loRecognizedBy = null;

        conn = object.getConnection();
        resourceBundle = object.getBundle();

        try {
            result = (ICenMamAlarmsRecognizeResult) new CenMamAlarmsRecognizeResultDOMImpl();
            result.setUser(REQUEST.getUser());
            rGlobal = new ICenMamAlarmsRecognizeResult.Global();
            rAlarmValues = new ICenMamAlarmsRecognizeResult.Global.CenMamAlarmValues();
            rqAlarmValues = REQUEST.getGlobal().getCenMamAlarmValues();

            // The insert runs on the execute object's connection before the commit below, so any
            // exception thrown before the commit skips it.
            pCenmamAlarmsHist = recognizeAlarmValue(rqAlarmValues, object);
            rAlarmValues = setResultAlarmValue(pCenmamAlarmsHist);
            rGlobal.setCenMamAlarmValues(rAlarmValues);
            result.setGlobal(rGlobal);

            // The commit comes only after the insert and the result mapping have both succeeded,
            // and the result is stored after it, so getResult only ever sees the result of a
            // committed insert.
            object.commit();
            object.setBusinessObject(result);
        } catch (InvalidRequest e) {
            final String KEY = _ERROR_XML;
            // An invalid request gets the bundle message formatted with _INPUT; an invalid result
            // below gets the raw bundle message unformatted.
            final String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        } catch (InvalidResult e) {
            final String KEY = _ERROR_XML;
            final String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        }
    } //_executeBusinessImpl


    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the object that executeBusinessImpl stored with setBusinessObject after its
        // commit.
        final ICenMamAlarmsRecognizeResult result = (ICenMamAlarmsRecognizeResult) object.getBusinessObject();
        return result;
    } // _getResult


    /**
     * Service method.<br>
     * Inserts in the alarms history the recognition of the alarm given in the request.
     * @param   rqAlarm:  the request data of the recognized alarm
     * @param   aobject:  object with the connection and the request
     * @return  the inserted alarm history record
     * @throws  CenBusinessRuleException
     * @throws  InvalidRequest
     */
    protected CenmamAlarmsHistory recognizeAlarmValue(ICenMamAlarmsRecognizeRequest.Global.CenMamAlarmValues rqAlarm,
            ExecuteObject aobject)
            throws CenBusinessRuleException, InvalidRequest {
        CenmamAlarmsHistory apAlarmsHist = null;
        String strObservations = null;

        try {
            apAlarmsHist = new CenmamAlarmsHistory();
            // The identifier is obtained through the connection before the insert;
            // setResultAlarmValue later reads getIdAlarmHco from this same object.
            apAlarmsHist.newId(aobject.getConnection());
            apAlarmsHist.setIdAlarm(rqAlarm.getIdAlarm());
            strObservations = rqAlarm.getObservations();
            // A null observation is recorded with setNullObservations instead of passing null to
            // the setter.
            if (strObservations == null)
                apAlarmsHist.setNullObservations();
            else
                apAlarmsHist.setObservations(strObservations);
            apAlarmsHist.setRecognizedBy(rqAlarm.getRecognizedBy());
            // The request dates are rebuilt as Timestamps from their millisecond value, so the
            // time of day is kept in the history row.
            apAlarmsHist.setDateRecognizeTs(new Timestamp(rqAlarm.getDateRecognizedTs().getTime()));
            apAlarmsHist.setDateAlarmTs(new Timestamp(rqAlarm.getDateAlarmTs().getTime()));
            apAlarmsHist.setValue(rqAlarm.getValue());
            Log.getInstance().trace(rqAlarm.getDateRecognizedTs().toString());
            Log.getInstance().trace(rqAlarm.getDateAlarmTs().toString());

            // A newly created row starts with optimistic lock value 1.
            apAlarmsHist.setOptimistLock(1L);
            // Creation and update dates are both set to the current moment, as java.sql.Date
            // values.
            apAlarmsHist.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            apAlarmsHist.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            // The update user is the requesting user's id turned into a string by concatenation
            // with an empty string.
            apAlarmsHist.setUpdateUser("" + aobject.getRequest().getUser().getId());
            apAlarmsHist.setUpdateProgram(this.getClass().getName());

            apAlarmsHist.insert(aobject.getConnection());
        } catch (SQLException e) {
            // SQL failures are rethrown with the insert-failure message, filled with the empty
            // operation name and the history table name.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(aobject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                    _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        }
        return apAlarmsHist;
    }


    /**
     * service method
     * Sets the equivalent result given the alarm
     */
    private static ICenMamAlarmsRecognizeResult.Global.CenMamAlarmValues setResultAlarmValue(CenmamAlarmsHistory apCenmamAlarmsHist)
            throws CenBusinessRuleException, InvalidRequest, InvalidResult {
        ICenMamAlarmsRecognizeResult.Global.CenMamAlarmValues rAlarmValues = null;

        rAlarmValues = new ICenMamAlarmsRecognizeResult.Global.CenMamAlarmValues();
        // Only the history record's identifier is copied into the result; the other alarm fields
        // are not returned.
        rAlarmValues.setIdAlarmHco(new Long(apCenmamAlarmsHist.getIdAlarmHco()));

        return rAlarmValues;
    }

}
// class
