package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

/**
 * DOM-based implementation of the interface of CenMamReportEnelGiorniMetereologico result
 */
public class CenMamReportEnelGiorniMetereologicoResultDOMImpl extends ResultDOMImpl implements ICenMamReportEnelGiorniMetereologicoResult {

    private ICenMamReportEnelGiorniMetereologicoResult.__CenMamReportEnelGiorniMetereologico__ mainObject;

    /**
     * Creates a new instance and initializes it
     */
    public CenMamReportEnelGiorniMetereologicoResultDOMImpl() throws InvalidResult {
        super();
        // Runs after super() so that getDocument() returns the document the parent set up.
        initialize();
    }
    
    /**
     * Creates a new CenMamReportEnelGiorniMetereologicoResultDOMImpl with the underlying document and initializes it
     */
    public CenMamReportEnelGiorniMetereologicoResultDOMImpl(org.w3c.dom.Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * Sets the underlying document and initializes it
     */    
    public final void setDocument(org.w3c.dom.Document xmlDocument) {
        super.setDocument(xmlDocument);
        // A fresh main object replaces the old one, so a GlobalReport set before this call is not
        // held by the new one.
        initialize();
    }

    /**
     * Initializes all fields
     */ 
    private void initialize() {
        mainObject = new ICenMamReportEnelGiorniMetereologicoResult.__CenMamReportEnelGiorniMetereologico__();
        // StructureArrangerDOMImpl3 is held as a StructureArrangerDOMImpl, which keeps the cast in
        // validateMandatoryFields() valid. The pair false, true matches the other result classes.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject,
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
     * Sets a <code>GlobalReport</code> expression in the XML document
     * @param obj object to write in xml document
     */
    public void setGlobalReport(ICenMamReportEnelGiorniMetereologicoResult.GlobalReport obj) throws InvalidResult {
        mainObject.setGlobalReport(obj);
    }
}
