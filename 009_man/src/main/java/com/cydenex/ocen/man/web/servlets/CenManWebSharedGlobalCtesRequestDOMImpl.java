/*
 * Reads an incoming XML request whose payload is a GlobalCtesWeb block. On construction and on
 * every setDocument, a new __CenManWebSharedGlobalCtes__ is created. A DOM arranger is registered
 * on it and fills it from the root element. getGlobalCtesWeb and validateMandatoryFields then read
 * the filled structure.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM Implementation of ICenManWebSharedGlobalCtesRequest
 *
 */
public class CenManWebSharedGlobalCtesRequestDOMImpl extends RequestDOMImp implements
        ICenManWebSharedGlobalCtesRequest {

    /**
     * Rebuilt by each initialize call. It is the only source for getGlobalCtesWeb.
     */
    private __CenManWebSharedGlobalCtes__ mainObject;

    public CenManWebSharedGlobalCtesRequestDOMImpl(Document document) {
        // initialize depends on getDocument(), so the base class must store the document first.
        super(document);

        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        // Storing the document before the rebuild makes initialize parse the new content.
        super.setDocument(document);

        initialize();
    }

    private void initialize() {
        mainObject = new __CenManWebSharedGlobalCtes__();

        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true,
                    false);

            // Registers the arranger that validateMandatoryFields later casts back to
            // StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            // Parses the whole root element at once, so format errors are raised when the document
            // is set.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message of the checked exception is carried into the unchecked one thrown
            // here.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesRequest#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @return
     * @throws InvalidRequest
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesRequest#getGlobalCtesWeb()
     */
    public GlobalCtesWeb getGlobalCtesWeb() throws InvalidRequest {
        // Returns data read from the document that was given most recently.
        return mainObject.getGlobalCtesWeb();
    }

}
