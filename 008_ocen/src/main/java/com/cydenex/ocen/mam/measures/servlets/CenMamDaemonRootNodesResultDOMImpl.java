/*
 * Builds an outgoing ICenMamDaemonRootNodesResult as XML. initialize, run on construction and on
 * setDocument, pairs a fresh __CenMamDaemonRootNodes__ with a StructureArrangerDOMImpl aimed at
 * the root element. setGlobalResult stores the payload in that object, and validateMandatoryFields
 * checks it through the same arranger.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamDaemonRootNodesResultDOMImpl extends ResultDOMImpl implements ICenMamDaemonRootNodesResult {
    private __CenMamDaemonRootNodes__ mainObject;

    public CenMamDaemonRootNodesResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenMamDaemonRootNodesResultDOMImpl(Document d) throws InvalidResult {
        super(d);
        initialize();
    }

    public final void setDocument(Document d) {
        super.setDocument(d);
        initialize();
    }

    /**
     * A new mainObject per document means a GlobalResult set before setDocument is dropped.
     */
    private void initialize() {
        mainObject = new __CenMamDaemonRootNodes__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        arr.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl) mainObject.readArranger();
        arr.validateTopMostStruct();
    }

public void setGlobalResult(GlobalResult GlobalResult) throws InvalidResult {
        mainObject.setGlobalResult(GlobalResult);
    }
}
