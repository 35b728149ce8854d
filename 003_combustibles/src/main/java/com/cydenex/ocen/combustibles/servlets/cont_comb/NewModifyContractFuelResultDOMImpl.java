/*
 * Builds a result document by writing NContratos into a __NewModifyContractFuel__ object, the same
 * type the matching request class reads. Both constructors and setDocument run initialize, which
 * creates a new object and arranger bound to the current root element. setNContratos must
 * therefore follow any setDocument call.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewModifyContractFuelResultDOMImpl extends ResultDOMImpl implements INewModifyContractFuelResult {

    private __NewModifyContractFuel__ mainObject;

    /**
     * Creates a new instance of this implementation
     */
    public NewModifyContractFuelResultDOMImpl() throws InvalidResult {
        // initialize reads the root element returned by getDocument(), so the no-argument path
        // depends on the base class supplying a document.
        initialize();
    }

    public NewModifyContractFuelResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __NewModifyContractFuel__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);

        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Casts the result of readArranger back to StructureArrangerDOMImpl, the type that initialize
     * passed to writeArranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setNContratos(Long nContratos) throws InvalidResult {
        mainObject.setNContratos(nContratos);
    }

}
