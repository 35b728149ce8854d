/*
 * Handles a request to build a report for one central and repeated element over a date range,
 * email the generated file, and turn the outcome into a result code and message. executeBusiness
 * hands off to executeBusinessImpl, which validates the request, runs launchReport to fill a
 * Global block, and stores the result on the ExecuteObject, where getResult reads it back.
 * Request, query and SQL exceptions become business-rule exceptions with code -100. Failures while
 * generating or mailing the report are caught inside launchReport and reported through the result
 * instead of being thrown.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.reports.persistence.CenmamTypeReports;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportPrincipadoResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportPrincipadoRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportPrincipadoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

public class CenMamGenerateReportPrinAstService extends CenMamStandardService {

    /**
     * Every converted exception in executeBusinessImpl carries this code, whatever the cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE =
            "CantMakeTheActionInTable";
    private static final String _TABLE_NAME_SIM =
            "CenmanEmAcMtoSimDetail";
    private static final String _UPDATE = "Insert";
    private static final String FECHAFORMATO = "dd-MM-yyyy HH:mm";
    /**
     * Status strings compared with the first element the report helper returns. NO_OK and
     * NO_OK_EMAIL are also assigned here when generation or mailing throws. NO_ALL_VALIDATE is
     * only tested, never assigned in this class.
     */
    public static final String OK = "0";
    public static final String NO_OK = "1";
    public static final String NO_ALL_VALIDATE = "2";
    public static final String NO_OK_EMAIL = "3";
    /**
     * Resource-bundle keys for the messages placed in the Global block when the status is not OK.
     */
    public static final String ERROR_REPORT = "ErrorReportExecute";
    public static final String ERROR_VALIDATE = "ErrorValidateMeasure";
    public static final String ERROR_SENDING = "MailNotSent";
    public static final String VALIDATED_DATA = "TextReportValidate";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

//-------------------------------------------------------------------------
//  PROTECTED METHODS 
//-------------------------------------------------------------------------
    /**
     * Execute the business logic of the servlet.
     * @param executeObject     The ExecuteObject instance to be used.
     */

    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
        executeBusinessImpl(executeObject);
    }

    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        // Returns the object that executeBusinessImpl stored on the ExecuteObject, so this relies
        // on executeBusiness having run first for the same request.
        return (ICenMamReportPrincipadoResult) executeObject.getBusinessObject();
    }

