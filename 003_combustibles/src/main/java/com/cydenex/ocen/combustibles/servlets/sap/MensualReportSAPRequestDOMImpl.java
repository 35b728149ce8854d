/*
 * Binds an incoming XML document to a __MensualReportSAP__ structure and exposes its sociedad and
 * mes values. The constructor and setDocument both run initialize, which builds a fresh structure,
 * attaches a DOM arranger and fills it from the document's root element. The getters then delegate
 * to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import java.util.Date;

/**
 * DOM Impl for MensualReportSAPRequestDOMImpl.
 */
public class MensualReportSAPRequestDOMImpl extends isf.servlets.RequestDOMImp implements IMensualReportSAPRequest {

    private __MensualReportSAP__ mainObject;

    public MensualReportSAPRequestDOMImpl(org.w3c.dom.Document xDoc) {
        super(xDoc);
        initialize();

    }

    public final void setDocument(org.w3c.dom.Document xDoc) {
        super.setDocument(xDoc);
        // Re-running initialize replaces mainObject, so values read before now belong to the
        // previous document.
        initialize();
    }

    private void initialize() {
        mainObject = new __MensualReportSAP__();
        try {
            isf.servlets.StructureArrangerDOMImpl saDOMImpl =
                  new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(saDOMImpl);
            // Parsing runs here, so a badly formatted value fails at construction or setDocument
            // rather than at a getter call.
            saDOMImpl.fillFromNode(getDocument().getDocumentElement());
         } catch (isf.servlets.InvalidValueFormatException ivfe) {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new RuntimeException(ivfe.getMessage());
         }

    }

    public void validateMandatoryFields()
    throws isf.servlets.MissingMandatoryFieldException,
          isf.servlets.InvalidValueFormatException {
          // The cast holds because initialize is the only place mainObject is created, and it
          // installs a StructureArrangerDOMImpl each time.
          isf.servlets.StructureArrangerDOMImpl saDOMImpl = (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger();
          saDOMImpl.validateTopMostStruct();
    }


    public String getSociedad()
        throws isf.servlets.InvalidRequest {
        return mainObject.getSociedad();

    }
    public Date getMes()
        throws isf.servlets.InvalidRequest {
        return mainObject.getMes();

    }
}
