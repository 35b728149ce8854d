/*
 * Turns an incoming XML request document into a typed update-criteria-type request exposing an
 * optional Global part. Besides filling a new __CenBdiIgUpdateCriteriaType__ holder from the root
 * element, initialize copies the caller's active session into that holder. Code reading the holder
 * then sees the same user, country, language, profile, method, session ids and IP address as the
 * request. Both steps rerun on every setDocument call.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgUpdateCriteriaTypeRequestDOMImpl extends RequestDOMImp implements ICenBdiIgUpdateCriteriaTypeRequest
{
	private __CenBdiIgUpdateCriteriaType__ mainObject;

	public CenBdiIgUpdateCriteriaTypeRequestDOMImpl( Document m_Doc) 
	{
		super( m_Doc);
		initialize();
	}

	public final void setDocument( Document document) 
	{
		super.setDocument( document);
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __CenBdiIgUpdateCriteriaType__();
		try
		{
StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, true, false); mainObject.writeArranger( sa);

sa.fillFromNode( getDocument().getDocumentElement()); 
// Copy the active session of the request into the main object
Request.ActiveSession aSes = getActiveSession(); mainObject.writeSession( new Session( aSes.getUser(), aSes.getCountry(), aSes.getLanguage(), aSes.getProfile(), aSes.getMethod(), aSes.getSessionId(), aSes.getSessionAuthorityId(), aSes.getIPAddress()));
		}
		catch( InvalidValueFormatException e)
		{
			// Both catch blocks keep the original exception as the cause, unlike the request
			// classes that pass only the message.
			throw new RuntimeException( e);
		}
catch( InvalidRequest ir) {
		throw new RuntimeException( ir); }
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiIgUpdateCriteriaTypeRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

  /**
   * Reports false both when getGlobal returns null and when it throws InvalidRequest, so callers
   * can test for the optional part without handling the exception.
   */
  public boolean existsGlobal()
  {
    try
    {
      return getGlobal() != null;
    }
    catch( InvalidRequest ir)
    {
      return false;
    }
  }

}
