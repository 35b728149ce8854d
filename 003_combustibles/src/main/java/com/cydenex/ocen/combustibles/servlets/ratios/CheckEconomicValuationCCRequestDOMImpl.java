/*
 * Reads a check-economic-valuation request. initialize() builds a __CheckEconomicValuationCC__ and
 * lets its arranger fill it from the document's root element. It then copies the active session's
 * eight fields into a new Session on that object. The getters read the filled object, and each
 * exists method turns a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CheckEconomicValuationCCRequestDOMImpl extends RequestDOMImp
    implements ICheckEconomicValuationCCRequest {

    private __CheckEconomicValuationCC__ mainObject;

    public CheckEconomicValuationCCRequestDOMImpl(Document request) {
        super(request);
        initialize();
    }

    /**
     * This method is final, so a new document always gets a new main object; otherwise the getters
     * would keep returning values parsed from the old document.
     */
    public final void setDocument(Document request) {
        super.setDocument(request);
        initialize();
    }

    private void initialize() {
        mainObject = new __CheckEconomicValuationCC__();
        try {
            StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarranger);
            // Filling has to come after writeArranger, because the arranger is what parses the
            // root element into mainObject.
            sarranger.fillFromNode( this.getDocument().getDocumentElement() );
            Request.ActiveSession actSession = this.getActiveSession();
            mainObject.writeSession( new Session(actSession.getUser(), actSession.getCountry(),
                                                 actSession.getLanguage(), actSession.getProfile(),
                                                 actSession.getMethod(), actSession.getSessionId(),
                                                 actSession.getSessionAuthorityId(), actSession.getIPAddress() ) );
        } catch (InvalidValueFormatException ex) {
            // Both checked failures are rethrown unchecked with the original exception as cause,
            // because neither the constructor nor setDocument declares checked exceptions.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public Long getCentral() throws InvalidRequest {
        return mainObject.getCentral();
    }
    /**
     * For example, a request with no central value yields null and so false, and a getter that
     * throws InvalidRequest also yields false instead of propagating.
     */
    public boolean existsCentral() {
        try {
            return getCentral() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }
    public Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
    public boolean existsFecha() {
        try {
            return getFecha() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }
}
