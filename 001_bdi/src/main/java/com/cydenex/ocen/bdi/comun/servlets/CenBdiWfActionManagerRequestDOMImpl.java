/*
 * Wraps a DOM request document as an ICenBdiWfActionManagerRequest. Building the object or
 * replacing its document creates a fresh mainObject and has a StructureArrangerDOMImpl fill it
 * from the document's root element. The active session is then copied into it. The getters read
 * from mainObject, and validateMandatoryFields asks that same arranger to check the top-level
 * structure.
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
 * @see ICenBdiWfActionManagerRequest
 */

public class CenBdiWfActionManagerRequestDOMImpl extends RequestDOMImp implements ICenBdiWfActionManagerRequest {
	
	/**
	 * Holds the parsed request values and the session; initialize replaces it with a new instance
	 * each time rather than updating it.
	 */
	private ICenBdiWfActionManagerRequest.__CenBdiWfActionManager__ mainObject;
	
    /** Creates a new CenBdiWfActionManagerRequestDOMImpl object
     * 
     * This is the only constructor for this class
     * 
     * @param requestDocument               Request document for this object
     */
    public CenBdiWfActionManagerRequestDOMImpl(Document requestDocument)  {
        super(requestDocument);
        initialize();
    }
    
    public final void setDocument(Document requestDocument) {
        super.setDocument(requestDocument);
        // super.setDocument must run first so initialize reads the new document; values parsed
        // from the previous document are dropped with the old mainObject.
        initialize();
    }

    /**
     * Hook method to initialize attributes not already defined
     */
    private void initialize() {
        mainObject = new ICenBdiWfActionManagerRequest.__CenBdiWfActionManager__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Stored on mainObject so validateMandatoryFields can later fetch this same arranger
            // through readArranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession session = getActiveSession();
            mainObject.writeSession(new Session(session.getUser(), 
                    session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // Format errors met while filling are rethrown unchecked, so neither the constructor
            // nor setDocument declares checked exceptions.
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
            // Returns false both when the value is null and when reading it raises InvalidRequest.
            return getWfAction() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

}
