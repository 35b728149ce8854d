/*
 * Builds the response for a measure recalculation: setResult, setMessage and setFechaGen each
 * store one value on a structure object. That object's arranger is attached to the document root
 * with setSourceNode, not filled from it, so the response starts empty. setDocument reinitializes
 * it, which drops values already set.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiMeasuresRecalcResultDOMImpl
	extends ResultDOMImpl
	implements ICenEmiMeasuresRecalcResult {
						
	private ICenEmiMeasuresRecalcResult.__CenEmiMeasuresRecalc__ mainObject;
						
	public CenEmiMeasuresRecalcResultDOMImpl () throws InvalidResult
	{
		// initialize needs getDocument() to return a document, which this constructor expects the
		// superclass default construction to have provided.
		initialize ();
	}
						
	public CenEmiMeasuresRecalcResultDOMImpl (Document doc) throws InvalidResult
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
		mainObject = new ICenEmiMeasuresRecalcResult.__CenEmiMeasuresRecalc__();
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
		// Checks that the required response fields have been set on the current mainObject.
		arranger.validateTopMostStruct ();
	}
									
	public void setResult (Long val) throws InvalidResult
	{
		// Takes a boxed Long, so null can be passed.
		mainObject.setResult (val);
	}
	
									
	public void setMessage (String val) throws InvalidResult
	{
		mainObject.setMessage (val);
	}
	
									
	public void setFechaGen (String val) throws InvalidResult
	{
		mainObject.setFechaGen (val);
	}
	
												
}
