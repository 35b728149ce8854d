/*
 * Builds the XML result for the entry-number calculation. initialize creates a fresh holder, binds
 * a DOM arranger to it and points the arranger at the document's root element. setEntryNumber
 * stores the computed entry number on that holder. validateMandatoryFields checks the top-level
 * structure through the same arranger, which initialize stored on the holder.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteCalculateEntryNumberResultDOMImpl extends ResultDOMImpl implements ICenMamWasteCalculateEntryNumberResult {

    
    private __CenMamWasteCalculateEntryNumber__ mainObject;

    /** Creates a new instance of CenMamWasteCalculateEntryNumberResultDOMImpl */
    public CenMamWasteCalculateEntryNumberResultDOMImpl() throws isf.servlets.InvalidResult {
        // The implicit no-argument superclass constructor must leave a document in place, because
        // initialize reads getDocument().getDocumentElement().
        initialize();
    }

    public CenMamWasteCalculateEntryNumberResultDOMImpl(Document document) throws isf.servlets.InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Rebuilds the holder for the new document, so an entry number set before this call is not
     * carried over.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenMamWasteCalculateEntryNumber__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Delegates to the holder bound to the current document.
     */
    public void setEntryNumber(ICenMamWasteCalculateEntryNumberResult.EntryNumber entryNumber) throws isf.servlets.InvalidResult {
        mainObject.setEntryNumber(entryNumber);
    }







}
