/*
 * Wraps an incoming XML request as ICenMamDaemonRootNodesRequest. initialize, run on construction
 * and on setDocument, fills a fresh __CenMamDaemonRootNodes__ from the root element through a
 * StructureArrangerDOMImpl, and getGlobal reads from it. Unlike the other request wrappers here,
 * no session is copied into mainObject.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamDaemonRootNodesRequestDOMImpl extends RequestDOMImp implements ICenMamDaemonRootNodesRequest {
    private __CenMamDaemonRootNodes__ mainObject;

    public CenMamDaemonRootNodesRequestDOMImpl(Document d) {
        super(d);
        initialize();
    }

    public final void setDocument(Document d) {
        super.setDocument(d);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenMamDaemonRootNodes__();
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            arr.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
                // Only the message is kept in the unchecked exception; the
                // InvalidValueFormatException itself is not attached as cause.
                throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws
            MissingMandatoryFieldException,
            InvalidValueFormatException
    {
        // Checks the structure parsed from the current document via the arranger stored in
        // mainObject.
        StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl) mainObject.readArranger();
        arr.validateTopMostStruct();
    }


public Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