//-------------------------------------------------------------------------
//  PRIVATE METHODS
//-------------------------------------------------------------------------
    /**
     * Execute the business logic of the servlet.
     * @param executeObject     The ExecuteObject instance to be used.
     */
    private void executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException {

        ICenMamReportPrincipadoRequest request = null;
        ICenMamReportPrincipadoRequest.CenMamNode cenmamnode = null;
        ICenMamReportPrincipadoResult result = null;
        ICenMamReportPrincipadoResult.Global rsGlobal = null;

        try {
            request = (ICenMamReportPrincipadoRequest) executeObject.getRequest();
            // Validation runs before the node is read, so a missing field surfaces as
            // MissingMandatoryFieldException and is mapped to the InvalidXMLFormat message.
            request.validateMandatoryFields();
            cenmamnode = request.getCenMamNode();
            result = new CenMamReportPrincipadoResultDOMImpl();
            rsGlobal = new ICenMamReportPrincipadoResult.Global();
            launchReport(cenmamnode, rsGlobal, executeObject);
            // A result is stored even when report generation failed, because launchReport records
            // that failure as a nonzero code rather than throwing.
            result.setGlobal(rsGlobal);
            executeObject.setBusinessObject(result);
        } catch (InvalidResult ex) {
            String strMsgKey = _INVALID_XML_FORMAT;
            String strMessage = executeObject.getBundleValue(strMsgKey);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strMsgKey, strMessage);
        } catch (InvalidRequest ex) {
            String strMsgKey = _INVALID_XML_FORMAT;
            String strMessage = executeObject.getBundleValue(strMsgKey);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strMsgKey, strMessage);
        } catch (GcqsQuerySystemException ex) {
            String strMsgKey = _INVALID_XML_FORMAT;
            String strMessage = executeObject.getBundleValue(strMsgKey);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strMsgKey, strMessage);
        } catch (java.sql.SQLException ex) {
            String strMsgKey = _CANT_MAKE_ACTION_IN_TABLE;
            // Every SQL failure gets the same message, formatted with "Insert" and the fixed table
            // name, whichever statement actually failed.
            String strMessage = String_helper.format(
                    executeObject.getBundleValue(strMsgKey),
                    _UPDATE,
                    _TABLE_NAME_SIM);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strMsgKey, strMessage);
        } catch (MissingMandatoryFieldException ex) {
            String strMsgKey = _INVALID_XML_FORMAT;
            String strMessage = executeObject.getBundleValue(strMsgKey);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strMsgKey, strMessage);
        } catch (InvalidValueFormatException ex) {
            String strMsgKey = _INVALID_XML_FORMAT;
            // Unlike the other branches, this message is formatted with the argument 0.
            String strMessage = String_helper.format(executeObject.getBundleValue(strMsgKey), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strMsgKey, strMessage);
        }
    }

    private static void launchReport(
            ICenMamReportPrincipadoRequest.CenMamNode cenmamnode,
            ICenMamReportPrincipadoResult.Global rsGlobal,
            ExecuteObject executeObject)
            throws CenBusinessRuleException,
            SQLException,
            InvalidRequest,
            GcqsQuerySystemException,
            InvalidResult {
        String strResult = "";
        Timestamp tdateBegin = null;
        Timestamp tdateEnd = null;
        CenmamTypeReports cenmamTypeReports = null;
        CenRqHeaderData rqHeaderData = null;
        CenMamReportData data = null;

        StringBuffer fileText = null;
        List vecResult = null;
        List arrFile = new Vector();
        List arrNames = new Vector();
        String strMsgData = null;
        // Two report types are used: this one selects the type row to read, and the second one
        // replaces its id afterwards. A non-numeric value makes parseLong throw
        // NumberFormatException, which executeBusinessImpl does not catch or convert.
        long idTypeReport = CenMamShared.getReportPrincAst();
        long idTypeReportXunta = Long.parseLong(CenMamShared.getMAMXuntaReportType());

        rqHeaderData = new CenRqHeaderData();
        // The type row must be read with idTypeReport before its id is overwritten with
        // idTypeReportXunta further down.
        cenmamTypeReports = CenmamTypeReports.read(executeObject.getConnection(), idTypeReport);
        long idCentral = cenmamnode.getIdCentral();
        long idRepElement = cenmamnode.getIdRepElement();
        tdateBegin = new Timestamp(cenmamnode.getBeginDate().getTime());
        tdateEnd = new Timestamp(cenmamnode.getEndDate().getTime());
        data = new CenMamReportData();
        CenMamGenerateReportHelper.fillHeader(rqHeaderData, executeObject);
        data.setCenRqHeaderData(rqHeaderData);
        data.setCenmamTypeReports(cenmamTypeReports);
        data.setCentral(Long.toString(idCentral));
        data.setDataValidate(true);
        data.setDelay(new Double(0));
        // The same instants are stored twice: as strings in the "dd-MM-yyyy HH:mm" pattern and as
        // Timestamps.
        data.setFechaIni(CenMamDateHelper.convertDateToString(new Date(tdateBegin.getTime()), FECHAFORMATO));
        data.setFechaFin(CenMamDateHelper.convertDateToString(new Date(tdateEnd.getTime()), FECHAFORMATO));
        data.setTFechaIni(tdateBegin);
        data.setTFechaFin(tdateEnd);
        data.setIdRepElement(idRepElement);
        // This changes the id on the type object just read, so the helper sees the row loaded for
        // one report type but labelled with the other type's id.
        data.getCenmamTypeReports().setIdTypeReport(idTypeReportXunta);
        // The same buffer is passed to the report helper and later attached to the mail unchanged.
        fileText = new StringBuffer();

        try {
            vecResult = CenMamGenerateReportPrincAstuHelper.generateReportPrincAstu(data, fileText);
            Log.getInstance().trace("Despu\u00e9s de generar los ficheros voy a mandar el correo");
            // If the helper returns an empty list, strResult stays "". That matches none of the
            // four status checks below, so rsGlobal's result and message are never set.
            if (vecResult.size() > 0) {
                strResult = (String) vecResult.get(0);
            }
            if (strResult.equals(CenMamGenerateReportPrinAstService.OK)) {
                Log.getInstance().trace("El env\u00edo ha ido bien");
                try {
                    // Mail is sent only when the helper also returns a second element, used as the
                    // attachment name. An OK status with a single element sends nothing and still
                    // reports success.
                    if (vecResult.size() > 1) {
                        Log.getInstance().trace("Cojo el nombre del fichero");
                        arrFile.add(fileText);
                        arrNames.add((String) vecResult.get(1));
                        strMsgData = " " + executeObject.getBundleValue(VALIDATED_DATA);
                        Log.getInstance().trace("Intento enviar el fichero por correo");
                        CenMamGenerateReportJCL.sendMail(data, arrFile, arrNames, strMsgData);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    strResult = CenMamGenerateReportPrinAstService.NO_OK_EMAIL;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            strResult = CenMamGenerateReportPrinAstService.NO_OK;
        }

        Log.getInstance().trace("Resultado Operaci\u00f3n: " + strResult);



        // The four checks exclude each other because the status strings differ. OK gives result 0
        // with an empty message. The other three give result 1 with their own bundle message. For
        // example, NO_OK_EMAIL ("3") gives result 1 with the MailNotSent message.
        if (strResult.equals(CenMamGenerateReportPrinAstService.OK)) {
            rsGlobal.setResult(0);
            rsGlobal.setMessage("");
        }

        if (strResult.equals(CenMamGenerateReportPrinAstService.NO_OK)) {
            rsGlobal.setResult(1);
            rsGlobal.setMessage(executeObject.getBundleValue(ERROR_REPORT));
        }

        if (strResult.equals(CenMamGenerateReportPrinAstService.NO_OK_EMAIL)) {
            rsGlobal.setResult(1);
            rsGlobal.setMessage(executeObject.getBundleValue(ERROR_SENDING));
        }

        if (strResult.equals(CenMamGenerateReportPrinAstService.NO_ALL_VALIDATE)) {
            rsGlobal.setResult(1);
            rsGlobal.setMessage(executeObject.getBundleValue(ERROR_VALIDATE));
        }

    }
}
