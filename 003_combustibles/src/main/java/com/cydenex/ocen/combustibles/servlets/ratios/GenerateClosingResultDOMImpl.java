/*
 * Builds a closing result. initialize() points a new __GenerateClosing__'s arranger at the
 * document's root element, and setGenerateClosing stores the whole GenerateClosing structure
 * through that object.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateClosingResultDOMImpl
    extends ResultDOMImpl implements IGenerateClosingResult {

    private __GenerateClosing__ mainObject;

    public GenerateClosingResultDOMImpl() throws InvalidResult {
         initialize();
    }

    public GenerateClosingResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * This method is final, so a new document gets a new main object, and a structure set earlier
     * is not carried over.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __GenerateClosing__();
        StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarranger);
        sarranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast relies on the StructureArrangerDOMImpl that initialize() wrote, which every
     * constructor runs.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setGenerateClosing(GenerateClosing myGenerateClosing) throws InvalidResult {
        mainObject.setGenerateClosing(myGenerateClosing);
    }
}
