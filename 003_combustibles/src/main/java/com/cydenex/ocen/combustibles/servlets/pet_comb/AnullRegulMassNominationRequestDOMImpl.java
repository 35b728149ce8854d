/*
 * Gives typed access to an XML request that carries a list struct, two supply-unit identifiers and
 * a date. Each time a document is supplied, through the constructor or setDocument, initialize
 * builds a new holder struct, attaches a StructureArrangerDOMImpl to it and loads it from the root
 * element. The getters read only that holder, and validateMandatoryFields checks it through the
 * arranger kept with the holder.
 */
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
 * com.cydenex.ocen.combustibles.servlets.pet_comb.IAnullRegulMassNominationRequest
 */
public class AnullRegulMassNominationRequestDOMImpl extends RequestDOMImp implements IAnullRegulMassNominationRequest {
    /**
     * Rebuilt from scratch by every initialize call, so it always reflects the latest document.
     */
    private IAnullRegulMassNominationRequest.__AnullRegulMassNomination__ mainObject;
    public AnullRegulMassNominationRequestDOMImpl(Document document) {
        super(document);
        // Follows super(document) because the load step needs getDocument() to return the new
        // document.
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // Reinitializing here keeps the holder in step with the replaced document; the final
        // modifier stops overrides from dropping this step.
        initialize();
    }

    private void initialize() {
        mainObject = new IAnullRegulMassNominationRequest.__AnullRegulMassNomination__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // Only the message text of the format error is carried into the unchecked exception,
            // which propagates out of the constructor or setDocument.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Relies on the arranger held by the struct being the StructureArrangerDOMImpl created in
     * initialize, or the cast fails.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the complained struct <i>AnullRegulMassList</i>
     */
    public IAnullRegulMassNominationRequest.AnullRegulMassList getAnullRegulMassList() throws InvalidRequest {
            // The cast to the nested list type throws ClassCastException for a value of any other
            // type; null is returned as is.
            return (IAnullRegulMassNominationRequest.AnullRegulMassList)mainObject.getAnullRegulMassList();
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
     * Returns the simple data <i>fechaPrimerDiaAbierto</i>
     */
    public Date getFechaPrimerDiaAbierto() throws InvalidRequest {
            // The Date cast follows the same rule as the Long getters above: a missing value comes
            // back as null.
            return (Date)mainObject.getFechaPrimerDiaAbierto();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.IAnullRegulMassNominationRequest"
