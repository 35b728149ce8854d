/*
 * Reads a request document into a __ModifyContractFuels__ object and returns its NContratos,
 * OptimistLock and FechaHasta values. initialize runs from the constructor and again from
 * setDocument, each time filling a new object from the document's root element via a
 * StructureArrangerDOMImpl. The getters and validateMandatoryFields rely on that object being
 * current.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ModifyContractFuelsRequestDOMImpl extends RequestDOMImp implements IModifyContractFuelsRequest {

    private __ModifyContractFuels__ mainObject;

    /**
     * Creates a new instance of this implementation
     * @param document document that is encapsulated by this implementation
     */
    public ModifyContractFuelsRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __ModifyContractFuels__();
        
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Casts whatever readArranger returns to StructureArrangerDOMImpl, so any other arranger type
     * would raise ClassCastException. Otherwise, missing or malformed fields are reported through
     * the declared checked exceptions.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the boxed Long from mainObject unchanged, so the type permits null, unlike the
     * primitive long getter of this name in ModifyContractFuelsRequestRequestDOMImpl.
     */
    public Long getNContratos() throws InvalidRequest {
        return mainObject.getNContratos();
    }

    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }

    public Date getFechaHasta() throws InvalidRequest {
        return mainObject.getFechaHasta();
    }

}
