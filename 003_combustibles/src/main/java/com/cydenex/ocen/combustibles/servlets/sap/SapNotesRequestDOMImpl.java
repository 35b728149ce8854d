/*
 * Parses a SAP notes request document into a __SapNotes__ structure and also copies the caller's
 * active session into it. initialize fills the structure from the root element, then builds a
 * Session from eight values of getActiveSession and writes it to the structure. getApuntesList and
 * existsApuntesList read from the filled structure.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

/**
 * DOM Impl for SapNotesRequestDOMImpl.
 */
public class SapNotesRequestDOMImpl extends isf.servlets.RequestDOMImp implements ISapNotesRequest {

    private __SapNotes__ mainObject;

    public SapNotesRequestDOMImpl(org.w3c.dom.Document xDoc) {
        super(xDoc);
        initialize();

    }

    public final void setDocument(org.w3c.dom.Document xDoc) {
        super.setDocument(xDoc);
        initialize();
    }

    private void initialize() {
        mainObject = new __SapNotes__();
        try {
        isf.servlets.StructureArrangerDOMImpl saDOMImpl =
            new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
        mainObject.writeArranger(saDOMImpl);
        saDOMImpl.fillFromNode(getDocument().getDocumentElement());

        // Runs after filling and inside the same try, so an InvalidRequest from here ends
        // initialization as well.
        isf.servlets.Request.ActiveSession as = this.getActiveSession();
        mainObject.writeSession(
                new isf.servlets.Session(as.getUser(), as.getCountry(), as.getLanguage(),
                as.getProfile(), as.getMethod(), as.getSessionId(), as.getSessionAuthorityId(), as.getIPAddress()));
        } catch (isf.servlets.InvalidValueFormatException ivfe) {
           // Both failures are wrapped with their cause kept, unlike the other request classes,
           // which keep only the message.
           throw new RuntimeException(ivfe);
        } catch (isf.servlets.InvalidRequest ir) {
           throw new RuntimeException(ir);
        }

    }

    public void validateMandatoryFields()
    throws isf.servlets.MissingMandatoryFieldException,
          isf.servlets.InvalidValueFormatException {
          isf.servlets.StructureArrangerDOMImpl saDOMImpl = (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger();
          saDOMImpl.validateTopMostStruct();
    }


    public ApuntesList getApuntesList()
        throws isf.servlets.InvalidRequest {
        return mainObject.getApuntesList();

    }
    public  boolean existsApuntesList () {
            try {
                    // Returns false both for a null list and when reading it raises
                    // InvalidRequest, so callers cannot tell the two cases apart.
                    return (this.getApuntesList() != null);
            } catch (isf.servlets.InvalidRequest ir) {
                    return false;
            }

    }
}
