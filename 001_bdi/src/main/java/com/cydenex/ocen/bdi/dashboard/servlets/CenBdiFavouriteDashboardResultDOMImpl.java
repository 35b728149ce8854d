/*
 * Builds the XML DOM result for the favourite-dashboard operation, holding a numeric result and a
 * message. initialize creates a typed main object and attaches a structure arranger to the base
 * document's root element. The session setters keep two copies in step: each one first passes the
 * value to the base result, then rebuilds the main object's Session from its current fields with
 * just that one replaced. setResult and setMessage store their values on the main object, and
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

public class CenBdiFavouriteDashboardResultDOMImpl extends isf.servlets.ResultDOMImpl implements ICenBdiFavouriteDashboardResult
{
    private ICenBdiFavouriteDashboardResult.__CenBdiFavouriteDashboard__ mainObject;

    public CenBdiFavouriteDashboardResultDOMImpl() throws isf.servlets.InvalidResult
    {
        super();
        initialize();
    }

    public CenBdiFavouriteDashboardResultDOMImpl(org.w3c.dom.Document pDocument) throws isf.servlets.InvalidResult
    {
        super(pDocument);
        initialize();
    }

    /**
     * Reinitializing replaces the main object, so a result or message set before this call is
     * dropped with the old object.
     */
    public final void setDocument(org.w3c.dom.Document pDocument)
    {
        super.setDocument(pDocument);
        initialize();
    }

    private void initialize()
    {
        mainObject = new ICenBdiFavouriteDashboardResult.__CenBdiFavouriteDashboard__();
        // The arranger is attached to the root with setSourceNode here, where the request classes
        // fill it from the node instead.
        isf.servlets.StructureArrangerDOMImpl xStructureArrangerDOMImpl = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(xStructureArrangerDOMImpl);
        xStructureArrangerDOMImpl.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Updates the base result first, then rebuilds the Session with only the language changed. The
     * following setters repeat this for country, method, user, profile, session id and authority
     * id; the IP address is always carried over unchanged.
     */
    public void setLanguage(isf.servlets.Language mySession) throws isf.servlets.InvalidResult
    {
        super.setLanguage(mySession);
        // Each field is read through readSession. If that returns null, this line throws a
        // NullPointerException before the write.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mySession, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setCountry(isf.servlets.Country mySession) throws isf.servlets.InvalidResult
    {
        super.setCountry(mySession);
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mySession, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setMethod(isf.servlets.Method mySession) throws isf.servlets.InvalidResult
    {
        super.setMethod(mySession);
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mySession, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setUser(isf.servlets.User mySession) throws isf.servlets.InvalidResult
    {
        super.setUser(mySession);
        mainObject.writeSession(new isf.servlets.Session(mySession, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setProfile(isf.servlets.Profile mySession) throws isf.servlets.InvalidResult
    {
        super.setProfile(mySession);
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mySession, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionId(String mySession) throws isf.servlets.InvalidResult
    {
        super.setSessionId(mySession);
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mySession, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String mySession) throws isf.servlets.InvalidResult
    {
        super.setSessionAuthorityId(mySession);
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mySession, mainObject.readSession().getIPAddress()));
    }

    /**
     * Checks the required fields of the top-level structure being written.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Stores the value on the main object with no range or null check at this level.
     */
    public void setResult(Long pResult) throws isf.servlets.InvalidResult
    {
    mainObject.setResult(pResult);
    }
    /**
     * Stores the message as given; null is passed through without a check here.
     */
    public void setMessage(String pMessage) throws isf.servlets.InvalidResult
    {
    mainObject.setMessage(pMessage);
    }
}
