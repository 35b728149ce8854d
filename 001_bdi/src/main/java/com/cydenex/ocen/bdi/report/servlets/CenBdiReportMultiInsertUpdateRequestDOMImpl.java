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
 * Request wrapper that reads its DOM document into a __CenBdiReportMultiInsertUpdate__ structure.
 * Field getters then read from that structure, not from the DOM.
 */
public class CenBdiReportMultiInsertUpdateRequestDOMImpl 
extends RequestDOMImp
implements ICenBdiReportMultiInsertUpdateRequest {
/**
* An instance of the business logic object for the concrete DOM/ES implementation.
*/
private __CenBdiReportMultiInsertUpdate__ mainObject;

/**
* Creates the request wrapping the given DOM document.
*/
    public CenBdiReportMultiInsertUpdateRequestDOMImpl(Document document) {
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
        // Rebuilds mainObject from the new document. Without this, the getters would still return
        // the fields parsed from the previous document.
        initialize();
    }
    
private void initialize() {
mainObject = new __CenBdiReportMultiInsertUpdate__();
 try {
// The arranger is attached to mainObject before fillFromNode runs. validateMandatoryFields later
// reads this same arranger back through readArranger.
StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
mainObject.writeArranger(arranger);
arranger.fillFromNode(getDocument().getDocumentElement());
// The active session is copied field by field into a new Session, so mainObject holds its own
// session instance.
Request.ActiveSession curActiveSession = getActiveSession();
mainObject.writeSession(new Session(curActiveSession.getUser(), curActiveSession.getCountry(), curActiveSession.getLanguage(),
curActiveSession.getProfile(), curActiveSession.getMethod(), curActiveSession.getSessionId(),
curActiveSession.getSessionAuthorityId(), curActiveSession.getIPAddress()
));
} catch (InvalidValueFormatException e) {
// The constructor and setDocument declare no checked exceptions, so a malformed document surfaces
// here as an unchecked RuntimeException.
throw new RuntimeException(e);
} catch (InvalidRequest e) {
throw new RuntimeException(e);
}
}
    
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
}
	
/**
* @see ICenBdiReportMultiInsertUpdateRequest#getTemplateData()
*/
public TemplateData getTemplateData() throws InvalidRequest {
return mainObject.getTemplateData();
}

/**
* @see ICenBdiReportMultiInsertUpdateRequest#existsTemplateData()
*/
public boolean existsTemplateData() {
// Returns false both when the field is absent (null) and when reading it throws InvalidRequest;
// callers cannot tell the two apart.
try {
return getTemplateData() != null;
} catch (InvalidRequest invReq) {
return false;
}
}

/**
* @see ICenBdiReportMultiInsertUpdateRequest#getTemplateList()
*/
public TemplateList getTemplateList() throws InvalidRequest {
return mainObject.getTemplateList();
}

/**
* @see ICenBdiReportMultiInsertUpdateRequest#existsTemplateList()
*/
public boolean existsTemplateList() {
try {
return getTemplateList() != null;
} catch (InvalidRequest invReq) {
return false;
}
}
}
