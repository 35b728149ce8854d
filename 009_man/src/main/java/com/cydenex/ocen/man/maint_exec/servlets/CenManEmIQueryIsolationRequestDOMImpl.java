/*
 * Reads an isolation query request through the ICenManEmIQueryIsolationRequest interface. The
 * constructor, and setDocument afterwards, rebuild mainObject, register a StructureArrangerDOMImpl
 * on it and pass the document root to fillFromNode. getWorkOrder and validateMandatoryFields then
 * both work on that rebuilt object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmIQueryIsolationRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmIQueryIsolationRequest
{
	private ICenManEmIQueryIsolationRequest.__CenManEmIQueryIsolation__ mainObject;

	public CenManEmIQueryIsolationRequestDOMImpl(Document targetDocument)
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Must follow super.setDocument so that getDocument inside initialize returns the new
		// document, not the old one.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmIQueryIsolationRequest.__CenManEmIQueryIsolation__();
		
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			
			mainObject.writeArranger(arranger);
	
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// The constructor has no throws clause, so a format error in the request escapes as an
			// unchecked exception holding only the original message.
			throw(new RuntimeException(ex.getMessage()));
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public String getWorkOrder()
			throws InvalidRequest
	{
		// Returns whatever fillFromNode stored for the current document.
		return mainObject.getWorkOrder();
	}

}
