/*
 * Wraps an incoming XML request and exposes its report date. The constructor and setDocument both
 * run initialize, which builds a new structure object and fills it once from the document's root
 * element. Getters therefore return the values parsed at that moment, not later changes to the
 * DOM.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiGenericCalculateDatesRequestDOMImpl
	extends RequestDOMImp
	implements ICenEmiGenericCalculateDatesRequest {
						
	private ICenEmiGenericCalculateDatesRequest.__CenEmiGenericCalculateDates__ mainObject;
						
	public CenEmiGenericCalculateDatesRequestDOMImpl (Document doc)
	{
		super (doc);
		// initialize reads getDocument(), so it must run after super(doc) has stored the document.
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmiGenericCalculateDatesRequest.__CenEmiGenericCalculateDates__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger (arranger);
			arranger.fillFromNode (getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// A badly formatted field becomes an unchecked exception that carries only the
			// original message, so construction or setDocument itself fails.
			throw new RuntimeException (exc.getMessage());
		}
	}
	
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// The cast holds because initialize always registers a StructureArrangerDOMImpl with
		// mainObject before this method can be called.
		arranger.validateTopMostStruct ();
	}
									
	public ICenEmiGenericCalculateDatesRequest.FechaInforme getFechaInforme ()
		throws InvalidRequest
	{
		return mainObject.getFechaInforme ();
	}
	
}
