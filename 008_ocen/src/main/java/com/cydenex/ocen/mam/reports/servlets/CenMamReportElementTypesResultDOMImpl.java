package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * DOM-based implementation of the interface of CenMamReportElementTypes result
 */
public class CenMamReportElementTypesResultDOMImpl extends ResultDOMImpl implements ICenMamReportElementTypesResult {

    private ICenMamReportElementTypesResult.__CenMamReportElementTypes__ mainObject;

    /**
     * Creates a new instance and initializes it
     */
    public CenMamReportElementTypesResultDOMImpl() throws InvalidResult {
        super();
        // Runs after super() so that getDocument() returns the document the parent set up.
        initialize();
    }
    
    /**
     * Creates a new CenMamReportElementTypesResultDOMImpl with the underlying document and initializes it
     */
    public CenMamReportElementTypesResultDOMImpl(org.w3c.dom.Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * Sets the underlying document and initializes it
     */    
    public final void setDocument(org.w3c.dom.Document xmlDocument) {
        super.setDocument(xmlDocument);
        // A fresh main object replaces the old one, so CenMamData set before this call is not held
        // by the new one.
        initialize();
    }

    /**
     * Initializes all fields
     */ 
    private void initialize() {
        mainObject = new ICenMamReportElementTypesResult.__CenMamReportElementTypes__();
        // The pair false, true is the reverse of the request classes, and the root is only bound,
        // not read.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,
                                                                         false,
                                                                         true);
        // Registered before binding so that validateMandatoryFields() can fetch it through
        // readArranger().
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Validates mandatory fields of the XML document.
     * @throws MissingMandatoryFieldException if some field is not set
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    //=======================================================================
    // Definition of accessors for result fields.
    //=======================================================================

    /**
     * Sets a <code>CenMamData</code> expression in the XML document
     * @param obj object to write in xml document
     */
    public void setCenMamData(ICenMamReportElementTypesResult.CenMamData obj) throws InvalidResult {
        // This result carries CenMamData, while the matching request carries Global.
        mainObject.setCenMamData(obj);
    }
}
