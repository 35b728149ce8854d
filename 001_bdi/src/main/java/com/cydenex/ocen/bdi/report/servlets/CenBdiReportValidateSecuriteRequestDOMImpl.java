/*
 * Exposes a security-validation request document as typed data. Each document gets a fresh
 * __CenBdiReportValidateSecurite__, which a DOM arranger fills from the root element before the
 * active session's values are copied in. getGlobal and existsGlobal read the parsed Global, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportValidateSecuriteRequestDOMImpl extends RequestDOMImp implements ICenBdiReportValidateSecuriteRequest
{
	private __CenBdiReportValidateSecurite__ mainObject;
	
	public CenBdiReportValidateSecuriteRequestDOMImpl(Document document)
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
		mainObject = new __CenBdiReportValidateSecurite__();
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
			// Parse and session errors are rethrown unchecked with the cause kept, so the
			// constructor or setDocument fails on a bad document.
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
	
	public Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}
	
	public boolean existsGlobal()
	{
		try
		{
			// Returns false both when Global is null and when reading it throws InvalidRequest.
			return getGlobal() != null;
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
}
