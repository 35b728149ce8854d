package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Protocol for CenBdiAssocPeriodsDelete.
 */
public class CenBdiAssocPeriodsDeleteResultDOMImpl
    extends ResultDOMImpl
    implements ICenBdiAssocPeriodsDeleteResult {
                                                                            
    /**
     * Overlaps the default constructor to also initialize the main object architecture.
     */
    public CenBdiAssocPeriodsDeleteResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    /**
     * Overlaps the constructor to also initialize the main object architecture.
     * @param document Document to overlap (can be a new one)
     */
    public CenBdiAssocPeriodsDeleteResultDOMImpl(Document document) throws InvalidResult {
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

                                                                            
    private ICenBdiAssocPeriodsDeleteResult.__CenBdiAssocPeriodsDelete__ mainObject;
    
    /**
     * This method assigns the internal structure in an encapsulated way.
     */
    private void initialize() {
        mainObject = new ICenBdiAssocPeriodsDeleteResult.__CenBdiAssocPeriodsDelete__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * [ (ResultGlobal)Global ]
     * @param global
     */
    public void setGlobal(ICenBdiAssocPeriodsDeleteResult.Global global) throws InvalidResult {
        mainObject.setGlobal(global);
    }
}
