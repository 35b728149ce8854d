/*
 * Wraps an incoming XML request document for the update-result operation and exposes its Global
 * block. initialize runs from the constructor and from every setDocument call. It creates
 * mainObject and fills it from the document's root element, so getGlobal always reflects the
 * latest document. validateMandatoryFields checks the top-level structure through the same
 * arranger.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabUpdateResultRequestDOMImpl extends RequestDOMImp implements ICenLabUpdateResultRequest
{
	private ICenLabUpdateResultRequest.__CenLabUpdateResult__ mainObject;

	public CenLabUpdateResultRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject=new ICenLabUpdateResultRequest.__CenLabUpdateResult__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e)
		{
			// A malformed value in the request escapes the constructor or setDocument as an
			// unchecked RuntimeException that holds only the message text.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenLabUpdateResultRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

}
