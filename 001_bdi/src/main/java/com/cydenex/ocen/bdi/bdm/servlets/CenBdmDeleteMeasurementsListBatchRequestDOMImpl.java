/*
 * Reads a batch delete-measurements request from a DOM document into a generated structure.
 * Parsing happens in initialize: an arranger is attached to the structure, filled from the root
 * element, and the active session is then written onto the structure. The accessors only delegate
 * to that structure, and validation goes back through the arranger saved on it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmDeleteMeasurementsListBatchRequestDOMImpl extends RequestDOMImp implements ICenBdmDeleteMeasurementsListBatchRequest {

    private ICenBdmDeleteMeasurementsListBatchRequest.__CenBdmDeleteMeasurementsListBatch__ mainObject;

    public CenBdmDeleteMeasurementsListBatchRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // initialize depends on the document already being replaced, since it reads getDocument();
        // any values parsed from the earlier document are lost.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmDeleteMeasurementsListBatchRequest.__CenBdmDeleteMeasurementsListBatch__();
        StructureArrangerDOMImpl arranger;

        try {
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Le set des champs de session.
            Request.ActiveSession activeSession = getActiveSession();
            // Runs after fillFromNode, so the session written here comes from getActiveSession,
            // not from the parsed fields.
            mainObject.writeSession(new Session(activeSession.getUser(),
                                                activeSession.getCountry(),
                                                activeSession.getLanguage(),
                                                activeSession.getProfile(),
                                                activeSession.getMethod(),
                                                activeSession.getSessionId(),
                                                activeSession.getSessionAuthorityId(),
                                                activeSession.getIPAddress()));

        } catch (InvalidValueFormatException x) {
            // Either failure is rethrown as a RuntimeException that keeps the original as its
            // cause, so construction with a malformed document throws unchecked.
            throw new RuntimeException(x);
        } catch (InvalidRequest x) {
            throw new RuntimeException(x);
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public int getMeasureCount() throws InvalidRequest  {
        return mainObject.getMeasureCount();
    }

    public ICenBdmDeleteMeasurementsListBatchRequest.Measure getMeasure(int index) throws InvalidRequest  {
        return mainObject.getMeasure(index);
    }

    /**
     * Delegates straight to the structure, whereas existsModeMTZ works out presence from a null
     * check on the getter.
     */
    public boolean existsMeasure() {
        return mainObject.existsMeasure();
    }

    public Long getModeMTZ() throws InvalidRequest  {
        return mainObject.getModeMTZ();
    }

    public boolean existsModeMTZ() {
        try {
          // A null mode and an InvalidRequest from the getter both count as absent.
          return ( getModeMTZ() != null );
        } catch (InvalidRequest x) {
          return false;
        }
    }

}
