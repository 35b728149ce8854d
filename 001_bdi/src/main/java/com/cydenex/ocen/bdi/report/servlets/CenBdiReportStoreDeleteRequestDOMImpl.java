package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper for deleting a stored report. It parses its DOM document into a
 * __CenBdiReportStoreDelete__ structure when constructed and again on every setDocument.
 */
public class CenBdiReportStoreDeleteRequestDOMImpl 
	extends RequestDOMImp
	implements ICenBdiReportStoreDeleteRequest {
/**
* An instance of the business logic object for the concrete DOM/ES implementation.
*/
private __CenBdiReportStoreDelete__ mainObject;

/**
* Creates the request wrapping the given DOM document.
*/
    public CenBdiReportStoreDeleteRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
    * Assigns an externally given DOM document as the internal DOM document
    * from which the dialogs content is extracted.
    * 
    * @param myDocument The DOM document to be assigned as the internal DOM
    * document for this object.
    * @see #getDocument()
    */
    public final void setDocument(Document myDocument) {
        super.setDocument(myDocument);
        // Reparses so the id returned afterwards belongs to the new document, not the previous
        // one.
        initialize();
    }
    
private void initialize() {
mainObject = new __CenBdiReportStoreDelete__();
 try {
StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
mainObject.writeArranger(arranger);
arranger.fillFromNode(getDocument().getDocumentElement());
// The session is copied field by field from the active session into a new Session owned by
// mainObject.
Request.ActiveSession curActiveSession = getActiveSession();
mainObject.writeSession(new Session(curActiveSession.getUser(), curActiveSession.getCountry(), curActiveSession.getLanguage(),
curActiveSession.getProfile(), curActiveSession.getMethod(), curActiveSession.getSessionId(),
curActiveSession.getSessionAuthorityId(), curActiveSession.getIPAddress()
));
} catch (InvalidValueFormatException e) {
// Parse failures become unchecked because neither the constructor nor setDocument declares checked
// exceptions.
throw new RuntimeException(e);
} catch (InvalidRequest e) {
throw new RuntimeException(e);
}
}
    
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
}
	
/**
* @see ICenBdiReportStoreDeleteRequest#getIdInformeAlmacenado()
*/
public Long getIdInformeAlmacenado() throws InvalidRequest {
return mainObject.getIdInformeAlmacenado();
}

/**
* @see ICenBdiReportStoreDeleteRequest#existsIdInformeAlmacenado()
*/
public boolean existsIdInformeAlmacenado() {
// false covers both a missing id (null) and a read that throws InvalidRequest.
try {
return getIdInformeAlmacenado() != null;
} catch (InvalidRequest invReq) {
return false;
}
}
}
