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
public class CenCmbOfficeControlTransitDataResultDOMImpl extends ResultDOMImpl implements ICenCmbOfficeControlTransitDataResult {
    private ICenCmbOfficeControlTransitDataResult.__CenCmbOfficeControlTransitData__ mainObject;
        
    /**
     * Relies on the superclass constructor having created a document with a root element, which
     * initialize binds to at once.
     */
    public CenCmbOfficeControlTransitDataResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    
    public CenCmbOfficeControlTransitDataResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Final so every document swap rebinds mainObject. Because mainObject is replaced, setters
     * called later act on the new instance.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Initialize the main structure using a StructureArrangerDOMImpl
     */
    private void initialize() {
        mainObject = new ICenCmbOfficeControlTransitDataResult.__CenCmbOfficeControlTransitData__ ();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, false, true);
        // Bound to the root, not filled from it. Nothing is read from the document, so there is no
        // format exception to handle.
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
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct();
    }
    
    public void setList(List list) throws InvalidResult {
        mainObject.setList(list);
    }
    /**
     * These setters take primitives, so this wrapper cannot pass null for these fields.
     */
    public void setDiferente(int diferente) throws InvalidResult {
        mainObject.setDiferente(diferente);
    }
    public void setEnviado(int enviado) throws InvalidResult {
        mainObject.setEnviado(enviado);
    }
}
