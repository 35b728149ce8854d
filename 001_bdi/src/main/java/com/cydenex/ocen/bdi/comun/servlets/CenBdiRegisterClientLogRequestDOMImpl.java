/*
 * Reads a client-log registration request from XML. initialize fills an inner structure from the
 * root element and then copies the request's active session into that structure. The constructor
 * and setDocument both run initialize, so the structure and its session always follow the current
 * document. existsClienteLog finds out whether the log is present by calling the getter.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegisterClientLogRequestDOMImpl extends RequestDOMImp implements ICenBdiRegisterClientLogRequest
{
	private ICenBdiRegisterClientLogRequest.__CenBdiRegisterClientLog__ mainObject;

	public CenBdiRegisterClientLogRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		try
		{
			mainObject = new ICenBdiRegisterClientLogRequest.__CenBdiRegisterClientLog__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Runs only after filling succeeds. The active session comes from the base request and
			// is copied field by field into a new Session for the structure.
			Request.ActiveSession activeSession = this.getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),
					activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(),
					activeSession.getIPAddress()));
		}
		catch (InvalidValueFormatException ivfe)
		{
			// Both checked failures, a format error or an InvalidRequest from getActiveSession,
			// are rethrown as RuntimeException with the original as the cause. A bad document
			// therefore makes construction or setDocument fail outright.
			throw new RuntimeException(ivfe);
		}
		catch (InvalidRequest ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdiRegisterClientLogRequest.ClienteLog getClienteLog() throws InvalidRequest
	{
		return mainObject.getClienteLog();
	}

	/**
	 * True only when the getter returns a value that is not null. An InvalidRequest counts as
	 * absent and is not passed on.
	 */
	@Override
	public boolean existsClienteLog()
	{
		try
		{
			return (this.getClienteLog() != null);
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

}
