/*
 * Reads a request document into a __ModifyContractFuelsRequest__ object and exposes three list
 * pairs, each with a matching Delete list: requests, AjustesParametros and request dates. It also
 * exposes the NContratos and VarSolicitudes numbers. initialize, run by the constructor and by
 * setDocument, fills a new object from the root element through a StructureArrangerDOMImpl. Every
 * getter delegates to that object, and validateMandatoryFields checks it through the same
 * arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyContractFuelsRequestRequestDOMImpl extends RequestDOMImp implements IModifyContractFuelsRequestRequest {

    private __ModifyContractFuelsRequest__ mainObject;

    /**
     * Creates a new instance of this implementation
     * @param document document that is encapsulated by this implementation
     */
    public ModifyContractFuelsRequestRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __ModifyContractFuelsRequest__();
        
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            // Wrapping keeps only the message of the format error, so callers of the constructor
            // or setDocument see a plain RuntimeException.
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public RequestsList getRequestsList() throws InvalidRequest {
        return mainObject.getRequestsList();
    }

    public RequestsListDelete getRequestsListDelete() throws InvalidRequest {
        return mainObject.getRequestsListDelete();
    }

    public AjustesParametrosList getAjustesParametrosList() throws InvalidRequest {
        return mainObject.getAjustesParametrosList();
    }

    public AjustesParametrosListDelete getAjustesParametrosListDelete() throws InvalidRequest {
        return mainObject.getAjustesParametrosListDelete();
    }

    public RequestListDate getRequestListDate() throws InvalidRequest {
        return mainObject.getRequestListDate();
    }

    public RequestListDateDelete getRequestListDateDelete() throws InvalidRequest {
        return mainObject.getRequestListDateDelete();
    }

    /**
     * Declared as primitive long, so callers get a number and never null, unlike the Long getters
     * of the sibling request classes.
     */
    public long getNContratos() throws InvalidRequest {
        return mainObject.getNContratos();
    }

    /**
     * Also primitive long, with the same non-null result as getNContratos.
     */
    public long getVarSolicitudes() throws InvalidRequest {
        return mainObject.getVarSolicitudes();
    }

}
