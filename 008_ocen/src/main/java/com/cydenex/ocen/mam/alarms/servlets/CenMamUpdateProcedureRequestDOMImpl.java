/*
 * Reads an update-procedure request from an XML Document. The constructor and setDocument both run
 * initialize, which creates a fresh __CenMamUpdateProcedure__ structure, registers it on an
 * arranger and fills it from the document's root element. getGlobal therefore returns values
 * already read from the current document.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamUpdateProcedureRequestDOMImpl extends RequestDOMImp implements ICenMamUpdateProcedureRequest {
    private __CenMamUpdateProcedure__ mainObject;


    public CenMamUpdateProcedureRequestDOMImpl(Document document) {
        super(document);
        this.initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        this.initialize();
    }

    private void initialize() {
        mainObject = new ICenMamUpdateProcedureRequest.__CenMamUpdateProcedure__();

               try {
                   StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                       mainObject, true, false);
                   mainObject.writeArranger(arranger);
                   // A badly formatted value aborts construction with an unchecked
                   // RuntimeException that carries only the original message, not the cause.
                   arranger.fillFromNode(this.getDocument().getDocumentElement());
               } catch(InvalidValueFormatException ex){
                   throw new RuntimeException(ex.getMessage());
               }
    }


    /**
     * Runs on the structure already filled from the document, so it reports missing fields without
     * reading the document again.
     */
    public void validateMandatoryFields() throws
        MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) (mainObject.readArranger())).
            validateTopMostStruct();
    }


    public Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
