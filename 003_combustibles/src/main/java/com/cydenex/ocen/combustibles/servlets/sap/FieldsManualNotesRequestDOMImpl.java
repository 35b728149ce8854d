/*
 * Reads a request document into typed values: fecha, tipo ratio, central, cod grupo, operacion,
 * tipo combustible, subtipo combustible and combustible. Both the constructor and setDocument call
 * initialize. It builds a private __FieldsManualNotes__, registers a StructureArrangerDOMImpl on
 * it, fills it from the document's root element, then stores a copy of the active session in it.
 * Each getter delegates to that structure, and each exists method turns the getter's result into a
 * yes/no answer. validateMandatoryFields goes through the same registered arranger, so it depends
 * on initialize having run.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class FieldsManualNotesRequestDOMImpl extends RequestDOMImp implements IFieldsManualNotesRequest {

    // private instance to be manipulated internally
    private __FieldsManualNotes__ mainObject;

    /**
     * The superclass stores the document first, because initialize reads it back through
     * getDocument() to parse it at once.
     */
    public FieldsManualNotesRequestDOMImpl(Document obDocument) {
        super(obDocument);
        initialize();
    }

    // replaces the document to process and rebuilds the private instance from it

    public final void setDocument(Document obDocument) {
        super.setDocument(obDocument);
        // Re-running initialize after the superclass swaps the document is what keeps the getters
        // from returning values parsed from the previous document.
        initialize();
    }

    // Creates the private instance and fills it from the document and the active session
    private void initialize() {
        // A new structure on every call, so no field from an earlier document survives into the
        // new one.
        mainObject = new __FieldsManualNotes__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger (arranger);        // Write the Arranger, to have an object that the
                    // rest of the API's objects can go through
                    // and apply the XML document values / insert values
            arranger.fillFromNode (getDocument().getDocumentElement());

                    // Session---------   //

            Request.ActiveSession activeSessionObj = getActiveSession();
            // All eight attributes of the active session are copied into a new Session, which is
            // then written onto the structure.
            Session sessionObj = new Session ( activeSessionObj.getUser(), activeSessionObj.getCountry(),
                           activeSessionObj.getLanguage(), activeSessionObj.getProfile(),
                                               activeSessionObj.getMethod(), activeSessionObj.getSessionId(),
                          activeSessionObj.getSessionAuthorityId(), activeSessionObj.getIPAddress() );
            mainObject.writeSession(sessionObj);

        } catch (InvalidValueFormatException exc) {
            // The two checked failures are wrapped in RuntimeException, because neither the
            // constructor nor setDocument declares them.
            throw new RuntimeException(exc);
        } catch (InvalidRequest exc) {
            throw new RuntimeException(exc);
        }
    }

    // Validation of the mandatory fields
    // of the top-most structure
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    // Getters from the fields, that will use the private structure object

    public java.util.Date getFecha() throws InvalidRequest {
            return mainObject.getFecha();
    }

    /**
     * A field counts as present only when its getter returns a non-null value. An InvalidRequest
     * is caught and reported as absent, so callers can probe without handling the exception. Every
     * exists method below follows this pattern.
     */
    public boolean existsFecha() {
        try {
                return (getFecha() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    public String getTipoRatio() throws InvalidRequest {
            return mainObject.getTipoRatio();
    }

    public boolean existsTipoRatio() {
        try {
                return (getTipoRatio() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    /**
     * The numeric fields are typed as the boxed Long, which lets the null comparison in the
     * matching exists method work.
     */
    public java.lang.Long getCentral() throws InvalidRequest {
            return mainObject.getCentral();
    }

    public boolean existsCentral() {
        try {
                return (getCentral() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    public java.lang.Long getCodGrupo() throws InvalidRequest {
            return mainObject.getCodGrupo();
    }

    public boolean existsCodGrupo() {
        try {
                return (getCodGrupo() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    public String getOperacion() throws InvalidRequest {
            return mainObject.getOperacion();
    }

    public boolean existsOperacion() {
        try {
                return (getOperacion() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    public java.lang.Long getTipoCombustible() throws InvalidRequest {
            return mainObject.getTipoCombustible();
    }

    public boolean existsTipoCombustible() {
        try {
                return (getTipoCombustible() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    public java.lang.Long getSubtipoCombustible() throws InvalidRequest {
            return mainObject.getSubtipoCombustible();
    }

    public boolean existsSubtipoCombustible() {
        try {
                return (getSubtipoCombustible() != null);
            } catch (InvalidRequest ex) { return false; }
    }

    public java.lang.Long getCombustible() throws InvalidRequest {
            return mainObject.getCombustible();
    }

    public boolean existsCombustible() {
        try {
                return (getCombustible() != null);
            } catch (InvalidRequest ex) { return false; }
    }
}
