package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Protocol for ICenBdiAssocPeriodsDelete.
 */
public class CenBdiAssocPeriodsDeleteRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiAssocPeriodsDeleteRequest {
    
    private ICenBdiAssocPeriodsDeleteRequest.__CenBdiAssocPeriodsDelete__ mainObject;
    
    /**
     * Internal constructor.
     * @param document Document to overlap (must be a new one)
     */
    public CenBdiAssocPeriodsDeleteRequestDOMImpl(Document document) {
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

    /**
     * This method assigns the internal structure in an encapsulated way.
     */
    private void initialize() {
        mainObject = new ICenBdiAssocPeriodsDeleteRequest.__CenBdiAssocPeriodsDelete__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }  

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * [ (MessageRequestGlobal)Global ]
     */
    public ICenBdiAssocPeriodsDeleteRequest.Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
    
    
    
   /**
    * Tells whether the request carries a Global structure.
    */
   public boolean existsGlobal() {
       try {
           return getGlobal() != null;
       } catch(InvalidRequest ex) {
           return false;
       }
   }
}
