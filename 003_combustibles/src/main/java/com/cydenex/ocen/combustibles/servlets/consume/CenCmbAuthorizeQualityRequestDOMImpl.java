package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbAuthorizeQualityRequest DOM implementation
 */
public class CenCmbAuthorizeQualityRequestDOMImpl extends RequestDOMImp implements ICenCmbAuthorizeQualityRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbAuthorizeQualityRequestDOMImpl(Document xmlDocument) {
        // The base constructor has to store the document first, because initialize() reads it back
        // through getDocument().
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
        // Rebuilds mainObject from the new document. Without this, the getters would keep
        // answering from the previous one. The method is final so a subclass cannot skip the
        // rebuild.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // A fresh struct each time, so no value read from an earlier document survives when the
        // new document lacks that field.
        mainObject = new __CenCmbAuthorizeQuality__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            ((__CenCmbAuthorizeQuality__) mainObject).writeArranger(arranger);
            // Fields are read from the root element here, so a format error shows up at
            // construction or in setDocument.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Wrapped unchecked so the constructor and setDocument need no throws clause. Only the
            // message is carried over.
            throw new RuntimeException(ex.getMessage());
        }
    }
    /**
     * Assigned only in initialize(). validateMandatoryFields casts its arranger back to
     * StructureArrangerDOMImpl, the type created there.
     */
    private __CenCmbAuthorizeQuality__ mainObject;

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
     * Getter for parameters_list
     *
     * @return parameters_list
     * @throws InvalidRequest
     */
    public ParametersList getParametersList() throws InvalidRequest {
        return mainObject.getParametersList();
    }

    /**
     * Getter for cod_central
     *
     * @return cod_central
     * @throws InvalidRequest
     */
    public java.lang.Long getCodCentral() throws InvalidRequest {
        return mainObject.getCodCentral();
    }

    /**
     * Getter for fecha
     *
     * @return fecha
     * @throws InvalidRequest
     */
    public java.util.Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }

    /**
     * Getter for observaciones
     *
     * @return observaciones
     * @throws InvalidRequest
     */
    public java.lang.String getObservaciones() throws InvalidRequest {
        return mainObject.getObservaciones();
    }
}
