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
public class CenCmbOfficeControlDivOcenResultDOMImpl extends ResultDOMImpl implements ICenCmbOfficeControlDivOcenResult {
    private ICenCmbOfficeControlDivOcenResult.__CenCmbOfficeControlDivOcen__ mainObject;
        
    /**
     * The superclass must already hold a document with a root element, since initialize reads
     * getDocumentElement straight away.
     */
    public CenCmbOfficeControlDivOcenResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    
    public CenCmbOfficeControlDivOcenResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Final so replacing the document always rebinds mainObject to the new root.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Initialize the main structure using a StructureArrangerDOMImpl
     */
    private void initialize() {
        mainObject = new ICenCmbOfficeControlDivOcenResult.__CenCmbOfficeControlDivOcen__ ();
        // The flags are the reverse of the request wrappers' flags. The arranger is pointed at the
        // root with setSourceNode rather than filled from it, and setSourceNode declares no
        // checked format exception, so no try block is needed.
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
        // Runs against the arranger bound in the latest initialize, so it checks whichever
        // document was set last.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct();
    }
    
    public void setList(List list) throws InvalidResult {
        mainObject.setList(list);
    }
}
