/*
 * Builds a transit-consult result. initialize() points a new __ConsultTransitCC__'s arranger at
 * the document's root element, and setCombustibles and setFecha store their values through that
 * object.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ConsultTransitCCResultDOMImpl
    extends ResultDOMImpl implements IConsultTransitCCResult {

    private __ConsultTransitCC__ mainObject;

    public ConsultTransitCCResultDOMImpl() throws InvalidResult {
         initialize();
    }

    public ConsultTransitCCResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * This method is final, so replacing the document rebuilds the main object. Values set before
     * the swap are not carried over to the new document's object.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __ConsultTransitCC__();
        StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarranger);
        sarranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * This checks through the StructureArrangerDOMImpl that initialize() wrote; each constructor
     * and setDocument run initialize() first.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setCombustibles(Combustibles myCombustibles) throws InvalidResult { mainObject.setCombustibles(myCombustibles); }
    public void setFecha(Date myFecha) throws InvalidResult { mainObject.setFecha(myFecha); }
}
