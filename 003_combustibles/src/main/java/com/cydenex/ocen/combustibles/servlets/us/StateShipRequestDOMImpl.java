/*
 * Reads a request document into typed getters, each paired with an exists check. initialize builds
 * a fresh __StateShip__, attaches a StructureArrangerDOMImpl, fills it from the root element and
 * then copies the request's active session into a Session stored on the same object. Every getter
 * forwards to mainObject, and every existsX calls its getter and reports true only for a non-null
 * result, turning an InvalidRequest into false. initialize runs in the constructor and again on
 * each setDocument call, so all reads follow the latest document.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class StateShipRequestDOMImpl extends isf.servlets.RequestDOMImp implements IStateShipRequest
{   
    /**
     * Rebuilt by every initialize call; it holds both the filled fields and the copied session.
     */
    private IStateShipRequest.__StateShip__ mainObject;
    
    
    public StateShipRequestDOMImpl(org.w3c.dom.Document p_document)
    {
        super(p_document);
        this.initialize();
    }
    
    @Override
    public final void setDocument(org.w3c.dom.Document p_document)
    {
        // The super call must come first so that getDocument() in initialize sees the new
        // document; without re-running initialize the getters would keep the old values.
        super.setDocument(p_document);
        initialize();
    }
    
    
    private void initialize()
    {
        this.mainObject = new IStateShipRequest.__StateShip__();
        try {
            final StructureArrangerDOMImpl structureArranger =
                    new StructureArrangerDOMImpl(this.mainObject, true, false);
            // Attaching the arranger before filling lets validateMandatoryFields retrieve it
            // through readArranger.
            this.mainObject.writeArranger(structureArranger);
            structureArranger.fillFromNode(getDocument().getDocumentElement());
            // The session is copied after filling; any InvalidRequest raised in this block is
            // caught below and rethrown unchecked with the original exception as its cause.
            final Request.ActiveSession activeSession = this.getActiveSession();
            // The argument order must match the Session constructor: user, country, language,
            // profile, method, session id, authority id, then IP address; swapping two arguments
            // would store values under the wrong names.
            this.mainObject.writeSession(new Session(
                            activeSession.getUser(),
                            activeSession.getCountry(),
                            activeSession.getLanguage(),
                            activeSession.getProfile(),
                            activeSession.getMethod(),
                            activeSession.getSessionId(),
                            activeSession.getSessionAuthorityId(),
                            activeSession.getIPAddress()));
        }
        catch(final InvalidValueFormatException p_exc) {
            // this should'nt happen
            throw new RuntimeException(p_exc);
        }
        catch(final InvalidRequest p_exc) {
            // this should'nt happen
            throw new RuntimeException(p_exc);
        }
    }
    
    
    /**
     * Delegates to validateTopMostStruct on the arranger attached in initialize, so it checks the
     * most recently set document.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
    }

    public Long getNEstadoBarco() throws InvalidRequest {
        return this.mainObject.getNEstadoBarco();
    }

    /**
     * Every existsX in this class has this shape and never throws InvalidRequest. Example: a
     * stored 0L gives true, since only null is tested; a null value and a thrown InvalidRequest
     * both give false, so a caller cannot tell a missing field from one that failed to read.
     */
    public boolean existsNEstadoBarco() {
        try {
            return getNEstadoBarco() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * Returned exactly as read from the document; nothing in this class compares or updates it.
     */
    public Long getOptimistLock() throws InvalidRequest {
        return this.mainObject.getOptimistLock();
    }

    public boolean existsOptimistLock() {
        try {
            return getOptimistLock() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Long getNUnidadSumin() throws InvalidRequest {
        return this.mainObject.getNUnidadSumin();
    }

    public boolean existsNUnidadSumin() {
        try {
            return getNUnidadSumin() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    @Override
    public Date getFechaLlegadaPuertoCarga() throws InvalidRequest {
        return this.mainObject.getFechaLlegadaPuertoCarga();
    }

    /**
     * Any non-null Date counts as present; no range or ordering against the other dates is checked
     * here.
     */
    public boolean existsFechaLlegadaPuertoCarga() {
        try {
            return getFechaLlegadaPuertoCarga() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Date getFechaLlegadaPuerto() throws InvalidRequest {
        return this.mainObject.getFechaLlegadaPuerto();
    }

    public boolean existsFechaLlegadaPuerto() {
        try {
            return getFechaLlegadaPuerto() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Date getBillOfLading() throws InvalidRequest {
        return this.mainObject.getBillOfLading();
    }

    public boolean existsBillOfLading() {
        try {
            return getBillOfLading() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * Returned as the raw string from mainObject; no value list is checked in this class.
     */
    public String getOrigenCarbon() throws InvalidRequest {
        return this.mainObject.getOrigenCarbon();
    }

    public boolean existsOrigenCarbon() {
        try {
            return getOrigenCarbon() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Long getDesProPresent() throws InvalidRequest {
        return this.mainObject.getDesProPresent();
    }

    public boolean existsDesProPresent() {
        try {
            return getDesProPresent() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * A total of 0.0 still counts as present in the matching exists check; only a null Double
     * gives false.
     */
    public Double getDesProTotalLiquidado() throws InvalidRequest {
        return this.mainObject.getDesProTotalLiquidado();
    }

    public boolean existsDesProTotalLiquidado() {
        try {
            return getDesProTotalLiquidado() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * A provisional and a definitive date are kept apart; this class does not compare them.
     */
    public Date getDesProFecha() throws InvalidRequest {
        return this.mainObject.getDesProFecha();
    }

    public boolean existsDesProFecha() {
        try {
            return getDesProFecha() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Long getDesDefPresent() throws InvalidRequest {
        return this.mainObject.getDesDefPresent();
    }

    public boolean existsDesDefPresent() {
        try {
            return getDesDefPresent() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Double getDesDefTotalLiquidado() throws InvalidRequest {
        return this.mainObject.getDesDefTotalLiquidado();
    }

    public boolean existsDesDefTotalLiquidado() {
        try {
            return getDesDefTotalLiquidado() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Date getDesDefFecha() throws InvalidRequest {
        return this.mainObject.getDesDefFecha();
    }

    public boolean existsDesDefFecha() {
        try {
            return getDesDefFecha() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Long getDesDefAplaza() throws InvalidRequest {
        return this.mainObject.getDesDefAplaza();
    }

    public boolean existsDesDefAplaza() {
        try {
            return getDesDefAplaza() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public String getNumeroDUA() throws InvalidRequest {
        return this.mainObject.getNumeroDUA();
    }

    /**
     * A non-null string of any length counts as present; the content is not inspected.
     */
    public boolean existsNumeroDUA() {
        try {
            return getNumeroDUA() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public String getComentarios() throws InvalidRequest {
        return this.mainObject.getComentarios();
    }

    public boolean existsComentarios() {
        try {
            return getComentarios() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public String getAval() throws InvalidRequest {
        return this.mainObject.getAval();
    }

    public boolean existsAval() {
        try {
            return getAval() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public String getModo() throws InvalidRequest {
        return this.mainObject.getModo();
    }

    public boolean existsModo() {
        try {
            return getModo() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    @Override
    public String getNumlco() throws InvalidRequest {
        return this.mainObject.getNumlco();
    }

    @Override
    public boolean existsNumlco() {
        try {
            return getNumlco() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    @Override
    public String getNumlcb() throws InvalidRequest {
        return this.mainObject.getNumlcb();
    }

    @Override
    public boolean existsNumlcb() {
        try {
            return getNumlcb() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * Read on its own, apart from the provisional and definitive groups above; nothing here ties
     * the groups together.
     */
    public Long getDespresent() throws InvalidRequest {
        return this.mainObject.getDespresent();
    }

    public boolean existsDespresent() {
        try {
            return getDespresent() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Double getDestotalliquidado() throws InvalidRequest {
        return this.mainObject.getDestotalliquidado();
    }

    public boolean existsDestotalliquidado() {
        try {
            return getDestotalliquidado() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * Returned as given in the document; no currency check is made here.
     */
    public String getDespachomoneda() throws InvalidRequest {
        return this.mainObject.getDespachomoneda();
    }

    public boolean existsDespachomoneda() {
        try {
            return getDespachomoneda() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Date getDesfecha() throws InvalidRequest {
        return this.mainObject.getDesfecha();
    }

    public boolean existsDesfecha() {
        try {
            return getDesfecha() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    /**
     * The three document ids below are read separately, and none of them is checked against the
     * others.
     */
    public Long getIdDocumPro() throws InvalidRequest {
        return this.mainObject.getIdDocumPro();
    }

    public boolean existsIdDocumPro() {
        try {
            return getIdDocumPro() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Long getIdDocumDef() throws InvalidRequest {
        return this.mainObject.getIdDocumDef();
    }

    public boolean existsIdDocumDef() {
        try {
            return getIdDocumDef() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }

    public Long getIdDocumComp() throws InvalidRequest {
        return this.mainObject.getIdDocumComp();
    }

    /**
     * As with the other id checks, a missing id and one whose read threw InvalidRequest both give
     * false.
     */
    public boolean existsIdDocumComp() {
        try {
            return getIdDocumComp() != null;
        }
        catch(final InvalidRequest ex){
            return false;
        }
    }
    
}
