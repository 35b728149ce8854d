/*
 * Reads a delete request for initiatives through the ICenManEmIniciativasDeleteRequest interface.
 * The constructor and setDocument rebuild mainObject, register a StructureArrangerDOMImpl on it
 * and pass the document's root element to fillFromNode. getGlobal and validateMandatoryFields then
 * use that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmIniciativasDeleteRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmIniciativasDeleteRequest
{
	/**
	 * Replaced whenever initialize runs, so nothing from a previous document survives.
	 */
	private ICenManEmIniciativasDeleteRequest.__CenManEmIniciativasDelete__ mainObject;

	public CenManEmIniciativasDeleteRequestDOMImpl(Document targetDocument)
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// setDocument is final and calls initialize only after the superclass holds the new
		// document, so getGlobal always tracks the current one.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmIniciativasDeleteRequest.__CenManEmIniciativasDelete__();
		
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			
			mainObject.writeArranger(arranger);
	
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// Only the message is kept, because the constructor cannot declare the checked
			// exception.
			throw(new RuntimeException(ex.getMessage()));
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public ICenManEmIniciativasDeleteRequest.Global getGlobal()
			throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

}
