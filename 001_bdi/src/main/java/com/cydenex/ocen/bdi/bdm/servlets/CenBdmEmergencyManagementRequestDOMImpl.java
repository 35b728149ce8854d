/*
 * Parses an emergency-management request from a DOM document into a generated structure holding an
 * optional measures list. initialize attaches an arranger, fills the structure from the root
 * element, then writes the current active session onto it. getMeasuresList and existsMeasuresList
 * read that structure, and validateMandatoryFields checks it through the arranger saved during
 * initialize.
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

public class CenBdmEmergencyManagementRequestDOMImpl extends RequestDOMImp implements ICenBdmEmergencyManagementRequest {

    private ICenBdmEmergencyManagementRequest.__CenBdmEmergencyManagement__ mainObject;

    public CenBdmEmergencyManagementRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // Replaces the base document first, because initialize parses whatever getDocument()
        // returns at that moment.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmEmergencyManagementRequest.__CenBdmEmergencyManagement__();
        StructureArrangerDOMImpl arranger;

        try {
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Le set des champs de session.
            Request.ActiveSession activeSession = getActiveSession();
            // Session values are taken from getActiveSession after parsing and stored on the
            // structure as one new Session.
            mainObject.writeSession(new Session(activeSession.getUser(),
                                                activeSession.getCountry(),
                                                activeSession.getLanguage(),
                                                activeSession.getProfile(),
                                                activeSession.getMethod(),
                                                activeSession.getSessionId(),
                                                activeSession.getSessionAuthorityId(),
                                                activeSession.getIPAddress()));

        } catch (InvalidValueFormatException x) {
            // The checked parsing and session exceptions become unchecked, with the original
            // exception attached as cause.
            throw new RuntimeException(x);
        } catch (InvalidRequest x) {
            throw new RuntimeException(x);
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public ICenBdmEmergencyManagementRequest.MeasuresList getMeasuresList() throws InvalidRequest  {
        return mainObject.getMeasuresList();
    }

    public boolean existsMeasuresList() {
        try {
          // A null list and an InvalidRequest from getMeasuresList both give false.
          return ( getMeasuresList() != null );
        } catch (InvalidRequest x) {
          return false;
        }
    }

}
