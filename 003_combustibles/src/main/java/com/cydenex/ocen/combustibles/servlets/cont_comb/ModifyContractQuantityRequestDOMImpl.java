/*
 * Reads a contract quantity modification request into a __ModifyContractQuantity__ object. It
 * exposes the fuels list, the Limits and Desbalance lists with their Delete counterparts, and the
 * NContratos and OptmistLock values. The constructor and setDocument both call initialize, which
 * fills a fresh object from the document's root element through a StructureArrangerDOMImpl. Every
 * getter and validateMandatoryFields then operate on that object.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyContractQuantityRequestDOMImpl extends RequestDOMImp implements IModifyContractQuantityRequest {

    private __ModifyContractQuantity__ mainObject;

    /**
     * Creates a new instance of this implementation
     * @param document document that is encapsulated by this implementation
     */
    public ModifyContractQuantityRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final, so a subclass cannot skip the initialize call that keeps mainObject in step with the
     * document supplied here.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __ModifyContractQuantity__();

        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Fails with ClassCastException if readArranger returns anything other than a
     * StructureArrangerDOMImpl. Otherwise it reports missing or malformed fields through its
     * checked exceptions.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public FuelsList getFuelsList() throws InvalidRequest {
        return mainObject.getFuelsList();
    }

    @Override
    public LimitsList getLimitsList() throws InvalidRequest {
        return mainObject.getLimitsList();
    }

    @Override
    public DesbalanceList getDesbalanceList() throws InvalidRequest {
        return mainObject.getDesbalanceList();
    }

    @Override
    public LimitsListDelete getLimitsListDelete() throws InvalidRequest {
        return mainObject.getLimitsListDelete();
    }

    @Override
    public DesbalanceListDelete getDesbalanceListDelete() throws InvalidRequest {
        return mainObject.getDesbalanceListDelete();
    }

    @Override
    public Long getNContratos() throws InvalidRequest {
        return mainObject.getNContratos();
    }

    @Override
    public Long getOptmistLock() throws InvalidRequest {
        return mainObject.getOptmistLock();
    }

}
