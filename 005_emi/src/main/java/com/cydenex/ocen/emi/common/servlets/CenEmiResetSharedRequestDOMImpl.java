/*
 * Reads a request into a structure object whose single value is returned by the method named get.
 * Both the constructor and setDocument call initialize, which creates that object anew and fills
 * it from the document's root element, so get reflects the parse of the current document.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiResetSharedRequestDOMImpl
	extends RequestDOMImp
	implements ICenEmiResetSharedRequest {
						
	private ICenEmiResetSharedRequest.__CenEmiResetShared__ mainObject;
						
	public CenEmiResetSharedRequestDOMImpl (Document doc)
	{
		super (doc);
		// Runs after super(doc) so that getDocument() inside initialize returns this document.
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmiResetSharedRequest.__CenEmiResetShared__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger (arranger);
			arranger.fillFromNode (getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// A format error becomes an unchecked exception with only the message, so the object
			// is never built from a malformed request.
			throw new RuntimeException (exc.getMessage());
		}
	}
	
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		arranger.validateTopMostStruct ();
	}
									
	public String get ()
		throws InvalidRequest
	{
		// Returns the value parsed during initialize, not a fresh read of the DOM.
		return mainObject.get ();
	}
	
}
