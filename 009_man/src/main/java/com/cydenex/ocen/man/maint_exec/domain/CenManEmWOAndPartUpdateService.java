/*
 * Updates a work order and, when the request carries one, one of its parts, all on a single
 * connection with auto-commit off. executeBusiness slices the incoming XML by string search into a
 * work-order document and an optional part document. It runs the modify service on the work order,
 * then either the part insert or the part update service, chosen by whether the part has an
 * id_parte. buildResult merges both results into one object, which is stored on the ExecuteObject
 * for getResult to return. Every caught failure is rethrown as a CenBusinessRuleException with
 * code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWOAndPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartInsertRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartUpdateRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoModifyRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWOAndPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmWOAndPartModifyRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Modificacion de la workorder y workorderpart
 */
public class CenManEmWOAndPartUpdateService extends CenManStandardService {
    /**
     * Delegates to ObjectAnalyzer, passing the flags false and true as they stand.
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /* (non-Javadoc)
     * @see
     * com.cydenex.ocen.domain.CenManStandardService#executeBusiness
     * (com.cydenex.ocen.domain.ExecuteObject)
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        // METHOD VARIABLE DECLARATION

        /**
         * Documento xml del request todo
         */
        Document document = null;

        /**
         * Documento xml del request de la workorder
         */
        Document woDocument = null;

        /**
         * documento xml del request de la workorderpart
         */
        Document partDocument = null;

        /**
         * clase request para workorder
         */
        ICenmanEmOrdenTrabajoModifyRequest woRequest = null;

        /**
         * clase request para part
         */
        ICenManEmWorkOrderPartInsertRequest partInsertRequest = null;

        /**
         * clase request para part
         */
        ICenManEmWorkOrderPartUpdateRequest partUpdateRequest = null;

        /**
         * clase request
         */
        ICenmanEmWOAndPartModifyRequest request = null;

        // Hold the combined result, the work-order result and the part result; resultPart stays
        // null when the request has no part.
        ICenManEmWOAndPartResult result = null;
        ICenmanEmOrdenTrabajoModifyResult resultWO = null;
        ICenManEmWorkOrderPartResult resultPart = null;
        // True selects the part insert service, false the part update service; it is only read
        // when a part document exists.
        boolean booInsert = false;

        /**
         * servicio domain de la wo
         */
        CenManEmModifyWorkOrderService dominioWO = new CenManEmModifyWorkOrderService();

        /**
         * servicio domain de la insercion de part
         */
        CenManEmWorkOrderPartInsertService dominioPart = new CenManEmWorkOrderPartInsertService();

        /**
         * servicio de modificcion de la part
         */
        CenManEmWorkOrderPartUpdateService dominioPartM = new CenManEmWorkOrderPartUpdateService();

        // Passed as the argument to the bundle message format in the error branches: 1 only in the
        // InvalidResult branch, 0 in every other branch.
        int index = 0;
        String errorMessage = null;

