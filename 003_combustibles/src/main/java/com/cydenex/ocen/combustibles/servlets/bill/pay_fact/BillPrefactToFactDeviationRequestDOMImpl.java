/*
 * Reads a request that turns selected pre-bills into bills with a deviation, holding selection
 * lists, deviation type, status, totals, accounting month, reason and flags. initialize fills a
 * generated structure from the document's root element and then attaches a Session built from the
 * active request session. It runs on construction and again on setDocument. Each field has a
 * getter that reads the structure and an exists method that reports whether that getter yields a
 * non-null value.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class BillPrefactToFactDeviationRequestDOMImpl extends RequestDOMImp implements IBillPrefactToFactDeviationRequest {

    private IBillPrefactToFactDeviationRequest.__BillPrefactToFactDeviation__ mainObject;

    public BillPrefactToFactDeviationRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new IBillPrefactToFactDeviationRequest.__BillPrefactToFactDeviation__();
        StructureArrangerDOMImpl ar = null;

        try {
            // Unlike the content-node requests, this arranger is created with two flags and fills
            // from the root element.
            ar = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(ar);

            ar.fillFromNode(getDocument().getDocumentElement());

            // The session is read only after parsing succeeds; if getActiveSession throws
            // InvalidRequest the structure is already filled, but construction still fails below.
            Request.ActiveSession a_session = getActiveSession();

            // Copies the user, country, language, profile, method, session id, session authority
            // id and IP address into a new Session, so the structure carries the caller's identity
            // along with the parsed fields.
            mainObject.writeSession(new isf.servlets.Session(
                a_session.getUser(),
                a_session.getCountry(),
                a_session.getLanguage(),
                a_session.getProfile(),
                a_session.getMethod(),
                a_session.getSessionId(),
                a_session.getSessionAuthorityId(),
                a_session.getIPAddress()));
        }
        catch(InvalidValueFormatException ex) {
            // Both failures are wrapped with the original exception kept as the cause.
            throw new RuntimeException(ex);
        }
        catch(InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

/**
 * The cast holds because initialize always installs a StructureArrangerDOMImpl on the structure.
 */
@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public BillSelectedList getBillSelectedList() throws InvalidRequest {
        return mainObject.getBillSelectedList();
    }

    /**
     * Reports presence without throwing: the result is true only when the getter returns a
     * non-null list, and an InvalidRequest from the getter is turned into false.
     */
    @Override
    public boolean existsBillSelectedList() {
        boolean ret = false;
        try {
            ret = (getBillSelectedList() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public PreBillSelectedList getPreBillSelectedList() throws InvalidRequest {
        return mainObject.getPreBillSelectedList();
    }

    @Override
    public boolean existsPreBillSelectedList() {
        boolean ret = false;
        try {
            ret = (getPreBillSelectedList() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public String getFacturReal() throws InvalidRequest {
        return mainObject.getFacturReal();
    }

    /**
     * Presence only, not content: an empty string is non-null and so counts as present.
     */
    @Override
    public boolean existsFacturReal() {
        boolean ret = false;
        try {
            ret = (getFacturReal() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public String getTipoDesvio() throws InvalidRequest {
        return mainObject.getTipoDesvio();
    }

    @Override
    public boolean existsTipoDesvio() {
        boolean ret = false;
        try {
            ret = (getTipoDesvio() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public String getEstado() throws InvalidRequest {
        return mainObject.getEstado();
    }

    @Override
    public boolean existsEstado() {
        boolean ret = false;
        try {
            ret = (getEstado() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public Double getTotalDesvio() throws InvalidRequest {
        return mainObject.getTotalDesvio();
    }

    /**
     * A total of 0.0 is non-null and reports true; only null or an InvalidRequest from the getter
     * gives false.
     */
    @Override
    public boolean existsTotalDesvio() {
        boolean ret = false;
        try {
            ret = (getTotalDesvio() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public Double getPorcDesvio() throws InvalidRequest {
        return mainObject.getPorcDesvio();
    }

    /**
     * Same rule as existsTotalDesvio: for example, a percentage of 0.0 yields true, while an
     * absent value that comes back as null yields false.
     */
    @Override
    public boolean existsPorcDesvio() {
        boolean ret = false;
        try {
            ret = (getPorcDesvio() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public Date getMesContable() throws InvalidRequest {
        return mainObject.getMesContable();
    }

    /**
     * True for any non-null Date, regardless of which day within the month it holds.
     */
    @Override
    public boolean existsMesContable() {
        boolean ret = false;
        try {
            ret = (getMesContable() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public String getMotivoDesvio() throws InvalidRequest {
        return mainObject.getMotivoDesvio();
    }

    @Override
    public boolean existsMotivoDesvio() {
        boolean ret = false;
        try {
            ret = (getMotivoDesvio() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public Long getGeneratePrebill() throws InvalidRequest {
        return mainObject.getGeneratePrebill();
    }

    /**
     * A value of 0 is non-null and counts as present, so this cannot tell a zero flag from a set
     * one.
     */
    @Override
    public boolean existsGeneratePrebill() {
        boolean ret = false;
        try {
            ret = (getGeneratePrebill() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }

    @Override
    public Long getRevisado() throws InvalidRequest {
        return mainObject.getRevisado();
    }

    /**
     * As with existsGeneratePrebill, a stored 0 still reports true; only null or an InvalidRequest
     * gives false.
     */
    @Override
    public boolean existsRevisado() {
        boolean ret = false;
        try {
            ret = (getRevisado() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }
}
