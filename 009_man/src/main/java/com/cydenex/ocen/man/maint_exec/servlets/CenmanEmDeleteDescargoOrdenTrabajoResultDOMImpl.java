/*
 * Carries the typed result of the DeleteDescargoOrdenTrabajo operation on a DOM document.
 * initialize creates an empty mainObject and attaches a StructureArrangerDOMImpl to it. The
 * arranger is pointed at the root element as its source node, with no values read. Callers place
 * the Descargo through setDescargo and check completeness with validateMandatoryFields, which
 * takes the arranger back from mainObject.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmDeleteDescargoOrdenTrabajoResultDOMImpl extends ResultDOMImpl implements ICenmanEmDeleteDescargoOrdenTrabajoResult {
    public CenmanEmDeleteDescargoOrdenTrabajoResultDOMImpl() throws InvalidResult {
        // Depends on the ResultDOMImpl default constructor leaving a document for getDocument() to
        // return.
        initialize();
    }

    public CenmanEmDeleteDescargoOrdenTrabajoResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        // delegate
        super.setDocument(doc);
        // and build
        initialize();
    }

    private void initialize() {
        mainObject = new ICenmanEmDeleteDescargoOrdenTrabajoResult.__CenmanEmDeleteDescargoOrdenTrabajo__();
        StructureArrangerDOMImpl strArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(strArranger);
        // Only the source node is set here; nothing in the document is parsed.
        strArranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // The top-level check runs on the structure registered in initialize.
        arranger.validateTopMostStruct();
    }

    /* Accessors for mainObject */

    public void setDescargo(ICenmanEmDeleteDescargoOrdenTrabajoResult.Descargo descargo) throws InvalidResult {
        mainObject.setDescargo(descargo);
    }
    private ICenmanEmDeleteDescargoOrdenTrabajoResult.__CenmanEmDeleteDescargoOrdenTrabajo__ mainObject;
}
