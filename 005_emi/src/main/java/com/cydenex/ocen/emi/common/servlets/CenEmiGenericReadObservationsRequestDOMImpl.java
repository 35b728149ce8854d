package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiGenericReadObservationsRequestDOMImpl
	extends RequestDOMImp
	implements ICenEmiGenericReadObservationsRequest {
						
	/**
	 * Replaced on every initialize, so it always reflects the most recently set document.
	 */
	private ICenEmiGenericReadObservationsRequest.__CenEmiGenericReadObservations__ mainObject;
						
	public CenEmiGenericReadObservationsRequestDOMImpl (Document doc)
	{
		super (doc);
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	/**
	 * Reads the request into a structure object that exposes a single Global section. Construction
	 * and setDocument both call initialize, which creates a new mainObject and fills it from the
	 * root element of the current document. getGlobal then serves the parsed copy.
	 */
	private void initialize ()
	{
		mainObject = new ICenEmiGenericReadObservationsRequest.__CenEmiGenericReadObservations__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger (arranger);
			// Population happens eagerly here, so a malformed request fails at construction rather
			// than when getGlobal is first called.
			arranger.fillFromNode (getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			throw new RuntimeException (exc.getMessage());
		}
	}
	
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// This is separate from parsing, so a document can parse cleanly and still fail here if
		// required elements are missing.
		arranger.validateTopMostStruct ();
	}
									
	public ICenEmiGenericReadObservationsRequest.Global getGlobal ()
		throws InvalidRequest
	{
		return mainObject.getGlobal ();
	}
	
}
