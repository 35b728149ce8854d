package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Protocol for CenBdiApplyPeriodDates.
 */
public class CenBdiApplyPeriodDatesResultDOMImpl
    extends ResultDOMImpl
    implements ICenBdiApplyPeriodDatesResult {
                                                                            
    /**
     * Overlaps the default constructor to also initialize the main object architecture.
     */
    public CenBdiApplyPeriodDatesResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    /**
     * Overlaps the constructor to also initialize the main object architecture.
     * @param document Document to overlap (can be a new one)
     */
    public CenBdiApplyPeriodDatesResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }
    
    /**
     * This creates a new arranger reading the top most nodes from the new document.
     * @param document
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

                                                                            
    private ICenBdiApplyPeriodDatesResult.__CenBdiApplyPeriodDates__ mainObject;
    
    /**
     * This method assigns the internal structure in an encapsulated way.
     */
    private void initialize() {
        mainObject = new ICenBdiApplyPeriodDatesResult.__CenBdiApplyPeriodDates__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * [ (ResultGlobal)Global ]
     * @param Global
     */
    public void setGlobal(ICenBdiApplyPeriodDatesResult.Global Global) throws InvalidResult {
        mainObject.setGlobal(Global);
    }
}
