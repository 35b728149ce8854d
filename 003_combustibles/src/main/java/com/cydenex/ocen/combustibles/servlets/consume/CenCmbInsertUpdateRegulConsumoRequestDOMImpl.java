package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbInsertUpdateRegulConsumoRequest DOM implementation
 */
public class CenCmbInsertUpdateRegulConsumoRequestDOMImpl extends RequestDOMImp implements ICenCmbInsertUpdateRegulConsumoRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbInsertUpdateRegulConsumoRequestDOMImpl(Document xmlDocument) {
        // initialize() reads the document through getDocument(), so super has to store it first.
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
        // Reloads regul and the parameter list from the new document. The getters would otherwise
        // reflect the old one.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // A new struct per document, so an omitted regul does not carry over from earlier input.
        mainObject = new __CenCmbInsertUpdateRegulConsumo__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            ((__CenCmbInsertUpdateRegulConsumo__) mainObject).writeArranger(arranger);
            // Both regul and the parameter list are parsed here, eagerly.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Rethrown unchecked with the original message, so constructors need no throws clause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    /**
     * Its arranger is cast to StructureArrangerDOMImpl in validateMandatoryFields, which holds
     * because initialize() creates that type.
     */
    private __CenCmbInsertUpdateRegulConsumo__ mainObject;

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
     * Getter for regul
     *
     * @return regul
     * @throws InvalidRequest
     */
    public Regul getRegul() throws InvalidRequest {
        return mainObject.getRegul();
    }

    /**
     * Getter for parameterList
     *
     * @return parameterList
     * @throws InvalidRequest
     */
    public ParameterList getParameterList() throws InvalidRequest {
        // The type is ParameterList, distinct from the ParametersList returned by the
        // authorize-quality request.
        return mainObject.getParameterList();
    }
}
