package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbDeleteConsumoOpeRequest DOM implementation
 */
public class CenCmbDeleteConsumoOpeRequestDOMImpl extends RequestDOMImp implements ICenCmbDeleteConsumoOpeRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbDeleteConsumoOpeRequestDOMImpl(Document xmlDocument) {
        // Order matters: the document must be in place before initialize() reads its root element.
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the document. Initializes the DOM implementation. Replaces the
     * previous document.
     *
     * @param xmlDocument
     */
    public final void setDocument(Document xmlDocument) {
        super.setDocument(xmlDocument);
        // Without this call, getIdConsumo and getOlConsumo would still return values from the
        // replaced document.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // Created anew so values from the previous document cannot remain in a field the new
        // document omits.
        mainObject = new __CenCmbDeleteConsumoOpe__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            ((__CenCmbDeleteConsumoOpe__) mainObject).writeArranger(arranger);
            // id_consumo and ol_consumo are parsed here, once per document, and not on each getter
            // call.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // A format error becomes a RuntimeException carrying the original message, so
            // constructors keep a plain signature.
            throw new RuntimeException(ex.getMessage());
        }
    }
    /**
     * Its arranger must stay a StructureArrangerDOMImpl, because validateMandatoryFields casts it.
     */
    private __CenCmbDeleteConsumoOpe__ mainObject;

    /**
     * Validates the request for mandatory fields
     *
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Getter for id_consumo
     *
     * @return id_consumo
     * @throws InvalidRequest
     */
    public java.lang.Long getIdConsumo() throws InvalidRequest {
        return mainObject.getIdConsumo();
    }

    /**
     * Getter for ol_consumo
     *
     * @return ol_consumo
     * @throws InvalidRequest
     */
    public java.lang.Long getOlConsumo() throws InvalidRequest {
        return mainObject.getOlConsumo();
    }
}
