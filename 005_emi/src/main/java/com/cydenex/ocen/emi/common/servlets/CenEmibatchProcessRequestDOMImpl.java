/*
 * Parses a batch process request and exposes its ListProcess section. initialize, called by the
 * constructor and by setDocument, creates a new structure object, registers its arranger and fills
 * it from the document's root element. getListProcess returns the result of that parse for the
 * current document.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmibatchProcessRequestDOMImpl
	extends RequestDOMImp
	implements ICenEmibatchProcessRequest {
						
	private ICenEmibatchProcessRequest.__CenEmibatchProcess__ mainObject;
						
	public CenEmibatchProcessRequestDOMImpl (Document doc)
	{
		super (doc);
		// Placed after super(doc), because initialize reads the root element of the stored
		// document.
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmibatchProcessRequest.__CenEmibatchProcess__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger (arranger);
			arranger.fillFromNode (getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// Only the format error's message is carried by the RuntimeException, so a malformed
			// batch request fails while it is being built.
			throw new RuntimeException (exc.getMessage());
		}
	}
	
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// Checks required fields of the structure filled in initialize. The cast relies on
		// initialize always registering a StructureArrangerDOMImpl.
		arranger.validateTopMostStruct ();
	}
									
	public ICenEmibatchProcessRequest.ListProcess getListProcess ()
		throws InvalidRequest
	{
		return mainObject.getListProcess ();
	}
	
}
