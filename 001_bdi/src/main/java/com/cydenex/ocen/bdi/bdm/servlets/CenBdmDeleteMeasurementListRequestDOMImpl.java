/*
 * Reads a delete-measurement-list request out of a DOM document. initialize builds a structure
 * object and lets an arranger fill it from the root element. It then copies the caller's active
 * session into that structure. The measure getters, the mode getter and the exists checks all read
 * from the structure. validateMandatoryFields reuses the arranger stored during initialize, which
 * both the constructor and setDocument run first.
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

public class CenBdmDeleteMeasurementListRequestDOMImpl extends RequestDOMImp implements ICenBdmDeleteMeasurementListRequest {

    private ICenBdmDeleteMeasurementListRequest.__CenBdmDeleteMeasurementList__ mainObject;

    public CenBdmDeleteMeasurementListRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // The document is swapped before initialize because initialize parses getDocument(); the
        // previously filled structure is discarded and rebuilt from the new document.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmDeleteMeasurementListRequest.__CenBdmDeleteMeasurementList__();
        StructureArrangerDOMImpl arranger;

        try {
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Le set des champs de session.
            Request.ActiveSession activeSession = getActiveSession();
            // All eight values of the active session are copied into a new Session and written
            // onto the structure only after it has been filled from the document.
            mainObject.writeSession(new Session(activeSession.getUser(),
                                                activeSession.getCountry(),
                                                activeSession.getLanguage(),
                                                activeSession.getProfile(),
                                                activeSession.getMethod(),
                                                activeSession.getSessionId(),
                                                activeSession.getSessionAuthorityId(),
                                                activeSession.getIPAddress()));

        } catch (InvalidValueFormatException x) {
            // Both checked failures, from filling or from reading the session, are rethrown
            // unchecked with the original kept as cause, so a bad document makes the constructor
            // or setDocument itself fail.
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

    public ICenBdmDeleteMeasurementListRequest.Measure getMeasure(int index) throws InvalidRequest  {
        return mainObject.getMeasure(index);
    }

    public boolean existsMeasure() {
        return mainObject.existsMeasure();
    }

    public Long getModeMTZ() throws InvalidRequest  {
        return mainObject.getModeMTZ();
    }

    public boolean existsModeMTZ() {
        try {
          // Returns false both when the mode is null and when reading it raises InvalidRequest, so
          // callers never get the exception from this check.
          return ( getModeMTZ() != null );
        } catch (InvalidRequest x) {
          return false;
        }
    }

}
