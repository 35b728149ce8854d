package com.cydenex.ocen.combustibles.servlets.cont_serv;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service ModifyPaymentContractServ
 */
public class ModifyPaymentContractServRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements IModifyPaymentContractServRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private IModifyPaymentContractServRequest.__ModifyPaymentContractServ__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public ModifyPaymentContractServRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getDocument() returns the document passed
        // in.
        super(aDocument);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // setDocument is final and initialize private, so every document change rebuilds
        // mainObject and the getters follow the new content.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        // A fresh mainObject per call drops all values parsed from an earlier document.
        mainObject = new __ModifyPaymentContractServ__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject,
                                                                                                   true,
                                                                                                   false);
            // validateMandatoryFields casts readArranger() to StructureArrangerDOMImpl, so the
            // arranger registered here must keep that type.
            mainObject.writeArranger(arranger);
            // Fills from the document element, so only InvalidValueFormatException has to be
            // caught on this path.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // Rethrown unchecked because the constructor and setDocument declare no checked
            // exceptions; only the message is kept.
            throw new RuntimeException(ex.getMessage());
        }
    }


    // manage fields
    // ---------------------------------------------------------------

    /**
     * Check that all mandatory fields have its corresponding valid values.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException,
                                                 isf.servlets.InvalidValueFormatException {
        // pass all fields for validation
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Returns the value of a field into the request <br>
     */
    public CencmbContServicios getCencmbContServicios() throws isf.servlets.InvalidRequest {
        // Returns the value parsed at the last initialize; no parsing happens here.
        return mainObject.getCencmbContServicios();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public CencmbContservPagos getCencmbContservPagos() throws isf.servlets.InvalidRequest {
        return mainObject.getCencmbContservPagos();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public CencmbContservConceptos getCencmbContservConceptos() throws isf.servlets.InvalidRequest {
        return mainObject.getCencmbContservConceptos();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public CencmbContservPagosMonedas getCencmbContservPagosMonedas() throws isf.servlets.InvalidRequest {
        return mainObject.getCencmbContservPagosMonedas();
    }
}
