/*
 * Exposes the Datos of a DOM request document through a typed request object. initialize binds a
 * fresh mainObject to a StructureArrangerDOMImpl, passes it the root element to fill from, and
 * getDatos then reads from mainObject. Unlike the session-aware requests, this one writes no
 * session into mainObject.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenDynamicExecuteObjectRequestDOMImpl extends RequestDOMImp 
                                             implements ICenDynamicExecuteObjectRequest {

    private ICenDynamicExecuteObjectRequest.__CenDynamicExecuteObject__ mainObject;

    public CenDynamicExecuteObjectRequestDOMImpl(Document document) {
        // super(document) runs first so that initialize can read the root element through
        // getDocument().
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenDynamicExecuteObjectRequest.__CenDynamicExecuteObject__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // Only the message carries over. The original InvalidValueFormatException is not kept
            // as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    
    public Datos getDatos() throws InvalidRequest  {
        return mainObject.getDatos();
    }
    
}
