/*
 * Reads an incoming login-dashboard request from a DOM document. A StructureArrangerDOMImpl fills
 * a nested __CenBdiLoginDashboard__ object from the document's root element, and the active
 * session held by the request base class is then copied into it. The token and login name are read
 * from that nested object, and each has an exists check that does not throw InvalidRequest.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiLoginDashboardRequestDOMImpl extends RequestDOMImp implements ICenBdiLoginDashboardRequest
{	
	private ICenBdiLoginDashboardRequest.__CenBdiLoginDashboard__ mainObject;
	
	public CenBdiLoginDashboardRequestDOMImpl(Document myDocument)
	{
		super(myDocument);
		initialize();
	}
	
	public final void setDocument(Document myDocument)
	{
		super.setDocument(myDocument);
		// A new document leads to a new nested object filled from scratch, so values read from the
		// old document are gone.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenBdiLoginDashboardRequest.__CenBdiLoginDashboard__();
        try {  		
            // Any InvalidValueFormatException or InvalidRequest from filling or from reading the
            // active session is rethrown unchecked. This is why the constructor and setDocument
            // declare no checked exceptions.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            
            Request.ActiveSession activeSession;
			activeSession=getActiveSession();
			// Copies all eight active-session values, so the nested object carries the same
			// session as the request.
			mainObject.writeSession(new Session(
					activeSession.getUser(),
					activeSession.getCountry(),
					activeSession.getLanguage(),
					activeSession.getProfile(),
					activeSession.getMethod(),
					activeSession.getSessionId(),
					activeSession.getSessionAuthorityId(),
					activeSession.getIPAddress()));
        }
        catch(InvalidValueFormatException exe){throw new RuntimeException(exe);}
        catch(InvalidRequest exe){throw new RuntimeException(exe);}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}
	
	public String getToken() throws InvalidRequest
	{
		return mainObject.getToken();
	}
	public boolean existsToken()
	{
		boolean toReturn;
		try
		{
			// Returns false both when the token is null and when reading it raises InvalidRequest,
			// so callers cannot tell these two cases apart.
			toReturn=(getToken()!=null);
		}
		catch(InvalidRequest exe){toReturn=false;}
		return toReturn;
	}
	

	public String getLoginName() throws InvalidRequest
	{
		return mainObject.getLoginName();
	}
	public boolean existsLoginName()
	{
		boolean toReturn;
		try
		{
			// Same rule as existsToken: a null value and an InvalidRequest both give false.
			toReturn=(getLoginName()!=null);
		}
		catch(InvalidRequest exe){toReturn=false;}
		return toReturn;
	}
	

}
