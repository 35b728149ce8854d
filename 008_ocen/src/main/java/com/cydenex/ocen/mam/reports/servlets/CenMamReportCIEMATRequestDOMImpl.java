package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * DOM-based implementation of the interface of CenMamReportCIEMAT request
 */
public class CenMamReportCIEMATRequestDOMImpl extends RequestDOMImp  implements ICenMamReportCIEMATRequest{
    
    private __CenMamReportCIEMAT__ mainObject;
    
    /** 
     * Creates a new instance with the given document and initializes it
     */
    public CenMamReportCIEMATRequestDOMImpl(org.w3c.dom.Document doc) {
        super(doc);
        // Fills the main object from the document at once, so a malformed value makes construction
        // fail rather than a later getter call.
        initialize();
    }

    /**
     * Sets the underlying document and initializes it
     */    
    public final void setDocument(org.w3c.dom.Document xmlDocument) {
        super.setDocument(xmlDocument);
        // Re-reads the new document into a fresh main object, and earlier parsed values are
        // discarded.
        initialize();
    }

    /**
     * Initializes all fields
     */    
    private void initialize() {
        mainObject = new __CenMamReportCIEMAT__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,
                                                                             true,
                                                                             false);
            // Registered before filling so that validateMandatoryFields() can reach it through
            // readArranger().
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // Only the message is kept; the caught exception is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Validates mandatory fields of the XML document.
     * @throws MissingMandatoryFieldException if some field is not set
     */    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    //=======================================================================
    // Definition of accessors for request fields.
    //=======================================================================
            
    /**
     * Gets the value <code>CenMamData</code>
     * @return the <code>CenMamData</code> expression
     */   
    public CenMamData getCenMamData() throws InvalidRequest {
        return mainObject.getCenMamData();
    }
}
