/*
 * Exposes a report-store request XML document as typed data. For each document it builds a fresh
 * __CenBdiReportStore__ and lets a DOM arranger fill it from the root element. It then copies the
 * active session's eight values into that object. Callers read the Informe through getInforme or
 * existsInforme, and validateMandatoryFields checks the structure through the same arranger.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportStoreRequestDOMImpl extends RequestDOMImp implements ICenBdiReportStoreRequest
{
	/**
	 * Replaced on every initialize call, so it always reflects the document last given to the
	 * constructor or to setDocument.
	 */
	private __CenBdiReportStore__ mainObject;
	
	public CenBdiReportStoreRequestDOMImpl(Document document)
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
		mainObject = new __CenBdiReportStore__();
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
			// Checked parse and session errors are rethrown unchecked with the original as cause,
			// so a bad document makes the constructor or setDocument itself fail.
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
	
	public Informe getInforme() throws InvalidRequest
	{
		return mainObject.getInforme();
	}
	
	public boolean existsInforme()
	{
		try
		{
			// A null Informe and an InvalidRequest both give false.
			return getInforme() != null;
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
}
