/*
 * Loads an update-cycle-alarm request into a __CenmamUpdateCycleAlarm__ structure and also passes
 * that structure a Session copied from the request's active session. initialize runs on
 * construction and on each setDocument; it fills the structure from the root element first and
 * only then attaches the session. getListCycle and existsListCycle read the resulting ListCycle.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Servlet reqest which processes the data received, using the DOM.
 */
public class CenmamUpdateCycleAlarmRequestDOMImpl extends RequestDOMImp implements ICenmamUpdateCycleAlarmRequest
{

	private __CenmamUpdateCycleAlarm__ mainObject;

	/**
	 * Constructor of the class.
	 * 
	 * @param refRequest the document to process.
	 */
	public CenmamUpdateCycleAlarmRequestDOMImpl(Document refRequest)
	{
		super(refRequest);
		initialize();
	}

	public final void setDocument(Document refRequest)
	{
		super.setDocument(refRequest);
		initialize();
	}

	private void initialize()
	{

		mainObject = new __CenmamUpdateCycleAlarm__();

		try
		{
			StructureArrangerDOMImpl objArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(objArranger);
			objArranger.fillFromNode(this.getDocument().getDocumentElement());
			Request.ActiveSession objActiveSession = this.getActiveSession();
			// A new Session is built from eight active-session values (user, country, language,
			// profile, method, session id, session authority id and IP address) instead of passing
			// the active session object itself.
			mainObject.writeSession(new Session(objActiveSession.getUser(), objActiveSession.getCountry(), objActiveSession.getLanguage(), objActiveSession.getProfile(), objActiveSession.getMethod(), objActiveSession.getSessionId(), objActiveSession.getSessionAuthorityId(), objActiveSession.getIPAddress()));
		}
		catch (InvalidValueFormatException ex)
		{
			// Unlike the message-only wrapping, both exceptions here are kept as the cause of the
			// RuntimeException.
			throw new RuntimeException(ex);
		}
		catch (InvalidRequest ex1)
		{
			throw new RuntimeException(ex1);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ListCycle getListCycle() throws InvalidRequest
	{
		return mainObject.getListCycle();
	}

	public boolean existsListCycle()
	{
		try
		{
			return getListCycle() != null;
		}
		catch (InvalidRequest ex)
		{
			// A failed read counts as absent, so callers get false instead of an InvalidRequest.
			return false;
		}
	}

}
