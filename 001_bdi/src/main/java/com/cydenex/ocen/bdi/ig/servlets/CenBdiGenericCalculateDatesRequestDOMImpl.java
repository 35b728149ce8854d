/*
 * Reads an incoming XML request into a __CenBdiGenericCalculateDates__ object. The constructor and
 * setDocument both rebuild that object, attach a StructureArrangerDOMImpl to it and fill it from
 * the document's root element. validateMandatoryFields checks the filled structure through the
 * same arranger, and getFechaInforme reads its value.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenBdiGenericCalculateDates request.
 */
public class CenBdiGenericCalculateDatesRequestDOMImpl extends RequestDOMImp implements ICenBdiGenericCalculateDatesRequest 
{
	/**
	 * Recreated on every initialize call, so it only reflects the document most recently passed
	 * in.
	 */
	private __CenBdiGenericCalculateDates__ mainObject;

	public CenBdiGenericCalculateDatesRequestDOMImpl(Document xmlDoc)
	{
		super(xmlDoc);
		initialize();
	}
	
	public final void setDocument(Document xmlDoc)
	{
		super.setDocument(xmlDoc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiGenericCalculateDates__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
		}
        catch (InvalidValueFormatException e)
        {
        	// The format error is rethrown unchecked with only its message text, so callers of the
        	// constructor or setDocument get a RuntimeException.
        	throw new RuntimeException(e.getMessage());
        }
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
        StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        mainArranger.validateTopMostStruct();
	}

	public FechaInforme getFechaInforme() throws InvalidRequest
	{ return mainObject.getFechaInforme(); }
}
