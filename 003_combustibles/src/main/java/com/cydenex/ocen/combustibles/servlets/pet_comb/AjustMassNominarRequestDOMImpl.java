/*
 * Wraps a parsed XML request and exposes its fields through typed getters. On construction and on
 * every setDocument call, initialize creates a fresh holder struct, registers a
 * StructureArrangerDOMImpl with it and fills the holder from the document's root element. Every
 * getter then reads from that holder, not from the DOM. validateMandatoryFields works through the
 * same arranger, so it checks whatever the most recent initialize loaded.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Document accessor for the request complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.IAjustMassNominarRequest
 */
public class AjustMassNominarRequestDOMImpl extends RequestDOMImp implements IAjustMassNominarRequest {
    /**
     * Holder filled by initialize; it is replaced, not updated, whenever the document changes.
     */
    private IAjustMassNominarRequest.__AjustMassNominar__ mainObject;
    public AjustMassNominarRequestDOMImpl(Document document) {
        super(document);
        // Has to run after super(document), because initialize reaches the root element through
        // getDocument().
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // Without this reload the getters would keep returning values taken from the previous
        // document; the method is final, so no subclass can skip the reload.
        initialize();
    }

    private void initialize() {
        mainObject = new IAjustMassNominarRequest.__AjustMassNominar__();
        try {
            // The arranger is built around the new holder and registered with it before
            // fillFromNode runs, and validateMandatoryFields later reaches the arranger again
            // through the holder's readArranger.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // The checked format error is rethrown unchecked with the original message text, so it
            // escapes from the constructor or setDocument, neither of which declares it.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The cast expects the holder's arranger to be a StructureArrangerDOMImpl, as the one
     * registered in initialize is.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the complained struct <i>ListNomination</i>
     */
    public IAjustMassNominarRequest.ListNomination getListNomination() throws InvalidRequest {
            // The value is cast to the interface's nested type; a value of another type raises
            // ClassCastException, while null passes through the cast unchanged.
            return (IAjustMassNominarRequest.ListNomination)mainObject.getListNomination();
    }

    /**
     * Returns the complained struct <i>ListGroups</i>
     */
    public IAjustMassNominarRequest.ListGroups getListGroups() throws InvalidRequest {
            return (IAjustMassNominarRequest.ListGroups)mainObject.getListGroups();
    }

    /**
     * Returns the complained struct <i>ListConsumes</i>
     */
    public IAjustMassNominarRequest.ListConsumes getListConsumes() throws InvalidRequest {
            return (IAjustMassNominarRequest.ListConsumes)mainObject.getListConsumes();
    }

    /**
     * Returns the simple data <i>nUnidadSumin</i>
     */
    public Long getNUnidadSumin() throws InvalidRequest {
            // The same cast rule holds for the boxed simple values below: a null from the holder
            // stays null, so callers must allow for it.
            return (Long)mainObject.getNUnidadSumin();
    }

    /**
     * Returns the simple data <i>nUnidadSuminAgrup</i>
     */
    public Long getNUnidadSuminAgrup() throws InvalidRequest {
            return (Long)mainObject.getNUnidadSuminAgrup();
    }

    /**
     * Returns the simple data <i>tipoAjuste</i>
     */
    public String getTipoAjuste() throws InvalidRequest {
            return (String)mainObject.getTipoAjuste();
    }

    /**
     * Returns the simple data <i>company</i>
     */
    public Long getCompany() throws InvalidRequest {
            return (Long)mainObject.getCompany();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.IAjustMassNominarRequest"
