/*
 * Builds an outgoing result document holding one dataList, written through a __DatasGenerals__
 * structure whose arranger is attached to the document's root element. Each constructor and
 * setDocument create a fresh structure, so setDataList must be called again after a document is
 * replaced for its value to be in the new structure.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DatasGeneralsResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements IDatasGeneralsResult {

    private __DatasGenerals__ mainObject;

    public DatasGeneralsResultDOMImpl()
        throws InvalidResult {
        super();
        initialize();
    }

    public DatasGeneralsResultDOMImpl(Document resultDocument)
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

        mainObject = new __DatasGenerals__();

        // Flags are reversed from the request side's (true, false), matching the other result
        // wrapper.
        arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setDataList(DataList value)
        throws InvalidResult {
        // dataList is non-repeatable, so this writes its single instance.
        mainObject.setDataList(value);
    }
}
