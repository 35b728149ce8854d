package com.cydenex.ocen.combustibles.servlets.cont_serv;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service ModifyPriceContractServ
 */
public class ModifyPriceContractServRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements IModifyPriceContractServRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private IModifyPriceContractServRequest.__ModifyPriceContractServ__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public ModifyPriceContractServRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getDocument() returns the document just
        // given.
        super(aDocument);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // setDocument is final and initialize private, so each document change rebuilds mainObject
        // and the getters reflect the new document.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        // A new mainObject per call drops price lists parsed from an earlier document instead of
        // merging them.
        mainObject = new __ModifyPriceContractServ__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject,
                                                                                                   true,
                                                                                                   false);
            // validateMandatoryFields casts readArranger() to StructureArrangerDOMImpl, so this
            // arranger must stay of that type.
            mainObject.writeArranger(arranger);
            // Reads from the document element, so only InvalidValueFormatException needs catching
            // here.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // Neither caller declares checked exceptions, so the failure leaves unchecked with
            // only the message text.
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
    public PriceList getPriceList() throws isf.servlets.InvalidRequest {
        // Returns what the last initialize parsed; each list and its Delete list are read
        // independently.
        return mainObject.getPriceList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PriceDetailList getPriceDetailList() throws isf.servlets.InvalidRequest {
        return mainObject.getPriceDetailList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PriceDetailListDelete getPriceDetailListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getPriceDetailListDelete();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PriceConfFactorsList getPriceConfFactorsList() throws isf.servlets.InvalidRequest {
        return mainObject.getPriceConfFactorsList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PriceConfFactorsListDel getPriceConfFactorsListDel() throws isf.servlets.InvalidRequest {
        return mainObject.getPriceConfFactorsListDel();
    }
}
