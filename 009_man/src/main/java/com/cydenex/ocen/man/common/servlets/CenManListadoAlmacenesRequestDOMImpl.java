/*
 * Reads a listing request from a DOM document. initialize parses the root element into a private
 * mainObject through a StructureArrangerDOMImpl, then copies the base request's active session
 * into it. Each getter reads its field from mainObject, and each exists method reports false
 * instead of letting the getter's InvalidRequest escape.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManListadoAlmacenesRequestDOMImpl extends RequestDOMImp implements ICenManListadoAlmacenesRequest {

    /**
     * Holds the parsed request fields and is rebuilt on every initialize call.
     */
    private ICenManListadoAlmacenesRequest.__CenManListadoAlmacenes__ mainObject;

    /**
     * Parsing happens during construction, so a malformed document surfaces here as an unchecked
     * RuntimeException.
     */
    public CenManListadoAlmacenesRequestDOMImpl(Document document) {

        super(document);
        initialize();
    }

    /**
     * Re-parses the new document into a fresh mainObject and copies the session again.
     */
    public final void setDocument(Document document) {

        super.setDocument(document);
        initialize();
    }

    private void initialize() {

        this.mainObject = new ICenManListadoAlmacenesRequest.__CenManListadoAlmacenes__();

        // Arranger stuff
        try {

            // The arranger is written into mainObject before fillFromNode populates it. The active
            // session is copied afterwards, so mainObject carries the same user, country, language
            // and other values as the base request.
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
            // The two checked failures are wrapped as unchecked exceptions because the constructor
            // and setDocument declare none.
            throw new RuntimeException(x);
        }
        catch (InvalidRequest x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Runs the arranger's top-level check on the fields parsed in initialize.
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
     * contador is an int, so present means only that getContador did not throw. Unlike the other
     * exists methods, there is no null test.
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
    //      usuario
    //
    // -----------------------------------------------------------------------

    public String getUsuario()
            throws InvalidRequest {

        return this.mainObject.getUsuario();
    }

    /**
     * True only when the getter neither throws nor returns null.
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
     * Same rule as existsUsuario: an exception and a null result both count as absent.
     */
    public boolean existsLang() {

        try {

            return getLang() != null;
        }

        catch (InvalidRequest x) {

            return false;
        }
    }
}
