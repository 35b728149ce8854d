/*
 * Builds the XML result for a movements SAP notes query by writing an ApuntesList and a previous
 * balance into a __MovementsSapNotesReturn__ structure tied to the result document. initialize
 * attaches a DOM arranger and hands it the document root as source node instead of filling from
 * it. The two setters pass their values to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

/**
 * DOM Impl for MovementsSapNotesReturnResultDOMImpl.
 */
public class MovementsSapNotesReturnResultDOMImpl extends isf.servlets.ResultDOMImpl implements IMovementsSapNotesReturnResult {

    private __MovementsSapNotesReturn__ mainObject;

    public MovementsSapNotesReturnResultDOMImpl()
    throws isf.servlets.InvalidResult {
        super();
        // Uses getDocument right away, so the no-argument superclass constructor must have created
        // a document.
        initialize();
    }

    public MovementsSapNotesReturnResultDOMImpl(org.w3c.dom.Document xDoc)
    throws isf.servlets.InvalidResult {
        super(xDoc);
        initialize();
    }

    public final void setDocument(org.w3c.dom.Document xDoc) {
        super.setDocument(xDoc);
        // Replacing mainObject drops any ApuntesList or saldo anterior set before this call.
        initialize();
    }

    private void initialize() {
        mainObject = new __MovementsSapNotesReturn__();
        isf.servlets.StructureArrangerDOMImpl saDOMImpl =
                   new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(saDOMImpl);
        // No parsing happens here, so unlike the request classes there is no
        // InvalidValueFormatException to catch.
        saDOMImpl.setSourceNode(getDocument().getDocumentElement());

    }

    public void validateMandatoryFields()
      throws isf.servlets.MissingMandatoryFieldException,
            isf.servlets.InvalidValueFormatException {
      isf.servlets.StructureArrangerDOMImpl saDOMImpl = (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger();
      saDOMImpl.validateTopMostStruct();
    }


    public void setApuntesList(ApuntesList structApuntesList)
              throws isf.servlets.InvalidResult {
             mainObject.setApuntesList(structApuntesList);

    }
    public void setSaldoAnterior(Double dValue)
              throws isf.servlets.InvalidResult {
             mainObject.setSaldoAnterior(dValue);

    }
}
