/*
 * Wraps an incoming XML request for the entry-number calculation. On construction, and again on
 * every setDocument call, initialize builds a fresh __CenMamWasteCalculateEntryNumber__ holder and
 * binds a DOM arranger to it. It passes the document's root element to the arranger's fillFromNode
 * and then writes a copy of the caller's active session onto the holder. Callers then run
 * validateMandatoryFields and read the calculation data through getters that delegate to that
 * holder.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteCalculateEntryNumberRequestDOMImpl extends RequestDOMImp implements ICenMamWasteCalculateEntryNumberRequest {

    

    /**
     * Replaced on each initialize call, so it always reflects the document most recently given to
     * the constructor or setDocument.
     */
    private __CenMamWasteCalculateEntryNumber__ mainObject;

    /** Creates a new instance of CenMamWasteCalculateEntryNumberRequestDOMImpl */
    public CenMamWasteCalculateEntryNumberRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Swaps the document and rebuilds the holder from it, so nothing read from the previous
     * document survives.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenMamWasteCalculateEntryNumber__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Runs after the document has been read; all eight fields of the active session are
            // copied into a new Session stored on the holder.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new isf.servlets.Session(activeSession.getUser(), activeSession.getCountry(),
                    activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(),
                    activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));


        } catch (isf.servlets.InvalidValueFormatException ie) {
            throw new RuntimeException(ie);
        } catch (isf.servlets.InvalidRequest ir) {
            throw new RuntimeException(ir);
        }
    }

    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenMamWasteCalculateEntryNumberRequest.CalculationData getCalculationData() throws isf.servlets.InvalidRequest {
        return mainObject.getCalculationData();
    }

    /**
     * Returns false both when the getter yields null and when it throws InvalidRequest, so this
     * check never propagates that exception.
     */
    public boolean existsCalculationData() {
        try {
            return getCalculationData() != null;
        } catch (isf.servlets.InvalidRequest ir) {
            return false;
        }
    }




}
