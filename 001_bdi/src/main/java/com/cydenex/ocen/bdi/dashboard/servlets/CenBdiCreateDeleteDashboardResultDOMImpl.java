/*
 * Builds the XML DOM result for the create/delete dashboard operation. initialize creates a typed
 * main object and binds a structure arranger to the root of the base result's document. Each
 * session setter first updates the base result, then rebuilds the main object's Session with only
 * that one field changed, so both copies stay in step. setSessionData stores the payload on the
 * main object. validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

public class CenBdiCreateDeleteDashboardResultDOMImpl extends isf.servlets.ResultDOMImpl implements ICenBdiCreateDeleteDashboardResult
{
    private ICenBdiCreateDeleteDashboardResult.__CenBdiCreateDeleteDashboard__ mainObject;

    public CenBdiCreateDeleteDashboardResultDOMImpl() throws isf.servlets.InvalidResult
    {
        super();
        initialize();
    }

    public CenBdiCreateDeleteDashboardResultDOMImpl(org.w3c.dom.Document pDocument) throws isf.servlets.InvalidResult
    {
        super(pDocument);
        initialize();
    }

    /**
     * Reinitializing replaces the main object, so session data set on the old one is dropped along
     * with it.
     */
    public final void setDocument(org.w3c.dom.Document pDocument)
    {
        super.setDocument(pDocument);
        initialize();
    }

    private void initialize()
    {
        mainObject = new ICenBdiCreateDeleteDashboardResult.__CenBdiCreateDeleteDashboard__();
        // The arranger here is attached with setSourceNode, not filled from the node as the
        // request classes do it.
        isf.servlets.StructureArrangerDOMImpl xStructureArrangerDOMImpl = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(xStructureArrangerDOMImpl);
        xStructureArrangerDOMImpl.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The base result is updated first. The main object's Session is then rebuilt whole from its
     * current values, with only the language swapped. The other session setters below follow the
     * same pattern, each replacing one different field, and none of them changes the IP address.
     */
    public void setLanguage(isf.servlets.Language mySession) throws isf.servlets.InvalidResult
    {
        super.setLanguage(mySession);
        // readSession is called once per field. If it returns null, this line throws a
        // NullPointerException before writeSession runs.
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
     * Checks the required top-level fields of the structure being written, through the arranger
     * bound in initialize.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Hands the payload to the main object without any checks at this level.
     */
    public void setSessionData(ICenBdiCreateDeleteDashboardResult.SessionData pSessionData) throws isf.servlets.InvalidResult
    {
    mainObject.setSessionData(pSessionData);
    }

}
