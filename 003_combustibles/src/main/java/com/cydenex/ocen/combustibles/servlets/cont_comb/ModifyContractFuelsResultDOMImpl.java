/*
 * Builds the result of a contract fuels modification by writing NContratos and OptimistLock
 * through a __ModifyContractFuels__ object bound to the document's root element. Both constructors
 * and setDocument run initialize, which creates a new object and arranger each time. Setters must
 * therefore be called after any setDocument call.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyContractFuelsResultDOMImpl extends ResultDOMImpl implements IModifyContractFuelsResult {

    private __ModifyContractFuels__ mainObject;

    /**
     * Creates a new instance of this implementation
     */
    public ModifyContractFuelsResultDOMImpl() throws InvalidResult {
        // initialize reads the root element returned by getDocument(), so the base no-argument
        // constructor must leave a document in place.
        initialize();
    }
    
    public ModifyContractFuelsResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __ModifyContractFuels__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        
        // Unlike the request classes, this calls setSourceNode rather than fillFromNode, and so
        // needs no InvalidValueFormatException handling.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setNContratos(Long nContratos) throws InvalidResult {
        mainObject.setNContratos(nContratos);
    }

    public void setOptimistLock(Long optimistLock) throws InvalidResult {
        mainObject.setOptimistLock(optimistLock);
    }

}
