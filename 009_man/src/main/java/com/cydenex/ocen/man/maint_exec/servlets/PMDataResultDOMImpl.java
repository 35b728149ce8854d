/*
 * Builds a PMData result on a DOM document. A __PMData__ structure holds the Values records and a
 * session, and a DOM arranger is given the document's root element as its source node. Each
 * session setter first updates the inherited result through super and then writes a new Session
 * with that one field replaced, since the fields go through the Session constructor rather than
 * being changed in place. addValues and removeValues forward to the structure, and
 * validateMandatoryFields checks the top-level structure through its arranger. Setting a new
 * document starts again from an empty structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

public class PMDataResultDOMImpl extends ResultDOMImpl implements IPMDataResult {
    private __PMData__ mainObject;


    /**
     * The superclass constructor runs before initialize, so getDocument there relies on
     * ResultDOMImpl having set up a document even though none is passed in.
     */
    public PMDataResultDOMImpl() throws InvalidResult {
        initialize();
    }


    public PMDataResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }


    /**
     * Replacing the document builds a new __PMData__, so Values records added earlier are no
     * longer held by mainObject; set the document before adding data.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }


    /**
     * Unlike the request classes, the arranger here only receives the root element through
     * setSourceNode, with no fillFromNode call, and its two constructor flags are the reverse of
     * the request side's.
     */
    private void initialize() {
        mainObject = new __PMData__();
        StructureArrangerDOMImpl arranger =
            new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(this.getDocument().getDocumentElement());
    }


    /**
     * super runs first, so if it throws InvalidResult the structure's session is left as it was.
     * The other seven fields are copied from readSession(), so successive setters build on one
     * another as long as readSession returns the session last written.
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            language,
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }


    /**
     * The same rebuild with the country replaced. Any change to the Session constructor's
     * parameter order has to be mirrored in all six setters.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            country,
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }


    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            method,
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }


    /**
     * The user is the first constructor argument; every other setter copies it from readSession().
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(new Session(user,
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }


    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            profile,
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }


    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            sessionId,
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }


    /**
     * No setter in this class changes the IP address; it is only carried over from the existing
     * session.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            sessionAuthorityId,
                                            mainObject.readSession().getIPAddress()));
    }


    /**
     * Validation goes through the arranger set in initialize, so it checks the structure that
     * belongs to the current document.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
                                                 InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Forwards the record to the structure's repeatable Values list; nothing is written to the
     * inherited result directly here.
     */
    public void addValues(IPMDataResult.Values myValues) throws InvalidResult {
        mainObject.addValues(myValues);
    }


    /**
     * i is the position of an entry added earlier; range checking is left to the structure.
     */
    public void removeValues(int i) throws InvalidResult {
        mainObject.removeValues(i);
    }


}
