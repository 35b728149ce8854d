/*
 * Builds a ratios-firmes result. initialize() creates a __CheckRatiosFirmes__ and points its
 * arranger at the document's root element, and setMessage stores the message through that object.
 * validateMandatoryFields checks the top-level structure via the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CheckRatiosFirmesResultDOMImpl
    extends ResultDOMImpl implements ICheckRatiosFirmesResult {

    private __CheckRatiosFirmes__ mainObject;

    public CheckRatiosFirmesResultDOMImpl() throws InvalidResult {
         initialize();
    }

    public CheckRatiosFirmesResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * This method is final, so each new document gets its own main object. A message set before
     * the swap stays on the discarded object.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CheckRatiosFirmes__();
        StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarranger);
        sarranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast relies on the StructureArrangerDOMImpl written by initialize(), which every
     * constructor and setDocument run first.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Establece el mensaje del resultado.
     * @param message Mensaje asociado al resultado
     * @throws InvalidResult en caso de que se produzcan errores en la res<br>
     * puesta
     */
    public void setMessage( String message ) throws InvalidResult {
        mainObject.setMessage( message );
    }
}
