/*
 * Produces an XML result carrying one numeric value, set on a holder struct tied to the document.
 * Both constructors and setDocument run initialize, which creates the holder, registers a
 * StructureArrangerDOMImpl with it and sets the root element as its source node. setResult writes
 * into the holder, and validateMandatoryFields checks it through the registered arranger.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Document accessor for the result complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.ICheckIfExitPrebillsResult
 */
public class CheckIfExitPrebillsResultDOMImpl extends ResultDOMImpl implements ICheckIfExitPrebillsResult {
    private ICheckIfExitPrebillsResult.__CheckIfExitPrebills__ mainObject;
    public CheckIfExitPrebillsResultDOMImpl() throws InvalidResult {
        // ResultDOMImpl's no-argument constructor runs implicitly first and must supply a
        // document, since initialize reads its root element.
        initialize();
    }

    public CheckIfExitPrebillsResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // A fresh holder is created for the new document, so a result set before this call is lost
        // and has to be set again.
        initialize();
    }

    private void initialize() {
        mainObject = new ICheckIfExitPrebillsResult.__CheckIfExitPrebills__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Binding the source node throws no checked exception, unlike the fill step in the request
        // classes.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast requires the holder's arranger to be the StructureArrangerDOMImpl from initialize;
     * the check sees whatever setResult stored.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Sets the value of the simple data complained as <i>result</i>
     */
    public void setResult(long result) throws InvalidResult {
            // Takes a primitive long, so a null value cannot be passed here.
            mainObject.setResult(result);
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.ICheckIfExitPrebillsResult"
