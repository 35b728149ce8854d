/*
 * Exposes a request of identifiers, a start date and a request-type code, parsed from an XML
 * document, through typed getters. initialize is called from the constructor and again from
 * setDocument, each time creating a new holder, registering a StructureArrangerDOMImpl with it and
 * filling it from the root element. Getters read the holder, not the DOM, and
 * validateMandatoryFields checks the holder through that arranger.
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
 * com.cydenex.ocen.combustibles.servlets.pet_comb.ICheckIfExitPrebillsRequest
 */
public class CheckIfExitPrebillsRequestDOMImpl extends RequestDOMImp implements ICheckIfExitPrebillsRequest {
    /**
     * Replaced by each initialize call, so it always mirrors the document most recently supplied.
     */
    private ICheckIfExitPrebillsRequest.__CheckIfExitPrebills__ mainObject;
    public CheckIfExitPrebillsRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // The reload keeps later getter calls tied to the new document; because the method is
        // final, subclasses cannot bypass it.
        initialize();
    }

    private void initialize() {
        mainObject = new ICheckIfExitPrebillsRequest.__CheckIfExitPrebills__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // A value that fails format parsing ends construction or setDocument with an unchecked
            // exception carrying the original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The cast works only while the holder keeps the StructureArrangerDOMImpl registered during
     * initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the simple data <i>nEntidad</i>
     */
    public Long getNEntidad() throws InvalidRequest {
            // Only a cast is applied: null comes back as null, and a non-Long value raises
            // ClassCastException.
            return (Long)mainObject.getNEntidad();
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
     * Returns the simple data <i>fechaInicio</i>
     */
    public Date getFechaInicio() throws InvalidRequest {
            // The Date cast behaves the same way, so a missing start date reaches the caller as
            // null.
            return (Date)mainObject.getFechaInicio();
    }

    /**
     * Returns the simple data <i>tipoSolicitud</i>
     */
    public String getTipoSolicitud() throws InvalidRequest {
            return (String)mainObject.getTipoSolicitud();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.ICheckIfExitPrebillsRequest"
