/*
 * Reads a request document into a __NewModifyContractFuel__ object. It exposes a ParamList and
 * scalar fields such as action, code, description, fuel type and subtype, state, start and end
 * dates, company, unit codes, price and the ModifyParamQuality flag. The constructor and
 * setDocument both run initialize, which fills a fresh object from the document's root element
 * through a StructureArrangerDOMImpl. All getters delegate directly, and validateMandatoryFields
 * checks the filled structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class NewModifyContractFuelRequestDOMImpl extends RequestDOMImp implements INewModifyContractFuelRequest {

    private __NewModifyContractFuel__ mainObject;

    /**
     * Creates a new instance of this implementation
     * @param document document that is encapsulated by this implementation
     */
    public NewModifyContractFuelRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final and re-runs initialize, so the parsed fields come from the document most recently
     * passed in.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __NewModifyContractFuel__();

        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // If a value has the wrong format, the InvalidValueFormatException is rethrown as a
            // RuntimeException carrying its message text. The caller of the constructor or
            // setDocument therefore receives it unchecked.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public ParamList getParamList() throws InvalidRequest {
        return mainObject.getParamList();
    }

    /**
     * Returns the action String as held by mainObject; this class applies no check on which
     * actions are allowed.
     */
    @Override
    public String getAction() throws InvalidRequest {
        return mainObject.getAction();
    }

    @Override
    public Long getNContratos() throws InvalidRequest {
        return mainObject.getNContratos();
    }

    @Override
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }

    @Override
    public String getCode() throws InvalidRequest {
        return mainObject.getCode();
    }

    @Override
    public String getDescription() throws InvalidRequest {
        return mainObject.getDescription();
    }

    @Override
    public Long getTypeFuel() throws InvalidRequest {
        return mainObject.getTypeFuel();
    }

    @Override
    public Long getSubTypeFuel() throws InvalidRequest {
        return mainObject.getSubTypeFuel();
    }

    @Override
    public Long getFuel() throws InvalidRequest {
        return mainObject.getFuel();
    }

    @Override
    public String getState() throws InvalidRequest {
        return mainObject.getState();
    }

    @Override
    public Long getNSumin() throws InvalidRequest {
        return mainObject.getNSumin();
    }

    @Override
    public Date getStartDate() throws InvalidRequest {
        return mainObject.getStartDate();
    }

    @Override
    public Date getEndDate() throws InvalidRequest {
        return mainObject.getEndDate();
    }

    @Override
    public Long getCompany() throws InvalidRequest {
        return mainObject.getCompany();
    }

    @Override
    public Long getCodPhysicalUnit() throws InvalidRequest {
        return mainObject.getCodPhysicalUnit();
    }

    @Override
    public String getCodMedioEnt() throws InvalidRequest {
        return mainObject.getCodMedioEnt();
    }

    /**
     * Boxed Double, so an absent price can be represented as null rather than 0.0.
     */
    @Override
    public Double getPrice() throws InvalidRequest {
        return mainObject.getPrice();
    }

    @Override
    public Long getCodEconomicUnit() throws InvalidRequest {
        return mainObject.getCodEconomicUnit();
    }

    /**
     * Boxed Boolean, so a caller that tests it directly in a condition gets a NullPointerException
     * on unboxing when the value is null.
     */
    @Override
    public Boolean getModifyParamQuality() throws InvalidRequest {
        return mainObject.getModifyParamQuality();
    }

}
