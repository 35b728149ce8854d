package com.cydenex.ocen.combustibles.servlets.cont_serv;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service ModifyGeneralDataContractServ
 */
public class ModifyGeneralDataContractServRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements IModifyGeneralDataContractServRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private IModifyGeneralDataContractServRequest.__ModifyGeneralDataContractServ__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public ModifyGeneralDataContractServRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getDocument() sees the document passed
        // in.
        super(aDocument);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // setDocument is final and initialize private, so a document change always rebuilds
        // mainObject, and every getter then reflects the new content.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        // A new mainObject on each call means lists and their Delete counterparts from an earlier
        // document are all dropped, never merged with the new ones.
        mainObject = new __ModifyGeneralDataContractServ__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject,
                                                                                                   true,
                                                                                                   false);
            // validateMandatoryFields later casts readArranger() to StructureArrangerDOMImpl, so
            // the arranger registered here must keep that type or validation fails with a
            // ClassCastException.
            mainObject.writeArranger(arranger);
            // Fills from the document element rather than getContentNode(). On this path only
            // InvalidValueFormatException has to be caught.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // Neither the constructor nor setDocument declares checked exceptions, so a badly
            // formatted value leaves as a RuntimeException that carries only the original message.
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
    public GeneralData getGeneralData() throws isf.servlets.InvalidRequest {
        // Each getter returns what was parsed at the last initialize and does no parsing of its
        // own.
        return mainObject.getGeneralData();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public ConceptList getConceptList() throws isf.servlets.InvalidRequest {
        // Each list and its Delete list are separate fields read independently; nothing here
        // combines them or checks one against the other.
        return mainObject.getConceptList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public ConceptListDelete getConceptListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getConceptListDelete();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public StoreList getStoreList() throws isf.servlets.InvalidRequest {
        return mainObject.getStoreList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public StoreListDelete getStoreListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getStoreListDelete();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public ShipsList getShipsList() throws isf.servlets.InvalidRequest {
        return mainObject.getShipsList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public ShipsListDelete getShipsListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getShipsListDelete();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PortsList getPortsList() throws isf.servlets.InvalidRequest {
        return mainObject.getPortsList();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public PortsListDelete getPortsListDelete() throws isf.servlets.InvalidRequest {
        return mainObject.getPortsListDelete();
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
    public String getActionGeneralData() throws isf.servlets.InvalidRequest {
        return mainObject.getActionGeneralData();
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
    public String getUrlScPdf() throws isf.servlets.InvalidRequest {
        return mainObject.getUrlScPdf();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getAllStores() throws isf.servlets.InvalidRequest {
        return mainObject.getAllStores();
    }
}
