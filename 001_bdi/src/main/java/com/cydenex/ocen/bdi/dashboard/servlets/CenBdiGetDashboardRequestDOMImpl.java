/*
 * Wraps an incoming XML DOM request for fetching a dashboard, carrying a node, token, login name
 * and public value. initialize builds a typed main object, fills it from the document root through
 * a structure arranger, then copies the active session onto it. Each getter reads from that main
 * object. Each exists method reports false when the value is null or when reading it throws
 * InvalidRequest.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

public class CenBdiGetDashboardRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiGetDashboardRequest
{
    private ICenBdiGetDashboardRequest.__CenBdiGetDashboard__ mainObject;

    public CenBdiGetDashboardRequestDOMImpl(org.w3c.dom.Document pDocument)
    {
        super(pDocument);
        initialize();
    }

    /**
     * Rebuilds the main object from the new document, discarding the values parsed from the
     * previous one.
     */
    public final void setDocument(org.w3c.dom.Document pDocument)
    {
        super.setDocument(pDocument);
        initialize();
    }

    /**
     * Checked format and request failures are rethrown as RuntimeException, keeping the
     * constructor free of a throws clause.
     */
    private void initialize()
    {
        mainObject = new ICenBdiGetDashboardRequest.__CenBdiGetDashboard__();
        try
        {
            isf.servlets.StructureArrangerDOMImpl xStructureArrangerDOMImpl = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(xStructureArrangerDOMImpl);
            xStructureArrangerDOMImpl.fillFromNode(getDocument().getDocumentElement());
            isf.servlets.Request.ActiveSession xActiveSession = getActiveSession();
            // Builds the main object's session from all eight fields of the active session.
            mainObject.writeSession(new isf.servlets.Session(xActiveSession.getUser(), xActiveSession.getCountry(), xActiveSession.getLanguage(), xActiveSession.getProfile(), xActiveSession.getMethod(), xActiveSession.getSessionId(), xActiveSession.getSessionAuthorityId(), xActiveSession.getIPAddress()));
        }
        catch(isf.servlets.InvalidValueFormatException pException)
        {
            throw new RuntimeException(pException);
        }
        catch(isf.servlets.InvalidRequest pException)
        {
            throw new RuntimeException(pException);
        }
    }

    /**
     * Checks the required fields of the top-level structure through the arranger bound in
     * initialize.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public Long getNodo() throws isf.servlets.InvalidRequest
    {
    return mainObject.getNodo();
    }
    /**
     * Returns false both for a null value and for an InvalidRequest; the token, login name and
     * public checks below work the same way.
     */
    public boolean existsNodo()
    {
        try
        {
            return getNodo()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
    public String getToken() throws isf.servlets.InvalidRequest
    {
    return mainObject.getToken();
    }
    public boolean existsToken()
    {
        try
        {
            return getToken()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
    public String getLoginName() throws isf.servlets.InvalidRequest
    {
    return mainObject.getLoginName();
    }
    public boolean existsLoginName()
    {
        try
        {
            return getLoginName()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
    public Long getPublic() throws isf.servlets.InvalidRequest
    {
    return mainObject.getPublic();
    }
    /**
     * A non-null value counts as present whatever its number, so a value of 0 still returns true.
     */
    public boolean existsPublic()
    {
        try
        {
            return getPublic()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
}
