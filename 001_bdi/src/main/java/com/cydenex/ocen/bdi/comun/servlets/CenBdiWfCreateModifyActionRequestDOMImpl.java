/*
 * Wraps a DOM request document as an ICenBdiWfCreateModifyActionRequest. Building the object or
 * calling setDocument creates a fresh mainObject and has a StructureArrangerDOMImpl fill it from
 * the root element. The active session is then copied into it. The getters for the workflow action
 * and the process read from mainObject, and validateMandatoryFields reuses the stored arranger to
 * check the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * 
 * DOM Impl class for the Request Interface
 * 
 * @see ICenBdiWfCreateModifyActionRequest
 */

public class CenBdiWfCreateModifyActionRequestDOMImpl extends RequestDOMImp implements ICenBdiWfCreateModifyActionRequest {
	
	/**
	 * Holds the parsed values and the session; it is replaced by a new instance on each
	 * initialize.
	 */
	private ICenBdiWfCreateModifyActionRequest.__CenBdiWfCreateModifyAction__ mainObject;
	
    /** Creates a new CenBdiWfCreateModifyActionRequestDOMImpl object
     * 
     * This is the only constructor for this class
     * 
     * @param requestDocument               Request document for this object
     */
    public CenBdiWfCreateModifyActionRequestDOMImpl(Document requestDocument)  {
        super(requestDocument);
        initialize();
    }
    
    public final void setDocument(Document requestDocument) {
        super.setDocument(requestDocument);
        // The base document must be set before initialize, since initialize reads getDocument();
        // earlier parsed values are discarded.
        initialize();
    }

    /**
     * Hook method to initialize attributes not already defined
     */
    private void initialize() {
        mainObject = new ICenBdiWfCreateModifyActionRequest.__CenBdiWfCreateModifyAction__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Kept on mainObject so validateMandatoryFields can retrieve the same arranger later.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession session = getActiveSession();
            mainObject.writeSession(new Session(session.getUser(), 
                    session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // Checked failures from filling or from reading the session become RuntimeException,
            // keeping the constructor and setDocument free of throws clauses.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        /* Initiate mandatory validations*/
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public WfAction getWfAction() throws InvalidRequest {
        return mainObject.getWfAction();
    }

    public boolean existsWfAction() {
        try {
            // A null action and an InvalidRequest while reading both count as absent.
            return getWfAction() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public int getProcess() throws InvalidRequest {
        return mainObject.getProcess();
    }

    public boolean existsProcess() {
        try {
            // getProcess returns a primitive int, so presence is judged only by whether the read
            // throws; a value of 0 still counts as present.
            getProcess();
            return true;
        } catch (InvalidRequest e) {
            return false;
        }
    }

}
