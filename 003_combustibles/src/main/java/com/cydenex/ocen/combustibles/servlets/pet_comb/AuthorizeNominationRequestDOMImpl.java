/*
 * Turns an XML request document into typed values such as an identifier, a lock counter, a status
 * code, a change date and free text. The constructor and setDocument both call initialize, which
 * creates a new holder, registers a StructureArrangerDOMImpl with it and fills it from the root
 * element. Getters read the holder, never the DOM directly, and validateMandatoryFields checks the
 * holder's topmost struct through that same arranger.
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
 * com.cydenex.ocen.combustibles.servlets.pet_comb.IAuthorizeNominationRequest
 */
public class AuthorizeNominationRequestDOMImpl extends RequestDOMImp implements IAuthorizeNominationRequest {
    /**
     * Holds the values parsed from the current document; a new instance replaces it on every
     * reload.
     */
    private IAuthorizeNominationRequest.__AuthorizeNomination__ mainObject;
    public AuthorizeNominationRequestDOMImpl(Document document) {
        super(document);
        // Runs only after the superclass has stored the document, since initialize reads it back
        // through getDocument().
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // The reload is what keeps getters consistent with the new document; the method is final
        // so that step cannot be skipped.
        initialize();
    }

    private void initialize() {
        mainObject = new IAuthorizeNominationRequest.__AuthorizeNomination__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // A format error found while filling becomes an unchecked exception carrying only the
            // original message, and it leaves the constructor or setDocument with it.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The downcast is valid as long as the holder's arranger is the StructureArrangerDOMImpl set
     * up in initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the simple data <i>nPeticionesComb</i>
     */
    public Long getNPeticionesComb() throws InvalidRequest {
            // Each getter only casts the holder's value: a null stays null, and a value of another
            // type raises ClassCastException.
            return (Long)mainObject.getNPeticionesComb();
    }

    /**
     * Returns the simple data <i>optimistLock</i>
     */
    public Long getOptimistLock() throws InvalidRequest {
            return (Long)mainObject.getOptimistLock();
    }

    /**
     * Returns the simple data <i>codEstado</i>
     */
    public String getCodEstado() throws InvalidRequest {
            return (String)mainObject.getCodEstado();
    }

    /**
     * Returns the simple data <i>fecCambio</i>
     */
    public Date getFecCambio() throws InvalidRequest {
            return (Date)mainObject.getFecCambio();
    }

    /**
     * Returns the simple data <i>observaciones</i>
     */
    public String getObservaciones() throws InvalidRequest {
            return (String)mainObject.getObservaciones();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.IAuthorizeNominationRequest"
