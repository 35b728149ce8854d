/*
 * Wraps a request DOM document and reads its root element into a structure object through a
 * StructureArrangerDOMImpl. The constructor and setDocument both run initialize, so each document
 * replaces the structure object, and getGlobal returns the Global part of whichever structure was
 * built last. validateMandatoryFields checks the top-level structure through the arranger that
 * initialize registered.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanAdvancedPeriodYearRequestDOMImpl extends RequestDOMImp implements ICenmanAdvancedPeriodYearRequest {

    private ICenmanAdvancedPeriodYearRequest.__CenmanAdvancedPeriodYear__ mainObject;



    public CenmanAdvancedPeriodYearRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Format errors found while reading the root element are turned into an unchecked
     * RuntimeException carrying only the original message, so the constructor declares no checked
     * exception.
     */
    private void initialize() {
        this.mainObject = new ICenmanAdvancedPeriodYearRequest.__CenmanAdvancedPeriodYear__();
        try {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    /**
     * Works only because initialize stores a StructureArrangerDOMImpl; the cast would fail for any
     * other arranger.
     */
    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  public ICenmanAdvancedPeriodYearRequest.Global getGlobal() throws InvalidRequest {
    return this.mainObject.getGlobal();
  }


}
