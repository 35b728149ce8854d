/*
 * Exposes a destinatary-update request document as typed data. Each document yields a fresh
 * __CenBdiUpdateSismiDestinataryService__, which a DOM arranger fills from the root element and
 * which is then given a copy of the active session. Data and DestinataryMail are read through that
 * one object, and each has an exists check that returns a boolean instead of throwing.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateDestinataryServiceRequestDOMImpl extends RequestDOMImp implements ICenBdiUpdateDestinataryServiceRequest
{
	private __CenBdiUpdateSismiDestinataryService__ mainObject;
	
	public CenBdiUpdateDestinataryServiceRequestDOMImpl(Document document)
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
		mainObject = new __CenBdiUpdateSismiDestinataryService__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			ActiveSession session = getActiveSession();
			mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
		}
		catch (InvalidValueFormatException exc)
		{
			// Both failure kinds are rethrown unchecked with the cause kept, so construction or
			// setDocument fails on a document that cannot be read.
			throw new RuntimeException(exc);
		}
		catch (InvalidRequest exc)
		{
			throw new RuntimeException(exc);
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	public Data getData() throws InvalidRequest
	{
		return mainObject.getData();
	}
	
	public boolean existsData()
	{
		try
		{
			// False both for a missing Data and for an InvalidRequest, so callers can test before
			// calling getData.
			return getData() != null;
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
	
	public DestinataryMail getDestinataryMail() throws InvalidRequest
	{
		return mainObject.getDestinataryMail();
	}
	
	public boolean existsDestinataryMail()
	{
		try
		{
			// Same rule for DestinataryMail, checked apart from Data; one can exist without the
			// other.
			return getDestinataryMail() != null;
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
}
