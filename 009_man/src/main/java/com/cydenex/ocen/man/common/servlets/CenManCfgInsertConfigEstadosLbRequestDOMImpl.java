/*
 * Reads a request for inserting state configuration from a DOM document, together with the
 * caller's session. Binding a document makes initialize fill a new mainObject from the root
 * element and then copy the active session into it. getGlobal returns the parsed global block,
 * existsGlobal turns that lookup into a boolean, and validateMandatoryFields checks the top-level
 * structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgInsertConfigEstadosLbRequestDOMImpl extends RequestDOMImp implements ICenManCfgInsertConfigEstadosLbRequest
{
	private ICenManCfgInsertConfigEstadosLbRequest.__CenManCfgInsertConfigEstadosLb__ mainObject;
	
	public CenManCfgInsertConfigEstadosLbRequestDOMImpl(Document doc) 
	{
	    super(doc);
	    initialize();
	}

	/**
	 * Final, so that every document change re-runs both the fill and the session copy.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject= new ICenManCfgInsertConfigEstadosLbRequest.__CenManCfgInsertConfigEstadosLb__();
		
		try
		{
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject,  true, false);
			mainObject.writeArranger(readArranger);
			readArranger.fillFromNode(getDocument().getDocumentElement());
			// The session is read only after the fill succeeds, so a format error stops initialize
			// before mainObject receives any session.
			Request.ActiveSession aS = this.getActiveSession();
			// Copies eight active-session values (user, country, language, profile, method,
			// session id, authority id and IP address) into a new Session stored on mainObject.
			mainObject.writeSession(new Session(aS.getUser(), aS.getCountry(), aS.getLanguage(), aS.getProfile(), aS.getMethod(), aS.getSessionId(), aS.getSessionAuthorityId(), aS.getIPAddress()));
		}
		catch (InvalidValueFormatException invalidValueFormatException)
		{
			// Both handlers wrap the whole exception, so its cause and stack trace are kept in the
			// unchecked exception.
			throw new RuntimeException (invalidValueFormatException);
		}
		
		catch  (InvalidRequest invalidRequest) {
			throw new RuntimeException(invalidRequest);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenManCfgInsertConfigEstadosLbRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}


	/**
	 * Returns true only when getGlobal returns a non-null value; an InvalidRequest is treated as
	 * absence and yields false rather than propagating.
	 */
	public boolean existsGlobal()
	{
		try
		{
			return getGlobal()!=null;
		}
		catch(InvalidRequest invalidRequest)
		{
			return false;
		}
	}

	
}