        // Auto-commit is switched off first so that the work-order change and the part change,
        // both made on object.getConnection(), are committed together by the single commit at the
        // end.
        try {

            // METHOD BODY
            object.getConnection().setAutoCommit(false);

            // The cast assumes the request is an ICenmanEmWOAndPartModifyRequest; any other type
            // throws ClassCastException, which lands in the generic Exception branch.
            request = (ICenmanEmWOAndPartModifyRequest) object.getRequest();

            // obtenemos la parte del xml que corresponde a la workorder
            document = request.getDocument();
            // Builds a standalone work-order request from the full document, which the modify
            // service can consume without knowing about the part.
            woDocument = obtainRequestWOFromRequest(document);
            woRequest = new CenmanEmOrdenTrabajoModifyRequestDOMImpl(
                    woDocument);
            // The work order is modified before the part is touched, and the part services below
            // receive the same connection, so all changes share one transaction.
            resultWO = dominioWO
                    .exeMainBusiness(object.getConnection(),
                            object.getBundle(), object, woRequest);

            // obtenemos la parte del xml que corresponde a la workorderpart
            document = request.getDocument();
            // Null when the request has no complete work_order_part element; in that case only the
            // work order is changed.
            partDocument = obtainRequestPartFromRequest(document);
            if (partDocument != null) {
                // An absent id_parte means a new part, so insert; a present id_parte means an
                // existing part, so update.
                booInsert = insertOrModifyPart(partDocument);
                if (booInsert) {
                    partInsertRequest = new CenManEmWorkOrderPartInsertRequestDOMImpl(
                            partDocument);
                    // Unlike the other two services, the insert service takes only the request and
                    // the connection, not the bundle or the ExecuteObject.
                    resultPart = dominioPart
                            .exeMainBusiness(partInsertRequest,
                                    object.getConnection());
                } else {
                    partUpdateRequest = new CenManEmWorkOrderPartUpdateRequestDOMImpl(
                            partDocument);
                    resultPart = dominioPartM
                            .exeMainBusiness(object.getConnection(),
                                    object.getBundle(), object,
                                    partUpdateRequest);

                }

            }

            // resultWO is always set at this point, because the modify call above would have
            // thrown otherwise; resultPart may still be null.
            result = buildResult(resultWO, resultPart);

            // Stored here so that getResult can hand the same object back after executeBusiness
            // returns.
            object.setBusinessObject(result);

            // Reached only when no exception was thrown, so a failure in either service skips the
            // commit.
            object.getConnection().commit();
        } catch (SQLException e) {
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("ErrorWhileExecutingMethod"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", errorMessage);
        } catch (BusinessRuleException e) {
            // The business rule's own description is logged and reused as both the message and the
            // detail of the new exception, rather than a bundle text.
            Log.getInstance().trace(e.toString());
            throw new CenBusinessRuleException(-100,
                    e.getErrorDescription(), e.getErrorDescription());
            // exception incorrecta en caso de problema con el result
        } catch (InvalidResult e) {
            // Result problems are formatted with index 1, while request and other failures use 0,
            // which lets the two InvalidXMLFormat cases be told apart.
            index = 1;
            errorMessage = String_helper.format(
                    object.getBundleValue("InvalidXMLFormat"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "InvalidXMLFormat", errorMessage);
            // exception incorrecta en caso de problema con el request
        } catch (InvalidRequest e) {
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("InvalidXMLFormat"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "InvalidXMLFormat", errorMessage);
        } catch (GcgcCorruptedRegisterException e) {
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("CorruptedRegister"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "CorruptedRegister", errorMessage);
        } catch (MissingMandatoryFieldException e) {
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("InvalidXMLFormat"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "InvalidXMLFormat", errorMessage);
        } catch (DeviceException e) {
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("ErrorWhileExecutingMethod"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", errorMessage);
        } catch (GcqsQuerySystemException e) {
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("ErrorCallingQuerySystem"),
                    new Integer(index));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorCallingQuerySystem", errorMessage);
        } catch (Exception ex) {
            // The catch-all prints the stack trace and rethrows only the formatted message; the
            // original exception is not attached to the new one.
            ex.printStackTrace();
            index = 0;
            errorMessage = String_helper.format(
                    object.getBundleValue("ErrorWhileExecutingMethod"),
                    new Integer(index));
            throw new CenBusinessRuleException(-100, errorMessage,
                    errorMessage);
        }
    }

    /**
     * obtenemos la parte del xml que corresponde a la wo
     *
     * @param document
     *
     * @return documento
     */
    private static Document obtainRequestWOFromRequest(Document document) {
        // The work-order XML is rebuilt from three pieces: the text before the NodeGlobal tag, the
        // slice starting at ModifyGlobal, and a closing content tag.
        String fullXml = null;

        // es el principio del tag sin final que servira para formar el xml de
        // la workorder
        String prefix = null;
        int pos = 0;

        String strRequest = null;

        Document woDocument = null;

        fullXml = DOMHelper.getDocumentXML(document);
        // This finds the first occurrence of NodeGlobal. If it is missing, pos is -1 and the
        // substring below throws StringIndexOutOfBoundsException.
        pos = fullXml.indexOf("NodeGlobal");

        // obtenemos la parte inicial del xml
        prefix = fullXml.substring(0, pos - 1);

        String strXML = DOMHelper.getDocumentXML(document);
        int lIniXML = strXML.indexOf("<ModifyGlobal>");
        int lFinXML = strXML.indexOf("</NodeGlobal>");

        // The slice runs from the start of "<ModifyGlobal>" up to, but not including,
        // "</NodeGlobal>". Both tags must be present, with ModifyGlobal first.
        strRequest = strXML.substring(lIniXML, lFinXML);
        // formamos el xml de la parte de la wo
        strRequest = prefix + strRequest + "</content>";
        // The appended "</content>" only yields well-formed XML when the prefix opens a content
        // element that the slice leaves unclosed.
        woDocument = DOMHelper.stringToDOM(strRequest);

        return woDocument;
    }

    /**
     * obtenemos la parte del xml que corresponde a la workorderpart
     *
     * @param document
     *
     * @return documento
     */
    private static Document obtainRequestPartFromRequest(Document document) {

        // METHOD VARIABLE DECLARATION
        String fullXml = null;

        // es el principio del tag sin final que servira para formar el xml de
        // la workorder part
        String prefix = null;
        // Uses the same prefix technique as obtainRequestWOFromRequest, but returns null instead
        // of failing when the part is absent.
        int pos = 0;

        String strRequest = null;

        Document partDocument = null;

        // METHOD BODY
        if (document != null) {
            fullXml = DOMHelper.getDocumentXML(document);
            pos = fullXml.indexOf("NodeGlobal");

            // obtenemos la parte inicial del xml
            prefix = fullXml.substring(0, pos - 1);

            String strXML = DOMHelper.getDocumentXML(document);
            int lIniXML = strXML.indexOf("<work_order_part>");
            int lFinXML = strXML.indexOf("</work_order_part>");

            // Both tags are required; if either one is missing, partDocument stays null and the
            // caller skips the part step.
            if ((lIniXML != -1) && (lFinXML != -1)) {
                // formamos el xml de la parte de la work order part
                lFinXML = lFinXML + "</work_order_part>".length();
                strRequest = strXML.substring(lIniXML, lFinXML);
                // formamos el xml de la parte de la work order part
                strRequest = prefix + strRequest + "</content>";

                partDocument = DOMHelper.stringToDOM(strRequest);
            }
        }

        return partDocument;
    }

    /**
     * Method buildResult.
     *
     * @param resultWO
     * @param resultPart
     *
     * @return ICenManEmWOAndPartResult
     *
     * @exception InvalidResult
     */
    private static ICenManEmWOAndPartResult buildResult(
            ICenmanEmOrdenTrabajoModifyResult resultWO,
            ICenManEmWorkOrderPartResult resultPart) throws InvalidResult {

        // Returns an empty combined result when resultWO is null; the part data is read only when
        // a work-order result exists.
        ICenManEmWOAndPartResult result = null;

        Document document = null;
        Node parentNode = null;
        Node parent = null;

        String idValue = null;
        String optimistLockPart = null;
        String optimistLockOt = null;
        String numOt = null;

        result = new CenManEmWOAndPartResultDOMImpl();

        String message = null;

        // rellenamos los datos del result
        if (resultWO != null) {

            // Both inputs are assumed to be ResultDOMImpl instances, because their XML is read
            // back directly instead of through the result interfaces.
            document = ((ResultDOMImpl) resultWO).getDocument();
            parentNode = DOMHelper.getNodeByKey(document, "content");

            parent = DOMHelper.getNodeByKeyFromNode("cenman_EmOrdenTrabajo",
                    parentNode);
            idValue = DOMHelper.getValueFromNode(parent, "id_ot");
            optimistLockOt = DOMHelper.getValueFromNode(parent,
                    "optimist_lock");
            numOt = DOMHelper.getValueFromNode(parent, "num_ot");
            message = DOMHelper.getValueFromNode(parent, "mensaje");

            ICenManEmWOAndPartResult.CenManDataOt rCenmanDataOt = null;
            rCenmanDataOt = new ICenManEmWOAndPartResult.CenManDataOt();
            // new Long throws NumberFormatException when id_ot or num_ot is missing or not
            // numeric. That exception propagates out of executeBusiness through the generic
            // branch.
            rCenmanDataOt.setIdOt(new Long(idValue));
            rCenmanDataOt.setNumOt(new Long(numOt));
            rCenmanDataOt.setMensaje(message);

            if (resultPart != null) {

                document = ((ResultDOMImpl) resultPart).getDocument();
                parentNode = DOMHelper.getNodeByKey(document, "content");

                parent = DOMHelper.getNodeByKeyFromNode(
                        "CenMan_em_work_order_part", parentNode);
                idValue = DOMHelper.getValueFromNode(parent, "id_parte");
                optimistLockPart = DOMHelper.getValueFromNode(parent,
                        "optimist_lock");

                // With a part present, the work-order lock is re-read from the part result's
                // CenMan_data_ot node, overwriting the value taken from the work-order result.
                parent = DOMHelper.getNodeByKeyFromNode("CenMan_data_ot",
                        parentNode);
                optimistLockOt = DOMHelper.getValueFromNode(parent,
                        "optimist_lock");

                ICenManEmWOAndPartResult.CenManEmWorkOrderPart rCenmanDataPart = null;
                rCenmanDataPart = new ICenManEmWOAndPartResult.CenManEmWorkOrderPart();
                rCenmanDataPart.setOptimistLock(new Long(optimistLockPart));
                rCenmanDataPart.setIdParte(new Long(idValue));
                result.setCenManEmWorkOrderPart(rCenmanDataPart);

            }

            // Set after the part block so that it picks up the overwritten lock when a part was
            // processed, and the work-order result's lock otherwise.
            rCenmanDataOt.setOptimistLock(new Long(optimistLockOt));
            result.setCenManDataOt(rCenmanDataOt);

        }
        return result;
    }

    /**
     * Dependiendo de si existe el id_parte se hara un insert o se hara un
     * modify
     *
     * @param document
     *            documento xml de la workorderpart
     *
     * @return boolean true si hay que hacer un insert
     */
    private static boolean insertOrModifyPart(Document document) {

        // Variables
        Node parentNode = null;
        // Defaults to true, so a missing content or work_order_part node leads to an insert.
        Node parentWOP = null;
        String idParte = null;
        boolean booReturn = true;

        // Obtener el nodo del contenido

        parentNode = DOMHelper.getNodeByKey(document, "content");
        if (parentNode != null) {
            // Obtenemos el id_parte
            parentWOP = DOMHelper.getNodeByKeyFromNode("work_order_part",
                    parentNode);
            if (parentWOP != null) {
                idParte = DOMHelper.getValueFromNode(parentWOP, "id_parte");
                // Only a null id_parte value selects insert; any non-null value, whatever its
                // content, selects update.
                if (idParte == null) {
                    booReturn = true;
                } else {
                    booReturn = false;
                }

            }
        }

        return booReturn;
    }

    /**
     * Returns whatever executeBusiness stored; it is null if executeBusiness has not completed
     * successfully on this object.
     */
    protected Result getResult(ExecuteObject object)
            throws CenBusinessRuleException {
        ICenManEmWOAndPartResult result = (ICenManEmWOAndPartResult) object
                .getBusinessObject();

        return result;
    }

}
