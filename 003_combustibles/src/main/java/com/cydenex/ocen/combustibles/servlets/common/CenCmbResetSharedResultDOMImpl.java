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
public class CenCmbResetSharedResultDOMImpl extends ResultDOMImpl implements ICenCmbResetSharedResult {
    private ICenCmbResetSharedResult.__CenCmbResetShared__ mainObject;
        
    /**
     * The superclass must supply a document with a root element before initialize binds to it.
     */
    public CenCmbResetSharedResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    
    public CenCmbResetSharedResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Final so a new document always gets a fresh mainObject bound to its root.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Initialize the main structure using a StructureArrangerDOMImpl
     */
    private void initialize() {
        mainObject = new ICenCmbResetSharedResult.__CenCmbResetShared__ ();
        // Bound to the root rather than filled from it, so no checked format exception can arise
        // here.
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
        // Uses the arranger bound during the latest initialize.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct();
    }
    
    public void setSalida(Salida salida) throws InvalidResult {
        mainObject.setSalida(salida);
    }
}
