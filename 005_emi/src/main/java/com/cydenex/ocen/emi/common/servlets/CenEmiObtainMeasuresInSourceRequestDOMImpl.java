/*
 * Wraps a request that carries one Data section. initialize runs on construction and on every
 * setDocument. It creates a new structure object, registers an arranger for it and fills it from
 * the document's root element, so getData returns a copy parsed at that time.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiObtainMeasuresInSourceRequestDOMImpl
	extends RequestDOMImp
	implements ICenEmiObtainMeasuresInSourceRequest {
						
	private ICenEmiObtainMeasuresInSourceRequest.__CenEmiObtainMeasuresInSource__ mainObject;
						
	public CenEmiObtainMeasuresInSourceRequestDOMImpl (Document doc)
	{
		super (doc);
		// initialize depends on the document stored by super(doc), so the order of these calls
		// matters.
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmiObtainMeasuresInSourceRequest.__CenEmiObtainMeasuresInSource__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger (arranger);
			arranger.fillFromNode (getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// A format error in any field aborts construction or setDocument as a RuntimeException
			// that carries just the message.
			throw new RuntimeException (exc.getMessage());
		}
	}
	
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// The arranger read back here is the one created in initialize for the current mainObject.
		arranger.validateTopMostStruct ();
	}
									
	public ICenEmiObtainMeasuresInSourceRequest.Data getData ()
		throws InvalidRequest
	{
		return mainObject.getData ();
	}
	
}
