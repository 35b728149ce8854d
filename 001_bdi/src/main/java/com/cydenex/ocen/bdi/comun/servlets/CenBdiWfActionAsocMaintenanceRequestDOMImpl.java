/*
 * Reads a request document into a __CenBdiWfActionAsocMaintenance__ holder and exposes its one
 * Asoc structure. The constructor and setDocument both run initialize, which replaces the holder,
 * fills it from the root element and copies the active session. A format or request error surfaces
 * as a RuntimeException.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;

import org.w3c.dom.Document;

public class CenBdiWfActionAsocMaintenanceRequestDOMImpl extends RequestDOMImp implements ICenBdiWfActionAsocMaintenanceRequest{

	public CenBdiWfActionAsocMaintenanceRequestDOMImpl(org.w3c.dom.Document sourceDocument){
		super( sourceDocument );
		initialize();
	}

	@Override
	final public void setDocument(Document sourceDocument)
	{
		super.setDocument( sourceDocument );
		initialize();
	}

	private void initialize()
	{
		this.mainObject = new __CenBdiWfActionAsocMaintenance__();
		try
		{
			isf.servlets.StructureArrangerDOMImpl lAr = new isf.servlets.StructureArrangerDOMImpl( mainObject,true,false );
			mainObject.writeArranger( lAr );
			lAr.fillFromNode( getDocument().getDocumentElement() );
			Request.ActiveSession lS = getActiveSession();
			// The eight session values go in the Session constructor's order: user, country,
			// language, profile, method, session id, authority id, IP address.
			mainObject.writeSession( new Session( lS.getUser(), lS.getCountry(), lS.getLanguage(), lS.getProfile(), lS.getMethod(), lS.getSessionId(), lS.getSessionAuthorityId(), lS.getIPAddress() ) );
		}
		catch( InvalidValueFormatException e ){
			throw new RuntimeException( e );
		}
		catch( InvalidRequest e ){
			throw new RuntimeException( e );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionAsocMaintenanceRequest.Asoc getAsoc()throws InvalidRequest 
	{
		return mainObject.getAsoc();
	}

	/**
	 * Returns false when Asoc is null or when reading it throws InvalidRequest, so callers can
	 * test before calling getAsoc.
	 */
	public boolean existsAsoc(){
		try{
			return getAsoc() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	private __CenBdiWfActionAsocMaintenance__ mainObject;
}
