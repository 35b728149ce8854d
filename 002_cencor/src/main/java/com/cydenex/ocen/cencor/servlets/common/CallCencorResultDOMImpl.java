/*
 * Builds an outgoing result document by writing values into a __CallCencor__ structure whose
 * arranger is attached to the document's root element. Unlike the request side, initialize only
 * sets the root element as source node rather than filling from it, and the setters then push
 * values through the structure. Each constructor and setDocument make a fresh structure, so values
 * set earlier are not in the structure used for a replaced document.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CallCencorResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements ICallCencorResult {

    private __CallCencor__ mainObject;

    public CallCencorResultDOMImpl()
        throws InvalidResult {
        super();
        initialize();
    }

    public CallCencorResultDOMImpl(Document resultDocument)
        throws InvalidResult {
        super(resultDocument);
        initialize();
    }

    /**
     * @param newDocument org.w3c.dom.Document
     */
    public final void setDocument(Document newDocument) {
        super.setDocument(newDocument);
        initialize();
    }

    private void initialize() {
        StructureArrangerDOMImpl arranger;

        // A new structure each time, so setters must be called again after setDocument for their
        // values to appear in it.
        mainObject = new __CallCencor__();

        // The flag pair is the reverse of the request side's (true, false).
        arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // No try block here, since setSourceNode throws no checked exception needing a catch,
        // unlike fillFromNode on the request side.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setListData(ListData value)
        throws InvalidResult {
        // listData is declared non-repeatable, so this writes its only instance rather than adding
        // one.
        mainObject.setListData(value);
    }

    public void setCodeInterfase(String value)
        throws InvalidResult {
        mainObject.setCodeInterfase(value);
    }

    public void setStringPlaneOutput(String value)
        throws InvalidResult {
        mainObject.setStringPlaneOutput(value);
    }

    public void setDescError(String value)
        throws InvalidResult {
        mainObject.setDescError(value);
    }
}
