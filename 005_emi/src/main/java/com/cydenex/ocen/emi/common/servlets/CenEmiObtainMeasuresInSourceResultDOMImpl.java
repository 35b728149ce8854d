/*
 * Produces a response carrying one Data section, set through setData. initialize creates an empty
 * structure object and binds its arranger to the document root through setSourceNode, with no
 * parsing. Any later setDocument rebuilds the object and loses an earlier setData.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiObtainMeasuresInSourceResultDOMImpl
	extends ResultDOMImpl
	implements ICenEmiObtainMeasuresInSourceResult {
						
	private ICenEmiObtainMeasuresInSourceResult.__CenEmiObtainMeasuresInSource__ mainObject;
						
	public CenEmiObtainMeasuresInSourceResultDOMImpl () throws InvalidResult
	{
		// Works only if the superclass default construction leaves a document, since initialize
		// reads its root element.
		initialize ();
	}
						
	public CenEmiObtainMeasuresInSourceResultDOMImpl (Document doc) throws InvalidResult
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
		mainObject = new ICenEmiObtainMeasuresInSourceResult.__CenEmiObtainMeasuresInSource__();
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
		arranger.validateTopMostStruct ();
	}
									
	public void setData (ICenEmiObtainMeasuresInSourceResult.Data val) throws InvalidResult
	{
		// Replaces any Data already set on the current mainObject.
		mainObject.setData (val);
	}
												
}
