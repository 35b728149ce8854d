/*
 * Reads a send-mail request document into a fresh __CenBdiReportStoreSendMail__, using a DOM
 * arranger filled from the root element, and exposes its Report. Unlike the other request classes
 * here, it copies no active-session values into the object.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportStoreSendMailRequestDOMImpl extends RequestDOMImp implements ICenBdiReportStoreSendMailRequest
{
	private __CenBdiReportStoreSendMail__ mainObject;
	
	public CenBdiReportStoreSendMailRequestDOMImpl(Document document)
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
		mainObject = new __CenBdiReportStoreSendMail__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// Only the message text is passed on and the exception is not attached as cause, so
			// the RuntimeException does not carry the original stack trace.
			throw new RuntimeException(exc.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	public Report getReport() throws InvalidRequest
	{
		return mainObject.getReport();
	}
}
