/*
 * Reads a fuel contract delivery request into a __ModifyFuelContractDelivery__ object and exposes
 * GeneralData plus many lists. These cover fuels, counts, frame, punctual, supply, PenalizData and
 * supply detail data, along with the CantMaxDiaria, CantContrAnual and CantTotalMinima lists.
 * Delete lists are exposed for CantMaxDiaria and for supply details. initialize, called from the
 * constructor and from setDocument, fills a new object from the root element through a
 * StructureArrangerDOMImpl, and the getters only delegate to it.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyFuelContractDeliveryRequestDOMImpl extends RequestDOMImp implements IModifyFuelContractDeliveryRequest {

    private __ModifyFuelContractDelivery__ mainObject;

    /**
     * Creates a new instance of this implementation
     * @param document document that is encapsulated by this implementation
     */
    public ModifyFuelContractDeliveryRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    /**
     * Replacing the document discards the previous mainObject, and list objects obtained earlier
     * are not updated by this call.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __ModifyFuelContractDelivery__();
        
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            // Converts the checked format error into an unchecked one that keeps only its message,
            // so a malformed value makes construction or setDocument fail outright.
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public GeneralData getGeneralData() throws InvalidRequest {
        return mainObject.getGeneralData();
    }

    public FuelListComplet getFuelListComplet() throws InvalidRequest {
        return mainObject.getFuelListComplet();
    }

    public CountList getCountList() throws InvalidRequest {
        return mainObject.getCountList();
    }

    public FrameDataList getFrameDataList() throws InvalidRequest {
        return mainObject.getFrameDataList();
    }

    public ListCantMaxDiaria getListCantMaxDiaria() throws InvalidRequest {
        return mainObject.getListCantMaxDiaria();
    }

    public ListCantContrAnual getListCantContrAnual() throws InvalidRequest {
        return mainObject.getListCantContrAnual();
    }

    public ListCantTotalMinima getListCantTotalMinima() throws InvalidRequest {
        return mainObject.getListCantTotalMinima();
    }

    /**
     * Only the CantMaxDiaria list has a delete counterpart here; ListCantContrAnual and
     * ListCantTotalMinima come without one.
     */
    public DelListCantMaxDiaria getDelListCantMaxDiaria() throws InvalidRequest {
        return mainObject.getDelListCantMaxDiaria();
    }

    public PunctualDataList getPunctualDataList() throws InvalidRequest {
        return mainObject.getPunctualDataList();
    }

    public SupplyDataList getSupplyDataList() throws InvalidRequest {
        return mainObject.getSupplyDataList();
    }

    public PenalizDataList getPenalizDataList() throws InvalidRequest {
        return mainObject.getPenalizDataList();
    }

    public SupplyDetailDataList getSupplyDetailDataList() throws InvalidRequest {
        return mainObject.getSupplyDetailDataList();
    }

    /**
     * Counterpart of getSupplyDetailDataList, returned from the same mainObject that initialize
     * filled.
     */
    public SupplyDetailDeleteList getSupplyDetailDeleteList() throws InvalidRequest {
        return mainObject.getSupplyDetailDeleteList();
    }

}
