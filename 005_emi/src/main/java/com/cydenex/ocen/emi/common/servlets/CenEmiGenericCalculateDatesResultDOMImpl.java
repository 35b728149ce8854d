/*
 * Backs a response document whose report date callers set through setFechaInforme. initialize
 * creates an empty structure object and binds its arranger to the document's root element with
 * setSourceNode instead of reading from it. Values therefore come only from the setters.
 * setDocument runs initialize again, which discards anything set earlier.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiGenericCalculateDatesResultDOMImpl
	extends ResultDOMImpl
	implements ICenEmiGenericCalculateDatesResult {
						
	private ICenEmiGenericCalculateDatesResult.__CenEmiGenericCalculateDates__ mainObject;
						
	public CenEmiGenericCalculateDatesResultDOMImpl () throws InvalidResult
	{
		// initialize calls getDocument().getDocumentElement(), so this constructor depends on the
		// superclass default construction having supplied a document.
		initialize ();
	}
						
	public CenEmiGenericCalculateDatesResultDOMImpl (Document doc) throws InvalidResult
	{
		super (doc);
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmiGenericCalculateDatesResult.__CenEmiGenericCalculateDates__();
		StructureArrangerDOMImpl arranger =
			new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger (arranger);
		arranger.setSourceNode (getDocument().getDocumentElement());
	}
									
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// Checks required fields on the structure created in initialize. A result with no report
		// date set can fail this check.
		arranger.validateTopMostStruct ();
	}
									
	public void setFechaInforme (ICenEmiGenericCalculateDatesResult.FechaInforme val) throws InvalidResult
	{
		mainObject.setFechaInforme (val);
	}
												
}
