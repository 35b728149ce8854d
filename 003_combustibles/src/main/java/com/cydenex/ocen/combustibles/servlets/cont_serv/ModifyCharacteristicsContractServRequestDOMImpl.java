package com.cydenex.ocen.combustibles.servlets.cont_serv;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service ModifyCharacteristics
 */
public class ModifyCharacteristicsContractServRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements IModifyCharacteristicsContractServRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private IModifyCharacteristicsContractServRequest.__ModifyCharacteristicsContractServ__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public ModifyCharacteristicsContractServRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getDocument() returns the document passed
        // in here.
        super(aDocument);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // setDocument is final and initialize is private, so every document change rebuilds
        // mainObject from the new content.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        // A new mainObject on each call means lists parsed from an earlier document are dropped,
        // not merged.
        mainObject = new __ModifyCharacteristicsContractServ__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject,
                                                                                                   true,
                                                                                                   false);
            // validateMandatoryFields casts readArranger() back to StructureArrangerDOMImpl, so
            // the arranger registered here must keep that type.
            mainObject.writeArranger(arranger);
            // Fills from the document element, not from getContentNode(). On this path only
            // InvalidValueFormatException has to be caught.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // The constructor and setDocument declare no checked exceptions, so a badly formatted
            // value surfaces as an unchecked RuntimeException with the original message only.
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
    public AlmacList getAlmacList() throws isf.servlets.InvalidRequest {
        // Each getter returns what was parsed at the last initialize; a later setDocument replaces
        // all of them at once.
        return mainObject.getAlmacList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public DeliveryList getDeliveryList() throws isf.servlets.InvalidRequest {
        return mainObject.getDeliveryList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public DetailList getDetailList() throws isf.servlets.InvalidRequest {
        return mainObject.getDetailList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public DetailListDelete getDetailListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getDetailListDelete();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public DeliveryListDelete getDeliveryListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getDeliveryListDelete();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PlanchaList getPlanchaList() throws isf.servlets.InvalidRequest {
        return mainObject.getPlanchaList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getTipoAlmacen() throws isf.servlets.InvalidRequest {
        return mainObject.getTipoAlmacen();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public Long getNContServicios() throws isf.servlets.InvalidRequest {
        return mainObject.getNContServicios();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getTipoContrato() throws isf.servlets.InvalidRequest {
        return mainObject.getTipoContrato();
    }
}
