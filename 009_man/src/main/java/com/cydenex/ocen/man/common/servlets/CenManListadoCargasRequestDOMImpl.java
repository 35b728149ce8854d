/*
 * Reads a listing request from a DOM document. initialize fills a private mainObject from the root
 * element through a StructureArrangerDOMImpl and copies the active session into it. The getters
 * return mainObject's values: strings, an int counter and two Dates. Each exists method reports
 * whether its getter succeeds, and for object fields also whether the value is non-null.
 * setDocument reruns the whole parse, and parse failures surface as RuntimeException.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenManListadoCargasRequestDOMImpl extends RequestDOMImp implements ICenManListadoCargasRequest {

    /**
     * Holds the parsed request fields and is replaced on each initialize.
     */
    private ICenManListadoCargasRequest.__CenManListadoCargas__ mainObject;

    /**
     * Because initialize parses here, a malformed document makes construction throw
     * RuntimeException.
     */
    public CenManListadoCargasRequestDOMImpl(Document document) {

        super(document);
        initialize();
    }

    /**
     * Re-parses the new document and copies the active session into a fresh mainObject.
     */
    public final void setDocument(Document document) {

        super.setDocument(document);
        initialize();
    }

    private void initialize() {

        this.mainObject = new ICenManListadoCargasRequest.__CenManListadoCargas__();

        // Arranger stuff
        try {

            // The arranger is written into mainObject before fillFromNode populates it. The
            // session copy follows, so mainObject matches the base request's active session.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            
            // Sesion
            Request.ActiveSession thisSession = getActiveSession();
            this.mainObject.writeSession(
                new Session(
                    thisSession.getUser(),
                    thisSession.getCountry(),
                    thisSession.getLanguage(),
                    thisSession.getProfile(),
                    thisSession.getMethod(),
                    thisSession.getSessionId(),
                    thisSession.getSessionAuthorityId(),
                    thisSession.getIPAddress()));
        }

        catch (InvalidValueFormatException x) {
            // Wrapped unchecked because neither the constructor nor setDocument declares checked
            // exceptions.
            throw new RuntimeException(x);
        }
        catch (InvalidRequest x) {
            // The same wrapping applies to failures from getActiveSession or fillFromNode that
            // arrive as InvalidRequest.
            throw new RuntimeException(x);
        }
    }

    /**
     * Runs the arranger's top-level check over the fields parsed in initialize.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }
        
    // -----------------------------------------------------------------------
    //
    //      contador
    //
    // -----------------------------------------------------------------------

    public int getContador()
            throws InvalidRequest {

        return this.mainObject.getContador();
    }

    /**
     * contador is a primitive int, so there is no null test. Present means only that getContador
     * did not throw.
     */
    public boolean existsContador() {

        try {

            getContador();
            return true;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }


    // -----------------------------------------------------------------------
    //
    //      empresa
    //
    // -----------------------------------------------------------------------

    public String getEmpresa()
            throws InvalidRequest {

        return this.mainObject.getEmpresa();
    }

    /**
     * False when the getter throws InvalidRequest or returns null.
     */
    public boolean existsEmpresa() {

        try {

            return getEmpresa() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      usuario
    //
    // -----------------------------------------------------------------------

    public String getUsuario()
            throws InvalidRequest {

        return this.mainObject.getUsuario();
    }

    /**
     * Same rule: an exception or a null value both mean absent.
     */
    public boolean existsUsuario() {

        try {

            return getUsuario() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      lang
    //
    // -----------------------------------------------------------------------

    public String getLang()
            throws InvalidRequest {

        return this.mainObject.getLang();
    }

    /**
     * Absent on exception or null, as with the other string fields.
     */
    public boolean existsLang() {

        try {

            return getLang() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }


    // -----------------------------------------------------------------------
    //
    //      tipRangFechas
    //
    // -----------------------------------------------------------------------

    public String getTipRangFechas()
            throws InvalidRequest {

        return this.mainObject.getTipRangFechas();
    }

    /**
     * Only checks that a value exists. Its content is not compared with fecIni or fecFin here.
     */
    public boolean existsTipRangFechas() {

        try {

            return getTipRangFechas() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      fecIni
    //
    // -----------------------------------------------------------------------

    public Date getFecIni()
            throws InvalidRequest {

        return this.mainObject.getFecIni();
    }

    /**
     * A null test only. Nothing here checks that fecIni precedes fecFin.
     */
    public boolean existsFecIni() {

        try {

            return getFecIni() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      fecFin
    //
    // -----------------------------------------------------------------------

    public Date getFecFin()
            throws InvalidRequest {

        return this.mainObject.getFecFin();
    }

    /**
     * Absent when getFecFin throws or returns null. It is not checked against fecIni.
     */
    public boolean existsFecFin() {

        try {

            return getFecFin() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      servEjec
    //
    // -----------------------------------------------------------------------

    public String getServEjec()
            throws InvalidRequest {

        return this.mainObject.getServEjec();
    }

    /**
     * Absent on exception or null.
     */
    public boolean existsServEjec() {

        try {

            return getServEjec() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      equipTrab
    //
    // -----------------------------------------------------------------------

    public String getEquipTrab()
            throws InvalidRequest {

        return this.mainObject.getEquipTrab();
    }

    /**
     * Absent on exception or null.
     */
    public boolean existsEquipTrab() {

        try {

            return getEquipTrab() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      listTipTbjo
    //
    // -----------------------------------------------------------------------

    public String getListTipTbjo()
            throws InvalidRequest {

        // Returned as a single String; no splitting into list items happens in this class.
        return this.mainObject.getListTipTbjo();
    }

    /**
     * Absent on exception or null. An empty string still counts as present.
     */
    public boolean existsListTipTbjo() {

        try {

            return getListTipTbjo() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }

    // -----------------------------------------------------------------------
    //
    //      listCodFuncional
    //
    // -----------------------------------------------------------------------

    public String getListCodFuncional()
            throws InvalidRequest {

        return this.mainObject.getListCodFuncional();
    }

    /**
     * Absent on exception or null. An empty string still counts as present.
     */
    public boolean existsListCodFuncional() {

        try {

            return getListCodFuncional() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }    

    // -----------------------------------------------------------------------
    //
    //      listState
    //
    // -----------------------------------------------------------------------

    public String getListState()
            throws InvalidRequest {

        return this.mainObject.getListState();
    }

    /**
     * Absent on exception or null. An empty string still counts as present.
     */
    public boolean existsListState() {

        try {

            return getListState() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }
}
