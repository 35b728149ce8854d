/*
 * Wraps an incoming XML DOM request that carries a single URL for the favourite-dashboard
 * operation. initialize builds a typed main object, fills it from the document root through a
 * structure arranger, then copies the active session onto it. getUrl reads from that main object,
 * and existsUrl reports presence as a boolean.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

public class CenBdiFavouriteDashboardRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiFavouriteDashboardRequest
{
    private ICenBdiFavouriteDashboardRequest.__CenBdiFavouriteDashboard__ mainObject;

    public CenBdiFavouriteDashboardRequestDOMImpl(org.w3c.dom.Document pDocument)
    {
        super(pDocument);
        initialize();
    }

    /**
     * Rebuilds the main object from the new document, so a URL read earlier comes from the
     * previous document.
     */
    public final void setDocument(org.w3c.dom.Document pDocument)
    {
        super.setDocument(pDocument);
        initialize();
    }

    /**
     * Wraps checked parse failures in RuntimeException, so a malformed document surfaces unchecked
     * from the constructor or setDocument.
     */
    private void initialize()
    {
        mainObject = new ICenBdiFavouriteDashboardRequest.__CenBdiFavouriteDashboard__();
        try
        {
            isf.servlets.StructureArrangerDOMImpl xStructureArrangerDOMImpl = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(xStructureArrangerDOMImpl);
            xStructureArrangerDOMImpl.fillFromNode(getDocument().getDocumentElement());
            isf.servlets.Request.ActiveSession xActiveSession = getActiveSession();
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

    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public String getUrl() throws isf.servlets.InvalidRequest
    {
    return mainObject.getUrl();
    }
    /**
     * Returns false both when the URL is null and when reading it throws InvalidRequest.
     */
    public boolean existsUrl()
    {
        try
        {
            return getUrl()!=null;
        }
        catch(isf.servlets.InvalidRequest e)
        {
            return false;
        }
    }
}
