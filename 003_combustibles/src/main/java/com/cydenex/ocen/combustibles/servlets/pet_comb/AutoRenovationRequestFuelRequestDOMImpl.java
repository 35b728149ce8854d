package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Document accessor for the request complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.IAutoRenovationRequestFuelRequest
 */
public class AutoRenovationRequestFuelRequestDOMImpl extends RequestDOMImp implements IAutoRenovationRequestFuelRequest {
    /**
     * One struct per parsed document; initialize replaces it rather than updating it in place.
     */
    private IAutoRenovationRequestFuelRequest.__AutoRenovationRequestFuel__ mainObject;
    public AutoRenovationRequestFuelRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Stays in step with the constructor: both end in initialize, so a swapped document is parsed
     * exactly like the first.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new IAutoRenovationRequestFuelRequest.__AutoRenovationRequestFuel__();
        try {
            // Created and registered before the fill, so this same arranger later serves
            // validateMandatoryFields.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // Unchecked because neither the constructor nor setDocument declares checked
            // exceptions; only the message survives.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Separate from parsing; callers must invoke it explicitly once the object exists.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the simple data <i>nPeticionesComb</i>
     */
    public Long getNPeticionesComb() throws InvalidRequest {
            return (Long)mainObject.getNPeticionesComb();
    }

    /**
     * Returns the simple data <i>nPeticContrato</i>
     */
    public Long getNPeticContrato() throws InvalidRequest {
            return (Long)mainObject.getNPeticContrato();
    }

    /**
     * Returns the simple data <i>nUnidadSumin</i>
     */
    public Long getNUnidadSumin() throws InvalidRequest {
            return (Long)mainObject.getNUnidadSumin();
    }

    /**
     * Returns the simple data <i>nUnidadSuminAgrup</i>
     */
    public Long getNUnidadSuminAgrup() throws InvalidRequest {
            return (Long)mainObject.getNUnidadSuminAgrup();
    }

    /**
     * Returns the simple data <i>optimistLock</i>
     */
    public Long getOptimistLock() throws InvalidRequest {
            return (Long)mainObject.getOptimistLock();
    }

    /**
     * Returns the simple data <i>fecDesdeRenov</i>
     */
    public Date getFecDesdeRenov() throws InvalidRequest {
            // Returned as parsed; nothing here checks it against fecHastaRenov.
            return (Date)mainObject.getFecDesdeRenov();
    }

    /**
     * Returns the simple data <i>fecHastaRenov</i>
     */
    public Date getFecHastaRenov() throws InvalidRequest {
            return (Date)mainObject.getFecHastaRenov();
    }

    /**
     * Returns the simple data <i>numPerAntGen</i>
     */
    public Long getNumPerAntGen() throws InvalidRequest {
            // Read independently of codTipoPerAntGen; any pairing of the two is left to the
            // caller.
            return (Long)mainObject.getNumPerAntGen();
    }

    /**
     * Returns the simple data <i>codTipoPerAntGen</i>
     */
    public String getCodTipoPerAntGen() throws InvalidRequest {
            return (String)mainObject.getCodTipoPerAntGen();
    }

    /**
     * Returns the simple data <i>numPerRenov</i>
     */
    public Long getNumPerRenov() throws InvalidRequest {
            return (Long)mainObject.getNumPerRenov();
    }

    /**
     * Returns the simple data <i>codPerRenov</i>
     */
    public String getCodPerRenov() throws InvalidRequest {
            return (String)mainObject.getCodPerRenov();
    }

    /**
     * Returns the simple data <i>renovacion</i>
     */
    public Long getRenovacion() throws InvalidRequest {
            return (Long)mainObject.getRenovacion();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.IAutoRenovationRequestFuelRequest"
