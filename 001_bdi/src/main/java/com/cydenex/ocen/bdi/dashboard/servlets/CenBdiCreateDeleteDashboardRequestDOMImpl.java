/*
 * Wraps an incoming XML DOM request for creating, updating or deleting a dashboard. On
 * construction or setDocument, initialize builds a typed main object, binds a structure arranger
 * to it, and fills it from the document root. It then attaches the active session. The getters
 * read from that main object, and each exists method turns either a null value or an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

public class CenBdiCreateDeleteDashboardRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiCreateDeleteDashboardRequest
{
    private ICenBdiCreateDeleteDashboardRequest.__CenBdiCreateDeleteDashboard__ mainObject;

    public CenBdiCreateDeleteDashboardRequestDOMImpl(org.w3c.dom.Document pDocument)
    {
        super(pDocument);
        initialize();
    }

    /**
     * Replacing the document rebuilds the main object, so values read before this call belong to
     * the old document.
     */
    public final void setDocument(org.w3c.dom.Document pDocument)
    {
        super.setDocument(pDocument);
        initialize();
    }

    /**
     * Checked format and request failures are rethrown unchecked, so the constructor and
     * setDocument need no throws clause.
     */
    private void initialize()
    {
        mainObject = new ICenBdiCreateDeleteDashboardRequest.__CenBdiCreateDeleteDashboard__();
        try
        {
            isf.servlets.StructureArrangerDOMImpl xStructureArrangerDOMImpl = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(xStructureArrangerDOMImpl);
            xStructureArrangerDOMImpl.fillFromNode(getDocument().getDocumentElement());
            isf.servlets.Request.ActiveSession xActiveSession = getActiveSession();
            // Builds the main object's session from all eight fields of the active session in the
            // fixed constructor order.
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
     * Checks the required fields of the top-level structure through the arranger that initialize
     * bound to the main object.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenBdiCreateDeleteDashboardRequest.CreateUpdate getCreateUpdate() throws isf.servlets.InvalidRequest
    {
    return mainObject.getCreateUpdate();
    }
    /**
     * Returns false both when the element is absent and when reading it throws InvalidRequest; the
     * same holds for existsDelete and existsSessionData.
     */
    public boolean existsCreateUpdate()
    {
        try
        {
            return getCreateUpdate()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
    public ICenBdiCreateDeleteDashboardRequest.Delete getDelete() throws isf.servlets.InvalidRequest
    {
    return mainObject.getDelete();
    }
    public boolean existsDelete()
    {
        try
        {
            return getDelete()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
    public ICenBdiCreateDeleteDashboardRequest.SessionData getSessionData() throws isf.servlets.InvalidRequest
    {
    return mainObject.getSessionData();
    }
    public boolean existsSessionData()
    {
        try
        {
            return getSessionData()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
}
