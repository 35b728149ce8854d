/*
 * Parses a measure recalculation request into a structure object and exposes three values: the
 * filter period, the type code and the generation date string. initialize runs from the
 * constructor and from setDocument, and each run replaces mainObject with one freshly filled from
 * the document root. The getters return values from that parse.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiMeasuresRecalcRequestDOMImpl
	extends RequestDOMImp
	implements ICenEmiMeasuresRecalcRequest {
						
	private ICenEmiMeasuresRecalcRequest.__CenEmiMeasuresRecalc__ mainObject;
						
	public CenEmiMeasuresRecalcRequestDOMImpl (Document doc)
	{
		super (doc);
		// Must follow super(doc), because initialize reads the stored document's root element.
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmiMeasuresRecalcRequest.__CenEmiMeasuresRecalc__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger (arranger);
			arranger.fillFromNode (getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// Only the message of the format error is kept in the unchecked exception that escapes
			// the constructor or setDocument.
			throw new RuntimeException (exc.getMessage());
		}
	}
	
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// The cast is valid because initialize always stores a StructureArrangerDOMImpl in
		// mainObject.
		arranger.validateTopMostStruct ();
	}
									
	public Long getFilterPeriod ()
		throws InvalidRequest
	{
		// Returned as a boxed Long, so it can be null if the request left the field out.
		return mainObject.getFilterPeriod ();
	}
	
									
	public String getCodType ()
		throws InvalidRequest
	{
		return mainObject.getCodType ();
	}
	
									
	public String getFechaGen ()
		throws InvalidRequest
	{
		return mainObject.getFechaGen ();
	}
	
}
