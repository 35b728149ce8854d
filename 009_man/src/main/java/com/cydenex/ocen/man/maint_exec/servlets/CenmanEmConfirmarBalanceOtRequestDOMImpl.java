/*
 * Turns an incoming DOM request document into a typed object for the ConfirmarBalanceOt operation.
 * Both the constructor and setDocument run initialize. It builds a fresh mainObject, attaches a
 * StructureArrangerDOMImpl to it and fills the object from the document's root element. Callers
 * then check the result with validateMandatoryFields and read it through getGlobal.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmConfirmarBalanceOtRequestDOMImpl extends RequestDOMImp implements ICenmanEmConfirmarBalanceOtRequest {
    public CenmanEmConfirmarBalanceOtRequestDOMImpl(Document doc) {
        super(doc);
        // Runs after super(doc), so getDocument() already returns the document being parsed.
        initialize();
    }

    /**
     * Final, so a subclass cannot skip the rebuild; replacing mainObject drops every value read
     * from the previous document.
     */
    public final void setDocument(Document doc) {
        // delegate
        super.setDocument(doc);
        // and build
        initialize();
    }

    private void initialize() {
        mainObject = new ICenmanEmConfirmarBalanceOtRequest.__CenmanEmConfirmarBalanceOt__();
        try {
            StructureArrangerDOMImpl stArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Registered before filling, so validateMandatoryFields can later get this same
            // arranger back through readArranger.
            mainObject.writeArranger(stArranger);

            stArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfex) {
            // A format error becomes an unchecked exception that keeps only the message, which is
            // why the constructor and setDocument declare no checked exceptions.
            throw new RuntimeException(ivfex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    /* Accessors for mainObject */

    public ICenmanEmConfirmarBalanceOtRequest.Global getGlobal() throws InvalidRequest {
        ICenmanEmConfirmarBalanceOtRequest.Global value = mainObject.getGlobal();
        return value;
    }

    private ICenmanEmConfirmarBalanceOtRequest.__CenmanEmConfirmarBalanceOt__ mainObject;
}
