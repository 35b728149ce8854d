/*
 * Parses an incoming associate-elements XML request into a fresh holder and attaches the caller's
 * active session, both on construction and whenever the document is replaced. Each of the seven
 * request fields has a getter and an exists method. The getter delegates to the holder. The exists
 * method turns either a null value or an InvalidRequest into false. Mandatory-field validation
 * reads back the arranger that was stored on the holder during parsing.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmAssociateElementsRequestDOMImpl extends RequestDOMImp implements ICenManEmAssociateElementsRequest {

    /**
     * Replaced on every initialize call; all getters read from whichever holder is current.
     */
    private __CenManEmAssociateElements__ mainObject;

    public CenManEmAssociateElementsRequestDOMImpl(final Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmAssociateElements__();
        try {
           // Registering the arranger before fillFromNode lets validateMandatoryFields get it back
           // later through readArranger.
           final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
           this.mainObject.writeArranger(nodeArranger);
           nodeArranger.fillFromNode(this.getDocument().getDocumentElement());
           // A parse failure throws before this point, so no session is written for a document
           // that fails to parse.
           final Request.ActiveSession session = this.getActiveSession();
           this.mainObject.writeSession(new Session(session.getUser(), session.getCountry(),
                    session.getLanguage(), session.getProfile(),
                    session.getMethod(), session.getSessionId(),
                    session.getSessionAuthorityId(), session.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // Both checked failures leave the constructor or setDocument as unchecked exceptions,
            // with the original exception kept as the cause.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The cast holds because initialize only stores a StructureArrangerDOMImpl.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public ObjectList getObjectList() throws InvalidRequest {
        return this.mainObject.getObjectList();
    }

    @Override
    public boolean existsObjectList() {
        // Null and InvalidRequest both give false, so a true result means the getter returned a
        // non-null list on this call.
        try {
            return (this.getObjectList() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    @Override
    public Long getIdOrder() throws InvalidRequest {
        return this.mainObject.getIdOrder();
    }

    @Override
    public boolean existsIdOrder() {
        // Only presence is tested, not the value; an IdOrder of 0 still yields true.
        try {
            return (this.getIdOrder() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    /**
     * The lock value is returned as parsed; this class neither compares nor changes it.
     */
    @Override
    public Long getOptimistLock() throws InvalidRequest {
        return this.mainObject.getOptimistLock();
    }

    @Override
    public boolean existsOptimistLock() {
        try {
            return (this.getOptimistLock() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    @Override
    public String getIntroConcl() throws InvalidRequest {
        return this.mainObject.getIntroConcl();
    }

    @Override
    public boolean existsIntroConcl() {
        // A present but empty IntroConcl string still counts as existing, because only null is
        // tested.
        try {
            return (this.getIntroConcl() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    @Override
    public String getTypeBudget() throws InvalidRequest {
        return this.mainObject.getTypeBudget();
    }

    @Override
    public boolean existsTypeBudget() {
        // As with IntroConcl, an empty TypeBudget string yields true.
        try {
            return (this.getTypeBudget() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    @Override
    public Long getIdCuadro() throws InvalidRequest {
        return this.mainObject.getIdCuadro();
    }

    @Override
    public boolean existsIdCuadro() {
        // A Long of any value, zero or negative included, makes this true.
        try {
            return (this.getIdCuadro() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    @Override
    public Long getIdRevision() throws InvalidRequest {
        return this.mainObject.getIdRevision();
    }

    @Override
    public boolean existsIdRevision() {
        // False covers both a missing IdRevision and a holder that throws InvalidRequest.
        try {
            return (this.getIdRevision() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }
}
