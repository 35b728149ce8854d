/*
 * Result side of the history query: holds a __CenBdmMeaMatrixDataHisQuery__ model whose
 * StructureArrangerDOMImpl takes the document's root element as its source node, and lets callers
 * put Tables and Values into that model. Each session setter first updates the base ResultDOMImpl
 * and then writes a new Session into the model, so both sides agree on user, country, language,
 * profile, method and ids. Either constructor or setDocument rebuilds the model, which drops
 * tables, values and session changes set before.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public class CenBdmMeaMatrixDataHisQueryResultDOMImpl extends ResultDOMImpl implements ICenBdmMeaMatrixDataHisQueryResult {
    public CenBdmMeaMatrixDataHisQueryResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * The arranger is only pointed at the root element here, not filled from it, and no Session is
     * written into the model by this method.
     */
    private void initialize() {
        mainObject = new __CenBdmMeaMatrixDataHisQuery__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        arr.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * initialize() dereferences getDocument(), so this relies on the base no-argument constructor
     * leaving a document in place.
     */
    public CenBdmMeaMatrixDataHisQueryResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    private  __CenBdmMeaMatrixDataHisQuery__ mainObject;
    /**
     * The Session constructor takes user, country, language, profile, method, session id, session
     * authority id and IP address in that order; here only the language slot gets the argument and
     * every other slot is read back from the model's current session.
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),language,mainObject.readSession().getProfile(),mainObject.readSession().getMethod(),mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
    }

    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),country,mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),mainObject.readSession().getMethod(),mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
    }

    /**
     * The method goes into the fifth slot; the IP address, which has no setter in this class, is
     * always carried over unchanged.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),method,mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
    }

    /**
     * The new user fills the first slot, the rest come from the session already in the model.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(new Session(user,mainObject.readSession().getCountry(),mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),mainObject.readSession().getMethod(),mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
    }

    public void setProfile(Profile prof) throws InvalidResult {
        super.setProfile(prof);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),mainObject.readSession().getLanguage(),prof,mainObject.readSession().getMethod(),mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
    }

    /**
     * The session id is the sixth slot; super is updated first, then the model.
     */
    public void setSessionId(String sid) throws InvalidResult {
        super.setSessionId(sid);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),mainObject.readSession().getMethod(),sid,mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String sat) throws InvalidResult {
        super.setSessionAuthorityId(sat);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),mainObject.readSession().getMethod(),mainObject.readSession().getSessionId(),sat,mainObject.readSession().getIPAddress()));
    }

    /**
     * The cast holds because initialize() always stores a StructureArrangerDOMImpl as the model's
     * arranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Tables and Values go only into the model, not through super, so a later setDocument call
     * discards them.
     */
    public void setTables(Tables obj) throws InvalidResult {
        mainObject.setTables(obj);
    }
    public void setValues(Values obj) throws InvalidResult {
        mainObject.setValues(obj);
    }
}
