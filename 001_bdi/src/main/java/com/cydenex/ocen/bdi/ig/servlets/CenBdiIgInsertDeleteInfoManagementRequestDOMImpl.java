package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implements the input <code>Request</code> attributes for the
 * <code>CenBdiIgInsertDeleteInfoManagement</code> service.
 */
public class CenBdiIgInsertDeleteInfoManagementRequestDOMImpl extends RequestDOMImp implements ICenBdiIgInsertDeleteInfoManagementRequest {
    private ICenBdiIgInsertDeleteInfoManagementRequest.__CenBdiIgInsertDeleteInfoManagement__ mainObject;

    /**
     * Creates a new <code>CenBdiIgInsertDeleteInfoManagementRequestDOMImpl</code> object
     * from a given <code>Document</code>.
     * 
     * @param aDocument the organized document with the service input data.
     */
    public CenBdiIgInsertDeleteInfoManagementRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    /**
     * This method sets the <code>Document</code> with all service input data.
     * 
     * @param aDocument The document to set.
     */
    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Builds mainObject from the document, then copies the active session into it, so the parsed
     * data travels with the caller's session.
     */
    private void initialize() {
        mainObject = new ICenBdiIgInsertDeleteInfoManagementRequest.__CenBdiIgInsertDeleteInfoManagement__();
        try {
            StructureArrangerDOMImpl arranger = 
                new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);

            // The fill runs first, so if it throws, no session is written.
            arranger.fillFromNode(getDocument().getDocumentElement());
            
            // getActiveSession can throw InvalidRequest. That is caught below and wrapped the same
            // way as a format error.
            Request.ActiveSession activeSession = getActiveSession();
            // A new Session is stored, built field by field in constructor order: user, country,
            // language, profile, method, session id, authority id, IP address.
            mainObject.writeSession(new Session(activeSession.getUser(), 
                                                activeSession.getCountry(),
                                                activeSession.getLanguage(),
                                                activeSession.getProfile(),
                                                activeSession.getMethod(),
                                                activeSession.getSessionId(),
                                                activeSession.getSessionAuthorityId(),
                                                activeSession.getIPAddress()));
        }
        catch (InvalidValueFormatException e) {
            // Both failures are wrapped with the full exception as the cause, unlike the other
            // request classes, which keep only the message.
            throw new RuntimeException(e);
        }
        catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This method validate that all mandatory fields were set when the request was created.
     * @throws isf.servlets.MissingMandatoryFieldException
     * @throws isf.servlets.InvalidValueFormatException
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @return The insertUpdate.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public ICenBdiIgInsertDeleteInfoManagementRequest.InsertUpdate getInsertUpdate()
           throws InvalidRequest {
        return mainObject.getInsertUpdate();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsInsertUpdate() {
        // Present means non-null, and an InvalidRequest from the getter also reads as absent.
        // Nothing here requires exactly one of insertUpdate or delete to be set.
        try { 
            return getInsertUpdate() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The delete.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public ICenBdiIgInsertDeleteInfoManagementRequest.Delete getDelete()
           throws InvalidRequest {
        return mainObject.getDelete();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsDelete() {
        try { 
            return getDelete() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
