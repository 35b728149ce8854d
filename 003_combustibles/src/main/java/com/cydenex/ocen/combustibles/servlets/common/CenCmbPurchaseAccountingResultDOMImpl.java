package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation that wrapps a DOM document. The result data is read from
 * and stored inside the document.
 * 
 */ 
public class CenCmbPurchaseAccountingResultDOMImpl extends ResultDOMImpl implements ICenCmbPurchaseAccountingResult {
    private ICenCmbPurchaseAccountingResult.__CenCmbPurchaseAccounting__ mainObject;
        
    /**
     * Initialize reads getDocumentElement immediately, so the superclass constructor must leave a
     * document with a root element.
     */
    public CenCmbPurchaseAccountingResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    
    public CenCmbPurchaseAccountingResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Final so the typed setters always act on a mainObject bound to the current root.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Initialize the main structure using a StructureArrangerDOMImpl
     */
    private void initialize() {
        mainObject = new ICenCmbPurchaseAccountingResult.__CenCmbPurchaseAccounting__ ();
        // Only bound to the root with setSourceNode. Nothing is read here, so, unlike in the
        // request wrappers, there is no format exception to wrap.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(this.getDocument().getDocumentElement());
    }
    
    /**
     * Validates that all mandatory fields in the result objects
     * hierarchy are present in the DOM document
     * 
     * @throws isf.servlets.MissingMandatoryFieldException In case any of the mandatory fields are missing
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // Uses the arranger registered in the latest initialize, so it validates the document
        // currently held.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct();
    }
    
    public void setSUPPLYUNITLIST(SUPPLYUNITLIST SUPPLY_UNIT_LIST) throws InvalidResult {
        mainObject.setSUPPLYUNITLIST(SUPPLY_UNIT_LIST);
    }
    public void setGROUPLIST(GROUPLIST GROUP_LIST) throws InvalidResult {
        mainObject.setGROUPLIST(GROUP_LIST);
    }
}
