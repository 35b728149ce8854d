/*
 * Builds a period-list result over an XML DOM document. Callers add or remove Periodo entries and
 * can override session fields. Each constructor and setDocument creates a fresh structure object
 * and binds its arranger to the root element. Each session setter first applies the value in the
 * superclass, then writes a new Session into the structure that differs from the current one in
 * that single field. Only the IP address has no setter here, so it is always carried over
 * unchanged from the structure's current session.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public class CenBdiMTZRelPeriodListResultDOMImpl
extends ResultDOMImpl
implements ICenBdiMTZRelPeriodListResult
{
    /**
     * Holds the Periodo entries and the session copy. Both are lost when setDocument replaces it.
     */
    private ICenBdiMTZRelPeriodListResult.__CenBdiMTZRelPeriodList__ mainObject;

    public CenBdiMTZRelPeriodListResultDOMImpl()
    throws InvalidResult
    {
        // Without an explicit super call, initialize relies on the superclass default constructor
        // leaving a document that getDocument() can return.
        this.initialize();
    }

    public CenBdiMTZRelPeriodListResultDOMImpl(Document myDocument)
    throws InvalidResult
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        // Creates a new structure, so periods added and session overrides written before this call
        // no longer appear in mainObject.
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiMTZRelPeriodListResult.__CenBdiMTZRelPeriodList__();
        // Result classes use the arranger flags (false, true). The request classes use (true,
        // false).
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(myArranger);
        // Binds the arranger to the root element. Unlike the request side, it does not call
        // fillFromNode.
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }    

    public void setLanguage(Language myLanguage)
    throws InvalidResult
    {
        // The superclass setter runs first; if it throws InvalidResult, the structure's session is
        // left untouched.
        super.setLanguage(myLanguage);
        // Session values are never edited in place: a whole new Session is built, with every other
        // field read back from the structure's current session.
        this.mainObject.writeSession(
            new Session(
                    this.mainObject.readSession().getUser(),
                    this.mainObject.readSession().getCountry(),
                    myLanguage,
                    this.mainObject.readSession().getProfile(),
                    this.mainObject.readSession().getMethod(),
                    this.mainObject.readSession().getSessionId(),
                    this.mainObject.readSession().getSessionAuthorityId(),
                    this.mainObject.readSession().getIPAddress()));
    }

    public void setCountry(Country myCountry)
    throws InvalidResult
    {
        // Replaces only the country slot. The super call runs first, so a failure there leaves
        // mainObject unchanged.
        super.setCountry(myCountry);
        this.mainObject.writeSession(
            new Session(
                    this.mainObject.readSession().getUser(),
                    myCountry,
                    this.mainObject.readSession().getLanguage(),
                    this.mainObject.readSession().getProfile(),
                    this.mainObject.readSession().getMethod(),
                    this.mainObject.readSession().getSessionId(),
                    this.mainObject.readSession().getSessionAuthorityId(),
                    this.mainObject.readSession().getIPAddress()));
    }

    public void setMethod(Method myMethod)
    throws InvalidResult
    {
        // Only the method slot changes; every other session field is copied from
        // mainObject.readSession().
        super.setMethod(myMethod);
        this.mainObject.writeSession(
            new Session(
                    this.mainObject.readSession().getUser(),
                    this.mainObject.readSession().getCountry(),
                    this.mainObject.readSession().getLanguage(),
                    this.mainObject.readSession().getProfile(),
                    myMethod,
                    this.mainObject.readSession().getSessionId(),
                    this.mainObject.readSession().getSessionAuthorityId(),
                    this.mainObject.readSession().getIPAddress()));
    }

    public void setUser(User myUser)
    throws InvalidResult
    {
        // Only the user slot changes. Because the user is the first constructor argument, it
        // appears before the copied fields.
        super.setUser(myUser);
        this.mainObject.writeSession(
            new Session(
                    myUser,
                    this.mainObject.readSession().getCountry(),
                    this.mainObject.readSession().getLanguage(),
                    this.mainObject.readSession().getProfile(),
                    this.mainObject.readSession().getMethod(),
                    this.mainObject.readSession().getSessionId(),
                    this.mainObject.readSession().getSessionAuthorityId(),
                    this.mainObject.readSession().getIPAddress()));
    }

    public void setProfile(Profile myProfile)
    throws InvalidResult
    {
        // Only the profile slot changes; the other seven fields are read back from the current
        // session.
        super.setProfile(myProfile);
        this.mainObject.writeSession(
            new Session(
                    this.mainObject.readSession().getUser(),
                    this.mainObject.readSession().getCountry(),
                    this.mainObject.readSession().getLanguage(),
                    myProfile,
                    this.mainObject.readSession().getMethod(),
                    this.mainObject.readSession().getSessionId(),
                    this.mainObject.readSession().getSessionAuthorityId(),
                    this.mainObject.readSession().getIPAddress()));
    }

    public void setSessionId(String mySessionId)
    throws InvalidResult
    {
        // Only the session id changes, while the authority id and IP address are copied from the
        // current session.
        super.setSessionId(mySessionId);
        this.mainObject.writeSession(
            new Session(
                    this.mainObject.readSession().getUser(),
                    this.mainObject.readSession().getCountry(),
                    this.mainObject.readSession().getLanguage(),
                    this.mainObject.readSession().getProfile(),
                    this.mainObject.readSession().getMethod(),
                    mySessionId,
                    this.mainObject.readSession().getSessionAuthorityId(),
                    this.mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String mySessionAuthorityId)
    throws InvalidResult
    {
        // Only the authority id changes. Like every setter here, it reads the current session once
        // per copied field rather than caching it.
        super.setSessionAuthorityId(mySessionAuthorityId);
        this.mainObject.writeSession(
            new Session(
                    this.mainObject.readSession().getUser(),
                    this.mainObject.readSession().getCountry(),
                    this.mainObject.readSession().getLanguage(),
                    this.mainObject.readSession().getProfile(),
                    this.mainObject.readSession().getMethod(),
                    this.mainObject.readSession().getSessionId(),
                    mySessionAuthorityId,
                    this.mainObject.readSession().getIPAddress()));
    }

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public void addPeriodo(ICenBdiMTZRelPeriodListResult.Periodo myPeriodo)
    throws InvalidResult
    {
        // Delegates directly to the structure; any InvalidResult propagates to the caller.
        this.mainObject.addPeriodo(myPeriodo);
    }

    public void removePeriodo(int index)
    throws InvalidResult
    {
        // The index is passed through to the structure unchanged, so its range is defined there.
        this.mainObject.removePeriodo(index);
    }
}
