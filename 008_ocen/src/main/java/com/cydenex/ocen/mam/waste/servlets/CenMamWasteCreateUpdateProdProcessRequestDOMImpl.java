/*
 * Wraps an incoming XML request to create or update a production process. initialize builds a
 * fresh holder, binds a DOM arranger to it and passes the document's root element to fillFromNode.
 * The constructor and setDocument both call it, so the holder follows the latest document. The
 * process data is read through a getter that delegates to the holder.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteCreateUpdateProdProcessRequestDOMImpl extends RequestDOMImp implements ICenMamWasteCreateUpdateProdProcessRequest {

    

    private __CenMamWasteCreateUpdateProdProcess__ mainObject;

    /** Creates a new instance of CenMamWasteCreateUpdateProdProcessRequestDOMImpl */
    public CenMamWasteCreateUpdateProdProcessRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Rebuilds the holder from the new document, so nothing read from the previous one remains.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenMamWasteCreateUpdateProdProcess__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());


        } catch (isf.servlets.InvalidValueFormatException ive) {
            throw new RuntimeException(ive.getMessage());
        }
    }

    /**
     * Casts the stored arranger back to its DOM type before validating the top-level structure.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenMamWasteCreateUpdateProdProcessRequest.CenMamProcess getCenMamProcess() throws isf.servlets.InvalidRequest {
        return mainObject.getCenMamProcess();
    }




}
